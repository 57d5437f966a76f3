/*
 * Holds typed references to the views of the popup_confession_layout resource, whose root is a
 * ViewFlipper. Callers get an instance from one of the inflate methods, which inflate the layout
 * and pass the root to bind, or they call bind on a root they already have. bind looks up fourteen
 * children by id, checks that each one is present and hands them all to the private constructor.
 * After that, the public final fields and getRoot give direct access to the views without further
 * lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.GiftWeekView;
import com.ixvavel.sixninexiu.view.MarqueeTextView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class PopupConfessionLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RoundConstraintLayout giftDescBannerChildLayout;

  @NonNull
  public final ConstraintLayout giftDescBannerLayout;

  @NonNull
  public final MarqueeTextView giftDescBannerTv;

  @NonNull
  public final ConstraintLayout giftDescWebLayout;

  @NonNull
  public final GiftWeekView giftDescWeekView;

  @NonNull
  public final TextView giftNameBannerTv;

  @NonNull
  public final RoundedImageView giftRightBannerIv;

  @NonNull
  public final ConstraintLayout giftRightBannerLayout;

  @NonNull
  public final GiftWeekView giftRightWeekView;

  @NonNull
  public final RoundedImageView giftTopBannerIv;

  @NonNull
  public final ConstraintLayout giftTopBannerLayout;

  @NonNull
  public final GiftWeekView giftTopWeekView;

  @NonNull
  public final ConstraintLayout layoutGroupGiftBanner;

  @NonNull
  public final LinearLayout llPkScoreContainer;

  /**
   * Not looked up by id: bind fills this field with the root view itself, so it and getRoot()
   * refer to one ViewFlipper.
   */
  @NonNull
  public final ViewFlipper viewFlipperContainer;

  /**
   * Private, so instances come only through bind, which has already checked every argument for
   * null.
   */
  private PopupConfessionLayoutBinding(@NonNull ViewFlipper rootView,
      @NonNull RoundConstraintLayout giftDescBannerChildLayout,
      @NonNull ConstraintLayout giftDescBannerLayout, @NonNull MarqueeTextView giftDescBannerTv,
      @NonNull ConstraintLayout giftDescWebLayout, @NonNull GiftWeekView giftDescWeekView,
      @NonNull TextView giftNameBannerTv, @NonNull RoundedImageView giftRightBannerIv,
      @NonNull ConstraintLayout giftRightBannerLayout, @NonNull GiftWeekView giftRightWeekView,
      @NonNull RoundedImageView giftTopBannerIv, @NonNull ConstraintLayout giftTopBannerLayout,
      @NonNull GiftWeekView giftTopWeekView, @NonNull ConstraintLayout layoutGroupGiftBanner,
      @NonNull LinearLayout llPkScoreContainer, @NonNull ViewFlipper viewFlipperContainer) {
    this.rootView = rootView;
    this.giftDescBannerChildLayout = giftDescBannerChildLayout;
    this.giftDescBannerLayout = giftDescBannerLayout;
    this.giftDescBannerTv = giftDescBannerTv;
    this.giftDescWebLayout = giftDescWebLayout;
    this.giftDescWeekView = giftDescWeekView;
    this.giftNameBannerTv = giftNameBannerTv;
    this.giftRightBannerIv = giftRightBannerIv;
    this.giftRightBannerLayout = giftRightBannerLayout;
    this.giftRightWeekView = giftRightWeekView;
    this.giftTopBannerIv = giftTopBannerIv;
    this.giftTopBannerLayout = giftTopBannerLayout;
    this.giftTopWeekView = giftTopWeekView;
    this.layoutGroupGiftBanner = layoutGroupGiftBanner;
    this.llPkScoreContainer = llPkScoreContainer;
    this.viewFlipperContainer = viewFlipperContainer;
  }

  /**
   * Returns the ViewFlipper root, a narrower type than the View that the ViewBinding interface
   * declares.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfessionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfessionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent's type without adding the root to it.
    View root = inflater.inflate(R.layout.popup_confession_layout, parent, false);
    if (attachToParent) {
      // With attachToRoot true, the inflater would return parent instead of the layout root, so
      // attaching is done here and bind always gets the layout's own root. When attachToParent is
      // true, parent must be supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfessionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block gives one exit for every failure: each lookup that returns null breaks out
    // with id still set to the view it was looking for, and only the path after the block throws.
    missingId: {
      id = R.id.gift_desc_banner_child_layout;
      // findViewById searches the root and its whole subtree. The order of the lookups decides
      // which id is reported when several are missing: if gift_desc_banner_layout and
      // gift_top_week_view are both absent, only the first appears.
      RoundConstraintLayout giftDescBannerChildLayout = rootView.findViewById(id);
      if (giftDescBannerChildLayout == null) {
        break missingId;
      }

      id = R.id.gift_desc_banner_layout;
      ConstraintLayout giftDescBannerLayout = rootView.findViewById(id);
      if (giftDescBannerLayout == null) {
        break missingId;
      }

      id = R.id.gift_desc_banner_tv;
      MarqueeTextView giftDescBannerTv = rootView.findViewById(id);
      if (giftDescBannerTv == null) {
        break missingId;
      }

      id = R.id.gift_desc_web_layout;
      ConstraintLayout giftDescWebLayout = rootView.findViewById(id);
      if (giftDescWebLayout == null) {
        break missingId;
      }

      id = R.id.gift_desc_week_view;
      GiftWeekView giftDescWeekView = rootView.findViewById(id);
      if (giftDescWeekView == null) {
        break missingId;
      }

      id = R.id.gift_name_banner_tv;
      TextView giftNameBannerTv = rootView.findViewById(id);
      if (giftNameBannerTv == null) {
        break missingId;
      }

      id = R.id.gift_right_banner_iv;
      RoundedImageView giftRightBannerIv = rootView.findViewById(id);
      if (giftRightBannerIv == null) {
        break missingId;
      }

      id = R.id.gift_right_banner_layout;
      ConstraintLayout giftRightBannerLayout = rootView.findViewById(id);
      if (giftRightBannerLayout == null) {
        break missingId;
      }

      id = R.id.gift_right_week_view;
      GiftWeekView giftRightWeekView = rootView.findViewById(id);
      if (giftRightWeekView == null) {
        break missingId;
      }

      id = R.id.gift_top_banner_iv;
      RoundedImageView giftTopBannerIv = rootView.findViewById(id);
      if (giftTopBannerIv == null) {
        break missingId;
      }

      id = R.id.gift_top_banner_layout;
      ConstraintLayout giftTopBannerLayout = rootView.findViewById(id);
      if (giftTopBannerLayout == null) {
        break missingId;
      }

      id = R.id.gift_top_week_view;
      GiftWeekView giftTopWeekView = rootView.findViewById(id);
      if (giftTopWeekView == null) {
        break missingId;
      }

      id = R.id.layout_group_gift_banner;
      ConstraintLayout layoutGroupGiftBanner = rootView.findViewById(id);
      if (layoutGroupGiftBanner == null) {
        break missingId;
      }

      id = R.id.ll_pk_score_container;
      LinearLayout llPkScoreContainer = rootView.findViewById(id);
      if (llPkScoreContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ViewFlipper fails here
      // with ClassCastException, not with the missing-view message.
      ViewFlipper viewFlipperContainer = (ViewFlipper) rootView;

      return new PopupConfessionLayoutBinding((ViewFlipper) rootView, giftDescBannerChildLayout,
          giftDescBannerLayout, giftDescBannerTv, giftDescWebLayout, giftDescWeekView,
          giftNameBannerTv, giftRightBannerIv, giftRightBannerLayout, giftRightWeekView,
          giftTopBannerIv, giftTopBannerLayout, giftTopWeekView, layoutGroupGiftBanner,
          llPkScoreContainer, viewFlipperContainer);
    }
    // getResourceName turns the int back into its full package:type/entry name, so a missing
    // gift_top_banner_iv gives a message ending in id/gift_top_banner_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
