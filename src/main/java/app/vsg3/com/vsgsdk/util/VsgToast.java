/*
 * Shows long toasts but drops a repeat of the same message arriving in the same millisecond as the
 * previous call; the last message and call time are static and shared by all callers.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;
import android.widget.Toast;

public class VsgToast {

    private static long currentTime;
    private static long lastTime;

    private static String oldMessage;

    public static void showToast(Context context, String msg) {
        currentTime = System.currentTimeMillis();

        // msg must be non-null; a different message is always shown and becomes the one compared
        // next.
        if (msg.equals(oldMessage)) {
            if (currentTime - lastTime > 0) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            oldMessage = msg;
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }

        lastTime = currentTime;
    }

}
