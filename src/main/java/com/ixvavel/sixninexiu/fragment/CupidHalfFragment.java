/*
 * Hosts a betting-game screen. It holds a square game view, an outer two-page pager for chat and
 * more, balance displays, a round-history popup and gift and award effects. onActivityCreated
 * builds the views and posts an enter-room request. A successful result stores roomInfo, then
 * creates the game session around CupidHandler, the GameManager and an optional red-packet
 * manager, and requests the bet record. CupidHandler sends room messages (what 80000) to chat and
 * effects, and game messages (what 90000) to CupidView, the history list and a per-round chat
 * buffer that onGameStart replays. closeGame is the shared teardown used by onDestroy, back
 * handling and every failure path.
 */
package com.ixvavel.sixninexiu.fragment;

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
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.callback.GameCallback;
import com.ixvavel.sixninexiu.common.event.EventBusHelper;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.RedPacketManager;
import com.ixvavel.sixninexiu.common.util.BetManager;
import app.util.GiftDisplayManager;
import com.ixvavel.sixninexiu.common.util.GameRoomHelper;
import com.ixvavel.sixninexiu.common.util.EffectLayoutHelper;
import app.util.ToastUtil2;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.GameManager;
import com.ixvavel.sixninexiu.common.util.CupidHost;
import com.ixvavel.sixninexiu.common.util.GameRequestSender;
import android.text.TextUtils;
import com.ixvavel.sixninexiu.common.util.GiftMarqueeHelper;
import com.ixvavel.sixninexiu.constant.DialogType;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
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

/**
 * Acts as the CupidHost for its pages and helpers, the click listener for its own views and the
 * listener for CupidView. Many host callbacks further down are empty or return fixed values. Only
 * the ones with bodies drive the pagers, balances and teardown.
 */
public class CupidHalfFragment extends Fragment implements CupidHost, View.OnClickListener, GameCallback, CupidView.GameListener {
    /**
     * A static tag so the static nested CupidHandler can log without holding an instance.
     */
    private static String TAG = "ZodiacFragment";
    /**
     * The what code that CupidHandler handles by clearing exitPending. It is posted
     * EXIT_CONFIRM_DELAY ms (2000) after the first back press.
     */
    private static final int MSG_RESET_EXIT = 5001;
    private static final int EXIT_CONFIRM_DELAY = 2000;
    /**
     * Page 0 of the outer pager: a ChatFragment in tab mode 3 that receives every chat line.
     * showChatTabs moves its inner viewPager to page 0 and showGiftTab moves it to page 1.
     */
    ChatFragment cupidPage;
    public ViewPager viewPager;
    /**
     * Page 1 of the outer pager. It gets this fragment as its room holder.
     */
    private LiveMoreFragment chatPage;
    View chatPosition;
    DiscoveryPagerTipsTabSrip tabIndicator;
    boolean moreTabLoaded = false;
    private RoomInfo roomInfo;
    /**
     * Null until a successful room entry, replaced on a game-level reconnect, and nulled again by
     * closeGame. The handler paths that use it check for null first.
     */
    private GameRequestSender gameSession;
    /**
     * Posted 9200 ms after a round result arrives while the history popup is open, so the visible
     * list refreshes only after that delay.
     */
    private static final int MSG_REFRESH_HISTORY = 0x12d;
    /**
     * Sent as the rid parameter of the enter-room request and also passed to GameManager.
     */
    private String gameId = "99002";
    private ViewStub luckDrawStub;
    private RelativeLayout videoLayout;
    private RelativeLayout bottomLayout;
    private GiftDisplayManager giftViewManager;
    private ViewStub giftStub;
    private TextView dianValueView;
    private TextView coinValueView;
    /**
     * Two fixed slots filled in initMainViews. MyPagerAdapter returns these same instances instead
     * of building new ones.
     */
    private Fragment[] pages = new Fragment[2];
    /**
     * screenWidth and videoHeight are cached once in initMainViews and passed to
     * EffectLayoutHelper for broadcast and effect sizing. videoHeight equals the side of the
     * square video layout.
     */
    private int screenWidth;
    private int videoHeight;
    private RelativeLayout rootLayout;
    private FrameLayout giftGroupLayout;
    private EffectLayoutHelper effectManager;
    private SVGAImageView awardGiftView;
    private TextViewRunway giftMarquee;
    private TextViewRunway broadcastMarquee;
    private GiftMarqueeHelper giftMarqueeHelper;
    private EffectsSetting effectsSetting;
    private ImageView effectsToggle;
    private ViewStub inputStub;
    private FrameLayout redPacketLayout;
    LinearLayout broadcastLayout;
    Dialog loadingDialog;
    int roomType;
    /**
     * Set to 0 by showChatTabs and showGiftTab. stopCountdown acts only while it is 0 or 1.
     */
    int currentTab;
    CupidView cupidView;
    /**
     * True from the first back press until MSG_RESET_EXIT clears it or a second press closes the
     * game.
     */
    private boolean exitPending;
    /**
     * Set by onDestroy so that closeGame runs the full teardown instead of popping the back stack.
     */
    private boolean destroying;
    private RedPacketManager redPacketManager;
    /**
     * Updated from the roomcount field of room messages with id 2.
     */
    private int viewerCount;
    /**
     * Records that the history popup opened with no items, so a later MSG_REFRESH_HISTORY can swap
     * the empty view for the list.
     */
    private boolean historyEmpty = false;
    private ListView historyList;
    ZodiacHistoryInfos historyInfos;
    private LinearLayout noDataLayout;
    /**
     * Newest-first round results, capped at 10 entries by CupidHandler. The same list object is
     * handed to each new ZodiacHistoryAdapter.
     */
    ArrayList<ZodiacHistoryItem> historyItems = new ArrayList<>();
    PopupWindow historyPopup;
    ZodiacHistoryAdapter historyAdapter;
    /**
     * Created with the fragment. closeGame nulls it, and handleEnterRoomResult recreates it if
     * needed.
     */
    private CupidHandler handler = new CupidHandler(this);
    private LayoutInflater inflater;
    /**
     * Null until a successful room entry.
     */
    GameManager gameManager;
    private ImageView historyButton;
    private InstructionDialog instructionDialog;
    private PopupWindow instructionPopup;
    /**
     * Buffer for the latest round result, rebuilt on each game message 104. It holds one header
     * entry with id -7, then one entry per player, and onGameStart replays it into cupidPage.
     */
    private List<ChatMessage> chatMessages;


