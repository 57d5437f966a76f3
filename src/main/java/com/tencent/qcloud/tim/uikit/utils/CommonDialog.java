/*
 * Two-button confirm dialog built on BaseCommonDialog. The create factories construct the dialog
 * and show it at once. show runs onCreate, which binds the title, buttons and dividers in initView
 * and hooks up the buttons in initEvents, so the chained setters on the returned dialog work on
 * bound views. A tap on either button dismisses the dialog and reports SELECT_FIRST or
 * SELECT_SECOND through onClickCallback. Every text change schedules a relayout that adds top
 * margin when the title wraps. The window width is forced to match parent, and mDialogWith sets
 * the share of that width the content background takes.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;

import app.core.AppGlobals;
import app.util.CommonUtils;

public class CommonDialog extends BaseCommonDialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Default fraction of the parent width given to bgView in initView.
     */
    private float mDialogWith = 0.75f;

    private TextView mTvCancel;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    /**
     * Returned by setOnKeyDown; when false the back key no longer closes the dialog.
     */
    private boolean mOnKeyDown = true;
    private View mTitleBottomView, mVerticalLineView;

    private CommonDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    private CommonDialog(@NonNull Context context, float dialogWith) {
        super(context);
        this.mContext = context;
        this.mDialogWith = dialogWith;
    }

    public static CommonDialog create(Context context) {
        CommonDialog dialog = new CommonDialog(context);
        // show triggers onCreate, so views are bound before the caller gets the dialog.
        dialog.show();
        return dialog;
    }

    public static CommonDialog create(Context context, float dialogWith) {
        CommonDialog dialog = new CommonDialog(context, dialogWith);
        dialog.show();
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_common;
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
    public void initView() {
        super.initView();

        // The base onCreate has already set the width to MATCH_PARENT by this point, so these
        // branches replace it. Example: with a short side of 1080 pixels, a large screen gets 540
        // and a flat display gets 2160.
        Window window = getWindow();
        if (window != null && getContext() != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (CommonUtils.isLargeScreenLayout(getContext())) {
                layoutParams.width = AppGlobals.screenShortSide / 2;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            } else if (getContext() instanceof Activity && CommonUtils.isFlatDisplay((Activity) getContext())) {
                layoutParams.width = AppGlobals.screenShortSide * 2;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }

        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTitleBottomView = findViewById(R.id.title_bottom_line);
        mVerticalLineView = findViewById(R.id.dialog_common_vertical_line);
        View bgView = findViewById(R.id.bgView);
        ConstraintLayout.LayoutParams bgViewLayoutParams = (ConstraintLayout.LayoutParams) bgView.getLayoutParams();
        // mDialogWith applies here, to the content background, not to the window, whose width
        // comes from widthIsMathParent.
        bgViewLayoutParams.matchConstraintPercentWidth = mDialogWith;
    }

    @Override
    public boolean widthIsMathParent() {
        return true;
    }

    public CommonDialog goneCancelBt() {
        Utils.goneView(mTvCancel);
        Utils.goneView(mVerticalLineView);
        // Once cancel is gone, confirm takes the full width, both as a percent of 1 and as
        // MATCH_PARENT.
        ConstraintLayout.LayoutParams bgViewLayoutParams = (ConstraintLayout.LayoutParams) mTvConfirm.getLayoutParams();
        bgViewLayoutParams.matchConstraintPercentWidth = 1f;
        bgViewLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mTvConfirm.setLayoutParams(bgViewLayoutParams);
        return this;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_cancel) {
            // The dialog is dismissed before the callback runs; cancel reports 1 and confirm
            // reports 2.
            dismiss();
            if (super.onClickCallback != null) {
                super.onClickCallback.onClickType(SELECT_FIRST);
            }

        } else if (vid == R.id.tv_confirm) {
            dismiss();
            if (super.onClickCallback != null) {
                super.onClickCallback.onClickType(SELECT_SECOND);
            }

        }
    }


    public CommonDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }

    public CommonDialog setLeftNormalStyle() {
        mTvCancel.setTypeface(null, Typeface.NORMAL);
        return this;
    }


    public CommonDialog setTitleNormalStyle() {
        mTvTitle.setTypeface(null, Typeface.NORMAL);
        return this;
    }

    public CommonDialog setCurrencyText(String msg) {
        setText(mTvConfirm, msg);
        return this;
    }

    public CommonDialog setCancelText(String msg) {
        setText(mTvCancel, msg);
        return this;
    }

    public CommonDialog setText(String left, String right) {
        setText(mTvCancel, left);
        setText(mTvConfirm, right);
        return this;
    }

    /**
     * The first argument colours the confirm button and the second the cancel button.
     */
    public CommonDialog setTextColor(int cancelColor, int finishColor) {
        setTextColor(mTvConfirm, cancelColor);
        setTextColor(mTvCancel, finishColor);
        return this;
    }

    public CommonDialog setOnBgDismiss() {
        // Runs after initEvents has set outside-touch dismissal to true, so this false stays in
        // effect.
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Turns off both outside-touch and back-key dismissal, so only the buttons or an explicit
     * dismiss close the dialog.
     */
    public CommonDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CommonDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    @Override
    public float setDialogWith() {
        // Not used for the window width, because widthIsMathParent returns true.
        return mDialogWith;
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    public CommonDialog setTitleText(String string) {
        setText(mTvTitle, string);
        return this;
    }

    public CommonDialog setTitleColor(int color) {
        setTextColor(mTvTitle, color);
        return this;
    }


    public CommonDialog setTitleColor(String color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    public CommonDialog setTextColor(String cancelColor, String finishColor) {
       setTextColor(mTvConfirm, cancelColor);
       setTextColor(mTvCancel, finishColor);
        return this;
    }


    private void setTextBackground(TextView textView, int background) {
        if (mContext != null && textView != null) {
            textView.setBackground(ContextCompat.getDrawable(mContext, background));
        }
    }

    private void setTextColor(TextView textView, @ColorRes int color) {
        if (mContext != null && textView != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    private void setTextColor(TextView textView, String color) {
        if (mContext != null && textView != null) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            textView.setTextColor(Color.parseColor(color));
        }
    }

    private void setText(TextView textView, String msg) {
        if (textView == null) {
            return;
        }
        // Null or empty text becomes an empty string.
        textView.setText(TextUtils.isEmpty(msg) ? "" : msg);
        // Posting defers the check until after layout, when getLineCount reflects the wrapped
        // title. It runs after every setText call, including button labels.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams titleParams =
                        (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
                ConstraintLayout.LayoutParams lineParams =
                        (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();

                // A title of more than one line gets a 24dp top margin and its divider 17dp, and
                // the confirm button is restyled to normal weight with a fixed colour.
                if (mTvTitle.getLineCount() > 1) {
                    titleParams.topMargin = Utils.dp2px(mContext, 24);
                    mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    mTvConfirm.setTypeface(null, Typeface.NORMAL);
                    lineParams.topMargin = Utils.dp2px(mContext, 17);
                }
                // The params are set back even when unchanged, which requests a new layout.
                mTvTitle.setLayoutParams(titleParams);
                mTitleBottomView.setLayoutParams(lineParams);
            }
        });
    }


}
