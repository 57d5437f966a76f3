/*
 * Builds a two-button reminder dialog from dialog_common_remind. create constructs it, with an
 * optional width fraction, and shows it at once; the caller then chains setters that write the
 * title, button labels, colors and backgrounds into the views found in initView. Tapping either
 * button dismisses the dialog and then reports 1 for cancel or 2 for confirm through the inherited
 * onClickCallback. The dismiss-control setters change only the mOnKeyDown flag and the
 * outside-touch setting.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

/**
 * 通用提醒dialog 返回 or 取消 判断用户取消 a1
 */

public class CommonRemindDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private View line_v;
    /**
     * Width fraction returned by setDialogWith; it stays 0.75 unless the two-argument constructor
     * supplies another value.
     */
    private float mDialogWith = 0.75f;
    /**
     * Returned by setOnKeyDown; starts true, and only setOnDismiss and setOnKeyDownDismiss set it
     * to false.
     */
    private boolean mOnKeyDown = true;

    private CommonRemindDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private CommonRemindDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    /**
     * Shows the dialog before returning it, so chained setters act on a dialog that is already on
     * screen.
     */
    public static CommonRemindDialog create(Context context) {
        CommonRemindDialog dialog = new CommonRemindDialog(context);
        dialog.show();
        return dialog;
    }

    public static CommonRemindDialog create(Context context, float dialogWith) {
        CommonRemindDialog dialog = new CommonRemindDialog(context, dialogWith);
        dialog.show();
        return dialog;
    }

    /**
     * A null or empty value becomes an empty string, so setText(tv, null) clears the view rather
     * than printing anything; a null view is skipped.
     */
    private void setText(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        textView.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    private void setTextColor(TextView textView, int drawableId) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(mContext, drawableId));
    }

    /**
     * Color.parseColor needs a form such as "#FF0000" and throws IllegalArgumentException on an
     * unrecognized string; a null view or context just returns.
     */
    private void setTextColor(TextView textView, String textColor) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setTextColor(Color.parseColor(textColor));
    }

    private void setTextBackground(TextView textView, int drawableId) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setBackground(ContextCompat.getDrawable(mContext, drawableId));
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_common_remind;
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        line_v = findViewById(R.id.line_v);
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public float setDialogWith() {
        return mDialogWith;
    }

    @Override
    public void onClick(View v) {
        // In both cases dismiss runs before the callback, so the callback sees a closed dialog;
        // taps on other views fall through with no effect.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
        }
    }

    public CommonRemindDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Combines setOnKeyDownDismiss with setOnBgDismiss: it clears the key flag and also blocks
     * cancel on outside touch.
     */
    public CommonRemindDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CommonRemindDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    public CommonRemindDialog setTitleText(String titleText) {
        setText(mTvTitle, titleText);
        return this;
    }

    public CommonRemindDialog setCancelText(String cancelText) {
        setText(mTvCancel, cancelText);
        return this;
    }

    /**
     * Gives a single-button layout: the confirm label is set, and both the cancel button and the
     * divider line_v are hidden.
     */
    public CommonRemindDialog setCurrencyText(String finishText) {
        setText(mTvConfirm, finishText);
        mTvCancel.setVisibility(View.GONE);
        line_v.setVisibility(View.GONE);
        return this;
    }

    public CommonRemindDialog setText(String cancelText, String finishText) {
        setText(mTvCancel, cancelText);
        setText(mTvConfirm, finishText);
        return this;
    }

    public CommonRemindDialog setTitleColor(int titleColor) {
        setTextColor(mTvTitle, titleColor);
        return this;
    }

    public CommonRemindDialog setTitleColor(String titleColor) {
        setTextColor(mTvTitle, titleColor);
        return this;
    }

    /**
     * Size is read as sp, so setTitleSize(16) sets 16sp; a null context or title view leaves the
     * size unchanged.
     */
    public CommonRemindDialog setTitleSize(int size) {
        if (mContext == null || mTvTitle == null) {
            return this;
        }
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CommonRemindDialog setTextColor(int cancelColor, int finishColor) {
        setTextColor(mTvCancel, cancelColor);
        setTextColor(mTvConfirm, finishColor);
        return this;
    }

    public CommonRemindDialog setTextColor(String cancelColor, String finishColor) {
        setTextColor(mTvCancel, cancelColor);
        setTextColor(mTvConfirm, finishColor);
        return this;
    }

    /**
     * Applies fixed drawables: red_bt_03 to cancel and white_bt_01 to confirm.
     */
    public CommonRemindDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }
}
