/*
 * Supplies the four pages of MainActivity's ViewPager2: two wallpaper grids, a more-apps page and
 * an about page. Each fragment gets its own position under TAB_CATEGORY_KEY, which GridFragment
 * reads in onCreate to choose its category.
 */
package com.elnovo.irene_wallpaper.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.about.AboutFragment;
import app.moreapp.fragment.MoreAppFragment;
import com.elnovo.irene_wallpaper.tab.grid.GridFragment;

public class MainPagerAdapter extends FragmentStateAdapter {

    /**
     * Must match the four tab cards and four tab buttons that MainActivity wires to pages 0 to 3.
     */
    private final int tabCount = 4;

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return tabCount;
    }

    @Override
    public Fragment createFragment(int position) {

        Bundle bundle = new Bundle();
        Fragment fragment = null;

        // Positions run from 0 to 3 because getItemCount returns 4; e.g. position 1 builds a
        // GridFragment whose bundle holds category 1.
        switch (position) {
            case 0:
                bundle.putInt("TAB_CATEGORY_KEY", 0);
                fragment = new GridFragment();
                break;
            case 1:
                bundle.putInt("TAB_CATEGORY_KEY", 1);
                fragment = new GridFragment();
                break;
            case 2:
                bundle.putInt("TAB_CATEGORY_KEY", 2);
                fragment = new MoreAppFragment();
                break;
            case 3:
                bundle.putInt("TAB_CATEGORY_KEY", 3);
                fragment = new AboutFragment();
                break;
        }

        if (fragment != null)
            fragment.setArguments(bundle);
        return fragment;
    }
}
