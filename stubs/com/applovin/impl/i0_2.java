// Stand-in for AppLovin SDK internals (obfuscated names kept): runs the task it is handed.
package com.applovin.impl;

public class i0_2 {
    public static void a(i0_2 owner, boolean flag, Runnable task) {
        task.run();
    }
}
