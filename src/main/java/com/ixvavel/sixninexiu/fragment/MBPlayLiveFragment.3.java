package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BlackInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PkAnchorModel;
import com.ixvavel.sixninexiu.bean.RankListIfShow;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.httphelp.MBPlayLiveHelper;
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.BlackHousePunishmentDialog;
import com.ixvavel.sixninexiu.view.dialog.PlayPicLiveOptDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import app.core.AppGlobals;
import app.agora.PkController;
import app.config.LabelConstants;
import app.pass.view.SVGACallback;
import app.banner.AppSettings;
import app.data.Analytics;
import app.ui.callbacks.PlayLiveRefreshCallback;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.util.GiftEffectController;
import app.util.LiveFloatController;
import app.util.LivePkManager;
import app.util.LivePkView;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import lib.svga.SvgaDynamicItem;

public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {
    private static final String TAG = MBPlayLiveFragment.class.getSimpleName();
    private LinkedList<IBanner> mBannerData;
    private String roomId = "";

    public LiveRoomHeadManager headManager;
    public LiveFloatController mbContentFloatManager;

    private AnimView mAnimView;
    private SVGAImageView svgaImageView;
    private Bitmap shareBitmap;
    private boolean isPlaying;
    public List<PkAnchorModel> mSummerPKModels;
    private SummerPkData mSummerPkData;
    private int pushContainerLayoutPkHeight;
    private BlackHousePunishmentDialog blackHousePunishmentDialog;
    private boolean isKeyBoardShowing;
    private FrameLayout flChat;
    private FrameLayout pushContainerLayout;
    private ConstraintLayout.LayoutParams pushContainerLayoutParams;
    private View ll_mblive_head;
    private RelativeLayout rank_layout;
    private RelativeLayout rankBottomLayout;

    public Handler mHandler;

    private MbLiveGiftManager mbLiveGiftManager;

    private AnchorInfo anchorInfo;

    private GiftEffectController liveUtil;

    private PkController aliLivePuspManager;
    private SVGAImageView mPkIv;
    private DualScreenPKManager dualScreenPKManager;
    private LivePkManager pkCompetitionManager;

    private int playType;
    private MVPager2 mBvBanner;

    public static Unit showBlackHouseToast(String msg) {
        ToastUtils2.showLong(msg);
        return null;
    }

    private LinkedList<WebPageTaskList> webLinkList; // web链接队列

    private boolean picLiveState = false; //图片直播开关是否开启
    private String picLiveUrl;
    private boolean haveSetPic = false;  //图片直播是否置过图
    private RoomInfo roomInfo;

    /**
     * The player is stopped before its views are removed. Queued web tasks then run one at a time
     * in FIFO order, each polled once. isPlaying stays true until the queue is empty.
     */
    private void finishActivityView(View needRemoveView, ViewGroup parentView) {
        if (needRemoveView instanceof SVGAImageView) {
            SVGAImageView svgaImageView = (SVGAImageView) needRemoveView;
            svgaImageView.G(true);
            svgaImageView.m();
        } else if (needRemoveView instanceof AnimView) {
            ((AnimView) needRemoveView).stopPlay();
        }
        parentView.removeAllViews();
        if (webLinkList != null && !webLinkList.isEmpty()) {
            executeWebTask(webLinkList.pollFirst());
        } else {
            isPlaying = false;
        }
    }


    private void showWebTaskActivity(WebPageTaskList webPageTaskList) {

        initActivityView(webPageTaskList.getDownloadSource());

    }

    /**
     * A response with a code other than 200, or with no data, leaves anchorInfo as it was. The
     * guard list opens only on request.
     */
    private Unit onAnchorInfoFetched(boolean isGuardList, DynamicAnchorInfo data) {
        if (data == null || data.getCode() != 200 || data.getData() == null)
            return null;
        anchorInfo = data.getData();
        if (isGuardList && anchorInfo != null)
            showGuardList();
        return null;
    }


    /**
     * The banner is reset with the changed list so the removed item leaves the view too.
     */
    private Unit removeBannerItem(ActivityInformation activityinfo) {
        if (mBannerData == null || mBannerData.isEmpty() || mBvBanner == null)
            return null;
        mBannerData.remove(activityinfo);
        mBvBanner.setBannerList(mBannerData);
        return null;
    }

    private void openBannerDrawer(View vContent) {
        if (getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof MBPlayLiveRoomActivity))
            return;
        ((MBPlayLiveRoomActivity) getActivity()).openOrCloseDrawer(mBannerData);
    }

    /**
     * The item is read before the double-click guard, so pos must be a valid index even on a
     * repeated tap. Only newOpenType 0, 1 and 3 do anything; any other value, or a
     * non-ActivityInformation item, is ignored.
     */
    private void onBannerClick(int pos) {
        IBanner dataBean = mBannerData.get(pos);
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (dataBean != null) {
            if (dataBean instanceof ActivityInformation) {
                Logger.logPrint(TAG, "getBannerData: " + dataBean.getType());
                ActivityInformation info = (ActivityInformation) dataBean;
                int newOpenType = info.getNewOpenType();
                Logger.logPrint(TAG, "newOpenType: " + newOpenType);
                switch (newOpenType) {
                    case 0:
                        //WebView
                        showWebActivityDialog(info, false);
                        break;
                    case 1:
                        //原生活动
                        Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                        intent.putExtra("url", info.getPosterurl());
                        startActivity(intent);
                        break;
                    case 3:
                        // An empty rid skips the room jump. The room is built with status and
                        // roomType 0 and tagged as entered from the banner.
                        if (!TextUtils.isEmpty(info.getRid())) {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(info.getRid());
                            anchorInfo.setStatus(0);
                            anchorInfo.setRoomType(0);
                            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_BANNER);
                            AppUtils.openRoom(getActivity(), anchorInfo);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Each call builds a new dialog, and the field keeps only the latest one.
     */
    private Unit showBlackHouseDialog(PKBlackHouseBean relieveBlackHouseData) {
        if (getActivity() == null || relieveBlackHouseData == null)
            return null;
        blackHousePunishmentDialog = new BlackHousePunishmentDialog(getActivity(), relieveBlackHouseData.getData());
        blackHousePunishmentDialog.show();
        blackHousePunishmentDialog.setSalvationView(View.GONE);
        return null;
    }

    private Unit onLuckyBagPrizeListLoaded(boolean isNotShowResult, List luckyBagLotteryInfos) {
        if (luckyBagLotteryInfos != null)
            showLuckyBagPrizeList(luckyBagLotteryInfos, isNotShowResult);
        return null;
    }

    public PlayPicLiveOptDialog picLiveOptDialog;//图片直播开关dialog

    /**
     * Only code 1000 with a non-empty bgUrl saves the picture; the dialog is dismissed in every
     * case. An exception while saving is swallowed and leaves the fields as far as they were set.
     */
    private Unit onPlayPictureSelected(Dialog fragmentDialog, Integer code, String bgUrl) {
        if (code != 1000) {
        } else {
            if (!TextUtils.isEmpty(bgUrl)) {
                try {
                    MBPlayLiveHelper.Companion.getInstance().savePicLive(MBPlayLiveFragment.class, roomId, bgUrl, null);
                    picLiveUrl = bgUrl;
                    picLiveState = true;
                    haveSetPic = true;
                    if (picLiveOptDialog != null) {
                        if (picLiveUrl == null || picLiveUrl.isEmpty())
                            picLiveOptDialog.setSwitchStatus(false);
                        picLiveOptDialog.setSwitchCheck(true);
                    }
                } catch (Exception e) {
                }
            }
        }
        fragmentDialog.dismiss();
        return null;
    }

    /**
     * A null file counts as an already finished animation, so the queue still moves on.
     */
    private Unit onActivityFileReady(Activity activity, ConstraintLayout playerProviderView, File file) {
        if (file != null)
            activity.runOnUiThread(() -> startAnimFile(file));
        else if (mAnimView != null)
            doCompletedAction(playerProviderView, mAnimView);
        return null;
    }

    private void onAnimKeyClicked(ConstraintLayout playerProviderView, DownloadSource webPageBackdropLayer2, String clickedKey) {
        doCompletedAction(playerProviderView, svgaImageView);
        AppUtils.openGameWebView(getActivity(), roomInfo, webPageBackdropLayer2.getClickUrl(), "", 1);
    }

    private void playSvgaEntity(SVGAVideoEntity svgaVideoEntity, SvgaDynamicItem svgDynamicEntity, DownloadSource webPageBackdropLayer2) {
        if (svgaImageView != null) {
            svgaImageView.x(svgaVideoEntity, svgDynamicEntity);
            svgaImageView.z();
            // #66000000 is black with alpha 0x66 = 102 of 255, about 40% opacity.
            if (webPageBackdropLayer2.getMask() == 1) {//svga动效中是否添加半透明黑色背景：1:添加；非1：不添加；
                svgaImageView.setBackgroundColor(Color.parseColor("#66000000"));
            }
        }
    }

    private Unit onActivitySvgaReady(String content, ConstraintLayout playerProviderView, DownloadSource webPageBackdropLayer2, Activity activity, SVGAVideoEntity svgaVideoEntity, SvgaDynamicItem svgDynamicEntity) {
        Logger.logPrint(TAG, "svgaVideoEntity=" + svgaVideoEntity);
        // A null entity finishes the layer only when the image view still exists; otherwise
        // nothing is cleaned up.
        if (svgaVideoEntity == null || svgaImageView == null) {
            if (svgaImageView != null) {
                doCompletedAction(playerProviderView, svgaImageView);
                return null;
            }
            return null;
        }
        // With a click key set, the view is finished by the key click only. onFinished ends the
        // animation only when content is empty.
        if (!TextUtils.isEmpty(content)) {
            svgDynamicEntity.setClickKey(content);
            svgaImageView.setOnAnimKeyClickListener(clickedKey -> onAnimKeyClicked(playerProviderView, webPageBackdropLayer2, clickedKey));
        }
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (svgaImageView != null) {
                    if (TextUtils.isEmpty(content)) {
                        doCompletedAction(playerProviderView, svgaImageView);
                    }
                }
            }
        });
        // Views may only be touched on the UI thread, so playback is posted to it.
        activity.runOnUiThread(() -> playSvgaEntity(svgaVideoEntity, svgDynamicEntity, webPageBackdropLayer2));
        return null;
    }

    private Unit onActivityLayoutReady(ConstraintLayout playerProviderView) {
        if (svgaImageView != null) {
            doCompletedAction(playerProviderView, svgaImageView);
        }
        return null;
    }

    private void startAnimFile(File file) {
        if (mAnimView != null)
            mAnimView.startPlay(file);
    }

    private void clearFirstHeadView() {
        if (headManager != null)
            headManager.clearFirstHead();
    }

    private Unit initPhotoPickerIfNoUser() {
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(getActivity(), 12);
        }
        return null;
    }

    private Unit sendEnterMessage() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setGid(-999999);
        chatMessage.setSource_type(1);
        liveUtil.showSvgGift(chatMessage);
        return null;
    }

    /**
     * The pending message is removed before sending, so at most one 111003 waits in the queue.
     */
    private Unit onInitDataLoaded(Boolean noResult) {
        if (!noResult) {
            if (mHandler != null) {
                mHandler.removeMessages(111003);
                mHandler.sendEmptyMessage(111003);
            }
        }
        return null;
    }

    private Unit onInitDataChanged(Boolean isShowing) {
        isKeyBoardShowing = isShowing;
        return null;
    }

    private Unit onInitDataCounted(Boolean isShowing, Integer keyboardHeight) {
        // INVISIBLE keeps the head's layout space, so the views below do not jump while the
        // keyboard is open.
        if (isShowing) {
            ll_mblive_head.setVisibility(View.INVISIBLE);
        } else {
            ll_mblive_head.setVisibility(View.VISIBLE);
        }
        // Again only the newest keyboard state, with its show flag and height, stays pending as
        // 111002.
        if (mHandler != null) {
            mHandler.removeMessages(111002);
            Message message = mHandler.obtainMessage();
            message.what = 111002;
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", isShowing);
            bundle.putInt("height", keyboardHeight);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
        return null;
    }

    private void onChatReady() {
        isShowChatAndFooterView(true);
        if (mbLiveGiftManager != null)
            mbLiveGiftManager.refreshGiftView();
    }

    /**
     * The argument is ignored; the tap goes through mPkIv's own click handler.
     */
    private void onPkIconClicked(Integer x) {
        mPkIv.performClick();
    }

    /**
     * Only extras 1 starts the rank. The manager is initialised first, so showRankBegin has an
     * instance.
     */
    private Unit onRankDataLoaded(Integer extras) {
        if (extras == 1 && getActivity() != null && !getActivity().isFinishing()) {
            initPkCompetitionManager();
            pkCompetitionManager.showRankBegin();
        }
        return null;
    }


    private void updatePlayType(int x) {
        playType = x;
    }

    /**
     * The relay is stopped only when a dual-screen manager exists.
     */
    private Unit releaseDualScreenPk() {
        if(dualScreenPKManager!=null){
            dualScreenPKManager.hideViews();
            stopChannelMediaRelay();
        }
        return null;
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onPkViewLongClick(View v) {
        Analytics.onEventGlobal("921000");
        showPopWindow(v);
        return true;
    }

    /**
     * Data without a user list is ignored and keeps the previous PK data.
     */
    private Unit onSummerPkDataLoaded(SummerPkData summerPkData1) {
        if (summerPkData1 != null && summerPkData1.getUser() != null) {
            mSummerPkData = summerPkData1;
            getPkAnchorModels(summerPkData1.getUser());
        }
        return null;
    }

    private Unit onLandscapeChanged(Boolean isLandscape) {
        if (isLandscape) {
            changePushLayoutParams(1);
        } else {
            changePushLayoutParams(0);
        }
        return null;
    }

    private void applySummerPkData() {
        setSummerPkData(mSummerPkData);
    }

    /**
     * getPkData(true) runs before every guard, so it is called even when the anchors are not
     * shown. mSummerPKModels must be non-null once the PK manager exists.
     */
    private Unit onSummerPkCountChanged(Integer teamId) {
        getPkData(true);
        if (aliLivePuspManager == null) {
            return null;
        }
        if (mSummerPKModels.isEmpty()) {
            return null;
        }
        if (mSummerPkData == null) {
            return null;
        }
        if (getActivity() == null)
            return null;
        // Only setSummerPkData is posted to the UI thread; showAnchors runs on the calling thread.
        getActivity().runOnUiThread(() -> applySummerPkData());
        aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
        return null;
    }

    /**
     * Orientation 1 lays out the PK view; every other value hands the layout to
     * PlayLiveRefreshCallback on the main thread. It returns early when the head or the push
     * container is not yet bound.
     */
    private void applyPushLayoutParams(int orientation) {
        if (ll_mblive_head == null) {
            return;
        }

        if (pushContainerLayout == null) {
            return;
        }

        pushContainerLayoutParams = (ConstraintLayout.LayoutParams) pushContainerLayout.getLayoutParams();
        switch (orientation) {
            case 1:
                // The height is computed only while it is zero and then cached. Example: short
                // side 1080 gives 3 * 1080 / 4 = 810.
                if (pushContainerLayoutPkHeight == 0) {
                    pushContainerLayoutPkHeight = (int) (3 * AppGlobals.screenShortSide / 4.0f);
                }


                float otherMarginTop = getActivity().getResources().getDimension(R.dimen.mb_live_video_margin_top);
                int statusBarHeight = AppGlobals.getStatusBarHeight(getActivity());
                // getDimension gives float pixels and the cast drops the fraction. Example: 40.5
                // plus a 75 px status bar gives 115.
                int finalTopMargin = (int) otherMarginTop + statusBarHeight;
                if (pushContainerLayoutParams != null && pushContainerLayout != null) {
                    pushContainerLayoutParams.topToTop = 0;
                    pushContainerLayoutParams.setMargins(0, finalTopMargin, 0, 0);
                    pushContainerLayoutParams.height = pushContainerLayoutPkHeight;
                    pushContainerLayout.setLayoutParams(pushContainerLayoutParams);
                }

                if (flChat != null) {
                    // -1 is MATCH_PARENT. A height of 0 is MATCH_CONSTRAINT, so the chat fills the
                    // space between rank_bottom_layout and rl_footer.
                    ConstraintLayout.LayoutParams flChatParams = new ConstraintLayout.LayoutParams(-1, 0);
                    // The rank layouts are made visible first because a GONE view collapses in
                    // ConstraintLayout, which would move the chat's top anchor.
                    if (rankBottomLayout != null && rankBottomLayout.getVisibility() != View.VISIBLE) {
                        rankBottomLayout.setVisibility(View.VISIBLE);
                    }

                    if (rank_layout != null && rank_layout.getVisibility() != View.VISIBLE) {
                        rank_layout.setVisibility(View.VISIBLE);
                    }
                    flChatParams.topToBottom = R.id.rank_bottom_layout;
                    flChatParams.bottomToTop = R.id.rl_footer;
                    flChat.setLayoutParams(flChatParams);
                }


                break;
            default:
                ViewFitterUtilKt.runOnMainThread(new PlayLiveRefreshCallback(this));

                break;
        }
    }

    /**
     * bean must be non-null. For dtype 1, only an explicit false hides the rank; a null show still
     * opens it.
     */
    private Unit showAudienceRank(int dtype, int curPoint, RankListIfShow bean) {
        if (getActivity() == null || getActivity().isFinishing() || roomInfo == null)
            return null;

        if (dtype == 1) {
            if (bean.getShow() != null && !bean.getShow()) {
                return null;
            }
        }

        createContentFloatManager();

        Bundle bundle = new Bundle();
        bundle.putSerializable("room_info", roomInfo);
        bundle.putInt("point", curPoint);
        // dtype 0 gives show_type 0 when show is true and 1 otherwise, null included. Other dtypes
        // give 3 when hotrank is 0 and 2 otherwise.
        if (dtype == 0) {
            bundle.putInt("show_type", bean.getShow() != null && bean.getShow() ? 0 : 1);
        } else {
            if (bean.getHotrank() == 0) {
                bundle.putInt("show_type", 3);
            } else {
                bundle.putInt("show_type", 2);
            }
        }
        mbContentFloatManager.setFloatViewShowing(true);
        mbContentFloatManager.show(3, bundle);
        return null;
    }

    private void toggleAliLiveMute() {
        if (aliLivePuspManager != null)
            aliLivePuspManager.toggleMute();
    }

    private Unit showLuckyBagHead(LuckyBagInfo tip) {
        // The lucky bag shows only when both the count and the remaining time are positive.
        if (tip != null && tip.getNum() > 0 && tip.getLastTime() > 0) {
            initHeadManager();
            if (headManager != null)
                if (headManager.getThirdHead() != null)
                    headManager.getThirdHead().showLuckyBag(tip, 1);
        }
        return null;
    }

    /**
     * shareBitmap is cleared before the popup and QR step, so no earlier share image is left
     * behind.
     */
    private void onScreenShotResult(Bitmap bmp) {
        if (bmp != null) {
            ToastUtils3.show(AppGlobals.appContext, "截屏成功");
            this.shareBitmap = null;
            showScreenShotPop(bmp);
            qrCordBitmap(bmp);
        } else {
            ToastUtils3.show(AppGlobals.appContext, "截屏失败");
        }
    }

    /**
     * Same flow as picture selection, but also decodes the picked file before marking the picture
     * as set.
     */
    private Unit onPicturePicked(String imgPath, Dialog fragmentDialog, Integer code, String bgUrl) {
        if (code != 1000) {
        } else {
            if (!TextUtils.isEmpty(bgUrl)) {
                try {
                    MBPlayLiveHelper.Companion.getInstance().savePicLive(MBPlayLiveFragment.class, roomId, bgUrl, null);
                    picLiveUrl = bgUrl;
                    picLiveState = true;
                    BitmapFactory.decodeFile(imgPath);
                    haveSetPic = true;
                    if (picLiveOptDialog != null) {
                        if (picLiveUrl == null || picLiveUrl.isEmpty())
                            picLiveOptDialog.setSwitchStatus(false);
                        picLiveOptDialog.setSwitchCheck(true);
                    }
                } catch (Exception e) {
                }
            }
        }
        fragmentDialog.dismiss();
        return null;
    }

    /**
     * Null data opens the launch screen. For pk_type 2 the order matters: ban remarks win first,
     * then the busy check, then the match type. Any other pk_type opens the guide page once and
     * the start flow after that.
     */
    private Unit onPkClickResult(PKData pkData) {
        if (pkData != null) {
            if (pkData.getPk_type() == 2) {
                int isPK = pkData.is_pk();
                String is_prepare = pkData.is_prepare();
                String is_match = pkData.is_match();
                PKData match_data = pkData.getMatch_data();
                BlackInfo black_info = pkData.getBlack_info();
                if (black_info != null && !TextUtils.isEmpty(black_info.getRemarks())) {

                    NewPkDialogManager.Companion.getInstanceLazy().showBanDialog(getContext(), black_info);
                    return null;
                }
                // TextUtils.equals is false when is_prepare is null, so a missing is_prepare
                // counts as busy, just like any value other than "0".
                if (isPK != 0 || !TextUtils.equals(is_prepare, "0")) {
                    ToastUtils2.showLong("PK中，请稍后再试");
                    return null;
                }

                // A null is_match is not equal to "0", so in that case the choice rests on
                // match_data alone. A missing match_data, or type 123 or 124, opens the launch
                // screen.
                if (TextUtils.equals(is_match, "0") || match_data == null || match_data.getType() == 123 || match_data.getType() == 124) {
                    NewPkDialogManager.Companion.getInstanceLazy().showLaunchPk(getActivity().getSupportFragmentManager(), roomId);
                } else if (match_data.getType() == 112 || match_data.getType() == 111 || match_data.getType() == 121 || match_data.getType() == 122) {
                    NewPkDialogManager.Companion.getInstanceLazy().showLaunchPkDialog(getContext(), match_data);
                } else {
                    // Match data of any type not listed above shows the invitation only while its
                    // time is above 2; otherwise nothing happens.
                    if (match_data.getTime() > 2)
                        NewPkDialogManager.Companion.getInstanceLazy().showSendInvitationDialog(getContext(), match_data);
                }
            } else {
                // The flag is cleared before the page opens, so the guide appears only on the
                // first tap and never again, even if opening it fails.
                if (AppSettings.getInstance().isMbplayPkGuideShow()) {
                    AppSettings.getInstance().setMbplayPkGuideShow(false);
                    String mainUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.live-site.example/activity/activity_manual/mobile_tip?id=1");
                    AppUtils.openGameWebView(getActivity(), roomInfo, mainUrl, "pk规则", 2);
                } else {
                    pkCompetitionManager.openStartPk();
                }
            }


        } else {
            NewPkDialogManager.Companion.getInstanceLazy().showLaunchPk(getActivity().getSupportFragmentManager(), roomId);
        }
        return null;
    }

}
