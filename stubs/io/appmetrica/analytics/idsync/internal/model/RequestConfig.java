// Stand-in for AppMetrica: an id-sync request config.
package io.appmetrica.analytics.idsync.internal.model;

public class RequestConfig {
}
