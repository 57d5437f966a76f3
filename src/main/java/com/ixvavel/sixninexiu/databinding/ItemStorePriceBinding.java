/*
 * Wraps the price item layout so callers reach its root, price container and four text views
 * through final fields instead of repeated lookups. Both inflate overloads create the view tree
 * from R.layout.item_store_price and pass it to bind. bind is the one place that resolves every
 * child and builds the instance. It throws a NullPointerException naming the first absent child
 * ID, so an instance is only ever created with all fields filled.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemStorePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clPriceContainer;

  /**
   * Same object as the root returned by getRoot, because bind casts the root rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RoundTextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceUnit;

  /**
   * Private so that instances come only from bind, which checks every view before calling this.
   */
  private ItemStorePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clPriceContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull RoundTextView tvPriceDiscount, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.clPriceContainer = clPriceContainer;
    this.rootLayout = rootLayout;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters from it. Attaching
   * is done by addView afterwards, so attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static ItemStorePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorePriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      RoundConstraintLayout clPriceContainer = rootView.findViewById(R.id.clPriceContainer);
      if (clPriceContainer == null) {
        id = R.id.clPriceContainer;
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      TextView tvOldPrice = rootView.findViewById(R.id.tv_old_price);
      if (tvOldPrice == null) {
        id = R.id.tv_old_price;
        break missingId;
      }

      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }

      RoundTextView tvPriceDiscount = rootView.findViewById(R.id.tv_price_discount);
      if (tvPriceDiscount == null) {
        id = R.id.tv_price_discount;
        break missingId;
      }

      TextView tvPriceUnit = rootView.findViewById(R.id.tv_price_unit);
      if (tvPriceUnit == null) {
        id = R.id.tv_price_unit;
        break missingId;
      }

      return new ItemStorePriceBinding((ConstraintLayout) rootView, clPriceContainer, rootLayout,
          tvOldPrice, tvPrice, tvPriceDiscount, tvPriceUnit);
    }
    // Example: if tv_price and tv_price_unit are both absent, tv_price is checked first, so its
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
