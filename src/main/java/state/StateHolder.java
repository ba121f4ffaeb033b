package state;

/** A fresh, empty state object; ValueSupplier kind 0 hands out a new one per call. */
public final class StateHolder {
}
