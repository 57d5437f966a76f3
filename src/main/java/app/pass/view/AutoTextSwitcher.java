/*
 * Shows a single spannable text in a TextSwitcher with a fade-and-slide animation pair, and keeps
 * a timer on the main-thread Handler. show() installs a TextView factory once, sets the text,
 * builds the animations on first use and then calls startSwitching(). startSwitching() always
 * clears any pending post before scheduling a new one, so at most one run is ever queued;
 * stopSwitching() cancels it.
 */
package app.pass.view;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class AutoTextSwitcher {
    /**
     * In milliseconds, applied to both the show and the hide animation sets.
     */
    private static final int ANIM_DURATION = 1000;//动画持续时间
    private TextSwitcher textSwitcher;//Text switcher
    private SpannableStringBuilder texts;//文本
    /**
     * Milliseconds before the first run after startSwitching(); each run then reposts itself after
     * twice this value.
     */
    private int interval = 2000;//时间间隔，默认两秒
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper; the object
     * must be built on a Looper thread, normally the UI thread.
     */
    private Handler handler = new Handler();
    private int position;

    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;

    public AutoTextSwitcher(TextSwitcher textSwitcher, SpannableStringBuilder texts) {
        this.textSwitcher = textSwitcher;
        this.texts = texts;
    }

    /**
     * Run
     */
    private Runnable switchRunnable = new Runnable() {
        // Reposts itself with interval*2, so once started it keeps firing until stopSwitching()
        // removes it; with the default 2000 it fires every 4000 ms.
        @Override
        public void run() {
            // Start next switch
            handler.postDelayed(switchRunnable, interval*2);
        }
    };

    private void buildAnimations() {
        // Uses the laid-out height as the slide distance; before layout this is 0, so the view is
        // measured with unspecified specs (measure(0, 0)) to get a usable height.
        int distance = textSwitcher.getHeight();//the distance to move
        if (distance <= 0) {
            textSwitcher.measure(0, 0);
            distance = textSwitcher.getMeasuredHeight();
        }
        // Generate animations
        showAnimation = new AnimationSet(true);//true 表示共享插值器
        hideAnimation = new AnimationSet(true);

        // Show translate 淡入并自下而上移入
        AlphaAnimation showAlpha = new AlphaAnimation(0f, 1f);
        // Moves from distance pixels below to the resting place while fading in, e.g. for a 40 px
        // switcher from y=+40 to 0.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, +distance,
                Animation.ABSOLUTE, 0);

        showAnimation.addAnimation(showAlpha);
        showAnimation.addAnimation(translateAnimation1);
        showAnimation.setDuration(ANIM_DURATION);//1s

        // Hide translate
        AlphaAnimation hideAlpha = new AlphaAnimation(1f, 0f);
        // Moves from 0 to -distance while fading out, so old text leaves upward as new text enters
        // from below.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -distance);

        hideAnimation.addAnimation(hideAlpha);
        hideAnimation.addAnimation(translateAnimation2);
        hideAnimation.setDuration(ANIM_DURATION);
    }

    /**
     * Create text view for text switcher
     */
    private View createTextView() {
        Context context = textSwitcher.getContext();
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.mb_live_chat_system_default));
        return textView;
    }

    /**
     * Show text
     */
    public void show() {
        // Reset before the null checks, so getIndex() reads 0 even when show() returns early.
        position = 0;
        if (texts == null) return;
        if (textSwitcher == null) return;
        if (textSwitcher.getChildCount() < 1) {
            // Setting the factory adds two child views, and a ViewSwitcher refuses a third child,
            // so the child check keeps a repeated show() from calling it again.
            textSwitcher.setFactory(() -> createTextView());
        }

        // Display current item
        textSwitcher.setText(texts);

        // Create animations
        if (showAnimation == null) {
            // Built once and reused; later show() calls keep the first measured distance even if
            // the height has changed since.
            buildAnimations();
        }

        textSwitcher.setInAnimation(showAnimation);
        textSwitcher.setOutAnimation(hideAnimation);

        // Circulate
        startSwitching();
    }

    private void release() {
    }

    /**
     * Get current text index
     */
    public int getIndex() {
        return position;
    }

    public void setInterval(int delayTime) {
        this.interval = delayTime;
    }

    public AutoTextSwitcher setTexts(SpannableStringBuilder sb) {
        this.texts = sb;
        return this;
    }

    public void startSwitching() {
        // Removing first means repeated calls never stack several pending runs of the same
        // runnable.
        stopSwitching();//先暂停滚动，再重新定时
        handler.postDelayed(switchRunnable, interval);
    }

    public void stopSwitching() {
        handler.removeCallbacks(switchRunnable);
    }
}
