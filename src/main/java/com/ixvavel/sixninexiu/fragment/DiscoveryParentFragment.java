/*
 * Hosts the discovery screen: a tab strip over a swipeable pager holding up to two child pages, a
 * dynamic feed and a LiaoLiao page, each shown only when its preference flag is 1. initView binds
 * the views. initData then loads the title config from preferences or a bundled raw file, and
 * builds the title list and the page list in the same flag order so tab i and page i match. Tab
 * selection, double clicks, broadcasts and visibility changes all look up the current page by
 * pager index in mFragments. The publish button opens a popup for logged-in users and the login
 * layout otherwise; the popup's choice starts a publish flow whose result returns through
 * onActivityResult.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DiscoveryParentAdapter;
import com.ixvavel.sixninexiu.bean.DynamicOneTitleBean;
import com.ixvavel.sixninexiu.bean.DynamicTitleBean;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.json.JsonUtils;
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip.TabClickInterListener;
import app.ui.popup.PublishPopup;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.LiveUserActionManager;
import app.util.SubPageNavigator;
import app.util.AppNavigator;
import app.util.AppLogger;
import app.ui.callbacks.DiscoveryCategoryCallback;
import app.core.AppGlobals;
import app.event.EventManager;
import app.util.StatusBarUtil;

public class DiscoveryParentFragment extends BaseManagerFragment implements View.OnClickListener, TabClickInterListener, ViewPager.OnPageChangeListener {
    private RelativeLayout mLlTitle;
    private DiscoveryPagerTipsTabSrip mMoretabIndicator;
    private HackyViewPager mMoretabViewPager;
    /**
     * Child pages in tab order, handed to the adapter as is, so every index lookup here (refresh,
     * visibility hint, page selection, logout) assumes it matches the pager positions.
     */
    public List<Fragment> mFragments = new ArrayList();
    private DiscoveryParentAdapter discoveryParentAdapter;
    private ImageView mIvHallHistory;

    private PublishPopup dynamicPublishPopWindow;
    private DynamicTitleBean dynamicTitleBean;
    private ArrayList<String> titles;
    /**
     * Request code passed to startPublishWithoutTopic; onActivityResult only forwards a share type
     * when this code returns together with RESULT_CODE_DEMO1.
     */
    private static final int REQUEST_CODE_DEMO1 = 0x0011;
    private static final int RESULT_CODE_DEMO1 = 0X0012;

    private DiscoveryDynamicFragment mDynamicFragment;
    private LiaoLiaoFragment liaoLiaoFragment;

    /**
     * Appends pages under the same two flags and in the same order initData uses for titles, so
     * each title pairs with its page; the data argument is not read. With both flags at 1 the list
     * is [dynamic, LiaoLiao]; with only the LiaoLiao flag on, LiaoLiao sits at index 0. The list
     * is not cleared first, so a second call would append duplicates.
     */
    private List<Fragment> addFragment(List<DynamicOneTitleBean> data) {
        if (AppPreferences.getInstance().getShowDynamic() == 1) {
            mDynamicFragment = DiscoveryDynamicFragment.newInstance(0);
            mFragments.add(mDynamicFragment);
        }

        if (AppPreferences.getInstance().getShowLiaoLiao() == 1) {
            // Each child is also kept in its own field so refreshChildFragment and
            // onActivityResult can call it without casting.
            liaoLiaoFragment = LiaoLiaoFragment.Companion.newInstance("DiscoveryParentFragment");
            mFragments.add(liaoLiaoFragment);
        }

        return mFragments;
    }


    /**
     * 设置灰色主题
     */
    public void setGrayTheme() {
        if (mRootView != null) {
            // Renders the whole root view through a hardware layer drawn with a gray paint, so
            // every child view appears desaturated without touching each one.
            mRootView.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.createGrayPaint());
        }
    }

    /**
     * 设置App主题
     */
    public void setAppTheme() {
        if (AppPreferences.getInstance().getGrayAppModel() == 1) {
            setGrayTheme();
        }
    }


    public static DiscoveryParentFragment newInstance() {
        return new DiscoveryParentFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_discovery_parent;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // Runs after super.initView, which must have set mRootView; if it is still null,
        // setGrayTheme does nothing.
        setAppTheme();
        mLlTitle = mRootView.findViewById(R.id.ll_title);
        //标题tab
        mMoretabIndicator = mRootView.findViewById(R.id.moretab_indicator);
        mIvHallHistory = mRootView.findViewById(R.id.ivPublish);
        mMoretabViewPager = (HackyViewPager) mRootView.findViewById(R.id.moretab_viewPager);
        // Makes this fragment's onPageSelected fire on swipes; onDestroyView removes the listener
        // again.
        mMoretabViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceStates) {
        super.initData(savedInstanceStates);
        StatusBarUtil.fitStatusBar(getActivity(), mLlTitle);
        //获取大厅setting配置数据，为空时读取本地默认配置
        String request = AppPreferences.getInstance().getDynamicTitle();
        // A null or empty stored string makes the bundled raw resource the source of the title
        // config.
        if (TextUtils.isEmpty(request)) {
            request = AppNavigator.readStreamToString(getResources().openRawResource(R.raw.dynamic_title));
        }
        dynamicTitleBean = JsonUtils.parseJson(request, DynamicTitleBean.class);
        // Without parsed title data, no adapter is set and the pager stays empty; the tab listener
        // also finds no entry and sends no event.
        if (dynamicTitleBean == null || dynamicTitleBean.getData() == null) {
            return;
        }
        // The offscreen limit equals the number of config entries, so with three entries up to
        // three pages on each side of the current one stay alive instead of being destroyed during
        // swipes.
        mMoretabViewPager.setOffscreenPageLimit(dynamicTitleBean.getData().size());
        //tab列表
        titles = new ArrayList<>();
        // Titles are added under the same flags as addFragment, keeping title index and page index
        // paired.
        if (AppPreferences.getInstance().getShowDynamic() == 1) {
            titles.add("\u52a8\u6001\u5e7f\u573a");
        }
        if (AppPreferences.getInstance().getShowLiaoLiao() == 1) {
            titles.add("\u53cb\u804a");
        }
        discoveryParentAdapter = new DiscoveryParentAdapter(getChildFragmentManager(), addFragment(dynamicTitleBean.getData()), titles);
        mMoretabViewPager.setAdapter(discoveryParentAdapter);
        // The first tab is selected and styled before setViewPager links the strip to the pager;
        // setCurrentItem(0, false) then jumps to the first page without animation.
        mMoretabIndicator.selectTab(0);
        mMoretabIndicator.setTabBottomMargin(0, 10, 0);
        mMoretabIndicator.setTextColorResources(R.color.hall_indcator_select, R.color.hall_indcator_unselect);
        mMoretabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        mMoretabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
        mMoretabIndicator.setTypefaceStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        mMoretabIndicator.setViewPager(mMoretabViewPager);
        AppLogger.logInfo("MinTabActivity:test2");
        mMoretabViewPager.setCurrentItem(0, false);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIvHallHistory.setOnClickListener(this);
        // Analytics are chosen by the type of the config entry at the selected position, not by
        // the page in mFragments; a position past the config size or an unknown type sends no
        // event.
        mMoretabIndicator.setOnPageChangeListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position) {
                mMoretabIndicator.selectTab(position);
                DynamicOneTitleBean mDynamicOneTitleBean = null;
                if (dynamicTitleBean != null && dynamicTitleBean.getData() != null && dynamicTitleBean.getData().size() > position) {
                    mDynamicOneTitleBean = dynamicTitleBean.getData().get(position);
                }
                if (null != mDynamicOneTitleBean) {
                    if (TextUtils.equals(mDynamicOneTitleBean.getType(), "find")) {
                        Analytics.onEventGlobal("999003");
                    } else if (TextUtils.equals(mDynamicOneTitleBean.getType(), "dynamic")) {
                        Analytics.onEventGlobal("999004");
                    } else if (TextUtils.equals(mDynamicOneTitleBean.getType(), "video_short")) {
                        Analytics.onEventGlobal("999005");
                    } else if (TextUtils.equals(mDynamicOneTitleBean.getType(), "rank")) {
                        Analytics.onEventGlobal("93001");
                    }
                }
            }
        });
        // A double tap on a tab reloads the page at that tab's index through refreshChildFragment.
        mMoretabIndicator.setTabDoubleClickListener(this::refreshChildFragment);
        mMoretabIndicator.setTabClickInterListener(this);
    }

    @Override
    public void initVisible() {
        super.initVisible();

    }

    /**
     * 双击tab回调，未登录时点击第二个tab弹出登录
     */
    @Override
    public boolean onTabDoubleClick(int index) {
        // Reports the double click as handled (true) only when index 1 is tapped with no logged-in
        // user, after asking the hosting MainTabActivity for its login layout; every other case
        // returns false.
        if (index == 1 && AppGlobals.currentUser == null) {
            if (getActivity() != null && getActivity() instanceof MainTabActivity) {
                ((MainTabActivity) getActivity()).showLoginLayout();
            }
            return true;
        }
        return false;
    }

    /**
     * Checks both the page type at the index and the matching field, so only the page that
     * actually sits at that position is refreshed; an index outside the list does nothing.
     */
    private void refreshChildFragment(int position) {
        if (mFragments != null && mFragments.size() > position) {
            Fragment fragment = mFragments.get(position);
            if (fragment instanceof DiscoveryDynamicFragment) {
                if (mDynamicFragment != null) {
                    mDynamicFragment.refreshData();
                }
            }

            if (fragment instanceof LiaoLiaoFragment) {
                if (liaoLiaoFragment != null) {
                    liaoLiaoFragment.refreshData();
                }
            }

        }
    }

    /**
     * 将可见状态同步给当前显示的子Fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the page currently shown receives the visibility change, so offscreen children keep
        // their own state; any exception while forwarding is swallowed.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (mMoretabViewPager != null) {
                int currentItem = mMoretabViewPager.getCurrentItem();
                if (mFragments.size() > currentItem) {
                    Fragment fragment = mFragments.get(currentItem);
                    if (fragment != null) {
                        fragment.setUserVisibleHint(isVisibleToUser);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passing -1 leaves that level unchanged. The parent index switches the pager after a delay;
     * the child index only asks the adapter for the item at position 1.
     */
    public void setcurrentItem(int currentPare, int currentChil) {
        if (currentPare != -1) {
            setCurrentPosition(currentPare);
        }

        if (currentChil != -1) {
            if (mMoretabViewPager == null) {
                return;
            }
            PagerAdapter adapter = mMoretabViewPager.getAdapter();
            if (adapter != null) {
                Fragment item = (Fragment) adapter.instantiateItem(mMoretabViewPager, 1);
            }
        }
    }

    private void setCurrentPosition(final int pos) {
        AppLogger.logInfo("MinTabActivity:test1");
        if (mMoretabViewPager != null) {
            // Posting with a 200 ms delay puts the switch behind work already queued on the
            // pager's thread, such as an adapter set in the same pass.
            mMoretabViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMoretabViewPager.setCurrentItem(pos, false);
                }
            }, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The waiting flag is cleared for every result, whatever its codes.
        AppPreferences.getInstance().setWaitingForResult(false);
        if (requestCode == REQUEST_CODE_DEMO1 && resultCode == RESULT_CODE_DEMO1) {
            // -1 is the default when the extra is absent, and then no broadcast is sent; for
            // example share type 2 goes out as "vd_up_ok" with share_type 2 in its bundle.
            int shareType = data.getIntExtra("share_type", -1);
            if (shareType != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", shareType);
                EventManager.getInstance().getBroadcaster().sendActionWithBundle("vd_up_ok", bundle);
            }
        } else if (requestCode == 19 && resultCode == 20) {
            if (mDynamicFragment != null) {
                mDynamicFragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMoretabViewPager != null) {
            // Swiping is locked whenever no user is logged in, and this is rechecked on every
            // resume, so a login made elsewhere unlocks it.
            mMoretabViewPager.setLocked(AppGlobals.currentUser == null);
        }
        // Sends an event by pager index, unlike the type-based choice in the tab listener; indices
        // above 3 send none.
        switch (mMoretabViewPager.getCurrentItem()) {
            case 0:
                Analytics.onEventGlobal("999003");
                break;
            case 1:
                Analytics.onEventGlobal("999004");
                break;
            case 2:
                Analytics.onEventGlobal("999005");
                break;
            case 3:
                Analytics.onEventGlobal("93001");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Besides the publish button, this also handles a search view id by opening search through
        // SubPageNavigator.
        if (id == R.id.iv_hall_search) {
            SubPageNavigator.INSTANCE.openSearch(getActivity());
            return;
        } else if (id == R.id.ivPublish) {
            if (AppGlobals.currentUser != null) {
                showPublishPopWindow();
            } else {
                if (getActivity() != null && getActivity() instanceof MainTabActivity) {
                    ((MainTabActivity) getActivity()).showLoginLayout();
                }
                return;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addOnPageChangeListener call in initView.
        mMoretabViewPager.removeOnPageChangeListener(this);
    }


    @Override
    public void onPageSelected(int position) {
        // The event fires only when the newly selected page is the LiaoLiao fragment and that
        // field is set.
        if (mFragments != null && mFragments.size() > position) {
            Fragment fragment = mFragments.get(position);
            if (fragment instanceof LiaoLiaoFragment && liaoLiaoFragment != null) {
                Analytics.onEventGlobal("999187");
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean registerReceiver() {
        // onReceive handles exactly the two actions added in setBroadcastFilter.
        return true;
    }

    @Override
    public void onReceive(String action, int intExtra, Bundle bundle) {
        // A double click on the main discovery tab refreshes whichever page is currently shown.
        if (action.equals("action_main_discovery_double_click")) {
            if (mMoretabViewPager != null) {
                int currentItem = mMoretabViewPager.getCurrentItem();
                refreshChildFragment(currentItem);
            }
        }
        // On logout while the LiaoLiao page is shown, the pager moves back to the first page and
        // that page's isFirstVisible is reset to true, so it treats its next showing as its first.
        if (action.equals("com.zalvotia.logout")) {
            if (mMoretabViewPager != null && mFragments != null && mFragments.size() > mMoretabViewPager.getCurrentItem()) {
                Fragment fragment = mFragments.get(mMoretabViewPager.getCurrentItem());
                if (fragment instanceof LiaoLiaoFragment) {
                    mMoretabViewPager.setCurrentItem(0);
                    ((LiaoLiaoFragment) fragment).isFirstVisible = true;
                }
            }

        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("action_main_discovery_double_click");
        intentFilter.addAction("com.zalvotia.logout");
    }

    private void showPublishPopWindow() {
        // The popup needs both the activity and the publish button, which serves as its anchor.
        if (getActivity() == null || mIvHallHistory == null) {
            return;
        }
        // The callback wraps this fragment, and the user's pick comes back through
        // onPublishOptionPicked.
        dynamicPublishPopWindow = new PublishPopup(getActivity(), new DiscoveryCategoryCallback(this));
        dynamicPublishPopWindow.showAt(mIvHallHistory, 0, 0);
    }

    /**
     * Category 0 opens DynamicPublicFragment in SubPageActivity with an empty bundle; category 1
     * starts publishing with REQUEST_CODE_DEMO1 so its result reaches onActivityResult; any other
     * value does nothing. It returns null where the Kotlin callback expects Unit.
     */
    public Unit onPublishOptionPicked(Integer categoryType) {
        if (categoryType == 0) {
            Bundle bundle = new Bundle();
            SubPageActivity.start(getActivity(), bundle, DynamicPublicFragment.class);
        } else if (categoryType == 1) {
            LiveUserActionManager.getInstance().startPublishWithoutTopic(getActivity(), REQUEST_CODE_DEMO1);
        }
        return null;
    }

    /** The rank page's tab (0 star, 1 rich, 2 PK, 3 charm) and the label of its period ("日榜" ...). */
    private int rankTab;
    private String rankPeriod;

    /**
     * Told by the rank page which tab the user picked and which period that tab shows, so the
     * parent knows what the rank page currently lists.
     */
    public void onRankTabSelected(int tab, String period) {
        // The pair is replaced on each call, so it always reflects the rank page's latest tab and
        // period, for example tab 2 with its period label.
        rankTab = tab;
        rankPeriod = period;
        AppLogger.logInfo("DiscoveryParentFragment rank tab " + tab + " " + period);
    }
}
