/*
 * Main activity that starts the app's SDKs. onCreate runs two startup hooks before the base
 * onCreate, then sets up, in order, Firebase Analytics, Firebase Crashlytics, ThinkingData
 * analytics, Singular attribution and ThinkingData remote config. Most integrations are static
 * singletons created only when missing and registered with ServiceLocator under a "love_" name;
 * settings come from ServiceLocator config values. onSdkInit requests consent first and then
 * prepares payments. The Crashlytics and ThinkingData analytics blocks catch and log their
 * exceptions, so a failure there does not stop the setup that follows.
 */
package com.zentafen.livetilestar.zalnoren;

import app.analytics.ThinkingDataReporter;
import app.consent.ConsentManager;
import app.device.CommonUtils;
import app.device.StringUtils;
import app.pay.GooglePayManager;
import app.pay.PayBase;
import callback.PropertyCallback;
import prinora.remoteconfig.ConfigHolder;
import prinora.remoteconfig.RemoteConfigListener;
import prinora.remoteconfig.TriggerResultListener;
import configsource.ConfigSource;
import crashlytics.CrashlyticsSender;
import deeplink.DeepLinkHandler;
import plugin.AnalyticsChannel;
import params.GlobalParams;
import singular.SingularSender;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.core.TDApp;
import cn.thinkingdata.core.TDSettings;
import cn.thinkingdata.remoteconfig.TDRemoteConfig;
import cn.thinkingdata.strategy.TDStrategy;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.android.support.Main;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnoren.app.base.BaseAppActivity;
import com.zalnoren.util.debug.ZalnoRenDebug;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;
import com.guard.BootGuard;

import java.util.HashMap;

import billing.BillingListener;

import tracking.AnalyticsSender;

import locator.ServiceLocator;


