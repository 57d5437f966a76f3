/*
 * Shows comment items as text views that slide across the screen in one direction, each in one of
 * four rows chosen at random. enqueue inflates the item's view, onLayout places it just
 * off-screen, and after a short delay the handler animates it across by the screen width plus its
 * own width, removing it when the animation ends. itemViews maps each item key to its view so the
 * handler and clear can find it. show and hide fade the layer and set running, which gates
 * enqueue; clear stops everything at once.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DanmuItem;

import java.util.ArrayList;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import app.util.EmojiSpanManager;

public class VideoXCDanmuView extends RelativeLayout {

    private boolean running;

    private Random random;
    private WeakHashMap<String, View> itemViews;
    private EmojiSpanManager textFormatter;

    private Context context;

    /**
     * Read once at construction, so a later rotation does not update it.
     */
    private int screenWidth;

    private int maxItems = 30;

    /**
     * Number of rows; addDanmuView picks a row index from 0 to columnCount minus 1.
     */
    private int columnCount = 4;

    /**
     * One duration in milliseconds is picked at random per item, so 8000 is twice as likely as
     * either other value.
     */
    private int[] durations = new int[]{5000, 12000, 8000, 8000};

    private XCDirection direction = XCDirection.FROM_RIGHT_TO_LEFT;


    public enum XCDirection {
        FROM_RIGHT_TO_LEFT,
        FORM_LEFT_TO_RIGHT
    }

    public enum XCAction {
        SHOW, HIDE
    }

    public VideoXCDanmuView(Context context) {
        this(context, null);
    }


    public VideoXCDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoXCDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initState();
    }

    /**
     * 获取屏幕的宽度
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private void initState() {
        screenWidth = getScreenWidth();
        random = new Random();
        itemViews = new WeakHashMap<>();
        textFormatter = EmojiSpanManager.getInstance();
    }

    private Handler animHandler = new Handler() {
        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                return;
            }
            // msg.obj carries the item key set by enqueue.
            final String key = (String) msg.obj;

            ViewPropertyAnimator animator;
            if (direction == XCDirection.FROM_RIGHT_TO_LEFT) {
                // A 200-pixel view placed at x 1080 by onLayout on a 1080-pixel screen moves by
                // -1280 and ends at -200, just past the left edge.
                animator = itemViews.get(key).animate().translationXBy(-(screenWidth + itemViews.get(key).getWidth()));
            } else {
                animator = itemViews.get(key).animate().translationXBy(screenWidth + itemViews.get(key).getWidth());
            }
            // A new Random seeded with the time is used for each message; nextInt(100) % 4 gives
            // an index from 0 to 3.
            Random random = new Random(System.currentTimeMillis());
            int duration = durations[random.nextInt(100) % durations.length];
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the finished view and its key keeps the layout from growing with
                    // items that have left the screen.
                    removeView(itemViews.get(key));
                    itemViews.remove(key);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            animator.start();
        }
    };

    /**
     * Visibility changes only in the end callback, so the layer stays drawn while it fades out
     * over 400 ms or in over 1000 ms.
     */
    private void animateAlpha(final XCAction action) {
        AlphaAnimation alpha;
        if (action == XCAction.HIDE) {
            alpha = new AlphaAnimation(1, 0);
            alpha.setDuration(400);
        } else {
            alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(1000);
        }
        this.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (action == XCAction.HIDE) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }
        });
    }

    public void enqueue(DanmuItem item) {
        // Items are dropped while running is false, so show must be called before items appear.
        if (running) {
            addDanmuView(item);
            Message message = animHandler.obtainMessage();
            message.what = 0;
            message.obj = item.key;
            // The slide distance uses the view's width, so the animation is posted 150 ms after
            // the view is added instead of started at once.
            animHandler.sendMessageDelayed(message, delayMillis);
            running = true;
        }
    }
    /**
     * Row of the previous item; the next item always picks a different row.
     */
    public int lastRow = 0;

    /**
     * 文本弹幕轨道的间距，显示时随机选取
     */
    private int[] marginSteps = new int[]{150, 140, 160, 150};

    public void addDanmuView(DanmuItem item) {
        View view = View.inflate(context, R.layout.video_item_danmu, null);
        TextView tv_send_content = (TextView) view.findViewById(R.id.tv_send_content);
        if (random == null) {
            random = new Random();
        }
        int maxgenre = columnCount;
        int rand = random.nextInt(100) % maxgenre;

        tv_send_content.setText(textFormatter.replaceEmojis(item.postContent, tv_send_content));
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rand = random.nextInt(100) % maxgenre;
        // With four rows there are always three others to choose, so this loop ends.
        while (rand == lastRow) {
            rand = random.nextInt(100) % maxgenre;
        }

        int rand2 = random.nextInt(100) % maxgenre;
        // rand2 is 0 to 3, so % 5 leaves it unchanged; row 2 with step 140 gives a top margin of
        // 280, and row 0 always sits at the top.
        params.topMargin = marginSteps[rand2 % 5] * rand;
        lastRow = rand;
        view.setLayoutParams(params);
        addView(view);
        itemViews.put(item.key, view);
    }

    public void hide() {
        animateAlpha(XCAction.HIDE);
        // Items already sliding keep moving while the layer fades; only new enqueues stop.
        running = false;
    }

    public boolean isShowing() {
        return running;
    }

    public void show() {
        animateAlpha(XCAction.SHOW);
        running = true;
    }


    /**
     * Hides at once and drops queued messages, so pending items never slide. Their views are
     * removed.
     */
    public void clear() {
        setVisibility(GONE);
        // The keys are copied into a list because entries are removed while iterating.
        Set<String> itemKeys = itemViews.keySet();
        if (itemKeys != null && itemKeys.size() > 0)
            for (String key : new ArrayList<>(itemKeys)) {
                View view = itemViews.get(key);
                if (view != null) {
                    view.clearAnimation();
                    // Only items whose slide is still queued are removed here; items already
                    // sliding are left to their end listener.
                    if (animHandler.hasMessages(0, key)) {
                        removeView(view);
                        itemViews.remove(key);
                    }
                }
            }
        // Messages are cleared only after the loop, because the check above needs the queued
        // messages still present.
        animHandler.removeCallbacksAndMessages(null);
        running = false;
    }

    public void setDirection(XCDirection direction) {
        this.direction = direction;
    }

    private int delayMillis = 150;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
            // addDanmuView sets no left margin, so each child is placed off-screen at its row's
            // top margin: x at screenWidth for right-to-left, or minus its width for
            // left-to-right.
            if (params.leftMargin <= 0) {
                if (direction == XCDirection.FORM_LEFT_TO_RIGHT) {
                    view.layout(-view.getMeasuredWidth(), params.topMargin, 0, params.topMargin + view.getMeasuredHeight());
                } else {
                    view.layout(screenWidth, params.topMargin, screenWidth + view.getMeasuredWidth(), params.topMargin + view.getMeasuredHeight());
                }
            }
        }
    }

}
