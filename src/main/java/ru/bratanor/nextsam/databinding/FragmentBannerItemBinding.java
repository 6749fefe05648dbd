/*
 * Gives typed access to a banner item's two views, an ImageView and a WebView. Both inflate
 * overloads hand the unattached root to bind, which checks banner first and bannerGif second, so
 * when both are missing the exception names banner. Only after both are found does the private
 * constructor run.
 */
package ru.bratanor.nextsam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of fragment_banner_item and one typed reference to each view with an ID that
 * the code uses.
 */
public final class FragmentBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final WebView bannerGif;

  private FragmentBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull WebView bannerGif) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerGif = bannerGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent; the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_banner_item, parent, false);
    if (attachToParent) {
      // Added by hand after inflating unattached; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerGif;
      // findChildViewById returns the view under the declared type, so a view that is not a
      // WebView fails at this assignment with ClassCastException.
      WebView bannerGif = ViewBindings.findChildViewById(rootView, id);
      if (bannerGif == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, the type getRoot returns.
      return new FragmentBannerItemBinding((ConstraintLayout) rootView, banner, bannerGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
