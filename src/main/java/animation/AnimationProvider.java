/*
 * Both methods take the view and whether it is being shown or hidden, and return its alpha and
 * translation.
 */
package animation;

import android.view.View;

import appearance.AnimationEvent;

/** Supplies where a view's show or hide animation starts and ends. */
public interface AnimationProvider {
    AnimationValues startValues(View view, AnimationEvent event);

    AnimationValues endValues(View view, AnimationEvent event);
}
