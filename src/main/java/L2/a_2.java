/*
 * Gives each database path one ReentrantLock shared by the threads of this process. When asked, it
 * also gives a FileLock on a sibling file that reaches other processes. The map of thread locks
 * lasts for the whole process.
 */
package L2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Room's exclusive lock around opening a database file: a thread lock shared by everyone opening the same path,
 * and, when asked, a lock on "path.lck" that keeps other processes out.
 */
public final class a_2 {
    /**
     * Keyed by the path string exactly as given, so two spellings of one file get different locks.
     * Entries are never removed.
     */
    private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();
    public final ReentrantLock threadLock;
    public final FileLock fileLock;

    public a_2(String path, boolean useFileLock) {
        synchronized (THREAD_LOCKS) {
            threadLock = THREAD_LOCKS.computeIfAbsent(path, p -> new ReentrantLock());
        }
        // This is null when no file lock was asked for, so callers must check it before locking.
        fileLock = useFileLock ? new FileLock(path + ".lck") : null;
    }

    public static final class FileLock {
        private final String lockPath;
        /** The locked channel; closing it releases the lock. */
        public FileChannel channel;

        FileLock(String lockPath) {
            this.lockPath = lockPath;
        }

        /** Blocks until this process holds the lock file. */
        public void lock() throws IOException {
            File file = new File(lockPath);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // Opening the stream creates the lock file, or empties one that already exists.
            channel = new FileOutputStream(file).getChannel();
            // Blocks until no other process holds a lock on the file. The lock lasts as long as
            // the channel stays open.
            channel.lock();
        }
    }
}
