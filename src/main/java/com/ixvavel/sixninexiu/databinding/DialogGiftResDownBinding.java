/*
 * Binds the dialog_gift_res_down layout, rooted in a RoundConstraintLayout, to five typed child
 * fields. inflate inflates the layout detached, optionally adds it to a parent, then calls bind.
 * bind fetches the four ids from this app's R class and the title id from the imported R class,
 * and creates the instance only when all five views are present. The first missing view stops the
 * lookup and ends in a NullPointerException that names its resource.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Holds typed references to the views of dialog_gift_res_down. The unqualified R in this file is
 * com.zalvotia.ttad.video.R, so ids from this package are written fully qualified.
 */
public final class DialogGiftResDownBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the received root to RoundConstraintLayout, so it must be
     * the layout's actual root.
     */
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final RoundTextView noStopResTv;

    @NonNull
    public final RoundTextView stopResTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, used only by bind once every lookup has succeeded; it only copies the arguments
     * into the final fields.
     */
    private DialogGiftResDownBinding(@NonNull RoundConstraintLayout rootView,
            @NonNull TextView cancelTv, @NonNull TextView confirmTv,
            @NonNull RoundTextView noStopResTv, @NonNull RoundTextView stopResTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.noStopResTv = noStopResTv;
        this.stopResTv = stopResTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftResDownBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's layout params from the XML are not applied
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftResDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified because the unqualified R here refers to the other
        // package's class.
        View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.dialog_gift_res_down, parent, false);
        // parent must be non-null whenever attachToParent is true; the root goes in as the last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftResDownBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out with id still holding the failed value, which the code below
        // resolves for the message.
        missingId: {
            // Lookups run in field order, so if both cancel_tv and titleTv are absent, only
            // cancel_tv is reported.
            id = com.ixvavel.sixninexiu.R.id.cancel_tv;
            TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.confirm_tv;
            TextView confirmTv = rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.no_stop_res_tv;
            RoundTextView noStopResTv = rootView.findViewById(id);
            if (noStopResTv == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.stop_res_tv;
            RoundTextView stopResTv = rootView.findViewById(id);
            if (stopResTv == null) {
                break missingId;
            }

            // Unlike the lookups above, this one uses the imported com.zalvotia.ttad.video R
            // class. The titleTv view must carry that id value.
            id = R.id.titleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // RoundConstraintLayout.
            return new DialogGiftResDownBinding((RoundConstraintLayout) rootView, cancelTv,
                    confirmTv, noStopResTv, stopResTv, titleTv);
        }
        // getResourceName gives the package:type/entry name of the failing id, or throws
        // Resources.NotFoundException if these resources do not know it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
