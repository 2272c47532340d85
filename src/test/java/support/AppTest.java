/*
 * Gives each test the state of a fresh process. Before each test it starts the server, clears the
 * recorded Lua calls, resets the static init and login flags of the SDK and the game activity,
 * sets the app key and the device id, and opens the SDK's preferences. Tests then drive the main
 * looper themselves: waitFor runs it until a condition holds within a real-time limit, idleFor
 * advances its clock, and exitStatusOf traps System.exit. Reflection helpers read and write
 * private fields of the code under test.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import app.vsg3.com.vsgsdk.bean.VsgApp;
import app.vsg3.com.vsgsdk.util.VsgSPManage;

import com.game.core.ShadowGameHelper;
import com.game.sdk.GameSdkActivity;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendorserver.VendorServer;

/**
 * Base of the app's tests: the vendor-server replacement on a free port, the Lua side cleared, and the
 * SDK's process-wide state reset, as in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new server for each test, stopped after it.
     */
    protected VendorServer server;

    @Before
    public void startProcess() throws Exception {
        server = VendorServer.start();
        ShadowGameHelper.calls.clear();
        // Static flags outlive a test in the same JVM, so they are put back to their start values.
        setStatic(GameSdkActivity.class, "isInit", false);
        VsgApp.isInit = false;
        VsgApp.doLogin = false;
        // The key is read from the manifest meta-data of the package named here.
        VsgApp.appKey = RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.drarivex.zf2", android.content.pm.PackageManager.GET_META_DATA)
                .metaData.getString("Vsg_appKey");
        // A fixed device id, from which the login tests derive the user id and the username.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The preferences must be open before the saved privacy choice is read.
        VsgSPManage.getInstance().init(RuntimeEnvironment.getApplication());
        VsgApp.isDialogShowed = VsgSPManage.getInstance().isProtectShowed();
    }

    @After
    public void stopProcess() {
        server.stop();
    }

    /** Launches the game activity with the privacy guide already accepted: the SDK comes up at once. */
    protected GameSdkActivity launchGame() {
        // false is the saved state after the guide has been accepted, so the launch skips the
        // guide and inits the SDK at once.
        VsgSPManage.getInstance().saveProtectShow(false);
        VsgApp.isDialogShowed = false;
        return Robolectric.buildActivity(GameSdkActivity.class).setup().get();
    }

    /** Runs the main looper (HTTP answers arrive there from other threads) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, not looper time, because answers come from real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only the tasks that are due now; it does not move the looper clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The short sleep gives other threads time to post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        // Advances the looper clock and runs delayed tasks as they come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A private field's value, as the code under test holds it. */
    protected static Object field(Object owner, String name) {
        return read(owner.getClass(), owner, name);
    }

    protected static Object staticField(Class<?> type, String name) {
        return read(type, null, name);
    }

    private static Object read(Class<?> type, Object owner, String name) {
        try {
            // Only fields declared by this class itself are found, not inherited ones.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The owner is null, so only static fields can be set.
        field.set(null, value);
    }

    /** Runs the action and answers the status it asked System.exit for, or null when it did not exit. */
    @SuppressWarnings("removal")
    protected static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes except exit, which throws instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            action.run();
            // Runs the looper tasks the action posted, so an exit made from a posted task is
            // trapped too.
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        } catch (ExitTrapped exit) {
            return exit.status;
        } finally {
            // The previous manager comes back even when the action throws something else.
            System.setSecurityManager(before);
        }
    }

    /**
     * Extending SecurityException lets it leave System.exit and reach the catch, carrying the
     * status.
     */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}
