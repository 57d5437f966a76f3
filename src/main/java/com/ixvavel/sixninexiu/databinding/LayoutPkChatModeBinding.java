/*
 * Holds typed references to the sixteen child views of the layout_pk_chat_mode resource, plus its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks the ids up one by one
 * from the root in a fixed order, with a nested null check for each. Only a complete set reaches
 * the private constructor; the first absent id becomes a NullPointerException that names it. The
 * children include three Guidelines, a RecyclerView with a LinearLayout found alongside it, and
 * four PkChatModeUserLayout slots.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pk.PkChatModeUserLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutPkChatModeBinding implements ViewBinding {
    @NonNull
    public final RecyclerView anchorList;
    @NonNull
    public final LinearLayout anchorListLayout;
    /**
     * Found through its own id, unlike the root, which is reached only through getRoot even though
     * it has the same type.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView gifView;
    @NonNull
    public final Guideline horizontalLine;
    @NonNull
    public final Guideline horizontalLine2;
    @NonNull
    public final LinearLayout pkTimeLayout;
    @NonNull
    public final TextView pkTimeTv;
    @NonNull
    public final RoundTextView pkTitleTv;
    @NonNull
    public final ImageView selectAnchorIv;
    @NonNull
    public final TextView selectTv;
    /**
     * The four user slots are resolved in order from R.id.user1 to R.id.user4. Each one is
     * required, so a layout with fewer slots cannot be bound.
     */
    @NonNull
    public final PkChatModeUserLayout user1;
    @NonNull
    public final PkChatModeUserLayout user2;
    @NonNull
    public final PkChatModeUserLayout user3;
    @NonNull
    public final PkChatModeUserLayout user4;
    @NonNull
    public final Guideline verticalLine;
    /**
     * Set from the view handed to bind, and only after every lookup succeeds; it is the only field
     * not found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutPkChatModeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView anchorList, @NonNull LinearLayout anchorListLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView gifView, @NonNull Guideline horizontalLine, @NonNull Guideline horizontalLine2, @NonNull LinearLayout pkTimeLayout, @NonNull TextView pkTimeTv, @NonNull RoundTextView pkTitleTv, @NonNull ImageView selectAnchorIv, @NonNull TextView selectTv, @NonNull PkChatModeUserLayout user1, @NonNull PkChatModeUserLayout user2, @NonNull PkChatModeUserLayout user3, @NonNull PkChatModeUserLayout user4, @NonNull Guideline verticalLine) {
        this.rootView = rootView;
        this.anchorList = anchorList;
        this.anchorListLayout = anchorListLayout;
        this.contentLayout = contentLayout;
        this.gifView = gifView;
        this.horizontalLine = horizontalLine;
        this.horizontalLine2 = horizontalLine2;
        this.pkTimeLayout = pkTimeLayout;
        this.pkTimeTv = pkTimeTv;
        this.pkTitleTv = pkTitleTv;
        this.selectAnchorIv = selectAnchorIv;
        this.selectTv = selectTv;
        this.user1 = user1;
        this.user2 = user2;
        this.user3 = user3;
        this.user4 = user4;
        this.verticalLine = verticalLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPkChatModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached; the caller is responsible for
        // placing getRoot in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPkChatModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater derive LayoutParams from it; the
        // actual attach happens in the next step, so inflate never adds the view twice.
        View root = inflater.inflate(R.layout.layout_pk_chat_mode, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws here, since addView is called
            // on the parent without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPkChatModeBinding bind(@NonNull View rootView) {
        // Updated before each lookup. When a check fails, control falls through to the end with id
        // still holding the id that was not found.
        int id;
        id = R.id.anchorList;
        RecyclerView anchorList = (RecyclerView) rootView.findViewById(id);
        if (anchorList != null) {
            id = R.id.anchorListLayout;
            LinearLayout anchorListLayout = (LinearLayout) rootView.findViewById(id);
            if (anchorListLayout != null) {
                id = R.id.contentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
                if (contentLayout != null) {
                    id = R.id.gifView;
                    ImageView gifView = (ImageView) rootView.findViewById(id);
                    if (gifView != null) {
                        id = R.id.horizontalLine;
                        Guideline horizontalLine = (Guideline) rootView.findViewById(id);
                        if (horizontalLine != null) {
                            id = R.id.horizontalLine2;
                            Guideline horizontalLine2 = (Guideline) rootView.findViewById(id);
                            if (horizontalLine2 != null) {
                                // The ids from pk_time_layout to pk_title_tv are written with
                                // underscores while the fields use camel case. The mapping exists
                                // only here, so renaming one of these ids in the layout means
                                // editing this lookup too.
                                id = R.id.pk_time_layout;
                                LinearLayout pkTimeLayout = (LinearLayout) rootView.findViewById(id);
                                if (pkTimeLayout != null) {
                                    id = R.id.pk_time_tv;
                                    TextView pkTimeTv = (TextView) rootView.findViewById(id);
                                    if (pkTimeTv != null) {
                                        id = R.id.pk_title_tv;
                                        RoundTextView pkTitleTv = (RoundTextView) rootView.findViewById(id);
                                        if (pkTitleTv != null) {
                                            id = R.id.selectAnchorIv;
                                            ImageView selectAnchorIv = (ImageView) rootView.findViewById(id);
                                            if (selectAnchorIv != null) {
                                                id = R.id.selectTv;
                                                TextView selectTv = (TextView) rootView.findViewById(id);
                                                if (selectTv != null) {
                                                    id = R.id.user1;
                                                    // Each user lookup casts to PkChatModeUserLayout. A
                                                    // view with one of these ids but a different class
                                                    // throws ClassCastException here instead of
                                                    // producing the missing-view message.
                                                    PkChatModeUserLayout user1 = (PkChatModeUserLayout) rootView.findViewById(id);
                                                    if (user1 != null) {
                                                        id = R.id.user2;
                                                        PkChatModeUserLayout user2 = (PkChatModeUserLayout) rootView.findViewById(id);
                                                        if (user2 != null) {
                                                            id = R.id.user3;
                                                            PkChatModeUserLayout user3 = (PkChatModeUserLayout) rootView.findViewById(id);
                                                            if (user3 != null) {
                                                                id = R.id.user4;
                                                                PkChatModeUserLayout user4 = (PkChatModeUserLayout) rootView.findViewById(id);
                                                                if (user4 != null) {
                                                                    id = R.id.verticalLine;
                                                                    Guideline verticalLine = (Guideline) rootView.findViewById(id);
                                                                    if (verticalLine != null) {
                                                                        // The root is cast only at this point, so a root
                                                                        // that is not a ConstraintLayout passes every lookup
                                                                        // and then fails with ClassCastException.
                                                                        return new LayoutPkChatModeBinding((ConstraintLayout) rootView, anchorList, anchorListLayout, contentLayout, gifView, horizontalLine, horizontalLine2, pkTimeLayout, pkTimeTv, pkTitleTv, selectAnchorIv, selectTv, user1, user2, user3, user4, verticalLine);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if anchorList through selectTv are present and user1 is absent, id still holds
        // R.id.user1, so the message names user1 and the ids from user2 to verticalLine are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
