/*
 * VsgBaseSDK passes a channel's result Bundle to onSuccess or onError.
 */
package com.vsg3.thdsdk.base;

import android.os.Bundle;

/**
 * 渠道结果回调（登录、支付、退出）
 */
public interface OnVsgListener {

    void onStart();

    void onSuccess(Bundle bundle);

    void onError(Bundle bundle);
}
