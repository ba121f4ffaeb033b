/*
 * toString builds a new JSON string from the map's current contents on each call, so later changes
 * to the stored map show up.
 */
package attribution;

import java.util.Map;

import org.json.JSONObject;

/**
 * Attribution values reported by an attribution SDK, sent to Unity as a JSON object.
 */
public final class AttributionData {
    public final Map<String, Object> values;

    public AttributionData(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
