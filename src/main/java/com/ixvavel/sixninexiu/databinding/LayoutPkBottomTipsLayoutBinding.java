/*
 * Holds typed references to the views of the layout_pk_bottom_tips_layout resource, so callers can
 * reach them without doing their own lookups. Both inflate overloads end in bind. bind walks a
 * fixed list of ids from the inflated root, and the private constructor stores the views only when
 * every id resolves. If an id does not resolve, bind throws a NullPointerException that names it.
 * The ConstraintLayout root is exposed twice, through getRoot and as bottomTipsLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.NumberScrollView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutPkBottomTipsLayoutBinding implements ViewBinding {
    /**
     * This view is not looked up by id: bind passes the root view itself here, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout bottomTipsLayout;
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final NumberScrollView numberScrollView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RoundTextView tipsBgLayout;
    @NonNull
    public final LinearLayout tipsInfoLayout;
    @NonNull
    public final TextView tipsPrefixTv;
    @NonNull
    public final TextView tipsSuffixTv;

    private LayoutPkBottomTipsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomTipsLayout, @NonNull Guideline guideLine, @NonNull NumberScrollView numberScrollView, @NonNull RoundTextView tipsBgLayout, @NonNull LinearLayout tipsInfoLayout, @NonNull TextView tipsPrefixTv, @NonNull TextView tipsSuffixTv) {
        this.rootView = rootView;
        this.bottomTipsLayout = bottomTipsLayout;
        this.guideLine = guideLine;
        this.numberScrollView = numberScrollView;
        this.tipsBgLayout = tipsBgLayout;
        this.tipsInfoLayout = tipsInfoLayout;
        this.tipsPrefixTv = tipsPrefixTv;
        this.tipsSuffixTv = tipsSuffixTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPkBottomTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPkBottomTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false. The inflater can still build LayoutParams
        // for the root from the parent's type, while attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_pk_bottom_tips_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPkBottomTipsLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Each failed check drops straight out of the nesting, so id
        // still names the first missing view when the exception is built.
        int id;
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        id = R.id.guideLine;
        Guideline guideLine = (Guideline) rootView.findViewById(id);
        if (guideLine != null) {
            id = R.id.numberScrollView;
            NumberScrollView numberScrollView = (NumberScrollView) rootView.findViewById(id);
            if (numberScrollView != null) {
                id = R.id.tipsBgLayout;
                RoundTextView tipsBgLayout = (RoundTextView) rootView.findViewById(id);
                if (tipsBgLayout != null) {
                    id = R.id.tipsInfoLayout;
                    LinearLayout tipsInfoLayout = (LinearLayout) rootView.findViewById(id);
                    if (tipsInfoLayout != null) {
                        id = R.id.tipsPrefixTv;
                        TextView tipsPrefixTv = (TextView) rootView.findViewById(id);
                        if (tipsPrefixTv != null) {
                            id = R.id.tipsSuffixTv;
                            TextView tipsSuffixTv = (TextView) rootView.findViewById(id);
                            if (tipsSuffixTv != null) {
                                return new LayoutPkBottomTipsLayoutBinding((ConstraintLayout) rootView, constraintLayout, guideLine, numberScrollView, tipsBgLayout, tipsInfoLayout, tipsPrefixTv, tipsSuffixTv);
                            }
                        }
                    }
                }
            }
        }
        // Example: if guideLine and numberScrollView resolve but tipsBgLayout does not, id here is
        // R.id.tipsBgLayout, and the message ends with that id's full resource name in
        // package:id/tipsBgLayout form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
