/*
 * Wraps one inflated live-room voice layout and exposes its child views as final fields, so
 * callers reach them without doing their own lookups. inflate turns the layout resource into a
 * view tree and passes that tree to bind. bind finds every required child by id, wraps each
 * included sub-layout in its own binding object, and hands all of it to the private constructor. A
 * binding can only be obtained once every required view has been found, which is what lets the
 * fields be marked non-null. getRoot returns the top RelativeLayout, which the caller attaches or
 * sets as content.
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
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.view.AstrologyView;
import com.ixvavel.sixninexiu.view.FrameImageView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomAffectionView;
import com.ixvavel.sixninexiu.view.LiveRoomChatGuideView;
import com.ixvavel.sixninexiu.view.LiveRoomFirstRechargeView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.NewTaskCenterLivingView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.TaskCenterLivingView;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances only hold references into one view tree. Keeping a binding alive keeps that whole tree
 * reachable, so drop the binding when its views are discarded.
 */
public final class MbLiveroomVoiceLayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, held as a RelativeLayout. It stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MVPager2 bvBanner;

  @NonNull
  public final ImageView expandChatListIv;

  /**
   * fivDown and fivUp share one view type, so only their ids in bind tell them apart. Swapping
   * those ids would swap the fields without any error.
   */
  @NonNull
  public final FrameImageView fivDown;

  @NonNull
  public final FrameImageView fivUp;

  @NonNull
  public final FrameLayout footerLayoutTemp;

  @NonNull
  public final MBLiveRoomFooterView footerView;

  @NonNull
  public final NewHeadLineView gameLayoutHeadline;

  @NonNull
  public final ImageView gameThirdLayoutClose;

  /**
   * Found by the id giftDistriParent and typed as GiftDistributionParentView. If the layout holds
   * a view of another class under that id, bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final GiftDistributionParentView giftDistriParent;

  /**
   * Holds the ViewStub itself, not the layout it will inflate. After inflate() the stub removes
   * itself from the hierarchy and this field still points at the detached stub, so keep the view
   * that inflate() returns.
   */
  @NonNull
  public final ViewStub giftOpenBoxVs;

  @NonNull
  public final ConstraintLayout headThirdLayout;

  @NonNull
  public final LinearLayout hotWordLayout;

  @NonNull
  public final HotWordRoomView hotwordView;

  @NonNull
  public final ImageView ivImmortalWater;

  @NonNull
  public final ImageView ivMbLiveroomScreenmod;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final NewHeadLineView layoutHeadline;

  @NonNull
  public final LiveRoomAffectionView liveRoomAffectionView;

  @NonNull
  public final LiveRoomChatGuideView liveRoomChatGuideView;

  @NonNull
  public final LiveRoomFirstRechargeView liveRoomFirstRechargeView;

  @NonNull
  public final ConstraintLayout liveRoomGamesLayout;

  /**
   * A binding object for an included layout, not a view. It is built from the view found under
   * ll_broacast, and the included layout's own children are reached through it.
   */
  @NonNull
  public final MbliveBroadcastLayoutBinding llBroacast;

  /**
   * Another included-layout binding, built from the view under ll_enter_anim_layout.
   */
  @NonNull
  public final MbliveEnterroomLayoutBinding llEnterAnimLayout;

  /**
   * Binding for the included head layout, built from the view under ll_mblive_head.
   */
  @NonNull
  public final MbLayoutLiveroomHeadNewBinding llMbliveHead;

  @NonNull
  public final MRecyclerView lvChatList;

  @NonNull
  public final LinearLayout lyRightBottom;

  /**
   * Its type differs from llEnterAnimLayout's binding type even though the names are alike. Each
   * is bound from a different id.
   */
  @NonNull
  public final MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon;

  /**
   * A ViewStub like giftOpenBoxVs: after inflation this field still refers to the removed stub,
   * not to the inflated content.
   */
  @NonNull
  public final ViewStub mbliveVideoGiftEnterRoomAnim;

  @NonNull
  public final NewTaskCenterLivingView newTaskCenterLivingView;

  @NonNull
  public final TextView newUserInteractionGiftInBag;

  @NonNull
  public final NewUserInteractionChatView newUserInteractionView;

  @NonNull
  public final ImageView nobleUpgradeClose;

  @NonNull
  public final SVGAImageView nobleUpgradeSvga;

  /**
   * Stub field; the same detach-on-inflate rule applies as for giftOpenBoxVs.
   */
  @NonNull
  public final ViewStub nsAssociatedRoot;

  @NonNull
  public final FrameLayout nsGroupgiftview;

  @NonNull
  public final RelativeLayout nsLiveVideo;

  /**
   * Stub field. Only the stub object is held here.
   */
  @NonNull
  public final ViewStub nsRoot;

  @NonNull
  public final RelativeLayout rlActivityContainer;

  /**
   * rlLiveroomDanmu, rlLiveroomDanmu2 and rlTenYearDanmu are three separate XCDanmuView instances,
   * each with its own id. Changes to one do not affect the others.
   */
  @NonNull
  public final XCDanmuView rlLiveroomDanmu;

  @NonNull
  public final XCDanmuView rlLiveroomDanmu2;

  @NonNull
  public final XCDanmuView rlTenYearDanmu;

  @NonNull
  public final FrameLayout rlVoiceRoot;

  @NonNull
  public final RelativeLayout rszlRoot;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final SVGAImageView svgEnterRoom;

  @NonNull
  public final SVGAImageView svgGiftFlyScreen;

  @NonNull
  public final SVGAImageView svgHotWord;

  @NonNull
  public final TaskCenterLivingView taskCenterLivingView;

  /**
   * Included-layout binding built from the view under userUpgradeLayout.
   */
  @NonNull
  public final LayoutUserBreakThroughBinding userUpgradeLayout;

  @NonNull
  public final AstrologyView viewAstrology;

  @NonNull
  public final View viewPlaceholder;

  @NonNull
  public final View viewStatusBarHeight;

  /**
   * Stub field; what it inflates is not held by this binding.
   */
  @NonNull
  public final ViewStub viewstubGiftDanmu;

  /**
   * Stub field whose id is viewsub_danmuku. The name is kept exactly as the id spells it.
   */
  @NonNull
  public final ViewStub viewsubDanmuku;

  /**
   * Included-layout binding for the voice game grid, built from the view under voiceGameGrid.
   */
  @NonNull
  public final MbLiveroomVoiceGameLayoutBinding voiceGameGrid;

  @NonNull
  public final ConstraintLayout voiceGameRoot;

  @NonNull
  public final VoiceGameSvgManagerView voiceGameSvgManagerTopView;

  /**
   * voiceGameSvgManagerTopView and this field share a type. Only their ids distinguish them.
   */
  @NonNull
  public final VoiceGameSvgManagerView voiceGameSvgManagerView;

  /**
   * Stub field; call inflate() at most once and use the returned view afterwards.
   */
  @NonNull
  public final ViewStub vsContentFloat;

  /**
   * Last of the stub fields, with the same detach-on-inflate rule.
   */
  @NonNull
  public final ViewStub vsLockLayout;

  /**
   * Typed as plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View vvFloatClick;

  /**
   * Private, so bind is the only way in. bind has already checked every argument, which is why the
   * non-null annotations here hold.
   */
  private MbLiveroomVoiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MVPager2 bvBanner, @NonNull ImageView expandChatListIv,
      @NonNull FrameImageView fivDown, @NonNull FrameImageView fivUp,
      @NonNull FrameLayout footerLayoutTemp, @NonNull MBLiveRoomFooterView footerView,
      @NonNull NewHeadLineView gameLayoutHeadline, @NonNull ImageView gameThirdLayoutClose,
      @NonNull GiftDistributionParentView giftDistriParent, @NonNull ViewStub giftOpenBoxVs,
      @NonNull ConstraintLayout headThirdLayout, @NonNull LinearLayout hotWordLayout,
      @NonNull HotWordRoomView hotwordView, @NonNull ImageView ivImmortalWater,
      @NonNull ImageView ivMbLiveroomScreenmod, @NonNull ImageView ivRank,
      @NonNull NewHeadLineView layoutHeadline, @NonNull LiveRoomAffectionView liveRoomAffectionView,
      @NonNull LiveRoomChatGuideView liveRoomChatGuideView,
      @NonNull LiveRoomFirstRechargeView liveRoomFirstRechargeView,
      @NonNull ConstraintLayout liveRoomGamesLayout, @NonNull MbliveBroadcastLayoutBinding llBroacast,
      @NonNull MbliveEnterroomLayoutBinding llEnterAnimLayout,
      @NonNull MbLayoutLiveroomHeadNewBinding llMbliveHead, @NonNull MRecyclerView lvChatList,
      @NonNull LinearLayout lyRightBottom, @NonNull MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon,
      @NonNull ViewStub mbliveVideoGiftEnterRoomAnim,
      @NonNull NewTaskCenterLivingView newTaskCenterLivingView,
      @NonNull TextView newUserInteractionGiftInBag,
      @NonNull NewUserInteractionChatView newUserInteractionView,
      @NonNull ImageView nobleUpgradeClose, @NonNull SVGAImageView nobleUpgradeSvga,
      @NonNull ViewStub nsAssociatedRoot, @NonNull FrameLayout nsGroupgiftview,
      @NonNull RelativeLayout nsLiveVideo, @NonNull ViewStub nsRoot,
      @NonNull RelativeLayout rlActivityContainer, @NonNull XCDanmuView rlLiveroomDanmu,
      @NonNull XCDanmuView rlLiveroomDanmu2, @NonNull XCDanmuView rlTenYearDanmu,
      @NonNull FrameLayout rlVoiceRoot, @NonNull RelativeLayout rszlRoot,
      @NonNull LinearLayout scrollContainer, @NonNull SVGAImageView svgEnterRoom,
      @NonNull SVGAImageView svgGiftFlyScreen, @NonNull SVGAImageView svgHotWord,
      @NonNull TaskCenterLivingView taskCenterLivingView,
      @NonNull LayoutUserBreakThroughBinding userUpgradeLayout, @NonNull AstrologyView viewAstrology,
      @NonNull View viewPlaceholder, @NonNull View viewStatusBarHeight,
      @NonNull ViewStub viewstubGiftDanmu, @NonNull ViewStub viewsubDanmuku,
      @NonNull MbLiveroomVoiceGameLayoutBinding voiceGameGrid, @NonNull ConstraintLayout voiceGameRoot,
      @NonNull VoiceGameSvgManagerView voiceGameSvgManagerTopView,
      @NonNull VoiceGameSvgManagerView voiceGameSvgManagerView, @NonNull ViewStub vsContentFloat,
      @NonNull ViewStub vsLockLayout, @NonNull View vvFloatClick) {
    // Stores each reference as given, with no checks or copies. Parameter order must match the
    // argument list in bind exactly, because many parameters share a type (several ViewStub,
    // ImageView and SVGAImageView) and a mismatch would compile yet wire the wrong views.
    this.rootView = rootView;
    this.bvBanner = bvBanner;
    this.expandChatListIv = expandChatListIv;
    this.fivDown = fivDown;
    this.fivUp = fivUp;
    this.footerLayoutTemp = footerLayoutTemp;
    this.footerView = footerView;
    this.gameLayoutHeadline = gameLayoutHeadline;
    this.gameThirdLayoutClose = gameThirdLayoutClose;
    this.giftDistriParent = giftDistriParent;
    this.giftOpenBoxVs = giftOpenBoxVs;
    this.headThirdLayout = headThirdLayout;
    this.hotWordLayout = hotWordLayout;
    this.hotwordView = hotwordView;
    this.ivImmortalWater = ivImmortalWater;
    this.ivMbLiveroomScreenmod = ivMbLiveroomScreenmod;
    this.ivRank = ivRank;
    this.layoutHeadline = layoutHeadline;
    this.liveRoomAffectionView = liveRoomAffectionView;
    this.liveRoomChatGuideView = liveRoomChatGuideView;
    this.liveRoomFirstRechargeView = liveRoomFirstRechargeView;
    this.liveRoomGamesLayout = liveRoomGamesLayout;
    this.llBroacast = llBroacast;
    this.llEnterAnimLayout = llEnterAnimLayout;
    this.llMbliveHead = llMbliveHead;
    this.lvChatList = lvChatList;
    this.lyRightBottom = lyRightBottom;
    this.mbliveEnterroomLocaltycoon = mbliveEnterroomLocaltycoon;
    this.mbliveVideoGiftEnterRoomAnim = mbliveVideoGiftEnterRoomAnim;
    this.newTaskCenterLivingView = newTaskCenterLivingView;
    this.newUserInteractionGiftInBag = newUserInteractionGiftInBag;
    this.newUserInteractionView = newUserInteractionView;
    this.nobleUpgradeClose = nobleUpgradeClose;
    this.nobleUpgradeSvga = nobleUpgradeSvga;
    this.nsAssociatedRoot = nsAssociatedRoot;
    this.nsGroupgiftview = nsGroupgiftview;
    this.nsLiveVideo = nsLiveVideo;
    this.nsRoot = nsRoot;
    this.rlActivityContainer = rlActivityContainer;
    this.rlLiveroomDanmu = rlLiveroomDanmu;
    this.rlLiveroomDanmu2 = rlLiveroomDanmu2;
    this.rlTenYearDanmu = rlTenYearDanmu;
    this.rlVoiceRoot = rlVoiceRoot;
    this.rszlRoot = rszlRoot;
    this.scrollContainer = scrollContainer;
    this.svgEnterRoom = svgEnterRoom;
    this.svgGiftFlyScreen = svgGiftFlyScreen;
    this.svgHotWord = svgHotWord;
    this.taskCenterLivingView = taskCenterLivingView;
    this.userUpgradeLayout = userUpgradeLayout;
    this.viewAstrology = viewAstrology;
    this.viewPlaceholder = viewPlaceholder;
    this.viewStatusBarHeight = viewStatusBarHeight;
    this.viewstubGiftDanmu = viewstubGiftDanmu;
    this.viewsubDanmuku = viewsubDanmuku;
    this.voiceGameGrid = voiceGameGrid;
    this.voiceGameRoot = voiceGameRoot;
    this.voiceGameSvgManagerTopView = voiceGameSvgManagerTopView;
    this.voiceGameSvgManagerView = voiceGameSvgManagerView;
    this.vsContentFloat = vsContentFloat;
    this.vsLockLayout = vsLockLayout;
    this.vvFloatClick = vvFloatClick;
  }

  /**
   * Returns the RelativeLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_* attributes are therefore not turned into
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static MbLiveroomVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent, the root gets
   * LayoutParams suited to that parent whether or not it is attached.
   */
  @NonNull
  public static MbLiveroomVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching is done explicitly below. The parent is still passed
    // so the inflater can build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.mb_liveroom_voice_layout, parent, false);
    // Adding the root here means it is already in the parent before bind runs. If bind then
    // throws, the partly usable view stays attached.
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so every id from this layout should be present
    // unless the layout file and this class disagree.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or any view whose subtree holds every required id.
   * findViewById also checks rootView itself, and if an id appears more than once the first match
   * found is the one kept.
   */
  @NonNull
  public static MbLiveroomVoiceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labelled block. Control then skips the constructor call
    // and falls through to the exception path, with id still holding the id whose lookup failed.
    missingId: {
      // id is assigned before each lookup so that the failure path always knows which view was
      // missing.
      id = R.id.bv_banner;
      // findViewById is generic, so the target type comes from the local variable. A view of the
      // wrong class under this id throws ClassCastException on this line, not the missing-view
      // exception.
      MVPager2 bvBanner = rootView.findViewById(id);
      // The lookups run in a fixed order and stop at the first null. The exception therefore names
      // only the first missing id, even when several are absent.
      if (bvBanner == null) {
        break missingId;
      }

      id = R.id.expandChatListIv;
      ImageView expandChatListIv = rootView.findViewById(id);
      if (expandChatListIv == null) {
        break missingId;
      }

      id = R.id.fiv_down;
      FrameImageView fivDown = rootView.findViewById(id);
      if (fivDown == null) {
        break missingId;
      }

      id = R.id.fiv_up;
      FrameImageView fivUp = rootView.findViewById(id);
      if (fivUp == null) {
        break missingId;
      }

      id = R.id.footer_layout_temp;
      FrameLayout footerLayoutTemp = rootView.findViewById(id);
      if (footerLayoutTemp == null) {
        break missingId;
      }

      id = R.id.footer_view;
      MBLiveRoomFooterView footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.game_layout_headline;
      NewHeadLineView gameLayoutHeadline = rootView.findViewById(id);
      if (gameLayoutHeadline == null) {
        break missingId;
      }

      id = R.id.game_third_layout_close;
      ImageView gameThirdLayoutClose = rootView.findViewById(id);
      if (gameThirdLayoutClose == null) {
        break missingId;
      }

      id = R.id.giftDistriParent;
      GiftDistributionParentView giftDistriParent = rootView.findViewById(id);
      if (giftDistriParent == null) {
        break missingId;
      }

      id = R.id.giftOpenBoxVs;
      ViewStub giftOpenBoxVs = rootView.findViewById(id);
      if (giftOpenBoxVs == null) {
        break missingId;
      }

      id = R.id.headThirdLayout;
      ConstraintLayout headThirdLayout = rootView.findViewById(id);
      if (headThirdLayout == null) {
        break missingId;
      }

      id = R.id.hotWordLayout;
      LinearLayout hotWordLayout = rootView.findViewById(id);
      if (hotWordLayout == null) {
        break missingId;
      }

      id = R.id.hotword_view;
      HotWordRoomView hotwordView = rootView.findViewById(id);
      if (hotwordView == null) {
        break missingId;
      }

      id = R.id.iv_immortal_water;
      ImageView ivImmortalWater = rootView.findViewById(id);
      if (ivImmortalWater == null) {
        break missingId;
      }

      id = R.id.iv_mb_liveroom_screenmod;
      ImageView ivMbLiveroomScreenmod = rootView.findViewById(id);
      if (ivMbLiveroomScreenmod == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.layout_headline;
      NewHeadLineView layoutHeadline = rootView.findViewById(id);
      if (layoutHeadline == null) {
        break missingId;
      }

      id = R.id.liveRoomAffectionView;
      LiveRoomAffectionView liveRoomAffectionView = rootView.findViewById(id);
      if (liveRoomAffectionView == null) {
        break missingId;
      }

      id = R.id.liveRoomChatGuideView;
      LiveRoomChatGuideView liveRoomChatGuideView = rootView.findViewById(id);
      if (liveRoomChatGuideView == null) {
        break missingId;
      }

      id = R.id.liveRoomFirstRechargeView;
      LiveRoomFirstRechargeView liveRoomFirstRechargeView = rootView.findViewById(id);
      if (liveRoomFirstRechargeView == null) {
        break missingId;
      }

      id = R.id.liveRoomGamesLayout;
      ConstraintLayout liveRoomGamesLayout = rootView.findViewById(id);
      if (liveRoomGamesLayout == null) {
        break missingId;
      }

      id = R.id.ll_broacast;
      // Included layouts are looked up as plain View because the nested binding's bind does its
      // own typing of that subtree.
      View llBroacastRoot = rootView.findViewById(id);
      if (llBroacastRoot == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method, not through
      // the missing-id path below. A failure inside the included layout surfaces from this call.
      MbliveBroadcastLayoutBinding llBroacast = MbliveBroadcastLayoutBinding.bind(llBroacastRoot);

      id = R.id.ll_enter_anim_layout;
      View llEnterAnimLayoutRoot = rootView.findViewById(id);
      if (llEnterAnimLayoutRoot == null) {
        break missingId;
      }
      // Same pattern as llBroacast. A null check on the include root comes first, then the nested
      // binding is built from it.
      MbliveEnterroomLayoutBinding llEnterAnimLayout = MbliveEnterroomLayoutBinding.bind(llEnterAnimLayoutRoot);

      id = R.id.ll_mblive_head;
      View llMbliveHeadRoot = rootView.findViewById(id);
      if (llMbliveHeadRoot == null) {
        break missingId;
      }
      MbLayoutLiveroomHeadNewBinding llMbliveHead = MbLayoutLiveroomHeadNewBinding.bind(llMbliveHeadRoot);

      id = R.id.lv_chat_list;
      MRecyclerView lvChatList = rootView.findViewById(id);
      if (lvChatList == null) {
        break missingId;
      }

      id = R.id.ly_right_bottom;
      LinearLayout lyRightBottom = rootView.findViewById(id);
      if (lyRightBottom == null) {
        break missingId;
      }

      id = R.id.mblive_enterroom_localtycoon;
      View mbliveEnterroomLocaltycoonRoot = rootView.findViewById(id);
      if (mbliveEnterroomLocaltycoonRoot == null) {
        break missingId;
      }
      // Bound from the view under mblive_enterroom_localtycoon, which is a separate subtree from
      // ll_enter_anim_layout.
      MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon = MbliveEnterLayoutBinding.bind(mbliveEnterroomLocaltycoonRoot);

      id = R.id.mblive_video_gift_enter_room_anim;
      ViewStub mbliveVideoGiftEnterRoomAnim = rootView.findViewById(id);
      if (mbliveVideoGiftEnterRoomAnim == null) {
        break missingId;
      }

      id = R.id.newTaskCenterLivingView;
      NewTaskCenterLivingView newTaskCenterLivingView = rootView.findViewById(id);
      if (newTaskCenterLivingView == null) {
        break missingId;
      }

      id = R.id.new_user_interaction_gift_in_bag;
      TextView newUserInteractionGiftInBag = rootView.findViewById(id);
      if (newUserInteractionGiftInBag == null) {
        break missingId;
      }

      id = R.id.newUserInteractionView;
      NewUserInteractionChatView newUserInteractionView = rootView.findViewById(id);
      if (newUserInteractionView == null) {
        break missingId;
      }

      id = R.id.noble_upgrade_close;
      ImageView nobleUpgradeClose = rootView.findViewById(id);
      if (nobleUpgradeClose == null) {
        break missingId;
      }

      id = R.id.noble_upgrade_svga;
      SVGAImageView nobleUpgradeSvga = rootView.findViewById(id);
      if (nobleUpgradeSvga == null) {
        break missingId;
      }

      id = R.id.ns_associated_root;
      ViewStub nsAssociatedRoot = rootView.findViewById(id);
      if (nsAssociatedRoot == null) {
        break missingId;
      }

      id = R.id.ns_groupgiftview;
      FrameLayout nsGroupgiftview = rootView.findViewById(id);
      if (nsGroupgiftview == null) {
        break missingId;
      }

      id = R.id.ns_live_video;
      RelativeLayout nsLiveVideo = rootView.findViewById(id);
      if (nsLiveVideo == null) {
        break missingId;
      }

      id = R.id.ns_root;
      ViewStub nsRoot = rootView.findViewById(id);
      if (nsRoot == null) {
        break missingId;
      }

      id = R.id.rl_activity_container;
      RelativeLayout rlActivityContainer = rootView.findViewById(id);
      if (rlActivityContainer == null) {
        break missingId;
      }

      id = R.id.rl_liveroom_danmu;
      XCDanmuView rlLiveroomDanmu = rootView.findViewById(id);
      if (rlLiveroomDanmu == null) {
        break missingId;
      }

      id = R.id.rl_liveroom_danmu2;
      XCDanmuView rlLiveroomDanmu2 = rootView.findViewById(id);
      if (rlLiveroomDanmu2 == null) {
        break missingId;
      }

      id = R.id.rl_ten_year_danmu;
      XCDanmuView rlTenYearDanmu = rootView.findViewById(id);
      if (rlTenYearDanmu == null) {
        break missingId;
      }

      id = R.id.rl_voice_root;
      FrameLayout rlVoiceRoot = rootView.findViewById(id);
      if (rlVoiceRoot == null) {
        break missingId;
      }

      id = R.id.rszl_root;
      RelativeLayout rszlRoot = rootView.findViewById(id);
      if (rszlRoot == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.svg_enter_room;
      SVGAImageView svgEnterRoom = rootView.findViewById(id);
      if (svgEnterRoom == null) {
        break missingId;
      }

      id = R.id.svg_gift_fly_screen;
      SVGAImageView svgGiftFlyScreen = rootView.findViewById(id);
      if (svgGiftFlyScreen == null) {
        break missingId;
      }

      id = R.id.svg_hot_word;
      SVGAImageView svgHotWord = rootView.findViewById(id);
      if (svgHotWord == null) {
        break missingId;
      }

      id = R.id.taskCenterLivingView;
      TaskCenterLivingView taskCenterLivingView = rootView.findViewById(id);
      if (taskCenterLivingView == null) {
        break missingId;
      }

      id = R.id.userUpgradeLayout;
      View userUpgradeLayoutRoot = rootView.findViewById(id);
      if (userUpgradeLayoutRoot == null) {
        break missingId;
      }
      // Nested binding for userUpgradeLayout. Because the lookups are ordered, it is built only
      // after every earlier view has been found.
      LayoutUserBreakThroughBinding userUpgradeLayout = LayoutUserBreakThroughBinding.bind(userUpgradeLayoutRoot);

      id = R.id.view_astrology;
      AstrologyView viewAstrology = rootView.findViewById(id);
      if (viewAstrology == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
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
      ViewStub viewstubGiftDanmu = rootView.findViewById(id);
      if (viewstubGiftDanmu == null) {
        break missingId;
      }

      id = R.id.viewsub_danmuku;
      ViewStub viewsubDanmuku = rootView.findViewById(id);
      if (viewsubDanmuku == null) {
        break missingId;
      }

      id = R.id.voiceGameGrid;
      View voiceGameGridRoot = rootView.findViewById(id);
      if (voiceGameGridRoot == null) {
        break missingId;
      }
      // The last nested binding in the sequence. Any views after this point are checked only once
      // it succeeds.
      MbLiveroomVoiceGameLayoutBinding voiceGameGrid = MbLiveroomVoiceGameLayoutBinding.bind(voiceGameGridRoot);

      id = R.id.voiceGameRoot;
      ConstraintLayout voiceGameRoot = rootView.findViewById(id);
      if (voiceGameRoot == null) {
        break missingId;
      }

      id = R.id.voiceGameSvgManagerTopView;
      VoiceGameSvgManagerView voiceGameSvgManagerTopView = rootView.findViewById(id);
      if (voiceGameSvgManagerTopView == null) {
        break missingId;
      }

      id = R.id.voiceGameSvgManagerView;
      VoiceGameSvgManagerView voiceGameSvgManagerView = rootView.findViewById(id);
      if (voiceGameSvgManagerView == null) {
        break missingId;
      }

      id = R.id.vs_content_float;
      ViewStub vsContentFloat = rootView.findViewById(id);
      if (vsContentFloat == null) {
        break missingId;
      }

      id = R.id.vs_lock_layout;
      ViewStub vsLockLayout = rootView.findViewById(id);
      if (vsLockLayout == null) {
        break missingId;
      }

      id = R.id.vv_float_click;
      View vvFloatClick = rootView.findViewById(id);
      // Final required lookup. Passing this check means every field of the binding has a value.
      if (vvFloatClick == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed, so a root of another
      // type fails here with ClassCastException. Adding a view to the layout means adding a field,
      // a constructor parameter, a lookup block and an argument here, all in matching order.
      return new MbLiveroomVoiceLayoutBinding((RelativeLayout) rootView, bvBanner, expandChatListIv,
          fivDown, fivUp, footerLayoutTemp, footerView, gameLayoutHeadline, gameThirdLayoutClose,
          giftDistriParent, giftOpenBoxVs, headThirdLayout, hotWordLayout, hotwordView,
          ivImmortalWater, ivMbLiveroomScreenmod, ivRank, layoutHeadline, liveRoomAffectionView,
          liveRoomChatGuideView, liveRoomFirstRechargeView, liveRoomGamesLayout, llBroacast,
          llEnterAnimLayout, llMbliveHead, lvChatList, lyRightBottom, mbliveEnterroomLocaltycoon,
          mbliveVideoGiftEnterRoomAnim, newTaskCenterLivingView, newUserInteractionGiftInBag,
          newUserInteractionView, nobleUpgradeClose, nobleUpgradeSvga, nsAssociatedRoot,
          nsGroupgiftview, nsLiveVideo, nsRoot, rlActivityContainer, rlLiveroomDanmu,
          rlLiveroomDanmu2, rlTenYearDanmu, rlVoiceRoot, rszlRoot, scrollContainer, svgEnterRoom,
          svgGiftFlyScreen, svgHotWord, taskCenterLivingView, userUpgradeLayout, viewAstrology,
          viewPlaceholder, viewStatusBarHeight, viewstubGiftDanmu, viewsubDanmuku, voiceGameGrid,
          voiceGameRoot, voiceGameSvgManagerTopView, voiceGameSvgManagerView, vsContentFloat,
          vsLockLayout, vvFloatClick);
    }
    // Reached only through a break. For example, if bv_banner and expandChatListIv are found but
    // fiv_down is not, the third check breaks with id equal to R.id.fiv_down. getResourceName then
    // turns it into a name of the form package:id/fiv_down, and any later missing ids go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a binding with
    // absent views. The resolved resource name is appended to the message to show which view
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
