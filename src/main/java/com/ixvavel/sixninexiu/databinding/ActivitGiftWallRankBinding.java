/*
 * Holds typed references to twenty-six views in the activit_gift_wall_rank layout so that callers
 * can read fields instead of looking views up one by one. Either inflate overload inflates the
 * layout and passes the root to bind. Bind looks up every id in a fixed order inside a labeled
 * block and throws at the first id it cannot find. When every lookup succeeds, bind calls the
 * private constructor. After that, getRoot returns the root and the public final fields return the
 * children, and none of them change.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

/**
 * Instances come only from bind because the constructor is private. Both inflate overloads end in
 * bind, so every instance has passed the full id check.
 */
public final class ActivitGiftWallRankBinding implements ViewBinding {

    /**
     * Root of the bound tree. Bind casts the view it receives to ConstraintLayout, so a layout
     * whose top element is another type fails with a ClassCastException at that cast, after all
     * the lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView giftWallRankBackIv;

    @NonNull
    public final AppCompatImageView giftWallRankHelpIv;

    @NonNull
    public final SmartRefreshLayout giftWallRankRefreshLayout;

    @NonNull
    public final RecyclerView giftWallRankRv;

    @NonNull
    public final TabLayout giftWallRankTablayout;

    @NonNull
    public final TextView giftWallRankTitleTv;

    @NonNull
    public final AppCompatImageView giftWallRankTopIv;

    @NonNull
    public final TextView giftWallRankTv;

    /**
     * Fields with the same digit come from ids ending in that digit. For example, idRankTopHead2
     * comes from id_rank_top_head_2, and itemGiftWallRankTop2NameTv comes from
     * item_gift_wall_rank_top_2_name_tv.
     */
    @NonNull
    public final CircleImageFrameView idRankTopHead1;

    @NonNull
    public final CircleImageFrameView idRankTopHead2;

    @NonNull
    public final CircleImageFrameView idRankTopHead3;

    @NonNull
    public final ImageView idRankTopHeadFrame1;

    @NonNull
    public final ImageView idRankTopHeadFrame2;

    @NonNull
    public final ImageView idRankTopHeadFrame3;

    @NonNull
    public final ConstraintLayout idRankTopLayout1;

    @NonNull
    public final ConstraintLayout idRankTopLayout2;

    @NonNull
    public final ConstraintLayout idRankTopLayout3;

    @NonNull
    public final TextView itemGiftWallRankTop1CountTv;

    @NonNull
    public final TextView itemGiftWallRankTop1EmptyTv;

    @NonNull
    public final TextView itemGiftWallRankTop1NameTv;

    @NonNull
    public final TextView itemGiftWallRankTop2CountTv;

    @NonNull
    public final TextView itemGiftWallRankTop2EmptyTv;

    @NonNull
    public final TextView itemGiftWallRankTop2NameTv;

    @NonNull
    public final TextView itemGiftWallRankTop3CountTv;

    @NonNull
    public final TextView itemGiftWallRankTop3EmptyTv;

    @NonNull
    public final TextView itemGiftWallRankTop3NameTv;

