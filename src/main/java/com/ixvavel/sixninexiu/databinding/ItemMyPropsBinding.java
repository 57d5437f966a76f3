/*
 * Binds the my props item, a CardView holding two ConstraintLayouts, a cover ImageView, three
 * TextViews and a RoundTextView, to typed fields. inflate creates the layout and passes its root
 * to bind. bind looks up the children by id in a fixed order and constructs the binding only when
 * every lookup succeeds. The root card is stored twice, as rootView and as clPropsContainer. On
 * the first null lookup, bind throws a NullPointerException naming that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemMyPropsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomView;
    @NonNull
    public final ConstraintLayout clPropCover;
    /**
     * Same object as rootView. No id lookup is done for it, so it can never be reported missing.
     */
    @NonNull
    public final CardView clPropsContainer;
    @NonNull
    public final ImageView ivPropCover;
    @NonNull
    public final TextView tvBeautyNumber;
    @NonNull
    public final TextView tvPropName;
    @NonNull
    public final RoundTextView tvPropState;
    @NonNull
    public final TextView tvPropTimeRemain;
    @NonNull
    private final CardView rootView;

    private ItemMyPropsBinding(@NonNull CardView rootView, @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout clPropCover, @NonNull CardView clPropsContainer, @NonNull ImageView ivPropCover, @NonNull TextView tvBeautyNumber, @NonNull TextView tvPropName, @NonNull RoundTextView tvPropState, @NonNull TextView tvPropTimeRemain) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.clPropCover = clPropCover;
        this.clPropsContainer = clPropsContainer;
        this.ivPropCover = ivPropCover;
        this.tvBeautyNumber = tvBeautyNumber;
        this.tvPropName = tvPropName;
        this.tvPropState = tvPropState;
        this.tvPropTimeRemain = tvPropTimeRemain;
    }

    @NonNull
    public static ItemMyPropsBinding bind(@NonNull View view) {
        // The checks run in order: bottom_view, cl_prop_cover, iv_prop_cover, tv_beauty_number,
        // tv_prop_name, tv_prop_state, tv_prop_time_remain. id holds the id of the lookup in
        // progress, so a failure at tv_prop_name reports tv_prop_name.
        int id = R.id.bottom_view;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(id);
        if (constraintLayout != null) {
            id = R.id.cl_prop_cover;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(id);
            if (constraintLayout2 != null) {
                // the root card doubles as the props container
                CardView cardView = (CardView) view;
                id = R.id.iv_prop_cover;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    id = R.id.tv_beauty_number;
                    TextView textView = (TextView) view.findViewById(id);
                    if (textView != null) {
                        id = R.id.tv_prop_name;
                        TextView textView2 = (TextView) view.findViewById(id);
                        if (textView2 != null) {
                            id = R.id.tv_prop_state;
                            // Cast to RoundTextView, so a plain TextView with this id would fail
                            // with a ClassCastException instead of the missing-view error.
                            RoundTextView roundTextView = (RoundTextView) view.findViewById(id);
                            if (roundTextView != null) {
                                id = R.id.tv_prop_time_remain;
                                TextView textView3 = (TextView) view.findViewById(id);
                                if (textView3 != null) {
                                    // Argument order must match the constructor: cardView goes in
                                    // both the first and fourth slots.
                                    return new ItemMyPropsBinding(cardView, constraintLayout, constraintLayout2, cardView, imageView, textView, textView2, roundTextView, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMyPropsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMyPropsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind gets the CardView root. When attachToParent is true, the root
        // is added to the non-null parent afterwards.
        View inflate = layoutInflater.inflate(R.layout.item_my_props, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
