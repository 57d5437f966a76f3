/*
 * Binds one anchor entry into a two-column grid cell: nickname, formatted viewer count with
 * suffix, optional sub-label (image or text), main tag (image, animation or coloured text) and
 * cover poster. The room ids 666 and 999 replace the main tag with a fixed left icon. That icon's
 * visibility is read back later to decide whether the main tag may show, so the rid check must run
 * before the main-tag block. Each branch sets the visibility of the views it handles, so a
 * recycled cell resets them.
 */
package com.ixvavel.sixninexiu.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.List;

import kotlin.Triple;

import app.util.FontUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

/**
 * 发现--最新列表adapter
 */

public class DiscoveryEmergingListViewHolder extends BaseRecyclerHolder {
    private Context mContext;
    private RatioImageView mIvCover;
    private TextView mTvAnchorName;
    private TextView mTvAnchorCount;
    public RoundTextView mRoomTagTv;
    public TextView mTvSchoolName;
    private ImageView mIvSublable;

    private View mViewLeft;
    private View mViewRight;

    public ImageView mRoomTagIcon;
    public TextView tvAnchorSuffix;
    private TextView mLiveStatusLeftIcon;

    /**
     * View构造函数
     *
     * @param itemView view对象
     */
    public DiscoveryEmergingListViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvCover = (RatioImageView) itemView.findViewById(R.id.iv_cover);
        mTvAnchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
        mTvAnchorCount = (TextView) itemView.findViewById(R.id.tv_anchor_count);

        mRoomTagTv = (RoundTextView) itemView.findViewById(R.id.tvMainTag);
        mTvSchoolName = (TextView) itemView.findViewById(R.id.tvSchool);
        mIvSublable = (ImageView) itemView.findViewById(R.id.ivSublable);

        mViewLeft = itemView.findViewById(R.id.view_left);
        mViewRight = itemView.findViewById(R.id.view_right);

        mRoomTagIcon = (ImageView) itemView.findViewById(R.id.ivMainTag);
        mLiveStatusLeftIcon = (TextView) itemView.findViewById(R.id.tvLiveStatusLeftIcon);
        tvAnchorSuffix = (TextView) itemView.findViewById(R.id.tvAnchorSuffix);
    }

    /**
     * 设置数据
     *
     * @param datas    数据源
     * @param position 位置
     */

    @SuppressLint("SetTextI18n")
    public void setData(List<AnchorInfo> datas, int position) {
        AnchorInfo info = datas.get(position);

        // Even positions show the left spacer and odd positions the right spacer, which gives each
        // column an outer margin: position 0 shows only the left spacer, position 1 only the
        // right.
        mViewRight.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
        mViewLeft.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        // The nickname is cut to 6 characters, with dots added by the shared helper.
        mTvAnchorName.setText(ViewFitterUtilKt.truncateWithDots(info.getNickname(), 6));
        // formatUserCount returns a typeface, the count text and an optional suffix part. The
        // typeface is applied only when it is non-null, so otherwise the view keeps whatever
        // typeface it already had.
        Triple<Typeface, String, String> idsResult = FontUtil.INSTANCE.formatUserCount(mTvAnchorCount.getContext(), info.getStatus(), info.getUsercount(), info.getFanscount());
        if (idsResult.getFirst() != null)
            mTvAnchorCount.setTypeface(idsResult.getFirst());
        mTvAnchorCount.setText(idsResult.getSecond());
        // When the third part is non-empty, it is placed before the fixed 人观看 suffix.
        if (TextUtils.isEmpty(idsResult.getThird())) {
            tvAnchorSuffix.setText("人观看");
        } else {
            tvAnchorSuffix.setText(idsResult.getThird() + "人观看");

        }

        //确定是否需要左侧图标
        if (TextUtils.equals("666", info.getRid())) {
            mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_666_icon);
            mRoomTagIcon.setVisibility(View.GONE);
            mRoomTagTv.setVisibility(View.GONE);
            mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("999", info.getRid())) {
            mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_999_icon);
            mRoomTagIcon.setVisibility(View.GONE);
            mRoomTagTv.setVisibility(View.GONE);
            mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        } else {
            mLiveStatusLeftIcon.setVisibility(View.GONE);
        }


        SubLabelsAnchor subLabelsAnchor = info.getSubTag();

        if (subLabelsAnchor != null) {
            String subName = subLabelsAnchor.getName();
            String subImage = subLabelsAnchor.getTagImg();

            // An image sub-label takes precedence over a text one; when neither is present, both
            // views are hidden.
            if (!TextUtils.isEmpty(subImage)) {
                mIvSublable.setVisibility(View.VISIBLE);
                mTvSchoolName.setVisibility(View.GONE);
                ImageLoader.loadNormalImg(mContext, subImage, mIvSublable);
            } else if (!TextUtils.isEmpty(subName)) {
                mTvSchoolName.setText(subName);
                mIvSublable.setVisibility(View.GONE);
                mTvSchoolName.setVisibility(View.VISIBLE);
            } else {
                mTvSchoolName.setVisibility(View.GONE);
                mIvSublable.setVisibility(View.GONE);
            }

        } else {
            mTvSchoolName.setVisibility(View.GONE);
            mIvSublable.setVisibility(View.GONE);
        }


        SubLabelsAnchor mainLabelsAnchor = info.getMainTag();

        // The main tag shows only when no left icon is visible and the entry has a main tag.
        if (mLiveStatusLeftIcon.getVisibility() == View.VISIBLE || mainLabelsAnchor == null) {
            mRoomTagIcon.setVisibility(View.GONE);
            mRoomTagTv.setVisibility(View.GONE);
        } else {
            String subName = mainLabelsAnchor.getName();
            String subImage = mainLabelsAnchor.getTagImg();

            if (!TextUtils.isEmpty(subImage)) {
                mRoomTagIcon.setVisibility(View.VISIBLE);
                mRoomTagTv.setVisibility(View.GONE);
                // For tag id 2, the image drawable is cleared so it does not cover the animation.
                // Then the background, cast to AnimationDrawable, is started. Other ids clear the
                // background first, so an animation left over from a recycled cell does not show
                // behind the loaded image.
                if (info.getTagId() == 2) {
                    mRoomTagIcon.setImageDrawable(null);
                    mRoomTagIcon.setBackgroundResource(R.drawable.animation_week_star);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mRoomTagIcon.getBackground();
                    animationDrawable.start();
                } else {
                    mRoomTagIcon.setBackground(null);
                    ImageLoader.loadNormalImg(mContext, subImage, mRoomTagIcon);
                }
            } else if (!TextUtils.isEmpty(subName)) {
                mRoomTagTv.setText(subName);
                if (mRoomTagTv.getDelegate() != null) {
                    // Color.parseColor throws IllegalArgumentException on a string it does not
                    // recognise, so the tag colour must use a format it accepts, such as #RRGGBB.
                    mRoomTagTv.getDelegate().setBackgroundColor(Color.parseColor(mainLabelsAnchor.getColor()));
                }
                mRoomTagIcon.setVisibility(View.GONE);
                mRoomTagTv.setVisibility(View.VISIBLE);
            } else {
                mRoomTagIcon.setVisibility(View.GONE);
                mRoomTagTv.setVisibility(View.GONE);
            }

        }


        // The cover poster loads after all labels and tags are set.
        ImageLoader.loadNormalPic(mContext, info.getPhonehallposter(), mIvCover);
    }

}
