/*
 * Shows a bottom popup for one anchor and turns each of its three taps into an action. show()
 * inflates the layout, reads the anchor's block state and uid once, wires the buttons and keeps
 * the PopupWindow in a field. Every button first calls dismiss(), which also clears that field.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import app.util.RoomManagerHelper;

/**
 * The block / report choice for an anchor, at the bottom of the room (popup_live_black_list):
 * block the anchor (or lift the block when is_black is 1), report the anchor, or cancel.
 */
public class BlackListHelper {

    private PopupWindow popup;

    /**
     * @param roomView   the room's view the choice is shown over
     * @param reportType the kind of report sent when the user reports
     */
    public void show(View roomView, Activity activity, final int reportType, final AnchorInfo anchorInfo) {
        if (activity == null || activity.isFinishing() || roomView == null || anchorInfo == null) {
            return;
        }
        // Closes any popup left from an earlier call, so at most one is held and shown at a time.
        dismiss();
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_live_black_list, null);
        // Read once when the popup opens: a tap sends the opposite value (1 blocks, 0 lifts) and
        // writes it back to anchorInfo, so the next show() labels the button the other way.
        final boolean blocked = anchorInfo.getIs_black() == 1;
        // A uid that is null or not a number becomes 0, and the block and report calls then get 0.
        final long uid = parseUid(anchorInfo.getUid());
        TextView black = content.findViewById(R.id.tv_live_black);
        black.setText(blocked ? "移出黑名单" : "拉黑");
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                RoomManagerHelper.setBlacklist(blocked ? 0 : 1, uid);
                anchorInfo.setIs_black(blocked ? 0 : 1);
            }
        });
        content.findViewById(R.id.tv_live_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                RoomManagerHelper.reportUser(reportType, uid);
            }
        });
        content.findViewById(R.id.tv_live_black_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusable, with a transparent background and outside taps allowed, so back or a tap
        // outside closes it.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.showAtLocation(roomView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    private static long parseUid(String uid) {
        try {
            return Long.parseLong(uid);
        } catch (Exception e) {
            return 0L;
        }
    }
}
