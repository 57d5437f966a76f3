/*
 * Binds a playback screen whose root is a KPSwitchRootRelativeLayout holding a SeekBar, several
 * image views, an EditText with its input container, frame layouts, a bottom View and two included
 * layouts wrapped as MvPlayInfoLayoutBinding and LayoutMvPlayUserInfoBinding. Both inflate
 * overloads inflate the layout detached and pass it to bind. bind performs eighteen lookups in a
 * fixed order, binds the two includes as soon as their roots are found, and takes one field
 * straight from the root. The first missing id stops the walk and is reported by name. Otherwise
 * all nineteen fields are filled.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kpswitch.widget.KPSwitchRootRelativeLayout;
import com.ixvavel.sixninexiu.R;

public final class NsMicroVideoPlayRoomLayoutOtherBinding implements ViewBinding {
    @NonNull
    private final KPSwitchRootRelativeLayout rootView;

    @NonNull
    public final FrameLayout commentFrameLayout;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flHeart;

    @NonNull
    public final FrameLayout flInputTouch;

    @NonNull
    public final TextView inputClickView;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivHeart;

    @NonNull
    public final ImageView ivInputFace;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final RelativeLayout kpwRl;

    /**
     * Nested binding for an included layout; only its root is looked up here, and its inner views
     * are resolved by MvPlayInfoLayoutBinding.bind.
     */
    @NonNull
    public final MvPlayInfoLayoutBinding llLeft;

    /**
     * Nested binding for the second include, resolved by LayoutMvPlayUserInfoBinding.bind once its
     * root view is found.
     */
    @NonNull
    public final LayoutMvPlayUserInfoBinding rlRight;

    @NonNull
    public final RelativeLayout rlTopBtns;

    /**
     * Never looked up by id: bind casts rootView itself, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final KPSwitchRootRelativeLayout rszlRoot;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final AppCompatImageView videoPauseIv;

    @NonNull
    public final View viewShadowBottom;

    private NsMicroVideoPlayRoomLayoutOtherBinding(@NonNull KPSwitchRootRelativeLayout rootView,
            @NonNull FrameLayout commentFrameLayout, @NonNull EditText etInput, @NonNull FrameLayout flContent,
            @NonNull FrameLayout flHeart, @NonNull FrameLayout flInputTouch, @NonNull TextView inputClickView,
            @NonNull ConstraintLayout inputLayout, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivHeart, @NonNull ImageView ivInputFace, @NonNull AppCompatImageView ivMore,
            @NonNull RelativeLayout kpwRl, @NonNull MvPlayInfoLayoutBinding llLeft,
            @NonNull LayoutMvPlayUserInfoBinding rlRight, @NonNull RelativeLayout rlTopBtns,
            @NonNull KPSwitchRootRelativeLayout rszlRoot, @NonNull SeekBar seekBar,
            @NonNull AppCompatImageView videoPauseIv, @NonNull View viewShadowBottom) {
        this.rootView = rootView;
        this.commentFrameLayout = commentFrameLayout;
        this.etInput = etInput;
        this.flContent = flContent;
        this.flHeart = flHeart;
        this.flInputTouch = flInputTouch;
        this.inputClickView = inputClickView;
        this.inputLayout = inputLayout;
        this.ivBack = ivBack;
        this.ivHeart = ivHeart;
        this.ivInputFace = ivInputFace;
        this.ivMore = ivMore;
        this.kpwRl = kpwRl;
        this.llLeft = llLeft;
        this.rlRight = rlRight;
        this.rlTopBtns = rlTopBtns;
        this.rszlRoot = rszlRoot;
        this.seekBar = seekBar;
        this.videoPauseIv = videoPauseIv;
        this.viewShadowBottom = viewShadowBottom;
    }

    @Override
    @NonNull
    public KPSwitchRootRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NsMicroVideoPlayRoomLayoutOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller adds the returned root wherever it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NsMicroVideoPlayRoomLayoutOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here by addView, not by the inflater, so a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.ns_micro_video_play_room_layout_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NsMicroVideoPlayRoomLayoutOtherBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out with id still set to the failed one, and only a complete
        // pass returns from inside the block.
        missingId: {
            id = R.id.comment_frame_layout;
            FrameLayout commentFrameLayout = rootView.findViewById(id);
            if (commentFrameLayout == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.fl_heart;
            FrameLayout flHeart = rootView.findViewById(id);
            if (flHeart == null) {
                break missingId;
            }

            id = R.id.fl_input_touch;
            FrameLayout flInputTouch = rootView.findViewById(id);
            if (flInputTouch == null) {
                break missingId;
            }

            id = R.id.input_click_view;
            TextView inputClickView = rootView.findViewById(id);
            if (inputClickView == null) {
                break missingId;
            }

            id = R.id.input_layout;
            ConstraintLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            // The back button's id is read from another package's R class; the lookup succeeds
            // only if that value matches the id used in this layout.
            id = com.zalvotia.oaid.R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_heart;
            AppCompatImageView ivHeart = rootView.findViewById(id);
            if (ivHeart == null) {
                break missingId;
            }

            id = R.id.iv_input_face;
            ImageView ivInputFace = rootView.findViewById(id);
            if (ivInputFace == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.kpw_rl;
            RelativeLayout kpwRl = rootView.findViewById(id);
            if (kpwRl == null) {
                break missingId;
            }

            id = R.id.ll_left;
            View llLeft = rootView.findViewById(id);
            if (llLeft == null) {
                break missingId;
            }
            // Bound immediately after its root is found. If the nested bind throws, that exception
            // escapes this method as is, and the later lookups never run.
            MvPlayInfoLayoutBinding binding_llLeft = MvPlayInfoLayoutBinding.bind(llLeft);

            id = R.id.rl_right;
            View rlRight = rootView.findViewById(id);
            if (rlRight == null) {
                break missingId;
            }
            // Same pattern as llLeft: the include root must exist before
            // LayoutMvPlayUserInfoBinding.bind is called on it.
            LayoutMvPlayUserInfoBinding binding_rlRight = LayoutMvPlayUserInfoBinding.bind(rlRight);

            id = R.id.rl_top_btns;
            RelativeLayout rlTopBtns = rootView.findViewById(id);
            if (rlTopBtns == null) {
                break missingId;
            }

            // No lookup and no null check: the root is cast directly. A root that is not a
            // KPSwitchRootRelativeLayout throws ClassCastException here, before seekBar and the
            // remaining ids are checked.
            KPSwitchRootRelativeLayout rszlRoot = (KPSwitchRootRelativeLayout) rootView;

            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.video_pause_iv;
            AppCompatImageView videoPauseIv = rootView.findViewById(id);
            if (videoPauseIv == null) {
                break missingId;
            }

            id = R.id.viewShadowBottom;
            View viewShadowBottom = rootView.findViewById(id);
            if (viewShadowBottom == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as rszlRoot, so both refer to
            // the same view.
            return new NsMicroVideoPlayRoomLayoutOtherBinding((KPSwitchRootRelativeLayout) rootView,
                    commentFrameLayout, etInput, flContent, flHeart, flInputTouch, inputClickView, inputLayout, ivBack,
                    ivHeart, ivInputFace, ivMore, kpwRl, binding_llLeft, binding_rlRight, rlTopBtns, rszlRoot, seekBar,
                    videoPauseIv, viewShadowBottom);
        }
        // Maps the failed numeric id to its package:type/name entry, for example the seekBar entry
        // when the SeekBar is absent, and throws NullPointerException with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
