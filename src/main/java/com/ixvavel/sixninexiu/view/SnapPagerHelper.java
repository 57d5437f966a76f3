package com.ixvavel.sixninexiu.view;

import androidx.recyclerview.widget.PagerSnapHelper;

/** Makes a horizontal RecyclerView stop on one whole item per fling, like a pager. */
public class SnapPagerHelper extends PagerSnapHelper {
}
