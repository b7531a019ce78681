/*
 * Opens the detail pager on a list of server wallpapers and checks liking, the four
 * wallpaper-dialog options, an intent without images, and where native ads fall. open builds the
 * intent, page reaches a page's holder through the pager's inner RecyclerView, and choose drives
 * one option until its job ends. Wallpaper calls land in RecordingWallpaperManager, whose bitmaps
 * are compared pixel by pixel with the image files.
 */
package com.elnovo.irene_wallpaper.tab.grid.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.elnovo.irene_wallpaper.AppTestBase;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailSlideActivityTest extends AppTestBase {

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks, so this one
     * records which screens get which bitmap.
     */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager {
        /**
         * Keyed by FLAG_SYSTEM or FLAG_LOCK. It is static, so it outlives any one activity and
         * must be cleared before use.
         */
        static final Map<Integer, Bitmap> screens = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            // Each flag bit set in which is recorded separately: FLAG_SYSTEM | FLAG_LOCK (1 | 2 =
            // 3) stores the bitmap under both keys, while FLAG_LOCK alone stores it only under 2.
            for (int screen : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & screen) != 0) {
                    screens.put(screen, fullImage);
                }
            }
            return 1;
        }
    }

    private static String image(int number) {
        // Two-digit padding matches the file names: 4 gives wallpaper04.png and 13 gives
        // wallpaper13.png.
        return String.format("wallpaper%02d.png", number);
    }

    private static DetailSlideActivity open(int count, int position) {
        ArrayList<GridItem> images = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            images.add(new GridItem(server.baseUrl + "/wallpaper/" + image(i), false, 1));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailSlideActivity.class)
                .putParcelableArrayListExtra("imageLinks", images)
                .putExtra("position", position)
                .putExtra("tabNumber", 1);
        return Robolectric.buildActivity(DetailSlideActivity.class, intent).setup().get();
    }

    private static DetailImageViewHolder page(DetailSlideActivity activity, int position) {
        // ViewPager2 keeps its pages in a RecyclerView as its first child.
        // findViewHolderForAdapterPosition returns null for a page not currently bound, which is
        // why callers wait on it.
        RecyclerView pages = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        return (DetailImageViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    private static int likeIcon(DetailSlideActivity activity) {
        // The shadow reports the resource id the drawable was made from, so the icon can be
        // compared with R.drawable values.
        return shadowOf(page(activity, 0).likeButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeThenUnlikeWritesTheBookmarkAndTheIconFollows() throws Exception {
        DetailSlideActivity activity = open(3, 0);
        String url = server.baseUrl + "/wallpaper/" + image(1);
        assertEquals(R.drawable.ic_unlike, likeIcon(activity));

        page(activity, 0).likeButton.performClick();
        // The null check comes first, so likeIcon is never called on a page that is not bound
        // while waiting.
        idleUntil(() -> page(activity, 0) != null && likeIcon(activity) == R.drawable.ic_like);
        assertTrue(BookmarkCache.getInstance().isBookmarked(url));
        // get(0) presumes the liked image is the only stored row.
        Bookmark saved = BookmarkDatabase.getDatabase(activity).getBookmarkDao().getAll().get(0);
        assertEquals(url, saved.url);
        assertEquals(1, saved.tabNumber);

        page(activity, 0).likeButton.performClick();
        idleUntil(() -> page(activity, 0) != null && likeIcon(activity) == R.drawable.ic_unlike);
        assertFalse(BookmarkCache.getInstance().isBookmarked(url));
        assertTrue(BookmarkDatabase.getDatabase(activity).getBookmarkDao().getAll().isEmpty());
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    public void eachWallpaperOptionWorksOnTheCurrentImageAndCloseFinishes() throws Exception {
        // The save option writes under external storage, so the permission is granted before
        // anything is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailSlideActivity activity = open(4, 0);
        Map<Integer, Bitmap> wallpapers = RecordingWallpaperManager.screens;
        wallpapers.clear();

        choose(activity, 0, R.id.firstOptionView);
        // The first option sets only the system (home) screen, so the lock key stays empty.
        assertTrue(wallpapers.get(WallpaperManager.FLAG_SYSTEM).sameAs(decode(1)));
        assertNull(wallpapers.get(WallpaperManager.FLAG_LOCK));
        assertEquals("Set as Wallpaper successfully", ShadowToast.getTextOfLatestToast());

        choose(activity, 1, R.id.secondOptionView);
        assertTrue(wallpapers.get(WallpaperManager.FLAG_LOCK).sameAs(decode(2)));
        // The second option touches only the lock screen, so the system entry still holds image 1
        // from the previous step.
        assertTrue(wallpapers.get(WallpaperManager.FLAG_SYSTEM).sameAs(decode(1)));

        choose(activity, 2, R.id.thirdOptionView);
        assertTrue(wallpapers.get(WallpaperManager.FLAG_SYSTEM).sameAs(decode(3)));
        assertTrue(wallpapers.get(WallpaperManager.FLAG_LOCK).sameAs(decode(3)));

        choose(activity, 3, R.id.fourthOptionView);
        // The fourth option saves rather than sets: exactly one file, matching image 4, must land
        // in Pictures/irene_wallpaper.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/irene_wallpaper").listFiles();
        assertEquals(1, saved.length);
        assertTrue(decode(saved[0]).sameAs(decode(4)));
        assertEquals(activity.getString(R.string.save_wise), ShadowToast.getTextOfLatestToast());

        activity.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the wallpaper dialog on the given page, taps an option and waits for its job to end. */
    private static void choose(DetailSlideActivity activity, int position, int option) throws Exception {
        // settingWallpaper is private, so reflection reads the activity's AtomicBoolean, which
        // this helper treats as a busy flag.
        Field busyField = DetailSlideActivity.class.getDeclaredField("settingWallpaper");
        busyField.setAccessible(true);
        AtomicBoolean busy = (AtomicBoolean) busyField.get(activity);
        // Jumping without smooth scrolling lets the target page be bound after idling.
        activity.binding.viewPager.setCurrentItem(position, false);
        idleUntil(() -> page(activity, position) != null);
        page(activity, position).setWallpaperButton.performClick();
        assertTrue(activity.wallpaperDialog.isShowing());
        activity.wallpaperDialog.findViewById(option).performClick();
        // Waiting for both the cleared flag and the dismissed dialog lets the caller's assertions
        // see the finished result.
        idleUntil(() -> !busy.get() && !activity.wallpaperDialog.isShowing());
    }

    @Test
    public void anIntentWithoutImagesOpensAnEmptyPager() {
        DetailSlideActivity activity = Robolectric.buildActivity(DetailSlideActivity.class).setup().get();
        assertEquals(0, activity.binding.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void nativeAdsLandEveryFourPagesOutButNeverOnTheEnds() throws Exception {
        DetailSlideActivity activity = open(13, 8);
        RecyclerView.Adapter<?> adapter = activity.binding.viewPager.getAdapter();
        // Ads come in through posted callbacks, so the test waits until page 4 turns into an ad
        // view (type 1).
        idleUntil(() -> adapter.getItemViewType(4) == 1);

        // From page 8 of 13, four pages out gives 4 and 12. Page 12 is the last page, so an ad is
        // expected only at 4, with posters (type 0) everywhere else.
        for (int i = 0; i < 13; i++) {
            assertEquals("page " + i, i == 4 ? 1 : 0, adapter.getItemViewType(i));
        }
    }

    private static Bitmap decode(int number) throws Exception {
        // The expected pixels are read from the server's data folder, on a path relative to the
        // working directory.
        return decode(new File("stubs/server/data/wallpaper/" + image(number)));
    }

    private static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
