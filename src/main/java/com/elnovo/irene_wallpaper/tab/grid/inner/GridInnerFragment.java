/*
 * One tab of a wallpaper grid. onCreate reads the tab number and category from the arguments and
 * prepares an interstitial ad. onCreateView builds the view model, loads a banner and, for any
 * category but 1, native ads, then requests posters. onViewCreated sets up the two-column
 * RecyclerView and observers that pass each poster list to the adapter, with native ads attached
 * at positions 10, 21, 32 and so on. Ads that arrive after the posters are attached to the list
 * already shown. Tapping a poster opens DetailSlideActivity with the whole list and then shows the
 * interstitial. Category 1 reloads its list on every onResume.
 */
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.media.AdSizeUtils;
import app.core.common.binding.GridInnerBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.tab.grid.GridItem;
import com.elnovo.irene_wallpaper.tab.grid.detail.DetailSlideActivity;

import java.util.ArrayList;
import java.util.List;

public class GridInnerFragment extends Fragment {

    /**
     * Both stay 0 when the fragment was created without arguments.
     */
    int tabNumber = 0;
    int tabCategory = 0;

    /**
     * Set in onAttach and cleared in onDetach. It is used as the Context for the interstitial, the
     * detail Intent and the error toast.
     */
    private FragmentActivity activity;

    GridInnerViewModel viewModel;

