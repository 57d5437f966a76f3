package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under (or behind) the current tab, moved by the page events. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title lies in the navigator, after every layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
