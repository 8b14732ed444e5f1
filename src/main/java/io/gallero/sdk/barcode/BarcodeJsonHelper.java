package io.gallero.sdk.barcode;

import io.gallero.sdk.common.ToJsonConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BarcodeJsonHelper {
    public static JSONObject toJsonObject(ToJsonConfiguration configuration, String typeName, String key, String type) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // Returns a new object holding the single entry key to type. A null key throws
        // JSONException.
        jSONObject.put(key, type);
        return jSONObject;
    }
}
