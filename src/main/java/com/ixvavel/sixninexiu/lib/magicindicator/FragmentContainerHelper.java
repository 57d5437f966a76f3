/*
 * Turns a selected index into the callback sequence a ViewPager would send, so the indicators it
 * holds animate as if a pager were swiping. A ValueAnimator runs from the last index to the new
 * one, and each value is split into a page and an offset. mLastSelectedIndex starts at 0 and is
 * what the next call animates from.
 */
package com.ixvavel.sixninexiu.lib.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a MagicIndicator without a ViewPager (tabs over a fragment container): a selected tab
 * is reported, and the indicator is moved to it with page-scroll events animated over the
 * duration with the interpolator.
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    /**
     * Length of each animated move, in milliseconds.
     */
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null restores the default easing.
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        // Selecting the current index again sends nothing.
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        float currentPositionOffsetSum = mLastSelectedIndex;
        if (smooth) {
            // If a move is still running, the new one starts from where the indicator is now.
            // Cancelling runs the old end listener, which sends IDLE before the new SETTLING.
            if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
                currentPositionOffsetSum = (Float) mScrollAnimator.getAnimatedValue();
                mScrollAnimator.cancel();
            }
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        }
        dispatchPageSelected(selectedIndex);
        float from = currentPositionOffsetSum;
        mLastSelectedIndex = selectedIndex;
        // Without animation, the indicators get the selection, then one scroll at the exact index,
        // then IDLE.
        if (!smooth) {
            dispatchPageScrolled(selectedIndex, 0, 0);
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            return;
        }
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setDuration(mDuration);
        mScrollAnimator.setInterpolator(mInterpolator);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float positionOffsetSum = (Float) animation.getAnimatedValue();
                // Floor keeps the offset between 0 and 1 in either direction: 2.6 gives page 2
                // with offset 0.6, the same split a pager reports.
                int position = (int) Math.floor(positionOffsetSum);
                float positionOffset = positionOffsetSum - position;
                dispatchPageScrolled(position, positionOffset, 0);
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                // Cleared so that a later call does not treat a finished animator as running.
                mScrollAnimator = null;
            }
        });
        mScrollAnimator.start();
    }

    private void dispatchPageSelected(int pageIndex) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(pageIndex);
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
