/*
 * Turns a strategy trigger result into a JSON message carrying task id, message type and content,
 * and forwards its string form through the push message sender.
 */
package prinora.remoteconfig;

import android.util.Log;

import cn.thinkingdata.strategy.core.result.TDStrategyResult;
import cn.thinkingdata.strategy.core.result.TDStrategyResultListener;

import com.zalnoren.service.ZalnoRenPushMessageToUnity;

import org.json.JSONException;
import org.json.JSONObject;

public final class TriggerResultListener implements TDStrategyResultListener {

    @Override
    public final void onTriggerResult(TDStrategyResult result) {
        // A null result is ignored and no message is sent.
        if (result == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("task_id", result.taskId);
            event.put("msg_type", result.channelMsgType);
            // Content is converted with toString, so it travels as text rather than nested JSON.
            event.put("content", result.content.toString());
            ZalnoRenPushMessageToUnity.SendPrinoRaPush(event.toString());
        } catch (JSONException ex) {
            // Only JSONException is caught here; the message is then not sent.
            Log.w("ZalnoRenPrinoRaRemoteConfig", "Build PrinoRa trigger json failed.", ex);
        }
    }
}
