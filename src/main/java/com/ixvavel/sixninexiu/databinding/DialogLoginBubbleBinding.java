/*
 * Keeps typed references to the dialog_login_bubble layout: its ConstraintLayout root and two
 * ImageViews inside it. The inflate overloads create the tree and pass it to bind; bind can also
 * be given an existing tree. The root itself stands in for the consBubble field, so only the two
 * image views are looked up and checked.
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

public final class DialogLoginBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because in this layout the view with this name is the
   * root.
   */
  @NonNull
  public final ConstraintLayout consBubble;

  @NonNull
  public final ImageView icBubbleClose;

  @NonNull
  public final ImageView ivLoginBubble;

  private DialogLoginBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBubble, @NonNull ImageView icBubbleClose,
      @NonNull ImageView ivLoginBubble) {
    this.rootView = rootView;
    this.consBubble = consBubble;
    this.icBubbleClose = icBubbleClose;
    this.ivLoginBubble = ivLoginBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the layout params; attaching happens below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is a cast, not a lookup, so no id is set and it can never trigger the missing-view
      // branch; a root of another type throws ClassCastException here.
      ConstraintLayout consBubble = (ConstraintLayout) rootView;

      // The first lookup sets id, so every break below reports the id that was just searched for.
      id = R.id.ic_bubble_close;
      ImageView icBubbleClose = rootView.findViewById(id);
      if (icBubbleClose == null) {
        break missingId;
      }

      id = R.id.iv_login_bubble;
      ImageView ivLoginBubble = rootView.findViewById(id);
      if (ivLoginBubble == null) {
        break missingId;
      }

      return new DialogLoginBubbleBinding((ConstraintLayout) rootView, consBubble, icBubbleClose,
          ivLoginBubble);
    }
    // Reached only when one of the two image views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
