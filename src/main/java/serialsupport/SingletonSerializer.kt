/*
 * A serializer for Unit that writes an empty structure and reads one back. Its descriptor is built
 * lazily, on first use, by SwitchCallable 11.
 */
package serialsupport

import app.dispatch3.SwitchCallable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

/** Serializes kotlin.Unit as an empty structure (kotlinx ObjectSerializer); its descriptor is SwitchCallable 11. */
object SingletonSerializer : KSerializer<Unit> {
    override val descriptor: SerialDescriptor by lazy { SwitchCallable(this, 11).invoke() as SerialDescriptor }

    override fun serialize(encoder: Encoder, value: Unit) {
        // Beginning and ending with nothing in between gives an empty object in formats such as
        // JSON.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder) {
        decoder.decodeStructure(descriptor) {
            // In sequential mode there are no elements to read, so it returns at once.
            if (decodeSequentially()) return@decodeStructure
            // DECODE_DONE closes the empty structure. Any real element index means the input has a
            // field that Unit cannot hold, so it throws.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> return@decodeStructure
                else -> throw SerializationException("Unexpected index $index")
            }
        }
    }
}
