package com.elnovo.irene_wallpaper.database;

import java.util.Objects;

/**
 * A liked image, stored with the number of the inner tab it was liked from; equal by url.
 */
public class Bookmark {
    public final String url;
    public final int tabNumber;

    public Bookmark(String url, int tabNumber) {
        this.url = url;
        this.tabNumber = tabNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Bookmark.class != o.getClass()) return false;
        // tabNumber is left out, so a url liked from either tab counts as one bookmark. url must
        // be non-null, or this call throws.
        return url.equals(((Bookmark) o).url);
    }

    @Override
    public int hashCode() {
        // Hashes the url alone, so it stays consistent with equals.
        return Objects.hash(url);
    }
}
