/*
 * Drives GameHelper's two entry points with the key strings the Lua side would send, after
 * launchGame has brought up the game activity: callFunc answers with strings and sdkCallFunc with
 * ints. Asynchronous results are read back from ShadowGameHelper.calls, where each callback to Lua
 * appears as method|state|args. Other results are read from the shadows of started activities, the
 * media recorder, StatFs and the clipboard. ChannelActivity stands in for a channel's GameActivity
 * subclass, so keys GameHelper does not handle itself, and hooks that throw, can be observed.
 */
package com.game.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.game.sdk.GameSdkActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowStatFs;

import support.AppTest;

/** The Lua bridge, storage space, voice recording, photos and speech, through GameHelper. */
public class ShellTest extends AppTest {

    /** A channel activity that answers the keys GameHelper does not know, and one whose hook throws. */
    public static class ChannelActivity extends GameActivity {
        /**
         * Leaves out arg3, so "vip_level" with "a", 2, 0 and "b" answers "vip_level:a:2:b".
         */
        @Override
        public String callFunc(String key, String arg1, int arg2, float arg3, String arg4) {
            if (key.equals("boom")) {
                throw new IllegalStateException("channel failed");
            }
            return key + ":" + arg1 + ":" + arg2 + ":" + arg4;
        }

        /**
         * Throws so the test can see sdkCallFunc turn a failing channel hook into -1 instead of 0.
         */
        @Override
        public boolean isSwitchAccount() {
            throw new IllegalStateException("channel failed");
        }
    }

    @Test
    public void hookKeysReachTheSdkThroughTheGameActivity() {
        launchGame();
        // The int answer is only -1; the login result arrives later as an sdkBackLogin callback
        // with state 1.
        assertEquals(-1, GameHelper.sdkCallFunc("sdkLogin", "", 0, 0, ""));
        waitFor(() -> ShadowGameHelper.calls.stream().anyMatch(c -> c.startsWith("sdkBackLogin|1|")));

        // dataType 2 with a role id is what the test expects to become an achievement report
        // carrying roleID r7.
        String role = "{\"dataType\":2,\"account\":\"u1\",\"roleId\":\"r7\",\"roleName\":\"Ann\","
                + "\"serverId\":\"s1\",\"serverName\":\"One\",\"roleLev\":3}";
        assertEquals(-1, GameHelper.sdkCallFunc("submitExtraData", role, 0, 0, ""));
        waitFor(() -> server.reports("/sdkv2/member/achievement").stream()
                .anyMatch(r -> "r7".equals(r.optString("roleID"))));

        // A pay string the server never signed must end in an sdkBackPay callback with state 0 and
        // an error_tips message.
        assertEquals(-1, GameHelper.sdkCallFunc("pay", "not signed by the server", 0, 0, ""));
        waitFor(() -> ShadowGameHelper.calls.stream().anyMatch(c -> c.startsWith("sdkBackPay|0|")
                && c.contains("error_tips")));
    }

    @Test
    public void hooksTheChannelDoesNotOverrideAnswerAsGameActivityAndOpenUrlStartsAView() {
        GameSdkActivity game = launchGame();
        ShadowActivity shadow = shadowOf(game);
        // Earlier intents and callbacks from the launch are dropped, so the absence checks below
        // see only these calls.
        shadow.clearNextStartedActivities();
        ShadowGameHelper.calls.clear();
        assertEquals(0, GameHelper.sdkCallFunc("isSwitchAccount", "", 0, 0, ""));
        assertEquals(0, GameHelper.sdkCallFunc("isShowAccountCenter", "", 0, 0, ""));
        // The assertion message names the key, so a failure points at the one that did not answer
        // -1.
        for (String key : new String[] {"sdkInit", "switchAccount", "showAccountCenter", "exit", "TrackingIO_event"}) {
            assertEquals(key, -1, GameHelper.sdkCallFunc(key, "x", 0, 0, "y"));
        }
        assertEquals("", GameHelper.callFunc("channel", "", 0, 0, ""));
        assertEquals("", GameHelper.callFunc("bindPhone", "13800000000", 0, 0, "1234"));
        assertEquals("", GameHelper.callFunc("getBindPhone", "", 0, 0, ""));
        assertEquals("", GameHelper.callFunc("someChannelKey", "", 0, 0, ""));
        // None of the keys above may start a screen or close the game.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(game.isFinishing());

        assertEquals(-1, GameHelper.sdkCallFunc("openUrl", "http://www.gamehub.example/news?id=3", 0, 0, ""));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.gamehub.example/news?id=3"), view.getData());
        // After three seconds still no Lua callback has come: openUrl and the default hooks report
        // nothing back.
        idleFor(3000);
        assertTrue(ShadowGameHelper.calls.isEmpty());
    }

