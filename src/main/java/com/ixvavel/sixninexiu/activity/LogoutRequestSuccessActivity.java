/*
 * Confirms that the deletion request was filed and returns the user to a fresh login screen. This
 * happens when they tap confirm, the title back button or the system back key, or automatically
 * after a 30-second countdown. Every route goes through startLogin, which clears the task, resets
 * the application's refreshing flag and cancels the countdown, so the timer cannot launch login a
 * second time.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.therouter.R;

public class LogoutRequestSuccessActivity extends BaseActivity {
    private TextView mTvCountdown, mTv1;
    private int mColor = Color.parseColor("#666666");
    private CountDownTimer mCountDownTimer;

    private void startLogin() {
        Intent intent = new Intent(this, LoginEntryActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, this one included,
        // so the login screen becomes the only one left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ZalvoTiaApplication.isRefreshing = false;
        startActivity(intent);
        mCountDownTimer.cancel();
    }

    public void confirm(View view) {
        startLogin();
    }

    @Override
    public void initDatas() {
        // Ticks once a second for 30 seconds. The label shows whole seconds by integer division,
        // so 29,400 ms remaining reads as 29s.
        mCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCountdown.setText(millisUntilFinished / 1000 + "s后自动关闭窗口");
            }

            @Override
            public void onFinish() {
                // onFinish writes the zero label itself, because otherwise the label keeps
                // whatever the last tick wrote.
                mTvCountdown.setText("0s后自动关闭窗口");
                startLogin();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText("注销账号");
        mTvCountdown = findViewById(com.ixvavel.sixninexiu.R.id.tv_countdown);
        mTv1 = findViewById(com.ixvavel.sixninexiu.R.id.tv_1);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(getString(com.ixvavel.sixninexiu.R.string.app_cancellation_hint13));
        // These spans darken characters 12 to 29 and 60 to 85 of the resource text, so that text
        // must be at least 85 characters long or setSpan throws IndexOutOfBoundsException.
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 12, 29, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#1A1A1A")), 60, 85, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTv1.setText(spannableStr);

    }

    @Override
    public void onBackPressed() {
        startLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(com.ixvavel.sixninexiu.R.id.title_back).setOnClickListener(view -> {
            startLogin();
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initDatas has created the timer.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_logout_request_success);
    }
}
