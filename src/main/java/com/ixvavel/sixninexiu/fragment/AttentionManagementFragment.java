/*
 * Shows two pages, followed anchors and followed users, for the uid taken from the hosting
 * activity's intent. The title depends on whether that uid is the signed-in user and on the sex
 * value passed in. initViews builds both child fragments with the same uid argument. setTabSelect
 * keeps the tab text colors, the underline and the pager in step, whether the user taps a tab or
 * swipes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;

public class AttentionManagementFragment extends BasePagerFragment {

	/**
	 * Cached across view recreation; only the first onCreateView inflates the layout and builds
	 * the pages.
	 */
	private View rootView;
	private RippleImageButton exitBtn;
	private TextView tittle;
	private ViewPager viewPager;
	private TextView tv_attention_anchor;
	private TextView tv_attention_user;
	private View guard_me_line, my_guard_line;
	private RelativeLayout rl_attention_anchor, rl_attention_user;
	/**
	 * Last selected tab index, written by setTabSelect.
	 */
	private int currentIndex;
	private String uid;
	private String sex;
	private AttentionAnchorFragment myManagerFragment;
	private AttentionUserFragment attentionUserFragment;
	private List<Fragment> fragmentList;

	private void initViews(View view) {
		tv_attention_anchor = (TextView) view.findViewById(R.id.tv_attention_anchor);
		tv_attention_user = (TextView) view.findViewById(R.id.tv_attention_user);

		guard_me_line = view.findViewById(R.id.guard_me_line);
		my_guard_line = view.findViewById(R.id.my_guard_line);

		rl_attention_anchor = (RelativeLayout) view.findViewById(R.id.rl_attention_anchor);
		rl_attention_user = (RelativeLayout) view.findViewById(R.id.rl_attention_user);

		viewPager = (ViewPager) view.findViewById(R.id.content_viewpager);

		exitBtn = (RippleImageButton) view.findViewById(R.id.login_close);
		tittle = (TextView) view.findViewById(R.id.title);
		tittle.setText("我的关注");
		// Keeps the "my" title unless a user is signed in and uid differs from that user's uid. In
		// that case sex "1" and "2" pick the his and her titles, and anything else, including the
		// "0" default, picks the neutral one. A null uid counts as different. Example: uid "0",
		// signed-in uid 42 and sex "2" give the her title.
		if(AppGlobals.currentUser != null && !TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()))){
			if(TextUtils.equals(sex,"1")){
				tittle.setText("他的关注");
			}else if(TextUtils.equals(sex,"2")){
				tittle.setText("她的关注");
			}else{
				tittle.setText( "Ta的关注");
			}
		}
		exitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().finish();
				}

			}
		});

		rl_attention_anchor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTabSelect(0);
			}
		});

		rl_attention_user.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTabSelect(1);
			}
		});
		fragmentList = new ArrayList<>();
		myManagerFragment = new AttentionAnchorFragment();
		// Each child gets its own Bundle holding the same uid under "uid".
		Bundle hostbundle = new Bundle();
		hostbundle.putString("uid", uid);
		myManagerFragment.setArguments(hostbundle);
		attentionUserFragment = new AttentionUserFragment();
		Bundle guestbundle = new Bundle();
		guestbundle.putString("uid", uid);
		attentionUserFragment.setArguments(guestbundle);
		fragmentList.add(myManagerFragment);
		fragmentList.add(attentionUserFragment);

		viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Swiping calls setTabSelect, which calls setCurrentItem again with the page that
				// is already selected.
				setTabSelect(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		setTabSelect(0);
	}

	@SuppressLint("NewApi")
	public void calculateIndexLength(int index) {
		// Index 0 shows my_guard_line and hides guard_me_line, and index 1 does the reverse; any
		// other index leaves both unchanged.
		switch (index) {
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

	public class MyPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			// Keeps the given list reference, so the adapter reads the same list that initViews
			// filled.
			fragments = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arg2) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.userpage_fans_attention_layout, container, false);
			// Reads extras from the activity's intent, not the fragment's arguments. Missing keys
			// default to "0", and with no extras at all, uid and sex stay null.
			Bundle bundle = getActivity().getIntent().getExtras();
			if (bundle != null) {
				uid = bundle.getString("uid", "0");
				sex = bundle.getString("sex", "0");
			}
			initViews(rootView);
		}
		return rootView;
	}

	public void setTabSelect(int position) {
		// The selected tab gets the highlight color and the other tab gets the normal title color.
		tv_attention_anchor.setTextColor(
				position == 0 ? getResources().getColor(R.color.hall_tab_selece_textcolor) : getResources().getColor(R.color.livehall_mainpage_title_color));
		tv_attention_user.setTextColor(
				position == 1 ? getResources().getColor(R.color.hall_tab_selece_textcolor) : getResources().getColor(R.color.livehall_mainpage_title_color));
		this.currentIndex = position;
		calculateIndexLength(position);
		viewPager.setCurrentItem(position);
	}

}
