/*
 * Tests how the game activity starts: the first-run privacy guide, SDK init from the manifest, a
 * login asked for before init, the exit dialog and lifecycle forwarding. Until the guide is
 * accepted, or skipped by the saved choice that launchGame sets, the SDK does not init, and login,
 * lifecycle forwarding and monitoring stay idle. The tests check this through the ops of the
 * server's monitor reports, the Lua calls and the channel's log tag QuickSdk.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import app.vsg3.com.vsgsdk.R;
import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.util.VsgSPManage;
import app.vsg3.com.vsgsdk.view.VsgProtectDialog;
import app.vsg3.com.vsgsdk.view.VsgWebViewActivity;

import com.game.core.GameHelper;
import com.game.core.ShadowGameHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import support.AppTest;

/** Privacy guide, SDK init, exit and lifecycle, through GameSdkActivity. */
public class StartTest extends AppTest {

    /**
     * The op of each monitor report, in the order the server received them.
     */
    private List<String> monitorOps() {
        List<String> ops = new ArrayList<>();
        for (JSONObject report : server.reports("/sdkv2/app_monitor/report")) {
            ops.add(report.optString("op"));
        }
        return ops;
    }

    private VsgProtectDialog firstRunGuide() {
        // Without launchGame's saved choice, the launch shows the guide as the latest dialog.
        Robolectric.buildActivity(GameSdkActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VsgProtectDialog && dialog.isShowing());
        return (VsgProtectDialog) dialog;
    }

    @Test
    public void privacyGuideLinksOpenTheirPagesAndAcceptStartsTheSdk() {
        GameSdkActivity game = (GameSdkActivity) Robolectric.buildActivity(GameSdkActivity.class).setup().get();
        VsgProtectDialog guide = (VsgProtectDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) guide.findViewById(R.id.sdk_txt_dialog_info)).getText();
        // The guide text holds two clickable spans: the terms page, then the privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"protocol.html", "privacy.html"};
        for (int i = 0; i < 2; i++) {
            // The span opens its page in VsgWebViewActivity; passing null works because the span
            // does not use the view.
            links[i].onClick(null);
            Intent page = shadowOf(game).getNextStartedActivity();
            assertEquals(VsgWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith(pages[i]));
        }
        // Opening the pages does not start the SDK.
        assertFalse(VsgApp.isInit);

        guide.findViewById(R.id.sdk_txt_dialog_btn_ok).performClick();
        assertFalse(guide.isShowing());
        // After accepting, the saved flag is false, which is the same state launchGame sets to
        // skip the guide.
        assertFalse(VsgSPManage.getInstance().isProtectShowed());
        assertTrue(VsgApp.isInit);
        // INIT is reported to the server once the SDK is up.
        waitFor(() -> monitorOps().contains("INIT"));
    }

    @Test
    public void declineEndsTheProcess() {
        VsgProtectDialog guide = firstRunGuide();
        // Declining ends the process with status 0, before any init.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> guide.findViewById(R.id.sdk_txt_dialog_btn_cancel).performClick()));
        assertFalse(VsgApp.isInit);
    }

    @Test
    public void savedChoiceSkipsTheGuideAndInitialisesTheSdkFromTheManifest() throws Exception {
        GameSdkActivity game = launchGame();
        // With a saved choice, no dialog shows at all.
        assertNull(ShadowDialog.getLatestDialog());
        Bundle meta = game.getBundle();
        // String.valueOf is used because numeric meta-data comes out of the Bundle as a number,
        // not a string.
        assertEquals(String.valueOf(meta.get("Vsg_appID")), VsgApp.appID);
        assertEquals(String.valueOf(meta.get("Vsg_gameID")), VsgApp.gameID);
        assertEquals(String.valueOf(meta.get("THIRD_CHANNEL_APP_ID")), VsgApp.thirdChannelID);
        assertEquals(meta.getString("Vsg_appKey"), VsgApp.appKey);
        assertEquals(String.valueOf(meta.get("Vsg_TALKINGDATAKEY")), VsgApp.sAppSecret);
        waitFor(() -> monitorOps().contains("INIT"));
        // the channel took the product code and key: its login answers
        VsgSDK.getInstance().login();
        // Waits for the successful login answer on the Lua side.
        waitFor(() -> ShadowGameHelper.calls.stream().anyMatch(c -> c.startsWith("sdkBackLogin|1|")));
    }

    @Test
    public void loginAskedBeforeInitRunsOnceInitIsDone() {
        // The choice is saved but the activity is not yet launched, so the SDK is not up.
        VsgSPManage.getInstance().saveProtectShow(false);
        VsgSDK.getInstance().login();
        // A login before init only sets the doLogin flag and gives no answer.
        waitFor(() -> VsgApp.doLogin);
        assertTrue(ShadowGameHelper.calls.isEmpty());
        launchGame();
        // Once the activity inits the SDK, the pending login runs exactly once.
        waitFor(() -> ShadowGameHelper.calls.size() == 1 && ShadowGameHelper.calls.get(0).startsWith("sdkBackLogin|1|"));
    }

    @Test
    public void loginBeforeThePrivacyGuideIsTakenDoesNothing() {
        firstRunGuide();
        GameHelper.sdkCallFunc("sdkLogin", "", 0, 0, "");
        // After five seconds of looper time the request is shown to be dropped, not held for
        // later.
        idleFor(5000);
        assertFalse(VsgApp.doLogin);
        assertTrue(ShadowGameHelper.calls.isEmpty());
    }

    @Test
    public void backKeyReleaseAsksToExitAndOkExits() {
        GameSdkActivity game = launchGame();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A release with repeat count 1 does not open the dialog; only the plain release below
        // does.
        game.dispatchKeyEvent(KeyEvent.changeTimeRepeat(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK), 0, 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // OK ends the process with status 0.
        assertEquals(Integer.valueOf(0),
                exitStatusOf(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
    }

    @Test
    public void exitFromLuaCancelledKeepsTheGame() {
        GameSdkActivity game = launchGame();
        GameHelper.sdkCallFunc("sdkexit", "", 0, 0, "");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel does not exit, so exitStatusOf gives null; the dialog closes and the game stays.
        assertNull(exitStatusOf(() -> confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
        assertFalse(confirm.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndChannelOnlyOnceTheSdkIsUp() {
        ActivityController<GameSdkActivity> controller = Robolectric.buildActivity(GameSdkActivity.class).setup();
        // Lifecycle calls made before the guide is accepted reach neither the channel, which logs
        // under QuickSdk, nor the server.
        controller.pause().resume();
        assertTrue(ShadowLog.getLogsForTag("QuickSdk").isEmpty());
        ((VsgProtectDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.sdk_txt_dialog_btn_ok).performClick();
        waitFor(() -> monitorOps().contains("INIT") && monitorOps().contains("RESUME"));
        // The pause from before init was never reported.
        assertFalse(monitorOps().contains("PAUSE"));

        ShadowLog.clear();
        // A full cycle after init; each callback must reach the channel in this order.
        controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
        List<String> channel = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSdk")) {
            channel.add(item.msg);
        }
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onPause",
                "onStop", "onDestroy"), channel);
        // Destroying the activity also sends exactly one quit report.
        waitFor(() -> monitorOps().contains("DESTROY") && monitorOps().contains("PAUSE")
                && server.reports("/sdkv2/member_stay/quit").size() == 1);
    }
}
