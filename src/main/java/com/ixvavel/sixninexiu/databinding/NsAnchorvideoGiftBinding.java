/*
 * Binds a gift panel layout with a LinearLayout root, exposing four text views, the layouts that
 * group them, an image view and a button as typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind resolves the ten child ids in a fixed order and
 * either returns a fully populated instance or throws naming the first absent id. No field changes
 * after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsAnchorvideoGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView anchorvideoGiftCoin;

  @NonNull
  public final TextView anchorvideoGiftCount;

  @NonNull
  public final TextView anchorvideoGiftMoney;

  @NonNull
  public final TextView anchorvideoGiftPay;

  @NonNull
  public final RelativeLayout countLayout;

  @NonNull
  public final LinearLayout giftAmountBg;

  @NonNull
  public final RelativeLayout giftCountLayout;

  @NonNull
  public final LinearLayout giftcontainer;

  /**
   * Differs from giftCountLayout only in letter case: this one is an ImageView bound to
   * giftcount_layout, while giftCountLayout is a RelativeLayout bound to gift_count_layout.
   */
  @NonNull
  public final ImageView giftcountLayout;

  @NonNull
  public final Button ivGiftGiveingButton;

  /**
   * Only bind calls this, after all ten lookups have succeeded, so no field is ever null.
   */
  private NsAnchorvideoGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView anchorvideoGiftCoin, @NonNull TextView anchorvideoGiftCount,
      @NonNull TextView anchorvideoGiftMoney, @NonNull TextView anchorvideoGiftPay,
      @NonNull RelativeLayout countLayout, @NonNull LinearLayout giftAmountBg,
      @NonNull RelativeLayout giftCountLayout, @NonNull LinearLayout giftcontainer,
      @NonNull ImageView giftcountLayout, @NonNull Button ivGiftGiveingButton) {
    this.rootView = rootView;
    this.anchorvideoGiftCoin = anchorvideoGiftCoin;
    this.anchorvideoGiftCount = anchorvideoGiftCount;
    this.anchorvideoGiftMoney = anchorvideoGiftMoney;
    this.anchorvideoGiftPay = anchorvideoGiftPay;
    this.countLayout = countLayout;
    this.giftAmountBg = giftAmountBg;
    this.giftCountLayout = giftCountLayout;
    this.giftcontainer = giftcontainer;
    this.giftcountLayout = giftcountLayout;
    this.ivGiftGiveingButton = ivGiftGiveingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsAnchorvideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsAnchorvideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach set to false, so it can derive layout params while
    // addView below decides attachment; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.ns_anchorvideo_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids anywhere in rootView's subtree, but rootView itself must be a LinearLayout
   * because of the unchecked cast on return.
   */
  @NonNull
  public static NsAnchorvideoGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run top to bottom; for example, if only gift_amount_bg and giftcontainer are
      // missing, id holds gift_amount_bg at the break and that is the name reported.
      id = R.id.anchorvideo_gift_coin;
      TextView anchorvideoGiftCoin = (TextView) rootView.findViewById(id);
      if (anchorvideoGiftCoin == null) {
        break missingId;
      }

      id = R.id.anchorvideo_gift_count;
      TextView anchorvideoGiftCount = (TextView) rootView.findViewById(id);
      if (anchorvideoGiftCount == null) {
        break missingId;
      }

      id = R.id.anchorvideo_gift_money;
      TextView anchorvideoGiftMoney = (TextView) rootView.findViewById(id);
      if (anchorvideoGiftMoney == null) {
        break missingId;
      }

      id = R.id.anchorvideo_gift_pay;
      TextView anchorvideoGiftPay = (TextView) rootView.findViewById(id);
      if (anchorvideoGiftPay == null) {
        break missingId;
      }

      id = R.id.count_layout;
      RelativeLayout countLayout = (RelativeLayout) rootView.findViewById(id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.gift_amount_bg;
      LinearLayout giftAmountBg = (LinearLayout) rootView.findViewById(id);
      if (giftAmountBg == null) {
        break missingId;
      }

      id = R.id.gift_count_layout;
      RelativeLayout giftCountLayout = (RelativeLayout) rootView.findViewById(id);
      if (giftCountLayout == null) {
        break missingId;
      }

      id = R.id.giftcontainer;
      LinearLayout giftcontainer = (LinearLayout) rootView.findViewById(id);
      if (giftcontainer == null) {
        break missingId;
      }

      id = R.id.giftcount_layout;
      ImageView giftcountLayout = (ImageView) rootView.findViewById(id);
      if (giftcountLayout == null) {
        break missingId;
      }

      id = R.id.iv_giftGiveing_button;
      // A view under this id that is not a Button throws ClassCastException here instead of the
      // missing-view error.
      Button ivGiftGiveingButton = (Button) rootView.findViewById(id);
      if (ivGiftGiveingButton == null) {
        break missingId;
      }

      return new NsAnchorvideoGiftBinding((LinearLayout) rootView, anchorvideoGiftCoin,
          anchorvideoGiftCount, anchorvideoGiftMoney, anchorvideoGiftPay, countLayout,
          giftAmountBg, giftCountLayout, giftcontainer, giftcountLayout, ivGiftGiveingButton);
    }
    // Reached only by a break, because the successful path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
