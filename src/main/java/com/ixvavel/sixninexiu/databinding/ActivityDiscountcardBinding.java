/*
 * Holds typed references to eighteen views of the activity_discountcard layout, one of them a
 * nested TitleTabBarBinding for an included title bar. The inflate overloads inflate the layout
 * and pass its root to bind, and bind may be used on an existing root too. bind searches the ids
 * in the same order as the fields are declared and stops at the first one missing, reporting it by
 * name. It only builds an instance when all eighteen were found, so no public field is ever null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityDiscountcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disountBtnBuy;

  @NonNull
  public final ConstraintLayout disountClOut;

  @NonNull
  public final ImageView disountIvWx;

  @NonNull
  public final ImageView disountIvYl;

  @NonNull
  public final ImageView disountIvZf;

  @NonNull
  public final RelativeLayout disountRvYl;

  /**
   * Unlike the other fields this is a binding, not a view; it is made by TitleTabBarBinding.bind
   * from the view found under disount_title.
   */
  @NonNull
  public final TitleTabBarBinding disountTitle;

  @NonNull
  public final TextView disountTvAgomoney;

  @NonNull
  public final TextView disountTvBalance;

  @NonNull
  public final TextView disountTvFitstrecharge;

  @NonNull
  public final TextView disountTvRechargeaccount;

  @NonNull
  public final TextView disountTvRechargeresult;

  @NonNull
  public final TextView disountTvResultmoney;

  @NonNull
  public final ImageView ivPhone;

  /**
   * The four payChecked fields are separate ImageView lookups with their own ids; nothing in this
   * class groups them or ties one to another.
   */
  @NonNull
  public final ImageView payChecked1;

  @NonNull
  public final ImageView payChecked2;

  @NonNull
  public final ImageView payChecked3;

  @NonNull
  public final ImageView payChecked4;

  /**
   * The arguments are positional and many share a type, seven TextViews and eight ImageViews, so
   * swapping two of the same type still compiles; the order must match the constructor call at the
   * end of bind.
   */
  private ActivityDiscountcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disountBtnBuy, @NonNull ConstraintLayout disountClOut,
      @NonNull ImageView disountIvWx, @NonNull ImageView disountIvYl, @NonNull ImageView disountIvZf,
      @NonNull RelativeLayout disountRvYl, @NonNull TitleTabBarBinding disountTitle,
      @NonNull TextView disountTvAgomoney, @NonNull TextView disountTvBalance,
      @NonNull TextView disountTvFitstrecharge, @NonNull TextView disountTvRechargeaccount,
      @NonNull TextView disountTvRechargeresult, @NonNull TextView disountTvResultmoney,
      @NonNull ImageView ivPhone, @NonNull ImageView payChecked1, @NonNull ImageView payChecked2,
      @NonNull ImageView payChecked3, @NonNull ImageView payChecked4) {
    this.rootView = rootView;
    this.disountBtnBuy = disountBtnBuy;
    this.disountClOut = disountClOut;
    this.disountIvWx = disountIvWx;
    this.disountIvYl = disountIvYl;
    this.disountIvZf = disountIvZf;
    this.disountRvYl = disountRvYl;
    this.disountTitle = disountTitle;
    this.disountTvAgomoney = disountTvAgomoney;
    this.disountTvBalance = disountTvBalance;
    this.disountTvFitstrecharge = disountTvFitstrecharge;
    this.disountTvRechargeaccount = disountTvRechargeaccount;
    this.disountTvRechargeresult = disountTvRechargeresult;
    this.disountTvResultmoney = disountTvResultmoney;
    this.ivPhone = ivPhone;
    this.payChecked1 = payChecked1;
    this.payChecked2 = payChecked2;
    this.payChecked3 = payChecked3;
    this.payChecked4 = payChecked4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already typed as ConstraintLayout so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static ActivityDiscountcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from the parent without attaching
    // it; addView below attaches it and throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_discountcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountcardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed check breaks out of this block to the throw at the end, so the checks run in
    // order and only the first missing id is reported; with pay_checked_3 absent, for instance,
    // the first sixteen lookups succeed, pay_checked_4 is never searched, and the message names
    // id/pay_checked_3.
    missingId: {
      id = R.id.disount_btn_buy;
      TextView disountBtnBuy = rootView.findViewById(id);
      if (disountBtnBuy == null) {
        break missingId;
      }

      id = R.id.disount_cl_out;
      ConstraintLayout disountClOut = rootView.findViewById(id);
      if (disountClOut == null) {
        break missingId;
      }

      id = R.id.disount_iv_wx;
      ImageView disountIvWx = rootView.findViewById(id);
      if (disountIvWx == null) {
        break missingId;
      }

      id = R.id.disount_iv_yl;
      ImageView disountIvYl = rootView.findViewById(id);
      if (disountIvYl == null) {
        break missingId;
      }

      id = R.id.disount_iv_zf;
      ImageView disountIvZf = rootView.findViewById(id);
      if (disountIvZf == null) {
        break missingId;
      }

      id = R.id.disount_rv_yl;
      RelativeLayout disountRvYl = rootView.findViewById(id);
      if (disountRvYl == null) {
        break missingId;
      }

      id = R.id.disount_title;
      View disountTitle = rootView.findViewById(id);
      if (disountTitle == null) {
        break missingId;
      }
      // Reached only once the included view was found; the nested bind runs before the remaining
      // eleven ids here are searched, so an exception from it surfaces first.
      TitleTabBarBinding binding_disountTitle = TitleTabBarBinding.bind(disountTitle);

      id = R.id.disount_tv_agomoney;
      TextView disountTvAgomoney = rootView.findViewById(id);
      if (disountTvAgomoney == null) {
        break missingId;
      }

      id = R.id.disount_tv_balance;
      TextView disountTvBalance = rootView.findViewById(id);
      if (disountTvBalance == null) {
        break missingId;
      }

      id = R.id.disount_tv_fitstrecharge;
      TextView disountTvFitstrecharge = rootView.findViewById(id);
      if (disountTvFitstrecharge == null) {
        break missingId;
      }

      id = R.id.disount_tv_rechargeaccount;
      TextView disountTvRechargeaccount = rootView.findViewById(id);
      if (disountTvRechargeaccount == null) {
        break missingId;
      }

      id = R.id.disount_tv_rechargeresult;
      TextView disountTvRechargeresult = rootView.findViewById(id);
      if (disountTvRechargeresult == null) {
        break missingId;
      }

      id = R.id.disount_tv_resultmoney;
      TextView disountTvResultmoney = rootView.findViewById(id);
      if (disountTvResultmoney == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.pay_checked_1;
      ImageView payChecked1 = rootView.findViewById(id);
      if (payChecked1 == null) {
        break missingId;
      }

      id = R.id.pay_checked_2;
      ImageView payChecked2 = rootView.findViewById(id);
      if (payChecked2 == null) {
        break missingId;
      }

      id = R.id.pay_checked_3;
      ImageView payChecked3 = rootView.findViewById(id);
      if (payChecked3 == null) {
        break missingId;
      }

      id = R.id.pay_checked_4;
      ImageView payChecked4 = rootView.findViewById(id);
      if (payChecked4 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // after all eighteen lookups succeeded.
      return new ActivityDiscountcardBinding((ConstraintLayout) rootView, disountBtnBuy,
          disountClOut, disountIvWx, disountIvYl, disountIvZf, disountRvYl, binding_disountTitle,
          disountTvAgomoney, disountTvBalance, disountTvFitstrecharge, disountTvRechargeaccount,
          disountTvRechargeresult, disountTvResultmoney, ivPhone, payChecked1, payChecked2,
          payChecked3, payChecked4);
    }
    // getResourceName turns the numeric id left by the failed lookup back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
