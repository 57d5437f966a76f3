/*
 * A pager tab title whose text snaps between the normal and selected colors at a threshold while a
 * swipe progresses, with no blending. onSelected and onDeselected do nothing, so color changes
 * only through onEnter and onLeave.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private float changePercent = 0.5f;  //文字发生改变的临界点百分比,达到此值则会变色
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
    @Override
    public void onSelected(int index, int totalCount) {
    }

    /**
     * With the default 0.5, entering at 0.6 shows the selected color and at 0.4 keeps the normal
     * one; onLeave mirrors this.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 进入，显示选择色
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // 离开，显示非选择色
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }
    public float getChangePercent() {
        return changePercent;
    }

    /**
     * Any value is stored as given and compared directly with the enter and leave fractions.
     */
    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
