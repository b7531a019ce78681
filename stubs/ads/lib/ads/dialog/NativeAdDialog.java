/*
 * Stand-in for the exit dialog library (stubs/, see README): a dialog asking whether to leave, with
 * Exit and Cancel and room for one native ad loaded through the ads stand-in.
 */
package lib.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdDialog extends Dialog {
    private final NativeAdDialogListener listener;
    private final FrameLayout adContainer;
    private UnifiedNativeAd nativeAd;

    private NativeAdDialog(Activity activity, int adCount, String adUnitId, NativeAdDialogListener listener) {
        super(activity);
        this.listener = listener;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView message = new TextView(activity);
        message.setText("Do you want to exit?");
        content.addView(message);
        adContainer = new FrameLayout(activity);
        content.addView(adContainer);
        LinearLayout buttons = new LinearLayout(activity);
        content.addView(buttons);
        Button exit = new Button(activity);
        exit.setText("Exit");
        exit.setOnClickListener(v -> {
            dismiss();
            listener.onExit();
        });
        buttons.addView(exit);
        Button cancel = new Button(activity);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        buttons.addView(cancel);
        setContentView(content);

        new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(ad -> {
                    if (nativeAd == null) {
                        nativeAd = ad;
                        listener.onAdShow();
                    }
                })
                .build()
                .loadAds(new AdRequest.Builder().build(), adCount);
    }

    /** Shows the loaded ad inside the dialog. */
    public void handleAdShow() {
        TextView adView = new TextView(getContext());
        adView.setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    public static class Builder {
        private final Activity activity;
        private final int adCount;
        private final String adUnitId;
        private NativeAdDialogListener listener;

        public Builder(Activity activity, int adCount, String adUnitId) {
            this.activity = activity;
            this.adCount = adCount;
            this.adUnitId = adUnitId;
        }

        public Builder setListener(NativeAdDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdDialog build() {
            return new NativeAdDialog(activity, adCount, adUnitId, listener);
        }
    }
}