    @Test
    public void callFuncAnswersDeviceAndAppFactsAndCopyTextGoesToTheClipboard() {
        // Build fields are set before launch; getDeviceName joins them as brand_device(model),
        // giving "b_d(m)".
        ShadowBuild.setBrand("b");
        ShadowBuild.setDevice("d");
        ShadowBuild.setModel("m");
        ShadowBuild.setVersionRelease("13");
        GameSdkActivity game = launchGame();
        assertEquals("b_d(m)", GameHelper.callFunc("getDeviceName", "", 0, 0, ""));
        assertEquals("android_13", GameHelper.callFunc("system_version", "", 0, 0, ""));
        assertEquals(game.getString(game.getResources().getIdentifier("app_name", "string", game.getPackageName())),
                GameHelper.callFunc("app_name", "", 0, 0, ""));
        assertEquals("com.drarivex.zf2", GameHelper.callFunc("package_name", "", 0, 0, ""));
        assertEquals("1.0.3", GameHelper.callFunc("package_version", "", 0, 0, ""));
        assertEquals("", GameHelper.callFunc("carrier_name", "", 0, 0, ""));

        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // With nothing copied yet the clipboard text reads as the empty string.
        assertEquals("", game.getClipBoard());
        assertEquals(-1, GameHelper.sdkCallFunc("copyText", "INVITE-42", 0, 0, ""));
        assertEquals("INVITE-42", game.getClipBoard());
        // A clip that holds only a URI yields "" rather than its URI text.
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://x/1")));
        assertEquals("", game.getClipBoard());
    }

    @Test
    public void unknownKeysGoToTheChannelActivityAndACallThatThrowsAnswersErrorOrMinusOne() {
        launchGame();
        // A null key makes callFunc answer "error", and a null path makes audioInit answer -1: a
        // call that throws ends in these values, not an exception.
        assertEquals("error", GameHelper.callFunc(null, "", 0, 0, ""));
        assertEquals(-1, GameHelper.sdkCallFunc("audioInit", null, 5, 0, ""));

        // Once set up, this activity is the one unknown keys are passed to.
        Robolectric.buildActivity(ChannelActivity.class).setup();
        assertEquals("vip_level:a:2:b", GameHelper.callFunc("vip_level", "a", 2, 0, "b"));
        assertEquals("error", GameHelper.callFunc("boom", "", 0, 0, ""));
        assertEquals(-1, GameHelper.sdkCallFunc("isSwitchAccount", "", 0, 0, ""));
        assertEquals(-1, GameHelper.sdkCallFunc("noSuchKey", "", 0, 0, ""));
    }

