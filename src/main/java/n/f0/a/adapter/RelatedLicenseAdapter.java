/*
 * Lists related license entries by item name. Tapping a row opens AdvertiseActivity with the
 * entry's show data as url, its item name as title, and noShare set to true. Row views are
 * recycled through a ViewHolder kept in the view tag, and the click listener is rebuilt on every
 * bind.
 */
package n.f0.a.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.RelatedLicenseBean;

import java.util.ArrayList;
import java.util.List;

/***
 * @Description相关证照
 *
 */
@SuppressLint("WrongViewCast")
public class RelatedLicenseAdapter extends BaseAdapter {

	private Activity activity;
	private List<RelatedLicenseBean.DataBean> infos = new ArrayList<>();

	public RelatedLicenseAdapter(List<RelatedLicenseBean.DataBean> infos, Activity activity) {
		this.infos = infos;
		this.activity = activity;
	}

	public List<RelatedLicenseBean.DataBean> getInfos() {
		return infos;
	}

	@Override public int getCount() {
		// A null list gives an empty list, so getView is never called for it.
		if (infos == null) {
			return 0;
		}
		return infos.size();
	}

	@Override public Object getItem(int position) {
		return null;
	}

	@Override public long getItemId(int position) {
		return 0;
	}

	@Override public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.ns_item_related_license, null);
			holder.titleView = (TextView) view.findViewById(R.id.item_related_license_info);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The entry is captured as final, so a tap opens the entry bound most recently, even on a
		// recycled view.
		final RelatedLicenseBean.DataBean dataBean = infos.get(position);
		holder.titleView.setText(dataBean.getItemName());
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// When there is no activity, the tap does nothing.
				if (activity == null) {
					return;
				}
				Intent intent = new Intent(activity, AdvertiseActivity.class);
				intent.putExtra("url", dataBean.getShowData());
				intent.putExtra("title", dataBean.getItemName());
				intent.putExtra("noShare",true);
				activity.startActivity(intent);
			}
		});
		return view;
	}

	public class ViewHolder {
		public TextView titleView;
	}
}
