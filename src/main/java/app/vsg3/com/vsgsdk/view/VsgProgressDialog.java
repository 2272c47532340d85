/*
 * A modal progress dialog in the sdk_dialog style that shows one message line and ignores both the
 * Back key and touches outside it. The message view is looked up in onCreate.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.vsg3.com.vsgsdk.util.VsgResFinder;

class VsgProgressDialog extends Dialog {
    private TextView progress_msg;
    protected Context mContext;

    public VsgProgressDialog(Context ctx) {
        super(ctx, VsgResFinder.getId(ctx, "style", "sdk_dialog"));
        mContext = ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setContentView(VsgResFinder.getId(mContext, "layout", "sdk_progress_dialog"));

        progress_msg = findViewById(VsgResFinder.getId(mContext, "id", "sdk_progress_msg"));
    }

    @Override
    public void onBackPressed() {}  // 重写此方法，使点击系统BACK键，不响应

    /**
     * show() must come first, because progress_msg is assigned only in onCreate; failures are
     * printed and swallowed.
     */
    public void show(String msg) {
        try {
            show();
            progress_msg.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
