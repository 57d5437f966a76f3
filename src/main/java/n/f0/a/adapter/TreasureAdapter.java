/*
 * Shows treasure items as rows with a preview image and a formatted name. getView recycles rows
 * through a TreasureViewHolder kept in the view tag and stores the current holder in a field.
 * bindView then fills that field's views, so bindView must run right after holder is set.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.util.AppUtils;
import app.util.GlideImageLoader;
import app.util.Logger;

public class TreasureAdapter extends BaseAdapter {

    private List<FindCanGetTreasureInfo.TreasuresBean> items = new ArrayList<>();
    private Context context;
    private TreasureViewHolder holder;


    public TreasureAdapter(List<FindCanGetTreasureInfo.TreasuresBean> items, Context mContext) {
        // The given list replaces the initial empty list, so a null argument makes getCount report
        // 0 but makes getItem throw.
        this.items = items;
        this.context = mContext;
    }

    private void bindView(int index) {
        FindCanGetTreasureInfo.TreasuresBean item;
        // Positions past the end bind an empty bean instead of throwing.
        if (index < items.size()) {
            item = items.get(index);
        } else {
            item = new FindCanGetTreasureInfo.TreasuresBean();
        }
        Logger.logDebugTagged("MoreVioiceBaseAdapter----", item.toString());
        // String concatenation turns a null name into the text "null" before formatting.
        holder.nameText.setText(AppUtils.formatCount("" + item.getName()));
        GlideImageLoader.loadPreviewPic(context, item.getPreviewUrl(), holder.icon);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Rows are inflated with the application context from AppGlobals, not with the context
            // passed to the constructor.
            convertView = View.inflate(AppGlobals.appContext, R.layout.adapter_phiz_adapter_item, null);
            holder = new TreasureViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TreasureViewHolder) convertView.getTag();
        }
        bindView(index);
        return convertView;
    }


    public class TreasureViewHolder {
        public ImageView icon;
        public TextView nameText;

        public TreasureViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.iv_child);
            this.nameText = (TextView) view.findViewById(R.id.tv_child);
        }

    }
}
