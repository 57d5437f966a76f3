/*
 * Shows a transparent-styled dialog whose tv_time text has its "xxxx" placeholder replaced by a
 * date built from a seconds timestamp passed to the constructor. The confirm button and the close
 * icon both just dismiss it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotLoginDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTime;
    private Button mBtnConfirm;
    private ImageView mIvClose;
    private String mTime;

    public NotLoginDialog(@NonNull Context context, String time) {
        super(context, R.style.dialog_transparent_style);
        mTime = time;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_login);
        mBtnConfirm = findViewById(R.id.tv_confirm);
        mTvTime = findViewById(R.id.tv_time);
        mIvClose = findViewById(R.id.iv_close);
        mBtnConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        String msg = mTvTime.getText().toString();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // mTime must be a numeric string of seconds since the epoch, which is scaled here to
        // milliseconds; a null or non-numeric value makes Long.valueOf throw. Calendar uses the
        // device's default time zone.
        c.setTimeInMillis(Long.valueOf(mTime) * 1000);
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) becomes 1.
        int month = c.get((Calendar.MONTH)) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String timeString = year + "年" + month + "月" + day + "日";
        mTvTime.setText(msg.replace("xxxx", timeString));
    }

}
