/*
 * Confirm step of kicking a member found by search: when the fragment's mUserBase is set, the kick
 * runs through gradeTask(false, uid) only if the fragment's mtype is greater than the member's,
 * and the dialog then closes.
 */
package com.ixvavel.sixninexiu.fragment;

import app.util.AppUtils;

public class SearchKickOutConfirmListener implements AppUtils.ConfirmCallback {
    public final SearchKickOutClickListener clickListener;

    public SearchKickOutConfirmListener(SearchKickOutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void confirm(String callbackStr) {
        if (this.clickListener.fragment.mUserBase != null) {
            // Example: fragment mtype 4 and member mtype "3" kick; 3 against "3" only shows the
            // toast.
            if (this.clickListener.fragment.mtype <= Integer.parseInt(this.clickListener.fragment.familyMemberInfo.getMtype())) {
                AppUtils.showToast("级别不够");
            } else {
                this.clickListener.fragment.gradeTask(false, this.clickListener.uid);
            }

            // Inside the null check, so with no mUserBase the dialog stays open.
            this.clickListener.dialog.dismiss();
        }

    }

    @Override
    public void cancle() {
    }
}
