/*
 * Connects a game to a channel SDK (VsgClientSDK) and adds this SDK's own server steps around it.
 * onCreate loads manifest meta-data into VsgApp, registers the listener fields with the channel
 * and starts it; the later lifecycle calls are passed straight through. login first queries a
 * clearance endpoint and only then calls channel login. A channel login success fetches a notice
 * and returns an RSA-encrypted payload to the game's loginCallback. pay either opens a real-name
 * page or hands the decrypted order to the channel, and achievement reports role data and starts a
 * once-a-minute online loop. All popup work goes through mHandler, which posts onto the UI thread
 * of the Activity stored in mContext.
 */
package app.vsg3.com.vsgsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKLogoutCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKSwitchAccountCallback;
import app.vsg3.com.vsgsdk.conf.VsgConf;
import app.vsg3.com.vsgsdk.http.VsgBasicNameValuePair;
import app.vsg3.com.vsgsdk.http.VsgClientParams;
import app.vsg3.com.vsgsdk.http.VsgHttp;
import app.vsg3.com.vsgsdk.http.VsgRequestTask;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;
import app.vsg3.com.vsgsdk.service.VsgAllNoticeService;
import app.vsg3.com.vsgsdk.service.VsgSdkAppMonitorReportService;
import app.vsg3.com.vsgsdk.util.VsgJson;
import app.vsg3.com.vsgsdk.util.VsgLog;
import app.vsg3.com.vsgsdk.util.VsgMD5;
import app.vsg3.com.vsgsdk.util.VsgPermissionManager;
import app.vsg3.com.vsgsdk.util.VsgRsa;
import app.vsg3.com.vsgsdk.util.VsgSPManage;
import app.vsg3.com.vsgsdk.util.VsgUtil;
import app.vsg3.com.vsgsdk.view.GameNoticeActivity;
import app.vsg3.com.vsgsdk.view.VsgNormalTipDialog;
import app.vsg3.com.vsgsdk.view.VsgPopupNotice2;
import app.vsg3.com.vsgsdk.view.VsgProtectDialog;

import com.torbezo.thdsdk.channel.VsgClientSDK;
import com.vsg3.thdsdk.base.OnVsgListener;
import com.vsg3.thdsdk.base.OnVsgLogoutListener;
import com.vsg3.thdsdk.base.OnVsgSwitchAccountListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the game-facing API and as the lifecycle forwarder; every lifecycle method except
 * onRequestPermissionsResult dereferences mVsgClientSDK without a check, so onCreate must run
 * before any of them.
 */
public class VsgSDK implements BaseVsgSDK, ActivityLifecycle {

    private String TAG = "VsgSDK";
    /**
     * Assigned in onCreate from the channel singleton; it stays null until then.
     */
    private VsgClientSDK mVsgClientSDK;

    /**
     * The Activity passed to onCreate; MyHandler and the permission dialog cast it back to
     * Activity, and pay uses it to start GameNoticeActivity.
     */
    private Context mContext;
    private boolean isExit;

    private PackageManager mPm;
    private ApplicationInfo mAppInfo;
    /**
     * Filled by the setters below; pay(String, VsgSDKCallback) also replaces payCallback on every
     * call, so the latest pay caller receives the channel's pay results.
     */
    private VsgSDKCallback loginCallback = null, exitCallback = null, payCallback = null;
    private VsgSDKLogoutCallback logoutCallback = null;
    private VsgSDKCallback realNameCallback = null;
    private VsgSDKSwitchAccountCallback switchAccountCallback = null;
    public static final int REQUEST_CODE_WEB_VIEW = 65000;

    public static final int RESULT_CODE_PAY_SUCCESS = 1030123614;
    public static final int RESULT_CODE_PAY_FAIL = 1041278574;
    /**
     * Message what codes for mHandler; handVsgMessage acts only on MSG_SERVER_CLOSE, MSG_CODE,
     * MSG_CONTACTS_CODE and MSG_PAY_NOTICE.
     */
    private static final int MSG_SERVER_CLOSE = 3;
    private static final int MSG_NOTICE_CODE = 4;
    /**
     * Delay in milliseconds (3000 = 3 s) before a server-close or login notice is shown.
     */
    private static final long DURATION = 3000;
    /**
     * Bundle key under which notice HTML travels from the network callbacks to handVsgMessage.
     */
    public static final String HTML = "HTML";
    private static final int MSG_CODE = 1;
    private static final int MSG_CODE_END = 2;
    private static final int MSG_CONTACTS_CODE = 5;
    /**
     * Static; cleared when a notice with result 0 or a "-6" clearance is shown, and set from the
     * "endhtml" field for notice results 1 and 2.
     */
    private static String endHtml= "";
    private static final int MSG_PAY_NOTICE = 1234567890;

