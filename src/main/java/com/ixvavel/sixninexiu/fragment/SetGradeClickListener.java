/*
 * Handles the dialog's confirm button. After the signed-in check and a strictly-higher-mtype
 * check, it sends the grade at the fragment's confirmPostion through gradeTask.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import app.config.WechatSdkConfig;
import app.util.AppUtils;

public class SetGradeClickListener implements OnClickListener {

    public final FamilyManagerMemberFragment fragment;
    public final String uid;
    public final AlertDialog dialog;

    public SetGradeClickListener(FamilyManagerMemberFragment fragmentx, String uidx, AlertDialog dialogx) {
        this.fragment = fragmentx;
        this.uid = uidx;
        this.dialog = dialogx;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mUserBase != null) {
            if (fragment.mtype > Integer.parseInt(fragment.familyMemberInfo.getMtype())) {
                // Viewer 6 giving member 5 grade 6 first needs a second confirmation, whose
                // message calls the change irreversible. Every other allowed change is sent at
                // once.
                if (fragment.mtype == 6 && Integer.parseInt(fragment.familyMemberInfo.getMtype()) == 5 && fragment.gradeNums.get(fragment.confirmPostion) == 6) {
                    AppUtils.showConfirmDialog(fragment.getActivity(), "确定", "取消", "当前操作将转让族长身份,此操作不可逆转,是否确认操作？", WechatSdkConfig.DEFAULT_TITLE, false, new SetGradeConfirmListener(this));
                } else
                    fragment.gradeTask(true, uid);
            } else {
                AppUtils.showToast("不能设置自己或高于自己的成员");
            }

            // The member dialog closes before the confirmation is answered, so declining it leaves
            // the grade as it was.
            dialog.dismiss();
        }
    }
}
