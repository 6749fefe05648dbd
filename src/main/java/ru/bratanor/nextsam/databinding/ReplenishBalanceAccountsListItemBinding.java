/*
 * Binds the account row of the top-up accounts list, which has a balance text and a name text.
 * inflate builds the row without attaching it, adds it to the parent only on request, and then
 * calls bind. bind checks balance first and then name. It returns a binding only when both exist;
 * otherwise it throws for the first one it misses.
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
 * Holds the root of f_replenish_balance_accounts_list_item and one typed reference to each view with an ID that
 * the code uses.
 */
public final class ReplenishBalanceAccountsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView name;

  private ReplenishBalanceAccountsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balance, @NonNull TextView name) {
    this.rootView = rootView;
    this.balance = balance;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplenishBalanceAccountsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplenishBalanceAccountsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call, so root is the row even when a parent is given. A null
    // parent is fine here, but not together with attachToParent true.
    View root = inflater.inflate(R.layout.f_replenish_balance_accounts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplenishBalanceAccountsListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each lookup one shared failure path: a break skips the return and
    // falls through to the throw below, with id still set.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // id is overwritten only after balance was found, so a missing name is reported as name, not
      // balance.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This is the only successful exit. It casts the root, so the layout's root must stay a
      // LinearLayout.
      return new ReplenishBalanceAccountsListItemBinding((LinearLayout) rootView, balance, name);
    }
    // The message carries the resource name of the missing ID, such as a package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
