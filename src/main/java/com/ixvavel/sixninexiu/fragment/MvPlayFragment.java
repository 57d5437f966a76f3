/*
 * Builds one feed page as a full-size FrameLayout holding two inflated blocks: the video text
 * pinned bottom-start and the author column pinned bottom-end, both then filled from the video in
 * the arguments. onCreateView builds this tree only once and caches it in rootView, and bindInfo,
 * setCount and updateFollow all look their views up in that cached root. A view id missing from
 * either layout is skipped rather than failing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * One page of the recommended short-video feed (MvRecommendPgAdapter). Arguments: "from" (int)
 * and "mv" (VideoRoomBean.VideoInfo). The page only draws the video's info; the shared player is
 * put beneath it by MvRecommendFragment, which finds the page by its tag: the root is a
 * ViewGroup tagged with the Integer video id.
 */
public class MvPlayFragment extends Fragment {

    /**
     * Set once on the first onCreateView and returned by every later call, so the arguments are
     * read and the views bound only that first time.
     */
    private View rootView;
    private int from;
    private VideoRoomBean.VideoInfo videoInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            if (getArguments() != null) {
                from = getArguments().getInt("from", 0);
                videoInfo = (VideoRoomBean.VideoInfo) getArguments().getSerializable("mv");
            }
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // A page built without a video is tagged -1, so the tag is an Integer in every case.
            root.setTag(videoInfo != null ? videoInfo.getVideoid() : -1);

            // Inflated with attachToRoot false, so the addView below can give it the bottom-start
            // params instead of the layout's own.
            View info = inflater.inflate(R.layout.mv_play_info_layout, root, false);
            FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START);
            root.addView(info, infoParams);

            View side = inflater.inflate(R.layout.layout_mv_play_user_info, root, false);
            FrameLayout.LayoutParams sideParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            // Added after the info block, so where the two overlap the FrameLayout draws this
            // column on top.
            root.addView(side, sideParams);

            rootView = root;
            // Runs only after rootView is assigned, because bindInfo returns early while rootView
            // is null.
            bindInfo();
        }
        return rootView;
    }

    /** Fills the page from the video: author, text, counts and follow state. */
    private void bindInfo() {
        // Without a video the page keeps the layouts' default texts and images.
        if (videoInfo == null || rootView == null) {
            return;
        }
        TextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName != null) {
            // A null nickname shows just "@".
            tvName.setText("@" + (videoInfo.getNickname() == null ? "" : videoInfo.getNickname()));
        }
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        if (tvContent != null) {
            // The title wins unless it is null or empty. For example, title "" and content "hi"
            // shows "hi", and both null shows an empty text.
            String text = !TextUtils.isEmpty(videoInfo.getVideo_title()) ? videoInfo.getVideo_title() : videoInfo.getContent();
            tvContent.setText(text == null ? "" : text);
        }
        ImageView ivAnchor = rootView.findViewById(R.id.iv_anchor);
        // The avatar is loaded circle-cropped only while the fragment has a context.
        if (ivAnchor != null && getContext() != null) {
            Glide.with(this).load(videoInfo.getHeadimage()).apply(RequestOptions.circleCropTransform()).into(ivAnchor);
        }
        setCount(R.id.tv_video_hearts, videoInfo.getLikenum());
        setCount(R.id.tv_video_comments, videoInfo.getReplynum());
        setCount(R.id.tv_share_num, videoInfo.getSharenum());
        updateFollow(videoInfo.getIsfollow());
    }

    /**
     * Writes the raw number with no shortening. For example, 12000 likes shows "12000".
     */
    private void setCount(int id, int count) {
        TextView tv = rootView.findViewById(id);
        if (tv != null) {
            tv.setText(String.valueOf(count));
        }
    }

    /** The follow button shows only while the author is not followed (isfollow 1 = followed). */
    private void updateFollow(int isFollow) {
        View attention = rootView.findViewById(R.id.layout_attention);
        if (attention != null) {
            // Any value other than 1, such as 0, keeps the follow button visible.
            attention.setVisibility(isFollow == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
