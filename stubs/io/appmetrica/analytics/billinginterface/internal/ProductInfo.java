// Stand-in for AppMetrica: billing product info.
package io.appmetrica.analytics.billinginterface.internal;

public class ProductInfo {
}
