package compat;

/** An observer of a lifecycle or live state (androidx.lifecycle observer role). */
public interface StateObserver {
}
