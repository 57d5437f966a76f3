/*
 * Binds the prop item layout's image view and price text to final fields. inflate builds the tree
 * from R.layout.item_store_prop, and bind resolves both children. bind checks the image before the
 * price text and throws a NullPointerException naming whichever is absent first, so a returned
 * instance never holds a null view.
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

public final class ItemStorePropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStorePropYinshen;

  @NonNull
  public final TextView tvPropsPrice;

  private ItemStorePropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStorePropYinshen, @NonNull TextView tvPropsPrice) {
    this.rootView = rootView;
    this.ivStorePropYinshen = ivStorePropYinshen;
    this.tvPropsPrice = tvPropsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorePropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorePropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The root is inflated detached with parent-derived
    // layout parameters and then added by addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorePropBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      ImageView ivStorePropYinshen = rootView.findViewById(R.id.iv_store_prop_yinshen);
      if (ivStorePropYinshen == null) {
        id = R.id.iv_store_prop_yinshen;
        break missingId;
      }

      TextView tvPropsPrice = rootView.findViewById(R.id.tv_props_price);
      if (tvPropsPrice == null) {
        id = R.id.tv_props_price;
        break missingId;
      }

      // The root is cast, not checked, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here after both lookups succeed.
      return new ItemStorePropBinding((ConstraintLayout) rootView, ivStorePropYinshen, tvPropsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
