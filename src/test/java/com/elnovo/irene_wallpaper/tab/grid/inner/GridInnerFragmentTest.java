/*
 * Checks the main screen's inner poster grids: filling from the server with an ad at position 10,
 * the error toast when the server is down, the intent a poster tap starts, and how bookmarks fill
 * the favourites grid. innerPage returns null until a matching grid has a view, so callers poll it
 * through idleUntil.
 */
package com.elnovo.irene_wallpaper.tab.grid.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnovo.irene_wallpaper.AppTestBase;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.main.MainActivity;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;
import com.elnovo.irene_wallpaper.tab.grid.detail.DetailSlideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

public class GridInnerFragmentTest extends AppTestBase {

    /** The inner grid page of the given category and tab, once its view is up. */
    private static GridInnerFragment innerPage(MainActivity activity, int category, int tabNumber) {
        // Only the activity's own fragment manager is searched. The view check skips pages whose
        // view does not exist.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GridInnerFragment && fragment.getView() != null
                    && ((GridInnerFragment) fragment).tabCategory == category
                    && ((GridInnerFragment) fragment).tabNumber == tabNumber) {
                return (GridInnerFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void postersFromTheServerFillTheGridAndANativeAdTakesPositionTen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> innerPage(activity, 0, 0) != null && innerPage(activity, 0, 0).adapter.getItemCount() == 12
                && innerPage(activity, 0, 0).adapter.getItemViewType(10) == 1);
        GridInnerFragment page = innerPage(activity, 0, 0);

        for (int i = 0; i < 12; i++) {
            // Every item, position 10 included, carries a server wallpaper URL; only the view type
            // at 10 differs.
            assertTrue(page.adapter.getItems().get(i).getUrl().startsWith(server.baseUrl + "/wallpaper/wallpaper"));
            assertEquals(i == 10 ? 1 : 0, page.adapter.getItemViewType(i));
        }
    }

    @Test
    public void aFailedFetchShowsTheErrorToast() throws Exception {
        // The port is kept before stopping so that the same address can be served again in
        // finally.
        int port = URI.create(server.baseUrl).getPort();
        server.stop();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> "A temporary error has occurred.".equals(ShadowToast.getTextOfLatestToast()));

            // A pull to refresh that fails stops the spinner again.
            SwipeRefreshLayout swipe = innerPage(activity, 0, 0).binding.swipeRefreshLayout;
            // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
            // read to trigger a refresh the way a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Turning the spinner on first means the wait below passes only if the failed refresh
            // turns it off.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            idleUntil(() -> !swipe.isRefreshing());
        } finally {
            // Runs even when an assertion fails, restarting on the same port so server.baseUrl
            // still reaches a server.
            server = new StubServer(port);
        }
    }

    @Test
    public void aPosterTapOpensTheDetailWithTheListPositionAndTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> innerPage(activity, 0, 0) != null && innerPage(activity, 0, 0).adapter.getItemCount() == 12);
        GridInnerFragment page = innerPage(activity, 0, 0);

        RecyclerView grid = page.binding.recyclerView;
        ((PosterViewHolder) grid.findViewHolderForAdapterPosition(3)).poster.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailSlideActivity.class.getName(), intent.getComponent().getClassName());
        // The whole item list travels with the intent. position and tabNumber select page 3 and
        // tab 0.
        ArrayList<GridItem> images = intent.getParcelableArrayListExtra("imageLinks");
        assertEquals(page.adapter.getItems(), images);
        assertEquals(3, intent.getIntExtra("position", -1));
        assertEquals(0, intent.getIntExtra("tabNumber", -1));
    }

    @Test
    public void theFavouritesGridShowsOnlyTheBookmarksOfItsTab() throws Exception {
        // Added before the activity starts, with one bookmark on tab 0 and one on tab 1.
        BookmarkCache.bookmarks.add(new Bookmark("http://example.invalid/first.png", 0));
        BookmarkCache.bookmarks.add(new Bookmark("http://example.invalid/second.png", 1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The second tab button opens category 1, whose tab 0 should list only the tab-0 bookmark,
        // flagged as bookmarked.
        activity.findViewById(R.id.secondTabButton).performClick();
        idleUntil(() -> innerPage(activity, 1, 0) != null && innerPage(activity, 1, 0).adapter.getItemCount() > 0);

        GridItem only = innerPage(activity, 1, 0).adapter.getItems().get(0);
        assertEquals(1, innerPage(activity, 1, 0).adapter.getItemCount());
        assertEquals("http://example.invalid/first.png", only.getUrl());
        assertTrue(only.getBookmarked());
    }

    @Test
    public void favouritesIncludeTheTabBefore() throws Exception {
        for (int tab = 0; tab < 3; tab++) {
            BookmarkCache.bookmarks.add(new Bookmark("http://example.invalid/" + tab + ".png", tab));
        }
        // The view model is observed forever, so no lifecycle owner is needed and every emitted
        // list is collected in shown.
        GridInnerViewModel viewModel = new GridInnerViewModel();
        List<List<GridItem>> shown = new ArrayList<>();
        viewModel.getPosters().observeForever(shown::add);

        // With bookmarks on tabs 0, 1 and 2, loadPosters(1, 1) must first emit those of tabs 0 and
        // 1, in that order.
        viewModel.loadPosters(1, 1);
        idleUntil(() -> !shown.isEmpty());

        assertEquals(List.of("http://example.invalid/0.png", "http://example.invalid/1.png"),
                shown.get(0).stream().map(GridItem::getUrl).collect(Collectors.toList()));
    }
}