    /**
     * Stores each argument unchanged and checks nothing itself; it relies on bind having stopped
     * at any null lookup result first.
     */
    private ActivitGiftWallRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView giftWallRankBackIv,
            @NonNull AppCompatImageView giftWallRankHelpIv,
            @NonNull SmartRefreshLayout giftWallRankRefreshLayout,
            @NonNull RecyclerView giftWallRankRv, @NonNull TabLayout giftWallRankTablayout,
            @NonNull TextView giftWallRankTitleTv,
            @NonNull AppCompatImageView giftWallRankTopIv,
            @NonNull TextView giftWallRankTv, @NonNull CircleImageFrameView idRankTopHead1,
            @NonNull CircleImageFrameView idRankTopHead2,
            @NonNull CircleImageFrameView idRankTopHead3, @NonNull ImageView idRankTopHeadFrame1,
            @NonNull ImageView idRankTopHeadFrame2, @NonNull ImageView idRankTopHeadFrame3,
            @NonNull ConstraintLayout idRankTopLayout1,
            @NonNull ConstraintLayout idRankTopLayout2,
            @NonNull ConstraintLayout idRankTopLayout3,
            @NonNull TextView itemGiftWallRankTop1CountTv,
            @NonNull TextView itemGiftWallRankTop1EmptyTv,
            @NonNull TextView itemGiftWallRankTop1NameTv,
            @NonNull TextView itemGiftWallRankTop2CountTv,
            @NonNull TextView itemGiftWallRankTop2EmptyTv,
            @NonNull TextView itemGiftWallRankTop2NameTv,
            @NonNull TextView itemGiftWallRankTop3CountTv,
            @NonNull TextView itemGiftWallRankTop3EmptyTv,
            @NonNull TextView itemGiftWallRankTop3NameTv) {
        this.rootView = rootView;
        this.giftWallRankBackIv = giftWallRankBackIv;
        this.giftWallRankHelpIv = giftWallRankHelpIv;
        this.giftWallRankRefreshLayout = giftWallRankRefreshLayout;
        this.giftWallRankRv = giftWallRankRv;
        this.giftWallRankTablayout = giftWallRankTablayout;
        this.giftWallRankTitleTv = giftWallRankTitleTv;
        this.giftWallRankTopIv = giftWallRankTopIv;
        this.giftWallRankTv = giftWallRankTv;
        this.idRankTopHead1 = idRankTopHead1;
        this.idRankTopHead2 = idRankTopHead2;
        this.idRankTopHead3 = idRankTopHead3;
        this.idRankTopHeadFrame1 = idRankTopHeadFrame1;
        this.idRankTopHeadFrame2 = idRankTopHeadFrame2;
        this.idRankTopHeadFrame3 = idRankTopHeadFrame3;
        this.idRankTopLayout1 = idRankTopLayout1;
        this.idRankTopLayout2 = idRankTopLayout2;
        this.idRankTopLayout3 = idRankTopLayout3;
        this.itemGiftWallRankTop1CountTv = itemGiftWallRankTop1CountTv;
        this.itemGiftWallRankTop1EmptyTv = itemGiftWallRankTop1EmptyTv;
        this.itemGiftWallRankTop1NameTv = itemGiftWallRankTop1NameTv;
        this.itemGiftWallRankTop2CountTv = itemGiftWallRankTop2CountTv;
        this.itemGiftWallRankTop2EmptyTv = itemGiftWallRankTop2EmptyTv;
        this.itemGiftWallRankTop2NameTv = itemGiftWallRankTop2NameTv;
        this.itemGiftWallRankTop3CountTv = itemGiftWallRankTop3CountTv;
        this.itemGiftWallRankTop3EmptyTv = itemGiftWallRankTop3EmptyTv;
        this.itemGiftWallRankTop3NameTv = itemGiftWallRankTop3NameTv;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the top of the tree to attach
     * to a window or container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from
     * a container, and nothing is attached.
     */
    @NonNull
    public static ActivitGiftWallRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivitGiftWallRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build the root's layout
        // params from parent. Adding the root is left to the next step, so it happens only when
        // the caller asks for it.
        View root = inflater.inflate(R.layout.activit_gift_wall_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The id checks and the root cast run in bind, so a layout without one of the required ids
        // fails here, right after inflation.
        return bind(root);
    }

    /**
     * Searches for each required id with findViewById, which checks rootView itself and then its
     * descendants. The labeled block ends either in the constructor call, when all twenty-six
     * lookups return a view, or in a break that leaves id holding the constant that failed.
     */
    @NonNull
    public static ActivitGiftWallRankBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so the value assigned just before a failed lookup
        // can still be read after the break.
        int id;
        missingId: {
            // Each step assigns id before its lookup. This order is what lets the thrown message
            // name the view that was not found.
            id = R.id.gift_wall_rank_back_iv;
            AppCompatImageView giftWallRankBackIv = rootView.findViewById(id);
            if (giftWallRankBackIv == null) {
                break missingId;
            }

            // Lookups stop at the first null, so when several views are absent only the earliest
            // is reported. For example, if both gift_wall_rank_help_iv and
            // gift_wall_rank_tablayout are absent, the message names gift_wall_rank_help_iv.
            id = R.id.gift_wall_rank_help_iv;
            AppCompatImageView giftWallRankHelpIv = rootView.findViewById(id);
            if (giftWallRankHelpIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_refresh_layout;
            SmartRefreshLayout giftWallRankRefreshLayout = rootView.findViewById(id);
            if (giftWallRankRefreshLayout == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_rv;
            RecyclerView giftWallRankRv = rootView.findViewById(id);
            if (giftWallRankRv == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_tablayout;
            TabLayout giftWallRankTablayout = rootView.findViewById(id);
            if (giftWallRankTablayout == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_title_tv;
            TextView giftWallRankTitleTv = rootView.findViewById(id);
            if (giftWallRankTitleTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_top_iv;
            AppCompatImageView giftWallRankTopIv = rootView.findViewById(id);
            if (giftWallRankTopIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_tv;
            TextView giftWallRankTv = rootView.findViewById(id);
            if (giftWallRankTv == null) {
                break missingId;
            }

            // Head, frame and layout views are checked by place, 1 then 2 then 3, and all of them
            // come before any count, empty or name text view.
            id = R.id.id_rank_top_head_1;
            CircleImageFrameView idRankTopHead1 = rootView.findViewById(id);
            if (idRankTopHead1 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_head_2;
            CircleImageFrameView idRankTopHead2 = rootView.findViewById(id);
            if (idRankTopHead2 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_head_3;
            CircleImageFrameView idRankTopHead3 = rootView.findViewById(id);
            if (idRankTopHead3 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_head_frame_1;
            ImageView idRankTopHeadFrame1 = rootView.findViewById(id);
            if (idRankTopHeadFrame1 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_head_frame_2;
            ImageView idRankTopHeadFrame2 = rootView.findViewById(id);
            if (idRankTopHeadFrame2 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_head_frame_3;
            ImageView idRankTopHeadFrame3 = rootView.findViewById(id);
            if (idRankTopHeadFrame3 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_layout_1;
            ConstraintLayout idRankTopLayout1 = rootView.findViewById(id);
            if (idRankTopLayout1 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_layout_2;
            ConstraintLayout idRankTopLayout2 = rootView.findViewById(id);
            if (idRankTopLayout2 == null) {
                break missingId;
            }

            id = R.id.id_rank_top_layout_3;
            ConstraintLayout idRankTopLayout3 = rootView.findViewById(id);
            if (idRankTopLayout3 == null) {
                break missingId;
            }

            // The text views are checked place by place: count, empty and name for place 1, then
            // the same three for place 2 and then for place 3.
            id = R.id.item_gift_wall_rank_top_1_count_tv;
            TextView itemGiftWallRankTop1CountTv = rootView.findViewById(id);
            if (itemGiftWallRankTop1CountTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_1_empty_tv;
            TextView itemGiftWallRankTop1EmptyTv = rootView.findViewById(id);
            if (itemGiftWallRankTop1EmptyTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_1_name_tv;
            TextView itemGiftWallRankTop1NameTv = rootView.findViewById(id);
            if (itemGiftWallRankTop1NameTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_2_count_tv;
            TextView itemGiftWallRankTop2CountTv = rootView.findViewById(id);
            if (itemGiftWallRankTop2CountTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_2_empty_tv;
            TextView itemGiftWallRankTop2EmptyTv = rootView.findViewById(id);
            if (itemGiftWallRankTop2EmptyTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_2_name_tv;
            TextView itemGiftWallRankTop2NameTv = rootView.findViewById(id);
            if (itemGiftWallRankTop2NameTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_3_count_tv;
            TextView itemGiftWallRankTop3CountTv = rootView.findViewById(id);
            if (itemGiftWallRankTop3CountTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_3_empty_tv;
            TextView itemGiftWallRankTop3EmptyTv = rootView.findViewById(id);
            if (itemGiftWallRankTop3EmptyTv == null) {
                break missingId;
            }

            id = R.id.item_gift_wall_rank_top_3_name_tv;
            TextView itemGiftWallRankTop3NameTv = rootView.findViewById(id);
            if (itemGiftWallRankTop3NameTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast of rootView to
            // ConstraintLayout is the last check, and it throws a ClassCastException for any other
            // root type.
            return new ActivitGiftWallRankBinding((ConstraintLayout) rootView, giftWallRankBackIv,
                    giftWallRankHelpIv, giftWallRankRefreshLayout, giftWallRankRv,
                    giftWallRankTablayout, giftWallRankTitleTv, giftWallRankTopIv, giftWallRankTv,
                    idRankTopHead1, idRankTopHead2, idRankTopHead3, idRankTopHeadFrame1,
                    idRankTopHeadFrame2, idRankTopHeadFrame3, idRankTopLayout1, idRankTopLayout2,
                    idRankTopLayout3, itemGiftWallRankTop1CountTv, itemGiftWallRankTop1EmptyTv,
                    itemGiftWallRankTop1NameTv, itemGiftWallRankTop2CountTv,
                    itemGiftWallRankTop2EmptyTv, itemGiftWallRankTop2NameTv,
                    itemGiftWallRankTop3CountTv, itemGiftWallRankTop3EmptyTv,
                    itemGiftWallRankTop3NameTv);
        }
        // Reached only through a break, when id holds the constant whose lookup failed.
        // getResourceName turns that constant into the package:type/entry form; for example, the
        // name ends in id/gift_wall_rank_rv when the list view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An absent view is reported as a NullPointerException carrying that resource name, so no
        // binding is ever returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
