/*
 * Runs the voice-room screen. Depending on the room type, it inflates either a single-host paged
 * layout (18) or a multi-seat layout (19), and then fills the seat adapters from the server's
 * connect data and VIP-seat data. Results from loadMicList and requestVipSeat flow into
 * fillVoiceList, fillRightMicList and updateGuestInfo, and then into refreshGameHeartbeat, which
 * moves the mic grid and shows the heartbeat or team-battle animations. Room chat arrives through
 * onLianMaiMessage and onChatMessage, and either one may trigger a fresh mic-list load. gameState,
 * the two countdown flags, chatListExpanded and userInfoList are static, so every instance sees
 * the same values. initVoiceView must run before any list data arrives, because the adapters it
 * creates stay null until then and the fill steps skip null adapters.
 */
package app.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MoreVioiceRecycleAdapter;
import com.ixvavel.sixninexiu.adapter.MoreVoiceGuestAdapter;
import com.ixvavel.sixninexiu.adapter.VoiceUserPagerAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GameExtInfo;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.bean.VoiceTokenResult;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgHelper;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.thirdfunc.config.VoiceAppConfigManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.RecyclerView.TouchableGridView;
import com.ixvavel.sixninexiu.view.RecyclerView.TouchableRecyclerView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceGameAnimationView;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementEditDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.LiveMoreVoiceGuestDialog;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.welretia.picture.ui.SystemPhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.live.voice.mic.ActionListener;
import app.live.voice.mic.MicListPopup;
import app.live.voice.mic.AudienceMicPopup;
import app.ui.popup.MicSeatMapper;
import app.event.EventManager;
import app.banner.VoiceCompereManager;
import app.anim.MarginSlideAnimator;
import app.core.AppGlobals;
import app.data.Analytics;
import app.util.ScreenUtil2;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.request.mic.MicRequest;
import app.voice.connect.VoiceConnectManager;
import app.util.ViewExpander;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VoiceManager {
    /**
     * Cleared and refilled by each fillVoiceList call with one entry per non-null seat bean,
     * including empty seats. The seats are the eight left seats plus the host seat, and game-grid
     * seats are not included. Because the list is static, isUserOnMic and getUserInfoList see the
     * last fill made by any instance.
     */
    private static final ArrayList<MoreVoiceUserInfo> userInfoList = new ArrayList<>();
    private final String logTag = VoiceManager.class.getSimpleName();
    public final static String TAG = "theTestTag";
    /**
     * Heartbeat and team-battle handlers set this to 1 or 2. When one of those games ends, the
     * value drops to 0 only if it is not 3, so a running web game keeps its state. showWebGame
     * sets 3, and resetGameLayout and resetGameState force 0.
     */
    public static int gameState = 0;//0不是游戏，1：心动，2：团战，3：网页游戏
    /**
     * Set in startTeamPkCountdown. It stays true through the countdown and then the team SVG, and
     * is cleared in onTeamCountdownEnd, onApplyResult2 or startTeamPkAnim once the game is no
     * longer in state 2.
     */
    public static boolean teamPkCountingDown = false; //团战计时器是否在进行中
    /**
     * Set in startLoveCountdown. It is cleared by onLoveCutDown on a failed countdown, by
     * onLoveBgEnd after the background animation, or by resetVoiceRoom. While it is true,
     * refreshGameHeartbeat leaves the heartbeat SVG and the mic margin alone.
     */
    public static boolean loveCountingDown = false;   //心动计时器是否在进行中
    /**
     * Static flag that onExpandChatClick toggles. updateChatListLayout overwrites it with whatever
     * state it lays out, and the end of the game-grid fade forces it back to false.
     */
    public static boolean chatListExpanded = false;
    public ImageView wingsBgImage;//两个翅膀的图片
    /**
     * Shared by AudienceMicPopup and MicListPopup. Any page index either popup reports closes the
     * audience popup and is forwarded to VoiceConnectManager.applyActType.
     */
    private final ActionListener pageClickListener = i -> {
        onPageSelected(i);
    };

    private VoiceGameAnimationView gameAnimationView;
    private VoiceGameSvgManagerView gameSvgTopView;
    private VoiceGameSvgManagerView gameSvgBottomView;
    private LiveMoreVoiceGuestDialog guestDialog;  //嘉宾列表
    private MoreVoiceGuestAdapter guestAdapter;
    private TouchableGridView guestGrid;
    private ImageView specialEffectIv;
    private FrameLayout compereLayout;
    /**
     * Subscription of the auto-hide countdown started in onGameStartDelay. It is disposed before a
     * new countdown starts, when the slide-out ends in onLoveGameEnd, and in releaseEngines, so at
     * most one countdown runs at a time.
     */
    private Disposable disposable;
    private VoiceTeamPkController teamGameManager;
    private VoiceHeartbeatController heartGameManager;
    private TextView pkPlayTip;
    private MicListPopup connectDialog;
    private BackgroundPickerCallback backgroundCallback;
    private MarginSlideAnimator viewSlideAnimator;
    private RelativeLayout rootLayout;
    /**
     * 18 selects the paged single-host layout and 19 the multi-seat layout. showOfflineState swaps
     * the title for the offline text only when this is 18.
     */
    private int voiceType;
    /**
     * Null until the first updateVoiceData call, and "" after the delete callback. updateVoiceData
     * compares the incoming image against it to tell a new background from a repeat, and
     * saveRoomAudio sends it when no path is given.
     */
    private String bgImgUrl = null;
    private View aloeView;
    private View moreView;
    private View titleView;
    private View offlineView;
    private View stateView;
    private TextView compereNameTv;
    private ViewPager voicePager;
    private VoiceUserPagerAdapter voicePagerAdapter;
    private TouchableRecyclerView micGrid;
    private TouchableRecyclerView gameGrid;
    private BannerWebView bannerWebView;
    private MoreVioiceRecycleAdapter leftMicAdapter;
    private VoiceCompereManager hostMicAdapter;
    private MoreVioiceRecycleAdapter rightMicAdapter;
    /**
     * True only when the current user's uid is on mic0 after the latest fill. isCompereShowing
     * exposes it.
     */
    private boolean compereOnMic = false;
    /**
     * Latest VIP-seat payload accepted by updateGuestInfo. fillRightMicList builds the game grid's
     * sixth seat (index 5) from it on every fill.
     */
    private VoiceTokenResult.DataBean vipSeatData;
    /**
     * At most one of these two engines is created, chosen in initRtcEngine by the configured voice
     * SDK. Every caller tries the Tencent engine first and falls back to this one.
     */
    private LiveMusicManager rtcEngine;
    private LiveMusicManager2 tencentRtcEngine;
    private AnnouncementEditDialog announcementDialog;
    private HotWordRoomView hotWordView;
    private AudienceMicPopup audienceDialog;
    private VoiceGameSvgManagerView svgView;
    private VoiceGameSvgManagerView svgTopView;
    private FrameLayout voiceRootLayout;
    private ConstraintLayout gameRootLayout;
    private ConstraintLayout headThirdLayout;
    private RecyclerView chatList;
    private ImageView expandChatIv;
    private LinearLayout rightBottomLayout;
    /**
     * Sent with every saveRoomAudio request. updateVoiceData sets it from server data, and
     * onTopicSaved sets it from the announcement dialog.
     */
    private String topicContent = null;
    private String specialEffectUrl;
    private MicClickCallback micClickCallback;
    private MicListRefreshCallback refreshMicCallback;
    private Context context;
    private Fragment fragment;
    /**
     * Data from the last successful connect-data response. refreshGameHeartbeat, initGameManager
     * and initTeamGameManager return early until it exists, so no game controller is built before
     * the first load.
     */
    private VoiceMicListBean.DataBean micListData;

    private RoomInfo roomInfo;
    private boolean isRoomAnchor;
    private LiveRoomHeadManager headManager;

    /**
     * When voiceRootView is null the constructor returns at once, leaving context, roomInfo and
     * every view null, so later methods that check context do nothing. isRoomAnchor is unboxed
     * into a primitive field and must not be null.
     */
    public VoiceManager(Context mContext, View voiceRootView, View stateView, RoomInfo roomInfo, Boolean isRoomAnchor, LiveRoomHeadManager headManager) {
        if (voiceRootView == null) return;
        this.voiceRootLayout = voiceRootView.findViewById(R.id.rl_voice_root);
        this.gameRootLayout = voiceRootView.findViewById(R.id.voiceGameRoot);
        this.svgView = voiceRootView.findViewById(R.id.voiceGameSvgManagerView);
        this.svgTopView = voiceRootView.findViewById(R.id.voiceGameSvgManagerTopView);
        this.headThirdLayout = voiceRootView.findViewById(R.id.headThirdLayout);
        this.gameGrid = voiceRootView.findViewById(R.id.voiceGameGrid);
        this.chatList = voiceRootView.findViewById(R.id.lv_chat_list);
        this.expandChatIv = voiceRootView.findViewById(R.id.expandChatListIv);
        this.hotWordView = voiceRootView.findViewById(R.id.hotword_view);
        this.pkPlayTip = voiceRootView.findViewById(R.id.tv_pk_play_tip);
        this.rightBottomLayout = voiceRootView.findViewById(R.id.ly_right_bottom);
        // stateView comes from outside the voice root. Its click handler is set below only when it
        // is present.
        this.stateView = stateView;

        this.context = mContext;
        this.roomInfo = roomInfo;
        this.isRoomAnchor = isRoomAnchor;
        this.headManager = headManager;

        // Prepares the shared game SVG helper on every construction, before any game animation can
        // be shown.
        VoiceGameSvgHelper.INSTANCE.initSvg();
        // Widens the expand icon's touch area by 15 through ViewExpander, without changing its
        // drawn size.
        ViewExpander.expandTouchArea(expandChatIv, 15);
        if (this.stateView != null) {
            this.stateView.setOnClickListener(this::onGameViewClick);
        }
    }

    /**
     * Runs after every successful mic-list load. It needs the multi-seat layout (rootLayout and
     * leftMicAdapter) and data, and returns otherwise. The first two blocks switch the visuals for
     * gameId 1 or 2. The third block pushes the data into the matching controller. For example,
     * gameId 1 with status 2 and no countdown running sets gameState to 1, shows the tip, shows
     * the animation view in heart mode and snaps the grid margin to 30 dp. Status 0 resets
     * gameState (unless it is 3), hides the animation and animates the margin from 30 back to 0.
     */
    private void refreshGameHeartbeat() {
        if (context == null || rootLayout == null || micListData == null || leftMicAdapter == null) {
            return;
        }
        if (micListData.getGameInfo() != null && micListData.getGameId() == 1) {//1 心动
            if (micListData.getGameInfo().getGameStatus() > 0) { // 开始游戏
                Logger.d(TAG, "refershHeartbeat : 开始心动 : " + micListData.getGameInfo().getGameStatus());
                gameState = 1;
                ViewFitterUtilKt.setVisible(pkPlayTip, true);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                // During a countdown the SVG is left alone. onLoveCutDown or onLoveBgEnd shows it
                // when the countdown finishes.
                if (!loveCountingDown) { // 如果计时还在继续，不能更新svg
                    if (gameAnimationView != null) {
                        // micGrid is assigned in showMoreView together with rootLayout, so the
                        // rootLayout check at the top covers this call.
                        gameAnimationView.setWheatHeight(micGrid.getMeasuredHeight()); //设置麦位的高度
                        gameAnimationView.showVoiceGame(0);
                        // The same lazy creation is repeated in the third block, so whichever
                        // block runs first builds the controller.
                        if (heartGameManager == null) {
                            heartGameManager = new VoiceHeartbeatController(context, leftMicAdapter, voiceRootLayout, rootLayout, stateView, roomInfo);
                        }
                        //在游戏开始状态下显示
                        if (heartGameManager != null) {
                            heartGameManager.setProcessVisible(true);
                        }
                    }
                }
                if (!loveCountingDown) { // 如果计时还在继续，不能向下移
                    // Jumps straight to the final margin, because the slide animation belongs to
                    // the countdown path.
                    setMicTopMargin(1);
                }
            } else {
                Logger.d(TAG, "refershHeartbeat : 心动结束");
                if (gameState != 3) {
                    gameState = 0;
                }
                ViewFitterUtilKt.setVisible(pkPlayTip, false);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                // false only hides the animation view. The bottom SVG's exit animation plays only
                // from onChatMessage, which passes true.
                hideLoveBg(false);
                // Animates the grid margin from 30 dp back to 0 over 300 ms.
                animateMicTop(1, true);
            }
        }
        if (micListData.getGameInfo() != null && micListData.getGameId() == 2) {//2 团战
            if (micListData.getGameInfo().getGameStatus() > 0) { // 开始游戏
                Logger.d(TAG, "refershHeartbeat : 开始团战 : " + micListData.getGameInfo().getGameStatus());
                gameState = 2;
                ViewFitterUtilKt.setVisible(pkPlayTip, true);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                if (!teamPkCountingDown) {   // 如果计时还在继续，不能更新svg
                    if (gameAnimationView != null) {
                        gameAnimationView.setWheatHeight(micGrid.getMeasuredHeight()); //设置麦位的高度
                        gameAnimationView.showVoiceGame(1);
                    }
                }
                if (!teamPkCountingDown) {   // 如果计时还在继续，不能向下移
                    // Team battle uses the larger 67 dp margin, leaving room for the team layout
                    // above the seats.
                    setMicTopMargin(2);
                }
            } else {
                Logger.d(TAG, "refershHeartbeat : 团战结束");
                if (gameState != 3) {
                    gameState = 0;
                }
                ViewFitterUtilKt.setVisible(pkPlayTip, false);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                hideTeamPkSvg(false);
                animateMicTop(2, true);
            }
        }
        // Pushes the data into the controller for the active game. setGameManager links each
        // controller to the other so it can act on the other game. A null gameInfo returns before
        // any controller is touched.
        if (micListData.getGameId() == 1) { //心动
            if (micListData.getGameInfo() == null) return;
            if (heartGameManager == null) {
                heartGameManager = new VoiceHeartbeatController(context, leftMicAdapter, voiceRootLayout, rootLayout, stateView, roomInfo);
            }
            heartGameManager.setGameManager(teamGameManager);
            heartGameManager.setMicData(micListData);
            heartGameManager.updateHatInfo(micListData.getGameInfo(), false);
            heartGameManager.updateStatus(micListData.getGameInfo().getGameStatus());
            heartGameManager.updateHeartResult(micListData.getGameInfo().getHeartResult(), micListData.getGameInfo().getUpdateTime(), false);
        } else if (micListData.getGameId() == 2) { //团战
            if (micListData.getGameInfo() == null) return;
            if (teamGameManager == null) {
                teamGameManager = new VoiceTeamPkController(context, this, leftMicAdapter, voiceRootLayout, rootLayout, stateView, roomInfo);
            }
            teamGameManager.setGameManager(heartGameManager);
            teamGameManager.setMicData(micListData);
            teamGameManager.updateTeamPkData(micListData.getGameInfo(), false);
            teamGameManager.applyStatus(micListData.getGameInfo().getGameStatus());
        } else { // 无游戏时隐藏图标
            Logger.d(TAG, "refershHeartbeat : gameid为0 ");
            if (gameState != 3) {
                gameState = 0;
            }
            hideTeamPkSvg(false);
            hideLoveBg(false);
        }
    }

    /**
     * Animates micGrid's top margin over 300 ms. gameId 1 uses 30 dp and any other id uses 67 dp.
     * isReset true runs from that value to 0, and false runs from 0 to it. For example,
     * animateMicTop(2, false) steps 0→67, and onMicTopMarginUpdate converts each frame to pixels.
     */
    private void animateMicTop(int gameId, boolean isReset) {
        int top;
        if (gameId == 1) { // 心动
            top = 30;
        } else {
            top = 67; // 团战、其他
        }
        ValueAnimator animator;
        if (isReset) {
            animator = ValueAnimator.ofInt(top, 0);
        } else {
            animator = ValueAnimator.ofInt(0, top);
        }
        animator.setDuration(300);
        animator.addUpdateListener(this::onMicTopMarginUpdate);
        animator.start();
    }

    /**
     * The animator keeps running after the views are released, so every frame rechecks context and
     * micGrid. The value is an int because the animator was built with ofInt.
     */
    private void onMicTopMarginUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        if (context == null || micGrid == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) micGrid.getLayoutParams();
        layoutParams.topMargin = ViewFitterUtilKt.dpToPx(context, animatedValue);
        micGrid.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same end value as animateMicTop at once (30 dp for gameId 1, 67 dp otherwise).
     * Callers use it when a countdown has already played or been skipped.
     */
    private void setMicTopMargin(int gameId) {
        if (micGrid == null) return;
        int top;
        if (gameId == 1) { // 心动
            top = 30;
        } else {
            top = 67; // 团战、其他
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) micGrid.getLayoutParams();
        layoutParams.topMargin = ViewFitterUtilKt.dpToPx(context, top);
        micGrid.setLayoutParams(layoutParams);
    }

    private void onCompereLabelClick(View view) {
        showCurrentGameDialog();
    }

    // 按当前游戏类型打开对应的游戏弹窗
    private void showCurrentGameDialog() {
        if (gameState == 0) {
            return;
        }
        // Any non-zero state other than 1, including 3, opens the team controller's dialog. A
        // controller that has not been created yet leaves the tap with no effect.
        if (gameState == 1) {
            if (heartGameManager != null) {
                heartGameManager.showDetailsDialog();
            }
        } else {
            if (teamGameManager != null) {
                teamGameManager.showDetailsDialog();
            }
        }
    }

    /**
     * Called from showMoreView after the seat views are found. It sets up a 4-column left grid,
     * the host seat manager and the guest grid. The host column gets a minimum width of a quarter
     * of the screen's short side, and the guest grid is offset by half of what remains after 72
     * dp. For example, with a 1080 px short side at density 3, compWidth is 270, 72 dp is 216 px,
     * and the start margin is 27 px.
     */
    private void initMicGrids() {
        this.leftMicAdapter = new MoreVioiceRecycleAdapter(context);
        micGrid.setLayoutManager(new GridLayoutManager(context, 4));
        micGrid.setAdapter(leftMicAdapter);
        ((DefaultItemAnimator) micGrid.getItemAnimator()).setSupportsChangeAnimations(false);

        this.hostMicAdapter = new VoiceCompereManager(context);
        hostMicAdapter.bindView(compereLayout);

        this.guestAdapter = new MoreVoiceGuestAdapter(context);
        guestGrid.setAdapter(guestAdapter);
        ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) compereLayout.getLayoutParams();
        int compWidth = AppGlobals.getScreenShortSide(context) / 4;
        cParams.matchConstraintMinWidth = compWidth;
        compereLayout.setLayoutParams(cParams);

        int width = (compWidth - ViewFitterUtilKt.dpToPx(context, 72)) / 2;
        ConstraintLayout.LayoutParams gParams = (ConstraintLayout.LayoutParams) guestGrid.getLayoutParams();
        gParams.setMarginStart(width);
        guestGrid.setLayoutParams(gParams);

        leftMicAdapter.setOnItemClickListener(this::onMicItemClick);
        compereLayout.setOnClickListener(this::onCompereClick);
        guestGrid.setOnItemClickListener((parent, view, position, id) -> {
            onGuestItemClick(parent, view, position, id);
        });
    }

    /**
     * Every guest grid cell opens the same guest dialog, so the position is ignored.
     */
    private void onGuestItemClick(AdapterView<?> parent, View view, int position, long id) {
        showGuestDialog();
    }

    /**
     * The double-click guard is keyed by the host seat's view id. The clicked seat is always entry
     * 0 of the host manager's list.
     */
    private void onCompereClick(View view) {
        if (leftMicAdapter == null) return;
        if (DoubleClickGuard.isSameButtonFastClick(R.id.gv_voice_compere)) {
            return;
        }
        MoreVoiceUserInfo clickUserInfo = (MoreVoiceUserInfo) hostMicAdapter.getUserInfoList().get(0);
        if (clickUserInfo != null) {
            onCompereMicClick(clickUserInfo);
        }
    }

    /**
     * Non-host viewers are first checked for whether they sit on any left seat. onAudienceMicClick
     * uses that flag to choose between applying and viewing a profile. For the host, only occupied
     * seats open user info, and empty seats do nothing.
     */
    private void onMicItemClick(int position) {
        if (leftMicAdapter == null) return;
        MoreVoiceUserInfo clickUserInfo = leftMicAdapter.getDatas().get(position);
        Logger.log(logTag, "position" + position + clickUserInfo.toString() + " isCompere = " + RoomInfo.isCompere);
        if (!RoomInfo.isCompere) {
            boolean isSelf = false;
            for (int itemPosition = 0; itemPosition < leftMicAdapter.getItemCount(); itemPosition++) {
                if (ValueChecks.isSelfUidText(leftMicAdapter.getDatas().get(itemPosition).userId)) {
                    Logger.log(logTag, "itemPosition" + itemPosition);
                    isSelf = true;
                    break;
                }
            }
            onAudienceMicClick(position, clickUserInfo, isSelf);
        } else {
            if (clickUserInfo.userId != null) {
                if (micClickCallback != null) {
                    micClickCallback.onUserInfoClick(clickUserInfo);
                }
            }
        }
    }

    /**
     * Game-grid positions follow fillRightMicList: 0 is the host seat and 5 is the VIP seat that
     * opens the guest dialog. Positions 1–4 and 6–9 are regular seats handled like the left grid.
     */
    private void onRightMicItemClick(int position) {
        if (rightMicAdapter == null) return;
        MoreVoiceUserInfo clickUserInfo = rightMicAdapter.getDatas().get(position);
        Logger.log(logTag, "position" + position + clickUserInfo.toString() + " isCompere = " + RoomInfo.isCompere);
        if (position == 0) {
            onCompereMicClick(clickUserInfo);
            return;
        }
        if (position == 5) {
            showGuestDialog();
            return;
        }
        if (!RoomInfo.isCompere) {
            boolean isSelf = false;
            for (int itemPosition = 0; itemPosition < rightMicAdapter.getItemCount(); itemPosition++) {
                if (ValueChecks.isSelfUidText(rightMicAdapter.getDatas().get(itemPosition).userId)) {
                    Logger.log(logTag, "itemPosition" + itemPosition);
                    isSelf = true;
                    break;
                }
            }
            onAudienceMicClick(position, clickUserInfo, isSelf);
            return;
        }
        if (clickUserInfo.userId != null) {
            if (micClickCallback != null) {
                micClickCallback.onUserInfoClick(clickUserInfo);
            }
        }
    }

    /**
     * For an empty host seat, only the room anchor may take it. The anchor sends an action with
     * type 1048581 and a bundle marking isHost 1 on micNum 0. Anyone else gets a refusal toast. An
     * occupied host seat opens that user's profile.
     */
    private void onCompereMicClick(MoreVoiceUserInfo clickUserInfo) {
        Logger.d(logTag, "-----gvVoiceCompere" + clickUserInfo);
        if (TextUtils.isEmpty(clickUserInfo.userId)) {
            if (isRoomAnchor) {
                // 主主持上麦
                Bundle bundle = new Bundle();
                bundle.putInt("isHost", 1);
                bundle.putInt("micNum", 0);
                EventManager.getInstance().sendActionWithType("action_more_voice_mic_operation_per", 1048581, bundle);
            } else {
                ToastUtils3.showMessage("只有房主或者主持人才能上主持位");
            }
        } else {
            if (micClickCallback != null) {
                micClickCallback.onUserInfoClick(clickUserInfo);
            }
        }
    }

    /**
     * Runs from initVoiceView only while no banner exists, so the banner and two gradient
     * overlays are added once.
     */
    private void initBannerAndGrids() {
        bannerWebView = new BannerWebView(context, roomInfo);
        ConstraintLayout.LayoutParams bannerWebParams = new ConstraintLayout.LayoutParams(-1, -1);
        bannerWebParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        bannerWebView.setLayoutParams(bannerWebParams);
        // Index 0 puts the web banner behind every later child of the game root, including the two
        // gradient overlays.
        gameRootLayout.addView(bannerWebView, 0);

        // 布局背景 颜色
        RoundFrameLayout topBgLayout = new RoundFrameLayout(context);
        topBgLayout.getDelegate().setOrientation(1);
        // Both overlays get the same pair of translucent black colors. Only the orientation value
        // passed to the delegate differs (1 on top, 3 at the bottom).
        topBgLayout.getDelegate().setGradientColors(Color.parseColor("#99000000"), Color.parseColor("#03000000"));
        ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(-1, 0);
        topParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Width follows the parent and the height is derived from it in a 375:308 ratio. For
        // example, a 1080 px wide root gives an overlay about 887 px tall.
        topParams.dimensionRatio = "w,375:308";
        gameRootLayout.addView(topBgLayout, topParams);

        RoundFrameLayout bottomBgLayout = new RoundFrameLayout(context);
        bottomBgLayout.getDelegate().setOrientation(3);
        bottomBgLayout.getDelegate().setGradientColors(Color.parseColor("#99000000"), Color.parseColor("#03000000"));
        ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(-1, 0);
        bottomParams.dimensionRatio = "w,375:308";
        bottomParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        gameRootLayout.addView(bottomBgLayout, bottomParams);

        // 麦位
        this.rightMicAdapter = new MoreVioiceRecycleAdapter(context, true, 0.86f);
        rightMicAdapter.setOnItemClickListener(this::onRightMicItemClick);
        // Five columns fit the ten game seats in two rows: host, mic1–4, then VIP, mic5–8.
        gameGrid.setLayoutManager(new GridLayoutManager(context, 5));
        gameGrid.setAdapter(rightMicAdapter);
        ((DefaultItemAnimator) gameGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        // A null response makes fillRightMicList use an empty DataBean, so the grid shows
        // placeholder seats before any server data arrives.
        fillRightMicList(null, true);
        expandChatIv.setOnClickListener(this::onExpandChatClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showMoreView() {
        voiceRootLayout.removeAllViews();
        voiceRootLayout.addView(moreView);
        rootLayout = moreView.findViewById(R.id.rl_root);
        micGrid = moreView.findViewById(R.id.live_voice_gridview);
        compereLayout = moreView.findViewById(R.id.gv_voice_compere);
        guestGrid = moreView.findViewById(R.id.gv_voice_guest);

        this.initMicGrids();

        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getVoiceWingsBgUrl())) {
            showWingsBg(roomInfo.getVoiceWingsBgUrl());
        }
    }

    /**
     * Each call replaces backgroundCallback, but a layout is inflated only while its view field is
     * still null. A second call with the same type therefore reuses the existing views. Type 18
     * builds the paged single-host view, and type 19 builds the multi-seat view with placeholder
     * seats. The banner and game grid are then built once for any type, and any exception from
     * that step is swallowed.
     */
    public void initVoiceView(int voiceType) {
        if (context == null) return;
        backgroundCallback = new BackgroundPickerCallback() {
            @Override
            public void onDeleteBackground() {
                bgImgUrl = "";
                saveRoomAudio(null, false, false);
            }

            @Override
            public void onPickBackground() {
                openBgPicker();
            }
        };
        this.voiceType = voiceType;
        if (!ViewUtils.isNotNull(aloeView) && voiceType == 18) {
            aloeView = View.inflate(context, R.layout.mb_live_voice_aloe_layout, null);
            // titleView must be found before showAloeView, because initVoicePager hands it to the
            // pager adapter.
            titleView = aloeView.findViewById(R.id.cv_title);
            offlineView = aloeView.findViewById(R.id.tv_offline);
            showAloeView();
            // An offline room (status 0) shows the offline text to viewers. The anchor always sees
            // the title.
            if (roomInfo.getStatus() == 0 && !isRoomAnchor) {
                showOfflineState();
            } else {
                setTitleVisibility(titleView, View.VISIBLE, offlineView, View.GONE);
            }
        } else if (!ViewUtils.isNotNull(moreView) && voiceType == 19) {
            Logger.write("LiveChatFragment", " isRoomAnchor  = " + isRoomAnchor);
            moreView = View.inflate(context, R.layout.mb_live_voice_more_layout, null);

            specialEffectIv = moreView.findViewById(R.id.specialEffectIv);
            compereNameTv = moreView.findViewById(R.id.tv_compere_name);
            gameAnimationView = moreView.findViewById(R.id.voiceGameAnimationView);
            //显示心动的顶部和底部
            gameSvgTopView = moreView.findViewById(R.id.voiceGameSvgTopView);
            gameSvgBottomView = moreView.findViewById(R.id.voiceGameSvgBottomView);
            // pkPlayTip comes from the outer root view, so its click handler is wired here. A tap
            // opens the dialog of the game in progress.
            if (pkPlayTip != null) {
                pkPlayTip.setOnClickListener(v -> {
                    onCompereLabelClick(v);
                });
            }
            showMoreView();

            titleView = moreView.findViewById(R.id.cv_title);
            offlineView = moreView.findViewById(R.id.tv_offline);
            if (titleView != null) {
                if (roomInfo.getStatus() == 0 && !isRoomAnchor) {
                    showOfflineState();
                } else {
                    setTitleVisibility(titleView, View.VISIBLE, offlineView, View.GONE);
                }
            }

            // Seeds the seats with nine null beans. buildUserInfo returns null for each, so no
            // seat changes and userInfoList stays empty. The refresh callback still receives the
            // list of nulls, and compereOnMic becomes false because mic0 is null.
            VoiceMicListBean gameTest = new VoiceMicListBean();
            VoiceMicListBean.DataBean test = new VoiceMicListBean.DataBean();
            test.setMic0(null);
            test.setMic1(null);
            test.setMic2(null);
            test.setMic3(null);
            test.setMic4(null);
            test.setMic5(null);
            test.setMic6(null);
            test.setMic7(null);
            test.setMic8(null);
            gameTest.setData(test);

            fillVoiceList(gameTest, false);
            // updateGuestInfo applies seat data only when this result's own code is 200, so the
            // code is set on this result.
            VoiceTokenResult voiceTokenResult = new VoiceTokenResult();
            voiceTokenResult.setCode(200);
            VoiceTokenResult.DataBean data = new VoiceTokenResult.DataBean();
            data.setMyMoney(0);
            // Default VIP price of 20000 with an empty seat (vipUid 0). Passing type 0 updates the
            // adapters without touching the guest dialog.
            data.setVipMoney(20000);
            data.setVipUid(0);
            data.setNickname("");
            data.setHeadimage("");
            data.setEndTime(0);
            voiceTokenResult.setData(data);
            updateGuestInfo(voiceTokenResult, 0);
        }
        try {
            if (bannerWebView == null) {
                initBannerAndGrids();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps the server seats onto the 4-column left grid and the host seat. The order mic1, mic2,
     * mic5, mic6, mic3, mic4, mic7, mic8 puts mic1, mic2, mic5 and mic6 on the first row. Indices
     * 0–7 go to leftMicAdapter at that index, and index 8 (mic0) goes to the host manager's slot
     * 0. A null bean leaves its seat unchanged.
     */
    private void fillVoiceList(VoiceMicListBean response, boolean isInit) {
        Logger.d("VoiceManager : ", "fillVoiceList >>> ");
        // Cleared before the data check, so a response without data leaves isUserOnMic finding
        // nobody.
        userInfoList.clear();
        ArrayList<MicBean> userInfos = new ArrayList<>();
        VoiceMicListBean.DataBean data = response.getData();
        if (data == null) return;

        ArrayList<MicBean> compileList = new ArrayList<>();
        compileList.add(data.getMic0());
        userInfos.add(data.getMic1());
        userInfos.add(data.getMic2());
        userInfos.add(data.getMic5());
        userInfos.add(data.getMic6());
        userInfos.add(data.getMic3());
        userInfos.add(data.getMic4());
        userInfos.add(data.getMic7());
        userInfos.add(data.getMic8());
        // compileList gets mic0 first and then the eight left seats. mic0 is appended to userInfos
        // only after this copy, so the callback sees mic0 exactly once, at index 0.
        compileList.addAll(userInfos);
        userInfos.add(data.getMic0());

        MoreVoiceUserInfo userInfo;
        for (int i = 0; i < userInfos.size(); i++) {
            MicBean micBean = userInfos.get(i);
            // Index 8 is the host seat here, which matches the non-game placeholder rule in
            // buildUserInfo that names seat 8 as host.
            userInfo = buildUserInfo(micBean, i, false);
            if (userInfo != null) {
                userInfo.setSpecialEffectPicUrl(specialEffectUrl);
                // isIdentity is set after buildUserInfo, which always writes 0, so these
                // assignments are the values that stick.
                if (i < 8) {
                    // 旧麦位
                    userInfo.isIdentity = 0;
                    if (leftMicAdapter != null)
                        leftMicAdapter.setUserListInfo(userInfo, i);
                } else {
                    // 新主持位
                    userInfo.isIdentity = 2;
                    if (hostMicAdapter != null)
                        hostMicAdapter.setUserInfo(userInfo, 0);
                }
                userInfoList.add(userInfo);
            }
        }

        // The callback gets the raw beans, which may include nulls for empty responses, plus the
        // user's request status.
        if (refreshMicCallback != null) {
            refreshMicCallback.onMicListRefresh(compileList, data.getMyRequsetStatus(), isInit);
        }

        // A value of 1 promotes this user to room anchor. Nothing here ever sets the flag back to
        // false.
        if (data.getIsManageHost() == 1) {
            isRoomAnchor = true;
        }
        Logger.d(logTag, " isCompere = " + RoomInfo.isCompere);
        if (leftMicAdapter != null)
            leftMicAdapter.notifyDataSetChanged();
        guestAdapter.notifyDataSetChanged();
        // mic0 drives the static host flags: ConnectVoiceInfo.isHostMicUser when anyone holds it,
        // and RoomInfo.isCompere when the current user does. A null mic0 clears only compereOnMic
        // and leaves both static flags as they were.
        if (data.getMic0() != null) {
            if (!TextUtils.isEmpty(data.getMic0().getUid())) {
                //上主持位
                ConnectVoiceInfo.isHostMicUser = true;
            } else {
                //没人上主持位
                ConnectVoiceInfo.isHostMicUser = false;
            }
            if (ValueChecks.isSelfUidText(data.getMic0().getUid())) {
                RoomInfo.isCompere = true;
                setCompereOnMic(true);
            } else {
                RoomInfo.isCompere = false;
                setCompereOnMic(false);
            }
            // Also forces the title visible and the offline text hidden, so any fill with a mic0
            // bean leaves the offline display.
            updateCompereName(data.getMic0().getNickname());
        } else {
            setCompereOnMic(false);
        }

    }

    /**
     * Builds the game grid's ten seats: index 0 is mic0, 1–4 are mic1–4, 5 is the VIP seat built
     * from vipSeatData, and 6–9 are mic5–8. Index 5 is always a non-null bean, so it always yields
     * an entry, even an empty one when vipSeatData is null. Here the host seat gets identity 0 and
     * every other seat gets 2.
     */
    private void fillRightMicList(VoiceMicListBean response, boolean isInit) {
        Logger.log("VoiceManager : ", "fillVoiceList >>> ");
        ArrayList<MicBean> userInfos = new ArrayList<>();
        VoiceMicListBean.DataBean data = new VoiceMicListBean.DataBean();
        if (response != null) {
            data = response.getData();
            if (data == null) return;
        }
        ArrayList<MicBean> initList = new ArrayList<>();

        initList.add(data.getMic0());
        userInfos.add(data.getMic0());
        userInfos.add(data.getMic1());
        userInfos.add(data.getMic2());
        userInfos.add(data.getMic3());
        userInfos.add(data.getMic4());
        MicBean mic5 = new MicBean();
        if (vipSeatData != null) {
            // A vipUid of 0 marks the VIP seat as empty. The uid stays null, but the nickname and
            // head image are still copied from the payload.
            if (vipSeatData.getVipUid() == 0) {
                mic5.setUid(null);
                mic5.setNickname(vipSeatData.getNickname());
                mic5.setHeadimage(vipSeatData.getHeadimage());
            } else {
                mic5.setUid(String.valueOf(vipSeatData.getVipUid()));
                mic5.setNickname(vipSeatData.getNickname());
                mic5.setHeadimage(vipSeatData.getHeadimage());
                mic5.setIsStealth(vipSeatData.getIsStealth());
            }
        }
        userInfos.add(mic5);
        userInfos.add(data.getMic5());
        userInfos.add(data.getMic6());
        userInfos.add(data.getMic7());
        userInfos.add(data.getMic8());
        // initList starts with mic0 and then takes all ten seat beans, so mic0 appears at indexes
        // 0 and 1 and the VIP bean at index 6.
        initList.addAll(userInfos);

        MoreVoiceUserInfo userInfo;
        for (int i = 0; i < userInfos.size(); i++) {
            MicBean micBean = userInfos.get(i);
            userInfo = buildUserInfo(micBean, i, true);
            if (userInfo != null) {
                userInfo.setSpecialEffectPicUrl(specialEffectUrl);
                if (i == 0) {
                    userInfo.isIdentity = 0;
                } else {
                    userInfo.isIdentity = 2;
                }
                if (rightMicAdapter != null) {
                    rightMicAdapter.setUserListInfo(userInfo, i);
                }
            }
        }

        if (refreshMicCallback != null) {
            refreshMicCallback.onMicListRefresh(initList, data.getMyRequsetStatus(), isInit);
        }

        if (data.getIsManageHost() == 1) {
            isRoomAnchor = true;
        }
        Logger.d(logTag, " isCompere = " + RoomInfo.isCompere);
        if (rightMicAdapter != null)
            rightMicAdapter.notifyDataSetChanged();
        // Same host-flag handling as fillVoiceList, so whichever fill runs last decides
        // RoomInfo.isCompere and compereOnMic.
        if (data.getMic0() != null) {
            if (!TextUtils.isEmpty(data.getMic0().getUid())) {
                //上主持位
                ConnectVoiceInfo.isHostMicUser = true;
            } else {
                //没人上主持位
                ConnectVoiceInfo.isHostMicUser = false;
            }
            if (ValueChecks.isSelfUidText(data.getMic0().getUid())) {
                RoomInfo.isCompere = true;
                setCompereOnMic(true);
            } else {
                RoomInfo.isCompere = false;
                setCompereOnMic(false);
            }
            updateCompereName(data.getMic0().getNickname());
        } else {
            setCompereOnMic(false);
        }

    }

    /**
     * Builds "label + name", falling back to the off-mic text when the nickname is empty. The span
     * colors characters 0–1 with flag 17 (Spanned.SPAN_INCLUSIVE_EXCLUSIVE). The effect image
     * shows only while someone holds the host seat and an effect URL is set. The method also
     * clears any offline display.
     */
    private void updateCompereName(String nickname) {
        Logger.d(logTag, "------ myRequsetStatus = " + ConnectVoiceInfo.myRequsetStatus + "  response  = " + nickname);
        String compereName = "主持：";
        if (TextUtils.isEmpty(nickname)) {
            compereName += "主持已下麦";
        } else {
            compereName += nickname;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(compereName);
        if (context != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.c_fff112));
            builder.setSpan(span, 0, 2, 17);
        }
        compereNameTv.setText(builder);
        if (specialEffectIv != null) {
            if (ConnectVoiceInfo.isHostMicUser && !TextUtils.isEmpty(specialEffectUrl)) {
                specialEffectIv.setVisibility(View.VISIBLE);
                GlideImageLoader.load(context, specialEffectUrl, specialEffectIv);
            } else {
                specialEffectIv.setVisibility(View.GONE);
            }
        }
        setTitleVisibility(titleView, View.VISIBLE, offlineView, View.GONE);
    }

    /**
     * Returns null for a null bean, so callers skip that seat. An empty isQuiet counts as "0". An
     * empty nickname gets a placeholder that depends on the seat and mode. In game mode, seat 0 is
     * the host, seat 5 the VIP label, and the rest are audience. Otherwise seat 8 is the host and
     * the rest are audience.
     */
    private MoreVoiceUserInfo buildUserInfo(MicBean micData, int micNum, boolean isGameMode) {
        MoreVoiceUserInfo userInfo = null;
        if (micData != null) {
            // Runs for every seat, so a mic list containing the current user collapses the chat
            // page's emoji panel on each fill.
            refreshMicFollowState(micData);
            userInfo = new MoreVoiceUserInfo(0);
            userInfo.userId = micData.getUid();
            userInfo.headImage = micData.getHeadimage();
            userInfo.isVoice = Integer.parseInt(!TextUtils.isEmpty(micData.getIsQuiet()) ? micData.getIsQuiet() : "0");
            userInfo.setHeadimage(micData.getHeadimage());
            userInfo.setMicNum(micData.getMicNum() + "");
            userInfo.setConnectStatus(micData.getConnectStatus());
            userInfo.setIsQuiet(Integer.parseInt(!TextUtils.isEmpty(micData.getIsQuiet()) ? micData.getIsQuiet() : "0"));
            userInfo.setUid(micData.getUid());
            userInfo.setWealth(micData.getWealth());
            if (!TextUtils.isEmpty(micData.getNickname())) {
                userInfo.userName = micData.getNickname();
                userInfo.setNikename(micData.getNickname());
            } else if (isGameMode) {
                if (micNum == 0) {
                    userInfo.userName = context.getResources().getString(R.string.mb_voice_host_name);
                    userInfo.setNikename(context.getResources().getString(R.string.mb_voice_host_name));
                } else if (micNum == 5) {
                    userInfo.userName = "贵宾席";
                    userInfo.setNikename("贵宾席");
                } else {
                    userInfo.userName = context.getResources().getString(R.string.mb_voice_audience_user_name);
                    userInfo.setNikename(context.getResources().getString(R.string.mb_voice_audience_user_name));
                }
            } else if (micNum == 8) {
                userInfo.userName = context.getResources().getString(R.string.mb_voice_host_name);
                userInfo.setNikename(context.getResources().getString(R.string.mb_voice_host_name));
            } else {
                userInfo.userName = context.getResources().getString(R.string.mb_voice_audience_user_name);
                userInfo.setNikename(context.getResources().getString(R.string.mb_voice_audience_user_name));
            }
            // nikename ends as the raw server nickname, which may be empty. Only userName keeps
            // the placeholder chosen above.
            userInfo.setNikename(micData.getNickname());
            userInfo.setCity(micData.getCity());
            userInfo.setSetQuietUid(micData.getSetQuietUid());
            userInfo.setIsStealth(micData.getIsStealth());
            userInfo.setSex(micData.getSex());
            userInfo.setHeadframe(micData.getHeadframe());
            userInfo.myMoney = micData.getGetMoney();
            // Callers overwrite isIdentity after this returns, so the 0 here is only a starting
            // value.
            userInfo.isIdentity = 0;
            userInfo.setVoice_circle_url(micData.getVoice_circle_url());
        }
        return userInfo;
    }

    // 自己在麦上时收起聊天页的表情面板
    private void refreshMicFollowState(MicBean micBean) {
        // The uid is compared as text, so the numeric current-user uid is turned into a string
        // first.
        if (AppGlobals.currentUser != null && TextUtils.equals(micBean.getUid(), "" + AppGlobals.currentUser.getUid())) {
            if (fragment != null && fragment instanceof MBLiveChatFragment) {
                ((MBLiveChatFragment) fragment).footer_view.hideView(((MBLiveChatFragment) fragment).footer_view.getPhizView());
            }
        }
    }

    /**
     * Removes the user from the host's request popup only while that popup is visible. A hidden
     * popup keeps its list until its next requestMicList.
     */
    private void removeAudienceUser(long srcUid) {
        if (ValueChecks.isPopupShowing(connectDialog)) {
            connectDialog.removeUser(srcUid);
        }
    }

    /**
     * Flips the static flag, swaps the icon, then relays out the chat list to match.
     */
    private void onExpandChatClick(View v) {
        chatListExpanded = !chatListExpanded;
        expandChatIv.setImageResource(chatListExpanded ? R.drawable.ic_chat_list_collapse : R.drawable.ic_chat_list_expand);
        updateChatListLayout(chatListExpanded);
    }

    /**
     * Only seats filled by fillVoiceList count (left grid and host), not the game grid. Any listed
     * empty seat carries a null or empty userId, so passing null or an empty string can return
     * true when such a seat exists.
     */
    public static boolean isUserOnMic(String userId) {
        if (userInfoList.size() > 0) {
            for (MoreVoiceUserInfo userInfo : userInfoList) {
                if (TextUtils.equals(userInfo.userId, userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any page selection in either popup first closes the audience popup.
     */
    private void onPageSelected(int i) {
        dismissAudienceDialog();
        VoiceConnectManager.getInstance().applyActType(i);
    }

    /**
     * Both views must be non-null. The first gets firstVisibility and the second gets
     * secondVisibility.
     */
    private void setTitleVisibility(View firstView, int firstVisibility, View secondView, int secondVisibility) {
        firstView.setVisibility(firstVisibility);
        secondView.setVisibility(secondVisibility);
    }

    /**
     * Cross-fades the normal voice layout and the game layout over 1 s. isHide true fades the
     * voice root to 0 and the game root and game grid to 1, and false does the reverse. Visibility
     * changes only when each fade ends, and any exception is swallowed.
     */
    private void animateLayoutsAlpha(boolean isHide) {
        try {
            FrameLayout v1 = voiceRootLayout;
            ConstraintLayout v2 = gameRootLayout;
            if (v1 != null) {
                ViewPropertyAnimator v = v1.animate()
                        .alpha(isHide ? 0f : 1f)
                        .setDuration(1000);
                v.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        voiceRootLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                v.start();
            }
            if (v2 != null) {
                ViewPropertyAnimator v = v2.animate()
                        .alpha(isHide ? 1f : 0f)
                        .setDuration(1000);
                v.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        gameRootLayout.setVisibility(isHide ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                v.start();
            }
            if (gameGrid != null) {
                ViewPropertyAnimator v = gameGrid.animate()
                        .alpha(isHide ? 1f : 0f)
                        .setDuration(1000);
                v.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the game-grid fade ends, the grid and expand icon are shown only in
                        // game mode. The chat list returns to its collapsed layout, and the
                        // right-bottom column's bottom margin becomes 0 in game mode or 20 dp
                        // otherwise.
                        gameGrid.setVisibility(isHide ? View.VISIBLE : View.GONE);
                        expandChatIv.setVisibility(isHide ? View.VISIBLE : View.GONE);
                        updateChatListLayout(false);
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rightBottomLayout.getLayoutParams();
                        if (marginLayoutParams != null) {
                            marginLayoutParams.bottomMargin = isHide ? 0 : ViewFitterUtilKt.dpToPx(context, 20);
                            rightBottomLayout.setLayoutParams(marginLayoutParams);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                v.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Lays out the chat list and its expand icon. Expanded puts the list below the game grid at
     * full size, with a 50 dp top margin, padding and a background. Collapsed depends on the
     * device and on whether a web game runs (gameState 3). The context must be an Activity for the
     * tablet check, and any exception is swallowed.
     */
    private void updateChatListLayout(boolean expanded) {
        try {
            if (this.chatList == null) return;
            chatListExpanded = expanded;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatList.getLayoutParams();
            if (params != null) {
                if (expanded) {
                    // RelativeLayout keeps earlier rules, so the opposite anchor is removed before
                    // adding the new one. Otherwise ALIGN_TOP and BELOW would both apply.
                    params.removeRule(RelativeLayout.ALIGN_TOP);
                    params.addRule(RelativeLayout.BELOW, R.id.voiceGameGrid);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.topMargin = ViewFitterUtilKt.dpToPx(context, 50);
                    params.setMarginEnd(ViewFitterUtilKt.floatDpToPx(context, 10f));
                    // The 97 dp end padding keeps messages clear of the column on the right.
                    chatList.setPadding(ViewFitterUtilKt.floatDpToPx(context, 10f), ViewFitterUtilKt.floatDpToPx(context, 10f), ViewFitterUtilKt.floatDpToPx(context, 97f), 0);
                    chatList.setBackgroundResource(R.drawable.voice_game_chat_list_shape);
                } else {
                    chatList.setPadding(0, 0, 0, 0);
                    chatList.setBackgroundResource(0);
                    // On tablets the collapsed list takes half the screen width. On non-large
                    // tablets it is fixed at 140 dp tall with the BELOW rule dropped.
                    if (CommonUtils.isTabletDevice((Activity) context)) {
                        params.width = AppGlobals.screenWidth / 2;
                        if (!CommonUtils.isLargeScreenLayout(context)) {
                            params.height = ViewFitterUtilKt.dpToPx(context, 140);
                            params.removeRule(RelativeLayout.BELOW);
                        } else {
                            // During a web game the list aligns with the top of the right-bottom
                            // column. Otherwise it sits below the voice root.
                            if (gameState == 3) {
                                params.removeRule(RelativeLayout.BELOW);
                                params.addRule(RelativeLayout.ALIGN_TOP, R.id.ly_right_bottom);
                            } else {
                                params.removeRule(RelativeLayout.ALIGN_TOP);
                                params.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                            }
                        }
                    } else {
                        if (gameState == 3) {
                            params.removeRule(RelativeLayout.BELOW);
                            params.addRule(RelativeLayout.ALIGN_TOP, R.id.ly_right_bottom);
                        } else {
                            params.removeRule(RelativeLayout.ALIGN_TOP);
                            params.addRule(RelativeLayout.BELOW, R.id.rl_voice_root);
                        }
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    // The end margin reserves 140 dp during a web game and 87.5 dp otherwise.
                    if (gameState == 3) {
                        params.setMarginEnd(ViewFitterUtilKt.floatDpToPx(context, 140f));
                    } else {
                        params.setMarginEnd(ViewFitterUtilKt.floatDpToPx(context, 87.5f));
                    }
                    params.topMargin = 0;
                }
                chatList.setLayoutParams(params);
            }
            // The expand icon follows the list. It aligns to the list's right edge when expanded
            // and sits left of the right-bottom column when collapsed.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) expandChatIv.getLayoutParams();
            if (params1 != null) {
                if (expanded) {
                    params1.removeRule(RelativeLayout.LEFT_OF);
                    params1.addRule(RelativeLayout.ALIGN_RIGHT, R.id.lv_chat_list);
                    params1.topMargin = ViewFitterUtilKt.dpToPx(context, 10);
                } else {
                    params1.removeRule(RelativeLayout.ALIGN_RIGHT);
                    params1.addRule(RelativeLayout.LEFT_OF, R.id.ly_right_bottom);
                    params1.topMargin = 0;
                }
                expandChatIv.setLayoutParams(params1);
            }
        } catch (Exception ignored) {
        }
    }

    public void resetGameState() {
        gameState = 0;
        chatListExpanded = false;
    }

    /**
     * Resets both team SVG views and puts the animation view back in team mode (showVoiceGame(1),
     * as used for gameId 2).
     */
    public void resetSvgAndAnimation() {
        if (svgView != null) {
            svgView.reset();
        }
        if (svgTopView != null) {
            svgTopView.reset();
        }
        if (gameAnimationView != null) {
            gameAnimationView.showVoiceGame(1);
        }
    }

    /**
     * Layout swap for type 18. voicePager must be found before initVoicePager uses it.
     */
    private void showAloeView() {
        voiceRootLayout.removeAllViews();
        voiceRootLayout.addView(aloeView);
        voicePager = (ViewPager) aloeView.findViewById(R.id.vp_alone_voice_root);
        initVoicePager();
    }

    private void initVoicePager() {
        // The adapter receives the current anchor flag, background callback and titleView. A later
        // change to isRoomAnchor from a fill does not reach it.
        voicePagerAdapter = new VoiceUserPagerAdapter(context, backgroundCallback, isRoomAnchor, roomInfo, voicePager, titleView);
        voicePager.setAdapter(voicePagerAdapter);
    }

    /**
     * Enters web-game mode (gameState 3). It stops hot words, hides the game tip and loads the URL
     * in the banner. It then moves the third head view into the sliding container, slides it in
     * and cross-fades to the game layout. After the slide-in, invokeGameStartDelay starts the auto
     * slide-out countdown. A null or empty URL returns with nothing changed, and any exception is
     * swallowed.
     */
    public void showWebGame(GameExtInfo gameAlive) {
        try {
            if (gameAlive == null || TextUtils.isEmpty(gameAlive.getGameUrl())) return;
            gameState = 3;
            if (hotWordView != null) {
                hotWordView.setViewShowState(false);
                hotWordView.setStop(true);
            }
            ViewUtils2.hide(hotWordView);
            ViewFitterUtilKt.setVisible(pkPlayTip, false);
            if (bannerWebView != null) {
                bannerWebView.setVisibility(View.VISIBLE);
                bannerWebView.loadUrl(gameAlive.getGameUrl());
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gameRootLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = ViewFitterUtilKt.dpToPx(context, 8);
                gameRootLayout.setLayoutParams(layoutParams);
            }
            if (headManager != null && headManager.getThirdHead() != null) {
                if (headManager.getSecondHead() != null) {
                    TextView tvTask = headManager.getSecondHead().getTv_voice_task();
                    if (tvTask != null) {
                        tvTask.setVisibility(View.VISIBLE);
                        tvTask.setOnClickListener(this::onTaskClick);
                    }
                }
                ImageView closeIv = headThirdLayout.findViewById(R.id.game_third_layout_close);
                LinearLayout container = headThirdLayout.findViewById(R.id.scrollContainer);
                closeIv.setOnClickListener(this::onGameCloseClick);
                LiveRoomHeadThirdView thirdView = headManager.getThirdHead();
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the third head is detached first.
                if (thirdView.getParent() != null) {
                    ((ViewGroup) thirdView.getParent()).removeView(thirdView);
                }
                thirdView.setChildMargin(true);
                HorizontalScrollView scrollContainer = thirdView.getScrollContainer();
                if (scrollContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollContainer.getLayoutParams();
                    ConstraintLayout parent = (ConstraintLayout) scrollContainer.getParent();
                    if (params != null) {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // Clears the END constraint and uses wrap width so the scroll container
                        // hugs its content. resetGameLayout restores width 0 and the end-to-parent
                        // constraint.
                        ConstraintSet set = new ConstraintSet();
                        set.clone(parent);
                        set.clear(R.id.scrollContainer, ConstraintSet.END);
                        set.applyTo(parent);
                        scrollContainer.setLayoutParams(params);
                    }
                }
                container.removeAllViews();
                container.addView(thirdView, new LinearLayout.LayoutParams(-2, -2));
                // Slide-in lasts 1200 ms with an accelerate-decelerate curve.
                viewSlideAnimator = new MarginSlideAnimator(headThirdLayout, 1200, new AccelerateDecelerateInterpolator());
                viewSlideAnimator.slideIn(this::invokeGameStartDelay);
            }
            animateLayoutsAlpha(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Re-opens the sliding header from the task label. It shows only the float background and
     * starts no auto-hide countdown.
     */
    private void onTaskClick(View view) {
        if (viewSlideAnimator != null) {
            viewSlideAnimator.slideIn(this::invokeFloatBg);
        }
    }

    /**
     * Slides the header out, then onLoveGameEnd cancels the countdown and restores Z order and the
     * float background. Nothing happens before showWebGame has created the animator.
     */
    public void slideGameView() {
        if (viewSlideAnimator != null) {
            viewSlideAnimator.slideOut(true, this::invokeLoveGameEnd);
        }
    }

    /**
     * Leaves web-game mode. It clears the banner, starts the slide-out, returns the third head
     * view to headManager with its original width and constraint, and fades back to the voice
     * layout. Any exception is swallowed.
     */
    public void resetGameLayout() {
        try {
            gameState = 0;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gameRootLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = ViewFitterUtilKt.dpToPx(context, 0);
                gameRootLayout.setLayoutParams(layoutParams);
            }
            if (bannerWebView != null) {
                bannerWebView.setVisibility(View.GONE);
                bannerWebView.loadUrl("");
            }

            if (headManager != null && headManager.getThirdHead() != null) {
                if (headManager.getSecondHead() != null) {
                    TextView tvTask = headManager.getSecondHead().getTv_voice_task();
                    if (tvTask != null) {
                        tvTask.setVisibility(View.GONE);
                    }
                }
                slideGameView();
                LiveRoomHeadThirdView thirdView = headManager.getThirdHead();
                if (thirdView.getParent() != null) {
                    ((ViewGroup) thirdView.getParent()).removeView(thirdView);
                }
                thirdView.setChildMargin(false);
                HorizontalScrollView scrollContainer = thirdView.getScrollContainer();
                if (scrollContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scrollContainer.getLayoutParams();
                    if (params != null) {
                        params.width = 0;
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        scrollContainer.setLayoutParams(params);
                    }
                }
                headManager.addThirdHead(thirdView);
            }
            animateLayoutsAlpha(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies a VIP-seat result only when its code is 200, which also sets vipSeatData for later
     * game-grid fills. vipUid 0 means the seat is empty. For room type 19 the "can grab" flag is 1
     * when the user can afford it and does not hold it, and 0 when funds fall short. For example,
     * myMoney 25000 against vipMoney 20000 held by someone else gives 1. A holder with enough
     * money gets no update.
     */
    public void updateGuestInfo(VoiceTokenResult response, int type) {
        if (response != null && response.getCode() == 200) {
            MoreVoiceUserInfo guestInfo = new MoreVoiceUserInfo();
            vipSeatData = response.getData();
            // getData() is read without a null check, so a 200 response must carry data.
            if (response.getData().getVipUid() == 0) {
                guestInfo.userId = null;
                guestInfo.userName = response.getData().getNickname();
                guestInfo.headImage = response.getData().getHeadimage();
            } else {
                guestInfo.userId = response.getData().getVipUid() + "";
                guestInfo.userName = response.getData().getNickname();
                guestInfo.headImage = response.getData().getHeadimage();
                guestInfo.setIsStealth(response.getData().getIsStealth());
            }

            Logger.d(logTag, "userId = " + guestInfo.userId + " name = " + guestInfo.userName + "    headImage =" + guestInfo.headImage);
            if (guestAdapter != null)
                guestAdapter.updateUserAt(guestInfo, 0);
            if (rightMicAdapter != null)
                rightMicAdapter.setUserListInfo(guestInfo, 5);
            if (roomInfo.getRoomType() == 19) {
                if (AppGlobals.currentUser != null) {
                    if (ValueChecks.isSelfUid(response.getData().getVipUid())) {
                        AppGlobals.currentUser.setIsVipSeat(1);
                    } else {
                        AppGlobals.currentUser.setIsVipSeat(0);
                    }

                    if (response.getData() != null && response.getData().getMyMoney() >= response.getData().getVipMoney()) {
                        if (response.getData().getVipUid() != AppGlobals.currentUser.getUid()) {
                            guestAdapter.updateCanQiang(1);
                        }
                    } else {
                        guestAdapter.updateCanQiang(0);
                    }
                }
            }

            // Type 0 leaves the method here, so neither the dialog update nor the final
            // notifyDataSetChanged runs.
            if (type == 0) {
                return;
            }
            if (guestDialog != null) {
                guestDialog.setInfo(roomInfo, response);
            }
        }
        if (guestAdapter != null)
            guestAdapter.notifyDataSetChanged();
    }

    /**
     * The URL is stored first so later fills attach it even before the views exist. The effect
     * image shows only while the host seat is taken. Only left-grid seats are updated now; host
     * and game-grid seats get the URL on their next fill. Any exception is swallowed.
     */
    public void setSpecialEffectPic(String effectUrl) {
        try {
            this.specialEffectUrl = effectUrl;
            if (context == null || voiceRootLayout == null || compereLayout == null || leftMicAdapter == null)
                return;
            if (specialEffectIv != null) {
                if (ConnectVoiceInfo.isHostMicUser && !TextUtils.isEmpty(effectUrl)) {
                    specialEffectIv.setVisibility(View.VISIBLE);
                    GlideImageLoader.load(context, effectUrl, specialEffectIv);
                } else {
                    specialEffectIv.setVisibility(View.GONE);
                }
            }
            List<MoreVoiceUserInfo> adapterList = leftMicAdapter.getDatas();
            if (adapterList == null) return;
            for (MoreVoiceUserInfo userInfo : adapterList) {
                userInfo.setSpecialEffectPicUrl(effectUrl);
            }
            leftMicAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }


    /**
     * Adds a square wings image, 80% of the screen's short side, at child index 0 of the voice
     * root's RelativeLayout parent, so it sits behind the voice views. For example, a 1080 px
     * short side gives 864 px. The vertical position is set after layout, and any exception is
     * swallowed.
     */
    public void showWingsBg(String wingsPicPath) {
        try {
            if (TextUtils.isEmpty(wingsPicPath) || context == null) return;

            if (voiceRootLayout == null || compereLayout == null) return;
            //设置翅膀位置
            View relativeLayout = (View) voiceRootLayout.getParent();
            if (relativeLayout == null || !(relativeLayout instanceof RelativeLayout))
                return;

            if (wingsBgImage == null) {
                wingsBgImage = new ImageView(context);
            }
            GlideImageLoader.load(context, wingsPicPath, wingsBgImage);

            float imgOriginWidth = AppGlobals.getScreenShortSide(context) * 0.8f;
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams((int) imgOriginWidth, (int) imgOriginWidth);
            imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) relativeLayout).addView(wingsBgImage, 0, imgParams);
            // Posted so compereLayout has been laid out and reports its window location and
            // height.
            compereLayout.post(() -> updateWingsPosition(imgOriginWidth));
        } catch (Exception ignored) {
        }
    }

    /**
     * Centres the image on the host seat. The seat's centre y in the window, minus the status bar
     * and half the image, gives the offset. For example, y 600, height 200, status bar 80 and
     * image 864 give 600+100−80−432 = 188.
     */
    private void updateWingsPosition(float imgOriginWidth) {
        if (compereLayout == null) return;
        int[] location = ViewUtils2.getViewLocationInWindow(compereLayout);
        if (location == null) return;
        int statusBarHeight = ScreenUtil2.getStatusBarHeight(context);
        // wingsY = 主播位 原始中心点y
        float wingsY = (int) ((location[1] + (compereLayout.getHeight() / 2)) - statusBarHeight - imgOriginWidth / 2);
        wingsBgImage.setTranslationY(wingsY);
    }

    /***
     * 移除两边翅膀
     */
    public void removeWingsBg() {
        if (wingsBgImage != null && voiceRootLayout != null && voiceRootLayout.getParent() != null) {
            if (voiceRootLayout.getParent() instanceof ViewGroup) {
                wingsBgImage.setVisibility(View.GONE);
                ((ViewGroup) (voiceRootLayout.getParent())).removeView(wingsBgImage);
                // Cleared so the next showWingsBg builds and attaches a fresh view.
                wingsBgImage = null;
            }
        }
    }

    /**
     * Re-shows the game animation for state 1 (heart mode 0) or 2 (team mode 1) using the grid's
     * current measured height. Other states change nothing.
     */
    public void refreshGameAnimation() {
        if (gameState != 1) {
            if (gameState == 2) {
                if (gameAnimationView != null) {
                    if (micGrid != null) {
                        gameAnimationView.setWheatHeight(micGrid.getMeasuredHeight());
                    }
                    gameAnimationView.showVoiceGame(1);
                }
            }
        } else {
            if (gameAnimationView != null) {
                if (micGrid != null) {
                    gameAnimationView.setWheatHeight(micGrid.getMeasuredHeight());
                }
                gameAnimationView.showVoiceGame(0);
            }
        }
    }

    public void updateVoiceData(VoiceData data) {
        if (data != null) {
            // The topic is assigned inside the log call's argument, so removing this line would
            // also stop topicContent from updating.
            Logger.d("VoiceManagerContent : ", topicContent = data.getTopicContent());
            // Only the type-18 pager shows backgrounds. A new non-empty image differing from
            // bgImgUrl shows page 1 with a toast. The toast always appears for the anchor, and for
            // viewers only if the image also differs from the app-wide last image. A repeated
            // image returns to page 0, and an empty one cancels the background.
            if (!TextUtils.isEmpty(data.getBgImg()) && voicePager != null) {
                if (!TextUtils.equals(bgImgUrl, data.getBgImg())) {
                    if (isRoomAnchor) {
                        ToastUtils3.show("操作成功");
                    } else if (!isRoomAnchor && !TextUtils.equals(data.getBgImg(), ZalvoTiaApplication.lastVoiceBgImg)) {
                        ToastUtils3.show("主播添加了照片");
                    }
                    ZalvoTiaApplication.lastVoiceBgImg = data.getBgImg();
                    voicePagerAdapter.setBackground(data.getBgImg());
                    voicePager.setCurrentItem(1);
                } else {
                    voicePager.setCurrentItem(0);
                }
            } else if (voicePagerAdapter != null) {
                if (voicePager != null) {
                    voicePager.setCurrentItem(0);
                    voicePagerAdapter.cancelBackground();
                }
            }
            // Stored last so the next call compares against this response.
            bgImgUrl = data.getBgImg();
        }
    }

    /**
     * 游戏类型 1:心动 2：团战
     */
    public void updateGameType(int type) {
        // Resets the matching controller with changeStatus(0). A controller that does not exist
        // yet, or any other type, is ignored.
        switch (type) {
            case 1:
                //心动
                if (heartGameManager != null) {
                    heartGameManager.changeStatus(0);
                }
                break;
            case 2:
                //团战
                if (teamGameManager != null) {
                    teamGameManager.changeStatus(0);
                }
                break;
            default:
                break;
        }
    }

    /** The pieces of one VoiceManager that ImageUploadCallback and BackgroundUpdateTask update. */
    static Context getContext(VoiceManager manager) {
        return manager.context;
    }

    static VoiceUserPagerAdapter getVoicePagerAdapter(VoiceManager manager) {
        return manager.voicePagerAdapter;
    }

    static ViewPager getVoicePager(VoiceManager manager) {
        return manager.voicePager;
    }

    static String getBgImgUrl(VoiceManager manager) {
        return manager.bgImgUrl;
    }

    static void setBgImgUrl(VoiceManager manager, String bgImgUrl) {
        manager.bgImgUrl = bgImgUrl;
    }

    /**
     * 保存房间背景图与话题
     */
    public void saveRoomAudio(String path, boolean justText, boolean isSend) {
        // An empty path falls back to the stored bgImgUrl. If that is still null, an empty value
        // is sent. rid is sent only for room type 19. isSend goes as
        // "1" or "0".
        NSRequestParams params = new NSRequestParams();
        if (TextUtils.isEmpty(path)) {
            String value = bgImgUrl;
            params.put("bgImg", value != null ? value : "");
        } else {
            params.put("bgImg", path);
        }
        int send = isSend ? 1 : 0;
        params.put("isSend", send + "");
        if (roomInfo.getRoomType() == 19) {
            String rid = roomInfo.getRid() + "";
            params.put("rid", rid + "");
        }
        // topicContent may be null and is put as is. The response is handled by
        // ImageUploadCallback, which receives the path and justText.
        params.put("topicContent", topicContent);
        HttpClient.getInstance().post("https://api.liveroom.example/live/roomlive/setRoomAudoData", params, new ImageUploadCallback(this, path, justText));
    }

    /**
     * Called from the announcement dialog. It stores the new topic, then saves with a null path so
     * the stored background is kept. Status 1 also sends the topic. Returns null in place of Unit.
     */
    private Unit onTopicSaved(Integer status, String content) {
        Analytics.event("500030");
        topicContent = content;
        saveRoomAudio(null, true, status == 1);
        return null;
    }

    /**
     * Runs when the header slide-in ends. It lifts the header to translationZ 10 and shows the
     * fragment's float background. It then starts a 5-step countdown whose completion slides the
     * header out. An earlier countdown is disposed first so only one timer runs.
     */
    private Unit onGameStartDelay() {
        if (headThirdLayout != null) {
            headThirdLayout.setTranslationZ(10);
        }
        if (fragment != null && fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).showOrDismissFloatClickBg(true);
        }
        if (disposable != null) { // 如果以前计时没停，需要停掉
            disposable.dispose();
            disposable = null;
        }
        AppUtils.countdown(5, new Observer<Long>() {
            @Override
            public void onComplete() {
                slideGameView();
            }

            @Override
            public void onError(Throwable e) {
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
            }

            @Override
            public void onSubscribe(Disposable s) {
                // The subscription is kept so onLoveGameEnd or releaseEngines can cancel the
                // countdown early.
                disposable = s;
            }

            @Override
            public void onNext(Long aLong) {

            }
        });
        return null;
    }

    /**
     * Anchor only. The dialog is built once with the title and topic pair, and later calls refresh
     * its text. With a null context no dialog is built and nothing is shown.
     */
    public void showAnnouncementDialog() {
        if (!isRoomAnchor) {
            return;
        }
        if (announcementDialog == null) {
            Pair<String, String> pair = buildTopicPair();
            if (context != null) {
                announcementDialog = new AnnouncementEditDialog(context, pair.first, pair.second);
                announcementDialog.setSaveOrSendClick(this::invokeTopicSaved);
            }
        } else {
            announcementDialog.updateTitleContent(buildTopicPair());
        }
        if (announcementDialog != null) {
            announcementDialog.show();
            Analytics.event("500034");
        }
    }

    /***
     * 打开背景选择框
     */
    public void openBgPicker() {
        // Needs a VoiceFragment host. It picks the system photo picker when
        // SystemPhotoPickerActivity says so, otherwise the legacy picker.
        if (!(fragment instanceof VoiceFragment)) return;
        VoiceFragment voiceFragment = ((VoiceFragment) fragment);
        if (SystemPhotoPickerActivity.shouldUseSystemPicker(voiceFragment.getContext())) {
            voiceFragment.startVoiceBackgroundPicker();
        } else {
            voiceFragment.startLegacyVoiceBackgroundPicker();
        }
    }

    /**
     * The title is the room nickname plus a greeting, or a prompt when there is no nickname. The
     * content may be null.
     */
    private Pair<String, String> buildTopicPair() {
        String title = "输入话题";
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getNickname())) {
            title = roomInfo.getNickname() + "欢迎您";
        }
        return new Pair<>(title, topicContent);
    }

    public String getTopicContent() {
        return topicContent;
    }

    /**
     * Compresses and uploads the image, then shows a loading dialog. Both outcomes dismiss it on
     * the UI thread, so context must be an Activity. Success saves the new URL as the background
     * without sending a topic, and failure shows the message in a toast.
     */
    public void uploadBackground(String path) {
        ImageUploader3.compressAndUpload(path, new ImageUploader3.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                ImageUploader3.dismissOnUiThread((Activity) context, () -> saveBackground(url));

            }

            @Override
            public void onError(String url, String msg) {
                ImageUploader3.dismissOnUiThread((Activity) context, () -> {
                    ImageUploader3.dismissDialog();
                    ToastUtils3.show("上传失败" + msg);
                });
            }


            private void saveBackground(String url) {
                saveRoomAudio(url, false, false);
            }
        }, null);
        ImageUploader3.showLoading(context, "图片上传中", true);
    }

    /**
     * Closes and drops the guest dialog and releases both game controllers and the host seat's
     * SVGA. The controller fields stay set. Only the heartbeat countdown flag is reset here.
     */
    public void resetVoiceRoom() {
        if (guestDialog != null) {
            if (guestDialog.isShowing()) {
                guestDialog.dismiss();
            }
            guestDialog = null;
        }
        if (heartGameManager != null) {
            heartGameManager.release();
        }
        if (teamGameManager != null) {
            teamGameManager.release();
        }
        if (hostMicAdapter != null) {
            hostMicAdapter.releaseSvga();
        }
        loveCountingDown = false;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the background-music panel of the voice engine in use (the Tencent engine's song list,
     * otherwise the Agora engine's player).
     */
    public void showMicSettings() {
        // With neither engine created, nothing opens.
        if (tencentRtcEngine != null) {
            tencentRtcEngine.showScanListDialog();
        } else if (rtcEngine != null) {
            rtcEngine.showPlayDialog();
        }
    }

    /** Asks the room to pop up the host's turntable. */
    public void showHostLuckyWheel() {
        EventManager.getInstance().sendAction(ActionNames.TURNTABLE_SHOW_POPUP);
    }

    /** The screen turned: the mic dialogs laid out for the old orientation are closed. */
    public void onScreenChanged() {
        dismissGuestDialog();
        dismissAudienceDialog();
    }

    /**
     * initGameManager returns early without mic data, so before the first load the heartbeat
     * controller may be missing and nothing opens.
     */
    public void startHeartGame() {
        initGameManager();
        if (heartGameManager != null) {
            heartGameManager.showDetailsDialog();
        }
    }

    /**
     * A web game in progress asks before closing it. On confirm, onBanqiuQuitConfirm closes it and
     * onVoiceGameClick takes the next branches. A running team game (gameMode ≠ 0) shows that
     * controller's confirm dialog first. Otherwise the heartbeat game opens directly.
     */
    public void onGameOpenClick() {
        if (gameState == 3) {
            CurrencyDialog.create(context)
                    .setTitleText("开启后将关闭「板球」玩法\n请确认是否继续")
                    .setText("确认", "取消")
                    .setTextColor(com.zalvotia.oaid.R.color.color_999999, com.zalvotia.oaid.R.color.color_ff567b)
                    .setOnClickCallback(i -> onBanqiuQuitConfirm(i));
        } else if (teamGameManager != null && VoiceTeamPkController.gameMode != 0) {
            initGameManager();
            teamGameManager.setGameManager(heartGameManager);
            teamGameManager.showConfirmDialog(0, 1);
        } else {
            startHeartGame();
        }
    }

    private void onBanqiuQuitConfirm(int status) {
        // Only choice 1 (confirm) closes the web game. Any other value does nothing.
        if (status == 1 && roomInfo != null) {//1.确认 2.关闭
            HttpHelper.Companion.getInstance().closeGame(String.valueOf(roomInfo.getRid()), this::invokeVoiceGameClick);
        }
    }

    /**
     * These public methods return Unit and serve as callbacks for SVG views, dialogs and request
     * helpers. Each forwards to a private handler with the same arguments.
     */
    public Unit invokeGameStartDelay() {
        return onGameStartDelay();
    }

    public Unit invokeFloatBg() {
        return showFloatBg();
    }

    public Unit invokeVoiceGameClick() {
        return onVoiceGameClick();
    }

    public Unit invokeTopicSaved(Integer integer, String s) {
        return onTopicSaved(integer, s);
    }

    public Unit invokeLoveBgEnd(Boolean bool) {
        return onLoveBgEnd(bool);
    }

    public Unit invokeLoveCutDown(Boolean bool) {
        return onLoveCutDown(bool);
    }

    public Unit invokeLoveGameClick() {
        return onLoveGameClick();
    }

    public Unit invokeTeamCountdownEnd(Boolean bool) {
        return onTeamCountdownEnd(bool);
    }

    public Unit invokeTeamPkCutDownEnd(Boolean bool) {
        return onApplyResult2(bool);
    }

    public Unit invokeTeamPkAnim() {
        return startTeamPkAnim();
    }

    public Unit invokeApplyResult(BaseResultInfo bool) {
        return onApplyResult(bool);
    }

    public Unit invokeLoveGameEnd() {
        return onLoveGameEnd();
    }

    public Unit invokeResetSvgViews(Boolean bool) {
        return resetSvgViews(bool);
    }

    /**
     * Same as the start of onGameStartDelay but without the countdown, so the header stays open
     * until closed.
     */
    private Unit showFloatBg() {
        if (fragment != null && fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).showOrDismissFloatClickBg(true);
        }
        if (headThirdLayout != null) {
            headThirdLayout.setTranslationZ(10);
        }
        return null;
    }

    /**
     * Runs after the web game is closed. It makes the same team-or-heart choice as
     * onGameOpenClick's later branches.
     */
    private Unit onVoiceGameClick() {
        if (teamGameManager != null && VoiceTeamPkController.gameMode != 0) {
            initGameManager();
            teamGameManager.setGameManager(heartGameManager);
            teamGameManager.showConfirmDialog(0, 1);
        } else {
            startHeartGame();
        }
        return null;
    }

    /**
     * If the team game ended during the countdown, it only clears the flag. On success the team
     * SVG plays and the flag stays set until that SVG ends. On failure the flag clears and the
     * layout jumps to its playing state.
     */
    private Unit onTeamCountdownEnd(Boolean status) {
        if (gameState != 2) {
            teamPkCountingDown = false;
            return null;
        }
        if (status) {
            showTeamPkSvg();
        } else {
            teamPkCountingDown = false;
            setTeamGamePlaying(status);
        }
        return null;
    }

    /**
     * End of the team SVG. It clears the countdown flag and passes the status to
     * setTeamGamePlaying.
     */
    private Unit onApplyResult2(Boolean status) {
        if (gameState != 2) {
            teamPkCountingDown = false;
            return null;
        }
        teamPkCountingDown = false;
        setTeamGamePlaying(status);
        return null;
    }

    /**
     * Slides the grid from 0 to 67 dp while the team SVG plays, unless the game has already ended.
     */
    private Unit startTeamPkAnim() {
        if (gameState != 2) {
            teamPkCountingDown = false;
            return null;
        }
        animateMicTop(2, false);
        return null;
    }

    /**
     * Code 200 confirms the request, sets the popup button to state 1 and logs an event. The
     * audience popup is then closed whatever the outcome.
     */
    private Unit onApplyResult(BaseResultInfo response) {
        if (response != null && response.getCode() == 200) {
            ToastUtils3.show("已申请，请耐心等待接通");
            if (audienceDialog != null) {
                audienceDialog.updateButtonState(1, true);
                Analytics.event("67772");
            }
        }
        if (audienceDialog != null && audienceDialog.isShowing()) {
            audienceDialog.dismiss();
        }
        return null;
    }

    /**
     * The configured SDK name "tencent" selects the Tencent engine. Each engine is created once,
     * but its setup runs on every call.
     */
    public void initRtcEngine() {
        if (context == null) return;
        if (TextUtils.equals(VoiceAppConfigManager.Companion.getInstance().getVoiceSdk(), "tencent")) {
            if (tencentRtcEngine == null)
                tencentRtcEngine = new LiveMusicManager2((Activity) context);
            tencentRtcEngine.setupAudioEffect();
        } else {
            if (rtcEngine == null)
                rtcEngine = new LiveMusicManager((Activity) context);
            rtcEngine.initEngine();
        }
    }

    /**
     * Sets up the engine first, so it can be called before initRtcEngine.
     */
    public void startVoiceEngine() {
        if (context == null) return;
        initRtcEngine();
        if (tencentRtcEngine != null) {
            tencentRtcEngine.playRandom();
        } else {
            if (rtcEngine != null) {
                rtcEngine.playRandom();
            }
        }
    }

    /**
     * Matches the sender's uid, as text, against the host seat and both grids. It stops at the
     * first match in each grid, so one message can animate the same user in the host seat and a
     * grid.
     */
    public void updateMicSvg(ChatMessage micChatMsg) {
        if (hostMicAdapter != null && TextUtils.equals(((MoreVoiceUserInfo) hostMicAdapter.getUserInfoList().get(0)).userId, micChatMsg.getUid() + "")) {
            hostMicAdapter.showEmotion(0, micChatMsg);
            Logger.log(logTag, "updateUserMicSvg  itemPosition = " + 0);
        }
        if (leftMicAdapter != null) {
            for (int itemPosition = 0; itemPosition < leftMicAdapter.getItemCount(); itemPosition++) {
                MoreVoiceUserInfo userInfo = leftMicAdapter.getDatas().get(itemPosition);
                if (TextUtils.equals(userInfo.userId, micChatMsg.getUid() + "")) {
                    leftMicAdapter.setUserSVGAMic(itemPosition, micChatMsg);
                    Logger.log(logTag, "updateUserMicSvg" + " itemPosition = " + itemPosition);
                    break;
                }
            }
        }
        if (rightMicAdapter != null) {
            for (int itemPosition = 0; itemPosition < rightMicAdapter.getItemCount(); itemPosition++) {
                MoreVoiceUserInfo userInfo = rightMicAdapter.getDatas().get(itemPosition);
                if (TextUtils.equals(userInfo.userId, micChatMsg.getUid() + "")) {
                    rightMicAdapter.setUserSVGAMic(itemPosition, micChatMsg);
                    Logger.log(logTag, "updateUserMicSvg" + " itemPosition = " + itemPosition);
                    break;
                }
            }
        }
    }

    public void dismissGuestDialog() {
        // The dialog is dropped only if it was showing. A hidden one is kept for reuse.
        if (guestDialog != null && guestDialog.isShowing()) {
            guestDialog.dismiss();
            guestDialog = null;
        }
    }

    public void dismissAudienceDialog() {
        if (audienceDialog != null && audienceDialog.isShowing()) {
            audienceDialog.dismiss();
        }
    }

    public void resetAudienceDialog() {
        if (audienceDialog != null) {
            audienceDialog.dismissIfShowing();
        }
    }

    /**
     * Logged-out users are sent to login with request code 12. The seat index plus one is turned
     * into a mic number by MicSeatMapper. The popup is built once, with later calls updating its
     * mic number. Once it shows, the mic list reloads without the init flag.
     */
    public void onAudienceApply(int position) {
        if (context == null) return;
        if (AppGlobals.currentUser == null) {
            AppUtils.toLogin((Activity) context, 12);
            return;
        }
        int type = MicSeatMapper.Companion.rotateNum(position + 1);
        Logger.d("AudienceDialogs 0 : ", position + " , " + type);
        if (audienceDialog != null) {
            audienceDialog.setMicNum(type);
        }
        if (audienceDialog == null) {
            audienceDialog = new AudienceMicPopup(context, type, roomInfo, pageClickListener);
        }
        audienceDialog.show3(voiceRootLayout);
        if (roomInfo != null && audienceDialog.isShowing()) {
            loadMicList(roomInfo.getRid() + "", false);
        }
    }

    /**
     * Type 0 on the VIP request updates the adapters but not the guest dialog.
     */
    public void onRoomEnter(String rid) {
        loadMicList(rid, true);
        requestVipSeat(rid, "", 0);
    }

    /**
     * isLive is passed to updateGuestInfo as its type, so 1 also refreshes an open guest dialog.
     * On failure an existing guest dialog gets the default 20000 price with no holder.
     */
    public void requestVipSeat(String rid, String action, int isLive) {
        if (TextUtils.isEmpty(rid)) return;
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().get("https://api.liveroom.example/live/audoconnectV2/getVipSeat", params, new JsonResponseHandler<VoiceTokenResult>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, VoiceTokenResult response) {
                Logger.print(logTag + "responseString----" + responseString + "response----" + response + " type = " + isLive);
                updateGuestInfo(response, isLive);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                if (guestDialog != null) {
                    VoiceTokenResult voiceTokenResult = new VoiceTokenResult();
                    VoiceTokenResult.DataBean data = new VoiceTokenResult.DataBean();
                    data.setVipMoney(20000);
                    voiceTokenResult.setData(data);
                    guestDialog.setInfo(roomInfo, voiceTokenResult);
                }
                Logger.write(logTag, "statusCode----" + statusCode + "----errorMsg----" + errMsg);
            }
        });
    }

    /**
     * On code 200 it stores the data and copies the user's request, mute, queue-count and repeat
     * flags into static ConnectVoiceInfo. It then fills whichever seat adapters exist before
     * refreshGameHeartbeat reads them. Any other code shows the server message, and network
     * failures are ignored.
     */
    public void loadMicList(String rid, boolean isInit) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient.getInstance().get("https://api.liveroom.example/live/audoconnectV2/getConnectData", params, new JsonResponseHandler<VoiceMicListBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, VoiceMicListBean response) {
                Logger.write(logTag, "chat=    rawJsonResponse----" + responseString);
                if (response != null && response.getCode() == 200) {
                    micListData = response.getData();
                    if (micListData != null) {
                        ConnectVoiceInfo.myRequsetStatus = micListData.getMyRequsetStatus();
                        ConnectVoiceInfo.myMicVoiceStutus = micListData.getMyQuietStatus();
                        ConnectVoiceInfo.myRequsetLianMaiNumber = micListData.getRequestNum();
                        ConnectVoiceInfo.isRepeatConnect = micListData.getIsRepeatConnect();
                    }
                    if (leftMicAdapter != null) {
                        fillVoiceList(response, isInit);
                    }
                    if (rightMicAdapter != null) {
                        fillRightMicList(response, isInit);
                    }
                    refreshGameHeartbeat();
                } else {
                    ToastUtils3.show(message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
            }
        });
    }

    /**
     * Requires login. The dialog is built once with the default 20000 price. After it shows, a VIP
     * request with type 1 fills it with real data.
     */
    private void showGuestDialog() {
        if (AppGlobals.currentUser == null) {
            AppUtils.showLoginTip((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_more));
            return;
        }
        if (guestDialog == null) {
            guestDialog = new LiveMoreVoiceGuestDialog(context, roomInfo);
            VoiceTokenResult voiceTokenResult = new VoiceTokenResult();
            VoiceTokenResult.DataBean data = new VoiceTokenResult.DataBean();
            data.setVipMoney(20000);
            voiceTokenResult.setData(data);
            guestDialog.setInfo(roomInfo, voiceTokenResult);
        }
        try {
            if (guestDialog != null && !guestDialog.isShowing()) {
                guestDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestVipSeat(roomInfo.getRid() + "", "", 1);

    }

    /**
     * 重置心动顶部和底部的svg
     */
    private Unit resetSvgViews(Boolean status) {
        if (gameSvgTopView != null) {
            gameSvgTopView.reset();
        }
        if (gameSvgBottomView != null) {
            gameSvgBottomView.reset();
        }
        return null;
    }

    /**
     * Updates both the static request status and the audience popup's button, if the popup exists.
     */
    public void setMyRequestStatus(int status) {
        ConnectVoiceInfo.myRequsetStatus = status;
        if (!ValueChecks.isNull(audienceDialog)) {
            audienceDialog.updateButtonState(status, true);
        }
    }

    /**
     * Fans the change out to the host seat and both grids. A user can appear in more than one of
     * them.
     */
    public void updateMicMoney(int srcuid, long dstMoney) {
        if (hostMicAdapter != null) {
            hostMicAdapter.updateMoney(srcuid, dstMoney);
        }
        if (leftMicAdapter != null) {
            leftMicAdapter.updateMicMoney(srcuid, dstMoney);
        }
        if (rightMicAdapter != null) {
            rightMicAdapter.updateMicMoney(srcuid, dstMoney);
        }
    }

    public void updateMicSound(long srcuid, int isVoice) {
        if (hostMicAdapter != null) {
            hostMicAdapter.updateVoiceState(srcuid, isVoice);
        }
        if (leftMicAdapter != null) {
            leftMicAdapter.updateMicSound(srcuid, isVoice);
        }
        if (rightMicAdapter != null) {
            rightMicAdapter.updateMicSound(srcuid, isVoice);
        }
    }

    /**
     * Same guards as refreshGameHeartbeat. The controller is created once and gets the latest mic
     * data on every call.
     */
    public void initGameManager() {
        if (context == null || rootLayout == null || micListData == null || leftMicAdapter == null)
            return;
        if (heartGameManager == null) {
            heartGameManager = new VoiceHeartbeatController(context, leftMicAdapter, voiceRootLayout, rootLayout, stateView, roomInfo);
        }
        heartGameManager.setMicData(micListData);
    }

    /**
     * The team controller also receives this manager, which it can call back into.
     */
    public void initTeamGameManager() {
        if (context == null || rootLayout == null || micListData == null || leftMicAdapter == null)
            return;
        if (teamGameManager == null) {
            teamGameManager = new VoiceTeamPkController(context, this, leftMicAdapter, voiceRootLayout, rootLayout, stateView, roomInfo);
        }
        teamGameManager.setMicData(micListData);
    }

    /**
     * Handles one mic event by type. connectHelper starts true, and only types 1, 5, 15 and 21
     * keep it, which reloads the mic list afterwards. For example, type 1 with actRes 6 for the
     * current user shows the headset hint in room 19 without a wired headset and sets status 2.
     * The host's popup then marks that user connected.
     */
    public void onLianMaiMessage(ChatMessage chatMessage) {
        ConnectVoiceInfo connectInfo = chatMessage.getVoiceLianMaiInfo();
        if (connectInfo == null) return;
        //是否需要重新拉取麦位列表
        boolean connectHelper = true;

        switch (connectInfo.type) {
            case 0:
                // A new request raises the shared request count. The host's open popup refreshes
                // its list.
                ConnectVoiceInfo.myRequsetLianMaiNumber++;
                if (RoomInfo.isCompere) {
                    cancelConnectDialog();
                }
                connectHelper = false;
                break;
            case 1: {
                int actRes = connectInfo.actRes;
                if (actRes == 6) {
                    if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                        if (context != null && roomInfo != null) {
                            // "audio" is Context.AUDIO_SERVICE. isWiredHeadsetOn is false for
                            // Bluetooth headsets, so those users also see the hint.
                            AudioManager audioManager = (AudioManager) ((Activity) context).getSystemService("audio");
                            if (roomInfo.getRoomType() == 19 && !audioManager.isWiredHeadsetOn()) {
                                ToastUtils3.showWithContext(AppGlobals.appContext, "连麦成功，请佩戴耳机");
                            }
                        }
                        setMyRequestStatus(2);
                    }
                    if (RoomInfo.isCompere && ValueChecks.isPopupShowing(connectDialog)) {
                        connectDialog.updateConnectStatus(connectInfo.srcuid, 1, "" + connectInfo.srcMicNum);
                    }
                } else if (RoomInfo.isCompere) {
                    // For the host, actRes 2 or 7 drops the user from the popup, and 7 also
                    // reports the failed seat number.
                    if (actRes == 2 || actRes == 7) {
                        removeAudienceUser(connectInfo.srcuid);
                    }
                    if (connectInfo.actRes == 7) {
                        ToastUtils3.showMessage(connectInfo.srcMicNum + "号麦，上麦失败了");
                    }
                } else if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                    ConnectVoiceInfo.myRequsetStatus = 0;
                    setMyRequestStatus(0);
                }
                break;
            }
            case 2:    //申请上麦超时
                if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                    setMyRequestStatus(0);
                    ToastUtils3.showMessage("申请上麦超时");
                }
                if (RoomInfo.isCompere) {
                    removeAudienceUser(connectInfo.srcuid);
                }
                connectHelper = false;
                break;
            case 3:
                if (RoomInfo.isCompere) {
                    removeAudienceUser(connectInfo.srcuid);
                    // The request count never goes below 0.
                    if (ConnectVoiceInfo.myRequsetLianMaiNumber != 0) {
                        ConnectVoiceInfo.myRequsetLianMaiNumber -= 1;
                    }
                }
                if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                    setMyRequestStatus(0);
                }
                connectHelper = false;
                break;
            case 5: {
                // Room went offline. It shows the offline state and empties the VIP seat through a
                // synthetic code-200 result, refreshing the guest dialog only if it exists. It
                // also clears the popup, resets the user's request and stops background music.
                showOfflineState();
                int isGuest = getLiveGuestDialog() != null ? 1 : 0;
                VoiceTokenResult voiceTokenResult = new VoiceTokenResult();
                VoiceTokenResult.DataBean data = new VoiceTokenResult.DataBean();
                data.setVipUid(0);
                data.setHeadimage("");
                data.setNickname("");
                data.setVipMoney(20000);
                voiceTokenResult.setData(data);
                voiceTokenResult.setCode(200);
                updateGuestInfo(voiceTokenResult, isGuest);
                if (connectDialog != null) {
                    connectDialog.clearData();
                }
                setMyRequestStatus(0);
                if (tencentRtcEngine != null) {
                    tencentRtcEngine.stopMusic();
                } else {
                    if (rtcEngine != null) {
                        rtcEngine.stopPlayback();
                    }
                }
                break;
            }
            case 6:
                if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                    // actRes 2 means the mute failed for this user. Otherwise actType 1 is the
                    // user's own action and any other value means the host muted them.
                    if (connectInfo.actRes == 2) {
                        ToastUtils3.showMessage(connectInfo.srcMicNum + "号麦位麦克风关闭失败，请重试!");
                    } else {
                        if (connectInfo.actType == 1) {
                            ToastUtils3.showRes(R.string.mb_voice_tips_close_voice);
                        } else {
                            ToastUtils3.showMessage("您已被主播禁止发言");
                        }
                        if (audienceDialog != null) {
                            audienceDialog.updateVoiceIcon(connectInfo.type);
                        }
                    }
                }
                // actRes 1 updates the seat's mute icon for everyone, and the host's popup as
                // well.
                if (connectInfo.actRes == 1) {
                    updateMicSound(connectInfo.srcuid, 1); //关闭麦克风
                    if (connectDialog != null) {
                        connectDialog.updateVoiceStatus(connectInfo.srcuid, 1);
                    }
                }
                connectHelper = false;
                break;
            case 7:
                if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                    if (connectInfo.actRes == 2) {
                        ToastUtils3.showMessage(connectInfo.srcMicNum + "号麦位麦克风打开失败，请重试!");
                    } else {
                        if (connectInfo.actType == 1) {
                            ToastUtils3.showMessage("麦克风打开");
                        } else {
                            ToastUtils3.showMessage("您已被主播恢复发言");
                        }
                        if (audienceDialog != null) {
                            audienceDialog.updateVoiceIcon(connectInfo.type);
                        }
                    }
                }
                if (connectInfo.actRes == 1) {
                    updateMicSound(connectInfo.srcuid, 0); //打开麦克风
                    if (connectDialog != null) {
                        connectDialog.updateVoiceStatus(connectInfo.srcuid, 0);
                    }
                }
                connectHelper = false;
                break;
            case 15:
                // Only messages addressed to the current user with text count. The matched text
                // decides whether to refresh the host's popup or reset a viewer's request, and the
                // text is always shown.
                if (ValueChecks.isSelfUid(connectInfo.srcuid) && !ValueChecks.isEmptyText(connectInfo.content)) {
                    //音频流推送异常引导重新申请上麦
                    if (connectInfo.content.contains("可重新申请上麦语音流异常")) {
                        if (RoomInfo.isCompere) {
                            if (connectDialog != null) {
                                connectDialog.requestMicList();
                            }
                        } else {
                            setMyRequestStatus(0);
                        }
                    }
                    ToastUtils3.show(connectInfo.content);
                }
                break;
            case 21:
                // Someone left or was removed. The popup drops them for everyone, and the rest
                // applies only to the current user.
                removeAudienceUser(connectInfo.srcuid);
                if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                    ConnectVoiceInfo.myRequsetLianMaiNumber = 0;
                    if (RoomInfo.isCompere) {
                        // dstuid equal to srcuid means the host stepped down alone, so the host's
                        // popup closes. A different non-zero dstuid means the host removed
                        // someone.
                        if (connectInfo.dstuid == connectInfo.srcuid) {
                            if (connectDialog != null && connectDialog.isShowing()) {
                                connectDialog.dismiss();
                            }
                        }
                        int dstuid = connectInfo.dstuid;
                        if (dstuid != 0 && dstuid != connectInfo.srcuid) {
                            ToastUtils3.showMessage("成功把用户抱下麦");
                        }
                    } else if (connectInfo.dstuid != connectInfo.srcuid) {
                        ToastUtils3.showMessage("主持人把你抱下麦啦，先收听吧");
                    } else {
                        ToastUtils3.showMessage("已下麦");
                    }
                    if (tencentRtcEngine != null) {
                        tencentRtcEngine.stopMusic();
                    } else {
                        if (rtcEngine != null) {
                            rtcEngine.stopPlayback();
                        }
                    }
                    setMyRequestStatus(0);
                }
                break;
            case 9:
                if (ValueChecks.isPopupShowing(connectDialog)) {
                    connectDialog.updateMicNum(connectInfo.srcuid, connectInfo.srcMicNum);
                }
                connectHelper = false;
                break;
            case 10:
                updateMicMoney(connectInfo.dstuid, connectInfo.dstMoney);
                connectHelper = false;
                break;
            case 11:
                if (getGuestAdapter() != null) {
                    if (ValueChecks.isSelfUid(connectInfo.srcuid)) {
                        getGuestAdapter().updateCanQiang(1);
                    } else {
                        getGuestAdapter().updateCanQiang(0);
                    }
                }
                connectHelper = false;
                break;
            case 12:
            case 13:
                if (roomInfo != null) {
                    int isGuest = ValueChecks.isDialogShowing(getLiveGuestDialog()) ? 1 : 0;
                    requestVipSeat(roomInfo.getRid() + "", "", isGuest);
                }
                connectHelper = false;
                break;
            default:
                connectHelper = false;
                break;
        }

        if (connectHelper && roomInfo != null && !TextUtils.isEmpty("" + roomInfo.getRid())) {
            loadMicList(roomInfo.getRid() + "", false);
        }
    }

    /**
     * Controllers are created once mic data exists, and every message goes to both. Type 31
     * (heartbeat) and 41 (team) then switch the visuals. The countdown starts only when entering
     * the game with status 1. For example, a type 31 message with status 1 while gameState is 0
     * starts the countdown. A repeat after gameState became 1 does not.
     */
    public void onChatMessage(ChatMessage chatMessage) {
        initGameManager();
        initTeamGameManager();
        if (heartGameManager != null) {
            heartGameManager.handleChatMessage(chatMessage);
        }

        if (teamGameManager != null) {
            teamGameManager.onChatMessage(chatMessage);
        }
        ConnectVoiceInfo info = chatMessage.getVoiceLianMaiInfo();
        if (info != null && info.type == 31) {//心动
            // Heartbeat assets are preloaded on every type-31 message, before any animation needs
            // them.
            BigResourcesDownManage.Companion.getInstance().preloadActiveSvgas();
            if (info.gameStatus > 0) {
                Logger.d(TAG, "getMicChatMsg : 开始心动 : " + info.gameStatus);
                ViewFitterUtilKt.setVisible(pkPlayTip, true);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                if (gameState != 1 && info.gameStatus == 1) {
                    startLoveCountdown();
                }
                gameState = 1;
            } else {
                Logger.d(TAG, "getMicChatMsg : 心动结束");
                if (gameState != 3) {
                    gameState = 0;
                }
                ViewFitterUtilKt.setVisible(pkPlayTip, false);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                // true plays the bottom SVG's exit animation, then resets both heartbeat SVG
                // views.
                hideLoveBg(true);
                animateMicTop(1, true);
                if (heartGameManager != null) {
                    heartGameManager.showProcess(false);
                }
            }
        }
        if (info != null && info.type == 41) {//团战
            if (info.gameStatus > 0) {
                Logger.d(TAG, "getMicChatMsg : 开始团战 : gameId : " + gameState + " , status : " + info.gameStatus);
                ViewFitterUtilKt.setVisible(pkPlayTip, true);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                if (gameState != 2 && info.gameStatus == 1) {
                    startTeamPkCountdown();
                }
                gameState = 2;
            } else {
                Logger.d(TAG, "getMicChatMsg : 团战结束");
                if (gameState != 3) {
                    gameState = 0;
                }
                ViewFitterUtilKt.setVisible(pkPlayTip, false);
                if (headManager != null && headManager.getTopView() != null) {
                    headManager.getTopView().refresh();
                }
                hideTeamPkSvg(true);
                animateMicTop(2, true);
            }
        }
    }

    /**
     * For a user already seated, tapping their own seat reopens the apply popup. Another occupied
     * seat opens a profile, and an empty seat does nothing. For an unseated user, logged-out taps
     * or occupied seats open a profile. An empty seat starts an application unless the user is the
     * host.
     */
    private void onAudienceMicClick(int position, MoreVoiceUserInfo clickUserInfo, boolean isSelf) {
        if (isSelf) {
            if (clickUserInfo.userId != null) {
                if (ValueChecks.isSelfUidText(clickUserInfo.userId)) {
                    onAudienceApply(position);
                } else {
                    if (micClickCallback != null) {
                        micClickCallback.onUserInfoClick(clickUserInfo);
                    }
                    Analytics.event("67773");
                }
            }
        } else if (AppGlobals.currentUser == null || clickUserInfo.userId != null) {
            if (micClickCallback != null) {
                micClickCallback.onUserInfoClick(clickUserInfo);
            }
            Analytics.event("67773");
        } else if (!RoomInfo.isCompere) {
            onAudienceApply(position);
        }
    }

    /**
     * When the background finishes, onLoveBgEnd runs through invokeLoveBgEnd.
     */
    private void showLoveBgStart() {
        if (gameSvgBottomView != null) {
            gameSvgBottomView.showLoveBg(context, this::invokeLoveBgEnd);
        }
    }

    private void hideLoveBg(boolean isComplete) {
        ViewFitterUtilKt.setVisible(gameAnimationView, false);
        if (isComplete && gameSvgBottomView != null) {
            gameSvgBottomView.disappearLoveBg(context, this::invokeResetSvgViews);
        }
    }

    /**
     * Ignored after the game ends. On success the bottom background plays, the grid slides from 0
     * to 30 dp and the progress shows, with the flag staying set until onLoveBgEnd. On failure the
     * flag clears, the margin jumps to 30 dp and the animation view returns in heart mode.
     */
    private Unit onLoveCutDown(Boolean status) {
        if (gameState != 1) {
            loveCountingDown = false;
            return null;
        }
        if (status) {
            showLoveBgStart();
            animateMicTop(1, false);
            if (heartGameManager != null) {
                heartGameManager.showProcess(true);
            }
        } else {
            loveCountingDown = false;
            setMicTopMargin(1);
            onVoiceGameSvgResult(status);
        }

        return null;
    }

    /**
     * Hides the progress and animation first. The countdown flag is set only when the top SVG view
     * exists, since otherwise no countdown could ever clear it.
     */
    private void startLoveCountdown() {
        if (heartGameManager != null) {
            heartGameManager.setProcessVisible(false);
        }
        //隐藏svg
        ViewFitterUtilKt.setVisible(gameAnimationView, false);

        if (gameSvgTopView != null) {
            loveCountingDown = true;
            gameSvgTopView.showLoveCutDown(context, this::invokeLoveCutDown);
        }
    }

    /**
     * Runs after the web game is closed. If a heartbeat game is running (status ≠ 0), it asks to
     * switch. Otherwise it opens the team game picker.
     */
    private Unit onLoveGameClick() {
        if (heartGameManager != null && VoiceHeartbeatController.status != 0) {
            initTeamGameManager();
            heartGameManager.setGameManager(teamGameManager);
            heartGameManager.showStatusConfirm(1);
        } else {
            startTeamGameSelect();
        }
        return null;
    }

    /**
     * After a successful countdown, loveCountingDown is cleared here, at the end of the background
     * animation, so the mic-list refresh keeps its hands off the SVG until then.
     */
    private Unit onLoveBgEnd(Boolean status) {
        if (gameState != 1) {
            loveCountingDown = false;
            return null;
        }
        // Clearing the flag here, after the background, lets refreshGameHeartbeat update the SVG
        // again.
        loveCountingDown = false;
        onVoiceGameSvgResult(status);
        return null;
    }

    /**
     * Runs when the header slide-out ends. viewSlideAnimator exists here because slideGameView
     * only starts this path when it does.
     */
    private Unit onLoveGameEnd() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (fragment != null && fragment instanceof BaseLiveCommonFragment) {
            ((BaseLiveCommonFragment) fragment).showOrDismissFloatClickBg(false);
        }
        if (headThirdLayout != null) {
            headThirdLayout.setTranslationZ(0);
        }
        viewSlideAnimator.reset();
        return null;
    }

    /**
     * Only false restores the heartbeat progress and heart-mode animation. true leaves both
     * hidden.
     */
    private void onVoiceGameSvgResult(boolean isLoseGame) {
        if (!isLoseGame) {
            if (heartGameManager != null) {
                heartGameManager.setProcessVisible(true);
            }
            if (gameAnimationView != null) {
                gameAnimationView.showVoiceGame(0);
            }
        }
    }

    /**
     * true shows the team layout. false shows it hidden and also snaps the grid to 67 dp with the
     * team animation.
     */
    private void setTeamGamePlaying(boolean status) {
        if (teamGameManager != null) {
            teamGameManager.showPkLayout(status);
        }
        if (!status && gameAnimationView != null) {
            setMicTopMargin(2);
            gameAnimationView.showVoiceGame(1);
        }
    }

    private void showTeamPkSvg() {
        if (svgView != null) {
            // The first callback fires when the SVG ends (onApplyResult2). The second fires during
            // it to slide the grid down (startTeamPkAnim).
            svgView.showTeamPkSvg(context, this::invokeTeamPkCutDownEnd, this::invokeTeamPkAnim);
        }
    }

    /**
     * Mirrors startLoveCountdown. The flag is set only when the top SVG view exists to clear it.
     */
    private void startTeamPkCountdown() {
        if (teamGameManager != null) {
            teamGameManager.setPkLayoutVisible(false);
        }
        ViewFitterUtilKt.setVisible(gameAnimationView, false);
        if (svgTopView != null) {
            teamPkCountingDown = true;
            svgTopView.showTeamPkCutDown(context, this::invokeTeamCountdownEnd);
        }
    }

    /**
     * false only hides the animation view. true plays the exit animation, then resets both team
     * SVG views.
     */
    private void hideTeamPkSvg(boolean isComplete) {
        ViewFitterUtilKt.setVisible(gameAnimationView, false);
        if (isComplete && svgView != null) {
            svgView.disappearTeamPkSvg(context, i -> {
                if (svgView != null) {
                    svgView.reset();
                }
                if (svgTopView != null) {
                    svgTopView.reset();
                }
                return null;
            });
        }
    }

    public void startTeamGameSelect() {
        initTeamGameManager();
        if (teamGameManager != null) {
            teamGameManager.showDetailsDialog();
        }
    }

    /**
     * Guarded against fast double taps. An existing popup is refreshed. A new one is created after
     * the audience popup is closed. The list is requested again after configPopup, and the popup
     * is shown centred unless the activity is finishing or it is already visible.
     */
    public void showConnectDialog() {
        if (CommonUtils.isFastDoubleClick())
            return;
        if (context == null || roomInfo == null) return;
        if (connectDialog != null) {
            connectDialog.requestMicList();
        }
        if (connectDialog == null) {
            resetAudienceDialog();
            connectDialog = new MicListPopup(context, roomInfo.getRid() + "", pageClickListener);
        }
        AppUtils.configPopup(true, connectDialog);
        connectDialog.requestMicList();
        if (!((Activity) context).isFinishing() && !connectDialog.isShowing()) {
            connectDialog.showAtLocation(voiceRootLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A running team game takes priority over a running heartbeat game. With neither active the
     * tap does nothing.
     */
    private void onGameViewClick(View view) {
        if (CommonUtils.isFastDoubleClick()) return;
        if (teamGameManager != null && VoiceTeamPkController.gameMode != 0) {
            teamGameManager.showStateDialog();
        } else if (heartGameManager != null && VoiceHeartbeatController.status != 0) {
            heartGameManager.showStateDialog();
        }
    }

    /**
     * Mirrors onGameOpenClick with the roles swapped. A web game needs confirmation, a running
     * heartbeat game asks to switch, and otherwise the team picker opens.
     */
    public void showTeamGameConfirm() {
        if (gameState == 3) {
            CurrencyDialog.create(context)
                    .setTitleText("开启后将关闭「板球」玩法\n请确认是否继续")
                    .setText("确认", "取消")
                    .setTextColor(com.zalvotia.oaid.R.color.color_999999, com.zalvotia.oaid.R.color.color_ff567b)
                    .setOnClickCallback(i -> requestGameConfirm(i));
        } else if (heartGameManager != null && VoiceHeartbeatController.status != 0) {
            initTeamGameManager();
            heartGameManager.setGameManager(teamGameManager);
            heartGameManager.showStatusConfirm(1);
        } else {
            startTeamGameSelect();
        }
    }

    private void requestGameConfirm(int type) {
        if (type == 1 && roomInfo != null) {//1.确认 2.关闭
            HttpHelper.Companion.getInstance().closeGame(String.valueOf(roomInfo.getRid()), this::invokeLoveGameClick);
        }
    }

    public void applyMic(String roomId, int micNum) {
        // The fast-click guard uses key 100 rather than a view id. The request result comes back
        // through invokeApplyResult.
        if (DoubleClickGuard.isSameButtonFastClick(100)) {
            return;
        }
        MicRequest.Companion.applyMic(roomId, micNum, this::invokeApplyResult);
    }

    /**
     * Also cancels the auto-hide countdown. Both engines are nulled so a later initRtcEngine
     * builds fresh ones.
     */
    public void releaseEngines() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (rtcEngine != null) {
            rtcEngine.release();
            rtcEngine = null;
        }
        if (tencentRtcEngine != null) {
            tencentRtcEngine.release();
            tencentRtcEngine = null;
        }
    }

    public void cancelConnectDialog() {
        // Refreshes the request popup's list, and only while it is visible.
        if (ValueChecks.isPopupShowing(connectDialog)) {
            connectDialog.requestMicList();
        }
    }

    public void showOfflineState() {
        if (context == null) return;
        ((Activity) context).runOnUiThread(() -> {
            if (offlineView != null && titleView != null && voiceType == 18) {
                setTitleVisibility(offlineView, View.VISIBLE, titleView, View.GONE);
            }
            if (voicePagerAdapter != null) {
                voicePagerAdapter.cancelBackground();
            }
            if (voicePager != null) {
                voicePager.setCurrentItem(0);
            }
        });
    }

    public void hideOfflineState() {
        if (offlineView != null) {
            if (titleView != null) {
                setTitleVisibility(offlineView, View.GONE, titleView, View.VISIBLE);
            }
        }
    }

    public List<MoreVoiceUserInfo> getUserInfoList() {
        return userInfoList;
    }

    public MoreVioiceRecycleAdapter getRightMicAdapter() {
        return rightMicAdapter;
    }

    public VoiceCompereManager getHostMicAdapterOf() {
        return hostMicAdapter;
    }

    public MoreVioiceRecycleAdapter getLeftMicAdapter() {
        return leftMicAdapter;
    }

    public MoreVoiceGuestAdapter getGuestAdapter() {
        return guestAdapter;
    }

    public LiveMoreVoiceGuestDialog getLiveGuestDialog() {
        return guestDialog;
    }

    private void onGameCloseClick(View view) {
        slideGameView();
    }

    public boolean isSelfOnHostMic() {
        if (hostMicAdapter != null && AppGlobals.currentUser != null) {
            return hostMicAdapter.isSelfCompere();
        }
        return false;
    }

    public boolean isAnchor() {
        return isRoomAnchor;
    }

    public boolean isCompereShowing() {
        return compereOnMic;
    }

    private void setCompereOnMic(boolean compereOnMic) {
        this.compereOnMic = compereOnMic;
    }

    /**
     * Only onUserInfoClick is called from this class.
     */
    public interface MicClickCallback {
        <T> void onItemClick(T clickUserInfo);

        <T> void onUserInfoClick(MoreVoiceUserInfo clickUserInfo);
    }

    public void setMicClickCallback(MicClickCallback callback) {
        micClickCallback = callback;
    }

    /**
     * The list passed to onMicListRefresh is in each fill's order. fillVoiceList gives mic0 then
     * the eight left seats, and fillRightMicList gives mic0 then all ten game seats.
     */
    public interface MicListRefreshCallback {
        <T> void onMicListRefresh(ArrayList<MicBean> response, int micStatus, boolean isInit);
    }

    public void setRefreshMicCallback(MicListRefreshCallback callBack) {
        this.refreshMicCallback = callBack;
    }

    /**
     * Implemented in initVoiceView and handed to the pager adapter. Deleting stores "" and saves.
     * Picking opens the photo picker.
     */
    public interface BackgroundPickerCallback {
        void onDeleteBackground();

        void onPickBackground();
    }
}
