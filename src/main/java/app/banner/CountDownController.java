/*
 * Shows a countdown overlay from a lazily inflated ViewStub and steps its digit drawable down once
 * per second. showCountDown inflates the stub on first use. updateCountDown then sets the start
 * level and starts resetCountDownNumber, which reposts itself until the level would drop below
 * zero.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

import app.util.LogUtil;
import app.util.ViewUtils;

public class CountDownController {

    private Context context;
    //倒计时
    private ViewStub countDownStub;
    /**
     * Set by the stub's inflate listener, so showCountDown never asks the stub to inflate a second
     * time.
     */
    private boolean inflated = false;
    private View countDownView;

    public CountDownController(Context mContext, ViewStub mCountDownStub) {
        this.context = mContext;
        this.countDownStub = mCountDownStub;
        if (mCountDownStub != null) {
            mCountDownStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    setInflated(true);
                }
            });
        }
    }

    private void setInflated(boolean inflated) {
        this.inflated = inflated;
    }

    private void updateCountDown(int time) {
        if (countDownView != null) {
            View ivBg = countDownView.findViewById(R.id.iv_playlive_countdown_bg);
            ImageView ivTime = countDownView.findViewById(R.id.iv_playlive_countdown_time);
            ViewUtils.rotateAndToggle(ivBg, countDownView, time);
            ivTime.setImageLevel(time);
            resetCountDownNumber(ivTime);
        }
    }

    public void resetCountDownNumber(final ImageView imageView) {
        long delay = 1000L;
        // A drawable already at level 0 gets no delay: the runnable runs at once, computes -1 and
        // posts nothing more.
        if (imageView.getDrawable().getLevel() == 0) {
            delay = 0;
        }
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int level = imageView.getDrawable().getLevel();
                --level;
                LogUtil.logVerbose("resetCountDownTimeNumber = " + level);
                // Example: a start of 3 shows 2, 1 and 0 one second apart, then an immediate run
                // computes -1 and the chain ends.
                if (level >= 0) {
                    imageView.setImageLevel(level);
                    resetCountDownNumber(imageView); // 递归调用，重新设置定时器
                }
            }
        }, delay);
    }

    /**
     * If inflation throws, countDownView stays null and updateCountDown does nothing, so the
     * countdown is not shown.
     */
    public void showCountDown(int key) {
        if (countDownView == null) {
            countDownStub.setLayoutResource(R.layout.mb_layout_palylive_countdown);
            try {
                // ViewStub只能inflate一次，失败时忽略异常
                if (!inflated) {
                    countDownView = countDownStub.inflate();
                }
            } catch (Exception e) {
            }
        }
        updateCountDown(key);
    }
}
