/*
 * Inflates or wraps the adapter_total_recharged_gift layout and exposes a RoundTextView, an
 * ImageView and a TextView beside the ConstraintLayout root. inflate delegates to bind. bind
 * checks bgView, gift_iv and gift_name in that order and throws with the resource name of the
 * first absent id.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Binding for adapter_total_recharged_gift. The bgView id resolves through the imported
 * com.zalvotia.ttad.video.R, while the layout and the other ids use com.ixvavel.sixninexiu.R.
 */
public final class AdapterTotalRechargedGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  private AdapterTotalRechargedGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull ImageView giftIv, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.giftIv = giftIv;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTotalRechargedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTotalRechargedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unqualified R in this class means the imported class, so every reference into the app's own
    // R has to stay fully qualified like this one.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.adapter_total_recharged_gift,
        parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTotalRechargedGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bgView;
      // findViewById is generic, so the assignment casts the result: a view with this id that is
      // not a RoundTextView throws ClassCastException instead of the missing-view message.
      RoundTextView bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(com.ixvavel.sixninexiu.R.id.gift_iv);
      if (giftIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.gift_name;
      TextView giftName = rootView.findViewById(com.ixvavel.sixninexiu.R.id.gift_name);
      if (giftName == null) {
        break missingId;
      }

      // This runs only when all three lookups have succeeded, and the cast of the root to
      // ConstraintLayout happens here, after them.
      return new AdapterTotalRechargedGiftBinding((ConstraintLayout) rootView, bgView, giftIv,
          giftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
