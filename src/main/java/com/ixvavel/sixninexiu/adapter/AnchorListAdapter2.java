package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.databinding.NsMvTopicAnchorItemBinding;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * One row per mobile live anchor (ns_mv_topic_anchor_item): the live cover (the mobile live
 * image, else the hall poster), the audience count, the anchor's head and nickname. The list is
 * the caller's own; the caller appends to it and notifies, and handles the row clicks.
 */
public class AnchorListAdapter2 extends BaseAdapter {

    private final Context context;
    private final List<AnchorInfo> anchors;

    public AnchorListAdapter2(Context context, List<AnchorInfo> anchors) {
        this.context = context;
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
        NsMvTopicAnchorItemBinding binding;
        if (convertView == null) {
            binding = NsMvTopicAnchorItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (NsMvTopicAnchorItemBinding) convertView.getTag();
        }
        AnchorInfo anchor = anchors.get(position);
        String cover = !TextUtils.isEmpty(anchor.getMobileliveimg()) ? anchor.getMobileliveimg() : anchor.getPhonehallposter();
        GlideImageLoader.loadPlaceholderPic(context, cover, binding.anchorCover, R.drawable.anthor_moren);
        binding.audienceCountTv.setText(anchor.getUsercount() != null ? anchor.getUsercount() : "");
        GlideImageLoader.loadCircleImg(context, anchor.getHeadimage(), binding.ivAnchorHead);
        binding.tvNickname.setText(anchor.getNickname() != null ? anchor.getNickname() : "");
        return convertView;
    }
}
