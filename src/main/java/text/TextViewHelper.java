/*
 * Holds one TextView, fixed at construction, for the code that works on it.
 */
package text;

import android.widget.TextView;

/** Wraps the text view an ad UI helper works on. */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
