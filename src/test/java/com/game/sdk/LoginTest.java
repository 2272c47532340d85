/*
 * Drives the login flow from the game side. Each test launches the game, starts login through the
 * Lua entry point, the SDK or the channel, and then checks what reaches Lua through
 * ShadowGameHelper's recorded calls, what the notice WebView loaded, or the exit status. Helpers
 * read VsgSDK's private notice pop-up and static fields by reflection, and they call the page's
 * JavaScript bridge as the page would. Server answers arrive on other threads, so each result is
 * awaited with waitFor rather than read at once.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.webkit.WebView;

import app.vsg3.com.vsgsdk.VsgSDK;
import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.callback.VsgSDKCallback;
import app.vsg3.com.vsgsdk.util.VsgMD5;

import com.game.core.GameHelper;
import com.game.core.ShadowGameHelper;
import com.quicksdk.User;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** Login from Lua, the server-closed notice, the login notice, logout and account switch. */
public class LoginTest extends AppTest {

    /** The WebView of VsgSDK's notice pop-up. */
    static WebView noticeWebView() throws Exception {
        // Reads the pop-up held in VsgSDK's private field, then that pop-up's WebView; if either
        // name does not match, field throws an AssertionError and the test ends.
        return (WebView) field(field(VsgSDK.getInstance(), "mX3PopupNotice"), "mWebView");
    }

    /** Calls the page's JS bridge as the page's script would. */
    static void js(WebView webView, String bridge, String method) throws Exception {
        Object target = shadowOf(webView).getJavascriptInterface(bridge);
        // getMethod finds only public methods, so the named bridge method must be public and take
        // no arguments.
        Method call = target.getClass().getMethod(method);
        call.setAccessible(true);
        call.invoke(target);
    }

    private static String endHtml() {
        // The later notice that the SDK keeps in a static field.
        return (String) staticField(VsgSDK.class, "endHtml");
    }

    private static List<String> lua() {
        // This is the live list that AppTest clears before each test, so indexes count from this
        // test's first call.
        return ShadowGameHelper.calls;
    }

    @Test
    public void loginFromLuaAnswersSdkBackLoginWithTheEncryptedLoginData() throws Exception {
        launchGame();
        // The -1 comes back at once, while the login answer arrives only after the server round
        // trip, hence the wait.
        assertEquals(-1, GameHelper.sdkCallFunc("sdkLogin", "", 0, 0, ""));
        waitFor(() -> lua().size() == 1);
        // A limit of 3 keeps any pipe inside the JSON in the third part, giving name, status and
        // data.
        String[] call = lua().get(0).split("\\|", 3);
        assertEquals("sdkBackLogin", call[0]);
        assertEquals("1", call[1]);
        JSONObject back = new JSONObject(call[2]);
        assertEquals("3", back.getString("packageId"));
        // AppTest sets ANDROID_ID to a1b2c3d4, so the user id is its MD5 and the username is
        // quick_ followed by it.
        assertEquals(VsgMD5.md5("a1b2c3d4"), back.getString("userId"));
        assertEquals("quick_a1b2c3d4", back.getString("username"));
        // The token is encrypted for the server and opened with the server's key; the client IP is
        // the loopback address because the server runs locally.
        JSONObject token = new JSONObject(server.decrypt(back.getString("token")));
        assertEquals(VsgMD5.md5("a1b2c3d4"), token.getString("openUID"));
        assertEquals("127.0.0.1", token.getString("client_ip"));
        assertEquals(VsgApp.gameID, token.getString("gameID"));
        assertEquals("127.0.0.1", VsgApp.client_ip);
    }

    @Test
    public void closedServerShowsItsPageAndClosingThePageExits() throws Exception {
        // From here on the server answers that the game is closed and gives this page to show.
        server.closeGame("<p>维护中</p>");
        launchGame();
        GameHelper.sdkCallFunc("sdkLogin", "", 0, 0, "");
        WebView page = noticeWebView();
        // Each round advances the looper clock by half a second so that delayed posts run, until
        // the closed page has been loaded.
        waitFor(() -> {
            idleFor(500);
            return shadowOf(page).getLastLoadData() != null;
        });
        assertEquals("<p>维护中</p>", shadowOf(page).getLastLoadData().data);
        // While the server is closed, no login answer reaches Lua.
        assertTrue(lua().isEmpty());
        // When the page's script closes the window, the process ends with status 0; exitStatusOf
        // traps that exit instead of letting it happen.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> {
            try {
                js(page, "FromSDK", "hideWindow");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void failedChannelLoginOrClearanceCheckReportsItsMessage() throws Exception {
        launchGame();
        // With no device id the channel login fails, and the SDK passes the failure to the login
        // callback.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // A one-element array lets the anonymous callback store a value that the test then reads.
        final JSONObject[] failure = new JSONObject[1];
        VsgSDK.getInstance().setLoginCallback(new VsgSDKCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                failure[0] = jsonObject;
            }
        });
        VsgSDK.getInstance().login();
        waitFor(() -> failure[0] != null);
        assertEquals("登录失败", failure[0].optString("msg"));
        assertEquals(-100, failure[0].optInt("result"));

        failure[0] = null;
        // Port 0 takes a free port, and the socket closes at the end of the try, so nothing
        // listens there and the next request through that proxy port is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        VsgSDK.getInstance().login();
        waitFor(() -> failure[0] != null);
        // The message carries the exception's text, so it starts with the exception's class name.
        assertTrue(failure[0].optString("msg").startsWith("java.net.ConnectException"));
        assertEquals(-100, failure[0].optInt("result"));
    }

    @Test
    public void loginNoticeIsShownNowLaterOrBothByItsResult() throws Exception {
        launchGame();
        WebView page = noticeWebView();
        // Result 0 shows only the now page, result 1 only keeps the later page in endHtml, and
        // result 2 does both; so for 1 the page is expected to be empty, and for 0 endHtml stays
        // empty.
        for (int result = 0; result <= 2; result++) {
            String now = result == 1 ? "" : "<p>now " + result + "</p>";
            String later = result == 0 ? "" : "<p>later " + result + "</p>";
            // Clearing endHtml and the page first stops the wait from passing on what the previous
            // round left.
            setStatic(VsgSDK.class, "endHtml", "");
            page.loadData("", "text/html", null);
            server.setLoginNotice(result, "<p>now " + result + "</p>", "<p>later " + result + "</p>");
            GameHelper.sdkCallFunc("sdkLogin", "", 0, 0, "");
            waitFor(() -> {
                idleFor(500);
                return now.equals(shadowOf(page).getLastLoadData().data) && later.equals(endHtml());
            });
            // For three and a half more seconds, nothing may load over the now page.
            idleFor(3500);
            assertEquals(now, shadowOf(page).getLastLoadData().data);
        }
    }

    @Test
    public void logoutAndChannelAccountSwitchReachSdkBackSwitchAccount() {
        GameSdkActivity game = launchGame();
        // login(true) answers sdkBackSwitchAccount with empty data before it returns, so no wait
        // is needed.
        VsgSDK.getInstance().login(true);
        assertEquals(List.of("sdkBackSwitchAccount|1|"), lua());

        lua().clear();
        // The channel's account switch logs in again under a username that has a suffix after
        // quick_a1b2c3d4_, then reports the switch; the login answer comes first.
        User.getInstance().switchAccount(game);
        assertEquals(2, lua().size());
        assertTrue(lua().get(0).startsWith("sdkBackLogin|1|"));
        assertTrue(lua().get(0).contains("\"username\":\"quick_a1b2c3d4_"));
        assertEquals("sdkBackSwitchAccount|1|", lua().get(1));
    }
}
