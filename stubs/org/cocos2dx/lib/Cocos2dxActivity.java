// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib.Cocos2dxActivity); not the real
// engine: there is no GL view and no native library, it only keeps the hooks the game shell uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    protected static final String TAG = Cocos2dxActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoadNativeLibraries();
    }

    // The real engine loads its native library here; there is none in this stand-in.
    protected void onLoadNativeLibraries() {
    }

    // The real engine's view takes the back key and hands it to the game; this stand-in does nothing
    // with it, so the activity is not closed by the key.
    @Override
    public void onBackPressed() {
    }
}
