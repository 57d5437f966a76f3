/*
 * Shows search history tags. Each String item goes through ViewFitterUtilKt.truncateWithDots with
 * a limit of 9, and an item of any other type shows an empty tag.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayList;
import java.util.List;

import app.common.base.view.list.rule.AlternateRowRule;

public class SearchHistoryTagAdapter<T> extends BaseAdapter implements AlternateRowRule {

    private final Context context;
    private final List<T> items;

    public SearchHistoryTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public boolean isAlternate(int pos) {
        // Even positions (0, 2, 4 and so on) count as alternate rows for AlternateRowRule.
        return pos % 2 == 0;
    }

    /**
     * This does not call notifyDataSetChanged, so the view changes only at the next notify.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Clears the list first and then lets appendItems add the new items and notify once.
     */
    public void replaceAll(List<T> items) {
        this.items.clear();
        appendItems(items);
    }

    public void appendItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so nothing carries over
        // from a recycled row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_history_tag_item, null);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_tag);
        T t = items.get(position);
        if (t instanceof String) {
            tv.setText(ViewFitterUtilKt.truncateWithDots((String) t, 9));
        }
        return itemView;
    }



}
