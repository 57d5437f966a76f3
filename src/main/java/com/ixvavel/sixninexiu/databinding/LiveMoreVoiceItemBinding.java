/*
 * Wraps one inflated live_more_voice_item layout and exposes the root plus 23 child views as
 * typed, final fields. Both inflate overloads produce the root and pass it to bind. bind looks up
 * the 23 child ids one after another and stops at the first one not found, throwing a
 * NullPointerException that names it. A binding returned from bind has a non-null reference in
 * every field. The root must be a ConstraintLayout; it is cast after the first three lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.PhizSVGAView;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Instances come only from bind through the private constructor, and all fields are final, so each
 * binding stays attached to one view tree.
 */
public final class LiveMoreVoiceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundLinearLayout clHeatIcon;

    @NonNull
    public final ConstraintLayout flBg;

    @NonNull
    public final FrameLayout flResultBg;

    /**
     * Not a child view: bind sets it from the cast of rootView, so flRoot and getRoot() are the
     * same object.
     */
    @NonNull
    public final ConstraintLayout flRoot;

    @NonNull
    public final SVGAImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivHat;

    @NonNull
    public final VoiceSouceSVGView ivProgress;

    @NonNull
    public final ImageView ivResultBg;

    @NonNull
    public final ImageView ivUserIconBg;

    @NonNull
    public final ImageView ivUserNotVoiceShadow;

    @NonNull
    public final RelativeLayout rlHat;

    @NonNull
    public final LinearLayout rlName;

    @NonNull
    public final FrameLayout rlRoot;

    @NonNull
    public final ImageView specialEffectIv;

    @NonNull
    public final PhizSVGAView svgaView;

    @NonNull
    public final TextView tvBomName;

    @NonNull
    public final RoundTextView tvLevel;

    @NonNull
    public final TextView tvResultNum;

    @NonNull
    public final TextView tvUserHeat;

    @NonNull
    public final ImageView userEmptyIcon;

    @NonNull
    public final ImageView userHeat;

    @NonNull
    public final RoundTextView userHeatIndex;

    @NonNull
    public final CircleImageFrameView userIcon;

    /**
     * Typed as plain View, so any view class with this id is accepted, whereas
     * ivUserNotVoiceShadow must be an ImageView.
     */
    @NonNull
    public final View viewUserNotVoiceShadow;

    /**
     * Parameters follow the order of bind's argument list. Several share a type such as ImageView
     * or TextView, so a swapped pair would still compile and put the wrong view in a field.
     */
    private LiveMoreVoiceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundLinearLayout clHeatIcon, @NonNull ConstraintLayout flBg,
            @NonNull FrameLayout flResultBg, @NonNull ConstraintLayout flRoot,
            @NonNull SVGAImageView ivAvatarFrame, @NonNull ImageView ivHat,
            @NonNull VoiceSouceSVGView ivProgress, @NonNull ImageView ivResultBg,
            @NonNull ImageView ivUserIconBg, @NonNull ImageView ivUserNotVoiceShadow,
            @NonNull RelativeLayout rlHat, @NonNull LinearLayout rlName,
            @NonNull FrameLayout rlRoot, @NonNull ImageView specialEffectIv,
            @NonNull PhizSVGAView svgaView, @NonNull TextView tvBomName,
            @NonNull RoundTextView tvLevel, @NonNull TextView tvResultNum,
            @NonNull TextView tvUserHeat, @NonNull ImageView userEmptyIcon,
            @NonNull ImageView userHeat, @NonNull RoundTextView userHeatIndex,
            @NonNull CircleImageFrameView userIcon, @NonNull View viewUserNotVoiceShadow) {
        this.rootView = rootView;
        this.clHeatIcon = clHeatIcon;
        this.flBg = flBg;
        this.flResultBg = flResultBg;
        this.flRoot = flRoot;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivHat = ivHat;
        this.ivProgress = ivProgress;
        this.ivResultBg = ivResultBg;
        this.ivUserIconBg = ivUserIconBg;
        this.ivUserNotVoiceShadow = ivUserNotVoiceShadow;
        this.rlHat = rlHat;
        this.rlName = rlName;
        this.rlRoot = rlRoot;
        this.specialEffectIv = specialEffectIv;
        this.svgaView = svgaView;
        this.tvBomName = tvBomName;
        this.tvLevel = tvLevel;
        this.tvResultNum = tvResultNum;
        this.tvUserHeat = tvUserHeat;
        this.userEmptyIcon = userEmptyIcon;
        this.userHeat = userHeat;
        this.userHeatIndex = userHeatIndex;
        this.userIcon = userIcon;
        this.viewUserNotVoiceShadow = viewUserNotVoiceShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMoreVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveMoreVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, which bind needs.
        // Passing parent still supplies layout params.
        View root = inflater.inflate(R.layout.live_more_voice_item, parent, false);
        // A true flag needs a non-null parent; with null, addView throws a NullPointerException
        // after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMoreVoiceItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The order of the lookups decides which id the exception names when several are
            // absent. For example, with both fl_bg and tv_level missing, the message names fl_bg,
            // because it is checked first.
            id = R.id.cl_heat_icon;
            // Each result is cast to the variable's type on assignment, so a view with the right
            // id but the wrong class throws ClassCastException rather than reaching the null
            // check.
            RoundLinearLayout clHeatIcon = rootView.findViewById(id);
            if (clHeatIcon == null) {
                break missingId;
            }

            id = R.id.fl_bg;
            ConstraintLayout flBg = rootView.findViewById(id);
            if (flBg == null) {
                break missingId;
            }

            id = R.id.fl_result_bg;
            FrameLayout flResultBg = rootView.findViewById(id);
            if (flResultBg == null) {
                break missingId;
            }

            // Because this cast comes after three lookups, a root of the wrong type that also
            // lacks cl_heat_icon reports the missing id, not a ClassCastException.
            ConstraintLayout flRoot = (ConstraintLayout) rootView;

            id = R.id.iv_avatar_frame;
            SVGAImageView ivAvatarFrame = rootView.findViewById(id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_hat;
            ImageView ivHat = rootView.findViewById(id);
            if (ivHat == null) {
                break missingId;
            }

            id = R.id.iv_progress;
            VoiceSouceSVGView ivProgress = rootView.findViewById(id);
            if (ivProgress == null) {
                break missingId;
            }

            id = R.id.iv_result_bg;
            ImageView ivResultBg = rootView.findViewById(id);
            if (ivResultBg == null) {
                break missingId;
            }

            id = R.id.iv_user_icon_bg;
            ImageView ivUserIconBg = rootView.findViewById(id);
            if (ivUserIconBg == null) {
                break missingId;
            }

            id = R.id.ivUserNotVoiceShadow;
            ImageView ivUserNotVoiceShadow = rootView.findViewById(id);
            if (ivUserNotVoiceShadow == null) {
                break missingId;
            }

            id = R.id.rl_hat;
            RelativeLayout rlHat = rootView.findViewById(id);
            if (rlHat == null) {
                break missingId;
            }

            id = R.id.rlName;
            LinearLayout rlName = rootView.findViewById(id);
            if (rlName == null) {
                break missingId;
            }

            // The root is a ConstraintLayout and this lookup must yield a FrameLayout, so after a
            // successful bind rlRoot is always a view distinct from flRoot.
            id = R.id.rl_root;
            FrameLayout rlRoot = rootView.findViewById(id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.specialEffectIv;
            ImageView specialEffectIv = rootView.findViewById(id);
            if (specialEffectIv == null) {
                break missingId;
            }

            id = R.id.svga_view;
            PhizSVGAView svgaView = rootView.findViewById(id);
            if (svgaView == null) {
                break missingId;
            }

            id = R.id.tv_bom_name;
            TextView tvBomName = rootView.findViewById(id);
            if (tvBomName == null) {
                break missingId;
            }

            id = R.id.tv_level;
            RoundTextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_result_num;
            TextView tvResultNum = rootView.findViewById(id);
            if (tvResultNum == null) {
                break missingId;
            }

            id = R.id.tv_user_heat;
            TextView tvUserHeat = rootView.findViewById(id);
            if (tvUserHeat == null) {
                break missingId;
            }

            id = R.id.user_empty_icon;
            ImageView userEmptyIcon = rootView.findViewById(id);
            if (userEmptyIcon == null) {
                break missingId;
            }

            id = R.id.user_heat;
            ImageView userHeat = rootView.findViewById(id);
            if (userHeat == null) {
                break missingId;
            }

            id = R.id.user_heat_index;
            RoundTextView userHeatIndex = rootView.findViewById(id);
            if (userHeatIndex == null) {
                break missingId;
            }

            id = R.id.user_icon;
            CircleImageFrameView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.viewUserNotVoiceShadow;
            View viewUserNotVoiceShadow = rootView.findViewById(id);
            if (viewUserNotVoiceShadow == null) {
                break missingId;
            }

            // Reached only after all 23 lookups succeed. The first argument and flRoot are the
            // same object.
            return new LiveMoreVoiceItemBinding((ConstraintLayout) rootView, clHeatIcon, flBg,
                    flResultBg, flRoot, ivAvatarFrame, ivHat, ivProgress, ivResultBg, ivUserIconBg,
                    ivUserNotVoiceShadow, rlHat, rlName, rlRoot, specialEffectIv, svgaView,
                    tvBomName, tvLevel, tvResultNum, tvUserHeat, userEmptyIcon, userHeat,
                    userHeatIndex, userIcon, viewUserNotVoiceShadow);
        }
        // getResourceName resolves the failed id through the root's own Resources. An id those
        // resources do not know throws Resources.NotFoundException instead of this
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
