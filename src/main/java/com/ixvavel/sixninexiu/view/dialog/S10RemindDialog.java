/*
 * Shows a full-width dialog with a reminder message passed in by the caller, plus a root view and
 * a bind button that share one click handler. The factory stores the message and initView puts it
 * into the text view. Tapping the button dismisses the dialog. Before that, it opens
 * RegisterActivity with type 3, but only when the message equals one fixed prompt.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

public class S10RemindDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView  mTvBind;
    private RelativeLayout mRlRoot;
    private TextView tv_s10_remind_txt;
    private String remind;

    /**
     * The constructor is private, so instances come only from create. The context is kept for
     * starting the activity later.
     */
    private S10RemindDialog(@NonNull Context context,String remind) {
        super(context);
        mContext=context;
        this.remind = remind;
    }

    public static S10RemindDialog create(Context context,String remind) {
        return new S10RemindDialog(context,remind);
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // The enter and exit animation style is set only when the window exists.
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_s9_bind_phone;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return true;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The root view is registered, but onClick ignores every id except tv_bind, so tapping the
        // root does nothing here.
        mRlRoot.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
    }


    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mRlRoot = (RelativeLayout)findViewById(R.id.rl_root);
        mTvBind = (TextView) findViewById(R.id.tv_bind);
        tv_s10_remind_txt = (TextView) findViewById(R.id.tv_s10_remind_txt);
        tv_s10_remind_txt.setText(remind);
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are dropped, so a double tap cannot start the
        // activity twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_bind) {
            // TextUtils.equals accepts null, so a null remind skips the activity and only
            // dismisses.
            if(TextUtils.equals(remind,"请先去个人中心绑定手机号")) {
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("type", 3);
                mContext.startActivity(intent);
            }
            dismiss();
        }
    }
}
