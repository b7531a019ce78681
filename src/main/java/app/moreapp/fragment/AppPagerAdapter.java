/*
 * Supplies five pager pages, each a new AppListFragment whose arguments carry its page position as
 * the category number and the same shared app list.
 */
package app.moreapp.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.applist.AppListFragment;
import app.model.AppItem;

import java.util.ArrayList;

public class AppPagerAdapter extends FragmentStateAdapter {
    /**
     * Fixed at five, matching the five tab titles in MoreAppFragment, which are indexed by
     * positions 0 to 4.
     */
    final int pageCount = 5;
    ArrayList<AppItem> apps;

    public AppPagerAdapter(@NonNull Fragment fragment, ArrayList<AppItem> apps) {
        super(fragment);
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putInt("APP_CATEGORY_KEY", position);
        // Every page gets the whole list held by this adapter, whatever its position.
        args.putParcelableArrayList("APP_LIST_KEY", apps);
        fragment.setArguments(args);
        return fragment;
    }
}
