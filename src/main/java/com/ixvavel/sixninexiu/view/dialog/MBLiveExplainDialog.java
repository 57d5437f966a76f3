/*
 * Builds a centred dialog from dialog_mblive_explain through the BaseDialog hooks. getContentView
 * names the layout, initView finds the confirm text, and initEvents attaches the click listener to
 * it. Instances come only from create, because the constructor is private.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

/**
 * mb 直播间 任务说明: the explanation shown when the live-task page asks for it (collTaskInfo);
 * the confirm text closes it.
 */
public class MBLiveExplainDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvConfirm;

    private MBLiveExplainDialog(@NonNull Context context) {
        super(context);
    }

    public static MBLiveExplainDialog create(Context context) {
        return new MBLiveExplainDialog(context);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // mTvConfirm is assigned only in initView, so this line needs initView to have run first;
        // otherwise it throws a NullPointerException.
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_mblive_explain;
    }

    @Override
    protected boolean isCenter() {
        return true;
    }
}
