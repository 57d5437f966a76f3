package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.httphelp.ActivityHelper;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager;
import com.ixvavel.sixninexiu.common.httphelp.RankHttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.common.util.activities.SpringFestivalManager;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.rank.S3RankManager;
import com.ixvavel.sixninexiu.view.LiveRoomCardPropsPop;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeDialog;
import com.ixvavel.sixninexiu.view.dialog.LuckyBagPrizeListDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.liveroom.AnchorFlowCardView;
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.core.AppGlobals;
import app.live.core.helper.storage.StorageDirs;
import app.banner.EventQueueManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.live.core.module.util.AppNavigator;
import app.util.DanmakuManager;
import app.live.core.module.util.LiveBaseInterface;
import app.util.LiveFloatController;
import app.util.LivePkManager;
import app.util.LivePkView;
import app.util.LiveRoomData;
import app.util.LiveRoomHeadManager;
import app.util.LiveStartPlayManager;
import app.util.Logger;
import app.util.PlayRoomLauncher;
import app.util.SvgaAnimationQueue;
import app.live.core.module.util.ToastUtil2;
import app.util.WealthGradeAnimator;
import app.live.core.module.util.activities.EventActivitiesManager;
import app.live.core.push.LivePushManager;

import java.io.File;
import java.util.LinkedList;

