package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs;

/** A title that can tell where its content (the text) lies inside it, in its own coordinates. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
