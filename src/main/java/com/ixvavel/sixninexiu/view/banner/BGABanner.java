/*
 * Shows a list of models as an endless pager. With two or more models the ViewPager gets
 * LOOP_COUNT pages, and every page is mapped to a model with position % models.size(): in the page
 * listener, the points, setCurrentItem and the pager adapter alike. setData replaces the models,
 * installs a fresh BannerPagerAdapter, jumps to a middle page that shows model 0, rebuilds the
 * points and restarts auto-play. Auto-play is one Runnable posted on a main-looper Handler.
 * Touches, detaching and hiding stop it, while releasing, attaching and showing start it again.
 */
package com.ixvavel.sixninexiu.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping, auto-playing banner: a ViewPager of item views, one per model, filled by the
 * {@link Adapter}, clicks reported to the {@link Delegate}, and a row of points marking the page.
 * With more than one model the pages loop and, when auto-play is on, turn every interval.
 */
public class BGABanner extends RelativeLayout {

    /** Fills one item view with its model. */
    public interface Adapter<V extends View, M> {
        /**
         * Called once for each page view the pager creates, with position already reduced to the
         * model index (0 to model count - 1); with no layout set, itemView is a center-cropped
         * ImageView.
         */
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /** Told about a click on an item view. */
    public interface Delegate<V extends View, M> {
        /**
         * position is the model index, not the pager page; model and index are captured when the
         * page view is created.
         */
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /**
     * Page count given to the pager when looping; with 3 models the run starts at page 49998,
     * leaving about 50000 pages on either side.
     */
    private static final int LOOP_COUNT = 100000;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    /**
     * Bound to the main looper, so autoPlayTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the models copied from the caller's list; page indexes are reduced modulo its size,
     * and each such place first checks that it is not empty.
     */
    private final List<Object> models = new ArrayList<>();
    private List<String> tips;
    /**
     * 0 means no layout, so pages become plain ImageViews.
     */
    private int itemLayoutResId = 0;
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private boolean autoPlayAble = true;
    /**
     * Set when startAutoPlay posts the task and cleared by stopAutoPlay; the attach and visibility
     * callbacks read it so they do not restart a running timer.
     */
    private boolean playing = false;
    /**
     * Milliseconds; read on every post, so a new value applies from the next turn.
     */
    private int autoPlayInterval = 3000;
    private Drawable pointDrawable;
    private int pointLeftRightMargin;
    private int pointTopBottomMargin;

    /**
     * Advances one page with a smooth scroll and reposts itself; with one model or none it does
     * not repost, so the cycle ends.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, autoPlayInterval);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Margins default to 3dp and 6dp and the row to bottom-center on a transparent background;
     * each styled attribute given in XML overrides its default.
     */
    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointLeftRightMargin = dp(3);
        pointTopBottomMargin = dp(6);
        int pointContainerBackground = Color.TRANSPARENT;
        int indicatorGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGABanner);
        pointDrawable = a.getDrawable(R.styleable.BGABanner_banner_pointDrawable);
        pointContainerBackground = a.getColor(R.styleable.BGABanner_banner_pointContainerBackground, pointContainerBackground);
        pointLeftRightMargin = a.getDimensionPixelSize(R.styleable.BGABanner_banner_pointLeftRightMargin, pointLeftRightMargin);
        pointTopBottomMargin = a.getDimensionPixelSize(R.styleable.BGABanner_banner_pointTopBottomMargin, pointTopBottomMargin);
        indicatorGravity = a.getInt(R.styleable.BGABanner_banner_indicatorGravity, indicatorGravity);
        autoPlayAble = a.getBoolean(R.styleable.BGABanner_banner_pointAutoPlayAble, autoPlayAble);
        autoPlayInterval = a.getInteger(R.styleable.BGABanner_banner_pointAutoPlayInterval, autoPlayInterval);
        a.recycle();

