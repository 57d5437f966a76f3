/*
 * Gives typed, non-null references to the root ConstraintLayout and twelve child views of the
 * fragment_ai_assistant_chat_layout resource. Both inflate overloads build the view tree and hand
 * it to bind, and bind is the only caller of the private constructor. bind resolves every child by
 * id in a fixed order and either returns a fully populated binding or throws, so no public field
 * is ever left null. The instance holds only these references.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentAiAssistantChatLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aiAssistantName;

    @NonNull
    public final RoundTextView aiAssistantOfficial;

    @NonNull
    public final View bottomView;

    @NonNull
    public final RecyclerView chatListRv;

    @NonNull
    public final EditText chatMessageInput;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final RoundConstraintLayout layoutTitle;

    @NonNull
    public final RippleImageButton leftBtn;

    @NonNull
    public final RecyclerView quickWordRv;

    @NonNull
    public final Button sendBtn;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final View topView;

    /**
     * Stores views that bind has already checked and does no lookup or validation of its own;
     * being private, it is reached only through bind.
     */
    private FragmentAiAssistantChatLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView aiAssistantName, @NonNull RoundTextView aiAssistantOfficial,
            @NonNull View bottomView, @NonNull RecyclerView chatListRv,
            @NonNull EditText chatMessageInput, @NonNull LinearLayout inputLayout,
            @NonNull RoundConstraintLayout layoutTitle, @NonNull RippleImageButton leftBtn,
            @NonNull RecyclerView quickWordRv, @NonNull Button sendBtn,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View topView) {
        this.rootView = rootView;
        this.aiAssistantName = aiAssistantName;
        this.aiAssistantOfficial = aiAssistantOfficial;
        this.bottomView = bottomView;
        this.chatListRv = chatListRv;
        this.chatMessageInput = chatMessageInput;
        this.inputLayout = inputLayout;
        this.layoutTitle = layoutTitle;
        this.leftBtn = leftBtn;
        this.quickWordRv = quickWordRv;
        this.sendBtn = sendBtn;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topView = topView;
    }

    /**
     * Returns the same view that was passed to bind, which is also the view inflate adds to the
     * parent when attachToParent is true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiAssistantChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given layout params from a
        // container, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiAssistantChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attach set to true, LayoutInflater would
        // return the parent instead of the new root, and bind would search from the wrong view. A
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.fragment_ai_assistant_chat_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiAssistantChatLayoutBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Each break leaves this labelled block with id holding the failing lookup's id. On
        // success the method returns from inside the block, so the code after it runs only when a
        // view is missing. If both chat_list_rv and send_btn are absent, the message names
        // chat_list_rv, since it is checked first.
        missingId: {
            id = R.id.aiAssistantName;
            TextView aiAssistantName = rootView.findViewById(id);
            if (aiAssistantName == null) {
                break missingId;
            }

            // This id, and inputLayout's, is read from the app's own R class rather than the
            // imported one. Whichever class supplies it, the value must equal the id in the
            // inflated layout for the lookup to succeed.
            id = com.ixvavel.sixninexiu.R.id.aiAssistantOfficial;
            RoundTextView aiAssistantOfficial = rootView.findViewById(id);
            if (aiAssistantOfficial == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.chat_list_rv;
            RecyclerView chatListRv = rootView.findViewById(id);
            if (chatListRv == null) {
                break missingId;
            }

            id = R.id.chat_message_input;
            EditText chatMessageInput = rootView.findViewById(id);
            if (chatMessageInput == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.inputLayout;
            LinearLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RoundConstraintLayout layoutTitle = rootView.findViewById(id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.leftBtn;
            RippleImageButton leftBtn = rootView.findViewById(id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.quick_word_rv;
            RecyclerView quickWordRv = rootView.findViewById(id);
            if (quickWordRv == null) {
                break missingId;
            }

            id = R.id.send_btn;
            Button sendBtn = rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after all lookups have passed.
            return new FragmentAiAssistantChatLayoutBinding((ConstraintLayout) rootView,
                    aiAssistantName, aiAssistantOfficial, bottomView, chatListRv, chatMessageInput,
                    inputLayout, layoutTitle, leftBtn, quickWordRv, sendBtn, smartRefreshLayout,
                    topView);
        }
        // getResourceName returns the full package:id/entry name. If the id is not a known
        // resource, it throws Resources.NotFoundException instead of the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
