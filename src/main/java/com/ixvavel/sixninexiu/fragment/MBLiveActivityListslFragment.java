/*
 * Shows a tabbed panel for one room: it sizes a container to three fifths of the screen height,
 * fills a ViewPager from MBLiveActivityListsAdapter built with the room id, and binds a styled tab
 * strip to that pager. The room id is read from the arguments in onCreate, the views are looked up
 * in initViews, and initData then configures them, so initData relies on initViews having run
 * first.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBLiveActivityListsAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.listener.ViewPagerListener;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;

public class MBLiveActivityListslFragment extends BaseManagerFragment {


    private DiscoveryPagerTipsTabSrip tabIndicator;
    private ViewPager viewPager;
    private String roomId;
    private LinearLayout fansLayout;
    /**
     * Argument key written by newInstance and read back in onCreate; both must use the same key.
     */
    private static final String ARG_RID = "rid";

    public static MBLiveActivityListslFragment newInstance(String rid) {
        MBLiveActivityListslFragment fragment = new MBLiveActivityListslFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RID, rid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without any arguments the id falls back to "0"; with arguments that lack the key,
        // getString yields null.
        roomId = bundle != null ? bundle.getString(ARG_RID) : "0";
    }

    @Override
    public void initViews(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(inflater, container, savedInstanceState);
        tabIndicator = (DiscoveryPagerTipsTabSrip) rootView.findViewById(R.id.moretab_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.moretab_viewPager);
        fansLayout = (LinearLayout) rootView.findViewById(R.id.ll_fans);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ViewGroup.LayoutParams params = fansLayout.getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. a 1920 px screen gives 1920 *
        // 3 = 5760, then 5760 / 5 = 1152 px; dividing 3 / 5 first would give 0.
        params.height = ZalvoTiaApplication.getScreenHeight((Context) getActivity()) * 3 / 5;
        fansLayout.setLayoutParams(params);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        MBLiveActivityListsAdapter adapter = new MBLiveActivityListsAdapter(getChildFragmentManager(), roomId);
        viewPager.setAdapter(adapter);
        tabIndicator.setIndicatorStyle(0);
        tabIndicator.setTabBottomMargin(0, 10, 0);
        tabIndicator.setTextColorResources(R.color.attention_list_live_red, R.color.hall_tab_selece_textcolor);
        tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_15));
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        tabIndicator.setOnPageChangeListener(new ViewPagerListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_list_layout;
    }
}
