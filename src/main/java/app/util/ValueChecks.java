package app.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.PopupWindow;

import app.core.AppGlobals;

/**
 * Small checks of the voice room code: whether an id is the logged-in user's own, whether the
 * user is an anchor, whether a value is missing or a dialog or popup is on screen.
 */
public class ValueChecks {

    /** True when uid is the logged-in user's id. */
    public static boolean isSelfUid(long uid) {
        return AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid;
    }

    public static boolean isSelfUid(String uid) {
        return isSelfUidText(uid);
    }

    public static boolean isCurrentUser(long uid) {
        return isSelfUid(uid);
    }

    /** True when the id text is the logged-in user's id. */
    public static boolean isSelfUidText(String uid) {
        return AppGlobals.currentUser != null && !TextUtils.isEmpty(uid)
                && TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()));
    }

    /** True when the logged-in user is an anchor. */
    public static boolean isAnchorUser() {
        return AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isPopupShowing(PopupWindow popupWindow) {
        return popupWindow != null && popupWindow.isShowing();
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }
}
