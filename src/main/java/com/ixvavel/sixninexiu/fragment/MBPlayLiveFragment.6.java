package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import app.core.AppGlobals;
import n.f0.a.adapter.ShareStyleAdapter;
import app.agora.PkController;
import app.ui.callbacks.PlayLiveDynamicAnchorCallback;
import app.ui.callbacks.PlayLiveListCallback;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.ChatSender;
import app.util.CommonUtils;
import app.common.util.LiveBaseInterface;
import app.util.LiveFloatController;
import app.util.LivePkManager;
import app.util.LivePkView;
import app.util.Logger;
import app.util.NobleBadgeHelper;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.PKStatusInfo;
import com.ixvavel.sixninexiu.bean.PkAnchorModel;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DualScreenPKManager;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.Summer2025PKProgressBar;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;
import java.util.ArrayList;
import java.util.List;

/**
 * Live-room fragment that hosts the public chat list, danmu, the opposing anchor's PK video and
 * the push-stream address, and serves LiveBaseInterface and LivePkView callbacks.
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveBaseInterface, LivePkView {
    private static final String TAG = MBPlayLiveFragment.class.getSimpleName();


    private ZalvoTiaVideoView mPKVideoView;           //PK视频
    private MRecyclerView mChatListLv;                  //公屏
    public LiveFloatController mbContentFloatManager;
    private FrameLayout fl_pk_videoview;                //PK视频播放布局

    private AnchorInfo anchorInfo;
    private MBChatRecyclerAdapter mChatAdapter;
    private ChatSender talkUtil = null;
    private TextView mb_msg_count;
    private String roomId = "";
    private String mPushStremUrl = "rtmp://videoup.live.example/live/"; //推流地址
    private XCDanmuView mDanmuView;
    private ViewStub mContentFloatStub;
    private DualScreenPKManager dualScreenPKManager;
    private Summer2025PKProgressBar summerProgress;
    public List<PkAnchorModel> mSummerPKModels;
    private boolean pkvoiceIsClosed;
    private ImageView iv_pkvoice_close;
    private RoomInfo roomInfo;
    private int playType;


    private String screenShotFileName;        //当前截屏文件名称
    private boolean qulifyTaskNotify;
    public boolean isSelectPhoto = false;
    private FrameLayout pushContainerLayout; //视频播放容器
    private PkController aliLivePuspManager;
    private LivePkManager pkCompetitionManager;

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mb_fragment_playliveroom_new, null);
    }

    /**
     * The order of these keys is the order of the grid cells, so a clicked position indexes
     * straight into this list.
     */
    private void showSharePop(final Activity activity) {
        final List<String> shareStyleList = new ArrayList<>();
        shareStyleList.add("wx_frend");
        shareStyleList.add("wx_circle");
        shareStyleList.add("wb");
        shareStyleList.add("qq_frend");
        shareStyleList.add("qq_zone");

        ShareAlerDialog shareDialog = new ShareAlerDialog(activity, R.style.share_dialog);
        shareDialog.show();


        Window dialogWindow = shareDialog.getWindow();
        // 自定义dialog 高度和宽度。所以要在 show 之后。
        dialogWindow.setLayout(AppGlobals.getScreenShortSide(activity),
                CommonUtils.dpToPx(activity, 190.5f));

        shareDialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setContentView(contentView);
        dialogWindow.setWindowAnimations(R.style.bottomAnimation);
        GridView shareStyle = (GridView) contentView.findViewById(R.id.gv_share);
        TextView shareCancel = (TextView) contentView.findViewById(R.id.tv_share_cache);
        ShareStyleAdapter adapter = new ShareStyleAdapter(activity, shareStyleList);
        shareStyle.setAdapter(adapter);
        // The dialog and list are passed along so the handler can map the position to a share key
        // and close the dialog.
        shareStyle.setOnItemClickListener((parent, view, position, id) -> onSharePopItemClick(shareDialog, shareStyleList, activity, parent, view, position, id));
        shareCancel.setOnClickListener(v -> {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        Logger.logPrint(TAG, "playLive--finish");
        FragmentManager fm = getFragmentManager();
        // Only pop when another entry stays on the back stack; with one or none, leave the mic and
        // exit the room instead.
        if (fm != null && fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            userMicUpOrDown(1);
            downMicAndExit();
        }
    }

    @Override
    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    @Override
    public View getCurrentView() {
        return getView();
    }

    @Override
    public ChatSender getTalkUtil() {
        return this.talkUtil;
    }

    /**
     * talkUtil starts as null and is dereferenced here, so this must not be called before it is
     * assigned.
     */
    @Override
    public ArrayList<UserBase> getmToData() {
        return talkUtil.getRecentUsers();
    }

    @Override
    public boolean goneLatelyChatUserView() {
        isShowChatAndFooterView(true);
        return false;
    }

    @Override
    public void addToData(UserBase userbase) {
        setSendGiftObject(userbase);
    }

    @Override
    public void addToSendGiftData(UserBase userBase) {
        setSendGiftObject(userBase);
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }


    /**
     * 弹幕
     */
    public void handlerFlyWord(final ChatMessage chMsg) {
        DanmuItem item = new DanmuItem();
        item.key = System.currentTimeMillis() + "";
        item.postContent = chMsg.getContent();
        item.posterName = chMsg.getNickname();
        item.posterAvatarUrl = chMsg.getAvatarUrl120();
        // Only high-noble senders get the noble danmu, except when the nickname is exactly "神秘人",
        // which always gets the plain danmu.
        if (NobleBadgeHelper.INSTANCE.isHighNoble(chMsg.getNoble_badge()) &&
                !TextUtils.equals("神秘人", item.posterName)) {
            item.noble_badge = chMsg.getNoble_badge();
            mDanmuView.postNobleDanmu(item);
        } else {
            mDanmuView.postPlainDanmu(item);
        }
    }


    public void doScreenShort(boolean qulifyTaskNotify) {
        this.qulifyTaskNotify = qulifyTaskNotify;
        // The file name is unique per millisecond, for example "screenshot_1700000000000.png".
        screenShotFileName = "screenshot_" + System.currentTimeMillis() + ".png";
        requestScreenShot();
    }

    public void fetchAnchorInfo(String rid, boolean isShowGuardList) {
        HttpHelper.Companion.getInstance().requestAnchorInfo(BaseLiveCommonFragment.class, rid,
                new PlayLiveDynamicAnchorCallback(this, isShowGuardList));
    }

    public void getLuckyBagPrizeList(String bedId, boolean isShowDialog) {
        // roomInfo is dereferenced, so it must be set before this is called.
        HttpHelper.Companion.getInstance().getOneLuckyBagLotteryInfo(BaseLiveCommonFragment.class, roomInfo.getRid(), bedId,
                new PlayLiveListCallback(this, isShowDialog));
    }

    public void changePushLayoutParams(int width) {

        Logger.logPrint(TAG, "changePushLayoutParams-->" + width);
        // Nothing is posted to an activity that is gone or finishing; pushType is stored before
        // posting, so it holds the new width even if posting throws.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        pushType = width;
        try {
            getActivity().runOnUiThread(() -> onPushLayoutChanged(width));
        } catch (Exception e) {
            Logger.logPrint(TAG, "changePushLayoutParams e-->" + e.getMessage());
        }
    }

    private int pushType;

    private void startPhotoAlbum(int type) {
        if (type == 1) {
            // Both album branches use request code 1013, so the result handler must treat 1013 as
            // coming from either one.
            n.l0.a.b.h(getActivity()).u("com.ixvavel.sixninexiu.provider").M(1013);
        } else {
            n.l0.a.b.d(getActivity(), false, GlideEngine.getInstance()).u("com.ixvavel.sixninexiu.provider").p(0).M(1013);
        }
        isSelectPhoto = true;
    }

    public void getPKMatchStatus() {
        HttpClient.getInstance().get4("https://api.live.example/live/roompk/getPkMatchStatus", null, new JsonResponseHandler<PKStatusInfo>() {
            @Override
            public void onSuccess(final int code, final String result, final String message, final PKStatusInfo resultArray) {
                // Success needs code 200 in the parsed body as well; any other code leaves the PK
                // manager uninitialised.
                if (resultArray != null && resultArray.getCode() == 200) {
                    initPkCompetitionManager();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                Logger.logPrint(TAG, msg);
            }
        });
    }

    @Override
    public void getPkData() {
        getPkData(false);
    }

    private void switchCamera() {
        if (aliLivePuspManager != null) {
            aliLivePuspManager.close();
        }
    }

    private void showTrueLoveFans() {
        createContentFloatManager();
        mbContentFloatManager.setFloatViewShowing(true);
        mbContentFloatManager.show(5, null);
    }

    public void getPushStreamUrl() {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getLiveup_domain()) && !TextUtils.isEmpty(roomInfo.getM_s())) {
            mPushStremUrl = roomInfo.getLiveup_domain() + roomInfo.getM_s();
            if (!TextUtils.isEmpty(roomInfo.getVideo_stream())) {
                mPushStremUrl = roomInfo.getVideo_stream();
            }
        } else {
            // When the room data is incomplete, the default URL is kept, and the error is shown
            // only to a user whose rid is non-null and not "0".
            if (AppGlobals.currentUser.getRid() != null && !AppGlobals.currentUser.getRid().equals("0")) {
                ToastUtils2.showLong("服务器流地址返回错误！");
            }
        }
    }

    /**
     * open=true gives volume 0 with pkvoiceIsClosed=false; startPKPlay maps the flag back to a
     * volume the same way, so change both together.
     */
    public void changePKvoice(boolean open) {
        if (mPKVideoView != null) {
            if (open) {
                mPKVideoView.setVolume(0);
                pkvoiceIsClosed = false;
                iv_pkvoice_close.setImageResource(R.drawable.pkvideo_close);
            } else {
                mPKVideoView.setVolume(1);
                pkvoiceIsClosed = true;
                iv_pkvoice_close.setImageResource(R.drawable.pkvideo_open);
            }
        }
    }

    private void startPreparAnimation() {
        // getView() is dereferenced directly, so this must run while the fragment's view exists;
        // the callback fires 1000 ms later.
        getView().postDelayed(() -> onPreparAnimationDone(), 1000);
    }

    public void createContentFloatManager() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Created once and then reused; every other caller depends on this single instance.
        if (mbContentFloatManager == null) {
            mbContentFloatManager = new LiveFloatController(getActivity(), mContentFloatStub, this, getChildFragmentManager());

        }
    }

    public void hideAudienceView() {
        if (mbContentFloatManager != null && mbContentFloatManager.isFloatViewShowing()) {
            mbContentFloatManager.closeFloatView();
        }
    }

    /**
     * The params object is changed in place and then set again so the ConstraintLayout lays the
     * view out again.
     */
    private void softKeyRefershView(boolean show, View v, int topSrc, int bottomSrc) {
        ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        if (show) {
            constraintLayout.topToTop = topSrc;
            constraintLayout.bottomToBottom = bottomSrc;
        } else {
            constraintLayout.bottomToBottom = bottomSrc;
            constraintLayout.topToTop = topSrc;
        }
        v.setLayoutParams(constraintLayout);

    }

    /**
     * Synchronized so that messages from different threads cannot interleave their adapter updates
     * and scroll.
     */
    public synchronized void changeChatAdapter(ChatMessage chatMessage) {
        showHotWordSvg(chatMessage);

        // Cases fall through: 3, 8 and 1021 go on to the stealth-card check of 1001, and every 625
        // message goes on to the wealth-level handling of 27. Unlisted ids are dropped.
        switch (chatMessage.getMsgId()) {
            case 3:
            case 8:
            case 1021:
                // 盲盒礼物或隐藏小动画的消息不显示
                if (isBlindBoxGift(chatMessage.getGid()) || chatMessage.getHideSmallAnimation() == 1) {
                    return;
                }
                // 继续检查隐身卡
            case 1001:
                // A stealth-card message is hidden for every id on this path except 3.
                if (chatMessage.getStealthCard() == 1 && chatMessage.getMsgId() != 3) {
                    return;
                }
                break;
            case 9:
            case 11:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 23:
            case 26:
            case 34:
            case 74:
            case 78:
            case 90:
            case 134:
            case 212:
            case 335:
            case 1008:
            case 1010:
            case 1013:
            case 1014:
            case 1016:
            case 1017:
            case 1100:
            case -1:
            case -4:
            case -5:
            case -7:
                break;
            // 415 never reaches the chat list.
            case 415:
                TextUtils.equals(chatMessage.getType(), "3008");
                return;
            case 625:
                // Only types "1", "2" and "3" act here; any other type falls through unchanged.
                switch (chatMessage.getType()) {
                    case "1":
                        if (dualScreenPKManager != null) {
                            dualScreenPKManager.playStartSvga();
                        }
                        setSummerPkData(chatMessage.getPk_info());
                        if (aliLivePuspManager != null && !mSummerPKModels.isEmpty()) {
                            aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
                        }
                        setSummerPkData(chatMessage.getPk_info());
                        if (aliLivePuspManager != null && !mSummerPKModels.isEmpty()) {
                            aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
                        }

                        break;
                    case "2":
                        setSummerPkData(chatMessage.getPk_info());
                        if (aliLivePuspManager != null && !mSummerPKModels.isEmpty()) {
                            aliLivePuspManager.showAnchors(mSummerPKModels, 1001);
                        }
                        break;
                    case "3":
                        if (summerProgress != null) {
                            summerProgress.reset();
                        }
                        if (dualScreenPKManager != null) {
                            dualScreenPKManager.hideViews();
                        }
                        if (aliLivePuspManager != null) {
                            aliLivePuspManager.clearState();
                        }
                        break;
                }
                // 之后按财富等级升级消息处理
            case 27:
                // This branch returns in every case, so the later filters never see 27 or 625.
                // Only a wealth level-up whose upgrade is not 2 is shown, and a stealthy one only
                // to its own sender.
                if (chatMessage.getIsUpWealthLevel() == 1
                        && chatMessage.getUpgrade() != 2) {

                    if (chatMessage.getStealthState() == 1 && AppGlobals.currentUser != null
                            && !TextUtils.equals(AppGlobals.currentUser.getUid() + "", chatMessage.getUid() + "")) {
                        return;
                    }

                    // When the adapter has to be rebuilt, the current message is not added.
                    if (null == mChatAdapter) {
                        Logger.logTagged("ChatFragment", "publicChatAdapter 被销毁");
                        initChatAdapter();
                        if (mChatAdapter != null)
                            mChatAdapter.setRoomInfo(roomInfo);
                    } else {
                        mChatAdapter.addChatMsg(chatMessage);
                        // Scroll to the last item so the newest message stays in view.
                        mChatListLv.scrollToPosition(mChatAdapter.getItemCount() - 1);
                    }
                }
                return;
            default:
                return;
        }

        // Only the ids that broke out of the switch reach these filters.
        if (chatMessage.getMsgId() == 212) {
            if (chatMessage.getVoiceLianMaiInfo() == null) {
                return;
            }
            // A 212 message without voice link-mic info, or with type 2, 3, 6, 7 or 9, is not
            // shown.
            if (chatMessage.getVoiceLianMaiInfo().type == 2 || chatMessage.getVoiceLianMaiInfo().type == 3
                    || chatMessage.getVoiceLianMaiInfo().type == 6 || chatMessage.getVoiceLianMaiInfo().type == 7 || chatMessage.getVoiceLianMaiInfo().type == 9) {
                return;
            }
        }

        if (chatMessage.getMsgId() == 8) {
            // These gift ids under msg 8 are never shown in the chat list.
            if (chatMessage.getGid() == 2000084 || chatMessage.getGid() == 2000085
                    || chatMessage.getGid() == 2000086 || chatMessage.getGid() == 2000240
            ) {
                return;
            }
        }

        // An empty type passes. A non-empty type must parse as an integer, because Integer.valueOf
        // throws otherwise, and only 1 to 6 are kept.
        if (!TextUtils.isEmpty(chatMessage.getType())) {
            switch (Integer.valueOf(chatMessage.getType())) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    return;
            }
        }

        if (null == mChatAdapter) {
            Logger.logTagged("ChatFragment", "publicChatAdapter 被销毁");
            initChatAdapter();
            if (mChatAdapter != null)
                mChatAdapter.setRoomInfo(roomInfo);
        } else {
            mChatAdapter.addChatMsg(chatMessage);
            mChatListLv.scrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    /**
     * 隐私信息未读信息数字
     */
    private void switchPrivateChatIv() {
        if (null != mb_msg_count) {
            int unReadCount = UnreadMsgCountManager.Companion.getLazyInstance().getMessageLiveroomUnReadCount();
            // 1 to 99 show the number, anything above shows "99+" (120 becomes "99+"), and zero or
            // less hides the badge.
            if (unReadCount > 0 && unReadCount <= 99) {
                mb_msg_count.setText(String.valueOf(unReadCount));
                mb_msg_count.setVisibility(View.VISIBLE);
            } else if (unReadCount > 99) {
                mb_msg_count.setText("99+");
                mb_msg_count.setVisibility(View.VISIBLE);
            } else {
                mb_msg_count.setVisibility(View.GONE);
            }
        }
    }

    public void getRoomLiveInfo(boolean isFistRequest) {
        // No request is made without a logged-in user, because the rid comes from that user.
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", AppGlobals.currentUser.getRid());
        params.put("roomType", playType);
        HttpClient.getInstance().get4("https://api.live.example/live/roomlive/getRoomLiveInfo", params, new JsonResponseHandler<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String resultString, EnterRoomResultInfo entity) {
                Logger.logTagged(TAG, "getRoomLiveInfo onSuccess-->" + response);
                // Applied only when the body code is 200 and data is present; the open time is
                // stamped before resetPushUrl uses the room info.
                if (entity != null && entity.getCode() == 200) {
                    RoomInfo unusedRoomInfo;
                    if ((unusedRoomInfo = entity.getData()) != null) {
                        unusedRoomInfo.setOpentime(AppUtils.getCurrentTimeText());
                        resetPushUrl(unusedRoomInfo, isFistRequest);
                        if (pkCompetitionManager != null) {
                            // Ranking mode is on only when rank_pk_status is exactly 1.
                            pkCompetitionManager.setRankingMode(unusedRoomInfo.getRank_pk_status() == 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                Logger.logPrint(TAG, "getRoomLiveInfo onFailure-->" + msg);
            }
        });
    }


    /**
     * 播放对方主播的PK流
     */
    private void startPKPlay(final String rtmpPKUrl) {

        if (TextUtils.isEmpty(rtmpPKUrl)) {
            ToastUtils3.showToast(getActivity(), "播放地址数据异常!");
            return;
        }
        if (mPKVideoView == null) {
            return;
        }
        // Stop the current stream before switching the path, so two streams never play in the same
        // view.
        if (mPKVideoView.isPlaying()) {
            mPKVideoView.stopPlayback();
        }

        mPKVideoView.setVideoPath(rtmpPKUrl);
        // Volume is set before playback starts, so the first audio already follows the user's PK
        // voice choice.
        if (pkvoiceIsClosed) {
            mPKVideoView.setVolume(1);
        } else {
            mPKVideoView.setVolume(0);
        }
        mPKVideoView.setAutoPlay(true);
        mPKVideoView.setOnPreparedListener(() -> onPkPrepared());
        mPKVideoView.startPlayback();

    }

    @Override
    public void hidePKVideo(View view) {
        hidePKVideoView();
    }

    public void hidePKVideoView() {
        if (pushContainerLayout != null) {
            // A view can have only one parent, so the PK view is detached from wherever it
            // currently sits, and only when the container's first child is a LinearLayout.
            View v = pushContainerLayout.getChildAt(0);
            if (v instanceof LinearLayout) {
                if (mPKVideoView.getParent() != null) {
                    ((ViewGroup) mPKVideoView.getParent()).removeView(mPKVideoView);
                }
                ((LinearLayout) v).removeView(mPKVideoView);
            }
        }

        if (pkCompetitionManager != null) {
            pkCompetitionManager.resetPkState();
            pkCompetitionManager.dismissMatchDialog();
        }
        fl_pk_videoview.setVisibility(View.GONE);
        if (mPKVideoView != null) {
            if (mPKVideoView.isPlaying()) {
                // Playback is paused, not stopped, and the source is kept; startPKPlay sets a new
                // path before it plays again.
                mPKVideoView.pausePlayback();
            }
        }

    }


}
