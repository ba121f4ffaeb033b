/*
 * Base activity whose lifecycle overrides each call the AppCompatActivity implementation and pass
 * the same callback to the single activity delegate obtained from ServiceLocator. onCreate hands
 * the delegate this activity together with two helper objects built from it. Every override here
 * is final, so a subclass cannot skip the forwarding. Callbacks not overridden here, such as
 * onStart, reach only AppCompatActivity.
 */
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
 * Forwards each lifecycle callback to the activity delegate.
 */
public class ZalnoRenAppCompatActivityBase extends AppCompatActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the delegate. onDestroy is the exception: the delegate runs before
        // super.
        super.onActivityResult(requestCode, resultCode, data);
        ServiceLocator.getActivityDelegate().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity delegate is initialized on every activity create, after super.onCreate.
        ServiceLocator.getActivityDelegate().init(this, new l_2(this, 29),new w0_2(this, 5));
    }

    @Override
    public final void onDestroy() {
        ZalnoRenDebug.LogD("app onDestroy");
        ServiceLocator.getActivityDelegate().onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ServiceLocator.getActivityDelegate().onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ServiceLocator.getActivityDelegate().onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ServiceLocator.getActivityDelegate().onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ServiceLocator.getActivityDelegate().onStop();
    }

    public void showAdInspector(View view) {
    }

}
