/*
 * Shows a list of grid items in a RecyclerView, each drawn either as a poster or as a native ad.
 * getItemViewType returns 1 when an item carries a native ad and 0 otherwise. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either binds the poster, which forwards taps
 * to the listener given at construction, or fills the ad's views. The adapter owns the list:
 * replaceItems copies new contents in and redraws everything, while getItems hands out the live
 * list so a caller can change items and then notify single positions.
 */
package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every position. It stays the same instance for the adapter's lifetime, so
     * changes made through getItems() appear only after a notify call.
     */
    private final List<GridItem> items = new ArrayList<>();

    /**
     * Handed to every PosterViewHolder created in onCreateViewHolder, so every poster reports taps
     * to this same callback.
     */
    private final OnPosterClickListener listener;

    GridAdapter(OnPosterClickListener onPosterClickListener) {
        this.listener = onPosterClickListener;
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The remaining assets may be missing, so each one is checked before it is shown.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the space reserved, so the ad layout does not shift
        // between ads that have an icon and ads that do not.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A recycled holder may have shown a different ad before, so each optional view is set
        // back to VISIBLE when its asset is present, not only hidden when absent.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attach the native ad to the populated view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the item, across
        // replaceItems calls.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("getItemViewType", String.valueOf(position));
        // 0 is a poster and 1 is a native ad. These values must match onCreateViewHolder and the
        // fragment's SpanSizeLookup.
        int viewType = 0;
        GridItem item = items.get(position);

        // An item that carries an ad is drawn as the ad instead of its poster. The fragment
        // attaches ads to existing poster items rather than inserting new entries.
        if (item.getNativeAd() != null) {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PosterViewHolder) {
            ((PosterViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof NativeAdViewHolder) {
            // The view type chose this holder only because this item's ad is non-null, so the ad
            // passed here is not null.
            UnifiedNativeAd nativeAd = items.get(position).getNativeAd();
            populateNativeAdView(nativeAd, ((NativeAdViewHolder) holder).getAdView());

        } else {
            // Only the two holder types created in onCreateViewHolder() can reach this point.
            throw new IllegalStateException();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 gets the native ad layout, whose asset views NativeAdViewHolder registers in
        // its constructor.
        if (viewType == 1) {
            View unifiedNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_grid_inner_native_ad, parent, false);
            return new NativeAdViewHolder(unifiedNativeLayoutView);

        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.viewholder_grid_inner_poster, parent, false);
            // Each poster holder gets the adapter's listener, so a tap reaches the fragment with
            // the item and position from the last bind.
            return new PosterViewHolder(view, listener);

        } else {
            // View types other than 0 and 1 are never produced by getItemViewType().
            throw new IllegalStateException();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public List<GridItem> getItems() {
        return items;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the list object passed
     * in do not affect the adapter. The GridItem objects themselves are shared.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(List<GridItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Every row is rebound and its view type is asked for again, so items that now carry ads
        // switch layout.
        notifyDataSetChanged();
    }

}
