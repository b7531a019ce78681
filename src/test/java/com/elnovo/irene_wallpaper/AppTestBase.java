/*
 * Gives every Robolectric test in the suite one stub server, started once in a static block, and
 * system properties pointing the endpoints the tests expect at it. Before each test it registers a
 * content provider the app needs at startup, and after each test it clears the statics the app
 * keeps across Application instances. idleUntil is the shared way to wait for work spread over the
 * main looper and background threads.
 */
package com.elnovo.irene_wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;
import com.google.firebase.FirebaseApp;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs each test against the stub server, with the process state the app keeps in statics reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    static {
        try {
            server = new StubServer(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", server.baseUrl);
        System.setProperty("more.app.url", server.baseUrl + "/worldwallpaper/moreapp.php");
    }

    @Before
    public void createProviders() {
        // Android creates the manifest's providers before the app runs; Robolectric does not.
        Robolectric.setupContentProvider(TedPermissionProvider.class, "com.elnovo.irene_wallpaper.tedpermissionprovider");
    }

    @After
    public void resetProcessState() throws Exception {
        FirebaseApp.clearInstancesForTest();
        // The bookmark cache and the database singleton are static, so without this each test
        // would see bookmarks and an open helper left over from the one before.
        BookmarkCache.bookmarks.clear();
        Field instance = BookmarkDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((BookmarkDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all; polling every 20 ms gives background threads time to post their
        // results to the main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
