/*
 * Concurrent map from adapter key to adapter, with no added behavior.
 */
package com.zalnoren.adapter;

import java.util.concurrent.ConcurrentHashMap;

public final class AdapterMap extends ConcurrentHashMap<String, AdapterBase> {
}
