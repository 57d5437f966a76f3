/*
 * Binds the shop_car_listview_child_single layout. bind looks up five child views of a
 * LinearLayout root by ID, stops at the first missing one, and passes them all to a private
 * constructor. inflate creates the tree and always ends in bind. The result never changes and
 * gives callers typed access to each child plus the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Every public field refers into the one tree returned by getRoot. bind is the only way to build
 * the object, so none of the fields is null.
 */
public final class ShopCarListviewChildSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buyCar;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView carTitle;

  @NonNull
  public final LinearLayout shopCarGridviewLl;

  private ShopCarListviewChildSingleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buyCar, @NonNull ImageView carImg, @NonNull TextView carPrice,
      @NonNull TextView carTitle, @NonNull LinearLayout shopCarGridviewLl) {
    this.rootView = rootView;
    this.buyCar = buyCar;
    this.carImg = carImg;
    this.carPrice = carPrice;
    this.carTitle = carTitle;
    this.shopCarGridviewLl = shopCarGridviewLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCarListviewChildSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCarListviewChildSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attachment happens below so
    // that the LinearLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.shop_car_listview_child_single, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called directly on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCarListviewChildSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If shop_car_gridview_ll alone is missing, the break leaves
    // id at R.id.shop_car_gridview_ll and the message names it; the four views already found are
    // discarded.
    missingId: {
      id = R.id.buy_car;
      RelativeLayout buyCar = rootView.findViewById(R.id.buy_car);
      if (buyCar == null) {
        break missingId;
      }

      id = R.id.car_img;
      ImageView carImg = rootView.findViewById(R.id.car_img);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(R.id.car_price);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.car_title;
      TextView carTitle = rootView.findViewById(R.id.car_title);
      if (carTitle == null) {
        break missingId;
      }

      id = R.id.shop_car_gridview_ll;
      LinearLayout shopCarGridviewLl = rootView.findViewById(R.id.shop_car_gridview_ll);
      if (shopCarGridviewLl == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout fails on
      // this cast with a ClassCastException.
      return new ShopCarListviewChildSingleBinding((LinearLayout) rootView, buyCar, carImg,
          carPrice, carTitle, shopCarGridviewLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a full binding or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
