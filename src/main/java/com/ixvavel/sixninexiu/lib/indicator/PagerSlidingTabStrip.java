/*
 * Builds one TextView tab per page title inside a horizontal LinearLayout and keeps it in step
 * with a ViewPager through an inner listener. Scroll callbacks set the current position and
 * offset: onDraw uses them to slide the indicator line, and scrollToChild uses them to keep the
 * tab centred. Selection callbacks restyle the tabs by colour and size. Every callback is also
 * passed to an optional delegate listener. setViewPager must come first, since
 * notifyDataSetChanged reads the pager.
 */
package com.ixvavel.sixninexiu.lib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Text tabs for a ViewPager, one per page title, in a horizontal scroll (or sharing the width
 * when expanded). The current tab is drawn in the selected colour and size with an indicator line
 * under it that slides with the pager; a thin underline runs along the whole strip. Tapping a tab
 * shows its page. Colours are given as colour resources.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's single child; its children are exactly the tabs, in page order.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * currentPosition and currentPositionOffset follow the swipe for drawing, while
     * selectedPosition changes only on selection and picks the styled tab.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    private boolean shouldExpand;
    private int selectedTextColor = 0xFFFF567B;
    private int textColor = 0xFF666666;
    private float textSize;
    private float textSelectSize;
    private int underlineColor = 0x1A000000;
    private int indicatorPadding;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets the container stretch to the full width so that weighted tabs can
        // share it. Drawing has to be enabled because a view group skips onDraw by default.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) (1 * density);
        tabPadding = (int) (12 * density);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textSelectSize = textSize;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // An adapter is required up front because the tabs are built from its titles straight
        // away.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Builds one tab per page title of the pager's adapter. */
    public void notifyDataSetChanged() {
        // Rebuilds all tabs from scratch, so it is also how changed titles or a changed layout
        // mode are picked up. It needs the pager given to setViewPager.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Captured per tab so a click selects the page the tab was built for.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 with equal weight and split the strip; otherwise each tab
            // wraps its text and the strip scrolls.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        currentPosition = selectedPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                tab.setTextColor(selected ? selectedTextColor : textColor);
                // Sizes are applied in pixels, so the sp default from the constructor and the
                // pixel setters share one unit.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textSize);
            }
        }
        invalidate();
    }

    /** Tabs share the width equally instead of scrolling. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /** Colours (as colour resources) of the current tab with its indicator, and of the others. */
    public void setTabTextColors(int selectedColorRes, int normalColorRes) {
        selectedTextColor = ContextCompat.getColor(getContext(), selectedColorRes);
        textColor = ContextCompat.getColor(getContext(), normalColorRes);
        updateTabStyles();
    }

    /** Colour resource of the line along the bottom of the strip. */
    public void setUnderlineColor(int colorRes) {
        underlineColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** Text size, in pixels, of the tabs that are not current. */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    /** Text size, in pixels, of the current tab. */
    public void setTextSelectSize(int textSizePx) {
        textSelectSize = textSizePx;
        updateTabStyles();
    }

    /** Inset, in pixels, of the indicator line from each side of its tab. */
    public void setIndicatorPadding(int padding) {
        indicatorPadding = padding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row, not just the visible part, and is drawn beneath
        // the indicator.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // Clamped in case the tabs were rebuilt with fewer pages than the last scroll position.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Blends the edges of the current and next tabs by the swipe offset. If tab 0 runs
            // from 0 to 100 and tab 1 from 100 to 180, an offset of 0.25 gives a line from 25 to
            // 120.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        paint.setColor(selectedTextColor);
        canvas.drawRect(lineLeft + indicatorPadding, height - indicatorHeight, lineRight - indicatorPadding, height, paint);
    }

    private void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // Scrolls so the child, moved by offset, sits centred: a 100-wide child at left 300 in a
        // 400-wide strip with offset 0 gives scrollX 150.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Shifts the scroll by the swiped fraction of the current tab's width so the strip
            // moves with the pager.
            if (position < tabsContainer.getChildCount()) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the swipe settles, the strip snaps to centre the final page's tab with no
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
