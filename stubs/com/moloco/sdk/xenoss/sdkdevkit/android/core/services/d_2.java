// Stand-in for Moloco SDK internals (obfuscated names kept): a button's type, position and size, compared by value.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

import java.util.Objects;

public final class d_2 {
    public final Object a;
    public final g_2 b;
    public final h_2 c;

    public d_2(Object a, g_2 b, h_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && Objects.equals(a, ((d_2) o).a) && Objects.equals(b, ((d_2) o).b) && Objects.equals(c, ((d_2) o).c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
