/*
 * Handles the grade dialog's confirm button by checking the member's grade against the manager's
 * own and then sending the change through gradeTask, with an extra confirmation step for a
 * handover.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import app.util.AppUtils;
import app.config.WechatSdkConfig;

public class GradeSetClickListener implements View.OnClickListener {
    public final FamilyManagerMemberSearchFragment fragment;
    public final String uid;
    public final AlertDialog dialog;

    public GradeSetClickListener(FamilyManagerMemberSearchFragment fragment, String uid, AlertDialog dialog) {
        this.fragment = fragment;
        this.uid = uid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.mUserBase != null) {
            // Members at or above the manager's own grade are refused, and a grade-6 handover to a
            // grade-5 member first needs confirmation.
            if (this.fragment.mtype <= Integer.parseInt(this.fragment.familyMemberInfo.getMtype())) {
                AppUtils.showToast("不能设置自己或高于自己的成员");
            } else if (this.fragment.mtype == 6 && Integer.parseInt(this.fragment.familyMemberInfo.getMtype()) == 5 && this.fragment.gradeNums.get(this.fragment.confirmPostion) == 6) {
                AppUtils.showConfirmDialog(this.fragment.getActivity(), "确定", "取消", "当前操作将转让族长身份,此操作不可逆转,是否确认操作？", WechatSdkConfig.DEFAULT_TITLE, false, new GradeSetConfirmListener(this));
            } else {
                this.fragment.gradeTask(true, this.uid);
            }

            // The dialog closes in every branch, even before the confirm popup is answered; when
            // there is no user, the click does nothing.
            this.dialog.dismiss();
        }

    }
}
