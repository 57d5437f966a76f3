/*
 * Shows one discovery category as a horizontal strip of labels above a ViewPager, both built from
 * the option list of the DynamicOneTitleBean passed to newInstance. initView reads that bean back
 * and calls initFragment, which sets up the label adapter, creates the four page fragments and
 * fills both the strip and the pager; initEvents then hooks label clicks, so it relies on the
 * adapter already existing. A click records mPosition, moves the selection and the pager, and logs
 * an event, and login and logout broadcasts later reapply that saved position. refreshData
 * forwards a refresh to whichever page fragment the current pager index maps to.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DataLableAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryLableAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;
import com.ixvavel.sixninexiu.game.GameCenterHelper;

import java.util.ArrayList;
import java.util.List;

import app.data.Analytics;

public class DiscoveryChildFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private DiscoveryLableAdapter mDiscoveryLableAdapter;
    private DiscoveryEmergingFragment mDiscoveryEmergingFragment;
    private DiscoveryFamilyFragment mDiscoveryFamilyFragment;
    private DiscoveryActivitiesFragment mDiscoveryActivitiesFragment;
    private DiscoveryGameFragment mDiscoveryGameFragment;
    private ViewPager mViePager;
    /**
     * Offscreen page limit for the pager: 4 when the game center discovery list has entries,
     * otherwise 3. Also decides whether logout clamps the selection.
     */
    private int mLableNum;
    /**
     * Last label position clicked. It starts at 0 and is reapplied when a login or logout
     * broadcast arrives.
     */
    private int mPosition;
    /**
     * Category whose options drive both the label strip and the page list; read from the arguments
     * in initView.
     */
    private DynamicOneTitleBean oneTitleBean;

    /**
     * Stores the bean under the same key that initView reads back, so both places must keep that
     * key in step.
     */
    public static DiscoveryChildFragment newInstance(DynamicOneTitleBean oneTitleBean) {
        DiscoveryChildFragment discoveryChildFragment = new DiscoveryChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dynamic_one_title_bean", oneTitleBean);
        discoveryChildFragment.setArguments(bundle);
        return discoveryChildFragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_child;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            oneTitleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mViePager = mRootView.findViewById(R.id.vp_discovery_child);
        initFragment();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mDiscoveryLableAdapter.setOnItemClickListner(this);
    }

    private void initFragment() {
        if (mRecyclerView == null) {
            return;
        }
        // Example: a game list of two entries gives 4; an empty list gives 3.
        mLableNum = GameCenterHelper.getDiscoveryVersionListData().size() > 0 ? 4 : 3;
        mDiscoveryLableAdapter = new DiscoveryLableAdapter();
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mDiscoveryLableAdapter);
        // createFragment must run before getDatas, because addFragment copies the four fragment
        // fields into the page list and would otherwise add nulls.
        createFragment();
        getDatas();
    }

    /**
     * 获取固定标签数据
     */
    private void getDatas() {
        if (mDiscoveryLableAdapter == null) {
            return;
        }
        // Labels and pages are built from the same options list in the same order, so label index
        // i matches pager page i.
        mDiscoveryLableAdapter.setData(oneTitleBean.getOptions());
        setFragments();
    }

    //设置标签切换布局
    private void setFragments() {//参数为fragmentManager的管理对象，用于添加，删除
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        DataLableAdapter myAdapter = new DataLableAdapter(getChildFragmentManager());
        //把Fragment添加到List集合里面
        myAdapter.setData(addFragment());
        mViePager.setAdapter(myAdapter);
        mViePager.setOffscreenPageLimit(mLableNum);
    }

    /**
     * Maps each option to a page by its type: "new", "famliy" and "activity" pick their matching
     * fragment, and any other type, null included, falls back to the game fragment. Options that
     * share a type get the same fragment instance. Example: types new, activity, game give the
     * Emerging, Activities and Game fragments in that order.
     */
    public List<Fragment> addFragment(){
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < oneTitleBean.getOptions().size(); i++) {
            DynamicTwoTitleBean twoTitleBean = oneTitleBean.getOptions().get(i);
            if (TextUtils.equals(twoTitleBean.getType(), "new")) {
                fragments.add(mDiscoveryEmergingFragment);
            } else if (TextUtils.equals(twoTitleBean.getType(), "famliy")) {
                fragments.add(mDiscoveryFamilyFragment);
            } else if ( TextUtils.equals(twoTitleBean.getType(), "activity")) {
                fragments.add(mDiscoveryActivitiesFragment);
            } else {
                fragments.add(mDiscoveryGameFragment);
            }
        }
        return fragments;
    }

    public void createFragment() {
        mDiscoveryEmergingFragment = DiscoveryEmergingFragment.newInstance();
        mDiscoveryFamilyFragment = DiscoveryFamilyFragment.newInstance();
        mDiscoveryActivitiesFragment = DiscoveryActivitiesFragment.newInstance();
        mDiscoveryGameFragment = DiscoveryGameFragment.newInstance();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        // Saved so the broadcast handlers can restore this selection later.
        mPosition = position;
        mDiscoveryLableAdapter.setSelectorPosition(position);
        // Passing false switches pages without the slide animation.
        mViePager.setCurrentItem(position, false);

        // Positions 0, 1 and 2 each log their own event; every later position logs the same
        // fallback event.
        if (position == 0 ) {
            Analytics.onEventGlobal("92908");
        } else if (position == 1 ) {
            Analytics.onEventGlobal("93004");
        } else if (position == 2 ) {
            Analytics.onEventGlobal("92909");
        } else {
            Analytics.onEventGlobal("93002");
        }
    }

    /**
     * 退出登录、登录成功时刷新标签选中状态
     */
    @Override
    public void onReceive(String action, int mFlag, Bundle extra) {
        super.onReceive(action, mFlag, extra);
        if (TextUtils.equals(action, "com.zalvotia.logout")) {
            if (mDiscoveryLableAdapter != null) {
                mDiscoveryLableAdapter.setOnItemClickListner(this);
                // With only three labels, a remembered position above 2 is clamped to 2. Example:
                // mPosition 3 with mLableNum 3 selects label 2, while mLableNum 4 keeps 3. This
                // branch moves only the selection, not the pager.
                if (mPosition > 2 && mLableNum < 4) {
                    mDiscoveryLableAdapter.setSelectorPosition(2);
                } else {
                    mDiscoveryLableAdapter.setSelectorPosition(mPosition);
                }
            }

        } else if (TextUtils.equals(action, "action_login_success")) {
            if (mDiscoveryLableAdapter != null) {
                // The click listener is set again before both the selection and the pager page are
                // restored to mPosition.
                mDiscoveryLableAdapter.setOnItemClickListner(this);
                mDiscoveryLableAdapter.setSelectorPosition(mPosition);
                if (mViePager != null) {
                    mViePager.setCurrentItem(mPosition, false);
                }
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Adds the logout and login-success actions that onReceive handles, on top of whatever the
        // base filter already holds.
        super.setBroadcastFilter(filter);
        filter.addAction("com.zalvotia.logout");
        filter.addAction("action_login_success");
    }


    public void refreshData(){
        if (mViePager == null) {
            return;
        }
        // Pager index maps to a fragment by the option type at that index, matching addFragment.
        int currentItem = mViePager.getCurrentItem();
        // A missing bean or an index past the option list leaves type null, which falls through to
        // the game fragment, the same default addFragment uses. Example: index 3 with three
        // options refreshes the game fragment.
        String type = oneTitleBean != null && currentItem < oneTitleBean.getOptions().size()
                ? oneTitleBean.getOptions().get(currentItem).getType() : null;
        if (TextUtils.equals(type, "new")) {
            if (mDiscoveryEmergingFragment != null) {
                mDiscoveryEmergingFragment.refreshData();
            }
        } else if (TextUtils.equals(type, "famliy")) {
            if (mDiscoveryFamilyFragment != null) {
                mDiscoveryFamilyFragment.refreshData();
            }
        } else if (TextUtils.equals(type, "activity")) {
            if (mDiscoveryActivitiesFragment != null) {
                mDiscoveryActivitiesFragment.refreshData();
            }
        } else {
            if (mDiscoveryGameFragment != null) {
                mDiscoveryGameFragment.refreshData();
            }
        }
    }
}
