/*
 * A stateless preload reference whose cancel only calls a static method on the reference
 * interface's Companion.
 */
package app.div.view;

import com.yandex.div.core.DivPreloader;

public final class PreloadCanceller implements DivPreloader.PreloadReference {
    @Override // com.yandex.div.core.DivPreloader.PreloadReference
    public final void cancel() {
        DivPreloader.PreloadReference.Companion.a();
    }
}
