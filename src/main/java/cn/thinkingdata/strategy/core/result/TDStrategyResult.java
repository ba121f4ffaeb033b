/*
 * Carries one fired task to the listeners; the app, task and message type are fixed at creation,
 * and the content, push id and parameter objects are filled in afterwards.
 */
package cn.thinkingdata.strategy.core.result;

import org.json.JSONObject;

/** A fired strategy task: the resolved push content and parameters handed to the listeners. */
public class TDStrategyResult {
    public final String appId;
    public final String taskId;
    public final String channelMsgType;
    public JSONObject content;
    public String pushId;
    public JSONObject userParams;
    public JSONObject opsProperties;

    public TDStrategyResult(String appId, String taskId, String channelMsgType) {
        this.appId = appId;
        this.taskId = taskId;
        this.channelMsgType = channelMsgType;
    }
}
