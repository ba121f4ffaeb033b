// Stand-in for the Android Game SDK: a frame callback whose doFrame does nothing.
package com.google.androidgamesdk;

import android.view.Choreographer;

public class ChoreographerCallback implements Choreographer.FrameCallback {
    @Override public void doFrame(long frameTimeNanos) {}
}
