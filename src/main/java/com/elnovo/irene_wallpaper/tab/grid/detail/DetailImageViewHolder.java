/*
 * Shows one wallpaper page: it loads the item's image with Glide, lets a pull-to-refresh gesture
 * reload it, sets the like icon from the item's bookmark flag, and sends like and set-wallpaper
 * taps to the listeners given to bind. The views are looked up once in the constructor, and bind
 * replaces every listener each time the holder is reused for another item.
 */
package com.elnovo.irene_wallpaper.tab.grid.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import java.util.concurrent.atomic.AtomicBoolean;

public class DetailImageViewHolder extends RecyclerView.ViewHolder {
    ImageView fullImage;
    SwipeRefreshLayout refreshLayout;
    ImageView likeButton;
    LinearLayout setWallpaperButton;

    /**
     * Static, so one flag is shared by all holders; each like tap sets it to true.
     */
    public static AtomicBoolean likeFlag = new AtomicBoolean(false);

    public DetailImageViewHolder(View itemView) {
        super(itemView);

        fullImage = itemView.findViewById(R.id.vhFullImage);
        refreshLayout = itemView.findViewById(R.id.vhRefreshLayout);
        likeButton = itemView.findViewById(R.id.vhLikeButton);
        setWallpaperButton = itemView.findViewById(R.id.vhSetWallpaperButton);
    }

    void bind(GridItem item, LikeListener likeListener, ItemClickListener clickListener){
        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, and a white
        // color is shown while loading and on failure.
        Glide.with(itemView.getContext())
                .asBitmap().load(item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(R.color.white)
                .error(R.color.white)
                .into(fullImage);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the same request again; with both caches enabled it may be served from
                // cache.
                Glide.with(itemView.getContext())
                        .asBitmap().load(item.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .placeholder(R.color.white)
                        .error(R.color.white)
                        .into(fullImage);
                // The spinner is stopped as soon as the request is issued, not when the image
                // arrives, because Glide loads asynchronously.
                refreshLayout.setRefreshing(false);
            }
        });

        // The icon follows item.getBookmarked(); a tap only sends a request, and the icon changes
        // when the adapter rebinds the item after the result comes back.
        if (item.getBookmarked()){
            likeButton.setImageResource(R.drawable.ic_like);
        } else {
            likeButton.setImageResource(R.drawable.ic_unlike);
        }

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeFlag.set(true);
                // item is the one captured at bind time, so the listener receives the item this
                // page was bound to.
                likeListener.onLike(item);
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until the adapter's setClickListener has run and the page has been rebound;
                // until then the tap does nothing.
                if (clickListener != null)
                    clickListener.onItemClick(item);
            }
        });
    }
}
