package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * The list of anchors the user follows (item_subscribe_live_anchor): picture, nickname and
 * viewers; a tap on a row opens that anchor's room, as in the followed anchors grid. The list is
 * the caller's own and may be null (no rows); the caller changes it in place and notifies.
 */
public class AnchorFollowAdapter extends BaseAdapter {

    /** Set by the host of the list; the rows tell it nothing yet. */
    public interface AdapterListener {
    }

    private final Context context;
    private List<SubscribeAnchorInfo> anchors;
    private AdapterListener listener;

    /**
     * loadingView is the host's loading layout; the host shows and hides it around its requests,
     * the rows leave it alone.
     */
    public AnchorFollowAdapter(List<SubscribeAnchorInfo> anchors, Context context, View loadingView) {
        this.anchors = anchors;
        this.context = context;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public List<SubscribeAnchorInfo> getData() {
        return anchors;
    }

    public void setData(List<SubscribeAnchorInfo> anchors) {
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_subscribe_live_anchor, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.subscribe_anchor_iv);
            holder.nickname = (TextView) convertView.findViewById(R.id.subscribe_anchor_name_tv);
            holder.viewers = (TextView) convertView.findViewById(R.id.subscribe_anchor_count_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubscribeAnchorInfo anchor = anchors.get(position);
        holder.nickname.setText(anchor.getNickname() != null ? anchor.getNickname() : "");
        holder.viewers.setText(anchor.getUsercount() != null ? anchor.getUsercount() : "");
        ImageLoader.load(context, anchor.getHeadimage(), holder.picture);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.goLiveRoom(context, anchor.getRoomType(), anchor.getRid(), 1, anchor.getNickname());
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView picture;
        TextView nickname;
        TextView viewers;
    }
}
