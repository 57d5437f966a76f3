/*
 * Binds one photo in a horizontal strip. The selected photo gets a frame and wider spacers on both
 * sides. setData compares the position with the selected index and animates the left and right
 * spacer widths. It then records the selected index in the holder, so the next bind can tell
 * whether this spacer was wide before. An empty photo string shows an add-photo icon instead.
 */
package com.ixvavel.sixninexiu.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

import java.util.List;

import app.util.DensityUtil2;
import app.util.GlideImageLoader;

// 个人照片
public class PersonalPhotoViewHolder extends BaseRecyclerHolder {

    /**
     * The selected index seen on this holder's last bind. It is per holder, so it only reflects
     * what this reused view last showed.
     */
    private int mLastrPosition;

    private Context mContext;
    private View mViewLeft;
    private RoundFrameLayout mFlFrame;
    private RatioImageView mIvCover;
    private View mViewRight;

    public PersonalPhotoViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mViewLeft = itemView.findViewById(R.id.view_left);
        mFlFrame = itemView.findViewById(R.id.fl_frame);
        mIvCover = itemView.findViewById(R.id.iv_cover);
        mViewRight = itemView.findViewById(R.id.view_right);
    }

    /**
     * Animates the view's width to `width` dp over 300 ms, starting from 6dp when currentPosition
     * equals mLastrPosition and from 1dp otherwise. If the same item stays selected, the spacers
     * go from 6dp to 6dp. If a new item is selected, they grow from 1dp to 6dp. A previously
     * selected item shrinks from 6dp to 1dp.
     */
    private void startAnimatorSet(View view, int currentPosition, int width) {
        ValueAnimator animator = ValueAnimator.ofInt(currentPosition == mLastrPosition ? DensityUtil2.dip2px(mContext, 6) : DensityUtil2.dip2px(mContext, 1), DensityUtil2.dip2px(mContext, width));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.getLayoutParams().width = value;
                view.requestLayout();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public void setData(List<String> mList, int position, int mSelectorPosition) {

        String photo = mList.get(position);

        // The first photo has no left spacer, so the strip starts flush.
        mViewLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        if (position == mSelectorPosition) {
            startAnimatorSet(mViewLeft, mSelectorPosition, 6);
            startAnimatorSet(mViewRight, mSelectorPosition, 6);
            mFlFrame.setVisibility(View.VISIBLE);
        } else {
            startAnimatorSet(mViewLeft, position, 1);
            startAnimatorSet(mViewRight, position, 1);
            mFlFrame.setVisibility(View.GONE);
        }
        // This must run after both animations, because startAnimatorSet reads the previous value
        // to choose its start width.
        mLastrPosition = mSelectorPosition;

        if (!TextUtils.isEmpty(photo)) {
            GlideImageLoader.loadNormalPic(mContext, photo, mIvCover);
        } else {
            mIvCover.setImageResource(R.drawable.icon_personal_photo_add);
        }
    }
}