        viewPager = new ViewPager(context);
        // A generated id lets the pager take part in saving and restoring view state as a child of
        // this layout.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Raw pager pages are turned into model indexes before the outside listener or the points
        // see them; with 3 models, page 50000 is reported as 2.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The empty check keeps the modulo from dividing by zero.
                if (onPageChangeListener != null && !models.isEmpty()) {
                    onPageChangeListener.onPageScrolled(position % models.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (models.isEmpty()) {
                    return;
                }
                // Points follow selection here, so swipes and auto-play both move them.
                int real = position % models.size();
                selectPoint(real);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Scroll state carries no page, so it passes through unchanged even with no
                // models.
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER_VERTICAL);
        pointContainer.setBackgroundColor(pointContainerBackground);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the horizontal bits decide the column: left or right align the row, and anything
        // else, the default CENTER_HORIZONTAL included, centers it.
        int horizontal = indicatorGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            pointParams.addRule(ALIGN_PARENT_LEFT);
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            pointParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            pointParams.addRule(CENTER_HORIZONTAL);
        }
        // Only TOP lifts the row to the top; bottom, center or no vertical gravity keep it at the
        // bottom.
        if ((indicatorGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            pointParams.addRule(ALIGN_PARENT_TOP);
        } else {
            pointParams.addRule(ALIGN_PARENT_BOTTOM);
        }
        addView(pointContainer, pointParams);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /** One item per model, each inflated from {@code layoutResId}. */
    public void setData(@LayoutRes int layoutResId, List<? extends Object> models, List<String> tips) {
        // Stored before setModels so the pages of the new adapter are inflated from this layout.
        this.itemLayoutResId = layoutResId;
        setModels(models, tips);
    }

    /** One ImageView (center-cropped) per model. */
    public void setData(List<? extends Object> models, List<String> tips) {
        // 0 switches instantiateItem to its ImageView branch.
        this.itemLayoutResId = 0;
        setModels(models, tips);
    }

    public boolean isAutoPlayAble() {
        return autoPlayAble;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        // Besides storing the flag this starts or stops play at once; starting still needs two or
        // more models.
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** Goes to the model at {@code position} (0-based among the models). */
    public void setCurrentItem(int position, boolean smoothScroll) {
        // An empty banner or an out-of-range position is ignored, points included.
        if (models.isEmpty() || position < 0 || position >= models.size()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // Keeps the current loop block and swaps the model offset: with 3 models, page 49999
        // (model 1) and position 2 give 49999 - 1 + 2 = 50000. With one model there is one page
        // and this gives 0.
        int target = current - current % models.size() + position;
        viewPager.setCurrentItem(target, smoothScroll);
        // Points are set at once rather than waiting for the page-selected callback.
        selectPoint(position);
    }

    /** Index of the shown model, -1 when there are none. */
    public int getCurrentItem() {
        // Also covers the single-page case: page 0 % 1 = 0.
        return models.isEmpty() ? -1 : viewPager.getCurrentItem() % models.size();
    }

    public int getItemCount() {
        return models.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public List<String> getTips() {
        return tips;
    }

    public void startAutoPlay() {
        // The pending post is removed first, so repeated starts do not stack tasks.
        stopAutoPlay();
        if (autoPlayAble && models.size() > 1) {
            playing = true;
            handler.postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    private void setModels(List<? extends Object> newModels, List<String> tips) {
        // Auto-play stops first and restarts only at the end, after the new pages, start page and
        // points exist.
        stopAutoPlay();
        this.models.clear();
        if (newModels != null) {
            this.models.addAll(newModels);
        }
        this.tips = tips;
        // A new adapter replaces every page; its count and pages read the models list on each
        // call.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (models.size() > 1) {
            // Start in the middle of the loop, on the first model, so both directions can scroll.
            int middle = LOOP_COUNT / 2;
            // With 3 models: 50000 - 50000 % 3 = 49998, a multiple of 3, so the page shows model
            // 0.
            viewPager.setCurrentItem(middle - middle % models.size(), false);
        }
        buildPoints();
        startAutoPlay();
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        // Hidden for zero or one model, where there is nothing to page through.
        pointContainer.setVisibility(models.size() > 1 ? VISIBLE : GONE);
        if (models.size() <= 1) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(pointLeftRightMargin, pointTopBottomMargin, pointLeftRightMargin, pointTopBottomMargin);
            // Each point needs its own drawable instance: the constant state makes a new copy and
            // mutate() detaches it, so one point's selected state does not leak to the others.
            // Without a constant state the built-in dots are used.
            Drawable drawable = pointDrawable != null && pointDrawable.getConstantState() != null
                    ? pointDrawable.getConstantState().newDrawable().mutate() : defaultPoint();
            point.setImageDrawable(drawable);
            pointContainer.addView(point, params);
        }
        // Marks the point of the page setModels just chose, model 0 after a new data set.
        selectPoint(getCurrentItem());
    }

    /**
     * A 6dp oval that is white when its point view is selected and a dimmer white otherwise,
     * switched by the view's selected state.
     */
    private Drawable defaultPoint() {
        int size = dp(6);
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setSize(size, size);
        selected.setColor(Color.WHITE);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setSize(size, size);
        normal.setColor(0x80FFFFFF);
        StateListDrawable states = new StateListDrawable();
        // Order matters: the empty state set matches every state, so it must come after the
        // selected entry.
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * Selects only the point at position; -1 or an index past the last point selects none.
     */
    private void selectPoint(int position) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            pointContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Runs before the pager gets the event: a finger down stops auto-play so the page cannot turn
     * under the touch, and lifting or cancelling restarts the timer from a full interval.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlayAble) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a timer that detaching stopped; the playing check avoids resetting one that is
        // already running.
        if (autoPlayAble && !playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching removes the pending turn so the task is not left queued on the handler.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Called for changes of this view or an ancestor; any non-visible state stops play, and
        // becoming visible restarts it only while attached.
        if (visibility == VISIBLE) {
            if (autoPlayAble && !playing && isAttachedToWindow()) {
                startAutoPlay();
            }
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Dp to pixels, truncated: at density 2.75, dp(3) = 8.25 gives 8.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the page views, each for the model at position % models.size().
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One model gives a single non-looping page; none gives an empty pager, so
            // instantiateItem's modulo is never reached.
            return models.size() > 1 ? LOOP_COUNT : models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        /**
         * A new view is built each time the pager asks for a page; nothing is reused. The click
         * listener captures this page's model and index, so a built page keeps reporting them.
         */
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = position % models.size();
            final View itemView;
            if (itemLayoutResId != 0) {
                itemView = LayoutInflater.from(getContext()).inflate(itemLayoutResId, container, false);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                itemView = imageView;
            }
            final Object model = models.get(real);
            // Without an adapter the page stays unfilled: an inflated layout or a bare ImageView.
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, itemView, model, real);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, itemView, model, real);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the view that instantiateItem returned.
            container.removeView((View) object);
        }
    }
}
