/*
 * Binds the item_liveroom_user layout to twenty-six typed view references plus the root, so
 * callers can reach each view without further lookups. Both inflate overloads create the view tree
 * and pass it to bind. bind casts the root, then resolves twenty-five child ids in a fixed order.
 * The first id that does not resolve ends the sequence with an exception naming that resource. A
 * binding is built only when every reference is non-null, and all fields are final afterwards.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemLiveroomUserBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Not looked up: bind stores the root itself here, so clUserContainer and getRoot() return the
   * same object.
   */
  @NonNull
  public final RoundConstraintLayout clUserContainer;

  @NonNull
  public final ImageView contributionStatus;

  @NonNull
  public final RoundTextView giftBg;

  @NonNull
  public final RoundTextView giftCountTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivEndImg;

  /**
   * SVGAImageView comes from the svgaplayer library. bind only locates this view and loads or
   * plays nothing in it.
   */
  @NonNull
  public final SVGAImageView ivLoveHotNick;

  @NonNull
  public final ImageView ivTempBage;

  @NonNull
  public final ImageView ivWaitPay;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final ImageView nobleUserBg;

  @NonNull
  public final RoundConstraintLayout sendGiftInfo;

  @NonNull
  public final ConstraintLayout sendGiftName;

  @NonNull
  public final TextView sendGiftTime;

  @NonNull
  public final TextView sendTv;

  /**
   * TrueLoveFansBadgeLayout is a view class from this project. The binding only holds the
   * reference and leaves its content to the caller.
   */
  @NonNull
  public final TrueLoveFansBadgeLayout trueLoveFansBadgeRank;

  @NonNull
  public final TextView tvBadgeContainer;

  @NonNull
  public final TextView tvBeautifulNumber;

  @NonNull
  public final TextView tvContributionCount;

  @NonNull
  public final TextView tvDstnickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRankCount;

  @NonNull
  public final TextView tvReallove;

  @NonNull
  public final TextView txtContribution;

  /**
   * Declared as a plain View, so any view class carrying view_head_placehold is accepted. Only its
   * presence is checked.
   */
  @NonNull
  public final View viewHeadPlacehold;

  private ItemLiveroomUserBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clUserContainer, @NonNull ImageView contributionStatus,
      @NonNull RoundTextView giftBg, @NonNull RoundTextView giftCountTv,
      @NonNull ImageView giftIv, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivEndImg, @NonNull SVGAImageView ivLoveHotNick,
      @NonNull ImageView ivTempBage, @NonNull ImageView ivWaitPay, @NonNull ImageView nobleImg,
      @NonNull ImageView nobleUserBg, @NonNull RoundConstraintLayout sendGiftInfo,
      @NonNull ConstraintLayout sendGiftName, @NonNull TextView sendGiftTime,
      @NonNull TextView sendTv, @NonNull TrueLoveFansBadgeLayout trueLoveFansBadgeRank,
      @NonNull TextView tvBadgeContainer, @NonNull TextView tvBeautifulNumber,
      @NonNull TextView tvContributionCount, @NonNull TextView tvDstnickname,
      @NonNull TextView tvNickname, @NonNull TextView tvRankCount, @NonNull TextView tvReallove,
      @NonNull TextView txtContribution, @NonNull View viewHeadPlacehold) {
    this.rootView = rootView;
    this.clUserContainer = clUserContainer;
    this.contributionStatus = contributionStatus;
    this.giftBg = giftBg;
    this.giftCountTv = giftCountTv;
    this.giftIv = giftIv;
    this.ivAvatar = ivAvatar;
    this.ivEndImg = ivEndImg;
    this.ivLoveHotNick = ivLoveHotNick;
    this.ivTempBage = ivTempBage;
    this.ivWaitPay = ivWaitPay;
    this.nobleImg = nobleImg;
    this.nobleUserBg = nobleUserBg;
    this.sendGiftInfo = sendGiftInfo;
    this.sendGiftName = sendGiftName;
    this.sendGiftTime = sendGiftTime;
    this.sendTv = sendTv;
    this.trueLoveFansBadgeRank = trueLoveFansBadgeRank;
    this.tvBadgeContainer = tvBadgeContainer;
    this.tvBeautifulNumber = tvBeautifulNumber;
    this.tvContributionCount = tvContributionCount;
    this.tvDstnickname = tvDstnickname;
    this.tvNickname = tvNickname;
    this.tvRankCount = tvRankCount;
    this.tvReallove = tvReallove;
    this.txtContribution = txtContribution;
    this.viewHeadPlacehold = viewHeadPlacehold;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveroomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must add getRoot() to a container, and
    // ViewGroup.addView then generates default layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveroomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it only borrows parent to build layout params.
    // Attaching happens below and only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_liveroom_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemLiveroomUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below names the view that was not found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      RoundConstraintLayout clUserContainer = (RoundConstraintLayout) rootView;

      // Lookups run in the alphabetical order of the field names, and that order decides which id
      // is reported when several are absent. For example, with giftIv and tvNickname both missing,
      // giftIv is checked first and is the one named.
      id = R.id.contributionStatus;
      ImageView contributionStatus = rootView.findViewById(id);
      if (contributionStatus == null) {
        break missingId;
      }

      id = R.id.giftBg;
      RoundTextView giftBg = rootView.findViewById(id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.giftCountTv;
      RoundTextView giftCountTv = rootView.findViewById(id);
      if (giftCountTv == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_end_img;
      ImageView ivEndImg = rootView.findViewById(id);
      if (ivEndImg == null) {
        break missingId;
      }

      id = R.id.iv_love_hot_nick;
      // findViewById is generic, so each result is cast to its declared type on assignment. If the
      // id sits on a view of another class, this throws ClassCastException here instead of the
      // missing-view exception.
      SVGAImageView ivLoveHotNick = rootView.findViewById(id);
      if (ivLoveHotNick == null) {
        break missingId;
      }

      id = R.id.iv_temp_bage;
      ImageView ivTempBage = rootView.findViewById(id);
      if (ivTempBage == null) {
        break missingId;
      }

      id = R.id.iv_wait_pay;
      ImageView ivWaitPay = rootView.findViewById(id);
      if (ivWaitPay == null) {
        break missingId;
      }

      id = R.id.nobleImg;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.nobleUserBg;
      ImageView nobleUserBg = rootView.findViewById(id);
      if (nobleUserBg == null) {
        break missingId;
      }

      id = R.id.sendGiftInfo;
      // findViewById searches rootView and all its descendants, not only direct children, so a
      // view nested inside another container is still found.
      RoundConstraintLayout sendGiftInfo = rootView.findViewById(id);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.sendGiftName;
      ConstraintLayout sendGiftName = rootView.findViewById(id);
      if (sendGiftName == null) {
        break missingId;
      }

      id = R.id.sendGiftTime;
      TextView sendGiftTime = rootView.findViewById(id);
      if (sendGiftTime == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.trueLoveFansBadgeRank;
      TrueLoveFansBadgeLayout trueLoveFansBadgeRank = rootView.findViewById(id);
      if (trueLoveFansBadgeRank == null) {
        break missingId;
      }

      id = R.id.tvBadgeContainer;
      TextView tvBadgeContainer = rootView.findViewById(id);
      if (tvBadgeContainer == null) {
        break missingId;
      }

      id = R.id.tvBeautifulNumber;
      TextView tvBeautifulNumber = rootView.findViewById(id);
      if (tvBeautifulNumber == null) {
        break missingId;
      }

      id = R.id.tvContributionCount;
      TextView tvContributionCount = rootView.findViewById(id);
      if (tvContributionCount == null) {
        break missingId;
      }

      id = R.id.tvDstnickname;
      TextView tvDstnickname = rootView.findViewById(id);
      if (tvDstnickname == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRankCount;
      TextView tvRankCount = rootView.findViewById(id);
      if (tvRankCount == null) {
        break missingId;
      }

      id = R.id.tvReallove;
      TextView tvReallove = rootView.findViewById(id);
      if (tvReallove == null) {
        break missingId;
      }

      id = R.id.txtContribution;
      TextView txtContribution = rootView.findViewById(id);
      if (txtContribution == null) {
        break missingId;
      }

      id = R.id.view_head_placehold;
      View viewHeadPlacehold = rootView.findViewById(id);
      if (viewHeadPlacehold == null) {
        break missingId;
      }

      // All twenty-five lookups succeeded. rootView and clUserContainer are passed as two
      // arguments but are the same cast object.
      return new ItemLiveroomUserBinding((RoundConstraintLayout) rootView, clUserContainer,
          contributionStatus, giftBg, giftCountTv, giftIv, ivAvatar, ivEndImg, ivLoveHotNick,
          ivTempBage, ivWaitPay, nobleImg, nobleUserBg, sendGiftInfo, sendGiftName, sendGiftTime,
          sendTv, trueLoveFansBadgeRank, tvBadgeContainer, tvBeautifulNumber, tvContributionCount,
          tvDstnickname, tvNickname, tvRankCount, tvReallove, txtContribution, viewHeadPlacehold);
    }
    // Reachable only through a break. id still holds the value set just before the failed lookup,
    // so the message names that one view, and no lookup after it ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
