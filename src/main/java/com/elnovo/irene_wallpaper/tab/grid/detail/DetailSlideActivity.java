/*
 * Full-screen pager over wallpaper items received through the intent, with banner, interstitial
 * and native ads, liking, and a dialog to set or save the current image. onCreate reads the list
 * and marks each item's bookmark flag from BookmarkCache, then sets up the ads, the adapter and
 * the dialog, and last observes the view model. A like tap goes to DetailViewModel, whose result
 * comes back through LiveData and is copied onto the matching item before that page is rebound. A
 * wallpaper option shows the interstitial and starts a worker thread for the current page;
 * settingWallpaper lets only one such worker run at a time.
 */
package com.elnovo.irene_wallpaper.tab.grid.detail;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ActivityDetailSlideBinding;
import app.dialog.OnOptionClickListener;
import app.dialog.OptionsDialog;
import app.media.AdSizeUtils;
import app.media.ImageUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.base.BookmarkCache;
import com.elnovo.irene_wallpaper.database.Bookmark;
import com.elnovo.irene_wallpaper.database.BookmarkDatabase;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DetailSlideActivity extends AppCompatActivity {

    ActivityDetailSlideBinding binding;
    DetailViewModel viewModel;

    AdView bannerAd;
    InterstitialAd interstitialAd;

    /**
     * Simple class name used as the log tag.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Set through getAndSet in onWallpaperOption and cleared in the finally block of each of the
     * four workers, so taps made while a worker runs are dropped.
     */
    private final AtomicBoolean settingWallpaper = new AtomicBoolean(false);

    private DetailAdapter adapter;
    /**
     * Backing list of the adapter; ads and bookmark flags are written into its entries.
     */
    private ArrayList<GridItem> images;

    /**
     * The provided position from DetailSlideActivity intent
     */
    private int position;

    /**
     * Stored in each Bookmark the like listener creates; 0 when the intent does not carry it.
     */
    private int tabNumber;

    // 네이티브 광고 관련 변수 및 상수
    public final int adRequestCount = 10;
    /**
     * Appended to by the native ad callback and read in full each time insertNativeAds runs.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private AdLoader nativeAdLoader;

    OptionsDialog wallpaperDialog;
    OnOptionClickListener optionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDetailSlideBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // ViewModelProvider keeps the same DetailViewModel across configuration changes; the
        // database is set here, before any like can be sent.
        viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        viewModel.setDatabase(BookmarkDatabase.getDatabase(getApplicationContext()));

        Intent intent = getIntent();
        if (intent != null) {
            // getParcelableArrayListExtra gives null when the extra is absent, which the loop
            // condition and setupAdapter both handle.
            images = intent.getParcelableArrayListExtra("imageLinks");
            for (int i = 0; images != null && i < images.size(); i++) {
                if (images.get(i).getNativeAd() != null) {
                    Log.d("네이티브 광고: ", "낫널" + i);
                }
                // Flags start from the cache so each page shows the right like icon on its first
                // bind.
                images.get(i).setBookmarked(BookmarkCache.getInstance().isBookmarked(images.get(i).getUrl()));
            }
            // Defaults to the first page when not given.
            position = intent.getIntExtra("position", 0);
            tabNumber = intent.getIntExtra("tabNumber", 0);
        }

        // setupNativeAds runs before setupAdapter; this relies on the native ad callbacks, which
        // touch the adapter, arriving after onCreate returns.
        setupFullVideoAd();
        setupBannerAd();
        setupNativeAds();
        setupAdapter();
        bindClickListeners();
        setupWallpaperDialog();

        observeViewModel();
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    private void setupFullVideoAd() {
        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId(getString(R.string.ad_full_video_unit_id));
        // The first load is requested here; the callback below loads the next ad in onAdClosed().
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd, relying on the load result being delivered
        // asynchronously.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so a new load is requested here so
                // the next wallpaper option has one.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("@@@", "onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                Log.d("@@@", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    private void setupWallpaperDialog() {
        try {
            // The dialog reports the chosen option index, which onWallpaperOption maps to a
            // worker.
            optionListener = option -> onWallpaperOption(option);
            wallpaperDialog = new OptionsDialog(this, optionListener);
        } catch (Exception e) {
            // On failure wallpaperDialog stays null, and the item click handler then skips showing
            // it.
            Log.e(tag, e.getLocalizedMessage());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setupAdapter() {
        // An empty list keeps the adapter working when the intent had no items.
        if (images == null) {
            images = new ArrayList<>();
        }

        adapter = new DetailAdapter(images, new LikeListener() {
            @Override
            public void onLike(GridItem item) {
                // Chooses from the item's current flag; the flag is not changed here but when the
                // view model's result is observed.
                if (item.getBookmarked()) {
                    // if item is liked, Unlike it
                    viewModel.unlike(new Bookmark(item.getUrl(), tabNumber));
                } else {
                    // or else, Like it
                    viewModel.like(new Bookmark(item.getUrl(), tabNumber));
                }
            }
        });

        // Set the adapter.
        binding.viewPager.setAdapter(adapter);
        // false jumps straight to the starting page with no scroll animation.
        binding.viewPager.setCurrentItem(position, false);

        // Handle open the wallpaper setting dialog
        adapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(GridItem item) {
                // The isShowing check keeps a second tap from showing the dialog again.
                if (wallpaperDialog != null && !wallpaperDialog.isShowing()) {
                    wallpaperDialog.show();
                }
            }
        });

        // Rebinds the pages bound before the click listener was set so they receive it.
        adapter.notifyDataSetChanged();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Set an home screen wallpaper
     */
    private void setHomeWallpaper() {
        try {
            // Runs on a worker thread, and uses whichever page is current when the worker runs.
            Bitmap currentWallpaperBitmap = ImageUtils.downloadBitmap(
                    images.get(binding.viewPager.getCurrentItem()).getUrl());
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // A null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM targets
            // only the home screen.
            wallpaperManager.setBitmap(currentWallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            // showMessage posts the toast to the UI thread, since this runs on a worker.
            showMessage("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showMessage("Something went wrong");
        } finally {
            // The finally block clears the flag on success and failure alike, allowing the next
            // option.
            settingWallpaper.set(false);
        }
    }

    /**
     * Set a lock screen wallpaper
     */
    private void setLockWallpaper() {
        try {
            Bitmap currentWallpaperBitmap = ImageUtils.downloadBitmap(
                    images.get(binding.viewPager.getCurrentItem()).getUrl());
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // FLAG_LOCK targets only the lock screen.
            wallpaperManager.setBitmap(currentWallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
            showMessage("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showMessage("Something went wrong");
        } finally {
            settingWallpaper.set(false);
        }
    }

    /**
     * Set a both side wallpaper
     */
    private void setBothWallpaper() {
        try {
            Bitmap currentWallpaperBitmap = ImageUtils.downloadBitmap(
                    images.get(binding.viewPager.getCurrentItem()).getUrl());
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // The one-argument setBitmap applies the image to both home and lock screens.
            wallpaperManager.setBitmap(currentWallpaperBitmap);
            showMessage("Set as Wallpaper successfully");
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showMessage("Something went wrong");
        } finally {
            settingWallpaper.set(false);
        }
    }

    /**
     * Save the current wallpaper to the storage
     */
    private void saveImage() {
        try {
            Bitmap currentWallpaperBitmap = ImageUtils.downloadBitmap(images.get(binding.viewPager.getCurrentItem()).getUrl());
            // Unlike the wallpaper cases, success shows no toast; only a failure does.
            ImageUtils.saveBitmap(this, currentWallpaperBitmap);
            wallpaperDialog.dismiss();
        } catch (Exception e) {
            Log.e(tag, e.getLocalizedMessage());
            showMessage("Something went wrong");
        } finally {
            settingWallpaper.set(false);
        }
    }

    private void onWallpaperOption(int value) {
        // getAndSet returns the old value, so only the call that flips false to true goes on; a
        // second tap while a worker runs sees true and returns.
        if (settingWallpaper.getAndSet(true)) {
            // Prevent to call multiple threads which is calling
            return;
        }
        // The interstitial is shown before the work starts, in the same call.
        showFullVideoAd();
        Thread thread;
        switch (value) {
            case 0: // home screen
                thread = new Thread(() -> setHomeWallpaper());
                break;
            case 1: // lock screen
                thread = new Thread(() -> setLockWallpaper());
                break;
            case 2: // both
                thread = new Thread(() -> setBothWallpaper());
                break;
            case 3: // save to storage
                thread = new Thread(() -> saveImage());
                break;
            default:
                return;
        }
        // The work leaves the main thread because each worker downloads a bitmap before applying
        // or saving it, which would block the UI.
        thread.start();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void setupBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.ad_banner_unit_id));
        binding.bannerContainer.addView(bannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size from AdSizeUtils is set before loadAd, which the banner needs before it can
        // load.
        AdSize adSize = AdSizeUtils.getAdSize(this);
        bannerAd.setAdSize(adSize);

        bannerAd.loadAd(adRequest);
        // Four of the callbacks only call super; failure and load are the ones that log.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(tag, "Banner Ad: onAdFailedToLoad()." +
                        loadAdError.toString());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(tag, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다.");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    private void setupNativeAds() {
        // One loader serves the whole batch, and each loaded ad is collected in nativeAds.
        nativeAdLoader = new AdLoader.Builder(DetailSlideActivity.this, getString(R.string.ad_native_unit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAds.add(unifiedNativeAd);
                        // isLoading stays true while more ads of the batch are pending, so
                        // insertion happens once the batch is done.
                        if (!nativeAdLoader.isLoading()) {
                            insertNativeAds();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load; insert the ones already loaded
                        if (!nativeAdLoader.isLoading()) {
                            // Same end-of-batch check as the success path, so ads loaded before a
                            // failure are still inserted.
                            insertNativeAds();
                        }
                    }
                }).build();
        // Requests adRequestCount, that is 10, ads in one call.
        nativeAdLoader.loadAds(new AdRequest.Builder().build(), adRequestCount);
    }

    private void observeViewModel() {
        viewModel.getLikeResult().observe(this, new Observer<GridItem>() {
            @Override
            public void onChanged(GridItem likedItem) {
                // indexOf compares with equals, so it depends on how GridItem compares the fresh
                // result object with the list entries; -1 means no match.
                int index = images.indexOf(likedItem);
                if (index == -1){
                    showMessage("A temporary error has occurred.");
                } else {
                    // Copies only the flag into the existing entry, so its native ad and other
                    // fields stay as they were.
                    images.get(index).setBookmarked(likedItem.getBookmarked());

                    // Rebinds that one page so its like icon changes.
                    adapter.notifyItemChanged(index);
                }
            }
        });

        viewModel.getErrors().observe(this, new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                // Each error from the view model is reported with the same generic toast.
                showMessage("A temporary error has occurred.");
            }
        });
    }

    private void insertNativeAds() {
        // Ads go every 4 pages on both sides of the starting page; with position 10 and 30 images
        // the slots run 14, 18, 22, 26 forward and 6, 2 backward, each loop pass filling one of
        // each with the same ad.
        int firstLoc = position - 4;
        int secondLoc = position + 4;
        // Nothing was loaded, so there is nothing to insert.
        if (nativeAds.size() <= 0) {
            return;
        }

        for (UnifiedNativeAd ad : nativeAds) {
            // A forward slot is used only while it is below the last index; with 30 images, slot
            // 30 fails 29 > 30 and stops the forward side.
            if (images.size() - 1 > secondLoc) {
                images.get(secondLoc).setNativeAd(ad);
                // Marking the page changed makes the adapter rebuild it with the ad layout.
                adapter.notifyItemChanged(secondLoc);
                secondLoc += 4;
            }

            // Backward slots must stay above 0; from position 10 the slot after 2 is -2 and is
            // skipped.
            if (firstLoc > 0) {
                images.get(firstLoc).setNativeAd(ad);
                adapter.notifyItemChanged(firstLoc);
                firstLoc -= 4;
            }
        }
    }

    private void showFullVideoAd() {
        if (interstitialAd != null){
            interstitialAd.show();
        } else {
            Log.d(tag, "showFullVideoAd(): The interstitial ad wasn't ready yet.");
        }
    }

    private void showMessage(final String msg) {
        // Toasts must be shown on the UI thread, and the wallpaper workers call this from their
        // own threads.
        runOnUiThread(() -> {
            showToast(msg);
        });
    }
}
