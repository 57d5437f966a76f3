/*
 * Shows a swipeable tab strip whose pages are a dynamics list, an optional video list and a
 * short-video ad page, which is appended once a provider supplies it. onCreateView builds the
 * layout and fragment list once and keeps them across view recreation. Each lifecycle or
 * visibility callback then calls requestTTAdVideoFragmentIfNeeded, which gets the provider lazily,
 * registers a ready callback and tries loadTTAdVideoFragment. That loader appends the provider's
 * fragment to the shared fragments list, then refreshes the adapter and indicator so the new tab
 * appears. Double-tapping a tab, or receiving the double-click broadcast, refreshes the current
 * page's list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;

import java.util.ArrayList;

import kotlin.Unit;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.LogUtil;
import app.live.callback.RouterServiceLocator;
import app.agora.PageHost;
import app.util.StatusBarUtil;

public class AttentionCardFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "AttentionCardFragment";

    /**
     * Shared page list read by the adapter. Index 0 is always the dynamics page and index 1 is the
     * video list when it is enabled. The ad page is appended after these, so it sits at index 1 or
     * 2.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(3);

    private ResizeLayout rootView;
    private DiscoveryPagerTipsTabSrip indicator;
    private MyPagerAdapter myPagerAdapter;
    private ViewPager dynamicViewpager;
    private View clickBtn;
    private Bundle bundle = new Bundle();
    /**
     * Last page index chosen, written both by setTabSelect and by the pager's page listener.
     */
    private int select = 0;
    private AttentionUserDynamicFragment attentionUserDynamicFragment;
    private AttentionVideoListFragment videoListFragment;
    private PageHost ttAdVideoProvider;
    private Fragment ttAdVideoFragment;
    /**
     * Lets attachApp run only once per fragment instance, while reload runs on every qualifying
     * request.
     */
    private boolean isTTAdVideoProviderInitStarted;
    /**
     * True between onCreateView and onDestroyView; loadTTAdVideoFragment refuses to touch the
     * pager while it is false.
     */
    private boolean isViewCreated;

    public static AttentionCardFragment newInstance() {
        Bundle args = new Bundle();
        AttentionCardFragment attentionCardFragment = new AttentionCardFragment();
        attentionCardFragment.setArguments(args);
        return attentionCardFragment;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        return null;
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Pages still in the list report POSITION_UNCHANGED, so notifyDataSetChanged after the ad
         * page is appended keeps the existing pages rather than rebuilding them. A fragment no
         * longer in the list gets POSITION_NONE and is removed.
         */
        @Override
        public int getItemPosition(Object object) {
            return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view from the pager container before the default destroy handling
            // runs.
            View view = ((Fragment) object).getView();
            if (view != null) {
                container.removeView(view);
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position];
        }

        /**
         * Picks titles by which optional pages exist: with both pages, attention_card_tags2; with
         * the video page only, attention_card_tags; with the ad page only, two literal titles;
         * with neither, one. getPageTitle indexes this array by position, so it needs at least
         * getCount() entries.
         */
        private String[] getTitles() {
            if (videoListFragment != null) {
                if (ttAdVideoFragment != null) {
                    return getContext().getResources().getStringArray(R.array.attention_card_tags2);
                }
                return getContext().getResources().getStringArray(R.array.attention_card_tags);
            }
            return ttAdVideoFragment != null ? new String[]{"关注", "短剧场"} : new String[]{"关注"};
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again after being hidden is another chance to add the ad page.
        if (!hidden) {
            requestTTAdVideoFragmentIfNeeded();
        }
    }

    private void initView(View view) {
        indicator = view.findViewById(R.id.moretab_indicator);
        StatusBarUtil.setTitleBarPadding(getActivity(), indicator);
        dynamicViewpager = view.findViewById(R.id.dynamic_viewPager);
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        dynamicViewpager.setAdapter(myPagerAdapter);
        // Two offscreen pages keep all three possible pages alive once the ad page is added.
        dynamicViewpager.setOffscreenPageLimit(2);
        dynamicViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTabSelect(i);
                select = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setTabSelect(0);
        rootView.setOnKeyboardShowListener(new ResizeLayout.KeyboardListener() {

            @Override
            public void onKeyboardHeightChanged(int hide) {
            }

            @Override
            public void onKeyboardHide() {
            }

            @Override
            public void onKeyboardShow() {
            }
        });

        indicator.selectTab(0);
        indicator.setTabBottomMargin(0, 10, 0);
        indicator.setTextColorResources(R.color.color_333333, R.color.c_999999);
        indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        indicator.setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        indicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                indicator.selectTab(i);
                // Pages 0 and 1 each log a fixed analytics event when selected; higher positions
                // log nothing.
                if (i == 0) {
                    Analytics.onEventGlobal("999011");
                } else if (i == 1) {
                    Analytics.onEventGlobal("999238");
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        indicator.setTabDoubleClickListener(this::refreshChildFragment);
        indicator.setViewPager(dynamicViewpager);
    }

    private void initFragment() {
        attentionUserDynamicFragment = new AttentionUserDynamicFragment();
        fragments.add(attentionUserDynamicFragment);
        // The video page is created only when the show-video preference equals 1. Otherwise the
        // list holds just the dynamics page until the ad page arrives.
        if (AppPreferences.getInstance().getShowVideo() == 1) {
            videoListFragment = AttentionVideoListFragment.Companion.newInstance();
            fragments.add(videoListFragment);
        }
    }

    private void initFaceView(View view) {
        clickBtn = view.findViewById(R.id.click);
        clickBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.click) {
            // Hides the button and the soft keyboard, then sends hiddenOrShow=true through
            // EventManager with the shown target string and a fixed type. The same bundle field is
            // reused on every click.
            clickBtn.setVisibility(View.GONE);
            DensityUtil3.hideKeyboardFromActivity(getActivity());
            bundle.putBoolean("hiddenOrShow", true);
            EventManager.getInstance().sendActionWithType("com.zalvotia.maintabactivity", 1048581, bundle);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        // The root view and everything built on it outlive onDestroyView. A later onCreateView
        // returns the same view, adapter and fragment list without adding pages again.
        if (rootView == null) {
            rootView = (ResizeLayout) inflater.inflate(R.layout.fragment_attention_card_layout, container, false);
            setAppTheme();
            initFragment();
            initView(rootView);
            initFaceView(rootView);
        }
        // Runs on every view creation, not only the first, because the ad page may not have been
        // added yet.
        requestTTAdVideoFragmentIfNeeded();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestTTAdVideoFragmentIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the lambda registered in requestTTAdVideoFragmentIfNeeded before the provider is
        // destroyed.
        if (ttAdVideoProvider != null) {
            ttAdVideoProvider.setOnBack(null);
            ttAdVideoProvider.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While false, loadTTAdVideoFragment makes no change to the pager. The callback cleared
        // here is set again on the next qualifying request.
        isViewCreated = false;
        if (ttAdVideoProvider != null) {
            ttAdVideoProvider.setOnBack(null);
        }
        // Detaches the cached root from its old parent so the next onCreateView can hand it to a
        // new container, since a view that still has a parent cannot be added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public void setAppTheme() {
        // A gray mode value of 1 draws the whole root through a hardware layer with the gray
        // paint; any other value leaves colors unchanged.
        if (AppPreferences.getInstance().getGrayAppModel() == 1) {
            setGrayTheme();
        }
    }

    /**
     * 设置灰色主题
     */
    public void setGrayTheme() {
        if (rootView != null) {
            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.createGrayPaint());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void setTabSelect(int select) {
        this.select = select;
        dynamicViewpager.setCurrentItem(select);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestTTAdVideoFragmentIfNeeded();
            // Logs the page-1 event again when the fragment becomes visible with page 1 already
            // showing.
            if (dynamicViewpager != null && dynamicViewpager.getCurrentItem() == 1) {
                Analytics.onEventGlobal("999238");
            }
        }
        // Forwards the hint only to the page now shown, after checking that the index is below the
        // adapter's count.
        if (dynamicViewpager != null && myPagerAdapter != null) {
            int i = dynamicViewpager.getCurrentItem();
            if (myPagerAdapter.getCount() > i) {
                Fragment f = myPagerAdapter.getItem(i);
                if (f != null) {
                    f.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // onReceive handles only the double-click action; the other actions are registered but not
        // acted on here.
        intentFilter.addAction("android.dynamic.square.refersh");
        intentFilter.addAction("com.zalvotia.logout");
        intentFilter.addAction("com.zalvotia.login");
        intentFilter.addAction("com.zalvotia.dynamic.praise");
        intentFilter.addAction("action_main_addiention_double_click");
    }


    /**
     * 刷新
     *
     * @param position 选中角标
     */
    private void refreshChildFragment(int position) {
        // Position 0 refreshes the dynamics list and position 1 refreshes the video list. With no
        // video list, position 1 is the ad page and nothing is refreshed; higher positions refresh
        // nothing either.
        if (position == 0) {
            if (attentionUserDynamicFragment != null) {
                attentionUserDynamicFragment.refreshData();
            }
        }

        if (position == 1) {
            if (videoListFragment != null) {
                videoListFragment.refreshData();
            }
        }
    }


    @Override
    public void onReceive(String action, int requestCode, Bundle data) {
        LogUtil.logPrint("onReceive", "onReceive = " + action + "1 = " + requestCode);
        // Refreshes whichever page is current, the same as a tab double-tap.
        if (action.equals("action_main_addiention_double_click")) {
            if (dynamicViewpager != null) {
                int currentPosition = dynamicViewpager.getCurrentItem();
                refreshChildFragment(currentPosition);
            }
        }
    }

    private boolean shouldLoadTTAdVideo() {
        int switchValue = AppPreferences.getInstance().getShortVideoAdSwitch(0);
        LogUtil.logPrint(TAG, "shouldLoadTTAdVideo switchValue=" + switchValue + ", defValue=0");
        // The switch defaults to 0, so the ad page loads only when the preference is exactly 1.
        return switchValue == 1;
    }

    private void requestTTAdVideoFragmentIfNeeded() {
        boolean isVisible = getUserVisibleHint();
        boolean shouldLoad = shouldLoadTTAdVideo();
        LogUtil.logPrint(TAG, "requestTTAdVideoFragmentIfNeeded isViewCreated=" + isViewCreated
                + ", isVisible=" + isVisible
                + ", hasFragment=" + (ttAdVideoFragment != null)
                + ", shouldLoad=" + shouldLoad);
        // Exits unless the view exists, the fragment is visible, no ad page has been added yet and
        // the switch is on. Once the page is added, later lifecycle calls do nothing.
        if (!isViewCreated || !isVisible || ttAdVideoFragment != null || !shouldLoad) {
            return;
        }
        if (ttAdVideoProvider == null) {
            // The provider is looked up once and kept. A null result leaves the field null, so the
            // next request looks it up again.
            ttAdVideoProvider = RouterServiceLocator.INSTANCE.getTtAdVideoProvider(AppGlobals.application);
            LogUtil.logPrint(TAG, "get ttAdVideoProvider=" + (ttAdVideoProvider != null));
        }
        if (ttAdVideoProvider == null) {
            return;
        }

        // Set again on every qualifying request, including after onDestroyView cleared it.
        ttAdVideoProvider.setOnBack(() -> {
            LogUtil.logPrint(TAG, "ttAdVideoProvider onStartListener");
            onTTAdVideoWidgetReady();
            return Unit.INSTANCE;
        });
        // Tries at once in case the provider already has a fragment; if not, the ready callback
        // tries again later.
        loadTTAdVideoFragment();
        if (!isTTAdVideoProviderInitStarted) {
            isTTAdVideoProviderInitStarted = true;
            ttAdVideoProvider.attachApp(AppGlobals.application);
        }
        ttAdVideoProvider.reload();
    }

    private void onTTAdVideoWidgetReady() {
        if (dynamicViewpager == null) {
            LogUtil.logPrint(TAG, "onTTAdVideoWidgetReady dynamicViewpager is null");
            return;
        }
        // Posting runs the load from the pager's message queue on the UI thread, where the adapter
        // and indicator updates must happen.
        dynamicViewpager.post(this::loadTTAdVideoFragment);
    }

    private void loadTTAdVideoFragment() {
        // Besides guarding against a missing view or provider, the ttAdVideoFragment check turns a
        // second ready callback into a no-op.
        if (!isViewCreated || ttAdVideoProvider == null || ttAdVideoFragment != null) {
            LogUtil.logPrint(TAG, "loadTTAdVideoFragment skip isViewCreated=" + isViewCreated
                    + ", hasProvider=" + (ttAdVideoProvider != null)
                    + ", hasFragment=" + (ttAdVideoFragment != null));
            return;
        }
        Fragment widgetFragment = ttAdVideoProvider.getFragment();
        // A null or already-listed fragment is skipped, so the page is never added twice; a later
        // request or ready callback may try again.
        if (widgetFragment == null || fragments.contains(widgetFragment)) {
            LogUtil.logPrint(TAG, "loadTTAdVideoFragment widgetFragment=" + widgetFragment
                    + ", contains=" + fragments.contains(widgetFragment)
                    + ", isStartSuccess=" + ttAdVideoProvider.isRefreshing());
            return;
        }

        ttAdVideoFragment = widgetFragment;
        fragments.add(ttAdVideoFragment);
        LogUtil.logPrint(TAG, "loadTTAdVideoFragment add success, count=" + fragments.size());
        if (dynamicViewpager != null) {
            // The offscreen limit is the larger of 2 and count minus 1, which keeps every page
            // alive. For example, with 3 pages it is max(2, 2) = 2.
            dynamicViewpager.setOffscreenPageLimit(Math.max(2, fragments.size() - 1));
        }
        if (myPagerAdapter != null) {
            myPagerAdapter.notifyDataSetChanged();
        }
        // Rebuilds the tabs so the new page gets one, then re-highlights the current tab because
        // the selected item has not changed.
        if (indicator != null) {
            indicator.populateTabs(null);
            int currentItem = dynamicViewpager != null ? dynamicViewpager.getCurrentItem() : 0;
            indicator.animateTabSelection(currentItem);
        }
    }

    public boolean handleTTAdVideoBackPress() {
        // Handles back only when the ad page exists and is the page on screen. Its index is looked
        // up in the list because it may sit at 1 or 2.
        if (ttAdVideoProvider == null
                || ttAdVideoFragment == null
                || dynamicViewpager == null
                || fragments.indexOf(ttAdVideoFragment) != dynamicViewpager.getCurrentItem()) {
            return false;
        }

        // Returns true, consuming the press, only when the provider reports that it can go back;
        // otherwise false leaves back handling to the caller.
        if (ttAdVideoProvider.canBackPress()) {
            ttAdVideoProvider.backRefresh();
            return true;
        }

        return false;
    }
}
