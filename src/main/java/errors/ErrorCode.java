/*
 * Only one constant exists, so every report carries the same code.
 */
package errors;

/** Digital Turbine error code. */
public enum ErrorCode {
    ONE_DT_GENERAL_ERROR
}
