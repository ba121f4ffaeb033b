/*
 * Finds the system-installed provider of the emoji font and builds the font loader from it. The
 * handle keeps only the application context, so holding it does not pin an activity. The static
 * method asks the package manager for providers of the load-emoji-font action and takes the first
 * one from a system app. It turns that package's signing certificates into the font request.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The background emoji font load of the app (EmojiCompat's default loader): DispatchRunnable case 15. */
public final class ServiceLocatorHandle {
    public final Context context;

    public ServiceLocatorHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The loader for the emoji font of the system font provider (DefaultEmojiCompatConfig.create), or null when
     * no system app provides one.
     */
    public static m_2 createFontConfig(Context context) {
        PackageManager pm = context.getPackageManager();
        // Providers are checked in the order the package manager returns them, and the first one
        // that passes the system-app check wins.
        for (ResolveInfo info : pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                Signature[] signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                // All of the package's certificates go into one set inside a single-element list,
                // so the font request is checked against that whole set.
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font",
                        Collections.singletonList(certificates));
                return new m_2(context, request);
            } catch (PackageManager.NameNotFoundException e) {
                // Failing to look up the package ends the search with null, and no later provider
                // is tried.
                return null;
            }
        }
        return null;
    }
}
