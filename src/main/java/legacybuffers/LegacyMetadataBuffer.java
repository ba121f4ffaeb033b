package legacybuffers;

/**
 * A metadata sample handed to an ExoPlayer 2 decoder (MetadataInputBuffer); its bytes come as the ByteBuffer argument.
 */
public class LegacyMetadataBuffer {
}
