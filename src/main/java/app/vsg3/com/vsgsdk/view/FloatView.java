/*
 * The floating button's view: a frame holding one image that fades, and optionally slides, when
 * idle and that passes taps to the SDK. startAnim builds a fresh animation set from a fixed fade
 * plus the caller's animation and plays it unless one is already marked running. stopAnim cancels
 * it and clears that mark. onClick stops the animation before calling VsgSDK.clickBar. Failures
 * inside these methods are logged, never thrown.
 */
package app.vsg3.com.vsgsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.util.VsgResFinder;

public class FloatView extends FrameLayout {
    private ImageView floatImg;
    private AnimationSet floatAnimation;
    /**
     * Set by startAnim and cleared only by stopAnim, so a finished animation still counts as
     * running until stopAnim is called.
     */
    private boolean isRunAnim = false;
    /**
     * Static, so it records that any FloatView has started animating; it is never reset in this
     * class.
     */
    public static  boolean hasStart=false;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        floatImg = new ImageView(context);
        floatImg.setScaleType(ImageView.ScaleType.FIT_XY);

        // The drawable is looked up by name at run time, and FIT_XY stretches it to whatever size
        // the window gives the view.
        floatImg.setImageResource(VsgResFinder.getId(context, "drawable", "mgyu666_sdk_on"));

        addView(floatImg, params);

        isRunAnim = false;
    }

    /**
     * Float View Start Animation
     *
     * @param animation Animation
     */
    public void startAnim(Animation animation) {
        log("startAnim", "Animation : " + animation);

        try {
            // The set is rebuilt before the running check, so floatAnimation is replaced even when
            // the call then returns early.
            initAnimation(animation);

            if (isRunAnim) {
                log("startAnim", "Animation is Running");
                return;
            }

            floatImg.startAnimation(floatAnimation);

            isRunAnim = true;

            if (!hasStart) {
                hasStart = true;
            }
        } catch (Exception e) {
            error(e, "startAnim");
        }
    }

    /**
     * Float View Stop Animation
     */
    public void stopAnim() {
        log("stopAnim", "");

        try {
            // The null checks let stopAnim run before any animation has been built.
            if (floatAnimation != null) {
                floatAnimation.cancel();
            }

            if (floatImg != null) {
                floatImg.clearAnimation();
            }

            isRunAnim = false;
        } catch (Exception e) {
            error(e, "stopAnim");
        }
    }

    /**
     * Init Animation
     *
     * @param animation Animation
     */
    private void initAnimation(Animation animation) {
        log("initAnimation", "Animation:" + animation);

        try {
            // true makes the children share the set's interpolator.
            floatAnimation = new AnimationSet(true);

            // Fades from fully opaque to half opacity.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
            floatAnimation.addAnimation(alphaAnimation);

            if (animation != null) {
                floatAnimation.addAnimation(animation);
            }

            // Applies 200 ms to every child, and fill-after keeps the image at half opacity and at
            // its moved position once the set ends.
            floatAnimation.setDuration(200);
            floatAnimation.setFillAfter(true);
            floatAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    log("onAnimationStart", "Animation:" + animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    log("onAnimationEnd", "Animation:" + animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    log("onAnimationRepeat", "Animation:" + animation);
                }
            });
        } catch (Exception e) {
            error(e, "initAnimation");
        }
    }

    /**
     * OnClick
     */
    public void onClick() {
        log("onClick", "");

        try {
            // Stopping first restores the image from its faded, shifted state before the SDK
            // handles the tap.
            stopAnim();

            VsgSDK.getInstance().clickBar();
        } catch (Exception e) {
            error(e, "onClick");
        }
    }

    /**
     * object must be non-null, since toString is called on it.
     */
    public void log(String TAG, Object object) {
        Log.d(TAG, object.toString());
    }

    public void warn(String TAG, String warnMsg) {
        Log.w(TAG, warnMsg);
    }

    public void error(Throwable e, String TAG) {
        Log.e(TAG, e.toString());
    }
}
