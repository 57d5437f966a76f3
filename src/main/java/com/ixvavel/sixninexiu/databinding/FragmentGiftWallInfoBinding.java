/*
 * Wraps the view tree inflated from R.layout.fragment_gift_wall_info and gives typed references to
 * thirty-two of its child views plus the ConstraintLayout root. Either inflate overload inflates
 * the layout and passes the result to bind, or a caller with an existing tree calls bind directly.
 * bind looks up every id in a fixed order and throws at the first lookup that returns null.
 * Otherwise it builds the object through the private constructor, so each instance holds a
 * complete set of non-null views. Nothing is looked up again after construction, so the fields
 * keep pointing at the views that existed when bind ran.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * All fields are final and set once in the private constructor, so an instance can only come from
 * bind (directly or through inflate), which has already checked every reference.
 */
public final class FragmentGiftWallInfoBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and reached only through getRoot, so callers attach or
     * detach the whole layout through this one reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final Space giftWallCenterSpace;

    @NonNull
    public final AppCompatImageView giftWallInfoBg;

    @NonNull
    public final AppCompatImageView giftWallInfoContentBackIv;

    @NonNull
    public final RoundConstraintLayout giftWallInfoContentLayout;

    @NonNull
    public final TextView giftWallInfoFloatTitleTv;

    @NonNull
    public final ImageView giftWallInfoGiftIv;

    @NonNull
    public final TextView giftWallInfoGiftPromptTv;

    @NonNull
    public final AppCompatImageView giftWallInfoGiftSmallIv;

    @NonNull
    public final TextView giftWallInfoGuanmingCountTv;

    @NonNull
    public final AppCompatImageView giftWallInfoIv;

    @NonNull
    public final RoundTextView giftWallInfoLightTv;

    @NonNull
    public final SVGAImageView giftWallInfoLiveSvga;

    @NonNull
    public final TextView giftWallInfoNameTv;

    @NonNull
    public final RoundTextView giftWallInfoNamingTv;

    @NonNull
    public final TextView giftWallInfoPathTv;

    @NonNull
    public final RoundTextView giftWallInfoSendBottomTv;

    @NonNull
    public final RoundTextView giftWallInfoSendItTv;

    @NonNull
    public final CircleImageFrameView giftWallInfoUserIv;

    @NonNull
    public final TextView giftWallInfoUserNameTv;

    /**
     * Declared as plain View, so whatever view class sits under gift_wall_info_view_top is
     * accepted without a cast failure.
     */
    @NonNull
    public final View giftWallInfoViewTop;

    @NonNull
    public final LinearLayout giftWallInfoZhekouLl;

    /**
     * giftWallInfoZhekouTv and giftWallInfoZhekouTv2 come from separate ids
     * (gift_wall_info_zhekou_tv and gift_wall_info_zhekou_tv2), so each refers to its own view
     * even though the names differ only by the suffix.
     */
    @NonNull
    public final TextView giftWallInfoZhekouTv;

    @NonNull
    public final TextView giftWallInfoZhekouTv2;

    @NonNull
    public final TextView giftWallNameTv;

    @NonNull
    public final TextView giftWallNormalPriceTv;

    @NonNull
    public final TextView giftWallNormalPriceTv2;

    @NonNull
    public final TextView giftWallPathTv;

    /**
     * namingLayout and noNamingLayout are both required at the same time: bind fails if either
     * container is absent, whatever visibility the caller later gives them.
     */
    @NonNull
    public final ConstraintLayout namingLayout;

    @NonNull
    public final ConstraintLayout noNamingLayout;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final ImageView zhekouTagIv;

    /**
     * Stores each argument unchanged and checks nothing itself; it relies on bind having confirmed
     * that every reference is non-null and of the declared type.
     */
    private FragmentGiftWallInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace, @NonNull Space giftWallCenterSpace, @NonNull AppCompatImageView giftWallInfoBg, @NonNull AppCompatImageView giftWallInfoContentBackIv, @NonNull RoundConstraintLayout giftWallInfoContentLayout, @NonNull TextView giftWallInfoFloatTitleTv, @NonNull ImageView giftWallInfoGiftIv, @NonNull TextView giftWallInfoGiftPromptTv, @NonNull AppCompatImageView giftWallInfoGiftSmallIv, @NonNull TextView giftWallInfoGuanmingCountTv, @NonNull AppCompatImageView giftWallInfoIv, @NonNull RoundTextView giftWallInfoLightTv, @NonNull SVGAImageView giftWallInfoLiveSvga, @NonNull TextView giftWallInfoNameTv, @NonNull RoundTextView giftWallInfoNamingTv, @NonNull TextView giftWallInfoPathTv, @NonNull RoundTextView giftWallInfoSendBottomTv, @NonNull RoundTextView giftWallInfoSendItTv, @NonNull CircleImageFrameView giftWallInfoUserIv, @NonNull TextView giftWallInfoUserNameTv, @NonNull View giftWallInfoViewTop, @NonNull LinearLayout giftWallInfoZhekouLl, @NonNull TextView giftWallInfoZhekouTv, @NonNull TextView giftWallInfoZhekouTv2, @NonNull TextView giftWallNameTv, @NonNull TextView giftWallNormalPriceTv, @NonNull TextView giftWallNormalPriceTv2, @NonNull TextView giftWallPathTv, @NonNull ConstraintLayout namingLayout, @NonNull ConstraintLayout noNamingLayout, @NonNull Space topSpace, @NonNull ImageView zhekouTagIv) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.giftWallCenterSpace = giftWallCenterSpace;
        this.giftWallInfoBg = giftWallInfoBg;
        this.giftWallInfoContentBackIv = giftWallInfoContentBackIv;
        this.giftWallInfoContentLayout = giftWallInfoContentLayout;
        this.giftWallInfoFloatTitleTv = giftWallInfoFloatTitleTv;
        this.giftWallInfoGiftIv = giftWallInfoGiftIv;
        this.giftWallInfoGiftPromptTv = giftWallInfoGiftPromptTv;
        this.giftWallInfoGiftSmallIv = giftWallInfoGiftSmallIv;
        this.giftWallInfoGuanmingCountTv = giftWallInfoGuanmingCountTv;
        this.giftWallInfoIv = giftWallInfoIv;
        this.giftWallInfoLightTv = giftWallInfoLightTv;
        this.giftWallInfoLiveSvga = giftWallInfoLiveSvga;
        this.giftWallInfoNameTv = giftWallInfoNameTv;
        this.giftWallInfoNamingTv = giftWallInfoNamingTv;
        this.giftWallInfoPathTv = giftWallInfoPathTv;
        this.giftWallInfoSendBottomTv = giftWallInfoSendBottomTv;
        this.giftWallInfoSendItTv = giftWallInfoSendItTv;
        this.giftWallInfoUserIv = giftWallInfoUserIv;
        this.giftWallInfoUserNameTv = giftWallInfoUserNameTv;
        this.giftWallInfoViewTop = giftWallInfoViewTop;
        this.giftWallInfoZhekouLl = giftWallInfoZhekouLl;
        this.giftWallInfoZhekouTv = giftWallInfoZhekouTv;
        this.giftWallInfoZhekouTv2 = giftWallInfoZhekouTv2;
        this.giftWallNameTv = giftWallNameTv;
        this.giftWallNormalPriceTv = giftWallNormalPriceTv;
        this.giftWallNormalPriceTv2 = giftWallNormalPriceTv2;
        this.giftWallPathTv = giftWallPathTv;
        this.namingLayout = namingLayout;
        this.noNamingLayout = noNamingLayout;
        this.topSpace = topSpace;
        this.zhekouTagIv = zhekouTagIv;
    }

    /**
     * Returns the view bind received, already narrowed to ConstraintLayout, so callers get a more
     * specific type than the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is not attached and gets no parent-derived layout params, so the
     * caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentGiftWallInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching is done by calling
     * parent.addView.
     */
    @NonNull
    public static FragmentGiftWallInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
        // root from the parent's type, while still returning the layout's own root rather than
        // parent; with true it would return parent and bind would look in the wrong tree.
        View root = inflater.inflate(R.layout.fragment_gift_wall_info, parent, false);
        if (attachToParent) {
            // addView without an index appends the root as parent's last child, keeping the layout
            // params set during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree contains all 32 ids; otherwise a
     * NullPointerException (missing id) or ClassCastException (wrong class) is thrown.
     */
    @NonNull
    public static FragmentGiftWallInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that just failed, for the exception message.
        int id;
        // The block ends in a return, so only a break reaches the code after it. Example: if
        // gift_wall_info_bg is absent, the first two lookups succeed, the third sets id to
        // R.id.gift_wall_info_bg, gets null and breaks, and the remaining lookups are skipped.
        missingId: {
            // Lookups run in this fixed order, so when several ids are missing only the first one
            // in this order is reported.
            id = R.id.bottomSpace;
            // findViewById searches rootView itself and its descendants, and with duplicate ids
            // the first match found is bound. The result takes the local's declared type, so a
            // view of another class under the id throws ClassCastException here instead of the
            // missing-view error.
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.gift_wall_center_space;
            Space giftWallCenterSpace = rootView.findViewById(id);
            if (giftWallCenterSpace == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_bg;
            AppCompatImageView giftWallInfoBg = rootView.findViewById(id);
            if (giftWallInfoBg == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_content_back_iv;
            AppCompatImageView giftWallInfoContentBackIv = rootView.findViewById(id);
            if (giftWallInfoContentBackIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_content_layout;
            RoundConstraintLayout giftWallInfoContentLayout = rootView.findViewById(id);
            if (giftWallInfoContentLayout == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_float_title_tv;
            TextView giftWallInfoFloatTitleTv = rootView.findViewById(id);
            if (giftWallInfoFloatTitleTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_gift_iv;
            ImageView giftWallInfoGiftIv = rootView.findViewById(id);
            if (giftWallInfoGiftIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_gift_prompt_tv;
            TextView giftWallInfoGiftPromptTv = rootView.findViewById(id);
            if (giftWallInfoGiftPromptTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_gift_small_iv;
            AppCompatImageView giftWallInfoGiftSmallIv = rootView.findViewById(id);
            if (giftWallInfoGiftSmallIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_guanming_count_tv;
            TextView giftWallInfoGuanmingCountTv = rootView.findViewById(id);
            if (giftWallInfoGuanmingCountTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_iv;
            AppCompatImageView giftWallInfoIv = rootView.findViewById(id);
            if (giftWallInfoIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_light_tv;
            RoundTextView giftWallInfoLightTv = rootView.findViewById(id);
            if (giftWallInfoLightTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_live_svga;
            SVGAImageView giftWallInfoLiveSvga = rootView.findViewById(id);
            if (giftWallInfoLiveSvga == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_name_tv;
            TextView giftWallInfoNameTv = rootView.findViewById(id);
            if (giftWallInfoNameTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_naming_tv;
            RoundTextView giftWallInfoNamingTv = rootView.findViewById(id);
            if (giftWallInfoNamingTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_path_tv;
            TextView giftWallInfoPathTv = rootView.findViewById(id);
            if (giftWallInfoPathTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_send_bottom_tv;
            RoundTextView giftWallInfoSendBottomTv = rootView.findViewById(id);
            if (giftWallInfoSendBottomTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_send_it_tv;
            RoundTextView giftWallInfoSendItTv = rootView.findViewById(id);
            if (giftWallInfoSendItTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_user_iv;
            CircleImageFrameView giftWallInfoUserIv = rootView.findViewById(id);
            if (giftWallInfoUserIv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_user_name_tv;
            TextView giftWallInfoUserNameTv = rootView.findViewById(id);
            if (giftWallInfoUserNameTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_view_top;
            View giftWallInfoViewTop = rootView.findViewById(id);
            if (giftWallInfoViewTop == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_zhekou_ll;
            LinearLayout giftWallInfoZhekouLl = rootView.findViewById(id);
            if (giftWallInfoZhekouLl == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_zhekou_tv;
            TextView giftWallInfoZhekouTv = rootView.findViewById(id);
            if (giftWallInfoZhekouTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_info_zhekou_tv2;
            TextView giftWallInfoZhekouTv2 = rootView.findViewById(id);
            if (giftWallInfoZhekouTv2 == null) {
                break missingId;
            }

            id = R.id.gift_wall_name_tv;
            TextView giftWallNameTv = rootView.findViewById(id);
            if (giftWallNameTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_normal_price_tv;
            TextView giftWallNormalPriceTv = rootView.findViewById(id);
            if (giftWallNormalPriceTv == null) {
                break missingId;
            }

            id = R.id.gift_wall_normal_price_tv2;
            TextView giftWallNormalPriceTv2 = rootView.findViewById(id);
            if (giftWallNormalPriceTv2 == null) {
                break missingId;
            }

            id = R.id.gift_wall_path_tv;
            TextView giftWallPathTv = rootView.findViewById(id);
            if (giftWallPathTv == null) {
                break missingId;
            }

            id = R.id.naming_layout;
            ConstraintLayout namingLayout = rootView.findViewById(id);
            if (namingLayout == null) {
                break missingId;
            }

            id = R.id.no_naming_layout;
            ConstraintLayout noNamingLayout = rootView.findViewById(id);
            if (noNamingLayout == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.zhekou_tag_iv;
            ImageView zhekouTagIv = rootView.findViewById(id);
            if (zhekouTagIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all 32 ids were found. Arguments must follow the constructor's parameter order
            // exactly, since many share a type and a swapped pair of TextViews would still
            // compile.
            return new FragmentGiftWallInfoBinding((ConstraintLayout) rootView, bottomSpace,
                    giftWallCenterSpace, giftWallInfoBg, giftWallInfoContentBackIv,
                    giftWallInfoContentLayout, giftWallInfoFloatTitleTv, giftWallInfoGiftIv,
                    giftWallInfoGiftPromptTv, giftWallInfoGiftSmallIv, giftWallInfoGuanmingCountTv,
                    giftWallInfoIv, giftWallInfoLightTv, giftWallInfoLiveSvga, giftWallInfoNameTv,
                    giftWallInfoNamingTv, giftWallInfoPathTv, giftWallInfoSendBottomTv,
                    giftWallInfoSendItTv, giftWallInfoUserIv, giftWallInfoUserNameTv,
                    giftWallInfoViewTop, giftWallInfoZhekouLl, giftWallInfoZhekouTv,
                    giftWallInfoZhekouTv2, giftWallNameTv, giftWallNormalPriceTv,
                    giftWallNormalPriceTv2, giftWallPathTv, namingLayout, noNamingLayout, topSpace,
                    zhekouTagIv);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so in the
        // example above the message ends with "id/gift_wall_info_bg".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying that name, so code guarding
        // against an incomplete layout must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
