// Stand-in for ThinkingData core: analytics identity and time, supplied by the analytics SDK.
package cn.thinkingdata.core.router.provider;

import android.util.Pair;

import java.util.Map;

public interface IAnalyticsProvider {
    Pair<Long, Boolean> getCurrentTimeStamp();

    Map<String, Object> getAnalyticsProperties(String appId);

    String getLoginId(String appId);

    String getDistinctId(String appId);
}
