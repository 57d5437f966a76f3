/*
 * Draws one rounded bar along the bottom of the navigator and moves it only on scroll events. The
 * navigator supplies the title bounds list through onPositionDataProvide. Each onPageScrolled
 * picks the edges of the current and next title for the mode. It blends between them by the
 * offset, blends the colour the same way, and redraws. Selection and scroll-state events are
 * ignored, because the navigator sends a zero-offset scroll after layout.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.ArgbEvaluatorHolder;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom of the navigator under the current title, sliding (and changing
 * colour through the colours list) to the next title as the pager moves. Its width follows the
 * mode: the whole title ({@link #MODE_MATCH_EDGE}), the title's text ({@link #MODE_WRAP_CONTENT})
 * or the fixed line width centred under the title ({@link #MODE_EXACTLY}).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    /**
     * Left edge timing; with linear timing, both edges move at the swipe's own pace, together.
     */
    private final Interpolator mStartInterpolator = new LinearInterpolator();
    private final Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Gap between the bar's bottom and the view's bottom.
     */
    private float mYOffset;
    private float mLineHeight;
    /**
     * Inset from each side in edge and content modes; exactly mode does not use it.
     */
    private float mXOffset;
    /**
     * Used only in exactly mode; the other modes take their width from the titles.
     */
    private float mLineWidth;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The navigator's own list, refilled on each of its layouts.
     */
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;
    /**
     * One rect reused for every frame; it is rewritten on each scroll event.
     */
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // Defaults of 3 dp tall and 10 dp wide until the setters change them.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        if (mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            // Any other int is rejected at once, rather than falling through to exactly mode in
            // onPageScrolled.
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the last rect computed by onPageScrolled; before the first scroll event the rect
        // is empty.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing is drawn until the navigator has laid out titles and shared their bounds.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            // Colours cycle by page. With 3 colours, page 4 uses colour 1 and blends towards
            // colour 2 as the offset grows.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        }
        PositionData current = dataAt(position);
        PositionData next = dataAt(position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {
            // The fixed width is centred in the title. A title at left 100 and 80 wide with a 10
            // px bar gives 135 to 145.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }
        // Each edge moves from the current title's value to the next title's by the offset, so at
        // 0.5 the bar sits halfway.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // Placed from the bottom, so height changes move the bar with the view's bottom edge.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    /** The title data at {@code index}; past either end, a copy of the end title moved by whole widths. */
    private PositionData dataAt(int index) {
        int size = mPositionDataList.size();
        if (index >= 0 && index < size) {
            return mPositionDataList.get(index);
        }
        PositionData edge = index < 0 ? mPositionDataList.get(0) : mPositionDataList.get(size - 1);
        // Steps counts whole titles past the end. With 3 titles 100 wide and the last at left 200,
        // index 3 gives left 300; index -1 gives the first title's left minus 100.
        int steps = index < 0 ? index : index - size + 1;
        int offset = steps * edge.width();
        PositionData result = new PositionData();
        result.mLeft = edge.mLeft + offset;
        result.mTop = edge.mTop;
        result.mRight = edge.mRight + offset;
        result.mBottom = edge.mBottom;
        result.mContentLeft = edge.mContentLeft + offset;
        result.mContentTop = edge.mContentTop;
        result.mContentRight = edge.mContentRight + offset;
        result.mContentBottom = edge.mContentBottom;
        return result;
    }

    /**
     * Position is taken only from onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The reference is kept, not copied, so later layouts are seen without another call.
        mPositionDataList = dataList;
    }
}
