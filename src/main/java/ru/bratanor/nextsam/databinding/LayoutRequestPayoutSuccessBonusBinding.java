/*
 * Binds layout_request_payout_success_bonus. bind resolves three LinearLayout containers
 * (chooseBonusButton, closeButton, payoutHistoryButton) and three text views (title, subtitle3,
 * subtitleMessage), then wraps the LinearLayout root. inflate builds the tree and delegates to
 * bind, and bind may also be given an existing view. Callers reach the views only through the
 * public fields.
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
 * Holds the root of layout_request_payout_success_bonus and one typed reference to each view with an ID that
 * the code uses.
 */
public final class LayoutRequestPayoutSuccessBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseBonusButton;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final LinearLayout payoutHistoryButton;

  /**
   * subtitle3 and subtitleMessage are separate TextViews with separate IDs.
   */
  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView subtitleMessage;

  @NonNull
  public final TextView title;

  /**
   * Six views plus the root, in the same order as the lookups in bind.
   */
  private LayoutRequestPayoutSuccessBonusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseBonusButton, @NonNull LinearLayout closeButton,
      @NonNull LinearLayout payoutHistoryButton, @NonNull TextView subtitle3,
      @NonNull TextView subtitleMessage, @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseBonusButton = chooseBonusButton;
    this.closeButton = closeButton;
    this.payoutHistoryButton = payoutHistoryButton;
    this.subtitle3 = subtitle3;
    this.subtitleMessage = subtitleMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequestPayoutSuccessBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequestPayoutSuccessBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root itself. With attachToParent true it is then appended
    // to parent, and a null parent at that point fails at addView.
    View root = inflater.inflate(R.layout.layout_request_payout_success_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRequestPayoutSuccessBonusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run chooseBonusButton, closeButton, payoutHistoryButton, subtitle3, subtitleMessage,
    // title. If the first five exist but title does not, every earlier check passes and id is set
    // to R.id.title. The last check then breaks out, and the exception names title.
    missingId: {
      id = R.id.chooseBonusButton;
      LinearLayout chooseBonusButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseBonusButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.payoutHistoryButton;
      LinearLayout payoutHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (payoutHistoryButton == null) {
        break missingId;
      }

      id = R.id.subtitle3;
      TextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle3 == null) {
        break missingId;
      }

      id = R.id.subtitleMessage;
      TextView subtitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null result has already left the block.
      return new LayoutRequestPayoutSuccessBonusBinding((LinearLayout) rootView, chooseBonusButton,
          closeButton, payoutHistoryButton, subtitle3, subtitleMessage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name; no binding is returned for an
    // incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
