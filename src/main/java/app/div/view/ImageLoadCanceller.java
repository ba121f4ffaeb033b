/*
 * Cancels a load by kind. 0 calls a static method on the request executor stub, and any other
 * value calls one on the SVG image loader; the instance holds no load state.
 */
package app.div.view;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class ImageLoadCanceller implements LoadReference {
    public final int kind;

    public ImageLoadCanceller(int kind) {
        this.kind = kind;
    }

    @Override // com.yandex.div.core.images.LoadReference
    public final void cancel() {
        switch (this.kind) {
            case 0:
                DivRequestExecutor$Companion$STUB$1.a();
                return;
            default:
                SvgDivImageLoader.c();
                return;
        }
    }
}
