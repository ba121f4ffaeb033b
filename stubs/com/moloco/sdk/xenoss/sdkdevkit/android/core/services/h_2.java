// Stand-in for Moloco SDK internals (obfuscated names kept): a size in dp, compared by value.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public final class h_2 {
    public final float a;
    public final float b;

    public h_2(float a, float b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && Float.compare(a, ((h_2) o).a) == 0 && Float.compare(b, ((h_2) o).b) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(a) + Float.hashCode(b);
    }
}
