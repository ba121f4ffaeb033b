package Gc;

import kotlinx.coroutines.flow.SharingStarted;

public final class l0 {
    /** Sharing that starts at once and never stops. */
    public static final SharingStarted a = SharingStarted.Companion.getEagerly();
}