    @Test
    public void freeAndTotalSpaceComeFromTheDataPartitionInMiB() {
        launchGame();
        // 64 GiB with 25 GiB free: past int range in bytes
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 6553600, 6553600);
        assertEquals(25600, GameHelper.sdkCallFunc("freeSpace", "", 0, 0, ""));
        assertEquals(65536, GameHelper.sdkCallFunc("totalSpace", "", 0, 0, ""));
    }

    @Test
    public void recordingRecordsToTheNamedFileOnlyAfterInit() throws Exception {
        // The recorder is a singleton kept across tests, so it is cleared to start uninitialised.
        setStatic(AudioRecorder.class, "sInstance", null);
        GameSdkActivity game = launchGame();
        // Before audioInit nothing can start, stop or be recording: start answers 0, stop -1, and
        // the recording check 0.
        assertEquals(0, GameHelper.sdkCallFunc("audioStart", "", 0, 0, ""));
        assertEquals(-1, GameHelper.sdkCallFunc("audioStop", "", 0, 0, ""));
        assertEquals(0, GameHelper.sdkCallFunc("audioIsRecording", "", 0, 0, ""));

        File blocker = new File(game.getCacheDir(), "blocker");
        assertTrue(blocker.createNewFile());
        // The parent "directory" is a plain file, so the output folder cannot be created and
        // audioInit answers 0.
        assertEquals(0, GameHelper.sdkCallFunc("audioInit", new File(blocker, "a.aac").getPath(), 30, 0, ""));
        File clip = new File(game.getCacheDir(), "voice/clip.aac");
        // A path whose folder does not exist yet succeeds with 1, and the folder is created.
        assertEquals(1, GameHelper.sdkCallFunc("audioInit", clip.getPath(), 30, 0, ""));
        assertTrue(clip.getParentFile().isDirectory());

        assertEquals(1, GameHelper.sdkCallFunc("audioStart", "", 0, 0, ""));
        assertEquals(1, GameHelper.sdkCallFunc("audioIsRecording", "", 0, 0, ""));
        MediaRecorder recorder = recorder();
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(clip.getPath(), shadow.getOutputPath());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        // The 30 given to audioInit is in seconds and becomes a 30000 ms limit on the recorder.
        assertEquals(30000, shadow.getMaxDuration());
        // a second start leaves the running recording as it is
        assertEquals(0, GameHelper.sdkCallFunc("audioStart", "", 0, 0, ""));
        assertEquals(recorder, recorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        // Stopping answers -1 and releases the recorder, so each start after this uses a new one.
        assertEquals(-1, GameHelper.sdkCallFunc("audioStop", "", 0, 0, ""));
        assertEquals(0, GameHelper.sdkCallFunc("audioIsRecording", "", 0, 0, ""));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());

        // the longest time reached: the recorder stops itself
        assertEquals(1, GameHelper.sdkCallFunc("audioStart", "", 0, 0, ""));
        recorder = recorder();
        // The recorder's own info callback for the duration limit must clear the recording flag
        // without audioStop.
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertEquals(0, GameHelper.sdkCallFunc("audioIsRecording", "", 0, 0, ""));

        // The volume set here is the music stream's, as the AudioManager check shows.
        assertEquals(-1, GameHelper.sdkCallFunc("audioSetVolume", "", 3, 0, ""));
        assertEquals(3, GameHelper.sdkCallFunc("audioGetVolume", "", 0, 0, ""));
        assertEquals(3, ((AudioManager) game.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static MediaRecorder recorder() {
        // Reads the singleton's private recorder through reflection, so a change to that field
        // name breaks these tests.
        return (MediaRecorder) field(AudioRecorder.getInstance(), "mRecorder");
    }

    @Test
    public void webcamModesTakeOrPickAPictureAndSaveItInTheirFormat() throws Exception {
        GameSdkActivity game = launchGame();
        // The leading signature bytes of PNG and JPEG files, enough to tell which format was
        // written.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
        // Modes 1 and 3 use the camera, 2 and 4 the gallery; modes 1 and 2 save PNG, 3 and 4 JPEG,
        // so mode 3 takes a camera picture and saves JPEG.
        for (int mode = 1; mode <= 4; mode++) {
            boolean camera = mode == 1 || mode == 3;
            File photo = new File(game.getCacheDir(), "photo" + mode);
            WebcamActivity webcam = webcam(game, mode, photo);
            Intent request = shadowOf(webcam).getNextStartedActivityForResult().intent;
            Intent data = new Intent();
            if (camera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
                // The camera's answer is a thumbnail bitmap in the "data" extra.
                data.putExtra("data", picture());
            } else {
                assertEquals(Intent.ACTION_PICK, request.getAction());
                assertEquals("image/*", request.getType());
                Uri picked = Uri.parse("content://media/external/images/media/" + mode);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                picture().compress(Bitmap.CompressFormat.PNG, 100, bytes);
                // A picked image is read through the content resolver, so PNG bytes are registered
                // for its URI.
                shadowOf(game.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes.toByteArray()));
                data.setData(picked);
            }
            shadowOf(webcam).receiveResult(request, Activity.RESULT_OK, data);
            byte[] expected = mode <= 2 ? png : jpg;
            assertArrayEquals("mode " + mode, expected, Arrays.copyOf(Files.readAllBytes(photo.toPath()), expected.length));
            // The callback uses the name passed as arg4, "onPhoto", with state 1 and the saved
            // path.
            assertEquals("onPhoto|1|" + photo.getPath(), ShadowGameHelper.calls.get(ShadowGameHelper.calls.size() - 1));
            assertTrue(webcam.isFinishing());
        }
    }

    @Test
    public void webcamTellsTheGameZeroWhenNoPictureIsSaved() {
        GameSdkActivity game = launchGame();
        File cancelled = new File(game.getCacheDir(), "cancelled.png");
        WebcamActivity webcam = webcam(game, 1, cancelled);
        shadowOf(webcam).receiveResult(shadowOf(webcam).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        File unwritable = new File(game.getCacheDir(), "missing/dir/photo.png");
        WebcamActivity second = webcam(game, 1, unwritable);
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", picture()));
        // A cancelled result and an unwritable path both end in state 0 with empty args; the list
        // must hold exactly these two entries.
        assertEquals(Arrays.asList("onPhoto|0|", "onPhoto|0|"), ShadowGameHelper.calls);
        assertFalse(cancelled.exists() || unwritable.exists());
        assertTrue(webcam.isFinishing() && second.isFinishing());
    }

    private static WebcamActivity webcam(GameSdkActivity game, int mode, File photo) {
        // The path travels as arg1, the mode as arg2 and the callback name as arg4.
        assertEquals(-1, GameHelper.sdkCallFunc("webcam", photo.getPath(), mode, 0, "onPhoto"));
        Intent start = shadowOf(game).getNextStartedActivity();
        assertEquals(WebcamActivity.class.getName(), start.getComponent().getClassName());
        // WebcamActivity is built from the intent the game started, so it sees the same extras the
        // game passed.
        return Robolectric.buildActivity(WebcamActivity.class, start).setup().get();
    }

    private static Bitmap picture() {
        // A small bitmap filled with one opaque colour, so it compresses to either format.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return bitmap;
    }

    @Test
    public void speechInitSetsUpARecognizerOnTheGameActivity() {
        launchGame();
        // No recognizer exists before speechInit, so the one found after it was made by that call.
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(-1, GameHelper.sdkCallFunc("speechInit", "", 0, 0, ""));
        assertNotNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }
}
