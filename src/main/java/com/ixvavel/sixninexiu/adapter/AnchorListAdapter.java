/*
 * Shows a ranked list of RankInfo rows in a RecyclerView, with an optional single header view at
 * position 0. setData replaces the rows and refreshes the list. onBindViewHolder maps each adapter
 * position back to a list index through getRealPosition, then fills in the rank number, name,
 * plain or framed avatar, score label, and either a live marker or a follow button. The label and
 * button rules depend on mType, which setmType sets and which is also passed to
 * AppNavigator.openRankInfo when a row is tapped. Follow taps reach OnFollowListener with the list
 * index, not the adapter position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.ArrayList;

import app.util.AppNavigator;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 主播列表
 */

public class AnchorListAdapter extends RecyclerView.Adapter<AnchorListAdapter.Holder> {
    /**
     * setData copies items into this list rather than keeping the caller's list, so later changes
     * to that list do not reach the adapter until setData is called again.
     */
    private ArrayList<RankInfo> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Selects the labelling rule in onBindViewHolder: 1 and 2 share one rule, and every other
     * value takes the identity-based rule. Defaults to 1.
     */
    private int mType = 1;
    /**
     * May stay null; every click handler below checks it before calling.
     */
    private OnFollowListener mOnFollowListener;

    /**
     * 添加头部实现
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * When non-null, this view counts as an extra item and owns position 0, shifting every data
     * row down by one.
     */
    private View mHeaderView;

