/*
 * A Runnable whose selector picks one view step. Selector 1 passes the held object to
 * Views.release; every other selector does nothing.
 */
package viewutil;

/** R8-merged view steps run on the main thread; 1: a released renderer's view is taken away. */
public final class ViewTask implements Runnable {
    public final Object view;
    public final int selector;

    public ViewTask(Object view, int selector) {
        this.view = view;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 1:
                Views.release(view);
                break;
            default:
                break;
        }
    }
}
