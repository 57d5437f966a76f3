package app.modules.core.widget;

import android.widget.PopupWindow;

/**
 * Holds the popup a page shows over its content and closes it when the page goes away.
 */
public class PopupWindowHelper {
    private PopupWindow popupWindow;

    public PopupWindowHelper(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
