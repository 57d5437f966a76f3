package app.pass.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small popup holding a guide or menu view (true-love guide, rank type menu, rule tips) shown
 * next to the view it points at. A tap outside closes it.
 */
public class RealLoveGuideHelper extends PopupWindow {

    private View lastAnchor;
    private int lastOffsetX;
    private int lastOffsetY;

    public RealLoveGuideHelper(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the popup below the anchor. */
    public void showAt(View anchor) {
        showAt(anchor, 0, 0);
    }

    /** Shows the popup below the anchor, moved by the given offsets. */
    public void showAt(View anchor, int offsetX, int offsetY) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        lastAnchor = anchor;
        lastOffsetX = offsetX;
        lastOffsetY = offsetY;
        if (isShowing()) {
            update(anchor, offsetX, offsetY, -1, -1);
        } else {
            showAsDropDown(anchor, offsetX, offsetY);
        }
    }

    public void show(View anchor, int offsetX, int offsetY) {
        showAt(anchor, offsetX, offsetY);
    }

    /** Shows the popup below the anchor, its right edge on the anchor's right edge. */
    public void showAtAnchor(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        lastAnchor = anchor;
        lastOffsetX = 0;
        lastOffsetY = 0;
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /** Shows the guide again where it was last shown. */
    public void showGuide() {
        if (lastAnchor != null && !isShowing()) {
            showAt(lastAnchor, lastOffsetX, lastOffsetY);
        }
    }

    /** Shows this popup (a menu) under the view that was tapped for it; the view's taps then close and open it. */
    public void setTypeView(View typeView) {
        if (typeView == null) {
            return;
        }
        typeView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            } else {
                showAt(v);
            }
        });
        showAt(typeView);
    }
}
