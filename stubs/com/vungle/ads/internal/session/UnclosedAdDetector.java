// Stand-in for Vungle SDK: the unclosed-ad detector, whose hook does nothing here.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void a(UnclosedAdDetector detector, String value) {
    }
}
