/*
 * Feeds a ListView of guard entries. Each row shows an anchor's nickname, expiry, daily growth
 * progress and change, guard badge and avatar, and offers three actions. Tapping the row builds an
 * AnchorInfo and opens the anchor's room. The live button hands the anchor's uid and head image to
 * the LiveFloatController. Flipping the toggle sends the new state to a guard endpoint and sets
 * the toggle from the reply. Rows fall into two view types by whether the item has a usable head
 * frame, so a recycled row matches the avatar structure it was inflated with.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.MyToggleButton;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.config.LabelConstants;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppNavigator;
import app.util.GlideImageLoader;
import app.util.LiveFloatController;
import app.util.ToastUtil2;
import app.util.ViewUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardListAdapter extends BaseAdapter implements View.OnClickListener {
	
	/**
	 * The constructor replaces this empty list with the caller's own list, which may be null;
	 * getCount treats null as zero rows.
	 */
	private List<GuardItem> guards = new ArrayList<GuardItem>();
	private Context context;
	/**
	 * Used only by sendAnchorToChat; when it is null, the live button does nothing.
	 */
	private LiveFloatController contentManager;
	public GuardListAdapter(List<GuardItem> infos, Context context, View loadingView, LiveFloatController mContentFltManager) {
		this.guards = infos;
		this.context = context;
		this.contentManager = mContentFltManager;
	}
	
	@Override
	public int getCount() {
		return guards == null ? 0 : guards.size();
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	/**
	 * Type 1 means the row needs a HeadBoxView frame: the head frame is non-empty and is neither
	 * the literal "false" nor "null". For example, "" or "false" give 0.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if(!TextUtils.isEmpty(guards.get(position).getHeadframe()) 
				&& !guards.get(position).getHeadframe().equals("false")
				&& !guards.get(position).getHeadframe().equals("null")){
			type = 1;
		}
		return type;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		GuardViewHolder holder;
		final GuardItem item = guards.get(position);
		// Views are looked up only when a row is first created; the holder rides on the view's
		// tag, and the avatar structure is fixed here by the type.
		if (convertView == null) {
			holder = new GuardViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ns_new_mygurad_item, null);
			ImageView live_subscribe_avatar = (ImageView) convertView.findViewById(R.id.ns_live_subscribe_avatar);
			if (type==0){
				holder.avatar = live_subscribe_avatar;
			} else {
				// Framed rows hand the plain ImageView to a HeadBoxView, and later code reaches it
				// through getIv_head; holder.avatar stays null for this type.
				holder.headBox = new HeadBoxView(context);
				holder.headBox.bindHeadView(live_subscribe_avatar);
			}
			holder.nickname = (TextView) convertView.findViewById(R.id.ns_live_subscribe_nickname);
			holder.endTime = (TextView) convertView.findViewById(R.id.endtime);
			holder.level = (ImageView) convertView.findViewById(R.id.level);
			holder.liveButton = (RoundTextView) convertView.findViewById(R.id.ll_ns_live_subscribe_btn);
			holder.contextLayout = convertView.findViewById(R.id.context_layout);
			holder.guardButton = (MyToggleButton) convertView.findViewById(R.id.gurad_btn);
			
			holder.todayCanGet = (TextView) convertView.findViewById(R.id.toDayCanGet);
			holder.growUpData = (TextView) convertView.findViewById(R.id.growUpData);
			holder.upDownIcon = (ImageView) convertView.findViewById(R.id.upDownIv);
			holder.upDownText = (TextView) convertView.findViewById(R.id.upDownTv);
			holder.anchorLevel = (ImageView) convertView.findViewById(R.id.anchor_level);
			convertView.setTag(holder);
		} else {
			holder = (GuardViewHolder) convertView.getTag();
		}
		// Expired items show a fixed label. Otherwise endtime is taken as seconds and multiplied
		// by 1000 for milliseconds (86400 becomes 86400000) before the date is formatted.
		if (item.getIs_expire() == 1) {
			holder.endTime.setText("已过期");
		} else {
			holder.endTime.setText("到期时间：" + TimeUtils.longToString(item.getEndtime()*1000L, "yyyy年MM月dd日"));
		}
		holder.nickname.setText(item.getAnchor_nickname());

		//主播等级隐藏显示
		if(item.getAnchor_level_show() != 1){
			AppNavigator.setHostLevelIcon("" + item.getCreditlevel(), holder.anchorLevel);
		}else{
			ViewFitterUtilKt.setVisibleOrHidden(holder.anchorLevel,false);
		}

		// Both views are made visible first because a recycled row may have been hidden by the
		// zero branch below.
		holder.upDownIcon.setVisibility(View.VISIBLE);
		holder.upDownText.setVisibility(View.VISIBLE);
		// A positive change shows the value with an up icon. A negative change shows its absolute
		// value (-5 as 5) with a down icon. Zero hides both views.
		if (item.getDay_incrby_exp() > 0){
			holder.upDownText.setText(String.valueOf(item.getDay_incrby_exp()));
			holder.upDownText.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a));
			holder.upDownIcon.setImageResource(R.drawable.guard_up);
		} else if (item.getDay_incrby_exp() < 0){
			holder.upDownText.setText(String.valueOf(-item.getDay_incrby_exp()));
			holder.upDownText.setTextColor(ContextCompat.getColor(context, R.color.color_46c638));
			holder.upDownIcon.setImageResource(R.drawable.guard_down);
		} else {
			ViewUtils2.setGone(holder.upDownIcon);
			ViewUtils2.setGone(holder.upDownText);
		}

		//是否已经达到成长值上限
		if (item.getIs_over_exp() == 1){
			holder.todayCanGet.setText("今日成长值已达上限");
			holder.todayCanGet.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a));
		} else {
			// A negative day_exp is clamped to 0 on the item itself, so -3 shows as 0 over the
			// limit and stays 0 on later binds.
			if (item.getDay_exp() < 0){
				item.setDay_exp(0);
			}
			holder.todayCanGet.setText("今日可得成长值：" + item.getDay_exp() + "/" + item.getLimit_exp());
			holder.todayCanGet.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
		}
		holder.growUpData.setText(item.getUserExp());

		// Any exception here, such as Long.parseLong failing on a non-numeric gid, skips the whole
		// badge update.
		try {
			String guard_icon = item.getGuard_icon();
			int levelRes = AppNavigator.getGuardLevelDrawable(Long.parseLong(item.getGid()), item.getUserExpLevel());
			// A remote guard icon takes priority over the local drawable; with no icon and a zero
			// resource id, the badge is hidden.
			if (!TextUtils.isEmpty(guard_icon)) {
				GlideImageLoader.loadNormalImg(context, guard_icon, holder.level);
				holder.level.setVisibility(View.VISIBLE);
			} else if (levelRes != 0) {
				holder.level.setImageResource(levelRes);
				holder.level.setVisibility(View.VISIBLE);
			} else {
				holder.level.setVisibility(View.GONE);
			}
		} catch (Exception e1) {
		}
		ImageView avatar;
		if (type==0){
			avatar = holder.avatar;
		} else {
			avatar = holder.headBox.getIv_head();
			holder.headBox.setHeadFrame(item.getHeadframe());
		}
		GlideImageLoader.loadCircleImg(context, item.getHeadimage(), avatar);
		// Listeners are set again on every bind, so a recycled row acts on the item it currently
		// shows.
		holder.liveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendAnchorToChat(item.getUid(), item.getHeadimage());
			}
		});
		holder.contextLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnchorInfo roomInfo = new AnchorInfo();
				roomInfo.setRid(item.getRid());
				roomInfo.setRoomType(0);
				// anchor_isplay is a string parsed into the room status; a non-numeric value
				// throws NumberFormatException inside this click.
				roomInfo.setStatus(Integer.parseInt(item.getAnchor_isplay()));
				roomInfo.setNickname(item.getAnchor_nickname());
				roomInfo.setEnterFrom(LabelConstants.ENTER_FROM_GUARD_LIST);
				AppNavigator.openRoom(context, roomInfo);
			}
		});
		
		// Only guard_status "1" starts the toggle on; any other value, null included, shows it
		// off.
		if ("1".equals(item.getGuard_status())) {
			holder.guardButton.setStatus(true);
		} else {
			holder.guardButton.setStatus(false);
		}
		holder.guardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		final GuardViewHolder finalHolder = holder;
		// The toggle's state after the change is read back from the button and sent to the server.
		holder.guardButton.setOnToggleStateChangeListener(new MyToggleButton.OnToggleStateChangeListener() {
			@Override
			public void onToggleStateChange(boolean status) {
				if (!status) {
					updateGuardStatus(finalHolder.guardButton.getStatus(), item, finalHolder.guardButton);
				} else {
					updateGuardStatus(finalHolder.guardButton.getStatus(), item, finalHolder.guardButton);
				}
			}
		});
		return convertView;
	}
	
	
	
	
	/**
	 * Sends the rid with status 1 when giftStatus is true and 2 otherwise. The reply is judged
	 * from the raw response text, not the typed object. Code 200 shows the server message and
	 * keeps the toggle's state. Any other code, unparseable JSON or a transport failure turns the
	 * toggle off. Empty response text leaves the toggle unchanged.
	 */
	private void updateGuardStatus(final boolean giftStatus,GuardItem info, final MyToggleButton guardButton) {
		HttpClient hc = HttpClient.getInstance();
		NSRequestParams p = new NSRequestParams();
		p.put("rid", info.getRid());
		if (giftStatus) {
			p.put("status", 1);
		} else {
			p.put("status", 2);
		}
		hc.get4("https://api.service.example/user/guardCar", p, new JsonResponseHandler<BaseResultInfo>() {

			@Override
			public void onFailure(int errorNo, String strMsg) {
				guardButton.setStatus(false);
			}

			@Override
			public void onSuccess(int errorNo, String strMsg, String msg,BaseResultInfo object) {
				if (!TextUtils.isEmpty(strMsg)) {
					try {
						JSONObject obj = new JSONObject(strMsg);
						int code = obj.optInt("code");
						String message = obj.optString("message");
						if (code == 200) {
							ToastUtil2.show(context, message);
							if (guardButton.getStatus()) {
								guardButton.setStatus(true);
							} else {
								guardButton.setStatus(false);
							}
						} else {
							ToastUtil2.show(context, "专属进场特效启用失败!" + "错误码:" + code + " 错误原因: "+ message);
							guardButton.setStatus(false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil2.show(context, "专属进场特效启用失败!");
						guardButton.setStatus(false);
					}
				}
			}
		});
	}
	
	
	
	/**
	 * avatar is filled only for type 0 rows and headBox only for type 1 rows.
	 */
	public class GuardViewHolder{
		public ImageView avatar;
		public HeadBoxView headBox;
		public TextView nickname;
		public TextView endTime;
		public ImageView level;
		public RoundTextView liveButton;
		public View contextLayout;
		public MyToggleButton guardButton;
		
		public TextView todayCanGet;
		public TextView growUpData;
		public TextView upDownText;
		public ImageView upDownIcon;
		public ImageView anchorLevel;
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 主播信息，交给内容管理器展示
	 *
	 */
	private void sendAnchorToChat(String anchorUid, String anchorHeadUrl) {
		// With no controller, nothing is shown.
		if (contentManager == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("anchorHeadUrl",anchorHeadUrl);
		bundle.putString("anchorUid",anchorUid);
		bundle.putInt("fromPage", 1);
		contentManager.show(10, bundle);
		
	}
}
