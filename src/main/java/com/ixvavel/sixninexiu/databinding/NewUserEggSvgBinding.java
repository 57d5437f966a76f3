/*
 * Binds the new_user_egg_svg resource: a LinearLayout root and one SVGAImageView child.
 * llContainer and the root are the same object. inflate builds the tree and passes it to bind,
 * which throws if the SVGA view is missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class NewUserEggSvgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final SVGAImageView svgaGame;

    private NewUserEggSvgBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull SVGAImageView svgaGame) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.svgaGame = svgaGame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewUserEggSvgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserEggSvgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand, not by the inflater, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.new_user_egg_svg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewUserEggSvgBinding bind(@NonNull View rootView) {
        // The root view itself is the container.
        LinearLayout llContainer = (LinearLayout) rootView;

        // Unlike the other bindings, the root was already cast above, so a non-LinearLayout root
        // throws ClassCastException before this lookup runs.
        int id = R.id.svga_game;
        SVGAImageView svgaGame = rootView.findViewById(id);
        if (svgaGame == null) {
            // Only one lookup exists, so the message always names svga_game.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new NewUserEggSvgBinding((LinearLayout) rootView, llContainer, svgaGame);
    }
}
