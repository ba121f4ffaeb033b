/*
 * Helpers around one remote-config fetch. validateSettings checks and completes the settings.
 * buildParams assembles the request body from preset properties, analytics properties, the user's
 * ids and the template's custom parameters. parseResponse turns the HTTP result into a
 * FetchResponse status. Neither of the last two throws on bad JSON: buildParams logs and returns
 * what it has built, and parseResponse reports the failure as a status.
 */
package cn.thinkingdata.remoteconfig.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.core.network.TDNetResponse;
import cn.thinkingdata.core.preset.TDPresetModel;
import cn.thinkingdata.core.router.provider.IAnalyticsProvider;
import cn.thinkingdata.core.utils.ZipUtils;
import cn.thinkingdata.remoteconfig.TDRemoteConfigSettings;
import cn.thinkingdata.remoteconfig.core.TemplateConfig;
import cn.thinkingdata.remoteconfig.model.FetchResponse;

import handlers.AdCloseHandler;

import holders.ValueBundle;

import logging.Logger;

import services.ServiceLocator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils {
    /** Null when the app id or server is missing; otherwise fills in the default template code and mode. */
    public static TDRemoteConfigSettings validateSettings(TDRemoteConfigSettings settings) {
        if (settings == null || TextUtils.isEmpty(settings.appId) || TextUtils.isEmpty(settings.serverUrl)) {
            Logger.error("remote config needs an appId and a serverUrl");
            return null;
        }
        // settings is changed in place, so the caller's object also receives the defaults; an
        // empty templateCode becomes "default".
        if (TextUtils.isEmpty(settings.templateCode)) {
            settings.templateCode = "default";
        }
        if (settings.mode == null) {
            settings.mode = TDRemoteConfigSettings.TDRemoteConfigMode.NORMAL;
        }
        return settings;
    }

    /** The fetch body: app, template, last fetch time, saved local user id and the user's properties. */
    public static JSONObject buildParams(Context context, String appId, TemplateConfig config, ValueBundle bundle) {
        JSONObject params = new JSONObject();
        try {
            // Preset properties are loaded first, so analytics properties and the three ids put
            // later replace any preset key of the same name.
            JSONObject request = new JSONObject(TDPresetModel.getInstance(context).getPresetProperties());
            IAnalyticsProvider provider = ServiceLocator.getAnalyticsProvider();
            // Analytics properties are optional; without a provider, only preset properties and
            // the ids are sent.
            if (provider != null) {
                for (Map.Entry<String, Object> e : provider.getAnalyticsProperties(appId).entrySet()) {
                    request.put(e.getKey(), e.getValue());
                }
            }
            // bundle must be non-null. JSONObject.put with a null value removes the key, so a
            // missing id is left out of the request.
            request.put("#account_id", bundle.loginId);
            request.put("#distinct_id", bundle.distinctId);
            request.put("#client_user_id", bundle.clientUserId);
            params.put("appId", appId);
            if (config != null) {
                // loadLocal runs first, so last_fetch_time carries the stored fetch time even on
                // the first fetch after launch.
                config.loadLocal();
                synchronized (config.lock) {
                    // Custom parameters are read under the template lock, together with
                    // lastFetchTime.
                    JSONObject custom = ((TDRemoteConfigSettings) config.settings).getCustomFetchParams();
                    if (custom != null) {
                        AdCloseHandler.copyInto(custom, request);
                    }
                    params.put("last_fetch_time", config.lastFetchTime);
                }
                params.put("template_code", config.settings.templateCode);
            }
            // local_user_id is left out, rather than sent empty, when the bundle has no user id.
            if (!TextUtils.isEmpty(bundle.userId)) {
                params.put("local_user_id", bundle.userId);
            }
            // request_params is put last, so a JSONException earlier leaves the returned params
            // without it.
            params.put("request_params", request);
        } catch (JSONException e) {
            Logger.error("build remote config params failed: " + e.getMessage());
        }
        return params;
    }

    /**
     * Maps the HTTP result to a status: 0 with the body ({"code": 0, "data": gzip+Base64 JSON or a JSON object}),
     * the server's non-zero code, the HTTP status when it is not 2xx, -10001 when the server could not be reached,
     * -10002 when the answer could not be read.
     */
    public static FetchResponse parseResponse(TDNetResponse response, String appId) {
        FetchResponse result = new FetchResponse();
        // Checked before the range test, since -1 would otherwise be reported as an HTTP status.
        if (response.statusCode == -1) {
            result.status = -10001;
            result.reason = response.errorMsg;
            return result;
        }
        // For example, a 404 returns status 404 with the raw response text as the reason and a
        // null body.
        if (response.statusCode < 200 || response.statusCode >= 300) {
            result.status = response.statusCode;
            result.reason = response.responseData;
            return result;
        }
        try {
            JSONObject json = new JSONObject(response.responseData);
            // optInt gives 0 when "code" is missing, so readable JSON without a code counts as
            // success.
            result.status = json.optInt("code");
            result.reason = json.optString("msg");
            if (result.status == 0) {
                Object data = json.opt("data");
                // An object under "data" is used as it is. Anything else is turned into a string
                // and unzipped before parsing.
                result.body = data instanceof JSONObject ? (JSONObject) data : new JSONObject(ZipUtils.unGzip(String.valueOf(data)));
            }
        } catch (Exception e) {
            // Any exception, including non-JSON text or a failed unzip, replaces whatever status
            // and reason were set before it.
            result.status = -10002;
            result.reason = "unreadable config of " + appId + ": " + e.getMessage();
        }
        return result;
    }
}
