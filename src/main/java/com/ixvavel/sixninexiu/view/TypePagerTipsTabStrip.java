package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The hall's category tabs: a {@link PagerTipsTabStrip} whose tabs are pills, the current one on
 * the selected background, the others on the normal one, with titles set by the hall.
 */
public class TypePagerTipsTabStrip extends PagerTipsTabStrip {

    private int selectedBackground;
    private int normalBackground;

    public TypePagerTipsTabStrip(Context context) {
        super(context);
    }

    public TypePagerTipsTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypePagerTipsTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Drawable resources of the current tab's pill and of the others'. */
    public void setTabBackgrounds(int selectedRes, int normalRes) {
        selectedBackground = selectedRes;
        normalBackground = normalRes;
        updateBackgrounds(pager == null ? 0 : pager.getCurrentItem());
    }

    /** Replaces the tab titles (one per page). */
    public void setTitles(String[] titles) {
        populateTabs(titles);
        updateBackgrounds(pager == null ? 0 : pager.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBackgrounds(position);
            }
        });
        updateBackgrounds(pager.getCurrentItem());
    }

    private void updateBackgrounds(int selected) {
        if (selectedBackground == 0 && normalBackground == 0) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            int res = i == selected ? selectedBackground : normalBackground;
            if (res != 0) {
                tab.setBackgroundResource(res);
            }
        }
    }
}
