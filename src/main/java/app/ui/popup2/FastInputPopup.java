/*
 * Shows a small fast-input layout in a PopupWindow centred above a target view. init() builds the
 * window once and must run before showAt(). showAt() measures the content, places the window and
 * sets the host activity's window alpha. The dismiss listener resets that alpha to fully opaque.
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
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;

/**
 * 快捷输入弹窗
 */
public class FastInputPopup {
    private Context context;
    private PopupWindow popupWindow;

    /**
     * An alpha of exactly 1 clears the dim flag; any other value adds it.
     */
    private void setActivityAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }


    private void dimBackground(float alpha) {
        View root = popupWindow.getContentView();
        // The content view's context must be an Activity, so init() needs an Activity context or
        // this cast fails.
        setActivityAlpha((Activity) root.getContext(), alpha);
    }

    public static void adjustAlpha(FastInputPopup popup, float alpha) {
        popup.dimBackground(alpha);
    }

    public void init(Context context) {
        // Later calls are ignored and keep the first context and window.
        if (popupWindow != null) {
            return;
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_fast_input, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adjustAlpha(FastInputPopup.this, 1f);
            }
        });
    }


    public void showAt(View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        final int xPos = location[0];
        final int yPos = location[1];
        View root = popupWindow.getContentView();
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = root.getMeasuredWidth();
        int windowHeight = root.getMeasuredHeight();
        // Centres the popup on the target horizontally and puts its bottom edge 6 dp below the
        // target's top. For example, a target at x 100 with width 80 and a popup 200 wide gives
        // 100 + 40 - 100 = 40.
        float offsetX = xPos + (target.getMeasuredWidth() / 2) - windowWidth / 2;
        float offsetY = yPos - windowHeight + CommonUtils.dpToPx(context, 6f);
        popupWindow.showAtLocation(target, Gravity.TOP | Gravity.LEFT, (int) offsetX, (int) offsetY);
        // Passing 1 leaves the background undimmed.
        dimBackground(1f);
    }
}
