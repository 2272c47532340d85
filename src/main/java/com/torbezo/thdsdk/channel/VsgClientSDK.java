/*
 * Bridges the VsgBaseSDK hooks to QuickSDK. init reads PRODUCT_CODE and PRODUCT_KEY from manifest
 * metadata, and onCreate then registers the QuickSDK result listeners and starts the SDK with
 * those values, so init must run first. The listeners turn login, account switch, logout, payment
 * and exit results into Bundles and pass them to the matching onVsg callbacks. Lifecycle hooks
 * forward to Sdk. The stored context is cast to Activity for nearly every SDK call, and
 * achievement must have run before pay, which reads the role data it stored.
 */
package com.torbezo.thdsdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.vsg3.thdsdk.base.VsgBaseSDK;

/**
 * QuickSDK 中转
 */
public class VsgClientSDK extends VsgBaseSDK {

    /**
     * Set by init; onCreate, login, logout, pay and the other SDK calls cast it to Activity, so
     * init must receive an Activity.
     */
    private Context mContext;
    /**
     * Filled from metadata in init; String.valueOf turns an absent key into the text "null" rather
     * than a null reference.
     */
    private String productCode;
    private String productKey;
    /**
     * Last role bundle passed to achievement; pay takes server, creation time, level, VIP and
     * balance from it, so pay needs at least one earlier achievement call.
     */
    private Bundle achievementBundle;
    /**
     * Only the init success listener sets this; it gates login and stops permission results from
     * re-running init.
     */
    private boolean isInit;

    /**
     * volatile so a thread that skips the lock in getInstance still sees a fully built instance.
     */
    private volatile static VsgClientSDK sInst;

    /**
     * Lazy singleton with double-checked locking; the second null check inside the lock keeps two
     * racing threads from each creating an instance.
     */
    public static VsgClientSDK getInstance(){
        if(sInst == null){
            synchronized(VsgClientSDK.class){
                if(sInst == null){
                    sInst = new VsgClientSDK();

                }
            }
        }

        return sInst;
    }

