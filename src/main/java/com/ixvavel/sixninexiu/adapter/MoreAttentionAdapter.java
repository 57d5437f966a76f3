/*
 * Binds a mixed list of AnchorInfo items, picking each row's layout by the item's type. Types 0
 * and 2 are anchor cards drawn by setData, with type 2 hiding the location line. Type 1 is a
 * recommendation row whose avatars come from setLiveData, and type 3 is a group header.
 * ApplicationHolder caches the views these methods use, and convert dispatches on the holder's
 * view type.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import app.core.AppGlobals;
import app.util.CommonUtils;
import app.util.FontUtil;
import app.util.GlideImageLoader;

public class MoreAttentionAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, MoreAttentionAdapter.ApplicationHolder> {

    /**
     * Types 0 and 2 share one card layout and differ only in the type argument passed to setData.
     * These type numbers must match the cases in convert.
     */
    public MoreAttentionAdapter(List<AnchorInfo> data) {
        super(data);
        addItemType(0, R.layout.live_attention_list_child_item);
        addItemType(1, R.layout.adapter_livehall_no_attention_item);
        addItemType(3, R.layout.ns_livehall_attention_list_groupitem);
        addItemType(2, R.layout.live_attention_list_child_item);
    }

    /**
     * Gives the side of each square poster: the screen width less 15dp, halved with integer
     * division. For example, a 1080px wide screen at 3x density gives (1080 - 45) / 2 = 517px.
     * mContext must be an Activity, or the cast throws.
     */
    private int getImageHeight() {
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        return (width - CommonUtils.dpToPx(mContext, 15.0F)) / 2;
    }

    /**
     * Looks up all views once per row. Which views exist depends on the inflated layout, so any
     * field whose id is absent from it is null and must not be used for that type.
     */
    public class ApplicationHolder extends BaseViewHolder {
        public TextView mLiveStatusLeftIcon;
        public ImageView icon, mRoomTagIcon;
        public RoundTextView mRoomTagTv;
        public CircleImageFrameView recommendAnthorPoster3;
        public CircleImageFrameView recommendAnthorPoster2;
        public CircleImageFrameView recommendAnthorPoster1;
        public TextView mTvSchoolName;
        private ImageView mIvSublable;

        public ApplicationHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            mRoomTagTv = view.findViewById(R.id.tv_left_name);
            mRoomTagIcon = view.findViewById(R.id.iv_room_tag);
            mTvSchoolName = view.findViewById(R.id.tv_school_name);
            mIvSublable = view.findViewById(R.id.iv_sublable);
            recommendAnthorPoster3 = (CircleImageFrameView) view.findViewById(R.id.recommend_anthor_poster_3);
            recommendAnthorPoster2 = (CircleImageFrameView) view.findViewById(R.id.recommend_anthor_poster_2);
            recommendAnthorPoster1 = (CircleImageFrameView) view.findViewById(R.id.recommend_anthor_poster_1);
            mLiveStatusLeftIcon = (TextView) view.findViewById(R.id.live_status_left_icon);
        }
    }

    private void setData(ApplicationHolder helper, final AnchorInfo item, int type) {
        if (type == 2) {
            // Type 2 hides the location text and every other type shows it again, which matters
            // because rows are reused.
            helper.setVisible(R.id.location, false);
        } else {
            helper.setVisible(R.id.location, true);
        }
        TextView fans = helper.getView(R.id.location);
        TextView online = helper.getView(R.id.online_person_num);
        // formatUserCount yields an optional typeface, the text for the location view, and a count
        // string for the online label.
        Triple triple =
                FontUtil.INSTANCE.formatUserCount(helper.itemView.getContext(), item.getStatus(), item.getUsercount(), item.getFanscount());
        if (triple.getFirst() != null) {
            fans.setTypeface((Typeface) triple.getFirst());
        }
        fans.setText((CharSequence) triple.getSecond());
        // An empty count still writes the suffix, so no old count remains on a reused row.
        if (TextUtils.isEmpty((CharSequence) triple.getThird())) {
            online.setText("人观看");
        } else {
            online.setText((String) triple.getThird() + "人观看");
        }
        // The nickname is cut to 6 characters with dots, and taps on the parent view are
        // registered for the adapter's child click listener.
        helper.setText(R.id.name, ViewFitterUtilKt.truncateWithDots(item.getNickname(), 6))
                .addOnClickListener(R.id.parent);

        // The badge is hidden first so a reused row loses it unless this item's rid is 666 or 999.
        // Those two rids show their badge and hide both room tag views.
        helper.mLiveStatusLeftIcon.setVisibility(View.GONE);
        if (TextUtils.equals("666", item.getRid())) {
            helper.mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_666_icon);
            helper.mRoomTagIcon.setVisibility(View.GONE);
            helper.mRoomTagTv.setVisibility(View.GONE);
            helper.mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("999", item.getRid())) {
            helper.mLiveStatusLeftIcon.setBackgroundResource(R.drawable.fragment_live_999_icon);
            helper.mRoomTagIcon.setVisibility(View.GONE);
            helper.mRoomTagTv.setVisibility(View.GONE);
            helper.mLiveStatusLeftIcon.setVisibility(View.VISIBLE);
        }
        SubLabelsAnchor subTagBean = item.getSubTag();
        if (subTagBean != null) {
            String name = subTagBean.getName();
            String tagImg = subTagBean.getTagImg();
            // An image tag wins over a text tag. If both are empty, the school views are hidden.
            if (!TextUtils.isEmpty(tagImg)) {// 显示学校图片
                helper.mIvSublable.setVisibility(View.VISIBLE);
                helper.mTvSchoolName.setVisibility(View.GONE);
                GlideImageLoader.loadNormalImg(mContext, tagImg, helper.mIvSublable);
            } else if (!TextUtils.isEmpty(name)) {// 显示学校文字
                helper.mTvSchoolName.setText(name);
                helper.mIvSublable.setVisibility(View.GONE);
                helper.mTvSchoolName.setVisibility(View.VISIBLE);
            } else {
                helper.mTvSchoolName.setVisibility(View.GONE);
                helper.mIvSublable.setVisibility(View.GONE);
            }
        } else {
            helper.mTvSchoolName.setVisibility(View.GONE);
            helper.mIvSublable.setVisibility(View.GONE);
        }
        SubLabelsAnchor mainTagBean = item.getMainTag();
        // This check reads the visibility set above, so it must stay after the rid branch. A 666
        // or 999 badge always suppresses the main tag, and so does a missing main tag.
        if (helper.mLiveStatusLeftIcon.getVisibility() == View.VISIBLE || mainTagBean == null) {
            helper.mRoomTagIcon.setVisibility(View.GONE);
            helper.mRoomTagTv.setVisibility(View.GONE);
        } else {
            String name = mainTagBean.getName();
            String tagImg = mainTagBean.getTagImg();
            if (!TextUtils.isEmpty(tagImg)) {
                helper.mRoomTagIcon.setVisibility(View.VISIBLE);
                helper.mRoomTagTv.setVisibility(View.GONE);
                // Tag id 2 plays a frame animation as the background. The foreground drawable is
                // cleared so it cannot cover the animation.
                if (item.getTagId() == 2) {
                    helper.mRoomTagIcon.setImageDrawable(null);
                    helper.mRoomTagIcon.setBackgroundResource(R.drawable.animation_week_star);
                    AnimationDrawable animationDrawable = (AnimationDrawable) helper.mRoomTagIcon.getBackground();
                    animationDrawable.start();
                } else {
                    // Clearing the background drops any animation left by a reused row before the
                    // tag image loads.
                    helper.mRoomTagIcon.setBackground(null);
                    GlideImageLoader.loadNormalImg(mContext, tagImg, helper.mRoomTagIcon);
                }
            } else if (!TextUtils.isEmpty(name)) {
                helper.mRoomTagTv.setText(name);
                // parseColor throws if the tag's color is not a valid color string such as
                // #RRGGBB.
                helper.mRoomTagTv.getDelegate().setBackgroundColor(Color.parseColor(mainTagBean.getColor()));
                helper.mRoomTagIcon.setVisibility(View.GONE);
                helper.mRoomTagTv.setVisibility(View.VISIBLE);
            } else {
                helper.mRoomTagIcon.setVisibility(View.GONE);
                helper.mRoomTagTv.setVisibility(View.GONE);
            }
        }
        // The poster is resized to a square, and the cast needs the icon's parent to be a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.icon.getLayoutParams();
        layoutParams.height = getImageHeight();
        layoutParams.width = getImageHeight();
        helper.icon.setLayoutParams(layoutParams);
        // Loads the poster with corner value 8 and the default anchor image as placeholder.
        GlideImageLoader.loadRoundCornerImg(mContext, item.getPhonehallposter(), helper.icon, R.drawable.anthor_moren_item, 8);

    }

    /**
     * When AppGlobals.currentUser is null, the content layout is hidden and the three avatars are
     * left as they were.
     */
    private void setLiveData(ApplicationHolder helper, final AnchorInfo item) {
        if (AppGlobals.currentUser == null) {
            helper.setVisible(R.id.context_layout, false);
            return;
        } else {
            helper.setVisible(R.id.context_layout, true);
        }

        List<CircleImageFrameView> recommendAnthorList = new ArrayList<>();
        recommendAnthorList.add(helper.recommendAnthorPoster1);
        recommendAnthorList.add(helper.recommendAnthorPoster2);
        recommendAnthorList.add(helper.recommendAnthorPoster3);
        // Slot i shows the i-th subscribed anchor's head when that entry exists and has an image,
        // and is hidden otherwise. For example, two entries show slots 0 and 1 and hide slot 2,
        // while a null or empty list hides all three.
        for (int i = 0; i < recommendAnthorList.size(); i++) {
            if (item.subscribeAnchorInfoList != null && item.subscribeAnchorInfoList.size() > 0) {
                if (item.subscribeAnchorInfoList.size() > i) {
                    if (item.subscribeAnchorInfoList.get(i).getHeadimage() != null) {
                        GlideImageLoader.loadCircleImg(mContext, item.subscribeAnchorInfoList.get(i).getHeadimage(), recommendAnthorList.get(i));
                        recommendAnthorList.get(i).setVisibility(View.VISIBLE);

                    } else {
                        recommendAnthorList.get(i).setVisibility(View.GONE);
                    }

                } else {
                    recommendAnthorList.get(i).setVisibility(View.GONE);
                }

            } else {
                recommendAnthorList.get(i).setVisibility(View.GONE);

            }

        }

    }

    @Override
    public void onBindViewHolder(ApplicationHolder holder, int positions) {
        // Adds nothing to the base binding.
        super.onBindViewHolder(holder, positions);
    }

    @Override
    public void convert(ApplicationHolder helper, final AnchorInfo item) {
        // Unknown view types bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                setData(helper, item, 0);
                break;
            case 1:
                // item.count fills the recommend_anthor_name format string, and taps on
                // context_layout are routed to the child click listener.
                helper.setText(R.id.recommend_anthor_name, String.format(mContext.getResources().getString(R.string.recommend_anthor_name), item.count)).addOnClickListener(R.id.context_layout);
                setLiveData(helper, item);
                break;
            case 2:
                setData(helper, item, 2);
                break;
            case 3:
                // The header title is fixed text; the item's data is not read.
                helper.setText(R.id.group_title, "猜你喜欢");
                break;
        }
    }


}
