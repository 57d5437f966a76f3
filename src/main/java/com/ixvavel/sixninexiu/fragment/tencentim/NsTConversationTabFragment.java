/*
 * Hosts two child fragments in a ViewPager whose tabs are titled from arrTxt:
 * NsTConversationNewFragment and NsTMessageListFragment. The "type" argument set by newInstance is
 * read in onViewCreated and passed unchanged to both children. The layout is inflated only when
 * TUIKitImpl.isInitTimSDK is true. When it is false, inflate returns whatever rootView holds, and
 * onViewCreated skips tab setup if that is null.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;

import java.util.ArrayList;

public class NsTConversationTabFragment extends BaseFragment {

    private static final String TAG = NsTConversationTabFragment.class.getSimpleName();
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Titles are matched to tabs by index, so their order must follow the order in which fragments
     * are added to arrFrag.
     */
    private String[] arrTxt = {"最近会话","会话列表"};
    private ArrayList<Fragment> arrFrag = new ArrayList<>();
    private int mType;

    public static NsTConversationTabFragment newInstance(int _type) {

        NsTConversationTabFragment fragment = new NsTConversationTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", _type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter reads the outer arrays directly, so getPageTitle needs arrTxt to have at least
     * as many entries as arrFrag.
     */
    public class NsTConversationdapter extends FragmentPagerAdapter {

        public NsTConversationdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return arrFrag.size();
        }

        @Override
        public Fragment getItem(int position) {
            return arrFrag.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return arrTxt[position];
        }
    }

    @Override
    public View inflate(LayoutInflater inflater) {
        // 界面未初始化之前调用的初始化操作
        if (rootView == null && TUIKitImpl.isInitTimSDK) {
            // The inflated view is kept in rootView and returned again on later calls instead of
            // being inflated a second time.
            rootView = inflater.inflate(R.layout.ns_tencentim_tab_conversationlayout, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle _bundle = getArguments();
        if (_bundle != null) {
            mType = _bundle.getInt("type");
        }

        if(rootView != null) {

            tabLayout = rootView.findViewById(R.id.tab_layout);
            viewPager = rootView.findViewById(R.id.view_pager);

            // The list is cleared first, so a recreated view does not add the same two tabs again.
            arrFrag.clear();
            arrFrag.add(NsTConversationNewFragment.newInstance(mType));
            arrFrag.add(NsTMessageListFragment.newInstance(mType));

            // The child fragment manager ties the pages' lifecycle to this fragment rather than to
            // the host activity.
            NsTConversationdapter adapter = new NsTConversationdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);

            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
