/*
 * Holds typed references to the twelve views of the recharge_hom_dialog layout: eight ImageViews,
 * one RelativeLayout and three TextViews, under a LinearLayout root. Callers use inflate, which
 * builds the view tree from the layout resource and may add it to a parent, and inflate then calls
 * bind, which finds each id beneath the root and passes the views to the private constructor. A
 * missing id ends bind with a NullPointerException naming the first id not found, so a half-filled
 * binding never exists.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class RechargeHomDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivYl;

  @NonNull
  public final ImageView ivZf;

  /**
   * Found by id like the other views and not the root, so replacing its contents leaves rootView
   * in place.
   */
  @NonNull
  public final RelativeLayout layoutStandardDialogContent;

  /**
   * Four separate ImageViews with numbered ids; the binding does not group them, so any state
   * tying them together is kept by the caller.
   */
  @NonNull
  public final ImageView payChecked1;

  @NonNull
  public final ImageView payChecked2;

  @NonNull
  public final ImageView payChecked3;

  @NonNull
  public final ImageView payChecked4;

  @NonNull
  public final TextView shopSuperBuy;

  @NonNull
  public final TextView shopSuperaccountKaitong;

  @NonNull
  public final TextView tvMoney;

  /**
   * Only bind calls this, after every lookup has succeeded, so every field is non-null for the
   * life of the binding.
   */
  private RechargeHomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhone,
      @NonNull ImageView ivWx, @NonNull ImageView ivYl, @NonNull ImageView ivZf,
      @NonNull RelativeLayout layoutStandardDialogContent, @NonNull ImageView payChecked1,
      @NonNull ImageView payChecked2, @NonNull ImageView payChecked3, @NonNull ImageView payChecked4,
      @NonNull TextView shopSuperBuy, @NonNull TextView shopSuperaccountKaitong,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivWx = ivWx;
    this.ivYl = ivYl;
    this.ivZf = ivZf;
    this.layoutStandardDialogContent = layoutStandardDialogContent;
    this.payChecked1 = payChecked1;
    this.payChecked2 = payChecked2;
    this.payChecked3 = payChecked3;
    this.payChecked4 = payChecked4;
    this.shopSuperBuy = shopSuperBuy;
    this.shopSuperaccountKaitong = shopSuperaccountKaitong;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeHomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height from the layout file get no
    // params to apply to until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeHomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets matching layout params, but attach stays false and
    // addView is called separately; attachToParent true with a null parent throws from that call.
    View root = inflater.inflate(R.layout.recharge_hom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeHomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Each null result breaks to the throw after this block, with id left at the failing lookup;
    // only if all twelve succeed is the return reached. When several views are missing, the one
    // earliest in this order is reported.
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(R.id.iv_phone);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = rootView.findViewById(R.id.iv_wx);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_yl;
      ImageView ivYl = rootView.findViewById(R.id.iv_yl);
      if (ivYl == null) {
        break missingId;
      }

      id = R.id.iv_zf;
      ImageView ivZf = rootView.findViewById(R.id.iv_zf);
      if (ivZf == null) {
        break missingId;
      }

      id = R.id.layout_standard_dialog_content;
      RelativeLayout layoutStandardDialogContent = rootView.findViewById(R.id.layout_standard_dialog_content);
      if (layoutStandardDialogContent == null) {
        break missingId;
      }

      id = R.id.pay_checked_1;
      ImageView payChecked1 = rootView.findViewById(R.id.pay_checked_1);
      if (payChecked1 == null) {
        break missingId;
      }

      id = R.id.pay_checked_2;
      ImageView payChecked2 = rootView.findViewById(R.id.pay_checked_2);
      if (payChecked2 == null) {
        break missingId;
      }

      id = R.id.pay_checked_3;
      ImageView payChecked3 = rootView.findViewById(R.id.pay_checked_3);
      if (payChecked3 == null) {
        break missingId;
      }

      id = R.id.pay_checked_4;
      ImageView payChecked4 = rootView.findViewById(R.id.pay_checked_4);
      if (payChecked4 == null) {
        break missingId;
      }

      id = R.id.shop_super_buy;
      TextView shopSuperBuy = rootView.findViewById(R.id.shop_super_buy);
      if (shopSuperBuy == null) {
        break missingId;
      }

      id = R.id.shop_superaccount_kaitong;
      TextView shopSuperaccountKaitong = rootView.findViewById(R.id.shop_superaccount_kaitong);
      if (shopSuperaccountKaitong == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even when all
      // twelve ids are present.
      return new RechargeHomDialogBinding((LinearLayout) rootView, ivPhone, ivWx, ivYl, ivZf,
          layoutStandardDialogContent, payChecked1, payChecked2, payChecked3, payChecked4,
          shopSuperBuy, shopSuperaccountKaitong, tvMoney);
    }
    // getResourceName yields the id's full name, package, type and entry, so the error names the
    // missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
