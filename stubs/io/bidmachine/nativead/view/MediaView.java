// Stand-in for BidMachine SDK: the native media view, a plain View that keeps its playback state and tracked events; it has no media data.
package io.bidmachine.nativead.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MediaView extends View {
    public static MediaView D;
    public boolean u;
    public MediaPlayer j;
    public int w;
    public int x;
    public boolean t;
    public boolean prepared;
    public final List<Object> events = new ArrayList<>();

    public MediaView(Context context) {
        super(context);
    }

    public void b() {
    }

    public boolean e() {
        return prepared;
    }

    public void h(Object eventType) {
        events.add(eventType);
    }

    public void l(int state) {
    }

    public Object getNativeMediaData() {
        return null;
    }

    public void g() {
    }
}
