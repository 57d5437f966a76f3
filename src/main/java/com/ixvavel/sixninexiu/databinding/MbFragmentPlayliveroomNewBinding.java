/*
 * Binds the views of one inflated layout resource to typed, final fields so callers can use them
 * without their own id lookups. The two inflate overloads always create the hierarchy unattached,
 * attach it by hand if asked, and pass the new root to bind. bind looks up each required id in a
 * fixed order and converts four included sub-layouts into their own binding objects. It then calls
 * the private constructor, which only stores the references. If any required view is absent, bind
 * stops at that id and throws with the id's resource name, so a successful bind returns a fully
 * populated object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceBombView;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.GiftDistributionParentView;
import com.ixvavel.sixninexiu.view.AnimalPkSvgRootView;
import com.ixvavel.sixninexiu.view.AnimalPkView;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.PkStartSvgManagerView;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.liveroom.AnchorFlowCardView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Immutable holder for one inflated hierarchy: every field is final and set once in the
 * constructor, so a new instance is needed for each inflation. Instances are created only through
 * bind, which inflate also calls.
 */
public final class MbFragmentPlayliveroomNewBinding implements ViewBinding {
    /**
     * Outer container returned by getRoot. bind casts the view it receives to ConstraintLayout
     * before storing it here, so this is exactly the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimalPkView animPk;

    /**
     * Stored as a ViewStub, not as the view it would inflate. The stub's layout is not created
     * until something calls inflate or setVisibility on it. After that the stub leaves the
     * hierarchy, but this field still points to the stub object.
     */
    @NonNull
    public final ViewStub beautyLayout;

    @NonNull
    public final BounceBombView bounceBombView;

    @NonNull
    public final MVPager2 bvBanner;

    @NonNull
    public final CardView cdSystemMessages;

    /**
     * Typed as plain View, so callers get only View methods here unless they cast the view
     * themselves.
     */
    @NonNull
    public final View click;

    @NonNull
    public final ConstraintLayout consSuccessNum;

    /**
     * Like click, held as a generic View. It is distinct from flEffectBoard, which bind looks up
     * separately under its own id.
     */
    @NonNull
    public final View effectBoardLayout;

    @NonNull
    public final FrameLayout flChat;

    @NonNull
    public final FrameLayout flEffectBoard;

    @NonNull
    public final FrameLayout flPkVideoview;

    @NonNull
    public final AnimalPkSvgRootView frameAnimalPkLayout;

    @NonNull
    public final GiftDistributionParentView giftDistriParent;

    @NonNull
    public final ImageView ivCancelAnimalPk;

    @NonNull
    public final ImageView ivMbliveClose;

    @NonNull
    public final ImageView ivPkCloseVoide;

    @NonNull
    public final ImageView ivPkvideoClose;

    @NonNull
    public final ImageView ivSuccessBg;

    @NonNull
    public final NewHeadLineView layoutHeadline;

    @NonNull
    public final ImageView leftRankImg;

    /**
     * Another lazy ViewStub. bind requires only that the stub itself exists, not that its target
     * layout has ever been inflated.
     */
    @NonNull
    public final ViewStub livePkCompetitionStub;

    @NonNull
    public final ConstraintLayout liveRoomGamesLayout;

    /**
     * Nested binding for an included layout rather than a raw view. bind finds the included root
     * by id and passes it to that binding's own bind, so its child views are reached through this
     * object.
     */
    @NonNull
    public final MbLayoutLiveroomFooterBinding llMbLiveroomFooter;

    @NonNull
    public final FrameLayout llMbliveHead;

    @NonNull
    public final MRecyclerView lvChatList;

    /**
     * Nested binding created in bind from the view found under R.id.mb_phone_live_activity. Any
     * checks for that included layout's own children happen inside its bind call.
     */
    @NonNull
    public final MbPhoneLiveActivityBinding mbPhoneLiveActivity;

    /**
     * Nested binding for the included view found under R.id.mb_play_pk_close.
     */
    @NonNull
    public final MbPlayPkCloseBinding mbPlayPkClose;

    /**
     * Separate binding type from mbPlayPkClose, built from a different id,
     * R.id.mb_play_pk_close_old. Both included views must be present for bind to succeed.
     */
    @NonNull
    public final MbPlayPkCloseOldBinding mbPlayPkCloseOld;

