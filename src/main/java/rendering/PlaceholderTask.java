/*
 * A Runnable that dispatches on the selector given at construction. Selector 0 calls a() on the
 * renderer's d field, and any other selector does nothing, so any other value gives a no-op.
 */
package rendering;

import io.bidmachine.rendering.internal.view.f_2;

/** R8-merged renderer steps run on the UI thread; the selector picks which. 0: placeholder loaded, show the ad view. */
public final class PlaceholderTask implements Runnable {
    public final f_2 renderer;
    public final int selector;

    public PlaceholderTask(f_2 renderer, int selector) {
        this.renderer = renderer;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                renderer.d.a();
                break;
            default:
                break;
        }
    }
}
