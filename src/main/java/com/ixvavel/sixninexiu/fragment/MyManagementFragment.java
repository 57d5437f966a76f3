/*
 * Hosts two child pages in a ViewPager under a two-tab header, with an underline sized to the
 * selected tab's text. Tab clicks and page swipes both go through setTabSelect. That method
 * recolors the labels, resizes and shows the matching underline, and moves the pager. rootView is
 * cached, so on a later onCreateView the existing views are returned and initViews does not run
 * again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil3;
import app.util.AppNavigator;

/**
 * 我的管理
 */
public class MyManagementFragment extends BasePagerFragment {

    private ViewPager viewPager;
    private TextView my_manager,my_manager_room, tittle;
    private View guard_me_line, my_guard_line;
    private RippleImageButton exitBtn;
    private RelativeLayout managerLayout, managerRoomLayout;
    private int currentIndex;
    /**
     * Only when this is true are the tab labels replaced in initViews; otherwise they keep the
     * text from the layout.
     */
    private boolean isAnchor = false;
    private List<Fragment> fragmentList;
    private MyManagerRoomFragment myManagerRoomFragment;
    private MyManagerFragment myManagerFragment;
    private MyGuardFragment myGuardFragment;
    private GuardMeFragment guardMeFragment;
    public MyManagementFragment() {
        // Required empty public constructor
    }

    private View rootView;

    private void initViews(View view) {
        my_manager_room = view.findViewById(R.id.tv_guard_me);
        my_manager = view.findViewById(R.id.tv_my_guard);
        if (isAnchor){
            my_manager.setText("我管理的直播间");
            my_manager_room.setText("我的管理员");
        }
        guard_me_line = view.findViewById(R.id.guard_me_line);
        my_guard_line = view.findViewById(R.id.my_guard_line);
        managerRoomLayout = view.findViewById(R.id.rl_guard_me);
        managerLayout = view.findViewById(R.id.rl_my_guard);
        viewPager = view.findViewById(R.id.content_viewpager);
        exitBtn = view.findViewById(R.id.id_rbtn_exit);
        tittle = view.findViewById(com.therouter.R.id.title);
        tittle.setText("管理");
        // The back button finishes the host activity, if one is still attached.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        managerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelect(0);
            }
        });
        managerRoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelect(1);
            }
        });

        // Pager order matches the tab indices used by setTabSelect: index 0 is
        // MyManagerRoomFragment under the first tab, and index 1 is MyManagerFragment under the
        // second tab.
        fragmentList = new ArrayList<>();
        myManagerFragment = new MyManagerFragment();
        myManagerRoomFragment = new MyManagerRoomFragment();
        myGuardFragment = new MyGuardFragment();
        guardMeFragment = new GuardMeFragment();
        fragmentList.add(myManagerRoomFragment);
        fragmentList.add(myManagerFragment);
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step when the user swipes between pages.
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab so the colors and underline match the first page.
        setTabSelect(0);
    }

    @SuppressLint("NewApi")
    public void calculateIndexLength(int currentIndex) {
        switch (currentIndex) {
            case 0: {
                ViewGroup.LayoutParams layoutParams = my_guard_line.getLayoutParams();
                layoutParams.width = AppNavigator.measureTextWidth(my_manager, my_manager.getText().toString())
                        + DensityUtil3.dpToPx(getActivity(), 8.0F);
                my_guard_line.setVisibility(View.VISIBLE);
                guard_me_line.setVisibility(View.INVISIBLE);
                my_guard_line.setLayoutParams(layoutParams);
                break;
            }
            case 1: {
                ViewGroup.LayoutParams layoutParams = guard_me_line.getLayoutParams();
                layoutParams.width = AppNavigator.measureTextWidth(my_manager_room, my_manager_room.getText().toString())
                        + DensityUtil3.dpToPx(getActivity(), 8.0F);
                my_guard_line.setVisibility(View.INVISIBLE);
                guard_me_line.setVisibility(View.VISIBLE);
                guard_me_line.setLayoutParams(layoutParams);
                break;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and wiring only once keeps the same pager and child fragments when the view is
        // requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.myguard_layout, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    public void setTabSelect(int index) {
        my_manager.setTextColor(index == 0 ? getResources().getColor(R.color.public_selece_textcolor) : getResources().getColor(R.color.live_tab_title_normal));
        my_manager_room.setTextColor(index == 1 ? getResources().getColor(R.color.public_selece_textcolor) : getResources().getColor(R.color.live_tab_title_normal));
        // Only recorded here; the value passed in drives every change below.
        currentIndex = index;

        calculateIndexLength(index);

        // When the page actually changes, onPageSelected calls setTabSelect again with the same
        // index; that nested call ends there because ViewPager does not fire onPageSelected when
        // the item is already current.
        viewPager.setCurrentItem(index);
    }

    /**
     * Serves fragments straight from the list it is given, so the page count and order follow
     * fragmentList.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
