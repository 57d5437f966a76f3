/*
 * Applies a successful like or unlike to the fragment on the main thread. The callback's status
 * picks the flag and the heart icon: 2 clears them and any other value sets them. The count label
 * takes the server's likenum, not a locally adjusted number.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;

import app.util.CommonUtils;

public class LikeResultRunnable implements Runnable {


    public final LikeCallback callback;
    public final MicroVideoLikeBean response;

    public LikeResultRunnable(final LikeCallback callback, final MicroVideoLikeBean response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (callback.status == 2) {
            callback.fragment.isLike = false;
            callback.fragment.iv_like.setImageResource(R.drawable.micro_video_heart);
        } else {
            callback.fragment.isLike = true;
            callback.fragment.iv_like.setImageResource(R.drawable.micro_video_heart_clicked);
        }
        callback.fragment.tv_video_hearts.setText(CommonUtils.formatCount(response.getData().getLikenum()));
    }
}
