/*
 * Abstract launch screen that shows an image chosen by the current orientation from raw resources.
 * After a fixed delay it calls onSplashFinish on the main thread. Subclasses supply onSplashFinish
 * and decide what comes next.
 */
package app.vsg3.com.vsgsdk.proxy;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import app.vsg3.com.vsgsdk.R;
import app.vsg3.com.vsgsdk.util.VsgResFinder;

/**
 * 闪屏页：按横竖屏显示 raw 下的闪屏图片，结束后回调 onSplashFinish
 */
public abstract class SplashActivity extends Activity {

    private static final long SPLASH_TIME = 1000; // 闪屏显示时间

    public abstract void onSplashFinish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vsg_sdk_activity_splash);

        ImageView splash = findViewById(R.id.vsg_sdk_splash);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // raw 的 id 没有固定，按名字查找
        int rawId = VsgResFinder.getId(this, "raw", isLandscape ? "vsg_sdk_horizontal_0" : "vsg_sdk_vertical_0");
        InputStream in = getResources().openRawResource(rawId);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        splash.setImageBitmap(bitmap);

        // The delay is counted from onCreate, not from when the image is first drawn.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashFinish();
            }
        }, SPLASH_TIME);
    }
}
