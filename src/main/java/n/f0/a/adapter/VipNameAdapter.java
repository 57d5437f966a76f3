/*
 * Shows each string of the vips array as one row in the edit_popitem layout. getItem returns the
 * string at a position and getItemId returns the position, and row views are recycled through a
 * TextViewHolder.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class VipNameAdapter extends BaseAdapter {

	public Context context;
	public String[] vips;
	
	public VipNameAdapter(Context context, String[] vips) {
		this.context = context;
		this.vips = vips;
	}
	
	@Override
	public int getCount() {
		// The array must be non-null, and its length fixes the row count.
		return vips.length;
	}

	@Override
	public Object getItem(int position) {
		return vips[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		TextViewHolder holder;
		if (item == null) {
			holder = new TextViewHolder();
			item = LayoutInflater.from(this.context).inflate(R.layout.edit_popitem, null);
			holder.name = (TextView) item.findViewById(R.id.shop_mounth);
			item.setTag(holder);
		} else {
			holder = (TextViewHolder) item.getTag();
		}
		
		// The text is set on every bind, so a recycled row shows only its current name.
		holder.name.setText(vips[position]);
		return item;
	}
	
	public class TextViewHolder {
		public TextView name;
	}
}
