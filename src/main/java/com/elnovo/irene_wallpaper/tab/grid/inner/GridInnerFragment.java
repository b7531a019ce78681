package com.elnovo.irene_wallpaper.tab.grid.inner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.u;
import androidx.recyclerview.widget.GridLayoutManager;

import app.core.common.media.AdSizeUtils;
import app.core.common.binding.GridInnerBinding;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.h_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.formats.j_2;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;
import com.elnovo.irene_wallpaper.tab.grid.detail.DetailSlideActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid tab; tabCategory 1 shows bookmarked posters, any other value shows fetched posters with
 * native ads.
 */
public class GridInnerFragment extends Fragment {

    int tabNumber = 0;
    int tabCategory = 0;

    private androidx.fragment.app.e_2 activity;

    GridInnerViewModel viewModel;

    GridAdapter adapter;
    GridLayoutManager layoutManager;
    private d_2 adLoader;
    private final List<j_2> nativeAds = new ArrayList<>();

    GridInnerBinding binding;
    h_2 adView;
    m interstitialAd;

    private void loadBannerAd() {

        // j() is the host activity and may be null once the fragment is detached.
        if (j() != null) {
            adView = new h_2(j());
            adView.setAdUnitId(S(R.string.ad_banner_unit_id));

            binding.bannerContainer.addView(adView);

            e_2 adRequest = new e_2.a_2().d();
            f_2 adSize = AdSizeUtils.getAdSize(j());
            adView.setAdSize(adSize);
            adView.b(adRequest);
        }

    }

    private void loadInterstitialAd() {
        interstitialAd = new m(activity);
        interstitialAd.e(S(R.string.ad_full_poster_unit_id));
        interstitialAd.b(new e_2.a_2().d());
        // Each interstitial is loaded once, so a new request is made after it closes for the next
        // click.
        interstitialAd.c(new c_2() {
            @Override
            public void f() {
                // Request the next ad.
                interstitialAd.b(new e_2.a_2().d());
            }

            @Override
            public void j() {
            }

            @Override
            public void v() {
            }

            @Override
            public void k() {
                // Ad successfully loaded.
                Log.d("@@@", "onAdLoaded");
            }

            @Override
            public void g(int errorCode) {
                // Ad failed to load.
                Log.d("@@@", "onAdFailedToLoad " + errorCode);
            }

            @Override
            public void l() {
            }
        });

    }

