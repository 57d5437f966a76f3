/*
 * Inflates or attaches the guide-picture layout and holds typed references to two guide page
 * containers, two guide images and the root used as the touch area. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order, and the constructor is reached only after
 * every lookup succeeds. Otherwise it throws an exception that names the first id it could not
 * find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MircoVideoRoomGuidePicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout guidePage1;

    @NonNull
    public final RelativeLayout guidePage2;

    @NonNull
    public final ImageView ivGuideLeft;

    @NonNull
    public final ImageView ivGuideUp;

    @NonNull
    public final RelativeLayout rlGuideTouch;

    private MircoVideoRoomGuidePicBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout guidePage1, @NonNull RelativeLayout guidePage2,
            @NonNull ImageView ivGuideLeft, @NonNull ImageView ivGuideUp,
            @NonNull RelativeLayout rlGuideTouch) {
        this.rootView = rootView;
        this.guidePage1 = guidePage1;
        this.guidePage2 = guidePage2;
        this.ivGuideLeft = ivGuideLeft;
        this.ivGuideUp = ivGuideUp;
        this.rlGuideTouch = rlGuideTouch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MircoVideoRoomGuidePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MircoVideoRoomGuidePicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this layout's own root rather than parent, so bind
        // always receives the guide layout; parent only supplies suitable layout params.
        View root = inflater.inflate(R.layout.mirco_video_room_guide_pic, parent, false);
        // When attachToParent is true the parent must be non-null, or addView fails; the
        // single-argument overload passes null with false and never reaches this add.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MircoVideoRoomGuidePicBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the error.
        int id;
        // A null lookup breaks out of this labeled block to the throw below, with id still set to
        // that lookup's constant; if both guide_page1 and iv_guide_up are absent, the message
        // names guide_page1 because it is checked first.
        missingId: {
            id = R.id.guide_page1;
            RelativeLayout guidePage1 = rootView.findViewById(R.id.guide_page1);
            if (guidePage1 == null) {
                break missingId;
            }

            id = R.id.guide_page2;
            RelativeLayout guidePage2 = rootView.findViewById(R.id.guide_page2);
            if (guidePage2 == null) {
                break missingId;
            }

            id = R.id.iv_guide_left;
            ImageView ivGuideLeft = rootView.findViewById(R.id.iv_guide_left);
            if (ivGuideLeft == null) {
                break missingId;
            }

            id = R.id.iv_guide_up;
            ImageView ivGuideUp = rootView.findViewById(R.id.iv_guide_up);
            if (ivGuideUp == null) {
                break missingId;
            }

            // The touch area is the root layout itself.
            RelativeLayout rlGuideTouch = (RelativeLayout) rootView;

            // The root is cast twice, as the binding root and as the touch area, so a root that is
            // not a RelativeLayout fails here with ClassCastException rather than the missing-view
            // error.
            return new MircoVideoRoomGuidePicBinding((RelativeLayout) rootView, guidePage1,
                    guidePage2, ivGuideLeft, ivGuideUp, rlGuideTouch);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
