/*
 * Binds the thirteen required child views of the dialog_new_user_recharge_result layout to typed
 * final fields, among them the app's own CircleImageFrameView. inflate builds the view tree and
 * passes its root to bind. bind looks up each id in declaration order and builds an instance only
 * when all of them are found. If one is missing, it throws with that view's resource name. An
 * instance keeps nothing but the root and these references.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class DialogNewUserRechargeResultBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout before storing it, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAnchorTop;

  @NonNull
  public final ConstraintLayout constraintNormalTop;

  @NonNull
  public final ConstraintLayout constraintTheGift;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView ivCat;

  @NonNull
  public final ImageView ivCommit;

  /**
   * The view under this id is assigned from findViewById without a check, so it must be a
   * CircleImageFrameView or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageFrameView ivResultCircleHead;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvNormalGift;

  @NonNull
  public final ImageView tvResultTop;

  @NonNull
  public final ImageView tvResultTopOne;

  /**
   * Five ConstraintLayouts, five ImageViews and two TextViews share types, so swapped arguments in
   * a call would still compile; the call in bind must keep this exact order.
   */
  private DialogNewUserRechargeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAnchorTop, @NonNull ConstraintLayout constraintNormalTop,
      @NonNull ConstraintLayout constraintTheGift, @NonNull ConstraintLayout constraintTop,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView imageView11,
      @NonNull ImageView ivCat, @NonNull ImageView ivCommit,
      @NonNull CircleImageFrameView ivResultCircleHead, @NonNull TextView textView11,
      @NonNull TextView tvNormalGift, @NonNull ImageView tvResultTop,
      @NonNull ImageView tvResultTopOne) {
    this.rootView = rootView;
    this.constraintAnchorTop = constraintAnchorTop;
    this.constraintNormalTop = constraintNormalTop;
    this.constraintTheGift = constraintTheGift;
    this.constraintTop = constraintTop;
    this.dialogContainer = dialogContainer;
    this.imageView11 = imageView11;
    this.ivCat = ivCat;
    this.ivCommit = ivCommit;
    this.ivResultCircleHead = ivResultCircleHead;
    this.textView11 = textView11;
    this.tvNormalGift = tvNormalGift;
    this.tvResultTop = tvResultTop;
    this.tvResultTopOne = tvResultTopOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRechargeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the addView below attaches, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_recharge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserRechargeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Thirteen lookups run in field order and the first null breaks out with id still set to it;
    // with ivCat and tvNormalGift both absent, only ivCat is reported.
    missingId: {
      id = R.id.constraintAnchorTop;
      ConstraintLayout constraintAnchorTop = rootView.findViewById(id);
      if (constraintAnchorTop == null) {
        break missingId;
      }

      id = R.id.constraintNormalTop;
      ConstraintLayout constraintNormalTop = rootView.findViewById(id);
      if (constraintNormalTop == null) {
        break missingId;
      }

      id = R.id.constraintTheGift;
      ConstraintLayout constraintTheGift = rootView.findViewById(id);
      if (constraintTheGift == null) {
        break missingId;
      }

      id = R.id.constraintTop;
      ConstraintLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.ivCat;
      ImageView ivCat = rootView.findViewById(id);
      if (ivCat == null) {
        break missingId;
      }

      id = R.id.ivCommit;
      ImageView ivCommit = rootView.findViewById(id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.ivResultCircleHead;
      CircleImageFrameView ivResultCircleHead = rootView.findViewById(id);
      if (ivResultCircleHead == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tvNormalGift;
      TextView tvNormalGift = rootView.findViewById(id);
      if (tvNormalGift == null) {
        break missingId;
      }

      id = R.id.tvResultTop;
      ImageView tvResultTop = rootView.findViewById(id);
      if (tvResultTop == null) {
        break missingId;
      }

      id = R.id.tvResultTopOne;
      ImageView tvResultTopOne = rootView.findViewById(id);
      if (tvResultTopOne == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; because several share a
      // type, a reordering here would bind the wrong view without any compile error.
      return new DialogNewUserRechargeResultBinding((ConstraintLayout) rootView,
          constraintAnchorTop, constraintNormalTop, constraintTheGift, constraintTop,
          dialogContainer, imageView11, ivCat, ivCommit, ivResultCircleHead, textView11,
          tvNormalGift, tvResultTop, tvResultTopOne);
    }
    // Turns the integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