    private void setupRecyclerView() {
        // Initialize the Adapter with the listener
        adapter = new GridAdapter((item, position) -> openDetail(item, position));

        layoutManager = new GridLayoutManager(q1(), 2);
        layoutManager.f3(new GridLayoutManager.c_2() {
            @Override
            public int f(int position) {
                // The span lookup relies on the adapter's view type, so items must already carry
                // their ads when laid out.
                int viewType = adapter.g(position);

                // Posters take one column, native ads span both.
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        // Any other view type is never produced; -1 is not a valid span.
                        return -1;
                }

            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);

    }

    private void openDetail(GridItem item, int position) {
        Intent intent = new Intent(activity, DetailSlideActivity.class);
        // The cast works because the adapter keeps an ArrayList; it still needs GridItem to be
        // Parcelable.
        intent.putParcelableArrayListExtra("imageLinks", (ArrayList) adapter.getItems());
        intent.putExtra("position", position);
        intent.putExtra("tabNumber", tabNumber);
        J1(intent);

        // The interstitial is shown after the detail screen is started.
        showInterstitialAd();

    }

    private void onPostersLoaded(List<GridItem> posters) {
        // Ads that arrived before the posters are placed now; ads arriving later are placed by
        // refreshNativeAds().
        if (nativeAds.size() > 0) {
            adapter.replaceItems(insertNativeAds(posters));
        } else {
            adapter.replaceItems(posters);
        }
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void onPostersError(Throwable throwable) {
        Toast.makeText(activity, "A temporary error has occurred.", Toast.LENGTH_SHORT).show();
    }

    private void loadNativeAds() {

        d_2.a_2 builder = new d_2.a_2(r1(), S(R.string.ad_native_unit_id));

        adLoader = builder
                .e(new j_2.a_2() {
                    @Override
                    public void b(j_2 ad) {
                        nativeAds.add(ad);
                        // Refresh only once the loader has finished all requested ads, so the grid
                        // is updated once rather than per ad.
                        if (!adLoader.a()) {
                            refreshNativeAds();
                        }
                    }

                }).f(new c_2() {
                    @Override
                    public void g(int errorCode) {
                        // A failed ad still ends a request, so the ads that did load are placed
                        // when loading finishes.
                        if (!adLoader.a()) {
                            refreshNativeAds();
                        }
                    }
                }).a();

        // Requests up to 5 native ads.
        adLoader.c(new e_2.a_2().d(), 5);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeViewModel() {

        viewModel.getPosters().e(W(), this::onPostersLoaded);

        viewModel.getErrors().e(W(), this::onPostersError);

    }

    /**
     * Sets ads on existing posters, replacing the poster at those positions; the list length does
     * not change.
     */
    private List<GridItem> insertNativeAds(List<GridItem> posters) {

        if (nativeAds.size() <= 0) {
            return posters;
        }

        // One ad at position 10, then one after every 10 posters.
        int index = 10;

        for (j_2 ad : nativeAds) {
            if (posters.size() - 1 < index) {
                break;
            }
            posters.get(index).setNativeAd(ad);
            index = index + 11;
        }

        return posters;
    }

    private void refreshNativeAds() {
        // The adapter is cleared in y0(), so ads that arrive after the view is gone are ignored.
        if (adapter == null) {
            return;
        }
        List<GridItem> posters = adapter.getItems();
        if (nativeAds.size() <= 0 || posters == null) {
            return;
        }
        int index = 10;
        for (j_2 ad : nativeAds) {
            if (posters.size() - 1 < index) {
                break;
            }
            posters.get(index).setNativeAd(ad);
            // Only the changed positions are redrawn, so their view type switches from poster to
            // ad.
            adapter.k(index);
            index = index + 11;
        }
    }

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.h();
        }
    }

    @Override
    public void M0() {
        super.M0();

        // Favorites are reloaded on each resume so bookmarks changed elsewhere show up.
        if (tabCategory == 1) {
            viewModel.loadFavoritePosters(tabNumber);
        }

    }

    @Override
    public void Q0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);
        Log.d("mBottomTabCategory", tabCategory + ", " + tabNumber);

        setupRecyclerView();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.loadPosters(tabCategory, tabNumber));
        observeViewModel();
    }

    @Override
    public void o0(@NonNull Context context) {
        super.o0(context);
        activity = j();
    }

    @Override
    public void r0(@Nullable Bundle savedInstanceState) {
        super.r0(savedInstanceState);

        Bundle bn = p();
        if (bn != null) {
            this.tabNumber = bn.getInt("TAB_NUMBER_KEY");
            this.tabCategory = bn.getInt("TAB_CATEGORY_KEY");
        }

        loadInterstitialAd();
    }

    @Override
    public View v0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is tied to this fragment, so it keeps its posters across view recreation.
        binding = GridInnerBinding.inflate(inflater, container, false);
        viewModel = new u(this).a(GridInnerViewModel.class);

        loadBannerAd();

        // The favorites tab shows no native ads.
        if (tabCategory != 1) {
            loadNativeAds();
        }

        viewModel.loadPosters(tabCategory, tabNumber);
        return binding.getRoot();
    }

    @Override
    public void y0() {
        super.y0();

        // The views are released with the view; the fragment instance can outlive them.
        adapter = null;
        layoutManager = null;
        binding = null;

    }

    @Override
    public void z0() {
        super.z0();
        activity = null;
    }
}
