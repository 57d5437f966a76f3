/*
 * Bottom dialog for buying an invisibility card or a doubi card by months or years, either for
 * oneself or as a gift to another account. initView fixes a per-month price by type, wires the
 * controls and prices the shown quantity. Each control changes buyTime's text, buyUnit or sendTo
 * and then calls setMoney, which derives both the shown price and buyTimes, the months sent to the
 * server. The buy button calls buy directly for oneself. For a gift it first resolves the typed
 * account through searchAccountId and SearchCallback. BuyCallback handles the answer: on success
 * it updates the balance and closes the dialog; when the balance is too low it opens quick pay for
 * the missing amount.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import app.net.http.HttpManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.promotion.HalfPriceHelper;

import java.util.ArrayList;
import java.net.MalformedURLException;
import android.widget.CompoundButton;
import android.widget.ListView;
import com.ixvavel.sixninexiu.common.net.AdaHttpResponseHandler;
import org.json.JSONException;

import org.json.JSONObject;

public class ShopSuperBuyDialog extends BaseDialog {
    /**
     * Values of buyUnit and the switch keys in setSelect, initList and setMoney.
     */
    private static final int MONTH = 0;
    private static final int YEAR = 1;

    // invisibility
    public static int INVISIBILITY_CARD = 2;
    /**
     * Type 3; buy sends this type to the picture-card endpoint, and initView gives it a price of
     * 20000 per month.
     */
    public static int DOUBI_CARD = 3;
    int type;

    PopupWindow pop;

    private CheckBox tvDialogTitle;
    private TextView monthly, yearly, timeUnit;
    TextView buyTime;
    EditText recieverAccount;

    private TextView buyPrice;

    private TextView restMoney;

    private TextView buyBtn;

    private TextView tvRecharge;

    TextView recieverName;

    TimeListAdapter adapter;

    //赠送给谁 0表示赠送给自己，1表示赠送给别人
    TextView sendType;

    /**
     * 0 buys for oneself and 1 gives to another account; it also decides whether half price can
     * apply in setPrice.
     */
    int sendTo = 0;

    //0.买月 1.买年
    int buyUnit = 0;


    Context mContext;
    private TextView tvHalfPrice;
    /**
     * Per-month price set in initView by type; every setMoney call is passed this value.
     */
    int price;
    /**
     * Quantity choices for the popup list: "1" to "12" by month or "1" and "2" by year, refilled
     * by initList.
     */
    ArrayList<String> dlist;

    ShopSuperBuyDialog.OnBuyStealthListener onBuyStealthListener;

    String reciever_accountId;

    Dialog mDialog;

    /**
     * Number of months bought, sent as "times"; setMoney sets it, e.g. 2 years gives 24.
     */
    private int buyTimes = 0;

    /**
     * Full price before any half-price cut; setPrice halves only the displayed string.
     */
    long price_long;

    /**
     * Shows the dialog before returning it, so a buy listener set on the result is in place only
     * for actions after that.
     */
    public static ShopSuperBuyDialog newInstance(Context context, int type) {

        ShopSuperBuyDialog dialog;
        dialog = new ShopSuperBuyDialog(context, type);

        dialog.show();

        return dialog;
    }

    public ShopSuperBuyDialog(@NonNull Context context, int type) {
        super(context);
        mContext = context;

        this.type = type;
    }



    /**
     * Called for status 4301: asks quick pay for data.diffMoney; after a successful payment it
     * shows this dialog again with the user's new balance.
     */
    final void showBuyDialog(JSONObject jsonObject) {
        ToastUtil.show(getContext().getString(R.string.yue_not_enough));
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        Long reallyCost = data.optLong("diffMoney");

        // The callback checks restMoney, which is null only if initView has not run.
        ZhiFuFastCDialog.Companion.showWithAmount(getContext(), 0, reallyCost, () -> {
            //支付成功
            if (restMoney != null) {
                show();
                restMoney.setText(AppGlobals.currentUser.getMoney() + "");
            }
        });

    }


    /**
     * 按类型购买 1 buyLoverCard 2 buyStealthCard 3 buyPictureCard
     */
    final void buy(final int type, final String reciever_accountid) {

        String url = "";
        if (type == 1) {
            url = "https://api.liveshow.example/shop/buyLoverCard";
        } else if (type == 2) {
            url = "https://api.liveshow.example/shop/buyStealthCard";
        } else if (type == 3) {
            url = "https://api.liveshow.example/shop/buyPictureCard";
        }
        // Without a logged-in user a toast is shown and no request is made.
        if (AppGlobals.currentUser == null) {
            CommonUtil.showToast("请登录！");
            return;
        }
        HttpManager httpclient = HttpManager.getInstance();
        NSRequestParams params = new NSRequestParams();
        // profituid is sent only for gifts; an empty id means the buyer receives the card.
        if (!TextUtils.isEmpty(reciever_accountid)) { //赠送给别人
            params.put("profituid", reciever_accountid);
        }
        params.put("times", buyTimes);
        // The session token goes in the query string while profituid and times go in the params;
        // BuyCallback gets the type along.
        httpclient.request(url + "?token=" + AppGlobals.currentUser.getToken(), params, new BuyCallback(this, type));

    }


    /**
     * Restyles the two unit buttons, resets the quantity to "1" and refills dlist for the unit. It
     * doesn't reprice, so callers run setMoney after it, as UnitListener does.
     */
    final void setSelect(int pos) {
        switch (pos) {
            case MONTH:
                monthly.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.shape_rectangle_cornerandredsolid));
                monthly.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.white));
                yearly.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.shape_rectangle_corner_greysolid));
                yearly.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.black));
                timeUnit.setText(AppGlobals.appContext.getResources().getString(R.string.month));
                buyTime.setText("1");
                buyUnit = 0;
                initList(0);
                // The adapter exists only once the quantity popup has been opened.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case YEAR:
                monthly.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.shape_rectangle_corner_greysolid));
                monthly.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.black));
                yearly.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.shape_rectangle_cornerandredsolid));
                yearly.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.white));
                timeUnit.setText(AppGlobals.appContext.getResources().getString(R.string.year));
                buyTime.setText("1");
                buyUnit = 1;
                initList(1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The ranges here are the same limits AddClickListener enforces: 12 for months and 2 for
     * years.
     */
    private void initList(int type) {
        switch (type) {
            case MONTH:
                dlist.clear();
                for (int i = 1; i <= 12; i++) {
                    dlist.add(i + "");
                }
                break;
            case YEAR:
                dlist.clear();
                for (int i = 1; i <= 2; i++) {
                    dlist.add(i + "");
                }
                break;
        }
    }

    /**
     * Reads the quantity from buyTime and multiplies it by the per-month price. By month, 3 ×
     * 100000 gives 300000 and times 3; by year, 2 × 12 × 100000 gives 2400000 and times 24.
     */
    final void setMoney(int money) {
        int num = Integer.valueOf(buyTime.getText().toString().trim());
        switch (buyUnit) {
            case MONTH:
                price_long = num * money;
                buyTimes = num;
                break;
            default:
                // Any buyUnit other than MONTH counts as years.
                price_long = num * 12 * money;
                buyTimes = num * 12;
                break;
        }
        // The shown price goes through setPrice, which can halve it; price_long keeps the full
        // amount.
        buyPrice.setText(setPrice(price_long));
    }

    /**
     * Halves only when the half-price promotion is on and the card is for oneself, also toggling
     * the half-price label. Long division drops a remainder, e.g. 300000 → "150000" and 100001 →
     * "50000".
     */
    private String setPrice(long priceLong) {
        if (HalfPriceHelper.isHalfPrice() && sendTo == 0) {
            priceLong = priceLong / 2;
            tvHalfPrice.setVisibility(View.VISIBLE);
        } else {
            tvHalfPrice.setVisibility(View.GONE);
        }
        return String.valueOf(priceLong);
    }



    @Override
    protected void initView() throws MalformedURLException {
        super.initView();
        // Only types 2 and 3 set a price; any other type leaves it at 0.
        if (type == INVISIBILITY_CARD) {
            price = 100000;
        } else if (type == DOUBI_CARD) {
            price = 20000;
        }
        recieverName = (TextView) findViewById(R.id.shop_super_recievername);
        recieverAccount = (EditText) findViewById(R.id.shop_super_recieveraccount);
        sendType = (TextView) findViewById(R.id.shop_super_sendtype);

        tvDialogTitle = (CheckBox) findViewById(R.id.shop_super_title);
        monthly = (TextView) findViewById(R.id.shop_super_buymonthly);
        yearly = (TextView) findViewById(R.id.shop_super_buyyear);
        buyTime = (TextView) findViewById(R.id.shop_super_buytime);
        timeUnit = (TextView) findViewById(R.id.shop_super_timeunit);

        buyPrice = (TextView) findViewById(R.id.shop_super_buyprice);

        restMoney = (TextView) findViewById(R.id.shop_super_restmoney);

        buyBtn = (TextView) findViewById(R.id.shop_super_buy);


        tvRecharge = (TextView) findViewById(R.id.shop_super_recharge);
        tvHalfPrice = (TextView) findViewById(R.id.tvHalfPrice);
        TextView tvDelete = findViewById(R.id.tv_delettime);
        TextView tvAdd = findViewById(R.id.tv_add);
        TextView tvRemind = findViewById(R.id.tv_remind_title);
        TextView tvContent = findViewById(R.id.tv_remind_content);
        ConstraintLayout clRemind = findViewById(R.id.cl_shop_super_remind);
        ImageView ivArrow = findViewById(R.id.iv_shop_super_arrow);
        View viewPlaceholder = findViewById(R.id.view_shop_super_placeholder);
        if (type == INVISIBILITY_CARD) {
            tvDialogTitle.setText(R.string.super_account_titile);
            tvRemind.setText(R.string.super_account_titile);
            tvContent.setText(R.string.dialog_shop_invisibility_remind_content);
        } else if (type == DOUBI_CARD) {
            tvDialogTitle.setText(R.string.dialog_shop_remind_title_doubi_card);
            tvRemind.setText(R.string.dialog_shop_remind_title_doubi_card);
            tvContent.setText(R.string.dialog_shop_doubi_remind_content);
        }
        // A tap on the opened remind panel unchecks the title, which folds the panel through
        // CheckChangeListener.
        clRemind.setOnClickListener(new LayoutClickListener(this));

        viewPlaceholder.setOnClickListener(new PlaceholderClickListener(this));

        tvDialogTitle.setOnCheckedChangeListener(new CheckChangeListener(this, clRemind, ivArrow));

        tvDelete.setOnClickListener(new DeleteTimeListener(this));

        tvAdd.setOnClickListener(new AddClickListener(this));

        // Opens quick pay and closes this dialog; a successful payment shows it again with the
        // refreshed balance.
        tvRecharge.setOnClickListener(v -> {
            if (mContext == null) {
                return;
            }
            ZhiFuFastCDialog.Companion.show(mContext, () -> {
                //支付成功
                if (restMoney != null) {
                    show();
                    restMoney.setText(AppGlobals.currentUser.getMoney() + "");
                }
            });
            dismiss();
        });

        // Without a user or a nickname, setup stops here: the send-type, unit, quantity and buy
        // controls get no listeners, dlist stays null and no price is shown.
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getNickname() == null) {
            return;
        }
        recieverName.setText(AppGlobals.currentUser.getNickname());


        sendType.setOnClickListener(new SendTypeListener(this));

        monthly.setOnClickListener(new MonthlyListener(this));

        yearly.setOnClickListener(new YearlyListener(this));

        // dlist must exist before initList and before any quantity popup reads it through
        // TimeListAdapter.
        dlist = new ArrayList<>();

        initList(MONTH);

        buyTime.setOnClickListener(new TimeClickListener(this));

        // Prices the quantity buyTime currently shows, as months, since buyUnit starts at 0.
        setMoney(price);

        restMoney.setText(AppGlobals.currentUser.getMoney() + "");

        buyBtn.setOnClickListener(new BuyClickListener(this));

    }

    /**
     * Looks up the typed account; SearchCallback keeps the typed text to fall back on when no uid
     * comes back.
     */
    public void searchAccountId(String account, final int type) {
        HttpManager httpclient = HttpManager.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("accountid", account);
        httpclient.request("https://api.liveshow.example/shop/searchAccountid", params, new SearchCallback(this, account));
    }


    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_super_account_dialog;
    }

    public void setOnBuyStealthListener(ShopSuperBuyDialog.OnBuyStealthListener onBuyStealthListener) {
        this.onBuyStealthListener = onBuyStealthListener;
    }

    interface OnBuyStealthListener {
        void onResult();
    }

    /**
     * Serves dlist to the quantity popup; each row is a new view whose tap goes to
     * ItemClickListener with its position.
     */
    public class TimeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dlist == null ? 0 : dlist.size();
        }

        @Override
        public Object getItem(int position) {
            return dlist == null ? null : dlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, 0 when the list is missing.
            return dlist == null ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            TextView time = (TextView) convertView.findViewById(R.id.tv_name);
            time.setText(dlist.get(position));
            time.setOnClickListener(new ItemClickListener(this, position));
            return convertView;
        }
    }


    /**
     * The answer to a purchase: status 200 takes the new balances when data carries them, tells
     * the listener and closes the dialog; 4301 (balance too low) offers the recharge; any other
     * status shows the server's message.
     */
    static class BuyCallback extends AdaHttpResponseHandler {
        private final ShopSuperBuyDialog dialog;
        private final int type;

        BuyCallback(ShopSuperBuyDialog dialog, int type) {
            this.dialog = dialog;
            this.type = type;
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject object = new JSONObject(content);
                String status = object.optString("status");
                // optString turns a numeric status into text, so both 200 and "200" match here.
                if ("200".equals(status)) {
                    CommonUtil.showToast("购买成功");
                    JSONObject data = object.optJSONObject("data");
                    // The balance is replaced only when data carries "money"; otherwise the stored
                    // balance stays as it was.
                    if (data != null && AppGlobals.currentUser != null && data.has("money")) {
                        AppGlobals.currentUser.setMoney(data.optLong("money"));
                    }
                    if (dialog.onBuyStealthListener != null) {
                        dialog.onBuyStealthListener.onResult();
                    }
                    // The listener is told before the dialog closes.
                    dialog.dismiss();
                } else if ("4301".equals(status)) {
                    // Passes the whole answer; showBuyDialog reads data.diffMoney from it.
                    dialog.showBuyDialog(object);
                } else {
                    CommonUtil.showToast(object.optString("message"));
                }
            } catch (JSONException e) {
                // A body that isn't JSON is only printed, with no toast to the user.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e) {
            CommonUtil.showToast(dialog.getContext().getString(R.string.network_error));
        }
    }

    /** A tap on the opened remind text folds it up again. */
    static class LayoutClickListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        LayoutClickListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.tvDialogTitle.setChecked(false);
        }
    }

    /** A tap on the blank space above the panel closes the dialog. */
    static class PlaceholderClickListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        PlaceholderClickListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /** The title opens the card's remind text below it, its arrow turned up; unchecking folds it. */
    static class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final ShopSuperBuyDialog dialog;
        private final View remindLayout;
        private final ImageView arrow;

        CheckChangeListener(ShopSuperBuyDialog dialog, View remindLayout, ImageView arrow) {
            this.dialog = dialog;
            this.remindLayout = remindLayout;
            this.arrow = arrow;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            remindLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Turns the arrow half a turn while the panel is open.
            arrow.setRotation(isChecked ? 180 : 0);
        }
    }

    /** One unit less, down to 1, and the price again. */
    static class DeleteTimeListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        DeleteTimeListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Stops at 1, so the quantity never reaches 0.
            int num = Integer.valueOf(dialog.buyTime.getText().toString().trim());
            if (num > 1) {
                dialog.buyTime.setText(String.valueOf(num - 1));
                dialog.setMoney(dialog.price);
            }
        }
    }

    /** One unit more, up to 12 months or 2 years (the choices initList offers), and the price again. */
    static class AddClickListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        AddClickListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            int num = Integer.valueOf(dialog.buyTime.getText().toString().trim());
            // Limits match dlist from initList: 12 by month, 2 by year.
            int max = dialog.buyUnit == MONTH ? 12 : 2;
            if (num < max) {
                dialog.buyTime.setText(String.valueOf(num + 1));
                dialog.setMoney(dialog.price);
            }
        }
    }

    /**
     * Switches between buying for oneself (sendTo 0, one's own name shown) and giving to another
     * account (sendTo 1, the account typed in); the price is shown again, as half price applies
     * only to oneself.
     */
    static class SendTypeListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        SendTypeListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Toggles sendTo; the button text then offers the other mode, gifting while buying for
            // oneself.
            dialog.sendTo = dialog.sendTo == 0 ? 1 : 0;
            if (dialog.sendTo == 0) {
                dialog.sendType.setText("赠送给别人");
                dialog.recieverName.setVisibility(View.VISIBLE);
                dialog.recieverAccount.setVisibility(View.GONE);
            } else {
                dialog.sendType.setText("购买给自己");
                dialog.recieverName.setVisibility(View.GONE);
                dialog.recieverAccount.setVisibility(View.VISIBLE);
            }
            // Repricing is needed because setPrice may apply half price for oneself only.
            dialog.setMoney(dialog.price);
        }
    }

    /** Buys by the given unit (MONTH or YEAR) and prices again. */
    static class UnitListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;
        private final int unit;

        UnitListener(ShopSuperBuyDialog dialog, int unit) {
            this.dialog = dialog;
            this.unit = unit;
        }

        @Override
        public void onClick(View v) {
            // setSelect resets the quantity to 1 and the list, and then setMoney prices it in the
            // new unit.
            dialog.setSelect(unit);
            dialog.setMoney(dialog.price);
        }
    }

    /** Buys by the month. */
    static class MonthlyListener extends UnitListener {
        MonthlyListener(ShopSuperBuyDialog dialog) {
            super(dialog, MONTH);
        }
    }

    /** Buys by the year. */
    static class YearlyListener extends UnitListener {
        YearlyListener(ShopSuperBuyDialog dialog) {
            super(dialog, YEAR);
        }
    }

    /** Opens the list of quantities (dlist) below the quantity. */
    static class TimeClickListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        TimeClickListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            ListView listView = new ListView(dialog.mContext);
            // Builds a new adapter and popup on each tap and stores them on the dialog, so
            // setSelect and ItemClickListener work on the latest ones.
            dialog.adapter = dialog.new TimeListAdapter();
            listView.setAdapter(dialog.adapter);
            // The popup is as wide as the tapped quantity view and focusable; an outside touch
            // closes it.
            dialog.pop = new PopupWindow(listView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            dialog.pop.setOutsideTouchable(true);
            dialog.pop.showAsDropDown(v);
        }
    }

    /** Picks a quantity from the list: shown, priced, and the list closed. */
    class ItemClickListener implements View.OnClickListener {
        /**
         * Inner, not static: it sets buyTime, price and pop of the enclosing dialog directly.
         */
        private final TimeListAdapter listAdapter;
        private final int position;

        ItemClickListener(TimeListAdapter listAdapter, int position) {
            this.listAdapter = listAdapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The chosen text, e.g. "5", becomes the quantity that setMoney reads next.
            buyTime.setText((String) listAdapter.getItem(position));
            setMoney(price);
            if (pop != null) {
                pop.dismiss();
            }
        }
    }

    /**
     * Buys for oneself straight away; a gift first looks up the typed account, and SearchCallback
     * buys for it once found.
     */
    static class BuyClickListener implements View.OnClickListener {
        private final ShopSuperBuyDialog dialog;

        BuyClickListener(ShopSuperBuyDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // For oneself no account is needed; buy is called with a null receiver.
            if (dialog.sendTo == 0) {
                dialog.buy(dialog.type, null);
                return;
            }
            String account = dialog.recieverAccount.getText().toString().trim();
            // An empty or blank account stops here with a toast and sends no lookup.
            if (TextUtils.isEmpty(account)) {
                CommonUtil.showToast("请输入对方的账号");
                return;
            }
            dialog.searchAccountId(account, dialog.type);
        }
    }

    /**
     * The typed account's lookup: status 200 gives the account's uid (data.uid), for which the
     * card is then bought; any other status shows the server's message.
     */
    static class SearchCallback extends AdaHttpResponseHandler {
        private final ShopSuperBuyDialog dialog;
        private final String account;

        SearchCallback(ShopSuperBuyDialog dialog, String account) {
            this.dialog = dialog;
            this.account = account;
        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject object = new JSONObject(content);
                if ("200".equals(object.optString("status"))) {
                    JSONObject data = object.optJSONObject("data");
                    // Missing data or a missing uid falls back to the typed account text, which is
                    // then sent as profituid.
                    dialog.reciever_accountId = data == null ? account : data.optString("uid", account);
                    dialog.buy(dialog.type, dialog.reciever_accountId);
                } else {
                    CommonUtil.showToast(object.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // Both lookup and buy failures show the same network-error toast.
            CommonUtil.showToast(dialog.getContext().getString(R.string.network_error));
        }
    }

}
