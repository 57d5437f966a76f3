/*
 * Shows a micro-video campaign page. The first onCreateView inflates the layout once and keeps it,
 * then initView reads the "actid" extra from the host activity's intent. initView also builds a
 * two-page pager with a MagicIndicator navigator and a TabLayout, and wires the record and back
 * buttons. getData then fetches the campaign by that id and fills the header. initView must run
 * before getData, because the response writes into views that initView looks up. Recording results
 * come back through onActivityResult, which forwards a share type as an app event.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MicroVideoActivityBean;
import app.banner.AnalyticsManager;
import app.event.EventManager;
import app.util.TopicPublishHelper;
import app.banner.AppPreferences;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cached root view, the view references shared between initView and the network
 * callback, and the campaign id used by the request, the pages and the recorder.
 */
public class MicroVideoActivitysFragment extends BaseFragment {

    private View rootView;
    private ImageView headerImage;
    private TextView titleText;
    private TextView contentText;
    private ImageView backdropImage;
    private ImageView backButton;
    private TextView toolbarTitle;
    private ViewPager viewPager;

    private TextView startLiveButton;

    private List<String> titles;
    private List<Fragment> fragments = new ArrayList<>();
    String[] tabTitles = {"热门", "最新"};
    private int tabIndex=1;
    private int pageSize = 1;
    /**
     * Default id, kept only when the host intent has no extras; initView replaces it before the
     * pages and the request use it.
     */
    private int activityId = 666;
    /**
     * Request code passed to the recorder; onActivityResult reacts only to this code paired with
     * RESULT_LIVE_OK.
     */
    private static final int REQUEST_LIVE = 17;
    private static final int RESULT_LIVE_OK = 18;


    @Override
    protected View inflate(LayoutInflater inflater) {
        // Returns null because onCreateView is overridden and inflates the layout itself.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView means a recreated view returns the same hierarchy without running
        // initView or getData again, so the request is sent once per fragment instance.
        if (rootView == null) {
            //视图布局控件
            rootView = inflater.inflate(R.layout.fragment_micro_video_activity_layout, null, false);
            initView();
            getData();
        }
        return rootView;
    }

    /**
     * Runs from the network callback and writes into views assigned near the end of initView. The
     * title goes to the toolbar; titleText is filled but hidden.
     */
    private void bindActivityHeader(MicroVideoActivityBean.DataBean data) {
        ImageLoader.displayImage(getHostActivity(),data.getBannerurl(),backdropImage,R.drawable.anthor_moren);
        titleText.setText(data.getActitle());
        titleText.setVisibility(View.GONE);
        contentText.setText(data.getDesc());
        toolbarTitle.setText(data.getActitle());
    }

    /**
     * Both pages are the same fragment class and differ only in "type" (1 for the first tab, 2 for
     * the second), in the same order as tabTitles. An offscreen limit of 2 keeps both pages alive.
     */
    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(2);
        VideoActivityHotFragment fragment = new VideoActivityHotFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("actid",activityId);
        bundle.putInt("type",1);
        fragment.setArguments(bundle);
        VideoActivityHotFragment fragment2 = new VideoActivityHotFragment();
        Bundle bundle2 =new Bundle();
        bundle2.putInt("actid",activityId);
        bundle2.putInt("type",2);
        fragment2.setArguments(bundle2);
        // Clearing first keeps the list at exactly two pages if this method runs again.
        fragments.clear();
        fragments.add(fragment);
        fragments.add(fragment2);
        // The adapter receives the fragments list itself rather than a copy, and tabTitles must
        // have at least as many entries as there are pages, since getPageTitle indexes it
        // directly.
        MicroAdaptrer adapter = new MicroAdaptrer(
                getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
    }

