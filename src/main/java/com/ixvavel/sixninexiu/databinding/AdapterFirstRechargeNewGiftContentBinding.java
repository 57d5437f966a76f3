/*
 * Binds the adapter_first_recharge_new_gift_content layout. It gives typed access to three
 * RoundTextView pieces, the gift image, and the gift name, number and type texts. inflate produces
 * the view tree and attaches it to the parent only when asked, then calls bind. bind resolves
 * seven children in a fixed order and builds the binding only if all of them are found.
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

public final class AdapterFirstRechargeNewGiftContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final RoundTextView coverTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final RoundTextView topView;

  @NonNull
  public final TextView typeName;

  /**
   * The constructor only stores references; every check that these views exist happens in bind
   * before the constructor is called.
   */
  private AdapterFirstRechargeNewGiftContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull RoundTextView coverTv, @NonNull ImageView giftIv,
      @NonNull TextView giftName, @NonNull TextView giftNum, @NonNull RoundTextView topView,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.coverTv = coverTv;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.topView = topView;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFirstRechargeNewGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFirstRechargeNewGiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.ixvavel.sixninexiu.R, not from the imported R class.
    View root = inflater.inflate(
        com.ixvavel.sixninexiu.R.layout.adapter_first_recharge_new_gift_content, parent, false);
    // attachToParent true requires a non-null parent. The one-argument overload passes a null
    // parent and false, so its root is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFirstRechargeNewGiftContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is taken from the imported R, while the later ones use com.ixvavel.sixninexiu.R.
      // It must match the ID used in the inflated layout, or bgView is reported missing.
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // The remaining six lookups follow one pattern: set id, search the subtree under rootView,
      // and break out on null. The first absent view in this order is the one reported.
      id = com.ixvavel.sixninexiu.R.id.coverTv;
      RoundTextView coverTv = rootView.findViewById(id);
      if (coverTv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.giftNum;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.topView;
      RoundTextView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.typeName;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast also requires the layout's root to
      // be a ConstraintLayout; otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new AdapterFirstRechargeNewGiftContentBinding((ConstraintLayout) rootView, bgView,
          coverTv, giftIv, giftName, giftNum, topView, typeName);
    }
    // Reached only through a break, so id names the failed lookup. For instance, it is giftNum
    // when the first four views were found but giftNum was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
