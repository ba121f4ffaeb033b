/*
 * Records the total size of the files in a cache directory once initialize has scanned it.
 * initialized stays false until the scan, which lets readers tell an unscanned cache from an empty
 * one.
 */
package cache;

import java.io.File;

/** The disk cache of ad media; its index is read once, on the "ExoPlayer:SimpleCacheInit" thread. */
public class MediaCache {
    public final File directory;
    public long totalBytes;
    public boolean initialized;

    public MediaCache(File directory) {
        this.directory = directory;
    }

    /** Reads the index: the cached files and their total size. */
    public static void initialize(MediaCache cache) {
        File[] files = cache.directory.listFiles();
        long total = 0;
        // listFiles returns null for a missing or unreadable directory, which leaves the total at
        // 0 but still marks the cache initialized.
        if (files != null) {
            for (File file : files) {
                total += file.length();
            }
        }
        cache.totalBytes = total;
        cache.initialized = true;
    }
}
