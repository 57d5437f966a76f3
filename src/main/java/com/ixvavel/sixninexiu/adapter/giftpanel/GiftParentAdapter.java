/*
 * Drives the outer gift pager: one page per entry of the SparseArray of tab lists, plus one last
 * page for the bag list. Binding a page gives its ViewPager2 a new GiftChildAdapter over that
 * page's list, adds one indicator dot per eight gifts, and shows the empty view only on an empty
 * bag page. Taps from the child adapter are passed on unchanged to onChildItemClickListener;
 * sub-page changes go to onPageSelectListener and, on the bag page, are kept in storePage. Binding
 * the bag page turns back to storePage, and updateGiftAt uses it to find the gift in the bag list.
 * isStore and storePage are shared by all pages rather than held per page.
 */
package com.ixvavel.sixninexiu.adapter.giftpanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.List;

import app.ui.viewpager.ViewPagerUtils;
import app.util.CommonUtils;

/**
 * @Description: 礼物PagerPage的Adapter
 */
public class GiftParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gift lists of the tab pages, looked up by a key equal to the page position.
     */
    private SparseArray<List<GiftInfo>> mGiftpMap;
    /**
     * Bag gifts shown on the last page; the update methods replace it or change its entries in
     * place.
     */
    private List<GiftInfo> giftsKunCun;
    private Context mContext;
    private ChildItemClickListener onChildItemClickListener;
    private OnPageSelectListener onPageSelectListener;
    /**
     * Gifts per sub-page, matching the eight per page that GiftChildAdapter uses for its page
     * count.
     */
    private int defaultPageSize = 8;
    /**
     * Sub-page last selected on the bag page; set back to 0 when the bag is empty or a tab page
     * turns.
     */
    private int storePage = 0;
    /**
     * Set on every bind, so it tells the kind of the page bound last, not of any particular page.
     */
    private boolean isStore = false;
    private int indicatorMargin;
    private int defaultFlowerIndex;

    public GiftParentAdapter(Context mContext, SparseArray<List<GiftInfo>> mGiftpMap, List<GiftInfo> giftsKunCun, int defaultFlowerIndex) {
        this.mContext = mContext;
        this.mGiftpMap = mGiftpMap;
        this.giftsKunCun = giftsKunCun;
        this.defaultFlowerIndex = defaultFlowerIndex;
        indicatorMargin = CommonUtils.dpToPx(mContext, 2f);
    }

    @Override
    public int getItemCount() {
        // Three tabs give four pages, the last being the bag; with no tabs there are no pages at
        // all, even when the bag has gifts.
        if (mGiftpMap != null && mGiftpMap.size() > 0){
            return mGiftpMap.size() + 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        ParentViewHolder myViewHolder = (ParentViewHolder) viewHolder;
        List<GiftInfo> giftInfos;
        // The position one past the last tab page is the bag page.
        if (position == mGiftpMap.size()){//库存礼物页
            isStore = true;
            giftInfos = giftsKunCun;
            ViewFitterUtilKt.setViewVisibility(myViewHolder.ll_empty, giftsKunCun == null || giftsKunCun.size() <= 0);
        }else{
            isStore = false;
            // A missing key gives null, which the child adapter and the dot loop treat as zero
            // sub-pages.
            giftInfos = mGiftpMap.get(position);
            ViewFitterUtilKt.setViewVisibility(myViewHolder.ll_empty, false);
        }
        // A new child adapter on every bind, carrying this page's position and kind so taps report
        // them.
        GiftChildAdapter childAdapter = new GiftChildAdapter(mContext, position, giftInfos, isStore, defaultFlowerIndex);
        childAdapter.setOnItemClickListener(new GiftChildAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(AdapterView<?> parent, View view, int parentPosition, int childPosition, int pageIndex) {
                if (onChildItemClickListener != null){
                    onChildItemClickListener.onChildItemClick(parent, view, parentPosition, childPosition, pageIndex);
                }
            }
        });
        myViewHolder.childPage.setAdapter(childAdapter);
        if (isStore){
            // Goes back without animation to the bag sub-page saved from before, for example after
            // updateGiftAt redraws the bag.
            myViewHolder.childPage.setCurrentItem(storePage, false);
        }
        //添加指示器
        myViewHolder.indicatorLayout.removeAllViews();
        // One dot per sub-page, counted the same way as the child adapter: 9 gifts give
        // ceil(1.125) = 2 dots.
        if (giftInfos != null && giftInfos.size() > 0){
            int pageCount = (int) Math.ceil(giftInfos.size() * 1.0 / defaultPageSize);
            for (int i = 0; i < pageCount; i++) {//将指示器添加到每页的底部
                ImageView dot = new ImageView(mContext);
                dot.setImageResource(com.ixvavel.sixninexiu.R.drawable.shape_gift_pager_indicator);
                // At bind time only the bag page marks a dot, the one for storePage; on tab pages
                // the callback below marks the dot.
                if (isStore && i == storePage){
                    dot.setSelected(true);
                }else{
                    dot.setSelected(false);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 2dp on each side, worked out once in the constructor.
                params.rightMargin = params.leftMargin = indicatorMargin;
                params.gravity = Gravity.CENTER;
                dot.setLayoutParams(params);
                myViewHolder.indicatorLayout.addView(dot);
            }
        }
        if (myViewHolder.needRegisterListener){//避免重复添加滚动监听事件，先判断子 Viewpager2 上是否添加了滚动监听事件
            // The flag belongs to the holder, so a recycled holder keeps its single callback
            // instead of gaining one per bind.
            myViewHolder.needRegisterListener = false;
            // The callback is registered on the holder's first bind only. It keeps the holder
            // from that bind and reads the holder's current position.
            myViewHolder.childPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int pageIndex) {
                    super.onPageSelected(pageIndex);
                    // The holder's position at the time of the event decides whether the bag page
                    // turned, not the position it was first bound at.
                    if (mGiftpMap != null && myViewHolder.getAdapterPosition() == mGiftpMap.size()){
                        // Selecting the bag sub-page already in storePage neither changes
                        // storePage nor notifies the listener.
                        if (storePage != pageIndex){
                            if (giftsKunCun != null && giftsKunCun.size() > 0){
                                storePage = pageIndex;
                            }else{
                                // An empty bag keeps storePage at 0 so a later index can't point
                                // past the list.
                                storePage = 0;
                            }
                            if (onPageSelectListener != null){
                                onPageSelectListener.onPageSelected(pageIndex);
                            }
                        }
                    }else{
                        // Turning any tab page sets storePage back to 0, so the next bind of the
                        // bag page opens its first sub-page.
                        storePage = 0;
                        if (onPageSelectListener != null){
                            onPageSelectListener.onPageSelected(pageIndex);
                        }
                    }
                    // Marks the dot at pageIndex as selected and clears all others.
                    for (int i = 0; i < myViewHolder.indicatorLayout.getChildCount(); i++) {
                        View view = myViewHolder.indicatorLayout.getChildAt(i);
                        if (view != null){
                            view.setSelected(pageIndex == i);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.ns_mblive_gift_page, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ParentViewHolder(view);
    }

    /**
     * Replaces the bag list but redraws only the page at childPosition; storePage is kept, so the
     * bag reopens on the same sub-page.
     */
    public void setNewData(List<GiftInfo> giftsKunCun, int childPosition){
        this.giftsKunCun = giftsKunCun;
        notifyItemChanged(childPosition);
    }

    /**
     * Drops the saved bag sub-page and redraws every page.
     */
    public void setNewDataAndResetStorePage(List<GiftInfo> giftsKunCun){
        this.giftsKunCun = giftsKunCun;
        storePage = 0;
        notifyDataSetChanged();
    }

    /**
     * A bag gift changed (its count dropped after a send): position is its place on the bag page
     * shown now (eight to a page), so the entry at storePage * 8 + position of the bag list is
     * replaced and the bag page is drawn again on the same sub-page.
     */
    public void updateGiftAt(int position, GiftInfo info) {
        if (giftsKunCun == null || info == null || position < 0) {
            return;
        }
        // Turns the place on the shown page into a list index: storePage 2 and position 3 give 2 *
        // 8 + 3 = 19.
        int index = storePage * defaultPageSize + position;
        // An index past the end of the bag list is ignored, as are null input and negative
        // positions above.
        if (index >= giftsKunCun.size()) {
            return;
        }
        giftsKunCun.set(index, info);
        if (mGiftpMap != null) {
            // Redraws only the bag page, the one after the last tab page.
            notifyItemChanged(mGiftpMap.size());
        }
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder{
        private CirclePageIndicator indicator;
        private ViewPager2 childPage;
        private LinearLayout indicatorLayout;
        private boolean needRegisterListener = true;
        private LinearLayout ll_empty;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.mblive_room_gift_viewpager_indicator);
            childPage = itemView.findViewById(R.id.mblive_viewpager);
            // ViewPager2 holds its pages in a RecyclerView as its first child; overscroll is set
            // on that view.
            View child = childPage.getChildAt(0);
            if (child != null && (child instanceof RecyclerView)) {
                //设置过滚动模式为不要滚动
                child.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            }
            ViewPagerUtils.setChildAnimationsEnabled(childPage, false);
            indicatorLayout = itemView.findViewById(R.id.indicatorLayout);
            ll_empty = itemView.findViewById(R.id.ll_empty);
        }
    }

    /**
     * 获取当前库存页
     */
    public int inSetStorePage(){
        return storePage;
    }

    public ChildItemClickListener getOnChildItemClickListener() {
        return onChildItemClickListener;
    }

    public void setOnChildItemClickListener(ChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public void setOnChildPageSelectListener(OnPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }

    public OnPageSelectListener getOnPageSelectListener() {
        return onPageSelectListener;
    }

    public interface ChildItemClickListener{
        void onChildItemClick(AdapterView<?> parent, View view, int parentPosition, int childPosition, int pageIndex);
    }

    public interface OnPageSelectListener{
        void onPageSelected(int pageIndex);
    }

    /**
     * A gift tapped on a tab page, under the name the gift managers give it: it is a
     * ChildItemClickListener, so it can be set on the adapter, and a tap reaches onItemClick.
     */
    public interface OnGiftItemClickListener extends ChildItemClickListener {
        /**
         * position is the cell tapped within the shown sub-page, counted from 0.
         */
        void onItemClick(AdapterView<?> parent, View view, int parentPosition, int position, int pageIndex);

        @Override
        default void onChildItemClick(AdapterView<?> parent, View view, int parentPosition, int childPosition, int pageIndex) {
            // Passes childPosition on as position, with the other arguments unchanged.
            onItemClick(parent, view, parentPosition, childPosition, pageIndex);
        }
    }

    /** A page of a tab turned to, under the name the gift managers give it. */
    public interface OnGiftPageSelectedListener extends OnPageSelectListener {
    }

    /** The same tap listener as ChildItemClickListener, as the no-flower gift manager names it. */
    public interface OnChildItemClickListener extends ChildItemClickListener {
    }

    /** The same page listener as OnPageSelectListener, as the no-flower gift manager names it. */
    public interface OnChildPageSelectListener extends OnPageSelectListener {
    }
}
