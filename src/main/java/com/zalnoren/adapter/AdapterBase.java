/*
 * Base class for SDK adapters. It reaches the app's activity and application through the service
 * locator and caches a channel suffix. Its lifecycle hooks are empty, and subclasses override only
 * the ones they need. initInternalLibraryHasExecution forwards to initActivity, so overriding
 * initActivity is enough to act at that step.
 */
package com.zalnoren.adapter;

import app.device.StringUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson2.JSONObject;

import core.ServiceLocator;

public abstract class AdapterBase extends VersionedAdapterBase {
	protected boolean isInit = false;
	protected String mParameterChannel = "";
	private String mParameter = "";
	protected JSONObject mParaObject;
	protected boolean _isDebug;

	public Activity getActivity() {
		return ServiceLocator.getApp().getActivity();
	}
	
	public Application getApplication() {
		return ServiceLocator.getApp().application;
	}

	/**
	 * Built once from mParameterChannel with a leading underscore; the channel "gp" gives "_gp",
	 * and an empty channel gives "_". Later changes to mParameterChannel are ignored, because the
	 * cached value is no longer empty.
	 */
	public String getParameterChannel() {
		if(StringUtils.isEmpty(mParameter)) {
			mParameter = "_" + mParameterChannel;
		}
		return mParameter;
	}
	
	public JSONObject paraObject() {
		return mParaObject;
	}

	public void initApplication(){}

	public void onResume() {
	}

	public void myHandleMessage(Message msg) {
	}

	public void onStart() {
	}

	public void onResume(Bundle savedInstanceState) {

	}
	
	public void onPause() {

	}

	public void onDestroy() {
	}

	public void handlePushData(boolean isColdPush){

	}

	/**
	 * Callback method when receiving notice parameters from onNewIntent
	 *
	 * @param intent Receive alarm parameters
	 */
	public void onNewIntent(Intent intent) {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){}
	
	public void init() {
	}

	public void initActivity() {

	}
	
	public void initSdk(){
	}
	
	public void initInternalLibraryHasExecution() {
		initActivity();
	}
}
