package app.observing;

import android.view.ViewTreeObserver;

/** Watches a view's visibility before each draw. */
public interface ViewObserver extends ViewTreeObserver.OnPreDrawListener {
}
