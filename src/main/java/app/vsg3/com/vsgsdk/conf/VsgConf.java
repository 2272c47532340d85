/*
 * Central constants for the SDK: a version tag, endpoint URLs built by appending a path to one of
 * two base host strings, preference file and key names, and mutable logging and HTTP settings. The
 * URL fields are static final strings with constant initializers, so other classes that use them
 * take their values at compile time and need recompiling after a base host changes. The non-final
 * statics are shared process-wide and may be reassigned at runtime by any caller.
 */
package app.vsg3.com.vsgsdk.conf;

public class VsgConf {
    public static final String SDK_VERSION = "v2.1.2";
    public static final String VSG_SDK_PASSPORT = "http://passport.sdk-vendor.example";
    public static final String VSG_SDK_WWW = "http://www.sdk-vendor.example";
    public static final String HTTP_LOGIN = VSG_SDK_PASSPORT + "/sdk/member/login"; //普通登录
    public static final String SMS_LOGIN = VSG_SDK_PASSPORT + "/sdk/member/vlogin"; //手机登录
    public static final String ONE_KEY_LOGIN = VSG_SDK_PASSPORT + "/sdk/member/randreg";//一键注册
    public static final String HTTP_REGISTER = VSG_SDK_PASSPORT + "/sdk/member/reg";//账号注册
    public static final String HTTP_AUTO_LOGIN = VSG_SDK_PASSPORT + "/sdk/member/token";//自动登录
    public static final String HTTP_VERIFY_CODE = VSG_SDK_PASSPORT + "/sdk/member/code";//短信验证码
    /**
     * Ends with a trailing slash, unlike HTTP_LOGIN and its neighbours; the vifi, jump and notice
     * URLs end the same way.
     */
    public static final String HTTP_RESET_PASSWD = VSG_SDK_PASSPORT + "/sdk/member/forgetypwd/";//重置密码

    public static final String HTTP_VIFI_AUTO_LOGIN = VSG_SDK_PASSPORT + "/sdk/member/vifilogin/";
    /**
     * Uses its own host instead of either base constant, so it does not follow changes to
     * VSG_SDK_PASSPORT; the pay and clearance URLs below are built the same way.
     */
    public static final String HS_VIFI_INFO = "http://transit-partner.example/login/info";

    public static final String HTTP_PAY_X3 = "http://pay.sdk-vendor.example/sdkv2/pay/index";

    public static final String HTTP_JUMP = VSG_SDK_PASSPORT + "/sdkv2/member/jump/";
    public static final String HTTP_JUMP2 = VSG_SDK_PASSPORT + "/sdkv2/member/jump_third";
    public static final String HTTP_ACHIEVEMENT = VSG_SDK_PASSPORT + "/sdkv2/member/achievement"; //获取成就信息

    public static final String VSG_GAME_START = VSG_SDK_PASSPORT + "/sdkv2/member_stay/boot"; //游戏开始统计
    public static final String VSG_GAME_END = VSG_SDK_PASSPORT + "/sdkv2/member_stay/quit"; //游戏结束统计

    public static final String VSG_GAME_LOGIN = "";
    public static final String VSG_GAME_NOTICE = VSG_SDK_WWW + "/sdk/notice/"; //获取游戏公告
    public static final String VSG_GAME_CLEARANCE = "http://www.notice-partner.example/sdk/notice/close";
    public static final String VSG_HOTFIX_STATISTICS = VSG_SDK_PASSPORT + "/sdkv2/renewal_plan_log/index";

    public static final String VSG_ONLINE = VSG_SDK_PASSPORT + "/sdkv2/online/record";
    public static final String VSG_APP_MONITOR = VSG_SDK_PASSPORT + "/sdkv2/app_monitor/report"; //游戏监控上报
    public static final String VSG_NOTICE_CONFIG = VSG_SDK_WWW + "/sdk/notice/config"; //游戏内公告配置

    public static final String VSG_SDK_SP_LIST_ACCOUNT = "VSG_SDK_SHARE_PROFERENCE_LIST_ACCOUNT";
    public static final String VSG_SDK_SP_LOGIN_ACCOUNT = "VSG_SDK_SP_LOGIN_ACCOUNT";
    public static final String VSG_SDK_SP_LOGIN_TOKEN = "VSG_SDK_SP_LOGIN_TOKEN";
    /**
     * The value ends in an underscore, so it reads as a prefix to be joined with another string
     * rather than a complete key; OPEN_UID_CACHE_PREFIX has the same form.
     */
    public static final String VSG_SDK_SP_LIST_TOKEN = "VSG_UID_PAIR_";

    public static final String PREFERENCE_FILE_NAME = "VSG_CACHE_FILE";
    public static final String LOGIN_TOKEN = "VSG_LOGIN_TOKEN";
    public static final String OPEN_UID_CACHE_PREFIX = "VSG_OPEN_UID_CACHE_";

    /**
     * Defaults to false until assigned, as does writeLogFile.
     */
    public static boolean showLog;

    public static String LOG_TAG = "VSG_SDK"; // log 的统一的TAG

    public static String LOG_PATH = "/VSG_SDK/log/";
    public static int LOG_LEVEL = 4;
    public static boolean writeLogFile;

    /**
     * Evaluates to 60000; being non-final, a runtime change affects every later reader of the
     * field.
     */
    public static int MAX_HTTP_CONNECTION_TIME = 60 * 1000;

    public static int requestGet = 1;
}
