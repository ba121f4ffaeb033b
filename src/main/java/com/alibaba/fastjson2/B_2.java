/*
 * Same wrapper as A_2, but backed by JSONWriterUTF8 built from the v_2's JSONWriter.Context.
 */
package com.alibaba.fastjson2;

/**
 * The UTF-8 JSON writer, chosen when OptimizedForAscii (0x20000000) is on.
 */
public final class B_2 extends y_2 {
    public B_2(v_2 context) {
        super(new JSONWriterUTF8(context.context));
    }
}
