/*
 * Pager of event posters for a live room. A list of zero or one item is shown as is, while longer
 * lists loop endlessly with positions folded by a modulo. Each page picks a poster URL for the
 * event's current generation and resizes non-square posters to a 68 dp width. Replacing the list
 * through changeDateList rebuilds every page.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.RoomActivityManager.ActivityManagerListener;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class MBLiveActivityAdapter extends PagerAdapter {
	private List<ActivityInformation> list;
	ActivityManagerListener activityManagerListener;
	Context context;
	RoomInfo roomInfo ;
	
	public MBLiveActivityAdapter(List<ActivityInformation> list,Context context,RoomInfo roomInfo, ActivityManagerListener activityManagerListener){
		this.list = list;
		this.context=context;
		this.roomInfo=roomInfo;
		this.activityManagerListener=activityManagerListener;
	}
	
	/**
	 * Together with getItemPosition returning POSITION_NONE, this makes the pager throw away and
	 * recreate all pages for the new list.
	 */
	public void changeDateList(List<ActivityInformation> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		if(list!=null){
			// A single poster is not looped, so it cannot be swiped past itself.
			if(list.size()<=1)
				return list.size();
			return Integer.MAX_VALUE;
		}else{
			return 0;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflaster= ((Activity)context).getLayoutInflater();
		 View view=inflaster.inflate(R.layout.mblive_activity_pageitem, container, false);
		 ImageView poster=(ImageView) view.findViewById(R.id.iv_poster);
		ActivityInformation activityInformation=list.get(position%list.size());
		String bg=activityInformation.getPosterbg();

		// A generation other than 0 picks a numbered variant. With posterbg "x/a.jpg" and
		// generation 2, this gives "x/a_2.png". The URL must contain a dot, or substring gets
		// index -1 and throws.
		if(activityInformation.getCurGeneration()!=0){
			bg=bg.substring(0,bg.lastIndexOf("."))+"_"+activityInformation.getCurGeneration()+".png";
		}

		// Keeps the aspect ratio with integer math. With a width of 136 px and a 100×150 poster,
		// the height is 136*150/100 = 204. Square posters keep the layout's size, and poster_w
		// must be nonzero whenever it differs from poster_h.
		if(activityInformation.getPoster_w()!=activityInformation.getPoster_h()){
			ViewGroup.LayoutParams para=poster.getLayoutParams();
			para.width= ClickUtil.dp2px(context,68);
			para.height=para.width*activityInformation.getPoster_h()/activityInformation.getPoster_w();
			poster.setLayoutParams(para);

		}
		ImageLoader.displayImage(context, bg, poster);
		// The tap handler gets the resolved item rather than the raw pager position.
		view.setOnClickListener(new ActivityClickListener(this,activityInformation));
		container.addView(view);
		return view;
	}
}
