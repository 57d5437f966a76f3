/*
 * Builds ShopFragment inside SubPageActivity and reads its ViewPager's adapter directly. It checks
 * that tab positions 2 and 3 carry the titles 道具 and 座驾 and create StorePropFragment and
 * DressUpFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.store.DressUpFragment;
import com.ixvavel.sixninexiu.fragment.store.StorePropFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** Each tab of 商城 opens the page its title names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopFragmentTest {

    @Test
    public void thePropsAndCarMountTabsOpenTheirOwnPages() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", ShopFragment.class);
        FragmentActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.shop_viewPager);
        // The cast needs the pager's adapter to be ShopFragment's own TypePagerAdapter. Calling
        // getItem directly builds each page without switching tabs.
        ShopFragment.TypePagerAdapter tabs = (ShopFragment.TypePagerAdapter) pager.getAdapter();
        // Positions are zero-based, so 2 and 3 are the third and fourth tabs.
        assertEquals("道具", tabs.getPageTitle(2));
        assertTrue(tabs.getItem(2) instanceof StorePropFragment);
        assertEquals("座驾", tabs.getPageTitle(3));
        assertTrue(tabs.getItem(3) instanceof DressUpFragment);
    }
}
