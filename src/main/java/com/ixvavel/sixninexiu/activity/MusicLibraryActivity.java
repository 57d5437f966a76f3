/*
 * Shows a pager of music categories, one tab per type, with a fixed first tab for type "0"
 * followed by the type ids and labels kept by the application. findView builds two parallel lists,
 * types and labels, and hands them to TypePagerAdapter, which creates a MusicTypeFragment for each
 * position with the type id as its argument. Leaving through finish clears the shared playMusicurl
 * and stops the shared MusicPlayer, so no preview keeps playing once the screen is gone.
 */
package com.ixvavel.sixninexiu.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.music.MusicPlayer;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MusicInfo;
import com.ixvavel.sixninexiu.fragment.MusicTypeFragment;
import com.ixvavel.sixninexiu.lib.indicator.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicLibraryActivity extends FragmentActivity implements View.OnClickListener {
	private View left_btn;

	private TextView title;
	private ViewPager viewPager;
	private PagerSlidingTabStrip indicator;

	private TypePagerAdapter adapter;
	private List<MusicInfo> locationMusicList = new ArrayList<MusicInfo>();
	private List<String> type = new ArrayList<String>();
	private List<String> typeText = new ArrayList<String>();
	/**
	 * Static and public, so it outlives this activity; finish resets it to an empty string.
	 */
	public static String playMusicurl;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_musiclibrary);
		findView();
	}

	private void findView() {
		left_btn = findViewById(R.id.head_btn_left);
		title = (TextView) findViewById(com.rg.ui.R.id.title);
		title.setText("乐库");
		left_btn.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
		indicator = (PagerSlidingTabStrip) findViewById(R.id.moretab_indicator);

		// The fixed first tab goes in before the configured types, so position 0 is always type
		// "0" and the configured types start at position 1.
		type.add("0");
		typeText.add("本地");
		String ids = ZalvoTiaApplication.getMusicTypeIds();
		String texts = ZalvoTiaApplication.getMusicTypeTexts();
		// Both strings must be non-empty; if either is missing, only the fixed tab is shown.
		if (!(TextUtils.isEmpty(ids) || TextUtils.isEmpty(texts))) {

			// The comma-split lists are appended position for position, so ids "3,5" with texts
			// "a,b" give type ["0","3","5"] and typeText [first label,"a","b"]. The two strings
			// need the same number of entries, because the adapter counts pages from the labels
			// but reads ids by the same index.
			List<String> typeid = Arrays.asList(ids.split(","));
			List<String> typetext = Arrays.asList(texts.split(","));
			type.addAll(typeid);
			typeText.addAll(typetext);

		}

		adapter = new TypePagerAdapter(getSupportFragmentManager(), type, typeText);
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
		// Keeps up to six pages on each side of the current one alive, so nearby category
		// fragments are not rebuilt on every swipe.
		viewPager.setOffscreenPageLimit(6);
		viewPager.setCurrentItem(0);
		indicator.setUnderlineColor(R.color.transparent);
		indicator.setTabTextColors(R.color.public_selece_textcolor, R.color.livehall_tab_text_unselected);
		indicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textsize));
		indicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textselect_size));
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(final int i) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// Opens on the first configured type rather than the fixed tab. With only the fixed tab,
		// ViewPager clamps this to page 0.
		viewPager.setCurrentItem(1);
	}

	/**
	 * Holds the caller's lists by reference, not copies, so changing them later changes what the
	 * pager shows.
	 */
	public class TypePagerAdapter extends FragmentStatePagerAdapter {

		private List<String> mTypes;

		private List<String> mTypeText;

	    

		public List<String> getTypeText() {
			return mTypeText;
		}

		public TypePagerAdapter(FragmentManager fm,
				List<String> types, List<String> typeText) {
			super(fm);
			mTypes = types;
			mTypeText = typeText;
		}

		

		@Override
		public CharSequence getPageTitle(int position) {

			return mTypeText.get(position);
		}

		// 获取要滑动的控件的数量
		@Override
		public int getCount() {
			return mTypeText.size();
		}

		@Override
		public Fragment getItem(int position) {

			// Each page gets a new fragment whose only argument is the type id under key
			// "MusicType". FragmentStatePagerAdapter may call this again when a page is recreated.
			Fragment fragment = new MusicTypeFragment();

			Bundle b = new Bundle();
			b.putString("MusicType", mTypes.get(position));
			fragment.setArguments(b);

			return fragment;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_btn_left:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void finish() {
		playMusicurl = "";
		// finish runs both for the header back button and for any other close, so stopping the
		// singleton player here covers every exit that goes through finish.
		MusicPlayer.getInstance().stop();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
