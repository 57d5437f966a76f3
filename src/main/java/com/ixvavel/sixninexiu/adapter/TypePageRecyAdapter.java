/*
 * Backs an anchor listing page with a header row followed by one row per AnchorInfo. Adapter
 * position 0 is the city header, and position p greater than 0 maps to list index p - 1. Items
 * whose type is TYPE_HOT become a hot title row, and every other item is drawn by
 * HomeHotAnchorItemView. getItemViewType also records the hot title's list index in
 * hotTitlePosition. The binding code and the click handler read that index: tapping an anchor
 * copies the list without the hot title into RoomHistory, sets entry metadata and enters the room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.viewholder.BaseViewHodel;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView;

import java.util.ArrayList;

import kotlin.Unit;

import app.anchor.AnchorInfoListener;
import app.anchor.SimpleListener;
import app.data.Analytics;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.LogUtil;
import app.util.RoomHistory;

public class TypePageRecyAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids. TYPE_HOT and TYPE_HOT_ANCHOR are also compared against AnchorInfo.getType().
     */
    public static int TYPE_HEADER = 1001;
    public static int TYPE_HOT = 1002;
    public static int TYPE_HOT_ANCHOR = 1003;
    public static int TYPE_CITY_ANCHOR = 1004;

    public Activity activity;
    private ArrayList<AnchorInfo> anchorList;
    /**
     * Replaced in the constructor by the column width and later by onConfigurationChanged; passed
     * to each anchor item view.
     */
    private int itemHeight = 100;
    private AnchorInfoListener onAnchorItemClick;
    private SimpleListener onCitySelectItemClick;
    private String sourceFrom;
    /**
     * -2 means no hall tag; clicks then send "-1" as the sub entry source.
     */
    private int hallTagID = -2;
    private String tabName;
    public int hotTitlePostion = -1; // -1不存在；其他数值标记角标
    /**
     * List index (not adapter position) of the hot title, written as a side effect of
     * getItemViewType. It is read when numbering rows and when stripping the title before entering
     * a room.
     */
    private int hotTitlePosition = 0;

    public TypePageRecyAdapter(Activity activity, ArrayList<AnchorInfo> list, String sourceFromce, int hallTagId, String tabName) {
        this.activity = activity;
        this.anchorList = list;
        this.sourceFrom = sourceFromce;
        this.hallTagID = hallTagId;
        this.tabName = tabName;
        this.itemHeight = AppNavigator.getColumnWidth(activity);
    }

    public boolean isHeader(int pos) {
        return pos == 0;
    }

    /**
     * Takes a list index, not an adapter position. It returns null for an empty or null list and
     * for indexes at or past the end.
     */
    public AnchorInfo getItem(int pos) {
        if (anchorList == null || anchorList.isEmpty())
            return null;

        if (pos < anchorList.size())
            return anchorList.get(pos);

        return null;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 10 anchors give 11 rows; anchorList must not be null
        // here.
        return anchorList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Adapter position 3 becomes list index 2. Position 0 is left at 0 but is excluded by the
        // position != 0 check.
        int picPosition = position == 0 ? position : position - 1;
        if (position != 0 && getItem(picPosition) != null && getItem(picPosition).getType() == TYPE_HOT) {
            hotTitlePosition = picPosition;
            return TYPE_HOT;
        }
        // Rows that are neither the header nor a hot title fall back to the superclass type, which
        // onCreateViewHolder routes to the anchor item layout.
        return position == 0 ? TYPE_HEADER : super.getItemViewType(position);
    }

    /**
     * Applies the same position-to-index mapping as getItemViewType, and reports false instead of
     * throwing if the lookup fails.
     */
    public boolean isHotTitle(int position) {
        position = position == 0 ? position : position - 1;
        boolean isHotTitle;
        try {
            isHotTitle = position < anchorList.size() && anchorList.get(position) != null && anchorList.get(position).getType() == TYPE_HOT;
        } catch (Exception e) {
            isHotTitle = false;
        }
        return isHotTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        // When the application's isInitDone flag is set, rows get a transparent background and the
        // header uses white text; otherwise the header uses color_333333.
        if (ZalvoTiaApplication.isInitDone) {
            viewholder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (viewholder instanceof TypePageRecyAdapter.HeaderViewHolder) {
            TypePageRecyAdapter.HeaderViewHolder holder = (TypePageRecyAdapter.HeaderViewHolder) viewholder;
            // The listener is set on every bind and forwards to the city select callback only if
            // one is registered.
            holder.group_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCitySelectItemClick != null) {
                        onCitySelectItemClick.onEvent();
                    }
                }
            });
            holder.lefttv.setText("城市");
            holder.lefttv.setVisibility(View.GONE);
            if (ZalvoTiaApplication.isInitDone) {
                holder.righttv.setTextColor(Color.WHITE);
                holder.group_title_content.setTextColor(Color.WHITE);
            } else {
                holder.righttv.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                holder.group_title_content.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            }

            // The right text falls back to "选择城市" when ZalvoTiaApplication.userPhone is empty;
            // selectCityTv gets the raw value either way.
            if (TextUtils.isEmpty(ZalvoTiaApplication.userPhone)) {
                holder.righttv.setText("选择城市");
            } else {
                holder.righttv.setText(ZalvoTiaApplication.userPhone);
            }
            holder.selectCityTv.setText(ZalvoTiaApplication.userPhone);

        } else if (viewholder instanceof TypePageRecyAdapter.TypeViewCopyHolder) {
            TypePageRecyAdapter.TypeViewCopyHolder holder = (TypePageRecyAdapter.TypeViewCopyHolder) viewholder;
            // Adapter position minus one gives the list index, because the header takes row 0.
            final AnchorInfo anchorInfo = anchorList.get(position - 1);
            if (holder.homeHotAnchorItemView != null) {

                // The display index is the adapter position plus one, plus one more for a
                // TYPE_HOT_ANCHOR item when hotTitlePostion is above 0 and hotTitlePosition is
                // even. For example, position 5 with hotTitlePosition 2 gives 7.
                int startP = position + 1;
                if (anchorInfo.getType() == TYPE_HOT_ANCHOR && hotTitlePostion > 0 && hotTitlePosition % 2 == 0) {
                    startP += 1;
                }

                // The click callback receives the item the view reports and forwards it, with the
                // bound anchor, to prepareAnchorClick.
                holder.homeHotAnchorItemView.update(anchorInfo, startP, itemHeight, false, false, true,
                        clickedInfo -> prepareAnchorClick(anchorInfo, clickedInfo));
            }
        }
    }

    /**
     * Recomputes the width-based height without notifying, so only rows bound afterwards use it.
     */
    public void onConfigurationChanged() {
        if (activity != null) {
            itemHeight = AppNavigator.computeHalfScreenWidth(activity);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and hot title get their own layouts; any other type gets the anchor item layout.
        // All are inflated with no parent.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.ns_livehall_mainpage_list_groupitem, null);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_HOT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_nearby_hot_title, null);
            return new BaseViewHodel(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_anchor_home_item, null);
            return new TypePageRecyAdapter.TypeViewCopyHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtil.logVerbose("CityFragment onViewDetachedFromWindow");
        View itemLeft = holder.itemView.findViewById(R.id.itemLeft);
        if (itemLeft != null) {
            FrameLayout videoContainer = itemLeft.findViewById(R.id.video_container);
            if (videoContainer != null) {
                videoContainer.setVisibility(View.INVISIBLE);
                videoContainer.removeAllViews();
            }
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout group_layout;
        public TextView lefttv;
        public TextView righttv;
        public TextView group_title_content;
        public TextView selectCityTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            group_layout = itemView.findViewById(R.id.group_layout);
            lefttv = itemView.findViewById(R.id.group_enter);
            selectCityTv = itemView.findViewById(R.id.selectCityTv);
            righttv = itemView.findViewById(R.id.group_title);
            group_title_content = itemView.findViewById(R.id.group_title_content);
        }
    }

    public class TypeViewCopyHolder extends RecyclerView.ViewHolder {
        public HomeHotAnchorItemView homeHotAnchorItemView;

        public TypeViewCopyHolder(@NonNull View itemView) {
            super(itemView);
            homeHotAnchorItemView = itemView.findViewById(R.id.itemLeft);
        }
    }

    public AnchorInfoListener getOnAnchorItemClick() {
        return onAnchorItemClick;
    }

    public void setOnAnchorItemClick(AnchorInfoListener onAnchorItemClick) {
        this.onAnchorItemClick = onAnchorItemClick;
    }

    public SimpleListener getOnCitySelectItemClick() {
        return onCitySelectItemClick;
    }

    public void setOnCitySelectItemClick(SimpleListener onCitySelectItemClick) {
        this.onCitySelectItemClick = onCitySelectItemClick;
    }

    /**
     * Matches the Kotlin callback shape returning Unit and returns null as that value.
     */
    public Unit prepareAnchorClick(AnchorInfo it, AnchorInfo anchorInfo) {
        handleAnchorClick(it, anchorInfo);
        return null;
    }

    private Unit handleAnchorClick(AnchorInfo it, AnchorInfo anchorInfo) {
        // Repeated taps that DensityUtil3 counts as a fast double click are ignored.
        if (DensityUtil3.isFastDoubleClick()) {
            return null;
        }

        RoomHistory.initAppHelper(activity);
        // Tags the clicked anchor with the tab name, the source and the hall tag before entering.
        anchorInfo.setEnterFrom(tabName);
        anchorInfo.setFromSoucre(sourceFrom);
        anchorInfo.setSubEnterSource(hallTagID != -2 ? String.valueOf(hallTagID) : "-1");
        // Works on a copy so that removing the hot title leaves the adapter's own list unchanged.
        ArrayList<AnchorInfo> list = new ArrayList<>();
        list.addAll(anchorList);
        // The title is removed only when hotTitlePosition is above 0, within range, and still
        // pointing at a TYPE_HOT item.
        if (hotTitlePosition > 0 && list.size() > hotTitlePosition && list.get(hotTitlePosition) != null
                && list.get(hotTitlePosition).getType() == TYPE_HOT) {
            // 去掉「热门」标题项
            list.remove(hotTitlePosition);
        }
        RoomHistory.setAnchorList(list);
        // The index is taken in the stripped list, so it lines up with what RoomHistory holds; it
        // is -1 if the item is not in the list.
        RoomHistory.currentIndex = list.indexOf(it);
        AppNavigator.enterRoom(activity, anchorInfo);
        Analytics.onEventGlobal("999205");

        // The external listener runs after the room has been entered and the analytics event
        // logged.
        if (getOnAnchorItemClick() != null) {
            getOnAnchorItemClick().onAnchorInfo(anchorInfo);
        }
        return null;
    }
}
