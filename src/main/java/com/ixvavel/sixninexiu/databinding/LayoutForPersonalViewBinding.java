/*
 * Binds the views of the layout_for_personal_view layout to typed final fields, so callers can use
 * them without their own findViewById calls. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up thirteen child views by ID in a fixed order and builds the
 * instance through the private constructor. The root must be a FrameLayout and every child is
 * required; the first child not found stops the lookup with a NullPointerException naming its ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutForPersonalViewBinding implements ViewBinding {
    /**
     * The inflated layout's root, exposed only through getRoot; bind gets it by casting the view
     * it was given to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivAge;
    @NonNull
    public final ImageView ivV;
    @NonNull
    public final ImageView ivWealthGrade;
    @NonNull
    public final LinearLayout llAge;
    @NonNull
    public final LinearLayout llPositionNum;
    @NonNull
    public final ImageView nobleImg;
    @NonNull
    public final TextView tvAge;
    /**
     * RoundTextView is an app view class; bind casts the found view to it, as it does for tvFollow
     * and tvPoint, so the layout must declare that type under these IDs.
     */
    @NonNull
    public final RoundTextView tvFans;
    @NonNull
    public final RoundTextView tvFollow;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final RoundTextView tvPoint;
    @NonNull
    public final TextView tvPosition;
    @NonNull
    public final TextView tvWealthName;

    /**
     * Private, so instances come only from bind after every view has been found non-null; fields
     * receive the arguments in the order bind passes them.
     */
    private LayoutForPersonalViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAge, @NonNull ImageView ivV, @NonNull ImageView ivWealthGrade, @NonNull LinearLayout llAge, @NonNull LinearLayout llPositionNum, @NonNull ImageView nobleImg, @NonNull TextView tvAge, @NonNull RoundTextView tvFans, @NonNull RoundTextView tvFollow, @NonNull TextView tvName, @NonNull RoundTextView tvPoint, @NonNull TextView tvPosition, @NonNull TextView tvWealthName) {
        this.rootView = rootView;
        this.ivAge = ivAge;
        this.ivV = ivV;
        this.ivWealthGrade = ivWealthGrade;
        this.llAge = llAge;
        this.llPositionNum = llPositionNum;
        this.nobleImg = nobleImg;
        this.tvAge = tvAge;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
        this.tvPoint = tvPoint;
        this.tvPosition = tvPosition;
        this.tvWealthName = tvWealthName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root takes no layout params from a container and is left
     * unattached; the caller adds getRoot() itself.
     */
    @NonNull
    public static LayoutForPersonalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false because with true LayoutInflater returns the
     * parent rather than the inflated root, and bind would then search the wrong view. Passing
     * parent still gives the root that parent's layout params. When attachToParent is true, parent
     * must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static LayoutForPersonalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_for_personal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutForPersonalViewBinding bind(@NonNull View rootView) {
        // i holds the ID being looked up and is overwritten before each findViewById, so when a
        // lookup returns null and control falls to the throw, i names the missing view. Example:
        // if iv_age and iv_v are found but iv_wealth_grade is not, i equals R.id.iv_wealth_grade
        // at the throw.
        int i = R.id.iv_age;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.iv_v;
            ImageView imageView2 = (ImageView) rootView.findViewById(i);
            if (imageView2 != null) {
                i = R.id.iv_wealth_grade;
                ImageView imageView3 = (ImageView) rootView.findViewById(i);
                if (imageView3 != null) {
                    i = R.id.ll_age;
                    LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.ll_position_num;
                        LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(i);
                        if (linearLayout2 != null) {
                            i = R.id.noble_img;
                            ImageView imageView4 = (ImageView) rootView.findViewById(i);
                            if (imageView4 != null) {
                                i = R.id.tv_age;
                                TextView textView = (TextView) rootView.findViewById(i);
                                if (textView != null) {
                                    i = R.id.tv_fans;
                                    RoundTextView roundTextView = (RoundTextView) rootView.findViewById(i);
                                    if (roundTextView != null) {
                                        i = R.id.tv_follow;
                                        RoundTextView roundTextView2 = (RoundTextView) rootView.findViewById(i);
                                        if (roundTextView2 != null) {
                                            i = R.id.tv_name;
                                            TextView textView2 = (TextView) rootView.findViewById(i);
                                            if (textView2 != null) {
                                                i = R.id.tv_point;
                                                RoundTextView roundTextView3 = (RoundTextView) rootView.findViewById(i);
                                                if (roundTextView3 != null) {
                                                    i = R.id.tv_position;
                                                    TextView textView3 = (TextView) rootView.findViewById(i);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_wealth_name;
                                                        TextView textView4 = (TextView) rootView.findViewById(i);
                                                        if (textView4 != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The root is cast to FrameLayout here, so
                                                            // a root of another type fails with
                                                            // ClassCastException even though every child was
                                                            // found.
                                                            return new LayoutForPersonalViewBinding((FrameLayout) rootView, imageView, imageView2, imageView3, linearLayout, linearLayout2, imageView4, textView, roundTextView, roundTextView2, textView2, roundTextView3, textView3, textView4);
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
        // Runs only on the failure path; getResourceName turns the numeric ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
