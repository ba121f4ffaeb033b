/*
 * Checks that a VAST source holds at least one Ad element. It then either processes the ad at once
 * or, in partial-load mode, hands the work to a TaskThread. A source with no Ad, or one that fails
 * to parse, ends in fail, which posts a MultiTaskRunnable to the main thread. The atomic flags let
 * threads share load and display state; processAd sets loadCompleted.
 */
package vast.core;

import android.content.Context;
import android.util.Xml;

import io.bidmachine.iab.vast.processor.VastAd;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;

import app.ads.bridge.EventBridge;
import errors.IabError;
import tracking.VastTracker;
import util.MainThreadDispatcher;
import vast.VastLoadRequest;
import vastmodel.LoadMode;

/** One VAST request: it reads the VAST document, processes the ad, and reports a failure to its listener. */
public class VastAdRequest extends VastLoadRequest {
    /** The source is not a VAST document, or it holds no ad. */
    public static final int ERROR_INVALID_VAST = 2;

    public final LoadMode loadMode;
    /**
     * AtomicBoolean, because the load and the display may run on different threads.
     */
    public final AtomicBoolean displayed = new AtomicBoolean();
    public final AtomicBoolean loadCompleted = new AtomicBoolean();
    public VastTracker tracker;
    public VastAd vastAd;

    public VastAdRequest(LoadMode loadMode) {
        this.loadMode = loadMode;
    }

    /** Runs on a ConfigLoadThread. A partial load processes the ad on a TaskThread, after display may start. */
    public void performLoad(Context context, String source, EventBridge listener) {
        // Counts Ad start tags; zero means failure whatever the cause.
        int ads = 0;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(source));
            // Skips any whitespace text before the root element.
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            // Only a root named VAST counts, and Ad tags at any depth inside it are counted:
            // <VAST><Ad/><Ad/></VAST> gives 2, while <Foo><Ad/></Foo> gives 0.
            if (event == XmlPullParser.START_TAG && "VAST".equals(parser.getName())) {
                for (; event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "Ad".equals(parser.getName())) {
                        ads++;
                    }
                }
            }
        } catch (Exception e) {
            // Malformed XML also counts as no ad, even if some Ad tags came before the error.
            ads = 0;
        }
        if (ads == 0) {
            fail(new IabError(ERROR_INVALID_VAST, "No VAST ad in the source"), listener);
            return;
        }
        // A fresh VastAd is made here; nothing from the counted tags is carried into it.
        vastAd = new VastAd();
        if (loadMode == LoadMode.PartialLoad) {
            new TaskThread(this, context).start();
        } else {
            // Full and stream loads process on this thread, so loadCompleted is set before
            // performLoad returns.
            processAd(context, vastAd, listener);
        }
    }

    public void processAd(Context context, VastAd ad, EventBridge listener) {
        vastAd = ad;
        loadCompleted.set(true);
    }

    /** The tracker and the listener hear of it on the main thread (MultiTaskRunnable 0). */
    public void fail(IabError error, EventBridge listener) {
        MainThreadDispatcher.post(new MultiTaskRunnable(this, error, listener, 0));
    }
}
