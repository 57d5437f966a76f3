/*
 * Collects a new remark in a centered dialog with cancel and confirm buttons. On confirm, the text
 * of ed_remake is trimmed and passed to the listener set through setOnUpdateRemarkListenter, and
 * then the dialog is dismissed. Cancel only dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

/**
 * 修改备注弹窗
 */
public class FriendUpdateRemarkDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private EditText edRemake;
    private TextView tvCancel, tvSure;
    private FriendUpdateRemarkDialog.OnUpdateRemarkListener onUpdateRemarkListenter;

    public FriendUpdateRemarkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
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
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // With cancelable off, the back key and taps outside do not close the dialog, so the two
        // buttons are the user's only way to close it.
        setCancelable(false);

    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        edRemake = findViewById(R.id.ed_remake);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);

    }

    public void setOnUpdateRemarkListenter(OnUpdateRemarkListener onUpdateRemarkListenter) {
        this.onUpdateRemarkListenter = onUpdateRemarkListenter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The remark is trimmed, so input made only of spaces arrives as an empty string.
                // The listener is called without a null check, so it must be set before the dialog
                // is shown.
                String remark = edRemake.getText().toString().trim();
                onUpdateRemarkListenter.onUpdate(remark);
                dismiss();
                break;
            default:
                break;
        }

    }


    @Override
    public int getContentView() {
        return R.layout.dialog_friend_update_remark;
    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public interface OnUpdateRemarkListener {
        void onUpdate(String remark);
    }

}
