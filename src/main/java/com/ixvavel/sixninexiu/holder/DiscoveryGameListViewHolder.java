/*
 * Binds one game entry from a list to a tile, showing its name and background picture, with a
 * default drawable as placeholder. Two spacer views are switched by position parity, so
 * neighbouring tiles get different edge spacing.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.game.Version;

import java.util.List;

import app.util.GlideImageLoader;

public class DiscoveryGameListViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private TextView mTvGameName;
    private TextView mTvGameDesc;
    private ImageView mIvGameIcon;
    private View mViewLeft;
    private View mViewRight;

    public DiscoveryGameListViewHolder(View view) {
        super(view);
        mContext = view.getContext();

        mIvGameIcon = (ImageView) view.findViewById(R.id.iv_game_icon);
        mTvGameName = (TextView) view.findViewById(R.id.tv_game_name);
        mTvGameDesc = (TextView) view.findViewById(R.id.tv_game_desc);
        mViewLeft = view.findViewById(R.id.view_left);
        mViewRight = view.findViewById(R.id.view_right);
    }

    public void setData(List<Version> list, int position) {
        Version mVersion = list.get(position);
        // Even positions show only mViewLeft and odd positions only mViewRight, e.g. position 3
        // hides the left spacer and shows the right one.
        mViewRight.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
        mViewLeft.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        mTvGameName.setText(!TextUtils.isEmpty(mVersion.getGame_name()) ? mVersion.getGame_name() : "");
        GlideImageLoader.loadPlaceholderPic(mContext, mVersion.getBackpic_url(), mIvGameIcon, R.drawable.game_default_bg);
    }
}
