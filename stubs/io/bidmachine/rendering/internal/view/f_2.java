// Stand-in for BidMachine SDK internals (obfuscated names kept): a renderer with its log tag and its plain views.
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class f_2 {
    public String b = "f_2";
    public final Views d;

    public f_2(Context context) {
        d = new Views(context);
    }

    public static class Views extends FrameLayout {
        public View b;
        public View c;

        public Views(Context context) {
            super(context);
        }

        public void a() {
        }
    }
}
