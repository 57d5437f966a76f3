/*
 * Shows a list of blacklisted users and lets the user remove an entry. getView binds each
 * BlackItem to a recycled row and lays it out as a viewer or an anchor according to getIsanchor.
 * It also attaches a RemoveClickListener that asks for confirmation before calling
 * removeFromBlacklist. That static method posts the target's uid to the server. On status 200 it
 * deletes the item from the shared list and sends message 0 to the owner's Handler, which must
 * refresh the view, since the adapter itself never calls notifyDataSetChanged.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.BlackItem;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.SwipeView;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import app.util.TimeUtils2;
import app.util.ToastUtils3;

public class BlacklistAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so removals that removeFromBlacklist makes on it are what the
	 * adapter shows next; getCount and getItem treat null as empty.
	 */
	private ArrayList<BlackItem> blacklist;
	private Context context;
	/**
	 * Gets message 0 after a successful removal; each RemoveClickListener passes it on to
	 * removeFromBlacklist.
	 */
	private Handler handler;
	public BlacklistAdapter(Context context, ArrayList<BlackItem> blacklist, Handler handler){
		this.context = context;
		this.blacklist = blacklist;
		this.handler = handler;
	}
	/**
	 * Swaps the backing list without redrawing, so the caller decides when to notify the view.
	 */
	public void setBlacklist(ArrayList<BlackItem> items){
		this.blacklist = items;
	}

	public int getCount() {
		if(blacklist == null)
			return 0;
		return blacklist.size();
	}

	public Object getItem(int position) {
		if(blacklist == null)
			return null;
		return blacklist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final BlackItem item = blacklist.get(position);
		final ViewHolder holder;
		// Rows are recycled. A new row caches its child views in a ViewHolder tag and a reused row
		// reads them back, so every view state set below has to be set on each bind, or a previous
		// row's state would show through.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.blacklist_item, null);
			holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeView);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.cacel_black);
			holder.contextLayout = (LinearLayout) convertView.findViewById(R.id.context_layout);
			holder.levelView = (ImageView) convertView.findViewById(R.id.anthor_level);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.ns_live_subscribe_name);
			holder.onlineLayout = (LinearLayout) convertView.findViewById(R.id.ll_online);
			holder.subscribeLayout = (LinearLayout) convertView.findViewById(R.id.ll_subscribe_btn);
			holder.subscribeButton = (TextView) convertView.findViewById(R.id.ns_live_subscribe_btn);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.anchor_start_time);
			holder.accountNumView = (TextView) convertView.findViewById(R.id.anchor_account_num);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.ns_live_subscribe_avatar);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Viewers (getIsanchor 0) get no row click and show the wealth level icon; the listener is
		// cleared explicitly because a recycled row may still hold an anchor's listener.
		if(item.getIsanchor()==0){
			holder.contextLayout.setOnClickListener(null);
			holder.onlineLayout.setVisibility(View.GONE);
			AppUtils.setLevelIcon(item.getWealthlevel()+"", holder.levelView, item.getUid()+"", context);
		}else{
			// Status 1 marks a live anchor, which shows the online strip with air time and viewer
			// count; any other status hides the strip.
			if(item.getStatus() == 1){
				holder.onlineLayout.setVisibility(View.VISIBLE);
				holder.startTimeView.setText("开播"+ TimeUtils2.formatHoursOrMinutes(item.getTimeLength()));
				holder.accountNumView.setText(item.getUsercount());
			}else {
				holder.onlineLayout.setVisibility(View.GONE);
			}
			AppUtils.setHostLevelIcon(item.getCreditlevel()+"", holder.levelView);
			
			holder.contextLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Status is read when the row is clicked. A live anchor opens its room from an
					// AnchorInfo filled from the item, reusing the head image for the 120 size;
					// any other status opens the personal info page.
					if(item.getStatus() == 1){
						AnchorInfo anchor = new AnchorInfo();
						anchor.setRoomType(item.getRoom_type());
						anchor.setStatus(item.getStatus());
						anchor.setRid(item.getRid());
						anchor.setPhonehallposter(item.getPhonehallposter());
						anchor.setHeadimage(item.getHeadimage());
						anchor.setHeadimage120(item.getHeadimage());
						anchor.setFromSoucre("其他");
						anchor.setEnterFrom("其他");
						AppUtils.openRoom(context, anchor);
					}else {
						PersonalInforActivity.start(context,true,item.getUid());
					}
				}
			});
		}
		GlideImageLoader.loadCircleImg(context, item.getHeadimage(), holder.avatarView);
		holder.nickNameView.setText(item.getNickName());
		// Swiping is off and the remove button is always visible, so the confirm dialog is the
		// only way to remove an entry from this row.
		holder.swipeView.setCanSwipe(false);
		holder.subscribeLayout.setVisibility(View.VISIBLE);
		holder.subscribeLayout.setOnClickListener(new RemoveClickListener(this, position));
		return convertView;
	}

	public class ViewHolder{
		public ImageView avatarView;
		public TextView nickNameView;
		public TextView startTimeView;
		//当前开播等显示
		public LinearLayout onlineLayout;
		public TextView accountNumView;
		//背景图展示以及点击事件
		public LinearLayout contextLayout;
		public ImageView levelView;
		public LinearLayout subscribeLayout;
		public TextView subscribeButton;
		public TextView cancelButton;
		public SwipeView swipeView;
	}
	/**
	 * Needs a logged-in user; otherwise it only shows a toast. The item is taken from mdata when
	 * the call is made and only its uid is sent, so position plays no further part.
	 */
	public static void removeFromBlacklist(final int position,ArrayList<BlackItem> mdata, final Handler handler){
		if(AppGlobals.currentUser == null){
			ToastUtils3.show(AppGlobals.appContext, "请先登录！");
			return;
		}
	      HttpClient instance = HttpClient.getInstance();
	      NSRequestParams params = new NSRequestParams();
	      final BlackItem target = mdata.get(position);
	      params.put("dstuid", target.getUid());
	      instance.postParams("https://api.live-app.example/tcmsg/tim/delBlackStaus", params, new JsonResponseHandler<BaseResultInfo>() {
	         @Override
	         public void onSuccess(int statusCode, String responseString, String msg, BaseResultInfo obj) {
	        	 // 200 removes the captured item and notifies the handler. 4403 and 400 only show
	        	 // a toast, and any other code shows the server's msg, leaving the list unchanged.
	        	 switch (statusCode) {
				case 200:
					AppUtils.showToast("移出成功！");
					// The list may have changed while the request ran, so the item that was
					// sent is removed by reference.
					mdata.remove(target);
					handler.sendEmptyMessage(0);
					break;
				case 4403:
					AppUtils.showToast("用户不存在！");
					break;
				case 400:
					AppUtils.showToast("操作失败！");
					break;
				default:
					AppUtils.showToast(msg);
					break;
				}
	         }
	         @Override
	         public void onFailure(int statusCode, String error_msg) {
	         }
	      });
	}
	   /**
	    * Ties one row's remove button to the position it had when bound. Confirming the dialog
	    * calls removeFromBlacklist with the outer adapter's list and handler; cancelling does
	    * nothing.
	    */
	   public class RemoveClickListener implements View.OnClickListener {
		  private final BlacklistAdapter adapter;
	      final int position;
	         public RemoveClickListener(BlacklistAdapter adapter, int position) {
	        	 this.adapter = adapter;
	        	 this.position = position;
	         }
	         @Override
	         public void onClick(View v) {
	        	 AppUtils.showConfirmDialog(adapter.context, "", "", "确定移出黑名单？",1, new AppUtils.ConfirmCallback() {
					
					@Override
					public void confirm(String ret) {
						//remove from blacklist
						removeFromBlacklist(position, blacklist, adapter.handler);
					}

					@Override
					public void cancle() {
					}
				});
	         }
	   }
}
