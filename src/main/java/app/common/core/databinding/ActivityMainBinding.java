/*
 * Collects the ten views of the main screen layout so the activity can reach them as final fields:
 * a pager, a progress spinner, and a button plus a card for each of four tabs. inflate builds the
 * layout without a parent and passes it to bind. bind resolves every view by ID in a fixed order
 * and either returns a complete binding or throws, so it never builds a partial one. The binding
 * holds views only and keeps no other state.
 */
package app.common.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovo.irene_wallpaper.R;

/**
 * Holds the views of the activity_main layout: the tab pager, the loading spinner, and a button and
 * a card for each of the four tabs.
 */
public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView firstTabButton;

  @NonNull
  public final TextView secondTabButton;

  @NonNull
  public final TextView thirdTabButton;

  @NonNull
  public final TextView fourthTabButton;

  @NonNull
  public final CardView firstTabCard;

  @NonNull
  public final CardView secondTabCard;

  @NonNull
  public final CardView thirdTabCard;

  @NonNull
  public final CardView fourthTabCard;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull ProgressBar progressBar, @NonNull TextView firstTabButton, @NonNull TextView
      secondTabButton, @NonNull TextView thirdTabButton, @NonNull TextView fourthTabButton, @NonNull
      CardView firstTabCard, @NonNull CardView secondTabCard, @NonNull CardView thirdTabCard,
      @NonNull CardView fourthTabCard) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.firstTabButton = firstTabButton;
    this.secondTabButton = secondTabButton;
    this.thirdTabButton = thirdTabButton;
    this.fourthTabButton = fourthTabButton;
    this.firstTabCard = firstTabCard;
    this.secondTabCard = secondTabCard;
    this.thirdTabCard = thirdTabCard;
    this.fourthTabCard = fourthTabCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are ignored, and the returned root
    // still has to be set as the content view or added to a container.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // naming the view that was not found; the return inside the block is the only way out on
    // success.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.firstTabButton;
      TextView firstTabButton = rootView.findViewById(id);
      if (firstTabButton == null) {
        break missingId;
      }

      id = R.id.secondTabButton;
      TextView secondTabButton = rootView.findViewById(id);
      if (secondTabButton == null) {
        break missingId;
      }

      id = R.id.thirdTabButton;
      TextView thirdTabButton = rootView.findViewById(id);
      if (thirdTabButton == null) {
        break missingId;
      }

      id = R.id.fourthTabButton;
      TextView fourthTabButton = rootView.findViewById(id);
      if (fourthTabButton == null) {
        break missingId;
      }

      id = R.id.firstTabCard;
      CardView firstTabCard = rootView.findViewById(id);
      if (firstTabCard == null) {
        break missingId;
      }

      id = R.id.secondTabCard;
      CardView secondTabCard = rootView.findViewById(id);
      if (secondTabCard == null) {
        break missingId;
      }

      id = R.id.thirdTabCard;
      CardView thirdTabCard = rootView.findViewById(id);
      if (thirdTabCard == null) {
        break missingId;
      }

      id = R.id.fourthTabCard;
      CardView fourthTabCard = rootView.findViewById(id);
      if (fourthTabCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type makes
      // this throw ClassCastException even after every child was found.
      return new ActivityMainBinding((LinearLayout) rootView, viewPager, progressBar,
          firstTabButton, secondTabButton, thirdTabButton, fourthTabButton, firstTabCard,
          secondTabCard, thirdTabCard, fourthTabCard);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so if only the
    // fourth tab card is absent from the layout, the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
