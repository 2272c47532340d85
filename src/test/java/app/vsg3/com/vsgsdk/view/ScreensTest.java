/*
 * Robolectric tests for the SDK's screens: the in-SDK web page and its VsgSDK bridge, the two
 * pop-up notices and their FromSDK bridges, the float ball, and file downloads started from a
 * page. The helpers read private fields of the notices by name and call the WebView client and
 * chrome client callbacks by hand. They advance the main looper with idleFor so that delayed work
 * such as timeouts and animations runs. Started activities are read from the shadow queue, which
 * empties as it is read.
 */
package app.vsg3.com.vsgsdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.vsg3.com.vsgsdk.R;
import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;

import com.game.core.GameHelper;
import com.game.core.ShadowGameHelper;
import com.game.sdk.GameSdkActivity;
import com.quicksdk.Payment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import support.AppTest;

/** Web pages, notice pop-ups, float ball, downloads from a page. */
public class ScreensTest extends AppTest {
    private static final String PAGE = "http://www.gamehub.example/notice/7.html";
    private static final String NEWS = "http://news.gamehub.example/event.html";

    /**
     * Reads the private mWebView field. It works for both VsgPopupNotice and VsgPopupNotice2,
     * which the tests below pass in.
     */
    private static WebView webOf(Object notice) throws Exception {
        return (WebView) field(notice, "mWebView");
    }

    private static PopupWindow popupOf(Object notice) throws Exception {
        return (PopupWindow) field(notice, "mPopupWindow");
    }

    /** The web engine reports the page has loaded. */
    private static void pageLoaded(WebView web) {
        // Progress 100 is the signal the notices wait for before showing; idleFor(0) then runs
        // whatever that posted to the main thread.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idleFor(0);
    }

    /** The window the pop-up was placed with (gravity, offset, size). */
    private static WindowManager.LayoutParams windowOf(PopupWindow popup) {
        // The root view of the pop-up carries the WindowManager.LayoutParams it was added with, so
        // gravity, x and y can be read from there.
        return (WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams();
    }

    private static void installBrowser() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Adds an activity that answers ACTION_VIEW for http addresses, so a browser intent
        // resolves; the link tests below rely on it.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
    }

