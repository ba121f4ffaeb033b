/*
 * Builds its writer from the JSONWriter.Context held by the given v_2.
 */
package com.alibaba.fastjson2;

/**
 * The UTF-16 JSON writer.
 */
public final class A_2 extends y_2 {
    public A_2(v_2 context) {
        super(new JSONWriterUTF16(context.context));
    }
}
