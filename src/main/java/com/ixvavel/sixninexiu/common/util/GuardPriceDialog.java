package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

/**
 * The guard purchase dialog: the buyer picks one of two guard kinds (position 0 or 1) and a term
 * of 1, 3, 6 or 12 months, each shown with its current and original price (index-aligned lists);
 * the buy button hands the choice to {@link #onBuy}, where the caller sends the purchase. The
 * dialog shows as soon as it is made.
 */
public abstract class GuardPriceDialog {

    /** The plain guard purchase. */
    public static final int TYPE_NORMAL = 0;

    private static final int[] MONTHS = {1, 3, 6, 12};

    private final Dialog dialog;
    private final List<Integer> curPrices;
    private final List<Integer> originalPrices;
    private final int type;
    private int curPosition = 0;
    private int monthIndex = 0;
    private final TextView[] kindViews = new TextView[2];
    private final TextView[] termViews = new TextView[MONTHS.length];

    /**
     * @param landscape       shown at the right edge (landscape room) instead of the bottom
     * @param showSecondKind  whether the second guard kind can be chosen
     */
    public GuardPriceDialog(Activity activity, boolean landscape, List<Integer> curPrices, List<Integer> originalPrices,
                            String firstKind, String secondKind, boolean showSecondKind, int type) {
        this.curPrices = curPrices;
        this.originalPrices = originalPrices;
        this.type = type;
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_guard_price, null, false);
        kindViews[0] = (TextView) root.findViewById(R.id.tv_guard_kind_first);
        kindViews[1] = (TextView) root.findViewById(R.id.tv_guard_kind_second);
        kindViews[0].setText(firstKind);
        kindViews[1].setText(secondKind);
        kindViews[1].setVisibility(showSecondKind ? View.VISIBLE : View.GONE);
        for (int i = 0; i < kindViews.length; i++) {
            final int position = i;
            kindViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curPosition = position;
                    refresh();
                }
            });
        }
        LinearLayout terms = (LinearLayout) root.findViewById(R.id.ll_guard_terms);
        for (int i = 0; i < MONTHS.length && i < curPrices.size(); i++) {
            final int index = i;
            TextView term = new TextView(activity);
            term.setPadding(24, 24, 24, 24);
            term.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monthIndex = index;
                    refresh();
                }
            });
            terms.addView(term);
            termViews[i] = term;
        }
        root.findViewById(R.id.tv_guard_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBuy(curPosition, MONTHS[monthIndex]);
            }
        });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(landscape ? Gravity.RIGHT : Gravity.BOTTOM);
        }
        refresh();
        dialog.show();
    }

    private void refresh() {
        for (int i = 0; i < kindViews.length; i++) {
            kindViews[i].setSelected(i == curPosition);
        }
        for (int i = 0; i < termViews.length; i++) {
            if (termViews[i] == null) {
                continue;
            }
            String original = i < originalPrices.size() ? "  原价" + originalPrices.get(i) : "";
            termViews[i].setText(MONTHS[i] + "个月  " + curPrices.get(i) + "九币" + original);
            termViews[i].setSelected(i == monthIndex);
            termViews[i].setBackgroundColor(i == monthIndex ? 0x223399FF : 0x00000000);
        }
    }

    /** The kind of purchase this dialog was made for, TYPE_NORMAL for now. */
    public int getType() {
        return type;
    }

    /**
     * The buyer's choice: the guard kind (0 or 1) and the months.
     */
    protected abstract void onBuy(int curPosition, int month);
}
