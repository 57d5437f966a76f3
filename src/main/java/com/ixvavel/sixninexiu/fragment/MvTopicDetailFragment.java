/*
 * Shows the detail screen for one short-video topic activity. It reads the activity id from the
 * host Activity's intent extras, builds a two-tab pager of VideoActivityHotFragment pages, and
 * requests the activity's title, description and share data from the server. initViews must run
 * before getData, because the response callback writes into views and the shareInfo field. The
 * share button does nothing until that callback stores shareInfo. The collapsing header swaps the
 * description for the toolbar button bar once fully collapsed, and the join button starts video
 * recording, whose result onActivityResult forwards as an event.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MicroVideoActivityBean;
import n.f0.a.adapter.ShareStyleAdapter2;
import app.banner.AnalyticsManager;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import app.banner.AppSettings;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ClickUtils;
import app.util.ScreenUtil2;
import app.util.ShareHelper;
import app.util.TopicPublishHelper;
import app.event.EventManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *   MV话题详情
 */
public class MvTopicDetailFragment extends BaseFragment {
    /**
     * Request code passed when starting video recording; onActivityResult forwards a result only
     * when it carries this code together with SHARE_RESULT_CODE.
     */
    private static final int SHARE_REQUEST_CODE = 17;
    private static final int SHARE_RESULT_CODE = 18;

    private ViewPager viewPager;
    private View loadingLayout;
    private List<String> titles;
    /**
     * Activity id sent to the server and to both pages. initViews replaces it with the "actid"
     * extra whenever the intent has extras, and Bundle.getInt yields 0 if that key is absent.
     */
    private int activityId = 666;

    private AppBarLayout appBar;
    private ImageView parallaxImage;
    private ButtonBarLayout toolbarButtonBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ImageView backButton;
    private ImageView shareButton;
    private ImageView joinActivityButton;
    private TextView topicTitleView;
    private TextView topicContentView;
    private TextView titleView;
    private ImageView headerImage;
    private ImageView placeholderImage;
    /**
     * Share data from the last successful load; it stays null until then, which makes the share
     * button return at once.
     */
    private MicroVideoActivityBean.DataBean.ShareBean shareInfo;
    private View rootView;

    /**
     * Pages handed to MicroAdaptrer; setupPager clears the list before adding, so it holds exactly
     * two pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles given to the adapter: index 0 pairs with the page built with type 1 and index 1
     * with type 2.
     */
    String[] titleArray = new String[]{"热门","最新"};