    /**
     * Stops cupidPage's audio player if it is playing while the outer tab is 0 or 1. cupidPage
     * must already have been built by initMainViews, because it is read without a check.
     */
    private void stopCountdown() {
        if ((this.currentTab == 0 || this.currentTab == 1) && this.cupidPage.getAudioPlayer().isPlaying()) {
            this.cupidPage.getAudioPlayer().stop();
        }
    }

    /**
     * Request parameters: rid comes from gameId and mac from AppGlobals.cachedText, and token is
     * added only when a user is logged in. The response goes to CupidEnterRoomCallback, which is
     * given this fragment.
     */
    private void enterRoom() {
        NSHttpClient client = NSHttpClient.getInstance();
        String url = "https://api.live.example/v2/room_live/enterRoom";
        NSRequestParams params = new NSRequestParams();
        params.put("rid", this.gameId);
        params.put("mac", AppGlobals.cachedText);
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            params.put("token", user.getToken());
        }

        client.request(url, params, new CupidEnterRoomCallback(this));
    }

    /**
     * Sent with empty parameters as the last step of a successful room entry.
     */
    private void requestBetRecord() {
        NSHttpClient client = NSHttpClient.getInstance();
        String url = "https://www.live.example/game/loveBet/getBetRecord";
        NSRequestParams params = new NSRequestParams();
        client.request(url, params, new CupidBetRecordCallback(this));
    }


    /**
     * Shows tokencoin in the dian view and money in the coin view, each only if that view is
     * bound. With no logged-in user it changes nothing. Concatenating with "" turns each value
     * into its text form.
     */
    @SuppressLint({"SetTextI18n"})
    final void updateBalanceText() {
        if (AppGlobals.currentUser != null) {
            TextView valueView = this.dianValueView;
            if (valueView != null) {
                valueView.setText("" + AppGlobals.currentUser.getTokencoin());
            }

            valueView = this.coinValueView;
            if (valueView != null) {
                valueView.setText("" + AppGlobals.currentUser.getMoney());
            }
        }

    }

    /**
     * Confirmation dialog built from the cancel, ensure and exit-prompt strings.
     * CupidExitDialogListener receives the user's choice.
     */
    private void showExitDialog() {
        com.ixvavel.sixninexiu.common.util.CommonUtils.showConfirmDialog(this.getActivity(), this.getString(R.string.hall_cacle), this.getString(R.string.ensure), this.getString(R.string.exit_cupid_game), DialogType.CONFIRM, new CupidExitDialogListener(this));
    }

    /**
     * Builds a new focusable popup on every call, so it takes touches and back presses before the
     * window behind it. The activity window is dimmed to alpha 0.39 while it is open, and the
     * dismiss listener is handed this fragment.
     */
    private void showHistoryPopup() {
        inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.zodiac_history_new, null);
        historyList = view.findViewById(R.id.zodiac_history_lv);
        noDataLayout = view.findViewById(R.id.zodiac_history_nodata_rl);
        ImageView iv = view.findViewById(R.id.btn_close);
        historyPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the focusable popup can be dismissed by taps outside it.
        historyPopup.setBackgroundDrawable(new ColorDrawable(0x0000));
        historyPopup.setAnimationStyle(R.style.popShowZodiacHistoryAnimStyle);
        // Bottom offset is half of what remains after subtracting 300dp from the screen width. For
        // example, a width of 1080 px with 300dp converting to 900 px gives (1080 - 900) / 2 = 90
        // px.
        int height = (AppGlobals.getScreenWidth(getActivity()) - ClickUtil.dip2px(getActivity(), 300.0f)) / 2;
        historyPopup.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.39f;
        getActivity().getWindow().setAttributes(lp);
        historyPopup.setOnDismissListener(new CupidHistoryDismissListener(this));
        iv.setOnClickListener(new CupidHistoryCloseListener(this));
        // Both branches give the adapter the same historyItems list; only the visible view and
        // historyEmpty differ. With no items, noDataLayout shows and historyEmpty is set, so the
        // first refresh after a result arrives can switch to the list.
        if (historyItems != null && historyItems.size() > 0) {
            historyEmpty = false;
            historyList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
            historyAdapter = new ZodiacHistoryAdapter(getActivity(), historyItems, inflater, null, 2);
            historyList.setAdapter(historyAdapter);
        } else {
            historyEmpty = true;
            historyList.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
            historyAdapter = new ZodiacHistoryAdapter(getActivity(), historyItems, inflater, null, 2);
            historyList.setAdapter(historyAdapter);
        }

    }

    /**
     * Creates the instruction dialog once and reuses it, placing it with the same bottom offset
     * formula as the history popup.
     */
    private void showInstructionPopup() {
        if (instructionDialog == null) {
            instructionDialog = new InstructionDialog(getContext());
        }
        int height = (AppGlobals.getScreenWidth(getActivity()) - ClickUtil.dip2px(getActivity(), 300.0f)) / 2;
        instructionDialog.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
    }

    @Override
    public GameManager getGameManager() {
        return this.gameManager;
    }

    /**
     * Returns the fragment's own view, which is null before onCreateView or after the view is
     * destroyed.
     */
    @Override
    public View getRootView() {
        return this.getView();
    }

    @Override
    public void showMoreTab() {
        this.viewPager.setCurrentItem(1);
    }

    /**
     * Moves the outer pager to the chat page and cupidPage's inner pager to its first page, and
     * resets currentTab.
     */
    @Override
    public void showChatTabs() {
        this.currentTab = 0;
        this.viewPager.setCurrentItem(0);
        this.getCupidPage().viewPager.setCurrentItem(0);
    }

    @Override
    public RoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    /**
     * Queues CupidPagerRefreshTask on the pager's message queue, so it runs later on the UI thread
     * rather than during this call.
     */
    @Override
    public void refreshPager() {
        this.viewPager.post(new CupidPagerRefreshTask(this));
    }

    /**
     * Replays the buffered round into cupidPage. Header entries with id -7 are added unchanged.
     * Every other entry is relabelled id -5 with the game name and added. If an entry's uid
     * matches the logged-in user, the same object is relabelled -6, added again, and its money and
     * tokencoin become the user's balance. Nothing happens before the first round result has been
     * buffered.
     */
    @Override
    public void onGameStart() {
        if (chatMessages != null && cupidPage != null) {
            for (ChatMessage chatMessage : chatMessages) {
                if (chatMessage.getMsgId() == -7) {
                    cupidPage.addMessage(chatMessage);
                } else {
                    chatMessage.setMsgId(-5);
                    chatMessage.setGameName("爱神之箭");
                    cupidPage.addMessage(chatMessage);
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getUid()) {
                        chatMessage.setMsgId(-6);
                        cupidPage.addMessage(chatMessage);
                        AppGlobals.currentUser.setMoney(chatMessage.getMoney());
                        AppGlobals.currentUser.setTokencoin(chatMessage.getTokencoin());
                        updateBalanceText();
                    }
                }


            }
        }
    }

    @Override
    public void onGameStart2() {

    }

    /**
     * Refreshes the user profile after a bet, with null parameters. CupidUserInfoCallback receives
     * this fragment.
     */
    @Override
    public void onBetSent() {
        HttpClient client = HttpClient.getInstance();
        String url = "https://api.live.example/user/getuserinfo";
        NSRequestParams params = null;
        client.request(url, params, new CupidUserInfoCallback(this));
    }

    /**
     * Order matters here. effectsSetting must exist before initMainViews reads it. initVideoLayout
     * sizes videoLayout before initMainViews reads its height. giftMarquee is bound in
     * initMainViews before GiftMarqueeHelper receives it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.effectsSetting = new EffectsSetting(this.getActivity());
        this.initVideoLayout(this.getView());
        this.initMainViews(this.getView());
        //进入直播间
        this.enterRoom();
        this.giftMarqueeHelper = new GiftMarqueeHelper(this.giftMarquee, this.getActivity(), this);
        GameRoomHelper.init();
    }

    @Override
    public void onClick(View v) {
        // Each case returns on its own; only the two balance areas share a branch.
        switch (v.getId()) {
            // This raw id only dismisses instructionPopup when it is showing.
            case 2131296918:
                if (this.instructionPopup != null && this.instructionPopup.isShowing()) {
                    this.instructionPopup.dismiss();
                }
                return;
            case R.id.iv_zodiac_history:
                this.showHistoryPopup();
                return;
            // Flips the stored effects flag and swaps the icon to match. CupidHandler checks the
            // flag before it plays gift and award effects.
            case R.id.zodiac_effects:
                if (this.effectsSetting.isEffectsEnabled()) {
                    this.effectsSetting.setEffectsEnabled(false);
                    this.effectsToggle.setImageResource(R.drawable.zodiac_close_effects);
                    return;
                }

                this.effectsSetting.setEffectsEnabled(true);
                this.effectsToggle.setImageResource(R.drawable.zodiac_open_effectse);
                return;
            case R.id.zodiac_instruction:
                this.showInstructionPopup();
                return;
            // Asks for confirmation when cupidView has bet results, otherwise closes at once.
            case com.zalvotia.common.R.id.iv_back:
                if (this.cupidView != null && this.cupidView.hasBetResults()) {
                    this.showExitDialog();
                    return;
                }

                this.closeGame();
                return;
            // Either balance area opens the quick payment dialog.
            case R.id.rl_coin_value:
            case R.id.rl_dian_value:
                ZhiFuFastCDialog.Companion.show(this.getContext());
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the container does not apply the layout root's params.
        return inflater.inflate(R.layout.ns_cupid_layout, null);
    }

    /**
     * Reports cupidPage's input-active state, or false while cupidPage does not exist.
     */
    @Override
    public boolean isCountingDown() {
        return this.cupidPage != null ? this.cupidPage.isInputActive() : false;
    }

    /**
     * The loading dialog is dismissed first. destroying is then set before closeGame so the
     * teardown branch runs instead of a back-stack pop.
     */
    @Override
    public void onDestroy() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        this.destroying = true;
        this.closeGame();
        super.onDestroy();
    }

    private String logTag = "CupidFragment";//日志TAG

    /**
     * With more than one back-stack entry, outside onDestroy, this only pops the stack and releases nothing.
     * Otherwise it tears down the game. onDestroy and every error path call it, so it can run more
     * than once. cupidView, gameSession and handler are nulled, so a second run skips them.
     */
    @Override
    public void closeGame() {
        FragmentManager fragmentManager = this.getFragmentManager();
        // For example, with two entries and destroying false, one entry is popped and the game
        // keeps running. With one entry, or during onDestroy, everything is torn down.
        if (!this.destroying && fragmentManager != null && fragmentManager.getBackStackEntryCount() > 1) {
            Log.e(TAG, fragmentManager.getBackStackEntryCount() + "STACK");
            fragmentManager.popBackStack();
        } else {
            // The close event is sent before any local release, so receivers of that event name
            // learn of the close first.
            EventManager.getInstance().send("action_close_cupid_game");
            LogUtil.info("CupidHalfFragment: ->", "通知直播间关闭爱神之箭游戏");
            if (this.giftMarquee != null) {
                this.giftMarquee.stopScroll();
            }

            if (this.broadcastMarquee != null) {
                this.broadcastMarquee.stopScroll();
            }

            if (this.cupidView != null) {
                this.cupidView.release();
                this.cupidView = null;
            }

            // gameManager and giftViewManager are not nulled, so each repeat call releases them
            // again.
            if (this.gameManager != null) {
                this.gameManager.release();
            }

            if (this.giftViewManager != null) {
                this.giftViewManager.release();
            }

            if (this.gameSession != null) {
                this.gameSession.release();
                this.gameSession = null;
            }

            // Dropping queued messages keeps a pending MSG_RESET_EXIT or MSG_REFRESH_HISTORY from
            // running after teardown.
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }

            EventManager.getInstance().send("action_refersh_badge", 1048581, null);
        }

    }

    /**
     * While playing, back asks for confirmation. Otherwise a first
     * press arms exitPending for EXIT_CONFIRM_DELAY ms, and a second press within that window
     * closes the game.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false whichever branch runs; every other key returns true without any
        // action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.cupidView != null && this.cupidView.hasBetResults()) {
                this.showExitDialog();
            } else if (!this.exitPending) {
                this.exitPending = true;
                ToastUtil2.show(this.getActivity(), "再按一次退出游戏房");
                // After closeGame the handler is null, so exitPending stays set with no reset
                // posted, and the next back press closes again.
                if (this.handler != null) {
                    this.handler.sendEmptyMessageDelayed(MSG_RESET_EXIT, EXIT_CONFIRM_DELAY);
                }
            } else {
                this.closeGame();
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports the page end for this screen under a fixed page label, paired with the start
     * reported in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.onPageEnd("十二生肖");
    }

    /**
     * Balances are redrawn on every resume, reading the current values from
     * AppGlobals.currentUser.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.onPageStart("十二生肖");
        this.updateBalanceText();
    }

    /**
     * Makes the video area a square whose side equals the screen width, anchors it with a layout
     * rule, hides bottomLayout and makes this fragment cupidView's game listener. It must run
     * before initMainViews, which reads the height set here.
     */
    @SuppressLint("WrongViewCast")
    private void initVideoLayout(View view) {

        this.videoLayout = (RelativeLayout) view.findViewById(R.id.ns_live_video_rela);
        this.bottomLayout = (RelativeLayout) view.findViewById(R.id.ns_live_video_bot);
        this.videoLayout.setOnClickListener(this);
        RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) this.videoLayout.getLayoutParams();
        int size = AppGlobals.getScreenWidth(this.getActivity());
        ViewUtils.setVisible(this.bottomLayout, false);
        vParams.addRule(12);
        vParams.width = size;
        vParams.height = size;
        this.videoLayout.setLayoutParams(vParams);
        this.cupidView = view.findViewById(R.id.cv_gm_cupid);
        this.cupidView.setGameListener(this);
    }

    /**
     * Binds views and helpers, builds the two outer pages and wires the tab strip. effectsSetting
     * must already exist, and the method ends by showing balances and wiring the history button.
     */
    private void initMainViews(View view) {
        this.inputStub = view.findViewById(R.id.vs_input_layout);
        this.screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        this.videoHeight = this.videoLayout.getLayoutParams().height;
        this.rootLayout = view.findViewById(R.id.ns_live_room_root);
        this.giftGroupLayout = view.findViewById(R.id.ns_groupgiftview);
        this.awardGiftView = view.findViewById(R.id.ns_award_giftview);
        effectManager = new EffectLayoutHelper(videoLayout, giftGroupLayout);
        this.giftMarquee = view.findViewById(R.id.ns_live_gift_marquee);
        this.viewPager = view.findViewById(R.id.moretab_viewPager);
        // The limit of 3 is above the page count of two, so both pages stay attached when tabs
        // switch.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabIndicator = view.findViewById(R.id.moretab_indicator);
        this.chatPosition = view.findViewById(R.id.chat_position_layout);
        // cupidPage gets this fragment as its room manager and chatPage gets it as its room
        // holder, so both call back into the CupidHost methods here.
        this.cupidPage = new ChatFragment();
        this.cupidPage.setTabMode(3);
        this.cupidPage.setRoomManager(this);
        this.pages[0] = this.cupidPage;
        chatPage = new LiveMoreFragment();
        chatPage.setRoomHolder(this);
        this.pages[1] = chatPage;
        // Uses the child fragment manager because the pages live inside this fragment.
        this.viewPager.setAdapter(new MyPagerAdapter(this.getChildFragmentManager()));
        this.tabIndicator.setTabMode(0);
        this.tabIndicator.setTabBottomMargin(0, 10, 0);
        this.tabIndicator.setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        this.tabIndicator.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        this.tabIndicator.setTextSelectSize(this.getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        this.tabIndicator.setTypefaceStyle(Typeface.DEFAULT, 0);
        this.tabIndicator.setViewPager(this.viewPager);
        this.tabIndicator.setOnPageChangeListener(new CupidPageChangeListener(this));
        this.broadcastLayout = (LinearLayout) view.findViewById(R.id.live_broadcast_linear);
        this.broadcastMarquee = (TextViewRunway) this.broadcastLayout.findViewById(R.id.runway);
        this.giftStub = view.findViewById(R.id.vs_showgift_layout);
        this.giftViewManager = new GiftDisplayManager(this.getContext(), this.giftStub, this.roomInfo);
        this.redPacketLayout = view.findViewById(R.id.fl_redpacket);
        this.effectsToggle = (ImageView) view.findViewById(R.id.zodiac_effects);
        ImageView instructionToggle = view.findViewById(R.id.zodiac_instruction);
        ViewUtils.setVisible(instructionToggle, true);
        instructionToggle.setOnClickListener(this);
        this.effectsToggle.setOnClickListener(this);
        // The icon reflects the saved effects flag at start; onClick keeps it in step afterwards.
        if (this.effectsSetting.isEffectsEnabled()) {
            this.effectsToggle.setImageResource(R.drawable.zodiac_open_effectse);
        } else {
            this.effectsToggle.setImageResource(R.drawable.zodiac_close_effects);
        }

        ((ResizeLayout) view.findViewById(R.id.resizelayout)).setOnKeyboardShowListener(new CupidKeyboardListener(this));
        luckDrawStub = (ViewStub) view.findViewById(R.id.live_luckdraw_stub);
        // Hides the back button even though onClick still handles its id.
        ViewUtils.setVisible((ImageView) view.findViewById(com.zalvotia.common.R.id.iv_back), false);
        view.findViewById(R.id.rl_coin_value).setOnClickListener(this);
        view.findViewById(R.id.rl_dian_value).setOnClickListener(this);
        dianValueView = view.findViewById(R.id.tv_dian_value);
        coinValueView = view.findViewById(R.id.tv_coin_value);
        updateBalanceText();
        historyButton = view.findViewById(R.id.iv_zodiac_history);
        historyButton.setOnClickListener(this);
    }

    /**
     * Overrides getContext with an Activity return type, so host callers get the activity; it is
     * null while the fragment is detached.
     */
    @Override
    public Activity getContext() {
        return this.getActivity();
    }

    @Override
    public void showChatPage() {
        this.viewPager.setCurrentItem(0);
    }

    /**
     * gameManager exists only after a successful room entry.
     */
    @Override
    public void stopGameManager() {
        this.gameManager.release();
    }

    @Override
    public GameRequestSender getGameSession() {
        return this.gameSession;
    }

    @Override
    public ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public boolean isMoreTabLoaded() {
        return this.moreTabLoaded;
    }

    @Override
    public String getGameId() {
        return this.gameId;
    }

    @Override
    public int getRoomType() {
        return roomType;
    }

    @Override
    public UserBase getCurrentUser() {
        return AppGlobals.currentUser;
    }

    /**
     * Same as showChatTabs, except that cupidPage's inner pager moves to page 1.
     */
    @Override
    public void showGiftTab() {
        this.currentTab = 0;
        this.viewPager.setCurrentItem(0);
        this.getCupidPage().viewPager.setCurrentItem(1);
    }

    @Override
    public ChatFragment getCupidPage() {
        return this.cupidPage;
    }

    /**
     * Chooses a gift display slot. If slot one is free, channel 3910 is notified. If slot one is
     * busy and already shows strLogo, nothing happens. If slot two is busy, nothing happens.
     * Otherwise channel 3911 is notified. With no giftViewManager nothing happens.
     */
    private void showGiftNotice(String strLogo) {
        if (this.giftViewManager != null) {
            if (!this.giftViewManager.busyOne) {
                LogUtil.debug("MBLiveGiftViewManager", "1号展示位   开始消息");
                this.giftViewManager.notifyChannel(3910, "");
            } else {
                if (!TextUtils.isEmpty(this.giftViewManager.keyOne) && this.giftViewManager.keyOne.equals(strLogo)) {
                    return;
                }

                if (this.giftViewManager.busyTwo) {
                    return;
                }

                LogUtil.debug("MBLiveGiftViewManager", "2号展示位   开始却消息");
                this.giftViewManager.notifyChannel(3911, "");
            }
        }
    }

    /**
     * From here through getBetManager, each host callback either does nothing or returns a fixed
     * value (null, false or true).
     */
    @Override
    public void onUserJoin(UserBase user) {
    }

    @Override
    public void onUserLeave(UserBase user) {
    }

    @Override
    public void onUserUpdate(UserBase user) {
    }

    @Override
    public void onUserSelected(UserBase user) {
    }

    @Override
    public UserBase getTopUser() {
        return null;
    }

    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onTimeChanged(int timeLeft) {
    }

    @Override
    public void onGiftMessage(String message) {
    }


    @Override
    public boolean isGiftEnabled() {
        return false;
    }

    @Override
    public void setBetEnabled(boolean isEnabled) {
    }

    /**
     * Chat stays enabled while gifts are reported as disabled.
     */
    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Override
    public void onPageReset() {
    }

    @Override
    public void hideBetPanel() {
    }

    @Override
    public ArrayList<UserBase> getOnlineUsers() {
        return null;
    }

    @Override
    public void onRoomEnter() {
    }

    @Override
    public void onRoomExit() {
    }

    @Override
    public UserBase getCurrentTarget() {
        return null;
    }

    @Override
    public BetManager getBetManager() {
        return null;
    }

    /**
     * Bound in initMainViews; null before that runs.
     */
    @Override
    public ViewStub getLuckDrawStub() {
        return luckDrawStub;
    }

    @Override
    public void onResumeGame() {

    }

    @Override
    public void onPauseGame() {

    }

    public void clearGiftState() {
    }

    /**
     * Forwarded only once gameManager exists, that is, after room entry.
     */
    @Override
    public void setGameUser(UserBase user) {
        if (this.gameManager != null) {
            this.gameManager.setTargetUser(user);
        }
    }

    // 供进房回调调用
    static void dispatchEnterRoomResult(CupidHalfFragment fragment, EnterRoomResultInfo resultInfo) {
        fragment.handleEnterRoomResult(resultInfo);
    }

    /**
     * A 200 result with the block or kick flag set shows a toast and closes. Otherwise setup runs
     * in order: roomInfo and chat, session, manager, red packet, dismissing the loading dialog,
     * and the bet record. Codes 4401, 4402 and 4000 have their own toasts. Any other code shows
     * the server message, or a default text when it is empty, followed by the code, then closes.
     * For example, code 500 with an empty message shows the default text plus " 错误码：500".
     */
    private void handleEnterRoomResult(EnterRoomResultInfo resultInfo) {
        if (resultInfo.getCode() == 200) {
            RoomInfo info = resultInfo.getData();
            if (info.isIs_block()) {
                ToastUtil2.show(this.getActivity(), "你已被封禁，请联系官方人员解禁");
                this.closeGame();
            } else if (info.isIs_kicked()) {
                ToastUtil2.show(this.getActivity(), "你已被踢出房间");
                this.closeGame();
            } else {
                this.roomInfo = info;
                this.cupidPage.initAdapters(AppGlobals.currentUser);
                this.cupidPage.setForbidChat(info.getFbdChat());
                // closeGame may have nulled the handler earlier; recreating it gives the session a
                // live target.
                if (this.handler == null) {
                    this.handler = new CupidHandler(this);
                }

                // The handler and roomInfo are given to the session before connect runs, and
                // cupidView then receives the same session for its requests.
                this.gameSession = GameRequestSender.getInstance();
                this.gameSession.init(AppGlobals.currentUser, this.handler, info);
                this.gameSession.connect();
                if (this.cupidView != null) {
                    this.cupidView.setGameRequest(this.gameSession);
                }

                this.gameManager = new GameManager(this, this.viewPager, 3, this.gameId, this.inputStub);
                // The artist's uid and nickname become the game's target user.
                UserBase user = new UserBase(Long.valueOf(info.getArtistuid()), info.getNickname());
                this.gameManager.setTargetUser(user);
                // A red-packet manager is created only when the room carries redbag data, and only
                // once; an existing manager is kept.
                if (info != null && info.getRedbag() != null && this.redPacketManager == null) {
                    this.redPacketManager = new RedPacketManager(this.getActivity(), this.redPacketLayout, info);
                }

                if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                    this.loadingDialog.dismiss();
                }

                this.requestBetRecord();
            }
        } else if (4401 == resultInfo.getCode()) {
            ToastUtil2.show(this.getActivity(), "已在黑名单");
            this.closeGame();
        } else if (4402 == resultInfo.getCode()) {
            ToastUtil2.show(this.getActivity(), "已在房间中");
            this.closeGame();
        } else if (4000 == resultInfo.getCode()) {
            ToastUtil2.show(this.getActivity(), "网络异常，请检查网络连接");
            this.closeGame();
        } else {
            String message = resultInfo.getMessage();
            if (TextUtils.isEmpty(message)) {
                message = "初始化信息失败，请重试";
            }

            message = message + " 错误码：" + resultInfo.getCode();
            ToastUtil2.show(this.getActivity(), message);
            this.closeGame();
        }

    }

    @Override
    public void refreshGameStatus(boolean isShowAction) {
        this.viewPager.post(new CupidGameStatusTask(this, isShowAction));
    }

    /**
     * Holds the fragment only through a SoftReference and returns early once it is gone, so queued
     * messages do not keep the fragment alive. It handles what 80000 with one room-message JSON
     * string, what 90000 with newline-separated game-message JSON, what 90001 as a reconnect
     * request, and 6001 as a port error.
     */
    private static class CupidHandler extends Handler {

        private final SoftReference<CupidHalfFragment> fragmentRef;

        public CupidHandler(CupidHalfFragment fragment) {
            this.fragmentRef = new SoftReference<>(fragment);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {

            if (fragmentRef == null) {
                return;
            }
            CupidHalfFragment mFragment = fragmentRef.get();
            if (mFragment == null) {
                return;
            }

            switch (msg.what) {

                case MSG_REFRESH_HISTORY:
                    // Refreshes only while the popup is open. A popup that opened empty first
                    // shows the list, since an item has been added by then.
                    if (mFragment.historyPopup != null && mFragment.historyPopup.isShowing() && mFragment.historyAdapter != null) {
                        if (mFragment.historyEmpty) {
                            mFragment.historyList.setVisibility(View.VISIBLE);
                            mFragment.noDataLayout.setVisibility(View.INVISIBLE);
                        }

                        mFragment.historyAdapter.notifyDataSetChanged();
                    }
                    return;
                case MSG_RESET_EXIT:
                    mFragment.exitPending = false;
                    return;
                case 6001:
                    ToastUtil2.showLong(mFragment.getActivity(), "游戏端口异常，请联系客服");
                    return;
                case 80000:
                    String retVal = (String) msg.obj;
                    // An empty payload is ignored without parsing.
                    if ("".equals(retVal)) {
                        return;
                    }

                    ChatMessage roomMessage = new ChatMessage();
                    roomMessage.parseJson(retVal);
                    // Every parsed message reaches chat except id 1001 from uids below 10000000.
                    // For example, a 1001 from uid 9999999 is dropped, while one from 10000000 is
                    // shown.
                    if (roomMessage.getMsgId() != 1001 || roomMessage.getUid() >= 10000000L) {
                        mFragment.cupidPage.addMessage(roomMessage);
                    }

                    // This second switch adds side effects by message id. Leaving it only ends
                    // handleMessage, so break and return behave alike here.
                    switch (roomMessage.getMsgId()) {
                        case 2:
                            // roomcount is read for every id 2 message, before the uid test.
                            mFragment.viewerCount = roomMessage.getJsonObj().optInt("roomcount");
                            Log.i(TAG, "用户离房   观众数  == " + mFragment.viewerCount);
                            if (roomMessage.getUid() < 10000000L) {
                                return;
                            }
                            break;
                        case 21:
                            String content = roomMessage.getContent();
                            mFragment.effectManager.playBroadcast(mFragment.videoLayout, content, mFragment.screenWidth, mFragment.videoHeight);
                            break;
                        case 8:
                            // Gift messages are queued and displayed only with effects enabled.
                            // The queued message's key lets showGiftNotice skip a repeat of what
                            // slot one already shows.
                            if (mFragment.effectsSetting.isEffectsEnabled()) {
                                mFragment.giftViewManager.ensureManager().enqueue(roomMessage);
                                mFragment.showGiftNotice(mFragment.giftViewManager.ensureManager().keyOf(roomMessage));
                                mFragment.effectManager.playGiftEffect(roomMessage, mFragment.screenWidth, mFragment.videoHeight);
                            }
                            break;
                        case 9:
                            // The award animation plays only for a multiplier of 500 or more; for
                            // example, 499 shows nothing and 500 plays.
                            if (roomMessage.getWin_beishu() >= 500 && mFragment.effectsSetting.isEffectsEnabled()) {
                                mFragment.effectManager.playAwardEffect(mFragment.awardGiftView, roomMessage.getWin_beishu());
                            }
                            break;
                        case 12:
                        case 13:
                        case 16:
                        case 17:
                        case 1001:
                            break;
                        // Closes only when the kick targets the logged-in user's uid.
                        case 18:
                            UserBase user = AppGlobals.currentUser;
                            if (user != null && user.getUid() == roomMessage.getDstuid()) {
                                CommonUtil.showToast("您被踢出房间");
                                mFragment.closeGame();
                            }
                            break;
                        case 19:
                            // 200 is ignored. 2 and every other code show a toast and close, and
                            // each branch returns.
                            int code = roomMessage.getCode();
                            switch (code) {
                                case 2:
                                    ToastUtil2.show(mFragment.getActivity(), "您的帐号在其他地方登录了，直播间连接已断开。");
                                    mFragment.closeGame();
                                    return;
                                case 200:
                                    return;
                                default:
                                    ToastUtil2.show(mFragment.getActivity(), "账号异常，请重新登录   code = " + code);
                                    mFragment.closeGame();
                                    return;
                            }
                        case 24:
                            // Copies money and tokencoin from the entry whose uid matches the
                            // logged-in user, then redraws the balances.
                            if (AppGlobals.currentUser != null && roomMessage.getUpdateUsers() != null) {
                                for (UserBase updateUser : roomMessage.getUpdateUsers()) {
                                    if (AppGlobals.currentUser.getUid() == updateUser.getUid()) {
                                        AppGlobals.currentUser.setMoney(updateUser.getMoney());
                                        AppGlobals.currentUser.setTokencoin(updateUser.getTokencoin());
                                        mFragment.updateBalanceText();
                                    }
                                }
                            }

                            return;
                        case 26:
                            // Only the player named by uid sees this award, and it includes the
                            // gift name. Id 36 below shows an award without a uid check or name.
                            UserBase currentUser = AppGlobals.currentUser;
                            if (currentUser == null || currentUser.getUid() != roomMessage.getUid()) {
                                return;
                            }

                            if (mFragment.gameManager != null) {
                                mFragment.gameManager.showGiftAward(roomMessage.getGid(), roomMessage.getGiftCount(), roomMessage.getGiftName());
                            }
                            return;
                        case 36:
                            if (mFragment.gameManager != null) {
                                mFragment.gameManager.showGiftAward(roomMessage.getGid(), roomMessage.getGiftCount());
                            }
                            break;
                        case 3001:
                            // Code 3 shows the too-fast notice, 8 the muted notice, and any other
                            // code the sensitive-word notice.
                            if (roomMessage.getCode() == 3) {
                                ToastUtil2.show(mFragment.getActivity(), "您说话太快了,我想静静了～");
                            } else if (roomMessage.getCode() == 8) {
                                ToastUtil2.show(mFragment.getActivity(), "您已经被禁言了。");
                            } else {
                                ToastUtil2.show(mFragment.getActivity(), "发送内容包含敏感词");
                            }
                            break;
                        default:
                            return;
                    }
                    break;
                case 90000:
                    // A null or empty payload is skipped. Otherwise each newline-separated line is
                    // parsed alone, and lines that parse to null are skipped.
                    if (msg.obj != null && !"".equals((String) msg.obj)) {
                        String json = (String) msg.obj;
                        String[] lines = json.split("\n");
                        int lineCount = lines.length;

                        for (int index = 0; index < lineCount; ++index) {
                            String temp = lines[index];
                            GameMessage message = CommonUtils.fromJson(temp, GameMessage.class);
                            LogUtil.debug("json msg  = " + json);
                            if (message != null) {
                                int msgId = message.getMsghead().getMsgid();
                                List<ZodiacGiftInfo> list;
                                switch (msgId) {
                                    case 100:
                                        // Status 1 maps to cupidView state 2 and status 2 maps to
                                        // state 3; any other status changes nothing.
                                        int status = message.getMsgbody().getStatus();
                                        switch (status) {
                                            case 1:
                                                if (mFragment.cupidView != null) {
                                                    mFragment.cupidView.onGameStatusChanged(2, message);
                                                }
                                                break;
                                            case 2:
                                                if (mFragment.cupidView != null) {
                                                    mFragment.cupidView.onGameStatusChanged(3, message);
                                                }
                                                break;
                                        }
                                        break;
                                    case 102:
                                        if (mFragment.cupidView != null) {
                                            mFragment.cupidView.setBetResult(message.getMsgbody());
                                        }
                                        break;
                                    case 104:
                                        ZodiacHistoryItem historyItem = new ZodiacHistoryItem();
                                        historyItem.setTime(message.getMsgbody().getTime());
                                        historyItem.setWinId(message.getMsgbody().getWinId());
                                        historyItem.setWinName(message.getMsgbody().getWinName());
                                        // The newest result goes to the front and the loop trims
                                        // from the end, so at most 10 remain. For example, 10
                                        // items plus one new item gives 11, and the last one is
                                        // removed.
                                        mFragment.historyItems.add(0, historyItem);

                                        while (mFragment.historyItems.size() > 10) {
                                            mFragment.historyItems.remove(mFragment.historyItems.size() - 1);
                                        }

                                        // The list data is already updated here; only the visible
                                        // refresh is delayed, and only while the popup is showing.
                                        if (mFragment.historyPopup != null && mFragment.historyPopup.isShowing() && mFragment.handler != null) {
                                            mFragment.handler.sendEmptyMessageDelayed(MSG_REFRESH_HISTORY, 9200L);
                                        }

                                        // The buffer holds just the latest round, so it is cleared
                                        // before it is refilled.
                                        if (mFragment.chatMessages == null) {
                                            mFragment.chatMessages = new ArrayList<>();
                                        } else {
                                            mFragment.chatMessages.clear();
                                        }

                                        ChatMessage chatMessage = new ChatMessage();
                                        chatMessage.setMsgId(-7);
                                        chatMessage.setContent("【系统消息】 本轮丘比特选中了：");
                                        list = new ArrayList<>();
                                        ZodiacGiftInfo zodiacGiftInfo = new ZodiacGiftInfo();
                                        // A null winId gives an empty message text, while the gift
                                        // id is always derived from winId by CommonUtil.
                                        zodiacGiftInfo.setMessage(message.getMsgbody().getWinId() == null ? "" : CommonUtil.getWinMessage(message.getMsgbody().getWinId()));
                                        zodiacGiftInfo.setGid(CommonUtil.getWinGiftId(message.getMsgbody().getWinId()) + "");
                                        list.add(zodiacGiftInfo);
                                        chatMessage.setGifts(list);
                                        mFragment.chatMessages.add(chatMessage);

                                        for (GameUserInfo userInfo : message.getMsgbody().getUsers()) {
                                            // For example, an allPrice of 234567 gives 234567 /
                                            // 100000 = 2 cars, 34567 / 1000 = 34 kids and 567 /
                                            // 100f = 5.67 roses, so the rose count can be
                                            // fractional. Each part is listed only when it is
                                            // above zero.
                                            long allPrice = userInfo.getAllPrice();
                                            // 按礼物面额拆分总价：兰博基尼、小色孩、红玫瑰
                                            int carCount = (int) (allPrice / 100000L);
                                            int kidCount = (int) (allPrice % 100000L / 1000L);
                                            float roseCount = allPrice % 1000L / 100f;
                                            List<ZodiacGiftInfo> gifts = new ArrayList<>();
                                            if (carCount > 0) {
                                                ZodiacGiftInfo carGift = new ZodiacGiftInfo();
                                                carGift.setMessage(carCount + "辆兰博基尼");
                                                carGift.setGid("100024");
                                                gifts.add(carGift);
                                            }

                                            if (kidCount > 0) {
                                                ZodiacGiftInfo kidGift = new ZodiacGiftInfo();
                                                kidGift.setMessage(kidCount + "个小色孩");
                                                kidGift.setGid("2000214");
                                                gifts.add(kidGift);
                                            }

                                            if (roseCount > 0f) {
                                                ZodiacGiftInfo roseGift = new ZodiacGiftInfo();
                                                roseGift.setMessage(roseCount + "个红玫瑰");
                                                roseGift.setGid("1");
                                                gifts.add(roseGift);
                                            }

                                            ChatMessage userMessage = new ChatMessage();
                                            userMessage.setNickname(userInfo.getNickname() == null ? "" : userInfo.getNickname());
                                            userMessage.setGifts(gifts);
                                            // uid arrives as text and is parsed to long; a
                                            // non-numeric uid throws NumberFormatException out of
                                            // handleMessage. money and tokencoin are carried so
                                            // onGameStart can update the player's balance.
                                            userMessage.setUid(Long.parseLong(userInfo.getUid()));
                                            userMessage.setMoney(userInfo.getMoney());
                                            userMessage.setTokencoin(userInfo.getTokencoin());
                                            mFragment.chatMessages.add(userMessage);
                                        }

                                        // cupidView schedules the result only when a non-empty
                                        // winId is present.
                                        if (message.getMsgbody() != null && mFragment.cupidView != null && !TextUtils.isEmpty(message.getMsgbody().getWinId())) {
                                            mFragment.cupidView.scheduleResult(message.getMsgbody().getWinId());
                                        }
                                        break;
                                    case 111:
                                        // Result 0 syncs state: status 1 maps to state 2 plus the
                                        // bet result, and status 2 or 3 maps to state 1. Result 2
                                        // means a login elsewhere and closes the game. Any other
                                        // result releases the session and sets up a new one with
                                        // the same handler and roomInfo.
                                        if (message.getMsgbody().getResult() == 0) {
                                            LogUtil.debug("msg  = " + message.getMsgbody());
                                            int gameStatus = message.getMsgbody().getStatus();
                                            switch (gameStatus) {
                                                case 1:
                                                    if (mFragment.cupidView != null) {
                                                        mFragment.cupidView.onGameStatusChanged(2, message);
                                                        mFragment.cupidView.setBetResult(message.getMsgbody());
                                                    }
                                                    break;
                                                case 2:
                                                case 3:
                                                    if (mFragment.cupidView != null) {
                                                        mFragment.cupidView.onGameStatusChanged(1, message);
                                                    }
                                                    break;
                                            }
                                        } else if (message.getMsgbody().getResult() == 2) {
                                            ToastUtil2.show(mFragment.getActivity(), "您的帐号在其他地方登录了，游戏连接已断开。");
                                            mFragment.closeGame();
                                        } else if (mFragment.gameSession != null && mFragment.handler != null) {
                                            mFragment.gameSession.release();
                                            mFragment.gameSession = GameRequestSender.getInstance();
                                            mFragment.gameSession.init(AppGlobals.currentUser, mFragment.handler, mFragment.roomInfo);
                                            mFragment.gameSession.connect();
                                        }
                                        break;
                                }
                            }
                        }

                        return;
                    }

                    return;
                case 90001:
                    // Reconnects the current session, or tells the user to re-enter the room when
                    // no session exists.
                    if (mFragment.gameSession != null) {
                        mFragment.gameSession.reconnect();
                    } else {
                        ToastUtil2.showLong(mFragment.getActivity(), "游戏链接异常，请重新进房。");
                    }
                    return;
            }


        }
    }

    /**
     * Two fixed tabs. The position indexes both TITLES and pages, so the two arrays must keep the
     * same length.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private String[] TITLES = new String[]{"聊天", "更多"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance, so pages must be filled before the adapter is set, as
            // initMainViews does.
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

    }

}
