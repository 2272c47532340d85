/*
 * Shows a two-button confirm dialog. The five-argument show stores the title, message and both
 * click listeners in fields, then shows the fragment under a fixed tag. onCreateDialog later
 * builds an AlertDialog from those fields. Call that show, not the inherited show(manager, tag)
 * alone, or the dialog is built with null text and listeners.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 普通提示框：标题、内容、确定和取消按钮
 */
public class VsgNormalTipDialog extends DialogFragment {

    private String mTitle;
    private String mMessage;
    private DialogInterface.OnClickListener mOkListener;
    private DialogInterface.OnClickListener mCancelListener;

    public VsgNormalTipDialog() {
    }

    public void show(String title, String message, DialogInterface.OnClickListener okListener,
                     DialogInterface.OnClickListener cancelListener, FragmentManager manager) {
        mTitle = title;
        mMessage = message;
        mOkListener = okListener;
        mCancelListener = cancelListener;
        show(manager, "VsgNormalTipDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setPositiveButton("确定", mOkListener)
                .setNegativeButton("取消", mCancelListener)
                .create();
    }
}
