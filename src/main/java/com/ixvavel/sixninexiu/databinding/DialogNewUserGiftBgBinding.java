/*
 * Binds the nine required child views of the dialog_new_user_gift_bg layout to typed final fields,
 * including an SVGAImageView from the svgaplayer library. inflate creates the view tree and
 * forwards its root to bind. bind looks up each id in declaration order and stops at the first
 * that is absent, so a returned instance has every field non-null. Nothing else is stored.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogNewUserGiftBgBinding implements ViewBinding {
  /**
   * bind stores the root after casting it to ConstraintLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAll;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final RecyclerView recyDialog;

  /**
   * findViewById's result is assigned without a check, so whatever view carries the voiceGameSvg
   * id must be an SVGAImageView or the assignment throws ClassCastException; every other field
   * relies on the same rule.
   */
  @NonNull
  public final SVGAImageView voiceGameSvg;

  private DialogNewUserGiftBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAll, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView ivClose, @NonNull ImageView ivGo,
      @NonNull ImageView ivOpen, @NonNull ImageView ivRule, @NonNull RecyclerView recyDialog,
      @NonNull SVGAImageView voiceGameSvg) {
    this.rootView = rootView;
    this.constraintAll = constraintAll;
    this.container = container;
    this.dialogContainer = dialogContainer;
    this.ivClose = ivClose;
    this.ivGo = ivGo;
    this.ivOpen = ivOpen;
    this.ivRule = ivRule;
    this.recyDialog = recyDialog;
    this.voiceGameSvg = voiceGameSvg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is left to the explicit
    // addView, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_new_user_gift_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves the id of the first missing view; if ivGo and
    // recyDialog are both absent, only ivGo is named.
    missingId: {
      id = R.id.constraintAll;
      ConstraintLayout constraintAll = rootView.findViewById(id);
      if (constraintAll == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.recyDialog;
      RecyclerView recyDialog = rootView.findViewById(id);
      if (recyDialog == null) {
        break missingId;
      }

      id = R.id.voiceGameSvg;
      SVGAImageView voiceGameSvg = rootView.findViewById(id);
      if (voiceGameSvg == null) {
        break missingId;
      }

      return new DialogNewUserGiftBgBinding((ConstraintLayout) rootView, constraintAll, container,
          dialogContainer, ivClose, ivGo, ivOpen, ivRule, recyDialog, voiceGameSvg);
    }
    // The resource name makes the message identify the view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
