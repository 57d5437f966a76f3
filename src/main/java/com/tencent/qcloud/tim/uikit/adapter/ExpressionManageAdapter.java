/*
 * Drives the sticker management grid, which uses the same item layout as the collection grid plus
 * a selection mark on each tile. setData copies the list in, and setCheckBoxShow toggles the marks
 * for every tile and redraws. onBindViewHolder draws either the add tile (whichItem 1) or the
 * image, with its mark chosen from isSelected. A click on the add tile calls OnOpenPhotosListener;
 * a click on an image tile hands the listener the adapter's own list and the tile's position, so
 * that code can change selection state in place.
 */
package com.tencent.qcloud.tim.uikit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.tencent.qcloud.tim.uikit.utils.TimGlideUtils;

import java.util.ArrayList;

public class ExpressionManageAdapter extends RecyclerView.Adapter<com.tencent.qcloud.tim.uikit.adapter.ExpressionManageAdapter.ViewHolder> {

    private ArrayList<ExpressionObject.CollectionFaceBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnNotifyItemListener mOnNotifyItemListener;
    private OnOpenPhotosListener mOnOpenPhotosListener;

    public void setmOnOpenPhotosListener(OnOpenPhotosListener mOnOpenPhotosListener) {
        this.mOnOpenPhotosListener = mOnOpenPhotosListener;
    }

    /**
     * Off by default, so marks stay hidden until setCheckBoxShow(true) is called.
     */
    private boolean isCheckBoxShow = false;

    public ExpressionManageAdapter(Context context) {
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

    public boolean isCheckBoxShow() {
        return isCheckBoxShow;
    }

    /**
     * Redraws every row because each tile reads this flag only at bind time.
     */
    public void setCheckBoxShow(boolean checkBoxShow) {
        isCheckBoxShow = checkBoxShow;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements; a null dataList throws NullPointerException from addAll after the list
     * has been cleared.
     */
    public void setData(ArrayList<ExpressionObject.CollectionFaceBean> dataList) {
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setmOnNotifyItemListener(OnNotifyItemListener mOnNotifyItemListener) {
        this.mOnNotifyItemListener = mOnNotifyItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull com.tencent.qcloud.tim.uikit.adapter.ExpressionManageAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        ExpressionObject.CollectionFaceBean info = mList.get(i);
        if (info != null) {

            if (info.getWhichItem() == 1) {
                viewHolder.cv_add.setVisibility(View.VISIBLE);
                viewHolder.cardView.setVisibility(View.GONE);
            } else {
                viewHolder.cv_add.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
                if (mContext != null) {
                    TimGlideUtils.loadNormalPic(mContext,info.getUrl(),viewHolder.iv_expression,R.drawable.anthor_moren_item);
                }
            }
            // Visibility and image are both set on every bind of a non-null entry, so a recycled
            // holder does not carry over the previous tile's mark.
            viewHolder.iv_select.setVisibility(isCheckBoxShow() ? View.VISIBLE : View.GONE);
            changeStatus(viewHolder.iv_select, info);

            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getWhichItem() == 1) {
                        if (mOnOpenPhotosListener != null){
                            mOnOpenPhotosListener.openPhoto();
                        }
                    } else {
                        if (mOnNotifyItemListener != null) {
                            // The list passed is the live backing list, not a copy, and the
                            // position is the one captured at bind time; changes made through it
                            // appear on screen only after the adapter is notified.
                            mOnNotifyItemListener.notify(mList, i);
                        }
                    }

                }
            });
        }
    }

    @NonNull
    @Override
    public com.tencent.qcloud.tim.uikit.adapter.ExpressionManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_expression_manage, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Only 0 counts as unselected; any other value, such as 1 or -1, shows the selected image.
     */
    private void changeStatus(ImageView mIvSelect, ExpressionObject.CollectionFaceBean collectionFaceBean) {
        if (collectionFaceBean.getIsSelected() == 0) {
            mIvSelect.setImageResource(R.drawable.radio_button_unselect);
        } else {
            mIvSelect.setImageResource(R.drawable.radio_button_select);
        }
    }


    /**
     * Also looks up iv_select, which the collection adapter's holder leaves untouched in the
     * shared layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private ImageView iv_expression;
        private CardView cardView;
        private ImageView iv_select;
        private ImageView cv_add;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            cardView = itemView.findViewById(R.id.cardView);
            iv_expression = itemView.findViewById(R.id.iv_expression);
            iv_select = itemView.findViewById(R.id.iv_select);
            cv_add = itemView.findViewById(R.id.cv_add);

        }

    }


    public interface OnItemClickListener{
        void onItemClick(ExpressionObject.CollectionFaceBean collectionFaceBean);
    }

    /**
     * This overload takes arguments, so it does not clash with the final no-argument
     * Object.notify().
     */
    public interface OnNotifyItemListener{
        void notify(ArrayList<ExpressionObject.CollectionFaceBean> mList, int mPosition);
    }

    /**
     * Called with no arguments when the add tile is clicked.
     */
    public interface OnOpenPhotosListener{
        void openPhoto();
    }
}
