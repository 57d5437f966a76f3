/*
 * Builds one tab per page title inside a horizontally scrolling row and keeps that row in step
 * with a ViewPager. A page listener records the scroll position, which slides the indicator and
 * scrolls the row to centre the tab, and records the selected page, which restyles the tabs. Tab
 * taps flow the other way, through the interceptor and the double-tap check, into the pager's
 * setCurrentItem. Call setViewPager after the pager has its adapter, because the tabs are built
 * from that adapter at once.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.HomeTagInfo;

import java.util.List;

import app.pass.view.TabDoubleClickListener;

/**
 * Text tabs for a ViewPager with a red "tips" dot per tab: one tab per page title (or per title
 * given to {@link #populateTabs}), the current tab in the selected colour, size and typeface with
 * an indicator line under it, the others in the normal ones. A tap selects the tab's page unless
 * the click interceptor takes it; a second tap on the current tab within 300 ms is a double tap.
 */
public class PagerTipsTabStrip extends HorizontalScrollView {

    /** Sees each tab tap first; returning true consumes it (the page does not change). */
    public interface TabClickInterListener {
        /**
         * Called on every tab tap, single or double, before the double-tap check; returning true
         * also stops the double-tap callback.
         */
        boolean onTabDoubleClick(int index);
    }

    /**
     * Two taps on the same tab closer together than this many milliseconds count as a double tap.
     */
    private static final long DOUBLE_TAP_MS = 300;
    /** Tabs as wide as their text, scrolling when they do not fit. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs sharing the strip's width equally. */
    public static final int MODE_FIXED = 1;
    /** Indicator: a short line centred under the tab text. */
    public static final int INDICATOR_TEXT = 0;
    /** Indicator: a line as wide as the whole tab. */
    public static final int INDICATOR_TAB = 1;

    protected LinearLayout tabsContainer;
    protected ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabDoubleClickListener tabDoubleClickListener;
    private TabClickInterListener tabClickInterListener;
    private List<HomeTagInfo.DataBean> homeTagInfos;
    /**
     * Draws the indicator; it starts in the selected text colour.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * currentPosition and currentPositionOffset follow the page scroll (the left page and the
     * fraction towards the next one) and place the indicator; selectedPosition is the settled page
     * and picks the tab styles.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    private int selectedColor = 0xFFFF567B;
    private int normalColor = 0xFF666666;
    /**
     * Text sizes are in pixels, because updateTabStyles applies them with COMPLEX_UNIT_PX.
     */
    private float textSize;
    private float textSelectSize;
    private Typeface selectedTypeface = Typeface.DEFAULT_BOLD;
    private Typeface normalTypeface = Typeface.DEFAULT;
    private int indicatorHeight;
    /**
     * Margins are kept in dp and converted when they are applied to each tab's text.
     */
    private int tabMarginLeft;
    private int tabMarginBottom;
    private int tabMarginRight;
    private int tabMode = MODE_SCROLLABLE;
    private int indicatorStyle = INDICATOR_TEXT;
    private long lastClickTime;
    /**
     * Starts at -1 so the first tap cannot match a previous position and is never a double tap.
     */
    private int lastClickPosition = -1;

    public PagerTipsTabStrip(Context context) {
        this(context, null);
    }

