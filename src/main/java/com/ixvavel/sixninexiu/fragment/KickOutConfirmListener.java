/*
 * Runs the removal once confirmed, provided a user is signed in and the viewer's mtype is strictly
 * above the member's. For example, 6 over 5 passes, while 5 over 5 only shows a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import app.util.AppUtils;

public class KickOutConfirmListener implements AppUtils.ConfirmCallback {

    public final KickOutClickListener clickListener;

    public KickOutConfirmListener(KickOutClickListener kocl) {
        this.clickListener = kocl;
    }

    @Override
    public void confirm(String callbackStr) {
        if (clickListener.fragment.mUserBase != null) {
            if (clickListener.fragment.mtype > Integer.parseInt(clickListener.fragment.familyMemberInfo.getMtype())) {
                clickListener.fragment.gradeTask(false, clickListener.uid);
            } else {
                AppUtils.showToast("不能设踢除自己或高于自己的成员");
            }
            // The member dialog closes in both branches, but only when a user is present.
            clickListener.dialog.dismiss();
        }
    }

    @Override
    public void cancle() {

    }
}
