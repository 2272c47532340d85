/*
 * Keeps the fetched notice list in static state shared by all callers. getConfig replaces the list
 * on a successful fetch, and keeps the old list on failure or when data is missing. Until a fetch
 * succeeds the list is empty and both lookups call back nothing. The lookups scan the list
 * synchronously and may call back several times, once per matching notice.
 */
package app.vsg3.com.vsgsdk.service;

import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.conf.VsgConf;
import app.vsg3.com.vsgsdk.http.VsgClientParams;
import app.vsg3.com.vsgsdk.http.VsgHttp;
import app.vsg3.com.vsgsdk.util.VsgLog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏内公告：启动时取配置，充值成功（trigger "pay"）或角色到达等级（trigger "level"）时给出公告地址。
 * 等级公告每个角色只给一次。
 */
public class VsgAllNoticeService {

    public interface NoticeCallback {
        void onNotice(String url);
    }

    /**
     * Starts empty and is replaced as a whole, on the main thread, when a fetch succeeds.
     */
    private static JSONArray notices = new JSONArray();
    /**
     * Holds roleId|url keys for the life of the process and is never cleared.
     */
    private static final Set<String> shownToRole = new HashSet<>();

    public static void getConfig() {
        new VsgHttp().sendGet(VsgConf.VSG_NOTICE_CONFIG, VsgClientParams.getRequestParams(), VsgConf.requestGet, new VsgSDKCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray list = data.optJSONArray("data");
                if (list != null) {
                    notices = list;
                }
            }

            @Override
            public void onFailure(JSONObject data) {
                VsgLog.error("公告配置获取失败:" + data);
            }
        });
    }

    public static void getNoticeOnPay(NoticeCallback callback) {
        for (int i = 0; i < notices.length(); i++) {
            JSONObject notice = notices.optJSONObject(i);
            if ("pay".equals(notice.optString("trigger"))) {
                callback.onNotice(notice.optString("url"));
            }
        }
    }

    public static void getNoticeOnAchievement(String roleId, int level, NoticeCallback callback) {
        for (int i = 0; i < notices.length(); i++) {
            JSONObject notice = notices.optJSONObject(i);
            // add is evaluated last, so a key is recorded only for a matching notice. It returns
            // false for a key already present, which blocks a repeat; for example, role 7 reaching
            // level 10 twice gets the level-10 url only once.
            if ("level".equals(notice.optString("trigger")) && notice.optInt("level") == level
                    && shownToRole.add(roleId + "|" + notice.optString("url"))) {
                callback.onNotice(notice.optString("url"));
            }
        }
    }
}
