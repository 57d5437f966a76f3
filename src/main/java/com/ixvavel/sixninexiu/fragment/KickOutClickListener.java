/*
 * Handles the dialog's kick button by asking for confirmation, with a message that includes the
 * selected member's nickname. KickOutConfirmListener later reads fragment, uid and dialog back
 * from this object.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import app.config.WechatSdkConfig;
import app.util.AppUtils;

public class KickOutClickListener implements OnClickListener {
    public final FamilyManagerMemberFragment fragment;
    public final String uid;
    public final AlertDialog dialog;

    public KickOutClickListener(FamilyManagerMemberFragment f, String u, AlertDialog d) {
        this.fragment = f;
        this.uid = u;
        this.dialog = d;
    }

    @Override
    public void onClick(View arg0) {
        AppUtils.showConfirmDialog(fragment.getActivity(), "确定", "取消", "您确定要将" + fragment.familyMemberInfo.getNickname() + "踢出家族吗？", WechatSdkConfig.DEFAULT_TITLE, false, new KickOutConfirmListener(this));
    }
}
