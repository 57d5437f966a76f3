/*
 * Wraps one inflated live_room_chat_guide layout and exposes the root plus fifteen child views as
 * typed, final fields. inflate produces the root and passes it to bind. bind looks up each child
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. A
 * binding returned from bind therefore has every field set. Unlike the other bindings, the root is
 * cast to ConstraintLayout only when the binding is constructed, after all lookups have passed.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Instances come only from bind through the private constructor, and every field is final.
 */
public final class LiveRoomChatGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgView;

    @NonNull
    public final TextView chatGuideDecOne;

    @NonNull
    public final CircleImageFrameView chatGuideHeadOne;

    @NonNull
    public final TextView chatGuideNameOne;

    @NonNull
    public final TextView chatGuideTwoContent;

    @NonNull
    public final ConstraintLayout chatGuideViewOne;

    @NonNull
    public final RoundConstraintLayout chatGuideViewTwo;

    @NonNull
    public final ImageView closeOne;

    @NonNull
    public final RoundTextView contentBg;

    @NonNull
    public final ImageView contentRefresh;

    @NonNull
    public final TextView contentReplyOne;

    /**
     * An ImageView, while contentReplyOne is a TextView, so the two reply views share no type
     * narrower than View.
     */
    @NonNull
    public final ImageView contentReplyTwo;

    @NonNull
    public final TextView contentTv;

    /**
     * Plain View, so any view class carrying this id is accepted.
     */
    @NonNull
    public final View divideView;

    @NonNull
    public final ImageView hiIcon;

    /**
     * Parameters follow the order of bind's argument list. Many share TextView or ImageView types,
     * so swapping two would compile and store the wrong views.
     */
    private LiveRoomChatGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
            @NonNull TextView chatGuideDecOne, @NonNull CircleImageFrameView chatGuideHeadOne,
            @NonNull TextView chatGuideNameOne, @NonNull TextView chatGuideTwoContent,
            @NonNull ConstraintLayout chatGuideViewOne,
            @NonNull RoundConstraintLayout chatGuideViewTwo, @NonNull ImageView closeOne,
            @NonNull RoundTextView contentBg, @NonNull ImageView contentRefresh,
            @NonNull TextView contentReplyOne, @NonNull ImageView contentReplyTwo,
            @NonNull TextView contentTv, @NonNull View divideView, @NonNull ImageView hiIcon) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.chatGuideDecOne = chatGuideDecOne;
        this.chatGuideHeadOne = chatGuideHeadOne;
        this.chatGuideNameOne = chatGuideNameOne;
        this.chatGuideTwoContent = chatGuideTwoContent;
        this.chatGuideViewOne = chatGuideViewOne;
        this.chatGuideViewTwo = chatGuideViewTwo;
        this.closeOne = closeOne;
        this.contentBg = contentBg;
        this.contentRefresh = contentRefresh;
        this.contentReplyOne = contentReplyOne;
        this.contentReplyTwo = contentReplyTwo;
        this.contentTv = contentTv;
        this.divideView = divideView;
        this.hiIcon = hiIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and receives no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomChatGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.ixvavel.sixninexiu.R, while most ids below are read through
        // the imported R. Lookups match by integer value only. Each id constant must therefore
        // equal the id the inflated layout assigned, whichever R class it is read from.
        View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.live_room_chat_guide, parent, false);
        // Inflation always passes false so that the layout root, not the parent, reaches bind. A
        // true flag requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomChatGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // findViewById checks the root and then its descendants, and the assignment casts the
            // match. A view with the right id but another class throws ClassCastException rather
            // than reaching the null check.
            id = R.id.bgView;
            ImageView bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            // This lookup, and those for contentBg, divideView and hiIcon, read ids through
            // com.ixvavel.sixninexiu.R. The rest use the imported R.
            id = com.ixvavel.sixninexiu.R.id.chatGuideDecOne;
            TextView chatGuideDecOne = rootView.findViewById(id);
            if (chatGuideDecOne == null) {
                break missingId;
            }

            id = R.id.chatGuideHeadOne;
            CircleImageFrameView chatGuideHeadOne = rootView.findViewById(id);
            if (chatGuideHeadOne == null) {
                break missingId;
            }

            id = R.id.chatGuideNameOne;
            TextView chatGuideNameOne = rootView.findViewById(id);
            if (chatGuideNameOne == null) {
                break missingId;
            }

            id = R.id.chatGuideTwoContent;
            TextView chatGuideTwoContent = rootView.findViewById(id);
            if (chatGuideTwoContent == null) {
                break missingId;
            }

            id = R.id.chatGuideViewOne;
            ConstraintLayout chatGuideViewOne = rootView.findViewById(id);
            if (chatGuideViewOne == null) {
                break missingId;
            }

            id = R.id.chatGuideViewTwo;
            RoundConstraintLayout chatGuideViewTwo = rootView.findViewById(id);
            if (chatGuideViewTwo == null) {
                break missingId;
            }

            id = R.id.closeOne;
            ImageView closeOne = rootView.findViewById(id);
            if (closeOne == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.contentBg;
            RoundTextView contentBg = rootView.findViewById(id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.contentRefresh;
            ImageView contentRefresh = rootView.findViewById(id);
            if (contentRefresh == null) {
                break missingId;
            }

            id = R.id.contentReplyOne;
            TextView contentReplyOne = rootView.findViewById(id);
            if (contentReplyOne == null) {
                break missingId;
            }

            id = R.id.contentReplyTwo;
            ImageView contentReplyTwo = rootView.findViewById(id);
            if (contentReplyTwo == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.divideView;
            View divideView = rootView.findViewById(id);
            if (divideView == null) {
                break missingId;
            }

            id = com.ixvavel.sixninexiu.R.id.hiIcon;
            ImageView hiIcon = rootView.findViewById(id);
            if (hiIcon == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups pass. The root cast happens only here, so a
            // root that is not a ConstraintLayout but has every id present fails with
            // ClassCastException at this point.
            return new LiveRoomChatGuideBinding((ConstraintLayout) rootView, bgView,
                    chatGuideDecOne, chatGuideHeadOne, chatGuideNameOne, chatGuideTwoContent,
                    chatGuideViewOne, chatGuideViewTwo, closeOne, contentBg, contentRefresh,
                    contentReplyOne, contentReplyTwo, contentTv, divideView, hiIcon);
        }
        // id holds whichever id failed, taken from either R class. getResourceName resolves it
        // through the root's Resources, so a missing contentRefresh produces a message ending in
        // that id's full resource name. An id those resources do not know throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