    /**
     * Nested binding of type MbliveEnterLayoutBinding, built from the view with id
     * R.id.mblive_enterroom_localtycoon.
     */
    @NonNull
    public final MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon;

    /**
     * Lazy ViewStub; the same deferred-inflation rules as beautyLayout apply.
     */
    @NonNull
    public final ViewStub mbliveVideoGiftEnterRoomAnim;

    @NonNull
    public final ImageView micStatusIv;

    @NonNull
    public final NobilityAnimView nobilityAnim;

    @NonNull
    public final FrameLayout nsGroupgiftview;

    @NonNull
    public final RelativeLayout nsLiveVideo;

    /**
     * Lazy ViewStub despite the root-like name. It is a required child found by id, not the
     * binding's root.
     */
    @NonNull
    public final ViewStub nsRoot;

    @NonNull
    public final ImageView pkAttentionIv;

    @NonNull
    public final TextView pkBegingClose;

    @NonNull
    public final TextView pkBegingTimer;

    @NonNull
    public final ImageView pkBegingToken;

    @NonNull
    public final RelativeLayout pkChatModeRootView;

    @NonNull
    public final RoundTextView pkHomeNameTv;

    @NonNull
    public final RoundConstraintLayout pkNickLayout;

    @NonNull
    public final TextView pkNickNameTv;

    @NonNull
    public final ConstraintLayout pkStartLayout;

    @NonNull
    public final ImageView pkUserIv;

    /**
     * A ConstraintLayout Group is a helper that holds references to other views in the same
     * ConstraintLayout. Changing its visibility applies to all of its referenced views together.
     */
    @NonNull
    public final Group playView;

    @NonNull
    public final FrameLayout pushContainerLayout;

    @NonNull
    public final RoundTextView rankBeginTv;

    @NonNull
    public final RelativeLayout rankBottomLayout;

    @NonNull
    public final RelativeLayout rankLayout;

    @NonNull
    public final ImageView rightRankImg;

    @NonNull
    public final RelativeLayout rlActivityContainer;

    @NonNull
    public final ConstraintLayout rlAnimalBeginLayout;

    @NonNull
    public final LinearLayout rlFooter;

    @NonNull
    public final XCDanmuView rlLiveroomDanmu;

    @NonNull
    public final XCDanmuView rlLiveroomDanmu2;

    @NonNull
    public final RoundFrameLayout rlMbliveClose;

    @NonNull
    public final RoundLinearLayout rlPkBegingLayout;

    @NonNull
    public final ConstraintLayout rlRankBeginLayout;

    @NonNull
    public final XCDanmuView rlTenYearDanmu;

    @NonNull
    public final FrameLayout rlVoiceRoot;

    /**
     * Refers to the same object as rootView. bind takes it from a cast of the root, not from an id
     * lookup, so getRoot() and this field are interchangeable.
     */
    @NonNull
    public final ConstraintLayout rszlRoot;

    @NonNull
    public final ImageView startRankCloseIv;

    @NonNull
    public final Summer2025PKProgressBar summerPkProgress;

    @NonNull
    public final SVGAImageView svgHotWord;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView tvPkBeginTimer;

    @NonNull
    public final TextView tvSuccessNum;

    @NonNull
    public final TextView tvSystemMessages;

    @NonNull
    public final AnchorFlowCardView viewAnchorFlowCard;

    @NonNull
    public final PkStartSvgManagerView voiceGameSvgManagerTopView;

    /**
     * Lazy ViewStub, kept for later inflation by the caller.
     */
    @NonNull
    public final ViewStub vsContentFloat;

    /**
     * Declared and looked up as a FrameLayout, not a ViewStub. It is an ordinary container that
     * callers can use directly without inflating anything.
     */
    @NonNull
    public final FrameLayout vsPkRank;

    /**
     * Lazy ViewStub; bind only checks that it exists.
     */
    @NonNull
    public final ViewStub vsPlayLiveCountdown;

