/*
 * Gives typed access to the three text views of one inspection row. Both inflate overloads inflate
 * the layout and hand its root to bind, which finds each required child by ID and only then calls
 * the private constructor; a missing view stops the build with an exception naming its ID.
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
 * Holds the root of f_car_inspections_list_item and one typed reference to each view with an ID that
 * the code uses.
 */
public final class CarInspectionsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  private CarInspectionsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView car,
      @NonNull TextView date, @NonNull TextView status) {
    this.rootView = rootView;
    this.car = car;
    this.date = date;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInspectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInspectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.f_car_inspections_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInspectionsListItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so, after a break, it names the view not found.
    int id;
    missingId: {
      id = R.id.car;
      TextView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new CarInspectionsListItemBinding((LinearLayout) rootView, car, date, status);
    }
    // The full name, for example "ru.bratanor.nextsam:id/date" when date is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
