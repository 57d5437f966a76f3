package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.LogUtil;

import java.util.List;

/**
 * Banner pager that loops through the ads by reporting a very large page count.
 */
public class AdvertiseAdapter extends PagerAdapter {
	List<AdvertiseInfo> list;
	Context context;
	
	public AdvertiseAdapter(List<AdvertiseInfo> list,Context context){
		this.list = list;
		this.context=context;
	}
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		if(list!=null){
			// Page positions are mapped back by modulo. Example: with 3 ads, position 7 shows ad
			// 1.
			return  Integer.MAX_VALUE;
		}else{
			return 0;
		}
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 		 
		LayoutInflater inflaster= ((Activity)context).getLayoutInflater();
		 View view=inflaster.inflate(R.layout.ns_livehall_ad_pageitem, container, false);
		 // With no ads, the inflated page gets no image, no click handler and is not added to the
		 // container.
		 if(list.size()==0)
		 {
			 return view;
		 }
		 ImageView iv=(ImageView)view.findViewById(androidx.media.R.id.icon);
		ImageLoader.displayImageWithDefault(context, list.get(position%list.size()).getFocus_pic_url(), iv,R.drawable.advertise_banner_moren); 
		// The listener gets the raw pager position, not the modulo index.
		view.setOnClickListener(new AdvertiseClickListener(this,position));
		container.addView(view);
		return view;
	}

	/**
	 * Posts a room-entry request with rid and imei; the token is added only when a user is set.
	 */
	public void enterRoom2(final String rid) {
		LogUtil.log("---enterRoom--");
		NSRequestParams httpParams = new NSRequestParams();
		httpParams.put("rid", rid);
		httpParams.put("imei", AppGlobals.cachedText);
		if (AppGlobals.currentUser!= null) {
			httpParams.put("token", AppGlobals.currentUser.getToken());
		}

		HttpClient.getInstance().post("https://api.liveshow.example/v2/room_live/enterRoom", httpParams, new EnterRoomCallback(this,rid));
	}

}
