/*
 * Lists cities under first-letter section headers. getView recycles rows through a holder and
 * shows a header only where a city's pinyin starts with a different letter from the city above it.
 * A tap stores the city's name, sends a region-change action and an EventBus event, and finishes
 * the activity, so the context must be an Activity.
 */
package n.f0.a.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.QuickData;

import java.util.ArrayList;

import app.audio.DynamicPlaceholder;
import app.event.EventManager;
import org.greenrobot.eventbus.EventBus;

public class CityQuickAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<QuickData> cities;

    public CityQuickAdapter(Context context, ArrayList<QuickData> datas) {
        this.context = context;
        this.cities = datas;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (cities == null || cities.size() == 0)
            return 0;
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QuickData quick = cities.get(position);

        CityViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new CityViewHolder();
            view = View.inflate(context, R.layout.list_quickindex_item, null);
            holder.indexText = (TextView) view.findViewById(R.id.quick_index);
            holder.nameText = (TextView) view.findViewById(R.id.city_name);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.simple_content);
            holder.divider = view.findViewById(R.id.v_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CityViewHolder)view.getTag();
        }

        //判断当前城市首字母是否与前一个城市首字母一致，false就显示首字母 否则就相反
        String currentletter = quick.getPinyin().charAt(0)+
                "";
        // Each pinyin must be non-empty, or charAt(0) throws, and the grouping is right only if
        // the list is sorted by pinyin. The first row always gets a header; after it, "beijing",
        // "baoding", "chengdu" give headers b, none, c. Header and divider visibility is set in
        // every branch, because recycled rows keep their earlier state.
        if (position > 0) {
            String lastletter = cities.get(position - 1).getPinyin()
                    .charAt(0)+
                    "";
            if (TextUtils.equals(currentletter, lastletter)) {
                holder.indexText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.indexText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.indexText.setText(currentletter);
            }
        } else {
            holder.indexText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.indexText.setText(currentletter);
        }

        holder.nameText.setText(quick.getName());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The chosen name is written to the static application field before either event
                // is sent.
                ZalvoTiaApplication.userPhone = quick.getName();
                EventManager.getInstance().sendAction("action_change_region");
                EventBus.getDefault().post(new DynamicPlaceholder());
                ((Activity) context).finish();
            }
        });
        return view;
    }

    /**
     * Views of one row, looked up once at inflate time and kept as the row's tag.
     */
    public class CityViewHolder {
        public TextView indexText;
        public TextView nameText;
        public LinearLayout contentLayout;
        public View divider;
    }



}
