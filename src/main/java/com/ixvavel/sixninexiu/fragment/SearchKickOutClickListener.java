/*
 * Click handler that puts up a confirm dialog for removing a family member. It holds the target
 * uid and the grade dialog so the confirm listener built here can act on that uid and close that
 * dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.view.View;

import app.util.AppUtils;
import app.config.WechatSdkConfig;

/**
 * Asks for confirmation, naming the member, before removal. The request itself is sent by
 * SearchKickOutConfirmListener.
 */
public class SearchKickOutClickListener implements View.OnClickListener {
    public final FamilyManagerMemberSearchFragment fragment;
    public final String uid;
    public final AlertDialog dialog;

    public SearchKickOutClickListener(FamilyManagerMemberSearchFragment fragment, String uid, AlertDialog dialog) {
        this.fragment = fragment;
        this.uid = uid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The nickname is read from the fragment's familyMemberInfo at click time, not when the
        // listener is built.
        AppUtils.showConfirmDialog(this.fragment.getActivity(), "确定", "取消", "您确定要将" + this.fragment.familyMemberInfo.getNickname() + "踢出家族吗？", WechatSdkConfig.DEFAULT_TITLE, false, new SearchKickOutConfirmListener(this));
    }
}
