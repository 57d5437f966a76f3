/*
 * Keeps four anchor lists in a fixed order, one per group index, and derives every count, child
 * and view from them on each call. A group's children are rows of two anchors; the hot group gets
 * one extra first child, the advert banner, when adverts are set, and the recommended group is
 * filtered through inDaily against the daily list on every access. getChildType tells the list
 * which of the two child layouts to recycle, and getChildView picks the layout by that same type.
 * setDailyData and setAdverts only swap fields; the list changes after notifyDataSetChanged, which
 * setAdverts calls only when refresh is true.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

/**
 * The sections of the home hot page in an ExpandableListView: recommended, radio (audio), new
 * anchors and hot, each a title row (item_home_group_title) over rows of two anchors
 * (item_anchor_list_row). The hot section starts with the advert banner when there are adverts.
 * Recommended anchors that are already in today's selection (the header) are left out. The lists
 * are the caller's own; a tap on an anchor opens its room, a tap on a title is left to the
 * caller's group click (getJumpTag tells which list page the title leads to), and the "more" of
 * the recommended title goes to the GroupToggleListener.
 */
public class HomeGroupAdapter extends BaseExpandableListAdapter {

    /** Told when the recommended section's "more" is tapped. */
    public interface GroupToggleListener {
        void onToggle();
    }

    /**
     * Group positions follow the order in which the constructor adds the lists, and they index
     * TITLES and JUMP_TAGS.
     */
    private static final int GROUP_RECOMMEND = 0;
    private static final int GROUP_AUDIO = 1;
    private static final int GROUP_NEW = 2;
    private static final int GROUP_HOT = 3;

    /**
     * Titles in group order; getGroupView indexes this directly, so it must be as long as the
     * group list.
     */
    private static final String[] TITLES = {"推荐", "电台", "新人", "热门"};
    /** The channel each section's title leads to: 0 recommended more, 1 radio, 2 new, 4 hot. */
    private static final int[] JUMP_TAGS = {0, 1, 2, 4};

    private final Context context;
    private final List<List<AnchorInfo>> groups = new ArrayList<>();
    private List<AnchorInfo> dailyData = new ArrayList<>();
    private List<AdvertiseInfo> adverts = new ArrayList<>();
    private GroupToggleListener groupToggleListener;

    public HomeGroupAdapter(Context context, List<AnchorInfo> recommendList, List<AnchorInfo> audioList,
                            List<AnchorInfo> newAnchorList, List<AnchorInfo> hotList) {
        this.context = context;
        // A null list becomes an empty one, so all four groups exist and counts stay valid;
        // non-null lists are kept by reference.
        groups.add(recommendList != null ? recommendList : new ArrayList<AnchorInfo>());
        groups.add(audioList != null ? audioList : new ArrayList<AnchorInfo>());
        groups.add(newAnchorList != null ? newAnchorList : new ArrayList<AnchorInfo>());
        groups.add(hotList != null ? hotList : new ArrayList<AnchorInfo>());
    }

    /** Today's selection shown in the page header; those anchors are not repeated in recommended. */
    public void setDailyData(List<AnchorInfo> dailyData) {
        this.dailyData = dailyData != null ? dailyData : new ArrayList<AnchorInfo>();
    }

    public void setGroupToggleListener(GroupToggleListener groupToggleListener) {
        this.groupToggleListener = groupToggleListener;
    }

