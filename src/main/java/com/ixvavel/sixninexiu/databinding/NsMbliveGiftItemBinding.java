/*
 * Binds one gift item layout with a RoundRelativeLayout root and twenty-one child views: images,
 * texts, two SVGA animation views, a circular progress bar and several layout containers. inflate
 * creates the tree from the layout resource and passes its root to bind. bind looks up the
 * children one by one in a fixed order and returns a binding only when every one is present. The
 * first missing id stops the search and is reported by resource name in a NullPointerException, so
 * any later missing ids stay unreported until that one is present. The fields are final and
 * public, and callers read them directly.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.progressbar.CircleProgressBar;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class NsMbliveGiftItemBinding implements ViewBinding {
  /**
   * Root is the RoundRelativeLayout type from the app's shape package, and bind casts the passed
   * view to it.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView downloadIv;

  /**
   * The layout's downloadProgress view must be a CircleProgressBar, or its assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleProgressBar downloadProgress;

  @NonNull
  public final FrameLayout flGiftItem;

  /**
   * giftDesc and giftNum are typed as RoundTextView, so calls specific to that class need no cast.
   */
  @NonNull
  public final RoundTextView giftDesc;

  @NonNull
  public final ConstraintLayout giftLl;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final RoundTextView giftNum;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ImageView giftTag;

  @NonNull
  public final ImageView giftThumb;

  @NonNull
  public final ImageView imgNewcomerRewardGiftLock;

  @NonNull
  public final ImageView ivGiftLock;

  @NonNull
  public final ImageView ivType;

  /**
   * Typed with the roundedimageview library class, so the layout's view with this id must be that
   * class.
   */
  @NonNull
  public final RoundedImageView namingUserIv;

  /**
   * One of two SVGAImageView fields, the other being weekStarSvg, and each is looked up by its own
   * id.
   */
  @NonNull
  public final SVGAImageView svgaGiftItem;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final RoundLinearLayout titleLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView txtNewcomerRewardGiftDay;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View viewDotBag;

  @NonNull
  public final SVGAImageView weekStarSvg;

  /**
   * Takes twenty-two parameters: the root, then the children in the same order bind looks them up.
   */
  private NsMbliveGiftItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView downloadIv, @NonNull CircleProgressBar downloadProgress,
      @NonNull FrameLayout flGiftItem, @NonNull RoundTextView giftDesc,
      @NonNull ConstraintLayout giftLl, @NonNull TextView giftName, @NonNull RoundTextView giftNum,
      @NonNull TextView giftPrice, @NonNull ImageView giftTag, @NonNull ImageView giftThumb,
      @NonNull ImageView imgNewcomerRewardGiftLock, @NonNull ImageView ivGiftLock,
      @NonNull ImageView ivType, @NonNull RoundedImageView namingUserIv,
      @NonNull SVGAImageView svgaGiftItem, @NonNull TextView titleDesc,
      @NonNull RoundLinearLayout titleLayout, @NonNull TextView tvDiscount,
      @NonNull TextView txtNewcomerRewardGiftDay, @NonNull View viewDotBag,
      @NonNull SVGAImageView weekStarSvg) {
    this.rootView = rootView;
    this.downloadIv = downloadIv;
    this.downloadProgress = downloadProgress;
    this.flGiftItem = flGiftItem;
    this.giftDesc = giftDesc;
    this.giftLl = giftLl;
    this.giftName = giftName;
    this.giftNum = giftNum;
    this.giftPrice = giftPrice;
    this.giftTag = giftTag;
    this.giftThumb = giftThumb;
    this.imgNewcomerRewardGiftLock = imgNewcomerRewardGiftLock;
    this.ivGiftLock = ivGiftLock;
    this.ivType = ivType;
    this.namingUserIv = namingUserIv;
    this.svgaGiftItem = svgaGiftItem;
    this.titleDesc = titleDesc;
    this.titleLayout = titleLayout;
    this.tvDiscount = tvDiscount;
    this.txtNewcomerRewardGiftDay = txtNewcomerRewardGiftDay;
    this.viewDotBag = viewDotBag;
    this.weekStarSvg = weekStarSvg;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsMbliveGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsMbliveGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done in the next step, when requested.
    View root = inflater.inflate(R.layout.ns_mblive_gift_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsMbliveGiftItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the id before its lookup, so a break leaves the id of the missing view for
    // the error message.
    missingId: {
      id = R.id.downloadIv;
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the tree satisfies the lookup.
      ImageView downloadIv = rootView.findViewById(id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CircleProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.fl_gift_item;
      FrameLayout flGiftItem = rootView.findViewById(id);
      if (flGiftItem == null) {
        break missingId;
      }

      id = R.id.gift_desc;
      RoundTextView giftDesc = rootView.findViewById(id);
      if (giftDesc == null) {
        break missingId;
      }

      id = R.id.gift_ll;
      ConstraintLayout giftLl = rootView.findViewById(id);
      if (giftLl == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_num;
      RoundTextView giftNum = rootView.findViewById(id);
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

      // The lookups continue in the listed order. For example, if both
      // img_newcomer_reward_gift_lock and weekStarSvg are absent, only
      // img_newcomer_reward_gift_lock is reported.
      id = R.id.img_newcomer_reward_gift_lock;
      ImageView imgNewcomerRewardGiftLock = rootView.findViewById(id);
      if (imgNewcomerRewardGiftLock == null) {
        break missingId;
      }

      id = R.id.ivGiftLock;
      ImageView ivGiftLock = rootView.findViewById(id);
      if (ivGiftLock == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.namingUserIv;
      RoundedImageView namingUserIv = rootView.findViewById(id);
      if (namingUserIv == null) {
        break missingId;
      }

      id = R.id.svga_gift_item;
      SVGAImageView svgaGiftItem = rootView.findViewById(id);
      if (svgaGiftItem == null) {
        break missingId;
      }

      id = R.id.titleDesc;
      TextView titleDesc = rootView.findViewById(id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RoundLinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.txt_newcomer_reward_gift_day;
      TextView txtNewcomerRewardGiftDay = rootView.findViewById(id);
      if (txtNewcomerRewardGiftDay == null) {
        break missingId;
      }

      id = R.id.viewDotBag;
      View viewDotBag = rootView.findViewById(id);
      if (viewDotBag == null) {
        break missingId;
      }

      id = R.id.weekStarSvg;
      SVGAImageView weekStarSvg = rootView.findViewById(id);
      if (weekStarSvg == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root cast throws ClassCastException
      // if the view passed to bind is not a RoundRelativeLayout.
      return new NsMbliveGiftItemBinding((RoundRelativeLayout) rootView, downloadIv,
          downloadProgress, flGiftItem, giftDesc, giftLl, giftName, giftNum, giftPrice, giftTag,
          giftThumb, imgNewcomerRewardGiftLock, ivGiftLock, ivType, namingUserIv, svgaGiftItem,
          titleDesc, titleLayout, tvDiscount, txtNewcomerRewardGiftDay, viewDotBag, weekStarSvg);
    }
    // getResourceName gives a package:id/entry string, for example one ending in id/gift_price
    // when that view is missing. An id unknown to the resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
