/*
 * Exposes fastjson2's root JSONWriter.Path as a static constant for writers.
 */
package com.alibaba.fastjson2;

/**
 * fastjson2's JSONWriter.Path under its R8 name: g is the root path.
 */
public final class x_2 {
    public static final JSONWriter.Path g = JSONWriter.Path.ROOT;
}
