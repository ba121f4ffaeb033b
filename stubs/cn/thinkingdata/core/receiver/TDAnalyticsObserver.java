// Stand-in for ThinkingData core: receives each tracked event (wire-shape JSON) from the analytics SDK.
package cn.thinkingdata.core.receiver;

import org.json.JSONObject;

public interface TDAnalyticsObserver {
    void onDataTrack(String appId, JSONObject event);
}
