/*
 * Shows a grid of collected stickers in a RecyclerView, where an entry whose whichItem is 1 is
 * drawn as an add tile instead of an image. setData replaces the held list and redraws, and
 * onBindViewHolder picks the tile kind, loads the image through TimGlideUtils and wires the click.
 * A click on the add tile opens ExpressionManageActivity unless setType put the adapter in mode 1,
 * where it only shows a toast. A click on any other tile is passed to the item listener.
 */
package com.tencent.qcloud.tim.uikit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.bean.ExpressionObject;
import com.tencent.qcloud.tim.uikit.component.face.activity.ExpressionManageActivity;
import com.tencent.qcloud.tim.uikit.utils.TimGlideUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;

public class CollectionFaceAdapter extends RecyclerView.Adapter<com.tencent.qcloud.tim.uikit.adapter.CollectionFaceAdapter.ViewHolder> {

    /**
     * Owned by the adapter: setData copies callers' elements into it and never keeps their list.
     */
    private ArrayList<ExpressionObject.CollectionFaceBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Only the value 1 is tested, in the add tile's click handler; it defaults to 0.
     */
    private int mType;


    public CollectionFaceAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public ExpressionObject.CollectionFaceBean getItem(int position) {
        return mList.get(position);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the elements, so later edits to dataList are not seen until setData is called again;
     * a null dataList makes addAll throw NullPointerException after the old items have already
     * been cleared.
     */
    public void setData(ArrayList<ExpressionObject.CollectionFaceBean> dataList){
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setType(int type){
        mType = type;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull com.tencent.qcloud.tim.uikit.adapter.CollectionFaceAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        ExpressionObject.CollectionFaceBean info = mList.get(i);
        // For a null entry nothing is set, so the recycled holder keeps the views and click
        // listener from its last bind.
        if (info != null){

            if (info.getWhichItem() == 1){
                viewHolder.cv_add.setVisibility(View.VISIBLE);
                viewHolder.cardView.setVisibility(View.GONE);
            }else {
                viewHolder.cv_add.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
                if(mContext != null)
                {
                    TimGlideUtils.loadNormalPic(mContext,info.getUrl(),viewHolder.iv_expression, R.drawable.anthor_moren_item);
                }
            }

            // The listener captures the bound item rather than the position, so the callback gets
            // the bean that was on screen.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getWhichItem() == 1){
                        if (mType == 1){
                            ToastUtil.toastShortMessage("直播间无法使用此功能");
                            return;
                        }
                        mContext.startActivity(new Intent(mContext, ExpressionManageActivity.class));
                    }else {
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(info);
                        }
                    }

                }
            });
        }
    }

    @NonNull
    @Override
    public com.tencent.qcloud.tim.uikit.adapter.CollectionFaceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the item the parent's layout params
        // while leaving RecyclerView to add the view itself.
        View view = mLayoutInflater.inflate(R.layout.item_expression_manage, viewGroup, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener{
        void onItemClick(ExpressionObject.CollectionFaceBean collectionFaceBean);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private ImageView iv_expression;
        private CardView cardView;
        private ImageView cv_add;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            cardView = itemView.findViewById(R.id.cardView);
            iv_expression = itemView.findViewById(R.id.iv_expression);
            cv_add = itemView.findViewById(R.id.cv_add);
        }

    }
}
