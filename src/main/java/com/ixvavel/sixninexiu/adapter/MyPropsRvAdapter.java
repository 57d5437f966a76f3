/*
 * Binds a user's owned props to list cards and runs the actions each card offers: driving a car,
 * switching a beauty number on or off, using a top card in a room, handing a discount card to the
 * caller, and renewing props or VIP through purchase dialogs. convert picks labels, backgrounds
 * and tap listeners by stocktype, and those listeners open one of three surfaces: the top-card
 * dialog, the renewal dialog or the VIP plans popup. The views of whichever surface was opened
 * last are stored in adapter fields. Server requests go through PropsCallback subclasses, which
 * show and hide the shared loading dialog, parse the JSON answer and route its code back into
 * adapter fields and methods. A successful change sends the refresh action through EventManager
 * instead of editing the list here. refreshPeriodView, updatePrice and getBuyTimes read dialog
 * views, so they work only after the dialog that sets those views has been opened.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.bean.TimePeriod;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.net.NSHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.PropsPopup;
import app.util.ToastUtil2;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.TimePeriodResult;
import com.ixvavel.sixninexiu.common.net.AdaHttpResponseHandler;

/**
 * Also serves as the click listener for the VIP plans popup: PropsPopupCreator forwards plan taps
 * to onClick, which records the chosen plan in selectedPlan for onBuy to read.
 */
public class MyPropsRvAdapter extends BaseQuickAdapter<MyProps, BaseViewHolder> implements View.OnClickListener {

    /**
     * Receives a discount card's id when its use button is tapped; while it is null, those taps do
     * nothing.
     */
    OnSelectListener listener;

    /**
     * Views of the top-card dialog. Each call to showUseTopDialog assigns them again, and
     * refreshPeriodView, SureClickListener and the date and period adapters read them, so none of
     * those can run before the dialog has been shown once.
     */
    EditText ridInput;
    AlertDialog useTopDialog;
    TextView dateView, periodView, tipsView, sureView;
    /**
     * Choices offered by the count list: "1" to "11" when buying by month, "1" and "2" when buying
     * by year. Its size is also the upper limit for AddTimeClickListener. It stays null until
     * showAccountDialog runs for a logged-in user with a nickname.
     */
    ArrayList<String> accountNames;
    AccountListAdapter accountAdapter;
    TopCardDateAdapter dateAdapter;
    TopCardPeriodAdapter periodAdapter;
    /**
     * Views of the renewal dialog, assigned by showAccountDialog and read by updatePrice,
     * getBuyTimes, aYear and aMonthly.
     */
    private TextView receiverNameView, rechargeView, restMoneyView,
            buyButton, priceView, monthlyButton, yearButton, timeUnitView;
    TextView buyTimeView;
    /**
     * Last price computed by updatePrice: the prop's unit price times the number of months from
     * getBuyTimes.
     */
    long totalPrice = 0;
    /**
     * MODE_NONE means the count is in months and MODE_SINGLE means years. getBuyTimes multiplies
     * by 12 for any value other than MODE_NONE, and buyProp sends the value as "type" for car
     * renewals.
     */
    int timeUnitMode = 0;
    private static final int MODE_NONE = 0;
    private static final int MODE_SINGLE = 1;
    /**
     * Holds the same list reference that was handed to the base adapter, so the two stay the same
     * list until setPropsList replaces it.
     */
    List<MyProps> propsList;
    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;
    private static final int LEVEL_THREE = 3;
    private static final int LEVEL_FOUR = 4;
    private static final int LEVEL_FIVE = 5;
    private final int PLAN_ONE = 1;
    private final int PLAN_TWO = 2;
    private final int PLAN_THREE = 3;
    private final int PLAN_FOUR = 4;

    public MyPropsRvAdapter(int layoutResId, @androidx.annotation.Nullable List<MyProps> data) {
        super(layoutResId, data);
        this.propsList = data;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is replaced by an empty one, so the base adapter never receives null; setNewData
     * then redraws every card.
     */
    public void setPropsList(List<MyProps> propsList) {
        this.propsList = (propsList == null) ? new ArrayList<>() : propsList;
        setNewData(this.propsList);
    }


    private final int MIN_MONTHS = 1;
    private final int MAX_MONTHS = 4;
    /**
     * Reset to 0 by showVipDialog; no code shown here reads it afterwards.
     */
    int selectedTab = 0;
    /**
     * Index of the chosen VIP plan, 0 to 3, set by onClick. onBuy sends selectedPlan + 1 as the
     * month value, so the first plan is sent as 1.
     */
    private int selectedPlan = 0;
    // VIP plan indices chosen in onClick
    private final int PLAN_ONE_MONTH = 0;
    private final int PLAN_THREE_MONTHS = 1;
    private final int PLAN_SIX_MONTHS = 2;
    private final int PLAN_TWELVE_MONTHS = 3;
    //取其十的档次
    private final int TIER_TEN = 10;
    //取其二十的档次
    private final int TIER_TWENTY = 20;
    private static final int PICK_CODE = 81;
    private final String CURRENCY_NAME = "九币";
    PopupWindow popupWindow;
    private PropsPopup propsPopup;
    /**
     * Bound to the main looper, so a message it handles may touch views. handleBuyResult posts
     * message 1 with a 500 ms delay to close the VIP popup after a purchase.
     */
    Handler uiHandler = new UiHandler(this);
    /**
     * Created lazily, and only when mContext is an Activity. Every request shares this one dialog,
     * so the first request to finish hides it even if another request is still running.
     */
    private Dialog loadingDialog;

    @Override
    public void onClick(View v) {
        // Maps each plan view to an index: one month 0, three months 1, six months 2, twelve
        // months 3. Any other id leaves the previous choice in place. For example, tapping the
        // six-month view sets 2, and buying then sends month 3.
        switch (v.getId()) {
            case R.id.shop_vip_month_one_ll:
                selectedPlan = 0;
                break;
            case R.id.shop_vip_month_six_ll:
                selectedPlan = 2;
                break;
            case R.id.shop_vip_month_three_ll:
                selectedPlan = 1;
                break;
            case R.id.shop_vip_month_twelve_ll:
                selectedPlan = 3;
                break;
        }
    }

    /**
     * Shows the outcome of the latest preview. If some period has status 0, the first such period
     * is shown in black with confirm enabled. If periods exist but none is free, the first
     * period's text is shown in grey with confirm disabled and the no-period tip. If there are no
     * periods at all, a fixed placeholder range is shown in the same disabled way. For example,
     * with periods [A status 1, B status 0], B is shown and can be confirmed.
     */
    final void refreshPeriodView() {
        if (timePeriods != null && timePeriods.size() > 0) {
            String activePeriod = getActivePeriod();
            if (TextUtils.isEmpty(activePeriod)) {
                periodView.setText(timePeriods.get(0).getTime());
                periodView.setTextColor(mContext.getResources().getColor(R.color.grey_2));
                sureView.setEnabled(false);
                tipsView.setText(mContext.getString(R.string.topcard_tips_noperiod));
            } else {
                periodView.setText(activePeriod);
                periodView.setTextColor(mContext.getResources().getColor(R.color.black));
                sureView.setEnabled(true);
                tipsView.setText(mContext.getString(R.string.topcard_tips_ensure));
            }
        } else {
            periodView.setText("23:30-00:00");
            periodView.setTextColor(mContext.getResources().getColor(R.color.grey_2));
            sureView.setEnabled(false);
            tipsView.setText(mContext.getString(R.string.topcard_tips_noperiod));
        }
    }

    /**
     * Makes this car the one driven: "type" 1 asks the server to set it, and unuseCar sends 0 to
     * the same request. The id is sent as text, and AppGlobals.currentUser must be non-null
     * because its token is read directly.
     */
    private void useCar(MyProps props) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("id", "" + props.getId());
        params.put("type", "1");
        client.request("https://api.9xiu.com/user/setcar", params, new SetCarCallback(this, props));
    }

