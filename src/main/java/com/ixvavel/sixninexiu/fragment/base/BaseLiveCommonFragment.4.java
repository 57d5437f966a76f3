package com.ixvavel.sixninexiu.fragment.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvavel.sixninexiu.adapter.HotWordAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomIcon;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.HotWord;
import com.ixvavel.sixninexiu.bean.PartyDressUpData;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.bean.TenYearsCheckInBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.manager.dialog.LiveRoomPopupManager;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomFirstRechargeView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.MarqueeView;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;
import kotlin.Unit;

import app.core.AppGlobals;
import app.main.core.svga.SimpleSvgaCallback;
import app.banner.BannerController;
import app.main.core.manager.util.LiveBaseInterface;
import app.util.LiveRoomView;
import app.util.PartyDialogState;
import app.main.core.manager.util.DensityUtil3;
import app.main.core.manager.util.AppNavigator;
import app.main.core.manager.util.RoomManagerHelper;
import app.util.LiveRoomHeadManager;
import app.main.core.manager.util.LogUtil;
import app.talmetor.GameGiftManager;
import app.data.Analytics;
import app.main.core.fragment.callback.CheckInCallback;
import app.config.LabelConstants;
import app.ext.svga.SvgaDynamicItem;

public abstract class BaseLiveCommonFragment extends BaseLiveFragment implements LiveBaseInterface, View.OnClickListener, BannerController.BannerCallback {
    /**
     * Final and created with the fragment, so the null checks on it below always pass.
     */
    public final GuideMessageHandler handler = new GuideMessageHandler(this);
    private static final String TAG = BaseLiveCommonFragment.class.getSimpleName();
    public boolean mIsLandScape = false;
    public LiveRoomHeadManager headManager;
    public RoomManagerHelper liveUtil;
    public boolean isDestroy = false;
    public LiveRoomPopupManager liveRoomPopupManager;
    private AnimView mAnimView;
    private SVGAImageView svgaImageView;
    public MBInputDialogHelper mMBInputHelper;
    public MarqueeView msgTv;
    public MarqueeView rightMsgTv;
    // 房间id
    public String roomId;
    //房间类型
    public int roomType;
    /**
     * -1 means no half-mode chat height has been set yet.
     */
    public int halfModeChatLvHeight = -1;
    public RoomShortInfo roomShortInfo;
    public RoomInfo roomInfo;
    public UserBase anchor;
    public BannerController mBannerViewManager;
    public AnchorInfo anchorInfo;
    public MBLiveRoomFooterView footer_view;
    public NewHeadLineView headlineContentLayout;
    public NewHeadLineView gameHeadLineView;
    /**
     * -1 means no head click is pending.
     */
    private int performClick = -1;
    private Serializable externalData;
    public LiveRoomFirstRechargeView liveRoomFirstRechargeView;
    //返回上个直播间布局
    public View returnLastRoomLayout;
    public RoomLastInfo lastRoomInfo;
    public TextView returnLastRoomTv;
    public LiveRoomView mbLiveGiftManager;
    public HotWordRoomView hotwordView;
    //底部导航栏的高度
    public int heightNavigation = 0;

