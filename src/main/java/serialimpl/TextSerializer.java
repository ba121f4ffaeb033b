/*
 * Exposes the descriptor of kotlinx's built-in String serializer as a constant, fetched once when
 * the class is initialised.
 */
package serialimpl;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

/** The String serializer (kotlinx StringSerializer); its descriptor is "kotlin.String", PrimitiveKind.STRING. */
public final class TextSerializer {
    public static final SerialDescriptor DESCRIPTOR = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor();
}
