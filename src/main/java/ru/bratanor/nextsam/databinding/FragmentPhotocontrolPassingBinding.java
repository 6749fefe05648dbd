/*
 * Binds fragment_photocontrol_passing, whose FrameLayout root holds the stages pager. bind
 * resolves that single view and returns the binding, while the inflate overloads create the tree
 * first and delegate to bind.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of fragment_photocontrol_passing and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FragmentPhotocontrolPassingBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot returns a FrameLayout and bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 stagesViewPager;

  private FragmentPhotocontrolPassingBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 stagesViewPager) {
    this.rootView = rootView;
    this.stagesViewPager = stagesViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotocontrolPassingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotocontrolPassingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photocontrol_passing, parent, false);
    // addView appends the root as the last child, using the layout parameters the inflater built
    // from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotocontrolPassingBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has one exit. Either the pager is found and the binding
    // returned, or id holds R.id.stagesViewPager for the error below.
    missingId: {
      id = R.id.stagesViewPager;
      ViewPager2 stagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stagesViewPager == null) {
        break missingId;
      }

      return new FragmentPhotocontrolPassingBinding((FrameLayout) rootView, stagesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
