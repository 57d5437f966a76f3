/*
 * Inflates or wraps the adapter_total_recharge_gift layout and exposes its gift ImageView and
 * TextView beside the ConstraintLayout root. inflate delegates to bind, which requires both ids
 * under the root and throws naming the first one missing.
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

public final class AdapterTotalRechargeGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  private AdapterTotalRechargeGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftIv, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTotalRechargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from XML and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTotalRechargeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_total_recharge_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTotalRechargeGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // gift_iv is searched first, so when both views are absent the message names gift_iv.
      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(R.id.gift_iv);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(R.id.gift_name);
      if (giftName == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // non-ConstraintLayout root surfaces as ClassCastException.
      return new AdapterTotalRechargeGiftBinding((ConstraintLayout) rootView, giftIv, giftName);
    }
    // getResourceName gives a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
