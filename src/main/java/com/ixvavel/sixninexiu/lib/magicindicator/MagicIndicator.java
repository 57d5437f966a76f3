/*
 * Hosts one navigator as its only child and forwards page callbacks to it, doing nothing while
 * none is set.
 */
package com.ixvavel.sixninexiu.lib.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.lib.magicindicator.abs.IPagerNavigator;

/**
 * Tab indicator host: shows its navigator (titles and a moving indicator) and passes it the page
 * events of the pager or of a {@link FragmentContainerHelper}.
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callbacks from a pager listener or from FragmentContainerHelper arrive here and pass through
     * unchanged.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // The old navigator is told it is detached before its view is removed. A new navigator is
        // added and told it is attached only when it is a View; otherwise it is stored and still
        // receives callbacks, but shows nothing.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        if (mNavigator instanceof View) {
            addView((View) mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
