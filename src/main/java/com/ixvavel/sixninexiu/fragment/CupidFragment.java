/*
 * Runs the cupid betting game room. It lays out a game area at 4:3 of the screen width above a
 * two-page pager holding a chat page and a more page, then joins the room over HTTP. When the
 * server answers with code 200, it connects two socket managers that both report to one
 * FragmentHandler. Payloads with code 80000 become chat lines, gift effects, mute or kick handling
 * and balance updates. Payloads with code 90000 become CupidView state changes and a newest-first
 * history of at most ten results, and each round's result lines are held in pendingChatMessages
 * until CupidView calls onGameStart or onBetSettled. onActivityCreated must build the views before
 * enterRoom, and exitRoom and onDestroy tear everything down through releaseRoom.
 */
package com.ixvavel.sixninexiu.fragment;

import app.event.EventManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ZodiacHistoryAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.GameMessage;
import com.ixvavel.sixninexiu.bean.GameUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ZodiacGiftInfo;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.common.callback.GameCallback;
import com.ixvavel.sixninexiu.common.event.EventBusHelper;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.BetManager;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.CupidHost;
import com.ixvavel.sixninexiu.common.util.EffectLayoutHelper;
import com.ixvavel.sixninexiu.common.util.GameManager;
import com.ixvavel.sixninexiu.common.util.GameRequestSender;
import com.ixvavel.sixninexiu.common.util.GameRoomHelper;
import com.ixvavel.sixninexiu.common.util.GiftMarqueeHelper;
import app.util.GiftDisplayManager;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RedPacketManager;
import android.text.TextUtils;
import app.util.ToastUtil2;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.setting.EffectsSetting;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import app.util.ViewUtils;
import com.ixvavel.sixninexiu.view.dialog.InstructionDialog;
import com.ixvavel.sixninexiu.view.game.CupidView;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CupidFragment extends Fragment implements CupidHost, View.OnClickListener, GameCallback, CupidView.GameListener {

    /**
     * Tag used by the Log call in exitRoom; the handler logs under its own literal tag.
     */
    private static String logTag = "ZodiacFragment";

    ChatFragment chatFragment;
    private LiveMoreFragment moreFragment;
    private String gameTag = "CupidFragment";
    private int audienceCount;
    /**
     * Handler code that redraws the open history popup; game message 104 posts it 9200 ms after
     * adding a result.
     */
    private static final int MSG_REFRESH_HISTORY = 301;
    public ViewPager viewPager;
    DiscoveryPagerTipsTabSrip tabIndicator;
    GameManager roomInputManager;
    private ViewStub luckDrawStub, inputLayoutStub;
    /**
     * Set in handleEnterRoomResult from ChatSocketManager.getInstance; code 80001 reconnects it,
     * and releaseRoom releases it and sets it to null.
     */
    private ChatSocketManager socketManager;
    /**
     * Pixel sizes read once in initChildViews and passed to every gift and broadcast effect the
     * handler plays.
     */
    private int screenWidth, videoHeight;
    private EffectsSetting effectsSettings;
    private ImageView effectsToggleIcon;
    private LayoutInflater inflater;
    private RelativeLayout videoLayout, bottomLayout;
    ///////////////// 游戏相关 ////////////////
    CupidView cupidView;
    /**
     * Set in handleEnterRoomResult and replaced when game message 111 carries a result other than
     * 0 or 2; releaseRoom releases it and sets it to null.
     */
    private GameRequestSender gameSocketManager;
    /**
     * Created only in handleEnterRoomResult on a 200 reply and null until then, so only its
     * null-checked callers are usable earlier.
     */
    private BetManager userListManager = null;
    private TextView dianValueText, coinValueText;

    private PopupWindow bottomPopup;

    ///////// 礼物展示相关 /////////
    private GiftDisplayManager giftViewManager;
    //抢红包相关
    private FrameLayout redPacketLayout;
    private RedPacketManager redPacketManager;

    View chatPositionLayout;

    //12生肖说明
    private InstructionDialog zodiacInstructionDialog;
    //12生肖投注记录
    private ImageView zodiacHistoryIcon;
    private ListView historyListView;
    private LinearLayout historyEmptyLayout;
    /**
     * Set when the history popup opened with no items, so MSG_REFRESH_HISTORY knows to swap the
     * empty layout for the list once results arrive.
     */
    private boolean historyEmpty = false;
    PopupWindow historyPopup;
    ZodiacHistoryAdapter historyAdapter;
    ZodiacHistoryInfos zodiacHistory;
    /**
     * Newest-first round results, capped at 10 entries by game message 104 and shown by
     * showZodiacHistory.
     */
    ArrayList<ZodiacHistoryItem> historyItems = new ArrayList<>();
    private ViewStub giftViewStub;

    private FrameLayout groupGiftLayout;       // 连送礼物容器
    private SVGAImageView awardGiftView;     // 大奖礼物 SVGA 控件

    private TextViewRunway giftMarquee;
    private TextViewRunway broadcastMarquee;
    LinearLayout broadcastLayout;
    private RelativeLayout rootLayout;

    private GiftMarqueeHelper marqueeManager;  // 礼物跑道
    private EffectLayoutHelper effectPlayer;  // 礼物特效
    /**
     * MSG_RESET_EXIT is posted after EXIT_CONFIRM_DELAY_MS to end the back-press window that
     * onKeyDown opens.
     */
    private static final int MSG_RESET_EXIT = 5001;
    private static final int EXIT_CONFIRM_DELAY_MS = 2000;

    /**
     * True only between a first back press and the MSG_RESET_EXIT that follows 2000 ms later;
     * onKeyDown reads it to choose between warning and exiting.
     */
    private boolean exitConfirmPending = false;

    private RoomInfo roomInfo;
    /**
     * Sent as rid by enterRoom and handed to GameManager; nothing in this class changes it.
     */
    private String roomId = "99002";
    /**
     * Last selected pager page, kept by the tab listener and by showPublicChat and
     * showPrivateChat, so restoreCurrentTab can return to it.
     */
    int currentTab;
    /**
     * Filled once in initChildViews; MyPagerAdapter.getItem serves these instances, with index 0
     * the chat page and index 1 the more page.
     */
    private Fragment[] pageFragments = new Fragment[2];

    boolean isLoading = false;
    int mode;
    Dialog dialog;
    /**
     * Result lines of the latest round, rebuilt on each game message 104 and pushed into the chat
     * by onBetSettled; null until the first such message.
     */
    private List<ChatMessage> pendingChatMessages;
    /**
     * Every socket callback and the delayed history and back-press messages go through this
     * handler; releaseRoom empties its queue and sets it to null.
     */
    private FragmentHandler handler = new FragmentHandler(this);

    @Override
    public boolean isGameRoom() {
        return true;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public boolean isLiveMode() {
        return false;
    }

    @Override
    public View getContentView() {
        return getView();
    }

    @Override
    public void onNoticeClick(int position) {

    }

    @Override
    public void onNumberClick(int position) {

    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onSendMessageResult(String message) {

    }

    @Override
    public void onRoomInfoLoaded() {

    }

    @Override
    public void onUserMuted() {

    }

    @Override
    public void onUserUnmuted(UserBase userBase) {

    }

    @Override
    public void onGameStatus() {

    }

    @Override
    public void onBetEnd() {

    }

    @Override
    public void onBetStart() {

    }

    @Override
    public void onBetClose() {

    }

    @Override
    public void onLotteryStart() {

    }

    @Override
    public void onLotteryEnd() {

    }

    /**
     * Replays the held round results into the chat. The system tip (id -7) goes in unchanged, and
     * each winner line is retagged -5 with the game name. A line whose uid matches the signed-in
     * user is also added as -6, and its money and tokencoin are copied into AppGlobals.currentUser
     * before the balance views refresh. Nothing happens before the first game message 104 or
     * before initChildViews has created the chat fragment.
     */
    @Override
    public void onBetSettled() {

        if(pendingChatMessages == null || chatFragment == null)
            return;

        for(ChatMessage msg : pendingChatMessages){
            if(msg.getMsgId() == -7){
                chatFragment.addMessage(msg);
            } else {
                msg.setMsgId(-5);
                msg.setGameName("爱神之箭");
                chatFragment.addMessage(msg);

                // 如果是本人，补充中奖通知
                if(AppGlobals.currentUser != null
                        && AppGlobals.currentUser.getUid() == msg.getUid()){
                    msg.setMsgId(-6);
                    chatFragment.addMessage(msg);
                    // 更新本地余额
                    AppGlobals.currentUser.setMoney(msg.getMoney());
                    AppGlobals.currentUser.setTokencoin(msg.getTokencoin());
                    // 主动刷新余额显示
                    refreshBalances();
                }
            }
        }
    }

    /** CupidView's next round: the last round's result lines go to the chat. */
    @Override
    public void onGameStart() {
        onBetSettled();
    }

    /** A bet went out; the new balance comes with the chat's balance message (24). */
    @Override
    public void onBetSent() {
    }

    public void onChatManage() {

    }

    // 跳到聊天页面
    @Override
    public void showChatPage() {
        viewPager.setCurrentItem(0);
    }

    /**
     * 安全退出 Fragment。
     * 如果返回栈中多于一个 Fragment，则弹出到上一层；否则结束宿主 Activity 并释放资源。
     */
    @Override
    public void exitRoom() {
        FragmentManager manager = this.getFragmentManager();
        // With more than one back-stack entry, this path returns here and the release steps run
        // in onDestroy once the popped fragment is destroyed.
        if (manager != null && manager.getBackStackEntryCount() > 1) {
            Log.e(logTag, manager.getBackStackEntryCount() + "STACK");
            manager.popBackStack();
            return;
        }
        // Finishing the activity comes before releaseRoom, and both events are sent only after the
        // sockets and the handler are released.
        if (getActivity() != null) {
            getActivity().finish();
        }
        releaseRoom();
        // Two events on app.event.EventManager: one announces the room closing and one asks for a
        // badge refresh. Both use event code 1048581 and carry no payload.
        EventManager.getInstance().send("action_closeing_liveroom", 1048581, null);
        EventManager.getInstance().send("action_refersh_badge", 1048581, null);
    }

    /**
     * Stops both marquees and releases the game view, the input manager, the gift display and both
     * socket managers. It then empties the handler and sets it to null, so no queued socket,
     * history or back-press message runs afterwards. It is called from exitRoom and onDestroy, and
     * its null checks cover fields that initChildViews or enterRoom's reply may not have set yet.
     */
    private void releaseRoom() {
        if (giftMarquee != null) {
            giftMarquee.stopScroll();
        }
        if (broadcastMarquee != null) {
            broadcastMarquee.stopScroll();
        }
        if (cupidView != null) {
            cupidView.release();
            cupidView = null;
        }
        if (roomInputManager != null) {
            roomInputManager.release();
        }
        if (giftViewManager != null) {
            giftViewManager.release();
        }
        if (socketManager != null) {
            socketManager.release();
            socketManager = null;
        }
        if (gameSocketManager != null) {
            gameSocketManager.release();
            gameSocketManager = null;
        }
        if (handler != null) {
            // Passing null removes every pending message, including a MSG_RESET_EXIT or
            // MSG_REFRESH_HISTORY still waiting on its delay.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPageSwitch(int index) {
    }

    @Override
    public void showPrivateChat() {
        // Records tab 0 and moves the outer pager to the chat page, then moves ChatFragment's own
        // pager to its second page; showPublicChat picks the first page instead.
        currentTab = 0;
        viewPager.setCurrentItem(0);
        getChatFragment().viewPager.setCurrentItem(1);
    }

    @Override
    public void showPublicChat() {
        currentTab = 0;
        viewPager.setCurrentItem(0);
        getChatFragment().viewPager.setCurrentItem(0);
    }

    /**
     * Stops ChatFragment's audio player when it is playing; both pages, 0 and 1, pass the check,
     * and chatFragment must already exist.
     */
    private void stopChatPlayback() {
        if (currentTab == 0 || currentTab == 1) {
            if (chatFragment.getAudioPlayer().isPlaying()) {
                chatFragment.getAudioPlayer().stop();
            }
        }
    }

    @Override
    public void restoreCurrentTab() {
        // Posted, so the page change runs after the pager's pending layout work rather than inside
        // the current call.
        viewPager.post(() -> viewPager.setCurrentItem(currentTab));
    }

    @Override
    public void showMorePage() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void setManager(boolean isManager) {
    }

    @Override
    public void openChat(boolean isPrivate) {
        // Uses the same posting as restoreCurrentTab, so a caller can ask for the chat before the
        // pager has been laid out.
        viewPager.post(() -> {
            if (isPrivate) {
                showPrivateChat();
            } else {
                showPublicChat();
            }
        });

    }

    @Override
    public boolean isChatInputShowing() {
        return chatFragment != null && chatFragment.isInputActive();
    }

    /**
     * getAnchorUser, addUser, removeUser and getUserList go straight to BetManager, so they need
     * the manager that a 200 enter-room reply creates.
     */
    @Override
    public UserBase getAnchorUser() {
        return userListManager.getAnchorUser();
    }

    @Override
    public UserBase getCurrentUser() {
        return AppGlobals.currentUser;
    }

    @Override
    public void addUser(UserBase u) {
        userListManager.addUser(u);
    }

    @Override
    public void removeUser(UserBase u) {
        userListManager.removeUser(u);
    }

    @Override
    public ArrayList<UserBase> getUserList() {
        return userListManager.getUserList();
    }

    /**
     * 加载投注记录。
     */
    private void loadBetRecord() {
        // Posts an empty parameter set, and BetRecordCallback, given this fragment, receives the
        // reply; it is called once per successful room entry.
        NSHttpClient.getInstance().post("https://www.liveroom.example/game/loveBet/getBetRecord", new NSRequestParams(), new BetRecordCallback(this));
    }

    /**
     * Writes the signed-in user's tokencoin into the dian text and money into the coin text. It
     * returns early when no user is signed in and skips any view not yet found, so onResume,
     * message 24 and onBetSettled can call it at any point.
     */
    private void refreshBalances() {
        if (AppGlobals.currentUser == null) return;
        if (dianValueText != null) {
            dianValueText.setText("" + AppGlobals.currentUser.getTokencoin());
        }
        if (coinValueText != null) {
            coinValueText.setText("" + AppGlobals.currentUser.getMoney());
        }
    }

    @Override
    public void refreshUser(final UserBase userBase) {
        if (userListManager != null) {
            userListManager.refreshUser(userBase);
        }
    }

    /**
     * Refreshes the user in BetManager and makes it the input target; each step is skipped until
     * enterRoom's reply has created its manager.
     */
    @Override
    public void selectUser(UserBase userBase) {
        if (userListManager != null) {
            userListManager.refreshUser(userBase);
        }
        if (roomInputManager != null) {
            roomInputManager.setTargetUser(userBase);
        }
    }

    @Override
    public ViewStub getLuckDrawStub() {
        return luckDrawStub;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, inflate does not apply the root view's layout_ attributes, and the
        // container argument is not used.
        return inflater.inflate(R.layout.ns_cupid_layout, null);
    }

    /**
     * Order matters here. initVideoLayout sizes videoLayout before initChildViews reads its
     * height. The chat fragment, stubs and CupidView exist before enterRoom, whose reply handling
     * uses them. The marquee helper is built only after initChildViews has found giftMarquee.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app.util.StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.blue));
        effectsSettings = new EffectsSetting(getActivity());
        initVideoLayout(getView());
        initChildViews(getView());
        enterRoom();
        marqueeManager = new GiftMarqueeHelper(giftMarquee, getActivity(), this);
        GameRoomHelper.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongViewCast")
    private void initVideoLayout(View view) {
        videoLayout = (RelativeLayout) view.findViewById(R.id.ns_live_video_rela);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.ns_live_video_bot);

        videoLayout.setOnClickListener(this);
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        // Sizes the game area to the full screen width at a 4:3 ratio: a 1080 px wide screen gives
        // 1080 * 3 / 4 = 810 px. It also drops the align-parent-bottom rule and shows the bottom
        // layout.
        int width = AppGlobals.getScreenWidth(getActivity());
        int height = width * 3 / 4;
        videoParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ViewUtils.setVisible(bottomLayout, true);
        videoParams.width = width;
        videoParams.height = height;
        videoLayout.setLayoutParams(videoParams);

        // Registers this fragment as CupidView's GameListener; the game request sender is attached
        // later, in handleEnterRoomResult.
        cupidView = (CupidView) view.findViewById(R.id.cv_gm_cupid);
        cupidView.setGameListener(this);
    }

    private void initChildViews(View view) {
        inputLayoutStub = (ViewStub) view.findViewById(R.id.vs_input_layout);

        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        videoHeight = videoLayout.getLayoutParams().height;
        rootLayout = (RelativeLayout) view.findViewById(R.id.ns_live_room_root);
        groupGiftLayout = (FrameLayout) view.findViewById(R.id.ns_groupgiftview);
        awardGiftView = (SVGAImageView) view.findViewById(R.id.ns_award_giftview);

        giftMarquee = (TextViewRunway) view.findViewById(R.id.ns_live_gift_marquee);

        viewPager = (ViewPager) view.findViewById(R.id.moretab_viewPager);
        // A limit of 3 is more than the two pages, so both pages stay attached while switching.
        viewPager.setOffscreenPageLimit(3);
        tabIndicator = (DiscoveryPagerTipsTabSrip) view.findViewById(R.id.moretab_indicator);
        chatPositionLayout = view.findViewById(R.id.chat_position_layout);

        // 初始化礼物特效播放器
        effectPlayer = new EffectLayoutHelper(videoLayout, groupGiftLayout);

        // Both page fragments are created before setAdapter because MyPagerAdapter only hands out
        // pageFragments entries.
        chatFragment = new ChatFragment();
        chatFragment.setTabMode(3);
        chatFragment.setRoomManager(this);

        pageFragments[0] = chatFragment;
        moreFragment = new LiveMoreFragment();
        moreFragment.setRoomHolder(this);
        pageFragments[1] = moreFragment;

        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabIndicator.setIndicatorHeight(0);
        tabIndicator.setTabBottomMargin(0, 10, 0);
        tabIndicator.setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setTypefaceStyle(Typeface.DEFAULT, 0);
        tabIndicator.setViewPager(viewPager);

        // Records the selected page in currentTab so restoreCurrentTab and stopChatPlayback see
        // the page the user swiped to.
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        broadcastLayout = (LinearLayout) view.findViewById(R.id.live_broadcast_linear);
        broadcastMarquee = (TextViewRunway) broadcastLayout.findViewById(R.id.runway);

        giftViewStub = (ViewStub) view.findViewById(R.id.vs_showgift_layout);
        giftViewManager = new GiftDisplayManager(getContext(), giftViewStub, roomInfo);
        redPacketLayout = (FrameLayout) view.findViewById(R.id.fl_redpacket);

        effectsToggleIcon = (ImageView) view.findViewById(R.id.zodiac_effects);
        ImageView instructionIcon = (ImageView) view.findViewById(R.id.zodiac_instruction);
        ViewUtils.setVisible(instructionIcon, false);
        instructionIcon.setOnClickListener(this);
        effectsToggleIcon.setOnClickListener(this);

        // The toggle icon starts from the saved effects setting; onClick later flips the setting
        // and the icon together.
        if (effectsSettings.isEffectsEnabled()) {
            effectsToggleIcon.setImageResource(R.drawable.zodiac_open_effectse);
        } else {
            effectsToggleIcon.setImageResource(R.drawable.zodiac_close_effects);
        }

        ResizeLayout resizeLayout = (ResizeLayout) view.findViewById(R.id.resizelayout);
        resizeLayout.setOnKeyboardShowListener(new CupidKeyboardListener(this));
        luckDrawStub = (ViewStub) view.findViewById(R.id.live_luckdraw_stub);

        ((ImageView) view.findViewById(com.zalvotia.common.R.id.iv_back)).setOnClickListener(this);
        // The back button, both balance areas, the instruction icon, the effects icon and the
        // history icon all route to this fragment's onClick.
        view.findViewById(R.id.rl_coin_value).setOnClickListener(this);
        view.findViewById(R.id.rl_dian_value).setOnClickListener(this);
        dianValueText = (TextView) view.findViewById(R.id.tv_dian_value);
        coinValueText = (TextView) view.findViewById(R.id.tv_coin_value);
        // Fills the balances from the cached user before any server reply arrives.
        refreshBalances();
        zodiacHistoryIcon = (ImageView) view.findViewById(R.id.iv_zodiac_history);

        zodiacHistoryIcon.setOnClickListener(this);
    }

    /**
     * 进入房间接口
     */
    private void enterRoom() {
        // Sends the room id and AppGlobals.cachedText as rid and mac, and adds the token only when
        // a user is signed in. EnterRoomCallback, holding this fragment, receives the reply, and
        // handleEnterRoomResult is the method here that applies an EnterRoomResultInfo.
        NSHttpClient httpClient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("mac", AppGlobals.cachedText);
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            params.put("token", user.getToken());

        }
        httpClient.post("https://api.liveroom.example/v2/room_live/enterRoom", params, new EnterRoomCallback(this));
    }

    /**
     * Code 200 without is_block or is_kicked is the only path that stores roomInfo and builds the
     * sockets and managers; every other outcome shows a toast and calls exitRoom. For an unlisted
     * code, the server message is shown, or a fallback text when that message is empty, with the
     * code appended. For example, code 500 with an empty message shows the fallback followed by
     * 错误码：500.
     */
    void handleEnterRoomResult(EnterRoomResultInfo result) {
        if (result.getCode() == 200) {
            RoomInfo info = result.getData();
            if (info.isIs_block()) {
                ToastUtil2.showShort(getActivity(), "你已被封禁，请联系官方人员解禁");
                exitRoom();
                return;
            }

            if (info.isIs_kicked()) {
                ToastUtil2.showShort(getActivity(), "你已被踢出房间");
                exitRoom();
                return;
            }

            roomInfo = info;

            chatFragment.initAdapters(AppGlobals.currentUser);
            chatFragment.setForbidChat(info.getFbdChat());

            // init socket
            socketManager = ChatSocketManager.getInstance();
            // Both socket managers receive the same handler, so their traffic is handled in
            // FragmentHandler on the looper of the thread that created this fragment. The game
            // sender is then handed to CupidView through setGameRequest.
            socketManager.init(AppGlobals.currentUser, handler, info);
            socketManager.connect();
            gameSocketManager = GameRequestSender.getInstance();
            gameSocketManager.init(AppGlobals.currentUser, handler, info);
            gameSocketManager.connect();

            if (cupidView != null) {
                cupidView.setGameRequest(gameSocketManager);
            }

            // BetManager wraps the chat socket manager. Its isMuted flag starts from the room's
            // isbanspeek value, and chat messages 16 and 17 change it later.
            userListManager = new BetManager(getActivity(), socketManager, this, true);
            if (info.getIsbanspeek()) {
                userListManager.isMuted = true;
            }

            roomInputManager = new GameManager(this, viewPager, 3, roomId, inputLayoutStub);

            // The anchor built from artistuid and nickname becomes both the bet manager's anchor
            // and the input manager's default target.
            UserBase u = new UserBase(Long.valueOf(info.getArtistuid()).longValue(), info.getNickname());
            userListManager.setAnchorUser(u);
            roomInputManager.setTargetUser(u);

            // Only the first reply carrying a redbag creates the red packet manager; a later reply
            // keeps the existing one.
            if (info != null && info.getRedbag() != null && redPacketManager == null) {
                redPacketManager = new RedPacketManager(getActivity(), redPacketLayout, info);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // 加载投注记录
            loadBetRecord();

        } else if (4401 == result.getCode()) {
            ToastUtil2.showShort(getActivity(), "已在黑名单");
            exitRoom();

        } else if (4402 == result.getCode()) {
            ToastUtil2.showShort(getActivity(), "已在房间中");
            exitRoom();

        } else if (4000 == result.getCode()) {
            ToastUtil2.showShort(getActivity(), "网络异常，请检查网络连接");
            exitRoom();

        } else {
            String message = result.getMessage();

            if (TextUtils.isEmpty(message)) {
                message = "初始化信息失败，请重试";
            }
            ToastUtil2.showShort(getActivity(), message + " 错误码：" + result.getCode());
            exitRoom();
        }
    }

    /*********************************游戏相关*****************************************/

    @Override
    public GameManager getGameManager() {
        return roomInputManager;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public BetManager getBetManager() {
        return userListManager;
    }

    @Override
    public GameRequestSender getGameRequestSender() {
        return gameSocketManager;
    }

    @Override
    public ChatFragment getChatFragment() {
        return chatFragment;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public UserBase getSelectedUser() {
        if (userListManager == null) {
            return null;
        }
        return userListManager.getSelectedUser();

    }

    @Override
    public void hideInputPanel() {
        // Requires the GameManager created in handleEnterRoomResult.
        roomInputManager.hideInputPanel();
    }

    /**
     * 聊天、更多两页的适配器
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The titles fix the page count at two, so getItem must stay in step with pageFragments,
         * whose length is also two.
         */
        private String[] TITLES = {"聊天", "更多"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the prebuilt instance for the position, which is only ever 0 or 1.
            return pageFragments[position];
        }

    }

    /***********************************游戏消息处理handler***************************************/
    private static class FragmentHandler extends Handler {

        /**
         * The handler is static and holds the fragment only through a soft reference, so a queued
         * message does not keep the fragment strongly reachable. Once the reference is cleared,
         * messages are dropped.
         */
        private final SoftReference<CupidFragment> fragmentRef;

        public FragmentHandler(CupidFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);

        }
        @Override
        public void handleMessage(@NonNull @org.jetbrains.annotations.NotNull Message msg) {
            if (fragmentRef == null)
                return;

            CupidFragment fragment = fragmentRef.get();

            if (fragment == null)
                return;

            // Dispatches on msg.what: MSG_RESET_EXIT, 6001, 80000, 80001, MSG_REFRESH_HISTORY,
            // 90000 and 90001; any other code is ignored.
            switch (msg.what) {
                case MSG_RESET_EXIT:
                    fragment.exitConfirmPending = false;
                    break;

                case 6001:
                    ToastUtil2.showLong(fragment.getActivity(), "游戏端口异常，请联系客服");
                    break;

                case 80000: //  server message
                {
                    // A payload under code 80000 is one JSON string; an empty one is dropped
                    // before parsing.
                    String serverMsg = (String) msg.obj;

                    if ("".equals(serverMsg)) {
                        return;
                    }

                    ChatMessage cm = new ChatMessage();
                    cm.parseJson(serverMsg);

                    // Every parsed message reaches the chat except id 1001 from a uid below
                    // 10000000. For example, id 1001 from uid 12345 is hidden, while the same id
                    // from uid 10000001 is shown.
                    if (cm.getMsgId() != 1001 || cm.getUid() >= 10000000) {
                        fragment.chatFragment.addMessage(cm);
                    }

                    switch (cm.getMsgId()) {
                        case 2: // 用户离房
                            // Only stores the roomcount value in audienceCount; both branches
                            // below then end the handling.
                            fragment.audienceCount = cm.getJsonObj().optInt("roomcount");

                            Log.i("ZodiacFragment", "用户离房   观众数  == " + fragment.audienceCount);
                            if (cm.getUid() < 10000000)
                                return;
                            break;

                        case 3001:
                            // Codes 3 and 8 each have their own toast, and any other code gets the
                            // third one.
                            if (cm.getCode() == 3) {
                                ToastUtil2.showShort(fragment.getActivity(), "您说话太快了,我想静静了～");
                            } else if (cm.getCode() == 8) { /// 被禁言
                                ToastUtil2.showShort(fragment.getActivity(), "您已经被禁言了。");
                            } else {
                                ToastUtil2.showShort(fragment.getActivity(), "发送内容包含敏感词");
                            }

                            break;

                        case 8:
                            // With effects on, the gift is queued in the display manager, its key
                            // picks a display slot through updateGiftSlot, and the effect plays
                            // sized to screenWidth by videoHeight. With effects off, the message
                            // only gets its chat line.
                            if (fragment.effectsSettings.isEffectsEnabled()) {
                                fragment.giftViewManager.ensureManager().enqueue(cm);

                                fragment.updateGiftSlot(fragment.giftViewManager.ensureManager().keyOf(cm));
                                fragment.effectPlayer.playGiftEffect(cm, fragment.screenWidth, fragment.videoHeight);
                            }
                            break;

                        case 9:
                            // The award animation needs effects on and a win_beishu of at least
                            // 500; a value of 499 shows only the chat line.
                            if (cm.getWin_beishu() >= 500 && fragment.effectsSettings.isEffectsEnabled()) {
                                fragment.effectPlayer.playAwardEffect(fragment.awardGiftView, cm.getWin_beishu());
                            }
                            break;

                        case 12:
                            break;

                        case 13:
                            break;

                        case 1001:
                            break;

                        // Messages 16, 17 and 18 act only when dstuid is the signed-in user; 16
                        // and 17 write BetManager.isMuted, which needs the manager created by a
                        // 200 enter-room reply.
                        case 16:
                            // 禁言某用户
                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == cm.getDstuid()) {
                                // 如果是自己，修改禁言状态。并提示
                                CommonUtil.showTip("您被禁言");
                                fragment.userListManager.isMuted = true;
                            }
                            break;

                        case 17:
                            // 解除禁言
                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == cm.getDstuid()) {
                                // 如果是自己，修改禁言状态。并提示
                                CommonUtil.showTip("您被解除禁言");
                                fragment.userListManager.isMuted = false;
                            }
                            break;
                        case 18:
                            //踢出房间
                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == cm.getDstuid()) {

                                // 如果是自己，提示并退出
                                CommonUtil.showTip("您被踢出房间");
                                fragment.exitRoom();

                            }
                            break;

                        case 19: // 账号异常
                        {
                            // Any code other than 200 ends the session through exitRoom; code 2
                            // only changes the toast text.
                            int code = cm.getCode();

                            if (code != 200) {
                                if (code == 2) {
                                    ToastUtil2.showShort(fragment.getActivity(), "您的帐号在其他地方登录了，直播间连接已断开。");
                                    fragment.exitRoom();
                                } else {
                                    ToastUtil2.showShort(fragment.getActivity(), "账号异常，请重新登录   code = " + code);
                                    fragment.exitRoom();
                                }
                            }
                        }
                        break;
                        case 24: // 更新余额
                            // Copies money and tokencoin from each updateUsers entry whose uid
                            // matches the signed-in user, then refreshes the header.
                            if (AppGlobals.currentUser == null) return;
                            List<UserBase> userlist = cm.getUpdateUsers();
                            if (userlist != null) {
                                for (UserBase user : userlist) {
                                    if (AppGlobals.currentUser.getUid() == user.getUid()) {
                                        AppGlobals.currentUser.setMoney(user.getMoney());
                                        AppGlobals.currentUser.setTokencoin(user.getTokencoin());
                                        fragment.refreshBalances();
                                    }
                                }
                            }
                            return;
                        case 26:
                        {
                            // The gift award for message 26 appears only for the signed-in user's
                            // own uid and includes the gift name; message 36 below appears for
                            // everyone without a name.
                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == cm.getUid()) {
                                if (fragment.roomInputManager != null) {
                                    fragment.roomInputManager.showGiftAward(cm.getGid(), cm.getGiftCount(), cm.getGiftName());
                                }
                            }
                        }
                        return;

                        case 21:
                        {
                            // The message content is played as broadcast text over videoLayout.
                            String win_a = cm.getContent();
                            fragment.effectPlayer.playBroadcast(fragment.videoLayout, win_a, fragment.screenWidth, fragment.videoHeight);
                        }
                        return;

                        case 36:
                        {
                            if (fragment.roomInputManager != null) {
                                fragment.roomInputManager.showGiftAward(cm.getGid(), cm.getGiftCount());
                            }
                        }
                        return;

                        default:
                            return;
                    }
                }
                break;
                case 80001: //  server error
                    // Code 80001 asks the chat socket manager to reconnect; nothing happens once
                    // releaseRoom has set it to null.
                    if (fragment.socketManager != null) {
                        fragment.socketManager.reconnect();
                    }
                    break;
                case MSG_REFRESH_HISTORY:
                    // Redraws only while the popup and its adapter exist; if the popup opened
                    // empty, the list replaces the empty layout first.
                    if (fragment.historyPopup != null && fragment.historyPopup.isShowing() && fragment.historyAdapter != null) {
                        if (fragment.historyEmpty) {
                            fragment.historyListView.setVisibility(View.VISIBLE);
                            fragment.historyEmptyLayout.setVisibility(View.INVISIBLE);
                        }
                        fragment.historyAdapter.notifyDataSetChanged();
                    }
                    break;

                case 90000:// game server message
                {
                    Object ob = msg.obj;

                    if (ob == null)
                        return;

                    String json = (String) ob;
                    if ("".equals(json)) {
                        return;
                    }

                    /** 解析游戏消息 **/
                    json = (String) msg.obj;
                    // One payload may carry several JSON messages separated by newlines; each line
                    // is parsed on its own, and a line that yields null is skipped.
                    String[] jsons = json.split("\n");

                    for (String s : jsons) {
                        GameMessage gameMessage = CommonUtils.fromJson(s, GameMessage.class);
                        LogUtil.debug("json msg  = " + json);
                        if (gameMessage == null)
                            continue;

                        switch (gameMessage.getMsghead().getMsgid()) {
                            case 100: // 投注状态
                                // Status 1 moves CupidView to state 2 and status 2 moves it to
                                // state 3; other statuses are ignored.
                                switch (gameMessage.getMsgbody().getStatus()) {
                                    case 1:
                                        if (fragment.cupidView != null) {
                                            fragment.cupidView.onGameStatusChanged(2, gameMessage);
                                        }
                                        break;

                                    case 2:
                                        if (fragment.cupidView != null) {
                                            fragment.cupidView.onGameStatusChanged(3, gameMessage);
                                        }
                                        break;
                                }
                                break;

                            case 102: //settlement result
                                if (fragment.cupidView != null) {
                                    fragment.cupidView.setBetResult(gameMessage.getMsgbody());
                                }
                                break;

                            case 104: // 开奖结果与历史记录
                                // Each result is inserted at index 0, so the first entry is always
                                // the newest.
                                ZodiacHistoryItem item = new ZodiacHistoryItem();
                                item.setTime(gameMessage.getMsgbody().getTime());
                                item.setWinId(gameMessage.getMsgbody().getWinId());
                                item.setWinName(gameMessage.getMsgbody().getWinName());
                                fragment.historyItems.add(0, item);

                                // 超过 10 条记录时删除最早的
                                while (fragment.historyItems.size() > 10) {
                                    // With 10 stored, the 11th result lands at index 0 and this
                                    // loop removes index 10, the oldest one.
                                    fragment.historyItems.remove(fragment.historyItems.size() - 1);
                                }

                                if (fragment.historyPopup != null && fragment.historyPopup.isShowing()) {
                                    // After 9200 ms, MSG_REFRESH_HISTORY redraws the list if the
                                    // popup is still open; a popup closed in the meantime reads
                                    // the list when it is next opened.
                                    fragment.handler.sendEmptyMessageDelayed(MSG_REFRESH_HISTORY, 9200);
                                }

                                // 缓存开奖通知，结算时推送到聊天
                                if (fragment.pendingChatMessages == null) {
                                    fragment.pendingChatMessages = new ArrayList<>();
                                }

                                // Clearing here means each message 104 replaces the previous
                                // round's held lines, whether or not onBetSettled has used them.
                                fragment.pendingChatMessages.clear();

                                // 顶部系统提示
                                ChatMessage systemTip = new ChatMessage();
                                systemTip.setMsgId(-7);
                                systemTip.setContent("【系统消息】 本轮丘比特选中了：");
                                List<ZodiacGiftInfo> infos = new ArrayList<>();
                                ZodiacGiftInfo g = new ZodiacGiftInfo();
                                // A missing winId gives an empty tip text, while the gift id is
                                // still computed from it by CommonUtil.getWinGiftId.
                                g.setMessage(gameMessage.getMsgbody().getWinId() == null ? "" : CommonUtil.getWinMessage(gameMessage.getMsgbody().getWinId()));
                                g.setGid("" + CommonUtil.getWinGiftId(gameMessage.getMsgbody().getWinId()));
                                infos.add(g);
                                systemTip.setGifts(infos);
                                fragment.pendingChatMessages.add(systemTip);

                                // 中奖名单
                                for (GameUserInfo gameUserInfo : gameMessage.getMsgbody().getUsers()) {
                                    // allPrice is split by place value into three gift counts. For
                                    // 234567, that gives 234567 / 100000 = 2, then (234567 %
                                    // 100000) / 1000 = 34, then (234567 % 1000) / 100 = 5.67 as a
                                    // float. A count of zero adds no entry for that gift.
                                    long money = gameUserInfo.getAllPrice();
                                    int luanBojiNum = (int) (money / 100000);
                                    int xiaoseAiNum = (int) ((money % 100000) / 1000);
                                    float hongmeiguiNum = (float) (money % 1000) / 100;

                                    List<ZodiacGiftInfo> gifts = new ArrayList<>();

                                    if (luanBojiNum > 0) {
                                        ZodiacGiftInfo gift1 = new ZodiacGiftInfo();
                                        gift1.setMessage(luanBojiNum + "辆兰博基尼");
                                        gift1.setGid("100024");// 兰博基尼
                                        gifts.add(gift1);
                                    }

                                    if (xiaoseAiNum > 0) {
                                        ZodiacGiftInfo gift1 = new ZodiacGiftInfo();
                                        gift1.setMessage(xiaoseAiNum + "个小色孩");
                                        gift1.setGid("2000214");//  小色孩
                                        gifts.add(gift1);
                                    }

                                    if (hongmeiguiNum > 0) {
                                        ZodiacGiftInfo gift1 = new ZodiacGiftInfo();
                                        gift1.setMessage(hongmeiguiNum + "个红玫瑰");
                                        gift1.setGid("1"); //   红玫瑰
                                        gifts.add(gift1);
                                    }

                                    ChatMessage m = new ChatMessage();
                                    m.setNickname(gameUserInfo.getNickname() == null ? "" : gameUserInfo.getNickname());
                                    m.setGifts(gifts);
                                    // Long.parseLong throws NumberFormatException for a uid that
                                    // is not a decimal long, and nothing in this handler catches
                                    // it.
                                    m.setUid(Long.parseLong(gameUserInfo.getUid()));
                                    // The money and tokencoin values are carried along so
                                    // onBetSettled can update the signed-in user's balance.
                                    m.setMoney(gameUserInfo.getMoney());
                                    m.setTokencoin(gameUserInfo.getTokencoin());
                                    fragment.pendingChatMessages.add(m);
                                }

                                if (gameMessage.getMsgbody() != null) {
                                    if (fragment.cupidView != null && !TextUtils.isEmpty(gameMessage.getMsgbody().getWinId())) {
                                        // CupidView receives the winning id only when one is
                                        // present; the chat lines wait until it calls onGameStart
                                        // or onBetSettled.
                                        fragment.cupidView.scheduleResult(gameMessage.getMsgbody().getWinId());
                                    }
                                }
                                break;

                            case 111: // 返回结果
                                // Result 0 maps status 1 to state 2 plus the bet result, and
                                // statuses 2 and 3 to state 1. Result 2 leaves the room. Any other
                                // result releases the game sender, takes one from
                                // GameRequestSender.getInstance, initializes it with the stored
                                // roomInfo and this handler, and connects again.
                                if (gameMessage.getMsgbody().getResult() == 0) {
                                    LogUtil.debug("msg  = " + gameMessage.getMsgbody());
                                    switch (gameMessage.getMsgbody().getStatus()) {
                                        case 1:
                                            if (fragment.cupidView != null) {
                                                fragment.cupidView.onGameStatusChanged(2, gameMessage);
                                                fragment.cupidView.setBetResult(gameMessage.getMsgbody());
                                            }
                                            break;

                                        case 2:
                                            if (fragment.cupidView != null) {
                                                fragment.cupidView.onGameStatusChanged(1, gameMessage);
                                            }
                                            break;

                                        case 3:
                                            if (fragment.cupidView != null) {
                                                fragment.cupidView.onGameStatusChanged(1, gameMessage);
                                            }
                                            break;
                                    }

                                } else if (gameMessage.getMsgbody().getResult() == 2) {
                                    ToastUtil2.showShort(fragment.getActivity(), "您的帐号在其他地方登录了，游戏连接已断开。");

                                    fragment.exitRoom();
                                } else {// 重新连接游戏服务
                                    if (fragment.gameSocketManager != null) {
                                        fragment.gameSocketManager.release();
                                        fragment.gameSocketManager = GameRequestSender.getInstance();
                                        fragment.gameSocketManager.init(AppGlobals.currentUser, fragment.handler, fragment.roomInfo);
                                        fragment.gameSocketManager.connect();
                                    }
                                }

                                break;
                        }
                    }
                }
                break;
                case 90001://game server error
                    // With a game sender present, code 90001 asks it to reconnect; once
                    // releaseRoom has set it to null, a long toast is shown instead.
                    if (fragment.gameSocketManager != null) {
                        fragment.gameSocketManager.reconnect();
                        break;
                    }
                    ToastUtil2.showLong(fragment.getActivity(), "游戏链接异常，请重新进房。");
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Shows the shared confirm dialog with the exit text and the ensure and cancel labels; only a
     * callback tag of 2 leaves the room, and any other tag keeps it open.
     */
    private void confirmExitGame() {
            app.util.AppUtils.showCurrencyDialog(getActivity(),
                    getString(R.string.exit_cupid_game),
                    getString(R.string.ensure),
                    getString(R.string.hall_cacle),
                    R.color.color_333333, R.color.color_ff3030, tag -> {
                        if (2 == tag) {
                            exitRoom();
                        }
                    });
        }

    /**
     * Builds a new focusable popup on every open and dims the window to alpha 0.39 until the popup
     * is dismissed. It shows historyItems through a new adapter. The two branches differ only in
     * which of the list and the empty layout is visible, and in historyEmpty, which
     * MSG_REFRESH_HISTORY uses to switch to the list when a result arrives while the popup is
     * open.
     */
    private void showZodiacHistory() {
        inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.zodiac_history_new, null);
        historyListView = (ListView) contentView.findViewById(R.id.zodiac_history_lv);
        historyEmptyLayout = (LinearLayout) contentView.findViewById(R.id.zodiac_history_nodata_rl);
        ImageView close = (ImageView) contentView.findViewById(R.id.btn_close);
        historyPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        historyPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        historyPopup.setAnimationStyle(R.style.popShowZodiacHistoryAnimStyle);
        // Shown centered horizontally, 80 dp below the top edge.
        int offsetY = com.ixvavel.sixninexiu.common.util.ClickUtil.dip2px(getActivity(), 80f);
        historyPopup.showAtLocation(getView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetY);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.39f;
        getActivity().getWindow().setAttributes(lp);

        // The same LayoutParams object goes back to alpha 1 on any dismissal, whether from the
        // close button or otherwise.
        historyPopup.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            getActivity().getWindow().setAttributes(lp);
        });
        close.setOnClickListener(v -> {
            historyPopup.dismiss();
        });

        // 有缓存:显示缓存  无缓存:显示默认
        if (historyItems != null && historyItems.size() > 0) {
            historyEmpty = false;
            historyListView.setVisibility(View.VISIBLE);
            historyEmptyLayout.setVisibility(View.INVISIBLE);
            historyAdapter = new ZodiacHistoryAdapter(getActivity(), historyItems, inflater, null, 2);
            historyListView.setAdapter(historyAdapter);
        } else {
            historyEmpty = true;
            historyListView.setVisibility(View.INVISIBLE);
            historyEmptyLayout.setVisibility(View.VISIBLE);
            historyAdapter = new ZodiacHistoryAdapter(getActivity(), historyItems, inflater, null, 2);
            historyListView.setAdapter(historyAdapter);
        }

    }

    /**
     * Reuses one InstructionDialog. The offset from the bottom is half of the screen width minus
     * the 300 dp window height. For example, a 1080 px screen with dip2px giving 900 px yields
     * (1080 - 900) / 2 = 90 px.
     */
    private void showZodiacInstructions() {
        if (zodiacInstructionDialog == null) {
            zodiacInstructionDialog = new InstructionDialog(getContext());
        }
        // 根据屏幕宽度计算弹窗的纵向偏移
        int screenWidth = AppGlobals.getScreenWidth(getActivity());
        int windowHeight = com.ixvavel.sixninexiu.common.util.ClickUtil.dip2px(getActivity(), 300f);
        int offsetY = (screenWidth - windowHeight) / 2;
        zodiacInstructionDialog.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY);

    }

    /**
     * The back button asks for confirmation only while CupidView reports bet results; otherwise it
     * exits at once. Both balance areas open the payment activity. The effects icon flips the
     * saved setting and its image together, and the handler rereads that setting on every gift
     * message 8 and award message 9.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zalvotia.common.R.id.iv_back:
                // 如果有下注记录，先提示用户确认
                if (cupidView != null && cupidView.hasBetResults()) {
                    confirmExitGame();
                    break;
                }
                exitRoom();
                break;
            case R.id.rl_coin_value:
            case R.id.rl_dian_value:
                ZhiFuActivity.Companion.startActivity(getActivity());
                break;
            case R.id.zodiac_instruction:
                showZodiacInstructions();
                break;
            case R.id.iv_close_bottom:// 关闭更多弹窗
                if (bottomPopup != null && bottomPopup.isShowing()) {
                    bottomPopup.dismiss();
                }
                break;
            case R.id.iv_zodiac_history:
                showZodiacHistory();
                break;
            case R.id.zodiac_effects:
                // 礼物特效
                if (effectsSettings.isEffectsEnabled()) {
                    effectsSettings.setEffectsEnabled(false);
                    effectsToggleIcon.setImageResource(R.drawable.zodiac_close_effects);
                } else {
                    effectsSettings.setEffectsEnabled(true);
                    effectsToggleIcon.setImageResource(R.drawable.zodiac_open_effectse);
                }

                break;

        }
    }

    // 礼物特效更新显示位置
    private void updateGiftSlot(String title) {
        // Picks a display slot for a gift key. When slot one is free, code 3910 is sent to the
        // manager. When slot one is busy, a key equal to keyTwo (the same gift continuing in slot
        // two) or a busy slot two stops here; otherwise code 3911 is sent. For example, slot one
        // busy, slot two showing key A and an incoming key A: nothing is sent.
        if (giftViewManager != null) {
            if (giftViewManager.busyOne) {
                if (!TextUtils.isEmpty(giftViewManager.keyTwo) && giftViewManager.keyTwo.equals(title))
                // 第二个位置已有相同礼物连送
                {
                    return;
                }

                if (giftViewManager.busyTwo)
                {
                    return;
                }
                LogUtil.debug("MBLiveGiftViewManager", "2号展示位   开始却消息");
                giftViewManager.notifyChannel(3911, "");
            } else {
                LogUtil.debug("MBLiveGiftViewManager", "1号展示位   开始消息");
                giftViewManager.notifyChannel(3910, "");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balances are reread on every resume, so a change made while another screen was in front
        // appears on return.
        EventBusHelper.onPageStart("十二生肖");
        refreshBalances();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.onPageEnd("十二生肖");
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before tearing the room down through releaseRoom.
        if (dialog != null) {
            dialog.dismiss();
        }
        releaseRoom();
        super.onDestroy();
    }

    /**
     * 处理返回键：下注中需确认退出，否则连按两次退出。
     * 处理返回键时返回 false。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With bet results, every back press opens the confirm dialog. Otherwise the first press
        // warns and sets exitConfirmPending for 2000 ms, and a second press inside that window
        // exits. If the handler has already been released, the flag stays set and the next press
        // exits. Keys other than back return true without any action.
        if (keyCode == event.KEYCODE_BACK) {
            if (cupidView != null && cupidView.hasBetResults()) {
                confirmExitGame();
            } else if (!exitConfirmPending) {
                exitConfirmPending = true;
                ToastUtil2.showShort(getActivity(), "再按一次退出游戏房");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_RESET_EXIT, EXIT_CONFIRM_DELAY_MS);
                }
            } else {
                exitRoom();
            }
            return false;
        }

        return true;
    }

}
