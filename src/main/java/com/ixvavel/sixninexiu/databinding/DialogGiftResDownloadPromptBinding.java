/*
 * Binds the dialog_gift_res_download_prompt layout to a RoundConstraintLayout root and five typed
 * child fields. The inflate overloads inflate the layout detached, attach it to the parent only on
 * request, and delegate to bind. bind looks the children up in field order and returns a new
 * instance only when none is null; otherwise it throws a NullPointerException naming the first
 * missing id. The content child is found through an id from another package's R class, while the
 * others use this app's R.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * Holds the root and five child views of one inflated tree; nothing is reassigned after
 * construction.
 */
public final class DialogGiftResDownloadPromptBinding implements ViewBinding {
    /**
     * getRoot returns this; bind casts the root it receives to RoundConstraintLayout.
     */
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final TextView confirmSendTv;

    /**
     * A LinearLayout here, although the same field name in the remind dialog binding is a
     * RoundConstraintLayout; each binding follows its own layout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView resDownloadIv;

    @NonNull
    public final TextView resDownloadTv;

    @NonNull
    public final TextView stopEffectTv;

    /**
     * Private, reached only from bind after all five lookups have returned views.
     */
    private DialogGiftResDownloadPromptBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull TextView confirmSendTv, @NonNull LinearLayout content,
            @NonNull ImageView resDownloadIv, @NonNull TextView resDownloadTv,
            @NonNull TextView stopEffectTv) {
        this.rootView = rootView;
        this.confirmSendTv = confirmSendTv;
        this.content = content;
        this.resDownloadIv = resDownloadIv;
        this.resDownloadTv = resDownloadTv;
        this.stopEffectTv = stopEffectTv;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftResDownloadPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until the view is placed in
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftResDownloadPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root; attaching, when asked, is
        // done by the explicit addView.
        View root = inflater.inflate(R.layout.dialog_gift_res_download_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftResDownloadPromptBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // Breaking out leaves id at the failed lookup; a full pass returns from inside, so the
        // code after the block is only reached through a break.
        missingId: {
            id = R.id.confirmSendTv;
            TextView confirmSendTv = rootView.findViewById(id);
            if (confirmSendTv == null) {
                break missingId;
            }

            // Uses another package's R class; the content view must carry that id value, or this
            // lookup returns null and bind throws for it.
            id = com.therouter.R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.resDownloadIv;
            ImageView resDownloadIv = rootView.findViewById(id);
            if (resDownloadIv == null) {
                break missingId;
            }

            id = R.id.resDownloadTv;
            TextView resDownloadTv = rootView.findViewById(id);
            if (resDownloadTv == null) {
                break missingId;
            }

            id = R.id.stopEffectTv;
            TextView stopEffectTv = rootView.findViewById(id);
            if (stopEffectTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root passed in is not a
            // RoundConstraintLayout.
            return new DialogGiftResDownloadPromptBinding((RoundConstraintLayout) rootView,
                    confirmSendTv, content, resDownloadIv, resDownloadTv, stopEffectTv);
        }
        // Converts the failing id to package:type/entry form for the message; an unknown id throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
