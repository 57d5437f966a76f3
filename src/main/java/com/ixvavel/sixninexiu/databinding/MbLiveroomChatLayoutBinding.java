/*
 * Holds typed references to the views of the layout R.layout.mb_liveroom_chat_layout, whose root
 * must be a RelativeLayout. Callers get an instance from inflate, which inflates that layout and
 * hands the root to bind, or from bind directly on a hierarchy they already have. bind looks up
 * each required ID in a fixed order, casts each result to its field type and passes all of them to
 * the private constructor. The five sub-layouts held as their own binding classes are validated by
 * those classes' own bind methods. If any required ID is absent, bind throws instead of returning,
 * so an instance never holds a null reference and every field is final.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.party.CelebrationPartyProgressView;
import com.ixvavel.sixninexiu.common.party.PartyTrailerView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.WordDistributionView;
import com.ixvavel.sixninexiu.view.AnimalPkSvgRootView;
import com.ixvavel.sixninexiu.view.AnimalPkView;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.FrameImageView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomAffectionView;
import com.ixvavel.sixninexiu.view.LiveRoomChatGuideView;
import com.ixvavel.sixninexiu.view.LiveRoomFirstRechargeView;
import com.ixvavel.sixninexiu.view.MBLiveAttentionView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.NewTaskCenterLivingView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.TaskCenterLivingView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding so code that expects the generic interface can reach the layout root
 * through getRoot. Apart from the view references it keeps no state, and no method here changes a
 * field after construction.
 */
