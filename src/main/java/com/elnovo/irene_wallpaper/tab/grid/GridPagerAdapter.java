/*
 * Creates the inner pages of a GridFragment, each a GridInnerFragment told its position through
 * TAB_NUMBER_KEY. The page count comes from the caller, which passes the length of
 * BookmarkCache.tabTitles, and the outer category is held for the bundles.
 */
package com.elnovo.irene_wallpaper.tab.grid;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elnovo.irene_wallpaper.tab.grid.inner.GridInnerFragment;

public class GridPagerAdapter extends FragmentStateAdapter {
    int itemCount, tabCategory;

    public GridPagerAdapter(@NonNull FragmentActivity fragmentActivity, int itemCount, int tabCategory) {
        super(fragmentActivity);
        this.itemCount = itemCount;
        this.tabCategory = tabCategory;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = null;

        Bundle bundle = new Bundle();

        // Page 0 carries both its number and the outer category under TAB_CATEGORY_KEY, while page
        // 1 bundles only its number.
        switch (position) {
            case 0:
                bundle.putInt("TAB_NUMBER_KEY", 0);
                bundle.putInt("TAB_CATEGORY_KEY", tabCategory);
                fragment = new GridInnerFragment();
                break;
            case 1:
                bundle.putInt("TAB_NUMBER_KEY", 1);
                fragment = new GridInnerFragment();
                break;
        }
        if (fragment != null)
            fragment.setArguments(bundle);
        return fragment;
    }
}
