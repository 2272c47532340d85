/*
 * Writes all SDK logs under the single VsgConf.LOG_TAG, filtering each level through isShow.
 */
package app.vsg3.com.vsgsdk.util;

import android.util.Log;

import app.vsg3.com.vsgsdk.conf.VsgConf;

public class VsgLog {

    public static void debug(String msg) {
        if (isShow(Log.DEBUG)) {
            Log.d(VsgConf.LOG_TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (isShow(Log.DEBUG)) {
            // The tag goes into the message as "[tag] ", since the log tag itself stays fixed.
            Log.d(VsgConf.LOG_TAG, "[" + tag + "] " + msg);
        }
    }

    public static void info(String msg) {
        if (isShow(Log.INFO)) {
            Log.i(VsgConf.LOG_TAG, msg);
        }
    }

    public static void error(String msg) {
        if (isShow(Log.ERROR)) {
            Log.e(VsgConf.LOG_TAG, msg);
        }
    }

    // 打开 showLog 时全部输出，否则只输出级别不低于 LOG_LEVEL 的日志
    private static boolean isShow(int level) {
        // Compares Android Log level constants. If LOG_LEVEL were Log.INFO with showLog off, debug
        // would be dropped while info and error would pass.
        return VsgConf.showLog || level >= VsgConf.LOG_LEVEL;
    }
}
