/*
 * Robolectric tests that launch the game through the shared AppTest harness and check what the SDK
 * gathers at start. They cover the device fields in VsgApp, the boot, hot-fix and monitor reports
 * the test server receives, the saved random UUID and downloaded patch, and a pay notice. The last
 * three tests run the RSA and 3DES helpers against the server's keys and against bad input.
 * Reports are sent in the background, so the checks on them wait with waitFor.
 */
package app.vsg3.com.vsgsdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.service.VsgAllNoticeService;
import app.vsg3.com.vsgsdk.util.VsgRsa;
import app.vsg3.com.vsgsdk.util.VsgSPManage;
import app.vsg3.com.vsgsdk.util.VsgThreeDES;
import app.vsg3.com.vsgsdk.util.VsgUtil;

import com.game.sdk.GameSdkActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import support.AppTest;

/** Device info with the start report and SDK update, and the RSA and 3DES utilities. */
public class DeviceTest extends AppTest {
    /**
     * Server paths whose received requests server.reports returns as JSON objects.
     */
    private static final String BOOT = "/sdkv2/member_stay/boot";
    private static final String HOTFIX = "/sdkv2/renewal_plan_log/index";
    private static final String MONITOR = "/sdkv2/app_monitor/report";

    /** As in a fresh process: nothing read from the device yet, no update announced. */
    @Before
    public void forgetDeviceInfo() {
        // VsgApp keeps these in static fields. Without this reset, a value read in an earlier test
        // would pass the checks below without being read again.
        VsgApp.mac = VsgApp.uuid = VsgApp.ip = VsgApp.serial = VsgApp.androidID = null;
        VsgApp.imei = VsgApp.imsi = VsgApp.pixel = VsgApp.random_uuid = null;
        VsgApp.setPromoter(null);
        VsgApp.setMedia(null);
        VsgApp.SDK_UPDATE_ID = VsgApp.SDK_UPDATE_VERSION = VsgApp.SDK_UPDATE_URL = VsgApp.SDK_UPDATE_HASH = null;
    }

    @Test
    public void startReportCarriesTheDeviceInfoAndAPublishedUpdateIsDownloadedAndRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions the phone and Wi-Fi reads use, so the shadowed IMEI, IMSI and MAC
        // set below can reach VsgApp.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE");
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        byte[] patch = "patch v2.1.3".getBytes(UTF_8);
        // The server offers version 2.1.3 with hash h4sh and these bytes. The checks further down
        // expect the same bytes on disk and this hash saved.
        server.publishUpdate("2.1.3", "h4sh", patch);
        // nanoTime makes the address unique, so a notice left over from another test cannot
        // satisfy the wait at the end.
        String payNotice = "https://notice.example/pay-" + System.nanoTime();
        server.addNotice("pay", 0, payNotice);

