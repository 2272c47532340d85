/*
 * Tests pay, role data and the online heartbeat from the game side. The test server signs the pay
 * data before it enters through the Lua entry point. The data then either reaches the channel's
 * Payment, whose answer goes back to Lua, or, when it is marked for the real-name check, opens
 * GameNoticeActivity, whose page bridge reports the result. Role data goes both to the channel's
 * User and to the server. Notices set up on the server for a trigger load into VsgSDK's notice
 * WebView, and each carries its target, encrypted, in a data query parameter.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.model.VsgAchievementModel;
import app.vsg3.com.vsgsdk.service.VsgAllNoticeService;
import app.vsg3.com.vsgsdk.view.GameNoticeActivity;

import com.game.core.GameHelper;
import com.game.core.ShadowGameHelper;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTest;

/** Pay (real-name page or channel), role data with the level notice, online heartbeat. */
public class PayTest extends AppTest {
    /**
     * One role with dataType 2 and a roleCTime in milliseconds; tests build their variants from it
     * with String.replace, so the exact text of each field matters.
     */
    private static final String ROLE = "{\"dataType\":2,\"account\":\"acc1\",\"roleId\":\"r1\",\"roleName\":\"关羽\","
            + "\"serverId\":\"s1\",\"serverName\":\"一区\",\"roleLev\":10,\"roleCTime\":\"1700000000123\"}";

    /**
     * Tests that inspect the intents the activity starts set this.
     */
    private GameSdkActivity game;

    /** Launches the game once the notice config that the SDK fetches at its start holds this notice. */
    private GameSdkActivity launchWithNotice(String trigger, int level, String url) throws Exception {
        // The notice must be on the server before launch, because the SDK fetches its notice
        // config at start.
        server.addNotice(trigger, level, url);
        game = launchGame();
        // Waits until the SDK has stored the fetched config in its static notices array, which
        // holds one entry here.
        waitFor(() -> ((JSONArray) staticField(VsgAllNoticeService.class, "notices")).length() == 1);
        return game;
    }

    private String payData(String isRealName) throws Exception {
        // The fields the SDK reads from pay data; is_real_name chooses the real-name page with 1
        // and the channel with 0.
        return server.signPayData(new JSONObject().put("is_real_name", isRealName).put("token", "tk-1")
                .put("openUID", "acc1").put("game_trade_no", "T100").put("amount", "6.5").put("goodsName", "60元宝")
                .put("goodsID", "g60").put("noticeUrl", "http://pay.gamehub.example/notify").put("roleName", "关羽")
                .put("roleID", "r1").toString());
    }

    /** The JSON that a notice's jump URL carries, decrypted as the vendor reads it. */
    private JSONObject jumpData(String url) throws Exception {
        // The data parameter holds encrypted JSON that only the server's key opens.
        return new JSONObject(server.decrypt(Uri.parse(url).getQueryParameter("data")));
    }

    private static List<String> lua() {
        return ShadowGameHelper.calls;
    }

    @Test
    public void payFromLuaIsUnpaidUntilTheChannelPaysThenReportsAndShowsThePayNotice() throws Exception {
        launchWithNotice("pay", 0, "http://www.gamehub.example/notice/pay");
        // Role data goes first so that the SDK knows the account acc1, which the pay notice later
        // carries.
        GameHelper.sdkCallFunc("submitExtraData", ROLE, 0, 0, "");
        GameHelper.sdkCallFunc("pay", payData("0"), 0, 0, "");
        // The channel answers unpaid before pay returns, so the failure is already the first Lua
        // call.
        assertEquals("sdkBackPay|0|{\"result\":\"-1\",\"msg\":\"充值失败\"}", lua().get(0));
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("T100", order.getCpOrderID());
        // The amount 6.5 reaches the channel as 6, so the fraction is dropped.
        assertEquals(6, order.getAmount());
        assertEquals(60, order.getCount());

        // Only the next pay is paid; after it, the flag clears.
        Payment.getInstance().completeNextPay();
        GameHelper.sdkCallFunc("pay", payData("0"), 0, 0, "");
        // The success answer is the second Lua call.
        assertEquals("sdkBackPay|1|{\"result\":\"0\",\"msg\":\"充值成功\"}", lua().get(1));
        WebView notice = LoginTest.noticeWebView();
        waitFor(() -> {
            idleFor(500);
            // Each round runs half a second of looper time, until the server has a successful PAY
            // monitor report and the notice page has loaded.
            return server.reports("/sdkv2/app_monitor/report").stream()
                    .anyMatch(r -> "PAY".equals(r.optString("op")) && r.optBoolean("success"))
                    && shadowOf(notice).getLastLoadedUrl() != null;
        });
        JSONObject jump = jumpData(shadowOf(notice).getLastLoadedUrl());
        // The pay trigger's target and the account both travel inside the encrypted data.
        assertEquals("http://www.gamehub.example/notice/pay", jump.getString("jump_url"));
        assertEquals("acc1", jump.getString("openuid"));
    }

