/*
 * Wraps a small layout rooted at a LinearLayout that holds two TextViews, both found by id.
 * inflate inflates the resource without attaching, optionally adds the result to a parent, and
 * hands it to bind; bind throws a NullPointerException naming the missing id if either view is
 * absent.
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

public final class LiveGiftviewWealthpopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveRoomGiftCoin;

  @NonNull
  public final TextView liveRoomGiftMoney;

  private LiveGiftviewWealthpopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveRoomGiftCoin, @NonNull TextView liveRoomGiftMoney) {
    this.rootView = rootView;
    this.liveRoomGiftCoin = liveRoomGiftCoin;
    this.liveRoomGiftMoney = liveRoomGiftMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGiftviewWealthpopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGiftviewWealthpopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.live_giftview_wealthpop_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGiftviewWealthpopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the coin view is missing the block exits at once and the money view is never looked up,
    // so only the coin id is reported.
    missingId: {
      id = R.id.live_room_gift_coin;
      TextView liveRoomGiftCoin = rootView.findViewById(id);
      if (liveRoomGiftCoin == null) {
        break missingId;
      }

      id = R.id.live_room_gift_money;
      TextView liveRoomGiftMoney = rootView.findViewById(id);
      if (liveRoomGiftMoney == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new LiveGiftviewWealthpopLayoutBinding((LinearLayout) rootView, liveRoomGiftCoin,
          liveRoomGiftMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
