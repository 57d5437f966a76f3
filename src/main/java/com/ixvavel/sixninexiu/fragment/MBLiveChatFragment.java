/*
 * Chat and overlay layer of a live room, layered on BaseLiveChatFragment. Its main input is
 * handleChatMessage, which switches on each socket message's msgId and hands PK, 3v3, summer
 * dual-screen PK, little game, shark game, hot word, black house and rank data to the matching
 * manager or view. Managers are created lazily from room callbacks: setRoomIconInfo builds the PK
 * manager, setChildEnterRoom builds the 3v3 and guild game managers, and initRankData and
 * setRoomShortInfo build the rank and activity bars. Fold-screen changes arrive through a
 * WindowManagerConfig listener; the view margins change at once and the PK and chat list refresh
 * is posted to the main looper. onDestroyView unregisters that listener, releases every manager
 * and dialog and nulls the view fields, so callbacks arriving later find nulls and do nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.InstanceHolder;
import app.util.LivePKManager;
import app.util.LivePkView;
import app.util.LiveUserActionManager;
import app.util.Logger;
import app.util.LoverDialogManager;
import app.util.PartyDialogState;
import app.util.Pk3v3Controller;
import app.util.RechargeDialogManager;
import app.util.RoomHistory;
import app.util.SvgSafeExecutor;
import app.util.TeensModeManager;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.util.ValueChecks;
import app.util.PlayerController;
import app.util.ViewUtils2;
import app.util.VoiceManager;
import app.live.pkbar.PkProgressBar;
import app.event.EventManager;
import app.data.livechat.LiveChatHelper;
import sud.game.SudGame;
import app.pass.view.AlphaVideoHelper;
import app.ui.popup.EmptyPopup;
import app.voice.connect.VoiceConnectManager;

import org.greenrobot.eventbus.EventBus;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.ActivitiesData;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorTask;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatPkSocketMsgData;
import com.ixvavel.sixninexiu.bean.GameData;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomBottomGiftInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.SharkGameData;
import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.UserListData;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper;
import com.ixvavel.sixninexiu.common.party.PartyTrailerView;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.common.util.activities.SpringFestivalManager;
import com.ixvavel.sixninexiu.common.util.rank.S3RankManager;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.LittleGameFragment;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.game.shark.SharkGameManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.MBLiveAttentionView;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.dialog.BlackHousePunishmentDialog;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Besides its own click handling, it passes itself as the view argument to LivePKManager and
 * DualScreenPKManager, so both can call back into this fragment.
 */
public class MBLiveChatFragment extends BaseLiveChatFragment implements View.OnClickListener, LivePkView {

    private static final String TAG = MBLiveChatFragment.class.getSimpleName();
    /** Window-flag preference key, set once the room's "oneAr" AR gift offer has been bought. */
    public static final String ONE_AR_KEY = "one_ar_bought";

    /**
     * Shown by showAttentionGuide, hidden after the follow button is tapped, and hidden and nulled
     * in both onDestroy and onDestroyView.
     */
    private MBLiveAttentionView attentionView;

    /**
     * Latest fold state from foldStateListener. changeSize(), setVideoMargin, updateChatListLayout
     * and the posted refresh all read this field, so it must be set before those run.
     */
    private boolean foldDisplayLayout = false;
    /**
     * Incremented on every fold change and in onDestroyView; refreshPkAndChatLayout drops any call
     * whose sequence number no longer matches this field.
     */
    private int foldLayoutRefreshSeq = 0;
    /**
     * Bound to the main looper, so the refresh runs after the current main-thread message finishes
     * and sees the layout params changeSize has just written.
     */
    private final Handler foldLayoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-checks that the fragment is still attached, because the post can outlive the view. Fold
     * state and sequence number are read when it runs, not when it is posted.
     */
    private final Runnable foldLayoutRefreshRunnable = () -> {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshPkAndChatLayout(foldDisplayLayout, foldLayoutRefreshSeq);
    };
    /**
     * Registered in onViewCreated and removed in onDestroyView. Each fold or unfold event goes to
     * applyFoldDisplayLayout.
     */
    private final WindowManagerConfig.FoldListener foldStateListener = isFoldDisplayLayout ->
            applyFoldDisplayLayout(isFoldDisplayLayout);

    /**
     * Built only in setRoomIconInfo, and only when pkChatModeRootView exists, which happens only
     * in portrait. In landscape it stays null, so every PK branch of handleChatMessage does
     * nothing.
     */
    private LivePKManager mbLivePkManage;

    /**
     * Looked up only in portrait. Shown and hidden by the "pk_immortal_water_visible" and
     * "pk_immortal_water_invisible" broadcasts, and hidden by socket message 201.
     */
    private View iv_immortal_water;

    /**
     * Number of sends made through giveImmortaWater. While it is 0, a tap first opens the
     * confirmation dialog; after that, taps send directly. "pk_immortal_water_invisible" resets it
     * to 0.
     */
    private int immortalWaterClike = 0;

    private AlertDialog immortalWaterDialog;

    /**
     * Holds the last dialog built by onBlackHouseInfoLoaded, so socket message 97 and the teardown
     * methods can dismiss it.
     */
    private BlackHousePunishmentDialog blackHousePunishmentDialog;
    /**
     * Both game dialogs are rebuilt for each little-game error message (type "7" of msgId 777) and
     * dismissed in onDestroyView.
     */
    private LiveCommonDialog gameExpireDialog;
    private LiveCommonDialog gameRefuseDialog;

    /**
     * Gift-video view used by showAlphaVideoPlayer. Hidden when AR payment succeeds or the user
     * already owns the AR offer; released and nulled in onDestroyView.
     */
    VideoGiftView videoGiftView;


    /**
     * One-shot flag. setScreenMode applies the room-type screen mode only on the first call, then
     * clears this.
     */
    private boolean canSwitchVideo = true;

    private ImageView mIvAnchorBadge;
    /**
     * Created once in setChildEnterRoom, and only when mRlPkView exists, so in portrait only. Its
     * pkStatus blocks the full-screen toggle in onClick.
     */
    private Pk3v3Controller mMBLive3V3Manager;
    /**
     * This field and the view fields below, except the two PK nickname views and partyTrailer and
     * summerProgress, are bound only in portrait; in landscape they stay null and the features
     * that need them are skipped.
     */
    private View mPKViewStub;
    private RelativeLayout mRlPkView;
    private PartyTrailerView partyTrailer;
    private RelativeLayout pkChatModeRootView;
    private RoundTextView pk_home_name_tv;
    private RoundConstraintLayout pk_nick_layout;
    private RelativeLayout rankBottomView;
    private RelativeLayout rankView;
    private Summer2025PKProgressBar summerProgress;


