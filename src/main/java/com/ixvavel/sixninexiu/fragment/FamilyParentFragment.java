/*
 * Hosts the family ranking pages in a ViewPager with a tab strip, a back button and a period
 * label. initView looks up the views and initEvents sets the listeners. initVisible builds the
 * pager adapter and tab strip, so the pager has no adapter before that. Tapping the label opens a
 * RankPopup; the chosen type and text go to refresh, which relabels and tells the first page to
 * switch period. The label is shown only while the first page is selected.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DiscoveryFamilyParentAdapter;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

import app.ui.popup2.RankPopup;

/**
 * 家族排行 父布局
 *
 */
public class FamilyParentFragment extends BaseManagerFragment implements View.OnClickListener
{
    private RippleImageButton mIbBack;
    private TextView mTvRankTop;
    private DiscoveryPagerTipsTabSrip mPtIndicator;
    private ViewPager mViewPager;


    public static FamilyParentFragment newInstance()
    {
        return new FamilyParentFragment();
    }

    @Override
    public int setLayoutId()
    {
        return R.layout.fragment_discovery_family_parent;
    }

    private void showWindow()
    {
        RankPopup rankPopup = new RankPopup();
        rankPopup.createPopup(getActivity());
        // Anchors the popup to the period label; the callback below gets the picked type and its
        // display text.
        rankPopup.showAt(mTvRankTop, 2);
        rankPopup.setClickCallback(new RankPopup.RankClickListener()
        {
            @Override
            public void onClickType(int type, String s)
            {
                refresh(type, s);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
    }


    @Override
    public void initEvents()
    {
        super.initEvents();
        mIbBack.setOnClickListener(this);
        mTvRankTop.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPagerListener(){
            @Override
            public void onPageSelected(int position)
            {
                if (position == 0) {
                    mTvRankTop.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so nearby views do not
                    // move when pages change.
                    mTvRankTop.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.initView(inflater, container, savedInstanceState);
        mIbBack = (RippleImageButton) mRootView.findViewById(R.id.ib_back);
        mTvRankTop = (TextView) mRootView.findViewById(R.id.tv_rank_top);
        mPtIndicator = (DiscoveryPagerTipsTabSrip) mRootView.findViewById(R.id.pt_indicator);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
    }

    @Override
    public void initVisible()
    {
        super.initVisible();
        // Keeps up to three pages on each side of the current one alive, so their loaded lists are
        // not rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager makes the page fragments belong to this fragment.
        DiscoveryFamilyParentAdapter pagerAdapter = new DiscoveryFamilyParentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        mPtIndicator.setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        mPtIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        mPtIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));

        mPtIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.ib_back) { // 返回
            // Back finishes the host activity, but only while the fragment is attached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.tv_rank_top) {
            showWindow();
        }
    }

    /**
     * position is passed to FamilyRankFragment.refresh, which reads 0 as day, 1 as week, 2 as
     * month and 3 as all-time; str becomes the label text.
     */
    public void refresh(int position, String str)
    {
        mTvRankTop.setText(str);
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        // Does nothing before initVisible sets the adapter. instantiateItem on page 0 gets that
        // page's fragment, and the cast requires the first page to be a FamilyRankFragment.
        if (pagerAdapter != null) {
            FamilyRankFragment anchorRankFragment = (FamilyRankFragment) pagerAdapter.instantiateItem(mViewPager, 0);
            anchorRankFragment.refresh(position);
        }
    }
}
