/*
 * Builds a JSONWriter.Context on the given provider and copies its feature bits into b once, so
 * later changes to the context never reach b.
 */
package com.alibaba.fastjson2;

import com.alibaba.fastjson2.writer.ObjectWriterProvider;

/**
 * A JSONWriter.Context (R8 name); b is its feature mask.
 */
public final class v_2 {
    public final JSONWriter.Context context;
    public final long b;

    // w_2 has no constants, so the features stay fastjson2's defaults.
    public v_2(ObjectWriterProvider provider, w_2[] features) {
        this.context = new JSONWriter.Context(provider);
        this.b = context.getFeatures();
    }
}
