package app.update;

import android.content.Context;

import java.io.File;

/**
 * Provides utility methods for calculating directory sizes.
 */
public final class DirectorySizeCalculator {
    public final Context context;

    public DirectorySizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * Calculates the total size of a file or directory.
     * Returns the file length if the path is a regular file, otherwise recursively
     * sums the sizes of all files within the directory.
     */
    public static long calculateSize(File file) {
        // A path that does not exist is not a directory, and File.length returns 0 for it.
        if (!file.isDirectory()) {
            return file.length();
        }
        // listFiles returns null on an I/O error or a denied listing, so such a directory counts
        // as 0 bytes.
        File[] listFiles = file.listFiles();
        long total = 0;
        if (listFiles != null) {
            for (File listFile : listFiles) {
                total += calculateSize(listFile);
            }
        }
        return total;
    }
}
