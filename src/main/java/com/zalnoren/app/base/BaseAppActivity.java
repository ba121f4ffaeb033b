/*
 * The app's root activity: on creation it hides the title bar, lets the superclass build the Unity
 * player, stores the application context in a static field and binds JniService to this activity.
 * Pause, resume and stop are logged around the inherited handling.
 */
package com.zalnoren.app.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.zalnoren.app.service.JniService;
import com.zalnoren.util.debug.ZalnoRenDebug;

public class BaseAppActivity extends UnityPlayerActivity
{	
	public static Context applicationContext;
	public ClipboardManager clipboardManager; //剪切板

	/**
	 * Empty hook that JniService.initSdk runs when Unity asks for SDK initialisation.
	 */
	public void onSdkInit() { }
	
	/**
	 * Android初始化
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Set before JniService is bound because its clipboard handling reads this static field.
		applicationContext = getApplicationContext();
		JniService.init(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ZalnoRenDebug.LogI(">>>>>>>>>>>>>>>>>>>>>>>>>>onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		ZalnoRenDebug.LogI(">>>>>>>>>>>>>>>>>>>>>>>>>>onResume");
	}

	@Override
	public final void onStop() {
		ZalnoRenDebug.LogI(">>>>>>>>>>>>>>>>>>>>>>>>>>onStop");
		super.onStop();
	}
}
