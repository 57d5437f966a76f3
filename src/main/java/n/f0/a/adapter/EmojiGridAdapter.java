/*
 * Fills a grid with square face icons followed by one delete cell. Each item is an integer index
 * into FaceResources.faceImageIds, and every cell is a fresh ImageView sized by itemWidth.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

import app.live.core.common.util.FaceResources;

/**
 * 表情项适配器
 *
 */
public class EmojiGridAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> emotionNames;
	private int itemWidth;

	public EmojiGridAdapter(Context context, List<Integer> objects, int itemWidth) {
		this.context = context;
		this.emotionNames = objects;
		this.itemWidth = itemWidth;
	}

	@Override
	public Integer getItem(int position) {
		return emotionNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		// Adds one extra cell for the delete key, so 20 faces give 21 cells, with index 20 as the
		// delete cell.
		return emotionNames.size() + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new ImageView on every call; convertView is never reused.
		ImageView imageView = new ImageView(context);
		// Padding is one eighth of itemWidth on each side, so an 80 px cell leaves a 60 px area
		// for the icon.
		imageView.setPadding(
			itemWidth/8,itemWidth/8,
			itemWidth/8,itemWidth/8
		);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
			itemWidth, itemWidth
		));
		if(position == getCount()-1){
			imageView.setImageResource(R.drawable.live_face_del);
		} else if(position <= emotionNames.size()){
			// The stored Integer is the index into faceImageIds, not a resource id.
			int name = getItem(position);
			imageView.setImageResource(
				FaceResources.faceImageIds[name]
			);
		}
		return imageView;
	}
}
