package com.ixvavel.sixninexiu.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The song-request hint: the given content shown under the hint icon, closed by a touch outside
 * or on the hint itself. Showing it again while it is open closes it.
 */
public class SongTipPopup extends PopupWindow {

    public SongTipPopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnClickListener(v -> dismiss());
    }

    public void show(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) return;
        if (isShowing()) {
            dismiss();
            return;
        }
        showAsDropDown(anchor, 0, 0);
    }
}
