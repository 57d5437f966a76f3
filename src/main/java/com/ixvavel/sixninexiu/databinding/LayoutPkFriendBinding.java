/*
 * Holds typed references to seven child views of the layout_pk_friend resource and to its
 * ConstraintLayout root, which is reached through getRoot. bind resolves the ids in a fixed order,
 * each behind its own null check, and passes the full set to the private constructor. The first id
 * that cannot be found is reported by resource name in a NullPointerException. Both inflate
 * overloads end in bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pk.newpk.PkGroupLayout;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

/**
 * Binding for layout_pk_friend. RoundTextView here is the class in com.ixvavel.sixninexiu.view,
 * not the one in view.shape used by the other bindings. Swapping imports would break the casts in
 * bind.
 */
public final class LayoutPkFriendBinding implements ViewBinding {
    @NonNull
    public final RoundFrameLayout freeBattleContainer;
    @NonNull
    public final RecyclerView rcFreeBattle;
    /**
     * Bound through R.id.rc_group_battle and cast to PkGroupLayout, so the view under that id must
     * be that class or a subclass.
     */
    @NonNull
    public final PkGroupLayout rcGroupBattle;
    /**
     * Held as a TextView; bind casts to nothing narrower, so any TextView subclass under
     * R.id.searchEdit fits.
     */
    @NonNull
    public final TextView searchEdit;
    @NonNull
    public final RoundLinearLayout searchLayout;
    @NonNull
    public final RoundTextView tvFreeBattle;
    @NonNull
    public final RoundTextView tvGrouping;
    /**
     * Kept only for getRoot; it is assigned from the view given to bind rather than found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutPkFriendBinding(@NonNull ConstraintLayout rootView, @NonNull RoundFrameLayout freeBattleContainer, @NonNull RecyclerView rcFreeBattle, @NonNull PkGroupLayout rcGroupBattle, @NonNull TextView searchEdit, @NonNull RoundLinearLayout searchLayout, @NonNull RoundTextView tvFreeBattle, @NonNull RoundTextView tvGrouping) {
        this.rootView = rootView;
        this.freeBattleContainer = freeBattleContainer;
        this.rcFreeBattle = rcFreeBattle;
        this.rcGroupBattle = rcGroupBattle;
        this.searchEdit = searchEdit;
        this.searchLayout = searchLayout;
        this.tvFreeBattle = tvFreeBattle;
        this.tvGrouping = tvGrouping;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPkFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPkFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the parent only shapes LayoutParams; the flag below
        // decides whether the view is added.
        View root = inflater.inflate(R.layout.layout_pk_friend, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null, because addView is called on
            // the parent directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPkFriendBinding bind(@NonNull View rootView) {
        // After a failed null check, this holds the id that caused the failure, and that id is
        // used for the exception message.
        int id;
        id = R.id.freeBattleContainer;
        RoundFrameLayout freeBattleContainer = (RoundFrameLayout) rootView.findViewById(id);
        if (freeBattleContainer != null) {
            id = R.id.rc_free_battle;
            RecyclerView rcFreeBattle = (RecyclerView) rootView.findViewById(id);
            if (rcFreeBattle != null) {
                id = R.id.rc_group_battle;
                PkGroupLayout rcGroupBattle = (PkGroupLayout) rootView.findViewById(id);
                if (rcGroupBattle != null) {
                    id = R.id.searchEdit;
                    TextView searchEdit = (TextView) rootView.findViewById(id);
                    if (searchEdit != null) {
                        id = R.id.searchLayout;
                        RoundLinearLayout searchLayout = (RoundLinearLayout) rootView.findViewById(id);
                        if (searchLayout != null) {
                            id = R.id.tv_free_battle;
                            RoundTextView tvFreeBattle = (RoundTextView) rootView.findViewById(id);
                            if (tvFreeBattle != null) {
                                id = R.id.tv_grouping;
                                RoundTextView tvGrouping = (RoundTextView) rootView.findViewById(id);
                                if (tvGrouping != null) {
                                    // The root is cast to ConstraintLayout only after every lookup
                                    // succeeds, so a root of another type fails with
                                    // ClassCastException at this point.
                                    return new LayoutPkFriendBinding((ConstraintLayout) rootView, freeBattleContainer, rcFreeBattle, rcGroupBattle, searchEdit, searchLayout, tvFreeBattle, tvGrouping);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if freeBattleContainer, rc_free_battle and rc_group_battle resolve but
        // searchEdit does not, id is R.id.searchEdit, and the message ends in its
        // package:id/searchEdit resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
