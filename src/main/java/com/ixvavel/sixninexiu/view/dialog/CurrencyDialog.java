/*
 * Builds a centered confirm/cancel dialog from dialog_currency, whose card width comes from a
 * fraction applied to bgView. initView sizes the window for large-screen and flat displays, finds
 * the views and sets the width percent; create then shows the dialog, and callers chain setters.
 * Every private setText call posts a check of the title's line count; when the title wraps, it
 * adds top spacing and restyles the confirm button. Taps dismiss the dialog and then report 1 for
 * cancel or 2 for confirm through onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.net.MalformedURLException;

import app.core.AppGlobals;
import app.util.CommonUtils;
import app.util.ViewUtils2;

/**
 * 通用提醒dialog 返回 or 取消 判断用户取消 a1
 */

public class CurrencyDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private View mTitleBottomView;
    private View mVerticalLineView;

    /**
     * Fraction of the parent width given to bgView in initView; 0.75 by default.
     */
    private float mDialogWith = 0.75f;
    private boolean mOnKeyDown = true;

    private CurrencyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private CurrencyDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    public static CurrencyDialog create(Context context) {
        CurrencyDialog dialog = new CurrencyDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * Hides the cancel button and the vertical divider, then widens confirm to the full width with
     * percent 1 and MATCH_PARENT; call it after create so the views exist.
     */
    public CurrencyDialog goneCancelBt() {
        ViewUtils2.setGone(mTvCancel);
        ViewUtils2.setGone(mVerticalLineView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvConfirm.getLayoutParams();
        params.matchConstraintPercentWidth = 1;
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mTvConfirm.setLayoutParams(params);
        return this;
    }

    public static CurrencyDialog create(Context context, float dialogWith) {
        CurrencyDialog dialog = new CurrencyDialog(context, dialogWith);
        dialog.show();
        return dialog;
    }

    private void setText(TextView textView, String value) {
        if (textView == null) {
            return;
        }
        textView.setText(TextUtils.isEmpty(value) ? "" : value);
        // Posted so getLineCount reads the title after it has been laid out; the check runs after
        // every setText call, not only after title changes.
        mTvTitle.post(() -> {
            ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
            ConstraintLayout.LayoutParams viewLayoutParams = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
            // A title wrapping to two or more lines gets 24dp above it and 17dp above the
            // separator, and the confirm button turns color_333333 in a normal typeface; a
            // one-line title keeps its existing params.
            if (mTvTitle.getLineCount() > 1) {
                titleLayoutParams.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 24);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                mTvConfirm.setTypeface(null, Typeface.NORMAL);
                viewLayoutParams.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 17);
            }
            // Params are written back in both branches, which requests a new layout even when no
            // margin changed.
            mTvTitle.setLayoutParams(titleLayoutParams);
            mTitleBottomView.setLayoutParams(viewLayoutParams);
        });
    }

    public CurrencyDialog setTitleNormalStyle() {
        mTvTitle.setTypeface(null, Typeface.NORMAL);
        return this;
    }

    public CurrencyDialog setLeftNormalStyle() {
        mTvCancel.setTypeface(null, Typeface.NORMAL);
        return this;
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
        return R.layout.dialog_currency;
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
        Window window = this.getWindow();
        if (window != null && getContext() != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // On a large-screen layout the window is half the short side, so a 1600px short side
            // gives 800px; the height wraps content.
            if (CommonUtils.isLargeScreenLayout(getContext())) {
                attributes.width = AppGlobals.screenShortSide / 2;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }else if (getContext() instanceof Activity){
                // On a flat display the window is twice the short side, so 1080px becomes 2160px;
                // other screens keep the base width.
                if (CommonUtils.isFlatDisplay((Activity) getContext())){
                    attributes.width = AppGlobals.screenShortSide * 2;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                }
            }

        }
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTitleBottomView = findViewById(R.id.title_bottom_line);
        mVerticalLineView = findViewById(R.id.dialog_common_vertical_line);

        View contentView = findViewById(R.id.bgView);
        ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
        // Applies the width fraction to the card, so 0.75 makes bgView 75% of its parent's width.
        contentLayoutParams.matchConstraintPercentWidth = mDialogWith;
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public float setDialogWith() {
        return mDialogWith;
    }

    /**
     * Reports true to the base class; the visible card width comes from the bgView percent set in
     * initView.
     */
    @Override
    public boolean widthIsMathParent() {
        return true;
    }

    @Override
    public void onClick(View v) {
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

    /**
     * Only blocks cancel on outside touch; back-key handling is unchanged.
     */
    public CurrencyDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    public CurrencyDialog setTitleText(String titleText) {
        setText(mTvTitle, titleText);
        return this;
    }

    public CurrencyDialog setCancelText(String cancelText) {
        setText(mTvCancel, cancelText);
        return this;
    }

    public CurrencyDialog setCurrencyText(String finishText) {
        setText(mTvConfirm, finishText);
        return this;
    }

    public CurrencyDialog setText(String cancelText, String finishText) {
        setText(mTvCancel, cancelText);
        setText(mTvConfirm, finishText);
        return this;
    }

    public CurrencyDialog setTitleColor(int titleColor) {
        setTextColor(mTvTitle, titleColor);
        return this;
    }

    public CurrencyDialog setTitleColor(String titleColor) {
        setTextColor(mTvTitle, titleColor);
        return this;
    }

    public CurrencyDialog setTextColor(int cancelColor, int finishColor) {
        setTextColor(mTvConfirm, cancelColor);
        setTextColor(mTvCancel, finishColor);
        return this;
    }

    public CurrencyDialog setTextColor(String cancelColor, String finishColor) {
        setTextColor(mTvConfirm, cancelColor);
        setTextColor(mTvCancel, finishColor);
        return this;
    }

    /**
     * Applies fixed drawables: red_bt_03 to cancel and white_bt_01 to confirm.
     */
    public CurrencyDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }
}
