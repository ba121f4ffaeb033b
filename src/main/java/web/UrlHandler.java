/*
 * Opens URLs through two shared Launchers that differ only in whether CATEGORY_BROWSABLE is added,
 * and openUrl always uses the link launcher. Each open starts an activity from the given context,
 * then posts the callback to the main-thread scheduler whether or not any app took the intent.
 */
package web;

import adsupport.ClickHandler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import sdk.SdkUtils;

/** Opens the URLs an ad's creative asks for and reports back on the main thread. */
public final class UrlHandler {
    public static final Handler scheduler = new Handler(Looper.getMainLooper());
    // A link may open any app that handles it; the browser launcher asks for a browsable target.
    public static final Launcher linkLauncher = new Launcher(false);
    public static final Launcher browserLauncher = new Launcher(true);

    public static Uri toUri(String url) {
        return Uri.parse(url);
    }

    public static void openUrl(Context context, String url, ClickHandler handler) {
        linkLauncher.open(context, toUri(url), handler);
    }

    public static final class Launcher {
        private final boolean browser;

        Launcher(boolean browser) {
            this.browser = browser;
        }

        /** Starts an ACTION_VIEW for the uri, then runs the callback on the main thread whether it opened or not. */
        public void open(Context context, Uri uri, Runnable callback) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context that is not an
            // Activity, such as the application.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (browser) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A missing app is only logged, and the callback below still runs.
                SdkUtils.log("UrlHandler", "no app opens %s", true, uri);
            }
            scheduler.post(callback);
        }
    }
}
