/*
 * Shows a horizontal row of ranking labels above a ViewPager that holds one
 * DiscoveryRankingFragment per label type. The labels come from the parcelled DynamicOneTitleBean
 * in the arguments and are read in initView. On first visibility the same options fill the label
 * row and build the pages. Clicking a label selects that index in both the row and the pager. The
 * parent forwards refresh requests and period changes through refreshData() and refresh(), which
 * reach the child fragments by the references kept when the pages were built.
 */
package com.ixvavel.sixninexiu.fragment;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发现
 */
public class DiscoveryRankingLableFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private  DiscoveryLableAdapter mDiscoveryLableAdapter;
    /**
     * Set in createFragment for each type found, so they stay null for types the options lack.
     */
    private DiscoveryRankingFragment mStarfragment, mRichfragment, mPkfragment, mCharmfragment;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private DynamicOneTitleBean oneTitleBean;
    private DiscoveryParentFragment parentFragment;
    /**
     * Display text of the period currently chosen for each ranking; the defaults match each
     * child's opening period (pk starts on this week, charm on month).
     */
    private String mStarTitle = "日榜";
    private String mRichTitle = "日榜";
    private String mPkTitle = "本周";
    private String mCharmTitle = "月榜";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Casts the parent directly, so this fragment must be nested inside a
        // DiscoveryParentFragment.
        parentFragment = (DiscoveryParentFragment) getParentFragment();
        mDiscoveryLableAdapter = new DiscoveryLableAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mDiscoveryLableAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mDiscoveryLableAdapter.setOnItemClickListner(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mViewPager = mRootView.findViewById(R.id.vp_discovery_child);
        if (getArguments() != null) {
            oneTitleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        getDatas();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_rangking_lable;
    }

    private void getDatas() {
       // Without a title bean the label row stays unset, yet the pager is still built, with no
       // pages.
       if (oneTitleBean!=null){
           mDiscoveryLableAdapter.setData(oneTitleBean.getOptions());
       }
       setFragments();


    }

    public static DiscoveryRankingLableFragment newInstance(DynamicOneTitleBean oneTitleBean){
        DiscoveryRankingLableFragment fragment =new DiscoveryRankingLableFragment();
        Bundle args=new Bundle();
        args.putParcelable("dynamic_one_title_bean",oneTitleBean);
        fragment.setArguments(args);
        return fragment;
    }


    private void setFragments() {
        DataLableAdapter dataLableAdapter = new DataLableAdapter(getChildFragmentManager());
        dataLableAdapter.setData(createFragment());
        mViewPager.setAdapter(dataLableAdapter);
        // Four off-screen pages keep all four ranking fragments alive, so their cached data and
        // chosen periods survive paging.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0, false);
    }
    public List<Fragment> createFragment() {
        List<Fragment> fragmentsList = new ArrayList<>();
        if (oneTitleBean!=null){
            // Types other than star, rich, pk and charm add no page, so page indices count only
            // the known types. A repeated type adds a second page, and its field then points at
            // the later fragment.
            for (int i = 0; i < oneTitleBean.getOptions().size(); i++) {
                DynamicTwoTitleBean dynamicTwoTitleBean = oneTitleBean.getOptions().get(i);
                if (TextUtils.equals(dynamicTwoTitleBean.getType(), "star")) {
                    mStarfragment = DiscoveryRankingFragment.newInstance(0);
                    fragmentsList.add(mStarfragment);
                } else if (TextUtils.equals(dynamicTwoTitleBean.getType(), "rich")) {
                    mRichfragment = DiscoveryRankingFragment.newInstance(1);
                    fragmentsList.add(mRichfragment);
                } else if (TextUtils.equals(dynamicTwoTitleBean.getType(), "pk")) {
                    mPkfragment = DiscoveryRankingFragment.newInstance(2);
                    fragmentsList.add(mPkfragment);
                } else if (TextUtils.equals(dynamicTwoTitleBean.getType(), "charm")) {
                    mCharmfragment = DiscoveryRankingFragment.newInstance(3);
                    fragmentsList.add(mCharmfragment);
                }
            }
        }
        return fragmentsList;
    }

    @Override
    public void onItemClickListner(View view, int position) {
        mDiscoveryLableAdapter.setSelectorPosition(position);
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Page 0 to 3 maps to star, rich, pk and charm in that fixed order, which matches the pages
     * only when the options list those types in that order.
     */
    public void refreshData(){
        if (mViewPager!=null){
            int position= mViewPager.getCurrentItem();
            if (position==0){
                if (mStarfragment!=null){
                    mStarfragment.refreshData();
                }
            }
            if (position==1){
                if (mRichfragment!=null){
                    mRichfragment.refreshData();
                }
            }
            if (position==2){
                if (mPkfragment!=null){
                    mPkfragment.refreshData();
                }
            }
            if (position==3){
                if (mCharmfragment!=null){
                    mCharmfragment.refreshData();
                }
            }
        }
    }
    /**
     * currentTab picks the ranking in the same fixed star, rich, pk, charm order, and
     * selectorPosition is passed on as the period index. The title switches cover only their own
     * periods: pk handles 0 (this week) and 1 (last week), charm handles 2 (month) and 3
     * (overall). Any other value re-renders the child but leaves the title as it was.
     */
    public void refresh(int currentTab,int selectorPosition) {


        switch (currentTab){
            case 0:
                if (mStarfragment!=null){
                    mStarfragment.refreshData(selectorPosition);
                }
                switch (selectorPosition){
                    case 0:
                        mStarTitle="日榜";
                        break;
                    case 1:
                        mStarTitle="周榜";
                        break;
                    case 2:
                        mStarTitle="月榜";
                        break;
                    case 3:
                        mStarTitle="总榜";
                        break;
                }
                break;
            case 1:
                if (mRichfragment!=null){
                    mRichfragment.refreshData(selectorPosition);
                }
                switch (selectorPosition){
                    case 0:
                        mRichTitle="日榜";
                        break;
                    case 1:
                        mRichTitle="周榜";
                        break;
                    case 2:
                        mRichTitle="月榜";
                        break;
                    case 3:
                        mRichTitle="总榜";
                        break;
                }
                break;
            case 2:
                if (mPkfragment!=null){
                    mPkfragment.refreshData(selectorPosition);
                }
                switch (selectorPosition){
                    case 0:mPkTitle="本周";
                        break;
                    case 1:
                        mPkTitle="上周";
                }
                break;
            case 3:
                if (mCharmfragment!=null){
                    mCharmfragment.refreshData(selectorPosition);
                }
                switch (selectorPosition){
                    case 2:
                        mCharmTitle="月榜";
                        break;
                    case 3:
                        mCharmTitle="总榜";
                        break;
                }
                break;
        }

    }
}
