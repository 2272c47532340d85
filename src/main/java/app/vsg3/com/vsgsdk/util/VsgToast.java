package app.vsg3.com.vsgsdk.util;

import android.content.Context;
import android.widget.Toast;

public class VsgToast {

    private static long oldTime;
    private static long newTime;

    private static String oldMessage;

    public static void showToast(Context context, String msg) {
        oldTime = System.currentTimeMillis();

        if (msg.equals(oldMessage)) {
            if (oldTime - newTime > 0) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            oldMessage = msg;
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }

        newTime = oldTime;
    }

}
