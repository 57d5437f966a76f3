/*
 * Builds a reusable alert dialog with a title, an optional message, and either a cancel/confirm
 * pair or a single centre button. A constructor fixes the width, either as a fraction of the
 * screen (0.75 by default) or as wrap-content with a 260dp minimum. initView binds the views and
 * initEvents attaches the click listener; after that the caller picks one setCommonStyleN variant.
 * Each variant fills in the texts with fallbacks for empty ones and hides unused views, and
 * several post a runnable that reads the laid-out line count to choose margins and button colours.
 * A click dismisses the dialog and reports 1 (cancel), 2 (confirm) or 3 (centre button) through
 * onClickCallback. onDismiss can finish the host Activity, then clears the context and callbacks.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.net.MalformedURLException;

import app.util.ViewUtils2;

public class LiveCommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mContentTv;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mUserConfirmPermissionTv;
    /**
     * Fraction of the screen width handed to the base dialog through setDialogWith; it is replaced
     * only by the float constructor.
     */
    private float mDialogWith = 0.75f;
    private Context mContext;
    private View mVerticalLine;
    private View mTitleBottomView;

    public LiveCommonDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returned by setOnBackgroundDismiss and changed through setIsCancel.
     */
    private boolean isCancel = true;
    /**
     * Returned by setOnKeyDown; nothing in this class reassigns it.
     */
    private boolean mOnKeyDown = true;
    /**
     * When true, onDismiss also finishes the host Activity, provided the context is an Activity
     * that is not already finishing.
     */
    public boolean isCloseActivity = false;//关闭对话框同时退出页面
    /**
     * Returned by widthIsWrapContent; when true, initView also sets a 260dp minimum width on the
     * content container.
     */
    private boolean widthIsWrap = false;

    public LiveCommonDialog(@NonNull Context context, boolean widthIsWrap) {
        super(context);
        this.mContext = context;
        this.widthIsWrap = widthIsWrap;
    }

    /**
     * mDialogWith is a fraction of the screen width, e.g. 0.9f for a wider dialog; the wrap flag
     * stays false.
     */
    public LiveCommonDialog(@NonNull Context context, float mDialogWith) {
        super(context);
        this.mContext = context;
        this.mDialogWith = mDialogWith;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_common_layout;
    }

    @Override
    public float setDialogWith() {
        return mDialogWith;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return isCancel;
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // All three buttons share this listener, so they must already be bound by initView before
        // this runs, or these calls fail on null fields.
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mUserConfirmPermissionTv.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvTitle = findViewById(R.id.dialog_common_title_tv);
        mContentTv = findViewById(R.id.dialog_common_content_tv);
        // Cancel and confirm take their ids from com.zalvotia.oaid.R. The case labels in onClick
        // use the same class, so both must change together.
        mTvCancel = findViewById(com.zalvotia.oaid.R.id.tv_cancel);
        mTvConfirm = findViewById(com.zalvotia.oaid.R.id.tv_confirm);
        mTitleBottomView = findViewById(R.id.title_bottom_line);
        mVerticalLine = findViewById(R.id.dialog_common_vertical_line);
        mUserConfirmPermissionTv = findViewById(R.id.tv_user_confirm_permission);
        contentView = findViewById(R.id.contentView);
        // With a wrap-content width, a short title and short buttons would shrink the dialog; the
        // 260dp floor, converted to pixels for the device, prevents that.
        if (widthIsWrap) {
            contentView.setMinWidth(ViewFitterUtilKt.dpIntToPx(mContext, 260));
        }

    }

    /**
     * Declared after initView but assigned inside it; it is read only there, for the minimum-width
     * rule.
     */
    private ConstraintLayout contentView;

    @Override
    public void onClick(View view) {
        // Dismissal comes before dispatch, and the callback is optional: with no callback set, a
        // tap only closes the dialog.
        dismiss();
        switch (view.getId()) {
            case com.zalvotia.oaid.R.id.tv_cancel:
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case com.zalvotia.oaid.R.id.tv_confirm:
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
            case R.id.tv_user_confirm_permission:
                if (onClickCallback != null) {
                    onClickCallback.onClickType(3);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The finish happens here, after the dialog is gone, so closing the dialog and leaving the
        // page happen together.
        if (isCloseActivity) {
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                ((Activity) mContext).finish();
            }
        }
        // After dismissal the context and listeners are released, so style methods and their
        // posted runnables, which read mContext, belong before the dialog is dismissed.
        mContext = null;
        setOnClickCallback(null);
        setOnCancelListener(null);
    }

    @Override
    public boolean widthIsWrapContent() {
        return widthIsWrap;
    }

    /**
     * getLineCount is only meaningful after the message has been laid out, so the margin choice is
     * posted to run after layout. Example: a message that wraps to 3 lines gives the title 16dp,
     * the message 8dp and the divider 17dp top margins and a normal-weight confirm label; a
     * one-line message is centred instead. The given colour resources are applied in both
     * branches, but only once the runnable runs.
     */
    public void setCommonStyle1(String title, String message, String confirm, String cancel, @ColorRes int confirmColor, @ColorRes int cancelColor) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mContentTv.setText(message);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确认" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mUserConfirmPermissionTv.setVisibility(View.GONE);
        // The message view is hidden when message is null or empty, which leaves the title and
        // buttons alone.
        ViewFitterUtilKt.setViewVisibility(mContentTv, !TextUtils.isEmpty(message));
        mContentTv.post(() -> {
            if (mContentTv.getLineCount() > 1) {
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 16);
                mTvTitle.setLayoutParams(params1);

                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mContentTv.getLayoutParams();
                params2.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 8);
                mContentTv.setLayoutParams(params2);

                ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 17);
                mTitleBottomView.setLayoutParams(params3);
                mTvConfirm.setTypeface(null, Typeface.NORMAL);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, confirmColor));
                mTvCancel.setTextColor(ContextCompat.getColor(mContext, cancelColor));
            } else {
                mContentTv.setGravity(Gravity.CENTER);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, confirmColor));
                mTvCancel.setTextColor(ContextCompat.getColor(mContext, cancelColor));
            }
        });


    }

    /**
     * Same margin rule as the coloured overload, but the colours are fixed. A multi-line message
     * gives a dark, normal-weight confirm label; a single line gives a red, bold one. Unlike the
     * other overload, this does not hide the message view when the message is empty.
     */
    public void setCommonStyle1(String title, String message, String confirm, String cancel) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mContentTv.setText(message);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确认" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mUserConfirmPermissionTv.setVisibility(View.GONE);
        mContentTv.post(() -> {
            if (mContentTv.getLineCount() > 1) {
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 16);
                mTvTitle.setLayoutParams(params1);

                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mContentTv.getLayoutParams();
                params2.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 8);
                mContentTv.setLayoutParams(params2);

                ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 17);
                mTitleBottomView.setLayoutParams(params3);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                mTvConfirm.setTypeface(null, Typeface.NORMAL);
            } else {
                mContentTv.setGravity(Gravity.CENTER);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3030));
                mTvConfirm.setTypeface(null, Typeface.BOLD);
            }
        });
    }

    /**
     * Title-only layout: the message and centre button are hidden, and the posted runnable
     * measures the title instead. A title of two or more lines gets a 24dp top margin and a 25dp
     * divider margin with a dark, normal confirm label; one line gets 32dp and 17dp with a red,
     * bold confirm label.
     */
    public void setCommonStyle2(String title, String confirm, String cancel) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确认" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mContentTv.setVisibility(View.GONE);
        mUserConfirmPermissionTv.setVisibility(View.GONE);
        mTvTitle.post(() -> {
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
            if (mTvTitle.getLineCount() > 1) {
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 24);
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 25);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                mTvConfirm.setTypeface(null, Typeface.NORMAL);
            } else {
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 32);
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 17);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3030));
                mTvConfirm.setTypeface(null, Typeface.BOLD);
            }
            mTvTitle.setLayoutParams(params1);
            mTitleBottomView.setLayoutParams(params3);
        });
    }

    /**
     * Single-button layout: confirm, cancel and the divider between them are hidden, so only
     * result code 3 can reach the callback. Nothing is posted, and an empty message is shown as is
     * without a fallback.
     */
    public void setCommonStyle3(String title, String message, String centerStr) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mContentTv.setText(message);
        mUserConfirmPermissionTv.setText(centerStr);
        mUserConfirmPermissionTv.setVisibility(View.VISIBLE);
        mTvConfirm.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mVerticalLine.setVisibility(View.GONE);
    }

    /**
     * Same margins as setCommonStyle2, but a one-line title emphasises cancel instead: confirm
     * turns gray and normal, and cancel red and bold. With a multi-line title, only confirm is
     * restyled and cancel keeps its layout colour.
     */
    public void setCommonStyle4(String title, String confirm, String cancel) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确认" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mContentTv.setVisibility(View.GONE);
        mUserConfirmPermissionTv.setVisibility(View.GONE);
        mTvTitle.post(() -> {
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
            if (mTvTitle.getLineCount() > 1) {
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 24);
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 25);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                mTvConfirm.setTypeface(null, Typeface.NORMAL);
            } else {
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 32);
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 17);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                mTvConfirm.setTypeface(null, Typeface.NORMAL);

                mTvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3030));
                mTvCancel.setTypeface(null, Typeface.BOLD);
            }
            mTvTitle.setLayoutParams(params1);
            mTitleBottomView.setLayoutParams(params3);
        });
    }


    /**
     * Margins are a fixed 24dp for the title, message and divider whatever the line count, and the
     * message is always centred. The button colours are set right away rather than in the posted
     * runnable, so they take effect before layout.
     */
    public void setCommonStyle5(String title, String message, String confirm, String cancel) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mContentTv.setText(message);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确认" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mUserConfirmPermissionTv.setVisibility(View.GONE);
        mContentTv.post(() -> {
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
            params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 24);
            mTvTitle.setLayoutParams(params1);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mContentTv.getLayoutParams();
            params2.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 24);
            mContentTv.setLayoutParams(params2);
            ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
            params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 24);
            mTitleBottomView.setLayoutParams(params3);
            mContentTv.setGravity(Gravity.CENTER);
        });

        mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        mTvConfirm.setTypeface(null, Typeface.NORMAL);
        mTvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3030));
        mTvCancel.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Like setCommonStyle3, but the message is centred at once and the centre button text is red.
     */
    public void setCommonStyle6(String title, String message, String centerStr) {
        mTvTitle.setText(TextUtils.isEmpty(title) ? "提醒" : title);
        mContentTv.setText(message);
        mContentTv.setGravity(Gravity.CENTER);
        mUserConfirmPermissionTv.setText(centerStr);
        mUserConfirmPermissionTv.setVisibility(View.VISIBLE);
        mTvConfirm.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mVerticalLine.setVisibility(View.GONE);
        mUserConfirmPermissionTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3030));
    }

    /**
     * The title is hidden, and the message's line count alone picks between the spaced layout and
     * a centred single line. The button colours are set right away, outside the runnable: a dark,
     * normal confirm and a red, bold cancel.
     */
    public void setCommonStyle7(String message, String confirm, String cancel) {
        ViewUtils2.setGone(mTvTitle);
        mContentTv.setText(message);
        mTvConfirm.setText(TextUtils.isEmpty(confirm) ? "确认" : confirm);
        mTvCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        mUserConfirmPermissionTv.setVisibility(View.GONE);
        mContentTv.post(() -> {
            if (mContentTv.getLineCount() > 1) {
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
                params1.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 16);
                mTvTitle.setLayoutParams(params1);

                ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mContentTv.getLayoutParams();
                params2.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 8);
                mContentTv.setLayoutParams(params2);

                ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
                params3.topMargin = ViewFitterUtilKt.dpIntToPx(mContext, 17);
                mTitleBottomView.setLayoutParams(params3);

            } else {
                mContentTv.setGravity(Gravity.CENTER);
            }
        });

        mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        mTvConfirm.setTypeface(null, Typeface.NORMAL);
        mTvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3030));
        mTvCancel.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Sets the value that setOnBackgroundDismiss reports to the base dialog.
     */
    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }
}
