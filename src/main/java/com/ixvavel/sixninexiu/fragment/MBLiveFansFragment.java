/*
 * Shows the room's contribution rankings as a ViewPager of list pages under a tab indicator. An
 * optional heartbeat ranking page, present only while VoiceHeartbeatController.status is nonzero,
 * comes before the this-session and this-month fan pages. initViews builds the pages and tabs
 * once; initData, run from onActivityCreated, then reads the room and anchor from the arguments
 * and fires the network requests. Each response fills one of the shared lists, attaches an adapter
 * and calls refreshPage to toggle the no-data view for the visible page. Tapping a row passes that
 * user to onIemClick, which opens a personal dialog whose UserBean settings depend on who is
 * viewing and who was tapped.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.HeartRankBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.view.ColorFlipPagerTitleView;
import com.ixvavel.sixninexiu.view.dialog.WebRuleDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.adapter.FansRankAdapter;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import app.util.DomainConfigManager;
import app.util.VoiceHeartbeatController;
import app.util.LiveUserActionManager;
import app.util.LiveBaseInterface;
import app.util.AppUtils;
import app.util.ToastUtils3;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MBLiveFansFragment extends BasePagerFragment {

    /**
     * Set from getActivity() in initViews and used afterwards for inflating the list pages,
     * building adapters and creating dialogs.
     */
    private Context mContext;

    private View view;
    private Dialog mDilaog;

    //贡献榜
    private ViewPager fansPager;
    /**
     * Each list is itself a pager page, inflated from the same layout and added straight to the
     * pager rather than wrapped in a fragment.
     */
    private ListView monthFansListView;
    private ListView localFansListView;
    private ListView heartFansListView;

    private LiveBaseInterface fragment;
    private int roomType;
    private String roomId;

    private LinearLayout noDataView; //空白
    /**
     * titles and mFragment are parallel lists indexed by pager position. Both are built behind the
     * same status test, so a tab index, its page and refreshPage's case numbers all refer to the
     * same ranking.
     */
    private List<String> titles = new ArrayList<>();
    private List<ListView> mFragment = new ArrayList<>();
    /**
     * Created in initData and filled by the network callbacks. The adapters are built on these
     * same list objects, and the click handlers read rows from them by position.
     */
    private List<UserBase> heartFansList;
    private List<UserBase> localFansList;
    private List<UserBase> monthFansList;

    private View loadingView;
    /**
     * Stays true until the fans request succeeds or fails. While it is true, page swipes do not
     * call refreshPage, so the no-data view is not toggled for lists still being fetched.
     */
    private boolean isLoading = true;

    private LiveUserActionManager operationManager;

    private RoomInfo roomInfo;
    private AnchorInfo anchorInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only on the first call, and later calls return the cached tree, so
        // initViews, which clears and rebuilds titles and pages, runs once.
        if (view == null) {
            view = inflater.inflate(R.layout.mblive_more_fans, null);
            initViews(view);
        }
        return view;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run after onCreateView, because its callbacks touch loadingView, fansPager
        // and noDataView.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The room is expected under "roomInfo" in the arguments; when present, its rid becomes
        // the rid parameter of both requests.
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
        if (roomInfo != null) {
            roomId = roomInfo.getRid() + "";
        }
        anchorInfo = getArguments().getParcelable("anchorInfo");
        heartFansList = new ArrayList<>();
        localFansList = new ArrayList<>();
        monthFansList = new ArrayList<>();
        //心动状态不为 0 时 请求土豪列表
        if (VoiceHeartbeatController.status != 0){
            initHeartData();
        }

        //请求贡献榜
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        // The typed data argument is not used here; the raw response string is parsed by hand
        // instead.
        client.get4("https://api.liveroom.example/room/getroomfans", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, BaseResultInfo data) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String code = obj.optString("code");
                    String message = obj.optString("message");
                    // code is compared as a string; optString also turns a JSON number 200 into
                    // "200", so either form matches.
                    if (TextUtils.equals("200", code)) {
                        JSONObject dayObj = obj.optJSONObject("data");

                        // "day" is read with getJSONArray, so a missing key throws JSONException,
                        // which ends in the catch with the failure toast. "month" uses
                        // optJSONArray and is simply skipped when absent.
                        JSONArray dayArray = dayObj.getJSONArray("day");
                        if (null != dayArray) {
                            for (int i = 0; i < dayArray.length(); i++) {
                                JSONObject datetime = dayArray.getJSONObject(i);
                                UserBase userbase = parseUser(datetime);
                                localFansList.add(userbase);
                            }
                        }
                        JSONArray monthArray = dayObj.optJSONArray("month");
                        if (null != monthArray) {
                            for (int i = 0; i < monthArray.length(); i++) {

                                JSONObject datetime = monthArray.getJSONObject(i);
                                UserBase userbase = parseUser(datetime);
                                monthFansList.add(userbase);
                            }
                        }
                        // Loading ends only after both lists are parsed. setListView then attaches
                        // the adapters, and refreshPage decides the no-data view for the tab on
                        // screen.
                        loadingView.setVisibility(View.GONE);
                        isLoading = false;
                        setListView();
                        refreshPage(fansPager.getCurrentItem());
                    } else {
                        ToastUtils3.show(AppGlobals.appContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils3.show(AppGlobals.appContext, "获取粉丝排行榜信息失败!");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                // On failure the session and month lists stay empty, so if one of those tabs is
                // showing, refreshPage makes the no-data view visible.
                loadingView.setVisibility(View.GONE);
                isLoading = false;
                refreshPage(fansPager.getCurrentItem());
                ToastUtils3.show(AppGlobals.appContext, "获取粉丝排行榜信息失败!");
            }
        });
    }

    private void initHeartData() {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        // Asks only for page 1 with a count of 30; no further pages are requested anywhere here.
        params.put("page", 1);
        params.put("count", 30);
        client.get4("https://api.liveroom.example/live/audiogame/getGameUserRankList", params, new JsonResponseHandler<HeartRankBean>() {
            @Override
            public void onSuccess(int statusCode, String response, String msg, HeartRankBean rankBean) {
                // Only a non-null bean with code 200 and non-null data fills the list. Otherwise
                // heartFansList stays empty, and visiting its tab later shows the no-data view.
                if(rankBean != null && rankBean.getCode() == 200 && rankBean.getData() != null){
                    List<UserBase> list = rankBean.getData().getList();
                    heartFansList.addAll(list);
                    setHeartListView();
                    // Unlike a page swipe, this refresh does not check isLoading.
                    refreshPage(fansPager.getCurrentItem());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {

            }
        });
    }

    /**
     * 初始化布局
     */
    private void initViews(final View view) {

        // Calling requestDisallowInterceptTouchEvent(true) on each touch keeps the parent from
        // intercepting the rest of the gesture. Returning false leaves the event itself
        // unconsumed.
        view.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mContext = getActivity();
        fansPager = view.findViewById(R.id.mblive_fans_pager);
        loadingView = view.findViewById(R.id.loading_layout);

        // The three pages are separate instances of one ListView layout, inflated without a parent
        // because the pager adapter adds them later.
        heartFansListView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.mb_live_fans_listview, null);
        localFansListView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.mb_live_fans_listview, null);
        monthFansListView = (ListView) LayoutInflater.from(mContext).inflate(R.layout.mb_live_fans_listview, null);
        noDataView = (LinearLayout) view.findViewById(R.id.mb_live_fans_nodata);

        noDataView.setVisibility(View.GONE);
        //榜单规则
        view.findViewById(R.id.iv_help).setOnClickListener(v->{
            new WebRuleDialog(mContext, DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveroom.example/mobileapp/rankrule.html?"), "榜单规则说明").show();
        });

        // Clearing first keeps the tab and page lists from doubling if this method runs again.
        titles.clear();
        if (VoiceHeartbeatController.status != 0) {
            titles.add("心动土豪榜");
        }
        titles.add("本场粉丝榜");
        titles.add("本月粉丝榜");

        mFragment.clear();
        // Same status test as for titles, so index 0 is the heartbeat page only when status is
        // nonzero. With status 0 there are two pages: session at 0 and month at 1.
        if (VoiceHeartbeatController.status != 0) {
            mFragment.add(heartFansListView);
        }
        mFragment.add(localFansListView);
        mFragment.add(monthFansListView);

        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context,16));
                indicator.setLineHeight(UIUtil.dip2px(context,3));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                indicator.setColors(getActivity().getResources().getColor(R.color.public_selece_textcolor));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setTextSize(15);
                // setPadding takes raw pixels, not dp, unlike the indicator sizes above that go
                // through dip2px.
                colorFlipPagerTitleView.setPadding(45, 0, 55, 0);
                colorFlipPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.hall_tab_selece_textcolor));
                colorFlipPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.attention_list_live_red));
                colorFlipPagerTitleView.setText(titles.get(index));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click only moves the pager; the page-change listener then updates
                        // the indicator and, once loading has finished, the no-data view.
                        fansPager.setCurrentItem(index);

                    }
                });
                return colorFlipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator when handlePageSelected is called, using a 300 ms
        // overshoot interpolator.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        fansPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                if (!isLoading) {
                    refreshPage(position);
                }
            }
        });
        // With at most three pages, a limit of 2 keeps every page attached whichever page is
        // current.
        fansPager.setOffscreenPageLimit(2);
        fansPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mFragment.get(position));// 删除页卡
            }

            @Override
            public int getCount() {
                return mFragment.size();// 页卡数
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
                // Each page is the ListView object itself, returned as its own key, so
                // isViewFromObject matches by identity.
                container.addView(mFragment.get(position));
                return mFragment.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    public void showProgressDialog() {
        // Creates and shows the loading dialog only when none exists yet and a context is set;
        // dismissProgressDialog hides it without clearing the field.
        if (mDilaog == null) {
            if (mContext != null) {
                mDilaog = AppUtils.createMessageDialog(mContext, "加载中...", false);
                mDilaog.show();
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mDilaog != null && mDilaog.isShowing()) {
            mDilaog.dismiss();
        }
    }

    /**
     * Supplies the interface and roomType that onIemClick passes into each personal dialog it
     * opens.
     */
    public void setLiveBaseInterface(LiveBaseInterface liveBase, int roomType) {
        this.fragment = liveBase;
        this.roomType = roomType;
    }

    /**
     * 点击 item
     */
    private void onIemClick(UserBase userbase) {
        // Taps do nothing while AppGlobals.currentUser is null.
        if (AppGlobals.currentUser == null) {
            return;
        }

        if (operationManager == null) {
            operationManager = new LiveUserActionManager();
        }
        // Here the viewer's uid equals the room's artistuid. Tapping the anchor's own row builds
        // the UserBean from anchorInfo with 4 and 1. A row whose identity is "3" also uses
        // anchorInfo, with 4 and 8, and any other row uses the tapped user with 5 and 1.
        if (roomInfo != null && AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) {
            if (roomInfo != null && roomInfo.getArtistuid() == userbase.getUid()) {
                LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), fragment,
                        new UserBean(anchorInfo, null, roomInfo, roomType, 4, 1));
            } else {

                if (TextUtils.equals(userbase.getIdentity(), "3")) {
                    LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), fragment,
                            new UserBean(anchorInfo, null, roomInfo, roomType, 4, 8));
                } else {
                    LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), fragment,
                            new UserBean(null, userbase, roomInfo, roomType, 5, 1));
                }
            }
        } else {
            // Here the viewer is not the anchor, and a null roomInfo lands here too. Tapping the
            // anchor uses anchorInfo with 4, while other rows use the tapped user with 5. For
            // other rows the last argument is 8 when the viewer's own identity is "3"; otherwise,
            // in both cases, it is 2 for a viewer whose managerLevel is above 0 and 3 for the
            // rest. Example: a viewer with managerLevel 1 tapping an ordinary fan gets (null,
            // userbase, roomInfo, roomType, 5, 2).
            if (roomInfo != null && roomInfo.getArtistuid() == userbase.getUid()) {
                LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), fragment,
                        new UserBean(anchorInfo, null, roomInfo, roomType, 4,
                                AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
            } else {
                if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
                    LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), fragment,
                            new UserBean(null, userbase, roomInfo, roomType, 5, 8));
                } else {
                    LiveUserActionManager.getInstance().showPersonalDialog(getActivity(), fragment,
                            new UserBean(null, userbase, roomInfo, roomType, 5,
                                    AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
                }
            }
        }
    }

    /**
     * 解析user公共字段
     */
    private UserBase parseUser(JSONObject data) {
        // Missing keys fall back to the opt defaults: 0 for numeric fields and optString's default
        // for text. The wealth level comes from the key "wealth_level".
        UserBase user = new UserBase();
        user.setUid(data.optLong("uid"));
        user.setTotalprice(data.optLong("totalprice"));
        user.setNickname(data.optString("nickname"));
        user.setHeadimage120(data.optString("headimage120"));
        user.setWealth(data.optLong("wealth"));
        user.setWealthlevel(data.optInt("wealth_level"));
        user.setHeadframe(data.optString("headframe"));
        user.setStar(data.optInt("star"));
        user.setFamilyBadge(data.optString("familyBadge"));
        user.setMemberType(data.optInt("memberType"));
        return user;
    }

    /**
     * 刷新页面，当无数据时显示空白数据
     */
    private void refreshPage(int currentItem) {

        // Case numbers follow the page order built in initViews: with a nonzero status, 0 is
        // heartbeat, 1 session and 2 month; with status 0, 0 is session and 1 is month. Example:
        // with status 0 and position 1, monthFansList is checked. A single noDataView is shared by
        // all pages, so it reflects only the current one.
        if (VoiceHeartbeatController.status != 0) {
            switch (currentItem) {
                case 0: //心动土豪
                    if (heartFansList.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
                case 1: //粉丝榜
                    if (localFansList.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
                case 2: //粉丝榜
                    if (monthFansList.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            switch (currentItem) {
                case 0: //粉丝榜
                    if (localFansList.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
                case 1: //粉丝榜
                    if (monthFansList.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 心动土豪数据处理
     */
    private void setHeartListView() {
        // The adapter is built on heartFansList itself, so the rows show what the callback has
        // just added.
        FansRankAdapter adapter = new FansRankAdapter(mContext, heartFansList);
        heartFansListView.setAdapter(adapter);
        heartFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

                // The position is checked against the list size before get, so a tap on a row the
                // list no longer holds is ignored.
                if (heartFansList == null || heartFansList.size() <= position) {
                    return;
                }
                UserBase userbase = heartFansList.get(position);
                onIemClick(userbase);
            }
        });
    }

    /**
     * 本场粉丝，本月粉丝
     */
    private void setListView() {
        // Each page gets its own adapter over its shared list, and the adapters and listeners are
        // replaced each time this method runs.
        FansRankAdapter adapter = new FansRankAdapter(mContext, localFansList);
        FansRankAdapter adapter2 = new FansRankAdapter(mContext, monthFansList);
        localFansListView.setAdapter(adapter);
        monthFansListView.setAdapter(adapter2);
        localFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                if (localFansList == null || localFansList.size() <= position) {
                    return;
                }
                UserBase userbase = localFansList.get(position);
                // Session rows also skip null entries before opening the dialog.
                if (userbase != null) {
                    onIemClick(userbase);
                }
            }
        });
        monthFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long arg3) {
                if (monthFansList == null || monthFansList.size() <= position) {
                    return;
                }
                UserBase userbase = monthFansList.get(position);
                if (operationManager == null) {
                    operationManager = new LiveUserActionManager();
                }
                // Month rows set viewState to 1 on the shared LiveUserActionManager before the
                // dialog opens; session and heartbeat rows leave it unchanged.
                LiveUserActionManager.getInstance().viewState = 1;
                onIemClick(userbase);

            }
        });
    }
}