        GameSdkActivity game = launchGame();
        assertEquals("0a:1b:2c:3d:4e:5f", VsgApp.mac);
        assertEquals(VsgUtil.getUniquePsuedoID(), VsgApp.uuid);
        assertEquals(VsgUtil.getPhoneIp(), VsgApp.ip);
        assertEquals(Build.SERIAL, VsgApp.serial); // "unknown" since Android 10
        assertEquals("a1b2c3d4", VsgApp.androidID);
        assertEquals("860000000000001", VsgApp.imei);
        assertEquals("460001234567890", VsgApp.imsi);
        DisplayMetrics screen = game.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels + "x" + screen.heightPixels, VsgApp.pixel);
        // With no promoter or media data set, each defaults to a JSON object holding "0".
        assertEquals("{\"promoter\":\"0\"}", VsgApp.getPromoter());
        assertEquals("{\"media\":\"0\"}", VsgApp.getMedia());
        // Throws if random_uuid is not in UUID form, which is the whole check.
        UUID.fromString(VsgApp.random_uuid);
        assertEquals(VsgApp.random_uuid, VsgSPManage.getInstance().getUUID());

        waitFor(() -> server.reports(BOOT).size() == 1);
        JSONObject boot = server.reports(BOOT).get(0);
        assertEquals("203", boot.getString("gameid"));
        assertEquals("1001", boot.getString("third_channel_id"));
        assertEquals(VsgApp.uuid, boot.getString("uuid"));
        assertEquals(VsgApp.random_uuid, boot.getString("random_uuid"));
        assertEquals("a1b2c3d4", boot.getString("id"));
        assertEquals("0a:1b:2c:3d:4e:5f", boot.getString("mac"));
        assertEquals("860000000000001", boot.getString("imei"));
        assertEquals(VsgApp.pixel, boot.getString("pixel"));
        assertEquals("{\"promoter\":\"0\"}", boot.getString("vsg_sdk_gs_info"));
        assertEquals("{\"media\":\"0\"}", boot.getString("promotion_data"));

        // Waits for the report and the saved hash together, so neither check below runs early.
        waitFor(() -> server.reports(HOTFIX).size() == 1 && "h4sh".equals(VsgSPManage.getInstance().getPatchHash()));
        JSONObject hotfix = server.reports(HOTFIX).get(0);
        assertEquals("u2.1.3", hotfix.getString("update_id"));
        assertEquals(0, hotfix.getInt("status"));
        assertEquals("v2.1.2", hotfix.getString("sdk_version"));
        assertEquals("2.1.3", VsgSPManage.getInstance().getPatchVersion());
        // The patch is stored in the files folder as sdk-<version>.zip, byte for byte as served.
        assertArrayEquals(patch, Files.readAllBytes(new File(game.getFilesDir(), "sdk-2.1.3.zip").toPath()));

        waitFor(() -> server.reports(MONITOR).stream().anyMatch(r -> "START".equals(r.optString("op"))
                && VsgApp.SDK_APP_MONITOR_ID.equals(r.optString("monitor_id"))));
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            // Cleared on each poll so entries from an earlier attempt are not counted again.
            shown.clear();
            VsgAllNoticeService.getNoticeOnPay(shown::add);
            return shown.contains(payNotice);
        });
    }

    @Test
    public void laterLaunchKeepsTheSavedRandomUuidAndWithoutAnUpdateNothingIsDownloaded() throws Exception {
        launchGame();
        waitFor(() -> server.reports(HOTFIX).size() == 1);
        String kept = VsgApp.random_uuid;
        // Clears the static fields, so the second launch must take random_uuid from what the first
        // launch saved through VsgSPManage.
        forgetDeviceInfo();
        GameSdkActivity game = launchGame();
        waitFor(() -> server.reports(HOTFIX).size() == 2);
        assertEquals(kept, VsgApp.random_uuid);
        // Both boot reports, one per launch, carry the same value.
        assertEquals(kept, server.reports(BOOT).get(0).getString("random_uuid"));
        assertEquals(kept, server.reports(BOOT).get(1).getString("random_uuid"));

        // No update was published, so patch version and hash stay empty and no .zip file appears.
        assertEquals("", VsgSPManage.getInstance().getPatchVersion());
        assertEquals("", VsgSPManage.getInstance().getPatchHash());
        String[] files = game.getFilesDir().list();
        assertFalse(files != null && Arrays.stream(files).anyMatch(name -> name.endsWith(".zip")));
    }

    @Test
    public void rsaWritesWhatTheServerReadsAndReadsWhatTheServerSignedBlockByBlock() throws Exception {
        String oneBlock = "{\"gameid\":\"203\"}";
        // 234 single-byte characters, by the name exactly two blocks, cover the case with no
        // partial last block. The text below spans several blocks and mixes in non-ASCII
        // characters.
        String twoWholeBlocks = "x".repeat(234);
        String severalBlocks = "设备信息 device info; ".repeat(30);
        for (String text : new String[] {oneBlock, twoWholeBlocks, severalBlocks}) {
            // Checks both directions: text the SDK encrypts with the public key must be readable
            // by the server, and text the server signs must be readable by decryptByPublic.
            assertEquals(text, server.decrypt(VsgRsa.encryptByPublic(text)));
            assertEquals(text, VsgRsa.decryptByPublic(server.signPayData(text)));
        }
    }

    @Test
    public void rsaGivesNullForWhatItCannotEncryptOrRead() {
        assertNull(VsgRsa.encryptByPublic(null));
        // Input that is not base64 gives null rather than throwing.
        assertNull(VsgRsa.decryptByPublic("not base64!"));
        // sealed with the public key: only the server's private key reads it
        assertNull(VsgRsa.decryptByPublic(VsgRsa.encryptByPublic("for the server only")));
    }

    @Test
    public void threeDesRoundTripsAndBadInputDecodesToEmpty() throws Exception {
        String text = "账号 account=alice&token=abc123";
        String sealed = VsgThreeDES.encode(text);
        assertNotEquals(text, sealed);
        assertEquals(text, VsgThreeDES.decode(sealed));
        assertEquals("", VsgThreeDES.decode("not base64!"));
        // "AAAA" is valid base64 but decodes to three bytes, fewer than one cipher block, so it
        // also ends in an empty string.
        assertEquals("", VsgThreeDES.decode("AAAA"));
    }
}
