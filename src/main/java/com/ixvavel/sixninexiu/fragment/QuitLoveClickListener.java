/*
 * Handles the quit option in an anchor's popup: a click sets up a confirmation dialog naming the
 * anchor and hands its answer to QuitLoveConfirmCallback, which calls back into the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.TrueLoveAnchor;
import com.ixvavel.sixninexiu.view.dialog.RemindDialog;

import app.pass.view.RealLoveGuideHelper;

public class QuitLoveClickListener implements View.OnClickListener {
    /**
     * The fields are public so QuitLoveConfirmCallback can reach the fragment and the anchor's
     * rid.
     */
    public final TrueLoveAnchorFragment fragment;
    public final TrueLoveAnchor.DataBean.ListBean anchorInfo;
    public final RealLoveGuideHelper helper;

    public QuitLoveClickListener(TrueLoveAnchorFragment fragment, TrueLoveAnchor.DataBean.ListBean listBean, RealLoveGuideHelper helper) {

        this.fragment = fragment;
        this.anchorInfo = listBean;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        RemindDialog.create(fragment.getContext())
                .setTitleText("退出真爱团将清空真爱值且无法恢复，您是否确认退出‘" + anchorInfo.getNickname() + "’的真爱团?")
                .setText("取消", "确定")
                .setOnClickCallback(new QuitLoveConfirmCallback(this));
        // The popup closes right after the dialog is set up.
        helper.dismiss();
    }

}
