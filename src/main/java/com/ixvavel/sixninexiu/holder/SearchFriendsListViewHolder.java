/*
 * Binds one search-result row for finding friends. The row shows the match's nickname and round
 * avatar, a label naming which field matched (chosen from the item's label code), and the search
 * text itself.
 */
package com.ixvavel.sixninexiu.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;

import java.util.List;

import app.util.GlideImageLoader;

public class SearchFriendsListViewHolder extends BaseRecyclerHolder {

    private Context mContext;
    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvLabel, mTvNickname;

    public SearchFriendsListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvHead = itemView.findViewById(R.id.iv_head);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvLabel = itemView.findViewById(R.id.tv_label);
        mTvNickname = itemView.findViewById(R.id.tv_nickname);
    }

    @SuppressLint("SetTextI18n")
    public void setData(List<SearchFriendDataBean.DataBean> mList, int data_position,String searchContent) {

        SearchFriendDataBean.DataBean data = mList.get(data_position);

        mTvName.setText(!TextUtils.isEmpty(data.getNickname()) ? data.getNickname() : "");
        // Label codes map as 1 user ID, 2 special number, 3 room number, 4 nickname. Any other
        // code does not touch mTvLabel, so it keeps whatever text it already had.
        if(data.getLabel()==1){
            mTvLabel.setText("用户ID：");
        }else if(data.getLabel()==2){
            mTvLabel.setText("靓号：");
        }else if(data.getLabel()==3){
            mTvLabel.setText("房间号：");
        }else if(data.getLabel()==4){
            mTvLabel.setText("昵称：");
        }

        // This shows the query string the caller passed in, not a value read from the result item,
        // so every row repeats the same search text.
        mTvNickname.setText(searchContent);

        // The portrait URL is passed to the loader without an empty check.
        GlideImageLoader.loadCircleImg(mContext,data.getPortrait(),mIvHead);
    }
}
