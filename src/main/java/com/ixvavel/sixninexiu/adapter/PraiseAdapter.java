/*
 * Fills one item_praise row per CommentData, always with the avatar and nickname. With
 * TYPE_COMMENT it also shows the text, with a reply prefix when there is one, and a relative time.
 * The type is fixed at construction, so one instance serves one tab.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.ConfigHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

import app.util.TimeUtils2;

/**
 * ListView adapter for the two tabs of an anchor dynamic's detail page: type 0 lists who liked it
 * (avatar and nickname), type 1 its comments (avatar, nickname, "回复 name" for a reply, the text
 * and the time).
 */
public class PraiseAdapter extends BaseAdapter {

    /** The like list. */
    public static final int TYPE_PRAISE = 0;
    /** The comment list. */
    public static final int TYPE_COMMENT = 1;

    private final Context context;
    private final List<CommentData> items;
    private final ConfigHelper displayConfig;
    /**
     * Fixed per instance. It decides whether the content and time views are shown.
     */
    private final int type;
    private final LayoutInflater inflater;

    /**
     * The caller's list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    public PraiseAdapter(Context context, List<CommentData> items, ConfigHelper displayConfig, int type) {
        this.context = context;
        this.items = items;
        this.displayConfig = displayConfig;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public CommentData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no holder, every bind looks up its views again. Reuse only saves the inflation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_praise, parent, false);
        }
        CommentData item = items.get(position);
        ImageLoader.loadHeadImage(context, item.getHeadimage(), (ImageView) convertView.findViewById(R.id.iv_praise_avatar));
        ((TextView) convertView.findViewById(R.id.tv_praise_nickname)).setText(item.getNickname());
        TextView content = (TextView) convertView.findViewById(R.id.tv_praise_content);
        TextView time = (TextView) convertView.findViewById(R.id.tv_praise_time);
        if (type == TYPE_COMMENT) {
            // Null content becomes "", so a reply with no text still shows its prefix.
            String text = item.getContent() == null ? "" : item.getContent();
            // The prefix needs both a non-zero touid and a non-empty tonickname. For example,
            // touid 0 shows the bare text, even if a name is set.
            if (item.getTouid() != 0 && !TextUtils.isEmpty(item.getTonickname())) {
                text = "回复 " + item.getTonickname() + "：" + text;
            }
            // Visibility is set on both branches because a recycled row keeps whatever state its
            // last bind gave it.
            content.setVisibility(View.VISIBLE);
            content.setText(text);
            time.setVisibility(View.VISIBLE);
            // An empty addtime shows nothing instead of being passed to timeAgo.
            time.setText(TextUtils.isEmpty(item.getAddtime()) ? "" : TimeUtils2.timeAgo(item.getAddtime()));
        } else {
            // Hidden for likes, which have only an avatar and a name.
            content.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }
        return convertView;
    }
}
