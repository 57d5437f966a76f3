/*
 * A dialog with a close and a next text button. Each button dismisses the dialog and then reports
 * 1 for close or 2 for next through the inherited onClickCallback. initEvents depends on initView
 * having found both views.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

public class FloatingWindowDialog extends BaseDialog implements View.OnClickListener {


    private Context mContext;
    private TextView mTvClose;
    private TextView mTvNext;

    /**
     * Private, so instances come only from create.
     */
    private FloatingWindowDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public static FloatingWindowDialog create(Context context) {
        return new FloatingWindowDialog(context);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvClose.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvNext = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback always sees it already
        // closing. A missing callback just closes the dialog.
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_next:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_floating_window;
    }

    @Override
    protected float setDialogWith() {
        // A width value handed to the base dialog; the other dialogs here return 1.
        return 0.8f;
    }
}
