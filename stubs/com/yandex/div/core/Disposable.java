// Stand-in for Yandex DivKit: a closable subscription; its static hook does nothing here.
package com.yandex.div.core;

public interface Disposable {
    void close();

    static void u() {
    }
}
