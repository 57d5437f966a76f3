/*
 * Binds one item_danmu_chat layout, whose root is a RelativeLayout, to its single required text
 * view. inflate passes the new tree to bind, and bind fails with a NullPointerException naming the
 * id if the text view is not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemDanmuChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvSendContent;

    private ItemDanmuChatBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvSendContent) {
        this.rootView = rootView;
        this.tvSendContent = tvSendContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching, if asked for, happens below.
        View root = inflater.inflate(R.layout.item_danmu_chat, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuChatBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The only required lookup, so the exception can name no other id.
            id = R.id.tv_send_content;
            TextView tvSendContent = rootView.findViewById(id);
            if (tvSendContent == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemDanmuChatBinding((RelativeLayout) rootView, tvSendContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
