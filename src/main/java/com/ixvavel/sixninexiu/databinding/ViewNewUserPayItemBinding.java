/*
 * Binds the view_new_user_pay_item layout, which is inflated straight into a parent the caller
 * supplies rather than under a root of its own. The binding keeps that parent as its root and
 * finds the gift image and the name text inside it. bind and the two-argument inflate are the only
 * entry points.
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

public final class ViewNewUserPayItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvNameGift;

  private ViewNewUserPayItemBinding(@NonNull View rootView, @NonNull ImageView ivGift,
      @NonNull TextView tvNameGift) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvNameGift = tvNameGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUserPayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing id, so the exception names only
      // the earliest absent view, even when several are missing.
      ImageView ivGift = rootView.findViewById(R.id.iv_gift);
      if (ivGift == null) {
        id = R.id.iv_gift;
        break missingId;
      }

      TextView tvNameGift = rootView.findViewById(R.id.tv_name_gift);
      if (tvNameGift == null) {
        id = R.id.tv_name_gift;
        break missingId;
      }

      return new ViewNewUserPayItemBinding(rootView, ivGift, tvNameGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewUserPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into a NullPointerException with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, LayoutInflater adds the inflated views into
    // parent. bind therefore runs on parent, and getRoot returns parent rather than a new view.
    inflater.inflate(R.layout.view_new_user_pay_item, parent);
    return bind(parent);
  }
}
