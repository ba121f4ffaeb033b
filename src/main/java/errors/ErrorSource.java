/*
 * Only one constant exists, naming the service-unavailable source.
 */
package errors;

/** Digital Turbine error source. */
public enum ErrorSource {
    IGNITE_SERVICE_UNAVAILABLE
}