    public AnchorListAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        /**
         * 添加头部实现
         */
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            // The same header view instance is wrapped each time, and the Holder constructor
            // recognises it and skips the row lookups.
            return new Holder(mHeaderView);
        }
        View layout = mLayoutInflater.inflate(R.layout.item_anchor_day, parent, false);
        return new Holder(layout);
    }

    @Override
    public int getItemCount() {
        /**
         * 添加头部实现
         */
        return mHeaderView == null ? mList.size() : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        /**
         * 不带有header
         */
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        /**
         *  表示是带有header的 而且当前是第一个位置
         */
        if (position == 0) {
            return TYPE_HEADER;
        }
        /**
         *  其他位置为普通条目
         */
        return TYPE_NORMAL;
    }

    /* 0：没有头框，显示头像；1：有头框 */
    private int getViewType(RankInfo info) {
        // A headframe that is empty, or the literal text false or null, counts as no frame; any
        // other text is treated as a frame to draw.
        if (TextUtils.isEmpty(info.getHeadframe()) || TextUtils.equals("false", info.getHeadframe()) || TextUtils.equals("null", info.getHeadframe())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 添加头部实现
     * 返回去掉头部之后的数据位置
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // With a header, layout position 1 maps to list index 0; without one, positions and
        // indices are the same.
        return mHeaderView == null ? position : position - 1;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header holder has null row fields, so binding must stop here before any of them
            // is touched.
            return;
        }

        // Kept final because the click listeners below report this index later.
        final int finalPosition = getRealPosition(holder);

        final RankInfo info = mList.get(finalPosition);
        if (info != null) {
            // The int sum is computed before the string concatenation, so index 0 shows 4 and
            // index 1 shows 5.
            holder.tv_num.setText(finalPosition + 4 + "");

            if (!TextUtils.isEmpty(info.getNickname())) {
                holder.tv_name.setText(info.getNickname());
            } else {
                holder.tv_name.setText("");
            }
            //判断是否需要显示头框
            if (getViewType(info) == 0) {
                // Only one head view is shown: the plain one when there is no frame, the framed
                // one otherwise.
                holder.iv_att_head.setVisibility(View.VISIBLE);
                holder.iv_att_head_frame.setVisibility(View.GONE);
            } else {
                holder.iv_att_head.setVisibility(View.GONE);
                holder.iv_att_head_frame.setVisibility(View.VISIBLE);

                holder.mHeadBoxView.setHeadFrame(info.getHeadframe());
            }
            //主播头像
            if (mContext != null) {
                // Both head views get the same 120 image whichever one is visible, so the visible
                // view always has the picture.
                ImageLoader.loadCircleImg(mContext, info.getHeadimage120(), holder.iv_att_head);
                ImageLoader.loadCircleImg(mContext, info.getHeadimage120(), holder.iv_att_head_frame);
            }
            //魅力值来源
            holder.tv_charm_value.setVisibility(View.VISIBLE);
            if (mType == 1 || mType == 2) {
                if (!TextUtils.isEmpty(info.getScore())) {
                    holder.tv_charm_value.setText("魅力值：" + info.getScore());
                } else {
                    holder.tv_charm_value.setVisibility(View.INVISIBLE);
                }
            } else {
                //其他类型
                if (!TextUtils.isEmpty(info.getUid())) {
                    String duliIdentity = info.getIdentity();
                    if (TextUtils.equals("2", duliIdentity)) {
                        holder.tv_charm_value.setText("魅力值：" + info.getScore());
                    } else {
                        holder.tv_charm_value.setText("贡献值：" + info.getScore());
                    }
                } else {
                    holder.tv_charm_value.setVisibility(View.INVISIBLE);
                }
            }

            //根据数据来源判断
            if (mType == 1 || mType == 2) {
                // For types 1 and 2, status 1 hides the follow button and shows the live marker;
                // any other status shows the button.
                if (TextUtils.equals("1", info.getStatus())) {
                    holder.tv_follow.setVisibility(View.GONE);
                    holder.ll_playing.setVisibility(View.VISIBLE);
                    ImageLoader.loadResIdCache(mContext, R.drawable.attentandrecomment_item_being, holder.iv_playing);

                } else {
                    //1表示已经收藏；0表示未收藏
                    holder.tv_follow.setVisibility(View.VISIBLE);
                    holder.ll_playing.setVisibility(View.GONE);
                    // Follow 1 selects the button and shows the followed text; any other value,
                    // including null, shows the follow text unselected.
                    if (TextUtils.equals("1", info.getFollow())) {
                        holder.tv_follow.setSelected(true);
                        holder.tv_follow.setText(R.string.mbop_has_attention);
                    } else {
                        holder.tv_follow.setSelected(false);
                        holder.tv_follow.setText(R.string.mbop_attention);
                    }

                    holder.tv_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mOnFollowListener != null) {
                                mOnFollowListener.onFollow(finalPosition);
                            }
                        }
                    });
                }
            } else {
                //其他类型：主播且在直播时显示直播中
                if (TextUtils.equals("2", info.getIdentity())) {
                    if (TextUtils.equals("1", info.getStatus())) {
                        holder.tv_follow.setVisibility(View.GONE);
                        holder.ll_playing.setVisibility(View.VISIBLE);
                        ImageLoader.loadResIdCache(mContext, R.drawable.attentandrecomment_item_being, holder.iv_playing);
                    } else {
                        //1表示已经收藏；0表示未收藏
                        holder.tv_follow.setVisibility(View.VISIBLE);
                        holder.ll_playing.setVisibility(View.GONE);
                        if (TextUtils.equals("1", info.getFollow())) {
                            holder.tv_follow.setSelected(true);
                            holder.tv_follow.setText(R.string.mbop_has_attention);
                        } else {
                            holder.tv_follow.setSelected(false);
                            holder.tv_follow.setText(R.string.mbop_attention);
                        }

                        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mOnFollowListener != null) {
                                    mOnFollowListener.onFollow(finalPosition);
                                }
                            }
                        });
                    }
                } else {
                    //1表示已经收藏；0表示未收藏
                    holder.tv_follow.setVisibility(View.VISIBLE);
                    holder.ll_playing.setVisibility(View.GONE);
                    if (TextUtils.equals("1", info.getFollow())) {
                        holder.tv_follow.setSelected(true);
                        holder.tv_follow.setText(R.string.mbop_has_attention);
                    } else {
                        holder.tv_follow.setSelected(false);
                        holder.tv_follow.setText(R.string.mbop_attention);
                    }

                    holder.tv_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mOnFollowListener != null) {
                                mOnFollowListener.onFollow(finalPosition);
                            }
                        }
                    });
                }
            }
            // A tap on the whole row opens the rank detail for this entry and passes mType along.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppNavigator.openRankInfo(mContext, info, mType);
                }
            });
        }
    }

    /**
     * Indexes the data list directly, so callers using a header must pass a value from
     * getRealPosition, not an adapter position.
     */
    public RankInfo getItem(int position) {
        return mList.get(position);
    }

    public void setData(ArrayList<RankInfo> list) {
        mList.clear();
        mList.addAll(list);
        // Refreshes every item, including the header row.
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind and triggers no refresh by itself.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setmOnFollowListener(OnFollowListener mOnFollowListener) {
        this.mOnFollowListener = mOnFollowListener;
    }

    /**
     * Non-static so it can compare against mHeaderView and use mContext.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tv_num;
        private ImageView iv_att_head_frame;
        private ImageView iv_att_head;
        private TextView tv_name;
        private TextView tv_charm_value;
        private TextView tv_follow;
        private LinearLayout ll_playing;
        private ImageView iv_playing;
        private HeadBoxView mHeadBoxView;

        public Holder(View itemView) {
            super(itemView);
            /**
             * 添加头部实现
             */
            if(itemView == mHeaderView) {
                // The header holder leaves every row field null.
                return;
            }

            ll_item = itemView.findViewById(R.id.ll_item);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_att_head_frame = itemView.findViewById(R.id.iv_att_head_frame);
            iv_att_head = itemView.findViewById(R.id.iv_att_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_charm_value = itemView.findViewById(R.id.tv_charm_value);
            tv_follow = itemView.findViewById(R.id.tv_follow);
            ll_playing = itemView.findViewById(R.id.ll_playing);
            iv_playing = itemView.findViewById(R.id.iv_playing);

            // Each row holder owns one HeadBoxView that draws into iv_att_head_frame when
            // setHeadFrame is called during binding.
            mHeadBoxView = new HeadBoxView(mContext);
            mHeadBoxView.setFrameImageView(iv_att_head_frame);
        }
    }

    public interface OnFollowListener {
        /**
         * position is an index into the data list with the header already removed.
         */
        void onFollow(int position);
    }

    /**
     * 添加头部实现
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces a new item at 0, which shifts the existing rows down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

}
