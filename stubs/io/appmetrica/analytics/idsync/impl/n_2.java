// Stand-in for AppMetrica internals (obfuscated names kept): ignores the id-sync request config it is handed.
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.idsync.internal.model.RequestConfig;

public class n_2 {
    public static void a(n_2 owner, RequestConfig config) {
    }
}
