/*
 * Called by PosterViewHolder when a poster is tapped, with the item and the adapter position from
 * the last bind.
 */
package com.elnovo.irene_wallpaper.tab.grid.inner;

import com.elnovo.irene_wallpaper.tab.grid.GridItem;

public interface OnPosterClickListener {

    void onItemClick(GridItem item, int position);

}
