/*
 * A centred dialog with a title and a cancel and confirm button, shown at once by create, whose
 * text, colours, backgrounds, font weight and button visibility are changed through chained
 * setters. initView looks up the views and applies the width fraction to the background view's
 * percent width. initEvents routes both buttons to onClick, which dismisses and reports 1 for
 * cancel or 2 for confirm through the inherited onClickCallback. The text and colour setters
 * return early on a null view, while the style and button-hiding setters use the views directly.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import java.net.MalformedURLException;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.Utils;

public class CurrencyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Kept for resource lookups and dp conversion.
     */
    private Context mContext;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private TextView mTvTitle;
    private View mTitleBottomView;
    private View mVerticalLineView;

    //窗体百分比(占屏幕百分比)
    private float mDialogWith = 0.75F;
    /**
     * Returned by the setOnKeyDown override; cleared by setOnDismiss and setOnKeyDownDismiss.
     */
    private boolean mOnKeyDown = true;

    /**
     * Shows the dialog before returning it, so setters are chained onto an already shown dialog.
     */
    public static CurrencyDialog create(Context context) {
        CurrencyDialog currencyDialog = new CurrencyDialog(context);
        currencyDialog.show();
        return currencyDialog;
    }

    public static CurrencyDialog create(Context context, float dialogWith) {
        CurrencyDialog currencyDialog = new CurrencyDialog(context, dialogWith);
        currencyDialog.show();
        return currencyDialog;
    }

    private CurrencyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private CurrencyDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    @Override
    public boolean widthIsMathParent() {
        // The window is allowed full width; the visible width is instead limited by the percentage
        // set on bgView in initView.
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_currency;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTitleBottomView = findViewById(R.id.title_bottom_line);
        mVerticalLineView = findViewById(R.id.dialog_common_vertical_line);

        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.bgView).getLayoutParams();
        // For example the default 0.75 makes bgView take 75 percent of the span it is constrained
        // to.
        bgLayoutParams.matchConstraintPercentWidth = mDialogWith;
    }

    public void goneView(View v) {
        // Null views and views already gone are left untouched.
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();

    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Depends on initView having found both buttons; otherwise these are null.
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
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
        int id = v.getId();
        // Both branches dismiss first and then report 1 for cancel or 2 for confirm, doing nothing
        // more when no callback is set.
        if (id == R.id.tv_cancel) {
            dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(1);
            }
        } else if (id == R.id.tv_confirm) {
            dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(2);
            }
        }

    }

    public CurrencyDialog setTextColor(String cancelColor, String finishColor) {
        setTextColor(mTvConfirm, cancelColor);
        setTextColor(mTvCancel, finishColor);
        return this;
    }

    public CurrencyDialog setOnDismiss() {
        // Turns off both back-key dismissal, through the setOnKeyDown override, and outside-touch
        // dismissal.
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    public CurrencyDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    private void setText(TextView textView, String text) {
        if (textView == null) return;
        // Null or empty text is shown as an empty string.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
        // Posted so it runs after the title has been laid out, when getLineCount reflects
        // wrapping; before layout the count is 0.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
                ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
                // A title that wraps gets a 24dp top margin and its divider a 17dp one, and the
                // confirm button switches to the 333333 colour resource and normal weight.
                if (mTvTitle.getLineCount() > 1) {
                    layoutParams1.topMargin = Utils.dp2px(mContext, 24);
                    mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    mTvConfirm.setTypeface(null, Typeface.NORMAL);
                    lineParams.topMargin = Utils.dp2px(mContext, 17);
                }
                // The params are set back even when unchanged, asking for a new layout pass.
                mTvTitle.setLayoutParams(layoutParams1);
                mTitleBottomView.setLayoutParams(lineParams);
            }
        });
    }

    public CurrencyDialog setText(String cancel, String currency) {
        setText(mTvCancel, cancel);
        setText(mTvConfirm, currency);
        return this;
    }

    public CurrencyDialog setTextColor(int cancelColor, int finishColor) {
        setTextColor(mTvConfirm, cancelColor);
        setTextColor(mTvCancel, finishColor);
        return this;
    }

    public CurrencyDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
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

    public CurrencyDialog setTitleText(String title) {
        setText(mTvTitle, title);
        return this;
    }

    public CurrencyDialog setCurrencyText(String currency) {
        setText(mTvConfirm, currency);
        return this;
    }

    public CurrencyDialog setCancelText(String cancel) {
        setText(mTvCancel, cancel);
        return this;
    }

    /**
     * Hides the cancel button and the divider, then stretches confirm across the whole row by
     * setting both its percent width to 1 and its width to MATCH_PARENT.
     */
    public CurrencyDialog goneCancelBt() {
        Utils.goneView(mTvCancel);
        Utils.goneView(mVerticalLineView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvConfirm.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 1f;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mTvConfirm.setLayoutParams(layoutParams);
        return this;
    }

    public CurrencyDialog setLeftNormalStyle() {
        mTvCancel.setTypeface(null, Typeface.NORMAL);
        return this;
    }

    public CurrencyDialog setTitleNormalStyle() {
        mTvTitle.setTypeface(null, Typeface.NORMAL);
        return this;
    }

    /**
     * The int is a colour resource id resolved through the context, not a colour value.
     */
    private void setTextColor(TextView textView, int textColor) {
        if (mContext == null || textView == null) return;
        textView.setTextColor(ContextCompat.getColor(mContext, textColor));
    }

    private void setTextColor(TextView textView, String textColor) {
        if (mContext == null || textView == null) return;
        // Color.parseColor takes strings such as "#333333" and throws IllegalArgumentException on
        // text it cannot parse.
        textView.setTextColor(Color.parseColor(textColor));
    }

    private void setTextBackground(TextView textView, int drawable) {
        if (mContext == null || textView == null) return;
        // The int is a drawable resource id.
        textView.setBackground(ContextCompat.getDrawable(mContext, drawable));
    }

}
