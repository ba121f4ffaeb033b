/*
 * Each get returns an instance; whether it is fresh or shared depends on the implementer.
 */
package di;

/** Provides an instance (javax.inject Provider role). */
public interface Provider {
    Object get();
}
