/*
 * Holds the grid's poster list and load errors as LiveData. loadPosters picks the source: category
 * 1 builds the list from cached bookmarks, and any other category fetches image URLs through
 * ApiClient. A fetched list is shuffled and turned into GridItems with their bookmark flags on an
 * IO thread, then posted. Subscriptions are kept in a CompositeDisposable that is disposed in
 * onCleared.
 */
package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.ApiClient;

import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridInnerViewModel extends ViewModel {

    private final String tag = "GridInnerViewModel";

    /**
     * Collects every fetch subscription, so clearing the view model cancels requests still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<List<GridItem>> posters;
    private final MutableLiveData<Throwable> errors;

    public GridInnerViewModel() {
        posters = new MutableLiveData<>();
        errors = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    public LiveData<List<GridItem>> getPosters() {
        return posters;
    }

    public LiveData<Throwable> getErrors() {
        return errors;
    }

    private void fetchPosters(int category, int tabNumber) {

        // There is no observeOn, so the mapping and the observer callbacks run on a background
        // thread, which is why both results use postValue.
        ApiClient.loadPosters(category, tabNumber)
                .subscribeOn(Schedulers.io())
                .map(s -> toGridItems(tabNumber, s))
                .subscribe(new SingleObserver<List<GridItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(List<GridItem> items) {
                        Log.d(tag, "onSuccess: " + Thread.currentThread().getName());
                        // postValue is safe even if delivery is not on the main
                        // thread.
                        posters.postValue(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errors.postValue(e);
                    }

                });

    }

    public void loadFavoritePosters(int tabNumber) {

        List<GridItem> mappedPosters = new ArrayList<>();
        List<Bookmark> bookmarks = BookmarkCache.bookmarks;

        for (int i = 0; i < bookmarks.size(); i++) {
            // Takes bookmarks saved with this tab number or the one below it. For tabNumber 3,
            // bookmarks with 2 or 3 are listed. Each one is marked bookmarked and given the
            // requested tabNumber.
            if (bookmarks.get(i).tabNumber == tabNumber || bookmarks.get(i).tabNumber == tabNumber - 1) {
                mappedPosters.add(new GridItem(bookmarks.get(i).url, true, tabNumber));
            }
        }

        // postValue delivers on the main thread later, so the new list does not appear
        // synchronously.
        posters.postValue(mappedPosters);

    }

    private List<GridItem> toGridItems(int tabNumber, List<String> content) {

        // Shuffles the list returned by the API in place, so the order changes on every load.
        Collections.shuffle(content);
        List<GridItem> items = new ArrayList<>();

        Log.d(tag, "map: " + Thread.currentThread().getName());

        for (int i = 0; i < content.size(); i++) {
            // Each URL is checked against the bookmark cache, so the flag reflects bookmarks at
            // fetch time.
            items.add(new GridItem(content.get(i), BookmarkCache.getInstance().isBookmarked(content.get(i)), tabNumber));
        }

        return items;

    }

    public void loadPosters(int tabCategory, int tabNumber) {

        Log.d(tag, tabCategory + tabNumber + "getPosterList();");

        if (tabCategory != 1) {
            fetchPosters(tabCategory, tabNumber);
        } else {
            loadFavoritePosters(tabNumber);
        }

    }

}
