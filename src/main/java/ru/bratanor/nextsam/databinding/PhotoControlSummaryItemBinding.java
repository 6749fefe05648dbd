/*
 * Binds the photo-control summary row, which has a status text and a title text. inflate creates
 * the row from its layout and hands the root to bind. bind finds status first and then title, and
 * returns both together with the root. If either view is missing, bind leaves the labeled block
 * early and throws a NullPointerException naming that ID.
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
 * Holds the root of f_photocontrol_summary_item and one typed reference to each view with an ID that
 * the code uses.
 */
public final class PhotoControlSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private PhotoControlSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoControlSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoControlSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always gets the row root and never the
    // parent.
    View root = inflater.inflate(R.layout.f_photocontrol_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoControlSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching for it. After a break, id therefore holds the
    // first ID that was not found; with both views missing, only status is reported.
    missingId: {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when status was found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PhotoControlSummaryItemBinding((LinearLayout) rootView, status, title);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
