package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyProps;

import java.util.ArrayList;

import app.core.AppGlobals;

/**
 * Bottom popup for renewing a VIP prop: the four plans (one, three, six and twelve months, in
 * that order in prices) with their prices, a note, the user's balance and a buy button. It shows
 * itself when made. A tap on a plan marks it and goes to {@link #onPlanClick(View)}; the buy
 * button goes to {@link #onBuy()}, and the caller sends the purchase.
 */
public abstract class PropsPopup extends PopupWindow {

    private static final int[] PLAN_IDS = {R.id.shop_vip_month_one_ll, R.id.shop_vip_month_three_ll,
            R.id.shop_vip_month_six_ll, R.id.shop_vip_month_twelve_ll};
    private static final int[] PRICE_IDS = {R.id.tv_vip_price_one, R.id.tv_vip_price_three,
            R.id.tv_vip_price_six, R.id.tv_vip_price_twelve};

    protected final Activity activity;
    protected final MyProps props;
    private final View root;
    private final TextView restMoneyView;

    /**
     * @param prices           the plans' prices, one to twelve months; a plan without a price
     *                         stays hidden
     * @param note             shown under the plans
     * @param outsideDismisses whether a tap outside the popup closes it
     */
    public PropsPopup(Activity activity, ArrayList<Integer> prices, String note, boolean outsideDismisses, MyProps props) {
        super(LayoutInflater.from(activity).inflate(R.layout.props_vip_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.props = props;
        root = getContentView();
        ((TextView) root.findViewById(R.id.tv_vip_popup_title)).setText(props.getName());
        for (int i = 0; i < PLAN_IDS.length; i++) {
            View plan = root.findViewById(PLAN_IDS[i]);
            if (i < prices.size()) {
                ((TextView) root.findViewById(PRICE_IDS[i])).setText(String.valueOf(prices.get(i)));
                plan.setOnClickListener(v -> {
                    markPlan(v.getId());
                    onPlanClick(v);
                });
            } else {
                plan.setVisibility(View.GONE);
            }
        }
        markPlan(PLAN_IDS[0]);
        ((TextView) root.findViewById(R.id.tv_vip_popup_note)).setText(note);
        restMoneyView = (TextView) root.findViewById(R.id.tv_vip_rest_money);
        root.findViewById(R.id.tv_vip_popup_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_vip_popup_buy).setOnClickListener(v -> onBuy());
        setOutsideTouchable(outsideDismisses);
        setFocusable(outsideDismisses);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refreshAndShow();
    }

    private void markPlan(int id) {
        for (int planId : PLAN_IDS) {
            root.findViewById(planId).setSelected(planId == id);
        }
    }

    /**
     * Shows the current balance again (after a recharge, say) and the popup, if it was closed.
     */
    public void refreshAndShow() {
        if (AppGlobals.currentUser != null) {
            restMoneyView.setText("" + AppGlobals.currentUser.getMoney());
        }
        if (!isShowing() && !activity.isFinishing()) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /** A plan was tapped; v is its row (one of the shop_vip_month_*_ll ids). */
    protected abstract void onPlanClick(View v);

    /** The buy button was tapped. */
    protected abstract void onBuy();
}
