/*
 * Gives typed access to the shop_superitem layout: a LinearLayout root with two TextViews,
 * referenced by fields whose names suggest a buy button and a number. Either inflate path ends in
 * bind, which searches the tree once for each child and refuses to build the object if one is
 * missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShopSuperitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopSuperBuybtn;

  @NonNull
  public final TextView shopSuperNumber;

  private ShopSuperitemBinding(@NonNull LinearLayout rootView, @NonNull TextView shopSuperBuybtn,
      @NonNull TextView shopSuperNumber) {
    this.rootView = rootView;
    this.shopSuperBuybtn = shopSuperBuybtn;
    this.shopSuperNumber = shopSuperNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSuperitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view. The root's layout_ attributes go unused because no parent exists to
    // interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSuperitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching later instead of in inflate keeps the parent-derived LayoutParams while leaving
    // the add optional. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.shop_superitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSuperitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. If shop_super_number is absent, id still holds that ID when
    // control leaves the block.
    missingId: {
      id = R.id.shop_super_buybtn;
      TextView shopSuperBuybtn = rootView.findViewById(id);
      if (shopSuperBuybtn == null) {
        break missingId;
      }

      id = R.id.shop_super_number;
      TextView shopSuperNumber = rootView.findViewById(id);
      if (shopSuperNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ShopSuperitemBinding((LinearLayout) rootView, shopSuperBuybtn, shopSuperNumber);
    }
    // The resource name, e.g. one ending in ":id/shop_super_buybtn", goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
