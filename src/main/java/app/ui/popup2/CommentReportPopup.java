/*
 * Builds the long-press menu for one comment and keeps the comment's activity, author uid, view
 * and id for its two actions. setup (or its aliases setData and showMenu) must run before showAt,
 * because only setup creates the popup. Copy reads the text from the comment view itself, or from
 * its send_content child, and puts it on the clipboard. Report opens a report page whose URL
 * carries the author uid, the comment scene and the comment id.
 */
package app.ui.popup2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.banner.ScreenCaptureHelper;
import app.core.AppGlobals;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.ToastUtils2;

/**
 * The menu shown on a long press on a comment: copy its text, or report it (not offered for the
 * owner's own comments or the user's own). It is set up once for the comment and can be shown
 * again over its text.
 */
public class CommentReportPopup {

    /** Scene of a report made on a comment of a dynamic. */
    private static final String SCENE_COMMENT = "2";

    /**
     * Stays null until setup runs with a non-null activity, so showAt does nothing before then.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    private String uid;
    private int commentId;
    private View commentView;

    /** Builds the menu for the comment: its author uid, the view showing it and its id. */
    public void setup(Activity activity, boolean isOwner, String uid, View commentView, int commentId) {
        // A null activity leaves the earlier comment and menu in place.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.uid = uid;
        this.commentId = commentId;
        this.commentView = commentView;

        // A fresh menu and popup are built on every setup call and replace the ones made before.
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(DensityUtil3.dpToPx(activity, 6));
        menu.setBackground(bg);

        menu.addView(item(activity, "复制", v -> {
            copyText();
            dismiss();
        }));
        // Compares the author uid with the current user's uid written in decimal: uid "123" and a
        // user uid of 123 count as self.
        boolean self = AppGlobals.currentUser != null && TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()));
        // An empty uid also hides the report item, since the report URL is built from it.
        if (!isOwner && !self && !TextUtils.isEmpty(uid)) {
            menu.addView(item(activity, "举报", v -> {
                report();
                dismiss();
            }));
        }
        // A focusable popup with outside touches enabled, so a tap outside closes it.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Only builds the menu, like setup; showAt is still needed to show it.
     */
    public void setData(Activity activity, boolean isOwner, String uid, View commentView, int commentId) {
        setup(activity, isOwner, uid, commentView, commentId);
    }

    /**
     * Despite its name, this only builds the menu, so showAt is still needed.
     */
    public void showMenu(Activity activity, boolean isOwner, String uid, View commentView, int commentId) {
        setup(activity, isOwner, uid, commentView, commentId);
    }

    private TextView item(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        int h = DensityUtil3.dpToPx(context, 14);
        int v = DensityUtil3.dpToPx(context, 8);
        view.setPadding(h, v, h, v);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(listener);
        return view;
    }

    private void copyText() {
        if (activity == null) {
            return;
        }
        // Takes the text from the view when it is a TextView, and otherwise from its send_content
        // child.
        CharSequence text = commentView instanceof TextView ? ((TextView) commentView).getText() : null;
        if (text == null && commentView != null) {
            View content = commentView.findViewById(com.ixvavel.sixninexiu.R.id.send_content);
            if (content instanceof TextView) {
                text = ((TextView) content).getText();
            }
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // When no text is found, nothing is copied and no toast is shown.
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", text));
            ToastUtils2.showShort("已复制");
        }
    }

    private void report() {
        String url = ScreenCaptureHelper.instance.buildReportUrl("1", uid, SCENE_COMMENT, null, String.valueOf(commentId));
        AppNavigator.openGameActivity(activity, url, "举报", 5);
    }

    /** Shows the menu above the given view (the comment's text). */
    public void showAt(View anchor) {
        // Does nothing while the menu is already up, or while the anchor is not attached to a
        // window.
        if (popupWindow == null || anchor == null || anchor.getWindowToken() == null || popupWindow.isShowing()) {
            return;
        }
        // The menu has not been laid out before its first show, so it is measured here to get a
        // usable height.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = popupWindow.getContentView().getMeasuredHeight();
        // The y offset moves the menu from below the anchor to just above it: with a 40px anchor
        // and a 30px menu it is -70, so the menu's bottom lands on the anchor's top.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - height);
    }

    public void show(View anchor) {
        showAt(anchor);
    }

    public void showMenuAt(View anchor) {
        showAt(anchor);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public boolean isMenuShowing() {
        return isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
