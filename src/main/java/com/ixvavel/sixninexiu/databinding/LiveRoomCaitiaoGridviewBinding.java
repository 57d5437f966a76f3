/*
 * Binds the live_room_caitiao_gridview layout, whose root view is itself the GridView, so nothing
 * is looked up by id and the single view field points at the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LiveRoomCaitiaoGridviewBinding implements ViewBinding {
    @NonNull
    private final GridView rootView;

    @NonNull
    public final GridView gvCaitiao;

    private LiveRoomCaitiaoGridviewBinding(@NonNull GridView rootView,
            @NonNull GridView gvCaitiao) {
        this.rootView = rootView;
        this.gvCaitiao = gvCaitiao;
    }

    @Override
    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomCaitiaoGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomCaitiaoGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_room_caitiao_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomCaitiaoGridviewBinding bind(@NonNull View rootView) {
        // A null root would otherwise pass the cast below, since casting null succeeds, and yield
        // a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a GridView throws ClassCastException here. After this, gvCaitiao
        // and getRoot() return the same object.
        GridView gvCaitiao = (GridView) rootView;

        return new LiveRoomCaitiaoGridviewBinding((GridView) rootView, gvCaitiao);
    }
}
