/*
 * Shows a two-page ranking screen: a ViewPager holding a day fragment and a month fragment, with a
 * tab strip bound to it. onCreate calls super, colours the status bar white and then runs the view
 * lookup, which itself builds the pages. The lookups assume the layout given in setContentView is
 * already inflated by the time onCreate reaches them.
 */
package com.ixvavel.sixninexiu.activity.anchorlist;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.adapter.AnchorFragmentPagerAdapter;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.fragment.anchorlisttab.AnchorDayFragment;
import com.ixvavel.sixninexiu.fragment.anchorlisttab.AnchorMonthFragment;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.therouter.R;

import java.util.ArrayList;
import java.util.List;

import app.util.StatusBarUtil;

/**
 * Describe 主播榜
 */

public class AnchorListActivity extends BaseActivity{

    private AnchorFragmentPagerAdapter mAdapter;
    private ViewPager viewPager;
    private List<Fragment> mList;

    private TextView tvTitle;
    private DiscoveryPagerTipsTabSrip pt_indicator;

    /**
     * A no-argument overload that also calls initData, so the pager and indicator are found before
     * the adapter is attached to them.
     */
    private void findViewById() {
        tvTitle = findViewById(R.id.title);
        tvTitle.setText("语音活跃榜单");
        // Ids come from three R classes: the title uses the imported one, and the indicator and
        // pager use fully qualified ones.
        pt_indicator = findViewById(com.ixvavel.sixninexiu.R.id.pt_indicator);
        viewPager = findViewById(com.zalvotia.ttad.video.R.id.viewPager);
        initData();
    }

    private void initData() {
        mList = new ArrayList<>();
        mList.add(AnchorDayFragment.newInstance());
        mList.add(AnchorMonthFragment.newInstance());
        mAdapter = new AnchorFragmentPagerAdapter(getSupportFragmentManager(), mList);
        viewPager.setAdapter(mAdapter);
        // With a limit equal to the page count (2), both fragments stay alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(mList.size());

        pt_indicator.setTextColorResources(com.ixvavel.sixninexiu.R.color.hall_indcator_select, com.ixvavel.sixninexiu.R.color.hall_indcator_unselect);
        pt_indicator.setTextSize(getResources().getDimensionPixelSize(com.ixvavel.sixninexiu.R.dimen.ns_textsize_15));
        pt_indicator.setTextSelectSize(getResources().getDimensionPixelSize(com.ixvavel.sixninexiu.R.dimen.ns_textsize_15));
        pt_indicator.setViewPager(viewPager);
        // Re-selects the matching tab on each page change so that the strip's highlight follows
        // swipes.
        pt_indicator.setOnPageChangeListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position) {
                pt_indicator.selectTab(position);
            }
        });
    }

    @Override
    public void setContentView() {
        setContentView(com.ixvavel.sixninexiu.R.layout.activity_anchor_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(AnchorListActivity.this, ContextCompat.getColor(AnchorListActivity.this, com.ixvavel.sixninexiu.R.color.white));
        findViewById();
    }

    @Override
    public void setStatusBar() {
        // Dark status bar mode pairs with the white bar colour set in onCreate.
        StatusBarUtil.setStatusBarDarkMode(this, null);
    }
}
