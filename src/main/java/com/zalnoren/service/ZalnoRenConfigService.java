/*
 * Loads a JSON config from an app asset and answers lookups from it. onCreate reads the asset
 * text, removes two characters, Base64-decodes the rest, skips the first eight decoded characters
 * and parses what remains into config. The Other and ParamKeyValue sections are pulled from config
 * on the first lookup and cached, so onCreate must run before any getter. Until config exists,
 * lookups fall back to defaults and the section fetch is retried on the next call. parseSuccess
 * and testIdx record how far the last load got, for findConfigErrorLog to report.
 */
package com.zalnoren.service;

import app.device.AssetReader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.zalnoren.util.debug.ZalnoRenDebug;

import java.nio.charset.StandardCharsets;

public class ZalnoRenConfigService {

    public JSONObject config;
    public JSONObject otherConfig;
    public JSONObject paramConfig;
    public int testIdx;
    public String configName;
    public boolean parseSuccess = false;

    public void findConfigErrorLog() {
        if(!parseSuccess) {
            ZalnoRenDebug.LogE("love_common",new Exception("read String From Asset error:" + configName + ", _testIdx = " + testIdx));
        }
    }

    public JSONObject getConfig() {
        return config;
    }

    /**
     * A missing section gives an empty string and a missing key gives null, and both end as false;
     * only a case-insensitive "true" gives true.
     */
    public boolean getOtherBool(String key) {
        setOtherConfig();
        String value = getOtherString(key);
        if (value != null)
            return Boolean.parseBoolean(value);
        return false;
    }

    public int getOtherInteger(String key) {
        setOtherConfig();
        if (otherConfig != null)
            return otherConfig.getIntValue(key);
        return 0;
    }

    public int getOtherStrToInt(String key) {
        String value = getOtherString(key);
        // A missing or empty value, as when there is no Other section, gives 0. A non-numeric
        // value throws NumberFormatException.
        if (!TextUtils.isEmpty(value))
            return Integer.parseInt(value);
        return 0;
    }

    public String getOtherString(String key) {
        setOtherConfig();
        if (otherConfig != null)
            return otherConfig.getString(key);
        return "";
    }

    /**
     * Returns the key itself when the entry is missing, so getParam("Title") with no such entry
     * gives "Title".
     */
    public String getParam(String key) {
        if (paramConfig == null) {
            if (config != null) {
                paramConfig = config.getJSONObject("ParamKeyValue");
            }
            else {
                ZalnoRenDebug.LogE("param object is null");
            }
        }
        if (paramConfig != null && paramConfig.containsKey(key)) {
            return paramConfig.getString(key);
        }
        ZalnoRenDebug.LogW("love_common",key, " is not found!");
        return key;
    }

    public void onCreate(Context context, String fileName) {
        parseSuccess = false;
        configName = fileName;
        try {
            double time = System.currentTimeMillis();
            String data = AssetReader.readAssetText(context,fileName);

            testIdx = 1;

            // Empty content is only logged; the substring calls below then throw, and the outer
            // catch logs the error.
            if (TextUtils.isEmpty(data)) {
                ZalnoRenDebug.LogE("love_common", new Exception("config json parse error content is empty"));
            }

            // drop the character at index 10 and the trailing character before decoding
            String head = data.substring(0, 10);
            // For a 20-character input, head keeps characters 0 to 9 and tail keeps 11 to 18,
            // giving 18 characters.
            String tail = data.substring(11, data.length() - 1);
            data = head + tail;
            String base64DecodeData = null;
            try {
                byte[] decoded;
                try {
                    decoded = Base64.decode(data.getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                    decoded = null;
                }
                // When decoding fails, decoded is null and this line throws into the catch below.
                // That leaves base64DecodeData null, so the parse that follows throws to the outer
                // catch.
                base64DecodeData = new String(decoded, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            config = JSON.parseObject(base64DecodeData.substring(8));
            ZalnoRenDebug.LogD("love_common","time=", String.valueOf(System.currentTimeMillis() - time));
            // Set only after a successful parse; testIdx moves from 1, after the read, to 2 here.
            parseSuccess = true;
            testIdx = 2;
        } catch (Exception e) {
            String message = com.android.billingclient.api.a_2.appendMessage(e, new StringBuilder("config json parse error:"));
            ZalnoRenDebug.LogE("love_common", new Exception(message));
        }

        if (config == null) {
            ZalnoRenDebug.LogE("love_common", new Exception("config json parse error is null"));
        }

    }

    public void setOtherConfig() {
        if (otherConfig == null) {
            if (config != null) {
                otherConfig = config.getJSONObject("Other");
            }
            else {
                ZalnoRenDebug.LogE("other object is null");
            }
        }
    }
}
