/*
 * Wraps an inflated layout that presents a finished fuel purchase, with address, column, fuel,
 * price, volume and sum values and their labels, and holds a typed reference to each named child
 * view. The inflate methods inflate the layout resource and pass the root to bind. bind looks up
 * each child by id, including two Guideline helpers, and returns a binding only when all of them
 * are found. Otherwise it throws an exception naming the first id that was not found. Instances
 * hold only final view references.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bratanor.nextsam.R;

/**
 * Each public field points into the tree returned by getRoot, so edits to these views show up in
 * that tree.
 */
public final class LayoutFuelProcessCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final TextView column;

  @NonNull
  public final ConstraintLayout columnAndFuelContainer;

  /**
   * Guidelines are bound like any other view, so removing one from the layout makes bind fail even
   * though it displays nothing.
   */
  @NonNull
  public final Guideline columnAndFuelGuideline;

  @NonNull
  public final TextView columnLabel;

  @NonNull
  public final TextView fuel;

  @NonNull
  public final TextView fuelLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout priceAndVolumeContainer;

  @NonNull
  public final Guideline priceAndVolumeGuideline;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView sumLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volumeLabel;

  /**
   * Reached only from bind after every lookup has succeeded, which is what guarantees the NonNull
   * fields.
   */
  private LayoutFuelProcessCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull ImageView addressIcon,
      @NonNull LinearLayout closeButton, @NonNull TextView column,
      @NonNull ConstraintLayout columnAndFuelContainer, @NonNull Guideline columnAndFuelGuideline,
      @NonNull TextView columnLabel, @NonNull TextView fuel, @NonNull TextView fuelLabel,
      @NonNull TextView price, @NonNull ConstraintLayout priceAndVolumeContainer,
      @NonNull Guideline priceAndVolumeGuideline, @NonNull TextView priceLabel,
      @NonNull TextView sum, @NonNull TextView sumLabel, @NonNull TextView titleLabel,
      @NonNull TextView volume, @NonNull TextView volumeLabel) {
    this.rootView = rootView;
    this.address = address;
    this.addressIcon = addressIcon;
    this.closeButton = closeButton;
    this.column = column;
    this.columnAndFuelContainer = columnAndFuelContainer;
    this.columnAndFuelGuideline = columnAndFuelGuideline;
    this.columnLabel = columnLabel;
    this.fuel = fuel;
    this.fuelLabel = fuelLabel;
    this.price = price;
    this.priceAndVolumeContainer = priceAndVolumeContainer;
    this.priceAndVolumeGuideline = priceAndVolumeGuideline;
    this.priceLabel = priceLabel;
    this.sum = sum;
    this.sumLabel = sumLabel;
    this.titleLabel = titleLabel;
    this.volume = volume;
    this.volumeLabel = volumeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuelProcessCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the parent's addView is called
   * directly.
   */
  @NonNull
  public static LayoutFuelProcessCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is deferred so the returned root stays
    // this layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_fuel_process_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the finished tree, after any attaching.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all of these ids, not only one
   * produced by inflate.
   */
  @NonNull
  public static LayoutFuelProcessCompletedBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any lookup breaks out of this block with id still set to that lookup's id.
    // Example: if column is found but columnAndFuelContainer is not, the error names
    // columnAndFuelContainer, and the guideline and later views are never looked up.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressIcon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.closeButton;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.column;
      TextView column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.columnAndFuelContainer;
      ConstraintLayout columnAndFuelContainer = ViewBindings.findChildViewById(rootView, id);
      if (columnAndFuelContainer == null) {
        break missingId;
      }

      id = R.id.columnAndFuelGuideline;
      Guideline columnAndFuelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (columnAndFuelGuideline == null) {
        break missingId;
      }

      id = R.id.columnLabel;
      TextView columnLabel = ViewBindings.findChildViewById(rootView, id);
      if (columnLabel == null) {
        break missingId;
      }

      id = R.id.fuel;
      TextView fuel = ViewBindings.findChildViewById(rootView, id);
      if (fuel == null) {
        break missingId;
      }

      id = R.id.fuelLabel;
      TextView fuelLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceAndVolumeContainer;
      ConstraintLayout priceAndVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAndVolumeContainer == null) {
        break missingId;
      }

      id = R.id.priceAndVolumeGuideline;
      Guideline priceAndVolumeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (priceAndVolumeGuideline == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sumLabel;
      TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
      if (sumLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeLabel;
      TextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if it is not a ConstraintLayout,
      // independently of the missing-view check.
      return new LayoutFuelProcessCompletedBinding((ConstraintLayout) rootView, address, addressIcon,
          closeButton, column, columnAndFuelContainer, columnAndFuelGuideline, columnLabel, fuel,
          fuelLabel, price, priceAndVolumeContainer, priceAndVolumeGuideline, priceLabel, sum,
          sumLabel, titleLabel, volume, volumeLabel);
    }
    // Converts the failing numeric id to its package:id/name resource name, so the
    // NullPointerException below identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