/**
 * Live-room fragment that owns the push stream, chat, PK, gift, banner and dialog helpers and
 * releases all of them in onDestroyView.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveBaseInterface, LivePkView {
    private static final String TAG = MBPlayLiveFragment.class.getSimpleName();

    private LivePushManager aliLivePuspManager;

    public DanmakuManager danmakuManager;

    private EventActivitiesManager eventActivitiesManager;

    public LiveRoomHeadManager headManager;

    private DualScreenPKManager dualScreenPKManager;

    private Summer2025PKProgressBar summerProgress;
    private LiveActivityManager liveActivityManager;
    private View iv_anchor_avatar;

    public LiveFloatController mbContentFloatManager;//浮窗

    private LiveStartPlayManager mbLiveStartPlayManeger;

    private AnchorFlowCardView mAnchorFlowCardView;

    private MVPager2 mBvBanner;

    private MBChatRecyclerAdapter mChatAdapter;

    private View mFooterView;

    private MBInputDialogHelper mMBInputHelper;

    private ImageView mPrivateChatIv;

    private LivePkManager pkCompetitionManager;

    public NewHeadLineView headlineContentLayout;

    private FrameLayout pushContainerLayout;    //直播推流容器

    private ZalvoTiaVideoView mPKVideoView;
    private SVGAImageView mPkIv;

    private View mb_phone_live_activity;

    public boolean mIsReady;

    public boolean isSelectPhoto;

    private boolean picLiveState;

    private boolean isShowSeatView;

    private RoomInfo roomInfo;

    /**
     * Starts as "" so getCardTime never receives null before a room is set.
     */
    private String roomId = "";
    private LiveRoomCardPropsPop   propsPop;

    private S3RankManager sRankManager;

    private SpringFestivalManager springFestivalManager;

    private LuckyBagPrizeListDialog luckyBagPrizeListDialog;
    private LuckyBagPrizeDialog luckyBagResultDialog;



    private PictureSelectorDialog pictureSelectorDialog;


    private LinkedList<BannerWebView> bannerWebViewList;
    private LiveGiftVideoManager liveGiftVideoManager;
    /**
     * Static, so the value is seen by every instance until onDestroyView resets it.
     */
    public static String giftGameName = "";


    private SVGAImageView svgaImageView;

    private SvgaAnimationQueue svgaEnterRoomFlyingUtil;
    private WealthGradeAnimator wealthGradeFlyingUtil;

    private MbLiveGiftManager mbLiveGiftManager;


    /**
     * Teardown for all room helpers. Each dialog is dismissed before its field is nulled, and
     * shared singletons are reset near the end so nothing that is still releasing reads cleared
     * room data.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logPrint(TAG, "playLive--onDestroyView");

        if(getActivity()!=null){
            // These observers use the activity as lifecycle owner, so they would outlive this view
            // unless removed here.
            LiveRoomData.INSTANCE.getCountLiveData().removeObservers(getActivity());
        }
        if (propsPop != null) {
            if (propsPop.isShowing()) {
                propsPop.dismiss();
            }
            propsPop = null;
        }

        if (pictureSelectorDialog != null) {
            if (pictureSelectorDialog.isShowing()) {
                pictureSelectorDialog.dismiss();
            }
            pictureSelectorDialog = null;
        }

        if (springFestivalManager != null) {
            springFestivalManager.release();
            springFestivalManager = null;
        }

        if(eventActivitiesManager != null){
            eventActivitiesManager.release();
            eventActivitiesManager = null;
        }

        if (luckyBagResultDialog != null) {
            if (luckyBagResultDialog.isShowing()) {
                luckyBagResultDialog.dismiss();
            }
            luckyBagResultDialog = null;
        }
        if (luckyBagPrizeListDialog != null) {
            if (luckyBagPrizeListDialog.isShowing()) {
                luckyBagPrizeListDialog.dismiss();
            }
            luckyBagPrizeListDialog = null;
        }

        // Each web view is destroyed before the list is cleared, so no view is dropped while still
        // loaded.
        if (bannerWebViewList != null && bannerWebViewList.size() > 0) {
            for (BannerWebView bannerWebView : bannerWebViewList) {
                if (bannerWebView != null) {
                    bannerWebView.destroyWebView();
                }
            }
            bannerWebViewList.clear();
            bannerWebViewList = null;
        }
        if (mChatAdapter != null) {
            mChatAdapter = null;
        }
        // Static and shared by every instance, so it is emptied here so the next room starts with
        // no game name.
        giftGameName = "";
        if(pushContainerLayout != null) {
            pushContainerLayout.removeAllViews();
        }
        if(aliLivePuspManager != null) {
            aliLivePuspManager.onDestroy();
        }
        if(liveActivityManager != null) {
            liveActivityManager.release();
            liveActivityManager = null;
        }

        if (mPKVideoView != null) {
            mPKVideoView.release();
        }
        mBvBanner.release();

        if (svgaEnterRoomFlyingUtil != null)
            svgaEnterRoomFlyingUtil.release();


        if (summerProgress != null) {
            summerProgress.release();
        }


        if (dualScreenPKManager != null)
            dualScreenPKManager.release();


        ZalvoTiaApplication.isHomeVisible = false;

        if (wealthGradeFlyingUtil != null) {
            wealthGradeFlyingUtil.release();
        }

        if(mbLiveGiftManager != null){
            mbLiveGiftManager.release();
            mbLiveGiftManager = null;
        }

        if(liveGiftVideoManager != null){
            liveGiftVideoManager.release();
        }
        // Requests tagged with this class are cancelled so their callbacks do not arrive after the
        // view is gone.
        HttpHelper.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);
        ActivityHelper.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);
        RankHttpHelper.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);
        if (mAnchorFlowCardView != null)
            mAnchorFlowCardView.releaseCountDown();

        if (headManager != null) {
            headManager.release();
            headManager = null;
        }
        if(sRankManager != null){
            sRankManager.release();
            sRankManager = null;
        }
       if(danmakuManager!=null){
           danmakuManager.release();
       }
        if (headlineContentLayout != null) {
            headlineContentLayout.onRelease();
        }

        if (svgaImageView!=null){
            svgaImageView.setCallback(null);
            svgaImageView.G(true);
            svgaImageView.m();
            svgaImageView = null;
        }

        // Room data, the event queue and the PK dialog state are process-wide and are reset so a
        // later room starts empty.
        LiveRoomData.INSTANCE.reset();
        EventQueueManager.INSTANCE.clear();
        NewPkDialogManager.Companion.getInstance().reset();

        NewPkHttpManager.Companion.getInstance().cancelRequest(MBPlayLiveFragment.class);

    }


    /**
     * Back handling runs in a fixed priority order. While the start-play panel is visible it takes
     * every key, and each later layer closes only itself and consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.logPrint(TAG, "playLive--onKeyDown");
        // Any key, not only back, goes to the start-play manager while that panel is visible, and
        // is always reported as handled.
        if(mbLiveStartPlayManeger != null && mb_phone_live_activity.getVisibility() == View.VISIBLE) {
            mbLiveStartPlayManeger.onKeyDown(keyCode, event);
            return true;
        }
        //如果点击了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //   如果公聊已经输入显示
            if (mMBInputHelper != null && mMBInputHelper.isShowing()) {
                 // The footer is shown again, and the mic UI refreshed, once the input box is
                 // dismissed.
                 mMBInputHelper.dismissInput();
                 mFooterView.setVisibility(View.VISIBLE);
                 moreMicUiShow();
                 return true;
            }

            if (isShowSeatView) {
                startTitleTabAnim();
                return true;
            }

            boolean is = goneLatelyChatUserView();
            if (is)
                return is;

            if(mbContentFloatManager != null && mbContentFloatManager.isFloatViewShowing()){
                mbContentFloatManager.closeFloatView();
                return true;
            }

            // Only after every overlay is closed does back ask to leave the room.
            showTipsDialog(getString(R.string.mb_exit_play_live), false);
        }
        // Returns false for every key the branches above do not consume, including back after the
        // exit prompt is shown.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(aliLivePuspManager != null) {
            aliLivePuspManager.onPause();

        }
        // The fragment stops counting as ready as soon as it pauses, and the launcher's fetch flag
        // is cleared to 0.
        mIsReady = false;
        PlayRoomLauncher.fetchInProgress = 0;


    }

    /**
     * Dispatches room broadcasts by action string. Several actions share one handler, and unknown
     * actions are ignored.
     */
    @Override
    public void onReceive(final String action, int resultCode, final Bundle data) {
        super.onReceive(action, resultCode, data);
        switch (action) {
            case "action_teens_contenttalent_usecardinformation":
                getCardTime(roomId);
                break;
            case "action_close_page_and_restart_dialog":
                if (iv_anchor_avatar != null) {
                    iv_anchor_avatar.performClick();
                }

                break;

            case "action_gotoclose_liveroom":
                userMicUpOrDown(1);
                break;
            case "action_hide_background_view":
            case "action_hide_chat_and_footer_view":
                isShowChatAndFooterView(false);
                break;
            case "action_show_background_view":
            case "action_show_chat_and_footer_view":
                // The float flag is cleared before chat and footer are shown, so back handling no
                // longer treats the float view as open.
                if(mbContentFloatManager != null){
                    mbContentFloatManager.setFloatViewShowing(false);
                }
                isShowChatAndFooterView(true);
                break;
            case "action_push_open_message":            //直播间 点击进入 私聊页面
                if (mPrivateChatIv != null && mPrivateChatIv.getVisibility() == View.VISIBLE) {
                    mPrivateChatIv.performClick();
                }
                break;
            case "action_open_live_room_web":
                if (getActivity() != null && !getActivity().isFinishing() && data != null) {
                    String url = data.getString("url");
                    String title = data.getString("title", "");
                    String extraData = data.getString("extraData", "");
                    int type = data.getInt("show_type", 0);
                    AppNavigator.openGameWithJson(getActivity(), roomInfo, url, title, type, extraData);
                }
                break;
            case "action_chat_message_unread"://未读消息
            case "action_systemmessage_refresh"://未读消息刷新
            case "action_dynamic_message_unread":

                switchPrivateChatIv();
                break;

            case "mbplay_open_pk_pannel":
                if (pkCompetitionManager != null)
                    pkCompetitionManager.openStartPk();
                break;

            case "action_notify_invite_friend":                    //好友邀请pk
            case "action_notify_random_match":                     //随机邀请pk
                // Invite and random match both switch the PK icon to the matching state and start
                // the dialog countdown. The animated version replaces the static image only after
                // the asset decodes, and on a decode error the static image stays.
                if (mPkIv != null) {
                    mPkIv.clearAnimation();
                    mPkIv.F();
                    mPkIv.m();
                    mPkIv.setImageResource(R.drawable.ic_new_pk_matching);
                    NewPkDialogManager.Companion.getInstance().startCountdown();
                    SVGAParser.Companion.shareParser().decodeFromAssets("ic_new_pk_matching.svga",new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                mPkIv.setVideoItem(videoItem);
                                mPkIv.z();
                            }
                            @Override
                            public void onError() {
                            }},null);
                }
                break;
            case "action_live_room_send_chat_msg_open_input":
                // An empty or missing message does not open the input.
                String chatMsgContent = data.getString("chatMsgContent");
                if(!TextUtils.isEmpty(chatMsgContent))
                    openPublicChat(chatMsgContent);
                break;
            case "action_pk_view_is_show" :
                if(data != null){
                    isResetVideoMargin(data.getBoolean("is_show",false));
                }
                break;
            case "end_the_pk":
                if (pkCompetitionManager != null)
                    pkCompetitionManager.setPkState(102);
                stopChannelMediaRelay();
                break;

            case "ar_special_effects" :
                String status = data.getString("status");
                data.getString("endtime");
                String stickerid = data.getString("stickerid");
                // Sticker archives are looked up by id, so stickerid "12" gives stickerDir +
                // "/12.zip". This case only logs whether that file exists.
                String path = StorageDirs.stickerDir + "/" + stickerid + ".zip";
                Logger.logPrint("pk", "pkInitBroadcast  recv " + status +"exit = " + new File(path).exists());
                    break;

            case "action_notify_cancel_random_match":
                // Cancelling a match restores the default PK icon. The timer is cancelled only if
                // one was created.
                if (mPkIv != null) {
                    mPkIv.clearAnimation();
                    mPkIv.F();
                    mPkIv.m();
                    mPkIv.setImageResource(R.drawable.mbplay_pk);
                }
                if (NewPkDialogManager.Companion.getInstance().getSimpleTimer() != null)
                    NewPkDialogManager.Companion.getInstance().getSimpleTimer().cancel();
                break;
            case "select_image_return" :
                if(data != null) {
                    String value = data.getString("Imagelinks");
                    handlePlayPictureSelected(value);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // The push is restarted only outside picture-live mode, the reverse of the pause in
        // onSaveInstanceState.
        if(aliLivePuspManager != null &&!picLiveState)
            aliLivePuspManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(aliLivePuspManager != null) {
            aliLivePuspManager.onResume();
        }
        // PK data is fetched only for a logged-in user whose rid is non-empty and not "0", and not
        // when returning from the photo picker.
        if (AppGlobals.currentUser != null && !isSelectPhoto && !TextUtils.isEmpty(AppGlobals.currentUser.getRid()) && !TextUtils.equals(AppGlobals.currentUser.getRid(), "0"))
            getPkData();
        // The photo-picker flag skips only one resume, then is cleared.
        isSelectPhoto = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // In picture-live mode the push is paused when state is saved. onStart will not restart it
        // while that mode holds.
        if(aliLivePuspManager != null && picLiveState) {
            aliLivePuspManager.pausePush();
        }
    }


    /**
     * Follows the PK opponent. Without a logged-in user only the login dialog is shown and no
     * request is sent.
     */
    @Override
    public void pkAnchorAttention(final View view, PKAnchorInfo Info) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showLoginDialog(getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_sub));
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", Info.getUid());
        params.put("identify", 1);
        params.put("token", AppGlobals.currentUser.getToken());
        HttpClient.getInstance().get4("https://api.live-host.example/user/subscribeFollow", params, new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo response) {
                // Results are dropped once the activity is gone or finishing, so no toast or view
                // change happens after leaving.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (statusCode == 200) {
                        // The follow button is hidden on the UI thread because the callback thread
                        // is not assumed here.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setVisibility(View.GONE);
                            }
                        });
                        ToastUtil2.showToast(getActivity(), "关注成功！");
                    } else if (4403 == statusCode) {
                        ToastUtil2.showToast(getActivity(), "不是主播，无法关注！");
                    } else if (4404 == statusCode) {
                        ToastUtil2.showToast(getActivity(), "用户在您的黑名单列表，无法关注！");
                    } else if (4405 == statusCode) {
                        ToastUtil2.showToast(getActivity(), "您被对方拉黑了，无法关注！");
                    } else {
                        ToastUtil2.showToast(getActivity(), msg);
                    }
                }
            }

        });
    }
}
