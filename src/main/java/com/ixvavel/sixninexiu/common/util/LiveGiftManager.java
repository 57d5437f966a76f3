/*
 * Builds and runs the live room's bottom gift panel, from fetching the gift catalogue through to
 * sending a gift and updating balances and stock. On first show it binds the panel views and
 * requests the gift list, which is parsed into giftMap and turned into an outer ViewPager with one
 * page per tab. Each tab page holds an inner ViewPager of grids with eight gifts per page. Tab
 * clicks and swipes keep currentTab, lastTab, the tab colours and the sliding indicator in step. A
 * grid tap records the selection in instance fields, in the static giftSelection string and in
 * GiftGridAdapter's static state, and a second tap on the same gift sends it. Sending runs
 * sendGift, then sendGiftTo (which may confirm first), then postGift, which checks local stock,
 * posts the request and applies the returned balances; the store tab reloads its stock whenever it
 * is selected.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.FacePagerAdapter;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.manager.MBInputGiftNumberDialogHelper;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import n.f0.a.adapter.GiftGridAdapter;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.ApiUrls;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.LiveBaseInterface;
import app.util.Logger;
import app.util.ToastUtils3;
import app.config.WechatSdkConfig;
import app.diagnosis.XuanWuTimerManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间礼物界面管理器。
 * 负责礼物列表分页展示、Tab 切换、礼物选择与赠送、库存礼物管理等。
 */
public class LiveGiftManager implements View.OnClickListener {

    /** 日志TAG */
    private static String TAG = "LiveGiftManager";

    /** 直播间Fragment引用，用于获取房间信息 */
    private LiveBaseInterface roomFragment;

    /** Activity上下文 */
    private Context context;

    /** 礼物Tab布局 */
    private LinearLayout tabsLayout;

    /** Tab选中下划线指示器 */
    private View indicatorView;

    /** 礼物列表ViewPager（每页对应一个Tab） */
    private ViewPager giftViewPager;

    /** 余额显示 */
    private TextView moneyText;

    /** 虚拟币（Token Coin）数量显示 */
    private TextView tokenCoinText;

    /** 缓存视图列表 */
    private List<View> cachedViews = new ArrayList<>();

    /** 每个 Tab 对应的礼物 ViewPager 列表 */
    private List<ViewPager> pagers;

    /** Hot 礼物Tab */
    private TextView hotTab;

    /** Fun 礼物Tab */
    private TextView funTab;

    /** Super 礼物Tab */
    private TextView superTab;

    /** Luxury 礼物Tab */
    private TextView luxuryTab;

    /** Special 礼物Tab */
    private TextView specialTab;

    /** Store（库存）礼物Tab */
    private TextView storeTab;

    /** 当前选中的Tab索引 */
    private int currentTab = 0;

    /** 赠送数量（默认1） */
    private int giftCount = 1;

    /** 每个 Tab 的分页布局列表 */
    private List<LinearLayout> pageLayouts;

    /** 最近一次创建分页的礼物列表 */
    private List<GiftInfo> currentGiftList;

    /** 库存礼物列表（用户持有的可赠送礼物） */
    private ArrayList<GiftInfo> bagGifts = new ArrayList<>();

    /**
     * Adapter of the grid most recently tapped by a logged-in user. postGift calls
     * notifyDataSetChanged on it when a stock gift's local count reaches zero, just before the
     * selection is reset.
     */
    private GiftGridAdapter giftAdapter;

    /** 全部礼物数据 Map：Tab索引 -> 该Tab下的所有礼物列表 */
    private Map<Integer, List<GiftInfo>> giftMap;

    /** 选中的礼物对象 */
    private GiftInfo selectedGift;

    /** 选中礼物对应的视图 */
    private View selectedView;

    /** 最后一次选中的礼物ID（用于重复点击检测） */
    private int selectedGid = -1;

    /** 库存Tab的索引（房间类型为3时为4） */
    private int storeTabIndex = 5;

    /** Tab总数（房间类型为3时去掉特殊Tab） */
    private int tabCount = 6;

    /** 是否开启跑道特效 */
    private boolean runwayEnabled = true;

    /** 充值入口布局 */
    private LinearLayout walletLayout;

    /** 赠送数量显示（默认1） */
    private TextView countText;

    /** 跑道特效开关复选框 */
    private CheckBox runwayCheckBox;

    /** 当前送礼目标用户 */
    private UserBase targetUser;

    /** 送礼目标名称显示 */
    public TextView sendNameText;

    /** 自定义赠送数量布局 */
    public View customNumLayout;

    /** Tab 指示器动画 */
    public TranslateAnimation tabAnimation;

    /** 赠送按钮 */
    public Button giveButton;

    /** 自定义数量输入框 */
    private EditText customNumInput;

    /** 自定义数量确认按钮 */
    private TextView customNumConfirm;

    /** 输入法管理器 */
    private InputMethodManager inputMethodManager;

    /** 自定义数量布局的 ViewStub */
    private ViewStub customNumStub;

    /** 礼物面板 PopupWindow */
    private PopupWindow giftPopup;

    /** 钱包 PopupWindow */
    private PopupWindow walletPopup;

    /** Tab 布局宽度（用于计算 Tab 指示器位置） */
    private int tabWidth;

    /** 礼物面板最大高度 */
    private int popupHeight;

    /** 直播间类型 */
    private int roomType;

    /** 房间Id */
    private String roomId;

    /** 根视图 */
    private View rootView;

    /** 当前选中礼物的位置（Tab索引,页索引,位置） */
    public static String giftSelection = "0,0,-1";

    /** 自定义数量布局是否显示中 */
    public boolean customNumVisible = false;

    /** 上一次选中的Tab索引 */
    private int lastTab = 0;

    /**
     * 构造函数。
     *
     * @param fragment    直播间Fragment
     * @param view        根视图
     * @param roomType    直播间类型
     * @param roomId      房间Id
     * @param customNumStub ViewStub
     */
    public LiveGiftManager(LiveBaseInterface fragment, View view, int roomType, String roomId,
                           ViewStub customNumStub) {
        // The context is read from the fragment once. If it is null at this point, showGiftPopup
        // and showWealthPopup return at once, because both check it before doing anything.
        this.roomFragment = fragment;
        this.context = fragment.getContext();
        this.rootView = view;
        this.roomType = roomType;
        this.roomId = roomId;
        // The stub is inflated only by showCustomNumInput, on first use. The next statement sizes
        // the gift panel as the long screen side minus three quarters of the short side minus the
        // status bar; for example 2340 - 1080*3/4 - 80 = 1450 px, and the integer division
        // truncates the quarter product.
        this.customNumStub = customNumStub;

        // 计算 PopupWindow 的最大高度
        popupHeight = AppGlobals.getScreenLongSide(context) - (AppGlobals.getScreenShortSide(context) * 3) / 4
                - AppGlobals.getStatusBarHeight(context);

        // 根据房间类型设置不同的Tab数量和库存Tab索引
        if (roomType == 3) {
            // 没有特殊Tab，库存Tab索引为4
            storeTabIndex = 4;
            // Without the special tab, animateTabIndicator splits the tab strip into five slots
            // instead of six. setupPager also builds one fewer regular page, so the store page
            // lands at index 4.
            tabCount = 5;
        }
    }

    /** 获取日志 TAG */
    public static String getLogTag() { return TAG; }

    /** 获取当前礼物列表（Tab索引 -> 礼物列表） */
    public Map<Integer, List<GiftInfo>> getGiftMapView() { return giftMap; }

    /** 获取当前目标用户 */
    public UserBase getTargetUserObject() { return targetUser; }

