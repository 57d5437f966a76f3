/*
 * Holds typed references to the views of the activity_accounty_hide layout, so callers use fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new tree to bind, or passes an existing tree straight to bind. bind
 * looks up each id in a fixed order, stops at the first one that is absent, and throws with that
 * id's resource name. Only when every lookup succeeds does it call the private constructor, which
 * just stores each reference. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.recycler.NSBaseRecyclerView;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

/**
 * Implements ViewBinding, so code written for any binding can take this one and call getRoot.
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the same view objects for its whole life.
 */
public final class ActivityAccountyHideBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed only through getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageButton btHideLeft;

  @NonNull
  public final CheckBox cbFriendChat;

  /**
   * Declared as ImageView rather than CheckBox like its cb_ neighbours, so this field offers no
   * isChecked or setChecked.
   */
  @NonNull
  public final ImageView cbFunPlayGame;

  @NonNull
  public final CheckBox cbLiveEnterRoomAddres;

  @NonNull
  public final CheckBox cbNearLive;

  @NonNull
  public final CheckBox cbNotFollow;

  /**
   * Also an ImageView, like cbFunPlayGame, so it has no checked state either.
   */
  @NonNull
  public final ImageView cbSpendingLimit;

  /**
   * A RelativeLayout, while the other container fields are ConstraintLayouts. If the layout
   * changes this view's class, this field's type must change with it, or bind fails with
   * ClassCastException when it assigns the looked-up view.
   */
  @NonNull
  public final RelativeLayout containerBlack;

  @NonNull
  public final ConstraintLayout containerHide;

  @NonNull
  public final ConstraintLayout containerLabel;

  @NonNull
  public final ConstraintLayout containerSayHi;

  @NonNull
  public final TextView dscSet;

  @NonNull
  public final TextView dscTip;

  @NonNull
  public final TextView dscTitle;

  @NonNull
  public final ImageView giftResDownStateIv;

  @NonNull
  public final TextView giftResDownStateTitleTv;

  @NonNull
  public final TextView giftResDownStateTv;

  @NonNull
  public final ImageView giftResDownloadIv;

  @NonNull
  public final TextView giftResDownloadTitleTv;

  @NonNull
  public final TextView giftResDownloadTv;

  @NonNull
  public final TextView hideLiaoLiaoInfoTv;

  @NonNull
  public final ConstraintLayout hideLiaoLiaoLayout;

  @NonNull
  public final TextView hideLiaoLiaoTv;

  @NonNull
  public final ImageView isShowLiaoLiaoIv;

  @NonNull
  public final ImageView ivHideArrow;

  @NonNull
  public final ImageView ivLabelSwitch;

  @NonNull
  public final ImageView ivSayHiSwitch;

  @NonNull
  public final ConstraintLayout layoutEnterRoomAddress;

  @NonNull
  public final ConstraintLayout layoutFunGamePlay;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llNearLive;

  @NonNull
  public final LinearLayout llNotFollow;

  /**
   * A ConstraintLayout despite sharing the ll prefix with the LinearLayout fields around it. Code
   * that treats it as a LinearLayout will not compile against this field.
   */
  @NonNull
  public final ConstraintLayout llSpendingLimit;

  @NonNull
  public final LinearLayout llSpendingLimitDsc;

  @NonNull
  public final LinearLayout llUserHide;

  @NonNull
  public final TextView personalizedRecommendationsInfo;

  @NonNull
  public final ImageView personalizedRecommendationsIv;

  @NonNull
  public final ConstraintLayout personalizedRecommendationsLayout;

  @NonNull
  public final TextView personalizedRecommendationsTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * bind only locates this view. Any adapter or layout manager has to be set by whoever uses the
   * binding.
   */
  @NonNull
  public final NSBaseRecyclerView rvPermission;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it references, so changes made to single members can be overridden by the group
   * on the next layout pass.
   */
  @NonNull
  public final Group setDscGroup;

  @NonNull
  public final TextView setMoney;

  @NonNull
  public final ImageView spendingLimitQuestion;

  @NonNull
  public final ImageView spendingLimitToRight;

  /**
   * Looked up through com.therouter.R.id.title rather than the app's own R, so the layout's view
   * must carry that same id value.
   */
  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.tv_1_1.
   */
  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvBlacklist;

  @NonNull
  public final TextView tvGamePlay;

  @NonNull
  public final TextView tvHideInfo;

  @NonNull
  public final TextView tvHideStatus;

  @NonNull
  public final TextView tvHideTitle;

  @NonNull
  public final TextView tvLabelInfo;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvNearLive;

  @NonNull
  public final TextView tvSayHiInfo;

  @NonNull
  public final TextView tvSayHiTitle;

  @NonNull
  public final TextView tvSeePrivacyAgreement;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final TextView withdrawPrivacyAgreementInfo;

  @NonNull
  public final ImageView withdrawPrivacyAgreementIv;

  @NonNull
  public final ConstraintLayout withdrawPrivacyAgreementLayout;

  @NonNull
  public final TextView withdrawPrivacyAgreementTitle;

  /**
   * Only assigns; it does no null checks of its own and relies on bind having verified every
   * argument. Many parameters share a type, so a swap in the call from bind would still compile
   * but would wire the wrong view to a field. Keep the two lists in the same order.
   */
  private ActivityAccountyHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageButton btHideLeft, @NonNull CheckBox cbFriendChat,
      @NonNull ImageView cbFunPlayGame, @NonNull CheckBox cbLiveEnterRoomAddres,
      @NonNull CheckBox cbNearLive, @NonNull CheckBox cbNotFollow, @NonNull ImageView cbSpendingLimit,
      @NonNull RelativeLayout containerBlack, @NonNull ConstraintLayout containerHide,
      @NonNull ConstraintLayout containerLabel, @NonNull ConstraintLayout containerSayHi,
      @NonNull TextView dscSet, @NonNull TextView dscTip, @NonNull TextView dscTitle,
      @NonNull ImageView giftResDownStateIv, @NonNull TextView giftResDownStateTitleTv,
      @NonNull TextView giftResDownStateTv, @NonNull ImageView giftResDownloadIv,
      @NonNull TextView giftResDownloadTitleTv, @NonNull TextView giftResDownloadTv,
      @NonNull TextView hideLiaoLiaoInfoTv, @NonNull ConstraintLayout hideLiaoLiaoLayout,
      @NonNull TextView hideLiaoLiaoTv, @NonNull ImageView isShowLiaoLiaoIv,
      @NonNull ImageView ivHideArrow, @NonNull ImageView ivLabelSwitch,
      @NonNull ImageView ivSayHiSwitch, @NonNull ConstraintLayout layoutEnterRoomAddress,
      @NonNull ConstraintLayout layoutFunGamePlay, @NonNull LinearLayout llHide,
      @NonNull LinearLayout llNearLive, @NonNull LinearLayout llNotFollow,
      @NonNull ConstraintLayout llSpendingLimit, @NonNull LinearLayout llSpendingLimitDsc,
      @NonNull LinearLayout llUserHide, @NonNull TextView personalizedRecommendationsInfo,
      @NonNull ImageView personalizedRecommendationsIv,
      @NonNull ConstraintLayout personalizedRecommendationsLayout,
      @NonNull TextView personalizedRecommendationsTitle, @NonNull RelativeLayout rlTitle,
      @NonNull NSBaseRecyclerView rvPermission, @NonNull Group setDscGroup,
      @NonNull TextView setMoney, @NonNull ImageView spendingLimitQuestion,
      @NonNull ImageView spendingLimitToRight, @NonNull TextView title, @NonNull TextView tv11,
      @NonNull TextView tvBlacklist, @NonNull TextView tvGamePlay, @NonNull TextView tvHideInfo,
      @NonNull TextView tvHideStatus, @NonNull TextView tvHideTitle, @NonNull TextView tvLabelInfo,
      @NonNull TextView tvLabelTitle, @NonNull TextView tvNearLive, @NonNull TextView tvSayHiInfo,
      @NonNull TextView tvSayHiTitle, @NonNull TextView tvSeePrivacyAgreement,
      @NonNull TextView tvYinsi, @NonNull TextView withdrawPrivacyAgreementInfo,
      @NonNull ImageView withdrawPrivacyAgreementIv,
      @NonNull ConstraintLayout withdrawPrivacyAgreementLayout,
      @NonNull TextView withdrawPrivacyAgreementTitle) {
    // No assignment depends on another, so the order here only mirrors the parameter list.
    this.rootView = rootView;
    this.btHideLeft = btHideLeft;
    this.cbFriendChat = cbFriendChat;
    this.cbFunPlayGame = cbFunPlayGame;
    this.cbLiveEnterRoomAddres = cbLiveEnterRoomAddres;
    this.cbNearLive = cbNearLive;
    this.cbNotFollow = cbNotFollow;
    this.cbSpendingLimit = cbSpendingLimit;
    this.containerBlack = containerBlack;
    this.containerHide = containerHide;
    this.containerLabel = containerLabel;
    this.containerSayHi = containerSayHi;
    this.dscSet = dscSet;
    this.dscTip = dscTip;
    this.dscTitle = dscTitle;
    this.giftResDownStateIv = giftResDownStateIv;
    this.giftResDownStateTitleTv = giftResDownStateTitleTv;
    this.giftResDownStateTv = giftResDownStateTv;
    this.giftResDownloadIv = giftResDownloadIv;
    this.giftResDownloadTitleTv = giftResDownloadTitleTv;
    this.giftResDownloadTv = giftResDownloadTv;
    this.hideLiaoLiaoInfoTv = hideLiaoLiaoInfoTv;
    this.hideLiaoLiaoLayout = hideLiaoLiaoLayout;
    this.hideLiaoLiaoTv = hideLiaoLiaoTv;
    this.isShowLiaoLiaoIv = isShowLiaoLiaoIv;
    this.ivHideArrow = ivHideArrow;
    this.ivLabelSwitch = ivLabelSwitch;
    this.ivSayHiSwitch = ivSayHiSwitch;
    this.layoutEnterRoomAddress = layoutEnterRoomAddress;
    this.layoutFunGamePlay = layoutFunGamePlay;
    this.llHide = llHide;
    this.llNearLive = llNearLive;
    this.llNotFollow = llNotFollow;
    this.llSpendingLimit = llSpendingLimit;
    this.llSpendingLimitDsc = llSpendingLimitDsc;
    this.llUserHide = llUserHide;
    this.personalizedRecommendationsInfo = personalizedRecommendationsInfo;
    this.personalizedRecommendationsIv = personalizedRecommendationsIv;
    this.personalizedRecommendationsLayout = personalizedRecommendationsLayout;
    this.personalizedRecommendationsTitle = personalizedRecommendationsTitle;
    this.rlTitle = rlTitle;
    this.rvPermission = rvPermission;
    this.setDscGroup = setDscGroup;
    this.setMoney = setMoney;
    this.spendingLimitQuestion = spendingLimitQuestion;
    this.spendingLimitToRight = spendingLimitToRight;
    this.title = title;
    this.tv11 = tv11;
    this.tvBlacklist = tvBlacklist;
    this.tvGamePlay = tvGamePlay;
    this.tvHideInfo = tvHideInfo;
    this.tvHideStatus = tvHideStatus;
    this.tvHideTitle = tvHideTitle;
    this.tvLabelInfo = tvLabelInfo;
    this.tvLabelTitle = tvLabelTitle;
    this.tvNearLive = tvNearLive;
    this.tvSayHiInfo = tvSayHiInfo;
    this.tvSayHiTitle = tvSayHiTitle;
    this.tvSeePrivacyAgreement = tvSeePrivacyAgreement;
    this.tvYinsi = tvYinsi;
    this.withdrawPrivacyAgreementInfo = withdrawPrivacyAgreementInfo;
    this.withdrawPrivacyAgreementIv = withdrawPrivacyAgreementIv;
    this.withdrawPrivacyAgreementLayout = withdrawPrivacyAgreementLayout;
    this.withdrawPrivacyAgreementTitle = withdrawPrivacyAgreementTitle;
  }

  /**
   * Returns the same ConstraintLayout object that was handed to bind, which is the view to attach
   * to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no layout params from a parent and is attached nowhere. The
   * caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityAccountyHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root receives layout params generated by
   * parent. It then adds the root by hand when attachToParent is true. parent must be non-null
   * whenever attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ActivityAccountyHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root. With true, LayoutInflater would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_accounty_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the tree is
    // already inside parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id. The tree may come from inflate or from
   * anywhere else, but it must contain every id below and its root must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityAccountyHideBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found aborts with its resource name.
    int id;
    // Any failed lookup breaks straight to the error code after the block, skipping the
    // constructor. The only normal way out of the block is the return at its end.
    missingId: {
      // Worked case: bt_hide_left is found and cb_friend_chat is not. id has just been set to
      // R.id.cb_friend_chat, the break at its check fires, and the exception message ends with the
      // name getResourceName gives for that id.
      id = R.id.bt_hide_left;
      RippleImageButton btHideLeft = rootView.findViewById(id);
      // Catches only an absent view. A view that is present but of the wrong class never reaches
      // this check; it fails earlier, at the assignment, with ClassCastException.
      if (btHideLeft == null) {
        break missingId;
      }

      id = R.id.cb_friend_chat;
      CheckBox cbFriendChat = rootView.findViewById(id);
      if (cbFriendChat == null) {
        break missingId;
      }

      id = R.id.cb_fun_play_game;
      // The view under cb_fun_play_game must be an ImageView or a subclass. A CheckBox is not one,
      // so a CheckBox placed here would fail the assignment.
      ImageView cbFunPlayGame = rootView.findViewById(id);
      if (cbFunPlayGame == null) {
        break missingId;
      }

      id = R.id.cb_live_enter_room_addres;
      CheckBox cbLiveEnterRoomAddres = rootView.findViewById(id);
      if (cbLiveEnterRoomAddres == null) {
        break missingId;
      }

      id = R.id.cb_near_live;
      CheckBox cbNearLive = rootView.findViewById(id);
      if (cbNearLive == null) {
        break missingId;
      }

      id = R.id.cb_not_follow;
      CheckBox cbNotFollow = rootView.findViewById(id);
      if (cbNotFollow == null) {
        break missingId;
      }

      // cb_spending_limit is found as an ImageView, so the same class rule as for cb_fun_play_game
      // applies.
      id = R.id.cb_spending_limit;
      ImageView cbSpendingLimit = rootView.findViewById(id);
      if (cbSpendingLimit == null) {
        break missingId;
      }

      id = R.id.container_black;
      RelativeLayout containerBlack = rootView.findViewById(id);
      if (containerBlack == null) {
        break missingId;
      }

      id = R.id.container_hide;
      ConstraintLayout containerHide = rootView.findViewById(id);
      if (containerHide == null) {
        break missingId;
      }

      id = R.id.container_label;
      ConstraintLayout containerLabel = rootView.findViewById(id);
      if (containerLabel == null) {
        break missingId;
      }

      id = R.id.container_say_hi;
      ConstraintLayout containerSayHi = rootView.findViewById(id);
      if (containerSayHi == null) {
        break missingId;
      }

      id = R.id.dsc_set;
      TextView dscSet = rootView.findViewById(id);
      if (dscSet == null) {
        break missingId;
      }

      id = R.id.dsc_tip;
      TextView dscTip = rootView.findViewById(id);
      if (dscTip == null) {
        break missingId;
      }

      id = R.id.dsc_title;
      TextView dscTitle = rootView.findViewById(id);
      if (dscTitle == null) {
        break missingId;
      }

      id = R.id.giftResDownStateIv;
      ImageView giftResDownStateIv = rootView.findViewById(id);
      if (giftResDownStateIv == null) {
        break missingId;
      }

      id = R.id.giftResDownStateTitleTv;
      TextView giftResDownStateTitleTv = rootView.findViewById(id);
      if (giftResDownStateTitleTv == null) {
        break missingId;
      }

      id = R.id.giftResDownStateTv;
      TextView giftResDownStateTv = rootView.findViewById(id);
      if (giftResDownStateTv == null) {
        break missingId;
      }

      id = R.id.giftResDownloadIv;
      ImageView giftResDownloadIv = rootView.findViewById(id);
      if (giftResDownloadIv == null) {
        break missingId;
      }

      id = R.id.giftResDownloadTitleTv;
      TextView giftResDownloadTitleTv = rootView.findViewById(id);
      if (giftResDownloadTitleTv == null) {
        break missingId;
      }

      id = R.id.giftResDownloadTv;
      TextView giftResDownloadTv = rootView.findViewById(id);
      if (giftResDownloadTv == null) {
        break missingId;
      }

      id = R.id.hideLiaoLiaoInfoTv;
      TextView hideLiaoLiaoInfoTv = rootView.findViewById(id);
      if (hideLiaoLiaoInfoTv == null) {
        break missingId;
      }

      // Each lookup uses the id exactly as it is declared in R, whatever its spelling. Renaming
      // this id in the layout means renaming it here too.
      id = R.id.hide_liao_liao_layout;
      ConstraintLayout hideLiaoLiaoLayout = rootView.findViewById(id);
      if (hideLiaoLiaoLayout == null) {
        break missingId;
      }

      id = R.id.hideLiaoLiaoTv;
      TextView hideLiaoLiaoTv = rootView.findViewById(id);
      if (hideLiaoLiaoTv == null) {
        break missingId;
      }

      id = R.id.is_show_liao_liao_iv;
      ImageView isShowLiaoLiaoIv = rootView.findViewById(id);
      if (isShowLiaoLiaoIv == null) {
        break missingId;
      }

      id = R.id.ivHideArrow;
      ImageView ivHideArrow = rootView.findViewById(id);
      if (ivHideArrow == null) {
        break missingId;
      }

      id = R.id.iv_label_switch;
      ImageView ivLabelSwitch = rootView.findViewById(id);
      if (ivLabelSwitch == null) {
        break missingId;
      }

      id = R.id.iv_say_hi_switch;
      ImageView ivSayHiSwitch = rootView.findViewById(id);
      if (ivSayHiSwitch == null) {
        break missingId;
      }

      id = R.id.layout_enter_room_address;
      ConstraintLayout layoutEnterRoomAddress = rootView.findViewById(id);
      if (layoutEnterRoomAddress == null) {
        break missingId;
      }

      id = R.id.layout_fun_game_play;
      ConstraintLayout layoutFunGamePlay = rootView.findViewById(id);
      if (layoutFunGamePlay == null) {
        break missingId;
      }

      id = R.id.ll_hide;
      LinearLayout llHide = rootView.findViewById(id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.ll_near_live;
      LinearLayout llNearLive = rootView.findViewById(id);
      if (llNearLive == null) {
        break missingId;
      }

      id = R.id.ll_not_follow;
      LinearLayout llNotFollow = rootView.findViewById(id);
      if (llNotFollow == null) {
        break missingId;
      }

      // ll_spending_limit is checked against ConstraintLayout, unlike the LinearLayout lookups
      // around it.
      id = R.id.ll_spending_limit;
      ConstraintLayout llSpendingLimit = rootView.findViewById(id);
      if (llSpendingLimit == null) {
        break missingId;
      }

      id = R.id.ll_spending_limit_dsc;
      LinearLayout llSpendingLimitDsc = rootView.findViewById(id);
      if (llSpendingLimitDsc == null) {
        break missingId;
      }

      id = R.id.ll_user_hide;
      LinearLayout llUserHide = rootView.findViewById(id);
      if (llUserHide == null) {
        break missingId;
      }

      id = R.id.personalized_recommendations_info;
      TextView personalizedRecommendationsInfo = rootView.findViewById(id);
      if (personalizedRecommendationsInfo == null) {
        break missingId;
      }

      id = R.id.personalized_recommendations_iv;
      ImageView personalizedRecommendationsIv = rootView.findViewById(id);
      if (personalizedRecommendationsIv == null) {
        break missingId;
      }

      id = R.id.personalized_recommendations_layout;
      ConstraintLayout personalizedRecommendationsLayout = rootView.findViewById(id);
      if (personalizedRecommendationsLayout == null) {
        break missingId;
      }

      id = R.id.personalized_recommendations_title;
      TextView personalizedRecommendationsTitle = rootView.findViewById(id);
      if (personalizedRecommendationsTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_permission;
      NSBaseRecyclerView rvPermission = rootView.findViewById(id);
      if (rvPermission == null) {
        break missingId;
      }

      // A Group is found like any other view because it is itself a View placed in the tree, even
      // though it takes no space of its own.
      id = R.id.set_dsc_group;
      Group setDscGroup = rootView.findViewById(id);
      if (setDscGroup == null) {
        break missingId;
      }

      id = R.id.set_money;
      TextView setMoney = rootView.findViewById(id);
      if (setMoney == null) {
        break missingId;
      }

      id = R.id.spending_limit_question;
      ImageView spendingLimitQuestion = rootView.findViewById(id);
      if (spendingLimitQuestion == null) {
        break missingId;
      }

      id = R.id.spending_limit_to_right;
      ImageView spendingLimitToRight = rootView.findViewById(id);
      if (spendingLimitToRight == null) {
        break missingId;
      }

      // The only lookup whose id comes from a library's R class; every other lookup uses the app's
      // R.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_1_1;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_blacklist;
      TextView tvBlacklist = rootView.findViewById(id);
      if (tvBlacklist == null) {
        break missingId;
      }

      id = R.id.tv_game_play;
      TextView tvGamePlay = rootView.findViewById(id);
      if (tvGamePlay == null) {
        break missingId;
      }

      id = R.id.tvHideInfo;
      TextView tvHideInfo = rootView.findViewById(id);
      if (tvHideInfo == null) {
        break missingId;
      }

      id = R.id.tvHideStatus;
      TextView tvHideStatus = rootView.findViewById(id);
      if (tvHideStatus == null) {
        break missingId;
      }

      id = R.id.tvHideTitle;
      TextView tvHideTitle = rootView.findViewById(id);
      if (tvHideTitle == null) {
        break missingId;
      }

      id = R.id.tvLabelInfo;
      TextView tvLabelInfo = rootView.findViewById(id);
      if (tvLabelInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      TextView tvLabelTitle = rootView.findViewById(id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_near_live;
      TextView tvNearLive = rootView.findViewById(id);
      if (tvNearLive == null) {
        break missingId;
      }

      id = R.id.tvSayHiInfo;
      TextView tvSayHiInfo = rootView.findViewById(id);
      if (tvSayHiInfo == null) {
        break missingId;
      }

      id = R.id.tvSayHiTitle;
      TextView tvSayHiTitle = rootView.findViewById(id);
      if (tvSayHiTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_privacy_agreement;
      TextView tvSeePrivacyAgreement = rootView.findViewById(id);
      if (tvSeePrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView tvYinsi = rootView.findViewById(id);
      if (tvYinsi == null) {
        break missingId;
      }

      id = R.id.withdraw_privacy_agreement_info;
      TextView withdrawPrivacyAgreementInfo = rootView.findViewById(id);
      if (withdrawPrivacyAgreementInfo == null) {
        break missingId;
      }

      id = R.id.withdraw_privacy_agreement_iv;
      ImageView withdrawPrivacyAgreementIv = rootView.findViewById(id);
      if (withdrawPrivacyAgreementIv == null) {
        break missingId;
      }

      id = R.id.withdraw_privacy_agreement_layout;
      ConstraintLayout withdrawPrivacyAgreementLayout = rootView.findViewById(id);
      if (withdrawPrivacyAgreementLayout == null) {
        break missingId;
      }

      // The last lookup. Once it passes, every argument to the constructor is known to be
      // non-null.
      id = R.id.withdraw_privacy_agreement_title;
      TextView withdrawPrivacyAgreementTitle = rootView.findViewById(id);
      if (withdrawPrivacyAgreementTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Casting rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout, even after every view
      // has been found.
      return new ActivityAccountyHideBinding((ConstraintLayout) rootView, btHideLeft, cbFriendChat,
          cbFunPlayGame, cbLiveEnterRoomAddres, cbNearLive, cbNotFollow, cbSpendingLimit,
          containerBlack, containerHide, containerLabel, containerSayHi, dscSet, dscTip, dscTitle,
          giftResDownStateIv, giftResDownStateTitleTv, giftResDownStateTv, giftResDownloadIv,
          giftResDownloadTitleTv, giftResDownloadTv, hideLiaoLiaoInfoTv, hideLiaoLiaoLayout,
          hideLiaoLiaoTv, isShowLiaoLiaoIv, ivHideArrow, ivLabelSwitch, ivSayHiSwitch,
          layoutEnterRoomAddress, layoutFunGamePlay, llHide, llNearLive, llNotFollow,
          llSpendingLimit, llSpendingLimitDsc, llUserHide, personalizedRecommendationsInfo,
          personalizedRecommendationsIv, personalizedRecommendationsLayout,
          personalizedRecommendationsTitle, rlTitle, rvPermission, setDscGroup, setMoney,
          spendingLimitQuestion, spendingLimitToRight, title, tv11, tvBlacklist, tvGamePlay,
          tvHideInfo, tvHideStatus, tvHideTitle, tvLabelInfo, tvLabelTitle, tvNearLive, tvSayHiInfo,
          tvSayHiTitle, tvSeePrivacyAgreement, tvYinsi, withdrawPrivacyAgreementInfo,
          withdrawPrivacyAgreementIv, withdrawPrivacyAgreementLayout, withdrawPrivacyAgreementTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with an absent view,
    // so the @NonNull promise of bind holds on every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
