/*
 * Holds SDK-wide session, device and update state as static fields shared by every caller, so a
 * value set in one place is seen everywhere until it is overwritten or the process ends. Promoter
 * and media are private and reached through accessors that substitute "lost" when unset, and an
 * app-monitor ID is derived on demand from the clock and uuid.
 */
package app.vsg3.com.vsgsdk.bean;

import app.vsg3.com.vsgsdk.util.VsgMD5;

public class VsgApp {
    public static String gameID;//游戏ID
    public static String appID;//应用ID
    public static String appKey;//应用密钥
    public static boolean isInit;

    public static boolean isDialogShowed; //个人信息保护指引是否还要显示

    public static String OPPO_SWITCH;
    public static String SDK_UPDATE_ID;
    public static String SDK_UPDATE_VERSION;
    public static boolean SDK_UPDATE_SWITCH;
    public static String SDK_UPDATE_MODEL;
    public static String SDK_UPDATE_BODY;
    public static String SDK_UPDATE_URL;
    public static String SDK_UPDATE_HASH;

    public static String SDK_APP_MONITOR_ID;
    public static String sChannel; //渠道设置不需要的参数
    public static String userUID;
    public static String userToken;
    public static String userName;
    public static String openUID;
    public static String gameVersion = ""; //版本号
    public static String sAppSecret;
    public static String imei;
    public static String imsi;
    public static String mac;
    public static String ip;
    public static String client_ip;
    public static String serial;
    public static String androidID;
    public static String uuid;
    public static String pixel; //像素
    public static String random_uuid;

    public static String oaid;//联盟
    public static String aaid;//联盟
    public static String vaid;//联盟

    public static final String account_type = "1"; //账号类型

    public static String thirdChannelID;

    public static String sGamePlayId;
    public static String sPromoter;
    private static String promoter;
    private static String media;

    public static int popPosition; //弹窗方向

    public static boolean doLogin;

    /**
     * Returns "lost" rather than null until setPromoter stores a non-null value; passing null to
     * the setter brings that fallback back.
     */
    public static String getPromoter() {
        return promoter == null ? "lost" : promoter;
    }

    public static void setPromoter(String promoter) {
        VsgApp.promoter = promoter;
    }

    public static String getMedia() {
        return media == null ? "lost" : media;
    }

    public static void setMedia(String media) {
        VsgApp.media = media;
    }

    /**
     * Concatenates the current epoch milliseconds with uuid and hashes the result via VsgMD5, so
     * calls in different milliseconds give different IDs; a null uuid is appended as the text
     * "null".
     */
    public static String getAppMonitorId() {
        return VsgMD5.md5(System.currentTimeMillis() + uuid);
    }
}
