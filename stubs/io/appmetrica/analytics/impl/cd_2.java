// Stand-in for AppMetrica internals (obfuscated names kept): a list hook that does nothing here.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;

public class cd_2 {
    public static void a(cd_2 owner, ArrayList list) {
    }
}
