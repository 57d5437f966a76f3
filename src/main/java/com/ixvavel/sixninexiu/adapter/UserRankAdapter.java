/*
 * Shows a room's user contribution ranking in item_anchor_rank rows, the layout the sound room's
 * mic order also uses, with the detail field hidden and the score field holding totalprice. Each
 * getView call reads the user at that index from the caller's list and fills the row. It also sets
 * a new click listener on the head image, so a reused row opens the profile of the user it now
 * shows.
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
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ClickUtils;

import java.util.List;

import app.util.GlideImageLoader;

/**
 * A room's contribution rank of users (item_anchor_rank): place, head, nickname and the amount
 * given (totalprice); a tap on the head opens the user's profile. The list is the caller's own.
 */
public class UserRankAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserBase> users;

    public UserRankAdapter(Context context, List<UserBase> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_anchor_rank, parent, false);
        }
        final UserBase user = users.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rank_num)).setText(String.valueOf(position + 1));
        ImageView head = convertView.findViewById(R.id.iv_rank_head);
        GlideImageLoader.loadCircleImg(context, user.getHeadimage120(), head);
        // The listener captures this call's user, which is why it is replaced on every bind and
        // not only when the row is first inflated.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick reports as too quick are dropped without
                // opening the profile.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                PersonalInforActivity.start(context, user.getUid());
            }
        });
        ((TextView) convertView.findViewById(R.id.tv_rank_nickname)).setText(user.getNickname() != null ? user.getNickname() : "");
        convertView.findViewById(R.id.tv_rank_detail).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_rank_score)).setText(String.valueOf(user.getTotalprice()));
        return convertView;
    }
}
