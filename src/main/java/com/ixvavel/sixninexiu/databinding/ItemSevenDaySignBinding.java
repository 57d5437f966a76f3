/*
 * Binds item_seven_day_sign into an ImageView, a plain View and two TextViews, from either a fresh
 * inflation or an existing root. bind looks them up in field order and stops at the first null,
 * throwing with that id's resource name. The root cast happens only after all four are found.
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

/**
 * Holds typed view references for item_seven_day_sign. The layout and the two text ids use
 * com.ixvavel.sixninexiu.R, while bgView and bottomView use the imported R of another package. A
 * view is found only if that constant matches an id in the inflated layout.
 */
public final class ItemSevenDaySignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * Typed as View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView tvSevenDayItemDay;

  @NonNull
  public final TextView tvSevenDayItemPrice;

  private ItemSevenDaySignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull View bottomView, @NonNull TextView tvSevenDayItemDay,
      @NonNull TextView tvSevenDayItemPrice) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomView = bottomView;
    this.tvSevenDayItemDay = tvSevenDayItemDay;
    this.tvSevenDayItemPrice = tvSevenDayItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSevenDaySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSevenDaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the unqualified R in this file refers to the imported class.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.item_seven_day_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSevenDaySignBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If bottomView is null after bgView was found, id is left at
    // R.id.bottomView for the message.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(R.id.bgView);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = rootView.findViewById(R.id.bottomView);
      if (bottomView == null) {
        break missingId;
      }

      // From here the ids come from the app's own R, as in the inflate call.
      id = com.ixvavel.sixninexiu.R.id.tv_seven_day_item_day;
      TextView tvSevenDayItemDay = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_seven_day_item_day);
      if (tvSevenDayItemDay == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_seven_day_item_price;
      TextView tvSevenDayItemPrice = rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_seven_day_item_price);
      if (tvSevenDayItemPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSevenDaySignBinding((ConstraintLayout) rootView, bgView, bottomView,
          tvSevenDayItemDay, tvSevenDayItemPrice);
    }
    // getResourceName resolves id through the root's Resources, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
