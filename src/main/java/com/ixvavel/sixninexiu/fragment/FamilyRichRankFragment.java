/*
 * Shows a family's rich-member rankings as four swipeable lists: daily, weekly, monthly and the
 * super list, titled by the family badge. onCreateView creates the shared pages list, initViews
 * reads fid and fbadge from the arguments and wires the ViewPager and tab strip to four ListViews,
 * and getRankData then fetches every ranking in one request. The response callback parses each
 * ranking array into Family objects with ParseRankData, stores them in familybean and attaches a
 * FamilyRankAdapter to the matching ListView. The loading view is shown for the request and hidden
 * in both the success and failure callbacks.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.bean.FamilyRankData;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.indicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import n.f0.a.adapter.FamilyRankAdapter;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.DomainConfigManager;
import app.util.Logger;
import app.util.ToastUtils3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyRichRankFragment extends BaseFragment {
    private TextView family_rich_rank_topbtn;
    private ViewPager rankpager;
    private ListView dailyListView;
    private ListView weeklyListView;
    private ListView monthListView;
    private ListView superListview;
    private PagerSlidingTabStrip indicator;
    /**
     * The four ListViews in tab order; PagerAdapter and titleStrings are both indexed by it, so
     * its order must match titleStrings.
     */
    private List<ListView> pages;
    private String fid;
    private String fbadge;
    private View loadingView;
    /**
     * Holds the parsed day, week, month and all lists; each adapter is built from the list stored
     * here.
     */
    private FamilyRankData familybean = new FamilyRankData();
    // 有多少个tab
    private String[] titleStrings = {"日榜", "周榜", "月榜", "超级榜"};
    // 第一次打开每个tab页
    private boolean firstWeek = true;
    private boolean firstMonth = true;
    private boolean firstSuper = true;

    /**
     * Maps one ranking entry to a Family, reading level from the nested "wlevel" object.
     * getJSONObject throws when "wlevel" is missing or not an object, and because it is the first
     * step, the returned Family then has none of the four fields set; the other fields use opt
     * getters, so a missing key gives "" or 0 rather than an exception.
     */
    public Family ParseRankData(JSONObject jsonObject3) {
        Logger.logTagged("getRankData","ParseRankData");
        Family family = new Family();
        try {
            family.setLevel(jsonObject3.getJSONObject("wlevel").optInt("level"));
            family.setNickname(jsonObject3.optString("nickname"));
            family.setAvatar(jsonObject3.optString("headimage"));
            family.setIdentity(jsonObject3.optString("identity"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return family;
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        return inflater.inflate(R.layout.rank_family_rich, null);
    }


    /**
     * Asks for all four rankings of the family in fid at once. The loading view is hidden in
     * onSuccess and onFailure.
     */
    private void getRankData(String page) {

        HttpClient client = HttpClient.getInstance();
        // The base URL is passed through the domain manager, so the request may go to a resolved
        // host rather than the literal one.
        String url = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://api.liveshow.example/family/family/richRankInfo");

        NSRequestParams params = new NSRequestParams();
        // fid comes from the fragment arguments in initViews, so initViews must run before this
        // request.
        params.put("fid", fid);
        loadingView.setVisibility(View.VISIBLE);
        client.get4(url, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo resultInfo) {
                loadingView.setVisibility(View.GONE);
                // Expects a body shaped as {"data": {"richDay": [...], "richWeek": [...],
                // "richMonth": [...], "richAll": [...]}}; a missing "data" object throws into the
                // catch below, and no list is filled.
                if (responseString != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(responseString).getJSONObject("data");
                        boolean richDay = jsonObject.optBoolean("richDay");
                        boolean richWeek = jsonObject.optBoolean("richWeek");
                        boolean richMonth = jsonObject.optBoolean("richMonth");
                        ArrayList<Family> familys = new ArrayList<>();
                        ArrayList<Family> famWeeks = new ArrayList<>();
                        ArrayList<Family> familyMonths = new ArrayList<>();
                        ArrayList<Family> familySupers = new ArrayList<>();
                        // The four arrays are handled in a fixed order (day, week, month, all); if
                        // one key exists but is not an array, or holds a non-object item, the
                        // exception skips every later ranking too.
                        if (jsonObject.has("richDay") ){
                            JSONArray jsonArray = jsonObject.getJSONArray("richDay");
                            // The list is stored and a fresh adapter attached after each parsed
                            // item, so when the loop ends the ListView shows all items; an empty
                            // array never enters the loop and leaves the ListView without an
                            // adapter.
                            for(int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                                Family family = ParseRankData(jsonObject3);
                                familys.add(family);
                                familybean.setDay(familys);
                                FamilyRankAdapter mAdapter;
                                // The response may arrive after the fragment has left its
                                // activity; with no activity no adapter is built, though
                                // familybean still gets the data.
                                if (getActivity() != null) {
                                    mAdapter = new FamilyRankAdapter(getActivity(), familybean.getDay());
                                    dailyListView.setAdapter(mAdapter);
                                }
                            }
                        }
                        if (jsonObject.has("richWeek") ){
                            JSONArray jsonArrayWeek = jsonObject.getJSONArray("richWeek");
                            for(int i = 0; i < jsonArrayWeek.length(); i++) {
                                JSONObject jsonObject4 = jsonArrayWeek.getJSONObject(i);
                                Family week = ParseRankData(jsonObject4);
                                famWeeks.add(week);
                                familybean.setWeek(famWeeks);
                                FamilyRankAdapter mAdapter;
                                if (getActivity() != null) {
                                    mAdapter = new FamilyRankAdapter(getActivity(), familybean.getWeek());
                                    weeklyListView.setAdapter(mAdapter);
                                }
                            }
                        }
                        if (jsonObject.has("richMonth") ){
                            JSONArray jsonArrayMonth = jsonObject.getJSONArray("richMonth");
                            for(int i = 0; i < jsonArrayMonth.length(); i++) {
                                JSONObject jsonObject5 = jsonArrayMonth.getJSONObject(i);
                                Family month = ParseRankData(jsonObject5);
                                familyMonths.add(month);
                                familybean.setMonth(familyMonths);
                                FamilyRankAdapter mAdapter;
                                if (getActivity() != null) {
                                    mAdapter = new FamilyRankAdapter(getActivity(), familybean.getMonth());
                                    monthListView.setAdapter(mAdapter);
                                }
                            }
                        }
                        // The super ranking is read from the "richAll" key, not a "richSuper" key.
                        if (jsonObject.has("richAll") ){
                            Logger.logTagged("getRankData","超级榜数据");
                            JSONArray jsonArrayAll = jsonObject.getJSONArray("richAll");
                            for(int i = 0; i < jsonArrayAll.length(); i++) {
                                JSONObject jsonObject5 = jsonArrayAll.getJSONObject(i);
                                Family family = ParseRankData(jsonObject5);
                                familySupers.add(family);
                                familybean.setAll(familySupers);
                                FamilyRankAdapter mAdapter;
                                if (getActivity() != null) {
                                    mAdapter = new FamilyRankAdapter(getActivity(), familybean.getAll());
                                    superListview.setAdapter(mAdapter);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                loadingView.setVisibility(View.GONE);
                // Same detach guard as on success, since a toast needs a context.
                if (getActivity() != null) {
                    ToastUtils3.show(getActivity(), "加载失败");
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }

    /**
     * Must run after pages is created in onCreateView. It requires an arguments Bundle holding
     * "fid" and "fbadge"; a missing Bundle throws here, while a missing fbadge yields the title
     * "null富豪榜".
     */
    private void initViews(View view) {


        Bundle b = this.getArguments();
        fid = b.getString("fid");
        fbadge = b.getString("fbadge");

        View family_line = view.findViewById(R.id.line_shadow);
        family_line.setVisibility(View.VISIBLE);

        loadingView = view.findViewById(R.id.loading_layout);
        loadingView.setVisibility(View.GONE);

        indicator = (PagerSlidingTabStrip) view.findViewById(R.id.family_rich_rank_indicator);
        rankpager = (ViewPager) view.findViewById(R.id.family_rich_rankviewpager);

        family_rich_rank_topbtn = (TextView) view.findViewById(R.id.title);
        family_rich_rank_topbtn.setText(fbadge+"富豪榜");

        // Each tab gets its own ListView inflated from the same layout; one shared instance could
        // not sit in four pager pages at once.
        dailyListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        weeklyListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        monthListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        superListview = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);

        // 将listview设置到容器中，方便滑动得到响应
        pages.add(dailyListView);
        pages.add(weeklyListView);
        pages.add(monthListView);
        pages.add(superListview);

        // Pages are the ListViews themselves, so instantiateItem returns the view as the page key
        // and isViewFromObject compares by identity. destroyItem removes that same instance, and
        // the next instantiateItem adds it back with its adapter kept.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                container.addView(pages.get(pos));
                return pages.get(pos);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position runs 0 to 3 here because getCount is pages.size(), which is 4 with four
                // titles.
                return titleStrings[position];
            }
        };

        rankpager.setAdapter(mPagerAdapter);
        indicator.setShouldExpand(true);
        // The tab strip must get the pager after the adapter is set, so it can read the count and
        // titles from it.
        indicator.setViewPager(rankpager);

        indicator.setTabTextColors(R.color.public_selece_textcolor,
                R.color.family_tab_text_unselected);
        indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        indicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: // 日榜

                        break;
                    case 1: // 周榜
                        if (firstWeek) {
                        }
                        break;
                    case 2: // 月榜
                        if (firstMonth) {
                        }
                        break;
                    case 3: // 超级榜
                        if (firstSuper) {
                        }
                        break;
                    // Only four tabs exist, so any position outside 0 to 3 is reported as a page
                    // error.
                    default:
                        ToastUtils3.show(getActivity(), "页面错误");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    public class RankItemHolder {
        public TextView textView;
    }

    @Override
    public String getFragmentTag() {
        return "家族富豪排行榜";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // pages must exist before initViews, which adds the four ListViews to it.
        pages = new ArrayList<>();

        initViews(view);
        Logger.logTagged("getRankData","onCreateView");
        // All four rankings are loaded once, when the view is created; changing tabs does not
        // fetch again.
        getRankData("0");

        return view;
    }
}
