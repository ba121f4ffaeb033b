// Stand-in for AppMetrica internals (obfuscated names kept): ignores the product info it is handed.
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;

public class j_2 {
    public static void a(j_2 owner, ProductInfo info) {
    }
}
