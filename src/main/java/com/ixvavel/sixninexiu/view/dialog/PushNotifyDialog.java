/*
 * Shows a centered, non-cancelable notification prompt with a close icon and an open button. The
 * open button calls ContextRouter.openNotificationSettings and then dismisses, while the close
 * icon only dismisses. The width fraction depends on whether AppNavigator.isFlatDisplay accepts
 * the host Activity.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

import app.core.AppGlobals;
import app.util.AppNavigator;
import app.push.ContextRouter;

public class PushNotifyDialog extends BaseDialog implements View.OnClickListener {


    private ImageView closeIv;
    private Context mContext;
    private TextView openTv;

    public PushNotifyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // A null context falls back to the application context. That context is not an Activity,
        // so setDialogWith returns 0.75 for it.
        if (context == null) {
            mContext = AppGlobals.appContext;
        }
    }


    @Override
    public void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        closeIv.setOnClickListener(this);
        openTv.setOnClickListener(this);
        // Back presses cannot close the dialog; the close icon is the way out without opening
        // settings.
        this.setCancelable(false);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        closeIv = ((ImageView) findViewById(R.id.iv_dialog_close));
        openTv = ((TextView) findViewById(R.id.tv_push_open));

    }

    @Override
    public float setDialogWith() {

        // Only an Activity host that isFlatDisplay accepts gets 0.50, half the screen width
        // instead of three quarters.
        if (mContext instanceof Activity && AppNavigator.isFlatDisplay(((Activity) mContext))) {
            return 0.50f;
        }
        return 0.75f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_push_notice_authority_1;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                //不同意
                dismiss();
                break;
            case R.id.tv_push_open:
                if (mContext != null) {
                    ContextRouter.openNotificationSettings(mContext);
                }
                dismiss();
                break;

        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
