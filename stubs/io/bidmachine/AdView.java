// Stand-in for BidMachine SDK: a banner view with its external listener; showing does nothing.
package io.bidmachine;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdListener<AdView> externalListener;

    public AdView(Context context) {
        super(context);
    }

    public void performShow() {
    }
}
