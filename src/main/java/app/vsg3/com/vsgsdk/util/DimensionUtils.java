/*
 * Converts dp to whole pixels, rounding to the nearest: 10 dp at density 2.75 gives (int)(27.5 +
 * 0.5) = 28.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;

public class DimensionUtils {

    // dp 转 px
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
