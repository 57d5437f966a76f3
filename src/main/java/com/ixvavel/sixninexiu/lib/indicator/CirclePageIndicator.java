/*
 * Draws one circle per page of the attached pager's adapter, plus a filled circle for the current
 * page, and redraws from page-change callbacks. The pager sets currentPage and pageOffset through
 * the listener, onDraw turns them into an x position, and onMeasure sizes the view to fit the row.
 * With snap the fill jumps when a page is selected; without it, the fill follows the swipe offset.
 */
package com.ixvavel.sixninexiu.lib.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;

/**
 * A row of circles under a ViewPager, one per page: pages drawn in the page colour (with an
 * optional stroke), the current one filled in the fill colour, moving along while the user swipes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float gap;
    private boolean centered;
    private boolean snap;
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
        // Defaults are a radius of 3dp, a gap equal to the radius, and a transparent stroke of
        // width 0, so no ring is drawn unless a width is set.
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        gap = a.getDimension(R.styleable.CirclePageIndicator_circleGap, radius);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x66FFFFFF));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, 0x00000000));
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFFFFFFFF));
        a.recycle();
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Moves the listener from the old pager to the new one and takes the new pager's current
        // page; null detaches it and leaves the row empty.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // The adapter may have shrunk since the last callback, so the current page is clamped to
        // the last circle.
        if (currentPage >= count) {
            currentPage = count - 1;
        }
        // step is the distance between centres and left is the centre of the first circle. With
        // radius 3, gap 3 and four pages, step is 9 and the row is 33 wide, so a 53-wide view
        // without padding puts the first centre at x 13.
        float step = radius * 2 + gap;
        float rowWidth = count * radius * 2 + (count - 1) * gap;
        float left = getPaddingLeft() + radius;
        if (centered) {
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = strokePaint.getStrokeWidth();
        // The stroke straddles the radius, so the page circle shrinks by half the stroke width to
        // meet the ring's inner edge.
        float pageRadius = stroke > 0 ? radius - stroke / 2f : radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, pageRadius, pagePaint);
            }
            if (stroke > 0 && pageRadius != radius) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        // Without snap, currentPage 1 with offset 0.5 puts the fill halfway between circles 1 and
        // 2.
        float fillX = left + (snap ? currentPage : currentPage + pageOffset) * step;
        canvas.drawCircle(fillX, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // The extra pixel covers what the int cast drops, and resolveSize then respects the
        // parent's limits.
        int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * gap + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!snap) {
            currentPage = position;
        }
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, currentPage comes from onPageScrolled, so a selection is only applied here
        // when no scroll offset is pending.
        if (snap || pageOffset == 0) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
