/*
 * Builds report payloads and posts them through VsgHttp.send. Each payload is turned into JSON (by
 * VsgJson for beans) and passed through VsgRsa.encryptByPublic. It is then sent as the data form
 * field, together with appID and a timestamp. gameStartReport also copies the update block of its
 * response into the VsgApp SDK_UPDATE_* fields, which VsgHttp.downLoadFile and VsgSdkUpdateService
 * later read.
 */
package app.vsg3.com.vsgsdk.http;

import android.os.Build;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.bean.VsgOnLine;
import app.vsg3.com.vsgsdk.bean.VsgTimeReport;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.conf.VsgConf;
import app.vsg3.com.vsgsdk.util.VsgJson;
import app.vsg3.com.vsgsdk.util.VsgRsa;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//统计上报：数据为 JSON，用公钥加密后提交
public class VsgRequestTask {

    //游戏启动上报，应答中带有 SDK 更新信息
    public static void gameStartReport(final VsgSDKCallback callback) {
        // callback must be non-null, because every wrapper method forwards to it, and onStart runs
        // at once on the calling thread.
        sendReport(VsgConf.VSG_GAME_START, VsgJson.jsonToString(timeReport()), new VsgSDKCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONObject update = data.optJSONObject("update");
                // The fields change only when the response has an update object; otherwise earlier
                // values stay. Missing keys give "" for the strings and false for switch.
                if (update != null) {
                    VsgApp.SDK_UPDATE_ID = update.optString("id");
                    VsgApp.SDK_UPDATE_VERSION = update.optString("version");
                    VsgApp.SDK_UPDATE_SWITCH = update.optBoolean("switch");
                    VsgApp.SDK_UPDATE_MODEL = update.optString("model");
                    VsgApp.SDK_UPDATE_BODY = update.optString("body");
                    VsgApp.SDK_UPDATE_URL = update.optString("url");
                    VsgApp.SDK_UPDATE_HASH = update.optString("hash");
                }
                // Forwarded after the fields are set, so the game's onSuccess already sees the new
                // update values.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(JSONObject data) {
                callback.onFailure(data);
            }
        });
    }

    //游戏结束上报
    public static void gameEndReport() {
        // The null callback means no result reaches anyone.
        sendReport(VsgConf.VSG_GAME_END, VsgJson.jsonToString(timeReport()), null);
    }

    //在线上报，应答中 offline 为 "1" 时该账号需下线
    public static void onLineReport(VsgSDKCallback callback) {
        VsgOnLine onLine = new VsgOnLine();
        onLine.game_id = VsgApp.gameID;
        onLine.uid = VsgApp.openUID;
        sendReport(VsgConf.VSG_ONLINE, VsgJson.jsonToString(onLine), callback);
    }

    public static void sendReport(String url, String json, VsgSDKCallback callback) {
        // Only appID and timestamp travel in clear; everything else goes only inside the encrypted
        // data field.
        List<VsgBasicNameValuePair> params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", Long.toString(VsgUtil.getTimeStamp())));
        params.add(new VsgBasicNameValuePair("data", VsgRsa.encryptByPublic(json)));
        new VsgHttp().send(url, params, callback);
    }

    private static VsgTimeReport timeReport() {
        // Fields left null in VsgApp are dropped by VsgJson rather than sent as null. timestamp is
        // a string of seconds, and device model, manufacturer and OS release come straight from
        // Build.
        VsgTimeReport report = new VsgTimeReport();
        report.gameid = VsgApp.gameID;
        report.uid = VsgApp.openUID;
        report.id = VsgApp.androidID;
        report.ip = VsgApp.ip;
        report.mac = VsgApp.mac;
        report.serial = VsgApp.serial;
        report.uuid = VsgApp.uuid;
        report.random_uuid = VsgApp.random_uuid;
        report.vsg_sdk_gs_info = VsgApp.getPromoter();
        report.promotion_data = VsgApp.getMedia();
        report.timestamp = Long.toString(VsgUtil.getTimeStamp());
        report.device_model = Build.MODEL;
        report.device_manufacturer = Build.MANUFACTURER;
        report.device_version = Build.VERSION.RELEASE;
        report.pixel = VsgApp.pixel;
        report.imei = VsgApp.imei;
        report.imsi = VsgApp.imsi;
        report.third_channel_id = VsgApp.thirdChannelID;
        report.oaid = VsgApp.oaid;
        report.aaid = VsgApp.aaid;
        report.vaid = VsgApp.vaid;
        return report;
    }
}
