package app.vsg3.com.vsgsdk.callback;

/**
 * Listener with a single logout method that takes no arguments and returns nothing.
 */
public interface VsgSDKLogoutCallback {
    void logout();
}
