package com.zalnoren.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnoren.util.debug.ZalnoRenDebug;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2;

import io.bidmachine.w0_2;

import service.ServiceLocator;

/**
 * Forwards each lifecycle callback to the ad manager.
 */
public class ZalnoRenAppCompatActivityBase extends AppCompatActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the manager. onDestroy is the exception: the manager runs before
        // super.
        super.onActivityResult(requestCode, resultCode, data);
        ServiceLocator.getAdManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad manager is initialized on every activity create, after super.onCreate.
        ServiceLocator.getAdManager().init(this, new l_2(this, 29),new w0_2(this, 5));
    }

    @Override
    public final void onDestroy() {
        ZalnoRenDebug.LogD("app onDestroy");
        ServiceLocator.getAdManager().onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ServiceLocator.getAdManager().onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ServiceLocator.getAdManager().onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ServiceLocator.getAdManager().onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ServiceLocator.getAdManager().onStop();
    }

    /**
     * Takes a View, so it fits the android:onClick handler signature. The body does nothing.
     */
    public void showAdInspector(View view) {
    }

}
