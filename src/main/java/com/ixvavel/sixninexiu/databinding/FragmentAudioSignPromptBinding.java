/*
 * Gives typed, non-null references to the root ConstraintLayout and seven child views of the
 * fragment_audio_sign_prompt resource: a RippleImageButton, an AppCompatImageView, a
 * RelativeLayout, three TextViews and a plain View. Both inflate overloads build the view tree and
 * funnel into bind. bind resolves each child by id and either returns a complete binding or
 * throws, so no public field is ever null. The binding holds only these references and does no
 * work after construction.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class FragmentAudioSignPromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RippleImageButton audioSignPromptBackIv;

    @NonNull
    public final AppCompatImageView audioSignPromptIv;

    @NonNull
    public final RelativeLayout audioSignPromptLayout;

    @NonNull
    public final TextView audioSignPromptTv1;

    @NonNull
    public final TextView audioSignPromptTv2;

    @NonNull
    public final View audioSignPromptView;

    @NonNull
    public final TextView audioSignTitlePromptTv;

    /**
     * Only stores views that bind has already found; being private, it cannot be reached with
     * unchecked views.
     */
    private FragmentAudioSignPromptBinding(@NonNull ConstraintLayout rootView,
            @NonNull RippleImageButton audioSignPromptBackIv,
            @NonNull AppCompatImageView audioSignPromptIv,
            @NonNull RelativeLayout audioSignPromptLayout, @NonNull TextView audioSignPromptTv1,
            @NonNull TextView audioSignPromptTv2, @NonNull View audioSignPromptView,
            @NonNull TextView audioSignTitlePromptTv) {
        this.rootView = rootView;
        this.audioSignPromptBackIv = audioSignPromptBackIv;
        this.audioSignPromptIv = audioSignPromptIv;
        this.audioSignPromptLayout = audioSignPromptLayout;
        this.audioSignPromptTv1 = audioSignPromptTv1;
        this.audioSignPromptTv2 = audioSignPromptTv2;
        this.audioSignPromptView = audioSignPromptView;
        this.audioSignTitlePromptTv = audioSignTitlePromptTv;
    }

    /**
     * Returns the view given to bind, typed as ConstraintLayout because bind casts it so.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioSignPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params, so the
        // caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioSignPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens through addView rather than the inflater, because an attaching
        // inflate would return the parent and bind would then search from the wrong view. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_audio_sign_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAudioSignPromptBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // If audio_sign_prompt_tv1 and audio_sign_prompt_view are both missing, the break at the
        // tv1 check leaves id on audio_sign_prompt_tv1, and that is the only name reported.
        missingId: {
            id = R.id.audio_sign_prompt_back_iv;
            RippleImageButton audioSignPromptBackIv = rootView.findViewById(id);
            if (audioSignPromptBackIv == null) {
                break missingId;
            }

            id = R.id.audio_sign_prompt_iv;
            AppCompatImageView audioSignPromptIv = rootView.findViewById(id);
            if (audioSignPromptIv == null) {
                break missingId;
            }

            id = R.id.audio_sign_prompt_layout;
            RelativeLayout audioSignPromptLayout = rootView.findViewById(id);
            if (audioSignPromptLayout == null) {
                break missingId;
            }

            id = R.id.audio_sign_prompt_tv1;
            TextView audioSignPromptTv1 = rootView.findViewById(id);
            if (audioSignPromptTv1 == null) {
                break missingId;
            }

            id = R.id.audio_sign_prompt_tv2;
            TextView audioSignPromptTv2 = rootView.findViewById(id);
            if (audioSignPromptTv2 == null) {
                break missingId;
            }

            id = R.id.audio_sign_prompt_view;
            View audioSignPromptView = rootView.findViewById(id);
            if (audioSignPromptView == null) {
                break missingId;
            }

            id = R.id.audio_sign_title_prompt_tv;
            TextView audioSignTitlePromptTv = rootView.findViewById(id);
            if (audioSignTitlePromptTv == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown once all lookups have passed.
            return new FragmentAudioSignPromptBinding((ConstraintLayout) rootView,
                    audioSignPromptBackIv, audioSignPromptIv, audioSignPromptLayout,
                    audioSignPromptTv1, audioSignPromptTv2, audioSignPromptView,
                    audioSignTitlePromptTv);
        }
        // The message is the fixed prefix followed by the package:id/entry name. An id with no
        // known resource makes getResourceName throw Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
