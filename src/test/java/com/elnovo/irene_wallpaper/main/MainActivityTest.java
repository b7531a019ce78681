/*
 * Drives the main activity through tab switches, the back-press exit dialog, a restart, and a
 * start with a saved bookmark. Dialog checks go through find and button, which search a dialog's
 * window by visible text.
 */
package com.elnovo.irene_wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.elnovo.irene_wallpaper.AppTestBase;
import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.common.core.databinding.ActivityMainBinding;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachTabButtonShowsItsPageAndOnlyItsCard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = activity.binding;
        View[] buttons = {binding.firstTabButton, binding.secondTabButton, binding.thirdTabButton, binding.fourthTabButton};
        View[] cards = {binding.firstTabCard, binding.secondTabCard, binding.thirdTabCard, binding.fourthTabCard};
        // The order 2, 3, 1, 0 makes each click move away from the page shown before, and ends on
        // the starting page 0.
        for (int tab : new int[]{2, 3, 1, 0}) {
            buttons[tab].performClick();
            // With an always-true condition the call serves only to idle, so the click's queued
            // work runs before the checks.
            idleUntil(() -> true);
            assertEquals(tab, binding.viewPager.getCurrentItem());
            for (int i = 0; i < cards.length; i++) {
                assertEquals(i == tab ? View.VISIBLE : View.GONE, cards[i].getVisibility());
            }
        }
    }

    @Test
    public void backAsksInTheExitDialogAndOnlyExitFinishes() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        // The exit dialog fills in its native ad asynchronously. The ad loader used here titles
        // its first ad "Test ad 1", so that text shows the ad has arrived.
        idleUntil(() -> !find(activity.nativeAd, "Test ad 1").isEmpty());
        button(activity.nativeAd, "Cancel").performClick();
        assertFalse(activity.nativeAd.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idleUntil(() -> true);
        button(activity.nativeAd, "Exit").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartShowsTheAppOpenAd() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> true);
        // The return to the foreground after a stop is expected to show the app-open ad, which
        // opens here as a dialog reading "Test app open ad".
        controller.pause().stop().restart().resume();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(find(ShadowDialog.getLatestDialog(), "Test app open ad").isEmpty());
    }

    @Test
    public void bookmarksSavedInTheDatabaseAreCachedAtStart() throws Exception {
        // blockingAwait completes the insert before the activity starts, so the cache can only get
        // the bookmark by loading it from the database.
        BookmarkDatabase.getDatabase(RuntimeEnvironment.getApplication()).getBookmarkDao()
                .insert(new Bookmark(server.baseUrl + "/wallpaper/wallpaper02.png", 1)).blockingAwait();

        Robolectric.buildActivity(MainActivity.class).setup();

        idleUntil(() -> BookmarkCache.getInstance().isBookmarked(server.baseUrl + "/wallpaper/wallpaper02.png"));
        assertEquals(1, BookmarkCache.bookmarks.get(0).tabNumber);
    }

    private static View button(Dialog dialog, String text) {
        for (View view : find(dialog, text)) {
            if (view instanceof Button) {
                return view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * findViewsWithText matches case-insensitively on any text containing the search string, which
     * is why button narrows the hits to Button views.
     */
    private static ArrayList<View> find(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
