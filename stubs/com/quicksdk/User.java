// Stand-in for the QuickSDK channel SDK (sign-in and billing service); not the real SDK: the
// account is built from the device's Android id, with a fresh random token at each sign-in.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static User sInstance;

    private GameRoleInfo gameRoleInfo;
    private int switchCount;

    public static synchronized User getInstance() {
        if (sInstance == null) {
            sInstance = new User();
        }
        return sInstance;
    }

    // Answers once the caller's work on the main thread is done, as a sign-in screen would.
    public void login(Activity activity) {
        final String androidId = androidId(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(androidId)) {
                    QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "no device id, no account");
                    return;
                }
                QuickSDK.getInstance().getLoginNotifier().onSuccess(newUser(androidId));
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        // The activity and the isCreateRole flag are ignored in this stub, and nothing is reported
        // to a channel. The role is only kept, replacing the last one, so that getGameRoleInfo can
        // return it.
        gameRoleInfo = roleInfo;
    }

    // The role the channel was last given, for tests.
    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    // For tests: plays the channel user switching to another account in the channel's own UI.
    public void switchAccount(Activity activity) {
        String androidId = androidId(activity);
        if (TextUtils.isEmpty(androidId)) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("-1", "no device id, no account");
            return;
        }
        switchCount++;
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(newUser(androidId + "_" + switchCount));
    }

    private static String androidId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static UserInfo newUser(String uid) {
        return new UserInfo(uid, "quick_" + uid, UUID.randomUUID().toString());
    }
}
