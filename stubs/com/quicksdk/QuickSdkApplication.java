// Stand-in for the QuickSDK channel SDK's application class; not the real SDK: it has no startup
// work of its own.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
