/*
 * Binds fragment_photocontrol_summary, exposing its aspects recycler as a typed field. inflate
 * creates the tree, and bind checks that the recycler exists before wrapping the LinearLayout
 * root.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of fragment_photocontrol_summary and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FragmentPhotocontrolSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers use it directly and it cannot be reassigned; bind guarantees it
   * is non-null.
   */
  @NonNull
  public final RecyclerView aspectsRecycler;

  private FragmentPhotocontrolSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aspectsRecycler) {
    this.rootView = rootView;
    this.aspectsRecycler = aspectsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotocontrolSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotocontrolSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photocontrol_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotocontrolSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aspectsRecycler;
      RecyclerView aspectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (aspectsRecycler == null) {
        break missingId;
      }

      return new FragmentPhotocontrolSummaryBinding((LinearLayout) rootView, aspectsRecycler);
    }
    // getResourceName returns the qualified name in the form package:id/aspectsRecycler, so the
    // message says which ID is absent. An ID with no resource would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