public final class MbLiveroomChatLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. It is private and reached only through
   * getRoot, while every child reference below is a public final field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first of three FrameImageView fields, each bound under its own ID. A view of another class
   * under R.id.alpha_video_view makes bind fail with a ClassCastException rather than the
   * missing-ID message.
   */
  @NonNull
  public final FrameImageView alphaVideoView;

  @NonNull
  public final AnimalPkView animPk;

  @NonNull
  public final MBLiveAttentionView attentionView;

  @NonNull
  public final BounceBombView bounceBombView;

  @NonNull
  public final MVPager2 bvBanner;

  @NonNull
  public final CelebrationPartyProgressView celeProgress;

  @NonNull
  public final ConstraintLayout consSuccessNum;

  @NonNull
  public final FrameImageView fivDown;

  @NonNull
  public final FrameImageView fivUp;

  @NonNull
  public final FrameLayout footerLayoutTemp;

  @NonNull
  public final MBLiveRoomFooterView footerView;

  @NonNull
  public final AnimalPkSvgRootView frameAnimalPkLayout;

  @NonNull
  public final NewHeadLineView gameLayoutHeadline;

  @NonNull
  public final GiftDistributionParentView giftDistriParent;

  /**
   * A ViewStub reference. ViewStub.inflate removes the stub from its parent and puts the inflated
   * content in its place, but this field still points at the stub object. The inflated content
   * must be taken from the return value of inflate or looked up again.
   */
  @NonNull
  public final ViewStub giftOpenBoxVs;

  @NonNull
  public final LinearLayout hotWordLayout;

  @NonNull
  public final HotWordRoomView hotwordView;

  @NonNull
  public final ImageView ivAnchorBadge;

  @NonNull
  public final ImageView ivImmortalWater;

  @NonNull
  public final ImageView ivMbLiveroomScreenmod;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSuccessBg;

  @NonNull
  public final NewHeadLineView layoutHeadline;

  @NonNull
  public final ImageView leftRankImg;

  @NonNull
  public final SVGAImageView liveActivitySvga;

  @NonNull
  public final LiveRoomAffectionView liveRoomAffectionView;

  @NonNull
  public final LiveRoomChatGuideView liveRoomChatGuideView;

  @NonNull
  public final LiveRoomFirstRechargeView liveRoomFirstRechargeView;

  @NonNull
  public final ConstraintLayout liveRoomGamesLayout;

  @NonNull
  public final SVGAImageView liveStreamingAreaSvg;

  /**
   * Not a view but the binding of a sub-layout. It is built by passing the view found under
   * R.id.ll_broacast to MbliveBroadcastLayoutBinding.bind, so its views are reached through this
   * object, for example binding.llBroacast.someField.
   */
  @NonNull
  public final MbliveBroadcastLayoutBinding llBroacast;

  /**
   * Binding of the sub-layout whose root carries R.id.ll_enter_anim_layout, built by
   * MbliveEnterroomLayoutBinding.bind inside this class's bind.
   */
  @NonNull
  public final MbliveEnterroomLayoutBinding llEnterAnimLayout;

  /**
   * Binding of the sub-layout under R.id.ll_mblive_head. Its bind runs in the middle of this
   * class's lookups, so a missing ID inside it aborts everything that follows.
   */
  @NonNull
  public final MbLayoutLiveroomHeadNewBinding llMbliveHead;

  @NonNull
  public final LinearLayout llPkContainer;

  @NonNull
  public final MRecyclerView lvChatList;

  @NonNull
  public final LinearLayout lyRightBottom;

  /**
   * Binding of the sub-layout under R.id.mblive_enterroom_localtycoon. Its type
   * MbliveEnterLayoutBinding differs from the one used for llEnterAnimLayout, even though both
   * names refer to entering.
   */
  @NonNull
  public final MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon;

  /**
   * Another ViewStub. It is the stub itself, not the layout it will produce, so it is only useful
   * for calling inflate or changing the stub's layout before inflation.
   */
  @NonNull
  public final ViewStub mbliveVideoGiftEnterRoomAnim;

  @NonNull
  public final ImageView micStatusIv;

  @NonNull
  public final NewTaskCenterLivingView newTaskCenterLivingView;

  @NonNull
  public final TextView newUserInteractionGiftInBag;

  @NonNull
  public final NewUserInteractionChatView newUserInteractionView;

  @NonNull
  public final NobilityAnimView nobilityAnim;

  @NonNull
  public final ImageView nobleUpgradeClose;

  @NonNull
  public final SVGAImageView nobleUpgradeSvga;

  @NonNull
  public final ViewStub nsAssociatedRoot;

  @NonNull
  public final FrameLayout nsGroupgiftview;

  @NonNull
  public final RelativeLayout nsLiveVideo;

  @NonNull
  public final ViewStub nsRoot;

  @NonNull
  public final PartyTrailerView partyTrailer;

  @NonNull
  public final ImageView pkAttentionIv;

  @NonNull
  public final RelativeLayout pkChatModeRootView;

  @NonNull
  public final RoundTextView pkHomeNameTv;

  @NonNull
  public final RoundConstraintLayout pkNickLayout;

  @NonNull
  public final TextView pkNickNameTv;

  @NonNull
  public final ImageView pkUserIv;

  @NonNull
  public final RelativeLayout rankBottomLayout;

  @NonNull
  public final RelativeLayout rankLayout;

  @NonNull
  public final ImageView rightRankImg;

  @NonNull
  public final RelativeLayout rlActivityContainer;

  /**
   * The first of three separate XCDanmuView instances, each under its own ID. The field names, not
   * the type, tell them apart, so swapping IDs in the layout would silently swap which field
   * drives which view.
   */
  @NonNull
  public final XCDanmuView rlLiveroomDanmu;

  @NonNull
  public final XCDanmuView rlLiveroomDanmu2;

  @NonNull
  public final RelativeLayout rlPkView;

  @NonNull
  public final XCDanmuView rlTenYearDanmu;

  @NonNull
  public final FrameLayout rlVoiceRoot;

  @NonNull
  public final RelativeLayout rszlRoot;

  @NonNull
  public final Summer2025PKProgressBar summerPkProgress;

  @NonNull
  public final SVGAImageView svgEnterRoom;

  @NonNull
  public final SVGAImageView svgGiftFlyScreen;

  @NonNull
  public final SVGAImageView svgHotWord;

  @NonNull
  public final TaskCenterLivingView taskCenterLivingView;

  @NonNull
  public final TextView tvSuccessNum;

  /**
   * Binding of the sub-layout under R.id.userUpgradeLayout, created by
   * LayoutUserBreakThroughBinding.bind. It is the last of the five nested bindings.
   */
  @NonNull
  public final LayoutUserBreakThroughBinding userUpgradeLayout;

  @NonNull
  public final VideoGiftView videoGiftArView;

  @NonNull
  public final AstrologyView viewAstrology;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view_placeholder. Only the base
   * View API is available through this field.
   */
  @NonNull
  public final View viewPlaceholder;

  /**
   * Also a plain View. The cast-free lookup in bind means the layout may use any element for
   * R.id.view_status_bar_height.
   */
  @NonNull
  public final View viewStatusBarHeight;

  /**
   * A ViewStub like the others. It stays usable for inflate only until the first inflate call,
   * after which the stub has no parent.
   */
  @NonNull
  public final ViewStub viewstubGiftDanmu;

  @NonNull
  public final ViewStub viewsubDanmuku;

  @NonNull
  public final PkStartSvgManagerView voiceGameSvgManagerTopView;

  @NonNull
  public final ViewStub vsContentFloat;

  @NonNull
  public final ViewStub vsLockLayout;

  /**
   * Typed as FrameLayout, not ViewStub, despite sharing its name prefix with the stub fields. It
   * is part of the hierarchy as soon as the layout is inflated.
   */
  @NonNull
  public final FrameLayout vsPkRank;

  /**
   * A plain View found without a cast. Any view class under R.id.vv_float_click is accepted.
   */
  @NonNull
  public final View vvFloatClick;

  /**
   * The last reference bind looks up, so an instance can only exist once R.id.word_distribution
   * lookups and all earlier ones have succeeded.
   */
  @NonNull
  public final WordDistributionView wordDistributionView;

  /**
   * Private, so bind is the only way to build an instance and the non-null guarantee on every
   * parameter rests on bind's checks. Many parameters share a type, such as several ImageView,
   * SVGAImageView and ViewStub ones. If the argument order in bind's call is swapped, the code
   * still compiles but binds the wrong views, so parameters, fields and that call must stay in the
   * same order.
   */
  private MbLiveroomChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameImageView alphaVideoView, @NonNull AnimalPkView animPk,
      @NonNull MBLiveAttentionView attentionView, @NonNull BounceBombView bounceBombView,
      @NonNull MVPager2 bvBanner, @NonNull CelebrationPartyProgressView celeProgress,
      @NonNull ConstraintLayout consSuccessNum, @NonNull FrameImageView fivDown,
      @NonNull FrameImageView fivUp, @NonNull FrameLayout footerLayoutTemp,
      @NonNull MBLiveRoomFooterView footerView, @NonNull AnimalPkSvgRootView frameAnimalPkLayout,
      @NonNull NewHeadLineView gameLayoutHeadline, @NonNull GiftDistributionParentView giftDistriParent,
      @NonNull ViewStub giftOpenBoxVs, @NonNull LinearLayout hotWordLayout,
      @NonNull HotWordRoomView hotwordView, @NonNull ImageView ivAnchorBadge,
      @NonNull ImageView ivImmortalWater, @NonNull ImageView ivMbLiveroomScreenmod,
      @NonNull ImageView ivRank, @NonNull ImageView ivSuccessBg,
      @NonNull NewHeadLineView layoutHeadline, @NonNull ImageView leftRankImg,
      @NonNull SVGAImageView liveActivitySvga, @NonNull LiveRoomAffectionView liveRoomAffectionView,
      @NonNull LiveRoomChatGuideView liveRoomChatGuideView,
      @NonNull LiveRoomFirstRechargeView liveRoomFirstRechargeView,
      @NonNull ConstraintLayout liveRoomGamesLayout, @NonNull SVGAImageView liveStreamingAreaSvg,
      @NonNull MbliveBroadcastLayoutBinding llBroacast,
      @NonNull MbliveEnterroomLayoutBinding llEnterAnimLayout,
      @NonNull MbLayoutLiveroomHeadNewBinding llMbliveHead, @NonNull LinearLayout llPkContainer,
      @NonNull MRecyclerView lvChatList, @NonNull LinearLayout lyRightBottom,
      @NonNull MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon,
      @NonNull ViewStub mbliveVideoGiftEnterRoomAnim, @NonNull ImageView micStatusIv,
      @NonNull NewTaskCenterLivingView newTaskCenterLivingView,
      @NonNull TextView newUserInteractionGiftInBag,
      @NonNull NewUserInteractionChatView newUserInteractionView,
      @NonNull NobilityAnimView nobilityAnim, @NonNull ImageView nobleUpgradeClose,
      @NonNull SVGAImageView nobleUpgradeSvga, @NonNull ViewStub nsAssociatedRoot,
      @NonNull FrameLayout nsGroupgiftview, @NonNull RelativeLayout nsLiveVideo,
      @NonNull ViewStub nsRoot, @NonNull PartyTrailerView partyTrailer,
      @NonNull ImageView pkAttentionIv, @NonNull RelativeLayout pkChatModeRootView,
      @NonNull RoundTextView pkHomeNameTv, @NonNull RoundConstraintLayout pkNickLayout,
      @NonNull TextView pkNickNameTv, @NonNull ImageView pkUserIv,
      @NonNull RelativeLayout rankBottomLayout, @NonNull RelativeLayout rankLayout,
      @NonNull ImageView rightRankImg, @NonNull RelativeLayout rlActivityContainer,
      @NonNull XCDanmuView rlLiveroomDanmu, @NonNull XCDanmuView rlLiveroomDanmu2,
      @NonNull RelativeLayout rlPkView, @NonNull XCDanmuView rlTenYearDanmu,
      @NonNull FrameLayout rlVoiceRoot, @NonNull RelativeLayout rszlRoot,
      @NonNull Summer2025PKProgressBar summerPkProgress, @NonNull SVGAImageView svgEnterRoom,
      @NonNull SVGAImageView svgGiftFlyScreen, @NonNull SVGAImageView svgHotWord,
      @NonNull TaskCenterLivingView taskCenterLivingView, @NonNull TextView tvSuccessNum,
      @NonNull LayoutUserBreakThroughBinding userUpgradeLayout,
      @NonNull VideoGiftView videoGiftArView, @NonNull AstrologyView viewAstrology,
      @NonNull View viewPlaceholder, @NonNull View viewStatusBarHeight,
      @NonNull ViewStub viewstubGiftDanmu, @NonNull ViewStub viewsubDanmuku,
      @NonNull PkStartSvgManagerView voiceGameSvgManagerTopView, @NonNull ViewStub vsContentFloat,
      @NonNull ViewStub vsLockLayout, @NonNull FrameLayout vsPkRank, @NonNull View vvFloatClick,
      @NonNull WordDistributionView wordDistributionView) {
    // Plain field assignments with no copying or validation. Non-null is guaranteed by bind, not
    // checked here.
    this.rootView = rootView;
    this.alphaVideoView = alphaVideoView;
    this.animPk = animPk;
    this.attentionView = attentionView;
    this.bounceBombView = bounceBombView;
    this.bvBanner = bvBanner;
    this.celeProgress = celeProgress;
    this.consSuccessNum = consSuccessNum;
    this.fivDown = fivDown;
    this.fivUp = fivUp;
    this.footerLayoutTemp = footerLayoutTemp;
    this.footerView = footerView;
    this.frameAnimalPkLayout = frameAnimalPkLayout;
    this.gameLayoutHeadline = gameLayoutHeadline;
    this.giftDistriParent = giftDistriParent;
    this.giftOpenBoxVs = giftOpenBoxVs;
    this.hotWordLayout = hotWordLayout;
    this.hotwordView = hotwordView;
    this.ivAnchorBadge = ivAnchorBadge;
    this.ivImmortalWater = ivImmortalWater;
    this.ivMbLiveroomScreenmod = ivMbLiveroomScreenmod;
    this.ivRank = ivRank;
    this.ivSuccessBg = ivSuccessBg;
    this.layoutHeadline = layoutHeadline;
    this.leftRankImg = leftRankImg;
    this.liveActivitySvga = liveActivitySvga;
    this.liveRoomAffectionView = liveRoomAffectionView;
    this.liveRoomChatGuideView = liveRoomChatGuideView;
    this.liveRoomFirstRechargeView = liveRoomFirstRechargeView;
    this.liveRoomGamesLayout = liveRoomGamesLayout;
    this.liveStreamingAreaSvg = liveStreamingAreaSvg;
    // The nested binding objects are stored, not the root views they were built from.
    this.llBroacast = llBroacast;
    this.llEnterAnimLayout = llEnterAnimLayout;
    this.llMbliveHead = llMbliveHead;
    this.llPkContainer = llPkContainer;
    this.lvChatList = lvChatList;
    this.lyRightBottom = lyRightBottom;
    this.mbliveEnterroomLocaltycoon = mbliveEnterroomLocaltycoon;
    this.mbliveVideoGiftEnterRoomAnim = mbliveVideoGiftEnterRoomAnim;
    this.micStatusIv = micStatusIv;
    this.newTaskCenterLivingView = newTaskCenterLivingView;
    this.newUserInteractionGiftInBag = newUserInteractionGiftInBag;
    this.newUserInteractionView = newUserInteractionView;
    this.nobilityAnim = nobilityAnim;
    this.nobleUpgradeClose = nobleUpgradeClose;
    this.nobleUpgradeSvga = nobleUpgradeSvga;
    this.nsAssociatedRoot = nsAssociatedRoot;
    this.nsGroupgiftview = nsGroupgiftview;
    this.nsLiveVideo = nsLiveVideo;
    this.nsRoot = nsRoot;
    this.partyTrailer = partyTrailer;
    this.pkAttentionIv = pkAttentionIv;
    this.pkChatModeRootView = pkChatModeRootView;
    this.pkHomeNameTv = pkHomeNameTv;
    this.pkNickLayout = pkNickLayout;
    this.pkNickNameTv = pkNickNameTv;
    this.pkUserIv = pkUserIv;
    this.rankBottomLayout = rankBottomLayout;
    this.rankLayout = rankLayout;
    this.rightRankImg = rightRankImg;
    this.rlActivityContainer = rlActivityContainer;
    this.rlLiveroomDanmu = rlLiveroomDanmu;
    this.rlLiveroomDanmu2 = rlLiveroomDanmu2;
    this.rlPkView = rlPkView;
    this.rlTenYearDanmu = rlTenYearDanmu;
    this.rlVoiceRoot = rlVoiceRoot;
    this.rszlRoot = rszlRoot;
    this.summerPkProgress = summerPkProgress;
    this.svgEnterRoom = svgEnterRoom;
    this.svgGiftFlyScreen = svgGiftFlyScreen;
    this.svgHotWord = svgHotWord;
    this.taskCenterLivingView = taskCenterLivingView;
    this.tvSuccessNum = tvSuccessNum;
    this.userUpgradeLayout = userUpgradeLayout;
    this.videoGiftArView = videoGiftArView;
    this.viewAstrology = viewAstrology;
    this.viewPlaceholder = viewPlaceholder;
    this.viewStatusBarHeight = viewStatusBarHeight;
    this.viewstubGiftDanmu = viewstubGiftDanmu;
    this.viewsubDanmuku = viewsubDanmuku;
    this.voiceGameSvgManagerTopView = voiceGameSvgManagerTopView;
    this.vsContentFloat = vsContentFloat;
    this.vsLockLayout = vsLockLayout;
    this.vsPkRank = vsPkRank;
    this.vvFloatClick = vvFloatClick;
    this.wordDistributionView = wordDistributionView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the
   * RelativeLayout API without a cast. The same instance is returned on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML produce no
   * LayoutParams. A caller that adds the root to a container supplies the params itself or gets
   * the container's defaults.
   */
  @NonNull
  public static MbLiveroomChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView call happens.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With null and true, parent.addView
   * throws a NullPointerException after inflation has already run.
   */
  @NonNull
  public static MbLiveroomChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always with attachToRoot false. The parent then only supplies
    // LayoutParams built from the root's layout_ attributes, and the returned view is the layout
    // root itself. With attachToRoot true, LayoutInflater would return the parent instead, and
    // bind would search from the wrong view.
    View root = inflater.inflate(R.layout.mb_liveroom_chat_layout, parent, false);
    // Attachment is done by hand so that root stays the layout's own root in both cases.
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the LayoutParams created
      // during inflation.
      parent.addView(root);
    }
    // bind runs after addView. If a required ID is missing, the exception leaves the already
    // attached root inside parent, and no binding is returned.
    return bind(root);
  }

  /**
   * Works on any existing hierarchy, not only one made by inflate. It needs rootView to be a
   * RelativeLayout and every required ID to appear in rootView's subtree with a compatible class.
   * findViewById also checks rootView itself, and where an ID occurs more than once, whichever
   * match findViewById reaches first is bound.
   */
  @NonNull
  public static MbLiveroomChatLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. It always holds the ID of
    // the lookup that failed when control leaves the block early.
    int id;
    // Every failed lookup breaks out of this block, and the successful path returns from inside
    // it. So the block ends normally only through a break, never by falling through.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. For example, if both
      // R.id.anim_pk and R.id.bv_banner are missing, the exception names anim_pk, and bv_banner
      // and all later IDs are never checked.
      id = R.id.alpha_video_view;
      // The cast comes before the null check. Casting null succeeds, so a missing view reaches the
      // check below, but a view of another class under this ID throws ClassCastException right
      // here.
      FrameImageView alphaVideoView = (FrameImageView) rootView.findViewById(id);
      if (alphaVideoView == null) {
        break missingId;
      }

      id = R.id.anim_pk;
      // Same pattern as above: assign id, look up and cast, then break on null. The assignment
      // must precede findViewById so that id names this lookup if it fails.
      AnimalPkView animPk = (AnimalPkView) rootView.findViewById(id);
      if (animPk == null) {
        break missingId;
      }

      id = R.id.attentionView;
      MBLiveAttentionView attentionView = (MBLiveAttentionView) rootView.findViewById(id);
      if (attentionView == null) {
        break missingId;
      }

      id = R.id.bounce_bombView;
      BounceBombView bounceBombView = (BounceBombView) rootView.findViewById(id);
      if (bounceBombView == null) {
        break missingId;
      }

      id = R.id.bv_banner;
      MVPager2 bvBanner = (MVPager2) rootView.findViewById(id);
      if (bvBanner == null) {
        break missingId;
      }

      id = R.id.cele_progress;
      CelebrationPartyProgressView celeProgress = (CelebrationPartyProgressView) rootView.findViewById(id);
      if (celeProgress == null) {
        break missingId;
      }

      id = R.id.cons_success_num;
      ConstraintLayout consSuccessNum = (ConstraintLayout) rootView.findViewById(id);
      if (consSuccessNum == null) {
        break missingId;
      }

      id = R.id.fiv_down;
      FrameImageView fivDown = (FrameImageView) rootView.findViewById(id);
      if (fivDown == null) {
        break missingId;
      }

      id = R.id.fiv_up;
      FrameImageView fivUp = (FrameImageView) rootView.findViewById(id);
      if (fivUp == null) {
        break missingId;
      }

      id = R.id.footer_layout_temp;
      FrameLayout footerLayoutTemp = (FrameLayout) rootView.findViewById(id);
      if (footerLayoutTemp == null) {
        break missingId;
      }

      id = R.id.footer_view;
      MBLiveRoomFooterView footerView = (MBLiveRoomFooterView) rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.frame_animal_pk_layout;
      AnimalPkSvgRootView frameAnimalPkLayout = (AnimalPkSvgRootView) rootView.findViewById(id);
      if (frameAnimalPkLayout == null) {
        break missingId;
      }

      id = R.id.game_layout_headline;
      NewHeadLineView gameLayoutHeadline = (NewHeadLineView) rootView.findViewById(id);
      if (gameLayoutHeadline == null) {
        break missingId;
      }

      id = R.id.giftDistriParent;
      GiftDistributionParentView giftDistriParent = (GiftDistributionParentView) rootView.findViewById(id);
      if (giftDistriParent == null) {
        break missingId;
      }

      id = R.id.giftOpenBoxVs;
      ViewStub giftOpenBoxVs = (ViewStub) rootView.findViewById(id);
      if (giftOpenBoxVs == null) {
        break missingId;
      }

      id = R.id.hotWordLayout;
      LinearLayout hotWordLayout = (LinearLayout) rootView.findViewById(id);
      if (hotWordLayout == null) {
        break missingId;
      }

      id = R.id.hotword_view;
      HotWordRoomView hotwordView = (HotWordRoomView) rootView.findViewById(id);
      if (hotwordView == null) {
        break missingId;
      }

      id = R.id.iv_anchor_badge;
      ImageView ivAnchorBadge = (ImageView) rootView.findViewById(id);
      if (ivAnchorBadge == null) {
        break missingId;
      }

      id = R.id.iv_immortal_water;
      ImageView ivImmortalWater = (ImageView) rootView.findViewById(id);
      if (ivImmortalWater == null) {
        break missingId;
      }

      id = R.id.iv_mb_liveroom_screenmod;
      ImageView ivMbLiveroomScreenmod = (ImageView) rootView.findViewById(id);
      if (ivMbLiveroomScreenmod == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = (ImageView) rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_success_bg;
      ImageView ivSuccessBg = (ImageView) rootView.findViewById(id);
      if (ivSuccessBg == null) {
        break missingId;
      }

      id = R.id.layout_headline;
      NewHeadLineView layoutHeadline = (NewHeadLineView) rootView.findViewById(id);
      if (layoutHeadline == null) {
        break missingId;
      }

      id = R.id.leftRankImg;
      ImageView leftRankImg = (ImageView) rootView.findViewById(id);
      if (leftRankImg == null) {
        break missingId;
      }

      id = R.id.live_activity_svga;
      SVGAImageView liveActivitySvga = (SVGAImageView) rootView.findViewById(id);
      if (liveActivitySvga == null) {
        break missingId;
      }

      id = R.id.liveRoomAffectionView;
      LiveRoomAffectionView liveRoomAffectionView = (LiveRoomAffectionView) rootView.findViewById(id);
      if (liveRoomAffectionView == null) {
        break missingId;
      }

      id = R.id.liveRoomChatGuideView;
      LiveRoomChatGuideView liveRoomChatGuideView = (LiveRoomChatGuideView) rootView.findViewById(id);
      if (liveRoomChatGuideView == null) {
        break missingId;
      }

      id = R.id.liveRoomFirstRechargeView;
      LiveRoomFirstRechargeView liveRoomFirstRechargeView = (LiveRoomFirstRechargeView) rootView.findViewById(id);
      if (liveRoomFirstRechargeView == null) {
        break missingId;
      }

      id = R.id.liveRoomGamesLayout;
      ConstraintLayout liveRoomGamesLayout = (ConstraintLayout) rootView.findViewById(id);
      if (liveRoomGamesLayout == null) {
        break missingId;
      }

      id = R.id.liveStreamingAreaSvg;
      SVGAImageView liveStreamingAreaSvg = (SVGAImageView) rootView.findViewById(id);
      if (liveStreamingAreaSvg == null) {
        break missingId;
      }

      id = R.id.ll_broacast;
      // Looked up as plain View with no cast, because the type of the included root is checked by
      // the nested binding's bind, not here.
      View llBroacast = rootView.findViewById(id);
      if (llBroacast == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. A missing ID inside the
      // sub-layout makes MbliveBroadcastLayoutBinding.bind throw with its own ID, and this
      // method's own later IDs are never reached.
      MbliveBroadcastLayoutBinding binding_llBroacast = MbliveBroadcastLayoutBinding.bind(llBroacast);

      id = R.id.ll_enter_anim_layout;
      View llEnterAnimLayout = rootView.findViewById(id);
      if (llEnterAnimLayout == null) {
        break missingId;
      }
      // Same nested pattern for the entering-room sub-layout. Its failure also propagates straight
      // out of this bind.
      MbliveEnterroomLayoutBinding binding_llEnterAnimLayout = MbliveEnterroomLayoutBinding.bind(llEnterAnimLayout);

      id = R.id.ll_mblive_head;
      View llMbliveHead = rootView.findViewById(id);
      if (llMbliveHead == null) {
        break missingId;
      }
      // Nested bind for the head sub-layout. It receives the view found under R.id.ll_mblive_head
      // as that binding's root.
      MbLayoutLiveroomHeadNewBinding binding_llMbliveHead = MbLayoutLiveroomHeadNewBinding.bind(llMbliveHead);

      id = R.id.ll_pk_container;
      LinearLayout llPkContainer = (LinearLayout) rootView.findViewById(id);
      if (llPkContainer == null) {
        break missingId;
      }

      id = R.id.lv_chat_list;
      MRecyclerView lvChatList = (MRecyclerView) rootView.findViewById(id);
      if (lvChatList == null) {
        break missingId;
      }

      id = R.id.ly_right_bottom;
      LinearLayout lyRightBottom = (LinearLayout) rootView.findViewById(id);
      if (lyRightBottom == null) {
        break missingId;
      }

      id = R.id.mblive_enterroom_localtycoon;
      View mbliveEnterroomLocaltycoon = rootView.findViewById(id);
      if (mbliveEnterroomLocaltycoon == null) {
        break missingId;
      }
      // Nested bind for the view under R.id.mblive_enterroom_localtycoon, using the
      // MbliveEnterLayoutBinding class.
      MbliveEnterLayoutBinding binding_mbliveEnterroomLocaltycoon = MbliveEnterLayoutBinding.bind(mbliveEnterroomLocaltycoon);

      id = R.id.mblive_video_gift_enter_room_anim;
      // A ViewStub lookup succeeds only while the stub is still in the hierarchy. After an earlier
      // ViewStub.inflate, the stub has left its parent, so binding that hierarchy again no longer
      // finds this stub under the ID.
      ViewStub mbliveVideoGiftEnterRoomAnim = (ViewStub) rootView.findViewById(id);
      if (mbliveVideoGiftEnterRoomAnim == null) {
        break missingId;
      }

      id = R.id.mic_status_iv;
      ImageView micStatusIv = (ImageView) rootView.findViewById(id);
      if (micStatusIv == null) {
        break missingId;
      }

      id = R.id.newTaskCenterLivingView;
      NewTaskCenterLivingView newTaskCenterLivingView = (NewTaskCenterLivingView) rootView.findViewById(id);
      if (newTaskCenterLivingView == null) {
        break missingId;
      }

      id = R.id.new_user_interaction_gift_in_bag;
      TextView newUserInteractionGiftInBag = (TextView) rootView.findViewById(id);
      if (newUserInteractionGiftInBag == null) {
        break missingId;
      }

      id = R.id.newUserInteractionView;
      NewUserInteractionChatView newUserInteractionView = (NewUserInteractionChatView) rootView.findViewById(id);
      if (newUserInteractionView == null) {
        break missingId;
      }

      id = R.id.nobility_anim;
      NobilityAnimView nobilityAnim = (NobilityAnimView) rootView.findViewById(id);
      if (nobilityAnim == null) {
        break missingId;
      }

      id = R.id.noble_upgrade_close;
      ImageView nobleUpgradeClose = (ImageView) rootView.findViewById(id);
      if (nobleUpgradeClose == null) {
        break missingId;
      }

      id = R.id.noble_upgrade_svga;
      SVGAImageView nobleUpgradeSvga = (SVGAImageView) rootView.findViewById(id);
      if (nobleUpgradeSvga == null) {
        break missingId;
      }

      id = R.id.ns_associated_root;
      // Stub lookup, with the same rule as above: bind expects this stub not yet inflated.
      ViewStub nsAssociatedRoot = (ViewStub) rootView.findViewById(id);
      if (nsAssociatedRoot == null) {
        break missingId;
      }

      id = R.id.ns_groupgiftview;
      FrameLayout nsGroupgiftview = (FrameLayout) rootView.findViewById(id);
      if (nsGroupgiftview == null) {
        break missingId;
      }

      id = R.id.ns_live_video;
      RelativeLayout nsLiveVideo = (RelativeLayout) rootView.findViewById(id);
      if (nsLiveVideo == null) {
        break missingId;
      }

      id = R.id.ns_root;
      // Stub lookup. Like the other stubs, its type is checked only by the ViewStub cast.
      ViewStub nsRoot = (ViewStub) rootView.findViewById(id);
      if (nsRoot == null) {
        break missingId;
      }

      id = R.id.party_trailer;
      PartyTrailerView partyTrailer = (PartyTrailerView) rootView.findViewById(id);
      if (partyTrailer == null) {
        break missingId;
      }

      id = R.id.pk_attention_iv;
      ImageView pkAttentionIv = (ImageView) rootView.findViewById(id);
      if (pkAttentionIv == null) {
        break missingId;
      }

      id = R.id.pkChatModeRootView;
      RelativeLayout pkChatModeRootView = (RelativeLayout) rootView.findViewById(id);
      if (pkChatModeRootView == null) {
        break missingId;
      }

      id = R.id.pk_home_name_tv;
      RoundTextView pkHomeNameTv = (RoundTextView) rootView.findViewById(id);
      if (pkHomeNameTv == null) {
        break missingId;
      }

      id = R.id.pk_nick_layout;
      RoundConstraintLayout pkNickLayout = (RoundConstraintLayout) rootView.findViewById(id);
      if (pkNickLayout == null) {
        break missingId;
      }

      id = R.id.pk_nick_name_tv;
      TextView pkNickNameTv = (TextView) rootView.findViewById(id);
      if (pkNickNameTv == null) {
        break missingId;
      }

      id = R.id.pkUserIv;
      ImageView pkUserIv = (ImageView) rootView.findViewById(id);
      if (pkUserIv == null) {
        break missingId;
      }

      id = R.id.rank_bottom_layout;
      RelativeLayout rankBottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (rankBottomLayout == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      RelativeLayout rankLayout = (RelativeLayout) rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rightRankImg;
      ImageView rightRankImg = (ImageView) rootView.findViewById(id);
      if (rightRankImg == null) {
        break missingId;
      }

      id = R.id.rl_activity_container;
      RelativeLayout rlActivityContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlActivityContainer == null) {
        break missingId;
      }

      id = R.id.rl_liveroom_danmu;
      XCDanmuView rlLiveroomDanmu = (XCDanmuView) rootView.findViewById(id);
      if (rlLiveroomDanmu == null) {
        break missingId;
      }

      id = R.id.rl_liveroom_danmu2;
      XCDanmuView rlLiveroomDanmu2 = (XCDanmuView) rootView.findViewById(id);
      if (rlLiveroomDanmu2 == null) {
        break missingId;
      }

      id = R.id.rl_pk_view;
      RelativeLayout rlPkView = (RelativeLayout) rootView.findViewById(id);
      if (rlPkView == null) {
        break missingId;
      }

      id = R.id.rl_ten_year_danmu;
      XCDanmuView rlTenYearDanmu = (XCDanmuView) rootView.findViewById(id);
      if (rlTenYearDanmu == null) {
        break missingId;
      }

      id = R.id.rl_voice_root;
      FrameLayout rlVoiceRoot = (FrameLayout) rootView.findViewById(id);
      if (rlVoiceRoot == null) {
        break missingId;
      }

      id = R.id.rszl_root;
      RelativeLayout rszlRoot = (RelativeLayout) rootView.findViewById(id);
      if (rszlRoot == null) {
        break missingId;
      }

      id = R.id.summer_pk_progress;
      Summer2025PKProgressBar summerPkProgress = (Summer2025PKProgressBar) rootView.findViewById(id);
      if (summerPkProgress == null) {
        break missingId;
      }

      id = R.id.svg_enter_room;
      SVGAImageView svgEnterRoom = (SVGAImageView) rootView.findViewById(id);
      if (svgEnterRoom == null) {
        break missingId;
      }

      id = R.id.svg_gift_fly_screen;
      SVGAImageView svgGiftFlyScreen = (SVGAImageView) rootView.findViewById(id);
      if (svgGiftFlyScreen == null) {
        break missingId;
      }

      id = R.id.svg_hot_word;
      SVGAImageView svgHotWord = (SVGAImageView) rootView.findViewById(id);
      if (svgHotWord == null) {
        break missingId;
      }

      id = R.id.taskCenterLivingView;
      TaskCenterLivingView taskCenterLivingView = (TaskCenterLivingView) rootView.findViewById(id);
      if (taskCenterLivingView == null) {
        break missingId;
      }

      id = R.id.tv_success_num;
      TextView tvSuccessNum = (TextView) rootView.findViewById(id);
      if (tvSuccessNum == null) {
        break missingId;
      }

      id = R.id.userUpgradeLayout;
      View userUpgradeLayout = rootView.findViewById(id);
      if (userUpgradeLayout == null) {
        break missingId;
      }
      // The last nested bind. It is built from the view under R.id.userUpgradeLayout before the
      // remaining plain lookups run.
      LayoutUserBreakThroughBinding binding_userUpgradeLayout = LayoutUserBreakThroughBinding.bind(userUpgradeLayout);

      id = R.id.videoGiftArView;
      VideoGiftView videoGiftArView = (VideoGiftView) rootView.findViewById(id);
      if (videoGiftArView == null) {
        break missingId;
      }

      id = R.id.view_astrology;
      AstrologyView viewAstrology = (AstrologyView) rootView.findViewById(id);
      if (viewAstrology == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      // No cast, so only presence is checked. Any class under R.id.view_placeholder passes.
      View viewPlaceholder = rootView.findViewById(id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_status_bar_height;
      View viewStatusBarHeight = rootView.findViewById(id);
      if (viewStatusBarHeight == null) {
        break missingId;
      }

      id = R.id.viewstub_gift_danmu;
      ViewStub viewstubGiftDanmu = (ViewStub) rootView.findViewById(id);
      if (viewstubGiftDanmu == null) {
        break missingId;
      }

      id = R.id.viewsub_danmuku;
      ViewStub viewsubDanmuku = (ViewStub) rootView.findViewById(id);
      if (viewsubDanmuku == null) {
        break missingId;
      }

      id = R.id.voiceGameSvgManagerTopView;
      PkStartSvgManagerView voiceGameSvgManagerTopView = (PkStartSvgManagerView) rootView.findViewById(id);
      if (voiceGameSvgManagerTopView == null) {
        break missingId;
      }

      id = R.id.vs_content_float;
      ViewStub vsContentFloat = (ViewStub) rootView.findViewById(id);
      if (vsContentFloat == null) {
        break missingId;
      }

      id = R.id.vs_lock_layout;
      ViewStub vsLockLayout = (ViewStub) rootView.findViewById(id);
      if (vsLockLayout == null) {
        break missingId;
      }

      id = R.id.vs_pk_rank;
      // Cast to FrameLayout, so the layout must supply a FrameLayout or a subclass under
      // R.id.vs_pk_rank, not a ViewStub.
      FrameLayout vsPkRank = (FrameLayout) rootView.findViewById(id);
      if (vsPkRank == null) {
        break missingId;
      }

      id = R.id.vv_float_click;
      View vvFloatClick = rootView.findViewById(id);
      if (vvFloatClick == null) {
        break missingId;
      }

      id = R.id.wordDistributionView;
      // The final lookup. Once it passes, every parameter the constructor needs is non-null.
      WordDistributionView wordDistributionView = (WordDistributionView) rootView.findViewById(id);
      if (wordDistributionView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every ID was found. A root of another
      // class therefore fails with ClassCastException, and only when all child lookups have
      // succeeded. The argument order must match the constructor's parameter order.
      return new MbLiveroomChatLayoutBinding((RelativeLayout) rootView, alphaVideoView, animPk,
          attentionView, bounceBombView, bvBanner, celeProgress, consSuccessNum, fivDown, fivUp,
          footerLayoutTemp, footerView, frameAnimalPkLayout, gameLayoutHeadline, giftDistriParent,
          giftOpenBoxVs, hotWordLayout, hotwordView, ivAnchorBadge, ivImmortalWater,
          ivMbLiveroomScreenmod, ivRank, ivSuccessBg, layoutHeadline, leftRankImg, liveActivitySvga,
          liveRoomAffectionView, liveRoomChatGuideView, liveRoomFirstRechargeView, liveRoomGamesLayout,
          liveStreamingAreaSvg, binding_llBroacast, binding_llEnterAnimLayout, binding_llMbliveHead,
          llPkContainer, lvChatList, lyRightBottom, binding_mbliveEnterroomLocaltycoon,
          mbliveVideoGiftEnterRoomAnim, micStatusIv, newTaskCenterLivingView,
          newUserInteractionGiftInBag, newUserInteractionView, nobilityAnim, nobleUpgradeClose,
          nobleUpgradeSvga, nsAssociatedRoot, nsGroupgiftview, nsLiveVideo, nsRoot, partyTrailer,
          pkAttentionIv, pkChatModeRootView, pkHomeNameTv, pkNickLayout, pkNickNameTv, pkUserIv,
          rankBottomLayout, rankLayout, rightRankImg, rlActivityContainer, rlLiveroomDanmu,
          rlLiveroomDanmu2, rlPkView, rlTenYearDanmu, rlVoiceRoot, rszlRoot, summerPkProgress,
          svgEnterRoom, svgGiftFlyScreen, svgHotWord, taskCenterLivingView, tvSuccessNum,
          binding_userUpgradeLayout, videoGiftArView, viewAstrology, viewPlaceholder,
          viewStatusBarHeight, viewstubGiftDanmu, viewsubDanmuku, voiceGameSvgManagerTopView,
          vsContentFloat, vsLockLayout, vsPkRank, vvFloatClick, wordDistributionView);
    }
    // Reached only through a break from the block above. getResourceName turns the numeric ID into
    // its full name, for example "com.ixvavel.sixninexiu:id/anim_pk" when anim_pk is missing. That
    // name is easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and, through it, both inflate overloads. No partial binding is
    // ever returned, so callers see either a complete instance or this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
