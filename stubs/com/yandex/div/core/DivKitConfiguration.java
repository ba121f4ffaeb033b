// Stand-in for Yandex DivKit: the kit configuration, whose builder's default providers yield nothing here.
package com.yandex.div.core;

public class DivKitConfiguration {
    public static class Builder {
        public static Object a() {
            return null;
        }

        public static Object b() {
            return null;
        }
    }
}
