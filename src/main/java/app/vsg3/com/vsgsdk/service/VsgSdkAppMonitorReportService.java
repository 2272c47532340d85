/*
 * Sends fire-and-forget monitor events through VsgRequestTask.sendReport, each tagged with an op
 * name. The public methods build an extra JSON object and hand it to send, which adds the shared
 * monitor_id, game_id, op and timestamp fields. setPayData must run before reportPay, which reads
 * the stored value.
 */
package app.vsg3.com.vsgsdk.service;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.conf.VsgConf;
import app.vsg3.com.vsgsdk.http.VsgRequestTask;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

//游戏监控上报，每次启动以 VsgApp.SDK_APP_MONITOR_ID 标识
public class VsgSdkAppMonitorReportService {

    /**
     * name() is sent as op, so renaming a constant changes the value sent.
     */
    public enum OpType {INIT, DESTROY, PAUSE, RESUME}

    private static String payData; //最近一次支付参数

    public static void report(OpType type) {
        send(type.name(), new JSONObject());
    }

    //启动上报
    public static void report() {
        send("START", new JSONObject());
    }

    public static void setPayData(String data) {
        payData = data;
    }

    public static void reportPay(boolean success) {
        JSONObject extra = new JSONObject();
        try {
            // A null payData removes the key under org.json's put rules, so the field is omitted
            // rather than sent as null.
            extra.put("pay_data", payData);
            extra.put("success", success);
        } catch (JSONException ignored) {
        }
        send("PAY", extra);
    }

    public static void reportAchievement(VsgAchievementModel model) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("uid", model.getOpenUID());
            extra.put("role_id", model.getRoleId());
            extra.put("role_name", model.getRoleName());
            extra.put("server_id", model.getServerID());
            extra.put("level", model.getLevel());
            extra.put("data_type", model.getDataType());
        } catch (JSONException ignored) {
        }
        send("ACHIEVEMENT", extra);
    }

    private static void send(String op, JSONObject data) {
        try {
            // Written after the caller's fields, so these keys overwrite any of the same name. The
            // timestamp here is a number of seconds, not a string.
            data.put("monitor_id", VsgApp.SDK_APP_MONITOR_ID);
            data.put("game_id", VsgApp.gameID);
            data.put("op", op);
            data.put("timestamp", VsgUtil.getTimeStamp());
        } catch (JSONException ignored) {
        }
        VsgLog.debug("monitor:" + op);
        // The null callback means no result reaches the caller.
        VsgRequestTask.sendReport(VsgConf.VSG_APP_MONITOR, data.toString(), null);
    }
}
