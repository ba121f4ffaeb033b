/*
 * A one-method supplier, and each get() returns an untyped instance.
 */
package provider;

/** Provides an instance of the DivKit component graph (javax.inject Provider role). */
public interface InstanceProvider {
    Object get();
}
