/*
 * Provides a PermissionX rationale dialog that the library drives through the permissions list and
 * through the confirm and cancel views returned by the overridden getters. create shows the dialog
 * at once, and that first show runs onCreate, which inflates the layout, sizes the window and
 * binds the three text views. The chainable setters therefore only take effect when called after
 * that point; before it they find null views and do nothing. Dismissal by the back key and by an
 * outside touch can be switched off separately or together.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

public class PermissionRemindDialog extends RationaleDialog implements View.OnClickListener {

    private List<String> permissions;
    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    /**
     * Fraction of the screen width the window takes.
     */
    private float mDialogWith               = 0.75f;
    /**
     * When false, onBackPressed ignores the back key.
     */
    private boolean mOnKeyDown = true;

    private PermissionRemindDialog(@NonNull Context context, List<String> messages) {
        super(context);
        mContext            = context;
        this.permissions = messages;
    }

    public static PermissionRemindDialog create(Context context, List<String> messages) {
        PermissionRemindDialog remindDialog = new PermissionRemindDialog(context, messages);
        remindDialog.show();
        return remindDialog;
    }

    private void initView() {
        mTvTitle                = (TextView) findViewById(R.id.tv_title);
        mTvCancel               = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm              = (TextView) findViewById(R.id.tv_confirm);
    }

    private void setText(TextView textView, String text) {
        if (textView == null) return;
        // Null or empty text clears the view rather than failing.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    @Nullable
    @Override
    public View getNegativeButton() {
        // Null until onCreate has bound the views.
        return mTvCancel;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return mTvConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own drawing is visible. The
            // width is 75% of the screen, e.g. 810 px on a 1080 px display, and the content behind
            // is dimmed to 0.6.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            DisplayMetrics d = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width    = (int) (d.widthPixels * mDialogWith);
            lp.alpha    = 1.0f;
            lp.dimAmount= 0.6f;
            window.setAttributes(lp);
        }
        // Views are bound after setContentView, since findViewById needs the inflated layout.
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog only while mOnKeyDown is still true.
        if (mOnKeyDown) {
            super.onBackPressed();
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return PermissionRemindDialog
     */
    public PermissionRemindDialog setTitleText(String title) {
        setText(mTvTitle, title);
        return this;
    }

    /**
     * 设置按钮
     *
     * @param cancel   取消按钮文字
     * @param currency 确认按钮文字
     * @return PermissionRemindDialog
     */
    public PermissionRemindDialog setText(String cancel, String currency) {
        setText(mTvCancel, cancel);
        setText(mTvConfirm, currency);
        return this;
    }

    /**
     * Sets only the cancel label; setText(String, String) sets both labels.
     */
    public PermissionRemindDialog setCancelText(String cancel) {
        setText(mTvCancel, cancel);
        return this;
    }

    public PermissionRemindDialog setCurrencyText(String currency) {
        setText(mTvConfirm, currency);
        return this;
    }

    /**
     * Turns off both back-key and outside-touch dismissal; setOnKeyDownDismiss and setOnBgDismiss
     * each turn off one of them.
     */
    public PermissionRemindDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public PermissionRemindDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    public PermissionRemindDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * 设置title字体颜色
     */
    public PermissionRemindDialog setTitleColor(int color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    /**
     * This overload parses a color string instead of resolving a resource id.
     */
    public PermissionRemindDialog setTitleColor(String color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    /**
     * 分别设置取消和确认按钮的字体颜色
     */
    public PermissionRemindDialog setTextColor(int cancelColor, int finishColor) {
        setTextColor(mTvCancel, cancelColor);
        setTextColor(mTvConfirm, finishColor);
        return this;
    }

    /**
     * 分别设置取消和确认按钮的字体颜色
     */
    public PermissionRemindDialog setTextColor(String cancelColor, String finishColor) {
        setTextColor(mTvCancel, cancelColor);
        setTextColor(mTvConfirm, finishColor);
        return this;
    }

    /**
     * textColor is a color resource id resolved through the context, not a packed ARGB value.
     */
    private void setTextColor(TextView textView, int textColor) {
        if (mContext == null || textView == null) return;
        textView.setTextColor(ContextCompat.getColor(mContext, textColor));
    }

    private void setTextColor(TextView textView, String textColor) {
        if (mContext == null || textView == null) return;
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything it cannot parse.
        textView.setTextColor(Color.parseColor(textColor));
    }

    private void setTextBackground(TextView textView, int bg) {
        if (mContext == null || textView == null) return;
        textView.setBackground(ContextCompat.getDrawable(mContext, bg));
    }

    /**
     * Applies fixed drawables: red_bt_03 to cancel and white_bt_01 to confirm.
     */
    public PermissionRemindDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }
}