public class AppActivity extends BaseAppActivity {
    /**
     * Passed to the ConfigSource that Singular uses as its callback.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onSdkInit() {
        // Consent is requested before payments are initialized.
        consentInit();

        payInit();
    }

    private void consentInit() {
        // The consent manager is built and registered only once; later calls reuse it and only
        // repeat the consent request.
        if (ConsentManager.instance == null) {
            ConsentManager consentManager = new ConsentManager();
            consentManager.loading = false;
            consentManager.scheduled = false;
            consentManager.consentInformation = null;
            consentManager.showing = false;
            consentManager.logVersionName("love_google_cmp", "com.zalnoren.google.cmp.BuildConfig");
            ConsentManager.instance = consentManager;
            ServiceLocator.getInstance().addAdapters("love_google_cmp", ConsentManager.instance);
        }
        ConsentManager.instance.requestConsent(this, 0, new BillingListener(this, 20));
    }

    private void payInit() {
        // A new ConfigSource is made on every call and set as the pay manager's pushTarget,
        // replacing the previous one.
        ConfigSource payCallback = new ConfigSource(3);
        if (GooglePayManager.instance == null) {
            GooglePayManager.instance = new GooglePayManager();
            ServiceLocator.getInstance().addAdapters("love_google_pay", GooglePayManager.instance);
        }
        PayBase payBase = GooglePayManager.instance;
        payBase.pushTarget = payCallback;
        if (payBase == null) {
            GooglePayManager.instance = new GooglePayManager();
            ServiceLocator.getInstance().addAdapters("love_google_pay", GooglePayManager.instance);
        }
        // Runs on every call, whether or not the pay manager was just created.
        GooglePayManager.instance.initActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both hooks run before super.onCreate, so they execute before the base activity setup.
        Main.Start(this);

        BootGuard.DoSmth(this);

        super.onCreate(savedInstanceState);

        // Firebase Analytics
        if (AnalyticsSender.instance == null) {
            // Created and registered as "love_firebase" only the first time; later onCreate calls
            // reuse the same sender.
            AnalyticsSender newSender = new AnalyticsSender();
            newSender.logVersionName("love_firebase", "com.zalnoren.firebase.core.BuildConfig");
            AnalyticsSender.instance = newSender;
            ServiceLocator.getInstance().addAdapters("love_firebase", AnalyticsSender.instance);
        }
        AnalyticsSender sender = AnalyticsSender.instance;

        ServiceLocator.getEvents().subscribe(AnalyticsChannel.FirebaseEvent, sender);
        ServiceLocator.getCallbacks().register(new com.vungle.ads.internal.a_2(sender, 28));
        ServiceLocator.getConfig().getOtherInteger("lib_firebase_timeout");
        FirebaseAnalytics analytics = sender.firebaseAnalytics = FirebaseAnalytics.getInstance(sender.getActivity());
        // App info is loaded only when missing, before the channel user property is read from
        // CommonUtils.
        if (CommonUtils.appInfo == null) {
            CommonUtils.loadAppInfo();
        }
        // The channel, enabled collection and a fixed "true" for allow_personalized_ads are set
        // before the sender is marked initialized and told it is ready.
        analytics.setUserProperty("Channel", CommonUtils.channel);
        sender.firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        sender.firebaseAnalytics.setUserProperty("allow_personalized_ads", "true");
        sender.initialized = true;
        sender.onReady();

        // Firebase Crashlytics
        if (CrashlyticsSender.instance == null) {
            // Unlike the other integrations, the Crashlytics sender is not added to the
            // ServiceLocator adapters here.
            CrashlyticsSender newCrashlyticsSender = new CrashlyticsSender();
            newCrashlyticsSender.initialized = false;
            newCrashlyticsSender.logVersionName("love_firebase_crashlytics", "com.zalnoren.firebase.core.crashlytics.BuildConfig");
            CrashlyticsSender.instance = newCrashlyticsSender;
        }
        CrashlyticsSender crashlyticsSender = CrashlyticsSender.instance;

        try {
            // The flag is set before subscribing, so the subscription and registration happen once
            // per process; if one of them throws, the catch logs it and later calls do not retry.
            if (!crashlyticsSender.initialized) {
                crashlyticsSender.initialized = true;
                ServiceLocator.getEvents().subscribe(AnalyticsChannel.ZalnoRenFBCrashlytics, crashlyticsSender);
                ServiceLocator.getCallbacks().register(new com.vungle.ads.internal.a_2(crashlyticsSender, 29));
                // Performance monitoring starts only when the sender has an activity.
                if (crashlyticsSender.getActivity() != null) {
                    // Starts Firebase Performance by reflection.
                    CommonUtils.getInstanceByMethod("com.zalnoren.firebase.core.perf.FBPerformance", "getInstance");
                }
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_firebase_crashlytics", e);
        }

        // PrinoRa (ThinkingData)
        if(ThinkingDataReporter.instance==null){
            // The reporter is registered and the analytics service enabled only on first creation.
            ThinkingDataReporter.instance = new ThinkingDataReporter();
            ServiceLocator.getInstance().addAdapters("love_prinora", ThinkingDataReporter.instance);
            ServiceLocator.getAnalytics().enabled = true;
        }
        ThinkingDataReporter reporter = ThinkingDataReporter.instance;

        try {
            ServiceLocator.getEvents().subscribe(AnalyticsChannel.PrinoRaEvent, reporter);
            String prinoRaAppId = ServiceLocator.getConfig().getOtherString("lib_prinora_appid");
            // An empty app id is only logged; the reporter keeps any earlier appId and setup
            // continues.
            if (!StringUtils.isEmpty(prinoRaAppId)) {
                reporter.appId = prinoRaAppId;
            } else {
                ZalnoRenDebug.LogE("love_prinora", "prinora app id is null");
            }

            // Stays false unless the manifest metadata holds lib_prinora_debug; any exception
            // while reading it, such as missing metadata, is caught and leaves false.
            boolean metaDebug = false;
            try {
                CommonUtils.loadAppInfo();
                ApplicationInfo appInfo = CommonUtils.appInfo;
                if (appInfo != null) {
                    metaDebug = appInfo.metaData.getBoolean("lib_prinora_debug");
                } else {
                    ZalnoRenDebug.LogE("getMetaData app null");
                }
            } catch (Exception e) {
                ZalnoRenDebug.LogE("love_common", e);
            }
            reporter.debug = metaDebug;

            String countryConfig = ServiceLocator.getConfig().getOtherString("lib_prinora_country_config");
            JSONObject countryJson;
            if (!StringUtils.isEmpty(countryConfig)) {
                // A parse failure here or for the server JSON is not caught locally: it jumps to
                // the outer catch and skips the rest of ThinkingData setup.
                countryJson = JSON.parseObject(countryConfig);
            } else {
                countryJson = null;
            }
            String serverConfig = ServiceLocator.getConfig().getOtherString("lib_prinora_server");
            JSONObject serverJson;
            if (!StringUtils.isEmpty(serverConfig)) {
                serverJson = JSON.parseObject(serverConfig);
            } else {
                serverJson = null;
            }

            // Cluster region comes from the local region, the server URL from the cluster region.
            String localRegion = TDAnalytics.getLocalRegion();
            String clusterRegion;
            if (countryJson != null) {
                // Example: with local region "BR" absent from the country JSON, or no country JSON
                // at all, the cluster region becomes "Default" and the server URL is then read
                // under "Default".
                clusterRegion = countryJson.getString(localRegion);
            } else {
                clusterRegion = null;
            }
            if (clusterRegion == null) {
                clusterRegion = "Default";
            }
            String serverUrl;
            if (serverJson != null) {
                serverUrl = serverJson.getString(clusterRegion);
            } else {
                serverUrl = null;
            }
            if (serverUrl == null) {
                // A missing server URL is only logged; init still goes ahead with a null URL.
                ZalnoRenDebug.LogE("love_prinora", "server is null");
            }

            // The global params map is created on demand, and both regions are stored in it for
            // later use.
            if (GlobalParams.params == null) {
                GlobalParams.params = new HashMap<>();
            }
            GlobalParams.params.put("ta_local_region", localRegion);
            if (GlobalParams.params == null) {
                GlobalParams.params = new HashMap<>();
            }
            GlobalParams.params.put("ta_cluster_region", clusterRegion);

            String appId = reporter.appId;
            boolean debugMode = reporter.debug;
            // Uses the appId and debug flag resolved above; debug mode switches the config to
            // DEBUG and also turns on SDK logging below.
            TDConfig tdConfig = TDConfig.getInstance(reporter.getActivity(), appId, serverUrl);
            if (debugMode) {
                tdConfig.setMode(TDConfig.ModeEnum.DEBUG);
            }
            tdConfig.setMutiprocess(true);
            TDAnalytics.init(tdConfig);
            // A config value of 1 selects auto-track value 51; any other value selects 63 and also
            // enables fragment screen tracking.
            if (ServiceLocator.getConfig().getOtherStrToInt("lib_prinora_TrackEventType") == 1) {
                TDAnalytics.enableAutoTrack(51);
            } else {
                TDAnalytics.enableAutoTrack(63);
                TDAnalytics.trackFragmentAppViewScreen();
            }
            TDAnalytics.enableLog(debugMode);
            TDAnalytics.getDeviceId();
            try {
                // Has its own try so a failure here is logged under the same tag without taking
                // the outer catch path.
                TDAnalytics.setDynamicSuperProperties(new PropertyCallback(reporter, 9));
            } catch (Exception e) {
                ZalnoRenDebug.LogE("love_prinora", e);
            }
        } catch (Exception e) {
            ZalnoRenDebug.LogE("love_prinora", e);
        }

        //Singular
        DeepLinkHandler deepLinkHandler = new DeepLinkHandler(29);
        ConfigSource singularCallback = new ConfigSource(DEFAULT_VALUE);
        if(SingularSender.instance==null) {
            SingularSender newSingularSender = new SingularSender();
            newSingularSender.logVersionName("love_singular", "com.zalnoren.singular.BuildConfig");
            SingularSender.instance=newSingularSender;
            ServiceLocator.getInstance().addAdapters("love_singular", SingularSender.instance);
        }
        SingularSender singularSender = SingularSender.instance;
        // The deep link handler and callback are replaced on every onCreate, even when the
        // singleton already existed.
        singularSender.deepLinkHandler = deepLinkHandler;
        singularSender.callback = singularCallback;

        String singularKey = ServiceLocator.getConfig().getOtherString("lib_singular_key");
        String singularSecret = ServiceLocator.getConfig().getOtherString("lib_singular_secret");
        // Singular starts only when both key and secret are non-blank. Otherwise it is only
        // logged, and enabled stays unchanged.
        if (!StringUtils.isBlank(singularKey) && !StringUtils.isBlank(singularSecret)) {
            SingularConfig config = new SingularConfig(singularKey, singularSecret);
            config.withGlobalProperty("app_version", CommonUtils.getVersionName(), true);
            if (!StringUtils.isBlank("0")) {
                config.withGlobalProperty("dt_id", "0", true);
            }
            config.withSingularDeviceAttribution(new PropertyCallback(singularSender, 11));
            if (singularSender.deepLinkHandler != null) {
                SingularSender.logStep("A");
                // Hands over the launching intent so a Singular link in the intent that started
                // the activity is processed during init.
                config.withSingularLink(singularSender.getActivity().getIntent(), new cn.thinkingdata.remoteconfig.task.a_2(singularSender), 10L);
            }
            // OAID collection is added only when lib_singular_OAID is 1.
            if (ServiceLocator.getConfig().getOtherStrToInt("lib_singular_OAID") == 1) {
                config.withOAIDCollection();
            }
            // enabled records whether Singular.init succeeded; if tracking was stopped earlier, it
            // is resumed right after init.
            singularSender.enabled = Singular.init(singularSender.getActivity(), config);
            if (Singular.isAllTrackingStopped()) {
                Singular.resumeAllTracking();
            }
        } else {
            ZalnoRenDebug.LogE("love_singular", "sdk_key or sdk_secret is null");
        }

        // Given to the remote config listener below together with the config holder.
        ConfigSource remoteConfigSource = new ConfigSource(1);

        new ConfigSource(2);

        // PrinoRa remote config
        if (ConfigHolder.instance == null) {
            ConfigHolder.instance = new ConfigHolder();
        }
        ConfigHolder configHolder = ConfigHolder.instance;

        TDSettings settings = new TDSettings();
        // The app id is read from config again, separately from the reporter's appId above.
        String remoteAppId = ServiceLocator.getConfig().getOtherString("lib_prinora_appid");
        if (StringUtils.isEmpty(remoteAppId)) {
            Log.w("ZalnoRenPrinoRaRemoteConfig", "PrinoRaAppId is empty, skip remote config init.");
        } else {
            String remoteServerConfig = ServiceLocator.getConfig().getOtherString("lib_prinora_server");
            JSONObject remoteServerJson;
            if (!StringUtils.isEmpty(remoteServerConfig)) {
                // Unlike the analytics block, a bad server JSON here is caught locally and only
                // leaves the URL null.
                try {
                    remoteServerJson = JSON.parseObject(remoteServerConfig);
                } catch (Exception e) {
                    Log.w("ZalnoRenPrinoRaRemoteConfig", "Parse PrinoRaServer failed.", e);
                    remoteServerJson = null;
                }
            } else {
                remoteServerJson = null;
            }
            // Always reads the "Default" key and ignores the cluster region: {"Default": u, "us":
            // v} gives u.
            String remoteServerUrl = remoteServerJson != null ? remoteServerJson.getString("Default") : null;
            settings.appId = remoteAppId;
            settings.serverUrl = remoteServerUrl;
            // Fixed to NORMAL mode with logging off, regardless of lib_prinora_debug.
            settings.mode = TDSettings.TDMode.NORMAL;
            settings.enableLog = false;
            // Init and both listener registrations happen only when an app id is present; with an
            // empty id, remote config is skipped entirely.
            TDApp.init(this, settings);
            TDRemoteConfig.addConfigFetchListener(new RemoteConfigListener(configHolder, remoteConfigSource));
            TDStrategy.setTriggerListener(new TriggerResultListener());
        }
    }

}
