/*
 * Sends the handover grade change through the click listener's fragment and uid only after the
 * popup is confirmed, and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import app.util.AppUtils;

public class GradeSetConfirmListener implements AppUtils.ConfirmCallback {
    public final GradeSetClickListener clickListener;

    public GradeSetConfirmListener(GradeSetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void confirm(String callbackStr) {
        this.clickListener.fragment.gradeTask(true, this.clickListener.uid);
    }

    @Override
    public void cancle() {
    }
}
