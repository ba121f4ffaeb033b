// Stand-in for Yandex DivKit: a cancellable image load.
package com.yandex.div.core.images;

public interface LoadReference {
    void cancel();
}
