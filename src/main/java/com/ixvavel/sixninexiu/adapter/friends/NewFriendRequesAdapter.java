/*
 * Shows friend requests in a RecyclerView that mixes header rows and request rows. getItemViewType
 * picks the label type for any item with a non-empty label, and getLayoutId and
 * getCreateViewHolder map that type to a layout and a holder. getHolder then fills the holder: a
 * pending request gets an agree button that hands the item to the OnAcceptListener set through
 * setOnClickAccept, and any other request gets a status text.
 */
package com.ixvavel.sixninexiu.adapter.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;

import java.util.List;

import app.util.GlideImageLoader;

public class NewFriendRequesAdapter extends BaseRecyclerAdapter<FriendRequestItem> {

    private Context mContext;

    public NewFriendRequesAdapter(Context context) {
        mContext = context;
    }

    /**
     * The label row type and the request row type; any type other than ITEM_TYPE_LABEL_IMAGE falls
     * back to the request layout and holder.
     */
    private final int ITEM_TYPE_LABEL_IMAGE = 1;
    private final int ITEM_TYPE_ITEM_IMAGE = 2;

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == ITEM_TYPE_LABEL_IMAGE) {
            return R.layout.item_new_friend_tv_label;
        }
        return R.layout.item_new_friend_request;
    }

    @Override
    public BaseRecyclerHolder getCreateViewHolder(View view, int viewType) {
        if (viewType == ITEM_TYPE_LABEL_IMAGE) {
            return new LabelViewHolder(view);
        }
        return new FriendViewHolder(view);
    }

    @Override
    public void getHolder(BaseRecyclerHolder holder, int position) {
        final FriendRequestItem item = getDatas().get(position);
        // The holder class, created from the same view type, decides which kind of row is filled.
        if (holder instanceof LabelViewHolder) {
            ((LabelViewHolder) holder).tvLabel.setText(item.getLabel());
        } else {
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            GlideImageLoader.loadCircleImg(mContext, item.getPortrait(), viewHolder.ivAvatar);
            viewHolder.tvNickname.setText(item.getNickname());
            List<String> addwords = item.getAddwords();
            // Only the first add-word is shown. When the list is null or empty, tvInfo is
            // cleared.
            if (addwords != null && addwords.size() > 0) {
                viewHolder.tvInfo.setText(addwords.get(0));
            } else {
                viewHolder.tvInfo.setText("");
            }
            // Only status 0 with daylimit 0 counts as pending and gets the agree button; the
            // listener is set again on each bind, so it captures the current row's item.
            if (item.getDaylimit() == 0 && item.getStatus() == 0 ) {
                viewHolder.btnAgree.setVisibility(View.VISIBLE);
                viewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the click does nothing.
                        if (onClickAccept != null && item != null) {
                            onClickAccept.onAccept(item);
                        }
                    }
                });
                viewHolder.tvStatus.setVisibility(View.GONE);
            } else {
                viewHolder.btnAgree.setVisibility(View.GONE);
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                // Status text: status 1 means added, status 0 with daylimit 1 means waiting,
                // status 2 means rejected, and daylimit 2 overrides all of these with expired. For
                // example, status 1 with daylimit 2 shows expired, while status 0 with daylimit 3
                // leaves the text empty.
                String status = "";
                if (item.getStatus() == 1) {
                    status = "已添加";
                } else if (item.getStatus() == 0 && item.getDaylimit() == 1) {
                    status = "等待通过";
                } else if (item.getStatus() == 2) {
                    status = "已拒绝";
                }
                if (item.getDaylimit() == 2) {
                    status = "已过期";
                }
                viewHolder.tvStatus.setText(status);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getDatas().size();
    }

    @Override
    public int getItemViewType(int position) {
        FriendRequestItem item = getDatas().get(position);
        // A null or empty label makes the item a request row.
        return !TextUtils.isEmpty(item.getLabel()) ? ITEM_TYPE_LABEL_IMAGE : ITEM_TYPE_ITEM_IMAGE;
    }

    public class LabelViewHolder extends BaseRecyclerHolder {

        public TextView tvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
        }
    }

    public class FriendViewHolder extends BaseRecyclerHolder {

        public ImageView ivAvatar;
        public TextView tvNickname;
        public TextView tvInfo;
        public TextView btnAgree;
        public TextView tvStatus;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_friend_avatar);
            tvNickname = itemView.findViewById(R.id.tv_friend_nickname);
            tvInfo = itemView.findViewById(R.id.tv_friend_info);
            btnAgree = itemView.findViewById(R.id.btn_agree);
            tvStatus = itemView.findViewById(R.id.tv_req_status);
        }
    }

    /**
     * May stay null; the agree click checks for it before calling.
     */
    private OnAcceptListener onClickAccept;

    public void setOnClickAccept(OnAcceptListener onClickAccept) {
        this.onClickAccept = onClickAccept;
    }

    public interface OnAcceptListener {
        void onAccept(FriendRequestItem item);
    }
}
