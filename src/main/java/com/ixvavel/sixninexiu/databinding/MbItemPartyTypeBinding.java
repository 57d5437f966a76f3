/*
 * Binds mb_item_party_type to typed fields: an image and two text views, plus consParty, which is
 * the root layout itself. inflate creates the tree and calls bind, which checks each child id in
 * sequence and throws naming the first absent one. When all are present it returns a binding whose
 * fields are all set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemPartyTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout consParty;
    @NonNull
    public final AppCompatImageView ivPublicChatParty;
    @NonNull
    public final TextView tvPartyChatTitle;
    @NonNull
    public final TextView tvPartyChatTopic;
    /**
     * Same object as consParty; exposed through getRoot for ViewBinding callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private MbItemPartyTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout consParty, @NonNull AppCompatImageView ivPublicChatParty, @NonNull TextView tvPartyChatTitle, @NonNull TextView tvPartyChatTopic) {
        this.rootView = rootView;
        this.consParty = consParty;
        this.ivPublicChatParty = ivPublicChatParty;
        this.tvPartyChatTitle = tvPartyChatTitle;
        this.tvPartyChatTopic = tvPartyChatTopic;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemPartyTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemPartyTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the addView below attaches when requested,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.mb_item_party_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemPartyTypeBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root of another type fails before any child is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i is updated before each lookup; if the title is found but the topic is missing, the
        // message names tv_party_chat_topic.
        int i = R.id.iv_public_chat_party;
        AppCompatImageView ivPublicChatParty = (AppCompatImageView) rootView.findViewById(R.id.iv_public_chat_party);
        if (ivPublicChatParty != null) {
            i = R.id.tv_party_chat_title;
            TextView tvPartyChatTitle = (TextView) rootView.findViewById(R.id.tv_party_chat_title);
            if (tvPartyChatTitle != null) {
                i = R.id.tv_party_chat_topic;
                TextView tvPartyChatTopic = (TextView) rootView.findViewById(R.id.tv_party_chat_topic);
                if (tvPartyChatTopic != null) {
                    // The root is passed twice: once as the binding root and once as consParty.
                    return new MbItemPartyTypeBinding((ConstraintLayout) rootView, constraintLayout, ivPublicChatParty, tvPartyChatTitle, tvPartyChatTopic);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
