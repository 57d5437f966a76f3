/*
 * A text title that blends its text colour between selected and normal by the swipe fraction,
 * rather than switching at once.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.ArgbEvaluatorHolder;

/** A title whose colour moves gradually between normal and selected while the pager is swiped. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At 0 the title is still in its selected colour, and at 1 it is fully normal.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The reverse blend: 0 gives the normal colour and 1 the selected colour.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
}
