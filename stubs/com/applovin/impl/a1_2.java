// Stand-in for AppLovin SDK internals (obfuscated names kept): an activity hook that does nothing here.
package com.applovin.impl;

import android.app.Activity;

public class a1_2 {
    public static void b(a1_2 owner, w0_2 arg, Activity activity) {
    }
}