    @Override
    protected View inflate(LayoutInflater inflater) {

        return inflater.inflate(R.layout.mv_topic_detail_layout,null,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that initViews and the listeners can look up views from the inflated layout.
        View view = rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up before the request is sent, since the response callback writes text
        // into them and hides loadingLayout.
        initViews();
        getData();
        return view;
    }

    /**
     * Loads the topic activity for activityId. A code of 200 with data fills the header texts and
     * stores share data. A 200 with null data finishes the host and returns early. Any other code
     * only shows a toast before the loading layout is hidden. A failed request finishes the host.
     */
    private void getData() {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("actid", activityId);
        httpClient.request("https://api.example/dynamic/videoshort/getTopicAct",
                params, new JsonResponseHandler<MicroVideoActivityBean>() {
                    @Override
                    public void onSuccess(int statusCode, String message, String tag, MicroVideoActivityBean microVideoActivityBean) {
                        if (microVideoActivityBean != null && microVideoActivityBean.getCode() == 200) {
                            if (microVideoActivityBean.getData() != null) {
                                bindTopicInfo(microVideoActivityBean.getData());
                                if (microVideoActivityBean.getData().getShare() != null) {
                                    // A response without share data leaves any earlier shareInfo
                                    // in place.
                                    shareInfo = microVideoActivityBean.getData().getShare();
                                }
                            } else {
                                if (getHostActivity() != null) {
                                    getHostActivity().finish();
                                }
                                ToastUtils.show(AppGlobals.appContext, "加载活动出错!请重试! ");
                                // Returns before hiding loadingLayout because the host is already
                                // finishing.
                                return;
                            }
                        } else {
                            ToastUtils.show(AppGlobals.appContext, "加载活动出错!请退出重试! ");
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Passed to ShareHelper for every platform; each outcome callback shows a toast, and onStart
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show("分享成功啦");
        }
    };

    /**
     * Sets up everything that does not depend on the server: the id from extras, the tab
     * indicator, header behaviour, the button handlers and the pager. setupPager runs last so that
     * both pages receive the final activityId.
     */
    private void initViews() {

        if (getHostActivity() != null) {
            Intent intent = getHostActivity().getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                activityId = extras.getInt("actid");
            }
        }

        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");

        viewPager = rootView.findViewById(R.id.view_pager);


        loadingLayout = rootView.findViewById(R.id.loading_layout);
        MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
        // The navigator asks this adapter for one title view per entry of titles, so the tab count
        // follows titles.size(); tapping a title moves the pager to that index.
        CommonNavigator commonNavigator = new CommonNavigator(getHostActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                // Padding is given in raw pixels, not dp, so the tab spacing varies with screen
                // density.
                simplePagerTitleView.setPadding(75, 0, 75, 0);
                simplePagerTitleView.setNormalColor(getHostActivity().getResources().getColor(R.color.black));
                //选中颜色
                simplePagerTitleView.setSelectedColor(getHostActivity().getResources().getColor(R.color.public_selece_textcolor));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws a fixed underline 50dp wide and 2dp high, whatever the width
                // of the title text.
                indicator.setLineWidth(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 50));
                indicator.setLineHeight(com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(context, 2));
                //底部横线的颜色  选择的颜色
                indicator.setColors(getHostActivity().getResources().getColor(R.color.public_selece_textcolor));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is drawn only between titles; the ColorDrawable reports a 10dp intrinsic
        // width, so it acts as a gap between them.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil.dip2px(getHostActivity(), 10);
            }
        });


        // The helper animates the indicator to the selected page over 300 ms with an overshoot. It
        // is fed only from onPageSelected, and onPageScrolled is empty, so the indicator does not
        // follow a swipe while it is in progress.
        final FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magicIndicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");

        appBar = rootView.findViewById(R.id.appbar);
        parallaxImage = rootView.findViewById(R.id.iv_parallax);
        toolbarButtonBar = rootView.findViewById(R.id.buttonBarLayout);
        collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
        tabLayout = rootView.findViewById(R.id.tabs);
        toolbar = rootView.findViewById(R.id.toolbar);
        backButton = rootView.findViewById(R.id.iv_back);
        shareButton = rootView.findViewById(R.id.iv_share);
        joinActivityButton = rootView.findViewById(R.id.iv_join_activity);
        topicTitleView = rootView.findViewById(R.id.topic_title);
        topicContentView = rootView.findViewById(R.id.tv_topic_content);
        titleView = rootView.findViewById(R.id.tv_title);
        joinActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest user gets the login dialog instead of the recorder.
                if (AppGlobals.currentUser == null && getHostActivity() != null) {
                    ActivityUtils.showLoginDialog(getHostActivity(),getResources().getString(R.string.live_login_more));
                    return;
                }
                if (getHostActivity() != null) {
                    // The recording result returns through onActivityResult with this request
                    // code.
                    TopicPublishHelper.startActVideoRecord(getHostActivity(), activityId, SHARE_REQUEST_CODE);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Nothing can be shared until getData has stored share data.
                    if (shareInfo == null ) {
                        return;
                    }
                   NativeVideo shareVideo = new NativeVideo();
                   // The shared title is the nickname followed by a string resource; an empty or
                   // null content falls back to another string resource.
                   shareVideo.setTitle(shareInfo.getNickname() + getString(R.string.app_release_short_video2));
                   if (TextUtils.isEmpty(shareInfo.getContent())) {
                       shareVideo.setContent(getString(R.string.app_release_short_video3));
                   } else {
                       shareVideo.setContent(shareInfo.getContent());
                   }
                   shareVideo.setImage(shareInfo.getImage());
                   shareVideo.setUrl(shareInfo.getUrl());
                    showShareDialog(getHostActivity(), shareVideo);
               }
           }
        );
        // verticalOffset is 0 when the bar is expanded and grows more negative as it collapses.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Shifts the header image by the same offset, so it moves in step with the bar.
                parallaxImage.setTranslationY(verticalOffset);
                // Full collapse is detected as an exact match with 200dp minus the toolbar height.
                // For example, at density 3 with a 168px toolbar this gives 600 - 168 = 432, so
                // only an offset of -432 shows the button bar and hides the description. Every
                // other offset shows the description.
                if (Math.abs(verticalOffset) == ScreenUtil2.dip2px(Objects.requireNonNull(getHostActivity()), 200)
                        - toolbar.getHeight()) {
                    toolbarButtonBar.setVisibility(View.VISIBLE);
                    topicContentView.setVisibility(View.INVISIBLE);
                } else {
                    topicContentView.setVisibility(View.VISIBLE);
                    toolbarButtonBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        setupPager();
    }

    /**
     * The same activity title goes both to the header and to the title shown in the collapsed bar.
     */
    private void bindTopicInfo(MicroVideoActivityBean.DataBean data) {
        topicTitleView.setText(data.getActitle());
        topicContentView.setText(data.getDesc());
        titleView.setText(data.getActitle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The paused flag is cleared for every result, before the codes are checked.
        AppSettings.getInstance().setVideoPaused(false);
        if (requestCode == SHARE_REQUEST_CODE && resultCode == SHARE_RESULT_CODE) {
            // A missing "share_type" extra yields -1, which is not forwarded.
            int shareResult = data.getIntExtra("share_type",-1);
            if(shareResult != -1) {
                Bundle param = new Bundle();
                param.putInt("share_type",shareResult);
                // Broadcasts the "vd_up_ok" action with the share type through EventManager.
                EventManager.getInstance().sendActionWithBundle("vd_up_ok", param);
            }
        }
    }
    /**
     * Builds both pages from the same fragment class; the "type" argument, 1 or 2, tells them
     * apart, and both carry activityId. An offscreen limit of 2 keeps both pages alive.
     */
    private void setupPager() {

        viewPager.setOffscreenPageLimit(2);
        Fragment hotFragment = new VideoActivityHotFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("actid", activityId);
        arguments.putInt("type",1);

        hotFragment.setArguments(arguments);
        Fragment latestFragment = new VideoActivityHotFragment();
        Bundle arguments1 = new Bundle();
        arguments1.putInt("actid", activityId);
        arguments1.putInt("type",2);
        latestFragment.setArguments(arguments1);
        fragmentList.clear();
        fragmentList.add(hotFragment);
        fragmentList.add(latestFragment);

        // The child fragment manager ties the pages to this fragment's lifecycle.
        MicroAdaptrer mAdapter = new MicroAdaptrer(getChildFragmentManager(), fragmentList, titleArray);
        viewPager.setAdapter(mAdapter);
    }
    //友盟分享
    private void showShareDialog(final Activity act, final NativeVideo video) {

        // Share codes in grid order; the item click handler maps each code back to the platform
        // number given to ShareHelper.
        final List<String> shareList = new ArrayList<>();
        shareList.add("wx_frend");
        shareList.add("wx_circle");
        shareList.add("wb");
        shareList.add("qq_frend");
        shareList.add("qq_zone");

        final ShareAlerDialog shareDialog = new ShareAlerDialog(act,  R.style.share_dialog);

        // The window size is set after show(): full screen width and a height of 190.5dp.
        shareDialog.show();
        shareDialog.getWindow().setLayout(AppGlobals.getScreenWidth(act), ClickUtils.dip2px(act, 190.5F));
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        View view = LayoutInflater.from(act).inflate(R.layout.ns_share_dialog, null);
        // Anchors the dialog at the bottom of the screen and gives it a bottom animation.
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        window.setWindowAnimations(R.style.bottomAnimation);
        GridView gv_share = (GridView) view.findViewById(R.id.gv_share);
        TextView tv_share_cance = (TextView) view.findViewById(R.id.tv_share_cache);
        ShareStyleAdapter2 shareAdapter = new ShareStyleAdapter2(act, shareList);
        gv_share.setAdapter(shareAdapter);

        gv_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int pos, long arg3) {
                // Rapid repeated taps are ignored before anything is dismissed.
                if (ClickUtils.isFastDoubleClick()) return;
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                // The grid position indexes straight into shareList, so the adapter's order must
                // match this list; for example, position 2 is "wb", which is sent as platform 5.
                String shareCode = shareList.get(pos);
                if ("wx_frend".equals(shareCode)) {

                    ShareHelper.shareVideoWithListener(act, 2, video, shareListener);
                } else if ("wx_circle".equals(shareCode)) {

                    ShareHelper.shareVideoWithListener(act, 3, video, shareListener);
                } else if ("qq_frend".equals(shareCode)) {

                    ShareHelper.shareVideoWithListener(act, 1, video, shareListener);
                } else if ("qq_zone".equals(shareCode)) {

                    ShareHelper.shareVideoWithListener(act, 4, video, shareListener);
                } else if ("wb".equals(shareCode)) {

                    ShareHelper.shareVideoWithListener(act, 5, video, shareListener);
                }
            }

        });

        tv_share_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });


    }
    /**
     * Pager adapter over a fragment list and a parallel title array; a null list passed to the
     * constructor becomes an empty list.
     */
    class MicroAdaptrer extends FragmentPagerAdapter{
        protected List<Fragment> mFragmentList;
        protected String[] mTitles;

        public MicroAdaptrer(FragmentManager fm) {
            this(fm, null, null);
        }

        public MicroAdaptrer(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            mFragmentList = fragments == null ? new ArrayList<Fragment>() : fragments;
            mTitles = titles;
        }

        /**
         * Appends a page and first replaces a null list; it does not call notifyDataSetChanged.
         */
        public void add(Fragment fragment) {
            if (isEmpty()) {
                mFragmentList = new ArrayList<>();
            }
            mFragmentList.add(fragment);
        }

        @Override
        public int getCount() {
            return isEmpty() ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return isEmpty() ? null : mFragmentList.get(position);
        }

        public boolean isEmpty() {
            return mFragmentList == null;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by position, so mTitles must be non-null and at least as long as the
            // fragment list.
            return mTitles[position];
        }
    }



}
