/*
 * Builds a two-button reminder dialog whose title, button texts, colors and backgrounds are set
 * through chained setters that each return the dialog. The static create methods construct and
 * show it at once, then hand it back so callers chain setters onto a dialog already shown.
 * initView looks up the three text views that the setters and initEvents work on. Both buttons
 * route through onClick, which dismisses and reports which one was pressed. Two flags, mDialogWith
 * and mOnKeyDown, are exposed through the overridden setDialogWith and setOnKeyDown methods.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

import java.net.MalformedURLException;

public class BindPhoneRemindDialog extends BaseDialog implements View.OnClickListener{

    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Defaults to 0.75f unless the two-argument constructor replaces it.
     */
    private float mDialogWith = 0.75f;
    /**
     * Starts true; setOnKeyDownDismiss and setOnDismiss clear it.
     */
    private boolean mOnKeyDown = true;

    /**
     * Used to resolve color resources and drawables in the helper setters, which do nothing when
     * it is null.
     */
    private Context mContext;

    private BindPhoneRemindDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private BindPhoneRemindDialog(@NonNull Context context,float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    /**
     * Shows the dialog before returning it, so setters chained on the result change a dialog that
     * is already showing.
     */
    public static BindPhoneRemindDialog create(Context context) {
        BindPhoneRemindDialog dialog = new BindPhoneRemindDialog(context);
        dialog.show();
        return dialog;
    }

    public static BindPhoneRemindDialog create(Context context ,float dialogWith) {
        BindPhoneRemindDialog dialog = new BindPhoneRemindDialog(context,dialogWith);
        dialog.show();
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_bindphone_remind;
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Depends on initView having assigned both button views first.
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        // The setters below write to these three views; the private helpers return early when a
        // view is null.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void onClick(View v) {
        // Each button dismisses first, then passes 1 for cancel or 2 for confirm to
        // onClickCallback when one is set.
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                if (onClickCallback != null){
                    onClickCallback.onClickType(1);
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (onClickCallback != null){
                    onClickCallback.onClickType(2);
                }
                break;

        }
    }

    @Override
    public float setDialogWith() {
        return mDialogWith;
    }

    @Override
    public boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    public BindPhoneRemindDialog setTitleText(String title){
        setText(mTvTitle,title);
        return this;
    }

    /**
     * Both ints are color resource ids resolved through ContextCompat.getColor, not packed color
     * values.
     */
    public BindPhoneRemindDialog setTextColor(int cancelColor ,int finishColor){
        setTextColor(mTvCancel,cancelColor);
        setTextColor(mTvConfirm,finishColor);
        return this;
    }

    /**
     * Strings go through Color.parseColor, so a value like "#FF0000" works while a string it
     * cannot parse throws IllegalArgumentException.
     */
    public BindPhoneRemindDialog setTextColor(String cancelColor ,String finishColor){
        setTextColor(mTvCancel,cancelColor);
        setTextColor(mTvConfirm,finishColor);
        return this;
    }

    public BindPhoneRemindDialog setTitleColor(String titleColor){
        setTextColor(mTvTitle,titleColor);
        return this;
    }
    public BindPhoneRemindDialog setTitleColor(int titleColor){
        setTextColor(mTvTitle,titleColor);
        return this;
    }
    public BindPhoneRemindDialog setTitleText(Spanned title){
        setText(mTvTitle,title);
        return this;
    }

    /**
     * Turns the dialog into a single-button prompt by hiding cancel and relabeling confirm.
     */
    public BindPhoneRemindDialog setCurrencyText(String currency){
        setText(mTvConfirm,currency);
        mTvCancel.setVisibility(View.GONE);
        return this;
    }
    public BindPhoneRemindDialog setText(String cancel,String currency){
        setText(mTvCancel,cancel);
        setText(mTvConfirm,currency);
        return this;
    }

    /**
     * Applies fixed drawables: red_bt_03 to cancel and white_bt_01 to confirm.
     */
    public BindPhoneRemindDialog setTextBgColor(){
        setTextBackground(mTvCancel,R.drawable.red_bt_03);
        setTextBackground(mTvConfirm,R.drawable.white_bt_01);
        return this;
    }

    public BindPhoneRemindDialog setCancelText(String currency){
        setText(mTvCancel,currency);
        return this;
    }

    private void setTextBackground(TextView textView, @DrawableRes int drawable) {
        if (mContext != null && textView != null){
            textView.setBackground(ContextCompat.getDrawable(mContext,drawable));
        }
    }

    private void setText(TextView textView,String text) {
        if (textView == null) return;

        // A null string is shown as empty text instead of being passed on.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Spanned titles are set as given, keeping their styling spans.
     */
    private void setText(TextView textView,Spanned text) {
        if (textView == null) return;

        textView.setText(text);
    }

    private void setTextColor(TextView textView,int textColor) {
        if (mContext != null && textView != null){
            textView.setTextColor(ContextCompat.getColor(mContext,textColor));
        }
    }

    private void setTextColor(TextView textView,String textColor) {
        if (mContext != null && textView != null){
            textView.setTextColor(Color.parseColor(textColor));
        }
    }

    public BindPhoneRemindDialog setOnKeyDownDismiss(){
        mOnKeyDown = false;
        return this;
    }

    public BindPhoneRemindDialog setOnBgDismiss(){
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Combines the effects of setOnKeyDownDismiss and setOnBgDismiss in one call.
     */
    public BindPhoneRemindDialog setOnDismiss(){
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }
}
