/*
 * A full-width dialog popped from the bottom with no background dim, offering save and cancel
 * buttons. create only constructs it, so the caller shows it. initEvents routes both buttons to
 * onClick, which dismisses and then reports 1 for save or 2 for cancel through the inherited
 * onClickCallback.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import java.net.MalformedURLException;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;

public class PhotoDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private TextView mIvSave;
    private TextView mIvCancel;

    public static PhotoDialog create(Context context){
        return new PhotoDialog(context);
    }

    private PhotoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_photo;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mIvSave = (TextView) findViewById(R.id.iv_save);
        mIvCancel = (TextView) findViewById(R.id.iv_cancel);
    }

    @Override
    public void initDatas() {
        super.initDatas();

    }

    @Override
    public float setDialogWith() {
        // 1.0 asks for the full width.
        return 1.0F;
    }

    @Override
    public float setBackgroundDimAlpha() {
        // Zero dim leaves the content behind fully visible.
        return 0.0f;
    }

    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Depends on initView having found both buttons.
        mIvSave.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses first, then reports 1 for save or 2 for cancel when a callback is set.
        if (id == R.id.iv_save){
            dismiss();
            if (onClickCallback != null) onClickCallback.onClickType(1);
        } else if (id == R.id.iv_cancel){
            dismiss();
            if (onClickCallback != null) onClickCallback.onClickType(2);
        }

    }
}
