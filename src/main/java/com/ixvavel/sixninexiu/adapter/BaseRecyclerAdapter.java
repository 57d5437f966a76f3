package com.ixvavel.sixninexiu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.holder.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from a layout per view type: a subclass names the layout
 * ({@link #getLayoutId(int)}), makes the holder for it ({@link #getCreateViewHolder(View, int)})
 * and binds a row ({@link #getHolder(BaseRecyclerHolder, int)}). The rows are {@link #mDatas};
 * a tap on a row goes to the {@link OnItemClickListener} with the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    public interface OnItemClickListener {
        void onItemClickListner(View view, int position);
    }

    protected List<T> mDatas = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract BaseRecyclerHolder getCreateViewHolder(View view, int viewType);

    public abstract void getHolder(BaseRecyclerHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final BaseRecyclerHolder holder = getCreateViewHolder(view, viewType);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClickListner(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        getHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    /** Shows the given list (kept, not copied); null leaves the list empty. */
    public void setData(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Appends rows after those already shown. */
    public void addData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = getDatas().size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void setOnItemClickListner(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
