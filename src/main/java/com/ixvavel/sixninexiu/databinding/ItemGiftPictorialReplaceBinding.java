/*
 * Binds six child views of the item_gift_pictorial_replace layout, including a nested
 * RoundConstraintLayout container, to typed fields. Inflation and an existing root both end in
 * bind. bind looks up the views in a fixed order and aborts at the first missing one with a
 * NullPointerException naming its ID. Otherwise it builds an instance whose references never
 * change.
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
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class ItemGiftPictorialReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout csGiftPictorialDetail;

  @NonNull
  public final ImageView ivGiftPictorialReplaceGift;

  @NonNull
  public final ImageView ivGiftPictorialReplaceSelect;

  @NonNull
  public final TextView tvGiftPictorialReplaceGiftName;

  @NonNull
  public final TextView tvGiftPictorialReplaceIntegralNum;

  @NonNull
  public final TextView tvGiftPictorialReplaceSendNum;

  /**
   * Only bind reaches this constructor, and only after all six lookups have succeeded, so no
   * argument is null.
   */
  private ItemGiftPictorialReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout csGiftPictorialDetail,
      @NonNull ImageView ivGiftPictorialReplaceGift, @NonNull ImageView ivGiftPictorialReplaceSelect,
      @NonNull TextView tvGiftPictorialReplaceGiftName,
      @NonNull TextView tvGiftPictorialReplaceIntegralNum,
      @NonNull TextView tvGiftPictorialReplaceSendNum) {
    this.rootView = rootView;
    this.csGiftPictorialDetail = csGiftPictorialDetail;
    this.ivGiftPictorialReplaceGift = ivGiftPictorialReplaceGift;
    this.ivGiftPictorialReplaceSelect = ivGiftPictorialReplaceSelect;
    this.tvGiftPictorialReplaceGiftName = tvGiftPictorialReplaceGiftName;
    this.tvGiftPictorialReplaceIntegralNum = tvGiftPictorialReplaceIntegralNum;
    this.tvGiftPictorialReplaceSendNum = tvGiftPictorialReplaceSendNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftPictorialReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftPictorialReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the layout root instead of the parent. A true
    // attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_gift_pictorial_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftPictorialReplaceBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so a break leaves the failing ID available for the
    // error message.
    int id;
    missingId: {
      // The first lookup is a RoundConstraintLayout below the root, not the root itself.
      // findViewById searches the whole tree, so this view can sit at any depth.
      id = R.id.cs_gift_pictorial_detail;
      RoundConstraintLayout csGiftPictorialDetail = rootView.findViewById(id);
      if (csGiftPictorialDetail == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_replace_gift;
      ImageView ivGiftPictorialReplaceGift = rootView.findViewById(id);
      if (ivGiftPictorialReplaceGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_pictorial_replace_select;
      ImageView ivGiftPictorialReplaceSelect = rootView.findViewById(id);
      if (ivGiftPictorialReplaceSelect == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_gift_name;
      TextView tvGiftPictorialReplaceGiftName = rootView.findViewById(id);
      if (tvGiftPictorialReplaceGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_integral_num;
      TextView tvGiftPictorialReplaceIntegralNum = rootView.findViewById(id);
      if (tvGiftPictorialReplaceIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_pictorial_replace_send_num;
      TextView tvGiftPictorialReplaceSendNum = rootView.findViewById(id);
      if (tvGiftPictorialReplaceSendNum == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The nested RoundConstraintLayout found above
      // does not satisfy it; only the root's own class counts.
      return new ItemGiftPictorialReplaceBinding((ConstraintLayout) rootView, csGiftPictorialDetail,
          ivGiftPictorialReplaceGift, ivGiftPictorialReplaceSelect, tvGiftPictorialReplaceGiftName,
          tvGiftPictorialReplaceIntegralNum, tvGiftPictorialReplaceSendNum);
    }
    // This line is reached only through a break, so id names the first view in lookup order that
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
