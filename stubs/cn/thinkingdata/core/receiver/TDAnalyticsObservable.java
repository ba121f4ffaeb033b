// Stand-in for ThinkingData core: registry of analytics observers, notified on each tracked event.
package cn.thinkingdata.core.receiver;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TDAnalyticsObservable {
    private static final TDAnalyticsObservable INSTANCE = new TDAnalyticsObservable();
    public final List<TDAnalyticsObserver> observers = new CopyOnWriteArrayList<>();

    public static TDAnalyticsObservable getInstance() {
        return INSTANCE;
    }

    public void registerObserver(TDAnalyticsObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void notifyDataTrack(String appId, JSONObject event) {
        for (TDAnalyticsObserver o : observers) o.onDataTrack(appId, event);
    }
}
