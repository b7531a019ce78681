package com.elnovo.irene_wallpaper.tab.grid.detail;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.n;

import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import f.a.n.a_2;
import f.a.n.b_2;

/**
 * Writes likes to the bookmark database and reports results through LiveData, so observers outlive
 * a configuration change.
 */
public class DetailViewModel extends ViewModel {
    BookmarkDatabase database;
    /**
     * Holds every insert and delete subscription, so onCleared can dispose any still running.
     */
    private final a_2 disposables = new a_2();

    private final n<GridItem> likeResult = new n<>();
    private final n<Throwable> errors = new n<>();

    public LiveData<Throwable> getErrors() {
        return errors;
    }

    @Override
    protected void onCleared() {
        disposables.d();
        super.onCleared();
    }

    public void setDatabase(BookmarkDatabase db) {
        database = db;
    }

    /**
     * setDatabase must be called before like or unlike, or database is null.
     */
    public void like(Bookmark bookmark) {
        database.getBookmarkDao().insert(bookmark)
                .d(f.a.s.a_2.a())
                .a(new f.a.c_2() {
                    @Override
                    public void b(b_2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void c(Throwable e) {
                        Log.e("AppViewModel like error", e.toString());
                        errors.i(e);
                    }

                    @Override
                    public void d() {
                        // The cache is updated only after the insert completes, so a failed write
                        // leaves it unchanged.
                        BookmarkCache.bookmarks.add(bookmark);
                        // The result is a new GridItem, not the tapped one; the activity finds the
                        // page again by equality.
                        GridItem resultImage = new GridItem(bookmark.url, true, bookmark.tabNumber);
                        // i() is the background-thread post, as completion may come on the
                        // scheduler's thread.
                        likeResult.i(resultImage);
                    }
                });
    }

    public LiveData<GridItem> getLikeResult() {
        return likeResult;
    }

    public void unlike(Bookmark bookmark) {
        database.getBookmarkDao().delete(bookmark)
                .d(f.a.s.a_2.a())
                .a(new f.a.c_2() {
                    @Override
                    public void b(b_2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void c(Throwable e) {
                        Log.e("AppViewModel unLike error", e.toString());
                        errors.i(e);
                    }

                    @Override
                    public void d() {
                        BookmarkCache.bookmarks.remove(bookmark);
                        GridItem resultImage = new GridItem(bookmark.url, false, bookmark.tabNumber);
                        likeResult.i(resultImage);
                    }
                });
    }
}
