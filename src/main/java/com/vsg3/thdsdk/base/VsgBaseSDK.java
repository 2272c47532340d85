/*
 * Declares the calls a channel implementation must handle, from init and lifecycle forwarding to
 * login, logout and pay, and holds one listener per outcome. A channel subclass reports by calling
 * the protected onVsgXxx methods, which call the stored listener directly. So each matching setter
 * must run before the channel can report. Setting a listener again replaces the old one.
 */
package com.vsg3.thdsdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 渠道中转的基类：VsgSDK 在这里注册回调，渠道子类把渠道的结果通过 onVsgXxx 交给对应的回调
 */
public abstract class VsgBaseSDK {

    /**
     * One slot per event: the last setter call wins, and nothing in this class clears a slot.
     */
    private OnVsgListener mLoginListener;
    private OnVsgListener mPayListener;
    private OnVsgListener mExitListener;
    private OnVsgLogoutListener mLogoutListener;
    private OnVsgSwitchAccountListener mSwitchAccountListener;

    public abstract void init(Context context);

    public abstract void onCreate();

    public abstract void achievement(Bundle bundle);

    public abstract void exitApp();

    public abstract void login();

    public abstract void logout();

    public abstract void pay(Bundle bundle);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public void setOnVsgLoginListener(OnVsgListener listener) {
        mLoginListener = listener;
    }

    public void setOnVsgPayListener(OnVsgListener listener) {
        mPayListener = listener;
    }

    public void setOnVsgExitListener(OnVsgListener listener) {
        mExitListener = listener;
    }

    public void setOnLogoutListener(OnVsgLogoutListener listener) {
        mLogoutListener = listener;
    }

    public void setOnSwitchAccountListener(OnVsgSwitchAccountListener listener) {
        mSwitchAccountListener = listener;
    }

    /**
     * Login and pay each route both success and error to a single OnVsgListener. Exit has only a
     * success path here.
     */
    protected void onVsgLoginSuccess(Bundle bundle) {
        mLoginListener.onSuccess(bundle);
    }

    protected void onVsgLoginError(Bundle bundle) {
        mLoginListener.onError(bundle);
    }

    protected void onVsgPaySuccess(Bundle bundle) {
        mPayListener.onSuccess(bundle);
    }

    protected void onVsgPayError(Bundle bundle) {
        mPayListener.onError(bundle);
    }

    protected void onVsgExitSuccess(Bundle bundle) {
        mExitListener.onSuccess(bundle);
    }

    protected void onVsgSwitchAccount() {
        mSwitchAccountListener.switchAccount();
    }
}