    /**
     * Private, so callers cannot build a binding from arbitrary views; bind is the only path. It
     * performs no checks of its own and relies on bind having already rejected null lookups.
     */
    private MbFragmentPlayliveroomNewBinding(@NonNull ConstraintLayout rootView, @NonNull AnimalPkView animPk,
            @NonNull ViewStub beautyLayout, @NonNull BounceBombView bounceBombView,
            @NonNull MVPager2 bvBanner, @NonNull CardView cdSystemMessages, @NonNull View click,
            @NonNull ConstraintLayout consSuccessNum, @NonNull View effectBoardLayout,
            @NonNull FrameLayout flChat, @NonNull FrameLayout flEffectBoard,
            @NonNull FrameLayout flPkVideoview, @NonNull AnimalPkSvgRootView frameAnimalPkLayout,
            @NonNull GiftDistributionParentView giftDistriParent, @NonNull ImageView ivCancelAnimalPk,
            @NonNull ImageView ivMbliveClose, @NonNull ImageView ivPkCloseVoide,
            @NonNull ImageView ivPkvideoClose, @NonNull ImageView ivSuccessBg,
            @NonNull NewHeadLineView layoutHeadline, @NonNull ImageView leftRankImg,
            @NonNull ViewStub livePkCompetitionStub, @NonNull ConstraintLayout liveRoomGamesLayout,
            @NonNull MbLayoutLiveroomFooterBinding llMbLiveroomFooter, @NonNull FrameLayout llMbliveHead,
            @NonNull MRecyclerView lvChatList, @NonNull MbPhoneLiveActivityBinding mbPhoneLiveActivity,
            @NonNull MbPlayPkCloseBinding mbPlayPkClose, @NonNull MbPlayPkCloseOldBinding mbPlayPkCloseOld,
            @NonNull MbliveEnterLayoutBinding mbliveEnterroomLocaltycoon,
            @NonNull ViewStub mbliveVideoGiftEnterRoomAnim, @NonNull ImageView micStatusIv,
            @NonNull NobilityAnimView nobilityAnim, @NonNull FrameLayout nsGroupgiftview,
            @NonNull RelativeLayout nsLiveVideo, @NonNull ViewStub nsRoot,
            @NonNull ImageView pkAttentionIv, @NonNull TextView pkBegingClose,
            @NonNull TextView pkBegingTimer, @NonNull ImageView pkBegingToken,
            @NonNull RelativeLayout pkChatModeRootView, @NonNull RoundTextView pkHomeNameTv,
            @NonNull RoundConstraintLayout pkNickLayout, @NonNull TextView pkNickNameTv,
            @NonNull ConstraintLayout pkStartLayout, @NonNull ImageView pkUserIv,
            @NonNull Group playView, @NonNull FrameLayout pushContainerLayout,
            @NonNull RoundTextView rankBeginTv, @NonNull RelativeLayout rankBottomLayout,
            @NonNull RelativeLayout rankLayout, @NonNull ImageView rightRankImg,
            @NonNull RelativeLayout rlActivityContainer, @NonNull ConstraintLayout rlAnimalBeginLayout,
            @NonNull LinearLayout rlFooter, @NonNull XCDanmuView rlLiveroomDanmu,
            @NonNull XCDanmuView rlLiveroomDanmu2, @NonNull RoundFrameLayout rlMbliveClose,
            @NonNull RoundLinearLayout rlPkBegingLayout, @NonNull ConstraintLayout rlRankBeginLayout,
            @NonNull XCDanmuView rlTenYearDanmu, @NonNull FrameLayout rlVoiceRoot,
            @NonNull ConstraintLayout rszlRoot, @NonNull ImageView startRankCloseIv,
            @NonNull Summer2025PKProgressBar summerPkProgress, @NonNull SVGAImageView svgHotWord,
            @NonNull TextView text2, @NonNull TextView tvPkBeginTimer, @NonNull TextView tvSuccessNum,
            @NonNull TextView tvSystemMessages, @NonNull AnchorFlowCardView viewAnchorFlowCard,
            @NonNull PkStartSvgManagerView voiceGameSvgManagerTopView,
            @NonNull ViewStub vsContentFloat, @NonNull FrameLayout vsPkRank,
            @NonNull ViewStub vsPlayLiveCountdown) {
        // Assignments follow the parameter order. bind passes its arguments in this same order,
        // and because many parameters share a type (for example ImageView and TextView), swapping
        // two there would compile but bind the wrong views.
        this.rootView = rootView;
        this.animPk = animPk;
        this.beautyLayout = beautyLayout;
        this.bounceBombView = bounceBombView;
        this.bvBanner = bvBanner;
        this.cdSystemMessages = cdSystemMessages;
        this.click = click;
        this.consSuccessNum = consSuccessNum;
        this.effectBoardLayout = effectBoardLayout;
        this.flChat = flChat;
        this.flEffectBoard = flEffectBoard;
        this.flPkVideoview = flPkVideoview;
        this.frameAnimalPkLayout = frameAnimalPkLayout;
        this.giftDistriParent = giftDistriParent;
        this.ivCancelAnimalPk = ivCancelAnimalPk;
        this.ivMbliveClose = ivMbliveClose;
        this.ivPkCloseVoide = ivPkCloseVoide;
        this.ivPkvideoClose = ivPkvideoClose;
        this.ivSuccessBg = ivSuccessBg;
        this.layoutHeadline = layoutHeadline;
        this.leftRankImg = leftRankImg;
        this.livePkCompetitionStub = livePkCompetitionStub;
        this.liveRoomGamesLayout = liveRoomGamesLayout;
        this.llMbLiveroomFooter = llMbLiveroomFooter;
        this.llMbliveHead = llMbliveHead;
        this.lvChatList = lvChatList;
        this.mbPhoneLiveActivity = mbPhoneLiveActivity;
        this.mbPlayPkClose = mbPlayPkClose;
        this.mbPlayPkCloseOld = mbPlayPkCloseOld;
        this.mbliveEnterroomLocaltycoon = mbliveEnterroomLocaltycoon;
        this.mbliveVideoGiftEnterRoomAnim = mbliveVideoGiftEnterRoomAnim;
        this.micStatusIv = micStatusIv;
        this.nobilityAnim = nobilityAnim;
        this.nsGroupgiftview = nsGroupgiftview;
        this.nsLiveVideo = nsLiveVideo;
        this.nsRoot = nsRoot;
        this.pkAttentionIv = pkAttentionIv;
        this.pkBegingClose = pkBegingClose;
        this.pkBegingTimer = pkBegingTimer;
        this.pkBegingToken = pkBegingToken;
        this.pkChatModeRootView = pkChatModeRootView;
        this.pkHomeNameTv = pkHomeNameTv;
        this.pkNickLayout = pkNickLayout;
        this.pkNickNameTv = pkNickNameTv;
        this.pkStartLayout = pkStartLayout;
        this.pkUserIv = pkUserIv;
        this.playView = playView;
        this.pushContainerLayout = pushContainerLayout;
        this.rankBeginTv = rankBeginTv;
        this.rankBottomLayout = rankBottomLayout;
        this.rankLayout = rankLayout;
        this.rightRankImg = rightRankImg;
        this.rlActivityContainer = rlActivityContainer;
        this.rlAnimalBeginLayout = rlAnimalBeginLayout;
        this.rlFooter = rlFooter;
        this.rlLiveroomDanmu = rlLiveroomDanmu;
        this.rlLiveroomDanmu2 = rlLiveroomDanmu2;
        this.rlMbliveClose = rlMbliveClose;
        this.rlPkBegingLayout = rlPkBegingLayout;
        this.rlRankBeginLayout = rlRankBeginLayout;
        this.rlTenYearDanmu = rlTenYearDanmu;
        this.rlVoiceRoot = rlVoiceRoot;
        this.rszlRoot = rszlRoot;
        this.startRankCloseIv = startRankCloseIv;
        this.summerPkProgress = summerPkProgress;
        this.svgHotWord = svgHotWord;
        this.text2 = text2;
        this.tvPkBeginTimer = tvPkBeginTimer;
        this.tvSuccessNum = tvSuccessNum;
        this.tvSystemMessages = tvSystemMessages;
        this.viewAnchorFlowCard = viewAnchorFlowCard;
        this.voiceGameSvgManagerTopView = voiceGameSvgManagerTopView;
        this.vsContentFloat = vsContentFloat;
        this.vsPkRank = vsPkRank;
        this.vsPlayLiveCountdown = vsPlayLiveCountdown;
    }

