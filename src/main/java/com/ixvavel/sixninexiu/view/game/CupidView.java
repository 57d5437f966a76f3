/*
 * A FrameLayout for a round-based betting game, made of a scrolling strip of eleven cupid images,
 * a cloud background, a countdown, a slide-up bet panel and a chip popup. onGameStatusChanged
 * drives each round through the countdown (1), betting (2) and settlement (3) phases: it starts
 * the CountdownTimer, opens or closes the bet panel, and posts AccountRunnable at settlement.
 * Server replies arrive through setBetResult, which marks gift icons on the BetItem rows and
 * records those rows in betResults. scrollToResult stops the lucky strip on the drawn image, and
 * scheduleResult later shows a win or loss text built from betResults. The helper handler,
 * runnables and listeners are built with this view so they can call its package-private methods,
 * and release cancels the timer, pending handler messages and the cupid animator.
 */
package com.ixvavel.sixninexiu.view.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BetItemAdapter;
import com.ixvavel.sixninexiu.adapter.ChipAdapter;
import com.ixvavel.sixninexiu.adapter.CupidCloudAdapter;
import com.ixvavel.sixninexiu.adapter.CupidLuckyAdapter;
import com.ixvavel.sixninexiu.bean.GameBodyInfo;
import com.ixvavel.sixninexiu.bean.GameMessage;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.GameRequestSender;
import app.util.LogUtil;
import app.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.view.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CupidView extends FrameLayout implements View.OnClickListener, CountdownTimer.CountdownListener {

    GameRequestSender gameRequest = null;
    /**
     * Filled in reverse of cupidResIds, so cupid_11 sits at index 0; getLuckyOffset relies on this
     * order to map an nid n to index size - n.
     */
    ArrayList<Integer> cupidIds = new ArrayList<>();
    ArrayList<Integer> cloudIds = new ArrayList<>();
    /**
     * Both lists are filled once by initChips, and the rows of betItems are shared with
     * betAdapter, so changing a row and notifying the adapter redraws it.
     */
    ArrayList<ChipInfo> chips = new ArrayList<>();
    ArrayList<BetItem> betItems = new ArrayList<>();

    Context context;

    private static final int DEFAULT_INDEX = 0;
    private static final int LUCKY_SPAN = 2;

    LinearLayoutManager luckyLayoutManager;
    LinearLayoutManager bgLayoutManager;

    AutoPollRecyclerView bgRecycler;
    AutoPollRecyclerView luckyRecycler;
    BetItemAdapter betAdapter;

    View betLayout;
    View rootView;
    ImageView cupidImage;

    /**
     * Eleven images; their count sets the cycle length used by scrollToResult and getLuckyOffset.
     */
    int[] cupidResIds = {
            R.drawable.cupid_01, R.drawable.cupid_02, R.drawable.cupid_03, R.drawable.cupid_04,
            R.drawable.cupid_05, R.drawable.cupid_06, R.drawable.cupid_07, R.drawable.cupid_08,
            R.drawable.cupid_09, R.drawable.cupid_10, R.drawable.cupid_11
    };

    CountdownTimer countdownHelper;
    View countdownLayout;
    ImageView countdownTitleImage;
    TextView countdownText;

    View resultLayout;
    TextView resultText;
    ImageView resultImage;

    View betButton;
    boolean betPanelOpen = false;
    PopupWindow chipPopup;

    /**
     * Keyed by nid, it holds the rows that got a confirmed bet this round; showBetResult displays
     * nothing while it is empty.
     */
    Map<String, BetItem> betResults = new HashMap<>();
    boolean resultPending = false;

    AnimatorSet betAnimator;

    /**
     * Bobs the target down 80 px, up to -80 px and back to 0; AnimatorSet.setDuration applies 1600
     * ms to each of the three steps, so one cycle takes 4800 ms. The set is kept in betAnimator so
     * release can cancel it.
     */
    private void startCupidAnimation(View target) {
        ObjectAnimator down = ObjectAnimator.ofFloat(target, "translationY", 0.0f, 80.0f);
        ObjectAnimator up = ObjectAnimator.ofFloat(target, "translationY", 80.0f, -80.0f);
        ObjectAnimator end = ObjectAnimator.ofFloat(target, "translationY", -80.0f, 0.0f);
        betAnimator = new AnimatorSet();
        betAnimator.setInterpolator(new LinearInterpolator());
        betAnimator.setDuration(1600);
        betAnimator.playSequentially(down, up, end);
        betAnimator.start();
        LogUtil.log("start M");
        betAnimator.addListener(new CupidAnimatorListener(this));
    }

    private void closeBetPanel() {
        if (betPanelOpen) {
            animateBetPanel(false);
        }
        if (chipPopup != null && chipPopup.isShowing()) {
            chipPopup.dismiss();
        }
    }

    /**
     * Chip amounts 100, 1000, 10000 and 100000 match the money values that setBetResult and
     * applyBetInfo map to the gift1 to gift4 icons.
     */
    private void initChips() {
        ChipInfo anyChip1 = new ChipInfo();
        ChipInfo anyChip2 = new ChipInfo();
        ChipInfo anyChip3 = new ChipInfo();
        ChipInfo anyChip4 = new ChipInfo();

        anyChip1.iconRes = R.drawable.betlist_gift1;
        anyChip2.iconRes = R.drawable.betlist_gift2;
        anyChip3.iconRes = R.drawable.betlist_gift3;
        anyChip4.iconRes = R.drawable.betlist_gift4;

        anyChip1.chipName = "玫瑰";
        anyChip2.chipName = "色孩";
        anyChip3.chipName = "约么";
        anyChip4.chipName = "兰博";

        anyChip1.amount = 100;
        anyChip2.amount = 1000;
        anyChip3.amount = 10000;
        anyChip4.amount = 100000;

        chips.add(anyChip1);
        chips.add(anyChip2);
        chips.add(anyChip3);
        chips.add(anyChip4);
        String[] desc = context.getResources().getStringArray(R.array.gm_bet_item_desc);
        String[] nid = context.getResources().getStringArray(R.array.gm_bet_item_nids);
        int[] icons = {
                R.drawable.betlist_1,
                R.drawable.betlist_2,
                R.drawable.betlist_3,
                R.drawable.betlist_4
        };

        // The desc and nids resource arrays are read index by index, so nids must be at least as
        // long as desc, and desc may hold no more than the four entries in icons.
        for (int i = 0; i < desc.length; i++) {
            BetItem anyItem = new BetItem();
            anyItem.nid = nid[i];
            anyItem.description = desc[i];
            anyItem.iconRes = icons[i];

            // Each description must contain a newline; for "A\nB" the title becomes "A" and the
            // subtitle "B".
            String[] subs = desc[i].split("\n");
            anyItem.title = subs[0];
            anyItem.subtitle = subs[1];
            betItems.add(anyItem);
        }
    }

    private void initCupidIds() {
        for (int i = cupidResIds.length - 1; i >= 0; --i) {
            cupidIds.add(cupidResIds[i]);
        }
        cloudIds.add(R.drawable.yun1);
        cloudIds.add(R.drawable.yun2);
        cloudIds.add(R.drawable.yun3);
    }

    /**
     * Chips and the bet list are built before the timer; initBetList and the timer both need the
     * rootView and countdownLayout that initView sets first.
     */
    private void setupCountdown() {
        initChips();
        initBetList(rootView);
        countdownHelper = new CountdownTimer();
        countdownHelper.init(context, countdownLayout);
        countdownHelper.setListener(this);
    }

    /**
     * Bound to the main looper, so delayed result messages are handled on the UI thread.
     */
    Handler handler = new CupidHandler(this, Looper.getMainLooper());

    private void openBetPanelIfClosed() {
        if (!betPanelOpen) {
            animateBetPanel(true);
        }
    }

    final void clearBetResults() {
        betResults.clear();
    }

    final void resetBetItems() {
        for (BetItem item : betItems) {
            // -1 is the same "no bet" value a new BetItem starts with.
            item.resultIconRes = -1;
        }
        betAdapter.notifyDataSetChanged();
    }

    public static interface GameListener {
        void onGameStart();

        void onBetSent();
    }

    GameListener gameListener;

    /**
     * Each resource is cancelled and then nulled, so calling release again skips it.
     */
    public void release() {
        if (countdownHelper != null) {
            countdownHelper.cancel();
            countdownHelper = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (betAnimator != null) {
            betAnimator.cancel();
            betAnimator = null;
        }

    }

    /**
     * Restarts both scrolling strips and the cupid bobbing for a new round.
     */
    public void resetRound() {
        resultPending = false;
        luckyRecycler.start();
        bgRecycler.start();
        startCupidAnimation(cupidImage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_bet_on) {
            // The panel toggles only during betting; in any other phase a warning toast is shown
            // and the panel stays as it is.
            if (gameStatus == STATUS_BET) {
                betPanelOpen = !betPanelOpen;
                animateBetPanel(betPanelOpen);
            } else {
                ToastUtil2.showWarning(context, "当前阶段不允许该操作！");
            }
        }

    }

    /**
     * A null body shows a data-error toast. Result 200 is a successful bet: the row whose nid
     * equals getNid() as a string gets the gift icon for its money, and the row is recorded even
     * when the money matches none of the four values. Codes 4202, 4203 and 1 show their own
     * toasts, result 0 with status 1 restores the full bet state through applyBetInfo, and any
     * other code shows a generic toast with the code. For example, nid 3 with money 1000 marks the
     * row with nid "3" with betlist_gift2.
     */
    public void setBetResult(GameBodyInfo bodyInfo) {
        if (bodyInfo == null) {
            ToastUtil2.showToast(context, context.getResources().getString(R.string.zodiac_set_bet_result_data_error));
            return;
        }
        if (bodyInfo.getResult() == 200) {
            //投注成功
            for (BetItem item : betItems) {
                if (TextUtils.equals(bodyInfo.getNid() + "", item.nid)) {
                    if (100L == (bodyInfo.getMoney())) {
                        item.resultIconRes = R.drawable.betlist_gift1;
                    } else if (1000L == (bodyInfo.getMoney())) {
                        item.resultIconRes = R.drawable.betlist_gift2;
                    } else if (10000L == (bodyInfo.getMoney())) {
                        item.resultIconRes = R.drawable.betlist_gift3;
                    } else if (100000L == (bodyInfo.getMoney())) {
                        item.resultIconRes = R.drawable.betlist_gift4;
                    }
                    betResults.put(item.nid, item);
                }
            }
            if (betAdapter != null) {
                betAdapter.notifyDataSetChanged();
            }
        } else if (bodyInfo.getResult() == 4202) {
            ToastUtil2.showToast(context, context.getResources().getString(R.string.zodiac_set_bet_result_4202));
        } else if (bodyInfo.getResult() == 4203) {
            ToastUtil2.showToast(context, context.getResources().getString(R.string.zodiac_set_bet_result_4203));
        } else if (bodyInfo.getResult() == 1) {
            ToastUtil2.showToast(context, context.getResources().getString(R.string.zodiac_set_bet_result_double));
        } else if (bodyInfo.getResult() == 0 && bodyInfo.getStatus() == 1) {
            applyBetInfo(bodyInfo);
        } else {
            ToastUtil2.showToast(context, context.getResources().getString(R.string.zodiac_set_bet_result_default, bodyInfo.getResult() + ""));
        }
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * Acts only in the settlement phase; it hands the nid to the handler as message 2 after 8200
     * ms.
     */
    public void scheduleResult(String nid) {
        if (gameStatus == STATUS_ACCOUNT) {
            LogUtil.log("showResult nid");
            final Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = nid;
            handler.sendMessageDelayed(msg, 8200);
        }
    }

    /**
     * Does nothing when no bet was recorded this round. The result hides again 2000 ms later
     * through HideResultRunnable.
     */
    final void showBetResult(String nid) {
        if (betResults.size() > 0) {
            // With nid "11", every bet row counts as a win, and their multipliers are summed: bets
            // on nids 2 and 5 give 10 + 50 = 60.
            if (TextUtils.equals(nid, "11")) {
                // 开出11时累加所有下注选项的倍数
                int multiple = 0;
                for (String key : betResults.keySet()) {
                    BetItem item = betResults.get(key);
                    multiple += getMultiplier(item.nid);
                }
                resultImage.setImageResource(R.drawable.gm_cupid_result_win);
                resultText.setText(context.getResources().getString(R.string.tips_gm_cupid_win_all, "雅典娜", multiple));
            } else {
                // For any other nid, the player wins only with a recorded bet on exactly that nid;
                // the loss text names the drawn option through CommonUtil.getBetItemName.
                BetItem item = betResults.get(nid);
                if (item != null) {
                    // 赢了
                    resultImage.setImageResource(R.drawable.gm_cupid_result_win);
                    resultText.setText(context.getResources().getString(R.string.tips_gm_cupid_win, item.title, item.subtitle));
                } else {
                    // 没有结果或者输了
                    resultImage.setImageResource(R.drawable.gm_cupid_result_loss);
                    String title = CommonUtil.getBetItemName(nid);
                    resultText.setText(context.getResources().getString(R.string.tips_gm_cupid_loss, title));
                }
            }
            resultLayout.setVisibility(View.VISIBLE);
            postDelayed(new HideResultRunnable(this), 2000);
        }
    }

    public CupidView(@NonNull Context context) {
        super(context);
    }

    /**
     * XML inflation uses this constructor. It fills the id lists before initView so the adapters
     * get populated lists, and it calls setupCountdown last because that step needs the views
     * found by initView.
     */
    public CupidView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCupidIds();
        initView(context);
        setupCountdown();
    }

    void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.gm_cupid_layout, this);
        bgRecycler = rootView.findViewById(R.id.apr_cupid_bg);
        luckyRecycler = rootView.findViewById(R.id.apr_cupid_lucky);
        cupidImage = rootView.findViewById(R.id.iv_cupid);
        countdownTitleImage = rootView.findViewById(R.id.iv_countdown_title);
        countdownText = rootView.findViewById(R.id.tv_count_down);
        resultLayout = rootView.findViewById(R.id.ll_result);
        resultText = rootView.findViewById(R.id.tv_result_desc);
        resultImage = rootView.findViewById(R.id.iv_result);
        countdownLayout = rootView.findViewById(R.id.gd_countdown);

        CupidLuckyAdapter luckyAdapter = new CupidLuckyAdapter(context, cupidIds);
        CupidCloudAdapter cloudAdapter = new CupidCloudAdapter(context, cloudIds);

        luckyLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        luckyRecycler.setLayoutManager(luckyLayoutManager);
        luckyRecycler.setAdapter(luckyAdapter);
        bgLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        bgRecycler.setLayoutManager(bgLayoutManager);
        // Only the cloud strip gets an explicit scroll speed here.
        bgRecycler.setScrollSpeed(context, 2200);
        bgRecycler.setAdapter(cloudAdapter);
        betButton = rootView.findViewById(R.id.iv_bet_on);
        betButton.setOnClickListener(this);
    }

    /**
     * The popup is 112 dp wide and focusable with a transparent background. Its content is
     * measured with UNSPECIFIED because it has not been laid out yet, and the popup is then placed
     * centred above the iv_bet_on_gold icon. Example at 3 px per dp, with the icon at (300, 900)
     * and a measured size of 300×400: x = 300 + 69 - 150 - 6 = 213 and y = 900 - 400 = 500.
     */
    void showChipPopup(View anchor){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_beton_list, null, false);
        chipPopup = new PopupWindow(view, ClickUtil.dip2px(context, 112), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView chipView = view.findViewById(R.id.lv_pop_chip_list);
        ChipAdapter chipAdapter = new ChipAdapter(context, chips);
        chipView.setAdapter(chipAdapter);
        chipView.setOnItemClickListener(new ChipClickListener(this, anchor, chipAdapter));
        chipPopup.setFocusable(true);
        chipPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int[] location = new int[2];
        View at = anchor.findViewById(R.id.iv_bet_on_gold);
        at.getLocationOnScreen(location);
        View cv = chipPopup.getContentView();
        cv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = cv.getMeasuredWidth();
        int height = cv.getMeasuredHeight();
        chipPopup.showAtLocation(at, Gravity.NO_GRAVITY, location[0] + ClickUtil.dip2px(context, 23) - width / 2 - ClickUtil.dip2px(context, 2),
                location[1] - height);
    }

    /**
     * Maps nid 2 to 10, 3 to 20, 5 to 50 and 7 to 5, and any other number to 0; a non-numeric nid
     * makes Integer.parseInt throw NumberFormatException.
     */
    private int getMultiplier(String nid) {
        int multiple = 0;
        switch (Integer.parseInt(nid)) {
            case 2:
                multiple = 10;
                break;
            case 3:
                multiple = 20;
                break;
            case 5:
                multiple = 50;
                break;
            case 7:
                multiple = 5;
                break;

        }
        return multiple;
    }

    public boolean hasBetResults() {
        return betResults != null && betResults.size() > 0;
    }

    /**
     * Returns -1 for a non-numeric nid; otherwise, with 11 images, nid "4" gives index 7, which
     * holds cupid_04 because the list is reversed.
     */
    private int getLuckyOffset(String nid) {
        int index = -1;
        try {
            index = cupidIds.size() - Integer.parseInt(nid);
        } catch (NumberFormatException exception) {
            //ignore
        }
        return index;
    }

    private void initBetList(View view) {
        betLayout = view.findViewById(R.id.il_bet_layout);
        RecyclerView betList = view.findViewById(R.id.rc_bet_on_choice);
        betList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        betAdapter= new BetItemAdapter(context, betItems, new BetItemClickListener(this));
        betList.setAdapter(betAdapter);
    }

    public CupidView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Treats strip position p as showing cupidIds[p % size] and shows a toast when the nid cannot
     * be read. Adding size keeps the target ahead of the first visible item. Example: first
     * visible 25 with size 11 gives index 3, and nid "4" gives mIndex 7, so target = 7 - 3 + 11 +
     * 25 = 40, and 40 % 11 = 7. ScrollToResultRunnable then runs 250 ms later.
     */
    public void scrollToResult(String nid) {
        int mIndex = getLuckyOffset(nid);
        if (mIndex == -1) {
            ToastUtil2.showToast(context, "开奖结果异常，请联系客服。");
        }
        int firstVisibleItemPosition = luckyLayoutManager.findFirstVisibleItemPosition();
        int index = (firstVisibleItemPosition) % cupidIds.size();
        int target = mIndex - index + cupidIds.size() + firstVisibleItemPosition;
        luckyRecycler.stop();
        luckyRecycler.smoothScrollToPosition(target);
        postDelayed(new ScrollToResultRunnable(this), 250);
    }

    /**
     * The literals 1, 2 and 3 compared in onGameStatusChanged are these same values.
     */
    public static final int STATUS_COUNTDOWN = 1;
    public static final int STATUS_BET = 2;
    public static final int STATUS_ACCOUNT = 3;
    public int gameStatus = STATUS_COUNTDOWN;

    /**
     * gameStatus is stored before branching, so onClick and scheduleResult see the new phase at
     * once.
     */
    public void onGameStatusChanged(int gameStatus, GameMessage message) {
        int dis = message.getMsgbody().getLessTime();
        this.gameStatus = gameStatus;
        LogUtil.log("gs = " + gameStatus);
        // In the countdown phase, the remaining time from the message is extended by 12 when the
        // body status is 2 and by 6 when it is 3.
        if (gameStatus == 1) {
            if (message.getMsgbody().getStatus() == 2) {
                dis += 12;
            } else if (message.getMsgbody().getStatus() == 3) {
                dis += 6;
            }
            countdownHelper.start(dis, STATUS_COUNTDOWN);
        } else if (gameStatus == 2) {
            // A lessTime of -1 falls back to a 19-second betting countdown, and the panel opens
            // unless it is already open.
            countdownHelper.start(dis == -1 ? 19 : dis, STATUS_BET);
            openBetPanelIfClosed();
        } else if (gameStatus == 3) {
            closeBetPanel();
            // jump to account from bet
            LogUtil.log("____gmStatus = GM_STATUS_ACCOUNT");
            // The bet panel closes immediately, and AccountRunnable runs 500 ms later.
            postDelayed(new AccountRunnable(this), 500);
        }
    }

    /**
     * Records the new state first, then animates over 200 ms between 0 and 114 dp; the open and
     * close listeners receive each animated value.
     */
    private void animateBetPanel(boolean betOn) {
        betPanelOpen = betOn;
        ValueAnimator betAnimator =
                betOn ? ValueAnimator.ofFloat(0, ClickUtil.dip2px(context, 114)) :
                        ValueAnimator.ofFloat(ClickUtil.dip2px(context, 114), 0);
        ValueAnimator.AnimatorUpdateListener listener =
                betOn ? new BetPanelOpenListener(this) : new BetPanelCloseListener(this);
        betAnimator.removeAllUpdateListeners();
        betAnimator.addUpdateListener(listener);
        betAnimator.setDuration(200);
        betAnimator.start();
    }

    /**
     * Sends request code 101 and then notifies gameListener. Nothing happens without a
     * gameRequest, and a JSONException shows a network toast and skips the listener.
     */
    final void sendBet(String amount, String nid, String quantity) {
        if (gameRequest != null) {
            try {
                gameRequest.sendGameRequest(101, amount, nid, quantity);
                if (gameListener != null) {
                    gameListener.onBetSent();
                }
            } catch (JSONException je) {
                ToastUtil2.showToast(context, "网络异常！");
                je.printStackTrace();
            }
        }
    }

    /**
     * The map from nid to amount restores the gift icons and betResults for every row found in it;
     * a null or empty map leaves everything as it is.
     */
    private void applyBetInfo(GameBodyInfo bodyInfo) {
        HashMap<String, Integer> betInfo = bodyInfo.getBetInfo();
        if (betInfo == null || betInfo.size() == 0) {
            return;
        }
        for (BetItem item : betItems) {
            Integer amount = betInfo.get(item.nid);
            if (amount != null) {
                if (100  == amount) {
                    item.resultIconRes = R.drawable.betlist_gift1;
                } else if (1000  == amount) {
                    item.resultIconRes = R.drawable.betlist_gift2;
                } else if (10000  == amount) {
                    item.resultIconRes = R.drawable.betlist_gift3;
                } else if (100000  == amount) {
                    item.resultIconRes = R.drawable.betlist_gift4;
                }
                betResults.put(item.nid, item);
            }
        }
        if (betAdapter != null) {
            betAdapter.notifyDataSetChanged();
        }
    }

    public void setGameRequest(GameRequestSender gameRequest) {
        this.gameRequest = gameRequest;
    }

    @Override
    public void onCountdownEnd() {
    }

    /**
     * Amounts match the money values that setBetResult and applyBetInfo compare against.
     */
    public static class ChipInfo {
        public String chipName;
        public int iconRes;
        public int amount;
    }


    /**
     * One betting option; betItems and betResults share these instances, so a change made through
     * either is seen by both.
     */
    public static class BetItem {
        //选项编号
        public String nid;
        //玩法描述
        public String description;
        //玩法图标
        public int iconRes;
        //下注结果图标
        public int resultIconRes = -1;
        //下注选项名称
        public String title;
        //下注选项名称(补充部分)
        public String subtitle;
        //是否选中
        public boolean selected;
    }
}
