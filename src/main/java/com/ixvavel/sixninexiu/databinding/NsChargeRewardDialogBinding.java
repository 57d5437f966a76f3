/*
 * Binds the three views of the ns_charge_reward_dialog layout, whose root is a LinearLayout, into
 * final public fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks each view up by id and throws on the first missing one, so an instance always has all
 * three references set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * 充值弹窗
 */
public final class NsChargeRewardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFirstChargeType;

  @NonNull
  public final TextView tvChargeContent;

  @NonNull
  public final TextView tvChargeRewardButtom;

  private NsChargeRewardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFirstChargeType, @NonNull TextView tvChargeContent,
      @NonNull TextView tvChargeRewardButtom) {
    this.rootView = rootView;
    this.ivFirstChargeType = ivFirstChargeType;
    this.tvChargeContent = tvChargeContent;
    this.tvChargeRewardButtom = tvChargeRewardButtom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsChargeRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsChargeRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root. When attaching is
    // requested, root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ns_charge_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsChargeRewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and on the first null the block is left with id holding that
    // view's id. For example, a missing tv_charge_content skips the tv_chargeReward_buttom check
    // and is the id named in the exception.
    missingId: {
      id = R.id.iv_firstCharge_type;
      ImageView ivFirstChargeType = rootView.findViewById(id);
      if (ivFirstChargeType == null) {
        break missingId;
      }

      id = R.id.tv_charge_content;
      TextView tvChargeContent = rootView.findViewById(id);
      if (tvChargeContent == null) {
        break missingId;
      }

      id = R.id.tv_chargeReward_buttom;
      TextView tvChargeRewardButtom = rootView.findViewById(id);
      if (tvChargeRewardButtom == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new NsChargeRewardDialogBinding((LinearLayout) rootView, ivFirstChargeType,
          tvChargeContent, tvChargeRewardButtom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
