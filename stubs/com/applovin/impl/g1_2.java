// Stand-in for AppLovin SDK internals (obfuscated names kept): custom-tab hooks that do nothing here.
package com.applovin.impl;

import java.util.List;

public class g1_2 {
    public static void b(g1_2 owner, h1_2 item, Object session) {
    }

    public static void a(g1_2 owner, List items, Object session) {
    }
}
