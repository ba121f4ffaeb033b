// Stand-in for Yandex DivKit: the preloader's cancellable reference.
package com.yandex.div.core;

public class DivPreloader {
    public interface PreloadReference {
        void cancel();

        class Companion {
            public static void a() {
            }
        }
    }
}
