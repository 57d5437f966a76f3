package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBChatRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.ActivitiesData;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.AllRoomUpgradeBean;
import com.ixvavel.sixninexiu.bean.AnchorTask;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.BeanUtils;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatPkSocketMsgData;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PkAnchorModel;
import com.ixvavel.sixninexiu.bean.RecCardProps;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WebPageTaskList;
import com.ixvavel.sixninexiu.common.NewHeadLineView;
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.NewPkDialogManager;
import com.ixvavel.sixninexiu.common.util.DanmakuType;
import com.ixvavel.sixninexiu.common.util.MBlivePKCompeDialog;
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;
import com.ixvavel.sixninexiu.common.util.activities.SpringFestivalManager;
import com.ixvavel.sixninexiu.common.util.gift.LiveGiftVideoManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.BounceDistributionManager;
import com.ixvavel.sixninexiu.common.util.gift_distrbuition.MBLiveGiftDistributionManager;
import com.ixvavel.sixninexiu.common.util.rank.S3RankManager;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.LiveRoomCardPropsPop;
import com.ixvavel.sixninexiu.view.MRecyclerView;
import com.ixvavel.sixninexiu.view.NobilityAnimView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.IBanner;
import com.ixvavel.sixninexiu.view.banner.pager2banner.MVPager2;
import com.ixvavel.sixninexiu.view.dialog.BlackHousePunishmentDialog;
import com.ixvavel.sixninexiu.view.dialog.MBInputDialogHelper;
import com.ixvavel.sixninexiu.view.liveroom.LiveActivityManager;
import com.opensource.svgaplayer.SVGAImageView;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import app.core.AppGlobals;
import app.event.EventManager;
import app.live.core.push.LivePushManager;
import app.db.NotifySettings;
import app.db.StealthPermissions;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.banner.EventQueueManager;
import app.util.AppUtils;
import app.util.ChatClientManager;
import app.util.ChatSender;
import app.util.DanmakuManager;
import app.util.GiftEffectController;
import app.util.LivePkManager;
import app.util.LivePkView;
import app.util.LiveRoomHeadManager;
import app.util.LiveRoomView2;
import app.util.Logger;
import app.live.core.util.helper.PkCompetitionManager;
import app.live.core.util.helper.ScreenUtil2;
import app.util.SvgaAnimationQueue;
import app.util.ToastUtils3;
import app.util.WealthGradeAnimator;
import app.live.core.util.helper.activities.EventActivitiesManager;
import org.json.JSONObject;

/**
 * 描述：直播间碎片
 */
public class MBPlayLiveFragment extends BaseFragment implements View.OnClickListener, LiveRoomView2, LivePkView {
    /**
     * Static, so the last opened game name is shared across instances and survives leaving the
     * room while the process lives.
     */
    public static String giftGameName = "";
    private LivePushManager aliLivePuspManager;
    private BlackHousePunishmentDialog blackHousePunishmentDialog;
    private View cd_system_messages;
    public DanmakuManager danmakuManager;
    private StealthPermissions effectSettingManager;
    private EventActivitiesManager eventActivitiesManager;
    private FrameLayout flChat;
    public LiveRoomHeadManager headManager;
    public NewHeadLineView headlineContentLayout;
    private LiveActivityManager liveActivityManager;
    private LiveGiftVideoManager liveGiftVideoManager;
    private GiftEffectController liveUtil;
    private View ll_mblive_head;
    private BounceDistributionManager mBounceDistributionManager;
    private MVPager2 mBvBanner;
    private MBChatRecyclerAdapter mChatAdapter;
    private MRecyclerView mChatListLv;
    private ChatClientManager mClientManager;
    private XCDanmuView mDanmuView;
    private MBInputDialogHelper mMBInputHelper;
    private NobilityAnimView mNobilityAnim;
    private SVGAImageView mPkIv;
    private UserBase mUser;
    private MBLiveGiftDistributionManager mbLiveGiftDistributionManager;
    private MbLiveGiftManager mbLiveGiftManager;
    private LivePkManager mbLivePkManage;
    private ImageView mb_pk_flag;
    private NotifySettings notitySettingManager;
    private PkCompetitionManager pkCompetitionManager;
    private LiveRoomCardPropsPop propsPop;
    private Random random;
    private NetworkStateReceiver receiver;
    private View rl_footer;
    private RoomInfo roomInfo;
    private S3RankManager sRankManager;
    private SpringFestivalManager springFestivalManager;
    private SVGAImageView svgEnterLocalTycoonFlying;
    private SvgaAnimationQueue svgaEnterRoomFlyingUtil;
    private String tagname;
    private AlertDialog tipsDialog;
    private TextView tv_system_messages;
    private WealthGradeAnimator wealthGradeFlyingUtil;
    /**
     * Web tasks waiting while isPlaying is true. It is created on first use.
     */
    private LinkedList<WebPageTaskList> webLinkList;
    private ChatSender talkUtil = null;
    private String roomId = "";
    /**
     * Wall-clock ms of the last heartbeat. The 5002 check compares it with
     * System.currentTimeMillis().
     */
    private long mCurrentDuration = 0L;
    public Handler mHandler;
    private HotWordListBean hotWordListBean;
    private boolean isPlaying;
    private LinkedList<IBanner> mBannerData;
    /**
     * While true, the stream-break dialog is not shown again.
     */
    public boolean isShowTips;
    /**
     * Value 1 switches the unfolded chat layout to hang below the rank layout.
     */
    private int pushType;

    @SuppressLint("HandlerLeak")
    public class FragmentHandler extends Handler {
        private final SoftReference<MBPlayLiveFragment> fragmentRef;

