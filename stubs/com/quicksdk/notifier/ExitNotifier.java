// Stand-in for the QuickSDK channel SDK (sign-in and billing service); not the real SDK: the
// callback it answers on the calling thread.
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
