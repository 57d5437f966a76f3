/*
 * Endless banner pager over a list of ads. Any non-null list reports Integer.MAX_VALUE pages, and
 * each position is folded onto the list with a modulo to pick its image. A tap resolves the ad the
 * same way and either opens its link page or sends a room-entry request, whose callback opens the
 * room or shows the server message. The nested classes read the adapter's list and context
 * directly.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.core.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.ToastUtils3;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.LogUtil;

import java.util.List;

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
		// An empty but non-null list still reports Integer.MAX_VALUE pages, which is why
		// instantiateItem checks for size 0.
		if(list!=null){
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
		 		 
		// The context must be an Activity, or this cast throws.
		LayoutInflater inflaster= ((Activity)context).getLayoutInflater();
		 View view=inflaster.inflate(R.layout.ns_livehall_ad_pageitem, container, false);
		 if(list.size()==0)
		 {
			 // With no ads, the inflated page is returned without being added to the container.
			 return view;
		 }
		 ImageView iv=(ImageView)view.findViewById(androidx.media.R.id.icon);
		// With 3 ads, position 7 maps to 7 % 3 = 1, the second ad.
		ImageLoader.displayImageWithDefault(context, list.get(position%list.size()).getFocus_pic_url(), iv,R.drawable.advertise_banner_moren); 
		// The raw position is kept and folded again at tap time, so the tap uses the list as it is
		// at that moment.
		view.setOnClickListener(new AdvertiseClickListener(this,position));
		container.addView(view);
		return view;
	}

	/**
	 * Posts rid and the cached device id to the room-entry endpoint, adding the token only when a
	 * user is logged in.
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

	/**
	 * A tap on a banner page: an ad bound to a room asks to enter that room (enterRoom2), any
	 * other ad opens its link in AdvertiseActivity.
	 */
	static final class AdvertiseClickListener implements View.OnClickListener {
		private final AdvertiseAdapter adapter;
		private final int position;

		AdvertiseClickListener(AdvertiseAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (adapter.list == null || adapter.list.isEmpty()) {
				return;
			}
			AdvertiseInfo info = adapter.list.get(position % adapter.list.size());
			if (info == null) {
				return;
			}
			// A focus_rid above 0 marks an ad bound to a room. Zero or below opens the ad's link
			// with its title and description.
			if (info.getFocus_rid() > 0) {
				adapter.enterRoom2(String.valueOf(info.getFocus_rid()));
			} else {
				Intent intent = new Intent(adapter.context, AdvertiseActivity.class);
				intent.putExtra("url", info.getFocus_link_url());
				intent.putExtra("title", info.getFocus_title());
				intent.putExtra("desc", info.getFocus_desc());
				adapter.context.startActivity(intent);
			}
		}
	}

	/**
	 * Answer of the room-entry request of enterRoom2: on success the room opens, otherwise the
	 * server's message is shown.
	 */
	static final class EnterRoomCallback extends JsonResponseHandler<EnterRoomResultInfo> {
		private final AdvertiseAdapter adapter;
		private final String rid;

		EnterRoomCallback(AdvertiseAdapter adapter, String rid) {
			this.adapter = adapter;
			this.rid = rid;
		}

		@Override
		public void onSuccess(int statusCode, String responseString, String message, EnterRoomResultInfo data) {
			// The returned data is not used. The room opens from an AnchorInfo that carries only
			// the rid.
			AnchorInfo anchorInfo = new AnchorInfo();
			anchorInfo.setRid(rid);
			AppNavigator.openRoom(adapter.context, anchorInfo);
		}

		@Override
		public void onFailure(int statusCode, String responseString) {
			ToastUtils3.showToast(adapter.context, responseString);
		}
	}
}
