/*
 * Vertical banner widget: a looping BGAViewPager on top and a row of indicator dots beneath it.
 * setData builds a BannerAdapter over the list and starts the pager far from index 0, so the user
 * can swipe both ways. onPageSelected and updateIndicators map pager positions back to data
 * indexes with a modulo. Auto scroll is driven by a Handler and an AutoScrollRunnable. Touches,
 * detach and stopAutoScroll remove the runnable; startAutoScroll, touch release and re-attach post
 * it again. Detach also releases the adapter's countdown timers, and setData needs a non-null
 * context to build an adapter.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import app.banner.AppSettings;
import com.ixvavel.sixninexiu.view.banner.BGAViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Extra height added below the pager when the height is exact, leaving room for the indicator
     * row.
     */
    private static final float INDICATOR_PADDING_DP = 6.5f;
    Handler handler;
    private Runnable autoScrollRunnable;
    BGAViewPager viewPager;
    /**
     * 自动轮播时间间隔
     */
    long remainingDelay;
    /**
     * Configured auto scroll interval; remainingDelay is reset to it on every touch event and page
     * change.
     */
    private long autoScrollDelay;

    List<IBanner> data = new ArrayList<>();
    BannerAdapter adapter;
    /**
     * Virtual pager index, not a data index; take it modulo data.size() to get the item.
     */
    int currentPosition;
    /**
     * Starts paused, so attaching the view does not scroll until startAutoScroll is called.
     */
    boolean autoScrollPaused = true;

    private LinearLayout indicatorLayout;

    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;

    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    private Context context;

    public BannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        setOrientation(LinearLayout.VERTICAL);

        // 创建新的 ViewPager
        viewPager = new BGAViewPager(context);
        // Keeps up to five pages on each side alive, so countdown pages stay bound while nearby.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);
        // 创建 LinearLayout 用于承载 indicator
        indicatorLayout = new LinearLayout(context);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Fills the space left under the pager, and bottom gravity keeps the dots at its lower
        // edge.
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorLayout); // 添加 indicator 到 LinearLayout 中
        handler = new Handler();
        autoScrollRunnable = new AutoScrollRunnable(this);
        // Taps and long presses are detected from the raw events that dispatchTouchEvent feeds in.
        gestureDetector = new GestureDetectorCompat(context, new BannerGestureListener(this));
    }


    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every event reaches the detector before children see it, so taps are caught even when a
        // page consumes the touch.
        gestureDetector.onTouchEvent(ev);


        remainingDelay = autoScrollDelay;
        if (handler != null && autoScrollRunnable != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下时移除定时器
                    handler.removeCallbacks(autoScrollRunnable);
                    break;
                // Reposts with no delay when the finger lifts, whether or not auto scroll was
                // stopped.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 手指抬起或取消时，重新启动定时器
                    handler.postDelayed(autoScrollRunnable, 0);
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The handler is null only after a detach, so this rebuilds the timer state and resumes
        // scrolling if it was running with more than one item.
        if (handler == null) {
            handler = new Handler();
            autoScrollRunnable = new AutoScrollRunnable(this);
            context = getContext();
            if (!autoScrollPaused && data.size() > 1) {
                handler.postDelayed(autoScrollRunnable, autoScrollDelay);
            }
        }
        if (viewPager == null) {
            return;
        }
        // Sets the ViewPager's private fling thresholds to 10 and 5, so a short, slow swipe is
        // enough to change the page.
        try {
            Field mFlingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
            mFlingDistance.setAccessible(true);
            mFlingDistance.set(viewPager, 10);
            Field mMinimumVelocity = ViewPager.class.getDeclaredField("mMinimumVelocity");
            mMinimumVelocity.setAccessible(true);
            mMinimumVelocity.set(viewPager, 5);
        } catch (Exception e) {
            // If the fields cannot be found or set, the pager keeps its own thresholds and
            // attaching still succeeds.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the view is attached again, the handler, runnable and context are null. Auto
        // scroll cannot start, and setData does not build an adapter.
        if (handler != null && autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
            handler = null;
            autoScrollRunnable = null;
            context=null;
        }
        // Stops the adapter's countdown timers so they do not keep writing to detached views.
        if(adapter!=null){
            adapter.release();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (viewPager != null) {
            // The pager gets the full requested height, and the indicator row takes only the extra
            // height added below.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightSize);
            viewPager.setLayoutParams(params);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            int extraHeight = dpToPx(getContext(), INDICATOR_PADDING_DP);
            // For example, 300 px exact with density 2 gives 6.5 × 2 + 0.5 = 13.5, truncated to
            // 13, so the widget measures 313 px.
            int newHeightSpec = MeasureSpec.makeMeasureSpec(heightSize + extraHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (indicatorLayout == null) {
            return;
        }
        // data.size() must be non-zero here; for example, position 301 with 3 items lights dot 1.
        int realPosition = position % data.size(); // 获取实际的图片索引
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == realPosition) {
                imageView.setImageResource(selectedIndicatorRes);

            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
        }
        remainingDelay = autoScrollDelay;
        // Keeps the virtual position so updateIndicators can mark the right dot after a refresh.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    public void setData(List<IBanner> data) {
        if (viewPager == null) {
            return;
        }
        this.data = data;
        // While detached the list is stored but no adapter is built; setData must be called again
        // after re-attach to show it.
        if (context != null) {
            adapter = new BannerAdapter(this.data, context, this);
            viewPager.setAdapter(adapter);

            currentPosition = 0;
            if (this.data.size() > 1) {
                // Starting at size × 100 leaves room to swipe backwards; with 3 items this is 300,
                // and 300 % 3 is 0, the first item.
                currentPosition = (this.data.size() * 100) + currentPosition;
                viewPager.setCurrentItem(currentPosition);
            }
        }
    }


    public void reset() {
    }

    public void setOnItemClickLinstener(OnItemClickListener onItemClickLinstener) {
        this.onItemClickListener = onItemClickLinstener;
    }

    public void setOnItemLongClickLinstener(OnItemLongClickListener onItemLongClickLinstener) {
        this.onItemLongClickListener = onItemLongClickLinstener;
    }

    @Override
    public void setVisibility(int visibility) {
        // In banner hide mode 1, any request to become visible is turned into GONE; other values
        // pass through.
        if (AppSettings.getInstance().getBannerHideMode() == 1 && visibility == VISIBLE) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }

    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        Void onItemLongClick(int position, View view);
    }

    public void stopAutoScroll() {
        // The paused flag stops a later re-attach from restarting the scroll.
        autoScrollPaused = true;
        if (handler != null && autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    public void refreshData() {
        // Rebuilds the adapter from the same list after an item has been removed, then redraws the
        // dots with the stored images.
        setData(data);
        updateIndicators(selectedIndicatorRes, unselectedIndicatorRes);
    }

    public void updateIndicators(int selectRes, int unselectRes) {
        if (indicatorLayout == null) {
            return;
        }
        // The images are stored even when no dots are drawn, so refreshData can reuse them later.
        selectedIndicatorRes = selectRes;
        unselectedIndicatorRes = unselectRes;
        indicatorLayout.removeAllViews();
        // A single item, or none, gets no dots, matching the pager, which does not loop then.
        if (data.size() <= 1) {
            return;
        }
        if (context != null) {
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = new ImageView(context);
                // For example, currentPosition 300 with 3 items marks dot 0, as setData selected.
                if (i == currentPosition % data.size()) {
                    imageView.setImageResource(selectedIndicatorRes);
                } else {
                    imageView.setImageResource(unselectedIndicatorRes);
                }
                // 设置 padding
                imageView.setPadding(dpToPx(getContext(), 2), 0, dpToPx(getContext(), 2), 0);
                indicatorLayout.addView(imageView);
            }
        }

    }

    public void startAutoScroll(long delayMillis) {
        autoScrollDelay = delayMillis;
        remainingDelay = delayMillis;
        autoScrollPaused = false;
        if (handler != null && autoScrollRunnable != null) {
            if (data.size() > 1) {
                // The first scroll is posted after a fixed 1000 ms, not after delayMillis. If the
                // view is detached, onAttachedToWindow posts it instead.
                handler.postDelayed(autoScrollRunnable, 1000);
            }
        }
    }


    // 辅助方法：dp 转 px
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * scale + 0.5f);
    }


}
