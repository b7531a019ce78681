package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.n;
import androidx.lifecycle.t;

import app.network.ApiClient;

import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import f.a.l_2;
import f.a.n.a_2;
import f.a.n.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads posters from the network or from bookmarks and publishes them and any errors as LiveData.
 */
public class GridInnerViewModel extends t {

    private final String tag = "GridInnerViewModel";

    private final a_2 disposables = new a_2();

    private final n<List<GridItem>> posters;
    private final n<Throwable> errors;

    public GridInnerViewModel() {
        posters = new n<>();
        errors = new n<>();
    }

    @Override
    protected void d() {
        // Pending network requests are cancelled when the view model is cleared.
        disposables.d();
        super.d();
    }

    public LiveData<List<GridItem>> getPosters() {
        return posters;
    }

    public LiveData<Throwable> getErrors() {
        return errors;
    }

    private void fetchPosters(int category, int tabNumber) {

        ApiClient.loadApps(category, tabNumber)
                .d(f.a.s.a_2.a())
                .b(s -> toGridItems(tabNumber, s))
                .a(new l_2<List<GridItem>>() {
                    @Override
                    public void b(b_2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void a(List<GridItem> items) {
                        Log.d(tag, "onSuccess: " + Thread.currentThread().getName());
                        // i() posts the value, so it is safe even if delivery is not on the main
                        // thread.
                        posters.i(items);
                    }

                    @Override
                    public void c(Throwable e) {
                        errors.i(e);
                    }

                });

    }

    public void loadFavoritePosters(int tabNumber) {

        List<GridItem> mappedPosters = new ArrayList<>();
        List<Bookmark> bookmarks = BookmarkCache.bookmarks;

        for (int i = 0; i < bookmarks.size(); i++) {
            // Bookmarks saved under this tab number or the one before it are both shown.
            if (bookmarks.get(i).tabNumber == tabNumber || bookmarks.get(i).tabNumber == tabNumber - 1) {
                mappedPosters.add(new GridItem(bookmarks.get(i).link, true, tabNumber));
            }
        }

        posters.i(mappedPosters);

    }

    private List toGridItems(int tabNumber, List<String> content) {

        // Shuffles the fetched list in place, so each load shows a new order.
        Collections.shuffle(content);
        List items = new ArrayList<>();

        Log.d(tag, "map: " + Thread.currentThread().getName());

        for (int i = 0; i < content.size(); i++) {
            items.add(new GridItem(content.get(i), BookmarkCache.getInstance().isBookmarked(content.get(i)), tabNumber));
        }

        return items;

    }

    public void loadPosters(int tabCategory, int tabNumber) {

        Log.d(tag, tabCategory + tabNumber + "getPosterList();");

        // Category 1 reads local bookmarks; all others fetch from the network.
        if (tabCategory != 1) {
            fetchPosters(tabCategory, tabNumber);
        } else {
            loadFavoritePosters(tabNumber);
        }

    }

}
