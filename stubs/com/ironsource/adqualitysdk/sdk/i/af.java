// Stand-in for ironSource Ad Quality SDK internals (obfuscated names kept): the report sink; it keeps what it is given.
package com.ironsource.adqualitysdk.sdk.i;

import java.util.ArrayList;
import java.util.List;

public class af {
    public final List<Object[]> reports = new ArrayList<>();
    public int flushes;

    public void ﾒ(String label, Object report) {
        reports.add(new Object[]{label, report});
    }

    public void ﾒ() {
        flushes++;
    }
}
