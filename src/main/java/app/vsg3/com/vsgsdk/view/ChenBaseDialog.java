/*
 * Base dialog that keeps only one of its instances on screen and sizes its window to the display.
 * show puts the dialog at the front of a shared static list and dismisses every older entry.
 * dismiss removes it from the front again, and showPreDialog re-shows whatever is at the front.
 * Width is set first in setContentView and again whenever window focus changes.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.vsg3.com.vsgsdk.util.VsgResFinder;

import java.util.ArrayList;
import java.util.List;

class ChenBaseDialog extends VsgBaseDialog {
    /**
     * Index 0 is the most recently shown dialog; after show returns, the list holds only that one.
     */
    private static List<ChenBaseDialog> showList = new ArrayList<ChenBaseDialog>();

    public ChenBaseDialog(Context context) {
        super(context, VsgResFinder.getId(context, "style", "sdk_dialog"));
    }

    /**
     * 重新显示栈顶正在显示的对话框
     */
    public static void showPreDialog() {
        // Does nothing when the list is empty or its front dialog is no longer showing.
        if (showList.size() > 0 && showList.get(0).isShowing()) {
            showList.get(0).reShow();
        }
    }

    private boolean isShowingInThis = false;



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Assumes context is an Activity; the cast throws otherwise.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Wider-than-tall displays get 60% of the width, others 90%; for example a 1920-wide
        // landscape display gives 1152.
        if (d.getWidth() > d.getHeight()) {
            //横屏
            p.width = (int) (d.getWidth() * 0.6);    //宽度设置为屏幕的0.6
        } else {
            //竖屏
            p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        }

        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Goes straight to super, so isShowingInThis stays true and the list order is kept.
     */
    private void reShow() {
        super.dismiss();
        super.show();
    }


    @Override
    public void show() {
        showList.add(0, this);

        // Older dialogs are dismissed and dropped from the end; their own dismiss does not remove
        // them, because they are not at index 0.
        while (showList.size() > 1) {
            showList.get(showList.size() - 1).dismiss();
            showList.remove(showList.size() - 1);
        }
        isShowingInThis = true;
        super.show();
    }

    @Override
    public void dismiss() {
        // 栈顶的对话框关闭后移出列表，不再持有它的 activity
        if (!showList.isEmpty() && showList.get(0) == this) {
            showList.remove(0);
        }
        // Keeps a second dismiss from reaching the window, and exceptions from the window are
        // swallowed.
        if (isShowingInThis) {
            isShowingInThis = false;
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Window window = this.getWindow();
        window.setWindowAnimations(VsgResFinder.getId(context, "style", "sdk_dialog_anim"));
        //宽度为屏幕的0.9，最大1300
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Displays wider than 1300 pixels get exactly 1300, narrower ones 90%; a 1080-wide display
        // gives 972.
        layoutParams.width = (int) (display.getWidth()>1300?1300: (display.getWidth() * 0.9));
        window.setAttributes(layoutParams);
    }


    /**
     * Left empty so the back key never closes these dialogs.
     */
    @Override
    public void onBackPressed() {
    }
}
