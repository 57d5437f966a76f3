/*
 * Hosts a live zodiac game room: it builds the room screen, reads car position lists from a
 * bundled raw JSON resource, and requests room entry over HTTP. A successful entry response wires
 * up the chat and game socket managers, bet and game managers, an optional red-packet manager and
 * the zodiac controller, then fetches bet records. A four-tab strip drives two pagers, the outer
 * one in this fragment and the inner one inside ChatFragment, with an animated underline sized to
 * each tab's text. As the CupidHost and GameCallback for its child fragments and helpers, it
 * exposes room state through getters; members backed by betManager or gameManager work only after
 * entry succeeds. closeRoom sets a finishing flag that onPause reads to release the connections
 * and the countdown.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ZodiacHistoryAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.bean.ZodiacPositionEntity;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.callback.GameCallback;
import com.ixvavel.sixninexiu.common.event.EventBusHelper;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ActionHelper;
import com.ixvavel.sixninexiu.common.util.BetManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.CountdownHelper;
import com.ixvavel.sixninexiu.common.util.CupidHost;
import com.ixvavel.sixninexiu.common.util.EffectLayoutHelper;
import com.ixvavel.sixninexiu.common.util.GameManager;
import com.ixvavel.sixninexiu.common.util.GameRequestSender;
import com.ixvavel.sixninexiu.common.util.GiftMarqueeHelper;
import app.util.GiftDisplayManager;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RedPacketManager;
import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.GameRoomHelper;
import app.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ZodiacController;
import com.ixvavel.sixninexiu.lib.view.ZodiacView;
import com.ixvavel.sixninexiu.setting.EffectsSetting;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZodiacFragment extends Fragment implements CupidHost, View.OnClickListener, GameCallback {

    /**
     * Log TAG
     */
    private static String TAG = "ZodiacFragment";

    /**
     * The message zodiacHandler receives 2000 ms after the first back press in onKeyDown;
     * onKeyDown only schedules it.
     */
    private static final int BACK_PRESS_MSG = 0x1389;

    private static final int BACK_PRESS_DELAY = 2000;

    private static final int ACTION_CODE = 6666;



    String fragmentName = "ZodiacFragment";


    /**
     * Index of the previously selected tab; onTabSelected passes it to slideIndicator before
     * overwriting it with the new position.
     */
    private int selectedTab;

    /**
     * Zero until the first onTabSelected call copies screenWidth into it; calcIndicatorOffset
     * divides it into four equal tab slots.
     */
    private int tabWidthBase; // 横向滚动条总宽度，用于计算动画的X轴偏移量

    /**
     * Set only by closeRoom() when the room is closed. onPause uses it to decide whether
     * to disconnect.
     */
    private boolean finishing = false;

    // UI引用 begin
    /**
     * 房间所有基础信息
     */
    RoomInfo roomInfo;

    ActionHelper actionHelper;
    /**
     * 红包管理类
     */
    private RedPacketManager redPacketManager;

    GiftMarqueeHelper giftMarqueeHelper;


    /**
     * 输入容器
     */
    private ViewStub inputLayoutStub;
    /**
     * 聊天，观众，更多tab容器
     */
    public ViewPager viewPager;
    /**
     * 更多界面fragment
     */
    private LiveMoreFragment moreFragment;
    /**
     * ViewPager对应的三个fragment
     */
    private Fragment[] pages = new Fragment[4];
    /**
     * 聊天fragment
     */
    ChatFragment chatFragment;
    /**
     * 在线观众fragment
     */
    AudienceFragment audienceFragment;
    /**
     * 聊天，观众，更多三个tab按钮容器
     */
    private LinearLayout indicatorLayout;

    /**
     * 聊天，观众，更多tab
     */
    private TextView tab00;
    TextView tab01;
    TextView tab02;
    private TextView tab03;
    /**
     * 聊天，观众，更多tab底部按钮
     */
    private View tabTag;

    LinearLayout liveBroadcastLayout;
    /**
     * 礼物跑道
     */
    TextViewRunway runway;

    private TextViewRunway marquee;

    private RelativeLayout rootLayout;
    /**
     * 礼物动画 礼物堆砌
     */
    private FrameLayout groupGiftLayout;
    /**
     * 礼物动画 特殊礼物
     */
    SVGAImageView awardGiftView;

    EffectLayoutHelper effectLayoutHelper;
    /**
     * 公共弹窗类
     */
    Dialog loadingDialog;

    private ViewStub luckDrawStub;

    private ViewStub giftStub;

    ZodiacView zodiacView;
    List<ZodiacPositionEntity> innerPositions; // 内车位置坐标列表
    List<ZodiacPositionEntity> outerPositions; // 外车位置坐标列表

    private CountdownHelper countdownHelper;

    // ImageView for countdown description.
    ImageView countdownDescription;

    ImageView countdownOne;

    ImageView countdownTwo;

    // ImageView for switch effects.
    private ImageView effectsButton;

    // ImageView for show history bet record.
    private ImageView historyButton;

    // PopupWindow for instruction.
    private PopupWindow instructionWindow;

    // UI引用 end

    private FrameLayout redPacketLayout;
    RelativeLayout videoLayout;
    /**
     * 屏幕宽度
     */
    int screenWidth;
    int videoHeight;

    int userCount;

    /**
     * 当前选中tab
     */
    int currentTab;

    /**
     * 是否再一次退出直播间
     */
    boolean backPressed;


    boolean unlocked = false;

    List<ChatMessage> chatMessages;


    /**
     * Sent as "rid" by enterRoom, returned by getRoomId and passed to the GameManager constructor.
     */
    private String roomId = "99001";

    // 游戏管理类
    GameManager gameManager;
    // 下注管理类
    BetManager betManager = null;

    GameRequestSender gameRequestSender;

    // 长连接管理类
    ChatSocketManager roomSocketManager;

    // 动画礼物管理类
    GiftDisplayManager giftViewManager;

    // 选中tab标签移动动画
    TranslateAnimation tabAnimation;

    View chatPositionLayout;

    int pageType;

    int[] pairIcons = new int[]{
            R.drawable.zodiac_bets_horse,
            R.drawable.zodiac_bets_dog,
            R.drawable.zodiac_bets_horse,
            R.drawable.zodiac_bets_dog};

    int[] zodiacIcons = new int[]{
            R.drawable.zodiac_bets_dragon,
            R.drawable.zodiac_bets_big,
            R.drawable.zodiac_bets_mouse,
            R.drawable.zodiac_bets_sheep,
            R.drawable.zodiac_bets_snake,
            R.drawable.zodiac_bets_rabbit,

            R.drawable.zodiac_bets_tiger,
            R.drawable.zodiac_bets_small,
            R.drawable.zodiac_bets_monkey,
            R.drawable.zodiac_bets_cattle,
            R.drawable.zodiac_bets_chichen,
            R.drawable.zodiac_bets_pig,};

    /**
     * @Fields effectsSetting : Effect setting for game.
     */
    EffectsSetting effectsSetting;

    /**
     * The twelve zodiac drawables in traditional cycle order, mouse through pig, followed by big
     * and small; showHistoryPopup hands this array to ZodiacHistoryAdapter.
     */
    private int[] historyIcons = new int[]{
            R.drawable.zodiac_bets_mouse,
            R.drawable.zodiac_bets_cattle,
            R.drawable.zodiac_bets_tiger,
            R.drawable.zodiac_bets_rabbit,
            R.drawable.zodiac_bets_dragon,
            R.drawable.zodiac_bets_snake,
            R.drawable.zodiac_bets_horse,
            R.drawable.zodiac_bets_sheep,
            R.drawable.zodiac_bets_monkey,
            R.drawable.zodiac_bets_chichen,
            R.drawable.zodiac_bets_dog,
            R.drawable.zodiac_bets_pig,
            R.drawable.zodiac_bets_big,
            R.drawable.zodiac_bets_small, };

    boolean chatLoaded = false;
    boolean audienceLoaded = false;
    /**
     * Created lazily by startZodiac and replaced with a fresh instance on every successful
     * handleEnterResult.
     */
    ZodiacController zodiacController = null;

    /**
     * Pixel X offset where the tab indicator last ended; updateTabIndicator animates from it to
     * the new offset and then stores the new offset here.
     */
    private int lastOffset = 0;

    ZodiacHistoryInfos historyInfos;
    ZodiacHistoryAdapter historyAdapter;

    private LayoutInflater inflater;

    ListView historyListView;

    LinearLayout historyNoData;

    /**
     * Set by showHistoryPopup: true when it showed the no-data view, false when it showed the
     * list.
     */
    boolean noHistory = false;

    /**
     * Shared by both socket managers, which receive it in handleEnterResult, and by onKeyDown for
     * the delayed back-press message.
     */
    Handler zodiacHandler = new ZodiacHandler(this);

    /**
     * The list showHistoryPopup displays; when it is null or empty, the popup shows the no-data
     * layout instead.
     */
    ArrayList<ZodiacHistoryItem> historyItems = new ArrayList<>();

    /**
     * Pages the prebuilt fragments in pages rather than creating new ones, so the instances built
     * in bindViews are the ones shown.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Its length sets getCount, so the pager shows exactly three pages (chat, audience, more),
         * indices 0 to 2 of pages.
         */
        private String[] TITLES = {"聊天", "观众(10000)", "更多"};

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored by bindViews; position is at most 2 because getCount is
            // TITLES.length.
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: bindViews reads effectsSetting and videoLayout, so both must exist
        // first; enterRoom comes after bindViews because handleEnterResult uses chatFragment and
        // audienceFragment.
        super.onActivityCreated(savedInstanceState);

        effectsSetting = new EffectsSetting(getActivity());
        initZodiacView(getView());
        bindViews(getView());
        loadZodiacConfig();
        enterRoom();

        giftMarqueeHelper = new GiftMarqueeHelper(marquee, getActivity(), this);
        GameRoomHelper.init();
    }

    /**
     * Parses the raw zodiac resource into innerPositions and outerPositions. Each array entry is
     * read as {id, position}, and optInt yields 0 for a missing key. An absent "game" object or
     * array throws inside the try; the exception is printed and later lists stay unassigned. A
     * null stream result skips parsing entirely.
     */
    private void loadZodiacConfig() {
        String str =
                CommonUtil.readStream(getResources().openRawResource(R.raw.zodiac));
        if (str != null) {
            try {
                JSONObject json = new JSONObject(str);
                JSONObject jObj = json.optJSONObject("game");

                // Each list is rebuilt from scratch, so a second call replaces rather than
                // appends.
                JSONArray array = jObj.optJSONArray("inner");
                innerPositions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ZodiacPositionEntity pe = new ZodiacPositionEntity();
                    pe.setId(obj.optInt("id"));
                    pe.setPosition(obj.optInt("position"));
                    innerPositions.add(pe);
                }

                array = jObj.optJSONArray("outer");
                outerPositions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ZodiacPositionEntity pe = new ZodiacPositionEntity();
                    pe.setId(obj.optInt("id"));
                    pe.setPosition(obj.optInt("position"));
                    outerPositions.add(pe);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Dispatches every click this fragment registered itself for: the four tabs, the instruction,
     * history and effects buttons, the video area, and the instruction popup's close button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tabs 0 and 1 both show outer page 0 (chat) and pick the chat fragment's inner page 0
            // or 1. Tabs 2 and 3 map to outer pages 1 and 2. The currentTab guard skips
            // re-selecting the tab already shown.
            case R.id.tab_00:
                if (currentTab != 0) {
                    currentTab = 0;
                    viewPager.setCurrentItem(0);
                    getChatFragment().viewPager.setCurrentItem(0);
                }
                break;

            case R.id.tab_01:
                if (currentTab != 1) {
                    currentTab = 1;
                    viewPager.setCurrentItem(0);
                    getChatFragment().viewPager.setCurrentItem(1);
                }
                break;

            case R.id.tab_02:
                if (currentTab != 2) {
                    currentTab = 2;
                    getChatFragment().viewPager.setCurrentItem(1);
                    viewPager.setCurrentItem(1);
                }
                break;

            case R.id.tab_03:
                if (currentTab != 3) {
                    currentTab = 3;
                    getChatFragment().viewPager.setCurrentItem(1);
                    viewPager.setCurrentItem(2);
                }
                break;

            case R.id.zodiac_instruction:
                // Show the zodiac instruction image in PopupWindow.
                showInstructionPopup();
                break;

            case R.id.zodiac_history:
                showHistoryPopup();
                break;

            case R.id.zodiac_effects: // Set the effects for game.
                // Flips the persisted effect flag and swaps the button icon to match; bindViews
                // uses the same mapping to set the initial icon.
                if (effectsSetting.isEffectsEnabled()) {
                    effectsSetting.setEffectsEnabled(false);
                    effectsButton.setImageResource(R.drawable.zodiac_close_effects);
                } else {
                    effectsSetting.setEffectsEnabled(true);
                    effectsButton.setImageResource(R.drawable.zodiac_open_effectse);
                }
                break;

            case R.id.ns_live_video_rela:
                toggleVideo();
                break;

            // Only the instruction popup routes its close button here; the history popup's close
            // button has its own CloseClickListener.
            case R.id.btn_close:
                if (instructionWindow != null && instructionWindow.isShowing()) {
                    instructionWindow.dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 聊天tab下点击视频区域时，收起聊天页的输入面板
     */
    private void toggleVideo() {
        // Tabs 0 and 1 both display the chat page, so a tap on the video area hides the chat input
        // only while one of them is current and the input is visible.
        int currentTabIndex = currentTab;
        boolean isTabChat = currentTabIndex == 0 || currentTabIndex == 1;
        if ((isTabChat) && chatFragment.getInputManager().isVisible()) {
            chatFragment.getInputManager().hide();
        }
    }

    private void enterRoom() {
        // The token is added only when a user is logged in; the mac value comes from
        // AppGlobals.cachedText. The response goes to an EnterRoomCallback that holds this
        // fragment.
        NSHttpClient hc = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("mac", AppGlobals.cachedText);
        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null)
            params.put("token", userBase.getToken());
        String url = "https://api.zodiac-live.example/v2/room_live/enterRoom";
        hc.request(url, params, new EnterRoomCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("DeluxeRoomLiveFragment", "onCreateView");
        // Inflated with a null parent, so the root view's own layout params are not applied from
        // the container.
        View view = inflater.inflate(R.layout.ns_zadiac_layout,null);
        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog if one was created, so it does not outlive the fragment's activity.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Press-again-to-exit: the first back press sets backPressed, shows a toast and schedules
        // BACK_PRESS_MSG after BACK_PRESS_DELAY; a back press while backPressed is still true
        // calls closeRoom. Back returns false and any other key returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressed) {
                backPressed = true;
                ToastUtil2.showToast(getActivity(), "再按一次退出游戏房");
                zodiacHandler.sendEmptyMessageDelayed(BACK_PRESS_MSG, BACK_PRESS_DELAY);
            } else
                closeRoom();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Connections and the countdown are released only when closeRoom has set finishing. An
        // ordinary pause, such as switching apps, keeps them running.
        super.onPause();
        EventBusHelper.onPageEnd("十二生肖");
        // 退出房间时断开连接并停止倒计时
        if (finishing) {
            if (roomSocketManager != null)
                roomSocketManager.release();
            if (gameRequestSender != null)
                gameRequestSender.release();
            if (countdownHelper != null)
                countdownHelper.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.onPageStart("十二生肖");
    }

    @Override
    public void hideInput() {
        // Needs gameManager, which exists only after a successful enter-room response.
        gameManager.hideInputPanel();
    }

    @Override
    public void showFirstPage() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public BetManager getBetManager() {
        return betManager;
    }

    @Override
    public GameRequestSender getGameRequestSender() {
        return gameRequestSender;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void showSecondChatPage() {
        // Moves the outer pager to chat and the chat fragment's inner pager to its second page.
        currentTab = 0;
        viewPager.setCurrentItem(0);
        getChatFragment().viewPager.setCurrentItem(1);
    }

    @Override
    public ChatFragment getChatFragment() {
        return chatFragment;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public UserBase getLoginUser() {
        return AppGlobals.currentUser;
    }

    @Override
    public ViewStub getLuckDrawStub() {
        return luckDrawStub;
    }

    @Override
    public void onInputHidden() {
        // NOOP
    }

    @Override
    public boolean isGameRoom() {
        return true;
    }

    @Override
    public void postRefresh() {
        // Posting to the pager's queue runs the refresh on the UI thread after pending work.
        // Nothing happens before bindViews has assigned viewPager.
        if (viewPager != null) {
            viewPager.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void postVisibilityChange(boolean screenShort) {
        if (viewPager != null) {
            viewPager.post(new VisibilityRunnable(this, screenShort));
        }
    }

    @Override
    public void refreshAudience() {
        // NOOP
    }

    @Override
    public void onLiveStopped() {
        // NOOP
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public boolean isChatInputOpen() {
        // False before bindViews creates the chat fragment.
        return chatFragment != null
                ? chatFragment.isInputActive()
                : false;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public GameManager getGameManager() {
        return gameManager;
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public UserBase getCurrentUser() {
        // Null until handleEnterResult creates betManager; after that, the bet manager's selected
        // user.
        return (betManager == null)
                ? null
                : betManager.getSelectedUser();
    }

    @Override
    public void showAudiencePage() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public ArrayList<UserBase> getUserList() {
        // Unlike updateUser and selectUser, this method and getDefaultUser, addUser and removeUser
        // call betManager without a null check. They require a completed enter-room response.
        return betManager.getUserList();
    }

    @Override
    public void showChatPage() {
        currentTab = 0;
        viewPager.setCurrentItem(0);
        getChatFragment().viewPager.setCurrentItem(0);
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void onGiftPanelHidden() {
        // Empty.
    }

    @Override
    public void onSocketConnected() {
        // Empty.
    }

    @Override
    public void onSocketClosed() {
        // Empty.
    }

    @Override
    public void updateGoldCount(int remain) {

    }

    @Override
    public void onBetClicked(int betIndex) {

    }

    @Override
    public void onNotice(String notice) {

    }

    @Override
    public void setInputEnabled(boolean enabled) {

    }

    public void resetViews() {

    }

    public void showFloatTips(String floatTips) {

    }

    @Override
    public UserBase getDefaultUser() {
        return betManager.getAnchorUser();
    }

    @Override
    public void addUser(UserBase user) {
        betManager.addUser(user);
    }

    @Override
    public void updateUser(UserBase user) {
        // Ignored before betManager exists.
        if (betManager != null)
            betManager.refreshUser(user);
    }

    @Override
    public void removeUser(UserBase user) {
        betManager.removeUser(user);
    }

    @Override
    public void selectUser(UserBase user) {
        // Keeps the bet manager's record of the user current and makes that user the game
        // manager's target; each step is skipped if its manager is still null.
        if (betManager != null)
            betManager.refreshUser(user);
        if (gameManager != null)
            gameManager.setTargetUser(user);
    }

    @Override
    public void onUserClicked(UserBase user) {
        // Empty
    }

    @Override
    public void onTabSelected(int position) {
        // The first call, from bindViews, seeds tabWidthBase from screenWidth. Then it colours
        // only the selected tab, records the position in selectedTab and currentTab, and resizes
        // and moves the indicator.
        if (tabWidthBase == 0)
            tabWidthBase = screenWidth;

        tab00.setTextColor((position == 0)
                ? getResources().getColor(R.color.public_selece_textcolor)
                : getResources().getColor(R.color.live_tab_title_normal));

        tab01.setTextColor((position == 1)
                ? getResources().getColor(R.color.public_selece_textcolor)
                : getResources().getColor(R.color.live_tab_title_normal));

        tab02.setTextColor((position == 2)
                ? getResources().getColor(R.color.public_selece_textcolor)
                : getResources().getColor(R.color.live_tab_title_normal));
        tab03.setTextColor((position == 3)
                ? getResources().getColor(R.color.public_selece_textcolor)
                : getResources().getColor(R.color.live_tab_title_normal));

        slideIndicator(selectedTab, position);

        selectedTab = position;
        currentTab = position;

        // Removes any drawables set around tab01's text once that tab is selected.
        if (currentTab == 1)
            tab01.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        updateTabIndicator(currentTab);
    }

    /**
     * Fragment关闭
     */
    @Override
    public void closeRoom() {
        // With more than one back-stack entry it pops this fragment; otherwise it finishes the
        // host activity. Both paths set finishing first, so the onPause that follows releases the
        // sockets and countdown.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && (fragmentManager.getBackStackEntryCount() > 1)) {
            Log.e(TAG, fragmentManager.getBackStackEntryCount() + "STACK");
            finishing = true;
            fragmentManager.popBackStack();
        } else {
            finishing = true;
            if (getActivity() != null)
                getActivity().finish();
        }
        /**
         * 关闭直播间发广播
         */
        EventManager.getInstance().send("action_closeing_liveroom", 1048581, null);
        // 关闭时重置页面各广播徽章
        EventManager.getInstance().send("action_refersh_badge", 1048581, null);
    }

    @Override
    public void startZodiac() {
        // Reuses the controller that handleEnterResult created and builds one only if none exists
        // yet.
        if (zodiacController == null)
            zodiacController = new ZodiacController(this);
        zodiacController.start();
    }

    /**
     * 更新tab指示条的宽度与位置
     */
    @SuppressLint("NewApi")
    public void updateTabIndicator(int position) {
        // Sizes the indicator to the selected tab's text width plus 8 px, then slides it from
        // lastOffset to the offset for that width. A position outside 0 to 3 leaves tabWidth at 0,
        // giving an 8 px indicator.
        ViewGroup.LayoutParams lp = tabTag.getLayoutParams();
        int tabWidth = 0;

        switch (position) {
            case 0:
                tabWidth = CommonUtil.measureTextWidth(tab00, tab00.getText().toString());
                break;

            case 1:
                tabWidth = CommonUtil.measureTextWidth(tab01, tab01.getText().toString());
                break;

            case 2:
                tabWidth = CommonUtil.measureTextWidth(tab02, tab02.getText().toString());
                break;

            case 3:
                tabWidth = CommonUtil.measureTextWidth(tab03, tab03.getText().toString());
                break;
        }

        // Together with the -4 in calcIndicatorOffset, the extra 8 px adds 4 px on each side of
        // the text, keeping the indicator centred under it.
        lp.width = tabWidth + 8;
        tabTag.setLayoutParams(lp);

        // The same offset is computed again for the animation call, then stored so the next change
        // starts here.
        int offset = calcIndicatorOffset(position, tabWidth);
        slideIndicator(lastOffset, calcIndicatorOffset(position, tabWidth));
        lastOffset = offset;
    }

    /**
     * 计算tab指示条偏移量
     */
    public int calcIndicatorOffset(int position, int tabWidth) {
        // Centres the indicator in one quarter of tabWidthBase. Example: base 1080, position 2,
        // text 60 px gives 540 + 135 - 30 - 4 = 641, so the 68 px indicator spans 641 to 709 and
        // its centre matches the slot centre at 675.
        int fourPartWidth = tabWidthBase / 4;
        int halfWidthTabWidth = tabWidth / 2;
        int fullPartWidth = tabWidthBase / 4 * position;
        int centerPartWidth = tabWidthBase / 8;
        return fullPartWidth + centerPartWidth - halfWidthTabWidth - 4;
    }

    /**
     * tab指示条移动动画设置
     */
    private void slideIndicator(int lastOffset, int offset) {
        // Offsets are pixels relative to the indicator's laid-out position. Fill-after keeps it at
        // the end offset, because the animation never moves the view's layout.
        tabAnimation = new TranslateAnimation(lastOffset, offset, 0, 0);
        tabAnimation.setDuration(100);
        tabAnimation.setFillEnabled(true); // make the transformation hold when animation is over
        tabAnimation.setFillAfter(true); // and stop at the destination when it's over.
        tabTag.startAnimation(tabAnimation);
    }

    /**
     * 在空闲的礼物展示位上展示礼物，1号展示位被占用时尝试2号展示位
     */
    void showGiftEffect(String giftKey) {
        // Slot 1 gets channel 3910 when free. When slot 1 is busy, a gift whose key equals slot
        // 1's key is dropped rather than shown twice, and slot 2 gets 3911 only if it is free.
        // With both slots busy, or no manager, nothing is shown.
        if (giftViewManager != null) {
            if (giftViewManager.busyOne) {
                if (!TextUtils.isEmpty(giftViewManager.keyOne)
                        && giftViewManager.keyOne.equals(giftKey)) {
                    return;
                }
                if (giftViewManager.busyTwo) {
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

    /**
     * 界面控件引用
     *
     * @param parentView 父级View
     */
    @SuppressLint("WrongViewCast")
    private void initZodiacView(View parentView) {
        // Must run before bindViews, which reads videoLayout for its height and the effect helper.
        // The zodiac view reports the end of a round through ZodiacFinishListener.
        videoLayout = (RelativeLayout) parentView.findViewById(R.id.ns_live_video_rela);
        videoLayout.setOnClickListener(this);

        zodiacView = (ZodiacView) parentView.findViewById(R.id.zodiacView);
        zodiacView.setZodiacFinish(new ZodiacFinishListener(this));
    }

    /**
     * 初始化界面
     *
     * @param parentView 父级View
     */
    private void bindViews(View parentView) {
        // Looks up views, builds the three pager fragments, attaches this fragment as the host or
        // room manager of each, and sets up the indicator and effect icon.
        inputLayoutStub = (ViewStub) parentView.findViewById(R.id.vs_input_layout);

        // Pixel width of the default display; onTabSelected copies it into tabWidthBase for the
        // tab slot maths.
        screenWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        videoHeight = (int) (videoLayout.getHeight());

        rootLayout = (RelativeLayout) parentView.findViewById(R.id.ns_live_room_root);
        groupGiftLayout = (FrameLayout) parentView.findViewById(R.id.ns_groupgiftview);
        awardGiftView = (SVGAImageView) parentView.findViewById(R.id.ns_award_giftview);

        marquee = (TextViewRunway) parentView.findViewById(R.id.ns_live_gift_marquee);

        viewPager = (ViewPager) parentView.findViewById(R.id.moretab_viewPager);
        // With three pages, a limit of 3 keeps every page fragment alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);

        indicatorLayout = (LinearLayout) parentView.findViewById(R.id.moretab_indicator);

        chatPositionLayout = (View) parentView.findViewById(R.id.chat_position_layout);

        tab00 = (TextView) parentView.findViewById(R.id.tab_00);
        tab01 = (TextView) parentView.findViewById(R.id.tab_01);
        tab02 = (TextView) parentView.findViewById(R.id.tab_02);
        tab03 = (TextView) parentView.findViewById(R.id.tab_03);

        tabTag = parentView.findViewById(R.id.tab_tag);

        effectLayoutHelper = new EffectLayoutHelper(videoLayout,groupGiftLayout);

        tab00.setOnClickListener(this);
        tab01.setOnClickListener(this);
        tab02.setOnClickListener(this);
        tab03.setOnClickListener(this);

        // Page swipes call back into this fragment through PageChangeListener, which holds this
        // fragment.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        chatFragment = new ChatFragment();
        chatFragment.setTabMode(2);
        chatFragment.setRoomManager(this);
        pages[0] = chatFragment;

        audienceFragment = new AudienceFragment();
        audienceFragment.setHost(this);
        pages[1] = audienceFragment;

        moreFragment = new LiveMoreFragment();
        moreFragment.setRoomHolder(this);
        moreFragment.setLiveType(1);
        pages[2] = moreFragment;

        // The child fragment manager makes the page fragments nested fragments owned by this one.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        liveBroadcastLayout = (LinearLayout) parentView.findViewById(R.id.live_broadcast_linear);
        runway = (TextViewRunway) liveBroadcastLayout.findViewById(R.id.runway);

        giftStub = (ViewStub) parentView.findViewById(R.id.vs_showgift_layout);

        // Takes roomInfo as it stands when bindViews runs, before enterRoom's response.
        giftViewManager = new GiftDisplayManager(getContext(), giftStub, roomInfo);

        redPacketLayout = (FrameLayout) parentView.findViewById(R.id.fl_redpacket);

        countdownDescription = (ImageView) parentView.findViewById(R.id.countdown_description);
        countdownOne = (ImageView) parentView.findViewById(R.id.countdown_one);
        countdownTwo = (ImageView) parentView.findViewById(R.id.countdown_two);
        effectsButton = (ImageView) parentView.findViewById(R.id.zodiac_effects);
        historyButton = (ImageView) parentView.findViewById(R.id.zodiac_history);
        parentView.findViewById(R.id.zodiac_instruction).setOnClickListener(this);
        historyButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);

        if (effectsSetting.isEffectsEnabled())
            effectsButton.setImageResource(R.drawable.zodiac_open_effectse);
        else
            effectsButton.setImageResource(R.drawable.zodiac_close_effects);
        ((ResizeLayout) parentView.findViewById(R.id.resizelayout))
                .setOnKeyboardShowListener(new KeyboardShowListener(this));
        // Applies the initial tab state (currentTab starts at 0), which also seeds tabWidthBase
        // now that screenWidth is known.
        onTabSelected(currentTab);
        luckDrawStub = (ViewStub) parentView.findViewById(R.id.live_luckdraw_stub);
    }

    /**
     * 处理进入房间的结果
     *
     * @param result 进入房间实体
     */
    void handleEnterResult(EnterRoomResultInfo result) {
        // Code 200 with neither a block nor a kick flag sets up the room. Every other outcome
        // shows a toast and closes the room, including codes 4401, 4402 and 4000, which have their
        // own messages.
        if (result.getCode() == 200) {
            RoomInfo info = result.getData();
            if (info.isIs_block()) {
                ToastUtil2.showToast(getActivity(), "你已被封禁，请联系官方人员解禁");
                closeRoom();
            } else if (info.isIs_kicked()) {
                ToastUtil2.showToast(getActivity(), "你已被踢出房间");
                closeRoom();
            } else {
                roomInfo = info;
                updateUserCount(info);
                chatFragment.initAdapters(AppGlobals.currentUser);
                audienceFragment.loadData();
                // Both socket managers come from getInstance and receive zodiacHandler, so their
                // messages arrive on this fragment's handler; onPause releases them once finishing
                // is set.
                roomSocketManager = ChatSocketManager.getInstance();
                roomSocketManager.init(AppGlobals.currentUser, zodiacHandler, info);
                roomSocketManager.connect();

                gameRequestSender = GameRequestSender.getInstance();
                gameRequestSender.init(AppGlobals.currentUser, zodiacHandler, info);
                gameRequestSender.connect();

                // betManager shares roomSocketManager, so the socket must be initialised first. A
                // room speaking ban from the server marks the bet manager muted.
                betManager = new BetManager(getActivity(), roomSocketManager, this, true);
                if (info.getIsbanspeek()) {
                    betManager.isMuted = true;
                }

                gameManager = new GameManager(this, viewPager, 2, roomId, inputLayoutStub);

                // The anchor, built from the room's artist uid and nickname, becomes the default
                // bet user and the game manager's initial target.
                UserBase user = new UserBase(Long.valueOf(info.getArtistuid()).longValue(), info.getNickname());
                betManager.setAnchorUser(user);
                gameManager.setTargetUser(user);
                // A red-packet manager is created only when the room has red-bag data, and only
                // once per fragment.
                if (info != null && info.getRedbag() != null) {
                    if (redPacketManager == null) {
                        redPacketManager = new RedPacketManager(getActivity(), redPacketLayout, info);
                    }
                }

                // Replaces any controller that startZodiac may have created earlier.
                zodiacController = new ZodiacController(this);

                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                // Bet records load only after a successful entry, once the loading dialog has been
                // dismissed.
                loadBetRecord();
            }
        } else if (4401 == result.getCode()) {
            ToastUtil2.showToast(getActivity(), "已在黑名单");
            closeRoom();
        } else if (4402 == result.getCode()) {
            ToastUtil2.showToast(getActivity(), "已在房间中");
            closeRoom();
        } else if (4000 == result.getCode()) {
            ToastUtil2.showToast(getActivity(), "网络异常，请检查网络连接");
            closeRoom();
        } else {
            // Falls back to a generic message when the server sends none, and always appends the
            // numeric code.
            String msg = result.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = "初始化信息失败，请重试";
            ToastUtil2.showToast(getActivity(), msg + " 错误码：" + result.getCode());
            closeRoom();
        }
    }

    /**
     * 房间人数更新
     *
     * @param rInfo roomInfo
     */
    private void updateUserCount(RoomInfo rInfo) {
        // Writes the count into tab02's label, so 25 users shows as "观众(25)".
        userCount = rInfo.getUsercount();
        tab02.setText("观众(" + userCount + ")");
    }


    private void showHistoryPopup() {

        // Builds a new popup on every call, 113 dp below the top of the fragment's view, and dims
        // the whole activity window to alpha 0.39 while it shows.
        inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.zodiac_history, null);

        historyListView = (ListView) view.findViewById(R.id.zodiac_history_lv);
        historyNoData = (LinearLayout) view.findViewById(R.id.zodiac_history_nodata_rl);
        RelativeLayout historyView = (RelativeLayout) view.findViewById(R.id.zodiac_history_view);

        ImageView close = (ImageView) view.findViewById(R.id.btn_close);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // PopupWindow can touch every where close the image.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAnimationStyle(R.style.popShowZodiacHistoryAnimStyle);
        // Converts 113 dp to pixels for the current screen density before positioning.
        int heightCenter = ClickUtil.dip2px(getActivity(), 113);
        window.showAtLocation(getView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, heightCenter);

        // Black background.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // The alpha is changed on the activity window itself; the popup's dismiss listener holds
        // this fragment.
        layoutParams.alpha = 0.39f;
        getActivity().getWindow().setAttributes(layoutParams);

        window.setOnDismissListener(new PopupDismissListener(this));
        close.setOnClickListener(new CloseClickListener(this, window));

        // Shows the list only when there are records; otherwise it shows the no-data layout.
        // noHistory records which of the two was chosen.
        if ((historyItems != null) && (historyItems.size() > 0)) {
            noHistory = false;
            historyListView.setVisibility(View.VISIBLE);
            historyNoData.setVisibility(View.INVISIBLE);
            historyAdapter = new ZodiacHistoryAdapter(getActivity(), historyItems, inflater, historyIcons);
            historyListView.setAdapter(historyAdapter);
        } else {
            noHistory = true;
            historyListView.setVisibility(View.INVISIBLE);
            historyNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show the zodiac instruction.
     */
    private void showInstructionPopup() {

        // The instruction popup is built once and reused on later taps. Its close button is routed
        // to onClick, which dismisses it.
        if (instructionWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zodiac_instruction, null);
            instructionWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // PopupWindow can touch every where close the image.
            instructionWindow.setTouchable(true);
            instructionWindow.setOutsideTouchable(true);
            // PopupWindow can touch every where close the image.
            instructionWindow.setFocusable(true);
            // ColorDrawable has only one color.
            instructionWindow.setBackgroundDrawable(new ColorDrawable(Color
                    .TRANSPARENT));

            view.findViewById(R.id.btn_close).setOnClickListener(this);
        }

        instructionWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    final void startCountdown(final int elapsedTime) {
        // elapsedTime is in seconds and is converted to ms with a 1 s tick; for example, 30 gives
        // 30000 ms. The first call creates and starts the helper, and later calls restart the same
        // helper with the new duration.
        if (countdownHelper != null) {
            countdownHelper.restart(elapsedTime * 1000);
        } else {
            countdownHelper = new CountdownHelper(elapsedTime * 1000, 1000);
            countdownHelper.setListener(new CountdownListener(this));
            countdownHelper.start();
        }
    }

    final void setCountdownImage(ImageView imageView, int drawable) {
        // Maps a single digit 0 to 9 to its countdown drawable; any other value leaves the image
        // unchanged.
        switch (drawable) {
            case 0:
                imageView.setImageResource(R.drawable.zodiac_countdown_zero);
                break;

            case 1:
                imageView.setImageResource(R.drawable.zodiac_countdown_one);
                break;

            case 2:
                imageView.setImageResource(R.drawable.zodiac_countdown_two);
                break;

            case 3:
                imageView.setImageResource(R.drawable.zodiac_countdown_three);
                break;

            case 4:
                imageView.setImageResource(R.drawable.zodiac_countdown_four);
                break;

            case 5:
                imageView.setImageResource(R.drawable.zodiac_countdown_five);
                break;

            case 6:
                imageView.setImageResource(R.drawable.zodiac_countdown_six);
                break;

            case 7:
                imageView.setImageResource(R.drawable.zodiac_countdown_seven);
                break;

            case 8:
                imageView.setImageResource(R.drawable.zodiac_countdown_eight);
                break;

            case 9:
                imageView.setImageResource(R.drawable.zodiac_countdown_nine);
                break;

            default:
                break;
        }
    }

    private void loadBetRecord() {
        // Sends an empty parameter set; the response goes to a BetRecordCallback holding this
        // fragment.
        NSHttpClient nsHttpClient = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String url = "https://api.zodiac-live.example/game/bet/getBetRecord";
        nsHttpClient.request(url, params, new BetRecordCallback(this));
    }

    /*
     * ***********************
     *
     * Getter and Setter Method
     *
     * ***********************
     */
    public void setLuckDrawStub(ViewStub luckDrawStub) {
        // Replaces the stub that bindViews looked up, which getLuckDrawStub then returns.
        this.luckDrawStub = luckDrawStub;
    }
}