    /**
     * Listeners are registered on the QuickSDK singleton and replace any set earlier, so each
     * re-init leaves a single set in place.
     */
    private void setQuickNotifier(){
        //设置初始化监听 - 设置该回调函数后，会收到初始化结果
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e("quickSDK","quick初始化成功");
                // A failed init leaves this false, so later login calls return without doing
                // anything.
                isInit = true;
            }
            @Override
            public void onFailed(String code, String msg) {
                Log.e("quickSDK",code+"  "+msg);
            }
        });

        //设置登录监听 - 当执行User.login方法后，登录结果会通过此监听下发
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
		        // The same three keys are built in the switch-account listener, so both paths
		        // report a user in the same shape.
		        Log.e("quickSDK","登录成功："+userInfo.getUID());
		        Bundle bundle = new Bundle();
		        bundle.putString("accessToken", userInfo.getToken());
		        bundle.putString("openUID", userInfo.getUID());
		        bundle.putString("username", userInfo.getUserName());
		        onVsgLoginSuccess(bundle);
			}
            @Override
            public void onFailed(String code, String msg) {
                // The SDK code and message only reach the log; the game receives the fixed
                // error_tips text.
                Log.e("quickSDK","登录失败："+code+"  ： "+msg);
                Bundle bundle = new Bundle();
                bundle.putString("error_tips", "登录失败");
                onVsgLoginError(bundle);
            }

            @Override
            public void onCancel() {
                //取消登录，未处理该回调
            }
        });

        //设置登出监听 - 执行登出操作的登出结果回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                //退出登录成功，处理游戏的登出操作
                onVsgSwitchAccount();
            }

            @Override
            public void onFailed(String code, String msg) {
                //退出登录失败，未处理
            }
        });


        //设置切换账号监听 - SDK悬浮窗切换账号后，游戏需要重新进行登录操作。
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e("quick","setSwitchAccountNotifier");
                Bundle bundle = new Bundle();
                bundle.putString("accessToken", userInfo.getToken());
                bundle.putString("openUID", userInfo.getUID());
                bundle.putString("username", userInfo.getUserName());
                // The new user's login bundle is delivered before the switch notice.
                onVsgLoginSuccess(bundle);
                onVsgSwitchAccount();
            }

            @Override
            public void onFailed(String code, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("error_tips", "登录失败");
                onVsgLoginError(bundle);
            }

            @Override
            public void onCancel() {
                //取消登录，未处理该回调
            }
        });

        //设置支付监听 - 执行支付操作的支付结果回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String code, String msg, String message) {
                Bundle bundle = new Bundle();
                // transNo carries fixed status text, not an order number; code, msg and message
                // from the SDK are not passed on.
                bundle.putString("transNo", "充值成功");
                onVsgPaySuccess(bundle);
            }

            @Override
            public void onFailed(String code, String msg, String message) {
                Bundle bundle = new Bundle();
                bundle.putString("transNo", "充值失败");
                onVsgPayError(bundle);
            }

            @Override
            public void onCancel(String code) {
                //取消支付，未处理该回调
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Exit success passes a null bundle.
                onVsgExitSuccess(null);
            }

            @Override
            public void onFailed(String code, String msg) {
                //退出失败，未处理该回调

            }
        });
    }


    @Override
    public void init(Context context) {
        // Kept for every later SDK call, which casts it to Activity.
        mContext = context;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the package lookup fails, both product fields stay null and initQuickSDK passes
            // them to Sdk.init unchanged.
            productCode = String.valueOf(appInfo.metaData.get("PRODUCT_CODE"));
            productKey = String.valueOf(appInfo.metaData.get("PRODUCT_KEY"));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate() {
        // Relies on init having stored the context and product values.
        initQuickSDK();
    }

    private void initQuickSDK() {

        // Listeners go in before Sdk.init so the init result reaches the InitNotifier.
        setQuickNotifier();

        // Sdk.onCreate runs before Sdk.init, so the Activity is handed over before init starts.
        Sdk.getInstance().onCreate((Activity) mContext);
        Sdk.getInstance().init((Activity) mContext, productCode, productKey);

    }



    @Override
    public void achievement(Bundle bundle) {
        // Stored for pay, which builds its role info from this bundle.
        achievementBundle = bundle;
        Log.e("quick", bundle.toString());

        //游戏角色信息
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        //服务器名称，无区服时用 serverName
        String serverArea = bundle.getString("game_area");
        // Example: game_area missing or "" makes serverName the server name; a non-empty game_area
        // wins.
        if (TextUtils.isEmpty(serverArea)) {
            serverArea = bundle.getString("serverName");
        }
        //服务器id
        gameRoleInfo.setServerID(bundle.getString("serverID"));
        //服务器名称
        gameRoleInfo.setServerName(serverArea);
        //角色名称
        gameRoleInfo.setGameRoleName(bundle.getString("roleName"));
        //角色ID
        gameRoleInfo.setGameRoleID(bundle.getString("roleId"));
        //用户余额
        gameRoleInfo.setGameBalance(bundle.getString("gold"));
        //角色创建时间
        gameRoleInfo.setRoleCreateTime(bundle.getString("roleCTime"));
        // 用户VIP等级
        gameRoleInfo.setVipLevel(bundle.getString("vipLev"));
        // 角色等级
        gameRoleInfo.setGameUserLevel(bundle.getString("level"));
        // 工会、帮派
        gameRoleInfo.setPartyName("0");
        // 工会ID
        gameRoleInfo.setPartyId("0");
        // 角色性别
        gameRoleInfo.setGameRoleGender("0");
        // 角色战力
        gameRoleInfo.setGameRolePower(bundle.getString("power"));
        // 角色在帮派中的id
        gameRoleInfo.setPartyRoleId("0");
        // 角色在帮派中的名称
        gameRoleInfo.setPartyRoleName("0");
        // 角色职业ID
        gameRoleInfo.setProfessionId("0");
        // 角色职业名称
        gameRoleInfo.setProfession("0");
        // 好友关系列表
        gameRoleInfo.setFriendlist("0");

        //判断数据类型，游戏通过判断 dataType 是否为2，来区分是否在创建角色界面调用。
        //当在创建角色界面调用时为 true，其他时候比如提升等级完成之类的，为 false
        boolean isCreateRole = bundle.getString("dataType").equals("2");
        // The third argument is true only when dataType is exactly the string "2".
        User.getInstance().setGameRoleInfo((Activity) mContext, gameRoleInfo, isCreateRole);
    }

    @Override
    public void exitApp() {
        // When QuickSDK shows its own exit dialog, exit is called directly; otherwise the game's
        // dialog calls exit only on the confirm button, and cancel just closes it.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit((Activity) mContext);
        } else {
            new AlertDialog.Builder(mContext)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit((Activity) mContext);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    public void login() {
        // Calls made before init succeeds are dropped, not queued; the game must call login again
        // later.
        if (!isInit) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs this at once when already on the UI thread and posts it
                // otherwise, so login may be called from any thread.
                User.getInstance().login((Activity) mContext);
            }
        });
    }

    /**
     * firstLogin is ignored; both overloads behave the same.
     */
    public void login(boolean firstLogin) {
        login();
    }

    @Override
    public void logout() {
        // The result arrives through the LogoutNotifier registered in setQuickNotifier.
        User.getInstance().logout((Activity) mContext);
    }

    @Override
    public void onDestroy(Activity activity) {
        // These lifecycle hooks pass their own activity argument through, not the stored context.
        Sdk.getInstance().onDestroy(activity);

    }

    @Override
    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No activity parameter exists here, so the stored context is cast instead.
        Sdk.getInstance().onActivityResult((Activity) mContext, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once init has succeeded (in onCreate) the SDK is not created again; until then any answer,
        // granted, refused or interrupted (empty arrays), retries the init.
        if (isInit) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Each retry registers the listeners again and repeats Sdk.onCreate and Sdk.init.
            initQuickSDK();
        } else {
            initQuickSDK();
        }
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    /**
     * Server, creation time, level, VIP and balance come from the stored achievement bundle, while
     * role name and ID come from this order bundle under the key roleID.
     */
    @Override
    public void pay(Bundle bundle) {
        Log.e("quick order", bundle.toString());
        Log.e("quick role", achievementBundle.toString());

        //服务器名称，无区服时用 serverName
        String serverArea = achievementBundle.getString("game_area");
        if (TextUtils.isEmpty(serverArea)) {
            serverArea = achievementBundle.getString("serverName");
        }
        //游戏角色信息
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        //服务器id
        gameRoleInfo.setServerID(achievementBundle.getString("serverID"));
        //服务器名称
        gameRoleInfo.setServerName(serverArea);
        //角色名称
        gameRoleInfo.setGameRoleName(bundle.getString("roleName"));
        //角色ID
        gameRoleInfo.setGameRoleID(bundle.getString("roleID"));
        //角色创建时间
        gameRoleInfo.setRoleCreateTime(achievementBundle.getString("roleCTime"));
        // 角色等级
        gameRoleInfo.setGameUserLevel(achievementBundle.getString("level"));
        // 用户VIP等级
        gameRoleInfo.setVipLevel(achievementBundle.getString("vipLev"));
        //用户余额
        gameRoleInfo.setGameBalance(achievementBundle.getString("gold"));
        // 工会、帮派
        gameRoleInfo.setPartyName("0");
        // 订单信息
        OrderInfo orderInfo = new OrderInfo();

        orderInfo.setCpOrderID(bundle.getString("game_trade_no"));  //CP订单号，游戏订单号
        orderInfo.setGoodsName(bundle.getString("goodsName")); //商品名称
        // amount is parsed as float and truncated, e.g. "6.9" gives 6, so count is 60 and amount
        // and price are 6; a non-numeric amount throws NumberFormatException.
        orderInfo.setCount(Float.valueOf(bundle.getString("amount")).intValue() * 10); //商品数量，金额取整后乘以10
        orderInfo.setAmount(Float.valueOf(bundle.getString("amount")).intValue()); //总额（人民币：元）
        orderInfo.setGoodsID(bundle.getString("goodsID"));  //商品id
        orderInfo.setGoodsDesc(bundle.getString("goodsName")); //商品描述
        orderInfo.setPrice(Float.valueOf(bundle.getString("amount")).intValue()); //商品单价     单价（人民币：元） price
        // noticeUrl is sent both as the pass-through extras and as the callback address.
        orderInfo.setExtrasParams(bundle.getString("noticeUrl")); //扩展字段，透传参数
        orderInfo.setCallbackUrl(bundle.getString("noticeUrl")); //商品回调地址

        // The outcome arrives through the PayNotifier registered in setQuickNotifier.
        Payment.getInstance().pay((Activity) mContext, orderInfo, gameRoleInfo);
    }
}