    private void unuseCar(MyProps props) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("id", "" + props.getId());
        params.put("type", "0");
        client.request("https://api.9xiu.com/user/setcar", params, new UnsetCarCallback(this, props));
    }

    /**
     * Sends only the prop's gid as accountid. The enable flag never reaches the request; it only
     * chooses which toast EditAccountIdCallback shows on success, so the server decides whether
     * the number is switched on or off.
     */
    private void editAccountId(MyProps props, boolean enable) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("accountid", props.getGid());
        client.post("https://api.9xiu.com/user/editAccountId", params, new EditAccountIdCallback(this, enable, props));
    }

    /**
     * The periods of the chosen day, replaced by PreviewTopCardCallback on every answer and read
     * by refreshPeriodView, PeriodClickListener and TopCardPeriodAdapter.
     */
    List<TimePeriod> timePeriods = new ArrayList<>();

    /**
     * Returns the time of the first period whose status is 0, or "" when there is none or the list
     * is empty. refreshPeriodView reads the empty string as "no free period".
     */
    private String getActivePeriod() {
        if (timePeriods != null && timePeriods.size() != 0) {
            for (int k = 0; k < timePeriods.size(); k++) {
                if (timePeriods.get(k).getStatus() == 0) {
                    return timePeriods.get(k).getTime();
                }
            }
        }
        return "";
    }

    /**
     * After loadDateOptions it holds exactly two entries, today at index 0 and tomorrow at index
     * 1. selectedDateIndex picks one of them.
     */
    List<String> dateOptions = new ArrayList<>();

    private void loadDateOptions() {
        // Cleared first so that opening the dialog again does not add a second today and tomorrow.
        dateOptions.clear();
        dateOptions.add(CommonUtil.getCurrentDate());
        dateOptions.add(CommonUtil.getTomorrowDate());
    }

    /**
     * Index into dateOptions of the day the top card will be used on. showUseTopDialog resets it
     * to 0, and only a tap in TopCardDateAdapter changes it.
     */
    int selectedDateIndex = 0;

    private void showUseTopDialog(String gid) {
        // The dialog is shown before its window is resized and given content, because the window's
        // attributes and content view are set on the window of a dialog that is already showing. A
        // back press does not close it, but a touch outside does.
        useTopDialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        useTopDialog.show();
        useTopDialog.setCancelable(false);
        useTopDialog.setCanceledOnTouchOutside(true);
        Window window = useTopDialog.getWindow();
        View view = LayoutInflater.from(mContext).inflate(R.layout.myprops_usetop_dialog, null);
        WindowManager.LayoutParams params = useTopDialog.getWindow().getAttributes();
        WindowManager vm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = vm.getDefaultDisplay();
        // The dialog is made 90% of the screen width: on a 1080 px wide display, (1080 / 10.0) * 9
        // gives 972.
        int width = display.getWidth();
        params.width = (int) ((width / 10.0f) * 9);
        useTopDialog.getWindow().setAttributes(params);
        useTopDialog.setOnDismissListener(new DismissListener(this));
        window.setContentView(view);
        // An AlertDialog window can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard
        // away. Clearing it lets the room-id field bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ridInput = (EditText) view.findViewById(R.id.et_rid);
        dateView = (TextView) view.findViewById(R.id.tv_data);
        periodView = (TextView) view.findViewById(R.id.tv_period);
        tipsView = (TextView) view.findViewById(R.id.tv_tips);
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        loadDateOptions();
        //预览一次全部的时间段
        previewTopCard(dateOptions.get(0), gid);
        dateView.setText(dateOptions.get(0));
        selectedDateIndex = 0;
        dateView.setOnClickListener(new DateClickListener(this, gid));
        periodView.setOnClickListener(new PeriodClickListener(this));
        sureView.setOnClickListener(new SureClickListener(this, gid));
    }

    /**
     * time is whatever the period view shows. When no period is free that view shows grey
     * placeholder text, but confirm is disabled then, so this request is not reached from the
     * dialog.
     */
    final void useTopCard(String rid, String date, String time, String gid) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.add("rid", rid);
        params.add("date", date);
        params.add("time", time);
        params.add("gid", gid);
        client.post("https://api.9xiu.com/user/useTopCard", params, new UseTopCardCallback(this, gid));
    }

    private void previewTopCard(String date, String gid) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.add("date", date);
        params.add("gid", gid);
        client.post("https://api.9xiu.com/user/preUseTopCard", params, new PreviewTopCardCallback(this));
    }

    /**
     * Opens a dropdown list under anchor, exactly as wide as anchor and overlapping it by 5 px.
     * Because the popup is focusable, an outside tap or back press closes it, and the transparent
     * background drawable lets that outside tap dismiss it. The popup is stored in popupWindow so
     * the item clicks and DismissListener can close it; opening another popup replaces the stored
     * reference.
     */
    private void showPopup(Context context, View anchor, BaseAdapter adapter) {
        ListView listView = new ListView(context);
        // Cache color hint 0 is transparent, so the list is not painted with a solid color while
        // it scrolls over the rounded background.
        listView.setCacheColorHint(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(context.getResources().getColor(R.color.white));
        listView.setCacheColorHint(0);
        listView.setFooterDividersEnabled(true);
        listView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectangle_corner));
        popupWindow = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setAdapter(adapter);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(anchor, 0, -5);
    }

    private void showAccountDialog(Context mContext, MyProps props, int type) {
        // Showing a dialog on a finishing Activity fails with a bad window token, so the renewal
        // dialog is skipped in that case.
        if (mContext instanceof Activity) {
            Activity ac = (Activity) mContext;
            if (ac.isFinishing()) {
                return;
            }
        }
        AlertDialog accountDialog = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog).create();
        accountDialog.setCanceledOnTouchOutside(true);
        accountDialog.show();
        Window window = accountDialog.getWindow();
        // The dialog sits at the bottom of the screen at full screen width and slides in with the
        // bottom animation style.
        window.setGravity(Gravity.BOTTOM);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_super_account_dialog, null);
        WindowManager.LayoutParams params = accountDialog.getWindow().getAttributes();
        params.width = AppGlobals.getScreenWidth(mContext);
        accountDialog.getWindow().setAttributes(params);
        window.setContentView(inflate);
        window.setWindowAnimations(R.style.bottomAnimation);
        receiverNameView = (TextView) inflate.findViewById(R.id.shop_super_recievername);
        receiverNameView.setText(AppGlobals.currentUser.getNickname());
        CheckBox cbProtected = (CheckBox) inflate.findViewById(R.id.shop_super_title);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.cl_shop_super_remind);
        ImageView ivCBArrow = (ImageView) inflate.findViewById(R.id.iv_shop_super_arrow);
        // The title depends on the type. Type 11 gets a stealth-card title with a reminder icon
        // that unfolds its remind text. Types 12, 6 (with the car's name) and 10 get their own
        // titles and no icon. Any other type keeps the layout's text.
        if (type == 11) {
            cbProtected.setText("隐身卡特权");
            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_invisibility_remind);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            cbProtected.setCompoundDrawables(null, null, nav_up, null);
            cbProtected.setOnCheckedChangeListener(new StealthCheckedListener(this, constraintLayout, ivCBArrow));
        } else if (type == 12) {
            cbProtected.setText("靓号");
            cbProtected.setCompoundDrawables(null, null, null, null);
        } else if (type == 6) {
            cbProtected.setText("座驾" + props.getName());
            cbProtected.setCompoundDrawables(null, null, null, null);
        } else if (type == 10) {
            cbProtected.setText("爱心卡");
            cbProtected.setCompoundDrawables(null, null, null, null);
        }
        inflate.findViewById(R.id.view_shop_super_placeholder).setOnClickListener(new DialogCloseListener(this, accountDialog));
        rechargeView = (TextView) inflate.findViewById(R.id.shop_super_recharge);
        rechargeView.setVisibility(View.GONE);
        monthlyButton = (TextView) inflate.findViewById(R.id.shop_super_buymonthly);
        yearButton = (TextView) inflate.findViewById(R.id.shop_super_buyyear);
        buyTimeView = (TextView) inflate.findViewById(R.id.shop_super_buytime);
        timeUnitView = (TextView) inflate.findViewById(R.id.shop_super_timeunit);
        priceView = (TextView) inflate.findViewById(R.id.shop_super_buyprice);
        restMoneyView = (TextView) inflate.findViewById(R.id.shop_super_restmoney);
        buyButton = (TextView) inflate.findViewById(R.id.shop_super_buy);
        rechargeView = (TextView) inflate.findViewById(R.id.shop_super_recharge);
        inflate.findViewById(R.id.shop_super_sendtype).setVisibility(View.INVISIBLE);
        buyButton.setText("立即续费");
        TextView delettime = (TextView) inflate.findViewById(R.id.tv_delettime);
        TextView add = (TextView) inflate.findViewById(R.id.tv_add);
        // Closes the renewal dialog and opens quick payment. When payment completes, the same
        // dialog is shown again with the balance read once more from the current user.
        rechargeView.setOnClickListener((v) -> {
            if (mContext==null){
                return;
            }
            ZhiFuFastCDialog.Companion.show(mContext,
                    () -> {
                        if (restMoneyView != null && accountDialog != null) {
                            accountDialog.show();
                            restMoneyView.setText("" + AppGlobals.currentUser.getMoney());
                        }

                    });
            accountDialog.dismiss();

        });
        //减去
        delettime.setOnClickListener(new DeleteTimeClickListener(this, props));
        //添加
        add.setOnClickListener(new AddTimeClickListener(this, props));
        // The buy, unit and count controls are wired only for a logged-in user who has a nickname.
        // Without that, the dialog opens but its buttons do nothing.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getNickname() != null) {
            monthlyButton.setOnClickListener(new MonthClickListener(this, props));
            yearButton.setOnClickListener(new YearClickListener(this, props));
            accountNames = new ArrayList<>();
            // The list of choices starts in month mode (1 to 11), which is the cap for the add
            // button. getBuyTimes in updatePrice parses the count view, so that view must hold a
            // whole number at this point.
            fillMonthOptions(MODE_NONE);
            buyTimeView.setOnClickListener(new BuyTimeClickListener(this, props, mContext));
            updatePrice(props);
            restMoneyView.setText("" + AppGlobals.currentUser.getMoney());
            buyButton.setOnClickListener((v) -> {
                // While family mode (family_module 1) is on, the purchase is blocked and only the
                // hint dialog is shown.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
                    new ParentsModleHintDialog(mContext).show();
                    return;
                }
                // getBuyTimes is read at tap time, so the request carries the count and unit shown
                // when buy is pressed, not the ones shown when the dialog opened.
                buyProp(mContext, props, getBuyTimes(), type, accountDialog, timeUnitMode);
            });
        }
    }

    final void dismissLoading() {
        // Safe to call whether or not the dialog was ever created; it only dismisses a dialog that
        // is currently showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    final void showLoading() {
        // The dialog is built once, on the first request made from an Activity context. Later
        // calls reuse it and only show it if it is hidden.
        if (loadingDialog == null && mContext instanceof Activity) {
            loadingDialog = CommonUtil.createLoadingDialog(mContext, "启用中...", true);
        }

        if (loadingDialog != null && loadingDialog.isShowing() == false && (mContext != null)) {
            loadingDialog.show();
        }
    }


    /**
     * money is the number of months returned by getBuyTimes, not an amount. Type 6 adds gid and
     * the unit mode; type 12 sends the number as accountid and the months as "month" as well as
     * "times"; types 15, 11 and 10 send only "times". The chosen URL and BuyResultCallback carry
     * the type on to the answer.
     */
    private void buyProp(Context mContext, MyProps props, int money, int type, AlertDialog accountDialog, int timeUnitMode) {
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.add("times", "" + money);

        String url = "";

        if (type == 6) {//座驾
            params.put("gid", props.getGid());
            params.put("type", timeUnitMode);
            url = "https://api.9xiu.com/shop/buyCar";
        } else if (type == 15) {
            url = "https://api.9xiu.com/shop/buyPictureCard";
        } else if (type == 11) {//隐身卡
            url = "https://api.9xiu.com/shop/buyStealthCard";
        } else if (type == 10) {//爱心卡
            url = "https://api.9xiu.com/shop/buyLoverCard";
        } else if (type == 12) {//靓号
            params.add("accountid", props.getGid());
            params.add("month", "" + money);
            url = "https://api.9xiu.com/shop/buyAccoutid";
        }
        client.request(url, params, new BuyResultCallback(this, accountDialog, type, mContext));
    }

    final void updatePrice(MyProps props) {
        // Unit price times months. For example, a price of 100 with a count of 3 in year mode
        // gives 100 * 36 = 3600.
        totalPrice = Long.valueOf(props.getPrice()) * getBuyTimes();
        priceView.setText("" + totalPrice);
    }

    private int getBuyTimes() {
        // Parses the count view. In month mode the count is returned as it is; in year mode it is
        // turned into months, so "2" years becomes 24.
        int money = Integer.valueOf(buyTimeView.getText().toString().trim());
        if (timeUnitMode != MODE_NONE) {
            money = money * 12;
        }
        return money;
    }

    /**
     * Used for VIP purchases: a toast says the balance is too low, and if data is present, quick
     * payment opens for diffMoney. After payment the VIP popup is refreshed and shown again.
     * Without data, only the toast appears.
     */
    private void showRechargeHint(Context mContext, JSONObject jsonObject) {
        ToastUtil2.showToast(mContext.getString(R.string.yue_not_enough));
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(mContext, 0, diffMoney,
                () -> {
                    if (propsPopup != null) {
                        propsPopup.refreshAndShow();
                    }
                });
    }

    /**
     * The renewal counterpart of showRechargeHint: the same toast and quick payment for diffMoney,
     * but after payment the renewal dialog, which BuyResultCallback has just closed, is shown
     * again. Without data, only the toast appears.
     */
    private void showLowBalanceDialog(Context mContext, JSONObject jsonObject, AlertDialog accountDialog) {
        ToastUtil2.showToast(mContext.getString(R.string.yue_not_enough));
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        long diffMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(mContext, 0, diffMoney,
                () -> {
                    if (accountDialog != null) {
                        accountDialog.show();
                    }
                });
    }

    private void bindEmpty(TextView shopYearBuyTimes, TextView timeUnitView) {
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProps item) {
        // getDeadLine is shown to the user as a number of days. Zero or less counts as expired:
        // typeTag 3 and stocktypes 13 and 15 get a plain expired label, and all others get an
        // expired label that asks for renewal.
        long hours = item.getDeadLine();

        if (hours <= 0) {
            if (item.getTypeTag() == 3 || item.getStocktype() == 13 || item.getStocktype() == 15) {
                helper.setText(R.id.tv_validity, "已过期");
            } else {
                helper.setText(R.id.tv_validity, "已过期，请续费");
            }

        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_validity, "已停用:剩余" + item.getDeadLine() + "天");
        } else if (item.getDeadLine() <= 10) {
            helper.setText(R.id.tv_validity, "剩余" + item.getDeadLine() + "天");
        } else {
            helper.setText(R.id.tv_validity, "有效期:" + item.getDeadLine() + "天");
        }

        if (item.getCarStatus() == 1 || item.getZscar() == 1) {
            helper.getView(R.id.tv_buy_car).setVisibility(View.GONE);
        }
        helper.getView(R.id.tv_buy_car).setVisibility(View.VISIBLE);



        // Stocktype 13 (top card) is never marked in use, and a tap opens the use dialog.
        // Stocktypes 6 (car) and 12 (beauty number) are marked in use with the "on" background
        // when isactive is non-zero. All other stocktypes get the "off" background.
        if (item.getStocktype() == 13) {
            helper.getView(R.id.tv_using).setVisibility(View.INVISIBLE);
            helper.getView(R.id.card_view).setBackgroundResource(R.drawable.shape_props_off);
            helper.getView(R.id.card_view).setOnClickListener(new CardClickListener(this, item));
        } else if (item.getStocktype() == 6) {//座驾
            if (item.getIsactive() != 0) {
                helper.getView(R.id.tv_using).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_using, "驾驶中");
                helper.getView(R.id.card_view).setBackgroundResource(R.drawable.shape_props_on);

            } else {
                helper.getView(R.id.tv_using).setVisibility(View.INVISIBLE);
                helper.getView(R.id.card_view).setBackgroundResource(R.drawable.shape_props_off);
            }
        } else if (item.getStocktype() == 12) {//靓号
            // The digit count of the trimmed gid picks the number's background and the label on
            // its buy button. For example, "12345" has length 5, which gives vip3_background and
            // the five-digit label.
            int length = item.getGid().trim().length();
            ((TextView) helper.getView(R.id.shop_super_number)).setText("" + item.getGid());
            helper.getView(R.id.shop_super_number).setBackgroundDrawable(mContext.getResources().getDrawable(applyVipStyle("" + length, (TextView) helper.getView(R.id.shop_super_buybtn))));

            if (item.getIsactive() != 0) {
                helper.getView(R.id.tv_using).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_using, "已启用");
                helper.getView(R.id.card_view).setBackgroundResource(R.drawable.shape_props_on);
            } else {
                helper.getView(R.id.tv_using).setVisibility(View.INVISIBLE);
                helper.getView(R.id.card_view).setBackgroundResource(R.drawable.shape_props_off);
            }
        } else {
            helper.getView(R.id.tv_using).setVisibility(View.INVISIBLE);
            helper.getView(R.id.card_view).setBackgroundResource(R.drawable.shape_props_off);
        }

        // typeTag 3 and stocktype 13 are counted items: they show their quantity (for example x2)
        // instead of a renew button.
        if (item.getTypeTag() == 3 || item.getStocktype() == 13) {
            helper.getView(R.id.tv_buy_car).setVisibility(View.GONE);
            helper.getView(R.id.tv_prop_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_prop_num, "x" + item.getNum());
        } else {
            helper.getView(R.id.tv_buy_car).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_prop_num).setVisibility(View.GONE);
        }

        // A beauty number shows its number panel in place of the picture; every other prop shows
        // its image.
        if (item.getStocktype() == 12) {//处理靓号
            helper.getView(R.id.iv_car_img).setVisibility(View.GONE);
            helper.getView(R.id.ll_super_account).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_car_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_super_account).setVisibility(View.GONE);
        }
        ImageLoader.loadImage(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.iv_car_img));

        helper.setText(R.id.tv_carname, item.getGiftname());

        //点击事件
        if (item.getStocktype() == 6) {
            helper.getView(R.id.card_view).setOnClickListener(new DriveClickListener(this, item));
        } else if (item.getStocktype() == 12) {
            helper.getView(R.id.card_view).setOnClickListener(new SuperCardClickListener(this, item));
        }
        helper.getView(R.id.tv_buy_car).setOnClickListener(new BuyCarClickListener(this, item));

        helper.getView(R.id.tv_using).setVisibility(View.GONE);
        helper.getView(R.id.tv_facevalue).setVisibility(View.GONE);
        helper.getView(R.id.tv_buy_disountcard).setVisibility(View.GONE);

        // A prop about to expire (is_fast_expiration 1) shows the hint view; otherwise the hint is
        // hidden, because recycled views may still show it from an earlier row.
        if (item.getIs_fast_expiration() == 1) {
            helper.getView(R.id.tv_props_hint).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_props_hint).setVisibility(View.GONE);
        }

        // This branch runs last, so its texts and visibilities replace anything set above for a
        // discount card: its rate, remaining days, face value and a use button that hands the card
        // to listener.
        if (item.getStocktype() == 20) {//折扣卡
            helper.setText(R.id.tv_buy_disountcard, "立即使用");
            helper.setText(R.id.tv_using, item.getZhekou());
            helper.setText(R.id.tv_validity, "剩余" + item.getDays() + "天");
            helper.setText(R.id.tv_carname, "折扣卡");
            helper.setText(R.id.tv_facevalue, "¥ " + item.getCard_amount());

            helper.getView(R.id.iv_car_img).setVisibility(View.GONE);
            helper.getView(R.id.tv_buy_car).setVisibility(View.GONE);
            helper.getView(R.id.tv_using).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_facevalue).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_buy_disountcard).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_buy_disountcard).setOnClickListener(new DiscountUseClickListener(this, item));
        }


    }

    /**
     * Takes the digit count as text, sets the label text and color of vip, and returns the
     * background drawable for lengths 3 to 7. For example, "3" gives vip1_background with a pink
     * label.
     */
    private int applyVipStyle(String viplevel, TextView vip) {
        int type = -1;
        switch (Integer.valueOf(viplevel)) {
            case 3:
                type = R.drawable.vip1_background;
                vip.setTextColor(Color.parseColor("#ff748c"));
                vip.setText("三位号");
                break;
            case 4:
                type = R.drawable.vip2_background;
                vip.setTextColor(Color.parseColor("#ffa768"));
                vip.setText("四位号");
                break;
            case 5:
                type = R.drawable.vip3_background;
                vip.setTextColor(Color.parseColor("#78a8ff"));
                vip.setText("五位号");
                break;
            case 6:
                type = R.drawable.vip4_background;
                vip.setTextColor(Color.parseColor("#14d5f4"));
                vip.setText("六位号");
                break;
            case 7:
                type = R.drawable.vip5_background;
                vip.setTextColor(Color.parseColor("#bb65ff"));
                vip.setText("七位号");
                break;
        }
        return type;
    }

    /**
     * Rebuilds accountNames in place: MODE_NONE gives "1" to "11" and MODE_SINGLE gives "1" and
     * "2". The list is cleared first so repeated calls do not add entries twice; any other mode
     * leaves the list unchanged.
     */
    private void fillMonthOptions(int i) {
        switch (i) {
            case MODE_NONE:
                accountNames.clear();
                for (int k = 1; k <= 11; k++) {
                    accountNames.add("" + k);
                }
                break;
            case MODE_SINGLE:
                accountNames.clear();
                for (int k = 1; k <= 2; k++) {
                    accountNames.add("" + k);
                }
                break;
        }
    }

    /**
     * MODE_NONE switches to months and MODE_SINGLE to years; any other value does nothing.
     */
    private void selectTimeUnit(int i) {
        switch (i) {
            case MODE_NONE:
                aMonthly();
                break;
            case MODE_SINGLE:
                aYear();
                break;
        }
    }

    /**
     * Highlights the year button, shows the year unit and resets the count to 1. Without the
     * reset, a month count such as 11 would stay above the two choices year mode allows. The list
     * and any open count adapter are then refreshed.
     */
    private void aYear() {
        monthlyButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_cornerandgreysolid));
        monthlyButton.setTextColor(mContext.getResources().getColor(R.color.black));

        yearButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_cornerandredsolid));
        yearButton.setTextColor(mContext.getResources().getColor(R.color.white));

        timeUnitView.setText(mContext.getResources().getString(R.string.year));
        buyTimeView.setText("1");

        timeUnitMode = MODE_SINGLE;

        fillMonthOptions(MODE_SINGLE);
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The month counterpart of aYear: highlights the month button, resets the count to 1 and
     * offers 1 to 11 again.
     */
    private void aMonthly() {
        monthlyButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_cornerandredsolid));
        monthlyButton.setTextColor(mContext.getResources().getColor(R.color.white));

        yearButton.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_cornerandgreysolid));
        yearButton.setTextColor(mContext.getResources().getColor(R.color.black));

        timeUnitView.setText(mContext.getResources().getString(R.string.month));
        buyTimeView.setText("1");

        timeUnitMode = MODE_NONE;

        fillMonthOptions(MODE_NONE);
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists accountNames in the count popup. It keeps props so a pick can reprice it. Each row
     * inflates a new view rather than reusing convertView, and its tap is handled by
     * UnitClickListener.
     */
    public class AccountListAdapter extends BaseAdapter {
        MyProps props;

        public AccountListAdapter(MyProps props) {
            this.props = props;
        }

        @Override
        public int getCount() {
            return accountNames == null ? 0 : accountNames.size();
        }

        @Override
        public Object getItem(int position) {
            return accountNames == null ? null : accountNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return accountNames == null ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_name.setText(accountNames.get(position));

            tv_name.setOnClickListener(new UnitClickListener(this, position));
            return inflate;
        }

    }

    /**
     * Passed to the VIP popup as its note text.
     */
    String blankText = " ";

    /**
     * Starts with the first plan and tab chosen. The prices come from the prop's VIP level.
     * mContext is cast to Activity, so this needs an Activity context. Creating the popup stores
     * it in propsPopup, where showRechargeHint and uiHandler reach it.
     */
    private void showVipDialog(Context mContext, MyProps props) {
        selectedPlan = 0;
        selectedTab = 0;
        ArrayList<Integer> prices = new ArrayList<>();
        int level = props.getViplevel();
        addVipPrices(level, prices);
        propsPopup = new PropsPopupCreator(this, (Activity) mContext, prices, blankText, false, props);

    }

    /**
     * Each level has its own multiplier: level 1 uses 1, level 2 uses 4, level 3 uses 10 and level
     * 4 uses 20. Any other level adds nothing, so the list stays empty.
     */
    private void addVipPrices(int vip, ArrayList<Integer> out) {
        switch (vip) {
            case LEVEL_ONE:
                addPriceOptions(PLAN_ONE, out);
                break;
            case LEVEL_TWO:
                addPriceOptions(PLAN_FOUR, out);
                break;
            case LEVEL_THREE:
                addPriceOptions(TIER_TEN, out);
                break;
            case LEVEL_FOUR:
                addPriceOptions(TIER_TWENTY, out);
                break;
        }
    }

    /**
     * Adds four prices, multiplier times 50000, 135000, 255000 and 480000. For example, multiplier
     * 4 gives 200000, 540000, 1020000 and 1920000. Large multipliers could overflow int, but the
     * four shown top out at 20 * 480000 = 9600000.
     */
    private void addPriceOptions(int i, ArrayList<Integer> out) {
        int a = 50 * 1000;
        out.add(i * a);
        a = 135 * 1000;
        out.add(i * a);
        a = 255 * 1000;
        out.add(i * a);
        a = 480 * 1000;
        out.add(i * a);
    }

    /**
     * Implemented by the caller to receive a discount card's id when the card is used.
     */
    public interface OnSelectListener {
        void onSelected(String option);
    }

    /**
     * count is selectedPlan + 1, so 1 to 4. Without a logged-in user, a login toast is shown and
     * no request is made.
     */
    private void buyVip(String gid, int count) {
        if (AppGlobals.currentUser == null) {
            CommonUtil.showToast("请登录！");
            return;
        }
        NSHttpClient client = NSHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("gid", gid);
        params.put("month", count);
        client.request("https://api.9xiu.com/shop/buyvip", params, new VipBuyCallback(this));
    }

    private void handleBuyResult(String code, JSONObject o) {

        // On success the refresh action is sent, the VIP popup closes 500 ms later through
        // uiHandler, and money and tokencoin are copied from the first element of the data array.
        // 4300 means a higher VIP is already owned, 4301 leads to the recharge hint, 4302 means
        // not logged in, and 9002/9003 open the identity dialog.
        if ("200".equals(code)) {
            EventManager.getInstance().sendAction("action_refersh");
            CommonUtil.showToast("购买成功");
            uiHandler.sendEmptyMessageDelayed(1, 500);
            loadingDialog.dismiss();
            JSONArray array = o.optJSONArray("data");
            if (array != null && array.length() > 0) {
                try {
                    JSONObject datajson = (JSONObject) array.get(0);
                    if (AppGlobals.currentUser != null) {
                        AppGlobals.currentUser.setMoney(datajson.optLong("money"));
                        AppGlobals.currentUser.setTokencoin(datajson.optLong("tokencoin"));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    CommonUtil.showToast(e2.getMessage());
                }
            }
        } else if ("4300".equals(code)) {
            loadingDialog.dismiss();
            CommonUtil.showToast("亲，您已经拥有更高等级的VIP了哦！");
        } else if ("4301".equals(code)) {
            showRechargeHint(mContext, o);
        } else if ("4302".equals(code)) {
            CommonUtil.showToast("用户未登录");
        } else if ("9002".equals(code) || "9003".equals(code)) {
            AccountIdentityDialog.Companion.showDialog(mContext, code, o.optString("message"));
        } else {
            CommonUtil.showToast("购买失败");
        }
    }


    /**
     * Reads the answer's "code". Shows the server's message for any other code, and the network
     * error when the request fails. The loading dialog is shown while the request runs.
     */
    abstract static class PropsCallback extends AdaHttpResponseHandler {
        /**
         * Shared by all subclasses to reach the adapter's loading dialog, context and methods.
         */
        final MyPropsRvAdapter adapter;

        PropsCallback(MyPropsRvAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onStart() {
            // Called when the request starts, so the loading dialog covers the whole request.
            adapter.showLoading();
        }

        @Override
        public void onSuccess(String content) {
            // Dismissed before parsing, so the dialog also closes when the answer is not JSON and
            // only the failure toast follows.
            adapter.dismissLoading();
            try {
                JSONObject o = new JSONObject(content);
                // optString returns "" when "code" is missing, so subclasses then take their
                // non-200 branch.
                onAnswer(o.optString("code"), o);
            } catch (JSONException e) {
                e.printStackTrace();
                CommonUtil.showToast("请求失败");
            }
        }

        @Override
        public void onFailure(Throwable e) {
            adapter.dismissLoading();
            CommonUtil.showToast(adapter.mContext.getString(R.string.network_error));
        }

        abstract void onAnswer(String code, JSONObject o);
    }

    /** After a purchase, message 1 closes the VIP popup. */
    static class UiHandler extends Handler {
        private final MyPropsRvAdapter adapter;

        UiHandler(MyPropsRvAdapter adapter) {
            // Created with the main looper, so messages are handled on the UI thread even if the
            // adapter is built elsewhere.
            super(Looper.getMainLooper());
            this.adapter = adapter;
        }

        @Override
        public void handleMessage(Message msg) {
            // what 1 is the only message acted on; it has no effect when no VIP popup has been
            // created.
            if (msg.what == 1 && adapter.propsPopup != null) {
                adapter.propsPopup.dismiss();
            }
        }
    }

    /** The car was set as the one driven: the list is refreshed. */
    static class SetCarCallback extends PropsCallback {
        private final MyProps props;

        SetCarCallback(MyPropsRvAdapter adapter, MyProps props) {
            super(adapter);
            this.props = props;
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            // On 200 the car's name is shown with a success text and the shared refresh action is
            // sent, so the list reloads and shows this car as driven.
            if ("200".equals(code)) {
                CommonUtil.showToast(props.getGiftname() + " 启用成功");
                EventManager.getInstance().sendAction("action_refersh");
            } else {
                CommonUtil.showToast(o.optString("message"));
            }
        }
    }

    /** The car is no longer driven: the list is refreshed. */
    static class UnsetCarCallback extends PropsCallback {
        private final MyProps props;

        UnsetCarCallback(MyPropsRvAdapter adapter, MyProps props) {
            super(adapter);
            this.props = props;
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            // On 200 the car's name is shown with a stopped text; any other code shows the
            // server's message.
            if ("200".equals(code)) {
                CommonUtil.showToast(props.getGiftname() + " 已停用");
                EventManager.getInstance().sendAction("action_refersh");
            } else {
                CommonUtil.showToast(o.optString("message"));
            }
        }
    }

    /** The beauty number was switched on (enable) or off: the list is refreshed. */
    static class EditAccountIdCallback extends PropsCallback {
        private final boolean enable;
        private final MyProps props;

        EditAccountIdCallback(MyPropsRvAdapter adapter, boolean enable, MyProps props) {
            super(adapter);
            this.enable = enable;
            this.props = props;
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            // The toast shows the number with an on or off text, chosen from the enable flag that
            // the tap computed, not from the answer.
            if ("200".equals(code)) {
                CommonUtil.showToast(props.getGid() + (enable ? " 已启用" : " 已停用"));
                EventManager.getInstance().sendAction("action_refersh");
            } else {
                CommonUtil.showToast(o.optString("message"));
            }
        }
    }

    /** Closing the top-card dialog closes a date or period list left open on it. */
    static class DismissListener implements DialogInterface.OnDismissListener {
        private final MyPropsRvAdapter adapter;

        DismissListener(MyPropsRvAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // popupWindow may belong to a popup that is already closed or to another dialog, so it
            // is dismissed only while it is showing.
            if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
                adapter.popupWindow.dismiss();
            }
        }
    }

    /** Opens the list of days (today, tomorrow) below the date. */
    static class DateClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final String gid;

        DateClickListener(MyPropsRvAdapter adapter, String gid) {
            this.adapter = adapter;
            this.gid = gid;
        }

        @Override
        public void onClick(View v) {
            // A new adapter is built on each tap, bound to this card's gid, so a picked day
            // previews periods for the right card.
            adapter.dateAdapter = adapter.new TopCardDateAdapter(gid);
            adapter.showPopup(adapter.mContext, v, adapter.dateAdapter);
        }
    }

    /** Opens the day's periods below the period; only free ones (status 0) can be picked. */
    static class PeriodClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;

        PeriodClickListener(MyPropsRvAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // No popup opens before the preview answer arrives or when the day has no periods.
            if (adapter.timePeriods == null || adapter.timePeriods.isEmpty()) {
                return;
            }
            adapter.periodAdapter = adapter.new TopCardPeriodAdapter();
            adapter.showPopup(adapter.mContext, v, adapter.periodAdapter);
        }
    }

    /** Uses the top card in the typed room, on the chosen day and period. */
    static class SureClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final String gid;

        SureClickListener(MyPropsRvAdapter adapter, String gid) {
            this.adapter = adapter;
            this.gid = gid;
        }

        @Override
        public void onClick(View v) {
            // The room id is trimmed, and an empty id shows a prompt instead of sending.
            String rid = adapter.ridInput.getText().toString().trim();
            if (TextUtils.isEmpty(rid)) {
                CommonUtil.showToast("还没有输入房间id");
                return;
            }
            // The day comes from selectedDateIndex and the time is the period view's text, so
            // whatever the period list last wrote there is what gets sent.
            adapter.useTopCard(rid, adapter.dateOptions.get(adapter.selectedDateIndex),
                    adapter.periodView.getText().toString(), gid);
        }
    }

    /**
     * Code 200 closes the dialog and refreshes the list; otherwise the message is shown and the
     * day's periods are asked again, as the chosen one may have been taken.
     */
    static class UseTopCardCallback extends PropsCallback {
        private final String gid;

        UseTopCardCallback(MyPropsRvAdapter adapter, String gid) {
            super(adapter);
            this.gid = gid;
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            // On 200 the dialog closes and the list refreshes. On any other code the periods are
            // fetched again for the same day and card, so refreshPeriodView reflects what is still
            // free.
            if ("200".equals(code)) {
                CommonUtil.showToast("启用成功");
                if (adapter.useTopDialog != null) {
                    adapter.useTopDialog.dismiss();
                }
                EventManager.getInstance().sendAction("action_refersh");
            } else {
                CommonUtil.showToast(o.optString("message"));
                adapter.previewTopCard(adapter.dateOptions.get(adapter.selectedDateIndex), gid);
            }
        }
    }

    /** The day's periods (data.timelist) replace timePeriods and the period view is shown again. */
    static class PreviewTopCardCallback extends PropsCallback {

        PreviewTopCardCallback(MyPropsRvAdapter adapter) {
            super(adapter);
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            // Cleared before the code is checked, so a failed answer leaves no periods and
            // refreshPeriodView falls back to the disabled placeholder.
            adapter.timePeriods.clear();
            if ("200".equals(code)) {
                // The whole answer is parsed into TimePeriodResult. A missing data or timelist
                // leaves timePeriods empty.
                TimePeriodResult result = new Gson().fromJson(o.toString(), TimePeriodResult.class);
                if (result.getData() != null && result.getData().getTimelist() != null) {
                    adapter.timePeriods.addAll(result.getData().getTimelist());
                }
            } else {
                CommonUtil.showToast(o.optString("message"));
            }
            adapter.refreshPeriodView();
        }
    }

    /** The title opens the card's remind text below it, its arrow turned up; unchecking folds it. */
    static class StealthCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final MyPropsRvAdapter adapter;
        private final View remindLayout;
        private final ImageView arrow;

        StealthCheckedListener(MyPropsRvAdapter adapter, View remindLayout, ImageView arrow) {
            this.adapter = adapter;
            this.remindLayout = remindLayout;
            this.arrow = arrow;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The arrow turns 180 degrees while the remind text is open and back to 0 when it
            // folds.
            remindLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            arrow.setRotation(isChecked ? 180 : 0);
        }
    }

    /** A tap on the blank space above the panel closes the dialog. */
    static class DialogCloseListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final Dialog dialog;

        DialogCloseListener(MyPropsRvAdapter adapter, Dialog dialog) {
            this.adapter = adapter;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Only this dialog is closed; the adapter reference is not used.
            dialog.dismiss();
        }
    }

    /** One unit less, down to 1, and the price again. */
    static class DeleteTimeClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps props;

        DeleteTimeClickListener(MyPropsRvAdapter adapter, MyProps props) {
            this.adapter = adapter;
            this.props = props;
        }

        @Override
        public void onClick(View v) {
            // The count view must hold a whole number. At 1 the tap does nothing, so the count
            // never drops below 1.
            int num = Integer.valueOf(adapter.buyTimeView.getText().toString().trim());
            if (num > 1) {
                adapter.buyTimeView.setText(String.valueOf(num - 1));
                adapter.updatePrice(props);
            }
        }
    }

    /** One unit more, up to the last choice fillMonthOptions offers, and the price again. */
    static class AddTimeClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps props;

        AddTimeClickListener(MyPropsRvAdapter adapter, MyProps props) {
            this.adapter = adapter;
            this.props = props;
        }

        @Override
        public void onClick(View v) {
            int num = Integer.valueOf(adapter.buyTimeView.getText().toString().trim());
            // The cap is the size of accountNames: 11 in month mode and 2 in year mode. For
            // example, at 2 years the tap is ignored. If accountNames is null, nothing changes.
            if (adapter.accountNames != null && num < adapter.accountNames.size()) {
                adapter.buyTimeView.setText(String.valueOf(num + 1));
                adapter.updatePrice(props);
            }
        }
    }

    /** Buys by the month and prices again. */
    static class MonthClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps props;

        MonthClickListener(MyPropsRvAdapter adapter, MyProps props) {
            this.adapter = adapter;
            this.props = props;
        }

        @Override
        public void onClick(View v) {
            // selectTimeUnit resets the count to 1, so after switching, the price is the unit
            // price times 1 month, or times 12 in year mode.
            adapter.selectTimeUnit(MODE_NONE);
            adapter.updatePrice(props);
        }
    }

    /** Buys by the year and prices again. */
    static class YearClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps props;

        YearClickListener(MyPropsRvAdapter adapter, MyProps props) {
            this.adapter = adapter;
            this.props = props;
        }

        @Override
        public void onClick(View v) {
            adapter.selectTimeUnit(MODE_SINGLE);
            adapter.updatePrice(props);
        }
    }

    /** Opens the list of counts (accountNames) below the count. */
    static class BuyTimeClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps props;
        private final Context context;

        BuyTimeClickListener(MyPropsRvAdapter adapter, MyProps props, Context context) {
            this.adapter = adapter;
            this.props = props;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // A new adapter is built on each open, so the list shows the current accountNames for
            // this prop.
            adapter.accountAdapter = adapter.new AccountListAdapter(props);
            adapter.showPopup(context, v, adapter.accountAdapter);
        }
    }

    /** Picks a count from the list: shown, priced, and the list closed. */
    class UnitClickListener implements View.OnClickListener {
        private final AccountListAdapter listAdapter;
        private final int position;

        UnitClickListener(AccountListAdapter listAdapter, int position) {
            this.listAdapter = listAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The picked entry is "1" to "11" or "1" to "2", which getBuyTimes can parse before
            // updatePrice reads it.
            buyTimeView.setText((String) listAdapter.getItem(position));
            updatePrice(listAdapter.props);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * The answer to a renewal (type: 6 car, 10, 11, 12 beauty number, 15): code 200 takes the new
     * balance from data, closes the dialog and refreshes the list; 4301 (balance too low) closes
     * it and offers the recharge, after which it shows again; 9002/9003 ask for identity.
     */
    static class BuyResultCallback extends PropsCallback {
        private final AlertDialog accountDialog;
        private final int type;
        private final Context context;

        BuyResultCallback(MyPropsRvAdapter adapter, AlertDialog accountDialog, int type, Context context) {
            super(adapter);
            this.accountDialog = accountDialog;
            this.type = type;
            this.context = context;
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            if ("200".equals(code)) {
                CommonUtil.showToast("续费成功");
                // Only money is taken from the data object here; tokencoin is left as it was.
                JSONObject data = o.optJSONObject("data");
                if (data != null && AppGlobals.currentUser != null) {
                    AppGlobals.currentUser.setMoney(data.optLong("money"));
                }
                accountDialog.dismiss();
                EventManager.getInstance().sendAction("action_refersh");
            } else if ("4301".equals(code)) {
                // The dialog closes before quick payment opens, and showLowBalanceDialog shows it
                // again once payment completes.
                accountDialog.dismiss();
                adapter.showLowBalanceDialog(context, o, accountDialog);
            } else if ("9002".equals(code) || "9003".equals(code)) {
                AccountIdentityDialog.Companion.showDialog(context, code, o.optString("message"));
            } else {
                CommonUtil.showToast(o.optString("message"));
            }
        }
    }

    /** A tap on a top card opens the dialog to use it in a room. */
    static class CardClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps item;

        CardClickListener(MyPropsRvAdapter adapter, MyProps item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // gid identifies the card for both the preview and the use request.
            adapter.showUseTopDialog(item.getGid());
        }
    }

    /** A tap on a car drives it, or stops driving it when it is the one driven. */
    static class DriveClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps item;

        DriveClickListener(MyPropsRvAdapter adapter, MyProps item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // isactive non-zero means this car is currently driven, so a tap stops driving it;
            // otherwise the tap starts driving it.
            if (item.getIsactive() != 0) {
                adapter.unuseCar(item);
            } else {
                adapter.useCar(item);
            }
        }
    }

    /** A tap on a beauty number switches it on, or off when it is the one in use. */
    static class SuperCardClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps item;

        SuperCardClickListener(MyPropsRvAdapter adapter, MyProps item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The flag is true when the number is not active; it only shapes the success toast,
            // because editAccountId sends just the number.
            adapter.editAccountId(item, item.getIsactive() == 0);
        }
    }

    /** Renew: a VIP (viplevel set) opens the VIP plans, any other prop the renewal dialog. */
    static class BuyCarClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps item;

        BuyCarClickListener(MyPropsRvAdapter adapter, MyProps item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Any positive viplevel opens the VIP plans. Everything else opens the renewal dialog,
            // keyed by stocktype, which picks the title and the purchase request.
            if (item.getViplevel() > 0) {
                adapter.showVipDialog(adapter.mContext, item);
            } else {
                adapter.showAccountDialog(adapter.mContext, item, item.getStocktype());
            }
        }
    }

    /** Using a discount card reports its id to the caller's OnSelectListener. */
    static class DiscountUseClickListener implements View.OnClickListener {
        private final MyPropsRvAdapter adapter;
        private final MyProps item;

        DiscountUseClickListener(MyPropsRvAdapter adapter, MyProps item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                // The id is handed over unchanged; what using the card means is left to the
                // listener.
                adapter.listener.onSelected(item.getId());
            }
        }
    }

    /**
     * The VIP plans popup of one prop: a tap on a plan chooses it (onClick), buy sends the chosen
     * plan as month 1 to 4.
     */
    static class PropsPopupCreator extends PropsPopup {
        private final MyPropsRvAdapter adapter;

        PropsPopupCreator(MyPropsRvAdapter adapter, Activity activity, ArrayList<Integer> prices, String note,
                          boolean outsideDismisses, MyProps props) {
            super(activity, prices, note, outsideDismisses, props);
            this.adapter = adapter;
        }

        @Override
        protected void onPlanClick(View v) {
            // The tapped plan view goes to the adapter's onClick, which maps its id to
            // selectedPlan.
            adapter.onClick(v);
        }

        @Override
        protected void onBuy() {
            // Plan index 0 to 3 becomes month 1 to 4; the gid is that of the prop the popup was
            // opened for.
            adapter.buyVip(props.getGid(), adapter.selectedPlan + 1);
        }
    }

    /** The answer to buyvip goes to handleBuyResult. */
    static class VipBuyCallback extends PropsCallback {

        VipBuyCallback(MyPropsRvAdapter adapter) {
            super(adapter);
        }

        @Override
        void onAnswer(String code, JSONObject o) {
            // The VIP answer has its own code handling, shared in handleBuyResult.
            adapter.handleBuyResult(code, o);
        }
    }

    /** The days the top card can be used on (dateOptions); picking one asks for its periods. */
    class TopCardDateAdapter extends BaseAdapter {
        private final String gid;

        TopCardDateAdapter(String gid) {
            this.gid = gid;
        }

        @Override
        public int getCount() {
            // Two entries after loadDateOptions: today and tomorrow.
            return dateOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return dateOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_name.setText(dateOptions.get(position));
            // Picking a day records its index, shows it, asks the server for that day's periods
            // and closes the popup. The preview answer then replaces the period view through
            // refreshPeriodView.
            tv_name.setOnClickListener(v -> {
                selectedDateIndex = position;
                dateView.setText(dateOptions.get(position));
                previewTopCard(dateOptions.get(position), gid);
                popupWindow.dismiss();
            });
            return inflate;
        }
    }

    /** The day's periods (timePeriods); a free one (status 0) can be picked. */
    class TopCardPeriodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return timePeriods.size();
        }

        @Override
        public Object getItem(int position) {
            return timePeriods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            TimePeriod period = timePeriods.get(position);
            tv_name.setText(period.getTime());
            // A taken period (status not 0) is disabled and grey, so its tap is not delivered.
            tv_name.setEnabled(period.getStatus() == 0);
            tv_name.setTextColor(mContext.getResources().getColor(period.getStatus() == 0 ? R.color.black : R.color.grey_2));
            tv_name.setOnClickListener(v -> {
                // Picking a free period writes it into the period view, which SureClickListener
                // sends as the time, and enables confirm.
                periodView.setText(period.getTime());
                periodView.setTextColor(mContext.getResources().getColor(R.color.black));
                sureView.setEnabled(true);
                popupWindow.dismiss();
            });
            return inflate;
        }
    }
}
