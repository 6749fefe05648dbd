/*
 * Wraps the inflated fragment_fuel_station_detail tree so callers reach its status text and stage
 * pager through typed fields. Both inflate overloads build the tree and pass it to bind, which
 * resolves each ID and constructs the instance. bind also works on a view that was inflated
 * elsewhere.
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
import androidx.viewpager2.widget.ViewPager2;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of fragment_fuel_station_detail and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FragmentFuelStationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressStatus;

  @NonNull
  public final ViewPager2 stagesViewPager;

  /**
   * Private, so every instance comes from bind after both views have been found.
   */
  private FragmentFuelStationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressStatus, @NonNull ViewPager2 stagesViewPager) {
    this.rootView = rootView;
    this.progressStatus = progressStatus;
    this.stagesViewPager = stagesViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies its layout parameters. Attachment is done below instead, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_fuel_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuelStationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.progressStatus;
      TextView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.stagesViewPager;
      ViewPager2 stagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stagesViewPager == null) {
        break missingId;
      }

      return new FragmentFuelStationDetailBinding((LinearLayout) rootView, progressStatus,
          stagesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
