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

import org.json.JSONObject;

/**
 * Bottom dialog for buying a time-based card for oneself or for another account, priced per month.
 */
public class ShopSuperBuyDialog extends BaseDialog {
    private static final int MONTH = 0;
    private static final int YEAR = 1;

    // invisibility
    public static int INVISIBILITY_CARD = 2;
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

    int sendTo = 0;

    //0.买月 1.买年
    int buyUnit = 0;


    Context mContext;
    private TextView tvHalfPrice;
    int price;
    ArrayList<String> dlist;

    ShopSuperBuyDialog.OnBuyStealthListener onBuyStealthListener;

    String reciever_accountId;

    Dialog mDialog;

    private int buyTimes = 0;

    long price_long;

    /**
     * The dialog is shown right away, so callers receive one that is already visible.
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
     * Called when the balance is too low. The toast always appears, but the payment dialog opens
     * only if the response has a "data" object. diffMoney is the shortfall charged. On success the
     * dialog is shown again and the balance refreshed.
     */
    final void showBuyDialog(JSONObject jsonObject) {
        ToastUtil.show(getContext().getString(R.string.yue_not_enough));
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        Long reallyCost = data.optLong("diffMoney");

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

        // Type 2 (INVISIBILITY_CARD) maps to the stealth card endpoint, and type 3 (DOUBI_CARD) to
        // the picture card endpoint.
        String url = "";
        if (type == 1) {
            url = "https://api.liveshow.example/shop/buyLoverCard";
        } else if (type == 2) {
            url = "https://api.liveshow.example/shop/buyStealthCard";
        } else if (type == 3) {
            url = "https://api.liveshow.example/shop/buyPictureCard";
        }
        if (AppGlobals.currentUser == null) {
            CommonUtil.showToast("请登录！");
            return;
        }
        HttpManager httpclient = HttpManager.getInstance();
        NSRequestParams params = new NSRequestParams();
        // With no receiver account, the purchase is for the current user.
        if (!TextUtils.isEmpty(reciever_accountid)) { //赠送给别人
            params.put("profituid", reciever_accountid);
        }
        // times counts months, taken from setMoney. A two-year purchase sends 24.
        params.put("times", buyTimes);
        httpclient.request(url + "?token=" + AppGlobals.currentUser.getToken(), params, new BuyCallback(this, type));

    }


    /**
     * Switching the unit resets the quantity to "1" and rebuilds the choice list. buyUnit keeps
     * the MONTH=0 / YEAR=1 values that setMoney switches on.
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
     * dlist must already exist. initView creates it only after the login check. Months offer 1 to
     * 12, years 1 to 2.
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

    final void setMoney(int money) {
        // buyTime text must parse as an integer, or Integer.valueOf throws.
        int num = Integer.valueOf(buyTime.getText().toString().trim());
        switch (buyUnit) {
            case MONTH:
                // Example: 3 months at 100000 gives 300000, with times 3.
                price_long = (int) num * money;
                buyTimes = num;
                break;
            default:
                // Example: 2 years at 20000 gives 2 * 12 * 20000 = 480000, with times 24.
                price_long = (int) num * 12 * money;
                buyTimes = num * 12;
                break;
        }
        buyPrice.setText(setPrice(price_long));
    }

    /**
     * Half price applies only when buying for oneself (sendTo 0), using integer division. For
     * example, 480000 shows as 240000. Only the returned text is halved; price_long keeps the full
     * amount.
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
    protected void initView() {
        super.initView();
        // Any other type leaves price at 0.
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
        clRemind.setOnClickListener(new LayoutClickListener(this));

        viewPlaceholder.setOnClickListener(new PlaceholderClickListener(this));

        tvDialogTitle.setOnCheckedChangeListener(new CheckChangeListener(this, clRemind, ivArrow));

        tvDelete.setOnClickListener(new DeleteTimeListener(this));

        tvAdd.setOnClickListener(new AddClickListener(this));

        // The dialog is dismissed while paying. The success callback shows it again and refreshes
        // the balance.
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

        // Without a logged-in user with a nickname, setup stops here. No buy, unit or time
        // listeners are attached, dlist stays null, and no price is set.
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getNickname() == null) {
            return;
        }
        recieverName.setText(AppGlobals.currentUser.getNickname());


        sendType.setOnClickListener(new SendTypeListener(this));

        monthly.setOnClickListener(new MonthlyListener(this));

        yearly.setOnClickListener(new YearlyListener(this));

        dlist = new ArrayList<>();

        initList(MONTH);

        buyTime.setOnClickListener(new TimeClickListener(this));

        // The starting price is one month at the card's unit price, because buyTime starts at "1"
        // and buyUnit at MONTH.
        setMoney(price);

        restMoney.setText(AppGlobals.currentUser.getMoney() + "");

        buyBtn.setOnClickListener(new BuyClickListener(this));

    }

    public void searchAccountId(String account, final int type) {
        HttpManager httpclient = HttpManager.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("accountid", account);
        // The typed account is handed to the callback along with the response.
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

    public class TimeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // dlist is null when initView returned before creating it.
            return dlist == null ? 0 : dlist.size();
        }

        @Override
        public Object getItem(int position) {
            return dlist == null ? null : dlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return dlist == null ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call. Each row gets its own listener bound to its
            // position.
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            TextView time = (TextView) convertView.findViewById(R.id.tv_name);
            time.setText(dlist.get(position));
            time.setOnClickListener(new ItemClickListener(this, position));
            return convertView;
        }
    }

}
