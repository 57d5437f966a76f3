/*
 * Backs a ListView of place names for the address picker. Each row inflates list_quickindex_item
 * once and keeps its views in a ViewHolder stored as the view's tag. getView compares an entry's
 * first pinyin letter with the previous entry's to decide whether to show the letter header, so
 * each letter heads one run only if the list is grouped. setData swaps the list, and rows change
 * only after the caller notifies the adapter.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AuctionCountyBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Provinces, cities or districts of the address picker, sorted by pinyin. An index letter heads
 * each run of entries whose pinyin starts with the same letter; a tap on a row hands its entry to
 * the item click listener.
 */
public class AuctionAddressAdapter extends BaseAdapter {

    private final Context context;
    private List<? extends AuctionCountyBean> addressList;
    private Function1<AuctionCountyBean, Unit> onItemClick;

    public AuctionAddressAdapter(Context context, List<? extends AuctionCountyBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    public void setData(List<? extends AuctionCountyBean> addressList) {
        this.addressList = addressList;
    }

    public void setOnItemClick(Function1<AuctionCountyBean, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AuctionCountyBean bean = addressList.get(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.list_quickindex_item, null);
            holder = new ViewHolder();
            holder.indexText = view.findViewById(R.id.quick_index);
            holder.nameText = view.findViewById(R.id.city_name);
            holder.contentLayout = view.findViewById(R.id.simple_content);
            holder.divider = view.findViewById(R.id.v_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        String currentLetter = firstLetter(bean);
        // Example: "anhui" then "beijing" gives a then b, so the b header shows. A following
        // "beizhen" also starts with b and hides it. Entries with empty pinyin get an empty letter
        // and group together.
        boolean showIndex = position == 0 || !TextUtils.equals(currentLetter, firstLetter(addressList.get(position - 1)));
        holder.indexText.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        // The divider separates a new group from the one above, so the first row never shows it.
        holder.divider.setVisibility(showIndex && position > 0 ? View.VISIBLE : View.GONE);
        holder.indexText.setText(currentLetter);
        holder.nameText.setText(bean.getAreaName());
        // Set on every bind because the lambda captures this call's bean, so a reused row hands
        // over the entry it now shows. The listener field is read at tap time, so it may be set
        // after binding.
        holder.contentLayout.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(bean);
            }
        });
        return view;
    }

    private static String firstLetter(AuctionCountyBean bean) {
        String pinyin = bean.getPinyin();
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1);
    }

    static class ViewHolder {
        TextView indexText;
        TextView nameText;
        View contentLayout;
        View divider;
    }
}
