/*
 * Shows one ranking category as a row of horizontal labels above a ViewPager of ranking pages, and
 * keeps the two in step. On first visibility, "star" and "rich" entries are removed from the
 * category's options list in place. The remaining options become labels, and each "pk" (show type
 * 2) or "charm" (show type 3) option becomes a DiscoveryRankingFragment page. A label tap and a
 * page swipe both end in itemClick, which selects the label, moves the pager and reports the
 * page's show type and remembered period title to a hosting PersonRankActivity. refresh and
 * refreshData are the public reload entry points, and the period title saved by refresh is what
 * the next page change reports.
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
import com.ixvavel.sixninexiu.activity.PersonRankActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.DataLableAdapter;
import com.ixvavel.sixninexiu.adapter.DiscoveryLableAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 说明:  排行榜 单独排行
 */
public class DiscoveryRankingPersonFragment extends BaseManagerFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private DiscoveryLableAdapter mDiscoveryLableAdapter;
    private ViewPager mViewPager;

    /**
     * Page fragments per show type (0 star, 1 rich, 2 pk, 3 charm, matching the switch in
     * refresh); refresh and refreshData skip any of them that is null.
     */
    private DiscoveryRankingFragment mStarfragment;
    private DiscoveryRankingFragment mRichfragment;
    private DiscoveryRankingFragment mPkfragment;
    private DiscoveryRankingFragment mCharmfragment;

    /**
     * Period title last picked for each show type, set by refresh and read by setFilterTitle;
     * these literals are what gets reported before any refresh call.
     */
    private String mStarTitle = "日榜";
    private String mRichTitle = "日榜";
    private String mPkTitle = "本周";
    private String mCharmTitle = "月榜";


    /**
     * Category read back from the arguments in initView; getDatas filters its options list in
     * place, so the labels and the pages both see the filtered list.
     */
    private DynamicOneTitleBean oneTitleBean;
    /**
     * Pages in pager order; createFragment appends to it, and setFilterTitle and refreshData index
     * into it by pager position.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static DiscoveryRankingPersonFragment newInstance(DynamicOneTitleBean oneTitleBean) {
        DiscoveryRankingPersonFragment fragment = new DiscoveryRankingPersonFragment();
        Bundle args = new Bundle();
        // The bean travels as a Parcelable under the same key that initView reads back, so the
        // category survives fragment recreation.
        args.putParcelable("dynamic_one_title_bean", oneTitleBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_rangking_lable;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mViewPager = mRootView.findViewById(R.id.vp_discovery_child);
        // Without arguments oneTitleBean stays null, and getDatas then builds no labels and no
        // pages.
        if (getArguments() != null) {
            oneTitleBean = getArguments().getParcelable("dynamic_one_title_bean");
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mDiscoveryLableAdapter = new DiscoveryLableAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mDiscoveryLableAdapter);

        // Swipes go through itemClick just like label taps, so the label selection and the rank
        // reported to the activity follow the pager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                itemClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Reports the first page's type and title to the activity after one second; if mFragments
        // is still empty by then, setFilterTitle does nothing.
        mViewPager.postDelayed(() -> {
            setFilterTitle(0);
        }, 1000);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mDiscoveryLableAdapter.setOnItemClickListner(this);
    }


    /**
     * Strips "star" and "rich" options from the bean's own list, hands the rest to the label
     * adapter, then builds the pages from that same, now shorter, list.
     */
    private void getDatas() {
        if (oneTitleBean != null) {
            List<DynamicTwoTitleBean> options = oneTitleBean.getOptions();

            // Any exception while removing is swallowed and the list is left as far as removal
            // got; the labels are still set from it.
            try {
                for (Iterator<DynamicTwoTitleBean> iterator = options.iterator();
                     iterator.hasNext(); ) {
                    DynamicTwoTitleBean value = iterator.next();
                    if (TextUtils.equals("star", value.getType())) {
                        iterator.remove();
                    } else if (TextUtils.equals("rich", value.getType())) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {

            }

            mDiscoveryLableAdapter.setData(options);
        }
        // Runs even when oneTitleBean is null; createFragment then adds no pages and the pager
        // gets an adapter over whatever mFragments already holds.
        setFragments();
    }

    /**
     * RichRankingType 0土豪日榜 1土豪周榜
     * PkRankingType 1上周PK榜 0本周PK榜
     * CharmRankingType 2魅力月榜 3魅力总榜
     */

    private void itemClick(int position) {
        // Positions past the label list are ignored. setCurrentItem on a different page fires
        // onPageSelected, which calls back here once with the same position; that second pass sets
        // the page already shown, so no further callback follows.
        if (position >= mDiscoveryLableAdapter.getItemCount()) {
            return;
        }
        mDiscoveryLableAdapter.setSelectorPosition(position);
        mViewPager.setCurrentItem(position, false);
        setFilterTitle(position);
    }

    /**
     * Maps the page's show type to the title remembered for it: 0, 1 and any unknown type use
     * mRichTitle, 2 uses mPkTitle and 3 uses mCharmTitle. For example, a charm page before any
     * refresh reports selectedRank(3, "月榜"). Nothing is reported when the position has no page or
     * the host is not a PersonRankActivity.
     */
    private void setFilterTitle(int position) {
        if (mFragments != null && mFragments.size() > 0) {
            if (position < mFragments.size()) {
                Fragment fragment = mFragments.get(position);
                if (fragment != null && fragment instanceof DiscoveryRankingFragment) {
                    int type = ((DiscoveryRankingFragment) fragment).getShowType();
                    if (getActivity() instanceof PersonRankActivity) {
                        String title;
                        switch (type) {
                            case 0:
                            case 1:
                                title = mRichTitle;
                                break;
                            case 2:
                                title = mPkTitle;
                                break;
                            case 3:
                                title = mCharmTitle;
                                break;
                            default:
                                title = mRichTitle;
                                break;
                        }
                        ((PersonRankActivity) getActivity()).selectedRank(type, title);
                    }
                }
            }
        }
    }

    private void setFragments() {

        // Builds a new adapter over the child fragment manager; an offscreen limit of 4 keeps up
        // to four pages on each side of the current one attached, so switching tabs does not
        // rebuild them.
        DataLableAdapter adapter = new DataLableAdapter(getChildFragmentManager());
        adapter.setData(createFragment());
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Appends one page per "pk" or "charm" option, in option order, to mFragments and returns that
     * same list. Other option types get a label but no page, so label positions and page positions
     * line up only while every remaining option is pk or charm.
     */
    public List<Fragment> createFragment() {
        if (oneTitleBean != null) {
            for (int i = 0; i < oneTitleBean.getOptions().size(); i++) {
                DynamicTwoTitleBean optionsBean = oneTitleBean.getOptions().get(i);
                if (TextUtils.equals(optionsBean.getType(), "pk")) {
                // pk榜
                    mPkfragment = DiscoveryRankingFragment.newInstance(2);
                    mFragments.add(mPkfragment);
                } else if (TextUtils.equals(optionsBean.getType(), "charm")) {
                //魅力榜
                    mCharmfragment = DiscoveryRankingFragment.newInstance(3);
                    mFragments.add(mCharmfragment);
                }
            }
        }
        return mFragments;
    }


    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Labels and pages are built on first visibility, not in initData.
        getDatas();
    }

    @Override
    public void onItemClickListner(View view, int position) {
        itemClick(position);
    }


    public void refreshData() {
        if (mViewPager != null) {
            // The current index is looked up among the pages in the order they were built. The
            // fixed slots below (0 star, 1 rich, 2 pk, 3 charm) are only a fallback.
            int position = mViewPager.getCurrentItem();
            if (position < mFragments.size() && mFragments.get(position) instanceof DiscoveryRankingFragment) {
                ((DiscoveryRankingFragment) mFragments.get(position)).refreshData();
                return;
            }
            if (position == 0) {
                if (mStarfragment != null) {
                    mStarfragment.refreshData();
                    return;
                }
            }
            if (position == 1) {
                if (mRichfragment != null) {
                    mRichfragment.refreshData();
                    return;
                }
            }
            if (position == 2) {
                if (mPkfragment != null) {
                    mPkfragment.refreshData();
                    return;
                }
            }
            if (position == 3) {
                if (mCharmfragment != null) {
                    mCharmfragment.refreshData();
                }
            }
        }
    }

    /**
     * 按展示类型刷新对应榜单，并记录所选周期的标题
     */
    public void refresh(int position, int i) {
        // position is a show type (0 star, 1 rich, 2 pk, 3 charm), not a pager index, and i is the
        // period passed to that page's refreshData. For example, refresh(2, 1) reloads the pk page
        // with period 1 and sets mPkTitle to "上周". Any other position does nothing.
        switch (position) {
            case 0:
                if (mStarfragment != null) {
                    mStarfragment.refreshData(i);
                }
                if (i == 0) {
                    mStarTitle = "日榜";
                } else if (i == 1) {
                    mStarTitle = "周榜";
                } else if (i == 2) {
                    mStarTitle = "月榜";
                } else if (i == 3) {
                    mStarTitle = "总榜";
                }
                break;
            case 1:
                if (mRichfragment != null) {
                    mRichfragment.refreshData(i);
                }
                if (i == 0) {
                    mRichTitle = "日榜";
                } else if (i == 1) {
                    mRichTitle = "周榜";
                } else if (i == 2) {
                    mRichTitle = "月榜";
                } else if (i == 3) {
                    mRichTitle = "总榜";
                }
                break;
            case 2:
                if (mPkfragment != null) {
                    mPkfragment.refreshData(i);
                }
                // An i other than the listed values still reloads the page but keeps the previous
                // title.
                if (i == 0) {
                    mPkTitle = "本周";
                } else if (i == 1) {
                    mPkTitle = "上周";
                }
                break;
            case 3:
                if (mCharmfragment != null) {
                    mCharmfragment.refreshData(i);
                }
                // Charm periods are 2 and 3 only; 0 or 1 reload the page but keep the previous
                // title.
                if (i == 2) {
                    mCharmTitle = "月榜";
                } else if (i == 3) {
                    mCharmTitle = "总榜";
                }
                break;
        }
    }
}
