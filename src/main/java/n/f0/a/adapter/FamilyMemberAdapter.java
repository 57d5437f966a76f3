/*
 * Shows family members in a list with sticky group headers, where a member's mtype is both the
 * header id and the sort key and its type name is the header text. Rows show avatar, level icon
 * and nickname. The member list comes from the result passed to the constructor and can be
 * appended to, replaced or regrouped. updateMemberGroup changes types and re-sorts, so members of
 * one type stay next to each other and each group gets one header.
 */
package n.f0.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.AppUtils;
import app.util.GlideImageLoader;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FamilyMemberAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FamilyMemberInfo> members;
    private List<String> honors;
    private boolean showMorePicture;
    private int lastSortType = 0;

    private static final String TAG = "FamilyMemberAdapter";

    public static class MemberViewHolder {
        public ImageView avatarView;
        public ImageView gradeView;
        public TextView nameView;
        public ImageView moreIcon;
    }

    public static class GroupHeaderHolder {
        public TextView groupNameView;
    }

    /**
     * Orders by mtype parsed as an integer, highest first, so type 6 comes before 5; here parseInt
     * throws NumberFormatException on an empty or non-numeric type, while getHeaderId maps an
     * empty type to 0.
     */
    private Comparator<FamilyMemberInfo> groupComparator = new Comparator<FamilyMemberInfo>() {

        @Override
        public int compare(FamilyMemberInfo lhs, FamilyMemberInfo rhs) {
            if (Integer.parseInt(lhs.getMtype()) > Integer.parseInt(rhs.getMtype())) {
                return -1;
            } else if (Integer.parseInt(lhs.getMtype()) < Integer.parseInt(rhs.getMtype())) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    public FamilyMemberAdapter(Context context, FamilyMemberResult familyMemberResult, boolean showMorePicture) {
        this.context = context;
        this.showMorePicture = showMorePicture;
        // members and honors are taken directly from the result's data and are not copied.
        this.members = familyMemberResult.getData().getMember();
        this.inflater = LayoutInflater.from(this.context);
        this.honors = familyMemberResult.getData().getHonor();
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GroupHeaderHolder groupHeaderHolder;
        if (convertView == null) {
            groupHeaderHolder = new GroupHeaderHolder();
            convertView = inflater.inflate(R.layout.family_member_groupnames, parent, false);
            groupHeaderHolder.groupNameView = (TextView) convertView.findViewById(R.id.family_member_groupname);
            convertView.setTag(groupHeaderHolder);
        } else {
            groupHeaderHolder = (GroupHeaderHolder) convertView.getTag();
        }
        groupHeaderHolder.groupNameView.setText(this.members.get(position).getmTypeName());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // An empty mtype maps to header id 0; any other value must parse as an integer, e.g. "5"
        // gives 5.
        String mType = this.members.get(position).getMtype();
        return TextUtils.isEmpty(mType)?0:Integer.parseInt(mType);
    }

    public void addMembers(List<FamilyMemberInfo> mFamilyMemberInfos) {
        // A null list is created before appending; new members go to the end without re-sorting.
        if (members == null){
            members = new ArrayList<>();
        }
        members.addAll(mFamilyMemberInfos);
        notifyDataSetChanged();
    }

    public void addHonors(List<String> honors){
        this.honors.addAll(honors);
        notifyDataSetChanged();
    }

    public List<String> getHonors(){
        return honors;
    }
    /**
     * Creates an empty list when none exists, so callers never get null; the returned list is the
     * adapter's own, so changes to it need notifyDataSetChanged.
     */
    public List<FamilyMemberInfo> getMembers() {
        if (members == null){
            members = new ArrayList<>();
        }
        return members;
    }

    public void setMembers(List<FamilyMemberInfo> members){
        // A null argument is replaced with an empty list, so getCount and getView never work on
        // null.
        if (members == null){
            members = new ArrayList<>();
        }
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (members == null){
            members = new ArrayList<>();
        }
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder memberViewHolder;

        if (convertView == null) {
            memberViewHolder = new MemberViewHolder();
            convertView = View.inflate(this.context, R.layout.family_member_item, null);
            memberViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.ns_live_subscribe_avatar);
            memberViewHolder.gradeView = (ImageView) convertView.findViewById(R.id.family_member_item_grade);
            memberViewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.icon_more);
            memberViewHolder.nameView = (TextView) convertView.findViewById(R.id.family_member_item_name);
            convertView.setTag(memberViewHolder);
        } else {
            memberViewHolder = (MemberViewHolder) convertView.getTag();
        }
        // showMorePicture is fixed at construction, so every row either hides the icon or leaves
        // it as inflated.
        if (!this.showMorePicture) {
            memberViewHolder.moreIcon.setVisibility(View.GONE);
        }

        GlideImageLoader.loadCircleImg(this.context, members.get(position).getHeadimage(), memberViewHolder.avatarView);

        // The wealth value is passed as a string, built by concatenating it with an empty string.
        AppUtils.setUserLevelIcon(members.get(position).getUid(), ""+members.get(position).getWealth(), memberViewHolder.gradeView);

        memberViewHolder.nameView.setText(members.get(position).getNickname());

        return convertView;
    }
    /**
     * 状态码:
     * 1代表删除成员
     * 2更新该成员的分组并重新排序
     * 其他值先把分组6改为5，再更新该成员的分组并重新排序
     */
    public void updateMemberGroup(FamilyMemberInfo info, int statusCode, String mType, String typeName) {
        lastSortType = 0;
        // Code 1 removes the first element equal to info and does not sort. Code 2 gives info its
        // new type and name, then sorts by type; Collections.sort is stable, so members of equal
        // type keep their order.
        if (statusCode == 1) {
            members.remove(info);
        } else if (statusCode == 2) {
            info.setMtype(mType);
            info.setmTypeName(typeName);
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(members, groupComparator);
        } else {
            // Any other code first turns every member of type "6" into type "5" with the matching
            // name, then applies the new type to info. With types [6, 5, 1] and the type-1 member
            // moving to "6": the old 6 becomes 5, info becomes 6, and sorting gives [6, 5, 5].
            for (int j = 0; j < members.size(); j++) {
                if (members.get(j).getMtype().equals("6")) {
                    FamilyMemberInfo info2 = members.get(j);
                    info2.setMtype("5");
                    info2.setmTypeName("长老");
                }
            }
            info.setMtype(mType);
            info.setmTypeName(typeName);
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(members, groupComparator);
        }
        // Every branch ends here, so the list and its headers redraw.
        notifyDataSetChanged();
    }
}
