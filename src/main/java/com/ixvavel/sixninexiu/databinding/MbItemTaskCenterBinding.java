/*
 * Binds mb_item_task_center to typed fields for two RoundTextView children, a text view and an
 * icon, under a ConstraintLayout root. inflate builds the tree from this app's layout and passes
 * it to bind. bind looks up each child in order and throws naming the first id not found. Ids come
 * from two R classes, so the R that qualifies a name decides which integer is searched.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Binding for mb_item_task_center. The imported R is com.zalvotia.ttad.video.R, so unqualified R
 * names resolve there. The layout and the other ids are qualified with this app's R.
 */
public final class MbItemTaskCenterBinding implements ViewBinding {
    @NonNull
    public final RoundTextView bgView;
    @NonNull
    public final RoundTextView goButton;
    @NonNull
    public final TextView taskContent;
    @NonNull
    public final ImageView taskIcon;
    @NonNull
    private final ConstraintLayout rootView;

    private MbItemTaskCenterBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView bgView, @NonNull RoundTextView goButton, @NonNull TextView taskContent, @NonNull ImageView taskIcon) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.goButton = goButton;
        this.taskContent = taskContent;
        this.taskIcon = taskIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MbItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MbItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Qualified explicitly, unlike an unqualified R name here; the parent supplies layout
        // params only, and the attach below needs a non-null parent.
        View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.mb_item_task_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MbItemTaskCenterBinding bind(@NonNull View rootView) {
        // The lookup and the message share this constant, so a missing bgView is reported under
        // the same id that was searched.
        int i = R.id.bgView;
        RoundTextView bgView = (RoundTextView) rootView.findViewById(R.id.bgView);
        if (bgView != null) {
            // i moves to the next id before each lookup, so after a null result it holds exactly
            // the id that failed; for example, a missing taskContent is reported as taskContent.
            i = com.ixvavel.sixninexiu.R.id.goButton;
            RoundTextView goButton = (RoundTextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.goButton);
            if (goButton != null) {
                i = com.ixvavel.sixninexiu.R.id.taskContent;
                TextView taskContent = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.taskContent);
                if (taskContent != null) {
                    i = com.ixvavel.sixninexiu.R.id.taskIcon;
                    ImageView taskIcon = (ImageView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.taskIcon);
                    if (taskIcon != null) {
                        // The root cast happens only after all four children are found, so a root
                        // of another type fails here.
                        return new MbItemTaskCenterBinding((ConstraintLayout) rootView, bgView, goButton, taskContent, taskIcon);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
