/*
 * Keeps a process-wide list of native command handlers and picks one for a url.
 */
package ad.bridge;

import android.text.TextUtils;

import commands.NativeCommandHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StorageHandlerRegistry {
    /**
     * Copy-on-write, so lookups iterate a snapshot while handlers are added elsewhere.
     */
    public static final CopyOnWriteArrayList handlers = new CopyOnWriteArrayList();

    // Returns the first registered handler when the url uses the native storage scheme.
    public static NativeCommandHandler findHandler(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The scheme test ignores the handler, so a matching url gets the first handler, while
            // an empty list returns null.
            for (NativeCommandHandler storageHandler : (CopyOnWriteArrayList<NativeCommandHandler>) handlers) {
                if (url.startsWith("nativestorage://")) {
                    return storageHandler;
                }
            }
        }
        return null;
    }
}
