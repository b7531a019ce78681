package com.elnovo.irene_wallpaper.base;

import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.database.Bookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-memory copy of the bookmark table shared by every screen, and the titles of the inner grid
 * tabs.
 */
public class BookmarkCache {
    /**
     * Each single call is synchronized, but iterating the list still requires holding the list's
     * own lock.
     */
    public static final List<Bookmark> bookmarks = Collections.synchronizedList(new ArrayList<>());
    public static final int[] tabTitles = {R.string.grid_tab_first, R.string.grid_tab_second};

    private static final BookmarkCache instance = new BookmarkCache();

    public static BookmarkCache getInstance() {
        return instance;
    }

    /**
     * A bookmark is identified by its url, whatever tab it was saved from.
     */
    public boolean isBookmarked(String url) {
        // The tab number has no effect on this check, because Bookmark equality compares only the
        // url.
        return bookmarks.contains(new Bookmark(url, 0));
    }
}
