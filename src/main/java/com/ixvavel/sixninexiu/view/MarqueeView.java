/*
 * Scrolls one line of text sideways in a loop, using two TextViews that show the same text and are
 * placed one scroll distance plus spacing apart, so the second one fills the gap as the first one
 * leaves. A ValueAnimator moves a shared offset from 0 toward minus (scroll distance + spacing),
 * and each frame shifts both views by translation. Because the repeat mode is RESTART, the jump
 * back at the end of each pass cannot be seen. Scrolling starts on attach, on a size change, on
 * new text or from tryStartScroll, and detaching cancels it. A listener is told about each repeat
 * and, when the repeat count is finite, about the end.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class MarqueeView extends FrameLayout {


    /**
     * onScrollRepeat receives the number of passes finished so far, and onScrollEnd is only called
     * when a finite repeat count is set.
     */
    public interface MarqueeListener{
        public void onScrollEnd();
        public void onScrollRepeat(int loopCount);
    }

    public interface MarqueeClickListener{
        public void onClick();
    }


    /**
     * Both views always carry the same text, and the secondary view trails the primary by the
     * scroll distance plus spacing.
     */
    private TextView primaryView, secondaryView;
    private CharSequence text;
    private int spacing;
    private int textColor;
    private float textSize;
    /**
     * Divides the duration, and any value below 1 is treated as 1.
     */
    private int speed;
    /**
     * -1 means repeat without end, and a positive n means n passes in total.
     */
    private int repeatCount;
    private int loopCount;
    private boolean alwaysScroll;
    private MarqueeListener listener;
    private int viewWidth;
    private float textWidth;
    private static final int VIEW_WIDTH = 10000;
    private ValueAnimator animator;
    private boolean attached;
    /**
     * VIEW_WIDTH dp converted to pixels, so each TextView is far wider than its text and a single
     * line is never cut by the layout width.
     */
    private int itemWidth;
    /**
     * The primary view's translation, running from 0 down to minus (scroll distance + spacing) in
     * each pass.
     */
    private float offset;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewWidth = 0;
        textWidth = 0;

        text = "";
        textColor = 0xff000000;
        textSize = 14;
        spacing = 100;
        speed = 2;

        repeatCount = -1;
        loopCount = 0;

        alwaysScroll = true;
        attached = false;
        offset = 0F;
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, VIEW_WIDTH, getResources().getDisplayMetrics());

        // Attributes are parsed before the TextViews are created, so that the created views pick
        // up the parsed color and size.
        initClipping();
        parseAttributes(context, attrs);
        addTextViews();
    }

    private long getScrollDuration() {
        return calculateDuration(textWidth > viewWidth ? textWidth : viewWidth);
    }

    private long calculateDuration(float widthToScroll) {
        // The duration is in milliseconds and is proportional to the distance; for example, 500 +
        // 100 spacing at speed 2 gives 600 * 10 / 2 = 3000 ms.
        return (long) ((widthToScroll + spacing) * 10f / Math.max(1, speed));
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        textView.setPadding(0, 0, 0, 0);
        textView.setSingleLine(true);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setClickable(false);

        // 增加单行水平滚动
        textView.setMaxLines(1);
        textView.setHorizontallyScrolling(true);
        textView.setEllipsize(null);

        LayoutParams layoutParams = new LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void initClipping() {
        // 取消边界裁剪
        setClipChildren(false);
        setClipToPadding(false);
    }

    private void parseAttributes(final Context context, final AttributeSet attrs) {
        @SuppressLint("CustomViewStyleable")
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        // Reads index 2 as a color, index 3 as a dimension passed through spToPx, index 0 as the
        // spacing and index 1 as the speed, and any index that is absent keeps its default.
        textColor = typedArray.getColor(2, textColor);
        if (typedArray.hasValue(3)) {
            textSize = typedArray.getDimension(3, textSize);
            textSize = spToPx(context, textSize);
        }
        if (typedArray.hasValue(0)) {
            spacing = (int) typedArray.getDimension(0, spacing);
        }
        if (typedArray.hasValue(1)) {
            speed = typedArray.getInteger(1, speed);
        }

        typedArray.recycle();
    }

    private void addTextViews() {
        primaryView = createTextView();
        secondaryView = createTextView();

        addView(primaryView);
        addView(secondaryView);
    }

    /**
     * Measures the text with the primary view's paint, stops any scroll, rewinds the offset and
     * loop count, repositions both views and restarts if a scroll was running or the view is
     * attached; empty text returns at once and leaves everything as it was.
     */
    private void updateText(final boolean newText) {
        if (text.length() == 0) {
            return;
        }

        final Paint paint = primaryView.getPaint();
        textWidth = paint.measureText(text, 0, text.length());

        // The running state must be read before cancelAnimation, because that call sets animator
        // to null.
        final boolean animating = animator != null && animator.isRunning();
        cancelAnimation();

        offset = 0;
        loopCount = 0;

        if (alwaysScroll || textWidth > viewWidth) {
            updateTranslation();
            if (animating || attached) {
                startScroll();
            }
        } else {
            updateTranslation();
        }
    }

    private void updateOffset(final ValueAnimator animation) {
        offset = -(float) animation.getAnimatedValue();
        updateTranslation();
    }

    private static int spToPx(final Context context, final float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp / scale + 0.5f);
    }

    private void startScroll() {
        if (animator != null && animator.isRunning()) {
            return;
        }

        // Uses the larger of the text width and the view width; for example, text 300 in a 500
        // view travels 500, so short text crosses the whole view before it comes back.
        final float scrollDistance = textWidth > viewWidth ? textWidth : viewWidth;

        animator = ValueAnimator.ofFloat(0, scrollDistance + spacing);
        animator.setDuration(calculateDuration(scrollDistance));
        animator.setInterpolator(new LinearInterpolator());
        if (repeatCount == -1) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            // Since repeats come after the first pass, n - 1 repeats give n passes.
            animator.setRepeatCount(repeatCount - 1);
        }
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                updateOffset(animation);
            }
        });
        // Android calls onAnimationEnd after a cancel as well, so with a finite count onScrollEnd
        // can also fire when cancelAnimation stops an animator that has started.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                loopCount = 0;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (repeatCount != -1) {
                    if (listener != null) {
                        listener.onScrollEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
                loopCount++;

                if (listener != null) {
                    listener.onScrollRepeat(MarqueeView.this.loopCount);
                }
            }
        });

        // The animator is built even when the view is detached, but it only starts while attached.
        if (attached) {
            animator.start();
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // The listeners are removed so that a cancelled animator no longer moves the offset or
            // counts loops.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    private void updateTranslation() {
        final float scrollDistance = textWidth > viewWidth ? textWidth : viewWidth;

        primaryView.setTranslationX(offset);
        // For example, with a distance of 500 and spacing 100, at offset -600 the secondary view
        // sits at 0, where the primary began.
        secondaryView.setTranslationX(offset + scrollDistance + spacing);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        final boolean scroll = alwaysScroll || textWidth > viewWidth;
        if (viewWidth > 0 && scroll) {
            startScroll();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        cancelAnimation();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new width changes the scroll distance, so text that is already set is measured again
        // and the scroll restarts.
        viewWidth = w;

        if (text.length() > 0) {
            updateText(false);
        }
    }

    public void tryStartScroll() {
        final boolean scroll = alwaysScroll || textWidth > viewWidth;
        if (viewWidth > 0 && scroll) {
            startScroll();
        }
    }

    public void setAlwaysScroll(boolean alwaysScroll) {
        this.alwaysScroll = alwaysScroll;
        if (viewWidth > 0 && text.length() > 0) {
            updateText(false);
        }
    }

    public void setOnMarqueeClickListener(final MarqueeClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setOnMarqueeListener(MarqueeListener listener) {
        this.listener = listener;
    }

    public void setRepeatCount(int repeatCount) {
        // Zero or negative values become infinite, and the new count only rebuilds the animator if
        // one is running; otherwise it applies to the next startScroll.
        this.repeatCount = repeatCount <= 0 ? -1 : repeatCount;

        final boolean animating = animator != null && animator.isRunning();
        if (animating) {
            updateText(false);
        }
    }

    public void setSpacing(int spacing) {
        if (this.spacing != spacing) {
            this.spacing = spacing;

            final boolean animating = animator != null && animator.isRunning();
            if (animating) {
                updateText(false);
            } else if (viewWidth > 0 && textWidth > 0) {
                // When not scrolling, the views are only repositioned for the new gap.
                updateTranslation();
            }
        }
    }

    public void setSpeed(int speed) {
        if (this.speed != speed) {
            this.speed = speed;

            final boolean animating = animator != null && animator.isRunning();
            if (animating) {
                // Changes the duration of the running animator in place, keeping its distance.
                animator.setDuration(getScrollDuration());
            }
        }
    }

    public void setText(CharSequence text) {
        // Null is stored as empty text, which updateText then skips.
        if (text == null) {
            text = "";
        }

        this.text = text;
        primaryView.setText(text);
        secondaryView.setText(this.text);


        updateText(false);
    }

    public void setTextColor(int color) {
        textColor = color;
        primaryView.setTextColor(color);
        secondaryView.setTextColor(color);
    }

    public void setTextSize(float size) {
        textSize = size;
        primaryView.setTextSize(size);
        secondaryView.setTextSize(size);

        if (text.length() > 0 && viewWidth > 0) {
            updateText(false);
        }
    }

    /**
     * Stops scrolling and puts the primary view back at 0, without restarting.
     */
    public void reset() {
        cancelAnimation();
        offset = 0;
        loopCount = 0;
        updateTranslation();
    }

    /**
     * These static helpers read or write private state, and incrementLoopCount returns the value
     * from before the increment.
     */
    public static int getLoopCount(MarqueeView marqueeView) {
        return marqueeView.loopCount;
    }

    public static int setLoopCount(MarqueeView marqueeView,int loopCount) {
        return marqueeView.loopCount = loopCount;
    }

    public static int incrementLoopCount(MarqueeView marqueeView) {
        return marqueeView.loopCount++;
    }

    public static int getRepeatCount(MarqueeView marqueeView) {
        return marqueeView.repeatCount;
    }

    public static MarqueeListener getListener(MarqueeView marqueeView) {
        return marqueeView.listener;
    }

}
