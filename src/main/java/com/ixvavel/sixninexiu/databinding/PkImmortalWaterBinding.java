/*
 * Binds the pk_immortal_water layout, whose root is a RelativeLayout holding a single TextView
 * with id immortal_water_give. Both inflate overloads build the view tree and pass it to bind.
 * bind finds the TextView and keeps it, together with the root, in a holder whose fields never
 * change.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * PK仙水馈赠
 */
public final class PkImmortalWaterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView immortalWaterGive;

    private PkImmortalWaterBinding(@NonNull RelativeLayout rootView,
                                   @NonNull TextView immortalWaterGive) {
        this.rootView = rootView;
        this.immortalWaterGive = immortalWaterGive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkImmortalWaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkImmortalWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are resolved against it, and
        // attaching is left to the next step, so a true attachToParent needs a non-null parent or
        // addView fails.
        View root = inflater.inflate(R.layout.pk_immortal_water, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkImmortalWaterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            TextView immortalWaterGive = rootView.findViewById(R.id.immortal_water_give);
            // id is set only on this failing path, which is enough because the code after the
            // block reads id only when a break reaches it.
            if (immortalWaterGive == null) {
                id = R.id.immortal_water_give;
                break missingId;
            }

            // If the inflated root is not a RelativeLayout, this cast throws ClassCastException
            // instead of the missing-view error.
            return new PkImmortalWaterBinding((RelativeLayout) rootView, immortalWaterGive);
        }
        // Reached only through the break; getResourceName turns the numeric id into its readable
        // resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
