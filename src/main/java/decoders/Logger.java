package decoders;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

import legacybuffers.LegacyMetadataBuffer;

/**
 * Base of the ExoPlayer 2 metadata decoders that read a whole buffer at once (SimpleMetadataDecoder).
 */
public abstract class Logger {
    public abstract Metadata decode(LegacyMetadataBuffer inputBuffer, ByteBuffer byteBuffer);
}
