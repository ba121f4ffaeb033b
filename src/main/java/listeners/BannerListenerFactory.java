/*
 * One static factory returns an anonymous AdShowEventTracker whose track and trackWithDetail
 * return without acting, for any ad and any detail.
 */
package listeners;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.publisher.AdShowEventTracker;
import com.moloco.sdk.internal.publisher.PublisherCallback;
import com.moloco.sdk.internal.services.AppLifecycleTrackerService;
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.MolocoAd;

public final class BannerListenerFactory {
    /**
     * The show-event tracker of a Moloco banner. The banner listener stand-in has no callbacks and the services
     * record nothing here, so the tracker has nothing to report to.
     */
    public static AdShowEventTracker create(BannerAdShowListener listener, AppLifecycleTrackerService lifecycle,
                                            CustomUserEventBuilderService userEvents, PublisherCallback adCallback,
                                            PublisherCallback eventCallback, AdFormatType adType, MetricsRecorder metrics,
                                            PublisherCallback extraCallback, int defaultsMask) {
        // Each call builds a new tracker object.
        return new AdShowEventTracker() {
            @Override
            public void track(MolocoAd ad) {
            }

            @Override
            public void trackWithDetail(MolocoAd ad, String detail) {
            }
        };
    }
}
