/*
 * Binds layout_app_rating. bind resolves ten views: the apply and cancel containers, a feedback
 * label, a Material text input layout with its edit text, and five star images. It then wraps the
 * LinearLayout root. inflate produces the tree and delegates to bind, and callers then work with
 * the views through the public fields. No logic runs on the views here; the instance holds
 * references only.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of layout_app_rating and one typed reference to each view with an ID that
 * the code uses.
 */
public final class LayoutAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyButton;

  @NonNull
  public final LinearLayout cancelButton;

  /**
   * Material TextInputLayout around the feedback input. The field gives access to the container,
   * such as its hint and error state, separately from the editable text.
   */
  @NonNull
  public final TextInputLayout feedbackContainer;

  @NonNull
  public final TextView feedbackLabel;

  /**
   * TextInputEditText is a subclass of EditText, so the usual EditText API applies to this field.
   */
  @NonNull
  public final TextInputEditText feedbackText;

  /**
   * The five star images are separate fields, each looked up by its own ID; there is no array or
   * list of them here.
   */
  @NonNull
  public final ImageView fiveStar;

  @NonNull
  public final ImageView fourStar;

  @NonNull
  public final ImageView oneStar;

  @NonNull
  public final ImageView threeStar;

  @NonNull
  public final ImageView twoStar;

  /**
   * Parameters follow the alphabetical order of the lookups in bind, so fiveStar comes before
   * oneStar. Keep that order when adding a view.
   */
  private LayoutAppRatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout applyButton,
      @NonNull LinearLayout cancelButton, @NonNull TextInputLayout feedbackContainer,
      @NonNull TextView feedbackLabel, @NonNull TextInputEditText feedbackText,
      @NonNull ImageView fiveStar, @NonNull ImageView fourStar, @NonNull ImageView oneStar,
      @NonNull ImageView threeStar, @NonNull ImageView twoStar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.feedbackContainer = feedbackContainer;
    this.feedbackLabel = feedbackLabel;
    this.feedbackText = feedbackText;
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.oneStar = oneStar;
    this.threeStar = threeStar;
    this.twoStar = twoStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppRatingBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in sequence, each overwriting id first. If applyButton through fiveStar are
    // found but fourStar is not, the block exits at the fourStar check with id equal to
    // R.id.fourStar. oneStar, threeStar and twoStar are then not searched, and the exception
    // reports fourStar only.
    missingId: {
      id = R.id.applyButton;
      LinearLayout applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      TextInputLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedbackLabel;
      TextView feedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextInputEditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.fiveStar;
      ImageView fiveStar = ViewBindings.findChildViewById(rootView, id);
      if (fiveStar == null) {
        break missingId;
      }

      id = R.id.fourStar;
      ImageView fourStar = ViewBindings.findChildViewById(rootView, id);
      if (fourStar == null) {
        break missingId;
      }

      id = R.id.oneStar;
      ImageView oneStar = ViewBindings.findChildViewById(rootView, id);
      if (oneStar == null) {
        break missingId;
      }

      id = R.id.threeStar;
      ImageView threeStar = ViewBindings.findChildViewById(rootView, id);
      if (threeStar == null) {
        break missingId;
      }

      id = R.id.twoStar;
      ImageView twoStar = ViewBindings.findChildViewById(rootView, id);
      if (twoStar == null) {
        break missingId;
      }

      return new LayoutAppRatingBinding((LinearLayout) rootView, applyButton, cancelButton,
          feedbackContainer, feedbackLabel, feedbackText, fiveStar, fourStar, oneStar, threeStar,
          twoStar);
    }
    // Only the first missing ID is reported, so fixing it may reveal the next one on the following
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
