/*
 * Hosts two child fragments in a ViewPager, AnchorAuditVideoFragment and
 * AnchorUnauditVideoFragment, under two clickable tabs. Both children are built once in initViews
 * with the uid read from this fragment's arguments: the first gets it as a "uid" argument and the
 * second through setUid. selectTab keeps the tab colors and the current page in step, whether the
 * change starts from a tab click or from a swipe reported by onPageSelected. The inflated view is
 * cached and detached from its parent in onDestroyView so it can be returned again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class AnchorVideoFragment extends BaseFragment implements View.OnClickListener{
	
	private View rootView;
	private String uid;
	
	private  RelativeLayout auditTabLayout;
	private  RelativeLayout unauditedTabLayout;
	private TextView auditTabText;
	private TextView unauditedTabText;
	private ViewPager viewPager;
	/**
	 * Index 0 holds the audit list and index 1 the unaudited list; these indexes match the tab
	 * numbers passed to selectTab.
	 */
	private Fragment[] fragments=new Fragment[2];
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null==rootView) {
			// uid must be read before initViews because the child fragments are created there with
			// it; getArguments() must not be null.
			uid=getArguments().getString("uid");
			rootView=super.onCreateView(inflater, container, savedInstanceState);
			initViews(rootView);

		}
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	}
	
	private void initViews(View v){
		auditTabLayout= (RelativeLayout) v.findViewById(R.id.tab_audit_state_rl);
		unauditedTabLayout = (RelativeLayout) v.findViewById(R.id.tab_unaudited_state_rl);
		auditTabText= (TextView) v.findViewById(R.id.tab_audit_state);
		unauditedTabText = (TextView) v.findViewById(R.id.tab_unaudited_state);
		viewPager=(ViewPager) v.findViewById(R.id.voide_viewPager);
		
		// Both the tab containers and their text views listen for clicks, and onClick maps each
		// pair to the same tab.
		auditTabLayout.setOnClickListener(this);
		unauditedTabLayout.setOnClickListener(this);
		auditTabText.setOnClickListener(this);
		unauditedTabText.setOnClickListener(this);
		
		AnchorAuditVideoFragment fragment1=new AnchorAuditVideoFragment();
		Bundle bundle=new Bundle();
		bundle.putString("uid", uid);
		fragment1.setArguments(bundle);
		fragments[0]=(fragment1);
		
		AnchorUnauditVideoFragment fragment=new AnchorUnauditVideoFragment();
		fragment.setUid(uid);
		fragments[1]=(fragment);
		// getChildFragmentManager makes the pages children of this fragment rather than of the
		// activity.
		viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Swipes arrive here; selectTab then calls setCurrentItem with the page already
				// showing, which ViewPager ignores, so the two calls do not loop.
				selectTab(position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		// Sets the starting colors for tab 0; the pager already begins on page 0.
		selectTab(0);
		
	}
	
	
	
	/**
	 * Serves pages straight from the shared array: getCount reads the outer field and getItem its
	 * own reference, which here point to the same two-element array.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter{
		
		private Fragment[] fragments;
		
		public MyPagerAdapter(FragmentManager fm,Fragment[] fragments) {
			super(fm);
			this.fragments=fragments;
		}

		@Override
		public int getCount() {
			return AnchorVideoFragment.this.fragments.length;
		}

		@Override
		public Fragment getItem(int i) {
			return fragments[i];
		}
	}
	
	
	
	
	/**
	 * type is 0 or 1. The chosen tab's text gets livehall_tab_text_unselected and the other gets
	 * ns_live_hall_splite_line, then the pager moves to that page. For example, type 1 gives the
	 * unaudited tab the first color and the audit tab the second, and shows fragments[1].
	 */
	public void selectTab(int type){
		if (type == 0) {
			auditTabText.setTextColor(getResources().getColor(R.color.livehall_tab_text_unselected));
		}else {
			auditTabText.setTextColor(getResources().getColor(R.color.ns_live_hall_splite_line));
		}
		
		if (type == 1) {
			unauditedTabText.setTextColor(getResources().getColor(R.color.livehall_tab_text_unselected));
		}else {
			unauditedTabText.setTextColor(getResources().getColor(R.color.ns_live_hall_splite_line));
		}
		viewPager.setCurrentItem(type);
	}
	
	
	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * The text id and container id of one tab both select that tab; all other ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_audit_state:
		case R.id.tab_audit_state_rl:
			selectTab(0);
			break;
		case R.id.tab_unaudited_state:
		case R.id.tab_unaudited_state_rl:
			selectTab(1);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected View inflate(LayoutInflater inflater) {
		return inflater.inflate(R.layout.ns_anchorvideo_layout, null, false);
	}
	
	@Override
	public boolean registerReceiver() {
		return false;
	}
	
	@Override
	public void setBroadcastFilter(IntentFilter filter) {
		
	}
	
	@Override
	public void onReceive(String action, int resultCode, Bundle intent) {
		
	}
	
	@Override
	public String getFragmentTag() {
		return "主播视频";
	}

	
}
