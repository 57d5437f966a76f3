/*
 * Shows the privacy notice as a non-cancelable dialog. Its text has tappable links to the user
 * agreement, the privacy policy and, when an operator protocol name is found, that operator's
 * protocol. BaseDialog supplies the layout, width and window hooks, initView finds the views and
 * builds the linked text, and initEvents wires the two buttons. Either button runs its optional
 * listener and then dismisses the dialog. operator is read in initView, so setOperator changes the
 * text only if it is called before that runs.
 */
package com.ixvavel.sixninexiu.login;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.net.MalformedURLException;

import app.util.ApiUrls;

public class PrivacyTipsDialog extends BaseDialog implements View.OnClickListener {

    private TextView mBtDisagree;
    private TextView content;
    private TextView mBtnAgree;

    private Context mContext;
    private String operator;

    public PrivacyTipsDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public float setDialogWith() {
        // Width factor returned to BaseDialog.
        return 0.75f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_privacy_tips;
    }

    @Override
    public void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mBtDisagree.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        // The dialog is not cancelable, so back presses and outside touches do not close it and
        // only the two buttons do.
        setCancelable(false);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        mBtDisagree = (TextView) findViewById(R.id.dialog_btn_disagree);
        mBtnAgree = (TextView) findViewById(R.id.dialog_btn_agree);

        content = (TextView) findViewById(R.id.tv_privacy_protocol_content);
        String protocol1 = mContext.getString(R.string.login_entry_protocol_1);
        // The book-title brackets are part of protocol2, so the policy link covers them as well.
        String protocol2 = "《" + mContext.getString(R.string.user_privacy_policy) + "》";
        String hintText;
        // An empty or null operator selects the plain hint template, and any other value selects
        // the second one; both templates get the same two arguments.
        if (TextUtils.isEmpty(operator)) {
            hintText = mContext.getString(R.string.login_hint_place, new Object[]{protocol1,protocol2});
        } else {
            hintText = mContext.getString(R.string.login_hint_place_2, new Object[]{protocol1,protocol2});
        }
        // indexOf returns the first match in the formatted text, and each span is placed there.
        int protocol1Index = hintText.indexOf(protocol1);
        int protocol2Index = hintText.indexOf(protocol2);
        SpannableStringBuilder ssb = new SpannableStringBuilder(hintText);
        ClickableSpan clickableSpan1 = com.ixvavel.sixninexiu.extension.ExtKt.makeProtocolClickableSpan(mContext, "用户注册协议", "#FF567B", ApiUrls.userAgreementUrl);
        ClickableSpan clickableSpan2 = com.ixvavel.sixninexiu.extension.ExtKt.makeProtocolClickableSpan(mContext, mContext.getString(R.string.user_privacy_policy), "#FF567B", ApiUrls.privacyPolicyUrl);
        ssb.setSpan(clickableSpan1, protocol1Index, protocol1Index+protocol1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, protocol2Index, protocol2Index+protocol2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String pName = com.ixvavel.sixninexiu.extension.ExtKt.getOperatorProtocolName(mContext, operator);
        String url = com.ixvavel.sixninexiu.extension.ExtKt.getOperatorProtocolUrl(mContext, operator);

        if (!TextUtils.isEmpty(pName)) {
            // The operator protocol name is appended after the template text, joined by 和, and
            // then found by searching the whole text.
            ssb.append("和").append(pName);
            int protocolIndex = ssb.toString().indexOf(pName);
            ClickableSpan clickableSpan = com.ixvavel.sixninexiu.extension.ExtKt.makeProtocolClickableSpan(mContext, pName, "#FF567B", url);
            ssb.setSpan(clickableSpan, protocolIndex, protocolIndex+pName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        content.setText(ssb);
        // LinkMovementMethod is what lets the ClickableSpans respond to taps in the TextView.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_agree:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onAgreeListener != null) {
                    onAgreeListener.onAgree();
                }
                dismiss();

                break;
            case R.id.dialog_btn_disagree:

                 // Refusing follows the same order: the listener runs first, then the dialog is
                 // dismissed.
                 if (onRefuseListener != null) {
                     onRefuseListener.onRefuse();
                 }
                 dismiss();

                break;
        }
    }

    private OnAgreeListener onAgreeListener;

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public interface OnAgreeListener {
        void onAgree();
    }


    private OnRefuseListener onRefuseListener;

    public void setOnRefuseListener(OnRefuseListener onRefuseListener) {
        this.onRefuseListener = onRefuseListener;
    }

    public interface OnRefuseListener {
        void onRefuse();
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
