/*
 * Shows a list of strings, one per row, in the ns_position_item layout. Each row's label TextView
 * is looked up once and cached in a TagViewHolder kept in the view's tag.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> items;

	public StringListAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null. The caller's list is kept as it is, so changes the caller makes
		// later show on the next refresh.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		String text = items.get(position);
		TagViewHolder holder;
		if (itemView == null)
		{
			holder = new TagViewHolder();
			itemView = View.inflate(this.context, R.layout.ns_position_item, null);
			// The id comes from the com.zalvotia.oaid R class. ns_position_item must contain it,
			// or label is null and setText throws.
			holder.label = (TextView) itemView
					.findViewById(com.zalvotia.oaid.R.id.name);
			itemView.setTag(holder);
		} else {
			holder = (TagViewHolder) itemView.getTag();
		}

		// The text is set on every bind, so a recycled row never keeps the text of its previous
		// string.
		holder.label.setText(text);

		return itemView;
	}

	public class TagViewHolder {
		public TextView label;
	}
}
