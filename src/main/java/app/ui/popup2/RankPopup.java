/*
 * Drives a drop-down menu for picking a ranking list, anchored below a target view. createPopup()
 * inflates the menu once, binds its rows and builds the PopupWindow. showAt() then chooses which
 * rows are visible for the given type, positions the window and dims the host activity; dismissal
 * restores full opacity. Each row tap dismisses the menu and passes a number and a label to the
 * RankClickListener.
 */
package app.ui.popup2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;

/**
 * 排行榜选择
 */
public class RankPopup implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    /**
     * The week1 and week2 rows appear only in the last-week layout, and week1 has no indicator
     * view.
     */
    private LinearLayout dayLayout, weekLayout, week1Layout, week2Layout, monthLayout, sumupLayout;
    private View dayIndicator, weekIndicator, monthIndicator, week2Indicator;
    private RankClickListener clickCallback;
    /**
     * Compared by updateVisibility. Only TYPE_LAST_WEEK and TYPE_MONTH are tested directly; 0 and
     * 1 fall through to the default layout.
     */
    private static int TYPE_DAY = 0;
    private static int TYPE_WEEK = 1;
    private static int TYPE_LAST_WEEK = 2;
    private static int TYPE_MONTH = 3;

    public void setClickCallback(RankClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface RankClickListener {
        /**
         * type1 is the number sent for the row, and type2 is its display label.
         */
        void onClickType(int type1, String type2);
    }

    @Override
    public void onClick(View v) {
        // Rows share numbers in pairs: day list and this week send 0, last week and week list send
        // 1, month list sends 2 and the total list sends 3. Each row sends its own label.
        switch (v.getId()) {
            case R.id.ll_day:
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickType(0, "日榜");
                }
                break;
            case R.id.rank_week1:
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickType(0, "本周");
                }
                break;
            case R.id.rank_week2:
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickType(1, "上周");
                }
                break;
            case R.id.rank_week:
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickType(1, "周榜");
                }
                break;
            case R.id.ll_month:
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickType(2, "月榜");
                }
                break;
            case R.id.rank_sumup:
                dismiss();
                if (clickCallback != null) {
                    clickCallback.onClickType(3, "总榜");
                }
        }
    }

    private void setActivityAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Exact comparison: only 1 clears the dim flag, so showAt's 0.8 adds the flag and the
        // dismiss listener's 1 removes it.
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 22 dp at
        // density 2.75 gives 60.5 + 0.5 = 61 px.
        return (int) (dp * scale + 0.5f);
    }


    private void bindViews(View v) {
        dayLayout = v.findViewById(R.id.ll_day);
        dayIndicator = v.findViewById(R.id.ll_day_v);
        weekLayout = v.findViewById(R.id.rank_week);
        weekIndicator = v.findViewById(R.id.rank_week_v);
        monthLayout = v.findViewById(R.id.ll_month);
        monthIndicator = v.findViewById(R.id.ll_month_v);
        sumupLayout = v.findViewById(R.id.rank_sumup);
        week1Layout = v.findViewById(R.id.rank_week1);
        week2Indicator = v.findViewById(R.id.rank_week2_v);
        week2Layout = v.findViewById(R.id.rank_week2);
        // All six rows get the click listener here, including rows that updateVisibility later
        // hides.
        bindClicks();
    }

    private void bindClicks() {
        dayLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        sumupLayout.setOnClickListener(this);
        week1Layout.setOnClickListener(this);
        week2Layout.setOnClickListener(this);
    }

    private void updateVisibility(int type) {
        // Last week shows only the this-week and last-week rows; month shows the month and total
        // rows. Any other type, day and week included, shows day, week, month and total with their
        // indicators and hides the two week rows.
        if (type == TYPE_LAST_WEEK) {
            dayLayout.setVisibility(View.GONE);
            dayIndicator.setVisibility(View.GONE);

            weekLayout.setVisibility(View.GONE);
            weekIndicator.setVisibility(View.GONE);

            monthLayout.setVisibility(View.GONE);
            monthIndicator.setVisibility(View.GONE);

            sumupLayout.setVisibility(View.GONE);

            week1Layout.setVisibility(View.VISIBLE);
            week2Layout.setVisibility(View.VISIBLE);
            week2Indicator.setVisibility(View.VISIBLE);
        } else if (type == TYPE_MONTH) {
            dayLayout.setVisibility(View.GONE);
            dayIndicator.setVisibility(View.GONE);

            weekLayout.setVisibility(View.GONE);
            weekIndicator.setVisibility(View.GONE);

            monthLayout.setVisibility(View.VISIBLE);
            monthIndicator.setVisibility(View.VISIBLE);

            sumupLayout.setVisibility(View.VISIBLE);

            week1Layout.setVisibility(View.GONE);
            week2Layout.setVisibility(View.GONE);
            week2Indicator.setVisibility(View.GONE);
        } else {

            dayLayout.setVisibility(View.VISIBLE);
            dayIndicator.setVisibility(View.VISIBLE);

            weekLayout.setVisibility(View.VISIBLE);
            weekIndicator.setVisibility(View.VISIBLE);

            monthLayout.setVisibility(View.VISIBLE);
            monthIndicator.setVisibility(View.VISIBLE);

            sumupLayout.setVisibility(View.VISIBLE);

            week1Layout.setVisibility(View.GONE);
            week2Layout.setVisibility(View.GONE);
            week2Indicator.setVisibility(View.GONE);

        }
    }


    public void createPopup(Context context) {
        // Only the first call does anything; a later call with another context keeps the first
        // view and window.
        if (popupWindow != null) {
            return;
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rank_fg_pagelist, null, false);
        // Views are bound before the window exists, so the listeners are in place when the window
        // is first shown.
        bindViews(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adjustAlpha(RankPopup.this, 1f);
            }
        });
    }

    public void dismiss() {
        // Requires createPopup() first, since popupWindow is null until then; every row tap calls
        // this.
        popupWindow.dismiss();
    }

    private void dimBackground(float alpha) {
        View root = popupWindow.getContentView();
        // Casts the content view's context to Activity, so createPopup needs an Activity context.
        setActivityAlpha((Activity) root.getContext(), alpha);
    }

    public static void adjustAlpha(RankPopup popup, float alpha) {
        popup.dimBackground(alpha);
    }

    public void showAt(View target, int type) {
        // Visibility is set before measuring, so the measured size matches the rows that will
        // show.
        updateVisibility(type);
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        final int xPos = location[0];
        final int yPos = location[1];
        View root = popupWindow.getContentView();
        // Measured without limits because the view has no layout yet; the result is its natural
        // size.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = root.getMeasuredWidth();
        int windowHeight = root.getMeasuredHeight();
        // Puts the popup's right edge 22 dp right of the target's centre and its top 1.5 dp below
        // the target. For example, with x 600, target width 100, popup width 300 and density 3:
        // 600 - 300 + 50 + 66 = 416, so the right edge lands at 716 against a centre of 650.
        float offsetX = xPos - windowWidth + (target.getWidth() / 2) + dpToPx(root.getContext(), 22);
        float offsetY = yPos + target.getHeight() + dpToPx(root.getContext(), 1.5f);
        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY, (int) offsetX, (int) offsetY);
        // Sets the host window alpha to 0.8 and adds the dim flag; the dismiss listener sets the
        // alpha back to 1.
        dimBackground(0.8f);
    }
}
