/*
 * Callback for a tap on a page's set-wallpaper button, given that page's item.
 */
package com.elnovo.irene_wallpaper.tab.grid.detail;

import com.elnovo.irene_wallpaper.tab.grid.GridItem;

public interface ItemClickListener {
    void onItemClick(GridItem item);
}
