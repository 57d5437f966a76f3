/*
 * Binds R.layout.fragment_gift_wall_light_float, whose root must be a LinearLayout, to six typed
 * child references. inflate produces the tree and hands it to bind. bind looks up each id in
 * order, throws NullPointerException naming the first missing one, and otherwise builds the
 * binding. getRoot then returns that LinearLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;

public final class FragmentGiftWallLightFloatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView giftWallFloatLightRv;

    @NonNull
    public final AppCompatImageView giftWallLightFloatBackIb;

    @NonNull
    public final TextView giftWallLightFloatTitleTv;

    @NonNull
    public final TextView giftWallLightPromptTv;

    /**
     * Declared as plain View, so any view class under gift_wall_rank_view_top is accepted.
     */
    @NonNull
    public final View giftWallRankViewTop;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private FragmentGiftWallLightFloatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView giftWallFloatLightRv, @NonNull AppCompatImageView giftWallLightFloatBackIb, @NonNull TextView giftWallLightFloatTitleTv, @NonNull TextView giftWallLightPromptTv, @NonNull View giftWallRankViewTop, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.giftWallFloatLightRv = giftWallFloatLightRv;
        this.giftWallLightFloatBackIb = giftWallLightFloatBackIb;
        this.giftWallLightFloatTitleTv = giftWallLightFloatTitleTv;
        this.giftWallLightPromptTv = giftWallLightPromptTv;
        this.giftWallRankViewTop = giftWallRankViewTop;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftWallLightFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     */
    @NonNull
    public static FragmentGiftWallLightFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than parent, which is the
        // view bind expects.
        View root = inflater.inflate(R.layout.fragment_gift_wall_light_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. The cast at construction throws ClassCastException
     * otherwise, and only after all six lookups have succeeded.
     */
    @NonNull
    public static FragmentGiftWallLightFloatBinding bind(@NonNull View rootView) {
        int id;
        // Example: with gift_wall_light_prompt_tv absent, three lookups succeed, id becomes
        // R.id.gift_wall_light_prompt_tv, the fourth returns null and control jumps past this
        // block to the throw.
        missingId: {
            id = R.id.gift_wall_float_light_rv;
            RecyclerView giftWallFloatLightRv = rootView.findViewById(id);
            if (giftWallFloatLightRv == null) {
                break missingId;
            }

            id = R.id.gift_wall_light_float_back_ib;
            AppCompatImageView giftWallLightFloatBackIb = rootView.findViewById(id);
            if (giftWallLightFloatBackIb == null) {
                break missingId;
            }

            id = R.id.gift_wall_light_float_title_tv;
            TextView giftWallLightFloatTitleTv = rootView.findViewById(id);
            if (giftWallLightFloatTitleTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_light_prompt_tv;
            TextView giftWallLightPromptTv = rootView.findViewById(id);
            if (giftWallLightPromptTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_rank_view_top;
            View giftWallRankViewTop = rootView.findViewById(id);
            if (giftWallRankViewTop == null) {
                break missingId;
            }

            // R.id.smartRefreshLayout is also used by fragment_gift_wall_light. The search covers
            // only this rootView's subtree, so each binding gets the view in its own tree.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            return new FragmentGiftWallLightFloatBinding((LinearLayout) rootView, giftWallFloatLightRv,
                    giftWallLightFloatBackIb, giftWallLightFloatTitleTv, giftWallLightPromptTv,
                    giftWallRankViewTop, smartRefreshLayout);
        }
        // getResourceName turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
