/*
 * Stand-in for the exit dialog library (stubs/, see README): a dialog asking whether to leave, with
 * Exit and Cancel and room for one native ad loaded through the ads stand-in.
 */
package lib.ads.dialog;

public interface NativeAdDialogListener {
    void onExit();

    void onAdShow();

    void onCancel();
}
