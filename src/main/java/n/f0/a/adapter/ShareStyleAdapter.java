/*
 * Turns share-target keys into icon and label rows. getView inflates a fresh row and matches the
 * key against five known strings. An unrecognised key still counts in getCount, but its row
 * content is hidden.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

public class ShareStyleAdapter extends BaseAdapter {

	private List<String> shareStyles;
	private Context context;
	public ShareStyleAdapter(Context context, List<String> shareStyles) {
		this.shareStyles = shareStyles;
		this.context = context;
	}
	@Override
	public int getCount() {
		return shareStyles.size();
	}

	@Override
	public Object getItem(int position) {
		return shareStyles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int ind, View convertView, ViewGroup parent) {
		convertView = View.inflate(context, R.layout.ns_share_item, null);
		LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.shareStyle_icon);
		TextView textView = (TextView) convertView.findViewById(R.id.shareStyle_text);
		String shareStr = shareStyles.get(ind);
		// Visibility is set each time so a known key always shows, even though only unknown keys
		// change it.
		itemLayout.setVisibility(View.VISIBLE);
		if("wx_frend".equals(shareStr)){
			imageView.setImageResource(R.drawable.icon_login_wx);
			textView.setText("微信");
		} else if("wx_circle".equals(shareStr)){
			imageView.setImageResource(R.drawable.sign_share_wx);
			textView.setText("朋友圈");
		} else if("wb".equals(shareStr)){
			imageView.setImageResource(R.drawable.sign_share_sina);
			textView.setText("微博");
		} else if("qq_frend".equals(shareStr)){
			imageView.setImageResource(R.drawable.sign_share_qq);
			textView.setText("QQ");
		} else if("qq_zone".equals(shareStr)){
			imageView.setImageResource(R.drawable.sign_share_qqarea);
			textView.setText("QQ空间");
		} else{
			// An unknown key hides the inner layout rather than dropping the item, so positions
			// still line up with shareStyles.
			itemLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
