/*
 * Second step of the deletion flow, opened by the process screen after a successful server check.
 * It shows the deletion rules with parts of the text greyed out. From here the user goes on to the
 * agreement screen or back to settings.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.therouter.R;

public class LogoutRuleActivity extends BaseActivity {
    private TextView mTvClearAssets;
    private int mColor = Color.parseColor("#666666");


    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText("注销账号");
        mTvClearAssets = findViewById(com.ixvavel.sixninexiu.R.id.tv_clear_assets);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(getString(com.ixvavel.sixninexiu.R.string.currency_log_out));
        // Four grey spans cover characters 0–20, 42–60, 74–92 and 98–105 of the resource text, so
        // that text must be at least 105 characters long or setSpan throws.
        spannableStr.setSpan(new ForegroundColorSpan(mColor), 0, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(mColor), 42, 60, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(mColor), 74, 92, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(mColor), 98, 105, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvClearAssets.setText(spannableStr);

    }

    /**
     * Opens settings without finishing this screen.
     */
    public void quit(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_logout_rule);
    }

    public void startLogout(View view) {
        startActivity(new Intent(this, LogoutPactActivity.class));
    }
}
