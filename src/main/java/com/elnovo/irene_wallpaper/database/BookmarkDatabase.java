/*
 * Opens bookmark.db, creating its one table on first use, and hands out a single shared helper and
 * DAO per process.
 */
package com.elnovo.irene_wallpaper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite database of liked images; one instance per process.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {
    private static BookmarkDatabase instance;
    private final BookmarkDao bookmarkDao = new BookmarkDao(this);

    private BookmarkDatabase(Context context) {
        super(context, "bookmark.db", null, 1);
    }

    public static synchronized BookmarkDatabase getDatabase(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from retaining whichever
            // activity first asked for it.
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url as PRIMARY KEY stores each image at most once, whatever tab it was saved from.
        db.execSQL("CREATE TABLE bookmark (url TEXT PRIMARY KEY NOT NULL, tabNumber INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
