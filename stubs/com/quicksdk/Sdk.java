// Stand-in for the QuickSDK channel SDK (sign-in and billing service); not the real SDK: init
// answers from the product code and key it is given, lifecycle events are only logged, exit
// answers at once.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {

    private static final String TAG = "QuickSdk";

    private static Sdk sInstance;

    public static synchronized Sdk getInstance() {
        if (sInstance == null) {
            sInstance = new Sdk();
        }
        return sInstance;
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    // A missing key reaches here as the text "null" (String.valueOf in the adapter).
    public void init(Activity activity, String productCode, String productKey) {
        if (isGiven(productCode) && isGiven(productKey)) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        } else {
            QuickSDK.getInstance().getInitNotifier().onFailed("-1", "product code or product key missing");
        }
    }

    private static boolean isGiven(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
