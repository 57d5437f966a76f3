package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

import app.util.AppNavigator;

/**
 * The rows of a rank list below its podium header (mb_fans_rank_item). The caller hands the users
 * from the fourth place on, so row i shows place i + 4. With showRows false (a list of three or
 * fewer, all of them on the podium) the adapter shows no rows; it is attached only so that the
 * list shows its header.
 */
public class RankAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserBase> users;
    private final boolean showRows;

    public RankAdapter(Context context, List<UserBase> users, boolean showRows) {
        this.context = context;
        this.users = users;
        this.showRows = showRows;
    }

    @Override
    public int getCount() {
        return showRows && users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.mb_fans_rank_item, null);
            holder = new ViewHolder();
            holder.count = (TextView) convertView.findViewById(R.id.mb_rank_count);
            holder.avatar = (CircleImageFrameView) convertView.findViewById(R.id.mb_rank_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.mb_rank_nickname);
            holder.level = (ImageView) convertView.findViewById(R.id.mb_rank_level);
            holder.coin = (TextView) convertView.findViewById(R.id.mb_rank_coin);
            holder.crown = (ImageView) convertView.findViewById(R.id.iv_crown);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserBase user = users.get(position);
        holder.crown.setVisibility(View.GONE);
        holder.count.setText((position + 4) + "");
        AppNavigator.setUserLevelIcon(user.getUid() + "", user.getWealth() + "", holder.level);
        ImageLoader.loadCircleImg(context, user.getHeadimage120(), holder.avatar);
        holder.nickname.setText(!TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : "");
        holder.coin.setText(user.getTotalprice() + "");
        return convertView;
    }

    private static class ViewHolder {
        TextView count;
        CircleImageFrameView avatar;
        TextView nickname;
        ImageView level;
        TextView coin;
        ImageView crown;
    }
}
