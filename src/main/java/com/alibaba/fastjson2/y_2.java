/*
 * Subclasses choose UTF-8 or UTF-16 by the JSONWriter they pass up, and every call is forwarded to
 * that writer; h0 copies l and n onto it first, so each write sees the current root and path.
 */
package com.alibaba.fastjson2;

import java.io.Closeable;

/**
 * A fastjson2 JSONWriter under its R8 name: l is the root object and n its path, set before h0 writes a value.
 */
public abstract class y_2 implements Closeable {
    public Object l;
    public JSONWriter.Path n;
    final JSONWriter writer;

    y_2(JSONWriter writer) {
        this.writer = writer;
    }

    public void h0(Object value) {
        // Same package as JSONWriter, whose rootObject and path are protected.
        writer.rootObject = l;
        writer.path = n;
        writer.writeAny(value);
    }

    @Override
    public String toString() {
        return writer.toString();
    }

    @Override
    public void close() {
        writer.close();
    }
}