    public PagerTipsTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTipsTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport lets the container stretch to the strip's width, which MODE_FIXED needs for
        // its weights; setWillNotDraw(false) keeps onDraw, and so the indicator, running.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        indicatorPaint.setColor(selectedColor);
        // 15 sp is converted to pixels, the unit the size setters use; both states start at the
        // same size.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        textSelectSize = textSize;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The listener feeds scroll position and selection back into the strip; the tabs are built
        // right away from the adapter's titles.
        pager.addOnPageChangeListener(new PageListener());
        populateTabs(null);
    }

    /**
     * Rebuilds the tabs with {@code titles}, or with the pager adapter's page titles when null.
     */
    public void populateTabs(String[] titles) {
        tabsContainer.removeAllViews();
        // When titles are given, the adapter is not consulted for either the count or the titles;
        // with neither titles nor an adapter, no tabs are built.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // Both positions follow the pager's current page; without a pager they keep their old
        // values, which onDraw clamps to the new tab count.
        if (pager != null) {
            currentPosition = selectedPosition = pager.getCurrentItem();
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        // Each tab is a FrameLayout whose child 0 is the title and child 1 is the dot; tabText and
        // setPointVisible rely on this order.
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The margin fields are in dp, so a bottom margin of 4 becomes dp(4) pixels between the
        // text and the indicator area.
        textParams.setMargins(dp(tabMarginLeft), 0, dp(tabMarginRight), dp(tabMarginBottom));
        tab.addView(text, textParams);
        View point = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        point.setBackground(dot);
        // The dot starts hidden until showTabPoint makes it visible.
        point.setVisibility(GONE);
        FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        pointParams.topMargin = dp(6);
        tab.addView(point, pointParams);
        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the tab is built, so the tabs are renumbered only by
                // building them again.
                onTabClick(position);
            }
        });
        tabsContainer.addView(tab, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // In fixed mode each tab has width 0 and weight 1, so three tabs in a 360 px container get
        // 120 px each.
        return tabMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** {@link #MODE_SCROLLABLE} or {@link #MODE_FIXED}. */
    public void setTabMode(int mode) {
        tabMode = mode;
        // In fixed mode the container must match the strip's width, or the weights have no spare
        // width to share.
        tabsContainer.setLayoutParams(new LayoutParams(mode == MODE_FIXED ? LayoutParams.MATCH_PARENT
                : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Existing tabs are switched here; tabs built later pick up the mode in addTab.
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** {@link #INDICATOR_TEXT} or {@link #INDICATOR_TAB}. */
    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
    }

    private void onTabClick(int position) {
        long now = System.currentTimeMillis();
        // Taps on tab 2 at 1000 ms and at 1200 ms give 200 < 300, a double tap; a tap on another
        // tab in between breaks the pair.
        boolean doubleTap = position == lastClickPosition && now - lastClickTime < DOUBLE_TAP_MS;
        // The tap is recorded before the interceptor runs, so a tap the interceptor consumes still
        // counts toward a double tap.
        lastClickTime = now;
        lastClickPosition = position;
        if (tabClickInterListener != null && tabClickInterListener.onTabDoubleClick(position)) {
            return;
        }
        // A double tap counts only on the tab that is already selected; on any other tab it falls
        // through and selects that page.
        if (doubleTap && position == selectedPosition && tabDoubleClickListener != null) {
            tabDoubleClickListener.onTabDoubleClick(position);
            return;
        }
        if (pager != null) {
            // The page change comes back through PageListener, which restyles the tabs; the click
            // does not restyle them itself.
            pager.setCurrentItem(position);
        }
    }

    private TextView tabText(int index) {
        View tab = tabsContainer.getChildAt(index);
        // Returns null for an index that has no child.
        return tab instanceof FrameLayout ? (TextView) ((FrameLayout) tab).getChildAt(0) : null;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView text = tabText(i);
            if (text == null) {
                continue;
            }
            boolean selected = i == selectedPosition;
            // Marking the tab view selected lets selector backgrounds react; the invalidate below
            // redraws the indicator.
            tabsContainer.getChildAt(i).setSelected(selected);
            text.setTextColor(selected ? selectedColor : normalColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textSize);
            text.setTypeface(selected ? selectedTypeface : normalTypeface);
        }
        invalidate();
    }

    /** Shows the red tips dot of the tab at {@code index}. */
    public void showTabPoint(int index) {
        setPointVisible(index, true);
    }

    public void hideTabPoint(int index) {
        setPointVisible(index, false);
    }

    private void setPointVisible(int index, boolean visible) {
        View tab = tabsContainer.getChildAt(index);
        // An index with no tab makes getChildAt return null, so the call does nothing.
        if (tab instanceof FrameLayout && ((FrameLayout) tab).getChildCount() > 1) {
            ((FrameLayout) tab).getChildAt(1).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Colour resources of the current tab (and indicator) and of the other tabs. */
    public void setTextColorResources(int selectedColorRes, int normalColorRes) {
        selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        // Resets the indicator to the selected colour and undoes an earlier
        // setIndicatorColorResource, so call that method afterwards to get a different indicator
        // colour.
        indicatorPaint.setColor(selectedColor);
        updateTabStyles();
    }

    public void setIndicatorColorResource(int colorRes) {
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Height of the indicator line in pixels; 0 hides it. */
    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** Text size in pixels of the tabs that are not current. */
    public void setTextSize(int textSizePx) {
        // Takes effect on the existing tabs at once through updateTabStyles.
        textSize = textSizePx;
        updateTabStyles();
    }

    /** Text size in pixels of the current tab. */
    public void setTextSelectSize(int textSizePx) {
        textSelectSize = textSizePx;
        updateTabStyles();
    }

    /** Typeface of the current tab, and the style (Typeface.NORMAL, BOLD...) of the others. */
    public void setTypefaceStyle(Typeface selected, int normalStyle) {
        selectedTypeface = selected;
        // The normal style is turned into a default typeface, so only its style can be chosen, not
        // a font family.
        normalTypeface = Typeface.defaultFromStyle(normalStyle);
        updateTabStyles();
    }

    /** Margins in dp around each tab's text: left, bottom (above the indicator) and right. */
    public void setTabBottomMargin(int left, int bottom, int right) {
        tabMarginLeft = left;
        tabMarginBottom = bottom;
        tabMarginRight = right;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView text = tabText(i);
            if (text != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) text.getLayoutParams();
                // Existing tabs are updated here; tabs built later read the stored fields in
                // addTab.
                lp.setMargins(dp(left), 0, dp(right), dp(bottom));
                text.setLayoutParams(lp);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    /**
     * Sets the same field as setOnPageChangeListener; the pager's events reach this listener after
     * the strip has handled them.
     */
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setTabDoubleClickListener(TabDoubleClickListener listener) {
        this.tabDoubleClickListener = listener;
    }

    public void setTabClickInterListener(TabClickInterListener listener) {
        this.tabClickInterListener = listener;
    }

    /** The hall's tag list behind the tabs, kept for the screen to read back. */
    public void setHomeTagInfos(List<HomeTagInfo.DataBean> infos) {
        // Only stored; the strip never reads this list itself.
        this.homeTagInfos = infos;
    }

    public List<HomeTagInfo.DataBean> getHomeTagInfos() {
        return homeTagInfos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0 || indicatorHeight <= 0) {
            return;
        }
        // Clamped because currentPosition can outlast a rebuild with fewer tabs.
        int position = Math.min(currentPosition, count - 1);
        TextView current = tabText(position);
        if (current == null) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(position);
        boolean wholeTab = indicatorStyle == INDICATOR_TAB;
        // The text's left and right are relative to its tab, so the tab's left is added to put
        // both in container coordinates.
        float left = currentTab.getLeft() + (wholeTab ? 0 : current.getLeft());
        float right = wholeTab ? currentTab.getRight() : currentTab.getLeft() + current.getRight();
        // During a swipe the edges move linearly toward the next tab: text edges at 40..100, the
        // next tab's at 150..230 and an offset of 0.5 give 95..165.
        if (currentPositionOffset > 0f && position < count - 1) {
            View nextTab = tabsContainer.getChildAt(position + 1);
            TextView next = tabText(position + 1);
            if (next != null) {
                float nextLeft = nextTab.getLeft() + (wholeTab ? 0 : next.getLeft());
                float nextRight = wholeTab ? nextTab.getRight() : nextTab.getLeft() + next.getRight();
                left += (nextLeft - left) * currentPositionOffset;
                right += (nextRight - right) * currentPositionOffset;
            }
        }
        // A short line centred under the tab text, or the whole tab's width.
        float center = (left + right) / 2f;
        // In text style the line is at most 20 dp wide around the centre; in the example, centre
        // 130 with half min(35, dp(10)).
        float half = wholeTab ? (right - left) / 2f : Math.min((right - left) / 2f, dp(10));
        int height = getHeight();
        // The line sits 2 dp above the bottom, is indicatorHeight tall, and has a corner radius of
        // half its height, so its ends are round.
        canvas.drawRoundRect(center - half, height - indicatorHeight - dp(2), center + half, height - dp(2),
                indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }

    private void scrollToChild(int position, float offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        // Aims to centre the tab, shifted by the swipe fraction of its width: tab left 300, width
        // 100, strip 400 and offset 0 give 300 - 150 = 150; HorizontalScrollView keeps the scroll
        // within its content.
        int target = (int) (child.getLeft() + offset * child.getWidth()) - (getWidth() - child.getWidth()) / 2;
        scrollTo(target, 0);
    }

    protected int dp(float value) {
        // Truncates the result: 2 dp at density 2.75 is 5.5 and becomes 5 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left of the swipe, so together with the offset it covers
            // every point between two tabs.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
            // The outside listener sees each event after the strip has updated itself.
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The styles change only when a page is selected, not while it is being swiped.
            selectedPosition = position;
            updateTabStyles();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
