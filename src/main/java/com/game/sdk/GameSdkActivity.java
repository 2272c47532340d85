/*
 * Connects GameActivity's hooks to the VsgSDK singleton. initBase registers the login, account,
 * exit and pay callbacks and sets isInit, and after that each lifecycle override forwards its
 * event to the SDK. When VsgApp.isDialogShowed is true, initBase waits until the protect dialog
 * succeeds, and a dialog failure exits the process. The SDK reports back to the script side
 * through GameHelper.callLuaFunction under the keys sdkBackLogin, sdkBackPay and
 * sdkBackSwitchAccount. Calls from the hooks into the SDK are posted with runOnUiThread.
 */
package com.game.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgDialogCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKLogoutCallback;
import app.vsg3.com.vsgsdk.callback.VsgSDKSwitchAccountCallback;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;
import app.vsg3.com.vsgsdk.view.VsgProtectDialog;

import com.game.core.GameActivity;
import com.game.core.GameHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkActivity extends GameActivity {

    private static final String TAG = "3in1 v2 all hero new";
    /**
     * Sent as packageId in every login result passed to the script side.
     */
    private static final String PACKAGE_ID = "3";
    /**
     * Static, so once any instance has run initBase it stays true for the process. Only initBase
     * sets it, and nothing here resets it.
     */
    private static boolean isInit = false;
    /**
     * On success, only the "result" string of the SDK response goes to the native
     * purchasedProductCallback. If that key is missing, getString throws, the catch prints the
     * error and nothing is sent. Failures are only logged.
     */
    private static final VsgSDKCallback sdkPay2Callback = new VsgSDKCallback() {
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(JSONObject result) {
            Log.d(TAG,"=======充值成功=======" + result.toString());

            try {
                purchasedProductCallback(result.getString("result"));
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(JSONObject result) {
            Log.d(TAG,"=======失败=======" + result.toString());
        }
    };

    private final VsgSDKCallback sdkLoginCallback = new VsgSDKCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(JSONObject result) {
            // Builds the login payload from the SDK response, with an empty string for each absent
            // key. For example, {"data":"t","userId":"7"} becomes packageId "3", token "t", userId
            // "7", an empty account and username, and the current time in milliseconds.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("packageId", PACKAGE_ID);
                String token = (result.has("data") ? result.getString("data") : "");
                String userId = (result.has("userId") ? result.getString("userId") : "");
                String account = (result.has("account") ? result.getString("account") : "");
                String username = (result.has("username") ? result.getString("username") : "");
                jsonObject.put("token", token);
                jsonObject.put("userId", userId);
                jsonObject.put("account", account);
                jsonObject.put("username", username);
                jsonObject.put("timestamp", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This call sits after the try, so even if a put throws, the partly built object is
            // still sent with state 1.
            GameHelper.callLuaFunction("sdkBackLogin", 1,jsonObject.toString());
        }

        @Override
        public void onFailure(JSONObject result) {
            // A failed login is only logged, so the script side gets no sdkBackLogin call.
            Log.e(TAG, "LoginFailure :" + result.toString());
        }
    };

    private final VsgSDKCallback sdkPayCallback = new VsgSDKCallback() {
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(JSONObject result) {
            Log.d(TAG,"=======充值成功=======" + result.toString());
            // Success reports state 1 and failure reports state 0, each with the SDK's raw result
            // JSON under the same sdkBackPay key.
            GameHelper.callLuaFunction("sdkBackPay", 1,result.toString());
        }

        @Override
        public void onFailure(JSONObject result) {
            Log.d(TAG,"=======失败=======" + result.toString());
            GameHelper.callLuaFunction("sdkBackPay", 0,result.toString());
        }
    };

    private final VsgSDKCallback sdkExitCallback = new VsgSDKCallback() {
        @Override
        public void onStart() {
        }
        @Override
        public void onSuccess(JSONObject result) {
            // The SDK's exit confirmation ends the process. A failure does nothing, and the game
            // keeps running.
            System.exit(0);
        }

        @Override
        public void onFailure(JSONObject result) {
        }
    };


    public native static void purchasedProductCallback(String purchasedInfo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(VsgApp.isDialogShowed) {
            // With isInit still false on a first launch, this onPause reaches only the base
            // class's onPause, and the SDK is not told.
            onPause();
            // initBase runs only if the dialog reports success. On failure the process exits, so
            // on this path the game never runs without SDK setup.
            new VsgProtectDialog(this, new VsgDialogCallback() {
                @Override
                public void onSuccess(String msg) {
                    initBase();
                    // The dialog answers after the system onStart and onResume have run with
                    // isInit false. These two calls bring the SDK up to the started and resumed
                    // state, in that order.
                    VsgSDK.getInstance().onStart(GameSdkActivity.this);
                    onResume();
                }

                @Override
                public void onFailure(String msg) {
                    System.exit(0);
                }
            }).show();
        }else{
            // The system onStart and onResume follow and bring the SDK up, once each.
            initBase();
        }
    }

    private void initBase(){
        VsgSDK.getInstance().setPopPosition(5);
        // The SDK's onCreate runs before the callbacks are registered. isInit is set last, so
        // lifecycle events are forwarded only once registration is complete.
        VsgSDK.getInstance().onCreate(GameSdkActivity.this,"1.0.0");

        VsgSDK.getInstance().setLoginCallback(sdkLoginCallback);
        VsgSDK.getInstance().setSwitchAccountCallback(sdkSwitchAccountCallback);
        //注销回调
        VsgSDK.getInstance().setLogoutCallBack(sdkLogoutCallback);
        VsgSDK.getInstance().setExitAppCallback(sdkExitCallback);
        VsgSDK.getInstance().setPayCallback(sdkPayCallback);
        isInit =true;
    }

    @Override
    public void sdkLogin(){
        Log.e(TAG,"sdkLogin-------------------------------");
        // The login is posted to the UI thread. Its outcome arrives later through
        // sdkLoginCallback, not as a return value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VsgSDK.getInstance().login();
            }
        });
    }

    @Override
    public void sdkexit(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK's exit flow reports back through sdkExitCallback, which ends the process
                // on success.
                VsgSDK.getInstance().exitApp();
            }
        });

    }

    private final VsgSDKSwitchAccountCallback sdkSwitchAccountCallback = new VsgSDKSwitchAccountCallback() {
        @Override
        public void switchAccount() {
            // Switching account and logging out both send sdkBackSwitchAccount with state 1 and
            // empty arguments, so the script side handles them the same way.
            GameHelper.callLuaFunction("sdkBackSwitchAccount", 1,"");
        }
    };

    private final VsgSDKLogoutCallback sdkLogoutCallback = new VsgSDKLogoutCallback() {
        @Override
        public void logout() {
            GameHelper.callLuaFunction("sdkBackSwitchAccount", 1,"");
        }
    };



    @Override
    public void submitExtraData(String json) {
        Log.i(TAG, "submitExtraData: " + json);
        try {

            JSONObject jObj=new JSONObject(json);
            final VsgAchievementModel achievement = new VsgAchievementModel();
            // dataType 1 is dropped before any other field is read. The keys account, roleId,
            // roleName, serverId, serverName and roleLev are required: if one is missing,
            // getString or getInt throws, the catch prints the error and nothing reaches the SDK.
            // The remaining keys are copied only when present.
            int dataType = jObj.getInt("dataType");
            if(dataType == 1){
                return;
            }
            achievement.setDataType(dataType);
            achievement.setOpenUID(jObj.getString("account"));
            achievement.setRoleId(jObj.getString("roleId"));
            achievement.setRoleName(jObj.getString("roleName"));
            achievement.setServerID(jObj.getString("serverId"));
            achievement.setServerName(jObj.getString("serverName"));
            achievement.setLevel(jObj.getInt("roleLev"));
            if(jObj.has("roleCTime")){
                achievement.setRoleCTime(jObj.getString("roleCTime"));
            }
            if(jObj.has("game_area")){
                achievement.setGame_area(jObj.getString("game_area"));
            }
            if(jObj.has("vipLev")){
                achievement.setVipLev(jObj.getString("vipLev"));
            }
            if(jObj.has("power")){
                achievement.setPower(jObj.getString("power"));
            }
            if(jObj.has("gold")){
                achievement.setGold(jObj.getString("gold"));
            }
            if(dataType==4){
                // For dataType 4, the level-change time is whole seconds as a string. For example,
                // 12345 ms gives "12".
                achievement.setRoleLevelMTime((System.currentTimeMillis()/1000)+"");
            }
            // Only the SDK call is posted to the UI thread. The JSON parsing above runs on the
            // caller's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    VsgSDK.getInstance().achievement(achievement);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 购买商品
    @Override
    public void pay(final String productInfo) {
        // productInfo goes to the SDK unchanged. sdkPayCallback is passed with it, besides being
        // registered in initBase.
        Log.i(TAG, "pay: " + productInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VsgSDK.getInstance().pay(productInfo,sdkPayCallback);
            }
        });
    }




    //退出游戏
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key, with a repeat count of 0, starts the SDK's exit flow.
        // The event still goes to super afterwards, so the base class's own back handling runs
        // too.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if( event.getRepeatCount() == 0 ) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VsgSDK.getInstance().exitApp();
                        }
                    });

                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each lifecycle and result override calls super first and forwards to the SDK only when
        // isInit is true. Events before initBase therefore reach the base class alone.
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onNewIntent(intent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onStart(GameSdkActivity.this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onRestart(GameSdkActivity.this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onResume(GameSdkActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onPause(GameSdkActivity.this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onStop(GameSdkActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onDestroy(GameSdkActivity.this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(!isInit){
            return;
        }
        VsgSDK.getInstance().onActivityResult(requestCode,resultCode,data);
    }
}
