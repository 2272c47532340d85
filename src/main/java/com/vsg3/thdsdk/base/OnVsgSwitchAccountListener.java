/*
 * VsgBaseSDK calls switchAccount from onVsgSwitchAccount, passing no data.
 */
package com.vsg3.thdsdk.base;

/**
 * 渠道切换账号回调
 */
public interface OnVsgSwitchAccountListener {

    void switchAccount();
}
