/*
 * Places the floating button in the activity's window and moves it with the user's finger.
 * initBiuFloatView must run first to create the view, window manager, layout params and the two
 * slide animations. show then adds the view once, hide removes it, and recycle drops the view,
 * window manager and params so the next init rebuilds them. The touch listener drags the window by
 * raw-coordinate deltas, treats a small press as a click and otherwise snaps the button to the
 * left edge. Every show or release schedules the idle animation three seconds later on the main
 * thread.
 */
package app.vsg3.com.vsgsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.vsg3.com.vsgsdk.util.DimensionUtils;
import app.vsg3.com.vsgsdk.util.ScreenUtils;

public class FloatViewManager {

    /**
     * Raw screen position of the last handled touch event, updated on down and on each move.
     */
    private float screenX;
    private float screenY;
    private float viewX;
    private float viewY;
    /**
     * Raw screen position where the current press began, used to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    private WindowManager mWindowManager;
    private FloatView mFloatView;
    private WindowManager.LayoutParams mLayoutParams;

    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private int navigationBarHeight;

    /**
     * Tracks whether the view is attached, so show never adds it twice and hide only removes an
     * attached view.
     */
    private boolean isShow = false;
    /**
     * Chooses the slide direction of the delayed animation; only the left slide is selected in
     * this class.
     */
    private boolean isRunAnimLeft = true;

    private Animation leftAnimation;
    private Animation rightAnimation;

    private static FloatViewManager instance;

