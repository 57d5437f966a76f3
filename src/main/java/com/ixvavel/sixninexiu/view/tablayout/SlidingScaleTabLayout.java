/*
 * Keeps a strip of inflated tabs in step with a ViewPager: setViewPager registers this view as the
 * pager's page listener and rebuilds the tabs from the titles, and from then on the pager's
 * callbacks drive the strip. onPageScrolled interpolates the two neighbouring titles' scale,
 * records the page and offset, and scrolls the strip. onDraw reads those same two fields to slide
 * the indicator between tab centres. onPageSelected and the idle scroll state restyle every tab
 * from currentTab, undoing any scale left over from a swipe. The titles, the tabs list and
 * tabsContainer's children share indices, and notifyDataSetChanged realigns them after the titles
 * change.
 */
package com.ixvavel.sixninexiu.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.databinding.LayoutScaleTabBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab strip bound to a ViewPager whose selected title is drawn larger and bold, with a rounded
 * indicator under it that follows the pager while it scrolls. Each tab is a layout_scale_tab
 * (title, badge, image).
 */
public class SlidingScaleTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Scale of the selected title. During a swipe the two titles are interpolated between 1 and
     * this value, so at offset 0.5 both sit at 1.1.
     */
    private static final float SELECTED_SCALE = 1.2f;

    /**
     * Holds one tab root per title, in title order; a child's index is the page index used by
     * scrollToTab and onDraw.
     */
    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    /**
     * Bindings matching tabsContainer's children by index, cleared and rebuilt together with them
     * in notifyDataSetChanged.
     */
    private final List<LayoutScaleTabBinding> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    /**
     * Page last reported by the pager; it is the one tab styled as selected whenever
     * updateTabStyles runs.
     */
    private int currentTab;
    /** The page the pager is scrolling from, and how far (0..1) toward the next one. */
    private int scrollPosition;
    private float currentOffset;
    private int selectedColor = Color.parseColor("#333333");
    private int unselectedColor = Color.parseColor("#999999");
    /**
     * These three sizes are pixels, converted from dp once in the constructor.
     */
    private final float indicatorWidth;
    private final float indicatorHeight;
    private final int tabPadding;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        indicatorWidth = 16 * density;
        indicatorHeight = 3 * density;
        tabPadding = (int) (12 * density);
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default; without this line the indicator would never
        // be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // Clipping is off so a title scaled to 1.2x can spill past its tab's bounds instead of
        // being cut.
        setClipChildren(false);
        setClipToPadding(false);
        indicatorPaint.setColor(Color.parseColor("#FF5A8C"));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setClipChildren(false);
        // The container wraps its content horizontally, so it can grow wider than the strip and be
        // scrolled.
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        // The old pager stops reporting to this strip before the new one is attached.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(Arrays.asList(titles));
        }
        // Removing before adding keeps the listener from being registered twice when the same
        // pager is passed again; viewPager must be non-null here.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Starts at the pager's current page with no offset, so the indicator rests under it
        // before any scroll.
        currentTab = viewPager.getCurrentItem();
        scrollPosition = currentTab;
        currentOffset = 0;
        notifyDataSetChanged();
    }

    /** Replaces the titles; notifyDataSetChanged() redraws the tabs with them. */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    public void setTextColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Shows a number badge on a tab; 0 hides it. */
    public void showMsg(int position, int count) {
        // Out-of-range positions are ignored, for example before any tabs have been built.
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).rtvMsgTip.setMsgCount(count);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        // Bounds are checked against the titles, and nothing happens without a pager; currentTab
        // and the styles change only once the pager calls onPageSelected.
        if (viewPager != null && position >= 0 && position < titles.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    public void notifyDataSetChanged() {
        // Every tab is rebuilt from scratch, so any badge shown through showMsg is lost.
        tabsContainer.removeAllViews();
        tabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.size(); i++) {
            LayoutScaleTabBinding tab = LayoutScaleTabBinding.inflate(inflater, tabsContainer, false);
            tab.tvTabTitle.setText(titles.get(i));
            tab.rtvMsgTip.setVisibility(GONE);
            tab.tvTavTitleDmg.setVisibility(GONE);
            final int position = i;
            // Each listener captures its own index, so a tap selects that tab's page.
            tab.getRoot().setOnClickListener(v -> setCurrentTab(position));
            tab.getRoot().setPadding(tabPadding, 0, tabPadding, 0);
            tabsContainer.addView(tab.getRoot(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        // Clamps the selection when the titles shrink: with 3 titles, a currentTab of 4 becomes 2,
        // and with none it becomes 0.
        if (currentTab >= titles.size()) {
            currentTab = Math.max(0, titles.size() - 1);
        }
        scrollPosition = currentTab;
        updateTabStyles();
    }

    /**
     * Sets every title to its resting style, overwriting the interpolated scales a swipe left
     * behind.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            LayoutScaleTabBinding tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.tvTabTitle.setTextColor(selected ? selectedColor : unselectedColor);
            tab.tvTabTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float scale = selected ? SELECTED_SCALE : 1f;
            tab.tvTabTitle.setScaleX(scale);
            tab.tvTabTitle.setScaleY(scale);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentOffset = positionOffset;
        // The titles grow and shrink with the swipe: the page leaving goes from large to normal,
        // the page arriving from normal to large.
        if (position < tabs.size()) {
            // Worked example at offset 0.25: the leaving title is 1.2 - 0.2 * 0.25 = 1.15 and the
            // arriving one 1 + 0.2 * 0.25 = 1.05.
            float leaving = SELECTED_SCALE - (SELECTED_SCALE - 1f) * positionOffset;
            tabs.get(position).tvTabTitle.setScaleX(leaving);
            tabs.get(position).tvTabTitle.setScaleY(leaving);
        }
        if (position + 1 < tabs.size()) {
            float arriving = 1f + (SELECTED_SCALE - 1f) * positionOffset;
            tabs.get(position + 1).tvTabTitle.setScaleX(arriving);
            tabs.get(position + 1).tvTabTitle.setScaleY(arriving);
        }
        // onDraw reads this position together with currentOffset to place the indicator.
        scrollPosition = position;
        scrollToTab(position, positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps the styles to the new page; later scroll callbacks in the same swipe set the two
        // moving titles' scale again.
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the pager settles, the indicator is pinned back under the selected tab with no
        // offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            currentOffset = 0;
            scrollPosition = currentTab;
            updateTabStyles();
        }
    }

    private void scrollToTab(int position, float offset) {
        if (position >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(position);
        // The tab's left edge is moved by the offset's share of its width, then half the space the
        // tab leaves free is subtracted, which centres it. Example: left 300, width 100, strip
        // 400, offset 0 gives 300 - 150 = 150.
        int target = (int) (tab.getLeft() + offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no tabs or the recorded position is past the last one.
        if (tabsContainer.getChildCount() == 0 || scrollPosition >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(scrollPosition);
        // Child coordinates work directly because the canvas of a scrolled view is already offset
        // by its scroll.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (currentOffset > 0 && scrollPosition + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(scrollPosition + 1);
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            // The centre moves linearly toward the next tab: centres 50 and 150 at offset 0.3 give
            // 80.
            center += (nextCenter - center) * currentOffset;
        }
        float bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(center - indicatorWidth / 2, bottom - indicatorHeight, center + indicatorWidth / 2, bottom);
        // A corner radius of half the height gives the bar round ends.
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);
    }
}
