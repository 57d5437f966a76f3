package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.FloatWindowActivity;
import com.ixvavel.sixninexiu.activity.RoomChatMessageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatGuideBean;
import com.ixvavel.sixninexiu.bean.CustomDialogBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.bean.EnterRoomShort;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;
import com.ixvavel.sixninexiu.bean.RoomIconInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.ShareInfo;
import com.ixvavel.sixninexiu.bean.TotalWatchTaskResultBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.manager.RechargeActivityManager;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomChatGuideView;
import com.ixvavel.sixninexiu.view.NewTaskCenterLivingView;
import com.ixvavel.sixninexiu.view.TaskCenterLivingView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.ixvavel.sixninexiu.view.dialog.NewNiuEggDialog;
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.BannerController;
import app.common.util.AppNavigator;
import app.util.ConnectVoiceApi;
import app.util.GlideImageLoader;
import app.common.util.LiveBaseInterface;
import app.util.LiveFloatController;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView;
import app.util.LiveUserActionManager;
import app.util.PartyDialogState;
import app.util.RechargeDialogManager;
import app.common.util.RoomHistory;
import app.common.util.ToastUtil2;
import app.util.ViewUtils2;
import app.config.LabelConstants;
import app.event.EventManager;
import app.live.controller.HorizontalSlideAnimator;
import app.live.controller.RightAnimHelper;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveBaseInterface, View.OnClickListener, BannerController.BannerCallback {
    private WebActivityDialog mWebActivityDialog;
    private LinkedList<WebPageTaskList> webLinkList;
    public MVPager2 mBvBanner;

    private boolean isPlaying = false;
    public MBInputDialogHelper mMBInputHelper;
    public MBLiveFragment mMBLiveFragment;
    public LiveRoomView mbLiveGiftManager;
    public MBLiveMoreDialog mMbLiveMoreDialog;
    public LiveFloatController mContentFltManager;
    private View mbLiveHeadLayout;
    public LiveRoomPopupManager liveRoomPopupManager;
    private NewNiuEggDialog newNiuEggDialog;
    public boolean mIsLandScape = false;
    public boolean isKeyBoardShowing;
    public LiveRoomHeadManager headManager;
    public RechargeDialogManager myDialogs;

    public RoomInfo roomInfo;
    public String roomId;
    public RoomLastInfo lastRoomInfo;
    public ArrayList<RoomLastInfo> lastRoomInfos;
    public View returnLastRoomLayout;
    public TextView returnLastRoomTv;
    // 房间热词
    public LinearLayout hotWordLayout;
    public HotWordRoomView hotwordView;

    public int roomType;
    public boolean taskState = false;
    public boolean isGettShare = true;

    public TaskCenterLivingView taskCenterLivingView;
    public NewTaskCenterLivingView newTaskCenterLivingView;
    public LiveRoomChatGuideView liveRoomChatGuideView;
    public AnchorInfo anchorInfo;

    public boolean isDestroy = false;
    public final GuideMessageHandler handler = new GuideMessageHandler(this);

    private void initlastRoomView() {
        try {
            if (rootView == null) {
                return;
            }
            final CircleImageFrameView view = rootView.findViewById(R.id.lastRoomIcon);
            ImageView packUp = rootView.findViewById(R.id.packUp);
            if (mMBLiveFragment == null) {
                return;
            }
            if (mMBLiveFragment.mMBAnchor == null) {
                return;
            }
            if (mMBLiveFragment.mMBAnchor.getLastRoomInfos() == null) {
                return;
            }
            if (mMBLiveFragment.mMBAnchor.getLastRoomInfos().isEmpty()) {
                return;
            }
            if (roomInfo == null) {
                return;
            }
            lastRoomInfos = mMBLiveFragment.mMBAnchor.getLastRoomInfos();
            roomInfo.setLastRoomInfos(lastRoomInfos);
            // The non-empty check above guarantees size() - 1 is at least 0, so the most recently
            // added entry is the room offered for return.
            lastRoomInfo = lastRoomInfos.get(lastRoomInfos.size() - 1);
            if (lastRoomInfo == null) {
                return;
            }
            GlideImageLoader.loadPicWithPlaceholder(getContext(), lastRoomInfo.getHeadimage(), view, R.drawable.icon_head_default);
            returnLastRoomLayout.setVisibility(mMBLiveFragment.showReturnLastRoom ? View.VISIBLE : View.GONE);

            if (view != null && getContext() != null) {
                view.setBorderWidth(ViewFitterUtilKt.dpToPx(getContext(), 2.0f));
                view.setBorderColor(Color.TRANSPARENT);
                view.setProgressColor(Color.parseColor("#EB2854"));
                view.startAnimation(30000L);
            }

            if (returnLastRoomTv != null) {
                returnLastRoomTv.setVisibility(View.VISIBLE);
            }

            // Two delayed 114 messages are queued: arg1 0 after 5 * 1000 = 5000 ms and arg1 1
            // after 30 * 1000 = 30000 ms. The second one matches the 30000 ms ring animation
            // started on the icon above.
            Message message = new Message();
            message.what = 114;
            message.arg1 = 0;
            handler.sendMessageDelayed(message, 5 * 1000);
            Message message1 = new Message();
            message1.what = 114;
            message1.arg1 = 1;
            handler.sendMessageDelayed(message1, 30 * 1000);
            // Click listeners are attached only after every earlier step succeeds. An early return
            // or an exception leaves the layout without them.
            returnLastRoomLayout.setOnClickListener(v -> onReturnLastRoomClick(view, v));
            packUp.setOnClickListener(v -> onPackUpClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * True for a null activity and for one that is finishing or already destroyed.
     */
    private boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Async results are applied only while the fragment is alive and both the room id and the live
     * user uid still match the request. After destroy this is always false.
     */
    private boolean isCurrentRoomAndUser(String requestRoomId, long requestUid) {
        return !isDestroy
                && TextUtils.equals(requestRoomId, roomId)
                && requestUid == getCurrentLiveUserUid();
    }

    private boolean isPublicChatInputShowing() {
        return mMBInputHelper != null && mMBInputHelper.isShowing();
    }



    /**
     * False when there is no current user. Otherwise true only when is_tip_user equals 1.
     */
    private boolean isNewUserGuideEligible() {
        return AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_tip_user() == 1;
    }

    /**
     * Extra room views may be touched only while every lifecycle condition holds. Any removal,
     * detach or destroy makes this false.
     */
    private boolean isRoomExtraViewReady() {
        return !(handler == null || rootView == null || roomInfo == null
                || !isAdded() || isRemoving() || isDetached() || isDestroy);
    }

    /**
     * 跳转新直播间
     */
    private void jumpNewLiveRoom(String rid) {
        // 如果在连麦，去跳转房间 要主动断开连麦
        if (RoomHistory.isRoomType19(roomType) && getMoreVoiceManager() != null && getMoreVoiceManager().getCurrentMicNum() != -1) {
            ConnectVoiceApi.reportExitConnect(roomId);
        }
        // This local object shadows the anchorInfo field, which stays unchanged. The new room
        // opens with type and status 0 and is marked as a room jump.
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        anchorInfo.setRoomType(0);
        anchorInfo.setStatus(0);
        anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_ROOM_JUMP);
        AppNavigator.openRoom(getActivity(), anchorInfo);
    }

    /**
     * 关闭所有弹窗
     */
    private void killAllPopupWindow() {
        // Each step below is either unconditional or null-guarded, so this can run before any
        // dialog was created.
        ZalvoTiaApplication.getInstance().finishActivitiesOf(LiveRoomGamesActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(ZhiFuFastCDialog.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(FloatWindowActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(ConversationActivity.class);
        ZalvoTiaApplication.getInstance().finishActivitiesOf(RoomChatMessageActivity.class);
        LiveUserActionManager.getInstance().dismissPersonalDialog();
        if (mContentFltManager != null) {
            mContentFltManager.removeCurrentFragment();
        }
        if (mWebActivityDialog != null) {
            mWebActivityDialog.dismiss();
        }
        if (mMbLiveMoreDialog != null) {
            // The more dialog is released before it is dismissed.
            mMbLiveMoreDialog.release();
            mMbLiveMoreDialog.dismiss();
        }
        if(myDialogs != null){
            myDialogs.release();
        }
        if (newNiuEggDialog!= null && newNiuEggDialog.isShowing()){
            newNiuEggDialog.dismiss();
        }
        LittleGameManager.Companion.getINSTANCE().dismissGameListDialog();
        RechargeActivityManager.Companion.getInstance().release();
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.refreshRoom();
        }
    }

    /**
     * 关注引导结果：已关注则展示主播信息，否则发起关注
     */
    private Unit onAttentionGuideResult(PKAttentionResult result, String message) {
        if (result != null) {
            // A non-null result is assumed to carry data. An isFollow of 1 shows the anchor info;
            // otherwise a follow is sent only when a room exists and the user has a token.
            if (result.getData().getIsFollow() == 1) {
                setDialogHeight();
                showAnchorInfo();
            } else if (roomInfo != null) {
                UserBase user = AppGlobals.currentUser;
                if (user != null && !TextUtils.isEmpty(user.getToken())) {
                    doUnAttTask(roomInfo, AppGlobals.currentUser.getToken());
                }
            }
        }
        return null;
    }

    private Unit onScrollAnimLayoutClosed(RightAnimHelper animHelper) {
        animHelper.finish();
        // The animation is always finished. The popup queue advances only while the fragment, its
        // view and its activity still exist.
        if (!isDestroy && view != null && getActivity() != null) {
            showNextDialog();
        }
        return null;
    }

    private Unit onSmartAnimLayoutClosed(HorizontalSlideAnimator animator) {
        animator.finish();
        if (hotWordLayout != null && hotwordView != null) {
            // The hot word container mirrors the visibility of the hot word view itself.
            hotWordLayout.setVisibility(hotwordView.getVisibility());
        }
        if (!isDestroy && view != null && getActivity() != null) {
            showNextDialog();
        }
        return null;
    }

    /**
     * 输入框显示状态变化：关闭后恢复热词和弹窗队列，打开时暂停计时
     */
    private Unit onInputDialogShowChanged(Boolean isShowing) {
        if (!isShowing) {
            // The hot words are restored only when the saved hot-word state is 1.
            if (AppPreferences.getInstance().getHotWordState() == 1) {
                if (hotwordView != null) {
                    hotwordView.setStop(false);
                }
                if (hotWordLayout != null) {
                    hotWordLayout.setVisibility(View.VISIBLE);
                }
                ViewUtils2.setVisible(hotwordView);
            }
            if (handler != null) {
                // Removing before sending keeps at most one 111003 message pending.
                handler.removeMessages(111003);
                handler.sendEmptyMessage(111003);
            }
            showOrDismissFloatClickBg(false);
            showNextDialog();
        } else {
            // Opening the input pauses the current timer instead of touching the popup queue.
            cancelCurrentTimer();
        }
        return null;
    }

    private Unit onKeyBoardStateChanged(Boolean isShowing) {
        isKeyBoardShowing = isShowing;
        return null;
    }

    /**
     * The height is auto-unboxed, so a null Integer throws NullPointerException here.
     */
    private Unit onInputHeightChanged(Boolean isShowing, Integer height) {
        // INVISIBLE keeps the header's and banner's layout space while the input is open, so
        // nothing shifts when they reappear.
        mbLiveHeadLayout.setVisibility(isShowing ? View.INVISIBLE : View.VISIBLE);
        mBvBanner.setVisibility(!isShowing ? View.VISIBLE : View.INVISIBLE);
        if (handler != null) {
            // Any pending 111002 is dropped first, so the handler only sees the latest "show" and
            // "height" pair.
            handler.removeMessages(111002);
            Message message = handler.obtainMessage();
            message.what = 111002;
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", isShowing);
            bundle.putInt("height", height);
            message.setData(bundle);
            handler.sendMessage(message);
        }
        return null;
    }

    /**
     * 网页任务动画播放结束后清理容器，并继续执行队列中的下一个任务
     */
    private void onWebTaskCompleted(View animView, ViewGroup group) {
        // Each animation type is stopped in its own way. Any other view is only removed with the
        // container's children.
        if (animView instanceof SVGAImageView) {
            SVGAImageView svgaImageView = (SVGAImageView) animView;
            svgaImageView.G(true);
            svgaImageView.m();
        } else if (animView instanceof AnimView) {
            ((AnimView) animView).stopPlay();
        }
        group.setBackgroundColor(Color.TRANSPARENT);
        group.removeAllViews();
        // Web tasks play one at a time. The next one is taken from the head of the queue, and
        // isPlaying stays true across chained tasks until the queue is empty.
        if (webLinkList != null && !webLinkList.isEmpty()) {
            executeWebTask(webLinkList.pollFirst());
        } else {
            isPlaying = false;
        }
    }

    /**
     * This is static, so it touches only the shared party popup state and no fragment fields.
     */
    public static Unit onLivePopupManagerFinished() {
        PartyDialogState state = PartyDialogState.INSTANCE;
        state.setPopupFinished(true);
        state.showNextPopup();
        return null;
    }

    /**
     * 关注请求结果
     */
    private void onAttentionResult(RoomInfo info, View clickView, int code, String message) {
        // Results that arrive after the activity is gone or finishing are ignored entirely.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (code == 200) {
                if (info != null) {
                    // Room types 8 and 10 keep the follow state in the voice mic info as the int
                    // 1. All other types use the room flag.
                    if (roomType != 8 && roomType != 10) {
                        info.setIsfollow(true);
                    } else {
                        info.getVoiceMicInfo().setIsFollow(1);
                    }
                }
                if (clickView != null) {
                    clickView.setVisibility(View.GONE);
                }
                sendAttentionAfterTrueGuide();
                // The success event is sent twice: once with no data, then with a bundle carrying
                // "is_from_live_room" and, when info exists, "roomId".
                EventManager.getInstance().sendEvent("action_attention_success", 1048581, null);
                ToastUtil2.showToast(getActivity(), "\u5173\u6ce8\u6210\u529f");
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_live_room", true);
                if (info != null) {
                    bundle.putString("roomId", String.valueOf(info.getRid()));
                }
                EventManager.getInstance().sendEvent("action_attention_success", 1048581, bundle);
                showRealLoveGuide();
            } else if (4403 == code) {
                ToastUtil2.showToast(getActivity(), "\u4e0d\u662f\u4e3b\u64ad\uff0c\u65e0\u6cd5\u5173\u6ce8\uff01");
            } else if (4404 == code) {
                ToastUtil2.showToast(getActivity(),
                        "\u7528\u6237\u5728\u60a8\u7684\u9ed1\u540d\u5355\u5217\u8868\uff0c\u65e0\u6cd5\u5173\u6ce8\uff01");
            } else if (4405 == code) {
                ToastUtil2.showToast(getActivity(), "\u60a8\u88ab\u5bf9\u65b9\u62c9\u9ed1\u4e86\uff0c\u65e0\u6cd5\u5173\u6ce8\uff01");
            } else {
                // Codes without a fixed message show the server message, or a fallback text with
                // the code appended when the message is empty.
                String toast = TextUtils.isEmpty(message) ? "\u5173\u6ce8\u5931\u8d25\uff01 \u9519\u8bef\u7801 = " + code : message;
                ToastUtil2.showToast(getActivity(), toast);
            }
            // Every non-200 code, including the three handled above, also sends the failure event.
            if (code != 200) {
                EventManager.getInstance().sendEvent("action_attention_failed", 1048581, null);
            }
        }
    }

    private void onWebTaskReady(WebPageTaskList webPageTaskList) {
        // Only the task's download source is used.
        initActivityView(webPageTaskList.getDownloadSource());
    }

    /**
     * 获得守护信息，需要时显示守护弹窗
     */
    private Unit onAnchorInfoFetched(boolean showGuard, DynamicAnchorInfo info) {
        // The anchorInfo field is replaced only for code 200 with data. When a guard is requested,
        // a missing guard info opens the purchase view, otherwise the list.
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            AnchorInfo data = info.getData();
            anchorInfo = data;
            if (showGuard && data != null) {
                if (data.getGuardInfo() == null) {
                    showGuardBuy();
                } else {
                    showGuardList();
                }
            }
        }
        return null;
    }

    private Unit onFirstChargeNext() {
        return showNextDialog();
    }

    private Unit onFirstChargeClose() {
        if (liveRoomPopupManager != null) {
            liveRoomPopupManager.closeActivity("\u8d85\u503c\u9996\u5145");
        }
        return null;
    }

    private Unit onChatGuideLoaded(boolean showFlag, ChatGuideBean bean) {
        if (liveRoomChatGuideView != null && roomInfo != null) {
            // The bean is assumed non-null. A chatShow of 1 shows the guide; any other value hides
            // it.
            if (bean.getChatShow() == 1) {
                liveRoomChatGuideView.show(bean, showFlag);
            } else {
                liveRoomChatGuideView.setVisibility(View.GONE);
            }
        }
        return null;
    }

    private Unit onCustomDialogLoaded(CustomDialogBean bean) {
        // No web dialog opens in landscape. The popup manager is closed only when the dialog
        // actually opened.
        if (getActivity() != null && !getActivity().isFinishing() && roomInfo != null && !mIsLandScape) {
            AppNavigator.openWebDialog(getActivity(), roomInfo, bean.getUrl(), "\u81ea\u5b9a\u4e49\u793c\u5305\u5f39\u7a97",
                    bean.getShow_type());
            if (liveRoomPopupManager != null) {
                liveRoomPopupManager.closeActivity("\u76f4\u64ad\u5185\u81ea\u5b9a\u4e49\u793c\u5305");
            }
        }
        return null;
    }

    private Unit onCustomDialogNext() {
        showNextDialog();
        return null;
    }

    private Unit onLuckyBagPrizeListLoaded(boolean isFromChatMsg, List luckyBagPrizeList) {
        if (luckyBagPrizeList != null) {
            showLuckyBagPrizeList(luckyBagPrizeList, isFromChatMsg);
        }
        return null;
    }

    private void onPassCheckReceiveResult(boolean showFlag, int state, int taskCenterType) {
        // Only state 1 with userOld5 not equal to 1 shows a task center. A type of 1 picks the new
        // view, and any other type picks the old one.
        if (state == 1) {
            UserBase user = AppGlobals.currentUser;
            if (user != null && user.getUserOld5() != 1) {
                if (taskCenterType == 1) {
                    if (newTaskCenterLivingView != null) {
                        newTaskCenterLivingView.show(showFlag);
                    }
                } else {
                    if (taskCenterLivingView != null) {
                        taskCenterLivingView.show(showFlag);
                    }
                }
            }
        }
    }

    private Unit onRoomIconInfoLoaded(String requestRoomId, EnterRoomIcon icon) {
        if (icon != null && icon.getData() != null) {
            RoomIconInfo data = icon.getData();
            // Responses that cannot be applied yet are cached under the requesting room id, not
            // dropped.
            if (!shouldApplyRoomExtraResponse(requestRoomId)) {
                cachePendingRoomIconResponse(requestRoomId, data);
                return null;
            }
            dispatchRoomIconResponse(requestRoomId, data);
        }
        return null;
    }

    private Unit onRoomShortInfoLoaded(String requestRoomId, EnterRoomShort ers) {
        if (ers != null && ers.getData() != null) {
            RoomShortInfo data = ers.getData();
            if (!shouldApplyRoomExtraResponse(requestRoomId)) {
                cachePendingRoomShortResponse(requestRoomId, data);
                return null;
            }
            dispatchRoomShortResponse(requestRoomId, data);
        }
        return null;
    }

    private void onRoomTaskStateLoaded(boolean taskState) {
        this.taskState = taskState;
        switchMoreIv();
    }

    private Unit onShareRoomUrlLoaded(ShareInfo info) {
        // The flag is set back to true even when info is null. Only a non-null info is stored on
        // roomInfo, and roomInfo must then be non-null. It is passed to the handler as message 2
        // under the key "shareinfo".
        isGettShare = true;
        if (info != null) {
            roomInfo.setShare(info);
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareinfo", info);
            message.setData(bundle);
            message.what = 2;
            handler.sendMessage(message);
        }
        return null;
    }

    private Unit onWatchTaskLoaded(TotalWatchTaskResultBean bean) {
        // A head view task is shown only when the root is a RelativeLayout and the task status is
        // not 0.
        if (getActivity() != null && rootView != null && !getActivity().isFinishing()
                && rootView instanceof RelativeLayout && bean != null && bean.getData() != null
                && bean.getData().getTask_status() != 0) {
            initHeadManager();
            if (headManager != null && headManager.getHeadView() != null) {
                headManager.getHeadView().showWatchTask(bean.getData(), roomInfo);
            }
            String actUrl = bean.getData().getAct_url();
            if (!TextUtils.isEmpty(actUrl)) {
                // Only a non-empty act url is cached.
                TouristsManager.Companion.cacheActUrl(actUrl);
            }
            // Message 17 follows 5000 ms later.
            handler.sendEmptyMessageDelayed(17, 5000L);
        }
        return null;
    }

}
