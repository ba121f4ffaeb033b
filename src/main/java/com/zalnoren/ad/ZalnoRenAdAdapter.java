package com.zalnoren.ad;

import com.zalnoren.adapter.AdapterBase;

import fetch.IdFetchTask;

/**
 * All methods are empty, so nothing is initialised and no load method runs the IdFetchTask it
 * receives.
 */
public class ZalnoRenAdAdapter extends AdapterBase {

    public void init(String appKey) {

    }

    public void loadBanner(String adInstanceId, IdFetchTask runnable) {

    }

    public void loadInterstitial(String adInstanceId, IdFetchTask runnable) {

    }

    public void loadRewardVideo(String adInstanceId, IdFetchTask runnable) {

    }
}
