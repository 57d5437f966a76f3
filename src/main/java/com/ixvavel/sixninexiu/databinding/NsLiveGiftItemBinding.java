/*
 * Holds typed references to the seven views of a gift item layout whose root is a RelativeLayout.
 * Instances come only from bind, reached directly or through either inflate method. bind looks up
 * each view by ID in a fixed order and stops at the first one it cannot find, so callers get
 * direct access to the views without further lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * 礼物item
 */
public final class NsLiveGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGiftItem;

  @NonNull
  public final LinearLayout giftLl;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ImageView giftTag;

  @NonNull
  public final ImageView giftThumb;

  /**
   * Private, so every instance has passed all the lookups in bind and holds only non-null views.
   */
  private NsLiveGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flGiftItem,
      @NonNull LinearLayout giftLl, @NonNull TextView giftName, @NonNull TextView giftNum,
      @NonNull TextView giftPrice, @NonNull ImageView giftTag, @NonNull ImageView giftThumb) {
    this.rootView = rootView;
    this.flGiftItem = flGiftItem;
    this.giftLl = giftLl;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.giftPrice = giftPrice;
    this.giftTag = giftTag;
    this.giftThumb = giftThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsLiveGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsLiveGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while the parent still supplies layout params; the
    // explicit addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ns_live_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsLiveGiftItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just searched for, so
    // the error names the first missing view in this order; e.g. if gift_ll is absent,
    // fl_gift_item passes and the throw reports gift_ll's resource name even if later views are
    // missing too.
    missingId: {
      id = R.id.fl_gift_item;
      FrameLayout flGiftItem = rootView.findViewById(id);
      if (flGiftItem == null) {
        break missingId;
      }

      id = R.id.gift_ll;
      LinearLayout giftLl = rootView.findViewById(id);
      if (giftLl == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = rootView.findViewById(id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = rootView.findViewById(id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.gift_tag;
      ImageView giftTag = rootView.findViewById(id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.gift_thumb;
      ImageView giftThumb = rootView.findViewById(id);
      if (giftThumb == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new NsLiveGiftItemBinding((RelativeLayout) rootView, flGiftItem, giftLl, giftName,
          giftNum, giftPrice, giftTag, giftThumb);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