    /**
     * Implements ViewBinding: the view a fragment or activity would display or attach. It is the
     * same ConstraintLayout that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent and no attachment.
     */
    @NonNull
    public static MbFragmentPlayliveroomNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build layout params from. The
        // root's own layout_ attributes are therefore not applied until the caller adds the view
        // to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly. When false, parent may be null; if it is given, it is used only to create the
     * root's layout params.
     */
    @NonNull
    public static MbFragmentPlayliveroomNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachment is requested. If
        // attachToRoot were true, LayoutInflater would return the parent instead of the new root,
        // and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.mb_fragment_playliveroom_new, parent, false);
        // Attaching by hand after inflation gives the same result as attachToRoot true. It also
        // keeps root pointing at the newly inflated layout.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every required id is checked here. A layout missing one of them throws from bind, and
        // nothing is added to the result.
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy contains these ids, not only on a view created by inflate,
     * for example a view a fragment already has. The root itself must be a ConstraintLayout, or
     * the cast for rszlRoot fails.
     */
    @NonNull
    public static MbFragmentPlayliveroomNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported after the block.
        int id;
        // Labeled block used as a single exit for failures. Each lookup stores its id in id before
        // searching, and each null result breaks out of the block. Code after the block therefore
        // knows exactly which id failed, and the first missing view in lookup order is the one
        // reported.
        missingId: {
            // id is overwritten before each lookup. On a break it holds the most recent id, which
            // is the one that failed.
            id = R.id.anim_pk;
            // findViewById searches rootView and all its descendants and returns the first match.
            // A layout that reuses one of these ids in two places binds whichever is found first.
            AnimalPkView animPk = rootView.findViewById(id);
            if (animPk == null) {
                // Leaving the block skips every later lookup and the constructor call. For
                // example, if anim_pk is found but beauty_layout is not, control jumps to the
                // throw with id equal to R.id.beauty_layout.
                break missingId;
            }

            // Finding a ViewStub by its own id works only while the stub is still in the
            // hierarchy, which is the case right after inflation.
            id = R.id.beauty_layout;
            ViewStub beautyLayout = rootView.findViewById(id);
            if (beautyLayout == null) {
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

            id = R.id.cd_system_messages;
            CardView cdSystemMessages = rootView.findViewById(id);
            if (cdSystemMessages == null) {
                break missingId;
            }

            id = R.id.click;
            View click = rootView.findViewById(id);
            if (click == null) {
                break missingId;
            }

            id = R.id.cons_success_num;
            ConstraintLayout consSuccessNum = rootView.findViewById(id);
            if (consSuccessNum == null) {
                break missingId;
            }

            id = R.id.effectBoardLayout;
            View effectBoardLayout = rootView.findViewById(id);
            if (effectBoardLayout == null) {
                break missingId;
            }

            id = R.id.fl_chat;
            FrameLayout flChat = rootView.findViewById(id);
            if (flChat == null) {
                break missingId;
            }

            id = R.id.fl_effect_board;
            FrameLayout flEffectBoard = rootView.findViewById(id);
            if (flEffectBoard == null) {
                break missingId;
            }

            id = R.id.fl_pk_videoview;
            FrameLayout flPkVideoview = rootView.findViewById(id);
            if (flPkVideoview == null) {
                break missingId;
            }

            id = R.id.frame_animal_pk_layout;
            AnimalPkSvgRootView frameAnimalPkLayout = rootView.findViewById(id);
            if (frameAnimalPkLayout == null) {
                break missingId;
            }

            id = R.id.giftDistriParent;
            GiftDistributionParentView giftDistriParent = rootView.findViewById(id);
            if (giftDistriParent == null) {
                break missingId;
            }

            id = R.id.iv_cancel_animal_pk;
            ImageView ivCancelAnimalPk = rootView.findViewById(id);
            if (ivCancelAnimalPk == null) {
                break missingId;
            }

            id = R.id.iv_mblive_close;
            ImageView ivMbliveClose = rootView.findViewById(id);
            if (ivMbliveClose == null) {
                break missingId;
            }

            id = R.id.iv_pk_close_voide;
            ImageView ivPkCloseVoide = rootView.findViewById(id);
            if (ivPkCloseVoide == null) {
                break missingId;
            }

            id = R.id.iv_pkvideo_close;
            ImageView ivPkvideoClose = rootView.findViewById(id);
            if (ivPkvideoClose == null) {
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

            id = R.id.leftRankImg;
            ImageView leftRankImg = rootView.findViewById(id);
            if (leftRankImg == null) {
                break missingId;
            }

            id = R.id.live_pk_competition_stub;
            ViewStub livePkCompetitionStub = rootView.findViewById(id);
            if (livePkCompetitionStub == null) {
                break missingId;
            }

            id = R.id.liveRoomGamesLayout;
            ConstraintLayout liveRoomGamesLayout = rootView.findViewById(id);
            if (liveRoomGamesLayout == null) {
                break missingId;
            }

            id = R.id.ll_mb_liveroom_footer;
            // The included layout's root is first found as a plain View. It is then handed to the
            // nested binding, which checks and casts its own children.
            View llMbLiveroomFooter = rootView.findViewById(id);
            if (llMbLiveroomFooter == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a real
            // view. Its own missing-view exceptions come from inside this call, so they report
            // that layout's ids, not this one's.
            MbLayoutLiveroomFooterBinding binding_llMbLiveroomFooter = MbLayoutLiveroomFooterBinding.bind(llMbLiveroomFooter);

            id = R.id.ll_mblive_head;
            FrameLayout llMbliveHead = rootView.findViewById(id);
            if (llMbliveHead == null) {
                break missingId;
            }

            id = R.id.lv_chat_list;
            MRecyclerView lvChatList = rootView.findViewById(id);
            if (lvChatList == null) {
                break missingId;
            }

            id = R.id.mb_phone_live_activity;
            View mbPhoneLiveActivity = rootView.findViewById(id);
            if (mbPhoneLiveActivity == null) {
                break missingId;
            }
            // Same pattern as the footer: the id check here, then the nested binding validates its
            // own contents.
            MbPhoneLiveActivityBinding binding_mbPhoneLiveActivity = MbPhoneLiveActivityBinding.bind(mbPhoneLiveActivity);

            id = R.id.mb_play_pk_close;
            View mbPlayPkClose = rootView.findViewById(id);
            if (mbPlayPkClose == null) {
                break missingId;
            }
            // Built only if everything up to this point has been found. The binding objects
            // created earlier are simply discarded if a later lookup fails.
            MbPlayPkCloseBinding binding_mbPlayPkClose = MbPlayPkCloseBinding.bind(mbPlayPkClose);

            id = R.id.mb_play_pk_close_old;
            View mbPlayPkCloseOld = rootView.findViewById(id);
            if (mbPlayPkCloseOld == null) {
                break missingId;
            }
            // Separate nested binding for the second included view of this kind; the two bindings
            // do not share views.
            MbPlayPkCloseOldBinding binding_mbPlayPkCloseOld = MbPlayPkCloseOldBinding.bind(mbPlayPkCloseOld);

            id = R.id.mblive_enterroom_localtycoon;
            View mbliveEnterroomLocaltycoon = rootView.findViewById(id);
            if (mbliveEnterroomLocaltycoon == null) {
                break missingId;
            }
            // Last nested binding in bind. Every field after it holds a direct view reference.
            MbliveEnterLayoutBinding binding_mbliveEnterroomLocaltycoon = MbliveEnterLayoutBinding.bind(mbliveEnterroomLocaltycoon);

            id = R.id.mblive_video_gift_enter_room_anim;
            ViewStub mbliveVideoGiftEnterRoomAnim = rootView.findViewById(id);
            if (mbliveVideoGiftEnterRoomAnim == null) {
                break missingId;
            }

            id = R.id.mic_status_iv;
            ImageView micStatusIv = rootView.findViewById(id);
            if (micStatusIv == null) {
                break missingId;
            }

            id = R.id.nobility_anim;
            NobilityAnimView nobilityAnim = rootView.findViewById(id);
            if (nobilityAnim == null) {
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

            id = R.id.pk_attention_iv;
            ImageView pkAttentionIv = rootView.findViewById(id);
            if (pkAttentionIv == null) {
                break missingId;
            }

            id = R.id.pk_beging_close;
            TextView pkBegingClose = rootView.findViewById(id);
            if (pkBegingClose == null) {
                break missingId;
            }

            id = R.id.pk_beging_timer;
            TextView pkBegingTimer = rootView.findViewById(id);
            if (pkBegingTimer == null) {
                break missingId;
            }

            id = R.id.pk_beging_token;
            ImageView pkBegingToken = rootView.findViewById(id);
            if (pkBegingToken == null) {
                break missingId;
            }

            id = R.id.pkChatModeRootView;
            RelativeLayout pkChatModeRootView = rootView.findViewById(id);
            if (pkChatModeRootView == null) {
                break missingId;
            }

            id = R.id.pk_home_name_tv;
            RoundTextView pkHomeNameTv = rootView.findViewById(id);
            if (pkHomeNameTv == null) {
                break missingId;
            }

            id = R.id.pk_nick_layout;
            RoundConstraintLayout pkNickLayout = rootView.findViewById(id);
            if (pkNickLayout == null) {
                break missingId;
            }

            id = R.id.pk_nick_name_tv;
            TextView pkNickNameTv = rootView.findViewById(id);
            if (pkNickNameTv == null) {
                break missingId;
            }

            id = R.id.pk_start_layout;
            ConstraintLayout pkStartLayout = rootView.findViewById(id);
            if (pkStartLayout == null) {
                break missingId;
            }

            id = R.id.pkUserIv;
            ImageView pkUserIv = rootView.findViewById(id);
            if (pkUserIv == null) {
                break missingId;
            }

            // Looked up like any other view. A Group that cannot be found stops the bind just as a
            // missing visible widget would.
            id = R.id.playView;
            Group playView = rootView.findViewById(id);
            if (playView == null) {
                break missingId;
            }

            id = R.id.push_container_layout;
            FrameLayout pushContainerLayout = rootView.findViewById(id);
            if (pushContainerLayout == null) {
                break missingId;
            }

            id = R.id.rank_begin_tv;
            RoundTextView rankBeginTv = rootView.findViewById(id);
            if (rankBeginTv == null) {
                break missingId;
            }

            id = R.id.rank_bottom_layout;
            RelativeLayout rankBottomLayout = rootView.findViewById(id);
            if (rankBottomLayout == null) {
                break missingId;
            }

            id = R.id.rank_layout;
            RelativeLayout rankLayout = rootView.findViewById(id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.rightRankImg;
            ImageView rightRankImg = rootView.findViewById(id);
            if (rightRankImg == null) {
                break missingId;
            }

            id = R.id.rl_activity_container;
            RelativeLayout rlActivityContainer = rootView.findViewById(id);
            if (rlActivityContainer == null) {
                break missingId;
            }

            id = R.id.rl_animal_begin_layout;
            ConstraintLayout rlAnimalBeginLayout = rootView.findViewById(id);
            if (rlAnimalBeginLayout == null) {
                break missingId;
            }

            id = R.id.rl_footer;
            LinearLayout rlFooter = rootView.findViewById(id);
            if (rlFooter == null) {
                break missingId;
            }

            // This view and rl_liveroom_danmu2 share the XCDanmuView type but are found under
            // separate ids. Both must be present, and either one missing ends the bind.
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

            id = R.id.rl_mblive_close;
            RoundFrameLayout rlMbliveClose = rootView.findViewById(id);
            if (rlMbliveClose == null) {
                break missingId;
            }

            id = R.id.rl_pk_beging_layout;
            RoundLinearLayout rlPkBegingLayout = rootView.findViewById(id);
            if (rlPkBegingLayout == null) {
                break missingId;
            }

            id = R.id.rl_rank_begin_layout;
            ConstraintLayout rlRankBeginLayout = rootView.findViewById(id);
            if (rlRankBeginLayout == null) {
                break missingId;
            }

            // A third view of the same type under its own id, stored in a separate field.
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

            // Not an id lookup, so there is no null check and no update to id. If the root is not
            // a ConstraintLayout, this cast throws ClassCastException here. That happens only
            // after all the earlier lookups have succeeded, and it replaces the missing-view
            // exception.
            ConstraintLayout rszlRoot = (ConstraintLayout) rootView;

            // Lookups resume after the root cast; a failure from here on still reports through id
            // as before.
            id = R.id.start_rank_close_iv;
            ImageView startRankCloseIv = rootView.findViewById(id);
            if (startRankCloseIv == null) {
                break missingId;
            }

            id = R.id.summer_pk_progress;
            Summer2025PKProgressBar summerPkProgress = rootView.findViewById(id);
            if (summerPkProgress == null) {
                break missingId;
            }

            id = R.id.svg_hot_word;
            SVGAImageView svgHotWord = rootView.findViewById(id);
            if (svgHotWord == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.tv_pk_begin_timer;
            TextView tvPkBeginTimer = rootView.findViewById(id);
            if (tvPkBeginTimer == null) {
                break missingId;
            }

            id = R.id.tv_success_num;
            TextView tvSuccessNum = rootView.findViewById(id);
            if (tvSuccessNum == null) {
                break missingId;
            }

            id = R.id.tv_system_messages;
            TextView tvSystemMessages = rootView.findViewById(id);
            if (tvSystemMessages == null) {
                break missingId;
            }

            id = R.id.view_anchor_flow_card;
            AnchorFlowCardView viewAnchorFlowCard = rootView.findViewById(id);
            if (viewAnchorFlowCard == null) {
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

            // Declared as a FrameLayout, so a view of another type under this id fails the
            // assignment at run time rather than returning null.
            id = R.id.vs_pk_rank;
            FrameLayout vsPkRank = rootView.findViewById(id);
            if (vsPkRank == null) {
                break missingId;
            }

            // Final required lookup. Passing it means every id in the block was found.
            id = R.id.vs_play_live_countdown;
            ViewStub vsPlayLiveCountdown = rootView.findViewById(id);
            if (vsPlayLiveCountdown == null) {
                break missingId;
            }

            // The root is cast again here for the constructor's first argument. It is the same
            // object as rszlRoot, which the earlier cast already confirmed is a ConstraintLayout.
            return new MbFragmentPlayliveroomNewBinding((ConstraintLayout) rootView, animPk,
                    beautyLayout, bounceBombView, bvBanner, cdSystemMessages, click,
                    consSuccessNum, effectBoardLayout, flChat, flEffectBoard, flPkVideoview,
                    frameAnimalPkLayout, giftDistriParent, ivCancelAnimalPk, ivMbliveClose,
                    ivPkCloseVoide, ivPkvideoClose, ivSuccessBg, layoutHeadline, leftRankImg,
                    livePkCompetitionStub, liveRoomGamesLayout, binding_llMbLiveroomFooter,
                    llMbliveHead, lvChatList, binding_mbPhoneLiveActivity, binding_mbPlayPkClose,
                    binding_mbPlayPkCloseOld, binding_mbliveEnterroomLocaltycoon,
                    mbliveVideoGiftEnterRoomAnim, micStatusIv, nobilityAnim, nsGroupgiftview,
                    nsLiveVideo, nsRoot, pkAttentionIv, pkBegingClose, pkBegingTimer, pkBegingToken,
                    pkChatModeRootView, pkHomeNameTv, pkNickLayout, pkNickNameTv, pkStartLayout,
                    pkUserIv, playView, pushContainerLayout, rankBeginTv, rankBottomLayout,
                    rankLayout, rightRankImg, rlActivityContainer, rlAnimalBeginLayout, rlFooter,
                    rlLiveroomDanmu, rlLiveroomDanmu2, rlMbliveClose, rlPkBegingLayout,
                    rlRankBeginLayout, rlTenYearDanmu, rlVoiceRoot, rszlRoot, startRankCloseIv,
                    summerPkProgress, svgHotWord, text2, tvPkBeginTimer, tvSuccessNum,
                    tvSystemMessages, viewAnchorFlowCard, voiceGameSvgManagerTopView,
                    vsContentFloat, vsPkRank, vsPlayLiveCountdown);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName returns
        // the full package:type/entry form, for example <package>:id/bounce_bombView when that
        // view is absent. It throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view, since every field is declared @NonNull.
        // The message names only the first missing id, so several absent views take several runs
        // to uncover one at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
