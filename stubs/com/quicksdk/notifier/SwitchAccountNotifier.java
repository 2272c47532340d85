// Stand-in for the QuickSDK channel SDK (sign-in and billing service); not the real SDK: the
// callback it answers on the calling thread.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String msg);

    void onCancel();
}