    /**
     * 加载礼物列表数据。
     * 通过 API 获取直播间所有礼物，按 Tab 分组后缓存到 giftMap 中。
     */
    private void loadGiftList() {
        // Must run after bindViews, because disableTabs uses the tab views bound there;
        // showGiftPopup calls them in that order.
        Logger.logPrint(TAG, "加载加载礼物**********************");
        // The tabs stay disabled until a parsed response reaches setupPager, which enables them
        // again. After a failed request or a parse exception they remain disabled until a later
        // load succeeds.
        disableTabs();

        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("roomType", roomType);
        params.put("rid", roomId);

        // The response is read as a data array of arrays. The outer position is the tab index, and
        // each inner element is one gift object.
        client.get4("https://api.streaming.example/index.php/common/getAllGiftList", params,
                new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int status, String rawJson, String message, BaseResultInfo parsed) {
                Logger.logPrint(getLogTag(), "礼物" + rawJson);

                // A null body leaves giftMap and the pages as they were.
                if (rawJson != null) {
                    try {
                        JSONObject json = new JSONObject(rawJson);
                        JSONArray dataArray = json.optJSONArray("data");

                        // 按 Tab 索引缓存礼物列表
                        giftMap = new HashMap<>();

                        // Each inner array becomes the list stored under key ti, so the keys run
                        // from 0 in response order; six arrays fill keys 0 to 5. A missing data
                        // array throws inside the try and is dropped silently, so no pages are
                        // built.
                        for (int ti = 0; ti < dataArray.length(); ti++) {
                            JSONArray tabArray = dataArray.getJSONArray(ti);
                            List<GiftInfo> gifts = new ArrayList<>();

                            for (int gi = 0; gi < tabArray.length(); gi++) {
                                JSONObject giftJson = tabArray.getJSONObject(gi);
                                gifts.add(parseGift(giftJson));
                            }

                            // Pages are built only after every tab has been parsed, because
                            // setupPager reads giftMap.size() to decide how many regular tabs to
                            // create.
                            giftMap.put(ti, gifts);
                        }

                        // 礼物数据加载完成后初始化分页
                        setupPager();

                    } catch (Exception e) {
                        // 解析异常时静默处理
                    }
                }
            }

            // Failures are ignored. pagers stays null, so the next showGiftPopup binds the views
            // and requests the list again.
            @Override
            public void onFailure(int status, String msg) { }
        });
    }

    /**
     * 从 JSON 解析 GiftInfo 对象。
     *
     * @param json 礼物 JSON 数据
     * @return 解析后的 GiftInfo，json 为空时返回 null
     */
    private GiftInfo parseGift(JSONObject json) {
        // Absent keys take org.json's opt defaults instead of throwing, so a gift object without a
        // gid parses with gid 0.
        if (json == null) return null;
        GiftInfo gift = new GiftInfo();
        gift.setGid(json.optInt("gid"));
        gift.setName(json.optString("name"));
        gift.setType(json.optInt("type"));
        gift.setPrice(json.optInt("price"));
        gift.setProfit(json.optInt("profit"));
        gift.setTab(json.optInt("tab"));
        gift.setNewtab(json.optInt("newtab"));
        gift.setRestype(json.optInt("restype"));
        gift.setIsshow(json.optInt("isshow"));
        // addtime is the only field read as a long. Every other numeric field goes through optInt.
        gift.setAddtime(json.optLong("addtime"));
        gift.setDesc(json.optString("desc"));
        gift.setStreamer_num(json.optInt("streamer_num"));
        gift.setStreamer_level(json.optInt("streamer_level"));
        gift.setX(json.optInt("x"));
        gift.setY(json.optInt("y"));
        gift.setTarget(json.optInt("target"));
        gift.setUsemeans(json.optInt("usemeans"));
        gift.setQuantity(json.optInt("quantity"));
        gift.setPosition(json.optInt("position"));
        return gift;
    }

    /**
     * 为指定 Tab 添加一个礼物分页布局，并加入 pagers 和 pageLayouts。
     *
     * @param tabIndex 礼物 Tab 索引
     * @param gifts 该 Tab 下的所有礼物列表
     */
    private void addGiftPage(int tabIndex, List<GiftInfo> gifts) {
        // Each call appends one entry to pagers and one to pageLayouts. A list position therefore
        // reflects call order, not tabIndex, and setupPager calls this in tab order with the store
        // page last so the positions match the outer pager.
        List<View> pages = new ArrayList<>();

        // 每个 Tab 页是一个 LinearLayout 容器
        LinearLayout toolPage = (LinearLayout) View.inflate(context, R.layout.ns_live_gift_page, null);

        // 礼物列表ViewPager
        ViewPager giftPager = (ViewPager) toolPage.findViewById(R.id.viewpager);

        // ViewPager 下方的圆圈页面指示器
        CirclePageIndicator indicator = (CirclePageIndicator) toolPage.findViewById(R.id.live_room_gift_viewpager_indicator);

        // 拆分为每页8个礼物的分页结构
        int pageCount = gifts.size() / 8 + (gifts.size() % 8 > 0 ? 1 : 0);

        // The page count is the ceiling of size / 8: 17 gifts give 2 + 1 = 3 pages, 16 give
        // exactly 2, and an empty list gives 0, which leaves the inner pager empty. Each grid
        // adapter receives the whole list along with its page index ti.
        for (int ti = 0; ti < pageCount; ti++) {
            View pageView = View.inflate(context, R.layout.ns_live_gift_gridfview, null);
            GridView grid = (GridView) pageView.findViewById(R.id.live_room_gift_gridview);
            GiftGridAdapter adapter = new GiftGridAdapter(context, grid, tabIndex, ti, gifts);
            grid.setAdapter(adapter);
            // Regular tabs bind with isStore false. Only refreshGiftPages binds store grids with
            // true.
            bindGridClick(grid, tabIndex, ti, false);
            pages.add(grid);
        }

        giftPager.setAdapter(new FacePagerAdapter(pages));
        indicator.setViewPager(giftPager);
        // Both lists grow together. refreshGiftPages relies on this when it indexes both of them
        // with storeTabIndex.
        pagers.add(giftPager);
        pageLayouts.add(toolPage);
    }

    /**
     * 绑定礼物网格项点击事件：记录选中的礼物，再次点击同一礼物时直接赠送。
     *
     * @param grid       礼物网格
     * @param tabIndex   Tab 索引
     * @param pageIndex  礼物页索引
     * @param isStore    是否为库存礼物页
     */
    private void bindGridClick(final GridView grid, final int tabIndex, final int pageIndex, final boolean isStore) {
        // One listener is attached per grid. Its final arguments carry that grid's tab and page
        // into the selection string.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 防重复点击
                if (CommonUtils.isFastDoubleClick()) return;

                // The gift comes from the adapter's getItem at the tapped position. The view is
                // kept so postGift can later read its gift_num stock label.
                selectedGift = ((GiftInfo) parent.getAdapter().getItem(position));
                selectedView = view;

                // Selection is recorded only for a logged-in user. Otherwise a login prompt
                // appears and the tap ends before selectedGid is touched, so that tap cannot arm a
                // send.
                if (AppGlobals.currentUser != null) {
                    // 已登录：保存选中状态
                    giftAdapter = (GiftGridAdapter) parent.getAdapter();
                    // giftSelection is a static "tab,page,position" string. Tapping the third gift
                    // on the second page of tab 1 stores "1,1,2", and sendGift later parses the
                    // first field to decide whether the gift comes from stock.
                    giftSelection = tabIndex + "," + pageIndex + "," + position;
                    giftAdapter.selectGift(giftSelection, position);
                    // Store grids call parseSelected on their adapter. Regular grids instead clear
                    // the static selectedArgs.
                    if (isStore) {
                        giftAdapter.parseSelected();
                    } else {
                        GiftGridAdapter.selectedArgs = null;
                    }
                } else {
                    // 未登录：提示用户登录
                    AppUtils.showLoginTip((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_gift));
                    return;
                }

                // 点击相同礼物直接赠送，否则记录新选中的礼物ID
                if (selectedGift.getGid() == selectedGid) {
                    sendGift();
                } else {
                    selectedGid = selectedGift.getGid();
                }
            }
        });
    }

    /**
     * 刷新钱包显示（余额和虚拟币）。
     */
    private void refreshMoney() {
        // Does nothing until showWealthPopup has bound both labels. For a logged-out user both
        // labels are cleared.
        Logger.logPrint("setMoney", "setMoney");
        if (moneyText != null && tokenCoinText != null) {
            String money = "";
            String token = "";
            if (AppGlobals.currentUser != null) {
                // Balances are shown through plain string concatenation, with no number
                // formatting.
                money = "" + AppGlobals.currentUser.getMoney();
                token = "" + AppGlobals.currentUser.getTokencoin();
            }
            moneyText.setText(money);
            tokenCoinText.setText(token);
        }
    }

    /**
     * 显示钱包弹窗（余额显示）。
     */
    private void showWealthPopup() {
        // Needs the gift panel to exist, because the vertical position below is derived from the
        // panel's height.
        if (context == null || giftPopup == null) return;

        // Built once and reused. Later calls only refresh the balances and show the popup again.
        if (walletPopup == null) {
            // 首次创建钱包 PopupWindow
            View contentView = LayoutInflater.from(roomFragment.getContext())
                    .inflate(R.layout.live_giftview_wealthpop_layout, null);
            // The width is a quarter of the short screen side, with a floor of 104 dp, and the
            // height keeps a 108:182 ratio. A 1440 px short side gives 360 px, kept if it exceeds
            // the floor, and a height of 360*108/182 = 213 px.
            int size = AppGlobals.getScreenShortSide(context) / 4;
            if (size < CommonUtils.dpToPx(context, 104.0f)) {
                size = CommonUtils.dpToPx(context, 104.0f);
            }
            walletPopup = new PopupWindow(contentView, size, size * 108 / 182, true);
            walletPopup.setTouchable(true);
            walletPopup.setOutsideTouchable(true);
            walletPopup.setFocusable(true);
            walletPopup.setBackgroundDrawable(new ColorDrawable(0));
            walletPopup.setAnimationStyle(R.style.dialogWindowAnim);
            walletPopup.update();

            // 绑定钱包内部控件
            moneyText = (TextView) contentView.findViewById(R.id.live_room_gift_money);
            tokenCoinText = (TextView) contentView.findViewById(R.id.live_room_gift_coin);
        }

        refreshMoney();

        // 计算钱包弹窗的位置（相对屏幕左下角）
        int yOffset = (giftPopup.getHeight()
                - CommonUtils.dpToPx(context, 41.5f)) * 9 / 67
                + CommonUtils.dpToPx(context, 38.5f)
                - CommonUtils.dpToPx(context, 3.0f);
        // The y offset before this line scales the panel height minus 41.5 dp by 9/67, then adds
        // 38.5 dp and subtracts 3 dp. Together with this 5 dp x inset it is passed to
        // showAtLocation against the fragment's current view.
        int xOffset = CommonUtils.dpToPx(context, 5.0f);
        walletPopup.showAtLocation(roomFragment.getCurrentView(), 83, xOffset, yOffset);
    }

    /**
     * 赠送礼物主入口。
     * 选中的礼物及当前视图一起传给 sendGiftTo 方法。
     */
    private void sendGift() {
        // Does nothing until a grid tap has stored both a gift and its view.
        if (selectedGift == null || selectedView == null) return;

        String[] parts = giftSelection.split(",");
        // Only the tab field of the selection decides the stock flag. A selection whose first
        // field equals the storeGiftTab constant sends from stock; any other tab sends normally.
        boolean isStore = (Integer.parseInt(parts[0]) == WechatSdkConfig.storeGiftTab);
        sendGiftTo(selectedGift, isStore, selectedView);
    }

    /**
     * 发送礼物 API 请求。
     *
     * @param gift      礼物对象
     * @param count     赠送数量
     * @param dstUid    礼物接收者 UID
     * @param isStore   是否使用库存赠送
     * @param anchorView 用于读取库存数量和显示提示的视图
     */
    public void postGift(final GiftInfo gift, final String count, String dstUid,
                         final boolean isStore, View anchorView) {
        // Nothing is sent without an anchor view, because both the stock label and the toasts go
        // through it.
        if (anchorView == null) return;
        // gift_num is looked up inside the tapped grid item. When it is absent or empty, the local
        // stock check below is skipped.
        final TextView stockText = (TextView) anchorView.findViewById(R.id.gift_num);

        // 校验库存礼物是否足够
        if (isStore && stockText != null && !TextUtils.isEmpty(stockText.getText())) {
            // The label is parsed after removing every "x", so "x12" gives 12. A count of zero or
            // less stops the request locally with a toast, and text that is not a number throws
            // NumberFormatException at this point.
            long stock = Integer.valueOf(stockText.getText().toString().replace("x", ""));
            if (stock <= 0) {
                showTip(stockText, "库存道具不足");
                return;
            }
        }

        // 构建礼物赠送请求参数
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", dstUid);
        params.put("rid", roomFragment.getRoomId());
        params.put("gid", gift.getGid() + "");
        params.put("count", count);
        // The source parameter is a fixed label string sent with every request made through this
        // method.
        params.put("source", "旧版本直播间送礼");
        // The runway flag is sent as 1 or 0. It follows the inverted checkbox set up in bindViews.
        params.put("isrunway", runwayEnabled ? 1 : 0);
        Logger.logPrint("setMoney", "isRunway=" + runwayEnabled);

        // isstock: "1" 库存赠送，"2" 普通赠送
        if (isStore) {
            params.put("isstock", "1");
        } else {
            params.put("isstock", "2");
        }

        HttpClient client = HttpClient.getInstance();
        client.get4(ApiUrls.SEND_GIFT, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int status, String rawJson, String message, BaseResultInfo parsed) {
                if (rawJson != null) {
                    try {
                        JSONObject json = new JSONObject(rawJson);
                        // A missing code reads as 0 and therefore falls through to the default
                        // branch, where it is ignored.
                        int code = json.optInt("code");

                        switch (code) {
                            case 200:
                                // === 赠送成功 ===
                                XuanWuTimerManager.Companion.getInstance().enableSendGift(true);
                                JSONObject data = json.optJSONObject("data");
                                long money = data.optLong("srcmoney");
                                long token = data.optLong("srctokencoin");
                                // -1 is the default for a missing key, so the wealth level is
                                // overwritten only when the server sends one. Money and token coin
                                // are always overwritten, and become 0 if their keys are absent.
                                int wealthLevel = data.optInt("srcwealthlevel", -1);
                                Logger.logPrint("setMoney", "userMoney=" + money + "; userTokenCoin=" + token);
                                AppGlobals.currentUser.setMoney(money);
                                AppGlobals.currentUser.setTokencoin(token);
                                if (wealthLevel > -1) {
                                    AppGlobals.currentUser.setWealthlevel(wealthLevel);
                                }

                                // 更新库存礼物数量显示
                                if (giftPopup.isShowing() && isStore) {
                                    // Decrements the label by the sent count and keeps any "x"
                                    // prefix: "x10" with count 3 becomes "x7". When the result
                                    // would be 0 or less, the label is left unchanged, the last
                                    // adapter is notified, and the selection and count are reset
                                    // to 1.
                                    String oldText = stockText.getText().toString();
                                    String prefix = oldText.startsWith("x") ? "x" : "";
                                    long oldStock = Long.valueOf(oldText.replace("x", ""));
                                    if (oldStock - Integer.valueOf(count) > 0) {
                                        stockText.setText(prefix + (oldStock - Integer.valueOf(count)));
                                    } else {
                                        if (giftAdapter != null) giftAdapter.notifyDataSetChanged();
                                        resetState();
                                    }
                                }
                                showMessage(LiveGiftManager.this, stockText, "赠送成功");
                                break;
                            case 4200: showMessage(LiveGiftManager.this, stockText, "房间不存在"); break;
                            case 4201: showMessage(LiveGiftManager.this, stockText, "赠送人不存在"); break;
                            // Posted on the stock label so the toast and recharge dialog are
                            // created on the UI thread. The response's data object supplies the
                            // amount passed to that dialog.
                            case 4202:
                                // 余额不足：提示并弹出充值界面
                                stockText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInsufficientBalance(context, json);
                                    }
                                });
                                break;
                            case 4203: showMessage(LiveGiftManager.this, stockText, "库存道具不足"); break;
                            case 4204: showMessage(LiveGiftManager.this, stockText, "爱心不足"); break;
                            case 4205: showMessage(LiveGiftManager.this, stockText, "用户已经在房间中"); break;
                            case 4206: showMessage(LiveGiftManager.this, stockText, "此礼物为vip专属道具，请先购买vip"); break;
                            case 4209: showMessage(LiveGiftManager.this, stockText, "此类道具不能赠送"); break;
                            case 4210: showMessage(LiveGiftManager.this, stockText, "该房间没有接受礼物人，赠送失败"); break;
                            case 4211: showMessage(LiveGiftManager.this, stockText, "此礼物为家族专属道具，请先加入家族"); break;
                            case 4212: showMessage(LiveGiftManager.this, stockText, "此礼物为主播守护专属道具，请先购买守护"); break;
                            case 4213: showMessage(LiveGiftManager.this, stockText, "此礼物为国公以上专属道具，请先升级"); break;
                            // Codes not listed above reach a second switch. 9002 and 9003 open the
                            // account identity dialog with the server message, 9004 exits through
                            // AppUtils.exitActivity, and anything else is ignored.
                            default:
                                switch (code) {
                                    case 9002:
                                    case 9003:
                                        AccountIdentityDialog.Companion.showDialog(context, String.valueOf(code), json.optString("message"));
                                        break;
                                    case 9004:
                                        AppUtils.exitActivity(context);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // Parse errors, including a missing data object on code 200, are only
                        // printed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int status, String msg) { }
        });
    }

    /**
     * 显示礼物面板。
     * 首次显示时绑定控件并加载礼物列表数据。
     */
    public void showGiftPopup() {
        // Returns silently without a context or a fragment. Closing the keyboard first keeps it
        // from covering the panel.
        if (context == null || roomFragment == null) return;
        CommonUtils.hideKeyboardFromActivity(context);

        // The popup is rebuilt when it is missing or its height exceeds popupHeight. A rebuilt
        // popup always has its height set back to popupHeight.
        if (giftPopup == null || giftPopup.getHeight() > popupHeight) {
            // 创建礼物 PopupWindow
            View contentView = LayoutInflater.from(roomFragment.getContext()).inflate(R.layout.ns_live_gift, null);
            giftPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            giftPopup.setHeight(popupHeight);
            giftPopup.setTouchable(true);
            giftPopup.setOutsideTouchable(true);
            giftPopup.setFocusable(true);
            giftPopup.setBackgroundDrawable(new ColorDrawable(0));
            giftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 收起礼物面板后，若 roomType==0，指定当前主播为礼物接收者
                    if (getRoomType(LiveGiftManager.this) == 0) {
                        // In a roomType 0 room, every dismiss resets the target to the room's
                        // artist, so a target picked from the name list lasts only while the panel
                        // stays open.
                        setTargetUserOf(LiveGiftManager.this, new UserBase(
                                Long.valueOf(getRoomFragment(LiveGiftManager.this).getRoomInfo().getArtistuid()),
                                getRoomFragment(LiveGiftManager.this).getRoomInfo().getNickname()));
                    }
                }
            });
            giftPopup.setAnimationStyle(R.style.bottomAnimation);
            giftPopup.update();
        }

        // pagers is null before the first successful load, so this pair runs on the first show and
        // again after any failed load. bindViews must run first, because loadGiftList disables the
        // tabs it binds.
        if (pagers == null || pagers.size() < 1) {
            bindViews(giftPopup.getContentView());
            // 触发礼物列表数据加载
            loadGiftList();
        }

        // 显示当前送礼目标
        if (targetUser != null) {
            // sendNameText is bound by bindViews above, so this line relies on that call having
            // run at least once.
            sendNameText.setText(targetUser.getNickname());
        } else {
            sendNameText.setText("");
        }
        // Slides the indicator from slot 0 to the remembered tab. While tabWidth is still 0,
        // before the first selectTab, both offsets compute to 0.
        animateTabIndicator(0, lastTab);
        giftPopup.showAtLocation(roomFragment.getCurrentView(), 80, 0, 0);
    }

    /**
     * 初始化分页器。
     * 为每个 Tab 创建礼物分页，并设置 ViewPager 适配器和页面切换监听。
     */
    private void setupPager() {
        // Called from the gift list callback once giftMap is filled. Enabling the tabs here undoes
        // disableTabs from loadGiftList.
        enableTabs();

        // Both lists are replaced, so pages from any earlier build are dropped before new ones are
        // appended.
        pagers = new ArrayList<ViewPager>();
        pageLayouts = new ArrayList<LinearLayout>();
        // In roomType 3 the last server list is skipped. Five lists give regular pages 0 to 3 plus
        // the store page at 4, matching storeTabIndex; elsewhere six lists give 0 to 4 plus the
        // store page at 5.
        int tabs = giftMap.size();
        // 房间类型为3时没有特殊Tab
        if (roomType == 3) tabs -= 1;

        // 为每个 Tab 创建礼物分页内容
        for (int ti = 0; ti < tabs; ti++) {
            // giftMap.get needs consecutive keys starting at 0. currentGiftList ends up holding
            // the last regular tab's list.
            currentGiftList = giftMap.get(ti);
            addGiftPage(ti, currentGiftList);
        }

        // 添加库存礼物Tab（Tab 索引 = WechatSdkConfig.storeGiftTab）
        bagGifts = new ArrayList<GiftInfo>();
        // The store page starts from a new empty list, so it has no inner pages until
        // loadStoreGifts refreshes it. Stock held in any earlier list is discarded here.
        addGiftPage(WechatSdkConfig.storeGiftTab, bagGifts);

        // ViewPager 适配器，管理所有分页的添加和移除
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are whole tab layouts read through the static accessor. destroyItem
                // removes the same object that instantiateItem added.
                container.removeView((View) getPageLayouts(LiveGiftManager.this).get(position));
            }

            @Override
            public int getCount() {
                return getPageLayouts(LiveGiftManager.this).size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The layout itself is returned as the page key, so isViewFromObject can compare
                // by identity.
                container.addView((View) getPageLayouts(LiveGiftManager.this).get(position));
                return getPageLayouts(LiveGiftManager.this).get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        giftViewPager.setAdapter(adapter);
        // A limit of 5 keeps five pages on each side alive, which covers all six tab pages from
        // any position, so tab layouts are not removed and re-added during swipes.
        giftViewPager.setOffscreenPageLimit(5);
        giftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // A swipe recolours the tabs, moves the indicator and sets currentTab, just as a
                // tab click does. Reaching the store page requests fresh stock every time.
                selectTabFor(LiveGiftManager.this, position);
                setCurrentTab(LiveGiftManager.this, position);
                // 切换到库存Tab时自动刷新库存数据
                if (position == getStoreTabIndex(LiveGiftManager.this)) {
                    loadStoreGifts();
                }
            }
            @Override public void onPageScrollStateChanged(int state) { }
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        });

        // 默认选中第一个Tab
        selectTab(0);
    }

    /**
     * 切换 Tab 文字颜色并移动下划线指示器。
     *
     * @param tabIndex 选中的 Tab 索引
     */
    private void selectTab(int tabIndex) {
        // tabWidth is cached from the tab strip on first use. If the strip has not been laid out
        // yet it reads 0 and is read again on the next call.
        if (tabWidth == 0) {
            tabWidth = tabsLayout.getWidth();
        }

        // 更新所有 Tab 的文字颜色
        hotTab.setTextColor(tabIndex == 0
                ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.text_color_title));
        funTab.setTextColor(tabIndex == 1
                ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.text_color_title));
        // Index 2 colours the luxury tab and index 3 the super tab, matching the onClick mapping
        // rather than the order of the field declarations.
        luxuryTab.setTextColor(tabIndex == 2
                ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.text_color_title));
        superTab.setTextColor(tabIndex == 3
                ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.text_color_title));
        // Index 4 highlights the special tab only when that tab exists. In roomType 3, index 4 is
        // the store tab, which is handled on the next line.
        specialTab.setTextColor(tabIndex == 4 && roomType != 3
                ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.text_color_title));
        // After recolouring, the indicator slides from lastTab to tabIndex, and lastTab is then
        // updated so the next call starts from here.
        storeTab.setTextColor(tabIndex == storeTabIndex
                ? context.getResources().getColor(R.color.public_selece_textcolor)
                : context.getResources().getColor(R.color.text_color_title));

        // 触发 Tab 下划线动画
        animateTabIndicator(lastTab, tabIndex);

        // 记录当前Tab
        lastTab = tabIndex;
    }

    /** 按钮和 Tab 点击事件处理 */
    @Override
    public void onClick(View v) {
        View popupView;
        ListView listView;
        int popupWidth;

        // Each tab case ignores a click on the tab that is already current and any click before
        // pages exist. It then moves the outer pager, rewinds that tab's inner pager to its first
        // page, and recolours the tabs.
        switch (v.getId()) {
            case R.id.live_room_gift_tab_hot:
                if (currentTab == 0) break;
                if (pagers == null) break;
                currentTab = 0;
                giftViewPager.setCurrentItem(0);
                // pagers.get(currentTab) relies on pagers holding the inner pagers in the same
                // order as the outer pages.
                pagers.get(currentTab).setCurrentItem(0);
                selectTab(currentTab);
                break;

            case R.id.live_room_gift_tab_fun:
                if (currentTab == 1) break;
                if (pagers == null) break;
                currentTab = 1;
                giftViewPager.setCurrentItem(1);
                pagers.get(currentTab).setCurrentItem(0);
                selectTab(currentTab);
                break;

            case R.id.live_room_gift_tab_super:
                // Super maps to index 3 and luxury to index 2, both here and in selectTab.
                if (currentTab == 3) break;
                if (pagers == null) break;
                currentTab = 3;
                giftViewPager.setCurrentItem(3);
                pagers.get(currentTab).setCurrentItem(0);
                selectTab(currentTab);
                break;

            case R.id.live_room_gift_tab_luxury:
                if (currentTab == 2) break;
                if (pagers == null) break;
                currentTab = 2;
                giftViewPager.setCurrentItem(2);
                pagers.get(currentTab).setCurrentItem(0);
                selectTab(currentTab);
                break;

            case R.id.live_room_gift_tab_special:
                if (currentTab == 4) break;
                if (pagers == null) break;
                // In roomType 3 bindViews hides the special tab with GONE, so this case is reached
                // only in other room types.
                currentTab = 4;
                giftViewPager.setCurrentItem(4);
                pagers.get(currentTab).setCurrentItem(0);
                selectTab(currentTab);
                break;

            case R.id.live_room_gift_tab_store:
                // 库存Tab
                int target = (roomType == 3) ? 4 : 5;
                if (currentTab == target) break;
                if (pagers == null) break;
                currentTab = target;
                giftViewPager.setCurrentItem(target);
                pagers.get(currentTab).setCurrentItem(0);
                selectTab(currentTab);
                break;

            case R.id.iv_giftGiveing_button:
                // 赠送按钮：直接赠送已选中的礼物
                sendGift();
                break;

            case R.id.ll_wallet_layout:
                // 钱包区域：点击显示钱包弹出窗口
                showWealthPopup();
                break;

            // This view is the one bound to walletLayout in bindViews. A click opens
            // ZhiFuActivity, with fast repeat clicks ignored.
            case 2131299480:
                // 防重复点击
                if (CommonUtils.isFastDoubleClick()) return;
                ZhiFuActivity.Companion.startActivity(context);
                break;

            case R.id.send_name_layout:
                // 送礼对象选择列表
                View visibleNameLayout = giftPopup.getContentView().findViewById(R.id.send_name_layout);
                popupView = roomFragment.getContext().getLayoutInflater().inflate(R.layout.room_pop_chat_to, null);
                listView = (ListView) popupView.findViewById(R.id.chat_list);

                popupWidth = visibleNameLayout.getWidth();
                final PopupWindow namePopup = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Names are listed in getmToData order, so a list position maps straight back to
                // the same user in the click handler.
                ArrayList<String> names = new ArrayList<String>();
                for (Object user : roomFragment.getmToData()) {
                    names.add(((UserBase) user).getNickname());
                }

                listView.setAdapter(new ArrayAdapter<String>(context, R.layout.ns_live_pop_chat_to_item, names));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (CommonUtils.isFastDoubleClick()) return;
                        namePopup.dismiss();
                        sendNameText.setText(((UserBase) roomFragment.getmToData().get(position)).getNickname());
                        // A list entry with uid 0 is replaced by the room artist's uid and
                        // nickname from the room info. Any other entry becomes the target as it
                        // is.
                        if (((UserBase) roomFragment.getmToData().get(position)).getUid() == 0) {
                            setTargetUserOf(LiveGiftManager.this, new UserBase(
                                    Long.valueOf(roomFragment.getRoomInfo().getArtistuid()),
                                    roomFragment.getRoomInfo().getNickname()));
                        } else {
                            setTargetUserOf(LiveGiftManager.this, (UserBase) roomFragment.getmToData().get(position));
                        }
                    }
                });

                namePopup.setOutsideTouchable(true);
                namePopup.setTouchable(true);
                namePopup.setFocusable(true);
                namePopup.setBackgroundDrawable(new ColorDrawable(0));

                View nameLayout = giftPopup.getContentView().findViewById(R.id.gift_count_layout);
                Logger.logPrint("sch", "popupWindow.getWidth=" + giftPopup.getWidth());
                // x is the send-name row's left edge plus a third of the panel width minus 20 dp.
                // y is the gift_count_layout height minus its top padding.
                int nameLeft = giftPopup.getContentView().findViewById(R.id.send_name_layout).getLeft()
                        + (giftPopup.getContentView().getWidth() - CommonUtils.dpToPx(context, 20.0f)) / 3;
                namePopup.showAtLocation(rootView, 83, nameLeft, (int) (nameLayout.getHeight() - nameLayout.getPaddingTop()));
                break;

            case R.id.count_layout:
                // 赠送数量列表
                final String[] counts = context.getResources().getStringArray(R.array.gift_group_count);
                View visibleCountLayout = giftPopup.getContentView().findViewById(R.id.count_layout);
                popupView = roomFragment.getContext().getLayoutInflater().inflate(R.layout.room_pop_chat_to, null);
                listView = (ListView) popupView.findViewById(R.id.chat_list);

                // The popup width is the larger of 6 * 13 dp and the count row's width.
                popupWidth = CommonUtils.dpToPx(context, 13.0f) * 6;
                popupWidth = visibleCountLayout.getWidth() > popupWidth ? visibleCountLayout.getWidth() : popupWidth;
                // This local shadows the panel-height field and holds a dimension resource for the
                // count popup's height.
                int popupHeight = (int) context.getResources().getDimension(R.dimen.pop_group_gift_height);

                final PopupWindow countPopup;
                countPopup = new PopupWindow(popupView, popupWidth, popupHeight);
                // 此后 popupWidth 作为弹窗的横向位置使用
                if (visibleCountLayout.getWidth() > popupWidth) {
                    popupWidth = visibleCountLayout.getWidth();
                } else {
                    // From here popupWidth is the popup's x position. When the popup is wider than
                    // the count row it is centred over it: a row at left 300 and 60 px wide, with
                    // a 78 px popup, gives 300 - (78 - 60) / 2 = 291.
                    popupWidth = visibleCountLayout.getLeft() - (popupWidth - visibleCountLayout.getWidth()) / 2;
                }

                listView.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return counts.length;
                    }

                    @Override
                    public Object getItem(int position) {
                        // The click handler reads counts[position] directly instead of calling
                        // getItem.
                        return null;
                    }

                    @Override
                    public long getItemId(int position) {
                        return 0;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ViewHolder viewHolder;
                        // Recycled rows reuse the TextView held in their tag, so only new rows are
                        // inflated.
                        if (convertView == null) {
                            viewHolder = new ViewHolder();
                            convertView = View.inflate(getContextOf(LiveGiftManager.this), R.layout.ns_live_pop_chat_to_item1, null);
                            viewHolder.textView = (TextView) convertView.findViewById(R.id.text1);
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = (ViewHolder) convertView.getTag();
                        }

                        viewHolder.textView.setTextColor(getContextOf(LiveGiftManager.this).getResources().getColor(R.color.black));
                        viewHolder.textView.setText(counts[position]);
                        return convertView;
                    }

                    /** 列表 Item 的 ViewHolder */
                    public class ViewHolder {
                        public TextView textView;
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (CommonUtils.isFastDoubleClick()) return;

                        // position 0 为自定义输入位置，弹出数字输入框
                        if (position != 0) {
                            countText.setText(counts[position]);
                            setGiftCount(LiveGiftManager.this, Integer.valueOf(counts[position]));
                            countPopup.dismiss();
                        } else {
                            // Both the count list and the panel are closed before the dialog
                            // opens. The dialog callback reopens the panel.
                            countPopup.dismiss();
                            if (getGiftPopup(LiveGiftManager.this) != null && getGiftPopup(LiveGiftManager.this).isShowing()) {
                                giftPopup.dismiss();
                            }

                            // 弹出自定义数量输入框
                            MBInputGiftNumberDialogHelper dialog = new MBInputGiftNumberDialogHelper(
                                    getContextOf(LiveGiftManager.this), new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer inputNum) {
                                    // Writes the chosen number to the label and to giftCount, then
                                    // shows the panel again. It returns null as its Unit result.
                                    countText.setText(inputNum.toString());
                                    setGiftCount(LiveGiftManager.this, inputNum);

                                    showGiftPopup();
                                    return null;
                                }
                            });
                            dialog.show();
                            Logger.logVerbose("弹出软键盘");
                        }
                    }
                });

                countPopup.setOutsideTouchable(true);
                countPopup.setTouchable(true);
                countPopup.setFocusable(true);
                countPopup.setBackgroundDrawable(new ColorDrawable(0));

                // 显示在数量布局上方
                View countLayout = giftPopup.getContentView().findViewById(R.id.gift_count_layout);
                // Anchored to rootView, with the centred x computed above and the same y rule as
                // the name popup.
                countPopup.showAtLocation(rootView, 83, popupWidth,
                        (int) (countLayout.getHeight() - countLayout.getPaddingTop()));
                break;

            default:
                break;
        }
    }

    /**
     * Tab 下划线指示器动画。
     * 从起始 Tab 位置滑动到目标 Tab 位置，持续 100ms。
     *
     * @param fromIndex 起始 Tab 索引
     * @param toIndex   目标 Tab 索引
     */
    private void animateTabIndicator(int fromIndex, int toIndex) {
        // Offsets are whole slot widths. With tabWidth 720 and six tabs, moving from 1 to 5
        // translates from 120 to 600 px, and multiplying before dividing keeps the integer
        // truncation to a single step.
        int startX = fromIndex * tabWidth / tabCount;
        int endX = tabWidth * toIndex / tabCount;
        tabAnimation = new TranslateAnimation(startX, endX, 0.0f, 0.0f);
        tabAnimation.setDuration(100);
        tabAnimation.setFillEnabled(true);
        // fillAfter keeps the indicator at the end offset, because a TranslateAnimation does not
        // move the view's layout position.
        tabAnimation.setFillAfter(true);
        indicatorView.startAnimation(tabAnimation);
    }

    /**
     * 初始化视图控件和事件绑定。
     *
     * @param contentView 礼物 PopupWindow 内容视图
     */
    private void bindViews(View contentView) {
        Logger.logTagged("LiveGiftManager", "点击事件");
        giftViewPager = (ViewPager) contentView.findViewById(R.id.live_room_gift_viewpager);
        hotTab = (TextView) contentView.findViewById(R.id.live_room_gift_tab_hot);
        funTab = (TextView) contentView.findViewById(R.id.live_room_gift_tab_fun);
        luxuryTab = (TextView) contentView.findViewById(R.id.live_room_gift_tab_luxury);
        superTab = (TextView) contentView.findViewById(R.id.live_room_gift_tab_super);
        specialTab = (TextView) contentView.findViewById(R.id.live_room_gift_tab_special);
        storeTab = (TextView) contentView.findViewById(R.id.live_room_gift_tab_store);

        // 跑道特效开关：勾选表示关闭跑道特效
        runwayCheckBox = (CheckBox) contentView.findViewById(R.id.is_runway_btn);
        // Starts from the current field, so a rebind keeps the user's earlier choice.
        runwayCheckBox.setChecked(!runwayEnabled);
        runwayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 跑道特效开关：checkbox 选中时表示"不开启跑道特效"
                setRunwayEnabled(LiveGiftManager.this, !isChecked);
            }
        });

        tabsLayout = (LinearLayout) contentView.findViewById(R.id.ll_view);
        indicatorView = contentView.findViewById(R.id.iv_index);

        // 房间类型为3时没有特殊Tab，隐藏相关UI元素
        if (roomType == 3) {
            // Hides end_index along with the special tab, since that tab is absent in roomType 3.
            contentView.findViewById(R.id.end_index).setVisibility(View.GONE);
            specialTab.setVisibility(View.GONE);
        }

        countText = (TextView) contentView.findViewById(R.id.live_room_gift_count);
        sendNameText = (TextView) contentView.findViewById(R.id.live_room_gift_sendname);
        giveButton = (Button) contentView.findViewById(R.id.iv_giftGiveing_button);

        // The wallet row opens the balance popup, while the separate view bound to walletLayout
        // opens the payment activity. Both go through onClick.
        contentView.findViewById(R.id.ll_wallet_layout).setOnClickListener(this);
        walletLayout = (LinearLayout) contentView.findViewById(2131299480);
        walletLayout.setOnClickListener(this);

        // Every tab and the give button share this instance's onClick, which dispatches on the
        // view id.
        hotTab.setOnClickListener(this);
        funTab.setOnClickListener(this);
        superTab.setOnClickListener(this);
        luxuryTab.setOnClickListener(this);
        specialTab.setOnClickListener(this);
        storeTab.setOnClickListener(this);
        giveButton.setOnClickListener(this);

        contentView.findViewById(R.id.send_name_layout).setOnClickListener(this);
        contentView.findViewById(R.id.count_layout).setOnClickListener(this);
    }

    /**
     * 禁用所有Tab。
     * 在礼物数据加载期间阻止用户切换Tab。
     */
    private void disableTabs() {
        // Needs bindViews to have run, since each tab field is dereferenced.
        hotTab.setEnabled(false);
        funTab.setEnabled(false);
        luxuryTab.setEnabled(false);
        superTab.setEnabled(false);
        specialTab.setEnabled(false);
        storeTab.setEnabled(false);
    }

    /** 启用所有Tab */
    private void enableTabs() {
        // Called only from setupPager once the gift data is ready.
        hotTab.setEnabled(true);
        funTab.setEnabled(true);
        luxuryTab.setEnabled(true);
        superTab.setEnabled(true);
        specialTab.setEnabled(true);
        storeTab.setEnabled(true);
    }

    /** 重置选中状态和赠送数量 */
    private void resetState() {
        // Clears both this manager's selection and the static selection state in GiftGridAdapter,
        // and resets the count to 1. Unlike resetSelection it also writes countText, so bindViews
        // must have run.
        selectedGift = null;
        selectedView = null;
        giftSelection = "0,0,-1";
        GiftGridAdapter.selectedLayout = null;
        GiftGridAdapter.selectedGift = "";
        GiftGridAdapter.selectedArgs = null;
        countText.setText("1");
        giftCount = 1;
    }

    /** 显示 Toast 提示 */
    private void showTip(View view, final String text) {
        // Posting through the view lets the toast be shown from any thread. The text is shown with
        // this manager's context.
        view.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils3.show(getContextOf(LiveGiftManager.this), text);
            }
        });
    }

    /**
     * 显示余额不足提示并弹出充值界面
     */
    private void showInsufficientBalance(Context context, JSONObject json) {
        // 显示 Toast
        ToastUtils3.showText(context.getString(R.string.yue_not_enough));

        // Without a data object only the toast appears. diffMoney defaults to 0 when absent and is
        // passed to ZhiFuFastCDialog together with an empty dismiss callback.
        JSONObject dataObj = json.optJSONObject("data");
        if (dataObj == null) return;
        long diff = dataObj.optLong("diffMoney");
        // 弹出充值 Dialog
        ZhiFuFastCDialog.Companion.show(context, 0, diff, new ZhiFuFastCDialog.DismissCallback() {
            @Override
            public void ondismissCallback() {
            }
        });
    }

    /**
     * 显示赠送确认弹窗（未选择送礼对象时给出提示）
     */
    private void showAccountConfirm(final GiftInfo gift, final boolean isStore, final View anchorView, String message) {
        // Builds the same dialog as showRunwayConfirm. On confirm it reads the target at click
        // time, and if none is set it shows a toast instead of sending.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();

        dialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.ns_live_alert_dialog, null));
        // The view passed to setView is then replaced by a second inflated copy through
        // window.setContentView. The title and buttons below are looked up in that second copy.
        dialog.show();

        Window window = dialog.getWindow();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ns_live_alert_dialog, null);

        // 设置宽度为屏幕宽度的 80%
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Display display = ((WindowManager) dialogView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Width is 80% of the display width; a 1080 px display gives 864 px.
        lp.width = (int) (display.getWidth() / 10.0f * 8.0f);
        dialog.getWindow().setAttributes(lp);

        window.setContentView(dialogView);

        TextView titleView = (TextView) dialogView.findViewById(com.therouter.R.id.title);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel);
        TextView confirmBtn = (TextView) dialogView.findViewById(R.id.confirm);
        titleView.setText(message);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                if (getTargetUserOf(LiveGiftManager.this) != null) {
                    // giftCount is read when confirm is clicked, so a change made while the dialog
                    // was open is what gets sent.
                    postGift(gift, giftCount + "", String.valueOf(getTargetUserOf(LiveGiftManager.this).getUid()), isStore, anchorView);
                } else {
                    showMessage(LiveGiftManager.this, anchorView, "请选择一个送礼对象");
                }
            }
        });
    }

    /**
     * 重置选中状态
     */
    public void resetSelection() {
        // Leaves giftCount, countText and selectedGid unchanged, unlike resetState.
        selectedGift = null;
        selectedView = null;
        giftSelection = "0,0,-1";

        // 重置适配器的选中状态
        GiftGridAdapter.selectedLayout = null;
        GiftGridAdapter.selectedGift = "";
        GiftGridAdapter.selectedArgs = null;
    }

    /**
     * 赠送礼物：特定礼物数量超过5个时先弹出确认框
     */
    public void sendGiftTo(final GiftInfo gift, boolean isStore, View anchorView) {
        // With no target, a toast is shown and nothing is sent, whichever gift is selected.
        if (targetUser == null) {
            showTip(anchorView, "请选择一个送礼对象");
            return;
        }

        // For these four gift ids only, a count above 5 goes through a confirmation dialog. A
        // count of 5 or less, or any other gift, is posted at once.
        if (gift.getGid() == 2000257 || gift.getGid() == 2000084 || gift.getGid() == 2000085 || gift.getGid() == 2000086) {
            if (giftCount > 5) {
                showRunwayConfirm(gift, isStore, anchorView, "您确定要在本房间发放" + giftCount + "个" + gift.getName() + "?");
                return;
            }
        }
        // The count is sent as a decimal string and the target uid as text.
        postGift(gift, giftCount + "", String.valueOf(targetUser.getUid()), isStore, anchorView);
    }

    /**
     * 显示赠送确认弹窗
     */
    private void showRunwayConfirm(final GiftInfo gift, final boolean isStore, final View anchorView, String message) {
        // Returns when the hosting activity is finishing, so no dialog is attached to a closing
        // window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();

        dialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.ns_live_alert_dialog, null));
        dialog.show();

        Window window = dialog.getWindow();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ns_live_alert_dialog, null);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Display display = ((WindowManager) dialogView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Same 80% width rule as showAccountConfirm.
        lp.width = (int) (display.getWidth() / 10.0f * 8.0f);
        dialog.getWindow().setAttributes(lp);

        window.setContentView(dialogView);

        TextView titleView = (TextView) dialogView.findViewById(com.therouter.R.id.title);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.cancel);
        TextView confirmBtn = (TextView) dialogView.findViewById(R.id.confirm);
        titleView.setText(message);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the dialog closes, then the gift is posted with giftCount and
                // targetUser as they are when the button is clicked.
                if (dialog != null) dialog.dismiss();
                // 确认后发送礼物
                postGift(gift, giftCount + "", String.valueOf(targetUser.getUid()), isStore, anchorView);
            }
        });
    }

    /**
     * 加载库存礼物Tab数据
     */
    public void loadStoreGifts() {
        // Skipped for a logged-out user, so the store page keeps whatever it last showed.
        if (AppGlobals.currentUser != null) {
            NSRequestParams params = new NSRequestParams();
            params.add("rid", roomId);
            HttpClient.getInstance().get4(ApiUrls.STORE_GIFT_LIST, params, new JsonResponseHandler<BaseResultInfo>() {
                @Override
                public void onSuccess(int status, String rawJson, String message, BaseResultInfo parsed) {
                    if (rawJson != null) {
                        try {
                            JSONObject json = new JSONObject(rawJson);
                            // Any other code shows the server's msg as a toast and leaves the
                            // store list untouched.
                            if (json.optInt("code") == 200) {
                                JSONArray dataArray = json.optJSONArray("data");
                                bagGifts.clear();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject giftJson = dataArray.getJSONObject(i);
                                    // Store entries carry only gid, name, price and num; every
                                    // other GiftInfo field keeps its default.
                                    GiftInfo gift = new GiftInfo();
                                    gift.setGid(giftJson.optInt("gid"));
                                    gift.setName(giftJson.optString("name"));
                                    gift.setPrice(giftJson.optInt("price"));
                                    gift.setNum(giftJson.optInt("num"));
                                    bagGifts.add(gift);
                                }
                                // An empty stock rebuilds the now empty store pages, shows a toast
                                // and reselects the store tab.
                                if (bagGifts.size() > 0) {
                                    refreshGiftPages(bagGifts);
                                } else {
                                    // 没有库存礼物显示提示
                                    refreshGiftPages(bagGifts);
                                    // cachedViews is reset to hold one new GridView.
                                    cachedViews.clear();
                                    cachedViews.add(new GridView(getContextOf(LiveGiftManager.this)));
                                    ToastUtils3.show(getContextOf(LiveGiftManager.this), "你没有库存礼物");
                                    // Reselecting the store tab reapplies its colour and indicator
                                    // position after the toast.
                                    selectTabFor(LiveGiftManager.this, getStoreTabIndex(LiveGiftManager.this));
                                }
                            } else {
                                String errMsg = json.optString("msg");
                                ToastUtils3.show(getContextOf(LiveGiftManager.this), errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int status, String msg) { }
            });
        }
    }

    /**
     * 更新库存礼物数量，数量为0时移除该礼物
     */
    public void updateGiftCount(int gid, int num) {
        // Matches the first entry with this gid. num 0 removes it, and the immediate return means
        // the for-each loop never continues after the removal. An unknown gid changes nothing.
        for (GiftInfo gift : bagGifts) {
            if (gift.getGid() == gid) {
                if (num == 0) {
                    bagGifts.remove(gift);
                    refreshGiftPages(bagGifts);
                    return;
                }
                gift.setNum(num);
                refreshGiftPages(bagGifts);
                return;
            }
        }
    }

    /**
     * 添加或累加库存礼物
     */
    public void addGift(int gid, int count, String name) {
        // An existing gid accumulates: 3 held plus 2 added gives 5. A new gid is appended with the
        // given name and price 0.
        for (GiftInfo gift : bagGifts) {
            if (gift.getGid() == gid) {
                gift.setNum(gift.getNum() + count);
                refreshGiftPages(bagGifts);
                return;
            }
        }
        GiftInfo gift = new GiftInfo();
        gift.setGid(gid);
        gift.setName(name);
        gift.setPrice(0);
        gift.setNum(count);
        bagGifts.add(gift);
        refreshGiftPages(bagGifts);
    }

    /**
     * 刷新库存Tab的礼物分页
     */
    public void refreshGiftPages(ArrayList<GiftInfo> giftData) {
        // Returns until setupPager has built both lists. storeTabIndex must equal the position of
        // the store page, which setupPager appends last.
        if (pageLayouts == null || pagers == null) return;

        List<View> pageViews = new ArrayList<View>();
        LinearLayout layout = pageLayouts.get(storeTabIndex);
        ViewPager pager = pagers.get(storeTabIndex);

        CirclePageIndicator indicator = (CirclePageIndicator)
                layout.findViewById(R.id.live_room_gift_viewpager_indicator);

        // Same ceiling as addGiftPage: 9 stock gifts give 2 pages, and an empty list gives 0
        // pages, which empties the store pager.
        int pages = giftData.size() / 8 + (giftData.size() % 8 > 0 ? 1 : 0);

        for (int i = 0; i < pages; i++) {
            View page = View.inflate(context, R.layout.ns_live_gift_gridfview, null);
            GridView grid = (GridView) page.findViewById(R.id.live_room_gift_gridview);
            // 库存Tab使用 WechatSdkConfig.storeGiftTab 作为 Tab 索引
            GiftGridAdapter adapter = new GiftGridAdapter(context, grid, WechatSdkConfig.storeGiftTab, i, giftData);
            // Store adapters are flagged as stock. Their clicks bind with isStore true, so the
            // adapter's parseSelected runs on each tap.
            adapter.setStock(true);
            grid.setAdapter(adapter);
            bindGridClick(grid, WechatSdkConfig.storeGiftTab, i, true);
            pageViews.add(grid);
        }

        // Setting a new adapter returns the store pager to its first page. The indicator is
        // rebound so its dots match the new page count.
        pager.setAdapter(new FacePagerAdapter(pageViews));
        indicator.setViewPager(pager);
    }

    /** 设置送礼目标用户并显示其昵称 */
    public void setTargetUser(UserBase user) {
        // Stores the user even before the panel is bound. The nickname is shown now if the label
        // exists, or when showGiftPopup next runs.
        targetUser = user;
        if (sendNameText != null) {
            sendNameText.setText(user.getNickname());
        }
    }

    /** 隐藏自定义礼物数量输入布局并重新显示礼物面板 */
    public void hideCustomNumInput() {
        // Needs showCustomNumInput to have inflated the layout, since both customNumLayout and
        // customNumInput are dereferenced.
        customNumLayout.setVisibility(View.INVISIBLE);
        customNumInput.setText("");
        showGiftPopup();
        customNumVisible = false;
    }

    /** 显示自定义礼物数量输入布局 */
    private void showCustomNumInput() {
        // Needs an existing panel, so the custom layout can only be opened after showGiftPopup has
        // run once.
        if (context == null || giftPopup == null) return;

        // Inflated once from the stub, and listeners are attached only on that first inflation.
        // Later calls just show the layout again.
        if (customNumLayout == null) {
            customNumStub.setLayoutResource(R.layout.live_custom_giftnum_layout);
            customNumLayout = customNumStub.inflate();
            customNumInput = (EditText) customNumLayout.findViewById(R.id.et_gift_othernum);
            customNumConfirm = (TextView) customNumLayout.findViewById(2131296704);

            // 数量约束：最多99999
            customNumInput.addTextChangedListener(new TextWatcher() {
                // Holds the value from before each edit, or -1 for empty text, and is set in
                // beforeTextChanged.
                private int lastValue = 0;
                // The early return stops the re-entry caused by the setText calls below, because
                // beforeTextChanged has already recorded the same value. A multi-digit all-zero
                // text such as "00" still falls through so it can be trimmed.
                @Override
                public void afterTextChanged(Editable s) {
                    // 无需处理的变化直接返回
                    if ((TextUtils.isEmpty(s) && lastValue == -1)
                            || (!TextUtils.isEmpty(s)
                            && (Integer.valueOf(s.toString()) != 0 || s.toString().length() <= 1)
                            && lastValue == Integer.valueOf(s.toString())))
                        return;

                    // 消除前导 0
                    while (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        // "007" becomes "7", while a single "0" is kept.
                        s.delete(0, 1);
                    }

                    // More than five digits clamps the text to 99999. The limit toast appears only
                    // when the previous value was already 99999, so typing a sixth digit after
                    // 12345 clamps silently.
                    if (s.length() > 5) {
                        if (lastValue == 99999) {
                            AppUtils.showToast("已到最大数量99999个");
                            customNumInput.setText("99999");
                            customNumInput.setSelection(5);
                        } else {
                            customNumInput.setText("99999");
                            customNumInput.setSelection(5);
                        }
                    } else {
                        // Writing s back triggers the watcher again, and the early return then
                        // stops it because lastValue now matches.
                        customNumInput.setText(s);
                        customNumInput.setSelection(s.length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (TextUtils.isEmpty(s)) {
                        lastValue = -1;
                    } else {
                        lastValue = Integer.valueOf(s.toString());
                    }
                    Logger.logPrint("sch", "temp=" + lastValue);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
            });

            // 回车快捷确定
            customNumInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done hides the keyboard and copies a non-zero number to countText only.
                    // giftCount is set by the confirm button.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }

                        String numStr = customNumInput.getText().toString().trim();
                        // Empty or zero input returns false, so the editor action is not consumed.
                        if (TextUtils.isEmpty(numStr) || Integer.valueOf(numStr) == 0) {
                            return false;
                        }
                        countText.setText(numStr);
                        return true;
                    }
                    return false;
                }
            });

            // 确认按钮
            customNumConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String numStr = customNumInput.getText().toString().trim();
                    // The same guard as the Done action, so a zero count can never be applied.
                    if (TextUtils.isEmpty(numStr) || Integer.valueOf(numStr) == 0) return;

                    // Hides the layout, reopens the panel, then sets the label and giftCount from
                    // the trimmed number and clears the input.
                    customNumLayout.setVisibility(View.INVISIBLE);
                    showGiftPopup();
                    countText.setText(numStr);
                    setGiftCount(LiveGiftManager.this, Integer.valueOf(countText.getText().toString().trim()));
                    customNumInput.setText("");
                    CommonUtils.hideKeyboardFromActivity(getContextOf(LiveGiftManager.this));
                    customNumVisible = false;
                }
            });

            // 背景点击：隐藏键盘和自定义布局
            customNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customNumLayout.setVisibility(View.INVISIBLE);
                    customNumInput.setText("");
                    showGiftPopup();
                    CommonUtils.hideKeyboardFromActivity(getContextOf(LiveGiftManager.this));
                    customNumVisible = false;
                }
            });
        }

        // The input must be focused here, because the delayed keyboard toggle below acts on the
        // focused view.
        customNumLayout.setVisibility(View.VISIBLE);
        customNumVisible = true;
        customNumInput.setFocusable(true);
        customNumInput.requestFocus();

        // 延迟弹出软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                CommonUtils.toggleSoftInput2(customNumInput.getContext());
            }
        }, 200);
    }

    // ==================== 以下为访问器方法（static access） ====================

    /** 获取上下文 */
    public static Context getContextOf(LiveGiftManager host) { return host.context; }

    /** 获取赠送目标用户 */
    public static UserBase getTargetUserOf(LiveGiftManager host) { return host.targetUser; }

    /** 获取全部礼物数据 Map */
    public static Map getGiftMap(LiveGiftManager host) { return host.giftMap; }

    /** 设置全部礼物数据 Map */
    public static Map setGiftMap(LiveGiftManager host, Map map) {
        // The raw Map is stored unchecked. setupPager expects Integer keys from 0 mapping to lists
        // of GiftInfo.
        host.giftMap = map;
        return map;
    }

    /** 获取库存礼物列表 */
    public static ArrayList getBagGifts(LiveGiftManager host) { return host.bagGifts; }

    /** 获取缓存视图列表 */
    public static List getCachedViews(LiveGiftManager host) { return host.cachedViews; }

    /** 设置目标用户 */
    public static UserBase setTargetUserOf(LiveGiftManager host, UserBase user) {
        // Only sets the field. Unlike setTargetUser it leaves sendNameText unchanged until the
        // next showGiftPopup.
        host.targetUser = user;
        return user;
    }

    /** 获取直播间类型 */
    public static int getRoomType(LiveGiftManager host) { return host.roomType; }

    /** 获取最后选中的礼物ID */
    public static int getSelectedGid(LiveGiftManager host) { return host.selectedGid; }

    /** 获取赠送数量显示控件 */
    public static TextView getCountText(LiveGiftManager host) { return host.countText; }

    /** 获取选中的礼物对象 */
    public static GiftInfo getSelectedGift(LiveGiftManager host) { return host.selectedGift; }

    /** 设置选中的礼物对象 */
    public static GiftInfo setSelectedGift(LiveGiftManager host, GiftInfo gift) {
        // Bypasses the grid tap path, so giftSelection and the adapter highlight are not updated.
        // sendGift still parses giftSelection to choose the stock flag.
        host.selectedGift = gift;
        return gift;
    }

    /** 设置选中的礼物视图 */
    public static View setSelectedView(LiveGiftManager host, View view) {
        host.selectedView = view;
        return view;
    }

    /** 获取礼物适配器 */
    public static GiftGridAdapter getGiftAdapter(LiveGiftManager host) { return host.giftAdapter; }

    /** 设置礼物适配器 */
    public static GiftGridAdapter setGiftAdapter(LiveGiftManager host, GiftGridAdapter adapter) {
        host.giftAdapter = adapter;
        return adapter;
    }

    /** 获取赠送数量 */
    public static int getGiftCount(LiveGiftManager host) { return host.giftCount; }

    /** 设置赠送数量 */
    public static int setGiftCount(LiveGiftManager host, int count) {
        // Only sets the field. Callers update countText themselves, as the count list and custom
        // input do.
        host.giftCount = count;
        return count;
    }

    /** 获取礼物面板 PopupWindow */
    public static PopupWindow getGiftPopup(LiveGiftManager host) { return host.giftPopup; }

    /** 解析礼物 JSON */
    public static GiftInfo parseGiftOf(LiveGiftManager host, JSONObject json) { return host.parseGift(json); }

    /** 初始化分页器 */
    public static void initPager(LiveGiftManager host) { host.setupPager(); }

    /** 选择 Tab */
    public static void selectTabFor(LiveGiftManager host, int index) { host.selectTab(index); }

    /** 获取分页布局列表 */
    public static List getPageLayouts(LiveGiftManager host) { return host.pageLayouts; }

    /** 赠送选中的礼物 */
    public static void sendSelectedGift(LiveGiftManager host) { host.sendGift(); }

    /** 显示消息 */
    public static void showMessage(LiveGiftManager host, View view, String message) {
        // Delegates to showTip, so the message is posted through the view before it appears.
        host.showTip(view, message);
    }

    /** 重置选中状态和赠送数量 */
    public static void resetStateOf(LiveGiftManager host) { host.resetState(); }

    /**
     * 设置当前 Tab 索引
     */
    public static int setCurrentTab(LiveGiftManager host, int tabIndex) {
        // Does not move the pager or recolour the tabs. The page listener pairs it with
        // selectTabFor.
        host.currentTab = tabIndex;
        return tabIndex;
    }

    /**
     * 获取库存 Tab 索引
     */
    public static int getStoreTabIndex(LiveGiftManager host) {
        // Holds 4 or 5 depending on room type. It is used both for the swipe-triggered stock
        // reload and for locating the store page.
        return host.storeTabIndex;
    }

    /**
     * 设置是否开启跑道特效
     */
    public static boolean setRunwayEnabled(LiveGiftManager host, boolean enabled) {
        // The checkbox listener stores the inverse of its checked state here. postGift reads the
        // flag on every request.
        host.runwayEnabled = enabled;
        return enabled;
    }

    /**
     * 获取房间Fragment
     */
    public static LiveBaseInterface getRoomFragment(LiveGiftManager host) {
        return host.roomFragment;
    }

    /**
     * 显示余额不足提示并弹出充值界面
     */
    public static void handleInsufficientBalance(LiveGiftManager host, Context context, JSONObject json) {
        // Delegates directly. The data object in the given JSON supplies the amount for the
        // recharge dialog.
        host.showInsufficientBalance(context, json);
    }
}
