/*
 * Binds one item_danmu layout, whose root is a RelativeLayout, to four required child views.
 * inflate builds the tree and may attach it to a parent, then hands it to bind; bind can also be
 * called directly on an existing tree. bind looks up each child by id and throws on the first one
 * that is absent, so a returned binding never has a null field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemDanmuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPosterAvatar;

    @NonNull
    public final LinearLayout llDanmuSenderInfo;

    @NonNull
    public final TextView tvSendContent;

    @NonNull
    public final TextView tvSenderName;

    private ItemDanmuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPosterAvatar,
            @NonNull LinearLayout llDanmuSenderInfo, @NonNull TextView tvSendContent,
            @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.ivPosterAvatar = ivPosterAvatar;
        this.llDanmuSenderInfo = llDanmuSenderInfo;
        this.tvSendContent = tvSendContent;
        this.tvSenderName = tvSenderName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so the inflater only uses parent for layout params;
        // adding the view is done on the next lines.
        View root = inflater.inflate(R.layout.item_danmu, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // findViewById searches rootView and its descendants; its result is cast to the
            // declared type, so a view with this id of another class throws ClassCastException.
            id = R.id.iv_poster_avatar;
            ImageView ivPosterAvatar = rootView.findViewById(id);
            if (ivPosterAvatar == null) {
                break missingId;
            }

            id = R.id.ll_danmu_sender_info;
            LinearLayout llDanmuSenderInfo = rootView.findViewById(id);
            if (llDanmuSenderInfo == null) {
                break missingId;
            }

            id = R.id.tv_send_content;
            TextView tvSendContent = rootView.findViewById(id);
            if (tvSendContent == null) {
                break missingId;
            }

            id = R.id.tv_sender_name;
            TextView tvSenderName = rootView.findViewById(id);
            if (tvSenderName == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException at this cast.
            return new ItemDanmuBinding((RelativeLayout) rootView, ivPosterAvatar, llDanmuSenderInfo,
                    tvSendContent, tvSenderName);
        }
        // Only reached by a break, so id names the first missing view and later ids are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
