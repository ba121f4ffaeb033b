// Stand-in for Yandex DivKit: the histograms module, whose default provider yields nothing here.
package com.yandex.div.core.dagger;

public class DivKitHistogramsModule {
    public static Object b() {
        return null;
    }
}
