/*
 * Immutable pairing of a local and its value; canOverride is carried along unchanged for whoever
 * applies the entry.
 */
package state;

import app.ads.PlayerWrapper;

/**
 * A composition local and the value provided for it (Compose ProvidedValue).
 */
public final class ProvidedEntry {
    public final PlayerWrapper local;
    public final Object value;
    public final boolean canOverride;

    public ProvidedEntry(PlayerWrapper local, Object value, boolean canOverride) {
        this.local = local;
        this.value = value;
        this.canOverride = canOverride;
    }
}