    GridAdapter adapter;
    GridLayoutManager layoutManager;
    private AdLoader adLoader;
    /**
     * Filled by the ad loader callbacks. This code never clears it, so each onCreateView requests
     * up to five more ads into the same list.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    GridInnerBinding binding;
    AdView adView;
    InterstitialAd interstitialAd;

    private void loadBannerAd() {

        // getActivity() is the host activity and may be null once the fragment is detached.
        if (getActivity() != null) {
            // A new banner view is created and added to the container on every onCreateView,
            // because the previous binding is dropped in onDestroyView.
            adView = new AdView(getActivity());
            adView.setAdUnitId(getString(R.string.ad_banner_unit_id));

            binding.bannerContainer.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad size is computed by AdSizeUtils for the host activity before the request is
            // sent.
            AdSize adSize = AdSizeUtils.getAdSize(getActivity());
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

    }

    private void loadInterstitialAd() {
        // Runs in onCreate, after onAttach has set activity.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.ad_full_poster_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After the ad is closed, onAdClosed requests a new one, so a later showInterstitialAd
        // call has an ad to show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request the next ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // Ad successfully loaded.
                Log.d("@@@", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                Log.d("@@@", "onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    private void setupRecyclerView() {
        // Initialize the Adapter with the listener
        adapter = new GridAdapter((item, position) -> openDetail(item, position));

        // Two columns. A poster fills one cell, and an ad row spans both through the lookup below.
        layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the adapter for the view type, so a position's span follows whether its
                // item currently carries an ad.
                int viewType = adapter.getItemViewType(position);

                // Posters take one column, native ads span both.
                switch (viewType) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        // The adapter only returns 0 or 1, so this branch is not reached.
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
        // The adapter's live list is passed whole, so the detail screen gets the same order and
        // the position of the tapped item.
        intent.putParcelableArrayListExtra("imageLinks", (ArrayList) adapter.getItems());
        intent.putExtra("position", position);
        intent.putExtra("tabNumber", tabNumber);
        startActivity(intent);

        // Runs right after the detail activity is started, on every poster tap.
        showInterstitialAd();

    }

    private void onPostersLoaded(List<GridItem> posters) {
        // If ads arrived before the posters, they are attached now. Otherwise refreshNativeAds
        // attaches them to the adapter's list once loading ends.
        if (nativeAds.size() > 0) {
            adapter.replaceItems(insertNativeAds(posters));
        } else {
            adapter.replaceItems(posters);
        }
        // Stops the pull-to-refresh spinner whether the load was started by a swipe or not.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void onPostersError(Throwable throwable) {
        // Any failure only shows a short toast and stops the spinner. The current list stays on
        // screen.
        Toast.makeText(activity, "A temporary error has occurred.", Toast.LENGTH_SHORT).show();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void loadNativeAds() {

        // requireActivity() throws if the fragment is not attached. This method is only called
        // from onCreateView.
        AdLoader.Builder builder = new AdLoader.Builder(requireActivity(), getString(R.string.ad_native_unit_id));

        adLoader = builder
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Each loaded ad is stored. The refresh waits until the loader has
                        // finished all requests, so the list is updated once per batch.
                        nativeAds.add(ad);
                        if (!adLoader.isLoading()) {
                            refreshNativeAds();
                        }
                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed request also triggers the refresh once loading has ended, so
                        // the ads that did load are still placed.
                        if (!adLoader.isLoading()) {
                            refreshNativeAds();
                        }
                    }
                }).build();

        // Requests up to five native ads in one batch.
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeViewModel() {

        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        // A new view receives the last posted list again.
        viewModel.getPosters().observe(getViewLifecycleOwner(), this::onPostersLoaded);

        viewModel.getErrors().observe(getViewLifecycleOwner(), this::onPostersError);

    }

    private List<GridItem> insertNativeAds(List<GridItem> posters) {

        // Marks items in place and returns the same list object.
        if (nativeAds.size() <= 0) {
            return posters;
        }

        // One ad at position 10, then one after every 10 posters.
        int index = 10;

        // Example with 25 posters and 3 ads: index 10 gets the first ad and index 21 the second.
        // Index 32 is past the last index, 24, so the loop stops and the third ad is unused.
        for (UnifiedNativeAd ad : nativeAds) {
            if (posters.size() - 1 < index) {
                break;
            }
            posters.get(index).setNativeAd(ad);
            // A step of 11 leaves ten plain posters between two ad slots.
            index = index + 11;
        }

        return posters;
    }

    private void refreshNativeAds() {
        // The adapter is cleared in onDestroyView(), so ads that arrive after the view is gone are
        // ignored.
        if (adapter == null) {
            return;
        }
        // This is the adapter's live list, so the items are changed directly and each changed
        // position is then notified.
        List<GridItem> posters = adapter.getItems();
        if (nativeAds.size() <= 0 || posters == null) {
            return;
        }
        int index = 10;
        for (UnifiedNativeAd ad : nativeAds) {
            if (posters.size() - 1 < index) {
                break;
            }
            posters.get(index).setNativeAd(ad);
            // notifyItemChanged makes the RecyclerView ask for the view type again, so this
            // position switches to the ad layout.
            adapter.notifyItemChanged(index);
            index = index + 11;
        }
    }

    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Favorites are rebuilt from BookmarkCache each time the fragment resumes, so bookmark
        // changes show up on return.
        if (tabCategory == 1) {
            viewModel.loadFavoritePosters(tabNumber);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("mBottomTabCategory", tabCategory + ", " + tabNumber);

        setupRecyclerView();
        // A swipe reloads by the same rule as the first load: remote posters, or bookmarks for
        // category 1.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.loadPosters(tabCategory, tabNumber));
        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as 0.
            this.tabNumber = bundle.getInt("TAB_NUMBER_KEY");
            this.tabCategory = bundle.getInt("TAB_CATEGORY_KEY");
        }

        loadInterstitialAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = GridInnerBinding.inflate(inflater, container, false);
        // The view model is scoped to the fragment, not its view, so it and its LiveData survive
        // view recreation.
        viewModel = new ViewModelProvider(this).get(GridInnerViewModel.class);

        loadBannerAd();

        // The favorites tab shows no native ads.
        if (tabCategory != 1) {
            loadNativeAds();
        }

        // Runs on each view creation, so coming back to a tab fetches its posters again.
        viewModel.loadPosters(tabCategory, tabNumber);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A null adapter makes refreshNativeAds ignore ads that arrive after the view is gone.
        adapter = null;
        layoutManager = null;
        binding = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
