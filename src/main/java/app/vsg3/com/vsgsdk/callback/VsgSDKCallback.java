/*
 * Receives SDK results: onStart first, then onSuccess or onFailure with a JSON payload.
 */
package app.vsg3.com.vsgsdk.callback;

import org.json.JSONObject;

public abstract class VsgSDKCallback {
    public abstract void onStart();
    public abstract void onSuccess(JSONObject jsonObject);
    public abstract void onFailure(JSONObject jsonObject);
}
