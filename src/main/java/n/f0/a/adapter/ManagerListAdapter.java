/*
 * Feeds a ListView of managers. Each row shows a plain or framed avatar, the nickname and a wealth
 * level icon, plus a cancel button that reports the manager's uid and nickname to the
 * ManagerClickListener. setManagers swaps the backing list without notifying the view, so callers
 * must call notifyDataSetChanged afterwards.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyManagerInfo;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

import app.util.AppNavigator;
import app.util.GlideImageLoader;

public class ManagerListAdapter extends BaseAdapter {
	
	private Context context;
	private List<MyManagerInfo.DataBean.ListBean> managers;
	private ManagerClickListener listener;
	
	public ManagerListAdapter(Context context, List<MyManagerInfo.DataBean.ListBean> allmanagers, ManagerClickListener listener) {
		this.context = context;
		managers = allmanagers;
		this.listener = listener;
	}

	public void setManagers(List<MyManagerInfo.DataBean.ListBean> allmanagers){
		this.managers = allmanagers;
	}
	
	@Override
    public int getCount() {
	    // Requires a non-null list, since size is called on it directly.
	    return managers.size();
    }
	
	/**
	 * Type 1 when the head frame is non-empty and is not the literal "false" or "null"; this
	 * selects the HeadBoxView structure.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if(!TextUtils.isEmpty(managers.get(position).getHeadframe()) 
				&& !managers.get(position).getHeadframe().equals("false")
				&& !managers.get(position).getHeadframe().equals("null")){
			type = 1;
		}
		return type;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
    public Object getItem(int pos) {
	    return null;
    }
	
	@Override
    public long getItemId(int pos) {
	    return 0;
    }
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		ManagerViewHolder holder = null;
		final MyManagerInfo.DataBean.ListBean manager = managers.get(position);
		if (view == null) {
			holder = new ManagerViewHolder();
			view = View.inflate(context, R.layout.ns_my_manager_item, null);
			ImageView manager_avatar = (ImageView) view.findViewById(R.id.ns_manager_avatar);
			if (type==0){
				holder.avatar = manager_avatar;
			} else {
				holder.headBox = new HeadBoxView(context);
				holder.headBox.bindHeadView(manager_avatar);
			}
			holder.name = (TextView) view.findViewById(R.id.manager_name);
			holder.level = (ImageView) view.findViewById(R.id.manager_level);
			holder.cancelButton = (LinearLayout) view.findViewById(R.id.ll_cancel_btn);
			view.setTag(holder);
		} else {
			holder = (ManagerViewHolder) view.getTag();
		}
		holder.cancelButton.setVisibility(View.VISIBLE);
		
		// The listener is replaced on each bind, so a click reports the manager now shown at this
		// position.
		holder.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onManagerClick(manager.getUid(), manager.getNickname());
			}
		});
		ImageView avatar;
		if (type==0){
			avatar = holder.avatar;
		} else {
			avatar = holder.headBox.getIv_head();
			holder.headBox.setHeadFrame(manager.getHeadframe());
		}
		holder.name.setText(manager.getNickname());
		// The avatar's own tag holds the last loaded URL. An unchanged URL, such as scrolling back
		// to the same manager, skips reloading; a new URL is loaded and stored as the tag.
		if(avatar.getTag() == null || !avatar.getTag().equals(manager.getHeadimage120())){
			GlideImageLoader.loadCircleImg(context, manager.getHeadimage120(), avatar);
			avatar.setTag(manager.getHeadimage120());
		}
		// The wealth level is passed as a string to the same host-level icon setter.
		AppNavigator.setHostLevelIcon("" + manager.getWealthlevel(),holder.level);
		return view;
	}
	
	public interface ManagerClickListener{
		public void onManagerClick(String uid, String anickName);
	}
	
	/**
	 * avatar is filled only for type 0 rows and headBox only for type 1 rows.
	 */
	public class ManagerViewHolder {
		public ImageView avatar;
		public HeadBoxView headBox;
		public TextView name;
		public ImageView level;
		public LinearLayout cancelButton;
	}
}