        FragmentHandler(MBPlayLiveFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MBPlayLiveFragment fragment = fragmentRef.get();
            // A message is dropped when the fragment is still reachable but has no activity or is
            // no longer added. This keeps the UI branches below from touching detached views.
            if (fragment != null && (fragment.getActivity() == null || !fragment.isAdded())) {
                return;
            }
            switch (msg.what) {
                case 993:
                    // 993 shows the PK flag.
                    mb_pk_flag.setVisibility(View.VISIBLE);
                    break;
                case 2399:
                    getRoomLiveInfo(false);
                    // Room info is refreshed and then re-queued every 240000 ms (4 min). Once
                    // started, this loop only stops if the pending 2399 is removed from the
                    // handler.
                    mHandler.sendEmptyMessageDelayed(2399, 4 * 60 * 1000);
                    break;
                case 5002: {
                    // 心跳超时则视为断流
                    long diffDuration = System.currentTimeMillis() - mCurrentDuration;
                    // mCurrentDuration is the wall-clock time in ms of the last heartbeat. The
                    // stream counts as alive while less than 170000 ms (2 min 50 s) have passed.
                    // For example, a gap of 169999 ms is still valid and 170000 ms is not.
                    boolean isValid = diffDuration < 170000L;
                    Logger.print("RRRRRR", "MSG_KEEP_HEART t=" + System.currentTimeMillis() + " mCurrentDuration=" + mCurrentDuration
                            + " mValidHeartDuration=170000 diffDuration= " + diffDuration + " isValid= " + isValid);
                    // While a PK is running and the heartbeat is fresh, this hands off to
                    // keepHeartBeating. It then leaves the case early.
                    if (aliLivePuspManager != null
                            && aliLivePuspManager.isPkRunning()
                            && isValid) {
                        keepHeartBeating();
                        Logger.print("RRRRRR", "MSG_KEEP_HEART keepHeartBeating");
                        // This break skips the 30 s repost of 5002 at the end of the case, so this
                        // branch posts no further 5002 itself.
                        break;
                    }
                    if (!isValid) {
                        // The stream-break dialog only opens while the fragment is added and
                        // visible and isShowTips is false. The toast below is not gated the same
                        // way and fires on every stale tick.
                        if (isAdded() && isVisible() && !isShowTips) {
                            if (aliLivePuspManager != null) {
                                aliLivePuspManager.showLoading();
                            }
                            showTipsDialog(AppGlobals.appContext.getResources().getString(R.string.mb_stream_break), true);
                            Logger.print("RRRRRR", "MSG_KEEP_HEART keepHeartBeating  !isValid diffDuration  ="
                                    + diffDuration + "  mValidHeartDuration=170000");
                        }
                        Context context = AppGlobals.appContext;
                        ToastUtils3.showLong(context, context.getResources().getString(R.string.mb_stream_break));
                    }
                    // The check repeats every 30000 ms whether or not the heartbeat was valid, so
                    // a broken stream is reported again on each tick.
                    mHandler.sendEmptyMessageDelayed(5002, 30 * 1000);
                    break;
                }
                case 5004:
                    // 5004 runs one network check against the stored receiver.
                    NetworkStateReceiver.runNetworkCheck(receiver);
                    break;
                case 5005:
                    // 5005 toggles the channel hint. If it is shown, the message hides it. If it
                    // is hidden, the message shows it and posts another 5005 in 5 s to hide it.
                    // The hiding pass posts nothing, so each outside trigger gives one 5 s
                    // display.
                    if (cd_system_messages.getVisibility() == View.VISIBLE) { // 当系统消息已经可见了
                        cd_system_messages.setVisibility(View.INVISIBLE);
                    } else {
                        // The settings manager is told about the display before the banner becomes
                        // visible, on every show.
                        notitySettingManager.onSystemMessageShown();
                        cd_system_messages.setVisibility(View.VISIBLE);
                        // The prefix is raw HTML colour markup, so tagname and app_name end up
                        // inside text that Html.fromHtml parses.
                        String stStr = "<font color='#ff638a'>" + getContext().getString(R.string.app_name) + "：" + "</font>";
                        String endStr = "您当前正在【" + tagname + "】频道,直播更符合频道的内容，将得到更多粉丝喔！";
                        tv_system_messages.setText(Html.fromHtml(stStr + endStr));
                        if (mHandler != null)
                            mHandler.sendEmptyMessageDelayed(5005, 5 * 1000);
                    }
                    break;
                case 80000: {
                    ChatMessage chatMsg = new ChatMessage();
                    String obj = (String) msg.obj;
                    // An empty payload ends handling before parsing. A null obj passes this check
                    // and reaches parseJson.
                    if ("".equals(obj)) {
                        return;
                    }
                    chatMsg.parseJson(obj);
                    Logger.info("chat=" + obj);

                    //区分是否是主播，是否在指定名单内
                    if (AppGlobals.currentUser != null) {
                        // Audience filter, applied only when a user is logged in. "user" messages
                        // reach only non-anchors (is_anchor 0). "anchor" messages reach only
                        // is_anchor 1. "defined" messages reach only uids in user_list. "forbid"
                        // messages reach everyone except uids in user_list. A null user_list turns
                        // off the last two filters.
                        if ((TextUtils.equals(chatMsg.getMsg_level(), "user") && AppGlobals.currentUser.getIs_anchor() != 0)) {
                            return;
                        }
                        if ((TextUtils.equals(chatMsg.getMsg_level(), "anchor") && AppGlobals.currentUser.getIs_anchor() != 1)) {
                            return;
                        }

                        if (TextUtils.equals(chatMsg.getMsg_level(), "defined") && chatMsg.getUser_list() != null
                                && !chatMsg.getUser_list().contains(String.valueOf(AppGlobals.currentUser.getUid()))) {
                            return;
                        }
                        if (TextUtils.equals(chatMsg.getMsg_level(), "forbid") && chatMsg.getUser_list() != null
                                && chatMsg.getUser_list().contains(String.valueOf(AppGlobals.currentUser.getUid()))) {
                            return;
                        }
                    }

                    //游客进入且未隐身时不显示该消息
                    if (!(chatMsg.getMsgId() == 1001 && chatMsg.getUid() < 10000000 && chatMsg.getIs_stealth() != 1)) {
                        // A 1001 enter message from a uid below 10000000 is kept out of the chat
                        // list unless is_stealth is 1. The message still goes through the msgId
                        // switch below.
                        changeChatAdapter(chatMsg);
                    }

                    switch (chatMsg.getMsgId()) {
                        case 2: {
                            JSONObject jsonObj = chatMsg.getJsonObj();
                            if (jsonObj != null) {
                                final int roomCount = jsonObj.optInt("roomcount");
                                if (roomCount > 0) {
                                    if (getActivity() == null || getActivity().isFinishing() || headManager == null)
                                        return;
                                    roomInfo.setUsercount(roomCount);
                                    headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                                }
                            }
                            break;
                        }
                        case 8:
                        case 1010:
                        case 1021:
                            // Blind-box gifts leave the whole handler here, so they get no small
                            // animation, no effect, and no hot-value update.
                            if (isBlindBoxGift(chatMsg.getGid())) {
                                return;
                            }
                            Logger.print("gift", "送礼啦------");
                            // The small gift animation needs the distribution manager,
                            // hideSmallAnimation == 0, and a gid other than 2000764 and -2000765.
                            if (mbLiveGiftDistributionManager != null
                                    && chatMsg.getHideSmallAnimation() == 0
                                    && chatMsg.getGid() != 2000764
                                    && chatMsg.getGid() != -2000765) {//显示小动画
                                mbLiveGiftDistributionManager.dispatchMessage(chatMsg);
                            }

                            // The full gift effect plays only when the sender's guard-hidden
                            // setting allows it to be seen.
                            if (effectSettingManager.canViewGuardHidden(chatMsg.getUid())) {
                                liveUtil.onGiftReceived(chatMsg);
                            }
                            if (roomInfo != null) {
                                roomInfo.setHotprice(chatMsg.getHotprice());
                            }
                            // The head's first value follows the hotprice only for gifts to this
                            // room's artist, and not for gids 2000084, 2000085 or 2000086. The
                            // unbraced if binds the headManager block to that gid test.
                            if (chatMsg.getDstuid() == roomInfo.getArtistuid()) {
                                if ((chatMsg.getGid() != 2000084 && chatMsg.getGid() != 2000085 && chatMsg.getGid() != 2000086))
                                    if (headManager != null) {
                                        headManager.setFirstHeadValue(chatMsg.getHotprice());
                                    }
                            }
                            break;
                        case 9:
                            // The win multiplier itself is passed as the gid for the SVGA effect,
                            // so a win_beishu of 500 plays the effect keyed 500. Multipliers below
                            // 500 show nothing.
                            if (chatMsg.getWin_beishu() >= 500 && effectSettingManager.canViewEntryHidden(chatMsg.getUid())
                                    && liveUtil != null) {
                                ChatMessage msg1 = new ChatMessage();
                                msg1.setGid(chatMsg.getWin_beishu());
                                msg1.setSource_type(1);
                                liveUtil.showSvgGift(msg1);
                            }
                            break;
                        case 13:
                        case 423:
                            handlerFlyWord(chatMsg);
                            roomInfo.setHotprice(chatMsg.getHotprice());
                            if (headManager != null) {
                                headManager.setFirstHeadValue(chatMsg.getHotprice());
                            }
                            break;
                        case 16:
                            if (mUser != null && mUser.getUid() == chatMsg.getDstuid()) {
                                AppUtils.showToast("您被禁言");
                                // isForbidden only changes when the mute or unmute names this
                                // user's own uid as dstuid.
                                talkUtil.isForbidden = true;
                            }
                            break;
                        case 17:
                            if (mUser != null && mUser.getUid() == chatMsg.getDstuid()) {
                                AppUtils.showToast("您被解除禁言");
                                talkUtil.isForbidden = false;
                            }
                            break;
                        case 19:
                            final int code = chatMsg.getCode();
                            // Code 200 ends handling silently and code 7 is ignored. Codes 2 and 3
                            // have their own text. Every other code shows its number in a toast.
                            // Every toast branch also calls userMicUpOrDown(1).
                            if (code == 200) {
                                return;
                            }
                            switch (code) {
                                case 2:
                                    ToastUtils3.showLong(getActivity(), "您的账号在其他地方登录了，直播间连接已断开。");
                                    userMicUpOrDown(1);
                                    break;
                                case 3:
                                    ToastUtils3.showLong(getActivity(), "账号异常，请重新登录");
                                    userMicUpOrDown(1);
                                    break;
                                case 7:
                                    break;
                                default:
                                    ToastUtils3.showLong(getActivity(), "账号异常，请重新开播  code = " + code);
                                    userMicUpOrDown(1);
                                    break;
                            }
                            break;
                        case 20:
                            userMicUpOrDown(1);
                            ToastUtils3.showLong(getActivity(), "您已被网站管理者强制下播。");
                            break;
                        case 24://用户钻石信息更新
                            if (chatMsg.getUpdateUsers() != null && AppGlobals.currentUser != null) {
                                for (UserBase u : chatMsg.getUpdateUsers()) {
                                    // Only the entry whose uid matches the logged-in user updates
                                    // the balance. The gift panel is refreshed once per matching
                                    // entry.
                                    if (AppGlobals.currentUser.getUid() == u.getUid()) {
                                        AppGlobals.currentUser.setMoney(u.getMoney());
                                        AppGlobals.currentUser.setTokencoin(u.getTokencoin());
                                        mbLiveGiftManager.updateUserMoney();
                                    }
                                }
                            }
                            break;
                        case 25:
                            if (isBlindBoxGift(chatMsg.getGid())) {
                                return;
                            }
                            // Runway messages of type "10100" only show when the return-author
                            // setting is on. All other types always go to the runway.
                            if (TextUtils.equals(chatMsg.getType(), "10100")) {
                                if (!AppSettings.getInstance().getUserReturnAuthorStatusV4()) {
                                    return;
                                }
                            }
                            if (headManager != null && headManager.getRunwayManager() != null) {
                                headManager.getRunwayManager().addRunwayMessage(chatMsg);
                            }
                            break;
                        case 31:
                            if (roomInfo != null) {
                                // The fan count is stored even when the activity is finishing. The
                                // header only refreshes for a positive count on a live activity.
                                roomInfo.setFans_count(chatMsg.getAttCount());
                            }
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            if (chatMsg.getAttCount() > 0 && headManager != null) {
                                headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                            }
                            break;
                        case 36: //背包礼物 更改数量
                            if (mbLiveGiftManager != null) {
                                mbLiveGiftManager.updateGiftCount(chatMsg.getGid(), chatMsg.getGiftCount());
                            }
                            break;
                        case 79: //更新主题跑道
                            for (IBanner banner : mBannerData) {
                                // Banners of type -1 are cast to ActivityInformation, so a type -1
                                // banner must be one. Matching fields are updated in place. The
                                // whole list is then handed back to the banner view even when no
                                // id matched.
                                if (banner.getType() == -1) {
                                    ActivityInformation activityInfo = (ActivityInformation) banner;
                                    if (activityInfo.getId() == chatMsg.getId()) {
                                        ActivityInformation info = (ActivityInformation) banner;
                                        info.setId(chatMsg.getId());
                                        info.setActivity_type(chatMsg.getActivity_type());
                                        info.setCurGeneration(chatMsg.getCurGeneration());
                                        info.setOpenType(chatMsg.getOpenType());
                                        info.setPosterbg(chatMsg.getPosterbg());
                                        info.setPosterurl(chatMsg.getPosterurl());
                                        info.setTotalGeneration(chatMsg.getTotalGeneration());
                                    }
                                }
                            }
                            mBvBanner.setBannerData(mBannerData);
                            break;
                        case 80://更新PK段位
                            // The PK rank is only raised here, when the pushed dan is above the
                            // logged-in user's current dan. A lower or equal value is ignored.
                            // currentUser's own dan is not changed.
                            if (AppGlobals.currentUser != null && chatMsg.getUid() == AppGlobals.currentUser.getUid() && AppGlobals.currentUser.getDan() < chatMsg.getDan()) {
                                if (mbLivePkManage != null) {
                                    mbLivePkManage.pkState = chatMsg.getDan();
                                    mbLivePkManage.isStarted = true;
                                }
                            }
                            break;
                        case 83:
                            if (mbLivePkManage != null && pkCompetitionManager != null) {
                                // State "11" starts a PK from this pushed data. Any other state
                                // stops channel media relay and puts the PK view back to its
                                // waiting state.
                                if (chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                    if (aliLivePuspManager != null) {
                                        List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                        // The anchor layout is only rebuilt for PK types 10, 9, 91
                                        // and 92. Other types skip showAnchors but still reach
                                        // onPkDataReceived.
                                        if (chatMsg.getmPkData().getType() == 10 || chatMsg.getmPkData().getType() == 9 || chatMsg.getmPkData().getType() == 91 || chatMsg.getmPkData().getType() == 92) {
                                            List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                            for (PKAnchorInfo model : models) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                // beanCopy runs first, so the three explicit int
                                                // casts below take precedence over whatever it
                                                // copied into rid, uid and channel_rid.
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                pkAnchorModelList.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.showAnchors(pkAnchorModelList, chatMsg.getmPkData().getLayoutId());
                                        }
                                    }

                                    // The data is flagged as anchor-side before the competition
                                    // state is reset and the PK manager gets it.
                                    chatMsg.getmPkData().setAnchor(true);

                                    pkCompetitionManager.resetPkState();
                                    mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                } else {
                                    stopChannelMediaRelay();
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.onPkResume();
                                }
                            }
                            break;
                        case 92: //收到PK邀请
                            // The competition manager is created on demand here because the invite
                            // branches below call it without a null check.
                            initPkCompetitionManager();
                            Logger.error("");
                            // gepktype 1 records a new invite. Values 2 and 3 both clear it
                            // through onPkTimeout with the pkid, and differ only in the toast. Any
                            // other value does nothing.
                            if (chatMsg.getGepktype() == 1) {// 收到PK邀请
                                pkCompetitionManager.addPkInviteRecord(chatMsg.getPkType(), chatMsg.getPkid(), chatMsg.getSrcheadimage(), chatMsg.getSrcnickname());
                            } else if (chatMsg.getGepktype() == 2) {
                                //pk邀请被取消
                                ToastUtils3.showShort(getActivity(), "PK邀请已经取消；");
                                pkCompetitionManager.onPkTimeout(chatMsg.getPkid());
                            } else if (chatMsg.getGepktype() == 3) {
                                //pk邀请超时
                                ToastUtils3.showShort(getActivity(), "PK邀请已经超时；");
                                pkCompetitionManager.onPkTimeout(chatMsg.getPkid());
                            }
                            break;
                        case 93:
                            initPkCompetitionManager();
                            // type must be numeric text here, since Integer.parseInt throws on
                            // anything else. Values 1, 2 and 3 all reset the competition state and
                            // close the match dialog. Any other value does nothing.
                            if (Integer.parseInt(chatMsg.getType()) == 1) {
                                ToastUtils3.showLong(AppGlobals.appContext, "PK申请被接受");
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                            } else if (Integer.parseInt(chatMsg.getType()) == 2) {
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                                ToastUtils3.showLong(AppGlobals.appContext, "PK申请被拒绝");
                            } else if (Integer.parseInt(chatMsg.getType()) == 3) {
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                                ToastUtils3.showLong(AppGlobals.appContext, "PK申请超时,请重试");
                            }
                            break;
                        case 94:
                            if (chatMsg.getIs_pk() == 1) {// pk进行中
                                if (mbLivePkManage != null) {
                                    // Inside a running PK (is_pk 1), type "3" goes through the
                                    // WithView variant with a null view. Every other type uses
                                    // onPkDataReceived.
                                    if (TextUtils.equals("3", chatMsg.getType())) {
                                        mbLivePkManage.onPkDataReceivedWithView(chatMsg.getmPkData(), null);
                                    } else {
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                    }
                                }
                                // The state 101 set here is the same value that the 401 result
                                // branch sets.
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.setPkState(101);
                            } else if (chatMsg.getIs_pk() == 2) { // pk结束
                                if (mbLivePkManage != null) {
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    // At PK end, types "91" and "92" skip onChatMessage. The
                                    // result is printed for every type.
                                    if (!TextUtils.equals(chatMsg.getType(), "91") && !TextUtils.equals(chatMsg.getType(), "92")) {
                                        mbLivePkManage.onChatMessage(chatMsg);
                                    }
                                }
                                initAnchorInfo();
                            } else if (chatMsg.getIs_pk() == 3) {
                                if (mbLivePkManage != null) {
                                    mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                }
                            }
                            Logger.debug("ascacascascsa", "" + chatMsg.getIs_pk());
                            break;
                        case 95:
                            // The timer is updated before the competition manager is created, so
                            // this call depends only on mbLivePkManage.
                            mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                            initPkCompetitionManager();
                            break;
                        case 96://更新PK进度
                            if (chatMsg.getPkUpDateData() != null) {
                                mbLivePkManage.updatePkProgress(chatMsg.getPkUpDateData());
                            }
                            break;
                        case 97://主播黑屋信息更新
                            if (roomInfo == null) return;
                            if (chatMsg.getSaveType() == 1 || chatMsg.getSaveType() == 2) {
                                // For saveType 1 and 2, the black-house state is cleared only when
                                // saveRid equals this room's rid as text. An empty saveRid leaves
                                // the handler. initAnchorInfo runs whether or not the rid matched.
                                if (TextUtils.isEmpty(chatMsg.getSaveRid())) return;
                                if (chatMsg.getSaveRid().equals(roomInfo.getRid() + "")) {
                                    roomInfo.setBlackHouse(0);
                                    roomInfo.setBhouse(null);
                                    if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                                        blackHousePunishmentDialog.dismiss();
                                    }
                                }
                                initAnchorInfo();
                            } else if (chatMsg.getSaveType() == 3 || chatMsg.getSaveType() == 4) {
                                PKBlackHouse pkBlackHouse = chatMsg.getBhouse();
                                // For saveType 3 and 4, status "1" marks the room as in the black
                                // house. Any other status clears the flag and closes the
                                // punishment dialog. In both cases the pushed bhouse object is
                                // stored.
                                if ("1".equals(pkBlackHouse.getStatus())) {
                                    roomInfo.setBlackHouse(1);
                                } else {
                                    roomInfo.setBlackHouse(0);
                                    if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                                        blackHousePunishmentDialog.dismiss();
                                    }
                                }
                                roomInfo.setBhouse(pkBlackHouse);
                                initAnchorInfo();

                            } else if (chatMsg.getSaveType() == 5) {//5 解除小黑屋
                                // saveType 5 clears the flag and the bhouse data the same way as a
                                // matching 1 or 2.
                                roomInfo.setBlackHouse(0);
                                roomInfo.setBhouse(null);
                                if (blackHousePunishmentDialog != null && blackHousePunishmentDialog.isShowing()) {
                                    blackHousePunishmentDialog.dismiss();
                                }
                                initAnchorInfo();
                            }
                            break;
                        case 100: {
                            int trueLoveCount = chatMsg.getTrueLoveCount();
                            if (roomInfo != null) {
                                roomInfo.setTrueLoveCount(trueLoveCount);
                            }
                            break;
                        }
                        case 101: {
                            int guardCount = chatMsg.getGuardCount();
                            if (roomInfo != null) {
                                roomInfo.setGuard_count(guardCount);
                            }
                            break;
                        }
                        case 132:
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            // rankType 6 is handled as a PK matching notice. It resets the match,
                            // shows the content if there is any, and leaves the handler without
                            // reaching the rank manager.
                            if (chatMsg.getRankType() == 6) {
                                if (pkCompetitionManager != null) {
                                    pkCompetitionManager.resetPkState();
                                    pkCompetitionManager.dismissMatchDialog();
                                }
                                if (!TextUtils.isEmpty(chatMsg.getContent())) {
                                    ToastUtils3.showLong(AppGlobals.appContext, chatMsg.getContent());
                                }
                                return;
                            }
                            if (sRankManager != null) {
                                sRankManager.handleMessage2(chatMsg);
                            }
                            // rankType 999 goes to the rank manager and is also added to the chat
                            // list.
                            if (chatMsg.getRankType() == 999 && mChatAdapter != null) {
                                mChatAdapter.addChatMsg(chatMsg);
                            }
                            break;
                        case 135: {
                            Long anchoruseCardDownTime = chatMsg.getAnchoruseCardDownTime();
                            chatMsg.getCard_type();
                            String cardText = chatMsg.getCard_text();
                            // The card text and the countdown go to the flow-card view. A null
                            // countdown is passed through as is.
                            setAnchorFlowCard(cardText, anchoruseCardDownTime);
                            break;
                        }
                        case 200:
                            //pk发起超时
                            if (pkCompetitionManager != null) {
                                pkCompetitionManager.resetPkState();
                                pkCompetitionManager.dismissMatchDialog();
                            }
                            ToastUtils3.showLong(AppGlobals.appContext, "PK发起超时");
                            break;
                        case 201:
                            if (chatMsg.getType().equals("1")) {
                                ToastUtils3.showShort(getActivity(), "解救成功");
                            }
                            if (pkCompetitionManager != null && pkCompetitionManager.getCurrentPkInfo() != null) {
                                pkCompetitionManager.getCurrentPkInfo().set_sticker(0);
                            }
                            break;
                        case 210:
                            Logger.error("打印更新内容1111");
                            break;
                        case 223: {//主播心愿单
                            TalmeTorInfoBean talmeTorBean = chatMsg.getTalmeTorBean();
                            if (talmeTorBean == null) return;
                            if (talmeTorBean.getType() == null) return;
                            // Wish messages without a type leave the handler. Unlisted type values
                            // fall through with no effect.
                            switch (talmeTorBean.getType().intValue()) {
                                case 3:
                                    if (danmakuManager == null || talmeTorBean.getWish_info_five() == null || talmeTorBean.getWish_info_five().isEmpty()) {
                                        return;
                                    }
                                    //增加同步锁 防止多次调用 导致弹幕重复 弹出
                                    synchronized (danmakuManager) {
                                        // Each of the five wish lines is posted with its list
                                        // index as the second argument, so the order matches the
                                        // list.
                                        for (int i = 0; i < talmeTorBean.getWish_info_five().size(); i++) {
                                            String wishStr = talmeTorBean.getWish_info_five().get(i);
                                            danmakuManager.postDanmaku(wishStr, i, DanmakuType.WISH);
                                        }
                                    }

                                    //动画
                                    if (liveUtil != null) {
                                        // A throwaway message with gid -999999 and source_type 1
                                        // triggers the wish SVGA effect.
                                        ChatMessage messageAnim = new ChatMessage();
                                        messageAnim.setGid(-999999);
                                        messageAnim.setSource_type(1);
                                        liveUtil.showSvgGift(messageAnim);
                                    }
                                    break;
                                case 10:
                                    //刷新礼物
                                    if (headManager != null && headManager.getThirdHead() != null) {
                                        headManager.getThirdHead().refreshWishGift(1);
                                    }
                                    EventManager.getInstance().sendAction("action_refresh_anchor_wish_gift");
                                    break;
                                case 5:
                                    if (headManager != null) {
                                        headManager.updateThirdHead(1);
                                    }
                                    EventManager.getInstance().sendAction("action_refresh_anchor_wish_close");
                                    break;
                                case 11:
                                case 12:
                                    // Wish types 11 and 12 are shown as chat entries. This call
                                    // has no null check on mChatAdapter.
                                    mChatAdapter.addChatMsg(chatMsg);
                                    break;
                            }
                            break;
                        }
                        case 230:
                        case 235: {
                            int sockType = chatMsg.getSockType();
                            switch (sockType) {
                                case 101: //PK开始
                                    // A PK start on 230/235 needs both managers, pushed data, and
                                    // state "11". Without all four, sockType 101 does nothing.
                                    if (mbLivePkManage != null && pkCompetitionManager != null
                                            && chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                        if (aliLivePuspManager != null) {
                                            List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                            // The anchor layout is only rebuilt for PK types 81,
                                            // 82, 101 and 102 with a non-null user list.
                                            if (models != null && (chatMsg.getmPkData().getType() == 81
                                                    || chatMsg.getmPkData().getType() == 82
                                                    || chatMsg.getmPkData().getType() == 101
                                                    || chatMsg.getmPkData().getType() == 102)) {
                                                List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                                for (PKAnchorInfo model : models) {
                                                    PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                    BeanUtils.beanCopy(model, pkAnchorModel);
                                                    pkAnchorModel.setRid((int) model.getRid());
                                                    pkAnchorModel.setUid((int) model.getUid());
                                                    pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                    pkAnchorModelList.add(pkAnchorModel);
                                                }
                                                aliLivePuspManager.showAnchors(pkAnchorModelList, chatMsg.getmPkData().getLayoutId());
                                            }
                                        }
                                        chatMsg.getmPkData().setAnchor(true);
                                        pkCompetitionManager.dismissMatchDialog();
                                        pkCompetitionManager.dismissTeamDialog();
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                    }
                                    break;
                                case 103: {
                                    int cancelType = chatMsg.getCancelType();
                                    String cancelMessage = chatMsg.getMessage();
                                    PKData data = chatMsg.getmPkData();
                                    // Any open tips dialog is closed before a new one is made, so
                                    // only one tips dialog is referenced at a time. cancel() also
                                    // fires the dialog's cancel listener.
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    // No new tips dialog is made for an empty cancel message,
                                    // which leaves tipsDialog pointing at the one just closed.
                                    if (!TextUtils.isEmpty(cancelMessage)) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), cancelMessage);
                                    }
                                    // cancelType 1 with data keeps the PK going with the remaining
                                    // anchors. cancelType 2, or missing data, ends relay and
                                    // resets the view. Any other cancelType with data changes
                                    // nothing after the dialog.
                                    if (cancelType == 1 && data != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : data.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        // The panel is centred only when centerUid is non-empty
                                        // and not "0". The canceller's uid is passed so the panel
                                        // knows who left.
                                        aliLivePuspManager.updatePkPanel(list, !TextUtils.isEmpty(data.getCenterUid()) && !TextUtils.equals(data.getCenterUid(), "0"), true, data.getCancelUid());
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.onPkDataReceived(data);
                                        }
                                    } else if (cancelType == 2 || data == null) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    }
                                    break;
                                }
                                case 501: //倒计时
                                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                                    break;
                                case 601: {
                                    PKData cancelData = chatMsg.getmPkData();
                                    if (cancelData != null) {
                                        mbLivePkManage.onPkCancel(cancelData);
                                    }
                                    break;
                                }
                                case 801: {
                                    PKData mPkData = chatMsg.getmPkData();
                                    if (mPkData != null) {
                                        if (aliLivePuspManager != null) {
                                            List<PkAnchorModel> list = new ArrayList<>();
                                            for (PKAnchorInfo model : mPkData.getUser()) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                list.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.updatePkPanel(list, true, false, 0);
                                        }
                                        mbLivePkManage.refreshPkMode(mPkData);
                                    }
                                    break;
                                }
                                case 901: {
                                    ChatPkSocketMsgData chatPkSocketMsgDataQuiet = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgDataQuiet != null) {
                                        if (aliLivePuspManager != null && !TextUtils.isEmpty(chatPkSocketMsgDataQuiet.getDstUid()) && !TextUtils.equals(chatPkSocketMsgDataQuiet.getDstUid(), "0")) {
                                            // A mute change needs a dstUid that is non-empty and
                                            // not "0", and it must parse as an int. quietState 1
                                            // means muted. The PK manager's user state is updated
                                            // even when the player call is skipped.
                                            aliLivePuspManager.setPlaybackState(Integer.parseInt(chatPkSocketMsgDataQuiet.getDstUid()), chatPkSocketMsgDataQuiet.getQuietState() == 1 ? true : false);
                                        }
                                        mbLivePkManage.updateUserState(chatPkSocketMsgDataQuiet.getDstUid(), chatPkSocketMsgDataQuiet.getQuietState());
                                    }
                                    break;
                                }
                                case 301: {
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    // The invite dialog gets the socket data even when it is null.
                                    // Null is only checked in other branches.
                                    MBlivePKCompeDialog.showChatPkInviteDialog(getActivity(), chatPkSocketMsgData, pkCompetitionManager);
                                    break;
                                }
                                case 302: {
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData != null) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), chatPkSocketMsgData.getMessage());
                                    }
                                    // The team panel is reloaded through the existing competition
                                    // dialog with both flags false.
                                    pkCompetitionManager.loadTeamInitInfo(getActivity(), pkCompetitionManager.compeDialog, false, false);
                                    break;
                                }
                                case 304:
                                case 312:
                                    pkCompetitionManager.loadTeamInitInfo(getActivity(), pkCompetitionManager.compeDialog, false, false);
                                    break;
                                case 305:
                                case 308: {
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatInviteSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (chatInviteSocketMsgData != null) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), chatInviteSocketMsgData.getMessage());
                                    }
                                    if (pkCompetitionManager != null) {
                                        pkCompetitionManager.dismissMatchDialog();
                                    }
                                    break;
                                }
                                case 309:
                                case 310:
                                case 311: {
                                    // 309, 310 and 311 close the team, competition and tips
                                    // dialogs before showing the new tip. This order leaves at
                                    // most one dialog on screen afterwards.
                                    if (pkCompetitionManager.teamDialog != null && pkCompetitionManager.teamDialog.isShowing()) {
                                        pkCompetitionManager.teamDialog.cancel();
                                        pkCompetitionManager.teamDialog.dismiss();
                                    }
                                    if (pkCompetitionManager.compeDialog != null && pkCompetitionManager.compeDialog.isShowing()) {
                                        pkCompetitionManager.compeDialog.cancel();
                                        pkCompetitionManager.compeDialog.dismiss();
                                    }
                                    if (tipsDialog != null && tipsDialog.isShowing()) {
                                        tipsDialog.cancel();
                                        tipsDialog.dismiss();
                                    }
                                    ChatPkSocketMsgData chatTipsSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    if (chatTipsSocketMsgData != null) {
                                        tipsDialog = MBlivePKCompeDialog.showChatPkTipsDialog(getActivity(), chatTipsSocketMsgData.getMessage());
                                    }
                                    if (pkCompetitionManager != null) {
                                        pkCompetitionManager.dismissMatchDialog();
                                    }
                                    break;
                                }
                                case 401: { //PK结果中
                                    PKData pkData = chatMsg.getmPkData();
                                    if (aliLivePuspManager != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : pkData.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        // For 401, centring follows centerUid, with an empty value
                                        // or "0" meaning no centre. This branch does not close the
                                        // panel's cancel state. It then marks the competition
                                        // state as 101.
                                        aliLivePuspManager.updatePkPanel(list, TextUtils.isEmpty(pkData.getCenterUid()) || TextUtils.equals(pkData.getCenterUid(), "0") ? false : true, false, 0);
                                    }
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.onPkDataReceived(pkData);
                                    }
                                    pkCompetitionManager.dismissMatchDialog();
                                    pkCompetitionManager.dismissTeamDialog();
                                    pkCompetitionManager.setPkState(101);
                                    break;
                                }
                                case 402: //pk结束之后
                                    // 402 resets the view, prints the result, and then reloads
                                    // anchor info so the header matches the post-PK data.
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    initAnchorInfo();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 231:
                            roomInfo.setNewhotprice(chatMsg.getNewhotprice());
                            if (headManager != null) {
                                headManager.setNewHotValue(chatMsg.getNewhotprice());
                            }
                            break;
                        case 234:
                            if (mChatAdapter != null && mChatListLv != null) {
                                AllRoomUpgradeBean allRoomUpgradeBean = chatMsg.getAllRoomUpgradeBean();
                                if (allRoomUpgradeBean != null) {
                                    // set_jump is forced to 0 before the upgrade notice is added
                                    // to the chat.
                                    allRoomUpgradeBean.set_jump(0);
                                    chatMsg.setAllRoomUpgradeBean(allRoomUpgradeBean);
                                    mChatAdapter.addChatMsg(chatMsg);
                                    // The list scrolls to the item just added, at index
                                    // getItemCount() - 1.
                                    mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                                }
                            }
                            break;
                        case 280: {
                            int sockType = chatMsg.getSockType();
                            switch (sockType) {
                                case 101: { //PK开始
                                    // On 280, a PK start only needs mbLivePkManage and state "11".
                                    // Unlike 230/235, it does not require the competition manager.
                                    // All new-style PK dialogs are closed once the data is
                                    // applied.
                                    if (mbLivePkManage != null && chatMsg.getmPkData() != null
                                            && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                        if (aliLivePuspManager != null) {
                                            List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                            if (models != null) {
                                                List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                                for (PKAnchorInfo model : models) {
                                                    PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                    BeanUtils.beanCopy(model, pkAnchorModel);
                                                    pkAnchorModel.setRid((int) model.getRid());
                                                    pkAnchorModel.setUid((int) model.getUid());
                                                    pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                    pkAnchorModelList.add(pkAnchorModel);
                                                }
                                                aliLivePuspManager.showAnchors(pkAnchorModelList, chatMsg.getmPkData().getLayoutId());
                                            }
                                        }
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    // The PK icon's SVGA is stopped and the static drawable is put
                                    // back. The same reset is repeated in 103, 305/308 and
                                    // 309-311.
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.F();
                                        mPkIv.m();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getTeamDialog() != null) {
                                        pkDialogs.getInstance().getTeamDialog().stopTimer();
                                    }
                                    break;
                                }
                                case 103: {
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.F();
                                        mPkIv.m();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getTeamDialog() != null) {
                                        pkDialogs.getInstance().getTeamDialog().stopTimer();
                                    }
                                    int cancelType103 = chatMsg.getCancelType();
                                    String msgss = chatMsg.getMessage();
                                    // showdialog 1 shows a tips dialog. Any other value shows the
                                    // same text as a toast.
                                    if (chatMsg.getShowdialog() == 1) {
                                        pkDialogs.getInstance().showTipsDialog(getContext(), msgss, false);
                                    } else {
                                        ToastUtils3.show(msgss);
                                    }
                                    PKData data = chatMsg.getmPkData();

                                    // If the logged-in user is the canceller, relay stops and the
                                    // view resets whatever cancelType says. This needs
                                    // AppGlobals.currentUser to be set.
                                    if (data != null && (data.getCancelUid() == AppGlobals.currentUser.getUid())) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    } else if (cancelType103 == 1 && data != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : data.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.updatePkPanel(list, !TextUtils.isEmpty(data.getCenterUid()) && !TextUtils.equals(data.getCenterUid(), "0"), true, data.getCancelUid());
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.onPkDataReceived(data);
                                        }
                                    } else if (cancelType103 == 2 || data == null) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    }
                                    break;
                                }
                                case 301: { // 邀请消息
                                    ChatPkSocketMsgData chatPkSocketMsgData = chatMsg.getChatPkSocketMsgData();
                                    // Invites sent by this user come back on the socket and are
                                    // dropped by comparing srcUid with the own uid as text.
                                    if (TextUtils.equals(chatPkSocketMsgData.getSrcUid(),
                                            String.valueOf(AppGlobals.currentUser.getUid()))) {
                                        return;
                                    }
                                    NewPkDialogManager.Companion.getInstance()
                                            .showReceiveInvitationDialog(getActivity(), chatMsg.getMsgId(), chatPkSocketMsgData);
                                    break;
                                }
                                case 305:
                                case 308: {
                                    ChatPkSocketMsgData chatPkSocketMsgData305 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData305 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData305.getMessage());
                                    }
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.F();
                                        mPkIv.m();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getTeamDialog() != null) {
                                        pkDialogs.getInstance().getTeamDialog().stopTimer();
                                    }
                                    pkDialogs.getInstance().dismissSendInvitation();
                                    break;
                                }
                                case 309:
                                case 310:
                                case 311: {
                                    ChatPkSocketMsgData chatPkSocketMsgData309 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData309 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData309.getMessage());
                                    }
                                    // 309 only closes the received-invitation dialog. 310 and 311
                                    // close every new-style PK dialog.
                                    if (sockType == 309) {
                                        NewPkDialogManager.Companion.getInstance().dismissReceiveInvitation();
                                    } else {
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    if (mPkIv != null) {
                                        mPkIv.clearAnimation();
                                        mPkIv.F();
                                        mPkIv.m();
                                        mPkIv.setImageResource(R.drawable.mbplay_pk);
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getTeamDialog() != null) {
                                        pkDialogs.getInstance().getTeamDialog().stopTimer();
                                    }
                                    break;
                                }
                                case 401: { //PK结果中
                                    PKData pkData = chatMsg.getmPkData();
                                    if (aliLivePuspManager != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : pkData.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.updatePkPanel(list, TextUtils.isEmpty(pkData.getCenterUid()) || TextUtils.equals(pkData.getCenterUid(), "0") ? false : true, false, 0);
                                    }
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.onPkDataReceived(pkData);
                                    }
                                    // The dialog manager is told about the result after the PK
                                    // manager has the data.
                                    NewPkDialogManager.Companion.getInstance().onPkResult();
                                    break;
                                }
                                case 402: //pk结束之后
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    initAnchorInfo();
                                    break;
                                case 501: //倒计时
                                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                                    break;
                                case 601: {
                                    PKData cancelData = chatMsg.getmPkData();
                                    if (cancelData != null) {
                                        mbLivePkManage.onPkCancel(cancelData);
                                    }
                                    break;
                                }
                                case 801: {
                                    PKData mPkData = chatMsg.getmPkData();
                                    if (mPkData != null) {
                                        if (aliLivePuspManager != null) {
                                            List<PkAnchorModel> list = new ArrayList<>();
                                            for (PKAnchorInfo model : mPkData.getUser()) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                list.add(pkAnchorModel);
                                            }
                                            aliLivePuspManager.updatePkPanel(list, true, false, 0);
                                        }
                                        mbLivePkManage.refreshPkMode(mPkData);
                                    }
                                    break;
                                }
                                case 901: {
                                    ChatPkSocketMsgData chatPkSocketMsgDataQuiet = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgDataQuiet != null) {
                                        if (aliLivePuspManager != null && !TextUtils.isEmpty(chatPkSocketMsgDataQuiet.getDstUid()) && !TextUtils.equals(chatPkSocketMsgDataQuiet.getDstUid(), "0")) {
                                            aliLivePuspManager.setPlaybackState(Integer.parseInt(chatPkSocketMsgDataQuiet.getDstUid()), chatPkSocketMsgDataQuiet.getQuietState() == 1 ? true : false);
                                        }
                                        mbLivePkManage.updateUserState(chatPkSocketMsgDataQuiet.getDstUid(), chatPkSocketMsgDataQuiet.getQuietState());
                                    }
                                    break;
                                }
                                // 1205 ends media relay and returns the PK view to its resume
                                // state without other UI changes.
                                case 1205:
                                    stopChannelMediaRelay();
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.resetPrepareView();
                                        mbLivePkManage.onPkResume();
                                    }
                                    break;
                                case 1401: {
                                    AnchorTask anchorTask = chatMsg.getAnchorTask();
                                    if (mbLivePkManage != null && anchorTask != null) {
                                        mbLivePkManage.updateAnchorTask(anchorTask);
                                    }
                                    break;
                                }
                                case 1502: {
                                    PKData pkData1502 = chatMsg.getmPkData();
                                    if (mbLivePkManage != null && pkData1502 != null) {
                                        mbLivePkManage.updateGamePkData(pkData1502);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                        case 281: {
                            int sockNum2 = chatMsg.getSockType();
                            switch (sockNum2) {
                                case 101: { //PK开始
                                    if (mbLivePkManage != null && pkCompetitionManager != null
                                            && chatMsg.getmPkData() != null && TextUtils.equals(chatMsg.getmPkData().getState(), "11")) {
                                        if (aliLivePuspManager != null) {
                                            List<PKAnchorInfo> models = chatMsg.getmPkData().getUser();
                                            // 281 reads the layout id from the pushed data before
                                            // rebuilding the anchors.
                                            int layoutId = chatMsg.getmPkData().getLayoutId();
                                            if (models != null) {
                                                List<PkAnchorModel> pkAnchorModelList = new ArrayList<>();
                                                for (PKAnchorInfo model : models) {
                                                    PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                    BeanUtils.beanCopy(model, pkAnchorModel);
                                                    pkAnchorModel.setRid((int) model.getRid());
                                                    pkAnchorModel.setUid((int) model.getUid());
                                                    pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                    pkAnchorModelList.add(pkAnchorModel);
                                                }
                                                aliLivePuspManager.showAnchors(pkAnchorModelList, layoutId);
                                            }
                                        }
                                        mbLivePkManage.onPkDataReceived(chatMsg.getmPkData());
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    break;
                                }
                                case 501: //倒计时
                                    mbLivePkManage.updateTimer(chatMsg.getTimer_num(), chatMsg.getxTime(), chatMsg.getIncrtime());
                                    break;
                                case 601: {
                                    PKData cancelData = chatMsg.getmPkData();
                                    if (cancelData != null) {
                                        mbLivePkManage.onPkCancel(cancelData);
                                    }
                                    break;
                                }
                                case 801: {
                                    PKData mPkData = chatMsg.getmPkData();
                                    if (mPkData != null) {
                                        if (aliLivePuspManager != null) {
                                            List<PkAnchorModel> list = new ArrayList<>();
                                            for (PKAnchorInfo model : mPkData.getUser()) {
                                                PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                                BeanUtils.beanCopy(model, pkAnchorModel);
                                                pkAnchorModel.setRid((int) model.getRid());
                                                pkAnchorModel.setUid((int) model.getUid());
                                                pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                                list.add(pkAnchorModel);
                                            }
                                            // 281 uses showPkPanel with the layout id and
                                            // canceller uid instead of updatePkPanel, which
                                            // differs from 230/235/280.
                                            aliLivePuspManager.showPkPanel(list, false, mPkData.getLayoutId(), mPkData.getCancelUid());
                                        }
                                        mbLivePkManage.refreshPkMode(mPkData);
                                    }
                                    break;
                                }
                                case 901: {
                                    ChatPkSocketMsgData chatPkSocketMsgDataQuiet = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgDataQuiet != null) {
                                        if (aliLivePuspManager != null && !TextUtils.isEmpty(chatPkSocketMsgDataQuiet.getDstUid()) && !TextUtils.equals(chatPkSocketMsgDataQuiet.getDstUid(), "0")) {
                                            aliLivePuspManager.setPlaybackState(Integer.parseInt(chatPkSocketMsgDataQuiet.getDstUid()), chatPkSocketMsgDataQuiet.getQuietState() == 1 ? true : false);
                                        }
                                        mbLivePkManage.updateUserState(chatPkSocketMsgDataQuiet.getDstUid(), chatPkSocketMsgDataQuiet.getQuietState());
                                    }
                                    break;
                                }
                                case 1205:
                                    stopChannelMediaRelay();
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.resetPrepareView();
                                        mbLivePkManage.onPkResume();
                                    }
                                    break;
                                case 103: {
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getTeamDialog() != null) {
                                        pkDialogs.getInstance().getTeamDialog().stopTimer();
                                    }
                                    int cancelType103 = chatMsg.getCancelType();
                                    String msgss = chatMsg.getMessage();
                                    if (chatMsg.getShowdialog() == 1) {
                                        pkDialogs.getInstance().showTipsDialog(getContext(), msgss, false);
                                    } else {
                                        ToastUtils3.show(msgss);
                                    }
                                    PKData data = chatMsg.getmPkData();

                                    if (data != null && (data.getCancelUid() == AppGlobals.currentUser.getUid())) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    } else if (cancelType103 == 1 && data != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : data.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        // A partial cancel on 281 redraws the panel with true as
                                        // the second argument. The 801 and 401 paths pass false.
                                        aliLivePuspManager.showPkPanel(list, true, data.getLayoutId(), data.getCancelUid());
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.onPkDataReceived(data);
                                        }
                                    } else if (cancelType103 == 2 || data == null) {
                                        stopChannelMediaRelay();
                                        if (mbLivePkManage != null) {
                                            mbLivePkManage.resetPrepareView();
                                            mbLivePkManage.onPkResume();
                                        }
                                    }
                                    break;
                                }
                                case 104: {
                                    String messagess = chatMsg.getMessage();
                                    if (chatMsg.getShowdialog() == 1) {
                                        NewPkDialogManager.Companion.getInstance().showTipsDialog(getContext(), messagess, false);
                                    } else {
                                        ToastUtils3.show(messagess);
                                    }
                                    break;
                                }
                                case 301: { // 邀请消息
                                    ChatPkSocketMsgData chatPkSocketMsgData281 = chatMsg.getChatPkSocketMsgData();
                                    if (TextUtils.equals(chatPkSocketMsgData281.getSrcUid(),
                                            String.valueOf(AppGlobals.currentUser.getUid()))) {
                                        return;
                                    }
                                    NewPkDialogManager.Companion.getInstance()
                                            .showReceiveInvitationDialog(getActivity(), chatMsg.getMsgId(), chatPkSocketMsgData281);
                                    break;
                                }
                                case 401: { //PK结果中
                                    PKData pkData281 = chatMsg.getmPkData();
                                    if (aliLivePuspManager != null) {
                                        List<PkAnchorModel> list = new ArrayList<>();
                                        for (PKAnchorInfo model : pkData281.getUser()) {
                                            PkAnchorModel pkAnchorModel = new PkAnchorModel();
                                            BeanUtils.beanCopy(model, pkAnchorModel);
                                            pkAnchorModel.setRid((int) model.getRid());
                                            pkAnchorModel.setUid((int) model.getUid());
                                            pkAnchorModel.setChannel_rid((int) model.getChannel_rid());
                                            list.add(pkAnchorModel);
                                        }
                                        aliLivePuspManager.showPkPanel(list, false, pkData281.getLayoutId(), pkData281.getCancelUid());
                                    }
                                    if (mbLivePkManage != null) {
                                        mbLivePkManage.onPkDataReceived(pkData281);
                                    }
                                    NewPkDialogManager.Companion.getInstance().onPkResult();
                                    break;
                                }
                                case 402: //pk结束之后
                                    mbLivePkManage.resetPrepareView();
                                    mbLivePkManage.printPkResult(chatMsg.getPkresult());
                                    initAnchorInfo();
                                    break;
                                case 305:
                                case 308: {
                                    ChatPkSocketMsgData chatPkSocketMsgData305 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData305 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData305.getMessage());
                                    }
                                    NewPkDialogManager.Companion.getInstance().dismissSendInvitation();
                                    break;
                                }
                                case 309:
                                case 310:
                                case 311: {
                                    ChatPkSocketMsgData chatPkSocketMsgData309 = chatMsg.getChatPkSocketMsgData();
                                    if (chatPkSocketMsgData309 != null) {
                                        ToastUtils3.show(chatPkSocketMsgData309.getMessage());
                                    }
                                    // 309 only closes the received invitation. The others close
                                    // everything. All of them then refresh the friend team info.
                                    if (sockNum2 == 309) {
                                        NewPkDialogManager.Companion.getInstance().dismissReceiveInvitation();
                                    } else {
                                        NewPkDialogManager.Companion.getInstance().dismissAll();
                                    }
                                    NewPkDialogManager.Companion pkDialogs = NewPkDialogManager.Companion;
                                    if (pkDialogs.getInstance().getTeamDialog() != null) {
                                        pkDialogs.getInstance().getTeamDialog().stopTimer();
                                    }
                                    pkDialogs.getInstance().refreshFriendTeamInfo();
                                    break;
                                }
                                case 302:
                                case 304:
                                case 306:
                                case 312:
                                case 313:
                                case 1301:
                                    // These sock types only refresh the friend team info.
                                    NewPkDialogManager.Companion.getInstance().refreshFriendTeamInfo();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 282: {
                            RecCardProps props = chatMsg.cardProps();
                            if (props != null) {
                                // The popup is built once with the first props. Later messages
                                // only swap its data and reopen it if it is closed.
                                if (propsPop == null) {
                                    propsPop = new LiveRoomCardPropsPop(getContext(), props);
                                }
                                propsPop.setCardPropsData(props);
                                if (!propsPop.isShowing()) {
                                    propsPop.show();
                                }
                            }
                            break;
                        }
                        case 300:
                        case 417:
                            if (mChatAdapter != null && mChatListLv != null) {
                                mChatAdapter.addChatMsg(chatMsg);
                                mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                            }
                            break;
                        case 406://贡献榜前三
                            if (chatMsg.getContributionTopUserList() != null && headManager != null) {
                                // The top-three list is applied only for type 1 with non-empty
                                // data. Anything else triggers a fresh request.
                                if ((chatMsg.getContributionTopUserList().getType() == 1) && (chatMsg.getContributionTopUserList().getData() != null && !chatMsg.getContributionTopUserList().getData().isEmpty())) {
                                    headManager.setTopUsers(chatMsg.getContributionTopUserList());
                                } else {
                                    if (mHandler != null) {
                                        mHandler.postDelayed(() -> {
                                            // The request runs after a random 0-1999 ms delay, so
                                            // clients getting the same broadcast do not all ask at
                                            // the same instant.
                                            requestContributionTopList();
                                        }, random.nextInt(2000));
                                    }
                                }
                            }
                            break;
                        case 415:
                            // needLogin 1 needs a logged-in user and needLogin 2 needs a guest.
                            // Any non-zero userType needs a login.
                            if (chatMsg.getNeedLogin() == 1 && AppGlobals.currentUser == null) {
                                return;
                            }
                            if (chatMsg.getNeedLogin() == 2 && AppGlobals.currentUser != null) {
                                return;
                            }
                            if (chatMsg.getUserType() != 0 && AppGlobals.currentUser == null) {
                                return;
                            }
                            // liveStatus 1 is shown only while the room status is 1, and
                            // liveStatus 2 only while it is 0. Both checks are skipped when
                            // roomInfo is null.
                            if (chatMsg.getLiveStatus() == 1 && roomInfo != null && roomInfo.getStatus() != 1) {
                                return;
                            }
                            if (chatMsg.getLiveStatus() == 2 && roomInfo != null && roomInfo.getStatus() != 0) {
                                return;
                            }
                            // userType 1 targets non-anchors (is_anchor 0) and userType 2 targets
                            // anchors (is_anchor 1).
                            if (chatMsg.getUserType() == 1 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 0) {
                                return;
                            }
                            if (chatMsg.getUserType() == 2 && AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() != 1) {
                                return;
                            }
                            // The activityType dispatch and the type dispatch below are
                            // independent, so one message can go through both.
                            if (TextUtils.equals(chatMsg.getActivityType(), "2023-s2pk")) {
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                if (sRankManager != null) {
                                    sRankManager.ignoreChatMessage(chatMsg);
                                }
                            } else if (TextUtils.equals(chatMsg.getActivityType(), SpringFestivalManager.Companion.getActivityType())) {
                                ActivitiesData activitiesData = chatMsg.getActivitiesData();
                                if (springFestivalManager != null && activitiesData != null) {
                                    springFestivalManager.onDataReceived(activitiesData);
                                }
                            } else if (TextUtils.equals(chatMsg.getActivityType(), "2024_preliminary_pk")) {
                                ActivitiesData activitiesData = chatMsg.getActivitiesData();
                                if (eventActivitiesManager != null && activitiesData != null) {
                                    eventActivitiesManager.updateData(activitiesData);
                                }
                            }
                            if (TextUtils.equals(chatMsg.getType(), "2")) {//游戏入口
                                // giftGameName is static, so it survives across fragment instances
                                // in the process. The same game name pushed twice in a row only
                                // opens once.
                                if (!TextUtils.isEmpty(giftGameName) && TextUtils.equals(chatMsg.getGameName(), giftGameName)) {
                                    return;
                                }
                                giftGameName = chatMsg.getGameName();
                                String js = chatMsg.getJsonStr();
                                if (roomInfo != null && !TextUtils.isEmpty(chatMsg.getOpenurl())) {
                                    // The game only opens with a room and a non-empty openurl. The
                                    // name is remembered either way.
                                    AppUtils.openGameWithJson(getActivity(), roomInfo, chatMsg.getOpenurl(), chatMsg.getGameName(), chatMsg.getSubType(), js);
                                }
                            } else if (TextUtils.equals(chatMsg.getType(), "3")) {
                                if (liveActivityManager != null && chatMsg.getLiveActivityLocationData() != null) {
                                    liveActivityManager.updateActivityLocation(chatMsg.getLiveActivityLocationData());
                                }
                            } else if (TextUtils.equals(chatMsg.getType(), "3000")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("msgType", chatMsg.getType());
                                EventManager.getInstance().sendActionWithBundle("action_refresh_lucky_bag_command_list", bundle);
                            } else if (TextUtils.equals(chatMsg.getType(), "3003")) {// 刷新幸运福袋
                                LuckyBagInfo luckyBagInfo = chatMsg.getLuckyBagInfo();
                                if (null == headManager) {
                                    // The header is created on demand, because the lucky-bag
                                    // update needs its third head.
                                    initHeadManager();
                                }
                                if (null != headManager.getThirdHead())
                                    headManager.getThirdHead().updateLuckyBag(luckyBagInfo, 2);
                            } else if (TextUtils.equals(chatMsg.getType(), "3004") || TextUtils.equals(chatMsg.getType(), "3005")) {
                                showLuckyBagPrizeDialog(chatMsg.getType(), chatMsg.getLuckyBagPrizeInfo());
                                Bundle bundle = new Bundle();
                                bundle.putString("msgType", chatMsg.getType());
                                EventManager.getInstance().sendActionWithBundle("action_refresh_lucky_bag_command_list", bundle);
                            } else if (TextUtils.equals(chatMsg.getType(), "3007")) {
                                String content = chatMsg.getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    ToastUtils3.show(content);
                                }
                            } else if (TextUtils.equals(chatMsg.getType(), "101") || TextUtils.equals(chatMsg.getType(), "102")) {
                                WebPageTaskList webPageTaskList = chatMsg.getWebPageTaskList();
                                if (webLinkList == null) {
                                    webLinkList = new LinkedList<>();
                                }
                                // While isPlaying is true, web tasks queue in arrival order.
                                // Otherwise the task runs at once. The list is created on first
                                // use.
                                if (isPlaying) {
                                    webLinkList.add(webPageTaskList);
                                } else {
                                    executeWebTask(webPageTaskList);
                                }
                            } else {
                                // Any other 415 type is forwarded as raw JSON through the event
                                // bus.
                                Bundle bundle = new Bundle();
                                bundle.putString("chatJson", chatMsg.getJsonStr());
                                EventManager.getInstance().sendActionWithBundle("action_live_room_socket", bundle);
                            }
                            break;
                        case 421://财富等级变化信息
                            if (chatMsg.getWealthGradeResult() != null && getActivity() != null && !getActivity().isFinishing()) {
                                if (wealthGradeFlyingUtil == null) {
                                    // The animator comes from getInstance and is bound to the root
                                    // view only while it has none. Later messages reuse that
                                    // binding.
                                    wealthGradeFlyingUtil = WealthGradeAnimator.getInstance(getActivity());
                                }
                                if (view != null && wealthGradeFlyingUtil.getRootView() == null) {
                                    wealthGradeFlyingUtil.attachView(view);
                                }
                                if (!TextUtils.isEmpty(roomId)) {
                                    wealthGradeFlyingUtil.setRoomId(roomId);
                                }
                                wealthGradeFlyingUtil.onGradeReceived(chatMsg.getWealthGradeResult());
                            }
                            break;
                        case 422://贵族成员进入广播
                            if (chatMsg.getNobilityChatBean() != null && mNobilityAnim != null) {
                                // Noble entrance animations go through queue 1 of
                                // EventQueueManager, so they play one after another.
                                EventQueueManager.Companion.enqueue(1, () -> showNobilityEnter(chatMsg));
                            }
                            break;
                        case 432://主播头条条数
                            setHeadLineData(chatMsg.getNewHeadLineBean(), chatMsg.getMsgId(), headlineContentLayout);
                            break;
                        case 628:
                            if (chatMsg.getChatSvgaSource() != null && chatMsg.getChatSvgaSource().getType() == 1 && mChatAdapter != null && mChatListLv != null) {
                                mChatAdapter.addChatMsg(chatMsg);
                                mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                            }
                            break;
                        case 1001:
                            if (mUser != null && mUser.getUid() == chatMsg.getUid()) {
                                // Only the logged-in user's own enter message refreshes the cached
                                // wealth, manager level, dan, grade and identity.
                                mUser.setWealthlevel(AppUtils.getWealthLevel(chatMsg.getWealth()));
                                mUser.setManagerLevel(chatMsg.getManagerLevel());
                                mUser.setDan(chatMsg.getDan());
                                mUser.setGrade(chatMsg.getGrade());
                                mUser.setIdentity(chatMsg.getSrcidentity());
                            }
                            if (chatMsg.getRoomcount() > 0) {
                                if (headManager != null && getActivity() != null && !getActivity().isFinishing()) {
                                    // A positive roomcount on enter refreshes the viewer count
                                    // only while the activity is alive.
                                    roomInfo.setUsercount(chatMsg.getRoomcount());
                                    headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                                }
                            }
                            // Uids below 10000000 stop here, so they get no entrance SVGA and no
                            // entrance video.
                            if (chatMsg.getUid() < 10000000) {
                                //游客不处理
                                return;
                            }
                            if (effectSettingManager != null && effectSettingManager.canViewAnchorHidden(chatMsg.getUid())
                                    && !TextUtils.isEmpty(chatMsg.getSpecialId()) && getActivity() != null && !getActivity().isFinishing()) {
                                //进入房间
                                svgaEnterRoomFlyingUtil = SvgaAnimationQueue.getInstance(svgEnterLocalTycoonFlying);
                                svgaEnterRoomFlyingUtil.enqueue(chatMsg);
                            }

                            // The entrance video needs the VIP-visibility setting, repeat == 1,
                            // stealthCard other than 1, and a logged-in user.
                            if (effectSettingManager != null && effectSettingManager.canViewVipHidden(chatMsg.getUid()) && chatMsg.getRepeat() == 1 && chatMsg.getStealthCard() != 1
                                    && AppGlobals.currentUser != null && liveGiftVideoManager != null) {
                                liveGiftVideoManager.playEnterVideo(chatMsg);
                            }
                            break;
                        case 1011:
                            mChatAdapter.setLoveLeaderUid(chatMsg.getTruelove_numberone());
                            break;
                        case 1025:
                            if (!TextUtils.isEmpty(chatMsg.getVote_icon()) && !TextUtils.isEmpty(chatMsg.getVote_url())) {
                                if (roomInfo != null) {
                                    // These inner checks repeat the outer ones, so both vote
                                    // fields are always set together here.
                                    if (!TextUtils.isEmpty(chatMsg.getVote_icon())) {
                                        roomInfo.setVote_icon(chatMsg.getVote_icon());
                                    }
                                    if (!TextUtils.isEmpty(chatMsg.getVote_url())) {
                                        roomInfo.setVote_url(chatMsg.getVote_url());
                                    }
                                }
                            }
                            break;
                        case 1100:
                            Logger.print("robot", "--------------bobot-------------------");
                            if (chatMsg.getRoomcount() > 0) {
                                if (getActivity() == null || getActivity().isFinishing() || headManager == null)
                                    return;
                                roomInfo.setUsercount(chatMsg.getRoomcount());
                                headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                            }
                            break;
                        case 1101: {
                            JSONObject jsonObj = chatMsg.getJsonObj();
                            if (jsonObj == null) return;
                            final int roomcount = jsonObj.optInt("roomcount");
                            if (roomcount > 0) {
                                if (getActivity() == null || getActivity().isFinishing() || headManager == null)
                                    return;
                                roomInfo.setUsercount(roomcount);
                                headManager.updateAnchorInfo(roomInfo.getUsercount(), roomInfo.getRoomType());
                            }
                            break;
                        }
                        case 3001:
                            if (chatMsg.getCode() == 9) {
                                try {
                                    // The violation type label is looked up from the rejected
                                    // text. No label means no tip and no toast.
                                    String key = (String) mMBInputHelper.getMessageTypes().get(chatMsg.getMessage());
                                    if (!TextUtils.isEmpty(key)) {
                                        ChatMessage tipMsg = new ChatMessage();
                                        // msgId -8 marks this as a locally built tip. Room "0" and
                                        // an empty type go with it.
                                        tipMsg.setMsgId(-8);
                                        // The stored template has [内容] replaced with the rejected
                                        // text and [类型] with the label.
                                        String msgText = AppPreferences.getInstance().getSystemViolationMsg().replace("[内容]", chatMsg.getMessage()).replace("[类型]", key);
                                        // Anchor tags are stripped down to their text. For
                                        // example, `<a href="u">查看</a>` becomes `查看`.
                                        String clearHrefStr = msgText.replaceAll("<a href=\"(.*?)\">(.*?)</a>", "$2");
                                        tipMsg.setContent(clearHrefStr);
                                        tipMsg.setRid("0");
                                        tipMsg.setType("");

                                        // The link target is read from the unstripped text. Only
                                        // the first href is kept as the activity URL.
                                        Pattern pattern = Pattern.compile("href=\"(.*?)\"");
                                        Matcher matcher = pattern.matcher(msgText);
                                        if (matcher.find()) {
                                            String hrefValue = matcher.group(1);
                                            tipMsg.setActivityUrl(hrefValue);
                                        }

                                        mChatAdapter.addChatMsg(tipMsg);
                                        mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                                        ToastUtils3.show("内容违规，发送失败");
                                    }
                                } catch (Exception e) {
                                    // 忽略异常
                                }
                            } else {
                                // Any code other than 9 shows the generic failure toast.
                                ToastUtils3.showLong(getActivity(), "您已经触发了网站的底线，聊天失败。");
                            }
                            break;
                        case 3002:
                            // Bubbles of the gift_exhibition_giftHall activity are kept out of the
                            // chat list.
                            if (chatMsg.getCustomSystemMsgBubble() != null && !TextUtils.equals(chatMsg.getCustomSystemMsgBubble().getActivityType(), "gift_exhibition_giftHall")) {
                                if (mChatAdapter != null && mChatListLv != null) {
                                    mChatAdapter.addChatMsg(chatMsg);
                                    mChatListLv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                                }
                            }
                            break;
                        case 5100:
                            if (chatMsg.getUpdateHorWord() != null && chatMsg.getUpdateHorWord().getWords() != null) {
                                // Pushed hot words are wrapped as a result with status 200 and an
                                // empty message. The room view and the input helper then share
                                // that list.
                                hotWordListBean = new HotWordListBean(200, chatMsg.getUpdateHorWord().getWords(), "");
                                HotWordRoomView.Companion.updateHotWords(false, hotWordListBean);
                                if (mMBInputHelper != null) {
                                    mMBInputHelper.setHotWordList(hotWordListBean.getData());
                                }
                            }
                            break;
                        case 5101:
                            if (mBounceDistributionManager != null) {
                                mBounceDistributionManager.dispatch(chatMsg);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 80001://初始化IM
                    if (fragment.mClientManager != null) {
                        // Disconnect runs before connect, so a reinit always starts a fresh
                        // connection.
                        fragment.mClientManager.disconnect();
                        fragment.mClientManager.connect();
                    }
                    break;
                case 80004://连接异常
                    if (fragment.mClientManager != null) {
                        // If a retry for this error is already running, the handler leaves without
                        // a toast. Otherwise it starts one and shows the toast. The toast also
                        // shows when there is no client manager.
                        if (fragment.mClientManager.isRetrying(msg.obj)) {
                            return;
                        }
                        fragment.mClientManager.retryConnect(msg.obj);
                    }
                    AppUtils.showToast("无法连接聊天服务器，请重启网络或设备");
                    break;
                case 80008://IM异常
                    if (fragment.mClientManager != null) {
                        fragment.mClientManager.onConnectException(msg.obj);
                    }
                    AppUtils.showToast("无法连接聊天服务器，请重启网络或设备");
                    break;
                case 111002: {
                    Bundle data = msg.getData();
                    // "show" true folds the chat area and "height" is the space it must clear.
                    boolean isFolding = data.getBoolean("show");
                    int offset = data.getInt("height");
                    if (flChat != null) {
                        ConstraintLayout.LayoutParams flChatLayoutParams = (ConstraintLayout.LayoutParams) flChat.getLayoutParams();
                        if (isFolding) {
                            // Folded, the chat area has 0 height and is stretched from the top of
                            // the head. bottomMargin is offset minus the footer height, so an
                            // offset of 800 px with a 120 px footer gives 680 px.
                            flChatLayoutParams.height = 0;
                            flChatLayoutParams.topToTop = R.id.ll_mblive_head;
                            flChatLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                            flChatLayoutParams.bottomMargin = offset - rl_footer.getHeight();
                        } else {
                            // Unfolded with pushType 1, the chat area hangs below the rank layout
                            // and keeps its current height. Any other pushType gets a fixed 240 dp
                            // height.
                            if (pushType == 1) {
                                flChatLayoutParams.topToBottom = R.id.rank_bottom_layout;
                            } else {
                                flChatLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                                flChatLayoutParams.height = ScreenUtil2.dip2px(getActivity(), 240.0f);
                            }
                            // The fold constraints are cleared so the unfolded layout does not
                            // also pin to the head's top.
                            flChatLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                            flChatLayoutParams.bottomMargin = 0;
                        }
                        // New layout params only take effect after they are set back on the view.
                        flChat.setLayoutParams(flChatLayoutParams);
                    }
                    if (mDanmuView != null) {
                        ConstraintLayout.LayoutParams mDanmuViewLayoutParams = (ConstraintLayout.LayoutParams) mDanmuView.getLayoutParams();
                        if (isFolding) {
                            // Folded, the danmaku bottom aligns with the chat bottom. Unfolded, it
                            // sits above the chat. The other anchor is set to UNSET each time so
                            // only one bottom constraint is active.
                            mDanmuViewLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                            mDanmuViewLayoutParams.bottomToBottom = R.id.fl_chat;
                        } else {
                            mDanmuViewLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                            mDanmuViewLayoutParams.bottomToTop = R.id.fl_chat;
                        }
                        mDanmuView.setLayoutParams(mDanmuViewLayoutParams);
                    }
                    break;
                }
                case 111003:
                    // 111003 only refreshes the multi-mic UI.
                    moreMicUiShow();
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns Unit so it fits the Kotlin () -> Unit callback EventQueueManager takes. The
         * value returned is null.
         */
        public Unit showNobilityEnter(ChatMessage chatMsg) {
            startNobilityEnterAnim(chatMsg);
            return null;
        }
    }
}
