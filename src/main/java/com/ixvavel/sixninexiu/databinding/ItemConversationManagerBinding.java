/*
 * Holds typed references to the views of one inflated item_conversation_manager layout: a
 * ConstraintLayout root and five required children. Both inflate overloads end in bind, which
 * looks up each child by id and throws if any is absent, so a returned binding never has a null
 * field. All fields are final and set once in the private constructor, so each instance describes
 * one fixed view tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

public final class ItemConversationManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbChatCheck;

    @NonNull
    public final ConversationIconView ivChatAvatar;

    @NonNull
    public final TextView tvChatLastmessage;

    @NonNull
    public final TextView tvChatNickname;

    @NonNull
    public final RoundTextView tvChatUnread;

    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private ItemConversationManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbChatCheck, @NonNull ConversationIconView ivChatAvatar,
            @NonNull TextView tvChatLastmessage, @NonNull TextView tvChatNickname,
            @NonNull RoundTextView tvChatUnread) {
        this.rootView = rootView;
        this.cbChatCheck = cbChatCheck;
        this.ivChatAvatar = ivChatAvatar;
        this.tvChatLastmessage = tvChatLastmessage;
        this.tvChatNickname = tvChatNickname;
        this.tvChatUnread = tvChatUnread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConversationManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConversationManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that fit it; attaching
        // is done separately below, after inflation.
        View root = inflater.inflate(R.layout.item_conversation_manager, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConversationManagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order. For example, if the check box and avatar are found but
            // tv_chat_lastmessage is not, id still holds R.id.tv_chat_lastmessage when the block
            // is left, and the exception names that view.
            id = R.id.cb_chat_check;
            CheckBox cbChatCheck = rootView.findViewById(id);
            if (cbChatCheck == null) {
                break missingId;
            }

            id = R.id.iv_chat_avatar;
            ConversationIconView ivChatAvatar = rootView.findViewById(id);
            if (ivChatAvatar == null) {
                break missingId;
            }

            id = R.id.tv_chat_lastmessage;
            TextView tvChatLastmessage = rootView.findViewById(id);
            if (tvChatLastmessage == null) {
                break missingId;
            }

            id = R.id.tv_chat_nickname;
            TextView tvChatNickname = rootView.findViewById(id);
            if (tvChatNickname == null) {
                break missingId;
            }

            id = R.id.tv_chat_unread;
            RoundTextView tvChatUnread = rootView.findViewById(id);
            if (tvChatUnread == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when all five children were found.
            return new ItemConversationManagerBinding((ConstraintLayout) rootView, cbChatCheck,
                    ivChatAvatar, tvChatLastmessage, tvChatNickname, tvChatUnread);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry,
        // which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
