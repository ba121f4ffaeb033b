/*
 * Hosts the app's screen and forwards its lifecycle to the delegate taken from ServiceLocator, so
 * the delegate holds per-screen state such as the shown image view. Three activity-result
 * launchers are registered, one in a field initializer and two in onCreate, and the first two are
 * published to hosts held by the locator. onStart fans out to every registered adapter, and
 * renderView adds an overlay layout and leaves its image view hidden.
 */
package com.zalnoren.activity;

import app.callbacks.CallbackDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.S_2;

import app.activity.ActivityDelegate;

import cn.thinkingdata.remoteconfig.task.a_2;

import com.zalnoren.adapter.AdapterBase;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import androidx.activity.result.ActivityResultLauncher;

import results.ActivityResultHandler;

import listeners.ClickListener;

import locator.ServiceLocator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ZalnoRenActivityBase extends ComponentActivity {
    static final public int FLAG_NONE = 0;
    final public String pushReceiverClass = "com.zalnoren.service.ZalnoRenPushMessageToUnity";
    final public String enterForegroundAction = "EnterForeground";

    /**
     * Registered in a field initializer, which runs during construction, before the activity
     * reaches STARTED as AndroidX requires for registerForActivityResult.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new S_2(1),
            new ActivityResultHandler(9));
    /**
     * Keys map to weak references, so stored intents can be garbage collected while their keys
     * remain here.
     */
    Map<String, WeakReference<Intent>> pushData = new HashMap<>();
    public Method reflectMethod = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is initialised with this activity before the launchers are published, so
        // later delegate calls can reach the activity.
        ServiceLocator.getDelegate().init(this, new l_2(this, 14), new a_2(this));
        ServiceLocator.getLauncherHost().launcher = resultLauncher;

        ActivityResultLauncher secondLauncher = registerForActivityResult(new S_2(2),
                new ActivityResultHandler(10));
        ServiceLocator.getSecondLauncherHost().launcher = secondLauncher;
        // The launcher from this third registration is not stored; its results go to the
        // dispatcher built around this activity.
        registerForActivityResult(new S_2(3),
                new CallbackDispatcher(this, 29));
        ServiceLocator.getDelegate();
    }
    @Override
    public void onStart() {

        super.onStart();
        ServiceLocator.getDelegate();
        // Each adapter in the manager's map gets onStart, with its key logged first.
        for (Map.Entry<String, AdapterBase> entry : ServiceLocator.getAdapterManager().mAdapters.entrySet()) {
            ZalnoRenDebug.LogD("love_common", "app onStart ", entry.getKey());
            entry.getValue().onStart();
        }
    }

    @Override
    public void onDestroy() {
        ZalnoRenDebug.LogD("app onDestroy");
        ActivityDelegate delegate = ServiceLocator.getDelegate();
        // The delegate is torn down before super.onDestroy, so its teardown runs before the
        // activity's own.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityDelegate delegate = ServiceLocator.getDelegate();
        delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityDelegate delegate = ServiceLocator.getDelegate();
        delegate.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        ServiceLocator.getDelegate();
    }

    public void renderView() {
        ActivityDelegate delegate = ServiceLocator.getDelegate();
        try {
            // -1 is MATCH_PARENT for both width and height, and gravity 1 is
            // Gravity.CENTER_HORIZONTAL.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 1;
            // Inflated with a null parent, so the layout params above take effect only through
            // addContentView.
            View view = LayoutInflater.from(delegate.getActivity()).inflate(2131558673, null);
            if (view != null) {
                delegate.getActivity().addContentView(view, params);
                ImageView imageView = (ImageView) delegate.getActivity().findViewById(2131362271);
                // Stored even when null, which replaces any image view kept from an earlier call.
                delegate.imageView = imageView;
                if (imageView != null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (ZalnoRenDebug.IsDebug()) {
                    Button debugButton = (Button) delegate.getActivity().findViewById(2131362852);
                    if (debugButton != null) {
                        debugButton.setOnClickListener(new ClickListener(1));
                        debugButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (ZalnoRenDebug.IsDebug()) {
                delegate.inflateDebugViews();
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_common", e);
        }
        // The inflated image view starts hidden
        ImageView imageView = delegate.imageView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    // Results of activities started for a result (the update flow's 99007) go to the delegate.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after the superclass has handled the result.
        ServiceLocator.getDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityDelegate delegate = ServiceLocator.getDelegate();
        delegate.onNewIntent(intent);
    }
    public void showAdInspector(View view) {
        // Both the ad service and its ad base are null-checked before the inspector is shown.
        if(ServiceLocator.getAdService() != null && ServiceLocator.getAdService().getAdBase() != null) {
            ServiceLocator.getAdService().getAdBase().showAdInspector();
            ServiceLocator.getDelegate();
            ZalnoRenDebug.IsDebug();
        }
    }
}
