/*
 * Binds the lucky bag result item, a LinearLayout with gift name and nickname TextViews, to typed
 * fields. inflate creates the layout and hands its root to bind. bind looks up both children by id
 * in turn and throws if either is absent, naming the first id not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemLuckyBagResultLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView giftName;
    @NonNull
    public final TextView nickName;
    @NonNull
    private final LinearLayout rootView;

    private ItemLuckyBagResultLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView giftName, @NonNull TextView nickName) {
        this.rootView = rootView;
        this.giftName = giftName;
        this.nickName = nickName;
    }

    @NonNull
    public static ItemLuckyBagResultLayoutBinding bind(@NonNull View view) {
        // Lookups run gift_name, then nickName. id tracks the one being tried, so the exception
        // message reports it.
        int id = R.id.gift_name;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.nickName;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 != null) {
                return new ItemLuckyBagResultLayoutBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemLuckyBagResultLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLuckyBagResultLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so bind sees the layout root itself. When attachToParent is
        // true the root is added to the parent afterwards, and the parent must then not be null.
        View inflate = layoutInflater.inflate(R.layout.item_lucky_bag_result_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
