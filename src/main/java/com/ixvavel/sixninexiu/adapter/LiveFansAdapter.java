/*
 * Feeds an expandable list with two fixed groups whose rows are fans. Every count, group and child
 * lookup goes through group(int), which maps position 0 to the guard list and any other position
 * to the room fans. Group headers show their title followed by the row count, rows load the avatar
 * through ImageLoader, and no row can be selected.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SuperFans;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * ExpandableListView adapter for AnchorMyLiveFragment: two groups, the anchor's guards and the
 * room's fans, each row a fan's avatar and nickname. A null list is an empty group.
 */
public class LiveFansAdapter extends BaseExpandableListAdapter {

    /**
     * The index matches the group position: 0 heads guardList and 1 heads roomFans. The array's
     * length fixes getGroupCount at 2.
     */
    private static final String[] GROUP_TITLES = {"守护", "粉丝"};

    private final Context context;
    private final List<SuperFans> guardList;
    private final List<SuperFans> roomFans;
    private final LayoutInflater inflater;

    public LiveFansAdapter(Context context, List<SuperFans> guardList, List<SuperFans> roomFans) {
        this.context = context;
        this.guardList = guardList;
        this.roomFans = roomFans;
        // Built once from the given context and reused by both view methods.
        this.inflater = LayoutInflater.from(context);
    }

    private List<SuperFans> group(int groupPosition) {
        // Any position other than 0 falls to roomFans, so this mapping relies on getGroupCount
        // staying at 2.
        return groupPosition == 0 ? guardList : roomFans;
    }

    @Override
    public int getGroupCount() {
        return GROUP_TITLES.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SuperFans> fans = group(groupPosition);
        // A null list counts as zero children, so its group still shows a header, with no rows.
        return fans == null ? 0 : fans.size();
    }

    @Override
    public List<SuperFans> getGroup(int groupPosition) {
        return group(groupPosition);
    }

    @Override
    public SuperFans getChild(int groupPosition, int childPosition) {
        return group(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled view; a recycled header is refilled below.
            convertView = inflater.inflate(R.layout.item_live_fans_group, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_live_fans_group);
        // Example: a guard list of 3 gives the first title followed by （3）, in full-width
        // parentheses.
        title.setText(GROUP_TITLES[groupPosition] + "（" + getChildrenCount(groupPosition) + "）");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_fans, parent, false);
        }
        SuperFans fan = getChild(groupPosition, childPosition);
        // The avatar and the nickname are set on every bind, because a recycled row still holds
        // the previous fan's values.
        ImageLoader.loadHeadImage(context, fan.getHeadimage(), (ImageView) convertView.findViewById(R.id.iv_live_fans_avatar));
        ((TextView) convertView.findViewById(R.id.tv_live_fans_nickname)).setText(fan.getNickname());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
