// Stand-in for Moloco SDK internals (obfuscated names kept): a position in dp, compared by value.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public final class g_2 {
    public final float a;
    public final float b;

    public g_2(float a, float b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && Float.compare(a, ((g_2) o).a) == 0 && Float.compare(b, ((g_2) o).b) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(a) + Float.hashCode(b);
    }
}
