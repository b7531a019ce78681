/*
 * Stores likes and unlikes as Bookmark rows through the DAO from BookmarkDatabase, subscribing on
 * an RxJava io thread. On completion it updates BookmarkCache and posts a GridItem with the new
 * flag through likeResult for the activity to apply; on failure it posts to errors instead. Each
 * subscription is kept in a CompositeDisposable that is disposed when the view model is cleared.
 * setDatabase must be called before like or unlike.
 */
package com.elnovo.irene_wallpaper.tab.grid.detail;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DetailViewModel extends ViewModel {
    /**
     * Null until setDatabase is called; like and unlike dereference it.
     */
    BookmarkDatabase database;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<GridItem> likeResult = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errors = new MutableLiveData<>();

    public LiveData<Throwable> getErrors() {
        return errors;
    }

    @Override
    protected void onCleared() {
        // Cancels any insert or delete still running, so their callbacks post nothing afterwards.
        disposables.dispose();
        super.onCleared();
    }

    public void setDatabase(BookmarkDatabase db) {
        database = db;
    }

    public void like(Bookmark bookmark) {
        database.getBookmarkDao().insert(bookmark)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onCleared can dispose of it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AppViewModel like error", e.toString());
                        // postValue is used because the error arrives on the io thread.
                        errors.postValue(e);
                    }

                    @Override
                    public void onComplete() {
                        // The cache is changed only after the insert completes, so it follows the
                        // stored rows.
                        BookmarkCache.bookmarks.add(bookmark);
                        // A new item carrying the url and true; the activity finds the matching
                        // page with indexOf and copies the flag onto it.
                        GridItem resultImage = new GridItem(bookmark.url, true, bookmark.tabNumber);
                        // postValue is the background-thread post, as completion may come on the
                        // scheduler's thread.
                        likeResult.postValue(resultImage);
                    }
                });
    }

    public LiveData<GridItem> getLikeResult() {
        return likeResult;
    }

    public void unlike(Bookmark bookmark) {
        database.getBookmarkDao().delete(bookmark)
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AppViewModel unLike error", e.toString());
                        errors.postValue(e);
                    }

                    @Override
                    public void onComplete() {
                        // The removal depends on how Bookmark compares for equality to find the
                        // entry added by like.
                        BookmarkCache.bookmarks.remove(bookmark);
                        // Mirrors like, with the flag false.
                        GridItem resultImage = new GridItem(bookmark.url, false, bookmark.tabNumber);
                        likeResult.postValue(resultImage);
                    }
                });
    }
}
