/*
 * Binds f_fuels_list_item, giving typed access to its fuelTitle and fuelPrice text views. inflate
 * builds the view tree, and bind locates both views and wraps the LinearLayout root.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of f_fuels_list_item and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FuelsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fuelPrice;

  @NonNull
  public final TextView fuelTitle;

  private FuelsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fuelPrice,
      @NonNull TextView fuelTitle) {
    this.rootView = rootView;
    this.fuelPrice = fuelPrice;
    this.fuelTitle = fuelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and false, the parent only provides layout parameters. Passing true adds the
   * view to parent immediately, which requires parent to be non-null.
   */
  @NonNull
  public static FuelsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_fuels_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelsListItemBinding bind(@NonNull View rootView) {
    int id;
    // fuelPrice is looked up before fuelTitle, so when both are missing the exception names
    // fuelPrice.
    missingId: {
      id = R.id.fuelPrice;
      TextView fuelPrice = ViewBindings.findChildViewById(rootView, id);
      if (fuelPrice == null) {
        break missingId;
      }

      id = R.id.fuelTitle;
      TextView fuelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelTitle == null) {
        break missingId;
      }

      return new FuelsListItemBinding((LinearLayout) rootView, fuelPrice, fuelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a partial binding,
    // so no field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
