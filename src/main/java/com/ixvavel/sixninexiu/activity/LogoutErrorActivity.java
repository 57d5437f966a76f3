/*
 * Shows why an account cancellation was refused, chosen by the integer "code" extra, then counts
 * down 30 seconds and opens the settings screen. The confirm button opens settings at once. Any
 * code other than 401–404 or 406 finishes the activity.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.therouter.R;

public class LogoutErrorActivity extends BaseActivity {
    private CountDownTimer mCountDownTimer;
    private TextView mTvWherefore;
    private TextView mTvCountdown;

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_logout_error);
    }

    @Override
    public void initViews() {
        TextView mTvTitle = findViewById(R.id.title);
        mTvTitle.setText("注销账号");
        mTvWherefore = findViewById(com.ixvavel.sixninexiu.R.id.tv_wherefore);
        mTvCountdown = findViewById(com.ixvavel.sixninexiu.R.id.tv_countdown);
    }

    @Override
    public void initDatas() {
        // An unknown code calls finish(), but the method does not return there, so the countdown
        // below is still created and started.
        int code=getIntent().getIntExtra("code",0);
        if (code==401||code==402||code==403){
            mTvWherefore.setText("您的账号为主播账号、工会管理账号或经纪人账号，" +
                    "请联系相关运营处理。");
        }else if (code==404){
            mTvWherefore.setText("您的账号在近30日内申请并撤回过注销申请," +
                    "为保证账号安全," +
                    "我们将在30日后为您开启注销申请。");
        }else if (code==406){
            mTvWherefore.setText("您的账号存在违规或违法行为处罚状态。");
        }else {
            finish();
        }
        // Ticks every second for 30 s. The integer division truncates, so 29400 ms remaining shows
        // "29s".
        mCountDownTimer=new CountDownTimer(30000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCountdown.setText(millisUntilFinished/1000+"s后自动关闭窗口");
            }
            @Override
            public void onFinish() {
                // Opens settings without finishing this activity.
                mTvCountdown.setText("0s后自动关闭窗口");
                Intent intent = new Intent(LogoutErrorActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        };
        mCountDownTimer.start();
    }


    public void confirm(View view) {
        Intent intent = new Intent(LogoutErrorActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any tick or onFinish from running after the activity is destroyed.
        mCountDownTimer.cancel();
    }
}
