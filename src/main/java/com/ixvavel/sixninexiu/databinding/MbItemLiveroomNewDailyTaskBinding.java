/*
 * Wraps the inflated mb_item_liveroom_new_daily_task layout so callers reach its views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind resolves each child id once, in a fixed order. It either returns a binding holding
 * all of them or throws naming the first id it could not find. The root doubles as
 * chatItemContainer, so those two fields refer to one view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemLiveroomNewDailyTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout chatItemContainer;
    @NonNull
    public final ConstraintLayout llChatContainer;
    @NonNull
    public final ConstraintLayout llChatContainerTen;
    @NonNull
    public final ImageView receive;
    @NonNull
    public final ImageView receiveTen;
    @NonNull
    public final ImageView taskIcon;
    @NonNull
    private final ConstraintLayout rootView;

    private MbItemLiveroomNewDailyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout chatItemContainer, @NonNull ConstraintLayout llChatContainer, @NonNull ConstraintLayout llChatContainerTen, @NonNull ImageView receive, @NonNull ImageView receiveTen, @NonNull ImageView taskIcon) {
        this.rootView = rootView;
        this.chatItemContainer = chatItemContainer;
        this.llChatContainer = llChatContainer;
        this.llChatContainerTen = llChatContainerTen;
        this.receive = receive;
        this.receiveTen = receiveTen;
        this.taskIcon = taskIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemLiveroomNewDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemLiveroomNewDailyTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but false
        // stops it from attaching; the addView below attaches only when asked, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mb_item_liveroom_new_daily_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemLiveroomNewDailyTaskBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i always holds the id being looked up, so when a lookup returns null the exception below
        // names that id; for example, if receive is absent, i is R.id.receive at the throw.
        int i = R.id.ll_chat_container;
        ConstraintLayout llChatContainer = (ConstraintLayout) rootView.findViewById(R.id.ll_chat_container);
        if (llChatContainer != null) {
            i = R.id.ll_chat_container_ten;
            ConstraintLayout llChatContainerTen = (ConstraintLayout) rootView.findViewById(R.id.ll_chat_container_ten);
            if (llChatContainerTen != null) {
                i = R.id.receive;
                ImageView receive = (ImageView) rootView.findViewById(R.id.receive);
                if (receive != null) {
                    i = R.id.receive_ten;
                    ImageView receiveTen = (ImageView) rootView.findViewById(R.id.receive_ten);
                    if (receiveTen != null) {
                        i = R.id.taskIcon;
                        ImageView taskIcon = (ImageView) rootView.findViewById(R.id.taskIcon);
                        if (taskIcon != null) {
                            // rootView appears twice because the root is both the binding root and
                            // chatItemContainer.
                            return new MbItemLiveroomNewDailyTaskBinding((ConstraintLayout) rootView, constraintLayout, llChatContainer, llChatContainerTen, receive, receiveTen, taskIcon);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the stored int id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
