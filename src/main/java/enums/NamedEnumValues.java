/*
 * Builds a single serializer at construction from the serial name and the constants, and passes
 * every descriptor, serialize and deserialize call through to it unchanged. For constants RED and
 * GREEN, the descriptor's elements are RED and GREEN, in ordinal order.
 */
package enums;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;

/** The serializer of an enum under a serial name (kotlinx EnumSerializer): a constant is written as its name. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NamedEnumValues implements KSerializer {
    private final KSerializer serializer;

    public NamedEnumValues(String serialName, Enum[] values) {
        // The serializer is built once here, so every call on this instance shares the same
        // descriptor.
        serializer = EnumsKt.createSimpleEnumSerializer(serialName, values);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }
}
