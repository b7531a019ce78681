/*
 * Maps Bookmark objects to rows of the bookmark table through a shared SQLiteOpenHelper. getAll
 * reads every row at once on the calling thread. insert and delete only describe the write and run
 * it each time their Completable is subscribed, so the caller picks the thread.
 */
package com.elnovo.irene_wallpaper.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the bookmark table; writes run when the returned Completable is subscribed.
 */
public class BookmarkDao {
    private final SQLiteOpenHelper helper;

    BookmarkDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<Bookmark> getAll() {
        List<Bookmark> bookmarks = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("bookmark", new String[]{"url", "tabNumber"},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                bookmarks.add(new Bookmark(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return bookmarks;
    }

    public Completable insert(Bookmark bookmark) {
        return Completable.fromAction(() -> {
            ContentValues values = new ContentValues();
            values.put("url", bookmark.url);
            values.put("tabNumber", bookmark.tabNumber);
            // url is the table's primary key, so inserting a url already saved throws and the
            // Completable ends with that error.
            helper.getWritableDatabase().insertOrThrow("bookmark", null, values);
        });
    }

    public Completable delete(Bookmark bookmark) {
        // Matches by url alone, as Bookmark.equals does; a url not in the table deletes nothing
        // and still completes.
        return Completable.fromAction(() ->
                helper.getWritableDatabase().delete("bookmark", "url = ?", new String[]{bookmark.url}));
    }
}
