/*
 * Holds typed references to the settings layout's root, its ad container, the version text and the
 * five row views for app info, more apps, review, share and suggestion. inflate creates the layout
 * and passes it to bind, which checks every required child in a fixed order and either returns a
 * binding or throws an exception naming the first missing ID.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnovo.irene_wallpaper.R;

public final class SettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final LinearLayout appInfoView;

  /**
   * The only TextView among the children; the other six are layouts.
   */
  @NonNull
  public final TextView appVersionView;

  @NonNull
  public final LinearLayout moreAppView;

  @NonNull
  public final LinearLayout reviewView;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final LinearLayout suggestionView;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainerView,
      @NonNull LinearLayout appInfoView, @NonNull TextView appVersionView,
      @NonNull LinearLayout moreAppView, @NonNull LinearLayout reviewView,
      @NonNull LinearLayout shareView, @NonNull LinearLayout suggestionView) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.appInfoView = appInfoView;
    this.appVersionView = appVersionView;
    this.moreAppView = moreAppView;
    this.reviewView = reviewView;
    this.shareView = shareView;
    this.suggestionView = suggestionView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only lends layout parameters. When attachToParent
    // is true, the root is added to the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the seven lookups, so a break leaves it on the first missing
    // view. If both settings_share and settings_suggestion are absent, only settings_share is
    // reported.
    missingId: {
      id = R.id.settingsAdContainerView;
      FrameLayout adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.settings_app_info;
      LinearLayout appInfoView = rootView.findViewById(id);
      if (appInfoView == null) {
        break missingId;
      }

      id = R.id.settings_app_version;
      TextView appVersionView = rootView.findViewById(id);
      if (appVersionView == null) {
        break missingId;
      }

      id = R.id.settings_more_app;
      LinearLayout moreAppView = rootView.findViewById(id);
      if (moreAppView == null) {
        break missingId;
      }

      id = R.id.settings_review;
      LinearLayout reviewView = rootView.findViewById(id);
      if (reviewView == null) {
        break missingId;
      }

      id = R.id.settings_share;
      LinearLayout shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.settings_suggestion;
      LinearLayout suggestionView = rootView.findViewById(id);
      if (suggestionView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout for the cast
      // to work.
      return new SettingsBinding((LinearLayout) rootView, adContainerView, appInfoView,
          appVersionView, moreAppView, reviewView, shareView, suggestionView);
    }
    // Turns the numeric ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
