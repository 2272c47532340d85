/*
 * Posts one hot-update statistics report. It carries the given status, the SDK version, the stored
 * patch version and the update ID from the last game-start response.
 */
package app.vsg3.com.vsgsdk.service;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.conf.VsgConf;
import app.vsg3.com.vsgsdk.http.VsgRequestTask;
import app.vsg3.com.vsgsdk.util.VsgSPManage;

import org.json.JSONException;
import org.json.JSONObject;

//SDK 热更新统计
public class VsgSdkUpdateService {
    /**
     * Status value 0; reportStart passes any other code through unchanged.
     */
    public static final int HOTFIX_STATUS_NOT_UPDATE = 0;

    public static void reportStart(int status) {
        JSONObject data = new JSONObject();
        try {
            data.put("game_id", VsgApp.gameID);
            data.put("sdk_version", VsgConf.SDK_VERSION);
            data.put("patch_version", VsgSPManage.getInstance().getPatchVersion());
            data.put("update_id", VsgApp.SDK_UPDATE_ID);
            data.put("status", status);
        } catch (JSONException ignored) {
        }
        VsgRequestTask.sendReport(VsgConf.VSG_HOTFIX_STATISTICS, data.toString(), null);
    }
}
