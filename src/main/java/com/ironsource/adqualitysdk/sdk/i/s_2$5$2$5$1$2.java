/*
 * Builds and submits one report when ﻛ() runs. It derives a label string, picks a detail string
 * from captured flags of the enclosing instance chain, and passes both, with a fetched config and
 * the captured flag, to the object returned by s_2.ﻏ. Its strings come from the private helper,
 * which transforms a char array while holding a shared lock. When the outer val$ｋ flag is set, a
 * second call on that same object follows the report.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.view.View;

final class s_2$5$2$5$1$2 extends it {

    private s_2$5$2$5$1 ﻐ;
    private static int ﾒ = 1;
    private static long ﾇ = -35154862757246508L;
    private static int ｋ;
    /**
     * Captured at construction and passed unchanged to jt.ｋ as its third argument.
     */
    private boolean val$ﻛ;

    public s_2$5$2$5$1$2(s_2$5$2$5$1 outer, boolean enabled) {
        this.ﻐ = outer;
        this.val$ﻛ = enabled;
    }

    /**
     * Passes the chars, the static key ﾇ and the seed to f_2.ﾇ, then XORs each char from index 4
     * on with the char at index % 4 and with (index - 4) * ﾇ; e.g. index 6 uses transform[2] and 2
     * * ﾇ. The first four chars serve only as key material and are dropped from the result.
     */
    private static String ﻛ(String str, int seed) {
        char[] array = null;
        if (str != null) {
            array = str.toCharArray();
        }
        // The loop index and offset live in static fields of f_2, so the lock keeps concurrent
        // callers from overwriting each other's progress.
        synchronized (f_2.ﾒ) {
            char[] transform = f_2.ﾇ(ﾇ, array, seed);
            f_2.ﻛ = 4;
            while (true) {
                int index = f_2.ﻛ;
                if (index >= transform.length) {
                    break;
                }
                int n = index - 4;
                f_2.ﾇ = n;
                transform[index] = (char) (int) (transform[index] ^ transform[index % 4] ^ n * ﾇ);
                f_2.ﻛ = index + 1;
            }
            return new String(transform, 4, transform.length - 4);
        }
    }

    @Override
    public final void ﻛ() {
        // The modulo keeps the static counter within 0..127.
        s_2$5$2$5$1$2.ﾒ = (s_2$5$2$5$1$2.ｋ + 11) % 128;
        af adReporter = s_2.ﻏ(this.ﻐ.this$3.this$2.this$1.this$0);
        String label = ﻛ("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern();
        String detail;
        // Detail is the captured val$ﻐ string when the val$ﾒ flag is set, a helper-produced
        // fallback when that string is null, and null when the flag is clear.
        if (this.ﻐ.this$3.this$2.this$1.val$ﾒ) {
            if ((detail = this.ﻐ.this$3.this$2.this$1.val$ﻐ) != null) {
                s_2$5$2$5$1$2.ﾒ = (s_2$5$2$5$1$2.ｋ + 83) % 128;
                int n = s_2$5$2$5$1$2.ｋ + 83;
                if (n % 2 == 0) {
                    throw null;
                }
            }
            else {
                detail = ﻛ("", View.combineMeasuredStates(0, 0)).intern();
            }
        }
        else {
            detail = null;
        }
        final aw config = s_2.ﺙ(this.ﻐ.this$3.this$2.this$1.this$0);
        new go(s_2.ﮐ(this.ﻐ.this$3.this$2.this$1.this$0));
        s_2.ﮐ(this.ﻐ.this$3.this$2.this$1.this$0);
        // Sends the label together with the value jt.ｋ builds from the detail, the config, the
        // captured flag and a further value from s_2.ﻛ.
        adReporter.ﾒ(label, jt.ｋ(detail, config, this.val$ﻛ, s_2.ﻛ(this.ﻐ.this$3.this$2.this$1.this$0)));
        // The object from s_2.ﻏ gets its ﾒ() call only when the outer val$ｋ flag is set, and only
        // after the report above.
        if (this.ﻐ.this$3.this$2.this$1.val$ｋ) {
            s_2$5$2$5$1$2.ｋ = (s_2$5$2$5$1$2.ﾒ + 19) % 128;
            final int next = s_2$5$2$5$1$2.ﾒ + 19;
            final boolean odd = next % 2 != 0;
            s_2.ﻏ(this.ﻐ.this$3.this$2.this$1.this$0).ﾒ();
            if (odd) {
                final int quotient = 90 / 0;
            }
        }
    }
}
