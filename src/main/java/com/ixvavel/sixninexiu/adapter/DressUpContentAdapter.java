/*
 * Pages through dress-up tabs, with one fragment page built from each tab in the constructor's
 * list. Each page's title is that tab's name. The page count is the list size, so the list must be
 * non-null and every position must index it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.fragment.store.DressUpContentFragment;

import java.util.List;

public class DressUpContentAdapter extends FragmentPagerAdapter {

    private List<DressUpTab> dressUpTabs;

    public DressUpContentAdapter(FragmentManager fm, List<DressUpTab> dressUpTabs) {
        super(fm);
        this.dressUpTabs = dressUpTabs;
    }

    /**
     * Removes this page's view from the container before the base class detaches the fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = ((Fragment) object).getView();
        if (view != null) {
            container.removeView(view);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return dressUpTabs.size();
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position yet; later visits reuse that fragment.
     */
    @Override
    public Fragment getItem(int position) {
        return new DressUpContentFragment().newInstance(dressUpTabs.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns a null title when no tab list is held.
        if (dressUpTabs != null) {
            return dressUpTabs.get(position).getName();
        }
        return null;
    }

}
