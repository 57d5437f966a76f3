/*
 * Lists incoming PK invitations. Each row shows the sender's nickname, a kind label from the type
 * code, the duration in minutes and the time. Accept and refuse buttons report the pkid and the
 * choice to PkActionListener. updatePkList copies new entries into the list given at construction
 * and refreshes the view.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PKListBean;

import java.util.List;

public class PkMessageAdapter extends BaseAdapter {
	private List<PKListBean.DataBean.PklistBean> pkList;
	private Context context;
	private PkActionListener listener;
	
	public PkMessageAdapter(Context mContext, List<PKListBean.DataBean.PklistBean> pklist, PkActionListener callbaclk) {
		pkList = pklist;
		context = mContext;
		listener = callbaclk;
	}
	
	/**
	 * A null list is ignored. Otherwise the contents are replaced in place, so the list passed to
	 * the constructor is cleared too and must be mutable.
	 */
	public void updatePkList(List<PKListBean.DataBean.PklistBean> list2) {
		if (list2 != null) {
			pkList.clear();
			pkList.addAll(list2);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return pkList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return pkList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PKListBean.DataBean.PklistBean pkBean = pkList.get(position);
		PkViewHolder holder;
		if (convertView == null) {
			holder = new PkViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mbplay_pk_message_item, null);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.tv_message_nickname);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_message_duration);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_message_type);
			holder.acceptButton = (Button) convertView.findViewById(R.id.bt_accept);
			holder.refuseButton = (Button) convertView.findViewById(R.id.bt_refuse);
			convertView.setTag(holder);
		} else {
			holder = (PkViewHolder) convertView.getTag();
		}
		// A null entry returns the row without binding any data.
		if (pkBean == null) {
			return convertView;
		}
		holder.nicknameText.setText(pkBean.getSrcnickname());
		// Type codes 3, 2, 1 and 8 each have their own label; any other code shows a generic PK
		// label.
		if (3 == pkBean.getType()) {
			holder.typeText.setText("全平台PK");
		} else if (2 == pkBean.getType()) {
			holder.typeText.setText("同等级PK");
		} else if (1 == pkBean.getType()) {
			holder.typeText.setText("指定PK");
		} else if (8 == pkBean.getType()) {
			holder.typeText.setText("财神PK");
		} else {
			holder.typeText.setText("PK");
		}
		// The duration gets a minutes suffix, so 5 shows as 5 followed by the minute unit.
		holder.durationText.setText(pkBean.getDuration() + "分钟");
		holder.timeText.setText(pkBean.getPktime());
		// Both listeners are set again on each bind, so each button acts on the pkid of the entry
		// now in this row.
		holder.acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPkAction(pkBean.getPkid(), true);
			}
		});
		
		holder.refuseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPkAction(pkBean.getPkid(), false);
			}
		});
		return convertView;
	}
	
	public class PkViewHolder {
		public TextView nicknameText;
		public TextView durationText;
		public TextView timeText;
		public TextView typeText;
		public Button acceptButton;
		public Button refuseButton;
	}
	
	public interface PkActionListener {
		public void onPkAction(String pkId, boolean accept);
	}
}
