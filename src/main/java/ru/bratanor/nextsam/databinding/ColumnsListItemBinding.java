/*
 * Gives typed access to a column row's one required view, columnNumber. Both inflate overloads
 * inflate unattached and hand the root to bind, which looks the view up by ID and builds the
 * binding only if it exists.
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
 * Holds the root of f_columns_list_item and one typed reference to each view with an ID that
 * the code uses.
 */
public final class ColumnsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnNumber;

  private ColumnsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView columnNumber) {
    this.rootView = rootView;
    this.columnNumber = columnNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row itself; it is added to parent only when asked.
    View root = inflater.inflate(R.layout.f_columns_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, a missing columnNumber is the only path to the throw below.
      id = R.id.columnNumber;
      TextView columnNumber = ViewBindings.findChildViewById(rootView, id);
      if (columnNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ColumnsListItemBinding((LinearLayout) rootView, columnNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
