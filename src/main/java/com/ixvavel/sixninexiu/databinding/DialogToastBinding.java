/*
 * Inflates or wraps the toast dialog layout and keeps typed references to its image and text
 * views. Both inflate overloads end in bind, which looks up each required view by id and builds
 * the holder only when every lookup succeeds. Otherwise it throws, naming the first id it could
 * not find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToastDialog;

  @NonNull
  public final TextView tvToastDialog;

  private DialogToastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToastDialog,
      @NonNull TextView tvToastDialog) {
    this.rootView = rootView;
    this.ivToastDialog = ivToastDialog;
    this.tvToastDialog = tvToastDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root from it. Attaching is done separately below, so passing true requires a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_toast_dialog;
      ImageView ivToastDialog = rootView.findViewById(id);
      if (ivToastDialog == null) {
        break missingId;
      }

      id = R.id.tv_toast_dialog;
      TextView tvToastDialog = rootView.findViewById(id);
      if (tvToastDialog == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ConstraintLayout root. Any other root
      // type fails here with ClassCastException, after both child lookups have already succeeded.
      return new DialogToastBinding((ConstraintLayout) rootView, ivToastDialog, tvToastDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
