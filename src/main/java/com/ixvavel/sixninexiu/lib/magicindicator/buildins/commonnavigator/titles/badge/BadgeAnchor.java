package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.badge;

/** The title line a badge is placed against: an edge of the title, an edge of its text, or its centre. */
public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM,
    CENTER_X,
    CENTER_Y
}
