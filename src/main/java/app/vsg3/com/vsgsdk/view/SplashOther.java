/*
 * Last splash step. When the QuickSdk splash stops, it reads GAME_ACTIVITY_NAME from this
 * activity's own manifest meta-data, starts that activity with the SDK splash animations, and
 * finishes itself.
 */
package app.vsg3.com.vsgsdk.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;

import app.vsg3.com.vsgsdk.util.VsgResFinder;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashOther extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {

        try {
            String name = String.valueOf(getApplicationContext()
                    .getPackageManager()
                    .getActivityInfo(this.getComponentName(),
                            PackageManager.GET_META_DATA).metaData
                    .get("GAME_ACTIVITY_NAME"));

            Intent intent = new Intent();
            // The name must be a fully qualified activity class in this package.
            intent.setClassName(this, name);
            startActivity(intent);
            overridePendingTransition(VsgResFinder.getId(this, "anim", "vsg_sdk_splash_in"),VsgResFinder.getId(this, "anim", "vsg_sdk_splash_out"));
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
