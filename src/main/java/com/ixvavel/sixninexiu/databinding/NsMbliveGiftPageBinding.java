/*
 * Wraps the inflated gift-page layout: a RelativeLayout root holding a ViewPager2 with a
 * CirclePageIndicator, a LinearLayout container, and a second LinearLayout with an ImageView and a
 * TextView, each exposed as a final field. Both inflate overloads inflate the layout and end in
 * bind, and callers holding an already inflated view can call bind directly. bind looks up each
 * child by id in a fixed order. It builds the instance only when every lookup succeeds, and
 * otherwise reports the first id that was not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;

public final class NsMbliveGiftPageBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout's root
     * must be one or bind throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final CirclePageIndicator mbliveRoomGiftViewpagerIndicator;

    @NonNull
    public final ViewPager2 mbliveViewpager;

    @NonNull
    public final TextView tvContent;

    private NsMbliveGiftPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout indicatorLayout,
            @NonNull ImageView ivShow, @NonNull LinearLayout llEmpty,
            @NonNull CirclePageIndicator mbliveRoomGiftViewpagerIndicator, @NonNull ViewPager2 mbliveViewpager,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.indicatorLayout = indicatorLayout;
        this.ivShow = ivShow;
        this.llEmpty = llEmpty;
        this.mbliveRoomGiftViewpagerIndicator = mbliveRoomGiftViewpagerIndicator;
        this.mbliveViewpager = mbliveViewpager;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NsMbliveGiftPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and its XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NsMbliveGiftPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always false here; the parent is only used for layout params, and the
        // view is added afterwards. Calling with attachToParent true and a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.ns_mblive_gift_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NsMbliveGiftPageBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out while id still holds the id that failed, so
        // the code after the block can name it. A full pass returns from inside the block.
        missingId: {
            id = R.id.indicatorLayout;
            LinearLayout indicatorLayout = rootView.findViewById(id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = rootView.findViewById(id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = rootView.findViewById(id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.mblive_room_gift_viewpager_indicator;
            CirclePageIndicator mbliveRoomGiftViewpagerIndicator = rootView.findViewById(id);
            if (mbliveRoomGiftViewpagerIndicator == null) {
                break missingId;
            }

            id = R.id.mblive_viewpager;
            ViewPager2 mbliveViewpager = rootView.findViewById(id);
            if (mbliveViewpager == null) {
                break missingId;
            }

            // This id is read from another package's R class; findViewById only matches if that
            // value equals the id set on the TextView in this layout.
            id = com.zalvotia.ttad.video.R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new NsMbliveGiftPageBinding((RelativeLayout) rootView, indicatorLayout, ivShow, llEmpty,
                    mbliveRoomGiftViewpagerIndicator, mbliveViewpager, tvContent);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // for example the entry for mblive_viewpager when the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
