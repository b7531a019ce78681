/*
 * Drives the more-apps tab of MainActivity against the stub server along three paths: a successful
 * list split into category tabs, a failed request, and a response that arrives after the activity
 * is gone. Each test opens the third tab and then waits with idleUntil for the fragment, its pages
 * or the Volley request, because the pager creates the fragments later and the response comes from
 * a background thread. The helpers find fragments by the tags the pager gives them and return null
 * until a view exists, which is what the waits poll for.
 */
package app.moreapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.elnovo.irene_wallpaper.AppTestBase;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import app.applist.AppListAdapter;
import app.model.AppItem;
import app.network.RequestManager;

public class MoreAppFragmentTest extends AppTestBase {

    @Test
    public void eachCategoryTabListsOnlyItsAppsAndInstallOpensTheMarket() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.thirdTabButton).performClick();
        // The five tabs appear only once the app list response has been parsed, so this wait
        // covers both the network round trip and the tab setup.
        idleUntil(() -> moreApps(activity) != null && moreApps(activity).binding.tabLayout.getTabCount() == 5);
        MoreAppFragment moreApps = moreApps(activity);

        String[][] expected = {
                {"com.example.best_wallpaper"},
                {"com.example.singer_wallpaper", "com.example.singer_photo"},
                {"com.example.actor_wallpaper"},
                {"com.example.world_star"},
                {"com.example.etc_app"}};
        TabLayout tabs = moreApps.binding.tabLayout;
        for (int i = 0; i < 5; i++) {
            assertEquals(moreApps.categories[i], tabs.getTabAt(i).getText());
            // setCurrentItem without smooth scrolling makes the pager create page i directly.
            moreApps.binding.viewPager.setCurrentItem(i, false);
            // A final copy of i for the lambda below.
            int page = i;
            idleUntil(() -> list(moreApps, page) != null);
            List<String> packages = ((AppListAdapter) list(moreApps, i).getAdapter()).apps.stream()
                    .map(AppItem::getPackageName).collect(Collectors.toList());
            // Order matters: the packages must come in the order listed for that category, and no
            // app of another category may appear.
            assertEquals(List.of(expected[i]), packages);
        }

        moreApps.binding.viewPager.setCurrentItem(1, false);
        // Position 1 of the second category is its second app, and its install button should open
        // that package's market page.
        idleUntil(() -> list(moreApps, 1).findViewHolderForAdapterPosition(1) != null);
        list(moreApps, 1).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.appInstallButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.singer_photo", intent.getDataString());
    }

    @Test
    public void aServerErrorHidesTheSpinnerAndShowsNoTabs() throws Exception {
        // System properties outlive a test, so the finally block restores the working URL for the
        // tests that follow.
        System.setProperty("more.app.url", server.baseUrl + "/worldwallpaper/missing.php");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View spinner = activity.findViewById(R.id.progressBar);
            List<Integer> spinnerWhileQueued = new ArrayList<>();
            AtomicBoolean finished = new AtomicBoolean();
            RequestManager.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    spinnerWhileQueued.add(spinner.getVisibility());
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    finished.set(true);
                }
            });

            activity.findViewById(R.id.thirdTabButton).performClick();
            idleUntil(finished::get);

            // One queued event seen with the spinner visible shows that the spinner is up before
            // the single request is sent.
            assertEquals(List.of(View.VISIBLE), spinnerWhileQueued);
            assertEquals(View.GONE, spinner.getVisibility());
            assertEquals(0, moreApps(activity).binding.tabLayout.getTabCount());
        } finally {
            System.setProperty("more.app.url", server.baseUrl + "/worldwallpaper/moreapp.php");
        }
    }

    @Test
    public void leavingBeforeTheAppListArrivesDoesNotCrash() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CountDownLatch left = new CountDownLatch(1);
        AtomicBoolean finished = new AtomicBoolean();
        RequestManager.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            // Holding the dispatching thread on the latch keeps the request from reaching the
            // server until the activity has been destroyed.
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_STARTED) {
                try {
                    left.await();
                } catch (InterruptedException e) {
                    // The listener cannot throw checked exceptions, so an interrupt is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                finished.set(true);
            }
        });

        controller.get().findViewById(R.id.thirdTabButton).performClick();
        idleUntil(() -> moreApps(controller.get()) != null);
        // No assertion follows; the test passes if delivering the response to a destroyed activity
        // throws nothing within the wait.
        controller.pause().stop().destroy();
        left.countDown();
        idleUntil(finished::get);
    }

    private static MoreAppFragment moreApps(MainActivity activity) {
        // The pager tags page fragments "f" plus their position, so f2 is the third tab; binding
        // is null until the fragment's view exists.
        MoreAppFragment moreApps = (MoreAppFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        return moreApps == null || moreApps.binding == null ? null : moreApps;
    }

    private static RecyclerView list(MoreAppFragment moreApps, int page) {
        androidx.fragment.app.Fragment fragment = moreApps.getChildFragmentManager().findFragmentByTag("f" + page);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.appRecyclerView);
    }
}
