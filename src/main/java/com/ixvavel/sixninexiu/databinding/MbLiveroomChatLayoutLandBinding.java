/*
 * Holds typed references to the views of the mb_liveroom_chat_layout_land layout, so callers reach
 * each child through a field instead of doing their own lookups. Both inflate overloads build the
 * view tree and pass its root to bind, which finds every required child by resource ID, wraps
 * three included sub-layouts in their own binding classes, and hands the results to the private
 * constructor. Instances come only from these static factories, so every field is filled before a
 * caller sees the object, and all fields are final. If a required child is absent, bind stops at
 * the first one and throws a NullPointerException naming that ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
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
import com.ixvavel.sixninexiu.view.MBLiveAttentionView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Meets the ViewBinding contract by returning the RelativeLayout root from getRoot; the private
 * constructor leaves inflate and bind as the only ways to get an instance.
 */
public final class MbLiveroomChatLayoutLandBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; bind fills it by casting the view it
     * was given, so it is the same object as rszlRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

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
    public final MBLiveRoomFooterView footerView;

    @NonNull
    public final AnimalPkSvgRootView frameAnimalPkLayout;

    @NonNull
    public final NewHeadLineView gameLayoutHeadline;

    @NonNull
    public final GiftDistributionParentView giftDistriParent;

    /**
     * Like every ViewStub field here, this keeps pointing at the stub after ViewStub.inflate()
     * replaces it in the tree, so code that needs the inflated content must keep the view that
     * inflate() returns rather than use this field.
     */
    @NonNull
    public final ViewStub giftOpenBoxVs;

    @NonNull
    public final ViewStub giftnumInputStub;

    @NonNull
    public final ImageView ivAnchorBadge;

    @NonNull
    public final ImageView ivMbLiveroomScreenmod;

    @NonNull
    public final ImageView ivPartyVideoClose;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final ImageView ivSuccessBg;

    @NonNull
    public final NewHeadLineView layoutHeadline;

    @NonNull
    public final ViewStub liveOccupyseatStub;

    @NonNull
    public final FrameLayout livePlayFrameLayout;

    /**
     * Holds a child binding rather than a view: bind finds the included root by ID and wraps it
     * with MbliveEnterroomLayoutBinding.bind, so the views inside that include are reached through
     * this object.
     */
    @NonNull
    public final MbliveEnterroomLayoutBinding llEnterAnimLayout;

    /**
     * Child binding for the ll_mblive_head include, built the same way, so its inner views are
     * fields of MbLayoutLiveroomHeadNewBinding.
     */
    @NonNull
    public final MbLayoutLiveroomHeadNewBinding llMbliveHead;

    @NonNull
    public final RecyclerView lvChatList;

    /**
     * Child binding for the mblive_enterroom_localtycoon include, wrapped with
     * MbliveEnterLayoutBinding rather than the enter-room binding used by llEnterAnimLayout.
     */
    @NonNull
    public final MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon;

    @NonNull
    public final ViewStub mbliveVideoGiftEnterRoomAnim;

    @NonNull
    public final TextView newUserInteractionGiftInBag;

    @NonNull
    public final NewUserInteractionChatView newUserInteractionView;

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
    public final RelativeLayout rlActivityContainer;

    /**
     * One of four XCDanmuView fields, each bound to a different ID, so they are separate view
     * instances.
     */
    @NonNull
    public final XCDanmuView rlLiveroomDanmu;

    @NonNull
    public final XCDanmuView rlLiveroomDanmu2;

    @NonNull
    public final XCDanmuView rlLiveroomDanmuChat;

    @NonNull
    public final RelativeLayout rlPkView;

    @NonNull
    public final RelativeLayout rlRankPkView;

    @NonNull
    public final RelativeLayout rlScore;

    @NonNull
    public final XCDanmuView rlTenYearDanmu;

    @NonNull
    public final FrameLayout rlVoiceRoot;

    /**
     * Not found by ID: bind assigns the root view itself here, so this field and rootView refer to
     * one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rszlRoot;

    @NonNull
    public final SVGAImageView svgHotWord;

    @NonNull
    public final TextView tvSuccessNum;

    @NonNull
    public final AstrologyView viewAstrology;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewTouch;

    @NonNull
    public final PkStartSvgManagerView voiceGameSvgManagerTopView;

    @NonNull
    public final ViewStub vsContentFloat;

    @NonNull
    public final ViewStub vsLockLayout;

    @NonNull
    public final ViewStub vsPkRank;

    @NonNull
    public final View vvFloatClick;

    @NonNull
    public final WordDistributionView wordDistributionView;

    private MbLiveroomChatLayoutLandBinding(@NonNull RelativeLayout rootView,
            @NonNull AnimalPkView animPk, @NonNull MBLiveAttentionView attentionView,
            @NonNull BounceBombView bounceBombView, @NonNull MVPager2 bvBanner,
            @NonNull CelebrationPartyProgressView celeProgress,
            @NonNull ConstraintLayout consSuccessNum, @NonNull FrameImageView fivDown,
            @NonNull FrameImageView fivUp, @NonNull MBLiveRoomFooterView footerView,
            @NonNull AnimalPkSvgRootView frameAnimalPkLayout,
            @NonNull NewHeadLineView gameLayoutHeadline,
            @NonNull GiftDistributionParentView giftDistriParent, @NonNull ViewStub giftOpenBoxVs,
            @NonNull ViewStub giftnumInputStub, @NonNull ImageView ivAnchorBadge,
            @NonNull ImageView ivMbLiveroomScreenmod, @NonNull ImageView ivPartyVideoClose,
            @NonNull ImageView ivRank, @NonNull ImageView ivSuccessBg,
            @NonNull NewHeadLineView layoutHeadline, @NonNull ViewStub liveOccupyseatStub,
            @NonNull FrameLayout livePlayFrameLayout,
            @NonNull MbliveEnterroomLayoutBinding llEnterAnimLayout,
            @NonNull MbLayoutLiveroomHeadNewBinding llMbliveHead, @NonNull RecyclerView lvChatList,
            @NonNull MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon,
            @NonNull ViewStub mbliveVideoGiftEnterRoomAnim,
            @NonNull TextView newUserInteractionGiftInBag,
            @NonNull NewUserInteractionChatView newUserInteractionView,
            @NonNull ImageView nobleUpgradeClose, @NonNull SVGAImageView nobleUpgradeSvga,
            @NonNull ViewStub nsAssociatedRoot, @NonNull FrameLayout nsGroupgiftview,
            @NonNull RelativeLayout nsLiveVideo, @NonNull ViewStub nsRoot,
            @NonNull PartyTrailerView partyTrailer, @NonNull RelativeLayout rlActivityContainer,
            @NonNull XCDanmuView rlLiveroomDanmu, @NonNull XCDanmuView rlLiveroomDanmu2,
            @NonNull XCDanmuView rlLiveroomDanmuChat, @NonNull RelativeLayout rlPkView,
            @NonNull RelativeLayout rlRankPkView, @NonNull RelativeLayout rlScore,
            @NonNull XCDanmuView rlTenYearDanmu, @NonNull FrameLayout rlVoiceRoot,
            @NonNull RelativeLayout rszlRoot, @NonNull SVGAImageView svgHotWord,
            @NonNull TextView tvSuccessNum, @NonNull AstrologyView viewAstrology,
            @NonNull View viewTouch, @NonNull PkStartSvgManagerView voiceGameSvgManagerTopView,
            @NonNull ViewStub vsContentFloat, @NonNull ViewStub vsLockLayout,
            @NonNull ViewStub vsPkRank, @NonNull View vvFloatClick,
            @NonNull WordDistributionView wordDistributionView) {
        // rootView and rszlRoot receive the same object from bind, once through the cast in the
        // constructor call and once through the rszlRoot local.
        this.rootView = rootView;
        this.animPk = animPk;
        this.attentionView = attentionView;
        this.bounceBombView = bounceBombView;
        this.bvBanner = bvBanner;
        this.celeProgress = celeProgress;
        this.consSuccessNum = consSuccessNum;
        this.fivDown = fivDown;
        this.fivUp = fivUp;
        this.footerView = footerView;
        this.frameAnimalPkLayout = frameAnimalPkLayout;
        this.gameLayoutHeadline = gameLayoutHeadline;
        this.giftDistriParent = giftDistriParent;
        this.giftOpenBoxVs = giftOpenBoxVs;
        this.giftnumInputStub = giftnumInputStub;
        this.ivAnchorBadge = ivAnchorBadge;
        this.ivMbLiveroomScreenmod = ivMbLiveroomScreenmod;
        this.ivPartyVideoClose = ivPartyVideoClose;
        this.ivRank = ivRank;
        this.ivSuccessBg = ivSuccessBg;
        this.layoutHeadline = layoutHeadline;
        this.liveOccupyseatStub = liveOccupyseatStub;
        this.livePlayFrameLayout = livePlayFrameLayout;
        this.llEnterAnimLayout = llEnterAnimLayout;
        this.llMbliveHead = llMbliveHead;
        this.lvChatList = lvChatList;
        this.mbliveEnterroomLocaltycoon = mbliveEnterroomLocaltycoon;
        this.mbliveVideoGiftEnterRoomAnim = mbliveVideoGiftEnterRoomAnim;
        this.newUserInteractionGiftInBag = newUserInteractionGiftInBag;
        this.newUserInteractionView = newUserInteractionView;
        this.nobleUpgradeClose = nobleUpgradeClose;
        this.nobleUpgradeSvga = nobleUpgradeSvga;
        this.nsAssociatedRoot = nsAssociatedRoot;
        this.nsGroupgiftview = nsGroupgiftview;
        this.nsLiveVideo = nsLiveVideo;
        this.nsRoot = nsRoot;
        this.partyTrailer = partyTrailer;
        this.rlActivityContainer = rlActivityContainer;
        this.rlLiveroomDanmu = rlLiveroomDanmu;
        this.rlLiveroomDanmu2 = rlLiveroomDanmu2;
        this.rlLiveroomDanmuChat = rlLiveroomDanmuChat;
        this.rlPkView = rlPkView;
        this.rlRankPkView = rlRankPkView;
        this.rlScore = rlScore;
        this.rlTenYearDanmu = rlTenYearDanmu;
        this.rlVoiceRoot = rlVoiceRoot;
        this.rszlRoot = rszlRoot;
        this.svgHotWord = svgHotWord;
        this.tvSuccessNum = tvSuccessNum;
        this.viewAstrology = viewAstrology;
        this.viewTouch = viewTouch;
        this.voiceGameSvgManagerTopView = voiceGameSvgManagerTopView;
        this.vsContentFloat = vsContentFloat;
        this.vsLockLayout = vsLockLayout;
        this.vsPkRank = vsPkRank;
        this.vvFloatClick = vvFloatClick;
        this.wordDistributionView = wordDistributionView;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout; the value was fixed at
     * construction and is the layout root that inflate or bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with no parent, LayoutInflater does not turn
     * the root element's layout_ attributes into LayoutParams, so that sizing is lost unless the
     * caller supplies LayoutParams when it adds the view to a container.
     */
    @NonNull
    public static MbLiveroomChatLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * parent directly.
     */
    @NonNull
    public static MbLiveroomChatLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot: with true, LayoutInflater would return parent
        // instead of the layout's root, and bind would then search and cast the wrong view.
        // Passing parent still lets the root's layout_ attributes become LayoutParams of parent's
        // type.
        View root = inflater.inflate(R.layout.mb_liveroom_chat_layout_land, parent, false);
        if (attachToParent) {
            // Adds the root with the LayoutParams built during inflation, so it keeps the sizing
            // from its layout_ attributes inside parent.
            parent.addView(root);
        }
        // bind runs after any attachment, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere; it must be a RelativeLayout holding every required ID.
     * Lookups run in a fixed order and stop at the first null, so an earlier missing ID is
     * reported even when the root also has the wrong type.
     */
    @NonNull
    public static MbLiveroomChatLayoutLandBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the resource ID
        // whose lookup came back null, which the code after the block turns into the error
        // message.
        int id;
        // Labeled block used as a jump target: a failed lookup breaks out of it and skips the
        // constructor call, while success returns from inside, so the code after the block runs
        // only for a missing view.
        missingId: {
            // Each step sets id before calling findViewById, which searches rootView and its
            // descendants; setting it first is what lets a break report the right name. For
            // example, if anim_pk is found but attentionView is not, id equals R.id.attentionView
            // when the break fires.
            id = R.id.anim_pk;
            AnimalPkView animPk = rootView.findViewById(id);
            if (animPk == null) {
                break missingId;
            }

            id = R.id.attentionView;
            MBLiveAttentionView attentionView = rootView.findViewById(id);
            if (attentionView == null) {
                break missingId;
            }

            id = R.id.bounce_bombView;
            BounceBombView bounceBombView = rootView.findViewById(id);
            if (bounceBombView == null) {
                break missingId;
            }

            id = R.id.bv_banner;
            MVPager2 bvBanner = rootView.findViewById(id);
            if (bvBanner == null) {
                break missingId;
            }

            id = R.id.cele_progress;
            CelebrationPartyProgressView celeProgress = rootView.findViewById(id);
            if (celeProgress == null) {
                break missingId;
            }

            id = R.id.cons_success_num;
            ConstraintLayout consSuccessNum = rootView.findViewById(id);
            if (consSuccessNum == null) {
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

            id = R.id.footer_view;
            MBLiveRoomFooterView footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.frame_animal_pk_layout;
            AnimalPkSvgRootView frameAnimalPkLayout = rootView.findViewById(id);
            if (frameAnimalPkLayout == null) {
                break missingId;
            }

            id = R.id.game_layout_headline;
            NewHeadLineView gameLayoutHeadline = rootView.findViewById(id);
            if (gameLayoutHeadline == null) {
                break missingId;
            }

            id = R.id.giftDistriParent;
            GiftDistributionParentView giftDistriParent = rootView.findViewById(id);
            if (giftDistriParent == null) {
                break missingId;
            }

            // A ViewStub is found only while it is still in the tree: after ViewStub.inflate() the
            // stub removes itself from its parent, so bind expects a root in which no stub has
            // been inflated yet.
            id = R.id.giftOpenBoxVs;
            ViewStub giftOpenBoxVs = rootView.findViewById(id);
            if (giftOpenBoxVs == null) {
                break missingId;
            }

            id = R.id.giftnum_input_stub;
            ViewStub giftnumInputStub = rootView.findViewById(id);
            if (giftnumInputStub == null) {
                break missingId;
            }

            id = R.id.iv_anchor_badge;
            ImageView ivAnchorBadge = rootView.findViewById(id);
            if (ivAnchorBadge == null) {
                break missingId;
            }

            id = R.id.iv_mb_liveroom_screenmod;
            ImageView ivMbLiveroomScreenmod = rootView.findViewById(id);
            if (ivMbLiveroomScreenmod == null) {
                break missingId;
            }

            id = R.id.iv_party_video_close;
            ImageView ivPartyVideoClose = rootView.findViewById(id);
            if (ivPartyVideoClose == null) {
                break missingId;
            }

            id = R.id.iv_rank;
            ImageView ivRank = rootView.findViewById(id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.iv_success_bg;
            ImageView ivSuccessBg = rootView.findViewById(id);
            if (ivSuccessBg == null) {
                break missingId;
            }

            id = R.id.layout_headline;
            NewHeadLineView layoutHeadline = rootView.findViewById(id);
            if (layoutHeadline == null) {
                break missingId;
            }

            id = R.id.live_occupyseat_stub;
            ViewStub liveOccupyseatStub = rootView.findViewById(id);
            if (liveOccupyseatStub == null) {
                break missingId;
            }

            id = R.id.live_play_frame_layout;
            FrameLayout livePlayFrameLayout = rootView.findViewById(id);
            if (livePlayFrameLayout == null) {
                break missingId;
            }

            // An included layout is found by its ID as a plain View and then wrapped by the child
            // binding's own bind, which looks up that layout's views inside it.
            id = R.id.ll_enter_anim_layout;
            View llEnterAnimLayout = rootView.findViewById(id);
            if (llEnterAnimLayout == null) {
                break missingId;
            }
            // Whatever this call throws propagates out of this method unchanged, so a failure
            // inside the include is not reported through the missingId message below.
            MbliveEnterroomLayoutBinding binding_llEnterAnimLayout = MbliveEnterroomLayoutBinding.bind(llEnterAnimLayout);

            id = R.id.ll_mblive_head;
            View llMbliveHead = rootView.findViewById(id);
            if (llMbliveHead == null) {
                break missingId;
            }
            // Same two-step pattern as ll_enter_anim_layout: a null check on the include root,
            // then the child binding's bind on it.
            MbLayoutLiveroomHeadNewBinding binding_llMbliveHead = MbLayoutLiveroomHeadNewBinding.bind(llMbliveHead);

            // bind only finds the RecyclerView; it sets no adapter or layout manager, so the list
            // shows nothing until a caller supplies them.
            id = R.id.lv_chat_list;
            RecyclerView lvChatList = rootView.findViewById(id);
            if (lvChatList == null) {
                break missingId;
            }

            id = R.id.mblive_enterroom_localtycoon;
            View mbliveEnterroomLocaltycoon = rootView.findViewById(id);
            if (mbliveEnterroomLocaltycoon == null) {
                break missingId;
            }
            // Third and last child binding; like the other two it is passed to the constructor in
            // place of the raw view found above.
            MbliveEnterLayoutBinding binding_mbliveEnterroomLocaltycoon = MbliveEnterLayoutBinding.bind(mbliveEnterroomLocaltycoon);

            id = R.id.mblive_video_gift_enter_room_anim;
            ViewStub mbliveVideoGiftEnterRoomAnim = rootView.findViewById(id);
            if (mbliveVideoGiftEnterRoomAnim == null) {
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

            id = R.id.party_trailer;
            PartyTrailerView partyTrailer = rootView.findViewById(id);
            if (partyTrailer == null) {
                break missingId;
            }

            id = R.id.rl_activity_container;
            RelativeLayout rlActivityContainer = rootView.findViewById(id);
            if (rlActivityContainer == null) {
                break missingId;
            }

            // The four XCDanmuView lookups use four different IDs, and each must be present even
            // though they share a type.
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

            id = R.id.rl_liveroom_danmu_chat;
            XCDanmuView rlLiveroomDanmuChat = rootView.findViewById(id);
            if (rlLiveroomDanmuChat == null) {
                break missingId;
            }

            id = R.id.rl_pk_view;
            RelativeLayout rlPkView = rootView.findViewById(id);
            if (rlPkView == null) {
                break missingId;
            }

            id = R.id.rl_rank_pk_view;
            RelativeLayout rlRankPkView = rootView.findViewById(id);
            if (rlRankPkView == null) {
                break missingId;
            }

            id = R.id.rl_score;
            RelativeLayout rlScore = rootView.findViewById(id);
            if (rlScore == null) {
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

            // Uses the root itself instead of a lookup, so this step can never take the break; the
            // cast throws ClassCastException if the layout root is not a RelativeLayout, and it
            // sits in field-name order between the lookups, so every earlier lookup has already
            // passed.
            RelativeLayout rszlRoot = (RelativeLayout) rootView;

            id = R.id.svg_hot_word;
            SVGAImageView svgHotWord = rootView.findViewById(id);
            if (svgHotWord == null) {
                break missingId;
            }

            id = R.id.tv_success_num;
            TextView tvSuccessNum = rootView.findViewById(id);
            if (tvSuccessNum == null) {
                break missingId;
            }

            id = R.id.view_astrology;
            AstrologyView viewAstrology = rootView.findViewById(id);
            if (viewAstrology == null) {
                break missingId;
            }

            // Looked up as plain View, so the only requirement is that some view in the tree
            // carries view_touch.
            id = R.id.view_touch;
            View viewTouch = rootView.findViewById(id);
            if (viewTouch == null) {
                break missingId;
            }

            id = R.id.voiceGameSvgManagerTopView;
            PkStartSvgManagerView voiceGameSvgManagerTopView = rootView.findViewById(id);
            if (voiceGameSvgManagerTopView == null) {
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

            id = R.id.vs_pk_rank;
            ViewStub vsPkRank = rootView.findViewById(id);
            if (vsPkRank == null) {
                break missingId;
            }

            id = R.id.vv_float_click;
            View vvFloatClick = rootView.findViewById(id);
            if (vvFloatClick == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every earlier lookup and the three
            // child binds succeeded.
            id = R.id.wordDistributionView;
            WordDistributionView wordDistributionView = rootView.findViewById(id);
            if (wordDistributionView == null) {
                break missingId;
            }

            // Passes the root twice, cast here for rootView and as rszlRoot for its own field.
            // Argument order must match the constructor's parameter list exactly, since many
            // neighbours share a type, such as the nine ViewStub and four XCDanmuView arguments,
            // and a swap would still compile.
            return new MbLiveroomChatLayoutLandBinding((RelativeLayout) rootView, animPk,
                    attentionView, bounceBombView, bvBanner, celeProgress, consSuccessNum, fivDown,
                    fivUp, footerView, frameAnimalPkLayout, gameLayoutHeadline, giftDistriParent,
                    giftOpenBoxVs, giftnumInputStub, ivAnchorBadge, ivMbLiveroomScreenmod,
                    ivPartyVideoClose, ivRank, ivSuccessBg, layoutHeadline, liveOccupyseatStub,
                    livePlayFrameLayout, binding_llEnterAnimLayout, binding_llMbliveHead, lvChatList,
                    binding_mbliveEnterroomLocaltycoon, mbliveVideoGiftEnterRoomAnim,
                    newUserInteractionGiftInBag, newUserInteractionView, nobleUpgradeClose,
                    nobleUpgradeSvga, nsAssociatedRoot, nsGroupgiftview, nsLiveVideo, nsRoot,
                    partyTrailer, rlActivityContainer, rlLiveroomDanmu, rlLiveroomDanmu2,
                    rlLiveroomDanmuChat, rlPkView, rlRankPkView, rlScore, rlTenYearDanmu,
                    rlVoiceRoot, rszlRoot, svgHotWord, tvSuccessNum, viewAstrology, viewTouch,
                    voiceGameSvgManagerTopView, vsContentFloat, vsLockLayout, vsPkRank,
                    vvFloatClick, wordDistributionView);
        }
        // Reached only through a break, so id is the ID whose lookup returned null;
        // getResourceName turns it into the full package:type/entry name, and throws
        // Resources.NotFoundException instead if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is named because the remaining lookups never ran; once that
        // view is restored, any further missing one shows up on the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
