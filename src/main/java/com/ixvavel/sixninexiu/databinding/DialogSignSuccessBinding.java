/*
 * Wraps the sign-success dialog layout and hands out typed references to its root and eleven child
 * views. The two inflate overloads build the view tree from the layout resource, and both pass it
 * to bind. bind looks up each child by id and builds the instance only when every one is found. A
 * missing child ends in a NullPointerException that names the first absent id. A binding therefore
 * never holds a null view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogSignSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnOk;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final FrameLayout ivClode;

  @NonNull
  public final ImageView ivGiftIcon1;

  @NonNull
  public final ImageView ivGiftIcon2;

  @NonNull
  public final ImageView ivGiftIcon3;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftNum1;

  @NonNull
  public final TextView tvGiftNum2;

  @NonNull
  public final TextView tvGiftNum3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded, so every
   * field of a built instance refers to a real view.
   */
  private DialogSignSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView btnOk,
      @NonNull ConstraintLayout clGift, @NonNull FrameLayout ivClode, @NonNull ImageView ivGiftIcon1,
      @NonNull ImageView ivGiftIcon2, @NonNull ImageView ivGiftIcon3, @NonNull TextView tvGiftDesc,
      @NonNull TextView tvGiftNum1, @NonNull TextView tvGiftNum2, @NonNull TextView tvGiftNum3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clGift = clGift;
    this.ivClode = ivClode;
    this.ivGiftIcon1 = ivGiftIcon1;
    this.ivGiftIcon2 = ivGiftIcon2;
    this.ivGiftIcon3 = ivGiftIcon3;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftNum1 = tvGiftNum1;
    this.tvGiftNum2 = tvGiftNum2;
    this.tvGiftNum3 = tvGiftNum3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: a null parent gives the root no parent layout params, and with false
    // nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it. Passing false for
    // attachment makes inflate return the layout's own root rather than the parent, which is what
    // bind needs to cast.
    View root = inflater.inflate(R.layout.dialog_sign_success, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand. If attachToParent is true but parent is null, this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap. If both btn_ok and tv_title are
      // absent, only btn_ok is reported.
      id = R.id.btn_ok;
      RoundTextView btnOk = (RoundTextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = (ConstraintLayout) rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.iv_clode;
      FrameLayout ivClode = (FrameLayout) rootView.findViewById(id);
      if (ivClode == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon1;
      ImageView ivGiftIcon1 = (ImageView) rootView.findViewById(id);
      if (ivGiftIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon2;
      ImageView ivGiftIcon2 = (ImageView) rootView.findViewById(id);
      if (ivGiftIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon3;
      ImageView ivGiftIcon3 = (ImageView) rootView.findViewById(id);
      if (ivGiftIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView tvGiftDesc = (TextView) rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_num1;
      TextView tvGiftNum1 = (TextView) rootView.findViewById(id);
      if (tvGiftNum1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num2;
      TextView tvGiftNum2 = (TextView) rootView.findViewById(id);
      if (tvGiftNum2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num3;
      TextView tvGiftNum3 = (TextView) rootView.findViewById(id);
      if (tvGiftNum3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eleven children are found. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      return new DialogSignSuccessBinding((ConstraintLayout) rootView, btnOk, clGift, ivClode,
          ivGiftIcon1, ivGiftIcon2, ivGiftIcon3, tvGiftDesc, tvGiftNum1, tvGiftNum2, tvGiftNum3,
          tvTitle);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, for the message.
    // If the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
