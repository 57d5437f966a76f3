/*
 * Base adapter that keeps a list of items and leaves layout choice and binding to subclasses
 * through getLayoutId and showItemContent. A null list counts as empty. None of the mutators call
 * notify methods, so callers must tell the RecyclerView about changes themselves.
 */
package com.ixvavel.sixninexiu.common.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class NSCommonAdapter<T> extends RecyclerView.Adapter<NSViewHolder> {
    private List<T> mDatas;
    public Context mContext;

    public NSCommonAdapter(List<T> datas, Context c) {
        mDatas = datas;
        mContext = c;
    }

    /**
     * Appends into the current list, or adopts the caller's list object itself when there is none,
     * so later changes to that list show up here.
     */
    public void addData(List<T> datas) {
        if (mDatas != null) {
            mDatas.addAll(datas);
        }else {
            mDatas = datas;
        }
    }
    public void removeData(T data){
        if (mDatas != null) {
            mDatas.remove(data);
        }
    }
    public void removeData(int position){
        if (mDatas != null) {
            mDatas.remove(position);
        }
    }
    public void clearData(){
        mDatas = null;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull NSViewHolder nsViewHolder, int i) {
        // Null entries are counted in getItemCount but are never passed to showItemContent.
        if (getItem(i) != null) showItemContent(nsViewHolder, i, getItem(i));
    }

    @Override
    @NonNull
    public NSViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // i is the view type, not a position; without a getItemViewType override it is always 0.
        View view = inflater.inflate(getLayoutId(i), viewGroup, false);
        return new NSViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract int getLayoutId(int i);

    public abstract void showItemContent(NSViewHolder viewHolder, int i, T t);
}
