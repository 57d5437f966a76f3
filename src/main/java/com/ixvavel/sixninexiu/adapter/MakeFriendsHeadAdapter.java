/*
 * Shows a row of anchor head images and ranks the first three. Positions 0, 1 and 2 get their own
 * border color and crown drawable, while the rest get a white border and no crown. HeadHolder
 * copies the item's inflated margins once, so binding can put them back after position 0 has
 * zeroed them on a recycled view. Heads load through GlideImageLoader as circles.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.ArrayList;

import app.util.GlideImageLoader;

public class MakeFriendsHeadAdapter extends RecyclerView.Adapter<MakeFriendsHeadAdapter.HeadHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty list is replaced by the constructor's argument, so the list passed there is the
     * one read by getItem and getItemCount; passing null makes getItemCount throw.
     */
    private ArrayList<AnchorInfo> mList = new ArrayList();

    public MakeFriendsHeadAdapter(Context context, ArrayList<AnchorInfo> mList) {
        super();
        this.mContext = context;
        this.mList = mList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * There is no bounds check, so an index outside the list throws from ArrayList.get.
     */
    public AnchorInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Does nothing when the view's params carry no margins. Otherwise it sets all four margins and
     * requests a new layout pass so the change shows.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void onBindViewHolder(HeadHolder holder, int i) {
        AnchorInfo anchorInfo = mList.get(i);
        // A null entry in the list leaves the row exactly as the recycled holder last drew it.
        if (holder != null && anchorInfo != null) {
            if (i == 0) {
                {
                    holder.iv_head.setBorderColor(ContextCompat.getColor(mContext, R.color.color_F69B69));
                    holder.iv_hg.setImageResource(R.drawable.paihangbang_huangguan3);
                    setMargins(holder.rl_item, 0, 0, 0, 0);
                }
            } else if (i == 1) {
                {
                    holder.iv_head.setBorderColor(ContextCompat.getColor(mContext, R.color.color_A0ABE8));
                    holder.iv_hg.setImageResource(R.drawable.paihangbang_huangguan2);
                }
            } else if (i == 2) {
                {
                    holder.iv_head.setBorderColor(ContextCompat.getColor(mContext, R.color.color_FFAF2A));
                    holder.iv_hg.setImageResource(R.drawable.paihangbang_huangguan1);
                }
            } else {
                holder.iv_head.setBorderColor(ContextCompat.getColor(mContext, android.R.color.white));
                // Clearing the crown stops a recycled holder from keeping a top-three image.
                holder.iv_hg.setImageDrawable(null);
            }
            // Holders are recycled, so one that last showed position 0 would keep zero margins;
            // every other position therefore writes the saved margins back. When mBaseMargins is
            // null, nothing is restored.
            if (i != 0 && holder.mBaseMargins != null) {
                setMargins(holder.rl_item, holder.mBaseMargins.leftMargin, holder.mBaseMargins.topMargin,
                        holder.mBaseMargins.rightMargin, holder.mBaseMargins.bottomMargin);
            }
            GlideImageLoader.loadCircleImg(mContext, anchorInfo.getHeadimage120(), holder.iv_head);
        }

    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent to get layout params but without attaching, because
        // RecyclerView attaches rows itself.
        return new HeadHolder(mLayoutInflater.inflate(R.layout.layout_make_friends_header_item, viewGroup, false));
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        private CircleImageFrameView iv_head;
        private ImageView iv_hg;
        private RelativeLayout rl_item;
        /**
         * A copy of rl_item's margins as inflated, taken before any bind changes them. It stays
         * null when the params are not margin params.
         */
        private ViewGroup.MarginLayoutParams mBaseMargins;

        public HeadHolder(View view) {
            super(view);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            if (rl_item.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                mBaseMargins = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) rl_item.getLayoutParams());
            }
            iv_head = (CircleImageFrameView) view.findViewById(R.id.iv_head);
            iv_hg = (ImageView) view.findViewById(R.id.iv_hg);
        }
    }

    private void initImageLoader() {
    }
}
