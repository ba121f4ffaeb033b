/*
 * Hands out a sequence of track ids and their format-id strings. generateNewId must run before
 * trackId or formatId are read, and checkInitialized enforces this order.
 */
package ts;

/**
 * Track ids of a transport stream (media3 TsPayloadReader.TrackIdGenerator role): firstTrackId,
 * then steps of trackIdIncrement; format ids read "programNumber/trackId" (no prefix when the
 * program number is negative).
 */
public final class TrackIdGenerator {
    /**
     * MIN_VALUE means no id yet, so it can never be a real id.
     */
    private static final int ID_UNSET = Integer.MIN_VALUE;
    private final String prefix;
    private final int firstTrackId;
    private final int trackIdIncrement;
    public int trackId = ID_UNSET;
    public String formatId;

    public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
        // For example, program 3 gives the prefix "3/"; with first id 1 and increment 2, format
        // ids run "3/1", "3/3", "3/5".
        this.prefix = programNumber < 0 ? "" : programNumber + "/";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        // The first call takes firstTrackId; each later call adds the increment to the last id.
        trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == ID_UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
