/*
 * Binds the views of the dialog_gift_pictorial_send_gift layout to typed, final fields so callers
 * can reach them without their own lookups. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind. bind finds each
 * view by id and builds the instance through the private constructor only after all ten lookups
 * succeed. A missing view ends in a NullPointerException, so a half-filled binding is never
 * returned, and the fields never change after construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * One instance holds the root plus ten child views, all taken from a single inflated layout tree.
 */
public final class DialogGiftPictorialSendGiftBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot as a ConstraintLayout; bind casts to that type, so it
     * must be the root's real class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBoxGiftPictorialDialog;

    @NonNull
    public final RoundConstraintLayout consGiftPictorialDialog;

    /**
     * A ConstraintLayout Group, so setting its visibility also applies to every view it references
     * in the layout.
     */
    @NonNull
    public final Group gpSendGift;

    /**
     * A Guideline only positions other views and draws nothing, yet bind requires it the same way
     * as the visible views.
     */
    @NonNull
    public final Guideline guideLine3;

    @NonNull
    public final RoundTextView tvGiftPictorialCancel;

    @NonNull
    public final RoundTextView tvGiftPictorialCenter;

    @NonNull
    public final RoundTextView tvGiftPictorialCommit;

    @NonNull
    public final TextView tvGiftPictorialDialogMessage;

    @NonNull
    public final TextView tvGiftPictorialDialogTitle;

    @NonNull
    public final TextView tvHint;

    /**
     * Private, so instances come only from bind once every lookup has returned a non-null view; it
     * only stores the references it is given.
     */
    private DialogGiftPictorialSendGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBoxGiftPictorialDialog,
            @NonNull RoundConstraintLayout consGiftPictorialDialog, @NonNull Group gpSendGift,
            @NonNull Guideline guideLine3, @NonNull RoundTextView tvGiftPictorialCancel,
            @NonNull RoundTextView tvGiftPictorialCenter, @NonNull RoundTextView tvGiftPictorialCommit,
            @NonNull TextView tvGiftPictorialDialogMessage,
            @NonNull TextView tvGiftPictorialDialogTitle, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.checkBoxGiftPictorialDialog = checkBoxGiftPictorialDialog;
        this.consGiftPictorialDialog = consGiftPictorialDialog;
        this.gpSendGift = gpSendGift;
        this.guideLine3 = guideLine3;
        this.tvGiftPictorialCancel = tvGiftPictorialCancel;
        this.tvGiftPictorialCenter = tvGiftPictorialCenter;
        this.tvGiftPictorialCommit = tvGiftPictorialCommit;
        this.tvGiftPictorialDialogMessage = tvGiftPictorialDialogMessage;
        this.tvGiftPictorialDialogTitle = tvGiftPictorialDialogTitle;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout params on the XML root are dropped until the view is
     * added to a container.
     */
    @NonNull
    public static DialogGiftPictorialSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftPictorialSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent; a non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.dialog_gift_pictorial_send_gift, parent, false);
        // When attachToParent is true, parent must be non-null; the root is added as the parent's
        // last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftPictorialSendGiftBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id still holding the id that failed;
        // success returns from inside, so the code after the block runs only after a break.
        missingId: {
            // Lookups run in field order, and that order decides which name is reported: if both
            // the check box and the title are missing, only the check box's id is named.
            id = R.id.check_box_gift_pictorial_dialog;
            CheckBox checkBoxGiftPictorialDialog = rootView.findViewById(id);
            if (checkBoxGiftPictorialDialog == null) {
                break missingId;
            }

            id = R.id.consGiftPictorialDialog;
            RoundConstraintLayout consGiftPictorialDialog = rootView.findViewById(id);
            if (consGiftPictorialDialog == null) {
                break missingId;
            }

            id = R.id.gp_send_gift;
            Group gpSendGift = rootView.findViewById(id);
            if (gpSendGift == null) {
                break missingId;
            }

            id = R.id.guide_line3;
            Guideline guideLine3 = rootView.findViewById(id);
            if (guideLine3 == null) {
                break missingId;
            }

            id = R.id.tv_gift_pictorial_cancel;
            RoundTextView tvGiftPictorialCancel = rootView.findViewById(id);
            if (tvGiftPictorialCancel == null) {
                break missingId;
            }

            id = R.id.tv_gift_pictorial_center;
            RoundTextView tvGiftPictorialCenter = rootView.findViewById(id);
            if (tvGiftPictorialCenter == null) {
                break missingId;
            }

            id = R.id.tv_gift_pictorial_commit;
            RoundTextView tvGiftPictorialCommit = rootView.findViewById(id);
            if (tvGiftPictorialCommit == null) {
                break missingId;
            }

            id = R.id.tv_gift_pictorial_dialog_message;
            TextView tvGiftPictorialDialogMessage = rootView.findViewById(id);
            if (tvGiftPictorialDialogMessage == null) {
                break missingId;
            }

            id = R.id.tv_gift_pictorial_dialog_title;
            TextView tvGiftPictorialDialogTitle = rootView.findViewById(id);
            if (tvGiftPictorialDialogTitle == null) {
                break missingId;
            }

            // This id is read from the com.zalvotia.ttad.video R class. The lookup succeeds only
            // if the tv_hint view in this layout carries that same id value.
            id = com.zalvotia.ttad.video.R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root view that is not a
            // ConstraintLayout.
            return new DialogGiftPictorialSendGiftBinding((ConstraintLayout) rootView,
                    checkBoxGiftPictorialDialog, consGiftPictorialDialog, gpSendGift, guideLine3,
                    tvGiftPictorialCancel, tvGiftPictorialCenter, tvGiftPictorialCommit,
                    tvGiftPictorialDialogMessage, tvGiftPictorialDialogTitle, tvHint);
        }
        // getResourceName turns id into package:type/entry form and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
