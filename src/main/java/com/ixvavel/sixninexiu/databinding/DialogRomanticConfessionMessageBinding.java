/*
 * Holds typed references into the dialog_romantic_confession_message layout: a ConstraintLayout
 * root, an image view and a text view. Every entry point ends in bind, which looks up the two
 * children in a fixed order. It either returns the binding or throws, naming the first child it
 * could not find.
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

public final class DialogRomanticConfessionMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConfessionDialogBg;

  @NonNull
  public final TextView tvConfessDialog;

  private DialogRomanticConfessionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConfessionDialogBg, @NonNull TextView tvConfessDialog) {
    this.rootView = rootView;
    this.ivConfessionDialogBg = ivConfessionDialogBg;
    this.tvConfessDialog = tvConfessDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRomanticConfessionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRomanticConfessionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and attaching is done below on request. With attachToParent
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_romantic_confession_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRomanticConfessionMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_confession_dialog_bg;
      ImageView ivConfessionDialogBg = rootView.findViewById(id);
      if (ivConfessionDialogBg == null) {
        break missingId;
      }

      // Reached only when the image view was found. If both children are absent, the error names
      // iv_confession_dialog_bg, because the checks stop at the first failure.
      id = R.id.tv_confess_dialog;
      TextView tvConfessDialog = rootView.findViewById(id);
      if (tvConfessDialog == null) {
        break missingId;
      }

      return new DialogRomanticConfessionMessageBinding((ConstraintLayout) rootView,
          ivConfessionDialogBg, tvConfessDialog);
    }
    // getResourceName turns the numeric id into a package:type/name string. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
