/*
 * Binds the four option rows of the options dialog layout, each a TextView under a LinearLayout
 * root. inflate creates the layout with no parent, leaving the caller to place getRoot(), for
 * example as a dialog's content view. bind checks the rows from first to fourth and throws a
 * NullPointerException naming the first missing row, so a caller gets either all four rows or
 * none.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnovo.irene_wallpaper.R;

/**
 * Holds the views of the dialog_options layout: the four wallpaper option rows.
 */
public final class OptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstOptionView;

  @NonNull
  public final TextView secondOptionView;

  @NonNull
  public final TextView thirdOptionView;

  @NonNull
  public final TextView fourthOptionView;

  private OptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstOptionView, @NonNull
      TextView secondOptionView, @NonNull TextView thirdOptionView, @NonNull TextView
      fourthOptionView) {
    this.rootView = rootView;
    this.firstOptionView = firstOptionView;
    this.secondOptionView = secondOptionView;
    this.thirdOptionView = thirdOptionView;
    this.fourthOptionView = fourthOptionView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_width and layout_height of the root element are not applied at
    // inflation.
    return bind(inflater.inflate(R.layout.dialog_options, null, false));
  }

  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstOptionView;
      TextView firstOptionView = rootView.findViewById(id);
      if (firstOptionView == null) {
        break missingId;
      }

      id = R.id.secondOptionView;
      TextView secondOptionView = rootView.findViewById(id);
      if (secondOptionView == null) {
        break missingId;
      }

      id = R.id.thirdOptionView;
      TextView thirdOptionView = rootView.findViewById(id);
      if (thirdOptionView == null) {
        break missingId;
      }

      id = R.id.fourthOptionView;
      TextView fourthOptionView = rootView.findViewById(id);
      if (fourthOptionView == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout, even though bind accepts
      // any View.
      return new OptionsBinding((LinearLayout) rootView, firstOptionView, secondOptionView,
          thirdOptionView, fourthOptionView);
    }
    // Reached only via break; id then holds the row whose lookup failed, for example
    // thirdOptionView when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
