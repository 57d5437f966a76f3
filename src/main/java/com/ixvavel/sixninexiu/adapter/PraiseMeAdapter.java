/*
 * Shows one item_praise_me row per praise, with the avatar, nickname and relative time. The row's
 * views are cached in a ViewHolder stored as the view's tag. resetData empties the caller's list
 * in place and refreshes, so the next page the caller appends starts on a blank list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PraiesMeBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

import app.util.TimeUtils2;

/**
 * ListView adapter for DynamicLikeListFragment: one row for each praise of the user's dynamics,
 * showing who praised and when.
 */
public class PraiseMeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Shared with the caller, which appends pages to the same object.
     */
    private final List<PraiesMeBean.PraiesMe> praises;
    private final LayoutInflater inflater;

    /**
     * The caller's list is kept by reference, so pages added to it show after
     * notifyDataSetChanged.
     */
    public PraiseMeAdapter(Context context, List<PraiesMeBean.PraiesMe> praises) {
        this.context = context;
        this.praises = praises;
        this.inflater = LayoutInflater.from(context);
    }

    /** Drops the rows shown, before a refreshed first page is added to the list. */
    public void resetData() {
        // Cleared in place because the caller keeps the same list. Emptying it here also empties
        // it for the caller.
        if (praises != null) {
            praises.clear();
        }
        // Runs even when the list is null, so the view redraws either way.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return praises == null ? 0 : praises.size();
    }

    @Override
    public PraiesMeBean.PraiesMe getItem(int position) {
        return praises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is made only when a row is inflated. Recycled rows get theirs back from the
        // tag, which skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_praise_me, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PraiesMeBean.PraiesMe praise = praises.get(position);
        ImageLoader.loadHeadImage(context, praise.getHeadimage(), holder.avatar);
        holder.nickname.setText(praise.getNickname());
        // addtime goes to timeAgo as is, with no empty check.
        holder.time.setText(TimeUtils2.timeAgo(praise.getAddtime()));
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    private static class ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView time;

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.iv_praise_me_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_praise_me_nickname);
            time = (TextView) itemView.findViewById(R.id.tv_praise_me_time);
        }
    }
}
