// Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central): a picker shown
// at the bottom of the screen in a dialog, with the app's own layout whose wheels are found by
// their ids (options1..3, year..second).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.listener.CustomListener;
import com.contrarywind.view.WheelView;

/**
 * This stub always shows the picker in a Dialog pinned to the bottom, while the library attaches
 * it to the activity's decor view unless isDialog is set.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        if (customListener != null) customListener.customLayout(contentView);
    }

    protected WheelView wheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View v = id == 0 ? null : contentView.findViewById(id);
        return v instanceof WheelView ? (WheelView) v : null;
    }

    protected static void configure(WheelView w, float lineSpacing, int visibleCount, int textSizeSp) {
        if (w == null) return;
        w.setCyclic(false);
        if (lineSpacing > 0) w.setLineSpacingMultiplier(lineSpacing);
        if (visibleCount > 0) w.setItemsVisibleCount(visibleCount);
        if (textSizeSp > 0) w.setTextSize(textSizeSp);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
