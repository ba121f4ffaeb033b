/*
 * Tries ad units one at a time from a queue. loadNext polls a unit and loads it on a background
 * thread, and AdLoadListener routes the outcome to onAdLoaded or onAdLoadFailed. A failure moves
 * on to the next unit; a success caches the ad and stops the run. finish tells the listener once,
 * on the callback executor, with the best cached ad of the format, which need not be the ad just
 * loaded.
 */
package waterfall;

import android.content.Context;
import android.util.Log;

import errors.AdError2;

import io.bidmachine.AdsFormat;
import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.w0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import task.dispatch.DispatchRunnable;

import util.BackgroundExecutor;
import util.TaskUtils;

/**
 * BidMachine's GAM waterfall: it takes the ad units in turn (task.dispatch.DispatchRunnable case 21 loads one),
 * skips those a cached ad beats, and ends with the first ad that loads or when no unit is left.
 */
public final class WaterfallLoader {
    public final Context context;
    public final String waterfallId;
    public final AdCache adCache;
    public final AdsFormat adsFormat;
    public final Executor callbackExecutor;
    public final int cacheLimit;
    /**
     * A concurrent copy of the caller's list, so each poll hands out a distinct unit even across
     * threads.
     */
    public final ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit> pendingAdUnits;
    public final AdFactory adFactory;
    public final Object loadParams;
    public final Map<String, String> extras;
    public final Listener listener;
    /**
     * The first finish call sets this flag; every later call posts nothing.
     */
    private final AtomicBoolean finished = new AtomicBoolean();

    public WaterfallLoader(Context context, String waterfallId, AdCache adCache, AdsFormat adsFormat, Executor callbackExecutor,
                           int cacheLimit, List<Waterfall.Configuration.AdUnit> adUnits, AdFactory adFactory, Object loadParams,
                           Map<String, String> extras, Listener listener) {
        this.context = context;
        this.waterfallId = waterfallId;
        this.adCache = adCache;
        this.adsFormat = adsFormat;
        this.callbackExecutor = callbackExecutor;
        this.cacheLimit = cacheLimit;
        this.pendingAdUnits = new ConcurrentLinkedQueue<>(adUnits);
        this.adFactory = adFactory;
        this.loadParams = loadParams;
        this.extras = extras;
        this.listener = listener;
    }

    /** Loads the next ad unit in the background, or finishes when none is left. */
    public void loadNext(InternalAd previous) {
        // Each unit is tried at most once. An empty queue, including an empty starting list, goes
        // straight to finish.
        Waterfall.Configuration.AdUnit next = pendingAdUnits.poll();
        if (next == null) {
            finish();
        } else {
            BackgroundExecutor.execute(new DispatchRunnable(21, this, next));
        }
    }

    /** An ad unit's outcome (a null status: a load's, the ad on success, the error on failure); nothing keeps it. */
    public void reportResult(Waterfall.Configuration.AdUnit adUnit, Waterfall.Result.AdUnit.Status status, InternalAd ad, AdError2 error) {
    }

    public void trackEvent(TrackEventType type, Waterfall.Configuration.AdUnit adUnit, InternalAd ad, AdError2 error) {
        // For unit "unit-1" and no error, this logs the type, a space and "unit-1"; an error adds
        // a space and its text.
        Log.d("WaterfallLoader", type + " " + adUnit.getAdUnitId() + (error != null ? " " + error : ""));
    }

    void onAdLoaded(InternalAd ad) {
        reportResult(ad.adUnit, null, ad, null);
        adCache.put(adsFormat, ad);
        // A loaded ad ends the run, and units still in the queue are never tried.
        finish();
    }

    void onAdLoadFailed(InternalAd ad, AdError2 error) {
        reportResult(ad.adUnit, null, ad, error);
        // After the last unit fails, loadNext finds the queue empty and finishes.
        loadNext(null);
    }

    /** Runs once: the listener gets the best cached ad of the format, or null. */
    public void finish() {
        if (!finished.getAndSet(true)) {
            // The cache is read when the posted task runs, so the listener gets the highest price
            // cached at that moment.
            TaskUtils.post(callbackExecutor, () -> listener.onFinished(adCache.getCachedAd(adsFormat)));
        }
    }

    public interface Listener {
        void onSkipped(String reason);

        void onFinished(InternalAd ad);
    }

    /** Makes the ad of one ad unit; null when it cannot. */
    public interface AdFactory {
        InternalAd create(Object loadParams, Map<String, String> extras, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnit, w0_2 callback);
    }

    /** Loaded ads by format. */
    public static final class AdCache {
        /**
         * Every access goes through a synchronized method of this cache.
         */
        private final Map<AdsFormat, List<InternalAd>> ads = new HashMap<>();

        public synchronized void put(AdsFormat format, InternalAd ad) {
            List<InternalAd> list = ads.get(format);
            if (list == null) {
                list = new ArrayList<>();
                ads.put(format, list);
            }
            list.add(ad);
        }

        /** The highest priced cached ad of the format. */
        public synchronized InternalAd getCachedAd(AdsFormat format) {
            InternalAd best = null;
            for (InternalAd ad : ads.getOrDefault(format, Collections.emptyList())) {
                // The strict > keeps the earliest of equal prices: units priced 2.5, 3.0 and 3.0
                // give the first 3.0 ad. A format with nothing cached gives null.
                if (best == null || ad.adUnit.getPrice() > best.adUnit.getPrice()) {
                    best = ad;
                }
            }
            return best;
        }

        public synchronized int getCachedCount(AdsFormat format) {
            return ads.getOrDefault(format, Collections.emptyList()).size();
        }
    }
}
