/*
 * Provides a two-button reminder dialog with a chainable setup API. The create factories build the
 * dialog and show it at once, and each setter returns this so calls can be chained to set title
 * and button text, colors and backgrounds. Cancel reports type 1 and confirm reports type 2
 * through the inherited onClickCallback, each after the dialog is dismissed. The width fraction
 * and the key flag are kept in fields that the BaseDialog hooks setDialogWith and setOnKeyDown
 * return.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

public class RemindDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private Context mContext;
    /**
     * Returned by setOnKeyDown; setOnDismiss and setOnKeyDownDismiss set it to false.
     */
    private boolean mOnKeyDown = true;
    /**
     * Width fraction returned by setDialogWith. It is 0.75 unless the two-argument factory passes
     * another value.
     */
    private float mDialogWith = 0.75f;


    private RemindDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private RemindDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    /**
     * The dialog is shown before it is returned, so chained setters change a dialog that is
     * already on screen.
     */
    public static RemindDialog create(Context context) {
        RemindDialog create = new RemindDialog(context);
        create.show();
        return create;
    }

    public static RemindDialog create(Context context, float dialogWith) {
        RemindDialog create = new RemindDialog(context, dialogWith);
        create.show();
        return create;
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
        // Cancel and confirm ids come from com.zalvotia.oaid.R while the title comes from the app
        // R; onClick compares against the same oaid ids.
        mTvCancel = findViewById(com.zalvotia.oaid.R.id.tv_cancel);
        mTvConfirm = findViewById(com.zalvotia.oaid.R.id.tv_confirm);
    }

    @Override
    public float setDialogWith() {
        return mDialogWith;
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_remind;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.zalvotia.oaid.R.id.tv_cancel) {
            // In both branches dismiss() runs before the callback; 1 means cancel and 2 means
            // confirm.
            dismiss();
            if (onClickCallback != null) {
                this.onClickCallback.onClickType(1);
            }
        } else if (id == com.zalvotia.oaid.R.id.tv_confirm) {
            dismiss();
            if (onClickCallback != null) {
                this.onClickCallback.onClickType(2);
            }
        }
    }

    public RemindDialog setTitleText(String titleText) {
        setText(mTvTitle, titleText);
        return this;
    }

    public RemindDialog setText(String cancelText, String currencyText) {
        setText(mTvCancel, cancelText);
        setText(mTvConfirm, currencyText);
        return this;
    }

    /**
     * Gives a single-button look: it sets the confirm text and hides cancel with GONE, so cancel
     * takes up no space.
     */
    public RemindDialog setCurrencyText(String currencyText) {
        setText(mTvConfirm, currencyText);
        mTvCancel.setVisibility(View.GONE);
        return this;
    }

    public RemindDialog setCancelText(String cancelText) {
        setText(mTvCancel, cancelText);
        return this;
    }

    /**
     * Null or empty text becomes an empty string and a null view is skipped, so the text setters
     * do not fail on null input.
     */
    private void setText(TextView textView, String data) {
        if (textView == null) {
            return;
        }
        textView.setText(TextUtils.isEmpty(data) ? "" : data);
    }

    public RemindDialog setTitleColor(String color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    public RemindDialog setTitleColor(int color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    public RemindDialog setTextColor(String cancelTextColor, String currencyTextColor) {
        setTextColor(mTvCancel, cancelTextColor);
        setTextColor(mTvConfirm, currencyTextColor);
        return this;
    }

    public RemindDialog setTextColor(int cancelTextColor, int currencyTextColor) {
        setTextColor(mTvCancel, cancelTextColor);
        setTextColor(mTvConfirm, currencyTextColor);
        return this;
    }

    /**
     * The string must be in a format Color.parseColor accepts, such as "#RRGGBB"; anything else
     * throws IllegalArgumentException.
     */
    private void setTextColor(TextView textView, String color) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * Here the int is a color resource id, not an ARGB value: it is resolved through
     * ContextCompat.getColor, which throws for an unknown id.
     */
    private void setTextColor(TextView textView, int color) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    public RemindDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }

    private void setTextBackground(TextView textView, int drawable) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setBackground(ContextCompat.getDrawable(mContext, drawable));
    }

    /**
     * Sets the key flag to false and turns off closing on outside touch; setOnBgDismiss and
     * setOnKeyDownDismiss each do only one of these.
     */
    public RemindDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public RemindDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    public RemindDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }
}
