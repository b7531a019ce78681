package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

public class PosterViewHolder extends RecyclerView.d0 {
    ImageView poster;
    OnPosterClickListener listener;

    public PosterViewHolder(View view, OnPosterClickListener onPosterClickListener) {
        super(view);
        listener = onPosterClickListener;
        poster = view.findViewById(R.id.vhGridInnerPoster);
    }

    /**
     * The view argument is unused; only the item and position go to the listener.
     */
    private void onPosterClick(GridItem item, int position, View v) {
        listener.onItemClick(item, position);
    }

    /**
     * The position is captured when binding; it may go stale if items move without a rebind.
     */
    void bind(GridItem item, int position) {

        b_2
                .t(poster.getContext())
                .p(item.getImageLink())
                .L0(com.bumptech.glide.load.p.f.c_2.k())
                .i(com.bumptech.glide.load.n.j_2.a)
                .l0(false)
                .a0(200, 320)
                .e()
                .b0(R.drawable.thumb)
                .k(R.drawable.thumb)
                .F0(poster);

        // The click listener is replaced on each bind, so a recycled view reports its current
        // item.
        poster.setOnClickListener(v -> onPosterClick(item, position, v));

    }
}
