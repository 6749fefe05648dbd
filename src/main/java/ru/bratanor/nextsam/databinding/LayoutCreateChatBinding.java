/*
 * Binds layout_create_chat. bind finds the cancel and write containers, the chooseTopic text and
 * its container, and the new-topic label, input layout and edit text, then wraps the LinearLayout
 * root. The inflate overloads build the tree and hand it to bind. Callers work with the views
 * through the public final fields, and the binding holds no other state.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bratanor.nextsam.R;

/**
 * Holds the root of layout_create_chat and one typed reference to each view with an ID that
 * the code uses.
 */
public final class LayoutCreateChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final TextView chooseTopic;

  /**
   * A LinearLayout distinct from chooseTopic; both are required and are resolved separately.
   */
  @NonNull
  public final LinearLayout chooseTopicContainer;

  @NonNull
  public final TextView newTopicLabel;

  /**
   * The Material input wrapper. newTopicText is looked up by its own ID rather than taken from
   * this layout's getEditText.
   */
  @NonNull
  public final TextInputLayout newTopicLayout;

  @NonNull
  public final TextInputEditText newTopicText;

  @NonNull
  public final LinearLayout writeButton;

  private LayoutCreateChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelButton, @NonNull TextView chooseTopic,
      @NonNull LinearLayout chooseTopicContainer, @NonNull TextView newTopicLabel,
      @NonNull TextInputLayout newTopicLayout, @NonNull TextInputEditText newTopicText,
      @NonNull LinearLayout writeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chooseTopic = chooseTopic;
    this.chooseTopicContainer = chooseTopicContainer;
    this.newTopicLabel = newTopicLabel;
    this.newTopicLayout = newTopicLayout;
    this.newTopicText = newTopicText;
    this.writeButton = writeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand returns the layout's own root view,
    // which bind then casts. Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_create_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancelButton, chooseTopic, chooseTopicContainer, newTopicLabel, newTopicLayout,
    // newTopicText, writeButton. With only newTopicLayout absent, the first four are found and the
    // block exits with id set to R.id.newTopicLayout. newTopicText and writeButton are then never
    // looked up.
    missingId: {
      id = R.id.cancelButton;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chooseTopic;
      TextView chooseTopic = ViewBindings.findChildViewById(rootView, id);
      if (chooseTopic == null) {
        break missingId;
      }

      id = R.id.chooseTopicContainer;
      LinearLayout chooseTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseTopicContainer == null) {
        break missingId;
      }

      id = R.id.newTopicLabel;
      TextView newTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (newTopicLabel == null) {
        break missingId;
      }

      id = R.id.newTopicLayout;
      TextInputLayout newTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (newTopicLayout == null) {
        break missingId;
      }

      id = R.id.newTopicText;
      TextInputEditText newTopicText = ViewBindings.findChildViewById(rootView, id);
      if (newTopicText == null) {
        break missingId;
      }

      id = R.id.writeButton;
      LinearLayout writeButton = ViewBindings.findChildViewById(rootView, id);
      if (writeButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; the cast requires the root element to
      // be a LinearLayout.
      return new LayoutCreateChatBinding((LinearLayout) rootView, cancelButton, chooseTopic,
          chooseTopicContainer, newTopicLabel, newTopicLayout, newTopicText, writeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
