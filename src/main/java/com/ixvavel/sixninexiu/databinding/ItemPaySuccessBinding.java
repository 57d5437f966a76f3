/*
 * Binds the pay success item, a RoundConstraintLayout holding a background, a buy image, a shop
 * image and the shop's name and price texts. Either inflate overload builds the layout and calls
 * bind, the single place where the five children are resolved by id. The resulting holder keeps
 * them in public final fields together with the root, which getRoot returns for use in a list or
 * parent.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * Each instance is tied to one inflated view tree, and binding another tree needs a new call to
 * bind or inflate.
 */
public final class ItemPaySuccessBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemPaySuccessBg;

  @NonNull
  public final ImageView ivItemPaySuccessBuy;

  @NonNull
  public final ImageView ivItemPaySuccessShop;

  @NonNull
  public final TextView tvItemPaySuccessShopName;

  @NonNull
  public final TextView tvItemPaySuccessShopPrice;

  private ItemPaySuccessBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivItemPaySuccessBg, @NonNull ImageView ivItemPaySuccessBuy,
      @NonNull ImageView ivItemPaySuccessShop, @NonNull TextView tvItemPaySuccessShopName,
      @NonNull TextView tvItemPaySuccessShopPrice) {
    this.rootView = rootView;
    this.ivItemPaySuccessBg = ivItemPaySuccessBg;
    this.ivItemPaySuccessBuy = ivItemPaySuccessBuy;
    this.ivItemPaySuccessShop = ivItemPaySuccessShop;
    this.tvItemPaySuccessShopName = tvItemPaySuccessShopName;
    this.tvItemPaySuccessShopPrice = tvItemPaySuccessShopPrice;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. When attachToParent is true the
   * root is added with addView, so that case requires a non-null parent; inflate(inflater) always
   * leaves the view detached.
   */
  @NonNull
  public static ItemPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five ids are tried from iv_item_pay_success_bg to tv_item_pay_success_shop_price, and only
   * the first absent one is named. For example, if the shop image and the price text were both
   * missing, the message would name iv_item_pay_success_shop.
   */
  @NonNull
  public static ItemPaySuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and ends in the error below.
    int id;
    missingId: {
      id = R.id.iv_item_pay_success_bg;
      ImageView ivItemPaySuccessBg = rootView.findViewById(id);
      if (ivItemPaySuccessBg == null) {
        break missingId;
      }

      id = R.id.iv_item_pay_success_buy;
      ImageView ivItemPaySuccessBuy = rootView.findViewById(id);
      if (ivItemPaySuccessBuy == null) {
        break missingId;
      }

      id = R.id.iv_item_pay_success_shop;
      ImageView ivItemPaySuccessShop = rootView.findViewById(id);
      if (ivItemPaySuccessShop == null) {
        break missingId;
      }

      id = R.id.tv_item_pay_success_shop_name;
      TextView tvItemPaySuccessShopName = rootView.findViewById(id);
      if (tvItemPaySuccessShopName == null) {
        break missingId;
      }

      id = R.id.tv_item_pay_success_shop_price;
      TextView tvItemPaySuccessShopPrice = rootView.findViewById(id);
      if (tvItemPaySuccessShopPrice == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, and the cast runs only after every child is
      // found.
      return new ItemPaySuccessBinding((RoundConstraintLayout) rootView, ivItemPaySuccessBg,
          ivItemPaySuccessBuy, ivItemPaySuccessShop, tvItemPaySuccessShopName,
          tvItemPaySuccessShopPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
