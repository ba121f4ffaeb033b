/*
 * Holds content type, flags and usage for played audio and turns them into a platform
 * AudioAttributes wrapped in Platform. The three ints are fixed at construction, so the cached
 * Platform never goes stale.
 */
package audio;

import android.media.AudioAttributes;

/**
 * Audio attributes of the played content (media3 AudioAttributes); the platform attributes are built once, on first
 * use.
 */
public final class AudioConfigHolder {
    public final int contentType;
    public final int flags;
    public final int usage;
    private Platform platform;

    public AudioConfigHolder(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public Platform getPlatformAttributes() {
        // Null marks not built yet; the builder receives the three ints exactly as given.
        if (platform == null) {
            platform = new Platform(new AudioAttributes.Builder().setContentType(contentType).setFlags(flags).setUsage(usage).build());
        }
        return platform;
    }

    public static final class Platform {
        public final AudioAttributes audioAttributes;

        Platform(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }
}
