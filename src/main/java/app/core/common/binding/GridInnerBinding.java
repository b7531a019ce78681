/*
 * Gives the inner grid page typed access to its banner slot, its pull-to-refresh wrapper and the
 * list inside it. inflate builds the page against the given parent and then binds it. bind looks
 * up the three views in order and stops at the first one absent. The three fields and the root are
 * fixed once built, so a binding belongs to exactly one inflated view tree.
 */
package app.core.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnovo.irene_wallpaper.R;

/**
 * Holds the views of the fragment_grid_inner layout: the banner container and the refreshable
 * poster grid.
 */
public final class GridInnerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private GridInnerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
      parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_grid_inner, parent, false);
    // The view is added only after inflation and only when asked; with attachToParent true, parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every field is non-null here, since each lookup above either succeeded or left the block
      // through break.
      return new GridInnerBinding((LinearLayout) rootView, bannerContainer, swipeRefreshLayout,
          recyclerView);
    }
    // id holds the last ID tried, the one that failed, for example recyclerView when the banner
    // container and the refresh wrapper were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
