/*
 * Builds a row of tab titles and an indicator layer from a CommonNavigatorAdapter, then moves both
 * as pager events arrive. init() throws away and rebuilds the whole view tree whenever the adapter
 * is set, changes, or the navigator is attached. Each onLayout measures where every title lies
 * into a list that is shared with the indicator. Scroll and select events then set the titles'
 * colour state and move the indicator using that list. Outside adjust mode they also scroll the
 * row so the current title stays centred.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.lib.magicindicator.abs.IPagerNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The usual navigator: a row of titles from the adapter, with its indicator drawn over them. In
 * adjust mode the titles share the width by their weights; otherwise they keep their own widths
 * in a horizontal scroll that keeps the current title centred. During a swipe the titles are told
 * how far they are being left or entered, and the indicator follows between their positions.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    /**
     * Built by init() from the adapter; null when there is no adapter or it returns no indicator.
     */
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Cleared by init(), then refilled on each layout. The indicator keeps this same list object,
     * so it always reads the latest bounds rather than a copy.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Index of the selected title. It is reapplied after every rebuild and every idle layout, and
     * clamped whenever the title count shrinks.
     */
    private int mCurrentIndex;
    /**
     * Last state from onPageScrollStateChanged. It stops onLayout from snapping the titles back to
     * the selection while a swipe is in progress.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * Calling the adapter's notifyDataSetChanged lands here and rebuilds every title and the
     * indicator.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Passing the same adapter again does nothing, so it does not trigger a rebuild.
        if (mAdapter == adapter) {
            return;
        }
        // The old adapter is unregistered first, so its later change notices no longer rebuild
        // this navigator.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * A full rebuild: every child view goes, and the new titles have no bounds until the next
     * layout. The indicator therefore gets no position data from here.
     */
    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(getContext());
        // In adjust mode nothing scrolls; mScrollView stays null, and that null is how
        // onPageScrolled knows to skip centring.
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // Fill-viewport stretches the content to the scroll view's width when the titles are
            // narrower, so the indicator layer still spans the whole width.
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Added after the title row, so the indicator is drawn on top of the titles.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int count = count();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views cannot be added to the layout and are skipped.
            if (!(titleView instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Zero width plus a weight makes the row split its width by weight. For example,
                // weights 1, 1 and 2 in 400 px give 100, 100 and 200 px.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = mAdapter.getTitleWeight(getContext(), i);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection in range after the count shrinks. For example, index 5 with 3 titles
        // becomes 2, and with no titles it becomes 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        // Sets each title's starting colour state, since newly built titles have not yet received
        // a select event.
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /**
     * Returns null for an index outside the row or for a child that is not a title, so callers can
     * simply skip it.
     */
    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /**
     * Title bounds are only known once layout has run, so the position data is refreshed and
     * handed to the indicator here.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // When the pager is still, the selection is reapplied and a zero-offset scroll is sent.
        // This places the indicator and scroll position on the new bounds.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0, 0);
        }
    }

    /**
     * Title bounds are in the row's coordinates. A title's content edges are given relative to the
     * title, so its left and top are added. For example, a title at left 100 with content left 20
     * gives content left 120.
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) v;
                data.mContentLeft = data.mLeft + view.getContentLeft();
                data.mContentTop = data.mTop + view.getContentTop();
                data.mContentRight = data.mLeft + view.getContentRight();
                data.mContentBottom = data.mTop + view.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = count();
        // No titles means nothing to colour, move or scroll.
        if (count == 0) {
            return;
        }
        // An offset above zero means a swipe from this page towards the next one. Both titles
        // receive the same fraction; at position 1 with offset 0.3, title 1 is left by 0.3 and
        // title 2 entered by 0.3.
        if (positionOffset > 0 && position + 1 < count) {
            IPagerTitleView leaving = titleAt(position);
            IPagerTitleView entering = titleAt(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Only in scrolling mode, and only after a layout has produced bounds.
        if (mScrollView != null && !mPositionDataList.isEmpty()) {
            // Keep the title under the indicator in the middle of the scroll view.
            int current = Math.min(mPositionDataList.size() - 1, Math.max(0, position));
            // At the last title, next equals current, so there is nothing to interpolate towards.
            int next = Math.min(mPositionDataList.size() - 1, current + 1);
            float currentCenter = mPositionDataList.get(current).horizontalCenter() - mScrollView.getWidth() / 2f;
            float nextCenter = mPositionDataList.get(next).horizontalCenter() - mScrollView.getWidth() / 2f;
            // Moves from one centred position to the next in step with the offset. For example,
            // centres 150 and 350 in a 200 px view give 50 and 250; at offset 0.5 the row scrolls
            // to 150.
            mScrollView.scrollTo((int) (currentCenter + (nextCenter - currentCenter) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = count();
        // Stored first, so that layout and idle events can reapply this page later.
        mCurrentIndex = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            // The selected title is fully entered and every other title fully left. This clears
            // any colours left halfway by an interrupted swipe.
            if (i == position) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        // When the pager settles, the stored selection is reapplied so every title ends in its
        // final state.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(mCurrentIndex);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching always rebuilds, picking up any adapter or adjust mode that was set
        // beforehand.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter so that its registered observer performs the rebuild.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
