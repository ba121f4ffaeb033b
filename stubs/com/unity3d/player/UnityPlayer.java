// Stand-in for the Unity player: an empty view that takes lifecycle calls and records UnitySendMessage calls.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    // Every UnitySendMessage call in order: {gameObject, method, message}.
    public static final List<String[]> messages = new ArrayList<>();
    public final IUnityPlayerLifecycleEvents events;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        this.events = events;
    }

    /**
     * Only recorded and printed here; Unity delivers the message to the named method on the named
     * GameObject.
     */
    public static synchronized void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    /**
     * These hooks are empty here, unlike Unity's player.
     */
    public void newIntent(Intent intent) {}
    public void destroy() {}
    public void onPause() {}
    public void onResume() {}
    public void onStart() {}
    public void onStop() {}
    public void lowMemory() {}
    public void configurationChanged(Configuration newConfig) {}
    public void windowFocusChanged(boolean hasFocus) {}
    public boolean injectEvent(KeyEvent event) { return false; }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return false; }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
    @Override public boolean onTouchEvent(MotionEvent event) { return false; }
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return false; }
}
