/*
 * Shows a titled page whose pager content depends on whether the current user is an anchor:
 * anchors get a MyManagerFragment headed as their administrators, and everyone else gets a
 * MyManagerRoomFragment for the rooms they manage, plus reminder dots. The view is inflated and
 * wired once in onCreateView through initViews, and the result is cached in rootView. Tab clicks,
 * page swipes and the initial setup all go through setTabSelect. It stores currentIndex, recolors
 * the two tab labels, toggles the underline views and moves the pager. The right-hand icon then
 * reads currentIndex to pick which help page AdvertiseActivity opens.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import n.f0.a.im.NewsRemindManager;
import app.util.CommonUtils;
import app.util.DomainConfigManager;

public class GuardAndManagerFragment extends BasePagerFragment {
    private View rootView;
    private ImageView iv_right;

    private TextView tittle;
    /**
     * Last position passed to setTabSelect; 0 makes the right icon open the administrator page,
     * and any other value opens the guard explanation page.
     */
    private int currentIndex;
    private MyManagerFragment myManagerFragment;
    private MyManagerRoomFragment myManagerRoomFragment;
    /**
     * Read from the "type" argument in initViews; it stays 0 when there are no arguments, and
     * Bundle.getInt also yields 0 when the key is missing.
     */
    private int type = 0;//类型

    /**
     * Every view field is assigned here, so this must run before any other method touches the
     * views; it ends with setTabSelect(0), so the first tab is highlighted and shown on creation.
     */
    private void initViews(View v){
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        ivManagerRemind = v.findViewById(R.id.iv_manager_remind);
        ivGuardRemind = v.findViewById(R.id.iv_guard_remind);
        tv_guard_me = v.findViewById(R.id.tv_guard_me);
        tv_my_guard = v.findViewById(R.id.tv_my_guard);
        guard_me_line = v.findViewById(R.id.guard_me_line);
        my_guard_line = v.findViewById(R.id.my_guard_line);
        guardMeLayout = v.findViewById(R.id.rl_guard_me);
        myGuardLayout = v.findViewById(R.id.rl_my_guard);
        viewPager = v.findViewById(R.id.content_viewpager);
        exitBtn = v.findViewById(R.id.exit_btn);
        iv_right = v.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks after the fragment is detached are ignored, and
                // CommonUtils.isFastDoubleClick filters repeated taps so that only one page is
                // started.
                if(getActivity() == null)
                    return;
                if(CommonUtils.isFastDoubleClick())
                    return;
                // Tab 0 opens the administrator web page directly, while other tabs first pass the
                // guard explanation URL through DomainConfigManager.resolveMainUrl; both set
                // noShare to true for AdvertiseActivity.
                if(currentIndex == 0){
                    Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                    intent.putExtra("url","https://www.liveshow.example/mobileapp/mobile_member");
                    intent.putExtra("title","管理员");
                    intent.putExtra("advertiseMentTitle","管理员");
                    intent.putExtra("noShare",true);
                    startActivity(intent);
                }else{

                    Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                    intent.putExtra("url",DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveshow.example/mobileapp/guard/guardExplain.html"));
                    intent.putExtra("title","守护说明");
                    intent.putExtra("advertiseMentTitle","守护说明");
                    intent.putExtra("noShare",true);
                    startActivity(intent);
                }
            }
        });
        tittle = v.findViewById(R.id.title);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()!=null){
                    getActivity().finish();
                }
            }
        });
        // The my-guard tab maps to position 0 and the guard-me tab to position 1.
        myGuardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelect(0);
            }
        });
        guardMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelect(1);
            }
        });
        // Each branch adds exactly one page, so the adapter count is 1; anchor status decides
        // which fragment that page is and which titles are shown.
        fragmentList = new ArrayList<Fragment>();
        if(AppGlobals.currentUser!=null && AppGlobals.currentUser.getIs_anchor()==1){
            //是主播才能进入对应的fragment,否则显示不一样的

            myManagerFragment = new MyManagerFragment();
            fragmentList.add(myManagerFragment);
            tv_my_guard.setText("我的管理员");
            tittle.setText("我的管理员");
        }else{


            // A null current user also lands here, so non-anchors and unknown users both see the
            // managed-rooms page and get their reminder dots refreshed immediately.
            myManagerRoomFragment = new MyManagerRoomFragment();
            tv_my_guard.setText("我管理的直播间");
            tittle.setText("我管理的直播间");
            fragmentList.add(myManagerRoomFragment);
            refershRemind();

        }
        // The adapter keeps a reference to this same list, and the child fragment manager ties the
        // page fragments to this fragment's lifecycle.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reminder dots are refreshed on each page selection only for a logged-in
                // non-anchor; unlike the setup branch, a null user is skipped here.
                if(AppGlobals.currentUser!=null &&  AppGlobals.currentUser.getIs_anchor()!=1){
                   refershRemind();
                }
                // setTabSelect calls setCurrentItem with the position that is already selected;
                // ViewPager returns early in that case without firing onPageSelected again, so
                // this does not loop.
                setTabSelect(position);


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setTabSelect(0);


    }

    /**
     * 刷新消息提示
     */
    private void refershRemind() {
        //刷新管理员提示，刷新守护过期提示
        NewsRemind remind =  NewsRemindManager.getInstance().findRemind("mine_guard_room");
        // Each dot is shown only when its remind record exists with status 1; a missing record or
        // any other status hides it.
        if(remind !=null && remind.getStatus() ==1){
            ivManagerRemind.setVisibility(View.VISIBLE);
        }else{

            ivManagerRemind.setVisibility(View.GONE);
        }
        // The same rule applies to the guard-overdue key, which drives the dot on the guard tab.
        NewsRemind mine_guard_overdue =  NewsRemindManager.getInstance().findRemind("mine_guard_overdue");
        if(mine_guard_overdue !=null && mine_guard_overdue.getStatus() ==1){
            ivGuardRemind.setVisibility(View.VISIBLE);
        }else{

            ivGuardRemind.setVisibility(View.GONE);
        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so when the view is created again initViews is
        // skipped and the existing listeners, adapter and tab state are reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.myguard_layout, container, false);
            initViews(rootView);


        }
        return rootView;
    }


    /**
     * Serves pages straight from the list given at construction, and getCount follows that list's
     * size.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position); // 根据position返回相对应的Fragment
        }

        @Override
        public int getCount() {

            return this.fragments.size();
        }
    }

    @SuppressLint("NewApi")
    public void calculateIndexLength(int position) {
        // Position 0 shows the my-guard underline and hides the other, position 1 does the
        // reverse, and any other position leaves both unchanged.
        switch (position) {
            case 0:
                my_guard_line.setVisibility(View.VISIBLE);
                guard_me_line.setVisibility(View.INVISIBLE);
                break;
            case 1:
                my_guard_line.setVisibility(View.INVISIBLE);
                guard_me_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Colors come from getResources, so the fragment must be attached. Example: position 1 gives
     * tv_guard_me the selected color and tv_my_guard the normal title color, sets currentIndex to
     * 1, swaps the underlines and asks for page 1, which ViewPager clamps to page 0 while the
     * adapter holds one page.
     */
    public void setTabSelect(int position) {
        tv_my_guard.setTextColor(position == 0 ? getResources().getColor(R.color.hall_tab_selece_textcolor) : getResources().getColor(R.color.livehall_mainpage_title_color));
        tv_guard_me.setTextColor(position == 1 ? getResources().getColor(R.color.hall_tab_selece_textcolor) : getResources().getColor(R.color.livehall_mainpage_title_color));
        currentIndex = position;
        calculateIndexLength(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * Remind dots toggled by refershRemind: the first follows the managed-room key and the second
     * the guard-overdue key.
     */
    private ImageView ivManagerRemind;
    private ImageView ivGuardRemind;
    /**
     * Underlines under the two tabs, switched by calculateIndexLength.
     */
    private View guard_me_line;
    private View my_guard_line;
    private ViewPager viewPager;
    private RippleImageButton exitBtn;//返回按钮
    private TextView tv_my_guard;
    private TextView tv_guard_me;//守护我的
    private RelativeLayout myGuardLayout;
    private RelativeLayout guardMeLayout;//守护我的
    private List<Fragment> fragmentList;

}