    /**
     * The second null check inside the lock stops two threads from creating two managers.
     */
    public static FloatViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager();
                }
            }
        }

        return instance;
    }

    private FloatViewManager() {
        // Empty
    }

    /**
     * Init Float View
     *
     * @param activity Activity
     */
    public void initBiuFloatView(Activity activity) {
        // Each piece is created only if absent, so repeated calls keep the first activity's view
        // and settings until recycle clears them.
        if (mFloatView == null) {
            mFloatView = new FloatView(activity);
            mFloatView.setOnTouchListener(new FloatViewTouchListener());
        }

        if (mWindowManager == null) {
            mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }

        if (mLayoutParams == null) {


            mLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION);

            mLayoutParams.x = 0;
            mLayoutParams.y = 0;
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // These flags let touches outside the 50dp button reach the activity underneath and
            // keep the button from taking key focus.
            mLayoutParams.flags =
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // With START and CENTER_VERTICAL, x counts from the left edge and y from the vertical
            // centre, so (0, 0) is the middle of the left side.
            mLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            mLayoutParams.width = DimensionUtils.dp2px(activity, 50);
            mLayoutParams.height = DimensionUtils.dp2px(activity, 50);

            screenWidth = ScreenUtils.getScreenWidth(activity);
            screenHeight = ScreenUtils.getScreenHeight(activity);
            log("init", "Screen Width : " + screenWidth);
            log("init", "Screen Height : " + screenHeight);
            boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            log("onCreate", "isLandscape : " + isLandscape);

            // Only the landscape case assigns statusBarHeight here; the screen sizes and bar
            // heights are only logged in this class.
            if (isLandscape) {
                statusBarHeight = 0;//横屏时去掉statusBarHeight
            }

            log("init", "Status Height : " + statusBarHeight);
            navigationBarHeight = ScreenUtils.getNavigationBarHeight(activity);
            log("init", "NavigationBar Height : " + navigationBarHeight);
        }

        if (leftAnimation == null) {
            // Slides the image 25dp left, so with fill-after half of the 50dp image ends up
            // outside its window.
            leftAnimation = new TranslateAnimation(0, -DimensionUtils.dp2px(activity, 25), 0, 0);
        }

        if (rightAnimation == null) {
            rightAnimation = new TranslateAnimation(0, DimensionUtils.dp2px(activity, 25), 0, 0);
        }
    }

    /**
     * Float View Show
     */
    public void show() {
        log("show", "");

        try {
            // isShow guards addView, which fails for a view that is already attached.
            if (mFloatView != null && mWindowManager != null && !isShow) {
                mWindowManager.addView(mFloatView, mLayoutParams);
                isShow = true;
                startAnim();
            }
        } catch (Exception e) {
            error(e, "show");
        }
    }

    /**
     * Float View Hide
     */
    public void hide() {
        log("hide", "");

        try {
            if (mFloatView != null && mWindowManager != null && isShow) {
                mFloatView.stopAnim();
                // removeViewImmediate detaches synchronously, so isShow matches the window state
                // when hide returns.
                mWindowManager.removeViewImmediate(mFloatView);
                isShow = false;
            }
        } catch (Exception e) {
            error(e, "hide");
        }
    }

    /**
     * Float View Recycle
     */
    public void recycle() {
        log("recycle", "");

        try {
            // hide runs first so the view is detached before the references are dropped; the
            // animations are kept for the next init.
            if (mFloatView != null && mWindowManager != null) {
                hide();

                mFloatView = null;
                mWindowManager = null;
                mLayoutParams = null;
            }
        } catch (Exception e) {
            error(e, "recycle");
        }
    }

    /**
     * 记录信息日志
     */
    public void log(String TAG, Object object) {
        Log.d(TAG, object.toString());
    }

    /**
     * 记录警告日志
     */
    public void warn(String TAG, String warnMsg) {
        Log.w(TAG, warnMsg);
    }

    /**
     * 记录错误日志
     */
    public void error(Throwable e, String TAG) {
        Log.e(TAG, e.toString());
    }

    /**
     * Float View 监听器 Touch
     */
    private class FloatViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event == null) {
                return false;
            }

            // Any touch cancels the idle animation, so the image is back at full opacity and its
            // resting position while it is handled.
            mFloatView.stopAnim();

            // The return of true below consumes every event, so the view's own click handling
            // never runs and clicks are detected here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both the last position and the press origin start at the finger's raw point;
                    // viewX and viewY hold the offset within the view.
                    screenX = event.getRawX();
                    screenY = event.getRawY();
                    viewX = event.getX();
                    viewY = event.getY();
                    downX = screenX;
                    downY = screenY;
                    break;
                case MotionEvent.ACTION_UP:
                    // A press is a click when the last moved position stays within 5 pixels of the
                    // down point on both axes; for example down at (100, 200) and last move at
                    // (103, 198) give differences of -3 and 2, so it is a click.
                    if ((downX - screenX) < 5 && (downY - screenY) < 5 && (downX - screenX) > -5 && (downY - screenY) > -5) {
                        log("onTouch", "点击");
                        mFloatView.onClick();
                        break;
                    }

                    log("onTouch", "自动贴边");
                    isRunAnimLeft = true;

                    // 转到左边
                    updateViewLayout(-mLayoutParams.x, event.getRawY() - screenY);

                    startAnim();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves the window by the distance since the previous event, then makes this
                    // event the new reference point.
                    updateViewLayout(event.getRawX() - screenX, event.getRawY() - screenY);
                    screenX = event.getRawX();
                    screenY = event.getRawY();
                    break;
            }

            return true;
        }
    }

    /**
     * Update Layout
     *
     * @param x x axis
     * @param y y axis
     */
    private void updateViewLayout(float x, float y) {
        log("updateViewLayout", "x:" + x + "\ny:" + y + "\nParams X:" + mLayoutParams.x + "\nParams Y:" + mLayoutParams.y);

        try {
            // Compound assignment casts the float sum back to int and drops the fraction; for
            // example x = 10 with a delta of 3.7 gives 13.
            mLayoutParams.x += x;
            mLayoutParams.y += y;
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        } catch (Exception e) {
            error(e, "updateViewLayout");
        }
    }

    /**
     * Start Animation
     */
    private void startAnim() {
        log("startAnim", "");

        try {
            // Posting to the main looper lets this be called from any thread; every call posts its
            // own task, and FloatView ignores a start while one is still marked running.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    log("run", "开始动画");

                    // mLayoutParams is null after recycle, so a task still pending from before
                    // then is skipped.
                    if (mLayoutParams == null) {
                        return;
                    }

                    if (isRunAnimLeft) {
                        mFloatView.startAnim(leftAnimation);
                    } else {
                        mFloatView.startAnim(rightAnimation);
                    }
                }
            }, 3000);
        } catch (Exception e) {
            error(e, "");
        }
    }
}
