package com.elnovo.irene_wallpaper.tab.grid.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elnovo.irene_wallpaper.R;

/**
 * The {@link NativeAdViewHolder} class.
 * A class that represents visible state of a native ad in the {@link RecyclerView}.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * The layout must hold ad_view and every asset id below, or the registration calls fail on a
     * null view.
     */
    private UnifiedNativeAdView adView;

    NativeAdViewHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.ad_view);

        // Each asset view is registered once when the holder is built, before any ad is bound, so
        // that rebinding only needs to fill the views.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
