/*
 * Base for SDK dialogs. It keeps the Context, and the same object cast to Activity, for
 * subclasses. It ignores touches outside the dialog and offers a toast helper plus a progress
 * dialog that is created on first use.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.vsg3.com.vsgsdk.util.VsgToast;

class VsgBaseDialog extends Dialog {
    protected Context context;
    private VsgProgressDialog progressDlg;
    protected Activity activity;

    public VsgBaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // The dialog must be built with an Activity context, because any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
    }

    protected void showToast(String msg) {
        VsgToast.showToast(context, msg);
    }

    public void showProgressDialog(String msg) {
        if (progressDlg == null)
            progressDlg = new VsgProgressDialog(context);

        progressDlg.show(msg);
    }

    public void removeProgressDialog() {
        // Does nothing before the first showProgressDialog. Later calls cancel the one reused
        // dialog.
        if (progressDlg != null)
            progressDlg.cancel();
    }
}