    /**
     * Stores the arguments in the fragment's argument Bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static MBLiveChatFragment newInstance(String roomId, int roomType, boolean isOpenEgg) {
        MBLiveChatFragment fragment = new MBLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("roomType", roomType);
        bundle.putBoolean("isOpenEgg", isOpenEgg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mb_liveroom_chat_layout;
    }

    @Override
    public VoiceConnectManager getMoreVoiceManager() {
        // This fragment supplies no voice-connect manager and returns null.
        return null;
    }

    @Override
    public VoiceManager getMbLiveVoiceManager() {
        // Returns null for the same reason: no voice manager belongs to this fragment.
        return null;
    }

    @Override
    public void initView(View rootView) {
        // The base class binds its views first; after that, this method binds the views this
        // subclass adds.
        super.initView(rootView);
        videoGiftView = rootView.findViewById(R.id.videoGiftArView);

        pk_nick_layout = rootView.findViewById(R.id.pk_nick_layout);
        pk_home_name_tv = rootView.findViewById(R.id.pk_home_name_tv);
        Logger.logInfo("---LiveChatFragment  void initView--");
        // videoHeight is a base-class field. A positive value resizes the video area right away;
        // resetVideoHeight does nothing while ns_live_video is null.
        if (videoHeight > 0) {
            resetVideoHeight(videoHeight);
        }
        mIvAnchorBadge = rootView.findViewById(R.id.iv_anchor_badge);

        // Must come after the base views are bound, because setFastInputListener calls
        // footer_view.getVoiceIv() without a null check in portrait rooms whose type is not 19.
        setFastInputListener();
        if (!mIsLandScape) {
            //神水
            iv_immortal_water = rootView.findViewById(R.id.iv_immortal_water);
            iv_immortal_water.setOnClickListener(this);
        }

        attentionView = rootView.findViewById(R.id.attentionView);
        // The view calls onUnfollowClick through a method reference; that method's Unit return
        // type lets it serve as the Kotlin callback.
        attentionView.setAttentionClick(this::onUnfollowClick);

        partyTrailer = rootView.findViewById(R.id.party_trailer);

        summerProgress = rootView.findViewById(R.id.summer_pk_progress);
        // When the summer PK countdown ends, onDualScreenPkClosed hides the dual-screen views and
        // the PK video.
        summerProgress.setCountDownFinish(this::onDualScreenPkClosed);


        // A new DualScreenPKManager is created each time the view is bound; onDestroyView hides
        // its views and drops it.
        dualScreenPKManager = new DualScreenPKManager(rootView, getContext(), this);

        // Landscape binds only the chat danmaku view, tagged with the room id. Portrait binds the
        // PK, rank and PK chat containers, whose presence later decides whether those managers are
        // created.
        if (mIsLandScape) {
            mDanmuViewChat = rootView.findViewById(R.id.rl_liveroom_danmu_chat);
            mDanmuViewChat.setCurrentRid(roomId);
        } else {
            mPKViewStub = rootView.findViewById(R.id.vs_pk_rank);
            mRlPkView = rootView.findViewById(R.id.rl_pk_view);
            rankView = rootView.findViewById(R.id.rank_layout);
            rankBottomView = rootView.findViewById(R.id.rank_bottom_layout);
            pkChatModeRootView = rootView.findViewById(R.id.pkChatModeRootView);
        }
        // Applies the nickname and video positions for the fold state saved so far, which is false
        // until the fold listener first reports.
        changeSize();
    }

    /**
     * Acts only when the room is known and a logged-in user has a non-empty token. It logs an
     * analytics event, runs doUnAttTask with that token and hides the guide; otherwise nothing
     * happens.
     */
    public Unit onUnfollowClick() {
            if (roomInfo != null && AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser
                    .getToken())) {
                Analytics.onEventGlobal("999225");
                doUnAttTask(roomInfo, AppGlobals.currentUser.getToken());
                if (attentionView != null) {
                    attentionView.hide();
                }
            }
            return null;
    }

    /**
     * Does nothing unless the dual-screen manager exists. It hides that manager's views and then
     * the PK video through mMBLiveFragment.
     */
    public Unit onDualScreenPkClosed() {
            if (dualScreenPKManager != null) {
                dualScreenPKManager.hideViews();
                hiddenPKVideo(null);
            }
            return null;
    }

    /**
     * Set in initView and cleared in onDestroyView; the summer PK paths test it for null before
     * use.
     */
    private DualScreenPKManager dualScreenPKManager;

    /**
     * Last value given to isResetVideoMargin. changeSize passes it back in, so a fold change keeps
     * the PK bar offset as it was.
     */
    public boolean isPkBarDisplay = false;

    /**
     * 调整视频区域的上边距，为pk进度条留出空间
     *
     * @param isShow 是否显示pk进度条
     */
    public void isResetVideoMargin(boolean isShow) {
        // The flag is saved before the null checks, so a later changeSize can reapply it once the
        // video view and activity exist. The bar height is converted from 14 dp once and cached;
        // exceptions are printed and swallowed.
        isPkBarDisplay = isShow;
        if ((ns_live_video == null) || (getActivity() == null)) {
            return;
        }
        try {
            if (pkProcessViewHeight == 0) {
                pkProcessViewHeight = ViewFitterUtilKt.dpIntToPx(getActivity(), 14);
            }
            setVideoMargin(isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cached pixel height of the PK progress bar; 0 means it has not been computed yet.
     */
    private int pkProcessViewHeight = 0;

    /**
     * Returns early if a newer fold change has moved the sequence number or the fragment is
     * detached or finishing. Otherwise the PK manager gets the fold state, then the chat list is
     * resized.
     */
    private void refreshPkAndChatLayout(final boolean isFoldDisplayLayout, final int refreshSeq) {
        if (refreshSeq != foldLayoutRefreshSeq || !isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mbLivePkManage != null) {
            mbLivePkManage.applyFoldDisplay(isFoldDisplayLayout);
        }
        updateChatListLayout();
    }

    /**
     * Saves the state and repositions the views at once, then coalesces the heavier refresh.
     * removeCallbacks followed by post means several fold events within one main-thread turn give
     * a single refresh that uses the latest state.
     */
    private void applyFoldDisplayLayout(final boolean isFoldDisplayLayout) {
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        foldDisplayLayout = isFoldDisplayLayout;
        changeSize(isFoldDisplayLayout);

        foldLayoutRefreshSeq++;
        foldLayoutHandler.removeCallbacks(foldLayoutRefreshRunnable);
        foldLayoutHandler.post(foldLayoutRefreshRunnable);
    }

    /**
     * The root view measures 0 before its first layout, so the display width is used instead.
     * Example: unmeasured view on a 1080-px-wide display returns 1080, and the fold layout then
     * gives the chat list 540.
     */
    private int getCurrentRootWidth() {
        int width = getView() == null ? 0 : getView().getWidth();
        if (width <= 0 && getContext() != null) {
            width = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    /**
     * Only in portrait. Fold layout: half the root width (or half of AppGlobals.screenShortSide
     * when the width is 0) and 220 dp tall, with no anchor. Not folded, room type 6: full width,
     * 220 dp tall. Other rooms: match_parent both ways, placed below rank_bottom_layout. The
     * activity's roomType takes precedence over this fragment's field.
     */
    private void updateChatListLayout() {
        if (mIsLandScape || mChatListLv == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mChatListLv.getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            int targetWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int targetHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            int belowId = 0;

            if (foldDisplayLayout) {
                targetWidth = getCurrentRootWidth() > 0 ? getCurrentRootWidth() / 2 : AppGlobals.screenShortSide / 2;
                targetHeight = ViewFitterUtilKt.dpIntToPx(getActivity(), 220);
            } else {
                final int roomType_ = getActivity() instanceof MBLiveRoomActivity ? ((MBLiveRoomActivity) getActivity()).roomType : this.roomType;
                if (roomType_ == 6) {
                    targetHeight = ViewFitterUtilKt.dpIntToPx(getActivity(), 220);
                } else {
                    belowId = R.id.rank_bottom_layout;
                }
            }

            // Returns early when the params already match, which avoids a needless relayout.
            // getRule returns 0 for a rule that is not set, which is what the belowId and
            // ALIGN_TOP checks compare against.
            if (layoutParams.width == targetWidth
                    && layoutParams.height == targetHeight
                    && layoutParams.getRule(RelativeLayout.BELOW) == belowId
                    && layoutParams.getRule(RelativeLayout.ALIGN_TOP) == 0) {
                return;
            }

            // Both anchors are removed before the new size is set, so a BELOW or ALIGN_TOP rule
            // left from another mode cannot stay on the list.
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            if (belowId != 0) {
                layoutParams.addRule(RelativeLayout.BELOW, belowId);
            }
            mChatListLv.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once by initRankData when both rank containers exist. Socket messages 132 and 415 go
     * to it; onDestroyView resets it and sets it to null.
     */
    public S3RankManager sRankManager;

    /**
     * Created by initSpringFestival. Message 415 sends it data when the activity type matches its
     * key; onDestroyView releases it.
     */
    private SpringFestivalManager springFestivalManager;

    /**
     * Created by initAnnualQualifiers. Message 415 sends it "2024_preliminary_pk" data;
     * onDestroyView resets it.
     */
    private PkProgressBar eventActivitiesManager;

    /**
     * Little-game model whose lifecycle follows this fragment: resumed in onResume, paused in
     * onPause, stopped on the game-end message, released in finish and onDestroyView.
     */
    public SudGame gameViewModel = new SudGame();


    /**
     * Sets up the viewer-side little-game views for users who are not the player, with the shared
     * game model and the current room.
     */
    private void initLittleGameManager() {
        LittleGameManager.Companion.getINSTANCE().initUserView(getActivity(), gameViewModel, roomInfo);
    }

    /**
     * The manager is created only when the spring PK status is 1, the room id is non-empty and is
     * neither "666" nor "999", and the room type is not 2, 18 or 19. It is created at most once.
     */
    private void initSpringFestival() {
        if (roomShortInfo != null
                && (roomShortInfo.getSpring_pk_status() == 1)
                && (roomInfo != null)
                && !TextUtils.isEmpty(roomId)
                && !roomId.equals("666") && !roomId.equals("999")
                && (roomInfo.getRoomType() != 2)
                && (roomInfo.getRoomType() != 19)
                && (roomInfo.getRoomType() != 18)) {
            if (springFestivalManager == null) {
                springFestivalManager = new SpringFestivalManager(getActivity(), rootView, this.roomId, this.roomType);
            }
        }
    }

    /**
     * Created in setChildEnterRoom, used to show the result carried by top-level socket message
     * 501, and cleared in onDestroyView.
     */
    private LoverDialogManager activeGuildGameManager;

    /**
     * Does nothing when roomId is empty. Success goes to onBlackHouseInfoLoaded; a failure message
     * is shown as a long toast.
     */
    @Override
    public void getBlackHouseInfo() {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        HttpHelper.Companion.getInstance().getPkBlackHouseInfo(BaseLiveCommonFragment.class, roomId,
                this::onBlackHouseInfoLoaded, msg -> {
                    ToastUtils2.showLong(msg);
                    return null;
                });
    }

    /**
     * Does nothing when the activity is gone or the response is null. Otherwise it builds and
     * shows a new punishment dialog and keeps it in the field, replacing any earlier one.
     */
    public Unit onBlackHouseInfoLoaded(PKBlackHouseBean data) {
                    if (getActivity() != null && data != null) {
                        blackHousePunishmentDialog = new BlackHousePunishmentDialog(getActivity(), data.getData());
                        blackHousePunishmentDialog.show();
                    }
                    return null;
    }

    @Override
    public void initManager() {
        // The base managers are set up first. In teens mode the bottom special-gift request is
        // skipped.
        super.initManager();
        if (TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            return;
        }
        getSpecialGiftInfo(1);

    }

    @Override
    public void initRankData() {
        // Rank views exist only in portrait, in rooms other than "666" and "999" and not of type
        // 2, 18 or 19. For type 6, the rank view loses its ALIGN_BOTTOM rule and gets a height of
        // three quarters of the screen width, e.g. 1080 px wide gives 810 px.
        if (roomInfo != null
                && !TextUtils.isEmpty(roomId) && !roomId.equals("666") && !roomId.equals("999")
                && (roomInfo.getRoomType() != 2)
                && (roomInfo.getRoomType() != 19)
                && (roomInfo.getRoomType() != 18)
                && !mIsLandScape) {
            if (roomInfo.getRoomType() == 6) {
                if (rankView != null) {
                    ViewGroup.LayoutParams layoutParams = rankView.getLayoutParams();
                    if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_BOTTOM);
                        layoutParams.height = (int) (ViewFitterUtilKt.getScreenWidth(getActivity()) * 3.0F / 4.0F);
                        rankView.setLayoutParams(layoutParams);
                    }
                }
            }
            // The token may be null for a guest. The manager is created once and only when both
            // rank containers were bound.
            String token = AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : null;
            if (sRankManager == null && rankView != null && rankBottomView != null) {
                sRankManager = new S3RankManager(getActivity(), this, rootView,
                        rankView, rankBottomView, roomId, roomType, token);
            }
        }

    }

    /**
     * Called from setRoomShortInfo. It needs preliminary PK status 1 and the same room id and room
     * type exclusions as the rank bar. It is built once, with the type from roomInfo rather than
     * the fragment's roomType field.
     */
    private void initAnnualQualifiers() {
        if ((roomShortInfo != null)
                && (roomShortInfo.getPreliminary_pk_status() == 1)
                && (roomInfo != null)
                && !TextUtils.isEmpty(roomId)
                && !roomId.equals("666") && !roomId.equals("999")
                && (roomInfo.getRoomType() != 2)
                && (roomInfo.getRoomType() != 19)
                && (roomInfo.getRoomType() != 18)) {
            if (eventActivitiesManager == null) {
                eventActivitiesManager = new PkProgressBar(getActivity(), rootView, this.roomId, this.roomInfo.getRoomType());
            }
        }
    }

    /**
     * 按当前折叠屏布局状态调整PK昵称和视频区域位置
     */
    public void changeSize() {
        // Public entry point; it uses the fold state already saved in foldDisplayLayout.
        changeSize(foldDisplayLayout);
    }
    boolean isEnd = false;
    /**
     * 按折叠屏布局状态调整PK昵称和视频区域位置
     */
    private void changeSize(boolean isFoldDisplayLayout) {

        // pk_home_name_tv is bound together with pk_nick_layout in initView, so it is not checked
        // for null separately. Folded: both views sit above ly_right_bottom. Unfolded: both align
        // with the bottom of ns_live_video.
        if (pk_nick_layout != null && getActivity()!=null) {
            RelativeLayout.LayoutParams pkParams;
            if (isFoldDisplayLayout) {
                pkParams = (RelativeLayout.LayoutParams) pk_nick_layout.getLayoutParams();
                pkParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                pkParams.removeRule(RelativeLayout.ALIGN_TOP);
                pkParams.addRule(RelativeLayout.ABOVE, R.id.ly_right_bottom);
            } else {
                pkParams = (RelativeLayout.LayoutParams) pk_nick_layout.getLayoutParams();
                pkParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ns_live_video);
                pkParams.removeRule(RelativeLayout.ABOVE);
            }
            pk_nick_layout.setLayoutParams(pkParams);

            RelativeLayout.LayoutParams pkNicNameParams;
            if (isFoldDisplayLayout) {
                pkNicNameParams = (RelativeLayout.LayoutParams) pk_home_name_tv.getLayoutParams();
                pkNicNameParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                pkNicNameParams.removeRule(RelativeLayout.ALIGN_TOP);
                pkNicNameParams.addRule(RelativeLayout.ABOVE, R.id.ly_right_bottom);
            } else {
                pkNicNameParams = (RelativeLayout.LayoutParams) pk_home_name_tv.getLayoutParams();
                pkNicNameParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ns_live_video);
                pkNicNameParams.removeRule(RelativeLayout.ABOVE);
            }
            pk_home_name_tv.setLayoutParams(pkNicNameParams);
        }


        // Sets the base top margin from the fold-specific dimension. If the video view and
        // activity are present, setVideoMargin below writes topMargin again.
        if (ns_live_video != null && getActivity() != null && !getActivity().isFinishing()) {
            ViewGroup.LayoutParams lp = ns_live_video.getLayoutParams();
            if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams nslp = (RelativeLayout.LayoutParams) lp;
                if (isFoldDisplayLayout) {
                    nslp.topMargin = (int) getResources().getDimension(R.dimen.mb_live_video_large_screen_margin_top);
                } else {
                    nslp.topMargin = (int) getResources().getDimension(R.dimen.mb_live_video_margin_top);
                }
                ns_live_video.setLayoutParams(nslp);

            }
        }

        // Must run last. setVideoMargin recomputes topMargin from foldDisplayLayout and the PK bar
        // state, so a visible PK bar keeps its offset after the fold layout changes.
        isResetVideoMargin(isPkBarDisplay);


    }

    @Override
    public void showAlphaVideoPlayer() {
        // Nothing is shown without room info or an activity, or in teens mode. Landscape also
        // returns early; if reading the orientation throws, the method carries on as if in
        // portrait.
        if (roomInfo == null || getActivity() == null || TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            return;
        }

        try {
            int mOrientation = getResources().getConfiguration().orientation;
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE)
                return; //横屏不播放视频
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A view that is already visible is left alone, so a second call cannot restart playback.
        if (videoGiftView == null || videoGiftView.getVisibility() == View.VISIBLE) {
            return;
        }
        Analytics.onEventGlobal("999159");
        // The one-AR dismissed flag is set before the cached files are checked, so it is set even
        // when nothing plays.
        PartyDialogState.INSTANCE.setOneArDismissed(true);
        AlphaVideoHelper helper = AlphaVideoHelper.INSTANCE;
        String mDirPath = helper.getCachedVideoPath(getContext());
        String mFileName = helper.getVideoFileName();
        // Plays only when both the cached directory path and the file name are non-empty. The
        // player gets the cache directory plus a file separator, a purchase listener with a fresh
        // recharge manager, and the popup manager is told to close the matching queued activity
        // popup.
        if (!TextUtils.isEmpty(mDirPath) && !TextUtils.isEmpty(mFileName)) {
            videoGiftView.setVisibility(View.VISIBLE);
            Logger.logDebugTagged("MBLiveAlphaVideoHelper >> ", "--------   start alpha video player  --------");
            RechargeDialogManager rechargeDialogManager = new RechargeDialogManager();

            videoGiftView.setArBuyListener(new LiveArBuyListener(this, rechargeDialogManager));
            if (videoGiftView != null) {
                videoGiftView.playVideo(helper.getCacheDirPath(getContext()) + File.separator, mFileName);
                if (liveRoomPopupManager != null) {
                    liveRoomPopupManager.closeActivity("1元Ar");
                }
            }
        }
    }


    @Override
    public MBChatRecyclerAdapter getChatAdapter() {
        // Returns null while detached. Each call builds a new adapter that uses this fragment as
        // its callback.
        if (getActivity() == null) {
            return null;
        }
        return new MBChatRecyclerAdapter(getActivity(), this);
    }

    @Override
    public void getLiveRoomChatListHeight(boolean inputShow) {
        // The base computes the list height first. Only when the input is hidden is this class's
        // layout put back, so the base keeps control while the input is shown.
        super.getLiveRoomChatListHeight(inputShow);
        if (!inputShow) {
            updateChatListLayout();
        }
    }

    @Override
    public void setChildEnterRoom(RoomInfo paramRoomInfo, int autoOpenPage) {
        // Runs the one-shot actions queued by flags before the room was entered; each flag is
        // cleared right after use so a second call does not repeat it. The whole body is wrapped,
        // and any exception goes to CrashReport as a caught exception.
        try {

            // When landVideoDefaultVisi is VISIBLE the video goes through ViewUtils2; any other
            // value is applied directly.
            if (landVideoDefaultVisi == View.VISIBLE) {
                ViewUtils2.setVisible(ns_live_video);
            } else if (ns_live_video != null) {
                ns_live_video.setVisibility(landVideoDefaultVisi);
            }

            if (needShowPriveateChat) {
                showPrivateChatDialog();
                needShowPriveateChat = false;
            }

            if (needShowMore) {
                showMoreDialog();
                needShowMore = false;
            }

            if (needShowPersonInfoDialog) {
                if (headManager != null) headManager.setUser(contributionTopUid, "");
                needShowPersonInfoDialog = false;
            }

            if (needShowGuardBuy) {
                showGuardBuy();
                needShowGuardBuy = false;
            }

            if (needShowGuardList) {
                showGuardList();
                needShowGuardList = false;
            }
            if (needShowTrueLove) {
                showTrueLoveFans();
                needShowTrueLove = false;
            }

            if (needShowGame) {
                LittleGameManager.Companion.getINSTANCE().showGameListDialog(getActivity(), roomId);
                needShowGame = false;
            }
            if (needOpenInputView) {
                openPublicChat("", false, false);
                needOpenInputView = false;
            }
            if (needOpenGame) {
                openGame(needOpenGameId);
                needOpenGame = false;
                needOpenGameId = "";
            }
            // After opening the game web page, the queued URL, title, JSON and show type are
            // cleared, so stale values cannot reach the next request.
            if (needOpenWeb) {
                AppUtils.openGameWithJson(getActivity(), roomInfo, needOpenWebUrl, needOpenWebTitle, needOpenWebShowType, needOpenWebJsonStr);
                needOpenWeb = false;
                needOpenWebUrl = "";
                needOpenWebTitle = "";
                needOpenWebJsonStr = "";
                needOpenWebShowType = 0;
            }
            // A logged-in user gets the first-recharge flow. A guest instead gets
            // refreshVideoDefault and AppUtils.initPhotoPicker with code 12, the same path
            // pkAnchorAttention takes for guests.
            if (needShowFirstRecharge) {
                if (AppGlobals.currentUser != null) {
                    Analytics.onEventGlobal("999164");
                    firstCharge();
                } else {
                    if (getActivity() != null) {
                        refreshVideoDefault();
                        AppUtils.initPhotoPicker(getActivity(), 12);
                    }
                }
                needShowFirstRecharge = false;
            }
            if (needShowGiftPanel) {
                // The gift panel opens one second later through the base handler; without a
                // handler the request is dropped, but the flag is still cleared.
                if (handler != null) {
                    handler.postDelayed(() -> prepareLiveRoomGift(), 1000);
                }
                needShowGiftPanel = false;
            }

            // The anniversary anchor badge shows only when the room has a badge URL.
            if (!TextUtils.isEmpty(roomInfo.getYearAnchorBadge())) {
                ViewUtils2.setVisible(mIvAnchorBadge);
                GlideImageLoader.loadImageView(getActivity(), roomInfo.getYearAnchorBadge(), mIvAnchorBadge);
            }
            if (mDanmuViewChat != null) {
                mDanmuViewChat.fadeIn();
            }
            if (mDanmuView != null) {
                mDanmuView.fadeIn();
            }
            // The fragment's room type is reset from roomInfo before setScreenMode and before the
            // 3v3 controller, which both depend on it.
            roomType = roomInfo.getRoomType();
            setScreenMode(roomType);

            // Only in portrait, where mRlPkView exists, and only once.
            if (mMBLive3V3Manager == null && mRlPkView != null) {
                mMBLive3V3Manager = new Pk3v3Controller(getActivity(), rootView, mRlPkView, roomId,
                        roomType);
            }

            if (activeGuildGameManager == null) {
                activeGuildGameManager = new LoverDialogManager(getActivity());
            }

            // When the room's third-party game is playing, the current player opens the game page
            // and everyone else gets the viewer overlay.
            if (roomInfo.getThirdGm() != null && roomInfo.getThirdGm().getPlay() == 1) {
                if (isPlayGameUser()) {
                    startPlayerLittleGame();
                } else {
                    initLittleGameManager();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Exception("直播间MBLiveChatFragment-》setChildEnterRoom异常捕获_______e=" + e));
        }

    }

    /**
     * Posts to the main thread. It cancels the base timer, mutes the main player, then opens
     * LittleGameFragment in TranslucentSubPageActivity with roomInfo as a serializable extra.
     */
    private void startPlayerLittleGame() {
        try {
            SvgSafeExecutor.postToMain(() -> {
                cancelCurrentTimer();
                PlayerController.INSTANCE.setMainMute(true);

                Bundle bundle = new Bundle();
                bundle.putSerializable("roomInfo", roomInfo);
                TranslucentSubPageActivity.start(getActivity(), bundle, LittleGameFragment.class);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logPrint(TAG, "e->" + e.getMessage());
        }
    }

    private boolean isPlayGameUser() {
        // True only when the game has a user and that user's uid equals the logged-in user's uid;
        // any null in the chain gives false. roomInfo itself must be non-null.
        return roomInfo.getThirdGm() != null && roomInfo.getThirdGm().getUserInfo() != null && AppGlobals.currentUser != null && roomInfo.getThirdGm().getUserInfo().getUid() == AppGlobals.currentUser.getUid();
    }

    public void setScreenMode(int roomType) {
        // Both branches hide the screen mode icon.
        if (roomType == 5) {
            ViewUtils2.setGone(mScreenModIv);
        }
        else {
            ViewUtils2.setGone(mScreenModIv);
        }

        // 只在第一次进入时切换一次
        if (!canSwitchVideo) return;

        // Because of the flag, later room updates cannot override a screen mode the user picked.
        canSwitchVideo = false;

        // Types 0, 5 and 7 start half-screen and type 6 starts full-screen; any other type keeps
        // the current isFullScreenMode. The switch runs without animation.
        if (roomType == 5 || roomType == 0) {
            isFullScreenMode = false;
        } else if (roomType == 6) {
            isFullScreenMode = true;
        } else if (roomType == 7) {
            isFullScreenMode = false;
        }

        switchScreenMod(false);
    }

    @Override
    public void setRoomShortInfo(RoomShortInfo info) {
        // The base stores the info first. info must be non-null, because its summer status is read
        // right away; status 1 loads the summer PK data.
        super.setRoomShortInfo(info);
        initAnnualQualifiers();
        if (info.getSummer_2025_status() == 1) {
            loadSummerPKData();
        }
    }

    private void loadSummerPKData() {
        // The response goes to onSummerPkDataLoaded. Only roomId is sent.
        HttpHelper.Companion.getInstance().getSummerPkInfo(roomId, this::onSummerPkDataLoaded);
    }

    public Unit onSummerPkDataLoaded(SummerPkData data) {
            // Ignored if the dual-screen manager is gone. Otherwise it plays the start animation,
            // resets the radio to 0, applies the data and sends "action_pk_view_is_show". This
            // fragment registers for that action, and onReceive turns it into
            // isResetVideoMargin(true).
            if (dualScreenPKManager != null) {
                dualScreenPKManager.playStartSvga();
                if (mMBLiveFragment != null) {
                    mMBLiveFragment.resetRadio(0);
                }
                setSummerPkData(data);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_show", true);//显示PK视图
                EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
            }
            return null;
    }

    private void setSummerPkData(SummerPkData summerPkData) {
        // The progress bar always gets the data. The user at index 1 is bound to the dual-screen
        // manager only when the list has at least two entries; a list with one user or none
        // updates only the bar.
        if (summerPkData != null && summerProgress != null) {
            summerProgress.setData(summerPkData);
            List<UserListData> userList = summerPkData.getUser();
            if (userList != null && dualScreenPKManager != null && userList.size() > 1) {
                dualScreenPKManager.bindAnchor(userList.get(1));
            }
        }
    }

    /**
     * 根据pk进度条是否显示调整视频区域的上边距
     *
     * @param isShow 是否显示pk进度条
     */
    private void setVideoMargin(boolean isShow) {

        // Folded screens get no PK bar offset, and the activity's video parent margin is updated
        // only when not folded. Example: unfolded, bar shown, cached bar height 42 px, normal
        // dimension 60 px → parent offset 42, topMargin 102. Folded rooms of any type except 5 use
        // the large-screen dimension.
        float videoTopMarginOffset = 0;
        if (!foldDisplayLayout && isShow) {
            videoTopMarginOffset = pkProcessViewHeight;
        }

        if (!foldDisplayLayout) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getActivity() instanceof MBLiveRoomActivity) {
                    ((MBLiveRoomActivity) getActivity()).setVideoParentViewTopMargin(videoTopMarginOffset);
                }
            }
        }

        // The caller, isResetVideoMargin, has already checked ns_live_video for null.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ns_live_video.getLayoutParams();
        if (lp != null) {
            float videoTopMargin = getResources().getDimension(R.dimen.mb_live_video_margin_top);

            if (foldDisplayLayout && roomType != 5) {
                videoTopMargin = getResources().getDimension(R.dimen.mb_live_video_large_screen_margin_top);
            }

            lp.topMargin = (int) (videoTopMargin + videoTopMarginOffset);

            ns_live_video.setLayoutParams(lp);
        }

    }

    @Override
    public void handleChatMessage(final ChatMessage chatMsg) {

        // Each msgId routes the message to its own feature. Most branches check for a null manager
        // and do nothing when the feature was never created, e.g. PK in landscape.
        switch (chatMsg.getMsgId()) {
            case 1022: {
                // Type "1" goes to the gift danmaku queue. Type "2" is stored and later drained
                // one per "action_play_gift_danmu" broadcast. Type "3" shows handlerTenYearFlyWord
                // only while the room is live (status 1) and the viewer is not an anchor.
                String type = chatMsg.getType();
                if (TextUtils.equals(type, "1")) {
                    if (giftDanmakuManager != null)
                        giftDanmakuManager.enqueue(chatMsg);
                } else if (TextUtils.equals(type, "2")) {
                    if (chatMessages == null) {
                        chatMessages = new LinkedList<>();
                    }
                    chatMessages.add(chatMsg);
                } else if (TextUtils.equals(type, "3")) {
                    //当前房间处于开播状态下、非主播身份才显示十年一遇弹幕
                    if (roomInfo != null && roomInfo.getStatus() == 1 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
                        handlerTenYearFlyWord(chatMsg.getTenYearDanmuListBean());
                    }
                }
                break;
            }
            case 194: {
                // is_pk 1 starts the PK and closes open gift dialogs; 2 pauses it and hides the PK
                // video. Any other value is ignored.
                int is_true = chatMsg.getIs_pk();
                if (is_true == 1) {
                    if (mbLivePkManage != null) mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                    if (mbLiveGiftManager != null) mbLiveGiftManager.dismissDialogs();
                } else if (is_true == 2) {
                    if (mbLivePkManage != null) mbLivePkManage.pausePk();
                    if (mMBLiveFragment != null) mMBLiveFragment.hidePKVideoView(null);
                }
                break;
            }
            case 221:     //进入3V3
            case 222: {   //结束pk
                // Both ids go to the 3v3 controller. The entry message (221) also closes gift
                // dialogs.
                if (mMBLive3V3Manager != null) mMBLive3V3Manager.onChatMessage(chatMsg);

                if (mbLiveGiftManager != null) {
                    if (chatMsg.getMsgId() == 222) {
                        chatMsg.getM3v3ResultType();
                    } else {
                        mbLiveGiftManager.dismissDialogs();
                    }
                }
                break;
            }
            case 230:
            case 235: {
                // Sub-switch on sockType. 101 accepts only PK state "11"; 103 is a cancel; 501 is
                // the timer; 601 and 801 refresh mode and values; 401 and 402 start and end a
                // multi-anchor PK; 901 updates one user's quiet state.
                int sockType = chatMsg.getSockType();
                switch (sockType) {
                    case 101: {
                        if (chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                            if (mbLivePkManage != null) {
                                mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                            }
                        }
                        break;
                    }
                    case 103: {
                        // Cancel type 1 with PK data continues the PK from that data. Cancel type
                        // 2, or missing data, clears the prepare view and resumes the normal
                        // state.
                        int cancelType = chatMsg.getCancelType();
                        PKData pkData = chatMsg.getmPkData();
                        if (mbLivePkManage != null) {
                            if (cancelType == 1 && pkData != null)         //未停战
                            {
                                mbLivePkManage.onPkDataReceived(pkData);
                            } else if (cancelType == 2 || pkData == null) { //强制停止
                                mbLivePkManage.resetPrepareView();
                                mbLivePkManage.onPkResume();
                            }
                        }
                        break;
                    }
                    case 501: {
                        if (mbLivePkManage != null) {
                            mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                        }
                        break;
                    }
                    case 601: {
                        PKData pkData = chatMsg.getmPkData();
                        if (pkData != null) {
                            if (mbLivePkManage != null){
                                mbLivePkManage.refreshPkMode(pkData);
                                mbLivePkManage.updateAnchorValue(pkData);
                            }
                        }
                        break;
                    }
                    case 801: {
                        if (mbLivePkManage != null) {
                            PKData pkDatas = chatMsg.getmPkData();
                            if (pkDatas != null) mbLivePkManage.refreshPkMode(pkDatas);
                        }
                        break;
                    }
                    case 401: {   //多人PK开始
                        if (mbLivePkManage != null) {
                            mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                            PKData pkUpDateData = chatMsg.getmPkData();
                            if (pkUpDateData != null)
                                mbLivePkManage.updatePkData(pkUpDateData);
                        }
                        if (mbLiveGiftManager != null) {
                            mbLiveGiftManager.dismissDialogs();
                        }
                        break;
                    }
                    case 402: {   //多人PK结束
                        if (mbLivePkManage != null) {
                            mbLivePkManage.resetPrepareView();
                            mbLivePkManage.printPkResult(chatMsg.getPkresult());
                        }
                        break;
                    }
                    case 901: {
                        if (mbLivePkManage != null) {
                            ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                            if (chatPkSocketMsgData != null) {
                                mbLivePkManage.updateUserState(chatPkSocketMsgData.getDstUid(), chatPkSocketMsgData.getQuietState());
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 280:
            case 281: {
                // Same sockType scheme as 230/235, but 601 and 401 also push PK data to the gift
                // manager, and 1205 (reset), 1401 (anchor task) and 1502 (game PK data) are added.
                int sockType = chatMsg.getSockType();
                switch (sockType) {
                    case 101: {
                        if (chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                            if (mbLivePkManage != null) {
                                mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                            }
                        }
                        break;
                    }
                    case 103: {
                        int cancelType = chatMsg.getCancelType();
                        PKData data = chatMsg.getmPkData();
                        if (mbLivePkManage != null) {
                            if (cancelType == 1 && data != null) {
                                mbLivePkManage.onPkDataReceived(data);
                            } else if (cancelType == 2 || data == null) {
                                mbLivePkManage.resetPrepareView();
                                mbLivePkManage.onPkResume();
                            }
                        }
                        break;
                    }
                    case 501: {
                        if (mbLivePkManage != null) {
                            mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                        }
                        break;
                    }
                    case 601: {
                        PKData data = chatMsg.getmPkData();
                        if (data != null) {
                            if (mbLivePkManage != null) {
                                mbLivePkManage.updateAnchorValue(data);
                            }
                        }
                        if (data != null) {
                            if (mbLiveGiftManager != null) {
                                mbLiveGiftManager.updatePk(data);
                                mbLiveGiftManager.refreshPkUser();
                            }
                        }
                        break;
                    }
                    case 801: {
                        if (mbLivePkManage != null) {
                            PKData data = chatMsg.getmPkData();
                            if (data != null) mbLivePkManage.refreshPkMode(data);
                        }
                        break;
                    }
                    case 901: {
                        if (mbLivePkManage != null) {
                            ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                            if (chatPkSocketMsgData != null) {
                                mbLivePkManage.updateUserState(chatPkSocketMsgData.getDstUid(), chatPkSocketMsgData.getQuietState());
                            }
                        }
                        break;
                    }
                    case 1205: {
                        if (mbLivePkManage != null) {
                            mbLivePkManage.resetPrepareView();
                            mbLivePkManage.onPkResume();
                        }
                        break;
                    }
                    case 1401: {
                        AnchorTask anchorTask = chatMsg.getAnchorTask();
                        if (mbLivePkManage != null && anchorTask != null) {
                            mbLivePkManage.updateAnchorTask(anchorTask);
                        }
                        break;
                    }
                    case 1502: {
                        PKData data = chatMsg.getmPkData();
                        if (mbLivePkManage != null && data != null) {
                            mbLivePkManage.updateGamePkData(data);
                        }
                        break;
                    }
                    case 401: {
                        PKData data = chatMsg.getmPkData();
                        if (mbLivePkManage != null) {
                            mbLivePkManage.onPkDataReceived(data);
                        }
                        if (pkData != null && chatMsg.getPkUpDateData() != null) {
                            if (mbLiveGiftManager != null) {
                                mbLiveGiftManager.updatePk(pkData);
                                mbLiveGiftManager.refreshPkUser();
                            }
                        }
                        if (mbLiveGiftManager != null) {
                            mbLiveGiftManager.dismissDialogs();
                        }
                        break;
                    }
                    case 402: {
                        // Ends the PK: the prepare view is cleared, the result is shown, and the
                        // gift manager and the pkData field drop their PK data, but only when the
                        // PK manager exists.
                        if (mbLivePkManage != null) {
                            mbLivePkManage.resetPrepareView();
                            mbLivePkManage.printPkResult(chatMsg.getPkresult());
                            if (mbLiveGiftManager != null) {
                                mbLiveGiftManager.updatePk(null);
                            }
                            pkData = null;
                        }
                        break;
                    }
                }
                break;
            }
            case 95: {
                if (mbLivePkManage != null) {
                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                }
                break;
            }
            case 96://pk数据实时更新
                if (mbLivePkManage != null) mbLivePkManage.updatePkProgress(chatMsg.getPkUpDateData());
                break;
            case 82://更新pk计时器
                // This timer message carries no values, so the fixed arguments 10, -1 and 0 are
                // passed.
                if (mbLivePkManage != null) mbLivePkManage.updateTimer(10, -1, 0);
                break;
            case 81: {
                // Acts only when the message is about the current user and reports a dan higher
                // than the user's stored one; the new dan and a started flag are written into the
                // PK manager.
                if (AppGlobals.currentUser != null && chatMsg.getUid() == AppGlobals.currentUser.getUid()
                        && AppGlobals.currentUser.getDan() < chatMsg.getDan()) {
                    if (mbLivePkManage != null) {
                        mbLivePkManage.pkState = chatMsg.getDan();
                        mbLivePkManage.isStarted = true;
                    }
                }
                break;
            }
            case 46: {
                //上麦
                Logger.logVerbose("up ---------");
                // With an empty video_flow the stream name is video_linedown followed by the
                // anchor rid; otherwise video_linedown followed by video_flow. Example: linedown
                // "L", rid 123, empty flow → "L123".
                String flow = TextUtils.isEmpty(chatMsg.getVideo_flow()) ? chatMsg.getVideo_linedown() + chatMsg.getAnchorRid() : chatMsg.getVideo_linedown() + chatMsg.getVideo_flow();
                if (mMBLiveFragment != null) {
                    mMBLiveFragment.restPlayUrl(chatMsg.getAnchorRid() + "", chatMsg.getVideo_linedown(), flow, chatMsg.getVideo_line());
                    // After the play URL changes, the current screen mode is applied again with
                    // animation, the gift manager notes the user going on mic, and the anchor info
                    // is reloaded for the new rid.
                    mMBLiveFragment.switchVideoMode(isFullScreenMode, mScreenModIv, true);
                }
                if (mbLiveGiftManager != null)
                    mbLiveGiftManager.showUserNotice(chatMsg.getUid(), chatMsg.getNickname());
                resetAnchorInfo(chatMsg.getAnchorRid() + "");
                break;
            }
            case 47:    //下麦
                // Acts only when the message rid equals the room's mic rid. The anchor info goes
                // back to the room's own rid, and the mic stream is released without stopping
                // playback.
                if (roomInfo != null && roomInfo.getVoiceMicInfo() != null) {
                    if (!TextUtils.isEmpty(chatMsg.getRid()) && Integer.parseInt(chatMsg.getRid()) == roomInfo.getVoiceMicInfo().getMicRid()) {
                        resetAnchorInfo(roomInfo.getRid() + "");
                        mMBLiveFragment.releaseWithoutStopPlay(true);
                    }
                }
                break;
            case 183:
            case 83:
            {
                // State "11" feeds the PK data in; any other state, or no data, stops the PK and
                // hides the PK video.
                if (chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                    if (mbLivePkManage != null) mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                } else {
                    if (mbLivePkManage != null) {
                        mbLivePkManage.resetPrepareView();
                        mbLivePkManage.stopPk();
                    }
                    if (mMBLiveFragment != null) {
                        mMBLiveFragment.hidePKVideoView(null);
                    }
                }

            }
            break;
            case 94:
                Logger.logDebug("pk type ===========================    " + chatMsg.getIs_pk());
                // is_pk 1 starts (gift dialogs close), 2 ends, 3 refreshes data only. On end, the
                // message itself also goes to the PK manager unless its type is "91" or "92".
                if (chatMsg.getIs_pk() == 1)
                {
                    if (mbLivePkManage != null) mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                    if (mbLiveGiftManager != null) mbLiveGiftManager.dismissDialogs();
                } else if (chatMsg.getIs_pk() == 2)     //pk结束
                {
                    if (mbLivePkManage != null) mbLivePkManage.resetPrepareView();
                    if (mMBLiveFragment != null) mMBLiveFragment.hidePKVideoView(null);
                    if (mbLivePkManage != null) {
                        mbLivePkManage.printPkResult(chatMsg.getPkresult());

                        if (!TextUtils.equals(chatMsg.getType(), "91") && !TextUtils.equals(chatMsg.getType(), "92")) {
                            mbLivePkManage.onChatMessage(chatMsg);
                        }

                    }
                } else if (chatMsg.getIs_pk() == 3)
                {
                    if (mbLivePkManage != null) mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                }
                break;
            case 201: {
                // The button is hidden whatever the type, so it disappears for every viewer once
                // the rescue succeeds.
                if (chatMsg.getType().equals("1")) {
                    ToastUtils3.showToast(getActivity(), "解救成功");
                }
                if (immortalWaterDialog != null && immortalWaterDialog.isShowing()) {
                    immortalWaterDialog.cancel();
                    ToastUtils3.showToast(getActivity(), "解救成功");
                }
                if (!mIsLandScape && iv_immortal_water != null) {
                    iv_immortal_water.setVisibility(View.GONE);
                }
                break;
            }
            case 450: {
                // Ignored in landscape. With is_all_kick 0, only a matching room id forces the
                // user out; any other value forces the user out of whichever room is open.
                if (mIsLandScape) {
                    break;
                }
                if (chatMsg.getIs_all_kick() == 0) {//只处理当前房间
                    if (roomInfo != null && TextUtils.equals(String.valueOf(roomInfo.getRid()), chatMsg.getRid())) {
                        forcedOutOfTheStudio(chatMsg.getMessage());
                    }
                } else {
                    forcedOutOfTheStudio(chatMsg.getMessage());
                }
                break;
            }
            case 501: {
                // This is the top-level msgId 501, separate from the sockType 501 timer handled
                // under 230/235 and 280/281.
                if (activeGuildGameManager != null) {
                    activeGuildGameManager.showGameResult(chatMsg.getActiveGuildGameResult());
                }
                break;
            }
            case 132: {
                // Uses return, not break, when detached; since nothing follows the switch, both
                // end handling. Rank type 999 messages are also added to the chat list.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (sRankManager != null) {
                    sRankManager.handleMessage2(chatMsg);
                }
                if (chatMsg.getRankType() == 999) {
                    addMsgChat(chatMsg);
                }
                break;
            }
            case 415: {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Dispatches on the activity type string. Each activity manager gets data only if
                // it was created and the message carries activity data.
                if (TextUtils.equals(chatMsg.getActivityType(), "2023-s2pk")) {
                    if (sRankManager != null) {
                        sRankManager.ignoreChatMessage(chatMsg);
                    }
                    break;
                } else if (TextUtils.equals(chatMsg.getActivityType(), SpringFestivalManager.Companion.getActivityKey())) {
                    ActivitiesData data = chatMsg.getActivitiesData();
                    if (springFestivalManager != null && data != null) {
                        springFestivalManager.onDataReceived(data);
                    }
                    break;
                } else if (TextUtils.equals(chatMsg.getActivityType(), "2024_preliminary_pk")) {
                    ActivitiesData data = chatMsg.getActivitiesData();
                    if (eventActivitiesManager != null && data != null) {
                        eventActivitiesManager.updateData(data);
                    }
                }
            }
            break;
            case 778:
            case 779: {
                String type = chatMsg.getType();
                int subType = chatMsg.getSubType();
                // An empty type ends handling before the message id is recorded or the raw JSON is
                // forwarded.
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                SharkGameManager gameManager = SharkGameManager.Companion.getINSTANCE();
                gameManager.setCurrentGameMessageId(chatMsg.getMsgId());

                // The raw JSON is broadcast as "action_live_room_socket" before the type switch,
                // so listeners get every typed message, including types this switch ignores.
                if (!TextUtils.isEmpty(chatMsg.getJsonStr())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatJson", chatMsg.getJsonStr());
                    EventManager.getInstance().sendActionWithBundle("action_live_room_socket", bundle);
                }

                // Shark game types: "1" starts for the player, "2" updates an invitation, "4" sets
                // up viewers, "5" ends and may show rewards, "6" shows an invitation, "7"
                // refreshes its status, "8" sets mic state. Messages with id 779 skip closing the
                // invite dialog and take their own reward and invite paths.
                switch (type) {
                    case "1":
                        gameManager.setGameInviteId("");
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        SharkGameData gameData1 = chatMsg.getSharkGameData();
                        if (roomInfo != null) {
                            roomInfo.setShakeGm(gameData1);
                        }
                        if (chatMsg.getMsgId() != 779) {
                            SharkGameManager.Companion.getINSTANCE().dismissGameInviteDialog();
                        }
                        if (gameManager.isPlayGameUser(roomInfo)) {
                            gameManager.startSharkGame(getActivity(), roomInfo);
                        }
                        break;
                    case "2"://邀请用户玩游戏
                        SharkGameData gameData2 = chatMsg.getSharkGameData();
                        if (roomInfo != null && gameData2 != null) {
                            roomInfo.setShakeGm(gameData2);
                        }
                        if (chatMsg.getMsgId() == 779) {
                            if (gameManager.isPlayGameUser(roomInfo)) {
                                gameManager.refreshInviteStatus(getActivity(), roomInfo, type, subType, chatMsg.getMsgId());
                            }
                        } else {
                            // For id 778, only invitation sub-type 2 refreshes the status; any
                            // other sub-type closes the invite dialog for the player.
                            if (gameManager.isPlayGameUser(roomInfo)) {
                                if (subType == 2) {
                                    gameManager.refreshInviteStatus(getActivity(), roomInfo, type, subType, chatMsg.getMsgId());
                                } else {
                                    gameManager.dismissGameInviteDialog();
                                }
                            }
                        }
                        break;
                    case "4":
                        gameManager.setGameInviteId("");
                        SharkGameData gameData3 = chatMsg.getSharkGameData();
                        if (roomInfo != null) {
                            roomInfo.setShakeGm(gameData3);
                        }
                        if (chatMsg.getMsgId() != 779) {
                            SharkGameManager.Companion.getINSTANCE().dismissGameInviteDialog();
                        }
                        if (!gameManager.isPlayGameUser(roomInfo)) {
                            gameManager.initUserView(getActivity(), roomInfo);
                        }
                        break;
                    case "5":
                        SharkGameData gameData5 = chatMsg.getSharkGameData();
                        if (roomInfo != null && gameData5 != null) {
                            roomInfo.setShakeGm(gameData5);
                        }
                        gameManager.setGameInviteId("");
                        // The view is finished with the room's video and fill types, or with 0 and
                        // 0 when there is no room info.
                        if (roomInfo != null) {
                            gameManager.finishGameView(getActivity(), roomInfo.getVideoType(), roomInfo.getFillType());
                        } else {
                            gameManager.finishGameView(getActivity(), 0, 0);
                        }
                        if (chatMsg.getMsgId() == 779) {
                            gameManager.handlePointBattleFinish(getActivity(), roomInfo, subType, gameData5 != null ? gameData5.getGuess_award() : null);
                        } else if (subType == 1) {
                            if (gameData5 != null && gameData5.getGuess_award() != null) {
                                gameManager.showGameRewardDialog(getActivity(), gameData5.getGuess_award(), null);
                            }
                        }
                        break;
                    case "6":
                        gameManager.setGameInviteId("");
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        SharkGameData gameData6 = chatMsg.getSharkGameData();
                        if (roomInfo != null) {
                            roomInfo.setShakeGm(gameData6);
                        }
                        if (gameManager.isPlayGameUser(roomInfo)) {
                            gameManager.showGameInviteDialog(getActivity(), roomInfo, type, chatMsg.getMsgId());
                        }
                        break;
                    case "7":
                        gameManager.setGameInviteId("");
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        SharkGameData gameData7 = chatMsg.getSharkGameData();
                        if (roomInfo != null) {
                            roomInfo.setShakeGm(gameData7);
                        }
                        if (gameManager.isPlayGameUser(roomInfo)) {
                            gameManager.refreshInviteStatus(getActivity(), roomInfo, type, subType, chatMsg.getMsgId());
                        }
                        break;
                    case "8":
                        //麦位状态更新
                        gameManager.setMicStatus(chatMsg.getSubType());
                        break;
                }

            }
            break;
            case 777: {
                String type = chatMsg.getType();
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                // Little-game types: "1" start, "2" footer quick-start update, "4" entry, "5" end,
                // "7" error, "8" mic state. gameManager is declared in case "1" and reassigned in
                // later cases because all cases of a switch share one scope.
                switch (type) {
                    case "1"://游戏进入
                        LittleGameManager gameManager = LittleGameManager.Companion.getINSTANCE();
                        gameManager.setGameInviteId("");
                        // Start and entry are ignored while a game view is already showing or for
                        // a guest. The game is stored on roomInfo, which is used without a null
                        // check here.
                        if (gameManager.getGameIsShowing()) {
                            return;
                        }
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        GameData gameData1 = chatMsg.getGameData();
                        if (gameData1 != null) {
                            roomInfo.setThirdGm(gameData1);
                            if (mMBLiveFragment != null) {
                                mMBLiveFragment.onLittleGameStart(gameData1);
                            }
                        }
                        //接受后如果有列表窗口则移除
                        gameManager.dismissGameListDialog();
                        if (isPlayGameUser()) {
                            startPlayerLittleGame();
                        }
                        break;
                    case "2"://游戏更新推送
                        // Sub-type 1 replaces the footer quick-start data; sub-type 2 shows or
                        // hides that entry depending on whether bottomGm is 1.
                        if (chatMsg.getSubType() == 1) {
                            GameData gameData2 = chatMsg.getGameData();
                            if (gameData2 != null) {
                                if (footer_view != null)
                                    footer_view.setGameQuickStart(gameData2);
                            }
                        } else if (chatMsg.getSubType() == 2) {
                            if (chatMsg.getBottomGm() == 1) {
                                if (footer_view != null) {
                                    footer_view.showView(footer_view.getGameQuickStart());
                                }
                            } else {
                                if (footer_view != null) {
                                    footer_view.hideView(footer_view.getGameQuickStart());
                                }
                            }
                        }
                        break;
                    case "4"://进入游戏推送
                        gameManager = LittleGameManager.Companion.getINSTANCE();
                        gameManager.setGameInviteId("");
                        if (gameManager.getGameIsShowing()) {
                            return;
                        }
                        if (AppGlobals.currentUser == null) {
                            return;
                        }
                        GameData gameData4 = chatMsg.getGameData();
                        if (gameData4 != null) {
                            roomInfo.setThirdGm(gameData4);
                            if (mMBLiveFragment != null) {
                                mMBLiveFragment.onLittleGameStart(gameData4);
                            }
                        }
                        if (!isPlayGameUser()) {
                            initLittleGameManager();
                        }
                        break;
                    case "5"://游戏结束推送
                        gameManager = LittleGameManager.Companion.getINSTANCE();
                        gameManager.setGameInviteId("");
                        // The game is cleared from roomInfo before the view closes, so a later
                        // isPlayGameUser returns false.
                        if (roomInfo != null) {
                            roomInfo.setThirdGm(null);
                            gameManager.finishGameView(getActivity(), roomInfo.getVideoType(), roomInfo.getFillType());
                        } else {
                            gameManager.finishGameView(getActivity(), 0, 0);
                        }
                        if (mMBLiveFragment != null) {
                            mMBLiveFragment.onLittleGameEnd();
                        }

                        gameViewModel.stop();
                        break;
                    case "7":
                        gameManager = LittleGameManager.Companion.getINSTANCE();
                        //游戏错误推送
                        int errType = chatMsg.getSubType();
                        // The game list is refreshed before the empty-content check, so it
                        // refreshes even when no dialog is shown. Sub-type 1 shows the expiry
                        // dialog and 2 the refusal dialog, each rebuilt for every message.
                        String content = chatMsg.getContent();
                        gameManager.refreshGameList();
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        switch (errType) {
                            case 1:
                                gameManager.setGameInviteId("");
                                gameExpireDialog = new LiveCommonDialog(getActivity());
                                gameExpireDialog.setOnClickCallback(which -> {
                                    gameExpireDialog.dismiss();
                                });
                                if (!gameExpireDialog.isShowing()) {
                                    gameExpireDialog.show();
                                }
                                gameExpireDialog.setCommonStyle6("提示", content, "我知道了");
                                return;
                            case 2:
                                gameManager.setGameInviteId("");
                                gameRefuseDialog = new LiveCommonDialog(getActivity());
                                gameRefuseDialog.setOnClickCallback(which -> {
                                    gameRefuseDialog.dismiss();
                                });
                                if (!gameRefuseDialog.isShowing()) {
                                    gameRefuseDialog.show();
                                }
                                gameRefuseDialog.setCommonStyle6("提示", content, "我知道了");
                            default:
                                return;
                        }
                    case "8":
                        gameManager = LittleGameManager.Companion.getINSTANCE();
                        gameManager.setMicStatus(chatMsg.getSubType());
                        break;
                }
                break;
            }
            case 635: {
                handlePriorityHotWord(chatMsg);
                break;
            }
            case 5100: {
                // Replaces the whole hot word list with the received words, using code 200, and
                // saves it before updating the strip and the input helper.
                if (chatMsg.getUpdateHorWord() != null && chatMsg.getUpdateHorWord().getWords() != null) {
                    hotWordListBean = new HotWordListBean(200, chatMsg.getUpdateHorWord().getWords(), "");
                    HotWordRoomView.Companion.saveHotWords(false, hotWordListBean);
                    if (hotwordView != null) {
                        hotwordView.upDateHotChatWord(hotWordListBean.getData());
                    }
                    if (mMBInputHelper != null) {
                        mMBInputHelper.setHotWordList(hotWordListBean.getData());
                    }
                }
                break;
            }

            case 625: {
                // Summer PK type "1" starts (radio reset, data, start animation, show event), "2"
                // updates the data, "3" resets the bar, hides the dual-screen views and the PK
                // video.
                switch (chatMsg.getType()) {
                    case "1": {
                        if (mMBLiveFragment != null) {
                            mMBLiveFragment.resetRadio(0);
                        }
                        setSummerPkData(chatMsg.getPk_info());

                        if (dualScreenPKManager != null) {
                            dualScreenPKManager.playStartSvga();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_show", true);//显示PK视图
                            EventManager.getInstance().sendActionWithBundle("action_pk_view_is_show", bundle);
                        }
                        break;
                    }
                    case "2": {
                        setSummerPkData(chatMsg.getPk_info());
                        break;
                    }
                    case "3": {
                        if (summerProgress != null && dualScreenPKManager != null) {
                            summerProgress.reset();
                            dualScreenPKManager.hideViews();
                        }
                        hiddenPKVideo(null);
                        break;
                    }
                }
                break;
            }
            case 1009: {
                notifyGiftTip(true);
                break;
            }

            case 18:
                // Only the kicked user reacts: a toast, then finish after 800 ms through the base
                // handler.
                if (ValueChecks.isCurrentUser(chatMsg.getDstuid())) {
                    AppUtils.showToast("您被踢出房间");
                    if(handler!=null){
                        handler.postDelayed(() -> {
                            finish();
                        }, 800);
                    }
                }
                break;
            case 1025:
                // Vote icon and URL are copied onto the footer's room info only when both are
                // non-empty and room info is loaded.
                if (!TextUtils.isEmpty(chatMsg.getVote_icon()) && !TextUtils.isEmpty(chatMsg.getVote_url()) && roomInfo != null) {
                    if (footer_view != null) {
                        footer_view.roomInfo.setVote_icon(chatMsg.getVote_icon());
                        footer_view.roomInfo.setVote_url(chatMsg.getVote_url());
                    }
                }
                break;
            case 1001: {
                if (this.roomInfo == null) return;
                // A message from the room's artist uid marks the room live (status 1) and restarts
                // playback, except in room types 18 and 19.
                int artistuid = roomInfo.getArtistuid();
                long uid = chatMsg.getUid();
                if (uid == artistuid && roomType != 18 && roomType != 19) {
                    this.roomInfo.setStatus(1);
                    if (mMBLiveFragment != null) {
                        mMBLiveFragment.restPlayUrl();
                    }
                }
                break;
            }
            case 97: {
                if (this.roomInfo == null) return;

                // saveType 1 or 2 clears the black house, but only for this room's rid. 3 or 4
                // sets it from the bhouse status ("1" means on). 5 clears it. The header is then
                // rebound whatever the type, as long as the fragment is attached.
                if (chatMsg.getSaveType() == 1 || chatMsg.getSaveType() == 2) {
                    if (TextUtils.isEmpty(chatMsg.getSaveRid())) return;
                    //只处理当前房间的rid
                    if (chatMsg.getSaveRid().equals(roomInfo.getRid() + "")) {
                        this.roomInfo.setBlackHouse(0);
                        this.roomInfo.setBhouse(null);
                        if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                            blackHousePunishmentDialog.dismiss();
                        }
                    }
                } else if (chatMsg.getSaveType() == 3 || chatMsg.getSaveType() == 4) {
                    PKBlackHouse pkBlackHouse = chatMsg.getBhouse();
                    if ("1".equals(pkBlackHouse.getStatus())) {
                        this.roomInfo.setBlackHouse(1);
                    } else {
                        this.roomInfo.setBlackHouse(0);
                        if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                            blackHousePunishmentDialog.dismiss();
                        }
                    }
                    this.roomInfo.setBhouse(pkBlackHouse);
                } else if (chatMsg.getSaveType() == 5) {
                    this.roomInfo.setBlackHouse(0);
                    this.roomInfo.setBhouse(null);
                    if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                        blackHousePunishmentDialog.dismiss();
                    }
                }
                if (isAdded() && headManager != null) {
                    headManager.bindRoomInfo(roomInfo, roomShortInfo);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg, ChatMessage chatMsg) {
        // Message 2001 carries a fast-chat phrase under "fast_content" and sends it through
        // sendFastInput.
        super.handleMessage(msg, chatMsg);
        if (msg.what == 2001) {
            sendFastInput(msg.getData().getString("fast_content"));
        }
    }

    /**
     * 更新热词列表时处理优先级为1的热词（type 1 删除，type 2 置顶）
     *
     * @param chatMsg 消息数据
     */
    private void handlePriorityHotWord(ChatMessage chatMsg) {
        // A null message or an empty word list does nothing. The current list comes from the
        // strip's snapshot, then from the cached bean, then from stored words, and is copied into
        // a new list so the source list is never changed.
        if (chatMsg == null
                || chatMsg.getUpdateHorWord() == null
                || chatMsg.getUpdateHorWord().getWords() == null
                || chatMsg.getUpdateHorWord().getWords().isEmpty()) {
            return;
        }

        List<HotWord> currentHotWords = null;
        if (hotwordView != null) {
            currentHotWords = hotwordView.snapshotHotWords();
        }
        if (currentHotWords == null && hotWordListBean != null) {
            currentHotWords = hotWordListBean.getData();
        }
        if (currentHotWords == null) {
            HotWordListBean bean = AppUtils.loadHotWords();
            if (bean != null) {
                currentHotWords = bean.getData();
            }
        }

        ArrayList<HotWord> newHotChatWords = new ArrayList<>();
        if (currentHotWords != null) {
            newHotChatWords.addAll(currentHotWords);
        }

        List<HotWord> updateWords = chatMsg.getUpdateHorWord().getWords();
        int type = chatMsg.getUpdateHorWord().getType();
        // Any type other than 1 (delete) or 2 (pin) ends here, before anything is saved.
        if (type != 1 && type != 2) {
            return;
        }

        boolean changed = false;
        boolean hasPriorityOne = false;
        if (type == 1) {
            for (HotWord updateWord : updateWords) {
                if (updateWord == null || updateWord.getPriority() != 1) {
                    continue;
                }

                hasPriorityOne = true;
                changed |= removeSameHotWord(newHotChatWords, updateWord);
            }
        } else {
            // Walks the updates backwards and inserts each one at the head, so pinned words keep
            // the message order. Example: updates [A, B] over [X] → B first gives [B, X], then A
            // gives [A, B, X].
            for (int i = updateWords.size() - 1; i >= 0; i--) {
                HotWord updateWord = updateWords.get(i);
                if (updateWord == null || updateWord.getPriority() != 1) {
                    continue;
                }

                hasPriorityOne = true;
                removeSameHotWord(newHotChatWords, updateWord);
                newHotChatWords.add(0, updateWord);
                changed = true;
            }
        }

        // Type 1 changes the list only if a word was actually removed; type 2 counts as changed
        // once any priority-1 word was pinned.
        if (!changed) {
            return;
        }

        hotWordListBean = new HotWordListBean(200, newHotChatWords, "");
        HotWordRoomView.Companion.saveHotWords(false, hotWordListBean);
        if (hotwordView != null) {
            hotwordView.upDateHotChatWord(newHotChatWords);
        }
        if (mMBInputHelper != null) {
            mMBInputHelper.setHotWordList(newHotChatWords);
        }
        // After a pin, a showing smart activity tip is closed; otherwise queued activity popups of
        // style 3 are removed.
        if (type == 2 && hasPriorityOne && liveRoomPopupManager != null) {
            if (commonMsgTipsLayout != null && commonMsgTipsLayout.getTag(R.id.tag_key_activity_model) != null) {
                closeSmartAnimLayout();
            } else {
                liveRoomPopupManager.removeQueuedActivitiesByStyle(3);
            }
        }

        // After a pin, the hidden hot word strip is shown again, unless the input panel is open.
        if (type == 2 && hotwordView != null && hotwordView.getVisibility() != View.VISIBLE) {
            if (mMBInputHelper == null || !mMBInputHelper.isShowing()) {
                hotwordView.setStop(false);
                if (hotWordLayout != null) {
                    hotWordLayout.setVisibility(View.VISIBLE);
                }
                ViewUtils2.setVisible(hotwordView);
            }
        }
    }

    /**
     * Iterates backwards so removing index i does not shift the items still to check. Every
     * duplicate is removed, not only the first.
     */
    private boolean removeSameHotWord(List<HotWord> targetWords, HotWord updateWord) {
        boolean changed = false;
        for (int i = targetWords.size() - 1; i >= 0; i--) {
            HotWord item = targetWords.get(i);
            if (item == null || !sameHotWord(item, updateWord)) {
                continue;
            }

            targetWords.remove(i);
            changed = true;
        }
        return changed;
    }

    private boolean sameHotWord(HotWord first, HotWord second) {
        // Ids decide when both are non-empty; otherwise the chat word text decides. Example: ids
        // "7" and "" → the texts are compared.
        if (!TextUtils.isEmpty(first.getId()) && !TextUtils.isEmpty(second.getId())) {
            return TextUtils.equals(first.getId(), second.getId());
        }
        return TextUtils.equals(first.getChatWord(), second.getChatWord());
    }

    @Override
    public void getPkData() {

    }

    @Override
    public void hidePKVideo(View closeView) {
        // The radio goes back to this room's type before the PK video is hidden.
        if (mMBLiveFragment != null) {
            mMBLiveFragment.resetRadio(roomType);
            mMBLiveFragment.hidePKVideoView(closeView);
        }
    }


    /**
     * Gift content messages of type "2" from msgId 1022, waiting for the next
     * "action_play_gift_danmu" broadcast. Created lazily; cleared in onDestroyView.
     */
    private LinkedList<ChatMessage> chatMessages;

    /**
     * 每隔200ms把一条内容消息加入聊天列表
     */
    public class ContentMessagePoster implements Runnable {
        /**
         * Holds the list returned by getContentMessage and removes from it as it goes, so that
         * message's list is emptied.
         */
        private List<ChatMessage> cms;

        public ContentMessagePoster(ChatMessage contentMessage) {
            if (contentMessage != null) {
                cms = contentMessage.getContentMessage();
            }
        }

        @Override
        public void run() {
            // Posts one message per run and schedules itself again 200 ms later until the list is
            // empty or the handler is null.
            if (cms != null && cms.size() > 0) {
                ChatMessage remove = cms.remove(0);
                addMsgChat(remove);
                if (handler != null) {
                    handler.postDelayed(this, 200);
                }
            }
        }
    }

    private void checkHideScreen() {
        if (mMBLiveFragment != null) {
            mMBLiveFragment.checkHideScreen(true);
        }
    }

    private void notifyGiftTip(boolean tip) {
        if (mMBLiveFragment != null) {
            mMBLiveFragment.notifyGiftTip(tip);
        }
    }

    public void endAllPkStuff() {
        if (mbLivePkManage != null) {
            mbLivePkManage.onPkResume();
        }
    }

    @Override
    public void moreMicUiDismiss() {
        super.moreMicUiDismiss();
        // The hot word layout stays visible only while leftAnimHelper reports sliding; the hot
        // word strip itself is always hidden.
        if (hotWordLayout != null && leftAnimHelper != null) {
            hotWordLayout.setVisibility((leftAnimHelper.isSliding()) ? View.VISIBLE : View.GONE);
        }
        ViewUtils2.setGone(hotwordView);
    }

    public boolean isShowAllChatMsg() {
        return mMBLiveFragment != null && mMBLiveFragment.isShowAllChat();
    }

    @Override
    public void finish() {
        // Base shutdown first, then the danmaku, the PK prepare view, the game model and the
        // little-game manager.
        super.finish();
        if (mDanmuViewChat != null) {
            mDanmuViewChat.stopAll();
        }
        if (mbLivePkManage != null) {
            mbLivePkManage.resetPrepareView();
        }
        gameViewModel.release();
        LittleGameManager.Companion.getINSTANCE().onRelease();
    }

    public void getSpecialGiftInfo(int type) {
        // Every call shown here passes type 1; the response goes to onSpecialGiftInfoLoaded.
        HttpHelper.Companion.getInstance().getRoomBottomGiftInfo(BaseLiveCommonFragment.class, roomId, type, this::onSpecialGiftInfoLoaded);
    }

    public Unit onSpecialGiftInfoLoaded(RoomBottomGiftInfoBean data) {
            // Ignored unless a gift with gid > 0 came back. The combo image URL is the resolved
            // gift base URL, then the gid, ".png?v=", then the resource path for that gid.
            // Example: gid 12 → base + "12.png?v=" + that path.
            if (data != null && data.getGiftInfo() != null && data.getGiftInfo().getGid() > 0) {
                if(this.footer_view != null){
                    footer_view.setRoomBottomGiftInfoBean(data);
                    int currentGid = data.getGiftInfo().getGid();
                    String giftBgUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://cdn.example/resource/mobile/image/gift/mgift");
                    footer_view.setComboGiftIv(giftBgUrl+currentGid + ".png?v=" + InstanceHolder.Companion.getInstance().getResourcePath("" + currentGid));
                }
                // Each successful load sets the gift listener again, so the footer send count
                // updates after every send.
                if (mbLiveGiftManager != null) {
                    mbLiveGiftManager.setGiftListener(() -> {
                        if (footer_view != null) {
                            footer_view.updateSendCount();
                        }
                    });
                }
            }
            return null;
    }

    private void giveImmortaWater() {
        // Closes the confirmation dialog if it is open. It then sends the fixed gift id and name
        // through the gift manager, creating that manager first when missing, and counts the send.
        if (immortalWaterDialog != null && immortalWaterDialog.isShowing()) {
            immortalWaterDialog.cancel();
        }
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.setGid(2000470);
        giftInfo.setName("神仙水");
        if (mbLiveGiftManager == null) {
            initGiftManager();
            mbLiveGiftManager.showGiftToast(giftInfo, "1");

            immortalWaterClike = immortalWaterClike + 1;
        } else {
            mbLiveGiftManager.showGiftToast(giftInfo, "1");
            immortalWaterClike = immortalWaterClike + 1;
        }
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first; then this switch handles the ids this fragment owns.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_immortal_water: {
                // The first tap shows a confirmation dialog whose button sends through
                // giveImmortaWater; once a send has been counted, taps send directly.
                if (immortalWaterClike == 0) {
                    View.OnClickListener ivWaterImmortalClickLister = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            giveImmortaWater();
                        }
                    };
                    immortalWaterDialog = AppUtils.showImmortalWaterDialog(getActivity(), ivWaterImmortalClickLister);
                } else {
                    giveImmortaWater();
                }
            }
            break;
            case R.id.iv_mb_liveroom_screenmod: {
                Analytics.onEventGlobal("999044");
                // The toggle is blocked while the 3v3 pkStatus is 2 through 9, before room info
                // loads, and while the dual PK video shows in portrait.
                if (mMBLive3V3Manager != null && mMBLive3V3Manager.pkStatus > 1 && mMBLive3V3Manager.pkStatus < 10) {
                    ToastUtils3.showText("团战模式中无法全屏");
                    return;
                }

                if (roomInfo == null) return;
                if (mMBLiveFragment != null && mMBLiveFragment.getPkViewStatus() && !(mIsLandScape)) {
                    ToastUtils3.showToast(AppGlobals.appContext, "双视频模式中无法全屏!");
                    return;
                }
                isFullScreenMode = !isFullScreenMode;
                int roomType = roomInfo.getRoomType();
                Logger.logPrint("RRRRRR", "切换roomType" + roomType);
                // Type 5 only swaps the icon here and changes the activity orientation, landscape
                // for full and portrait for half. Other types switch the video and chat size with
                // animation.
                if (roomType == 5) {
                    switchScreenCheck();
                } else {
                    switchScreenMod(true);
                }
                if (headManager != null && roomInfo != null) {
                    headManager.updateFirstHead(roomInfo);
                }
                if (isFullScreenMode) {
                    if (roomType == 5 && getActivity() != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                    Analytics.onEventGlobal("97001");
                } else {
                    if (roomType == 5 && getActivity() != null) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    Analytics.onEventGlobal("97002");
                }
                break;
            }
            case R.id.private_letter_iv:
                if (mIsLandScape) {
                    checkHideScreen();
                }
                break;
            case R.id.game_iv://小游戏
                // In landscape, needShowGame is set and the screen mode button is tapped;
                // setChildEnterRoom opens the game list later when it reads that flag.
                if (mIsLandScape) {
                    needShowGame = true;
                    mScreenModIv.performClick();
                    return;
                }

                LittleGameManager.Companion.getINSTANCE().showGameListDialog(getActivity(), roomId);
                break;
            default:
                break;
        }
    }

    public void resetPortrait() {
        // Goes through onClick, so the full-screen guards apply here too.
        if (mScreenModIv != null) {
            mScreenModIv.performClick();
        }
    }

    public void hiddenPKVideo(View closeView) {
        if (mMBLiveFragment != null) {
            mMBLiveFragment.hidePKVideoView(closeView);
        }
    }

    @Override
    public void switchScreenCheck() {
        // Only swaps the icon between half-screen and full-screen images. It is blocked, with a
        // toast, while the PK video view is shown.
        if (mMBLiveFragment == null) return;
        if (mMBLiveFragment.getPkViewStatus()) {
            ToastUtils3.showToast(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        if (mScreenModIv == null) return;
        if (isFullScreenMode) {
            mScreenModIv.setImageResource(R.drawable.mb_live_btn_halfscreen);
        } else {
            mScreenModIv.setImageResource(R.drawable.mb_live_btn_fullscreen);
        }
    }

    public void swicherPhoneVideo(int index) {
        // Used only in type 6 rooms: index 0 while full-screen toggles to half, index 1 while
        // half-screen toggles to full; anything else does nothing. Since it goes through onClick,
        // the 3v3 and PK guards can still block it.
        if (index == 0 && roomType == 6 && isFullScreenMode) {
            onClick(mScreenModIv);
        } else if (index == 1 && roomType == 6 && !isFullScreenMode) {
            onClick(mScreenModIv);
        }
    }

    //切换全屏/半屏模式
    public void switchScreenMod(boolean showAnim) {
        // The video changes mode only when the icon is visible; the chat list height and icon
        // image follow isFullScreenMode either way.
        if (mMBLiveFragment != null && mMBLiveFragment.getPkViewStatus()) {
            ToastUtils3.showToast(AppGlobals.appContext, "双视频模式中无法全屏!");
            return;
        }
        if (mMBLiveFragment != null && mScreenModIv != null && mScreenModIv.getVisibility() == View.VISIBLE) {
            mMBLiveFragment.switchVideoMode(isFullScreenMode, mScreenModIv, showAnim);
        }
        switchChatListHeight(isFullScreenMode);
        if (mScreenModIv != null) {
            if (isFullScreenMode) {
                mScreenModIv.setImageResource(R.drawable.mb_live_btn_halfscreen_normal);
            } else {
                mScreenModIv.setImageResource(R.drawable.mb_live_btn_fullscreen_normal);
            }
        }
    }

    public void setFastInputListener() {

        // Not installed in type 19 rooms or in landscape.
        if ((roomType == 19) || mIsLandScape) {
            return;
        }

        final GestureDetector gestureDetector = new GestureDetector(getActivity(), simpleOnGestureListener);
        footer_view.getVoiceIv().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {


                // DOWN stops the parent from stealing the gesture and starts the detector. MOVE
                // only updates the recognizer dialog from the finger's Y position and is not given
                // to the detector. UP closes the fast-input dialog and ends the gesture. Any other
                // action is consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (footer_view != null && footer_view.getParent() != null) {
                            footer_view.getParent().requestDisallowInterceptTouchEvent(true);
                        }


                        return gestureDetector.onTouchEvent(event);
                    }
                    case MotionEvent.ACTION_MOVE:
                        if (recognizerInputDialog != null && recognizerInputDialog.isShowing()) {
                            recognizerInputDialog.showStatusUIByY(event.getY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        dismissFastInputDialog();
                        return gestureDetector.onTouchEvent(event);
                }

                return true;
            }
        });
    }

    /**
     * Logs every callback. A single tap shows the voice prompt and posts CLOSE_VOICE_PROMPT to
     * hide it after 3 seconds. A long press hides the prompt, cancels that pending message and
     * opens the fast-input dialog.
     */
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onDown");
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onShowPress");
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onSingleTapUp");
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onDoubleTap");
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onDoubleTapEvent");
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onSingleTapConfirmed");
            if (footer_view != null) {
                Analytics.onEventGlobal("999215");

                footer_view.setVoicePromptVisible(true);
                if (handler != null) {
                    handler.removeMessages(CLOSE_VOICE_PROMPT);
                    handler.sendEmptyMessageDelayed(CLOSE_VOICE_PROMPT, 3000);
                }
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Logger.logDebug("simpleOnGestureListener   onFling");
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Logger.logDebug("simpleOnGestureListener   onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Logger.logDebug("simpleOnGestureListener   onLongPress");
            if (footer_view != null) {
                footer_view.setVoicePromptVisible(false);
                if (handler != null) {
                    handler.removeMessages(CLOSE_VOICE_PROMPT);
                }
            }

            if (getActivity() != null && !getActivity().isFinishing()) {
                Analytics.onEventGlobal("999213");
                showFastInputDialog();
            }

            super.onLongPress(e);
        }
    };

    @Override
    public void showPrivateChatView(final UserBase user) {
        // Hides the chat and footer, resets the user's unread count, and sends an event with a
        // fixed type asking for the close button to be hidden.
        isShowChatAndFooterView(false);
        user.setUnRead(0);
        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null);
    }

    @Override
    public void pkAnchorAttention(final View view, PKAnchorInfo pkAnchorInfo) {
        // Delegates with the anchor's uid only.
        pkAnchorAttention(view, pkAnchorInfo.getUid());
    }

    public void pkAnchorAttention(final View view, Long uid) {
        // A guest gets the same refreshVideoDefault and photo-picker path as the first-recharge
        // flow. A logged-in user follows the anchor, and the view is hidden when the follow
        // succeeds.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (AppGlobals.currentUser == null) {
            refreshVideoDefault();
            AppUtils.initPhotoPicker(activity, 12);
            return;
        }

        LiveChatHelper.INSTANCE.followUser(activity, uid, data -> onPkAnchorFollowed(activity, view));
    }

    /**
     * The view is hidden through runOnUiThread, so the change happens on the main thread whichever
     * thread runs the callback.
     */
    public static Unit onPkAnchorFollowed(final FragmentActivity activity, final View view) {
            activity.runOnUiThread(() -> view.setVisibility(View.GONE));
            ToastUtils3.showShort(activity, "关注成功！");
            return null;
    }

    @Override
    public void showPkVideoView(PKAnchorInfo pkanchorinfo, String rtmpUrl) {
        // The two-argument form uses volume 1.
        showPkVideoView(pkanchorinfo, rtmpUrl, 1);
    }

    public void showPkVideoView(PKAnchorInfo pkanchorinfo, String rtmpUrl, int volume) {
        // The radio is reset to 0 before the PK video view is shown.
        if (mMBLiveFragment != null) {
            mMBLiveFragment.resetRadio(0);
            mMBLiveFragment.showPKVideoView(pkanchorinfo, rtmpUrl, volume);
        }
    }


    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    @Override
    public void showPkAnchorInfo(PKAnchorInfo pkAnchorInfo) {
        // Ignored when the activity is gone or the anchor uid is 0. The same rid as this room taps
        // this room's own header image; another rid opens that anchor's personal dialog, with the
        // regiment flag. roomInfo must be non-null.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || pkAnchorInfo == null || pkAnchorInfo.getUid() == 0) {
            return;
        }
        if (pkAnchorInfo.getRid() == roomInfo.getRid()) {
            if (headManager != null && headManager.getFirstHead() != null)
                headManager.getFirstHead().clickHeadImage();
        } else {
            UserBean userBean = new UserBean(roomInfo, pkAnchorInfo.getUid());
            LiveUserActionManager.getInstance().showPersonalDialogWithRegiment(getActivity(), this, userBean, pkAnchorInfo.isRegimentPk());
        }
    }

    @Override
    public void setRoomIconInfo() {
        // The base sets up the room icons first. The PK manager is built once and only in
        // portrait, where pkChatModeRootView exists.
        super.setRoomIconInfo();
        if (pkChatModeRootView != null && mbLivePkManage == null) {
            mbLivePkManage = new LivePKManager(getActivity(), mPKViewStub, pkChatModeRootView, this, roomInfo, rootView);
        }
    }

    @Override
    public boolean isPkIng() {
        // True while either the 1v1 PK manager reports a PK or the 3v3 controller shows its PK
        // view.
        return (mbLivePkManage != null && mbLivePkManage.isPkIng()) || (mMBLive3V3Manager != null && mMBLive3V3Manager.isPkViewShown());
    }


    public void sendFastInput(String msg) {
        // When RoomHistory.counterS is 1, sending is refused with a toast.
        if (!TextUtils.isEmpty(msg) && getActivity() != null && talkUtil != null) {
            if (RoomHistory.counterS == 1) {
                ToastUtils2.showLong(getString(R.string.system_update_not_use));
                return;
            }
            Analytics.onEventGlobal("999214");
            talkUtil.sendLiveChat(msg, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any open gift dialog is closed and its header refreshed, the AR gift video is reset, and
        // both game managers get the new configuration when a room is loaded.
        super.onConfigurationChanged(newConfig);

        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.dismissDialogs();
            mbLiveGiftManager.refreshHeader();
        }

        if (videoGiftView != null) {
            videoGiftView.reset();
        }
        if (getActivity() != null && gameViewModel != null && roomInfo != null) {
            LittleGameManager.Companion.getINSTANCE().onConfigChanged(getActivity(), gameViewModel, roomInfo);
        }

        if (getActivity() != null && roomInfo != null) {
            SharkGameManager.Companion.getINSTANCE().onConfigChanged(getActivity(), roomInfo);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logDebug(TAG + "-->onActivityCreated");
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.logDebug(TAG + "-->onAttach");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug(TAG + "-->onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logDebug(TAG + "-->onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logDebug(TAG + "-->onDetach");
    }

    @Override
    public void onDestroy() {
        // Clears every pending callback and message on the base handler, including the delayed
        // kick finish and ContentMessagePoster runs.
        super.onDestroy();

        if (immortalWaterDialog != null && immortalWaterDialog.isShowing()) {
            immortalWaterDialog.dismiss();
            immortalWaterDialog = null;
        }
        if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
            blackHousePunishmentDialog.dismiss();
            blackHousePunishmentDialog = null;
        }
        if (attentionView != null) {
            attentionView.hide();
            attentionView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        Logger.logDebug(TAG + "-->onDestroy");
    }

    @Override
    public void onDestroyView() {
        // The fold listener and any pending refresh are removed before the views are released, and
        // the sequence is moved on.
        Logger.logDebug(TAG + "-->onDestroyView");
        WindowManagerConfig.Companion.getInstance().removeListener(foldStateListener);
        foldLayoutHandler.removeCallbacks(foldLayoutRefreshRunnable);
        foldLayoutRefreshSeq++;
        gameViewModel.release();
        // The cast is inside try, so a host that is not MBLiveRoomActivity only prints the
        // exception.
        if (getActivity() != null) {
            try {
                ((MBLiveRoomActivity) getActivity()).svgRelease();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (springFestivalManager != null) {
            springFestivalManager.release();
            springFestivalManager = null;
        }

        if (eventActivitiesManager != null) {
            eventActivitiesManager.reset();
            eventActivitiesManager = null;
        }

        if (videoGiftView != null) {
            videoGiftView.release();
            videoGiftView = null;
        }


        if (recognizerInputDialog != null) {
            if (recognizerInputDialog.isShowing()) {
                recognizerInputDialog.dismiss();
            }
            recognizerInputDialog = null;
        }

        if (mMBLive3V3Manager != null) {
            mMBLive3V3Manager.release();
            mMBLive3V3Manager = null;
        }

        if (activeGuildGameManager != null) {
            activeGuildGameManager.clearContext();
            activeGuildGameManager = null;
        }

        if (mbLivePkManage != null) {
            mbLivePkManage.release();
            mbLivePkManage = null;
        }

        // Cancels outstanding rank requests registered under this class.
        RankHttpHelper.Companion.getInstance().cancelByClass(MBLiveChatFragment.class);

        if (sRankManager != null) {
            sRankManager.reset();
            sRankManager = null;
        }

        if(partyTrailer != null){
            partyTrailer.onRelease();
            partyTrailer = null;
        }

        if(summerProgress != null){
            summerProgress.reset();
            summerProgress = null;
        }

        if(dualScreenPKManager != null){
            dualScreenPKManager.hideViews();
            dualScreenPKManager = null;
        }


        // Child views are removed from the PK containers before the references are dropped.
        if (mRlPkView != null) {
            mRlPkView.removeAllViews();
            mRlPkView = null;
        }

        if (pkChatModeRootView != null) {
            pkChatModeRootView.removeAllViews();
            pkChatModeRootView = null;
        }

        if (iv_immortal_water != null) {
            iv_immortal_water.setOnClickListener(null);
            iv_immortal_water = null;
        }

        mPKViewStub = null;
        mIvAnchorBadge = null;

        pk_nick_layout = null;
        pk_home_name_tv = null;

        rankView = null;
        rankBottomView = null;

        if (attentionView != null) {
            attentionView.hide();
            attentionView = null;
        }
        if (immortalWaterDialog != null) {
            if (immortalWaterDialog.isShowing()) {
                immortalWaterDialog.dismiss();
            }
            immortalWaterDialog = null;
        }
        if (blackHousePunishmentDialog != null) {
            if (blackHousePunishmentDialog.isShowing()) {
                blackHousePunishmentDialog.dismiss();
            }
            blackHousePunishmentDialog = null;
        }
        if (gameExpireDialog != null) {
            if (gameExpireDialog.isShowing()) {
                gameExpireDialog.dismiss();
            }
            gameExpireDialog = null;
        }
        if (gameRefuseDialog != null) {
            if (gameRefuseDialog.isShowing()) {
                gameRefuseDialog.dismiss();
            }
            gameRefuseDialog = null;
        }
        if (chatMessages != null) {
            chatMessages.clear();
            chatMessages = null;
        }
        Logger.logDebug("onDestroy valent");
        // The base teardown runs last, after this class has released what it built.
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The little-game model follows the fragment's pause and resume.
        gameViewModel.pause();
        Logger.logDebug(TAG + "-->onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        gameViewModel.resume();
        Logger.logDebug(TAG + "-->onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logDebug(TAG + "-->onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logDebug(TAG + "-->onViewCreated");
        // Closes the fast-input dialog when the fragment stops, since no UP event may arrive to
        // close it.
        dismissFastInputDialog();
    }

    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.logDebug(TAG + "-->onViewCreated");
        // Paired with removeListener in onDestroyView.
        WindowManagerConfig.Companion.getInstance().addListener(foldStateListener);
        // A positive RoomHistory.counterL overrides the video height.
        int videoHeight = RoomHistory.counterL;
        // The local variable hides the base field videoHeight, which initView read.
        if (videoHeight > 0) {
            resetVideoHeight(videoHeight);
        }

    }

    /**
     * Writes the height straight into the existing layout params, then recomputes the chat list
     * height as if the input were hidden, which also runs updateChatListLayout.
     */
    private void resetVideoHeight(int videoHeight) {
        if (ns_live_video != null) {
            ns_live_video.getLayoutParams().height = videoHeight;
            getLiveRoomChatListHeight(false);
        }
    }

    @Override
    public void showAttentionGuide() {
        // The follow guide shows only for rooms the user does not follow, not "666" or "999" and
        // not type 18 or 19, to logged-in users with wealth level below 5 and when the preference
        // allows it for this room; the show time is saved first.
        if (roomInfo == null) return;
        if (!roomInfo.getIsfollow() && (!roomId.equals("666")) && (!roomId.equals("999")) && (
                roomInfo.getRoomType() != 19) && (roomInfo.getRoomType() != 18)) {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() < 5) {
                if (AppPreferences.getInstance().canShowAttentionGuide(roomId)) {
                    AppPreferences.getInstance().setAttentionGuideTime(roomId);
                    if (attentionView != null) {
                        attentionView.show();
                    }
                    Analytics.onEventGlobal("999230");
                }
            }
        }
    }

    @Override
    public void showRankingCareer(PersonalInfoBean bean) {
        // Needs the dan activity URL and a live activity. The page opens with the config's show
        // type.
        if (roomInfo == null || bean == null || bean.getDan_conf() == null || TextUtils.isEmpty(bean.getDan_conf().getDan_act_url()) || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String dan_act_url = bean.getDan_conf().getDan_act_url();
        int show_type = bean.getDan_conf().getShow_type();
        AppUtils.openGameWebView(getContext(), roomInfo, dan_act_url, "自动跳转", show_type);
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Base actions are added first; every action added here has a case in onReceive.
        super.setBroadcastFilter(filter);
        filter.addAction("action_is_pk_attention");
        filter.addAction("pk_immortal_water_visible");
        filter.addAction("pk_immortal_water_invisible");
        filter.addAction("end_the_pk");
        filter.addAction("cut_screen_type");
        filter.addAction("show_gift_dialog");
        filter.addAction("ACTION_REFERSH_GAME_LIVE_RATIO");
        filter.addAction("action_on_ar_pay_succes");
        filter.addAction("action_updataed_userbase_for_livedialog");
        filter.addAction("action_play_gift_danmu");
        filter.addAction("action_pk_view_is_show");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // The base handles the action first, and this switch only adds this fragment's own
        // handling.
        super.onReceive(action, type, bundle);


        switch (action) {
            case "action_on_ar_pay_succes": {
                // After AR payment succeeds, the gift video is hidden and the one-AR dismissed
                // flag is cleared.
                ViewUtils2.setGone(videoGiftView);
                PartyDialogState.INSTANCE.setOneArDismissed(false);
                break;
            }
            case "action_is_pk_attention": {
                if (mbLivePkManage != null) {
                    boolean follow = bundle.getBoolean("is_follow");
                    mbLivePkManage.onAttentionChanged(follow);
                }
                break;
            }
            case "pk_immortal_water_visible": {      //神水
                if (!mIsLandScape && iv_immortal_water != null) {
                    iv_immortal_water.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "pk_immortal_water_invisible": {      //神水
                if (!mIsLandScape && iv_immortal_water != null) {
                    iv_immortal_water.setVisibility(View.GONE);
                    // Hiding the button also resets the send count, so the next tap after it
                    // reappears asks for confirmation again.
                    immortalWaterClike = 0;//清零
                }
                break;
            }
            case "show_gift_dialog": {
                prepareLiveRoomGift();
                break;
            }
            case "end_the_pk": {
                // PK end switches type 6 rooms back to full-screen, marks the PK off, refreshes
                // the gift header and reloads the bottom special gift.
                swicherPhoneVideo(1);
                if (mbLivePkManage != null) mbLivePkManage.setPkIng(false);
                if (mbLiveGiftManager != null) mbLiveGiftManager.refreshHeader();
                getSpecialGiftInfo(1);
                break;
            }
            case "cut_screen_type": {
                // PK start switches type 6 rooms to half-screen, marks the PK on and closes gift
                // dialogs.
                swicherPhoneVideo(0);
                if (mbLivePkManage != null) mbLivePkManage.setPkIng(true);
                if (mbLiveGiftManager != null) mbLiveGiftManager.dismissDialogs();
                break;
            }
            case "ACTION_REFERSH_GAME_LIVE_RATIO": {
                // Unlike onViewCreated, no positive check is made here: 0 collapses the video, and
                // -1 or -2 act as MATCH_PARENT or WRAP_CONTENT.
                int videoHeight = RoomHistory.counterL;
                resetVideoHeight(videoHeight);
                break;
            }
            case "action_updataed_userbase_for_livedialog": {
                showNextDialog();
                // Shows the next queued dialog. A user who has recharged gets an EmptyPopup event;
                // a user who owns the AR offer has the gift video hidden.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsCharge() == 1) {
                    EventBus.getDefault().post(new EmptyPopup());
                }

                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getHasBuyOneAr() != 0) {
                    ViewUtils2.setGone(videoGiftView);
                    PartyDialogState.INSTANCE.setOneArDismissed(false);
                }
                break;
            }
            case "action_play_gift_danmu": {
                // Shows pending gift danmaku, then takes one stored content message and posts a
                // ContentMessagePoster for it.
                if (giftDanmakuManager != null) {
                    giftDanmakuManager.showPendingMessages();
                }

                if (chatMessages != null && chatMessages.size() > 0) {
                    ChatMessage chatMessage = chatMessages.pollFirst();
                    if (chatMessage != null && handler != null)
                        handler.post(new ContentMessagePoster(chatMessage));
                }
                break;
            }
            case "action_pk_view_is_show": {
                // Applies or removes the PK bar offset on the video area from the "is_show" flag,
                // which is false when missing.
                if (bundle != null) {
                    isResetVideoMargin(bundle.getBoolean("is_show", false));
                }
                break;
            }
            default:
                break;
        }

    }
}
