/*
 * Exercises AdMobAdapter through its createAd factory. Each AdsFormat must map to the right
 * adapter class and banner AdSize, a banner failure must reach the listener as an AdError2, and a
 * rewarded ad must load, show and add its paid value to revenue. Callbacks are posted to the main
 * looper, so each test idles it before checking what was recorded.
 */
package ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import errors.AdError2;
import mediation.AdEventListener;
import process.AdProcessHolder;
import version.AdVersion;
import waterfall.AdLoadListener;
import waterfall.AdResult;
import waterfall.InternalAd;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
    private final AdMobAdapter network = new AdMobAdapter(1, new AdVersion(1, 0, 0));
    private final Waterfall.Configuration.AdUnit unit = new Waterfall.Configuration.AdUnit("unit-1", 2.5);
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> heard = new ArrayList<>();

    /**
     * Made with a null loader and overriding both callbacks, so the base class never calls a
     * loader. It only records ads and errors in arrival order.
     */
    private final AdLoadListener listener = new AdLoadListener(null) {
        @Override
        public void onAdLoaded(InternalAd ad, AdResult result) {
            heard.add(ad);
        }

        @Override
        public void onAdLoadFailed(InternalAd ad, AdError2 error) {
            heard.add(ad);
            heard.add(error);
        }
    };

    private InternalAd create(AdsFormat format) {
        // Only the format varies; load params, extras and callback are null, so createAd has to
        // work without them.
        return network.createAd(null, null, format, unit, null);
    }

    @Test
    public void eachFormatGetsItsAdKindAndBannerSize() {
        assertSame(AdSize.BANNER, ((BannerAdapter) create(AdsFormat.Banner)).adSize);
        // Banner and Banner_320x50 share the same BANNER size.
        assertSame(AdSize.BANNER, ((BannerAdapter) create(AdsFormat.Banner_320x50)).adSize);
        assertSame(AdSize.LEADERBOARD, ((BannerAdapter) create(AdsFormat.Banner_728x90)).adSize);
        assertSame(AdSize.MEDIUM_RECTANGLE, ((BannerAdapter) create(AdsFormat.Banner_300x250)).adSize);
        assertTrue(create(AdsFormat.InterstitialVideo) instanceof InterstitialAdapter);
        // Video and static interstitial formats get the same adapter class.
        assertTrue(create(AdsFormat.Interstitial) instanceof InterstitialAdapter);
        assertTrue(create(AdsFormat.RewardedStatic) instanceof RewardedAdapter);
        // Every adapter keeps the unit it was made for.
        assertEquals("unit-1", create(AdsFormat.Rewarded).adUnit.getAdUnitId());
    }

    @Test
    public void aFailedBannerLoadIsReportedWithItsReason() {
        BannerAdapter banner = (BannerAdapter) create(AdsFormat.Banner);
        banner.load(context, listener);
        // Fires the failure directly through the banner view's listener, with code 3 and message
        // "No fill".
        banner.adView.adListener.onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads"));
        // Runs the posted callbacks so that their records exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The stand-in's fill, posted by load(), reports its load only after the failure's report.
        AdError2 error = (AdError2) heard.get(1);
        // Index 0 holds the failing banner, and the error after it carries the network's code and
        // message unchanged.
        assertSame(banner, heard.get(0));
        assertEquals(AdError2.LOAD_FAILED, error.type);
        assertEquals(3, error.code);
        assertEquals("No fill", error.message);
    }

    @Test
    public void aRewardedAdLoadsShowsAndEarns() {
        RewardedAdapter rewarded = (RewardedAdapter) create(AdsFormat.Rewarded);
        rewarded.load(context, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the ad is recorded, so the load succeeded with no failure.
        assertEquals(Arrays.asList(rewarded), heard);
        assertEquals("unit-1", rewarded.rewardedAd.adUnitId);

        List<String> process = new ArrayList<>();
        // AdValue is given in micros: 1,500,000 micros is 1.5 in the currency unit.
        rewarded.rewardedAd.paidValue = new AdValue(1, "USD", 1_500_000L);
        rewarded.show(null, new AdEventListener(new AdProcessHolder(recorder(process))));
        shadowOf(Looper.getMainLooper()).idle();

        // The process callbacks must fire in exactly this order, with no click or failure in
        // between.
        assertEquals(Arrays.asList("shown", "finished", "closed"), process);
        // 1,500,000 divided by 1,000,000 is 1.5, added once to a revenue that starts at 0.
        assertEquals(1.5, rewarded.revenue, 1e-9);
    }

    /**
     * Records each AdProcessCallback method by name so the test can compare call order.
     */
    private static AdProcessCallback recorder(List<String> process) {
        return new AdProcessCallback() {
            public void processClicked() {
                process.add("clicked");
            }

            public void processExpired() {
                process.add("expired");
            }

            public void processLoadFail(Object error) {
                process.add("loadFail");
            }

            public void processShown() {
                process.add("shown");
            }

            public void processShowFail(Object error) {
                process.add("showFail");
            }

            public void processFinished() {
                process.add("finished");
            }

            public void processClosed() {
                process.add("closed");
            }
        };
    }
}
