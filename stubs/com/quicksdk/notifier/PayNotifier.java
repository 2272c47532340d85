// Stand-in for the QuickSDK channel SDK (sign-in and billing service); not the real SDK: the
// callback it answers on the calling thread.
package com.quicksdk.notifier;

public interface PayNotifier {

    void onSuccess(String code, String msg, String message);

    void onFailed(String code, String msg, String message);

    void onCancel(String code);
}