    /**
     * Set to true only in pay's real-name branch and not cleared anywhere in this class.
     */
    public boolean isShowFullWebView = false;

    /**
     * Created in onCreate and shared by the server-close, login, pay and achievement notices.
     */
    private VsgPopupNotice2 mX3PopupNotice; //游戏关服提示
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the first
     * getInstance call needs a thread that has one. MyHandler then moves each message onto the
     * Activity's UI thread anyway.
     */
    private final Handler mHandler = new MyHandler(this);
    /**
     * Static and never assigned in this class; the getters replace null with "lost".
     */
    private static String mPromoter, mVsgMedia;

    private ComponentName appAlias, currentApp;
    /**
     * Filled by pay from the decrypted payload; token is read only when is_real_name is "1".
     */
    private String token, isRealName;  //返回的支付参数,主要包括支付的token

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile VsgSDK sInst;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static VsgSDK getInstance() {
        if (sInst == null) {
            synchronized (VsgSDK.class) {
                if (sInst == null) {
                    sInst = new VsgSDK();
                }
            }
        }
        return sInst;
    }

    /**
     * Called from onCreate to collect device information; the dialog object is built only so that
     * its initPhoneInfo can be called.
     */
    public void initPhoneInfo(Activity activity) {
        new VsgProtectDialog(activity, null).initPhoneInfo();
    }

    /**
     * The bar methods have empty bodies, so the many calls to them from lifecycle, login, pay and
     * listener code have no effect.
     */
    public void showHalfBar() {
    }

    public void hideHalfBar() {
    }

    public void showBar() {
    }

    public void hideBar() {
    }

    public void clickBar() {
    }

