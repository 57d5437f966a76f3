/*
 * Binds the view_person_center_shop_item layout, which is inflated into a caller's parent that
 * then serves as the binding's root. bind finds the reminder dot, the top image and the name text
 * in that order. The first missing id makes it throw a NullPointerException that carries the id's
 * resource name.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ViewPersonCenterShopItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRemindDot;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvName;

  private ViewPersonCenterShopItemBinding(@NonNull View rootView, @NonNull ImageView ivRemindDot,
      @NonNull ImageView ivTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRemindDot = ivRemindDot;
    this.ivTop = ivTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonCenterShopItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the whole subtree of rootView. If a null comes back, the id is
      // recorded and the labeled block exits, so none of the later lookups run.
      ImageView ivRemindDot = rootView.findViewById(R.id.iv_remind_dot);
      if (ivRemindDot == null) {
        id = R.id.iv_remind_dot;
        break missingId;
      }

      ImageView ivTop = rootView.findViewById(R.id.iv_top);
      if (ivTop == null) {
        id = R.id.iv_top;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      return new ViewPersonCenterShopItemBinding(rootView, ivRemindDot, ivTop, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPersonCenterShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check makes a null parent fail with the message "parent" rather than
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent by this two-argument inflate call, which is why
    // bind is given parent and not the inflater's return value.
    inflater.inflate(R.layout.view_person_center_shop_item, parent);
    return bind(parent);
  }
}
