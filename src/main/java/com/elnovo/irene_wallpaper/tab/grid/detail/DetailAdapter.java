/*
 * Feeds a pager with one page per GridItem, choosing between a full image page and a native ad
 * page by whether the item carries a native ad. getItemViewType reports 0 or 1, and
 * onCreateViewHolder inflates the layout matching that code. onBindViewHolder tells the two holder
 * kinds apart by class: image pages get the like and click listeners, and ad pages are filled
 * through populateAdView. The item list is kept as passed in, so its owner edits entries and then
 * calls a notify method to have pages rebound.
 */
package com.elnovo.irene_wallpaper.tab.grid.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list, not a copy; the activity sets bookmark flags and native ads on its
     * entries and then notifies this adapter.
     */
    private final ArrayList<GridItem> items;
    /**
     * Set after construction through setClickListener, so it can still be null when a page is
     * bound; the image holder checks for null before calling it.
     */
    ItemClickListener clickListener;
    /**
     * Given in the constructor and handed to every image page on bind; the holder calls it with no
     * null check, so it must not be null.
     */
    LikeListener likeListener;

    DetailAdapter(ArrayList<GridItem> items, LikeListener likeListener) {
        this.items = items;
        this.likeListener = likeListener;
    }

    @Override
    public int getItemViewType(int position) {
        //Items that have no advertisements are generic
        if (items.get(position).getNativeAd() == null) {
            // 0 selects the image layout in onCreateViewHolder; once an item's ad is set it
            // reports 1 and is rebuilt as an ad page after notifyItemChanged.
            return 0;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        // Ads are set on existing items rather than added as entries, so the page count always
        // equals the number of items.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        switch (viewType) {
            //It's generic
            case 0:
                // attachToRoot is false because the pager attaches the view itself.
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewholder_detail_image, parent, false);
                return new DetailImageViewHolder(v);

            //It's a native ad
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewholder_detail_native_ad, parent, false);
                return new NativeAdViewHolder(v);
            default:
                // Only the types 0 and 1 returned by getItemViewType are expected here.
                throw new IllegalStateException();
        }

    }

    //Binds items and ads to the view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class rather than by view type; a holder of any other class
        // throws.
        if (holder instanceof DetailImageViewHolder) {
            //It's generic
            DetailImageViewHolder imageHolder = (DetailImageViewHolder) holder;
            imageHolder.bind(items.get(position), likeListener, clickListener);
        } else {
            if (!(holder instanceof NativeAdViewHolder)) {
                throw new IllegalStateException();
            }
            //It's a native ad
            UnifiedNativeAd nativeAd = items.get(position)
                    .getNativeAd();
            // The ad is read from the item at bind time, so an item that gains an ad shows it once
            // it is notified as changed.
            populateAdView(nativeAd, ((NativeAdViewHolder) holder).getAdView());
        }
    }

    //Binds item view assets to data
    private void populateAdView(UnifiedNativeAd nativeAd,
                                UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView())
                .setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView())
                .setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView())
                .setText(nativeAd.getCallToAction());

        // Optional assets are hidden when missing.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE hides the view but keeps its space in the layout, so the ad layout does not
        // shift when an asset is missing.
        if (icon == null) {
            adView.getIconView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(icon.getDrawable());
            adView.getIconView()
                    .setVisibility(View.VISIBLE);
        }

        // Price, store, rating and advertiser follow the same rule: a null value hides the view,
        // otherwise the view is shown and filled.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView()
                    .setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView()
                    .setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView()
                    .setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(nativeAd.getStore());
        }

        // getStarRating returns a Double, which is turned into a float because RatingBar takes a
        // float.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating()
                            .floatValue());
            adView.getStarRatingView()
                    .setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView()
                    .setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView())
                    .setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView()
                    .setVisibility(View.VISIBLE);
        }

        // Attach the native ad to its view.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Pages capture the listener when they are bound, so pages bound before this call hold null
     * until rebound; the activity calls notifyDataSetChanged after setting it.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
