/*
 * Single-method callback that receives the tapped view when next is pressed.
 */
package pager;

import android.view.View;

/** A carousel's "next" button. */
public interface PageClickListener {
    void onNextClick(View view);
}
