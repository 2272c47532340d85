/*
 * Checks the cold start of the app under Robolectric. Each screen is built from the intent its
 * predecessor started, so the chain VsgIntentActivity, SplashOther, GameSdkActivity is followed
 * exactly as launched. The check ends with the privacy dialog shown over the game. Each screen's
 * name is printed as it appears, giving a readable trace of the launch order.
 */
package com.drarivex.zf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.vsg3.com.vsgsdk.util.VsgResFinder;
import app.vsg3.com.vsgsdk.view.SplashOther;
import app.vsg3.com.vsgsdk.view.VsgIntentActivity;
import app.vsg3.com.vsgsdk.view.VsgProtectDialog;

import com.game.sdk.GameSdkActivity;
import com.torbezo.thdsdk.channel.TrdApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import support.AppTest;

/**
 * The start: the app launched as Android launches it, each started intent followed to the next
 * screen, each screen printed.
 */
public class AppStartTest extends AppTest {

    @Test
    public void launchGoesThroughBothSplashesToTheGameWithThePrivacyGuide() {
        // The manifest's application class must be the channel application, or the SDK screens
        // below would run without its setup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TrdApplication);
        Activity splash = Robolectric.buildActivity(VsgIntentActivity.class).setup().get();
        screen(splash);
        // The first splash moves on only after a delay, so the next intent is read only once that
        // time has passed.
        idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashOther.class.getName(), next.getComponent().getClassName());
        // Both transition ids come from anim(), so a missing animation resource fails here rather
        // than passing as a zero id.
        assertEquals(anim("vsg_sdk_splash_in"), shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(anim("vsg_sdk_splash_out"), shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());

        Activity other = Robolectric.buildActivity(SplashOther.class, next).setup().get();
        screen(other);
        // SplashOther hands over through a task posted to the main looper, which must run before
        // GameSdkActivity is started.
        ShadowLooper.idleMainLooper();
        Intent game = shadowOf(other).getNextStartedActivity();
        assertEquals(GameSdkActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(anim("vsg_sdk_splash_in"), shadowOf(other).getPendingTransitionEnterAnimationResourceId());

        screen(Robolectric.buildActivity(GameSdkActivity.class, game).setup().get());
        // The privacy dialog is opened by the game activity during setup, so it is the most recent
        // dialog.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof VsgProtectDialog && guide.isShowing());
        System.out.println("  showing: privacy guide \""
                + ((TextView) guide.findViewById(R.id.sdk_title_txt)).getText() + "\"");
    }

    /**
     * Resolves an animation id by resource name through the SDK's own lookup, matching how the
     * activities pick their transitions.
     */
    private static int anim(String name) {
        return VsgResFinder.getId(RuntimeEnvironment.getApplication(), "anim", name);
    }

    private static void screen(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
    }
}
