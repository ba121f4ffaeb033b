/*
 * A single static field caches fastjson2's default ObjectWriterProvider, fetched once when the
 * class loads.
 */
package com.alibaba.fastjson2;

import com.alibaba.fastjson2.writer.ObjectWriterProvider;

/**
 * fastjson2's JSONFactory under its R8 name: r is the default writer provider.
 */
public final class g_2 {
    public static final ObjectWriterProvider r = JSONFactory.getDefaultObjectWriterProvider();
}
