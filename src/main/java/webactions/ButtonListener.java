/*
 * One click listener class serves two toolbar buttons, chosen by type. Type 0 calls the static
 * callSuperOnBackPressed helper; type 1 goes through the activity's own onBackPressed.
 */
package webactions;

import android.view.View;

import com.zalnoren.webview.ZalnoRenWebviewActivity;

/**
 * The web page's toolbar: 0 the close button leaves the page, 1 the back button goes back in the page's history
 * (or leaves when there is none).
 */
public final class ButtonListener implements View.OnClickListener {
    public final ZalnoRenWebviewActivity activity;
    public final int type;

    public ButtonListener(ZalnoRenWebviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ZalnoRenWebviewActivity.callSuperOnBackPressed(activity);
                return;
            case 1:
                activity.onBackPressed();
                return;
            default:
                // Any other type ignores the click.
                return;
        }
    }
}
