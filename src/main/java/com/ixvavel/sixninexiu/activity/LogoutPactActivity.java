/*
 * Shows the account-cancellation terms with grey highlighted passages and a link to the full
 * agreement page. A checkbox gates the next step: if checked, "startLogout" moves on to
 * SendCodeActivity; otherwise it shows a hint dialog. The title is set to a fixed string.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import app.util.DomainConfigManager;
import app.util.ApiUrls;

public class LogoutPactActivity extends BaseActivity {
    private TextView mTvPact;
    private CheckBox mCbPact;
    private TextView mTvService;
    /**
     * Assigned in initViews before the spans use it.
     */
    private int color=0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_logout_pact);
    }

    @Override
    public void initViews() {
        color=Color.parseColor("#666666");
        TextView mTvTitle = findViewById(com.therouter.R.id.title);
        mTvTitle.setText("注销账号");
        mTvService = findViewById(R.id.tv_service);
        mCbPact = findViewById(R.id.cb_pact);
        mTvPact = findViewById(R.id.tv_pact);
        mTvPact.setOnClickListener(v->{
            Intent intent = new Intent(this, AdvertiseActivity.class);
            // Opens the agreement in AdvertiseActivity with sharing turned off.
            intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveMainUrl(ApiUrls.CANCELLATION_PACT));
            intent.putExtra("noShare",true);
            intent.putExtra("title",getString(R.string.app_cancellation_hint7));
            startActivity(intent);
        });
        String s = getString(R.string.app_cancellation_hint16);
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(s);
        // The spans use fixed character offsets (26–69, 157–214, 227–end), so the string resource
        // must be at least 227 characters long or setSpan throws. INCLUSIVE_INCLUSIVE extends the
        // colour to text inserted at span edges.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color),26,69, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color),157,214,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color),227,s.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvService.setText(spannableStringBuilder);
    }


    public void quit(View view) {
        finish();
    }

    public void startLogout(View view) {
        // The agreement checkbox must be ticked before moving on to SendCodeActivity.
        if (mCbPact.isChecked()){
            Intent intent = new Intent(LogoutPactActivity.this, SendCodeActivity.class);
            startActivity(intent);
        }else {
            new HihtDialog(this).show();
        }
    }

    /**
     * Transparent-styled hint dialog whose confirm button only dismisses it.
     */
    public static class HihtDialog extends Dialog {
        private TextView mTvConfim;

        public HihtDialog(@NonNull Context context) {
            super(context, R.style.dialog_transparent_style);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_pact_hiht);
            mTvConfim = findViewById(com.zalvotia.oaid.R.id.tv_confirm);
            mTvConfim.setOnClickListener(v -> {
                dismiss();
            });
        }
    }
}
