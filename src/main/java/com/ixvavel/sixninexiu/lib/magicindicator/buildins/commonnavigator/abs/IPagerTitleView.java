package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs;

/** A tab title: told when it becomes or stops being the current tab, and how far a swipe has come. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Leaving the current tab, {@code leavePercent} from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** Becoming the current tab, {@code enterPercent} from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
