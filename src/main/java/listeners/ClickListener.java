/*
 * One listener class serves both debug-panel buttons: onClick reads type to set the debug panel's
 * visibility, and any other type does nothing.
 */
package listeners;

import android.view.View;

import locator.ServiceLocator;

/**
 * The debug panel's buttons: 1 (the activity's debug button) shows the panel, 0 (its close button) hides it.
 */
public final class ClickListener implements View.OnClickListener {
    public final int type;

    public ClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // The delegate is looked up on each click rather than held, so each click reaches
                // the delegate the locator returns at that moment.
                ServiceLocator.getDelegate().setDebugVisible(false);
                return;
            case 1:
                ServiceLocator.getDelegate().setDebugVisible(true);
                return;
            default:
                return;
        }
    }
}
