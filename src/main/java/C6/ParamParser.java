/*
 * Turns a JSON object text into an ad parameter taken from ZalnoRenAdParam's pool, copying each
 * known key into the field of the same name. Keys it does not know are ignored, and text that is
 * not a JSON object yields null.
 */
package C6;

import com.zalnoren.ad.data.ZalnoRenAdParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads Unity's ad request JSON into a pooled ZalnoRenAdParam; the caller recycles it.
 */
public final class ParamParser {

    /** Null when the text is not a JSON object; the callers then try the general JSON reader. */
    public static ZalnoRenAdParam parse(String json) {
        JSONObject jo;
        try {
            jo = new JSONObject(json);
        } catch (JSONException e) {
            // This return comes before Create, so a parse failure takes no object from the pool.
            return null;
        }
        ZalnoRenAdParam param = ZalnoRenAdParam.Create();
        param.mType = jo.optInt("mType");
        // A missing key leaves the id null, while a missing number becomes 0 through optInt.
        param.mCpPlaceId = jo.optString("mCpPlaceId", null);
        param.mValue = jo.optInt("mValue");
        param.mRoundCount = jo.optInt("mRoundCount");
        param.mStage = jo.optInt("mStage");
        param.mHeight = jo.optInt("mHeight");
        param.mWidth = jo.optInt("mWidth");
        param.mPosX = jo.optInt("mPosX");
        param.mPosY = jo.optInt("mPosY");
        param.mAdCustomPlatform = jo.optString("mAdCustomPlatform", null);
        param.mGameCount = jo.optInt("mGameCount");
        param.mParamIdx = jo.optInt("mParamIdx");
        return param;
    }
}