    private static void assertOpened(Activity from, Class<?> page, String url) {
        // getNextStartedActivity removes the intent it returns. Each call therefore checks a new
        // start, and a later null means nothing else was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    private static void assertBrowsed(Activity from, String url) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * Counts onSuccess calls of the exit callback, which is how the tests see that a notice asked
     * the game to exit.
     */
    private static class ExitRecorder extends VsgSDKCallback {
        int exits;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(JSONObject json) {
            exits++;
        }

        @Override
        public void onFailure(JSONObject json) {
        }
    }

    private static VsgWebViewActivity webPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VsgWebViewActivity.class).putExtra("url", url);
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been asked to load the url.
        return Robolectric.buildActivity(VsgWebViewActivity.class, intent).setup().get();
    }

    private static VsgWebViewActivity.JavaScriptObject bridgeOf(VsgWebViewActivity page) {
        WebView web = page.findViewById(R.id.sdk_main_webview);
        // The page exposes its bridge to JavaScript under the name VsgSDK; the tests call its
        // methods directly.
        return (VsgWebViewActivity.JavaScriptObject) shadowOf(web).getJavascriptInterface("VsgSDK");
    }

    // ---- Web pages ----

    @Test
    public void webPageLoadsItsUrlWithAProgressDialogWhilePagesLoad() {
        VsgWebViewActivity page = webPage(PAGE);
        WebView web = page.findViewById(R.id.sdk_main_webview);
        ShadowWebView engine = shadowOf(web);
        assertEquals(PAGE, engine.getLastLoadedUrl());
        assertEquals("1.0.0", bridgeOf(page).version());

        // The WebView client is called by hand: starting a page must show a VsgProgressDialog, and
        // finishing it must hide that dialog.
        engine.getWebViewClient().onPageStarted(web, PAGE, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VsgProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        engine.getWebViewClient().onPageFinished(web, PAGE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a page that never finishes loses its dialog after 30 s
        engine.getWebViewClient().onPageStarted(web, NEWS, null);
        // 29000 ms leaves the dialog up, and the next 1000 ms reaches the limit. Only the dialog
        // goes; the page stays open.
        idleFor(29000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void failedLoadRemovesTheProgressDialogAndClosesThePageWhenOffline() {
        VsgWebViewActivity page = webPage(PAGE);
        WebView web = page.findViewById(R.id.sdk_main_webview);
        // A dynamic proxy whose every method returns PAGE's Uri, so the request's getUrl names the
        // page that failed.
        WebResourceRequest failed = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(PAGE));
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
        shadowOf(web).getWebViewClient().onReceivedError(web, failed, null);
        // While a network is connected, an error only removes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());

        // A null active network reads as offline, and the same error now finishes the page.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        shadowOf(web).getWebViewClient().onReceivedError(web, failed, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageBridgeClosesOnResultsAndOnValidLinksAndCopiesToTheClipboard() {
        // Seven bridge calls that each finish the page. The last four are links and pass NEWS, an
        // http address.
        List<Consumer<VsgWebViewActivity.JavaScriptObject>> closing = List.of(
                js -> js.clickOnClose(), js -> js.clickOnSuccess(), js -> js.clickOnFailure(),
                js -> js.showInPersonCenter(NEWS), js -> js.showInPersonCenterWithJump(NEWS),
                js -> js.showInNotice(NEWS), js -> js.showInNoticeWithJump(NEWS));
        // A fresh page for each call, since each call finishes the page it runs on.
        for (int i = 0; i < closing.size(); i++) {
            VsgWebViewActivity page = webPage(PAGE);
            closing.get(i).accept(bridgeOf(page));
            assertTrue(page.isFinishing());
            // the four links hand their address back as the page's result
            if (i >= 3) {
                assertEquals(NEWS, shadowOf(page).getResultIntent().getStringExtra("url"));
            }
        }

        VsgWebViewActivity page = webPage(PAGE);
        VsgWebViewActivity.JavaScriptObject js = bridgeOf(page);
        // A javascript: address and a non-address are refused, and copying puts the text on the
        // clipboard; none of these three finishes the page.
        js.showInPersonCenter("javascript:close()");
        js.showInNotice("not a link");
        js.clickOnCopy("GIFT-2024");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void gameNoticePageLoadsItsUrlAndItsCloseButtonClosesIt() {
        // This GameNoticeActivity is the com.game.core one. Its ids are looked up by name with
        // getIdentifier rather than through this module's R.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.game.core.GameNoticeActivity.class)
                .putExtra("url", PAGE);
        Activity page = Robolectric.buildActivity(com.game.core.GameNoticeActivity.class, intent).setup().get();
        WebView web = page.findViewById(page.getResources().getIdentifier("web_view", "id", page.getPackageName()));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        page.findViewById(page.getResources().getIdentifier("btn_close", "id", page.getPackageName())).performClick();
        assertTrue(page.isFinishing());
    }

    // ---- Notice pop-ups ----

    @Test
    public void noticeShowsWhenItsHtmlHasLoadedAndHidingAServerCloseNoticeExits() throws Exception {
        GameSdkActivity game = launchGame();
        ExitRecorder exit = new ExitRecorder();
        VsgSDK.getInstance().setExitAppCallback(exit);
        VsgPopupNotice2 notice = new VsgPopupNotice2(game);
        WebView web = webOf(notice);
        String html = "<html><body>Servers closed for maintenance</body></html>";

        // SERVER_CLOSE with HTML content loads it as data rather than as a url.
        notice.setData(VsgPopupNotice2.NoticeType.SERVER_CLOSE, html);
        assertEquals(html, shadowOf(web).getLastLoadData().data);
        // Progress below 100 does not show the notice; only the full-load signal in pageLoaded
        // does.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        idleFor(0);
        assertFalse(popupOf(notice).isShowing());
        pageLoaded(web);
        assertTrue(popupOf(notice).isShowing());

        ((VsgPopupNotice2.JavaScriptObject) shadowOf(web).getJavascriptInterface("FromSDK")).hideWindow();
        idleFor(0);
        // After hideWindow and one looper pass, a SERVER_CLOSE notice is hidden and the exit
        // callback has run exactly once.
        assertFalse(popupOf(notice).isShowing());
        assertEquals(1, exit.exits);
        // the blank page that replaces the notice loads without bringing it back
        assertFalse(shadowOf(web).getLastLoadData().data.contains("maintenance"));
        // Nothing was shown here, so this load shows that finishing the blank page does not bring
        // the notice back.
        pageLoaded(web);
        assertFalse(popupOf(notice).isShowing());
    }

    @Test
    public void noticeLoadsOnlyAValidUrlAndHidingAnOrdinaryNoticeDoesNotExit() throws Exception {
        GameSdkActivity game = launchGame();
        ExitRecorder exit = new ExitRecorder();
        VsgSDK.getInstance().setExitAppCallback(exit);
        VsgPopupNotice2 notice = new VsgPopupNotice2(game);
        WebView web = webOf(notice);

        // An address that is not a link is ignored, and nothing is loaded.
        notice.show(VsgPopupNotice2.NoticeType.DEFAULT, "not a link");
        assertNull(shadowOf(web).getLastLoadedUrl());
        notice.show(VsgPopupNotice2.NoticeType.DEFAULT, PAGE);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        pageLoaded(web);
        assertTrue(popupOf(notice).isShowing());

        // a page of another site that a link led to cannot use the bridge; one of the notice's own site can
        VsgPopupNotice2.JavaScriptObject js = (VsgPopupNotice2.JavaScriptObject) shadowOf(web).getJavascriptInterface("FromSDK");
        // Whether hideWindow acts follows the address last passed to onPageStarted.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/", null);
        js.hideWindow();
        idleFor(0);
        assertTrue(popupOf(notice).isShowing());
        shadowOf(web).getWebViewClient().onPageStarted(web, NEWS, null);
        js.hideWindow();
        idleFor(0);
        assertFalse(popupOf(notice).isShowing());
        // A DEFAULT notice hides without calling the exit callback.
        assertEquals(0, exit.exits);
    }

    @Test
    public void showModelSizesTheNoticeFullWidthOrByProportions() throws Exception {
        GameSdkActivity game = launchGame();
        int sw = game.getWindowManager().getDefaultDisplay().getWidth();
        int sh = game.getWindowManager().getDefaultDisplay().getHeight();
        VsgPopupNotice2 notice = new VsgPopupNotice2(game);
        PopupWindow popup = popupOf(notice);
        // Read once, so the checks below need the notice to change this same params object in
        // place rather than set a new one.
        ViewGroup.LayoutParams page = webOf(notice).getLayoutParams();
        VsgPopupNotice2.JavaScriptObject js =
                (VsgPopupNotice2.JavaScriptObject) shadowOf(webOf(notice)).getJavascriptInterface("FromSDK");

        // Full screen: the pop-up is sw × sh and the page is sw wide.
        js.showModel(true, 0, 0);
        idleFor(0);
        assertTrue(popup.isShowing());
        assertEquals(sw, popup.getWidth());
        assertEquals(sh, popup.getHeight());
        assertEquals(sw, page.width);

        // Sizes are proportions of the screen, truncated. For example, on a 1080 × 1920 display,
        // (false, 0.5, 0.6) gives a 540 × 1152 pop-up and a page 1152 high.
        js.showModel(false, 0.5f, 0.6f);
        idleFor(0);
        assertEquals((int) (sw * 0.5f), popup.getWidth());
        assertEquals((int) (sh * 0.6f), popup.getHeight());
        assertEquals((int) (sh * 0.6f), page.height);

        // no proportions: 90% of the short side, centred, as high as its content
        js.showModel(false, 0, 0);
        idleFor(0);
        // For example, on 1080 × 1920 the width is (int)(0.9 × 1080) = 972 and x = (1080 − 972) /
        // 2 = 54.
        int width = (int) (0.9 * Math.min(sw, sh));
        assertEquals(width, popup.getWidth());
        assertEquals((sw - width) / 2, windowOf(popup).x);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.height);
    }

    @Test
    public void showModel2PlacesTheNoticeByItsPositionWords() throws Exception {
        GameSdkActivity game = launchGame();
        int sw = game.getWindowManager().getDefaultDisplay().getWidth();
        int sh = game.getWindowManager().getDefaultDisplay().getHeight();
        VsgPopupNotice2 notice = new VsgPopupNotice2(game);
        PopupWindow popup = popupOf(notice);
        VsgPopupNotice2.JavaScriptObject js =
                (VsgPopupNotice2.JavaScriptObject) shadowOf(webOf(notice)).getJavascriptInterface("FromSDK");
        // Position words are matched without regard to case and joined with |. An unknown word
        // falls back to CENTER, yet only the word center makes the pop-up focusable.
        Object[][] cases = {
                {"left|top", Gravity.LEFT | Gravity.TOP, false},
                {"RIGHT|Bottom", Gravity.RIGHT | Gravity.BOTTOM, false},
                {"center", Gravity.CENTER, true},
                {"nowhere", Gravity.CENTER, false},
        };
        for (Object[] c : cases) {
            js.showModel2(false, 0.5f, 0.4f, 0.1f, 0.2f, (String) c[0]);
            idleFor(0);
            assertTrue(popup.isShowing());
            assertEquals(c[0].toString(), c[1], windowOf(popup).gravity);
            assertEquals(c[0].toString(), c[2], popup.isFocusable());
            // The last two fractions are offsets: 0.1 of the width for x and 0.2 of the height for
            // y.
            assertEquals((int) (sw * 0.1f), windowOf(popup).x);
            assertEquals((int) (sh * 0.2f), windowOf(popup).y);
            assertEquals((int) (sw * 0.5f), popup.getWidth());
            // Hidden between cases so every case starts from a closed pop-up.
            notice.hideNoticeView();
        }
    }

    @Test
    public void bothNoticesOpenLinksInTheBrowserOrTheNoticePage() throws Exception {
        installBrowser();
        GameSdkActivity game = launchGame();
        // Both notice classes expose the same link calls under FromSDK and are checked side by
        // side.
        VsgPopupNotice2.JavaScriptObject js2 = (VsgPopupNotice2.JavaScriptObject)
                shadowOf(webOf(new VsgPopupNotice2(game))).getJavascriptInterface("FromSDK");
        VsgPopupNotice.JavaScriptObject js1 = (VsgPopupNotice.JavaScriptObject)
                shadowOf(webOf(new VsgPopupNotice(game))).getJavascriptInterface("FromSDK");

        js2.openInBrowser(NEWS);
        assertBrowsed(game, NEWS);
        js1.openInBrowser(NEWS);
        assertBrowsed(game, NEWS);
        // Neither notice starts anything for a non-address; the single null check covers both
        // calls.
        js2.openInBrowser("not a link");
        js1.openInBrowser("not a link");
        assertNull(shadowOf(game).getNextStartedActivity());

        // With true a link goes to the browser; with false it opens GameNoticeActivity with the
        // address in the url extra.
        js2.showInWebViewActivity(NEWS, true);
        assertBrowsed(game, NEWS);
        js1.showInWebViewActivity(NEWS, true);
        assertBrowsed(game, NEWS);
        // An address containing a space is refused by both notices.
        js2.showInWebViewActivity("http://news.gamehub.example/new event.html", true);
        js1.showInWebViewActivity("http://news.gamehub.example/new event.html", true);
        assertNull(shadowOf(game).getNextStartedActivity());
        js2.showInWebViewActivity(NEWS, false);
        // GameNoticeActivity here is the one in this test's own package, not the com.game.core one
        // used earlier.
        assertOpened(game, GameNoticeActivity.class, NEWS);
        js1.showInWebViewActivity(NEWS, false);
        assertOpened(game, GameNoticeActivity.class, NEWS);
    }

    @Test
    public void jumpLinksCarryEncryptedDataAndCloseAfterJumpHidesTheNoticeOnce() throws Exception {
        installBrowser();
        GameSdkActivity game = launchGame();
        VsgApp.openUID = "u-42";
        VsgPopupNotice2 notice = new VsgPopupNotice2(game);
        WebView web = webOf(notice);
        VsgPopupNotice2.JavaScriptObject js = (VsgPopupNotice2.JavaScriptObject) shadowOf(web).getJavascriptInterface("FromSDK");
        notice.show(VsgPopupNotice2.NoticeType.DEFAULT, PAGE);
        pageLoaded(web);

        // closeAfterJum(true) makes the next jump hide the notice.
        js.closeAfterJum(true);
        js.showInWebViewWithJump(NEWS, false);
        idleFor(0);
        assertFalse(popupOf(notice).isShowing());
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(GameNoticeActivity.class.getName(), opened.getComponent().getClassName());
        // The jump address is the SDK's jump_third path, with appID in the query and the target in
        // an encrypted data parameter that server.decrypt reads as JSON.
        Uri jump = Uri.parse(opened.getStringExtra("url"));
        assertEquals("/sdkv2/member/jump_third", jump.getPath());
        assertEquals(VsgApp.appID, jump.getQueryParameter("appID"));
        JSONObject data = new JSONObject(server.decrypt(jump.getQueryParameter("data")));
        assertEquals(NEWS, data.getString("jump_url"));
        assertEquals("u-42", data.getString("openuid"));
        assertEquals(VsgApp.gameID, data.getString("gameid"));

        // shown again: a jump in the browser leaves it up, the flag was for one jump
        notice.show(VsgPopupNotice2.NoticeType.DEFAULT, PAGE);
        pageLoaded(web);
        js.showInWebViewWithJump(NEWS, true);
        idleFor(0);
        assertTrue(popupOf(notice).isShowing());
        Intent browsed = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browsed.getAction());
        // The browser jump carries the same encrypted data, in the data query parameter of the
        // intent's Uri.
        assertEquals(NEWS, new JSONObject(server.decrypt(browsed.getData().getQueryParameter("data"))).getString("jump_url"));
        // A jump to a non-address starts nothing.
        js.showInWebViewWithJump("not a link", false);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void payFromANoticeGoesThroughTheSdkPay() throws Exception {
        GameSdkActivity game = launchGame();
        VsgPopupNotice2 notice = new VsgPopupNotice2(game);
        WebView web = webOf(notice);
        notice.show(VsgPopupNotice2.NoticeType.DEFAULT, PAGE);
        pageLoaded(web);
        VsgPopupNotice2.JavaScriptObject js = (VsgPopupNotice2.JavaScriptObject) shadowOf(web).getJavascriptInterface("FromSDK");

        js.closeAfterJum(true);
        // The pay data arrives as server.signPayData output, the same form DeviceTest reads back
        // with VsgRsa.decryptByPublic.
        js.payInWebViewActivity(server.signPayData(
                "{\"is_real_name\":\"1\",\"token\":\"t-9\",\"openUID\":\"u-42\",\"game_trade_no\":\"g-100\"}"));
        idleFor(0);
        // The closeAfterJum flag also applies to a pay: the notice hides.
        assertFalse(popupOf(notice).isShowing());
        // real name is needed: the SDK's pay opens the real-name page
        Intent realName = shadowOf(game).getNextStartedActivity();
        assertEquals(GameNoticeActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals("toRealName", realName.getStringExtra("tag"));
        // The token travels encrypted in the data query parameter of the real-name page's address.
        String data = Uri.parse(realName.getStringExtra("url")).getQueryParameter("data");
        assertEquals("t-9", new JSONObject(server.decrypt(data)).getString("token"));

        // no real name needed: the channel pays for the reported role, and Lua hears of it
        // though no pay came from Lua before
        GameHelper.sdkCallFunc("submitExtraData", "{\"dataType\":2,\"account\":\"u-42\",\"roleId\":\"r7\","
                + "\"roleName\":\"Ann\",\"serverId\":\"s1\",\"serverName\":\"One\",\"roleLev\":3}", 0, 0, "");
        String channelPay = server.signPayData("{\"is_real_name\":\"0\",\"openUID\":\"u-42\",\"game_trade_no\":\"g-101\",\"amount\":\"6\"}");
        js.payInWebViewActivity(channelPay);
        Payment.getInstance().completeNextPay();
        js.payInWebViewActivity(channelPay);
        // Only the first 13 characters are compared: sdkBackPay|, the status digit and its bar.
        // The two Lua calls must arrive in order, with status 0 and then 1.
        assertEquals(Arrays.asList("sdkBackPay|0|", "sdkBackPay|1|"), ShadowGameHelper.calls.stream()
                .filter(c -> c.startsWith("sdkBackPay|")).map(c -> c.substring(0, 13)).collect(Collectors.toList()));
    }

    @Test
    public void smallNoticeShowsOnLoadSizesByItsRulesAndExitsWhenAServerCloseNoticeHides() throws Exception {
        GameSdkActivity game = launchGame();
        ExitRecorder exit = new ExitRecorder();
        VsgSDK.getInstance().setExitAppCallback(exit);
        int sw = game.getWindowManager().getDefaultDisplay().getWidth();
        int sh = game.getWindowManager().getDefaultDisplay().getHeight();
        VsgPopupNotice notice = new VsgPopupNotice(game);
        WebView web = webOf(notice);
        FrameLayout.LayoutParams page = (FrameLayout.LayoutParams) web.getLayoutParams();
        VsgPopupNotice.JavaScriptObject js = (VsgPopupNotice.JavaScriptObject) shadowOf(web).getJavascriptInterface("FromSDK");

        // With 3 as the last argument, hiding later calls the exit callback; with 1, further down,
        // it does not. Nothing shows until pageLoaded.
        notice.setData(false, "<p>closed</p>", 3);
        assertEquals("<p>closed</p>", shadowOf(web).getLastLoadData().data);
        assertFalse(popupOf(notice).isShowing());
        pageLoaded(web);
        assertTrue(popupOf(notice).isShowing());
        // Default size: width 0.9 of the shorter side and height WRAP_CONTENT; on 1080 × 1920 that
        // is 972 wide.
        assertEquals((int) (0.9 * Math.min(sw, sh)), page.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, page.height);

        js.showModel(false, 0.6f, 0.7f);
        idleFor(0);
        assertEquals((int) (sw * 0.6f), page.width);
        assertEquals((int) (sh * 0.7f), page.height);
        // 0.4 × 0.4 is not applied: the default size comes back.
        js.showModel(false, 0.4f, 0.4f);
        idleFor(0);
        assertEquals((int) (0.9 * Math.min(sw, sh)), page.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, page.height);
        // Full screen here sets the width to sw but keeps the height WRAP_CONTENT, unlike
        // VsgPopupNotice2, which takes sh.
        js.showModel(true, 0.6f, 0.7f);
        idleFor(0);
        assertEquals(sw, page.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, page.height);

        // a page that a link led to has no bridge; the SDK's page again has
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/");
        js.hideWindow();
        idleFor(0);
        assertTrue(popupOf(notice).isShowing());
        // Loading the SDK's data again gives the bridge back, so hideWindow now hides and exits.
        notice.setData(false, "<p>closed</p>", 3);
        js.hideWindow();
        idleFor(0);
        assertFalse(popupOf(notice).isShowing());
        assertEquals(1, exit.exits);

        // a new notice after a hide comes up a second later; an ordinary notice hides without exiting
        notice.setData(false, "<p>news</p>", 1);
        // idleFor(999) followed by idleFor(1) pins the delay to exactly 1000 ms.
        idleFor(999);
        assertFalse(popupOf(notice).isShowing());
        idleFor(1);
        assertTrue(popupOf(notice).isShowing());
        js.hideWindow();
        idleFor(0);
        assertFalse(popupOf(notice).isShowing());
        assertEquals(1, exit.exits);
    }

    // ---- Float ball ----

    private static List<View> windowViews(Activity activity) {
        // ShadowWindowManagerImpl lists the views added to this activity's window manager, which
        // is where the float ball is placed.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /**
     * Returns the first FloatView among the window's views, or null when there is none; this is
     * how the tests check that a ball was removed.
     */
    private static FloatView ballIn(Activity activity) {
        for (View view : windowViews(activity)) {
            if (view instanceof FloatView) {
                return (FloatView) view;
            }
        }
        return null;
    }

    @Test
    public void floatBallShowsAnimatesAfterThreeSecondsAndHideAndRecycleRemoveIt() {
        Activity game = launchGame();
        FloatViewManager balls = FloatViewManager.getInstance();
        // The manager is a singleton, so recycle first removes any ball left by an earlier test.
        balls.recycle();
        balls.initBiuFloatView(game);
        balls.show();
        // A second show adds no second ball.
        balls.show();
        FloatView ball = ballIn(game);
        assertNotNull(ball);
        assertEquals(1, windowViews(game).stream().filter(v -> v instanceof FloatView).count());
        assertNull(ball.getChildAt(0).getAnimation());
        // The ball's child gets its animation only after 3000 ms.
        idleFor(3000);
        assertNotNull(ball.getChildAt(0).getAnimation());

        balls.hide();
        assertNull(ballIn(game));
        // Hiding also clears the animation.
        assertNull(ball.getChildAt(0).getAnimation());
        balls.show();
        assertNotNull(ballIn(game));
        // recycle drops the ball, and show has nothing to add until initBiuFloatView runs again.
        balls.recycle();
        assertNull(ballIn(game));
        balls.show();
        assertNull(ballIn(game));
        // the animation still pending from the last show finds the ball gone
        idleFor(3000);
    }

    @Test
    public void floatBallDragMovesItReleaseSnapsItToTheEdgeAndATapClicksIt() {
        Activity game = launchGame();
        FloatViewManager balls = FloatViewManager.getInstance();
        balls.recycle();
        balls.initBiuFloatView(game);
        balls.show();
        FloatView ball = ballIn(game);
        long t = SystemClock.uptimeMillis();
        try {
            // Drag trace: down at (100, 300) and move to (180, 340) is a delta of (80, 40), which
            // becomes the ball's window x and y.
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 180, 340, 0));
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) ball.getLayoutParams();
            assertEquals(80, at.x);
            assertEquals(40, at.y);
            // On release, x snaps to 0 (the left edge) while y keeps 40, and a drag logs no
            // onClick.
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 180, 340, 0));
            at = (WindowManager.LayoutParams) ball.getLayoutParams();
            assertEquals(0, at.x);
            assertEquals(40, at.y);
            assertTrue(ShadowLog.getLogsForTag("onClick").isEmpty());
            idleFor(3000);
            assertNotNull(ball.getChildAt(0).getAnimation());

            // a tap (moved under 5 px) clicks: the animation stops, the ball stays
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
            // Down at (20, 300), up at (23, 303): 3 px on each axis, under the 5 px limit, so it
            // counts as a tap.
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 23, 303, 0));
            assertEquals(1, ShadowLog.getLogsForTag("onClick").size());
            assertNull(ball.getChildAt(0).getAnimation());
            idleFor(3000);
            assertNull(ball.getChildAt(0).getAnimation());
            assertEquals(0, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
            assertEquals(40, ((WindowManager.LayoutParams) ball.getLayoutParams()).y);
        } finally {
            // Removes the ball even when an assertion fails, so the singleton hands no ball to
            // later tests.
            balls.recycle();
        }
    }

    // ---- Downloads from a page ----

    @Test
    public void pageDownloadsGoToTheDownloadManagerAsApkOrUnderTheirOwnExtension() throws Exception {
        GameSdkActivity game = launchGame();
        // The real-name page is GameNoticeActivity with tag toRealName, and its WebView has its
        // own download listener.
        Intent realName = new Intent(game, GameNoticeActivity.class).putExtra("url", PAGE).putExtra("tag", "toRealName");
        Activity realNamePage = Robolectric.buildActivity(GameNoticeActivity.class, realName).setup().get();
        List<DownloadListener> pages = new ArrayList<>();
        pages.add(shadowOf(webOf(new VsgPopupNotice2(game))).getDownloadListener());
        pages.add(shadowOf(webOf(new VsgPopupNotice(game))).getDownloadListener());
        pages.add(shadowOf((WebView) realNamePage.findViewById(R.id.vsg_sdk_main_webview)).getDownloadListener());
        // Each case is an address, the expected file extension and the expected MIME type. A name
        // with no extension is saved as .apk with the package MIME type. Other extensions keep
        // their own with no MIME set, and a query string is cut off first.
        String[][] cases = {
                {"http://cdn.gamehub.example/pkg/zf2-1.0.4.apk", ".apk", "application/vnd.android.package-archive"},
                {"http://cdn.gamehub.example/pkg/latest", ".apk", "application/vnd.android.package-archive"},
                {"http://cdn.gamehub.example/pkg/guide.pdf", ".pdf", null},
                {"http://cdn.gamehub.example/pkg/guide.pdf?v=1.2", ".pdf", null},
        };
        ShadowDownloadManager downloads =
                shadowOf((DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE));
        for (DownloadListener page : pages) {
            // An empty address must start no download; the total count at the end proves it.
            page.onDownloadStart("", "agent", "", "", 0);
            for (String[] c : cases) {
                int before = downloads.getRequestCount();
                page.onDownloadStart(c[0], "agent", "attachment", "application/octet-stream", 1024);
                // Each valid address adds exactly one request to the shadow DownloadManager.
                assertEquals(c[0], before + 1, downloads.getRequestCount());
                DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
                assertEquals(c[0], shadowOf(request).getUri().toString());
                String saved = shadowOf(request).getDestination().getPath();
                // Files go to the public Downloads folder as ThdSDK_ followed by digits and the
                // extension.
                assertTrue(c[0] + " saved as " + saved,
                        saved.matches(".*/" + Environment.DIRECTORY_DOWNLOADS + "/ThdSDK_\\d+\\" + c[1]));
                assertEquals(c[0], c[2], shadowOf(request).getMimeType() == null ? null
                        : shadowOf(request).getMimeType().toString());
            }
        }
        // 3 pages × 4 cases = 12 requests, so the calls with an empty address added none.
        assertEquals(pages.size() * cases.length, downloads.getRequestCount());
    }
}
