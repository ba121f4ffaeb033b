/*
 * Keeps a reference to the ViewPager2 that shows the pages of an ad's carousel.
 */
package callbacks;

import androidx.viewpager2.widget.ViewPager2;

/** Holds an ad view's carousel pager. */
public final class PagerHolder {
    public final ViewPager2 pager;

    public PagerHolder(ViewPager2 pager) {
        this.pager = pager;
    }
}
