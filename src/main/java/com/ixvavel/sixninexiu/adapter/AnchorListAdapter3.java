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
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

/**
 * A channel's anchors in a ListView, two per row (item_anchor_list_row): cover, nickname and
 * audience count; a tap on a cell opens that anchor's room. The lists are the caller's own: it
 * fills them and calls notifyDataSetChanged. The top anchors are the ones the page shows in its
 * header grid; with showTopAnchors they are also shown here first, otherwise they are left to the
 * header.
 */
public class AnchorListAdapter3 extends BaseAdapter {

    private final Context context;
    private final List<AnchorInfo> anchors;
    private final boolean showTopAnchors;
    private List<AnchorInfo> topAnchors = new ArrayList<>();

    public AnchorListAdapter3(Context context, List<AnchorInfo> anchors, boolean showTopAnchors) {
        this.context = context;
        this.anchors = anchors;
        this.showTopAnchors = showTopAnchors;
    }

    /** The anchors of the page's header grid; the same list object is kept and read on each bind. */
    public void setTopAnchors(List<AnchorInfo> topAnchors) {
        this.topAnchors = topAnchors != null ? topAnchors : new ArrayList<AnchorInfo>();
    }

    private int shownTopCount() {
        return showTopAnchors ? topAnchors.size() : 0;
    }

    private int anchorCount() {
        return shownTopCount() + (anchors == null ? 0 : anchors.size());
    }

    private AnchorInfo anchorAt(int index) {
        int top = shownTopCount();
        if (index < top) {
            return topAnchors.get(index);
        }
        index -= top;
        return anchors != null && index < anchors.size() ? anchors.get(index) : null;
    }

    @Override
    public int getCount() {
        return (anchorCount() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return anchorAt(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_anchor_list_row, parent, false);
        }
        bindCell(convertView.findViewById(R.id.anchor_left), anchorAt(position * 2));
        bindCell(convertView.findViewById(R.id.anchor_right), anchorAt(position * 2 + 1));
        return convertView;
    }

    private void bindCell(View cell, final AnchorInfo anchor) {
        if (anchor == null) {
            cell.setVisibility(View.INVISIBLE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        ImageView cover = cell.findViewById(R.id.iv_anchor_cover);
        TextView nickname = cell.findViewById(R.id.tv_anchor_nickname);
        TextView usercount = cell.findViewById(R.id.tv_anchor_usercount);
        String url = !TextUtils.isEmpty(anchor.getPhonehallposter()) ? anchor.getPhonehallposter() : anchor.getMobileliveimg();
        GlideImageLoader.loadNormalPic(context, url, cover);
        nickname.setText(anchor.getNickname() != null ? anchor.getNickname() : "");
        usercount.setText(anchor.getUsercount() != null ? anchor.getUsercount() : "");
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                CommonUtils.enterLiveRoom(context, anchor);
            }
        });
    }
}
