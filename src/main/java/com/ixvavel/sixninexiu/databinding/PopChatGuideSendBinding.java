/*
 * Binds the pop_chat_guide_send layout, a ConstraintLayout root holding one SVGAImageView from the
 * svgaplayer library with id popSvga. Both inflate overloads build the tree and pass it to bind.
 * bind finds the animation view and returns a holder with it and the root, or throws naming the
 * absent id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class PopChatGuideSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as SVGAImageView, so the view under popSvga must be that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final SVGAImageView popSvga;

    private PopChatGuideSendBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView popSvga) {
        this.rootView = rootView;
        this.popSvga = popSvga;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopChatGuideSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopChatGuideSendBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves the root's layout params; adding happens below, so a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.pop_chat_guide_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopChatGuideSendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            SVGAImageView popSvga = rootView.findViewById(R.id.popSvga);
            if (popSvga == null) {
                // id is assigned only on this path because it is read only after the break.
                id = R.id.popSvga;
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new PopChatGuideSendBinding((ConstraintLayout) rootView, popSvga);
        }
        // Turns the numeric id into its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
