package com.ixvavel.sixninexiu.lib.magicindicator.abs;

/** What a {@link com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator} shows and feeds with pager events. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
