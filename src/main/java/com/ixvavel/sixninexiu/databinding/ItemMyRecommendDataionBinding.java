/*
 * Binds the recommend name item, a ConstraintLayout with one TextView, to a typed field. inflate
 * creates the layout and passes its root to bind. bind returns a binding if tv_name is found and
 * otherwise throws naming that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemMyRecommendDataionBinding implements ViewBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    private final ConstraintLayout rootView;

    private ItemMyRecommendDataionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemMyRecommendDataionBinding bind(@NonNull View view) {
        // With a single lookup, the missing-view exception can only ever name tv_name.
        int id = R.id.tv_name;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            // The root is cast to ConstraintLayout, so a different root type fails with a
            // ClassCastException rather than the missing-view error.
            return new ItemMyRecommendDataionBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMyRecommendDataionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMyRecommendDataionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind sees the layout root. attachToParent true adds the root to the
        // parent, which then must not be null.
        View inflate = layoutInflater.inflate(R.layout.item_my_recommend_dataion, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
