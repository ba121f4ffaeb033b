/*
 * Keeps adapters under string keys in a concurrent map and looks them up, casting each to the ad
 * or pay base type. The pay adapter is found lazily by trying four fixed keys in order. Once found
 * it is cached, so adapters added later do not replace it.
 */
package com.zalnoren.adapter;

import app.analytics2.RemoteConfigAdListener;

import app.pay.PayBase;

import com.zalnoren.ad.base.ZalnoRenAdBase;

public class ZalnoRenAdapterManager {

	public final AdapterMap mAdapters = new AdapterMap();
	public final String mFactoryName = "getInstance";
	public RemoteConfigAdListener mDefaultAdapter;
	public PayBase mPayAdapter;

	/**
	 * The cast throws ClassCastException if the adapter under this key is not a ZalnoRenAdBase.
	 */
	public final ZalnoRenAdBase getAd(String key) {
		ZalnoRenAdBase ad = null;
		if (mAdapters.containsKey(key)) {
			ad = (ZalnoRenAdBase) mAdapters.get(key);
		}
		return ad;
	}

	public void addAdapters(String key, AdapterBase adapter) {
		mAdapters.put(key, adapter);
	}

	public final AdapterBase getAdapter(String adapterName) {
		if (mAdapters.containsKey(adapterName)) {
			return mAdapters.get(adapterName);
		}
		return null;
	}

	/**
	 * The keys are tried in the order below, and the first one present is used and kept. When none
	 * is present the method returns null and checks again on the next call.
	 */
	public final PayBase getPayAdapter() {
		if (mPayAdapter == null) {
			// google
			if (mAdapters.containsKey("love_google_pay")) {
				mPayAdapter = (PayBase) mAdapters.get("love_google_pay");
				mPayAdapter.getClass();
			} else if (mAdapters.containsKey("love_amazon_appstrore")) {
				// amazon
				mPayAdapter = (PayBase) mAdapters.get("love_amazon_appstrore");
				mPayAdapter.getClass();
			} else if (mAdapters.containsKey("love_ru_store_pay")) {
				// runet
				mPayAdapter = (PayBase) mAdapters.get("love_ru_store_pay");
				mPayAdapter.getClass();
			} else if (mAdapters.containsKey("love_xsolla_pay")) {
				// xsolla
				mPayAdapter = (PayBase) mAdapters.get("love_xsolla_pay");
				mPayAdapter.getClass();
			}
		}
		return mPayAdapter;
	}
}
