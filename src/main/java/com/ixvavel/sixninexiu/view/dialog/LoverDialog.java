/*
 * Shows a static dialog with the dialog_lover layout and no data of its own, and instances come
 * from create(). initView finds the root and close views, and initEvents makes both of them
 * dismiss the dialog. Every dismissal reports type 1 to the callback held by BaseDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

public class LoverDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout mRlRoot;
    private View mViewClose;
    private LoverDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }
    public static LoverDialog create(Context context) {
        return new LoverDialog(context);
    }

    @Override
    protected void getWindows(Window dialogWindow) {
        super.getWindows(dialogWindow);
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_shake_Anim);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        mRlRoot.setOnClickListener(this);
        mViewClose.setOnClickListener(this);
    }

    @Override
    protected void initView() throws java.net.MalformedURLException {
        super.initView();
        mRlRoot = findViewById(R.id.rl_root);
        mViewClose = findViewById(R.id.view_close);
    }

    @Override
    public void onClick(View v) {
        // Unlike the guild award dialog, clicks here are not filtered for fast repeats, and both
        // views fall through to the same dismiss.
        switch (v.getId()) {
            case R.id.rl_root:
            case R.id.view_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onClickCallback != null) {
            onClickCallback.onClickType(1);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_lover;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }
}