    private void getData(){
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("actid",activityId);
        // Outcomes: code 200 with data binds the header; code 200 with null data closes the host
        // and shows a toast; any other code only shows a toast and leaves the page open; a network
        // failure closes the host and shows a toast. The host is checked for null because the
        // fragment may be detached when the reply arrives.
        client.get("https://api.videoapp.example/dynamic/videoshort/followUser",params,new JsonResponseHandler<MicroVideoActivityBean>(){
            @Override
            public void onSuccess(int code, String msg, String tip, MicroVideoActivityBean data) {
                if (data != null && data.getCode() == 200) {
                    if(data.getData() == null){
                        if(getHostActivity() != null){
                            getHostActivity().finish();
                        }
                        // Uses the application context so the toast can still show after the host
                        // activity finishes.
                        ToastUtils.show(AppGlobals.appContext,"加载活动出错!请重试! ");
                        return;
                    }

                    bindActivityHeader(data.getData());
                } else {
                    ToastUtils.show(AppGlobals.appContext,"加载活动出错!请退出重试! ");
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                if(getHostActivity() != null){
                    getHostActivity().finish();
                }
                ToastUtils.show(AppGlobals.appContext,"网络连接失败!请重试! ");
            }
        });
    }

    /**
     * The id must be read first, because setupViewPager copies activityId into each page's
     * arguments.
     */
    private void initView() {
        if(getHostActivity() != null){
            Bundle bun = getHostActivity().getIntent().getExtras();
            if(bun != null)
                activityId = bun.getInt("actid");
        }
        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        viewPager = rootView.findViewById(R.id.viewpager);
        MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The number of titles sets the number of tabs, so it must match the pager's page
                // count for title clicks to map to pages.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Line size is converted from dp (50 by 2) so it scales with screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getHostActivity().getResources().getColor(R.color.public_selece_textcolor));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setTextSize(16);
                // This padding is in raw pixels, unlike the dp-converted sizes around it.
                title.setPadding(75, 0, 75, 0);
                title.setNormalColor(getHostActivity().getResources().getColor(R.color.black));
                title.setSelectedColor(getHostActivity().getResources().getColor(R.color.public_selece_textcolor));
                title.setText(titles.get(i));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the final index, so each title selects its own page.
                        viewPager.setCurrentItem(i);
                    }
                });
                return title;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles. A plain ColorDrawable reports no intrinsic width,
        // so the override supplies 10dp of spacing.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getHostActivity(), 10);
            }
        });
        // The helper animates the indicator to the selected page over 300 ms with an overshoot.
        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.f));
        helper.setDuration(300);

        // Title clicks call setCurrentItem, which also fires this listener, so swipes and clicks
        // both move the indicator.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                helper.handlePageSelected(i);
            }
        });
        viewPager = rootView.findViewById(R.id.viewpager);
        // Needs viewPager found and activityId read, both done above.
        setupViewPager();
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        startLiveButton = (TextView) rootView.findViewById(R.id.tv_start_live);
        startLiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A user who is not logged in gets a login prompt and the recorder is not opened.
                if(AppGlobals.currentUser == null){
                    if(getHostActivity() != null) {
                        ActivityUtils.showLoginTip(getHostActivity(),
                                getResources().getString(R.string.live_login_more));
                    }
                    return;
                }
                if(getHostActivity() != null){
                    // Passes the campaign id and REQUEST_LIVE, so the recording result returns to
                    // onActivityResult with that code.
                    TopicPublishHelper.startActVideoRecord(getHostActivity(),activityId,REQUEST_LIVE);
                }
            }
        });
        backButton = (ImageView) rootView.findViewById(R.id.anchor_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(getHostActivity() != null)
                    getHostActivity().finish();
            }
        });
        backdropImage = (ImageView) rootView.findViewById(R.id.main_backdrop);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        // Runs after the adapter is set, so the TabLayout can build its tabs from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Pager adapter over a list of pages and a parallel title array, where title i labels page i.
     */
    class MicroAdaptrer extends FragmentPagerAdapter {
        protected List<Fragment> mFragmentList;
        public MicroAdaptrer(FragmentManager fm) {
            this(fm, null, null);
        }

        public MicroAdaptrer(FragmentManager fm, List<Fragment> fragments,String[] tabTitles) {
            super(fm);
            // A null list becomes an empty list, so isEmpty stays false after construction unless
            // the field is changed later.
            mFragmentList = fragments == null? new ArrayList<Fragment>() : fragments;
            mTitles = tabTitles;
        }

        public void add(Fragment fragment) {
            // "Empty" here means the list is null, not that it has zero items.
            if (isEmpty()) {
                mFragmentList = new ArrayList<Fragment>();
            }
            mFragmentList.add(fragment);
        }

        @Override
        public int getCount() {
            return isEmpty() ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int postion) {
            return isEmpty() ? null : mFragmentList.get(postion);
        }

        protected String[] mTitles;

        @Override
        public CharSequence getPageTitle(int position) {
            // No bounds check: a position past the end of mTitles throws.
            return mTitles[position];
        }

        public boolean isEmpty() {
            return mFragmentList == null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int 
resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turns the guide flag off on every result, whatever the request or result code.
        AppPreferences.getInstance().setShowGuide(false);
        if (requestCode == REQUEST_LIVE
                && resultCode == RESULT_LIVE_OK) {
            // A missing "share_type" reads as -1 and sends no event. For example, a value of 3
            // sends "vd_up_ok" with a bundle holding share_type=3.
            int share_type = data.getIntExtra("share_type", -1);
            if (share_type != -1) {
                Bundle map = new Bundle();
                map.putInt("share_type", share_type);
                EventManager.getInstance().sendActionWithBundle("vd_up_ok", map);
            }
        }
    }
}
