/*
 * A centred dialog with a title and a cancel and confirm button, built on BaseDialog with the
 * dialog_frame layout. create only constructs it, so the caller shows it. The setters use the
 * views found in initView directly, with no null checks, and pass text through unchanged. Clicks
 * dismiss and then report 1 for cancel or 2 for confirm through the inherited onClickCallback.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import java.net.MalformedURLException;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;

public class FrameDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept for colour and drawable resource lookups.
     */
    private Context mContext;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private TextView mTvTitle;

    //窗体百分比(占屏幕百分比)
    private float mDialogWith =  0.75F;

    /**
     * Unlike the currency dialog, neither factory shows the dialog.
     */
    public static FrameDialog create(Context context){
        return new FrameDialog(context);
    }

    public static FrameDialog create(Context context,float dialogWith){
        return new FrameDialog(context,dialogWith);
    }

    private FrameDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Stores a width fraction of the screen in place of the 0.75 default.
     */
    private FrameDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_frame;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initDatas() {
        super.initDatas();

    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Depends on initView having run; before that both buttons are null.
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public float setDialogWith() {
        // Returns the stored fraction: 0.75 unless the two-argument create supplied another.
        return mDialogWith;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses first and then reports 1 for cancel or 2 for confirm when a callback is set.
        if (id == R.id.tv_cancel){
            dismiss();
            if (onClickCallback != null) onClickCallback.onClickType(1);
        } else if (id == R.id.tv_confirm){
            dismiss();
            if (onClickCallback != null) onClickCallback.onClickType(2);
        }

    }

    /**
     * Both arguments are colour resource ids resolved through the context, not colour values.
     */
    public FrameDialog setTextColor(int cancelColor,int finishColor){
        mTvCancel.setTextColor(ContextCompat.getColor(mContext,cancelColor));
        mTvConfirm.setTextColor(ContextCompat.getColor(mContext,finishColor));
        return this;
    }

    public FrameDialog setTextBgColor(){
        mTvCancel.setBackground(ContextCompat.getDrawable(mContext,R.drawable.red_bt_03));
        mTvConfirm.setBackground(ContextCompat.getDrawable(mContext,R.drawable.white_bt_01));
        return this;
    }

    public FrameDialog setTitleColor(int titleColor){
        mTvTitle.setTextColor(ContextCompat.getColor(mContext,titleColor));
        return this;
    }

    /**
     * Text is set as given, with no substitution for null.
     */
    public FrameDialog setText(String cancel,String currency){
        mTvCancel.setText(cancel);
        mTvConfirm.setText(currency);
        return this;
    }

    public FrameDialog setTitleText(String title){
        mTvTitle.setText(title);
        return this;
    }

    public FrameDialog setCurrencyText(String currency){
        mTvConfirm.setText(currency);
        return this;
    }

    public FrameDialog setCancelText(String cancel){
        mTvCancel.setText(cancel);
        return this;
    }

}
