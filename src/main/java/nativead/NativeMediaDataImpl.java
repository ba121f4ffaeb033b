/*
 * Mutable holder for a native ad's video URI, null until assigned.
 */
package nativead;

import android.net.Uri;

/**
 * The media of a native ad; videoUri is set once its video has downloaded.
 */
public class NativeMediaDataImpl {
    public Uri videoUri;
}
