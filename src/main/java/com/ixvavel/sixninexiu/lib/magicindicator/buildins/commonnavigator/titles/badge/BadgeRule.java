package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.badge;

/** Places a badge at {@code offset} pixels from an anchor line of its title. */
public class BadgeRule {
    private final BadgeAnchor mAnchor;
    private final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }
}
