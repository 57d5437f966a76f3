/*
 * Presents a centered, non-cancelable privacy consent dialog. Its body text carries two tappable
 * titles that open the registration agreement and the privacy policy in PrivacyWebActivity.
 * initView builds the clickable spans and sets LinkMovementMethod so taps reach them, and
 * initEvents then wires the two buttons. Agreeing calls the optional agree listener and stores
 * true in AppPreferences. Refusing only calls the optional refuse listener, so nothing is stored
 * on that path, and the dialog is dismissed either way.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity;

import java.net.MalformedURLException;

import app.banner.AppPreferences;
import app.util.ApiUrls;
import app.util.CommonUtils;
import app.util.DomainConfigManager;

public class PrivacyProtocolDialog extends BaseDialog implements View.OnClickListener {


    public interface PrivacyAgreeListener {
        /**
         * 同意
         */
        void onAgree();

    }

    public interface PrivacyRefuseListener {
        void onRefuse();

    }

    /**
     * Both listeners are optional and stay null until their setters are called; onClick checks
     * each one before using it.
     */
    private PrivacyAgreeListener onAgreeListenter;
    private PrivacyRefuseListener onRefuseListenter;
    private TextView agreeBtn;
    private Context mContext;
    private TextView disagreeBtn;

    public PrivacyProtocolDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Creates a new span for each link. A linkType of 1 selects the registration agreement and any
     * other value selects the privacy policy. Both links are drawn in the same color with no
     * underline.
     */
    private ClickableSpan getClickSpan(int linkType){
         return new ClickableSpan() {
             @Override
             public void onClick(View view) {
                 // Returns early when isFastDoubleClick reports a rapid repeat tap, so the tap
                 // opens no page.
                 if (CommonUtils.isFastDoubleClick()) {
                     return;
                 }
                 // 1: 用户注册协议, otherwise: 隐私政策
                 if (linkType == 1) {

                     PrivacyWebActivity.Companion.start(getContext(), "用户注册协议", DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.USER_REGISTER_AGREEMENT));
                 } else {

                     // The page title is the same string resource that initView wraps in brackets,
                     // so the page title matches the link text.
                     PrivacyWebActivity.Companion.start(getContext(), mContext.getString(com.ixvavel.sixninexiu.R.string.user_privacy_policy), DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiUrls.PRIVACY_POLICY));
                 }
             }

             @Override
             public void updateDrawState(TextPaint ds) {
                 // Overrides the default link look, which would otherwise use the theme link color
                 // and an underline.
                 ds.setColor(Color.parseColor("#FF567B"));
                 ds.setUnderlineText(false);
             }



         };
    }

    @Override
    public void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        // Back presses cannot close the dialog; only the two buttons can.
        this.setCancelable(false);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        disagreeBtn = (TextView) findViewById(R.id.dialog_btn_disagree);
        agreeBtn = (TextView) findViewById(R.id.dialog_btn_agree);
        TextView hyperlinkText = (TextView) findViewById(R.id.tv_privacy_protocol_content);
        // Both bracketed titles must appear in this resource text. indexOf returns -1 when a title
        // is missing, and setSpan rejects a negative start.
        String privacyProtocolStr = mContext.getResources().getString(com.ixvavel.sixninexiu.R.string.user_agreement);
        String userAgreementStr = "《用户注册协议》";
        int startIndexUser = privacyProtocolStr.indexOf(userAgreementStr);

        // The policy title comes from a string resource rather than a literal, so this search
        // string follows whatever that resource holds.
        String privacyPolicyStr = "《" + getContext().getString(com.ixvavel.sixninexiu.R.string.user_privacy_policy) + "》";
        int startIndexPrivacy = privacyProtocolStr.indexOf(privacyPolicyStr);

        SpannableStringBuilder style = new SpannableStringBuilder(privacyProtocolStr);
        // Each span covers its title including the brackets. The title 《用户注册协议》 is 8 chars, so a
        // title found at index 10 gets a span from 10 to 18.
        style.setSpan(getClickSpan(1), startIndexUser, startIndexUser + userAgreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(getClickSpan(2), startIndexPrivacy, startIndexPrivacy + privacyPolicyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hyperlinkText.setText(style);
        // Without this movement method the TextView does not pass taps to the ClickableSpans.
        hyperlinkText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_privacy_protocol;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_agree:

                if (onAgreeListenter != null) {
                    onAgreeListenter.onAgree();
                }
                // The flag is stored after the listener has run, and then the dialog closes.
                AppPreferences.getInstance().setPrivacyProtocolAgree(true);
                dismiss();
                break;
            case R.id.dialog_btn_disagree:

                // No preference is written on refusal, unlike PersonalRightsDialog, which stores
                // false.
                if (onRefuseListenter != null) {
                    onRefuseListenter.onRefuse();
                }
                dismiss();
                break;

        }
    }

    public void setOnAgreeListenter(PrivacyAgreeListener onAgreeListenter) {
        this.onAgreeListenter = onAgreeListenter;
    }

    public void setOnRefuseListenter(PrivacyRefuseListener onRefuseListenter) {
        this.onRefuseListenter = onRefuseListenter;
    }

    /**
     * 设置弹出框显示宽度
     */
    public void setWindowWidth() {
        try {
            Window window = getWindow();
            if (window != null) {
                DisplayMetrics dm = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Same width rule as PersonalRightsDialog: a 720 px display gives (int)(720 *
                // 0.75) = 540 px.
                layoutParams.width = (int) (dm.widthPixels * setDialogWith());
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {

        }
    }


    /**
     * The body is empty, so BaseDialog's onDismiss is not called from here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