    @Test
    public void payDataThatCannotBeDecryptedFailsAtOnce() throws Exception {
        launchGame();
        // Data that the SDK cannot decrypt gets one failure answer at once, with error_tips in
        // place of result and msg.
        GameHelper.sdkCallFunc("pay", "bm90IHNpZ25lZA==", 0, 0, "");
        assertEquals(1, lua().size());
        assertTrue(lua().get(0).startsWith("sdkBackPay|0|{\"error_tips\":"));
    }

    @Test
    public void realNamePageReportsThePayResultFromItsScriptOrTheBackKey() throws Exception {
        game = launchGame();
        GameHelper.sdkCallFunc("pay", payData("1"), 0, 0, "");
        // Real-name pay starts GameNoticeActivity instead of paying through the channel.
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(GameNoticeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("toRealName", page.getStringExtra("tag"));
        // The page URL carries the pay token and the trade number inside its encrypted data.
        JSONObject jump = jumpData(page.getStringExtra("url"));
        assertEquals("tk-1", jump.getString("token"));
        assertTrue(jump.getString("jump_url").contains("game_trade_no=T100"));
        // No answer reaches Lua until the page reports.
        assertTrue(lua().isEmpty());

        // Each page action is paired by index with the answer it must give; back after
        // chargeDone(true) reports success, while back alone reports failure.
        String[] script = {"clickOnSuccess", "clickOnFailure", "chargeDone", "back"};
        String[] expected = {"sdkBackPay|1|", "sdkBackPay|0|", "sdkBackPay|1|", "sdkBackPay|0|"};
        for (int i = 0; i < script.length; i++) {
            lua().clear();
            // Each round builds a fresh activity from the same intent, so every action runs on an
            // unused page.
            GameNoticeActivity activity = Robolectric.buildActivity(GameNoticeActivity.class, page).setup().get();
            WebView webView = activity.findViewById(activity.getResources().getIdentifier("vsg_sdk_main_webview", "id", activity.getPackageName()));
            assertEquals(page.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
            Object bridge = shadowOf(webView).getJavascriptInterface("VsgSDK");
            if (script[i].equals("chargeDone")) {
                // chargeDone takes a boolean, so it is looked up with that parameter type.
                Method chargeDone = bridge.getClass().getMethod("chargeDone", boolean.class);
                chargeDone.setAccessible(true);
                chargeDone.invoke(bridge, true);
                activity.onBackPressed();
            } else if (script[i].equals("back")) {
                activity.onBackPressed();
            } else {
                Method click = bridge.getClass().getMethod(script[i]);
                click.setAccessible(true);
                click.invoke(bridge);
            }
            // Every action closes the page and gives exactly one answer.
            assertTrue(activity.isFinishing());
            assertEquals(1, lua().size());
            assertTrue(lua().get(0).startsWith(expected[i]));
        }

        // a page of another site that a link led to cannot report the pay; the pay site's own pages can
        lua().clear();
        GameNoticeActivity activity = Robolectric.buildActivity(GameNoticeActivity.class, page).setup().get();
        WebView webView = activity.findViewById(activity.getResources().getIdentifier("vsg_sdk_main_webview", "id", activity.getPackageName()));
        Method click = shadowOf(webView).getJavascriptInterface("VsgSDK").getClass().getMethod("clickOnSuccess");
        click.setAccessible(true);
        // After a page of another site starts, the bridge ignores the click: the page stays open
        // and nothing is reported.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://elsewhere.example/pay.html", null);
        click.invoke(shadowOf(webView).getJavascriptInterface("VsgSDK"));
        assertFalse(activity.isFinishing());
        assertTrue(lua().isEmpty());
        // A page on the pay site's own host may report.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://pay.gamehub.example/sdkv2/pay/done", null);
        click.invoke(shadowOf(webView).getJavascriptInterface("VsgSDK"));
        assertTrue(activity.isFinishing());
        assertTrue(lua().get(0).startsWith("sdkBackPay|1|"));
    }

    @Test
    public void roleDataReachesTheChannelAndTheServerAndShowsTheLevelNotice() throws Exception {
        // The level-10 notice matches roleLev 10 in ROLE.
        launchWithNotice("level", 10, "http://www.gamehub.example/notice/level10");
        GameHelper.sdkCallFunc("submitExtraData", ROLE, 0, 0, "");
        // The channel's role info holds the level as a string.
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("r1", role.getGameRoleID());
        assertEquals("一区", role.getServerName());
        assertEquals("10", role.getGameUserLevel());
        WebView notice = LoginTest.noticeWebView();
        // Waits for three effects: one achievement report, an ACHIEVEMENT monitor report, and the
        // loaded notice page.
        waitFor(() -> server.reports("/sdkv2/member/achievement").size() == 1
                && server.reports("/sdkv2/app_monitor/report").stream().anyMatch(r -> "ACHIEVEMENT".equals(r.optString("op")))
                && shadowOf(notice).getLastLoadedUrl() != null);
        JSONObject report = server.reports("/sdkv2/member/achievement").get(0);
        assertEquals("acc1", report.getString("uid"));
        assertEquals("关羽", report.getString("roleName"));
        assertEquals("10", report.getString("roleLevel"));
        assertEquals("2", report.getString("dataType"));
        // The roleCTime of 1700000000123 ms is sent in seconds: divided by 1000 it gives
        // 1700000000.
        assertEquals("1700000000", report.getString("roleCTime"));
        assertEquals("http://www.gamehub.example/notice/level10", jumpData(shadowOf(notice).getLastLoadedUrl()).getString("jump_url"));
    }

    @Test
    public void roleDataOfTypeOneOrMissingAFieldIsNotReportedAndTypeFourStampsTheLevelTime() throws Exception {
        launchGame();
        // Role data of type 1 gives no achievement report.
        GameHelper.sdkCallFunc("submitExtraData", ROLE.replace("\"dataType\":2", "\"dataType\":1"), 0, 0, "");
        // Role data without roleId is dropped.
        GameHelper.sdkCallFunc("submitExtraData", ROLE.replace("\"roleId\":\"r1\",", ""), 0, 0, "");

        // Seconds before the call, which is the lower bound for the stamps of the type-4 report.
        long before = System.currentTimeMillis() / 1000;
        // With dataType 4 and no roleCTime, the SDK fills in both times itself.
        GameHelper.sdkCallFunc("submitExtraData", ROLE.replace("\"dataType\":2", "\"dataType\":4")
                .replace(",\"roleCTime\":\"1700000000123\"", ""), 0, 0, "");
        waitFor(() -> server.reports("/sdkv2/member/achievement").size() == 1);
        // One more second of looper time lets any late report arrive, so a count of one proves the
        // first two calls sent none.
        idleFor(1000);
        assertEquals(1, server.reports("/sdkv2/member/achievement").size());
        long after = System.currentTimeMillis() / 1000;
        JSONObject report = server.reports("/sdkv2/member/achievement").get(0);
        assertEquals("4", report.getString("dataType"));
        for (String stamp : new String[]{"roleLevelMTime", "roleCTime"}) {
            // Each stamp must be in seconds and lie between the times taken around the call.
            long seconds = Long.parseLong(report.getString(stamp));
            assertTrue(stamp, seconds >= before && seconds <= after);
        }
    }

    @Test
    public void loginRoleReportSendsOnlineEveryMinuteUntilTheServerTakesTheAccountOffline() throws Exception {
        launchGame();
        VsgAchievementModel login = new VsgAchievementModel();
        login.setDataType(1);
        login.setOpenUID("acc9");
        login.setRoleId("r9");
        login.setLevel(3);
        // A login role report (type 1) starts the online heartbeat for acc9.
        VsgSDK.getInstance().achievement(login);
        waitFor(() -> server.reports("/sdkv2/online/record").size() == 1);
        assertEquals("acc9", server.reports("/sdkv2/online/record").get(0).getString("uid"));
        // Each round moves the looper clock by one second, until the interval has passed and a
        // second record arrives.
        waitFor(() -> {
            idleFor(1000);
            return server.reports("/sdkv2/online/record").size() == 2;
        });

        // From now on the server answers acc9's record as offline, and the SDK passes that to Lua
        // as an account switch.
        server.takeOffline("acc9");
        waitFor(() -> {
            idleFor(1000);
            return lua().contains("sdkBackSwitchAccount|1|");
        });
        // Two more minutes of looper time add no record; the third record, the one answered
        // offline, was the last.
        idleFor(120000);
        assertEquals(3, server.reports("/sdkv2/online/record").size());
    }
}
