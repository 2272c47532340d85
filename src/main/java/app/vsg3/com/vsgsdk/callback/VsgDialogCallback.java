/*
 * Callers subclass this to receive a dialog's outcome as either a success or a failure message.
 */
package app.vsg3.com.vsgsdk.callback;

public abstract class VsgDialogCallback{
    public abstract void onSuccess(String msg);
    public abstract void onFailure(String msg);
}
