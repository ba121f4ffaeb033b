/*
 * Holds three component serializers, one for each Triple slot in first, second and third order.
 * They are fixed at construction, and nothing here encodes or decodes.
 */
package serialimpl;

import kotlinx.serialization.KSerializer;

/** The serializer of a Triple (kotlinx TripleSerializer role): one serializer per component. */
public final class TripleCodec {
    public final KSerializer<?> firstSerializer;
    public final KSerializer<?> secondSerializer;
    public final KSerializer<?> thirdSerializer;

    public TripleCodec(KSerializer<?> firstSerializer, KSerializer<?> secondSerializer, KSerializer<?> thirdSerializer) {
        this.firstSerializer = firstSerializer;
        this.secondSerializer = secondSerializer;
        this.thirdSerializer = thirdSerializer;
    }
}
