/*
 * Shows a bottom dialog while a voice message is recorded, with a looping volume animation and a
 * countdown that dismisses it when time runs out. initView binds the views and starts the
 * animation. setCountDown then arms a one-second tick on mHandler, and each tick runs updateTime,
 * which arms the next tick. setSendFlag switches the artwork between a green send state and a red
 * cancel state, and onDismiss drops any pending ticks.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import java.net.MalformedURLException;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.R;

/**
 * 发送语音弹框
 */
public class SendVoiceDialog extends BaseDialog {
    private TextView tv_voicecancle;
    private TextView tv_voicesend;
    private ImageView iv_voicemessage;
    private ImageView iv_voiceinput;

    private ImageView iv_voicecenter;
    private ImageView iv_voicecenter_triangle;
    private ImageView iv_voiceanimate;
    private TextView tv_voicehint;

    /**
     * The what value that marks a countdown tick; handleMessage ignores every other value.
     */
    private static final int MSG_TIME = 1;
    /**
     * Seconds left; setCountDown overwrites this starting value.
     */
    private int mHaveTime = 15;

    private SendVoiceDialog(@NonNull Context context) {
        super(context);
    }

    public static SendVoiceDialog create(Context context) {
        return new SendVoiceDialog(context);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_send_voice;
    }

    @Override
    public void initView() throws MalformedURLException {
        super.initView();
        iv_voicecenter = findViewById(R.id.dialog_iv_voicecenter);
        iv_voiceanimate = findViewById(R.id.dialog_iv_voiceanimate);
        tv_voicehint = findViewById(R.id.dialog_tv_voicehint);
        iv_voicecenter_triangle = findViewById(R.id.dialog_iv_voicecenter_triangle);
        tv_voicecancle = findViewById(R.id.dialog_tv_voicecancle);
        tv_voicesend = findViewById(R.id.dialog_tv_voicesend);
        iv_voicemessage = findViewById(R.id.dialog_iv_voicemessage);
        iv_voiceinput = findViewById(R.id.dialog_iv_voiceinput);
        iv_voiceanimate.setImageResource(R.drawable.recording_volume);
        // The cast needs recording_volume to be an animation-list drawable, or a
        // ClassCastException is thrown here.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_voiceanimate.getDrawable();
        animationDrawable.start();
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_TIME) {
                updateTime();
            }
        }
    };

    /**
     * Runs once per tick. After setCountDown(15), ticks 1 to 4 leave 14 down to 11 and change
     * nothing. Tick 5 leaves 10 and swaps the animation for the hint text. Tick 15 reaches 0 and
     * dismisses.
     */
    private void updateTime() {
        mHaveTime--;
        if (mHaveTime <= 10 && mHaveTime > 0) {
            tv_voicehint.setText(mHaveTime + "”后将停止录音");
            tv_voicehint.setVisibility(View.VISIBLE);
            iv_voiceanimate.setVisibility(View.GONE);
        } else if (mHaveTime <= 0) {
            dismiss();
        }
        if (mHandler != null) {
            // Removing first keeps at most one tick queued, so repeated calls never make the
            // countdown run faster than once a second.
            mHandler.removeMessages(MSG_TIME);
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mHandler != null) {
            // Clearing every queued message stops ticks from updating views after the dialog is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the countdown from countTime seconds and shows the animation again in place of the
     * hint. The views bound in initView must already exist.
     */
    public void setCountDown(int countTime) {
        mHaveTime = countTime;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TIME);
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
        tv_voicehint.setVisibility(View.GONE);
        iv_voiceanimate.setVisibility(View.VISIBLE);
    }

    /**
     * true gives the green send state with send text and normal icons; false gives the red state
     * with cancel text and cancel icons.
     */
    public void setSendFlag(boolean sendFlag) {
        if (sendFlag) {
            iv_voicecenter.setImageResource(R.drawable.voicemessage_top_greenbg);
            iv_voicecenter_triangle.setImageResource(R.drawable.voicemessage_top_invertedtrianglegreenbg);
            tv_voicesend.setVisibility(View.VISIBLE);
            tv_voicecancle.setVisibility(View.GONE);
            iv_voicemessage.setImageResource(R.drawable.icon_voicemessage_normal);
            iv_voiceinput.setImageResource(R.drawable.icon_voiceinput_normal);
        } else {
            iv_voicecenter.setImageResource(R.drawable.voicemessage_top_redbg);
            iv_voicecenter_triangle.setImageResource(R.drawable.voicemessage_top_invertedtriangleredbg);
            tv_voicesend.setVisibility(View.GONE);
            tv_voicecancle.setVisibility(View.VISIBLE);
            iv_voicemessage.setImageResource(R.drawable.icon_voicemessage_cancle);
            iv_voiceinput.setImageResource(R.drawable.icon_voiceinput_cancle);
        }
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    @Override
    public boolean setOnBackgroundDismiss() {
        return false;
    }


}
