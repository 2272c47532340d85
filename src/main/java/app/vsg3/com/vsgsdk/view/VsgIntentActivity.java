/*
 * First splash step. When the proxy splash finishes, it loads the stored "protect dialog shown"
 * flag into VsgApp.isDialogShowed and then hands over to SplashOther with the splash animations.
 */
package app.vsg3.com.vsgsdk.view;

import android.content.Intent;
import android.util.Log;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.proxy.SplashActivity;
import app.vsg3.com.vsgsdk.util.VsgResFinder;
import app.vsg3.com.vsgsdk.util.VsgSPManage;

public class VsgIntentActivity extends SplashActivity {

    @Override
    public void onSplashFinish() {
        // 闪屏结束后回调，进入下一个闪屏页
        VsgSPManage.getInstance().init(this);
        // init must run before isProtectShowed, which reads the stored flag.
        VsgApp.isDialogShowed = VsgSPManage.getInstance().isProtectShowed();
        Log.e("闪屏", "isDialogShowed == " + VsgApp.isDialogShowed);
        startActivity(new Intent(this, SplashOther.class));
        overridePendingTransition(VsgResFinder.getId(VsgIntentActivity.this, "anim", "vsg_sdk_splash_in"), VsgResFinder.getId(VsgIntentActivity.this, "anim", "vsg_sdk_splash_out"));
        finish();
    }
}
