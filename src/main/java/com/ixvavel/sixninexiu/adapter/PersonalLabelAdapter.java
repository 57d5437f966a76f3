package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager of the personal label dialog: one ready-made page view per label group, with the group's
 * name ("我的标签", "喜欢看" ...) as the page title the tab indicator shows.
 */
public class PersonalLabelAdapter extends FacePagerAdapter {

    private final List<String> titles;

    public PersonalLabelAdapter(List<String> titles, List<View> views) {
        super(views);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
