/*
 * Shares one constant, the CONTEXTUAL kind, with callers.
 */
package serial;

import kotlinx.serialization.descriptors.SerialKind;

/** The serial kind of a value whose serializer is chosen at run time. */
public final class ValueKinds {
    public static final SerialKind VALUE = SerialKind.CONTEXTUAL.INSTANCE;
}
