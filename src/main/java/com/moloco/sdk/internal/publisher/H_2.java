/*
 * Subclasses implement t, which turns the input buffer and its ByteBuffer data into Metadata; the
 * base holds no state.
 */
package com.moloco.sdk.internal.publisher;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

import buffers.MetadataBuffer;

/**
 * Base of the metadata decoders that read a whole buffer at once (media3 SimpleMetadataDecoder): a subclass decodes the
 * buffer's bytes into one Metadata.
 */
public abstract class H_2 {
    public abstract Metadata t(MetadataBuffer inputBuffer, ByteBuffer byteBuffer);
}
