/*
 * Shows a centered, non-cancelable consent prompt that tells the user what refusing costs and
 * stores the answer in AppPreferences. initView finds the two buttons and tints the last line of
 * the warning text. initEvents then attaches onClick to both buttons, so initView must run first
 * or those calls hit null fields. Agreeing calls the optional listener and stores true. Refusing
 * stores false and, when the host is a PermissionPromptActivity that is not finishing, moves on to
 * LoginEntryActivity; the dialog closes in both cases.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;

import java.net.MalformedURLException;

import app.banner.AppPreferences;

public class PersonalRightsDialog extends BaseDialog implements View.OnClickListener {


    public interface PersonalRightsAgreeListener {
        /**
         * 同意
         */
        void onAgree();

    }

    /**
     * Optional: it stays null until setOnAgreeListenter is called, and onClick skips the callback
     * while it is null.
     */
    private PersonalRightsAgreeListener onAgreeListenter;
    private TextView agreeBtn;
    private Context mContext;
    private TextView disagreeBtn;

    public PersonalRightsDialog(@NonNull Context context) {
        super(context);
        mContext = context;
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
        // Back presses no longer close the dialog, so it can only end through one of the two
        // buttons.
        this.setCancelable(false);
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        disagreeBtn = (TextView) findViewById(R.id.dialog_btn_disagree);
        agreeBtn = (TextView) findViewById(R.id.dialog_btn_agree);
        TextView hyperlinkText = (TextView) findViewById(R.id.tv_privacy_protocol_content);
        // The text is 34 chars long, counting both line breaks: indexes 0-13 are the first line,
        // 14 is a break, 15-26 are the second line and 27 is the next break, so 28 to 34 covers
        // exactly the six chars of the last line.
        SpannableStringBuilder style = new SpannableStringBuilder("为了保障您的个人权益，不同意\n您可能无法在本软件中获得\n最佳直播体验");
        // The span range is fixed, not found by searching: editing the sentence above shifts which
        // chars get tinted, and an end past the text length makes setSpan throw.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF567B")), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hyperlinkText.setText(style);
        // Replaces whatever refusal label the layout holds.
        disagreeBtn.setText("下次再说");


    }

    @Override
    public float setDialogWith() {
        return 0.75f;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_personal_rights;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_agree:

                // The listener runs before the agreement flag is stored and before the dialog is
                // dismissed.
                if (onAgreeListenter != null) {
                    onAgreeListenter.onAgree();
                }
                AppPreferences.getInstance().setPrivacyProtocolAgree(true);
                dismiss();
                break;
            case R.id.dialog_btn_disagree:
                // False is stored whatever the host is. The host is replaced only when it is a
                // PermissionPromptActivity that is not already finishing: it starts
                // LoginEntryActivity and then finishes itself. From any other context the dialog
                // just closes.
                AppPreferences.getInstance().setPrivacyProtocolAgree(false);
                //不同意
                if (mContext != null && (mContext instanceof PermissionPromptActivity) && !((PermissionPromptActivity) mContext).isFinishing()) {
                    Intent intent = new Intent(mContext, LoginEntryActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
                dismiss();
                break;

        }
    }

    public void setOnAgreeListenter(PersonalRightsAgreeListener onAgreeListenter) {
        this.onAgreeListenter = onAgreeListenter;
    }

    /**
     * 设置弹出框显示宽度
     */
    public void setWindowWidth() {
        // Any exception thrown while reading the metrics or setting the attributes is swallowed,
        // and the window keeps its current width.
        try {
            Window window = getWindow();
            if (window != null) {
                DisplayMetrics dm = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is the display width times setDialogWith(), truncated: a 1080 px
                // display gives (int)(1080 * 0.75) = 810 px.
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
