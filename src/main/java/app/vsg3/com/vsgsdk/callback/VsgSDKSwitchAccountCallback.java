package app.vsg3.com.vsgsdk.callback;

/**
 * Listener with a single switchAccount method that takes no arguments and returns nothing.
 */
public interface VsgSDKSwitchAccountCallback {
    void switchAccount();
}
