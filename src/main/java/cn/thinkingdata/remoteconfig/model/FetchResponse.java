/*
 * Plain result holder filled by parseResponse; body is set only when status is 0.
 */
package cn.thinkingdata.remoteconfig.model;

import org.json.JSONObject;

/** A parsed fetch result (ConfigUtils.parseResponse): status 0 with the decoded body, or an error code and reason. */
public class FetchResponse {
    public int status;
    public JSONObject body;
    public String reason;
}
