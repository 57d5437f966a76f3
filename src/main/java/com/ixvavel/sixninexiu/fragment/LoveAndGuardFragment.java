/*
 * Builds a two-page pager. Page 0 is always a TrueLoveAnchorFragment, and page 1 is a
 * GuardMeFragment for anchors (is_anchor 1) or a MyGuardFragment for everyone else. Header taps,
 * swipes and setTabSelect keep the label colours, the underlines and the pager position in step.
 * Non-anchors also get a reminder dot driven by the mine_guard_overdue NewsRemind status, re-read
 * when the views are built and on each page change. A help button opens an AdvertiseActivity page
 * chosen by the current page. The root view is inflated once and reused.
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
import app.util.DomainConfigManager;
import app.util.CommonUtils;
import n.f0.a.im.NewsRemindManager;

public class LoveAndGuardFragment extends BasePagerFragment {

    private View rootView;
    /**
     * Header layouts: myGuardLayout selects page 0 and guardMeLayout page 1, matching the labels
     * tv_my_guard and tv_guard_me.
     */
    private RelativeLayout guardMeLayout;
    private RelativeLayout myGuardLayout;
    /**
     * Page fragments in tab order; index 0 is always the true-love list.
     */
    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    private TextView tv_guard_me;
    private TextView tv_my_guard;
    private int type=0;
    private View guard_me_line;
    private View my_guard_line;
    private RippleImageButton exitBtn;
    private GuardMeFragment guardMeFragment;
    private TrueLoveAnchorFragment loveAnchorFragment;
    private MyGuardFragment myGuardFragment;

    private int currentIndex;
    /**
     * Reminder dot set by refershRemind; only the non-anchor paths ever update it.
     */
    private ImageView ivGuardRemind;

    private void initViews(View view) {
        if (getArguments() != null) {
            type=getArguments().getInt("type");
        }
        ivGuardRemind = view.findViewById(R.id.iv_guard_remind);
        tv_guard_me = (TextView)view.findViewById(R.id.tv_guard_me);
        tv_my_guard = (TextView)view.findViewById(R.id.tv_my_guard);
        guard_me_line=view.findViewById(R.id.guard_me_line);
        my_guard_line=view.findViewById(R.id.my_guard_line);
        guardMeLayout = (RelativeLayout)view.findViewById(R.id.rl_guard_me);
        myGuardLayout = (RelativeLayout)view.findViewById(R.id.rl_my_guard);
        viewPager = (ViewPager)view.findViewById(R.id.content_viewpager);

        exitBtn = (RippleImageButton) view.findViewById(R.id.btn01);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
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
        view.findViewById(R.id.iv_manager_remind).setOnClickListener(v -> {
            // Returns early when CommonUtils.isFastDoubleClick reports true, so a quick second tap
            // opens no second page.
            if (CommonUtils.isFastDoubleClick())return;

            // Page 0 opens the true-love help page directly; page 1 opens the guard help page
            // after passing its URL through DomainConfigManager.resolveMainUrl.
            if (viewPager.getCurrentItem() == 0) {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_love");
                intent.putExtra("title", "真爱团");
                intent.putExtra("advertiseMentTitle", "真爱团");
                intent.putExtra("noShare",true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveshow.example/mobileapp/guard/guardExplain.html"));
                intent.putExtra("title", "守护说明");
                intent.putExtra("advertiseMentTitle", "守护说明");
                intent.putExtra("noShare",true);
                startActivity(intent);

            }

        });
        fragmentList = new ArrayList<Fragment>();
        UserBase currentUser = AppGlobals.currentUser;
        // A null user is handled as a non-anchor; anchors get GuardMeFragment on page 1, everyone
        // else gets MyGuardFragment plus the reminder check.
        if (currentUser != null && currentUser.getIs_anchor() == 1) {
            guardMeFragment=new GuardMeFragment();
            loveAnchorFragment = TrueLoveAnchorFragment.newInstance(false);
            fragmentList.add(loveAnchorFragment);
            fragmentList.add(guardMeFragment);
            tv_my_guard.setText("我的真爱");
            tv_guard_me.setText("守护我的");
        } else {
            myGuardFragment=new MyGuardFragment();
            loveAnchorFragment = TrueLoveAnchorFragment.newInstance(false);
            fragmentList.add(loveAnchorFragment);
            fragmentList.add(myGuardFragment);
            tv_my_guard.setText("我的真爱");
            tv_guard_me.setText("我的守护");
            refershRemind();
        }
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                UserBase currentUser = AppGlobals.currentUser;
                // Non-anchors re-read the remind state on every page change, so a status changed
                // elsewhere shows on the next swipe.
                if (currentUser != null && currentUser.getIs_anchor() != 1) {
                    refershRemind();
                }
                // setTabSelect calls setCurrentItem for the page already shown, which ViewPager
                // does not report again, so this does not loop.
                setTabSelect(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The screen always opens on page 0.
        setTabSelect(0);
    }

    /**
     * Shows the dot only when the mine_guard_overdue remind exists with status 1; a missing remind
     * hides it.
     */
    private void refershRemind() {
        NewsRemind remind = NewsRemindManager.getInstance().findRemind("mine_guard_overdue");
        if (remind != null && remind.getStatus() == 1) {
            ivGuardRemind.setVisibility(View.VISIBLE);
        } else {
            ivGuardRemind.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    public void calculateIndexLength(int position){
        switch (position) {
            case 0:
                my_guard_line.setVisibility(View.VISIBLE);
                guard_me_line.setVisibility(View.INVISIBLE);
                break;
            case 1:
                my_guard_line.setVisibility(View.INVISIBLE);
                guard_me_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views and the page list are built once per fragment instance; later calls return the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_love_guard, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    /**
     * Keeps the header colours, underline and pager in step: the chosen label gets color_333333
     * and the other color_999999.
     */
    public void setTabSelect(int position) {
        tv_my_guard.setTextColor(position == 0 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        tv_guard_me.setTextColor(position == 1 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        currentIndex = position;
        calculateIndexLength(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * Serves the prepared fragments by index; FragmentPagerAdapter calls getItem only for a page
     * whose fragment the child FragmentManager does not already hold.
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
