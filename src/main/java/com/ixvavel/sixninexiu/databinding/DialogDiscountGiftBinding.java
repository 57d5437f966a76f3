/*
 * Binds the dialog_discount_gift layout, a ConstraintLayout holding an ImageView, four TextViews,
 * three RoundTextViews and a plain View, to public final fields. The inflate overloads create the
 * tree from the layout and pass its root to bind. bind then resolves the nine children in a fixed
 * order and constructs the holder only after all are found; otherwise it throws with the name of
 * the first missing id.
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
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogDiscountGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiscountGift;

  @NonNull
  public final RoundTextView ivGiftImgBg;

  @NonNull
  public final TextView tvDiscountGiftName;

  @NonNull
  public final TextView tvDiscountGiftPrice;

  @NonNull
  public final TextView tvDiscountGiftPrice2;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final RoundTextView tvGiftSendCancel;

  @NonNull
  public final RoundTextView tvGiftSendCommit;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances only come from bind, which guarantees that none of the nine arguments is
   * null.
   */
  private DialogDiscountGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiscountGift, @NonNull RoundTextView ivGiftImgBg,
      @NonNull TextView tvDiscountGiftName, @NonNull TextView tvDiscountGiftPrice,
      @NonNull TextView tvDiscountGiftPrice2, @NonNull TextView tvDiscountTitle,
      @NonNull RoundTextView tvGiftSendCancel, @NonNull RoundTextView tvGiftSendCommit,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDiscountGift = ivDiscountGift;
    this.ivGiftImgBg = ivGiftImgBg;
    this.tvDiscountGiftName = tvDiscountGiftName;
    this.tvDiscountGiftPrice = tvDiscountGiftPrice;
    this.tvDiscountGiftPrice2 = tvDiscountGiftPrice2;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvGiftSendCancel = tvGiftSendCancel;
    this.tvGiftSendCommit = tvGiftSendCommit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; attaching is done by the explicit addView below,
    // which calls parent directly and so needs it non-null.
    View root = inflater.inflate(R.layout.dialog_discount_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so the failure path can name exactly which child was
    // absent. The checks run in field order, so with two views missing the earlier one is
    // reported, for example tv_discount_gift_price before tv_discount_title.
    missingId: {
      id = R.id.iv_discount_gift;
      ImageView ivDiscountGift = rootView.findViewById(id);
      if (ivDiscountGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_img_bg;
      RoundTextView ivGiftImgBg = rootView.findViewById(id);
      if (ivGiftImgBg == null) {
        break missingId;
      }

      id = R.id.tv_discount_gift_name;
      TextView tvDiscountGiftName = rootView.findViewById(id);
      if (tvDiscountGiftName == null) {
        break missingId;
      }

      id = R.id.tv_discount_gift_price;
      TextView tvDiscountGiftPrice = rootView.findViewById(id);
      if (tvDiscountGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_gift_price2;
      TextView tvDiscountGiftPrice2 = rootView.findViewById(id);
      if (tvDiscountGiftPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = rootView.findViewById(id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_send_cancel;
      RoundTextView tvGiftSendCancel = rootView.findViewById(id);
      if (tvGiftSendCancel == null) {
        break missingId;
      }

      id = R.id.tv_gift_send_commit;
      RoundTextView tvGiftSendCommit = rootView.findViewById(id);
      if (tvGiftSendCommit == null) {
        break missingId;
      }

      // This id is read from a different R class than the others. findViewById still searches only
      // this inflated tree, so the layout must contain a view carrying that same integer id.
      id = com.zalvotia.ttad.video.R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type makes
      // this throw ClassCastException instead of the missing-view error.
      return new DialogDiscountGiftBinding((ConstraintLayout) rootView, ivDiscountGift, ivGiftImgBg,
          tvDiscountGiftName, tvDiscountGiftPrice, tvDiscountGiftPrice2, tvDiscountTitle,
          tvGiftSendCancel, tvGiftSendCommit, viewLine);
    }
    // getResourceName renders the integer id as its package-qualified name, so the exception
    // message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
