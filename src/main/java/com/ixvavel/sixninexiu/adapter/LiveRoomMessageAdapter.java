/*
 * Supplies the message-area pager: the number of pages and their titles come from the titles
 * array. A page titled 消息 gets a conversation fragment (the tab variant when the current user has
 * is_anchor 1), created with the given type; any other title gets a LiaoLiaoFragment. destroyItem
 * detaches the fragment's view from its parent before the normal teardown.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.LiaoLiaoFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.NsTConversationFragment;
import com.ixvavel.sixninexiu.fragment.tencentim.NsTConversationTabFragment;

import app.core.AppGlobals;

public class LiveRoomMessageAdapter extends FragmentPagerAdapter {

	private int type;
	private String[] titles;
 	public LiveRoomMessageAdapter(FragmentManager fm, String[] titles,int type) {
		super(fm);
		this.titles=titles;
		this.type=type;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view from its parent first, so the view is no longer attached anywhere
		// when the fragment is torn down.
		View page=((Fragment) object).getView();
		ViewGroup vp=page!=null?(ViewGroup) page.getParent():null;
		if(vp!=null){
			vp.removeView(page);
		}

		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The page is chosen by its title text, not its position, so the fragment follows the
		// title wherever it sits in the array.
		if (TextUtils.equals(titles[position],"消息")){
			UserBase user = AppGlobals.currentUser;
			if (user != null && user.getIs_anchor() == 1){
				return NsTConversationTabFragment.newInstance(type);
			}
			return NsTConversationFragment.newInstance(type);
		}else {
			return LiaoLiaoFragment.Companion.newInstance("LivingRoomMessageFragment");
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(titles != null){
			return titles[position];
		}else{
			return null;
		}
	}
}
