/*
 * A Runnable whose work is picked by the selector given at construction. Only selector 1 acts: it
 * casts the target to f_2 and passes its d field to Views.release. Other selectors do nothing.
 */
package render;

import io.bidmachine.rendering.internal.view.f_2;

import viewutil.Views;

/** R8-merged renderer steps run on the UI thread; 1: a closed placeholder takes its renderer's view away. */
public final class RendererTask implements Runnable {
    public final Object target;
    public final int selector;

    public RendererTask(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 1:
                Views.release(((f_2) target).d);
                break;
            default:
                break;
        }
    }
}