    /**
     * Runs on the UI thread through MyHandler. Message codes without a case are ignored.
     */
    public void handVsgMessage(Message msg) {
        switch (msg.what) {
            case MSG_SERVER_CLOSE:
                // Needs mX3PopupNotice from onCreate. String.valueOf turns a missing HTML entry
                // into the text "null" rather than failing.
                mX3PopupNotice.setData(VsgPopupNotice2.NoticeType.SERVER_CLOSE, String.valueOf(msg.getData().get(HTML)));
                break;
            case MSG_CODE:
                mX3PopupNotice.setData(VsgPopupNotice2.NoticeType.LOGIN_SUCCESS, String.valueOf(msg.getData().get(HTML)));
                break;
            case MSG_CONTACTS_CODE:
                // Needs msg.obj to be non-null, and needs mContext to be an Activity for its
                // fragment manager.
                new VsgNormalTipDialog().show("权限提示", msg.obj.toString(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new VsgSDKCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                    }

                                    @Override
                                    public void onFailure(JSONObject jsonObject) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                };
                            }
                        },
                        (dialog, which) -> {

                        }, ((Activity) mContext).getFragmentManager());
                break;
            // Sent by the pay listener 1000 ms after a successful payment; fetches the pay notice
            // and shows it as a DEFAULT popup with its parsed jump parameters.
            case MSG_PAY_NOTICE: //游戏内充值成功后的公告
                VsgAllNoticeService.getNoticeOnPay(new VsgAllNoticeService.NoticeCallback() {
                    @Override
                    public void onNotice(String message) {
                       mX3PopupNotice.show(VsgPopupNotice2.NoticeType.DEFAULT, VsgPopupNotice2.getJumpURLParams(message));
                    }
                });
                break;
        }
    }

    //Handler 跳转android界面使用
    private static class MyHandler extends Handler {
        private WeakReference<VsgSDK> vsgSDKWeakReference;

        public MyHandler(VsgSDK vsgSDK) {
            vsgSDKWeakReference = new WeakReference<>(vsgSDK);
        }

        @Override
        public void handleMessage(final Message msg) {
            // The reference is checked here and again inside the Runnable, because runOnUiThread
            // may run it later, once the current UI work ends.
            VsgSDK instance = vsgSDKWeakReference.get();
            if (instance != null) {
                ((Activity) instance.mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VsgSDK instance = vsgSDKWeakReference.get();
                        if (instance != null) {
                            instance.handVsgMessage(msg);
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No null check, unlike onRequestPermissionsResult; a result arriving before onCreate
        // would throw.
        mVsgClientSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mVsgClientSDK != null) {
            mVsgClientSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(final Activity context) {
        // Without a game version, "0" is stored and later sent as "gv" in the login payload.
        onCreate(context, "0");
    }

    //渠道提供的SDK注册
    @Override
    public void onCreate(final Activity context, String gameVersion) {
        Log.e(TAG, "onCreate");
        mVsgClientSDK = VsgClientSDK.getInstance();
        VsgApp.gameVersion = gameVersion;
        try {
            // String.valueOf turns a missing meta-data key into "null" rather than failing. If the
            // package is not found, the error is only printed and the VsgApp fields keep their
            // earlier values.
            mAppInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            VsgApp.thirdChannelID = String.valueOf(mAppInfo.metaData.get("THIRD_CHANNEL_APP_ID"));
            VsgApp.appID = String.valueOf(mAppInfo.metaData.get("Vsg_appID"));
            VsgApp.appKey = String.valueOf(mAppInfo.metaData.get("Vsg_appKey"));
            VsgApp.gameID = String.valueOf(mAppInfo.metaData.get("Vsg_gameID"));
            VsgApp.sAppSecret = String.valueOf(mAppInfo.metaData.get("Vsg_TALKINGDATAKEY"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //渠道需要在onCreate监听这些回调
        mVsgClientSDK.setOnVsgExitListener(exitListener);
        mVsgClientSDK.setOnVsgLoginListener(mOnVsgLoginListener);
        mVsgClientSDK.setOnVsgPayListener(mOnVsgPayListener);
        mVsgClientSDK.setOnLogoutListener(mLogoutListener);
        mVsgClientSDK.setOnSwitchAccountListener(mSwitchAccountListener);
        hideBar();
        // Set before the popup is built and before any handler message could cast it.
        this.mContext = context;
        mX3PopupNotice = new VsgPopupNotice2(context);
        VsgSPManage.getInstance().init(context);
        initPhoneInfo(context);
        // Set before channel init; doCheckGameClearance reads it to choose between logging in at
        // once and deferring through VsgApp.doLogin.
        VsgApp.isInit = true;
        VsgClientSDK.getInstance().init(context);
        VsgClientSDK.getInstance().onCreate();
        // Replays a login that the clearance check deferred because it finished before
        // initialisation.
        if(VsgApp.doLogin){
            VsgClientSDK.getInstance().login();
        }
        VsgSdkAppMonitorReportService.report(VsgSdkAppMonitorReportService.OpType.INIT);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Removes pending onlineTask runs before the channel is destroyed, which stops the
        // minute-by-minute online reports.
        VsgRequestTask.gameEndReport();//游戏结束上报
        onLineHandler.removeCallbacks(onlineTask);
        mVsgClientSDK.onDestroy(activity);
        VsgSdkAppMonitorReportService.report(VsgSdkAppMonitorReportService.OpType.DESTROY);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mVsgClientSDK.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        // Pause and resume also send PAUSE and RESUME to the monitor service.
        Log.e(TAG, "onPause");
        mVsgClientSDK.onPause(activity);
        hideBar();
        VsgSdkAppMonitorReportService.report(VsgSdkAppMonitorReportService.OpType.PAUSE);

    }

    @Override
    public void onRestart(Activity activity) {
        Log.e(TAG, "onRestart");
        mVsgClientSDK.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.e(TAG, "onResume");
        mVsgClientSDK.onResume(activity);
        showBar();
        VsgSdkAppMonitorReportService.report(VsgSdkAppMonitorReportService.OpType.RESUME);
    }

    @Override
    public void onStart(Activity activity) {
        mVsgClientSDK.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mVsgClientSDK.onStop(activity);
    }

    @Override
    public void login() {
        // When canLogin is false, login returns without any callback, so the game gets neither
        // success nor failure.
        if (!VsgPermissionManager.canLogin()) {
            return;
        }
        // Only the clearance check leads on to the channel login.
        doCheckGameClearance();
    }

    //渠道提供的SDK的切换账号
    public void login(boolean flag) {
        hideBar();
        // With true, it asks the channel to log out; with false, it only calls the empty hideBar.
        if (flag) {
            mVsgClientSDK.logout();
            return;
        }
    }

    //获取服务器数据
    private boolean doCheckGameClearance() {
        new VsgHttp().sendGet("http://www.noticecenter.example/sdk/notice/close", VsgClientParams.getRequestParams(), VsgConf.requestGet, new VsgSDKCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The response carries a JSON string in "content", which is parsed again to
                    // reach "result" and "data".
                    String content = data.getString("content");
                    JSONObject answer = new JSONObject(content);
                    String result = answer.getString("result");
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    Log.d(TAG, "result===>>>"+result);
                    // "-6" means closed: the server-close HTML is shown after DURATION and login
                    // is not started. For example, content {"result":"-6","data":{"html":"..."}}
                    // produces a MSG_SERVER_CLOSE popup 3 s later.
                    switch (result) {
                        case "-6":
                            bundle.putString(HTML, new JSONObject(answer.get("data").toString()).get("html").toString());
                            msg.what = MSG_SERVER_CLOSE;
                            msg.setData(bundle);
                            mHandler.sendMessageDelayed(msg, DURATION);
                            endHtml = "";
                            break;
                        default:

                            // Any result other than "-6" goes on to login. "data" must still parse
                            // as an object, or the JSONException path reports failure.
                            JSONObject jsonObject = new JSONObject(answer.get("data").toString());
                            if (jsonObject.has("ip")) {
                                VsgApp.client_ip = jsonObject.get("ip").toString();
                            }
                            Log.e("isInit",VsgApp.isInit+"");
                            /**
                             * 初始化成功后走登录，如果没初始化，把doLogin设置为true;成功后再走login;
                             */
                            if(VsgApp.isInit){
                                mVsgClientSDK.login();
                            }else{
                                VsgApp.doLogin = true;
                            }
                        break;
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    Map<String, Object> error = new HashMap<>();
                    error.put("error_tips", "游戏准入数据解析错误:" + jsonException);
                    // Parse errors reuse onFailure, so the game sees them as a login failure with
                    // result -100.
                    onFailure(new JSONObject(error));
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                Log.e(TAG, "asd");
                Bundle bundle = new Bundle();
                bundle.putString("error_tips", jsonObject.optString("error_tips"));
                // Clearance failures go to the login listener, which passes result -100 and the
                // error_tips text to loginCallback.
                mOnVsgLoginListener.onError(bundle);
            }

            @Override
            public void onStart() {

            }
        });
        return true;
    }

    //游戏方直接调用
    public void pay(String data) {
        // Reuses whatever payCallback was set before; it may be null.
        pay(data, payCallback);
    }

    //游戏方直接调用
    @Override
    public void pay(String data, final VsgSDKCallback vsgSDKCallback) {
        hideBar();
        Log.d(TAG, "paydata from server:" + data);
        // Stored before decryption, so every failure below reaches the same callback.
        payCallback = vsgSDKCallback;
        String payData = VsgRsa.decryptByPublic(data);
        Log.d(TAG, "返回的支付参数pay");

        // decryptByPublic failing to return text ends the payment with an error_tips failure;
        // concatenating null gives text ending in "null".
        if (payData == null||payData.equals("")) {
            Map<String, Object> options = new HashMap<>();
            options.put("error_tips", "服务器返回支付参数错误" + payData);
            if (payCallback != null) payCallback.onFailure(new JSONObject(options));
        } else {

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(payData);
                // The assignment inside the condition always stores is_real_name, and token is
                // read only when it is "1". A missing is_real_name key throws and fails the whole
                // payment.
                if ("1".equals(isRealName = jsonObject.getString("is_real_name"))) {
                    token = jsonObject.getString("token");
                }
            } catch (JSONException e) {
                Map<String, Object> error = new HashMap<>();
                error.put("error_tips", "支付请求解析错误:" + e.toString());
                if (payCallback != null) payCallback.onFailure(new JSONObject(error));
                return;
            }

            //拿到服务器返回的payBundle进行解析传递到渠道包的PAYBUNDLE
            Bundle payBundle = new Bundle();
            // Copies every top-level key as a string; Android's getString gives non-string values
            // in text form, so a numeric amount such as 6 arrives as "6".
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (null != key && !"".equals(key)) {
                    try {
                        payBundle.putString(key, jsonObject.getString(key));
                    } catch (JSONException ignored) {
                    }
                }
            }
            VsgApp.openUID = payBundle.getString("openUID");
            VsgSdkAppMonitorReportService.setPayData(payData);

            // The real-name branch does not call the channel pay. It opens GameNoticeActivity on a
            // passport URL whose encrypted data holds the token and the pay page as jump_url.
            if ("1".equals(isRealName)) {       //服务端传递要补充实名
                isShowFullWebView = true;
                //需要显示补充实名界面
                Intent intent = new Intent(mContext, GameNoticeActivity.class);
                String timestamp = Long.toString(VsgUtil.getTimeStamp());//时间戳
                //跳转支付页面
                String jumpUrl = "http://pay.gamehub.example/sdkv2/pay/index?gid=" + VsgApp.gameID + "&openuid=" + payBundle.getString("openUID") + "&third_channel_id=" + VsgApp.thirdChannelID + "&game_trade_no=" + payBundle.getString("game_trade_no");
                String data2 = "{\"token\":\"" + token + "\",\"jump_url\":\"" + jumpUrl + "\"}";
                // The {token, jump_url} JSON is RSA-encrypted and then URL-encoded, so the
                // ciphertext travels as a single query value.
                data2 = VsgRsa.encryptByPublic(data2);
                try {//URLEncoder.encode 将特殊字符进行转义
                    data2 = URLEncoder.encode(data2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String realNameURL = "http://passport.gamehub.example/sdkv2/member/jump/?appID=" + VsgApp.appID + "&timestamp=" + timestamp + "&data=" + data2; //跳转实名页面
                Bundle bundle = new Bundle();
                bundle.putString("url", realNameURL);
                bundle.putString("tag", "toRealName");
                intent.putExtras(bundle);
                // mContext is an Activity, so startActivity needs no new-task flag.
                mContext.startActivity(intent);
            } else {
                // The channel reports the outcome through mOnVsgPayListener.
                mVsgClientSDK.pay(payBundle);
                payCallback = vsgSDKCallback;
            }
        }
    }

    //游戏方直接调用
    @Override
    public void exitApp() {
        hideBar();
        // The channel's answer arrives through exitListener and is passed on to exitCallback.
        mVsgClientSDK.exitApp();

    }

    //游戏方直接调用
    //roleCTime、roleLevelMTime 需要10位的时间戳，超过10位时进行截取
    @Override
    public void achievement(final VsgAchievementModel achievementModel) {
        VsgApp.openUID = achievementModel.getOpenUID();
        // Each call with dataType 1 posts another immediate run of onlineTask; onDestroy removes
        // all pending runs.
        if (achievementModel.getDataType() == 1) {
            //dataType=1,代表是登录上报，每隔一分钟上报一次在线状态
            onLineHandler.post(onlineTask);
        }
        Bundle bundle = new Bundle();
        String roleId = achievementModel.getRoleId();
        String roleName = achievementModel.getRoleName();
        String serverID = achievementModel.getServerID();
        String serverName = achievementModel.getServerName();
        String roleCTime = achievementModel.getRoleCTime();
        String openUID = achievementModel.getOpenUID();
        String roleLevelMTime = achievementModel.getRoleLevelMTime();
        String game_area = achievementModel.getGame_area();
        String vipLev = achievementModel.getVipLev();
        String power = achievementModel.getPower();
        String gold = achievementModel.getGold();
        int roleLevel = achievementModel.getLevel();
        int dataType = achievementModel.getDataType();
        // Values of 10 or more digits are cut to 10; for example, "1234567890123" becomes
        // "1234567890". Empty or shorter values become the current epoch seconds from
        // System.currentTimeMillis() / 1000.
        if (!TextUtils.isEmpty(roleCTime) && roleCTime.length() >= 10) {
            if (roleCTime.length() > 10)
                roleCTime = roleCTime.substring(0, 10);
        } else {
            roleCTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
        if (!TextUtils.isEmpty(roleLevelMTime) && roleLevelMTime.length() >= 10) {
            if (roleLevelMTime.length() > 10)
                roleLevelMTime = roleLevelMTime.substring(0, 10);
        } else {
            roleLevelMTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
        bundle.putString("openUID", openUID);
        bundle.putString("roleId", roleId);
        bundle.putString("roleName", roleName);
        bundle.putString("level", String.valueOf(roleLevel));
        bundle.putString("serverName", serverName);
        bundle.putString("serverID", serverID);
        bundle.putString("roleCTime", roleCTime);
        bundle.putString("roleLevelMTime", roleLevelMTime);
        bundle.putString("dataType", String.valueOf(dataType));
        bundle.putString("game_area",game_area);
        bundle.putString("vipLev",vipLev);
        bundle.putString("power",power);
        bundle.putString("gold",gold );
        bundle.putString("oppoCommunity",VsgApp.OPPO_SWITCH);

        // The channel gets the role bundle first; this SDK's own server report follows.
        mVsgClientSDK.achievement(bundle);
        // Epoch value shared by the encrypted payload and the plain timestamp parameter.
        String timestamp = Long.toString(VsgUtil.getTimeStamp());//时间戳
        VsgAchievement achievement = new VsgAchievement();
        achievement.uid = achievementModel.getOpenUID();
        // userName is filled with the openUID as well, not with a display name.
        achievement.userName = achievementModel.getOpenUID();
        achievement.roleID = roleId;
        achievement.roleName = roleName;
        achievement.gameID = VsgApp.gameID;
        achievement.serverID = serverID;
        achievement.serverName = serverName;
        achievement.roleLevel = roleLevel + "";
        achievement.timestamp = timestamp;
        achievement.roleCTime = roleCTime;
        achievement.roleLevelMTime = roleLevelMTime;
        achievement.dataType = dataType + "";
        achievement.vsg_sdk_gs_info = VsgApp.getPromoter();
        achievement.promotion_data = VsgApp.getMedia();
        achievement.third_channel_id = VsgApp.thirdChannelID;
        // Only appID and timestamp go in the clear; the whole role record travels RSA-encrypted in
        // "data".
        String result = VsgJson.jsonToString(achievement);
        List params = new ArrayList<>();
        params.add(new VsgBasicNameValuePair("appID", VsgApp.appID));
        params.add(new VsgBasicNameValuePair("timestamp", timestamp));
        params.add(new VsgBasicNameValuePair("data", VsgRsa.encryptByPublic(result)));

        String achievementUrl = "http://passport.gamehub.example/sdkv2/member/achievement"; //游戏在线，等级，服务器上传地址
        new VsgHttp().send(achievementUrl, params, new VsgSDKCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    // A reply without "result" keeps -1 and is logged as a data error together
                    // with the request params.
                    int code = -1;
                    try {
                        code = data.getInt("result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code == 0) {
                        VsgLog.info("成就数据发送成功" + data);
                    } else {
                        VsgLog.error("统计数据请求-数据错误, code:" + code + " | 数据:" + params.toString());
                    }
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                VsgLog.error("统计数据发送失败:" + jsonObject.toString());
            }

            @Override
            public void onStart() {
                VsgLog.info("开始提交成就数据");
            }
        });
        VsgApp.openUID = openUID;
        VsgSdkAppMonitorReportService.reportAchievement(achievementModel);//向游戏监控服务器上报

        // Asks for a notice for this role and level and shows it as a DEFAULT popup if one
        // arrives.
        VsgAllNoticeService.getNoticeOnAchievement(achievementModel.getRoleId(), achievementModel.getLevel(), new VsgAllNoticeService.NoticeCallback() {
            @Override
            public void onNotice(String message) {
                mX3PopupNotice.show(VsgPopupNotice2.NoticeType.DEFAULT, VsgPopupNotice2.getJumpURLParams(message));
            }
        });

    }

    @SuppressWarnings("unused")
    private class VsgAchievement {
        public String uid;            //用户编号
        public String userName;     //用户昵称
        public String roleID;            //角色编号
        public String roleName;        //角色名
        public String gameID;        //游戏编号
        public String serverID;        //角色所在服务器编号
        public String serverName;    //角色所在服务器名字
        public String roleLevel;    //角色等级
        public String timestamp;    //时间戳
        public String third_channel_id;
        public String roleCTime;    //角色创建时间
        public String roleLevelMTime;   //角色等级更新时间
        public String dataType;    //数据类型【1:登录】
        public String vsg_sdk_gs_info;
        public String promotion_data;
    }

    public VsgSDKCallback getExitCallback() {
        // Throws NullPointerException with this message when setExitAppCallback was never called.
        return Objects.requireNonNull(exitCallback, "VsgSDK ExitCallback is NULL");
    }

    public VsgSDKCallback getPayCallback() {
        return Objects.requireNonNull(payCallback, "VsgSDK PayCallback is NULL");
    }

    public String getVsgMedia() {
        // Caches "lost" into the static field on the first call when nothing was set.
        if (mVsgMedia == null) {
            mVsgMedia = "lost";
        }
        return mVsgMedia;
    }

    public String getVsgPromoter() {
        if (mPromoter == null) {
            mPromoter = "lost";
        }
        return mPromoter;

    }

    public void setPopPosition(int position) {
        // Stored globally in VsgApp rather than on this instance.
        VsgApp.popPosition = position;
    }

    public void setRealNameCallback(VsgSDKCallback realNameCallback) {
        this.realNameCallback = realNameCallback;
    }

    public void setLoginCallback(VsgSDKCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setLogoutCallBack(VsgSDKLogoutCallback logoutCallBack) {
        this.logoutCallback = logoutCallBack;
    }

    public void setPayCallback(VsgSDKCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void setSwitchAccountCallback(VsgSDKSwitchAccountCallback switchAccountCallback) {
        this.switchAccountCallback = switchAccountCallback;
    }

    public void setExitAppCallback(VsgSDKCallback exitAppCallback) {
        this.exitCallback = exitAppCallback;
    }


    /**
     * Called by the channel after its login. onSuccess starts the notice request asynchronously
     * but calls loginCallback synchronously, so the game gets its login result before any notice
     * arrives; loginCallback must have been set.
     */
    OnVsgListener mOnVsgLoginListener = new OnVsgListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Bundle bundle) {
            VsgApp.userName = "";
            showBar();
            String url = "http://www.gamehub.example/sdk/notice/";
            new VsgHttp().send(url, VsgClientParams.getNoticeParams(), new VsgSDKCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        String content = jsonObject.getString("content");
                        JSONObject notice = new JSONObject(content);
                        int res = notice.getInt("result");
                        VsgLog.debug("VsgSDK", "===========notice onSuccess: " + notice);
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        // Result 0 shows the html notice and clears endHtml, 1 only stores
                        // endhtml, 2 does both, and any other value is ignored.
                        switch (res) {
                            case 0:
                                bundle.putString(HTML, new JSONObject(notice.get("data").toString()).get("html").toString());
                                msg.what = MSG_CODE;
                                msg.setData(bundle);
                                mHandler.sendMessageDelayed(msg, DURATION);
                                endHtml = "";
                                break;
                            case 1:
                                endHtml = new JSONObject(notice.get("data").toString()).get("endhtml").toString();
                                break;
                            case 2:
                                bundle.putString(HTML, new JSONObject(notice.get("data").toString()).get("html").toString());
                                msg.what = MSG_CODE;
                                msg.setData(bundle);
                                mHandler.sendMessageDelayed(msg, DURATION);
                                endHtml = new JSONObject(notice.get("data").toString()).get("endhtml").toString();
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        VsgLog.error("登陆请求解析错误:" + e.toString());
                    }
                }

                @Override
                public void onFailure(JSONObject jsonObject) {
                    VsgLog.error("网络请求错误:" + jsonObject);
                }

                @Override
                public void onStart() {

                }
            });

            Map<String, Object> resultMap = new HashMap<>();
            String timestamp = Long.toString(VsgUtil.getTimeStamp());//时间戳
            resultMap.put("accessToken", bundle.getString("accessToken"));
            // The channel openUID is MD5-hashed here and again for userId, so the game only ever
            // sees the hash.
            resultMap.put("openUID", VsgMD5.md5(bundle.getString("openUID")));
            resultMap.put("name", bundle.getString("name"));
            resultMap.put("timestamp", timestamp);//时间戳
            resultMap.put("gameID", VsgApp.gameID);
            resultMap.put("third_channel_id", VsgApp.thirdChannelID);
            resultMap.put("mac", VsgApp.mac); //mac
            resultMap.put("serial", VsgApp.serial); //手机序列号
            resultMap.put("ip", VsgApp.ip);//ip
            resultMap.put("uuid", VsgApp.uuid);
            resultMap.put("gv", VsgApp.gameVersion);//游戏版本
            resultMap.put("client_ip", VsgApp.client_ip);
            resultMap.put("imei", VsgApp.imei);//imei
            resultMap.put("imsi", VsgApp.imsi);//imsi
            resultMap.put("vsg_sdk_gs_info", VsgApp.getPromoter());
            resultMap.put("promotion_data", VsgApp.getMedia());
            resultMap.put("oaid", VsgApp.oaid);//广告投放设备标识
            resultMap.put("vaid", VsgApp.vaid);//广告投放设备标识
            resultMap.put("aaid", VsgApp.aaid);//广告投放设备标识
            resultMap.put("random_uuid", VsgSPManage.getInstance().getUUID());
            resultMap.put("device_version", Build.VERSION.RELEASE);//安卓系统的版本
            resultMap.put("device_manufacturer", Build.MANUFACTURER);//手机的品牌
            resultMap.put("device_model", Build.MODEL);//手机的型号
            resultMap.put("pixel", VsgApp.pixel); //分辨率
            String sv = VsgSPManage.getInstance().getPatchVersion();   //补丁信息-热更新
            // Uses the stored patch version when it is not empty, and otherwise
            // VsgConf.SDK_VERSION; getPatchVersion must not return null.
            resultMap.put("sv", sv.equals("") ? VsgConf.SDK_VERSION : sv);
            resultMap.put("channel", bundle.getString("channel"));
            resultMap.put("version", bundle.getString("version"));
            resultMap.put("username", bundle.getString("username"));
            resultMap.put("logintime", bundle.getString("logintime"));
            resultMap.put("session", bundle.getString("session"));
            resultMap.put("sign", bundle.getString("sign"));
            resultMap.put("adId", bundle.getString("adId"));
            resultMap.put("pushId", bundle.getString("pushId"));
            resultMap.put("game_uid", bundle.getString("game_uid"));
            String data = new JSONObject(resultMap).toString();//此时data数据格式为json格式

            Log.d(TAG, "mOnVsgLoginListener onSuccess");
            // The whole device and account map is RSA-encrypted; only gameID, the hashed userId,
            // username, result 0 and msg stay readable for the game.
            data = VsgRsa.encryptByPublic(data);
            Log.d(TAG, "mOnVsgLoginListener onSuccess encrypt: data" + data);
            Map<String, Object> map = new HashMap<>();
            map.put("data", data);
            map.put("gameID", VsgApp.gameID);
            map.put("userId", VsgMD5.md5(bundle.getString("openUID")));
            map.put("username", bundle.getString("username"));
            map.put("result", 0);
            map.put("msg", "登陆成功");
            loginCallback.onSuccess(new JSONObject(map));
        }

        @Override
        public void onError(Bundle bundle) {
            // Result -100 is shared by channel login errors and clearance-check failures.
            Map<String, Object> map = new HashMap<>();
            map.put("msg", bundle.getString("error_tips"));
            map.put("result", -100);
            loginCallback.onFailure(new JSONObject(map));
        }
    };
    /**
     * Bound to the constructing thread's Looper; it schedules onlineTask.
     */
    private Handler onLineHandler = new Handler();
    /**
     * Reports online status. When the reply has offline "1", it stops rescheduling and calls
     * switchAccountCallback if one is set. Any other value, or a failed request, schedules the
     * next run in 60000 ms, that is one minute. A reply without "offline" throws inside the try,
     * so nothing is rescheduled and the loop ends.
     */
    private Runnable onlineTask = new Runnable() {
        @Override
        public void run() {
            VsgRequestTask.onLineReport(new VsgSDKCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("offline").equals("1")) {
                            if (VsgSDK.this.switchAccountCallback != null) {
                                VsgSDK.this.switchAccountCallback.switchAccount();
                            }
                        } else {
                            onLineHandler.postDelayed(onlineTask, 60000);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(JSONObject jsonObject) {
                    onLineHandler.postDelayed(onlineTask, 60000);
                }

                @Override
                public void onStart() {

                }
            });
        }
    };

    OnVsgLogoutListener mLogoutListener = new OnVsgLogoutListener() {
        @Override
        public void logout() {
            hideBar();
            // Needs setLogoutCallBack to have been called.
            logoutCallback.logout();
        }
    };
    OnVsgSwitchAccountListener mSwitchAccountListener = new OnVsgSwitchAccountListener() {
        @Override
        public void switchAccount() {
            // Needs setSwitchAccountCallback to have been called.
            switchAccountCallback.switchAccount();
        }
    };
    /**
     * Pay results use string result values, "0" and "-1", while login and exit use integers, and
     * msg carries the channel's transNo. The success path also reports to the monitor and queues
     * the pay notice.
     */
    OnVsgListener mOnVsgPayListener = new OnVsgListener() {
        @Override
        public void onStart() {
            // Calls payCallback without a null check, unlike onSuccess.
            payCallback.onStart();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            showBar();
            Map<String, Object> map = new HashMap<>();
            map.put("result", "0");
            map.put("msg", bundle.getString("transNo"));
            if (payCallback != null) {
                payCallback.onSuccess(new JSONObject(map));
            }
            VsgSdkAppMonitorReportService.reportPay(true);//上报充值结果
            mHandler.sendEmptyMessageDelayed(MSG_PAY_NOTICE, 1000);
        }

        @Override
        public void onError(Bundle bundle) {
            showBar();
            Map<String, Object> map = new HashMap<>();
            map.put("result", "-1");
            map.put("msg", bundle.getString("transNo"));
            payCallback.onFailure(new JSONObject(map));
            VsgSdkAppMonitorReportService.reportPay(false);
        }
    };

    /**
     * Exit results: result 0 with msg "success", or result -110 with the channel's error_tips;
     * exitCallback must have been set.
     */
    OnVsgListener exitListener = new OnVsgListener() {


        @Override
        public void onStart() {
            exitCallback.onStart();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            Map<String, Object> map = new HashMap<>();
            map.put("msg", "success");
            map.put("result", 0);
            exitCallback.onSuccess(new JSONObject(map));
        }

        @Override
        public void onError(Bundle bundle) {
            showBar();
            Map<String, Object> map = new HashMap<>();
            map.put("msg", bundle.getString("error_tips"));
            map.put("result", -110);
            exitCallback.onFailure(new JSONObject(map));
        }
    };
}
