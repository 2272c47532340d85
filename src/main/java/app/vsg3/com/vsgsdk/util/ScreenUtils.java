/*
 * Reads the screen size in pixels from the current display metrics, so width and height swap with
 * orientation. It also looks up the system navigation bar height.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 导航栏高度，系统没有该尺寸时为 0
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Reads the framework dimension by name, so the result reflects that resource rather than
        // whether a bar is currently shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return 0;
    }
}
