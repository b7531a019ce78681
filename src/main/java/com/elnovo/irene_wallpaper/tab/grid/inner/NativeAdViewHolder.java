/*
 * Holds the native ad layout. The constructor finds the UnifiedNativeAdView and registers each
 * asset view on it, so GridAdapter.populateNativeAdView can reach them through the ad view's
 * getters and the SDK knows which view shows which asset.
 */
package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elnovo.irene_wallpaper.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private UnifiedNativeAdView adView;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    NativeAdViewHolder(View view) {
        super(view);

        // The layout must contain every id used here. A missing one leaves a null view that fails
        // when populateNativeAdView casts or uses it.
        adView = view.findViewById(R.id.ad_view);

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

}
