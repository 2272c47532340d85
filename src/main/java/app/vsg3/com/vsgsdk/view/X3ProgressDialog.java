/*
 * A blocking loading dialog whose style, layout and message view are looked up by name through
 * VsgResFinder at runtime. showDialog shows it and sets the text. Back presses and outside touches
 * are ignored, so only removeDialog, or cancel, closes it.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.vsg3.com.vsgsdk.util.VsgResFinder;

/**
 * 网络请求 加载框
 */
public class X3ProgressDialog extends Dialog {

    protected Context mContext;
    private TextView progress_msg;

    public X3ProgressDialog(Context context) {
        // The theme is resolved by resource name at runtime, not through a generated R constant.
        super(context, VsgResFinder.getId(context, "style", "vsg_sdk_dialog"));
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //屏幕外点击无效
        this.setCanceledOnTouchOutside(false);
        this.setContentView(VsgResFinder.getId(mContext, "layout", "x3_sdk_progress_dialog"));
        initView();
    }

    private void initView() {
        this.progress_msg = this.findViewById(VsgResFinder.getId(mContext, "id", "vsg_sdk_progress_msg"));
    }

    /**
     * Empty, so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public void showDialog(String msg) {
        try {
            // show() must come first: it triggers onCreate, which is where progress_msg is
            // assigned. Any exception is printed and swallowed.
            this.show();
            progress_msg.setText(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void removeDialog(){
        X3ProgressDialog.this.cancel();
    }
}
