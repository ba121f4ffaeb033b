/*
 * Plain immutable values for building platform audio attributes. allowedCapturePolicy needs API 29
 * and spatializationBehavior needs API 32; Api29Helper and Api32Helper set them on a builder.
 */
package audioattrs;

/** Audio attributes as plain values (media3 AudioAttributes role), turned into android.media.AudioAttributes. */
public final class AudioAttributesConfig {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioAttributesConfig(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
