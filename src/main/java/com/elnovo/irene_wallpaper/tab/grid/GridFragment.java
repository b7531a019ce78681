/*
 * Shows one wallpaper category as a second level of swipeable pages under a TabLayout header.
 * onCreate reads the category from the arguments and keeps 0 when there are none. onCreateView
 * inflates the binding, and onViewCreated builds a GridPagerAdapter with one page per
 * BookmarkCache.tabTitles entry and links the tab strip to it.
 */
package com.elnovo.irene_wallpaper.tab.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elnovo.irene_wallpaper.base.BaseFragment;
import com.elnovo.irene_wallpaper.base.BookmarkCache;
import app.common.core.databinding.FragmentGridBinding;

public class GridFragment extends BaseFragment {

    private FragmentGridBinding binding;
    private int tabCategory = 0;

    /**
     * Labels the tab with the string resource at the same index of tabTitles; e.g. position 1 gets
     * getString(tabTitles[1]). Positions past the end of the array leave the tab without text.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        for (int i = 0; i < BookmarkCache.tabTitles.length; i++)
            if (i == position)
                tab.setText(getString(BookmarkCache.tabTitles[i]));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridPagerAdapter pagerAdapter = new GridPagerAdapter(activity, BookmarkCache.tabTitles.length, tabCategory);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // attach must come after setAdapter, because the mediator builds its tabs from the
        // adapter's item count.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> configureTab(tab, position)).attach();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            tabCategory = bundle.getInt("TAB_CATEGORY_KEY");
        logDebug("CurrentBottomTab: " + tabCategory);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the pager container adds the returned root itself.
        binding = FragmentGridBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
