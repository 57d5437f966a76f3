package com.ixvavel.sixninexiu.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark tip bubble shown under an anchor (a "?" help icon), closed by a touch anywhere or
 * after a few seconds. Built as PopTipHelper.create(context).anchor(view).text(...).show(); without
 * text() it explains the dress-up currencies next to the balances.
 */
public class PopTipHelper {

    private static final long AUTO_DISMISS_MS = 3000L;
    private static final String DEFAULT_TIP = "九币：充值获得，可购买全部装扮\n积分：参与活动获得，可兑换部分装扮";

    private final Context context;
    private View anchor;
    private CharSequence text = DEFAULT_TIP;
    private PopupWindow popupWindow;

    private PopTipHelper(Context context) {
        this.context = context;
    }

    public static PopTipHelper create(Context context) {
        return new PopTipHelper(context);
    }

    public PopTipHelper anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public PopTipHelper text(CharSequence text) {
        this.text = text;
        return this;
    }

    public void show() {
        if (anchor == null || anchor.getWindowToken() == null) return;
        float density = context.getResources().getDisplayMetrics().density;
        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (10 * density);
        tip.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        tip.setBackground(background);

        popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tip.setOnClickListener(v -> dismiss());
        popupWindow.showAsDropDown(anchor, 0, (int) (4 * density));
        tip.postDelayed(this::dismiss, AUTO_DISMISS_MS);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception ignored) {
                // The window may already be gone with its activity.
            }
        }
    }
}
