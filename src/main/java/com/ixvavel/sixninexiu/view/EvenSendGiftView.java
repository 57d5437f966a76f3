/*
 * Shows a one-shot 72-frame gift animation with a countdown label, and restarts both each time the
 * view is made visible. initView builds the frame animation from numbered drawables and creates a
 * 3-second timer. setVisibility(VISIBLE) resets the animation, starts it 72 ms later and restarts
 * the timer. The timer's ticks update the label, and its end hides the whole view through
 * setVisibility(GONE).
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import app.util.LogUtil;

public class EvenSendGiftView extends FrameLayout {
    private String logTag = EvenSendGiftView.class.getSimpleName();

    private AnimationDrawable frameAnimation;
    private ImageView ivEvenSend;
    private TextView tvCountdown;
    private GiftCountDownTimer countDownTimer;

    public EvenSendGiftView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EvenSendGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EvenSendGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ns_even_send_gift_layout, this, true);
        tvCountdown = findViewById(R.id.tv_even_send_gift_countdown);
        ivEvenSend = findViewById(R.id.iv_even_send);
        frameAnimation = new AnimationDrawable();
        // Frame names are zero-padded to five digits: i = 7 looks up even_gift1_00007 and i = 42
        // looks up even_gift1_00042, so the loop covers 00000 to 00071.
        for (int i = 0; i< 72; i++) {
            String imageName;
            int rId;
            if (i < 10) {
                imageName = "even_gift1_0000" + i;
                rId = ZalvoTiaApplication.appContext.getResources()
                        .getIdentifier(imageName, "drawable", ZalvoTiaApplication.appContext.getPackageName());
            } else {
                imageName = "even_gift1_000" + i;
                rId = ZalvoTiaApplication.appContext.getResources()
                        .getIdentifier(imageName, "drawable", ZalvoTiaApplication.appContext.getPackageName());
            }
            //使用Drawable绘制每一帧动画
            Drawable drawable = ZalvoTiaApplication.appContext.getResources().getDrawable(rId);
            // At 41 ms per frame the 72 frames last 72 × 41 = 2952 ms, just under the 3000 ms
            // countdown.
            frameAnimation.addFrame(drawable, 41);
        }
        frameAnimation.setOneShot(true);
        ivEvenSend.setImageDrawable(frameAnimation);
        countDownTimer = new GiftCountDownTimer(3000, 100, tvCountdown);
    }

    protected void startAnimation() {
        //启动动画
        if (frameAnimation != null) {
            if (ivEvenSend != null) {
                ivEvenSend.setVisibility(View.VISIBLE);
            }
            frameAnimation.start();
        }
    }

    protected void stopAnimation() {
        if (frameAnimation != null) {
            if (ivEvenSend != null) {
                ivEvenSend.setVisibility(View.INVISIBLE);
            }
            // Selecting frame 0 before stopping rewinds the one-shot animation, so the next start
            // plays from the beginning.
            frameAnimation.selectDrawable(0);
            frameAnimation.stop();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        LogUtil.debug(logTag, "setVisibility: visibility = " + visibility);
        // Only VISIBLE restarts anything. GONE or INVISIBLE just passes through to the superclass
        // and leaves a running timer untouched.
        if (visibility == View.VISIBLE) {
            //动画重置
            stopAnimation();
            // The start is posted rather than called directly, so it runs on a later message,
            // after the reset above.
            ivEvenSend.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation();
                }
            }, 72);
            if (countDownTimer == null) {
                countDownTimer = new GiftCountDownTimer(3000, 100, tvCountdown);
            }
            countDownTimer.start();
        }
    }

    class GiftCountDownTimer extends CountDownTimer {

        private TextView textView;

        public GiftCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onFinish() {
            // Hiding with GONE goes through the overridden setVisibility, which does not restart
            // the animation or the timer for that value.
            setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division. 2950 ms left gives 29, and 99 ms or less gives
            // 0, which hides the view.
            int index = (int) millisUntilFinished / 100;
            if (index <= 0) {
                setVisibility(View.GONE);
            }
            textView.setText("" + index);
        }

    }

    public void release() {

    }
}
