/*
 * Gives typed access to the seven required views of the inspections list screen: a RecyclerView, a
 * TextView, the refresh layout and four LinearLayouts. Both inflate overloads pass the unattached
 * root to bind, which looks the views up in a fixed order and builds the binding only when every
 * one is found. The binding only holds the views; no listener or adapter is set here.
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
import ru.bratanor.nextsam.domain.custom_views.CustomSwipeToRefreshLayout;

/**
 * Holds the root of fragment_car_inspections_list and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FragmentCarInspectionsListBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carInspectionsListRecycler;

  @NonNull
  public final LinearLayout createChatMenu;

  @NonNull
  public final LinearLayout filterMenu;

  @NonNull
  public final LinearLayout navigateBackMenu;

  @NonNull
  public final LinearLayout newInspectionButton;

  @NonNull
  public final TextView noItemsText;

  /**
   * Typed as the app's own CustomSwipeToRefreshLayout, so the layout must declare that class for
   * the lookup to succeed.
   */
  @NonNull
  public final CustomSwipeToRefreshLayout swipeRefreshLayout;

  private FragmentCarInspectionsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carInspectionsListRecycler, @NonNull LinearLayout createChatMenu,
      @NonNull LinearLayout filterMenu, @NonNull LinearLayout navigateBackMenu,
      @NonNull LinearLayout newInspectionButton, @NonNull TextView noItemsText,
      @NonNull CustomSwipeToRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.carInspectionsListRecycler = carInspectionsListRecycler;
    this.createChatMenu = createChatMenu;
    this.filterMenu = filterMenu;
    this.navigateBackMenu = navigateBackMenu;
    this.newInspectionButton = newInspectionButton;
    this.noItemsText = noItemsText;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarInspectionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until a caller adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarInspectionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the parent only supplies layout params
    // and bind receives the screen's own root.
    View root = inflater.inflate(R.layout.fragment_car_inspections_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarInspectionsListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the view that failed.
    int id;
    missingId: {
      // Lookups run in this order; if several views are missing, only the first, here
      // carInspectionsListRecycler, is reported.
      id = R.id.carInspectionsListRecycler;
      RecyclerView carInspectionsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carInspectionsListRecycler == null) {
        break missingId;
      }

      id = R.id.createChatMenu;
      LinearLayout createChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (createChatMenu == null) {
        break missingId;
      }

      id = R.id.filterMenu;
      LinearLayout filterMenu = ViewBindings.findChildViewById(rootView, id);
      if (filterMenu == null) {
        break missingId;
      }

      id = R.id.navigateBackMenu;
      LinearLayout navigateBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackMenu == null) {
        break missingId;
      }

      id = R.id.newInspectionButton;
      LinearLayout newInspectionButton = ViewBindings.findChildViewById(rootView, id);
      if (newInspectionButton == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      // The last lookup: reaching the return means all seven views exist.
      id = R.id.swipeRefreshLayout;
      CustomSwipeToRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException instead of the missing-view
      // error.
      return new FragmentCarInspectionsListBinding((LinearLayout) rootView,
          carInspectionsListRecycler, createChatMenu, filterMenu, navigateBackMenu,
          newInspectionButton, noItemsText, swipeRefreshLayout);
    }
    // For example, a missing filterMenu gives "Missing required view with ID:
    // ru.bratanor.nextsam:id/filterMenu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
