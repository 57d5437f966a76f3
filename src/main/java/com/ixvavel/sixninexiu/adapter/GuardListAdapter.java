/*
 * Binds each GuardEntity of the shared list to a mbop_lv_guard_listitem row, with the views cached
 * in a ViewHolder kept as the row's tag. Pictures and badges are drawn by ZalvoTiaApplication,
 * ImageLoader and AppNavigator helpers; the adapter itself only chooses, per field, between a
 * server value, a local fallback and hiding the view. Each bind sets or hides every view it
 * touches, so recycled rows carry nothing over from an earlier guard.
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
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

import app.util.AppNavigator;

/**
 * ListView adapter for the room's guard list (GuardListFragment). Each row shows the guard's
 * avatar, guard badge, nickname, wealth level, noble badge, fan badge and guard value, like
 * LVGuardListAdapter does for the RecyclerView list.
 */
public class GuardListAdapter extends BaseAdapter {

    private final Context context;
    private final List<GuardEntity> guards;
    private final LayoutInflater inflater;

    /**
     * The caller's list is kept by reference, so changes to it show after notifyDataSetChanged.
     */
    public GuardListAdapter(Context context, List<GuardEntity> guards, LayoutInflater inflater) {
        this.context = context;
        this.guards = guards;
        // A null inflater is replaced by one built from the context, so callers may pass null.
        this.inflater = inflater != null ? inflater : LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return guards == null ? 0 : guards.size();
    }

    @Override
    public GuardEntity getItem(int position) {
        return guards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and shift when guards are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mbop_lv_guard_listitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuardEntity guard = guards.get(position);
        // The avatar goes through the application's loader helper with the context, target view
        // and url.
        ZalvoTiaApplication.loadAnchorAvatar(context, holder.headImage, guard.getHeadimage());

        // Guard badge: the server icon first, else the local drawable for gid/level, else hidden.
        String guardIcon = guard.getGuard_icon();
        // Looked up even when a server icon exists; a result of 0 or less means no local drawable,
        // since resource ids are positive. Example: an empty guard_icon with a positive drawable
        // id shows the local badge.
        int guardLevelDrawable = AppNavigator.getGuardLevelDrawable(guard.getGid(), guard.getLevel());
        if (!TextUtils.isEmpty(guardIcon)) {
            ImageLoader.loadNormalImg(context, guardIcon, holder.ivGuardLevel);
            holder.ivGuardLevel.setVisibility(View.VISIBLE);
        } else if (guardLevelDrawable > 0) {
            holder.ivGuardLevel.setImageResource(guardLevelDrawable);
            holder.ivGuardLevel.setVisibility(View.VISIBLE);
        } else {
            holder.ivGuardLevel.setVisibility(View.GONE);
        }

        holder.name.setText(guard.getNickname());
        // Wealth level and uid are turned into strings by concatenation with an empty string
        // before the helper gets them.
        AppNavigator.setLevelIcon("" + guard.getWealthlevel(), holder.wealthLevel, "" + guard.getUid(), context);
        // The noble view is looked up like the others but checked for null, so a layout without it
        // still binds.
        if (holder.nobleImg != null) {
            AppNavigator.showNobleBadge(context, guard.getNoble_badge(), holder.nobleImg);
        }

        // Fan badge text, hidden when empty.
        if (!TextUtils.isEmpty(guard.getFbadge())) {
            holder.fbadge.setVisibility(View.VISIBLE);
            holder.fbadge.setText(guard.getFbadge());
        } else {
            holder.fbadge.setVisibility(View.GONE);
        }
        holder.upDataTv.setText(guard.getExp());
        return convertView;
    }

    /**
     * Caches the row's seven views so each bind skips findViewById.
     */
    private static class ViewHolder {
        final CircleImageFrameView headImage;
        final ImageView ivGuardLevel;
        final TextView name;
        final ImageView wealthLevel;
        final ImageView nobleImg;
        final TextView fbadge;
        final TextView upDataTv;

        ViewHolder(View itemView) {
            headImage = (CircleImageFrameView) itemView.findViewById(R.id.iv_guard_item);
            ivGuardLevel = (ImageView) itemView.findViewById(R.id.iv_guard_level);
            name = (TextView) itemView.findViewById(R.id.tv_guard_item);
            wealthLevel = (ImageView) itemView.findViewById(R.id.mbop_lv_guard_listitem_wealthlevel);
            nobleImg = (ImageView) itemView.findViewById(R.id.mbop_lv_guard_listitem_nobleImg);
            fbadge = (TextView) itemView.findViewById(R.id.mbop_lv_guard_listitem_fbadge);
            upDataTv = (TextView) itemView.findViewById(R.id.upDataTv);
        }
    }
}
