/*
 * Called with no data; VsgBaseSDK holds it through setOnLogoutListener.
 */
package com.vsg3.thdsdk.base;

/**
 * 渠道登出回调
 */
public interface OnVsgLogoutListener {

    void logout();
}
