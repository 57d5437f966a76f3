/*
 * Splits one tab's gift list into pages of eight and gives each page a GridView that holds a new
 * GiftGridAdapter2, built from the whole list and that page's index. A tap on a grid cell is
 * passed on with the tab position, the cell position and the page index to the listener set
 * through setOnItemClickListener. The grid adapter for page 0 of the tab whose position equals
 * defaultFlowerIndex is kept, and getOneAdapter returns it. setNewData swaps the list and binds
 * every page again.
 */
package com.ixvavel.sixninexiu.adapter.giftpanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;

import java.util.List;

import n.f0.a.adapter.GiftGridAdapter2;
import app.util.CommonUtils;

/**
 * @Description: 礼物单页的Adapter
 */
public class GiftChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GiftInfo> listData;
    private Context mContext;
    private GiftGridAdapter2 oneAdapter;
    private int parentPosition;
    private boolean isStore;
    /**
     * Tab position whose first-page grid adapter is kept in oneAdapter; compared with
     * parentPosition on every bind.
     */
    private int defaultFlowerIndex;

    public GiftChildAdapter(Context mContext, int parentPosition, List<GiftInfo> listData, boolean isStore, int defaultFlowerIndex) {
        this.mContext = mContext;
        this.parentPosition = parentPosition;
        this.listData = listData;
        this.isStore = isStore;
        this.defaultFlowerIndex = defaultFlowerIndex;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero pages.
        if (listData != null && listData.size() > 0){
            // Pages of eight, rounded up: 17 gifts give ceil(2.125) = 3 pages, and 8 gifts give
            // exactly 1.
            double ceil = Math.ceil(listData.size() * 1.0 / 8.0);
            return (int)ceil;
        }
        return 0;
    }

    public ChildItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    private ChildItemClickListener onItemClickListener;

    public void setOnItemClickListener(ChildItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null until page 0 of the default tab has been bound; each later bind of that page replaces
     * it with the newer adapter.
     */
    public GiftGridAdapter2 getOneAdapter() {
        return oneAdapter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int pageIndex) {
        if (viewHolder instanceof ChildViewHolder){
            ChildViewHolder holder = (ChildViewHolder) viewHolder;
            // A new grid adapter is made on every bind, so a recycled holder never keeps the
            // adapter of the page it showed before.
            GiftGridAdapter2 adapter = new GiftGridAdapter2(mContext, holder.gridView, parentPosition, pageIndex, isStore, listData);
            if (parentPosition == defaultFlowerIndex && pageIndex == 0){//缓存第一页的礼物列表Adapter
                oneAdapter = adapter;
            }
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener is read when the tap happens, so one set after binding still
                    // gets taps; pageIndex is the value from this bind.
                    if (onItemClickListener != null){
                        onItemClickListener.onChildItemClick(parent, view, parentPosition, position, pageIndex);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout params set next give the page full width and
        // height, which ViewPager2 requires of its pages.
        View view = View.inflate(viewGroup.getContext(), R.layout.ns_mblive_gift_gridfview, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ChildViewHolder(view);
    }

    /**
     * Keeps the given list itself and redraws all pages, so the page count is worked out again
     * from the new size.
     */
    public void setNewData(List<GiftInfo> newList){
        listData = newList;
        notifyDataSetChanged();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder{
        private GridView gridView;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.mblive_room_gift_gridview);
            // 3dp gaps between grid cells in both directions.
            gridView.setHorizontalSpacing(CommonUtils.dpToPx(mContext, 3f));
            gridView.setVerticalSpacing(CommonUtils.dpToPx(mContext, 3f));
        }
    }

    public interface ChildItemClickListener{
        void onChildItemClick(AdapterView<?> parent, View view, int parentPosition, int childPosition, int pageIndex);
    }
}
