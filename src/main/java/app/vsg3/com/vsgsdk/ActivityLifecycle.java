/*
 * Declares the callbacks an implementer receives at each Activity lifecycle stage, plus
 * new-intent, activity-result and permission-result events; it is package-private, so only types
 * in this package can implement it.
 */
package app.vsg3.com.vsgsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 生命周期回调
 *
 */
interface ActivityLifecycle {


    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onCreate(Activity activity, String sData);

    void onNewIntent(Intent it);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
