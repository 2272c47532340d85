/*
 * Looks up a resource ID by name in the app's own package and returns 0 when none exists, for
 * example getId(ctx, "raw", "vsg_sdk_vertical_0").
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;

public class VsgResFinder {

    // 按名字查找资源ID，type 如 "layout"、"id"、"style"、"anim"、"raw"
    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
