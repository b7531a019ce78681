/*
 * Hosts the main screen: a ViewPager2 with four pages that can't be swiped, switched only by four
 * tab buttons that also show the matching highlight card. onCreate sets up the view binding,
 * starts the Mobile Ads SDK and subscribes to the "news" messaging topic. It then attaches
 * MainPagerAdapter, loads saved bookmarks into the shared BookmarkCache on a worker thread and
 * asks for permissions. Back shows a native ad dialog whose exit callback finishes the activity,
 * and coming back after being stopped offers an app-open ad.
 */
package com.elnovo.irene_wallpaper.main;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.base.ApplicationClass;
import com.elnovo.irene_wallpaper.base.BaseActivity;
import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;
import app.common.core.ads.openad.OpenAdManager;
import app.common.core.databinding.ActivityMainBinding;
import lib.ads.dialog.NativeAdDialog;
import lib.ads.dialog.NativeAdDialogListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    ActivityMainBinding binding;
    NativeAdDialog nativeAd;
    private ProgressBar progressBar;


    private ArrayList<CardView> tabCards;
    private FragmentStateAdapter pagerAdapter;

    private OpenAdManager adManager;

    /**
     * Counts onRestart calls for the ad check and lasts only as long as this activity instance.
     */
    private int restartCount = 0;

    /**
     * Any int modulo 1 is 0, so this returns true on every restart.
     */
    private boolean shouldRefreshOnRestart() {
        return restartCount % 1 == 0;
    }

    /**
     * Asks for the listed permissions through TedPermission. Both callbacks are empty, so granting
     * or denying changes nothing in this activity.
     */
    private void requestPermissions() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.INTERNET,
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SET_WALLPAPER,
                        Manifest.permission.READ_CONTACTS
                )
                .check();
    }


    private void initAds() {

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("MobileAds.initialize", "onInitializationComplete");
            }
        });

        // Tells the ads SDK the app is muted, so video ads start without sound.
        MobileAds.setAppMuted(true);

    }

    /**
     * Reads every stored bookmark off the main thread and appends it to the static
     * BookmarkCache.bookmarks list. Nothing waits for the thread, so the cache can still be empty
     * when the first pages draw.
     */
    private void loadBookmarks() {
        final BookmarkDatabase bookmarkDatabase = BookmarkDatabase.getDatabase(getApplicationContext());

        Thread insertThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BookmarkCache.bookmarks.addAll(bookmarkDatabase.getBookmarkDao().getAll());

            }
        });
        insertThread.start();
    }

    /**
     * The order matters: each card's list index must equal its ViewPager page index, because
     * showTab and the select methods address cards by position.
     */
    private void collectTabCards() {
        tabCards = new ArrayList<>();

        tabCards.add(binding.firstTabCard);
        tabCards.add(binding.secondTabCard);
        tabCards.add(binding.thirdTabCard);
        tabCards.add(binding.fourthTabCard);
    }



    /**
     * Jumps to page 0 without animation and highlights card 0; the other three select methods do
     * the same for pages 1 to 3.
     */
    private void selectFirstTab(View v) {
        binding.viewPager.setCurrentItem(0, false);
        showTab(0);
    }

    private void selectSecondTab(View v) {
        binding.viewPager.setCurrentItem(1, false);
        showTab(1);
    }

    private void selectThirdTab(View v) {
        binding.viewPager.setCurrentItem(2, false);
        showTab(2);
    }

    private void selectFourthTab(View v) {
        binding.viewPager.setCurrentItem(3, false);
        showTab(3);
    }

    private void logDebug(String s) {
        Log.d(TAG, s);
    }

    private void setupTabListeners() {
        binding.firstTabButton.setOnClickListener(v -> selectFirstTab(v));

        binding.secondTabButton.setOnClickListener(v -> selectSecondTab(v));

        binding.thirdTabButton.setOnClickListener(v -> selectThirdTab(v));

        binding.fourthTabButton.setOnClickListener(v -> selectFourthTab(v));
    }

    /**
     * Makes only the card at index visible and hides the rest; e.g. index 2 shows thirdTabCard and
     * sets cards 0, 1 and 3 to GONE.
     */
    private void showTab(int index) {
        for (int i = 0; i < tabCards.size(); i++) {
            if (i == index)
                tabCards.get(index).setVisibility(View.VISIBLE);
            else
                tabCards.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * progressBar is assigned in onCreate, so this must not be called before then.
     */
    public void showLoading(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Back never closes the activity directly: it builds and shows a native ad dialog, and only
     * the dialog's exit choice calls finish, while cancel keeps the user here. The field is
     * assigned before show so that the onAdShow callback can reach the dialog.
     */
    @Override
    public void onBackPressed() {
        nativeAd = new NativeAdDialog.Builder(this, 1, getString(R.string.ad_native_unit_id))
                .setListener(new NativeAdDialogListener() {
                    @Override
                    public void onExit() {
                        finish();
                    }

                    @Override
                    public void onAdShow() {
                        logDebug("onAdShow");
                        nativeAd.handleAdShow();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build();
        nativeAd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        progressBar = binding.progressBar;


        // The app-open ad manager comes from the Application subclass and is only kept here for
        // onRestart.
        adManager = ((ApplicationClass) getApplication()).getOpenAdManager();


        initAds();

        // Subscribes this device to the "news" topic so that topic pushes reach
        // MyFirebaseMessagingService; the token returned below is not used.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        FirebaseInstanceId.getInstance().getToken();

        collectTabCards();
        pagerAdapter = new MainPagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
        // With swiping off, the tab buttons are the only way to change pages.
        binding.viewPager.setUserInputEnabled(false);


        loadBookmarks();

        requestPermissions();

        setupTabListeners();
    }


    @Override
    protected void onDestroy() {
        // Empties the shared static list so that the next onCreate reload starts from nothing
        // instead of appending the same bookmarks again.
        BookmarkCache.bookmarks.clear();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity returns to the front, so the app-open ad is
        // offered on return and not on first launch.
        restartCount++;
        if (shouldRefreshOnRestart()) {
            adManager.showAdIfAvailable();
        }
    }
}
