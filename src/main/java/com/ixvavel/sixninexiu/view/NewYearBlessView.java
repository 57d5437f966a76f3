/*
 * Side panel that shows anchors' new-year blessings one at a time, opened and closed by a
 * draggable icon. start() fetches up to 10 blessings into blessQueue. showNextBless pops one and
 * binds its avatar, nickname and text, and while the panel is open the handler's message 0
 * advances to the next one every 8 seconds, refetching when the queue runs out. Tapping the icon
 * slides the container in or out horizontally; isShowing is flipped as each animation starts and
 * gates the timer. scrollRunnable auto-scrolls text that overflows its box.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.NewYearAnchorBlessListBean;
import app.net.config.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.aldano.h5sdk.utils.LogUtil;
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil;

import java.util.LinkedList;

/**
 * desc   : 新年祝福
 */
public class NewYearBlessView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private View container;
    private ImageView blessImage;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private TextView detailView;
    private ScrollView scrollView;

    private int touchSlop;

    private float downRawY;

    private int screenHeight;

    private int edgeMargin;

    private boolean isShowing;

    private int translateWidth;

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private LinkedList<NewYearAnchorBlessListBean.DataBean> blessQueue;

    /**
     * Bound to the looper of the thread that builds the view, so showNextBless and scrollRunnable
     * run there. Message 0 is the 8 second "next blessing" tick.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                showNextBless();
            }
            return false;
        }
    });

    // scrolls the blessing text step by step while it is taller than the scroll view
    private Runnable scrollRunnable = new Runnable() {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            if (contentView == null || scrollView == null) {
                return;
            }
            // offset is how far the text overflows the viewport. When it is zero or negative the
            // text fits, and the runnable does nothing and is not reposted.
            int offset = contentView.getMeasuredHeight() - scrollView.getHeight();
            LogUtil.d("offset=" + offset);
            // Long overflow scrolls offset/50 per 150ms step, about 50 steps or 7.5 seconds, just
            // inside the 8 second slot; for example, offset 500 gives 10px steps. Shorter overflow
            // creeps 2px per step, so offset 60 takes 30 steps, about 4.5 seconds.
            if (offset > 100) {
                scrollView.smoothScrollBy(0, offset / 50);
                if (scrollView.getScrollY() >= offset) {
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(this, 150);
                }

            } else if (offset > 0) {
                scrollView.smoothScrollBy(0, 2);
                if (scrollView.getScrollY() >= offset) {
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(this, 150);
                }
            }
        }
    };

    public NewYearBlessView(Context context) {
        this(context, null);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_year_anchor_bless, this);

        container = findViewById(R.id.container);
        blessImage = findViewById(R.id.iv_new_year_bless);
        avatarView = findViewById(R.id.iv_anchor_avatar_s);
        nicknameView = findViewById(R.id.tv_anchor_nickname);
        contentView = findViewById(R.id.tv_bless_content);
        detailView = findViewById(R.id.tv_active_detail);
        scrollView = findViewById(R.id.scroll_bless);

        // 310dp in pixels. The container starts shifted right by this amount, and the animators
        // move it between this value and 0.
        translateWidth = ConvertUtils.dp2px(310.0F);
        container.setTranslationX(translateWidth);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenHeight = ScreenUtils.getScreenHeight();
        blessImage.setOnClickListener(this);
        edgeMargin = ConvertUtils.dp2px(40.0F);
        blessImage.setOnTouchListener(this);
        // Setting a listener, even null, makes the container clickable, so taps on the open panel
        // are consumed instead of falling through to views behind it.
        container.setOnClickListener(null);
        detailView.setOnClickListener(this);
        blessQueue = new LinkedList<>();
        // Swallows every touch so the text cannot be scrolled by hand; only scrollRunnable moves
        // it.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_new_year_bless) {
            toggleBless();
        } else if (v.getId() == R.id.tv_active_detail) {
            AdvertiseActivity.start(getContext(), false, "http://www.liveshow.example/activity/activity_2021newYear/Mobile?type=2");
        }
    }

    private void toggleBless() {
        // isShowing turns true as soon as the show animation starts. A tap during the slide
        // therefore lands in the hide branch, which returns while the show animator runs, and the
        // same holds in reverse. Animators are built on first use and restarted afterwards.
        if (!isShowing) {
            // show
            if (hideAnimator != null && hideAnimator.isRunning()) {
                return;
            }
            if (showAnimator == null) {
                startShowAnimation();
            } else if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
            blessImage.setImageResource(R.drawable.icon_new_year_bless_checked);
            // Opening resumes the cycle: the next blessing is due 8 seconds later, and scrolling
            // of the current text restarts.
            handler.sendEmptyMessageDelayed(0, 8000);
            handler.post(scrollRunnable);
        } else {
            // hide
            if (showAnimator != null && showAnimator.isRunning()) {
                return;
            }
            if (hideAnimator == null) {
                startHideAnimation();
            } else if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
            blessImage.setImageResource(R.drawable.icon_new_year_bless_normal);
            // Closing cancels both, so the queue stays on the current blessing while the panel is
            // hidden.
            handler.removeMessages(0);
            handler.removeCallbacks(scrollRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If the panel was open when the view left the window, this restores the timer and
        // scrolling cancelled in onDetachedFromWindow.
        if (isShowing) {
            handler.sendEmptyMessageDelayed(0, 8000);
            handler.post(scrollRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending callbacks are removed so they stop running against a detached view.
        handler.removeMessages(0);
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    public NewYearBlessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewYearBlessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    int lastRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // As with a normal tap, only vertical travel under the touch slop counts. onTouch
                // consumes every event, so the click is raised here.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    //执行点击事件
                    blessImage.performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE: {

                if (event.getRawY() < lastRawY && event.getRawY() - edgeMargin < event.getY()) {
                    return false;
                }

                if (event.getRawY() > lastRawY &&
                        event.getRawY() + getHeight() - event.getY() + edgeMargin > screenHeight) {
                    return false;
                }

                // These bounds work like those of the floating button but with a 40dp margin. For
                // example, screenHeight 2000, edgeMargin 120, height 300, rawY 800, y 30 and
                // translation 0 give maxY 810 and minY -650. That keeps the top at 120 or above,
                // and the bottom at 1880 or above.
                float maxY = screenHeight - event.getRawY() - getHeight() + event.getY()
                        + getTranslationY() - edgeMargin;
                float minY = event.getY() - event.getRawY() + getTranslationY() + edgeMargin;

                int dy = rawY - lastRawY;
                float newTranslationY = getTranslationY() + dy;
                if (newTranslationY > maxY) {
                    setTranslationY(maxY);
                } else if (newTranslationY < minY) {
                    setTranslationY(minY);
                } else {
                    setTranslationY(newTranslationY);
                }
            }
            break;
        }
        lastRawY = rawY;
        return true;
    }

    private void startShowAnimation() {
        showAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, translateWidth, 0);
        showAnimator.setDuration(500);
        showAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set at the start rather than the end, so toggleBless sees the new state during
                // the 500ms slide.
                isShowing = true;
            }
        });
        showAnimator.start();
    }

    private void startHideAnimation() {
        hideAnimator = ObjectAnimator.ofFloat(container, View.TRANSLATION_X, 0, translateWidth);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isShowing = false;
            }
        });
        hideAnimator.start();
    }

    /**
     * Makes the view visible and loads blessings. getBlessList does nothing unless the activity
     * state equals 1.
     */
    public void start() {
        ViewVisibilityUtil.show(this);
        getBlessList();
    }

    private void getBlessList() {
        if (AppConfig.getInstance().getActivityState() != 1) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("page", 1);
        params.put("page_size", 10);
        // Always requests page 1, so each refill after the queue empties fetches the same first 10
        // blessings again.
        HttpClient.getInstance().request("https://api.liveshow.example/activity/activity_2021newYear/getNewYearBlessing", params, new JsonResponseHandler<NewYearAnchorBlessListBean>() {
            @Override
            public void onSuccess(int code, String msg, String info, NewYearAnchorBlessListBean object) {
                // A null or empty list hides the whole view, icon included.
                if (object == null || object.getData() == null || object.getData().isEmpty()) {
                    ViewVisibilityUtil.hide(NewYearBlessView.this);
                    return;
                }
                // The queue is replaced rather than appended to, and the first blessing is shown
                // at once.
                blessQueue.clear();
                blessQueue.addAll(object.getData());
                showNextBless();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the server's message, then hides the view.
                ToastUtils.showShort(msg);
                ViewVisibilityUtil.hide(NewYearBlessView.this);
            }
        });
    }

    private void showNextBless() {

        if (!blessQueue.isEmpty()) {
            // Stops scrolling for the previous text before the content changes. The scroll
            // position is then reset so the new text starts at its top.
            handler.removeCallbacks(scrollRunnable);
            NewYearAnchorBlessListBean.DataBean nextBless = blessQueue.pollFirst();
            ImageLoader.displayImage(getContext(), nextBless.getHeadimage(), avatarView);
            scrollView.scrollTo(0, 0);
            nicknameView.setText(nextBless.getNickname() + "祝大家：");
            contentView.setText(nextBless.getContent());
            handler.post(scrollRunnable);
            // The next tick is scheduled only while the panel is open; toggleBless schedules it
            // again on reopening.
            if (isShowing) {
                handler.sendEmptyMessageDelayed(0, 8000);
            }

        } else {
            // With the queue exhausted, this fetches again, and a successful response refills the
            // queue and calls back into this method.
            getBlessList();
        }
    }
}
