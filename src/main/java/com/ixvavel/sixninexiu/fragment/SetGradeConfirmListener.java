/*
 * Sends the grade change once the prompt is accepted, reusing uid and the fragment from
 * SetGradeClickListener, which already made the checks. Declining does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import app.util.AppUtils;

public class SetGradeConfirmListener implements AppUtils.ConfirmCallback {

    public final SetGradeClickListener clickListener;

    public SetGradeConfirmListener(SetGradeClickListener setGradeClickListener) {
        this.clickListener = setGradeClickListener;
    }

    @Override
    public void confirm(String callbackStr) {
        clickListener.fragment.gradeTask(true, clickListener.uid);
    }

    @Override
    public void cancle() {

    }
}
