/*
 * Holds one poster image. bind loads the item's URL into the ImageView with Glide and sets a click
 * listener that forwards the item and position to the listener supplied by GridAdapter.
 */
package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

public class PosterViewHolder extends RecyclerView.ViewHolder {
    ImageView poster;
    OnPosterClickListener listener;

    public PosterViewHolder(View view, OnPosterClickListener onPosterClickListener) {
        super(view);
        listener = onPosterClickListener;
        poster = view.findViewById(R.id.vhGridInnerPoster);
    }

    private void onPosterClick(GridItem item, int position, View v) {
        listener.onItemClick(item, position);
    }

    void bind(GridItem item, int position) {

        // The image is decoded at 200 by 320 and center-cropped, cached on disk and in memory, and
        // faded in. The thumb drawable shows while loading and on error.
        Glide
                .with(poster.getContext())
                .load(item.getUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .override(200, 320)
                .centerCrop()
                .placeholder(R.drawable.thumb)
                .error(R.drawable.thumb)
                .into(poster);

        // The listener is replaced on every bind, so a recycled view reports its current item and
        // position.
        poster.setOnClickListener(v -> onPosterClick(item, position, v));

    }
}