    /**
     * A fast double tap is dropped so the previous room is not opened twice. The opened room gets
     * no last-room list of its own, and pending message 114 is removed so it cannot fire after
     * leaving. The layout is hidden even when there is no last room.
     */
    private void onLastRoomClick(CircleImageFrameView anim, View v) {
        if (DensityUtil3.isFastDoubleClick()) return;
        if (lastRoomInfo != null) {
            String lRid = lastRoomInfo.getRoomId();
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(lRid);
            anchorInfo.setLastRoomInfos(null);
            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_LAST_ROOM);
            AppNavigator.openRoomWithOption(getActivity(), anchorInfo, true);
            handler.removeMessages(114);
            if (anim != null) {
                anim.cancelAnimation();
            }
        }
        returnLastRoomLayout.setVisibility(View.GONE);
    }

    private void hideLastRoomTv(View view) {
        if (returnLastRoomTv != null) {
            returnLastRoomTv.setVisibility(View.GONE);
        }
    }

    private void onInputDismissRequested(Integer requestCode) {
        if (mMBInputHelper != null)
            mMBInputHelper.dismiss();
    }

    /**
     * The shown flag is set before the message is added, so only the first call adds a message;
     * later calls do nothing until the flag is cleared elsewhere.
     */
    private Unit onChatMessage(ChatMessage message) {
        GameGiftManager manager = GameGiftManager.INSTANCE;
        if (!manager.isDialogShown()) {
            manager.setDialogShown(true);
            addMsgChat(message);
        }
        return null;
    }

    private void reloadUserInfo() {
        getUserInfo();
    }


    private void refreshGiftRoom() {
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.refreshRoom();
    }

    /**
     * performClick goes back to the -1 "no pending click" value only after the third head consumes
     * it; if the head is not ready yet, the pending click and its data are kept for a later call.
     */
    private void applyPerformClick() {
        if (headManager != null && headManager.getThirdHead() != null) {
            headManager.getThirdHead().performHeadClick(this.performClick, this.externalData);
            this.performClick = -1;
        }
    }

    public static Unit handleGuideLink(String link) {
        if (!TextUtils.isEmpty(link))
            GameGiftManager.INSTANCE.postUrl(link);
        return null;
    }

    /**
     * A negative height means no half-mode chat height has been set, so the default for the
     * current orientation is applied.
     */
    private void restoreChatListHeight() {
        if (halfModeChatLvHeight < 0) switchChatListHeight(mIsLandScape);
    }


    /**
     * The room id and uid are captured with the request so a reply for a room or user that has
     * since changed can be told apart from a current one.
     */
    private void requestTenYearsCheckIn(String requestRoomId, long requestUserUid) {
        if (!isCurrentRoomAndUser(requestRoomId, requestUserUid)) return;
        HttpHelper.ToastOnFailureCallback.getInstance().checkCarveupDesc(BaseLiveCommonFragment.class, new CheckInCallback(this, requestRoomId, requestUserUid));
    }

    private Unit onTenYearsCheckIn(String requestRoomId, long requestUserUid, TenYearsCheckInBean checkInBean) {
        // The same check runs again on the reply, because the user may have switched rooms or
        // accounts while the request was in flight.
        if (checkInBean == null || !isCurrentRoomAndUser(requestRoomId, requestUserUid)) return null;
        // The two checks are independent, so one reply can both add the chat message and open the
        // check-in page.
        if (checkInBean.getSign_up() == 0) {
            ChatMessage message = new ChatMessage();
            message.setMsgId(-37);
            message.setTenYearsCheckInBean(checkInBean);
            addMsgChat(message);
        }
        if (checkInBean.is_sign() == 0) {
            AppNavigator.openGameWebView(getActivity(), roomInfo, checkInBean.is_sign_url(), "十周年打卡", 1);
        }
        return null;
    }

    /**
     * Runs on the UI thread. Expects roomInfo, its voice mic info and anchor to be non-null, and
     * both the anchor uid and requestRoomId to be decimal integers, or Integer.parseInt throws
     * NumberFormatException before the head and gift views are updated.
     */
    private void applyAnchorInfo(DynamicAnchorInfo data, String requestRoomId) {
        anchorInfo = data.getData();
        roomInfo.getVoiceMicInfo().setMicNickname(data.getData().getNickname());
        roomInfo.getVoiceMicInfo().setIsFollow(data.getData().getIsfollow());
        roomInfo.getVoiceMicInfo().setMicUid(Integer.parseInt(data.getData().getUid()));
        roomInfo.getVoiceMicInfo().setMicRid(Integer.parseInt(requestRoomId));

        if (headManager != null)
            headManager.bindRoomInfo(roomInfo, roomShortInfo);
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager.showCountdown();
        }
        anchor.setUid(Integer.parseInt(data.getData().getUid()));
        addToSendGiftData(anchor);
    }

    private Unit onAnchorInfoResult(String requestRoomId, DynamicAnchorInfo data) {
        if (data != null && data.getCode() == 200 && data.getData() != null && getActivity() != null) {
            // The result can arrive off the main thread, so view updates are posted to the UI
            // thread; only code 200 with data and an attached activity is applied.
            getActivity().runOnUiThread(() -> applyAnchorInfo(data, requestRoomId));
        }
        return null;
    }

    private Unit refreshActivityBannerIcon(EnterRoomIcon enterRoomIcon) {
        if (enterRoomIcon != null && enterRoomIcon.getData() != null && headManager != null && headManager.getThirdHead() != null)
            headManager.getThirdHead().setActivityBannersAndUpdateAll(enterRoomIcon.getData().getBannerIcon());
        return null;
    }

    private Unit reInviteShareGame() {
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.hideRank();
        return null;
    }

    private Unit reportNiuEggShow() {
        if (liveRoomPopupManager != null)
            liveRoomPopupManager.reportPopupShow(2);
        return null;
    }

    /**
     * When the manager reports the dialog as handled, its finish callback runs in place of
     * advancing the dialog queue.
     */
    private Unit onNiuEggDismiss(DialogInterface dialogInterface) {
        GameGiftManager manager = GameGiftManager.INSTANCE;
        if (manager.isHandled()) {
            manager.runFinishCallback();
            return null;
        }

        showNextDialog();
        return null;
    }

    private void onActivityDialogClosed(DialogInterface dialog) {
        showNextDialog();
    }

    private void onActivityDialogDismissed(DialogInterface dialog) {
        showNextDialog();
    }

    private Unit sendTypeOneMessage() {
        if (getListChatAdapter() != null) {
            UserBase bean = AppGlobals.currentUser;
            // Users with getUserOld5() equal to 1 never get this message; a missing current user
            // still gets it.
            if (bean == null || bean.getUserOld5() != 1) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                message.setType("1");
                addMsgChat(message);
            }
        }
        return null;
    }

    private Unit sendTypeZeroMessage() {
        if (getListChatAdapter() != null && handler != null) {
            UserBase bean = AppGlobals.currentUser;
            if (bean == null || bean.getUserOld5() != 1) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                message.setType("0");
                addMsgChat(message);
            }
        }
        return null;
    }

    /**
     * The web dialog flag is cleared before showNextWebPop so the next web pop is not blocked by
     * the one that just closed.
     */
    private void onEnterRoomDone() {
        PartyDialogState.INSTANCE.setWebDialogShowing(false);
        isShowChatAndFooterView(true);
        if (
                mbLiveGiftManager != null && roomType == 19) {
            mbLiveGiftManager.hideInput();
        }
        showNextWebPop();
        showNextDialog();
    }

    /**
     * 十周年状态开启时展示进房消息，否则延时再发
     */
    private void checkTenYearsStatus() {
        if (roomShortInfo != null && roomShortInfo.getTenYearStatus() == 1) {
            if (getListChatAdapter() != null && handler != null && (AppGlobals.currentUser == null || AppGlobals.currentUser.getUserOld5() != 1)) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-34);
                addMsgChat(message);
            }
        } else {
            // Any status other than 1, or no short info yet, schedules message 108 after 90000 ms,
            // that is 90 seconds.
            handler.sendEmptyMessageDelayed(108, 90000L);
        }
    }

    private Unit sendFirstChargeGift(String gift_count, String gift_id) {
        try {
            if (mbLiveGiftManager != null) {
                // Empty count or id sends nothing; a non-numeric gift id throws inside the try and
                // is only logged.
                if (!TextUtils.isEmpty(gift_count) && !TextUtils.isEmpty(gift_id)) {
                    int gid = Integer.parseInt(gift_id);
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.setGid(gid);
                    mbLiveGiftManager.showComboGift(giftInfo, "1", gift_count, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebugTagged("首充赠送失败 : ", e.getMessage());
        }
        return null;
    }

    private void showFirstRechargeView() {
        if (liveRoomFirstRechargeView != null) {
            liveRoomFirstRechargeView.show();
        }
    }

    /**
     * The caller's bundle is changed in place by adding roomInfo before it is passed on.
     */
    private void showRoomFloat(Bundle arg) {
        if (arg != null && roomInfo != null) {
            arg.putSerializable("roomInfo", roomInfo);
            onShowFloat(16, arg);
        }
    }

    private Unit onFlowerGiftInfo(GiftInfo giftInfo) {
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.showFlowerGift(giftInfo);
        return null;
    }

    private Unit onDialogShowNext() {
        return showNextDialog();
    }

    private Unit onActivityDialogNext() {
        return showNextDialog();
    }

    private Unit onActivityDialogGift() {
        if (liveRoomPopupManager != null)
            liveRoomPopupManager.closeActivity("甄选好礼");
        return null;
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    private boolean onViewLongClick(View view) {
        Analytics.onEventGlobal("921000");
        showPopWindow(view);
        return true;
    }

    private Unit onMessageInteraction(Integer interactionType, Boolean isAnimation) {
        try {
            // A null isAnimation throws on unboxing; the catch turns that into a silent no-op.
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_tip_user() == 1 && isAnimation) {
                ChatMessage message = new ChatMessage();
                message.setMsgId(-36);
                message.setInteractionType(interactionType);
                addMsgChat(message);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Unit refreshHeadLineData() {
        // Both headline views are skipped once the fragment is marked destroyed, so a late
        // callback does not touch torn-down views.
        if (!isDestroy && headlineContentLayout != null) {
            headlineContentLayout.setNextData();
        }
        if (!isDestroy && gameHeadLineView != null) {
            gameHeadLineView.setNextData();
        }
        return null;
    }

    private void onScrollMsgViewClick(View view) {
        onScrollMsgClick();
    }

    private void onSmartMsgViewClick(View view) {
        onSmartMsgClick();
    }

    private Unit onViewClick(View view) {
        onClick(view);
        return null;
    }

    private void restartMsgMarquee() {
        msgTv.restartScroll();
    }

    private Unit onMsgMarqueeFinished() {
        // The marquee restarts 1000 ms after it finishes, giving a one-second pause between
        // scrolls.
        if (handler != null) {
            handler.postDelayed(() -> restartMsgMarquee(), 1000L);
        }
        return null;
    }

    private void restartRightMsgMarquee() {
        rightMsgTv.restartScroll();
    }

    private Unit onRightMsgMarqueeFinished() {
        if (handler != null) {
            handler.postDelayed(() -> restartRightMsgMarquee(), 1000L);
        }
        return null;
    }

    private Unit completeSvgaLayout(ConstraintLayout layout) {
        SVGAImageView svgaImage = svgaImageView;
        if (svgaImage != null) {
            doCompletedAction(layout, svgaImage);
        }
        return null;
    }

    private void startAnimFile(File file) {
        if (mAnimView != null) {
            mAnimView.startPlay(file);
        }
    }

    /**
     * A null file means there is nothing to play, so the layout is completed at once instead of
     * waiting for a playback end.
     */
    private Unit handleAnimFile(Activity activity, ConstraintLayout layout, File file) {
        if (file != null) {
            activity.runOnUiThread(() -> startAnimFile(file));
        } else if (mAnimView != null) {
            doCompletedAction(layout, mAnimView);
        }
        return null;
    }

    private void onSvgaKeyClick(ConstraintLayout parentView, DownloadSource entity, String key) {
        doCompletedAction(parentView, svgaImageView);
        AppNavigator.openGameWebView(getActivity(), roomInfo, entity.getClickUrl(), "", 1);
    }

    private void showSvgaEntity(SVGAVideoEntity svgaVideoEntity, SvgaDynamicItem dynamicItem) {
        if (svgaImageView != null) {
            SvgUtil.instance.fitViewToVideo(svgaVideoEntity, dynamicItem, svgaImageView);
        }
    }

    private Unit onSvgaBannerLoaded(String bannerNo, ConstraintLayout parentView,
                                    DownloadSource entity, Activity activity, SVGAVideoEntity svgaVideoEntity, SvgaDynamicItem dynamicItem) {
        LogUtil.logPrint(TAG, "svgaVideoEntity=" + svgaVideoEntity);
        // A failed load or a missing view still calls doCompletedAction, so the banner layout
        // never stays open with nothing playing.
        if (svgaVideoEntity != null && svgaImageView != null) {
            // 有点击key时由点击关闭，否则播放结束后关闭
            if (!TextUtils.isEmpty(bannerNo)) {
                dynamicItem.setClickKey(bannerNo);
                svgaImageView.setOnAnimKeyClickListener(key -> onSvgaKeyClick(parentView, entity, key));
            }
            svgaImageView.setCallback(new SimpleSvgaCallback() {
                @Override
                public void onFinished() {
                    // With a click key the banner closes on key click instead, so the finish
                    // callback only closes key-less banners.
                    if (svgaImageView != null && TextUtils.isEmpty(bannerNo)) {
                        doCompletedAction(parentView, svgaImageView);
                    }
                }
            });
            activity.runOnUiThread(() -> showSvgaEntity(svgaVideoEntity, dynamicItem));
        } else if (svgaImageView != null) {
            doCompletedAction(parentView, svgaImageView);
        }
        return null;
    }

    private Unit onDressUpLoaded(PartyDressUpData partyDressUpData) {
        if (partyDressUpData.getStreamRes() != null && !partyDressUpData.getStreamRes().isEmpty()) {
            setSmallVideoData(partyDressUpData.getStreamRes());
        }
        return null;
    }



    /**
     * getHeight returns 0 until the view has been laid out, so this must run after layout for the
     * value to be real.
     */
    private void updateHeightNavigation(RelativeLayout rl_navigation) {
        heightNavigation = rl_navigation.getHeight();
    }

    private Unit onDialogShowSelectGift() {
        if (liveRoomPopupManager != null)
            liveRoomPopupManager.closeActivity("甄选好礼");
        return null;
    }

    private Unit onHotWordSelected(HotWordAdapter adapter, HotWord hotWord) {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_newer() == 1)
            Analytics.onEventGlobal("999414");
        if (mMBInputHelper != null) {
            mMBInputHelper.attachLiveFragment(this);
            mMBInputHelper.onHotWordClick(adapter, hotWord);
        }
        return null;
    }

    private void clickPublicChatIv() {
        if (footer_view != null) {
            if (footer_view.getPublicChatIv() != null) {
                footer_view.getPublicChatIv().performClick();
            }
        }
    }


    /**
     * Removes every entry whose chat word equals the given one, not just the first.
     * TextUtils.equals treats two null words as equal. The adapter's own list is edited in place,
     * then the adapter is refreshed.
     */
    private Unit removeHotWordFromList(HotWord hotWord) {
        try {
            if (hotwordView == null || hotwordView.hotWordAdapter == null) {
                return null;
            }
            HotWordAdapter adapter = hotwordView.hotWordAdapter;

            if (adapter.getHotwordList() == null || adapter.getHotwordList().isEmpty()) {
                return null;
            }

            // Removal goes through the iterator, since removing from the list inside a for-each
            // loop throws ConcurrentModificationException.
            Iterator<HotWord> it = adapter.getHotwordList().iterator();
            while (it.hasNext()) {
                HotWord word = it.next();
                if (TextUtils.equals(hotWord.getChatWord(), word.getChatWord())) {
                    it.remove();
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void resetHeadManager() {
        if (headManager != null)
            headManager.clearFirstHead();
    }

    private Unit onOpenGames() {
        // Without a logged-in user the wish page is not opened.
        if (AppGlobals.currentUser == null)
            AppNavigator.initPhotoPicker(getActivity(), 12);
        else if (mBannerViewManager != null)
            mBannerViewManager.openGames(roomInfo, LiveRoomTalmeTorManager.Companion.getWishUrl(), "主播心愿", 1, 0, "");
        return null;
    }

    private Unit sendSystemChatMessage() {
        ChatMessage message = new ChatMessage();
        message.setGid(-999999);
        message.setSource_type(1);
        liveUtil.showSvgGift(message);
        return null;
    }

}
