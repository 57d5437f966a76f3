/*
 * Builds a full-width bottom sheet from dialog_currency_bottom with two option buttons and a
 * cancel button. create shows it at once, and the caller chains setters for labels, colors and
 * visibility on the views found in initView. A tap dismisses the sheet and then reports 1, 2 or 17
 * through onClickCallback for the first, second and cancel buttons. show and dismiss act only when
 * the context is an Activity that is neither finishing nor destroyed.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

import app.util.ViewUtils2;

/**
 * 底部通用提醒dialog
 */

public class CurrencyBottomDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTvFirst;
    private TextView mTvSecond;
    /**
     * Declared as a TextView, so the text and color setters can apply to the cancel button.
     */
    private TextView mIvCancel;

    /**
     * Starts true; setOnDismiss and setOnKeyDownDismiss clear it, and setOnKeyDown reports it.
     */
    private boolean mOnKeyDown = true;

    private CurrencyBottomDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Shows the sheet before returning it; if the context is not a live Activity, show returns
     * early and the caller still gets the instance.
     */
    public static CurrencyBottomDialog create(Context context) {
        CurrencyBottomDialog dialog = new CurrencyBottomDialog(context);
        dialog.show();
        return dialog;
    }

    private void setText(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        // A null or empty value is written as an empty string.
        textView.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    private void setTextColor(TextView textView, int drawableId) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setTextColor(ContextCompat.getColor(mContext, drawableId));
    }

    private void setTextColor(TextView textView, String textColor) {
        if (mContext == null || textView == null) {
            return;
        }
        // Expects a parseable string such as "#333333"; Color.parseColor throws
        // IllegalArgumentException on anything else.
        textView.setTextColor(Color.parseColor(textColor));
    }

    private void setTextBackground(TextView textView, int drawableId) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setBackground(ContextCompat.getDrawable(mContext, drawableId));
    }


    /**
     * Tells the base class to place the sheet at the bottom; with setDialogWith returning 1.0, it
     * spans the full width.
     */
    @Override
    public boolean isBottomPop() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_currency_bottom;
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTvFirst.setOnClickListener(this);
        mTvSecond.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvFirst = findViewById(R.id.tv_first);
        mTvSecond = findViewById(R.id.tv_second);
        mIvCancel = findViewById(R.id.iv_cancel);
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public float setDialogWith() {
        return 1.0f;
    }

    @Override
    public void show() {
        // Skips showing when the context is null, is not an Activity, or is finishing or
        // destroyed; a dialog created from an application context therefore never appears.
        if (mContext == null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()){
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Uses the same guard as show, so dismissing after the Activity has started finishing does
        // nothing, while onClick still calls the callback afterwards.
        if (mContext == null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()){
            return;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each case dismisses first and then passes its code; taps on unlisted views are ignored.
        switch (v.getId()) {
            case R.id.tv_first:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_second:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
            case R.id.iv_cancel:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(17);
                }
                break;
        }
    }

    public CurrencyBottomDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyBottomDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyBottomDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    public CurrencyBottomDialog setCancelText(String cancelText) {
        setText(mIvCancel, cancelText);
        return this;
    }

    public CurrencyBottomDialog setFirstText(String firstText) {
        setText(mTvFirst, firstText);
        return this;
    }

    public CurrencyBottomDialog setSecondText(String secondText) {
        setText(mTvSecond, secondText);
        return this;
    }

    /**
     * Single-option form: sets the first label and hides the second button.
     */
    public CurrencyBottomDialog setText(String value) {
        setText(mTvFirst, value);
        mTvSecond.setVisibility(View.GONE);
        return this;
    }

    public CurrencyBottomDialog setText(String firstText, String secondText) {
        setText(mTvFirst, firstText);
        setText(mTvSecond, secondText);
        return this;
    }

    public CurrencyBottomDialog setCancelColor(int colorId) {
        setTextColor(mIvCancel, colorId);
        return this;
    }

    public CurrencyBottomDialog setFirstTextColor(int colorId) {
        setTextColor(mTvFirst, colorId);
        return this;
    }

    public CurrencyBottomDialog setCancelColor(String cancelColor) {
        setTextColor(mIvCancel, cancelColor);
        return this;
    }

    public CurrencyBottomDialog setFirstTextColor(String firstColor) {
        setTextColor(mTvFirst, firstColor);
        return this;
    }

    public CurrencyBottomDialog setSecondTextColor(String secondColor) {
        setTextColor(mTvSecond, secondColor);
        return this;
    }

    public CurrencyBottomDialog setSecondTextColor(int colorId) {
        setTextColor(mTvSecond, colorId);
        return this;
    }

    public CurrencyBottomDialog setTextColor(int firstColor, int secondColor) {
        setTextColor(mTvFirst, firstColor);
        setTextColor(mTvSecond, secondColor);
        return this;
    }

    public CurrencyBottomDialog setTextColor(String firstColor, String secondColor) {
        setTextColor(mTvFirst, firstColor);
        setTextColor(mTvSecond, secondColor);
        return this;
    }

    public CurrencyBottomDialog setSecondHideView() {
        ViewUtils2.setGone(mTvSecond);
        return this;
    }


    /**
     * true makes the second button visible, and false removes it from the layout with GONE, both
     * through ViewUtils2.
     */
    public CurrencyBottomDialog setSecondIsShowView(boolean isShow) {
        if (isShow){
            ViewUtils2.setVisible(mTvSecond);
        }else {
            ViewUtils2.setGone(mTvSecond);
        }
        return this;
    }

    public CurrencyBottomDialog setFirstIsShowView(boolean isShow) {
        if (isShow){
            ViewUtils2.setVisible(mTvFirst);
        }else {
            ViewUtils2.setGone(mTvFirst);
        }
        return this;
    }

    public CurrencyBottomDialog setFirstHideView() {
        ViewUtils2.setGone(mTvFirst);
        return this;
    }

}
