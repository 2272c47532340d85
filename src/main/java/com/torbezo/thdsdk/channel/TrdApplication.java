/*
 * Application subclass whose onCreate adds nothing beyond QuickSdkApplication's startup.
 */
package com.torbezo.thdsdk.channel;

import com.quicksdk.QuickSdkApplication;

public class TrdApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
