/*
 * Looks up the pager, close button and banner container of the detail-slide layout and keeps them
 * with their root, so callers read fields instead of searching the view tree. inflate builds the
 * layout detached and hands it to bind. bind fails fast, naming the first view it cannot find, and
 * it works only when the layout's root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovo.irene_wallpaper.R;

/**
 * Holds the views of the activity_detail_slide layout: the image pager, the close button and the
 * banner container.
 */
public final class ActivityDetailSlideBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final FrameLayout bannerContainer;

  private ActivityDetailSlideBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull TextView closeButton, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.closeButton = closeButton;
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's own layout_ size attributes are not
    // turned into layout params, so the caller must still set getRoot() as content or add it to a
    // parent.
    return bind(inflater.inflate(R.layout.activity_detail_slide, null, false));
  }

  @NonNull
  public static ActivityDetailSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      return new ActivityDetailSlideBinding((LinearLayout) rootView, viewPager, closeButton,
          bannerContainer);
    }
    // Reached only through break, so id still holds the view whose lookup failed, for example
    // closeButton when the pager was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