    /** The adverts of the banner at the top of the hot section; refresh redraws the list at once. */
    public void setAdverts(List<AdvertiseInfo> adverts, boolean refresh) {
        this.adverts = adverts != null ? adverts : new ArrayList<AdvertiseInfo>();
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public int getJumpTag(int groupPosition) {
        // Positions outside 0 to 3 come back unchanged. Example: group 3 (hot) gives 4, and group
        // 7 gives 7.
        return groupPosition >= 0 && groupPosition < JUMP_TAGS.length ? JUMP_TAGS[groupPosition] : groupPosition;
    }

    private boolean inDaily(AnchorInfo anchor) {
        for (AnchorInfo daily : dailyData) {
            // Matching is by uid equality; daily entries without a uid never match, and an anchor
            // with a null uid matches none.
            if (daily != null && daily.getUid() != null && daily.getUid().equals(anchor.getUid())) {
                return true;
            }
        }
        return false;
    }

    /** The anchors a section shows. */
    private List<AnchorInfo> anchorsOf(int groupPosition) {
        List<AnchorInfo> list = groups.get(groupPosition);
        // Only the recommended group is filtered, and only when the daily list has entries;
        // otherwise the stored list itself is returned.
        if (groupPosition != GROUP_RECOMMEND || dailyData.isEmpty()) {
            return list;
        }
        // A new filtered list is built on each call, so counts and binds see the daily list as it
        // is at that moment.
        List<AnchorInfo> shown = new ArrayList<>();
        for (AnchorInfo anchor : list) {
            if (!inDaily(anchor)) {
                shown.add(anchor);
            }
        }
        return shown;
    }

    private boolean hasBanner(int groupPosition) {
        return groupPosition == GROUP_HOT && !adverts.isEmpty();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rows round up, so an odd anchor count still gets a last half row. Example: 5 anchors and
        // a banner give (5+1)/2 + 1 = 4 children: the banner, then anchors 0–1, 2–3 and 4 alone.
        return (anchorsOf(groupPosition).size() + 1) / 2 + (hasBanner(groupPosition) ? 1 : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (hasBanner(groupPosition)) {
            if (childPosition == 0) {
                // The banner child returns the whole advert list; later children shift down by one
                // to index the anchor rows.
                return adverts;
            }
            childPosition--;
        }
        List<AnchorInfo> anchors = anchorsOf(groupPosition);
        // A row's item is its left anchor, or null past the end.
        return childPosition * 2 < anchors.size() ? anchors.get(childPosition * 2) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the lists change, so they are not stable.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Two child types let the list hand getChildView a recycled view of the same layout it is
        // asked to draw, banner or anchor row.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return hasBanner(groupPosition) && childPosition == 0 ? 1 : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_group_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(TITLES[groupPosition]);
        View more = convertView.findViewById(R.id.tv_group_more);
        if (groupPosition == GROUP_RECOMMEND) {
            more.setVisibility(View.VISIBLE);
            // The title view is recycled across groups, so the other branch clears this listener;
            // the listener field is read at tap time, so one set later still gets the tap.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupToggleListener != null) {
                        groupToggleListener.onToggle();
                    }
                }
            });
        } else {
            more.setVisibility(View.GONE);
            more.setOnClickListener(null);
        }
        // An empty section shows no title.
        convertView.setVisibility(anchorsOf(groupPosition).isEmpty() && !hasBanner(groupPosition) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (getChildType(groupPosition, childPosition) == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_ad_banner, parent, false);
            }
            ViewPager pager = convertView.findViewById(R.id.vp_ad_banner);
            // A new AdvertiseAdapter over the current adverts is set on every bind of the banner.
            pager.setAdapter(new AdvertiseAdapter(adverts, context));
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_anchor_list_row, parent, false);
        }
        // Removing the banner offset gives the anchor row. Example: with a banner, child 2 is row
        // 1, showing anchors 2 and 3.
        int row = hasBanner(groupPosition) ? childPosition - 1 : childPosition;
        List<AnchorInfo> anchors = anchorsOf(groupPosition);
        bindCell(convertView.findViewById(R.id.anchor_left), row * 2 < anchors.size() ? anchors.get(row * 2) : null);
        bindCell(convertView.findViewById(R.id.anchor_right), row * 2 + 1 < anchors.size() ? anchors.get(row * 2 + 1) : null);
        return convertView;
    }

    private void bindCell(View cell, final AnchorInfo anchor) {
        if (anchor == null) {
            // INVISIBLE rather than GONE keeps the empty cell's space, so a row with one anchor
            // keeps its layout.
            cell.setVisibility(View.INVISIBLE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        ImageView cover = cell.findViewById(R.id.iv_anchor_cover);
        // The hall poster is preferred; an empty or null one falls back to the live image.
        String url = !TextUtils.isEmpty(anchor.getPhonehallposter()) ? anchor.getPhonehallposter() : anchor.getMobileliveimg();
        GlideImageLoader.loadNormalPic(context, url, cover);
        ((TextView) cell.findViewById(R.id.tv_anchor_nickname)).setText(anchor.getNickname() != null ? anchor.getNickname() : "");
        ((TextView) cell.findViewById(R.id.tv_anchor_usercount)).setText(anchor.getUsercount() != null ? anchor.getUsercount() : "");
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast are dropped before the room is entered.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                CommonUtils.enterLiveRoom(context, anchor);
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by each cell's own listener.
        return false;
    }
}
