/*
 * Binds one item_danmu_party layout, whose root is a ConstraintLayout, to its single required text
 * view. inflate hands the new tree to bind, which throws a NullPointerException naming the id if
 * that view is absent.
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

public final class ItemDanmuPartyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView danmuTv;

    private ItemDanmuPartyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView danmuTv) {
        this.rootView = rootView;
        this.danmuTv = danmuTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuPartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching happens below when asked for.
        View root = inflater.inflate(R.layout.item_danmu_party, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuPartyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The only lookup, so it is the only id the exception can report.
            id = R.id.danmuTv;
            TextView danmuTv = rootView.findViewById(id);
            if (danmuTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemDanmuPartyBinding((ConstraintLayout) rootView, danmuTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
