package com.zalnoren.ad;

import com.zalnoren.adapter.AdapterBase;

import fetch.IdFetchTask;

/**
 * All overrides are empty, so nothing is initialised and no load method runs the IdFetchTask it
 * receives.
 */
public class ZalnoRenAdAdapter extends AdapterBase {

    @Override
    public void init(String appKey) {

    }

    @Override
    public void loadBanner(String adInstanceId, IdFetchTask runnable) {

    }

    @Override
    public void loadInterstitial(String adInstanceId, IdFetchTask runnable) {

    }

    @Override
    public void loadRewardVideo(String adInstanceId, IdFetchTask runnable) {

    }
}
