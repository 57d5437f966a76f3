/*
 * Binds the my recommend item, a ConstraintLayout with a Group, a RecyclerView, nine TextViews and
 * a RoundTextView, to typed fields. inflate creates the layout and passes its root to bind. bind
 * looks up the twelve children one by one in a fixed order. Each lookup is nested inside the
 * success of the previous one, so the binding is built only when all twelve are found. At the
 * first failure, bind throws a NullPointerException whose message names that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemMyRecommendBinding implements ViewBinding {
    /**
     * A constraint Group, found by id like any child view. It is required, so a layout without
     * gp_date cannot be bound.
     */
    @NonNull
    public final Group gpDate;
    /**
     * Only the RecyclerView itself is bound here; its adapter and layout manager are not set.
     */
    @NonNull
    public final RecyclerView rcRecommendTime;
    @NonNull
    public final TextView tvCardConsumption;
    @NonNull
    public final TextView tvCardConsumptionLeft;
    @NonNull
    public final TextView tvItemStatus;
    @NonNull
    public final TextView tvRecommendDate;
    @NonNull
    public final TextView tvRecommendDateLeft;
    @NonNull
    public final TextView tvRecommendItemTime;
    @NonNull
    public final TextView tvRecommendItemTimeLeft;
    /**
     * Typed as RoundTextView, unlike the other text fields, so the cast at its lookup fails if the
     * view with this id is a plain TextView.
     */
    @NonNull
    public final RoundTextView tvRecommendItemUseTime;
    @NonNull
    public final TextView tvRecommendType;
    @NonNull
    public final TextView tvRecommendTypeLeft;
    /**
     * Returned by getRoot. It is the view passed to bind, not one found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemMyRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpDate, @NonNull RecyclerView rcRecommendTime, @NonNull TextView tvCardConsumption, @NonNull TextView tvCardConsumptionLeft, @NonNull TextView tvItemStatus, @NonNull TextView tvRecommendDate, @NonNull TextView tvRecommendDateLeft, @NonNull TextView tvRecommendItemTime, @NonNull TextView tvRecommendItemTimeLeft, @NonNull RoundTextView tvRecommendItemUseTime, @NonNull TextView tvRecommendType, @NonNull TextView tvRecommendTypeLeft) {
        this.rootView = rootView;
        this.gpDate = gpDate;
        this.rcRecommendTime = rcRecommendTime;
        this.tvCardConsumption = tvCardConsumption;
        this.tvCardConsumptionLeft = tvCardConsumptionLeft;
        this.tvItemStatus = tvItemStatus;
        this.tvRecommendDate = tvRecommendDate;
        this.tvRecommendDateLeft = tvRecommendDateLeft;
        this.tvRecommendItemTime = tvRecommendItemTime;
        this.tvRecommendItemTimeLeft = tvRecommendItemTimeLeft;
        this.tvRecommendItemUseTime = tvRecommendItemUseTime;
        this.tvRecommendType = tvRecommendType;
        this.tvRecommendTypeLeft = tvRecommendTypeLeft;
    }

    @NonNull
    public static ItemMyRecommendBinding bind(@NonNull View view) {
        // id is overwritten before each of the twelve lookups, so the throw at the end reports
        // whichever lookup returned null. For example, if the first eight succeed and
        // tv_recommend_item_time_left is absent, id equals R.id.tv_recommend_item_time_left and
        // the message names that resource.
        int id = R.id.gp_date;
        Group group = (Group) view.findViewById(id);
        if (group != null) {
            id = R.id.rc_recommend_time;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
                id = R.id.tv_card_consumption;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    id = R.id.tv_card_consumption_left;
                    TextView textView2 = (TextView) view.findViewById(id);
                    if (textView2 != null) {
                        id = R.id.tv_item_status;
                        TextView textView3 = (TextView) view.findViewById(id);
                        if (textView3 != null) {
                            id = R.id.tv_recommend_date;
                            TextView textView4 = (TextView) view.findViewById(id);
                            if (textView4 != null) {
                                id = R.id.tv_recommend_date_left;
                                TextView textView5 = (TextView) view.findViewById(id);
                                if (textView5 != null) {
                                    id = R.id.tv_recommend_item_time;
                                    TextView textView6 = (TextView) view.findViewById(id);
                                    if (textView6 != null) {
                                        id = R.id.tv_recommend_item_time_left;
                                        TextView textView7 = (TextView) view.findViewById(id);
                                        if (textView7 != null) {
                                            id = R.id.tv_recommend_item_use_time;
                                            // Looked up between tv_recommend_item_time_left and
                                            // tv_recommend_type, so a missing use-time view stops
                                            // the lookups for both type views.
                                            RoundTextView roundTextView = (RoundTextView) view.findViewById(id);
                                            if (roundTextView != null) {
                                                id = R.id.tv_recommend_type;
                                                TextView textView8 = (TextView) view.findViewById(id);
                                                if (textView8 != null) {
                                                    id = R.id.tv_recommend_type_left;
                                                    TextView textView9 = (TextView) view.findViewById(id);
                                                    if (textView9 != null) {
                                                        // The thirteen constructor arguments are positional
                                                        // and several share the TextView type, so swapping
                                                        // two of them would compile but bind the wrong
                                                        // views.
                                                        return new ItemMyRecommendBinding((ConstraintLayout) view, group, recyclerView, textView, textView2, textView3, textView4, textView5, textView6, textView7, roundTextView, textView8, textView9);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMyRecommendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMyRecommendBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, is used by the inflater only for layout params. Attaching
        // happens below, and attachToParent true needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_my_recommend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
