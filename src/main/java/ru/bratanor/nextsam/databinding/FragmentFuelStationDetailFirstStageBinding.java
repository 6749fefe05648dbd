/*
 * Binds fragment_fuel_station_detail_first_stage. bind finds the address and fuelLabel texts, the
 * two recyclers and nextButton, and keeps them in public final fields for the caller to use. This
 * works after inflation or on an existing view. The binding sets no content or listeners; it only
 * holds references.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of fragment_fuel_station_detail_first_stage and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FragmentFuelStationDetailFirstStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final RecyclerView columnRecycler;

  @NonNull
  public final TextView fuelLabel;

  @NonNull
  public final RecyclerView fuelRecycler;

  /**
   * A LinearLayout rather than a Button widget, so this field offers only the LinearLayout API.
   */
  @NonNull
  public final LinearLayout nextButton;

  private FragmentFuelStationDetailFirstStageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull RecyclerView columnRecycler, @NonNull TextView fuelLabel,
      @NonNull RecyclerView fuelRecycler, @NonNull LinearLayout nextButton) {
    this.rootView = rootView;
    this.address = address;
    this.columnRecycler = columnRecycler;
    this.fuelLabel = fuelLabel;
    this.fuelRecycler = fuelRecycler;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelStationDetailFirstStageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied. Use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelStationDetailFirstStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fuel_station_detail_first_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuelStationDetailFirstStageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, columnRecycler, fuelLabel, fuelRecycler, nextButton. If
    // address and columnRecycler exist but fuelLabel does not, id is left as R.id.fuelLabel. The
    // two later views are then never searched, and only fuelLabel is named in the exception.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.columnRecycler;
      RecyclerView columnRecycler = ViewBindings.findChildViewById(rootView, id);
      if (columnRecycler == null) {
        break missingId;
      }

      id = R.id.fuelLabel;
      TextView fuelLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelLabel == null) {
        break missingId;
      }

      id = R.id.fuelRecycler;
      RecyclerView fuelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fuelRecycler == null) {
        break missingId;
      }

      id = R.id.nextButton;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a LinearLayout. Any other type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentFuelStationDetailFirstStageBinding((LinearLayout) rootView, address,
          columnRecycler, fuelLabel, fuelRecycler, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
