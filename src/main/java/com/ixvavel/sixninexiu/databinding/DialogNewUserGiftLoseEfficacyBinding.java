/*
 * Binds the two required child views of the dialog_new_user_gift_lose_efficacy layout to typed
 * fields. inflate creates the layout and passes the root to bind. bind checks both ids and either
 * builds the instance or throws, naming the first view it could not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogNewUserGiftLoseEfficacyBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, which casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivOpen;

  private DialogNewUserGiftLoseEfficacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView ivOpen) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.ivOpen = ivOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftLoseEfficacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftLoseEfficacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; addView below attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_gift_lose_efficacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftLoseEfficacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If dialogContainer is absent, the break happens before ivOpen is searched, and only
    // dialogContainer is reported.
    missingId: {
      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      return new DialogNewUserGiftLoseEfficacyBinding((ConstraintLayout) rootView, dialogContainer,
          ivOpen);
    }
    // The message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
