/*
 * Hosts the shop's five tabs (VIP, guard, props, car, number) in a ViewPager driven by a tab
 * strip, and shows or hides a tip point on the VIP tab from the answer of a recall check. onCreate
 * reads the starting tab from the arguments, and onCreateView builds the title bar, the pager, the
 * strip and the five child fragments. onActivityCreated fires the check, and its OkHttp answer is
 * posted back to the main-thread handler. The launching activity's extras go to the VIP and guard
 * pages, and a non-zero "toPage" extra switches tabs 400 ms after each resume.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.store.DressUpFragment;
import com.ixvavel.sixninexiu.fragment.store.GuardBuyFragment;
import com.ixvavel.sixninexiu.fragment.store.StoreBeautyNumberFragment;
import com.ixvavel.sixninexiu.fragment.store.StorePropFragment;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtil;

import org.json.JSONObject;

import app.util.AppNavigator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShopFragment extends BaseFragment {
    private static final String TAG = "ShopFragment >> ";

    /**
     * Tab index from the activity extras' "toPage"; 0 means no switch on resume, so the VIP tab
     * can't be asked for this way.
     */
    int toPage;
    private int toVip = 0;

    private List<Fragment> fragments;
    private ShopVIPFragment vipFragment;
    private GuardBuyFragment guardFragment;
    private DressUpFragment carFragment;
    private StorePropFragment propsFragment;
    private StoreBeautyNumberFragment numberFragment;

    private TypePagerAdapter pagerAdapter;

    private TextView titleView;

    ViewPager viewPager;
    private PagerTipsTabStrip tabStrip;

    /**
     * Tab to open first, from the "currentItem" argument, or 0 (VIP) without arguments.
     */
    private int startPage;

    /**
     * Main-looper handler: the OkHttp callback runs off the main thread and posts its view changes
     * here, and the delayed tab switch runs here too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends the recall auth check with no parameters; CheckAuthCallback shows or hides the VIP
     * tab's tip point from the answer.
     */
    private void requestAuth() {
        HttpClient.getInstance().request("http://www.liveshow.example/activity/activity_olduserRecallV3/checkAuth",
                (NSRequestParams) null, (Callback) new CheckAuthCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestAuth();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key both give 0, the VIP tab.
        startPage = getArguments() != null ? getArguments().getInt("currentItem") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initTitleBar(rootView);
        viewPager = rootView.findViewById(R.id.shop_viewPager);
        tabStrip = (PagerTipsTabStrip) rootView.findViewById(R.id.shop_moretab_indicator);
        pagerAdapter = new TypePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 5 keeps every tab's fragment alive once created, so
        // switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(5);

        tabStrip.setViewPager(viewPager);
        tabStrip.setTextColorResources(R.color.public_selece_textcolor, R.color.livehall_tab_text_unselected);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textsize));
        tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textselect_size));
        // Each selected tab clears its own tip point, so the VIP point set by the auth check lasts
        // until that tab is opened.
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));

        Activity activity = getActivity();
        Bundle bundle = (activity != null ? activity.getIntent() : null).getExtras();

        //按顺序初始化各个子模块
        fragments = new ArrayList<>();
        if (vipFragment == null) {
            vipFragment = new ShopVIPFragment();
        }
        if (bundle != null) {//根据跳转条件来区分VIP实际页面
            toVip = bundle.getInt("toVIP", 0);
            // The same extras bundle becomes the arguments of both the VIP and the guard
            // fragments.
            vipFragment.setArguments(bundle);
        }
        // The order of adds must match TITLES in TypePagerAdapter, because getItem returns
        // fragments by the same index.
        fragments.add(vipFragment);

        if (guardFragment == null) {
            guardFragment = new GuardBuyFragment();
        }
        if (bundle != null) {//根据跳转条件来区分守护实际页面
            // Read only when extras exist; onResume uses it to switch tabs, e.g. toPage 1 opens
            // the guard tab.
            toPage = bundle.getInt("toPage", 0);
            guardFragment.setArguments(bundle);
        }
        fragments.add(guardFragment);
        if (propsFragment == null) {
            propsFragment = new StorePropFragment();
        }
        fragments.add(propsFragment);
        if (carFragment == null) {
            carFragment = new DressUpFragment();
        }
        fragments.add(carFragment);

        if (numberFragment == null) {
            numberFragment = new StoreBeautyNumberFragment();
        }
        fragments.add(numberFragment);
        // Opens the tab from the "currentItem" argument; a later toPage switch in onResume can
        // still override it.
        viewPager.setCurrentItem(startPage);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while toPage is non-zero, so the pager returns to that tab each
        // time the page comes back.
        if (toPage != 0) {
            handler.postDelayed(new ResumeRunnable(this), 400);
        }
    }


    @Override
    protected View inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout parameters aren't resolved against a
        // container here.
        return inflater.inflate(R.layout.shop_layout, null);
    }

    @Override
    public String getPageName() {
        return "";
    }


    private void initTitleBar(View rootView) {
        // 标题
        titleView = rootView.findViewById(R.id.title);
        titleView.setText("商城");
        // The back arrow closes the whole activity through AppNavigator, not just this fragment.
        rootView.findViewById(R.id.left).setOnClickListener(new BackClickListener(this));
        rootView.findViewById(R.id.title_bottom_splite_view).setVisibility(View.GONE);
    }

    /**
     * Serves the fragments list built in onCreateView; five titles give five pages, and position n
     * returns fragments.get(n).
     */
    public class TypePagerAdapter extends FragmentStatePagerAdapter {

        private String[] TITLES = {"VIP", "守护", "道具", "座驾", "靓号"};

        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                case 3:
                    return fragments.get(3);
                case 4:
                    return fragments.get(4);
                default:
                    // Unreachable for positions below getCount(), which is always 5.
                    return null;
            }
        }

        public String[] getTITLES() {
            return TITLES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }


    /** Answer of the recall check: an authorised user gets a tip point on the VIP tab. */
    private static class CheckAuthCallback implements Callback {
        private final ShopFragment fragment;

        CheckAuthCallback(ShopFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Call call, java.io.IOException e) {
            LogUtil.log(TAG, "checkAuth failed: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws java.io.IOException {
            // An empty body falls to the JSONException branch below and only logs.
            String body = response.body() != null ? response.body().string() : "";
            final boolean authorised;
            try {
                // A non-JSON answer returns before anything is posted, so the tip point keeps its
                // current state.
                JSONObject json = new JSONObject(body);
                // As the recall activity's other requests: code 200 answers a user the activity is for.
                authorised = json.optInt("code") == 200;
            } catch (org.json.JSONException e) {
                LogUtil.log(TAG, "checkAuth answer not JSON: " + body);
                return;
            }
            // The strip is a view, so the show or hide runs on the main thread through the
            // fragment's handler.
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The answer can arrive when the fragment has no view, e.g. before
                    // onCreateView; then nothing is changed.
                    if (fragment.tabStrip == null) {
                        return;
                    }
                    if (authorised) {
                        fragment.tabStrip.showTabPoint(0);
                    } else {
                        fragment.tabStrip.hideTabPoint(0);
                    }
                }
            });
        }
    }

    /** A tab's tip point goes once the user has opened that tab. */
    private static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private final ShopFragment fragment;

        PageChangeListener(ShopFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears the point of any tab opened, not just VIP.
            fragment.tabStrip.hideTabPoint(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Opens the tab the extras asked for with "toPage" (1 is the guard tab). */
    private static class ResumeRunnable implements Runnable {
        private final ShopFragment fragment;

        ResumeRunnable(ShopFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Checks toPage against the adapter's 5 pages, so a toPage of 5 or more is ignored.
            if (fragment.viewPager != null && fragment.toPage < fragment.pagerAdapter.getCount()) {
                fragment.viewPager.setCurrentItem(fragment.toPage);
            }
        }
    }

    /** The title bar's back button closes the shop page. */
    private static class BackClickListener implements View.OnClickListener {
        private final ShopFragment fragment;

        BackClickListener(ShopFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            AppNavigator.closeActivityWithAnimation(fragment.getActivity());
        }
    }
}
