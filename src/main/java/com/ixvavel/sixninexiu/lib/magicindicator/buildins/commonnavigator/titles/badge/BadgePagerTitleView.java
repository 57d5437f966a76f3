/*
 * Wraps an inner title in a frame and adds an optional badge view on top of it. Every title event
 * is passed on to the inner title. Selection may also remove the badge. After each layout the
 * badge is shifted so its left and top land on the line picked by its x and y rules, plus each
 * rule's offset. The content edges it reports are the inner title's, so a navigator measures the
 * wrapped text as usual.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title with a badge (a dot, a count) over it: the inner title does the title's work; the badge
 * is placed by the x and y rules against the inner title's edges or text, and with auto-cancel it
 * goes away once the tab is selected.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    /**
     * On by default, so a badge goes away the first time its tab is selected.
     */
    private boolean mAutoCancelBadge = true;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // Re-setting the same inner title does nothing, so its views are not removed and re-added.
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        mInnerPagerTitleView = innerPagerTitleView;
        // This removes the badge too, so it is added back after the inner title and therefore
        // drawn above it.
        removeAllViews();
        if (mInnerPagerTitleView instanceof View) {
            addView((View) mInnerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mBadgeView != null) {
            addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows {@code badgeView} as the badge; null removes the badge. */
    public void setBadgeView(View badgeView) {
        // Setting the same badge again does nothing.
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (mBadgeView != null) {
            // A view can have only one parent, so the badge is taken out of any other group before
            // it is added here.
            if (mBadgeView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) mBadgeView.getParent()).removeView(mBadgeView);
            }
            addView(mBadgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        mXBadgeRule = badgeRule;
        // Asks for a new layout so that onLayout places the badge by the new rule.
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        mYBadgeRule = badgeRule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        // The badge is dropped, not hidden; deselecting does not bring it back.
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no measurable inner view or no badge there is nothing to place.
        if (!(mInnerPagerTitleView instanceof View) || mBadgeView == null) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        // Entries 0 to 3 are the inner title's edges and 4 to 7 its content edges, all in this
        // frame's coordinates. The content values from the inner title are shifted by its left and
        // top.
        int[] box = new int[]{inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom(),
                inner.getLeft() + getContentLeft(), inner.getTop() + getContentTop(),
                inner.getLeft() + getContentRight(), inner.getTop() + getContentBottom()};
        if (mXBadgeRule != null) {
            int x = anchorValue(mXBadgeRule.getAnchor(), box) + mXBadgeRule.getOffset();
            // Shifts by the difference so the badge's left lands on x. For example, anchor RIGHT
            // at 120 with offset -10 gives x 110; a badge at left 0 moves by 110. Without a rule,
            // the badge keeps its frame position.
            mBadgeView.offsetLeftAndRight(x - mBadgeView.getLeft());
        }
        if (mYBadgeRule != null) {
            int y = anchorValue(mYBadgeRule.getAnchor(), box) + mYBadgeRule.getOffset();
            // The same shift on the vertical axis, putting the badge's top at y.
            mBadgeView.offsetTopAndBottom(y - mBadgeView.getTop());
        }
    }

    private static int anchorValue(BadgeAnchor anchor, int[] box) {
        switch (anchor) {
            case LEFT:
                return box[0];
            case TOP:
                return box[1];
            case RIGHT:
                return box[2];
            case BOTTOM:
                return box[3];
            case CONTENT_LEFT:
                return box[4];
            case CONTENT_TOP:
                return box[5];
            case CONTENT_RIGHT:
                return box[6];
            case CONTENT_BOTTOM:
                return box[7];
            case CENTER_X:
                // Centres are the midpoints of the title's edges, not of its content.
                return (box[0] + box[2]) / 2;
            default:
                // CENTER_Y is the only anchor that reaches this default case.
                return (box[1] + box[3]) / 2;
        }
    }

    @Override
    public int getContentLeft() {
        // A title that cannot measure its content is treated as all content, with edges from 0 to
        // the width and 0 to the height.
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft() : 0;
    }

    @Override
    public int getContentTop() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop() : 0;
    }

    @Override
    public int getContentRight() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight() : getWidth();
    }

    @Override
    public int getContentBottom() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom() : getHeight();
    }
}
