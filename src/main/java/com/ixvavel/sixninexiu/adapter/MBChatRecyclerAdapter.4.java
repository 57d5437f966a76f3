package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import core.ext.base.util.DisplayMetricsHelper;
import app.core.AppGlobals;
import n.f0.a.adapter.ChatTextInvoker;
import core.live.app.common.util.ImageLoader;
import core.live.app.common.util.DensityUtil2;
import core.live.app.common.util.AppNavigator;

import media.gif.drawable.GifDrawable2;

public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity mContext;

    private String mSignTag = "[badge]";
    /**
     * Weak keys let recycled TextViews be collected without clearing these maps.
     */
    private final Map<TextView, Float> baseTextSizeCache = new WeakHashMap<>();
    private final Map<TextView, Float> bindTextSizeCache = new WeakHashMap<>();

    private void loadGifBadge(String badgeUrl, TextView contentTv, SpannableStringBuilder spanBuilder, int start, int end) {
        LiveFileManager.Companion companion = LiveFileManager.Companion;
        final GifDrawable2 gifDrawable = companion.getInstance().getCachedGif(badgeUrl);
        int iconSize = DensityUtil2.dpToPx(AppGlobals.appContext, 14.0F);

        // A cached GIF is applied at once. Otherwise it loads asynchronously and the invoker
        // applies it at the 14dp size.
        if (gifDrawable != null) {
            applyGifToSpan(gifDrawable, spanBuilder, start, end, contentTv, iconSize);
        } else {
            companion.getInstance().loadGifIntoText(contentTv, spanBuilder, start, end, badgeUrl, new ChatTextInvoker(this, iconSize));
        }
    }

    private void loadHead(ChatMessage chatMessage, ImageView ivHead) {
        ivHead.setVisibility(View.VISIBLE);
        if (isMysteryMen(chatMessage)) {
            // The tag records what is already shown, so rebinding the same sender skips reloading
            // the image.
            if (ivHead.getTag() == null || !TextUtils.equals(String.valueOf(ivHead.getTag()), "神秘人")) {
                ivHead.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
                ivHead.setTag("神秘人");
            }
            // The listener is set on every bind because the view is reused for other messages.
            ivHead.setOnClickListener(v -> onMysteryHeadClick(chatMessage, v));
        } else {
            String headimage = chatMessage.getHeadimage();
            if (ivHead.getTag() == null || !TextUtils.equals(String.valueOf(ivHead.getTag()), headimage)) {
                ImageLoader.loadCircleImg(mContext, headimage, ivHead);
                ivHead.setTag(headimage);
            }
            ivHead.setOnClickListener(v -> onUserHeadClick(chatMessage, v));
        }
    }

    private SpannableStringBuilder refershWinningIcon2(SpannableStringBuilder ssb, List<GiftInfo> sailing_gift_list, String content) {
        // An exception stops the remaining gifts, but spans already applied are still returned.
        try {
            for (GiftInfo info : sailing_gift_list) {
                String str = info.getNum() + "个" + info.getName();
                int start = getStrIndex(content, str);
                int end = start + str.length();
                ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                String gid = "" + info.getGid();
                int gStart = getStrIndex(content, info.getName());
                ssb = addGiftIconLableWard(ssb, gid, gStart + info.getName().length());
            }
        } catch (Exception e) {
            errorLog("refershWinningIcon2", null, e);
            e.printStackTrace();
        }
        return ssb;
    }

    // Restores each TextView in the tree to its first-seen (base) text size.
    private void resetTextSizeForBind(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Float baseSize = baseTextSizeCache.get(textView);
            if (baseSize == null) {
                baseSize = textView.getTextSize();
                baseTextSizeCache.put(textView, baseSize);
            }
            // Drops the bind-time size so the next bind records it afresh.
            bindTextSizeCache.remove(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize.floatValue());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                resetTextSizeForBind(group.getChildAt(i));
            }
        }
    }

    private void saveStarWarsBgSize(String key, MBChatStarWardsHolder h) {
        try {
            // Posting defers the read until after layout, when the background has its measured
            // size.
            h.chatBg.post(() -> saveStarWarsBgSizeOnLayout(h, key));
        } catch (Exception ignored) {
        }
    }

    public class MBChatStarWardsHolder extends RecyclerView.ViewHolder {
        public ImageView chatBg;
        public ImageView ivHead;
        public TextView tvContent;

        public MBChatStarWardsHolder(@NonNull View itemView) {
            super(itemView);
            chatBg = itemView.findViewById(R.id.chat_bg);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(com.zalvotia.ttad.video.R.id.tv_content);
        }
    }

    private void loadChatBubble(ChatMessage chatMessage, MBChatRecyclerHolder h) {
        // Only these message ids with at least five bubble paths get the image bubble, since
        // indices 0 to 4 are read below. Mystery senders never get it.
        if ((chatMessage.getMsgId() == 3 || chatMessage.getMsgId() == -33 || chatMessage.getMsgId() == 300
                || chatMessage.getMsgId() == 3002 || chatMessage.getMsgId() == 3009 || chatMessage.getMsgId() == 1022)
                && chatMessage.getChat_path() != null && chatMessage.getChat_path().size() >= 5 && !isMysteryMen(chatMessage)) {
            // Round the density, halve it, then clamp to 1..1.5. Density 3.0 gives 1.5 and density
            // 4.0 is capped at 1.5, while densities up to 2.49 round to 2 or less and floor at 1.
            float warScale = Math.min(Math.round(DisplayMetricsHelper.getDensity()) / 2f, 1.5f);
            warScale = Math.max(warScale, 1);
            // Extra pixels for the scaled bubble edges. At scale 1 this is 0; at 1.5 it is half of
            // 1.5dp in pixels, truncated.
            int offset = (int) ((warScale - 1) * ViewFitterUtilKt.dpToPx(mContext, 1.5f));
            h.chatItemContainer.setPadding(0, ViewFitterUtilKt.dpToPx(mContext, 1.5f), 0, ViewFitterUtilKt.dpToPx(mContext, 1.5f));
            h.container.setBackground(null);
            h.container.setPadding(ViewFitterUtilKt.dpToPx(mContext, 8f), ViewFitterUtilKt.dpToPx(mContext, 8f),
                    ViewFitterUtilKt.dpToPx(mContext, 8f), ViewFitterUtilKt.dpToPx(mContext, 8f));
            ImageView ivBg = h.chatWrapContainer.findViewById(R.id.iv_bg);
            ImageView ivL = h.chatWrapContainer.findViewById(R.id.iv_l);
            ImageView ivR = h.chatWrapContainer.findViewById(R.id.iv_r);
            ImageView ivT = h.chatWrapContainer.findViewById(R.id.iv_t);
            ImageView ivB = h.chatWrapContainer.findViewById(R.id.iv_b);
            View iv_bubble_shape = h.chatWrapContainer.findViewById(R.id.iv_bubble_shape);

            setChatWrapContainerImg(ivBg, chatMessage.getChat_path(), 0, warScale, offset);
            setChatWrapContainerImg(ivL, chatMessage.getChat_path(), 1, warScale, offset);
            setChatWrapContainerImg(ivR, chatMessage.getChat_path(), 2, warScale, offset);
            setChatWrapContainerImg(ivT, chatMessage.getChat_path(), 3, warScale, offset);
            setChatWrapContainerImg(ivB, chatMessage.getChat_path(), 4, warScale, offset);

            // Flat displays and room type 6 get the rounded shape behind the bubble. All other
            // cases clear it so a recycled view does not keep it.
            if (AppNavigator.isFlatDisplay(mContext) || (mContext != null && mContext instanceof MBLiveRoomActivity && ((MBLiveRoomActivity) mContext).roomType == 6)) {
                iv_bubble_shape.setBackgroundResource(R.drawable.shape_chat_bg_8);
            } else {
                iv_bubble_shape.setBackground(null);
            }
        } else if (chatMessage.getMsgId() == 523 && chatMessage.getYearBossType() == 51 && !isMysteryMen(chatMessage)) {
            h.chatItemContainer.setPadding(0, ViewFitterUtilKt.dpToPx(mContext, 1.5f), 0, ViewFitterUtilKt.dpToPx(mContext, 1.5f));
            h.container.setBackground(null);
            h.container.setPadding(ViewFitterUtilKt.dpToPx(mContext, 8f), ViewFitterUtilKt.dpToPx(mContext, 6f),
                    ViewFitterUtilKt.dpToPx(mContext, 8f), ViewFitterUtilKt.dpToPx(mContext, 6f));
            ImageView ivBg = h.chatWrapContainer.findViewById(R.id.iv_bg);
            if (ivBg != null) {
                // Clears any bubble image from an earlier bind before the year bubble resource is
                // set.
                ivBg.setBackground(null);
                ivBg.setImageBitmap(null);
                ivBg.setBackgroundResource(R.drawable.icon_year_chat_bubble);
            }
        } else {
            h.chatItemContainer.setPadding(0, ViewFitterUtilKt.dpToPx(mContext, 2.5f), 0, ViewFitterUtilKt.dpToPx(mContext, 2.5f));
            h.container.setPadding(ViewFitterUtilKt.dpToPx(mContext, 8f), ViewFitterUtilKt.dpToPx(mContext, 6f),
                    ViewFitterUtilKt.dpToPx(mContext, 8f), ViewFitterUtilKt.dpToPx(mContext, 6f));
            h.container.setBackgroundResource(R.drawable.shape_chat_bg);
            // Clears a bubble left by a previous bind of this recycled holder. This requires
            // chatWrapContainer to have at least six children, since getChildAt returns null past
            // the end.
            for (int i = 0; i < 6; i++) {
                if (!(h.chatWrapContainer.getChildAt(i) instanceof ImageView)) {
                    h.chatWrapContainer.getChildAt(i).setBackground(null);
                } else {
                    // Child 1 also loses its background. The other image children keep theirs and
                    // only drop the bitmap.
                    if (i == 1) {
                        h.chatWrapContainer.getChildAt(i).setBackground(null);
                    }
                    ((ImageView) h.chatWrapContainer.getChildAt(i)).setImageBitmap(null);
                }
            }
        }
    }

    private String setBadgeLeavel(ChatMessage chatMessage, String badgeTag) {
        // Mystery senders keep the tag unreplaced.
        if (chatMessage == null || isMysteryMen(chatMessage)) {
            return badgeTag;
        }
        StringBuilder badgeBuilder = new StringBuilder();
        try {
            if (chatMessage.getBadge() != null && chatMessage.getBadge().size() > 0) {
                for (int i = 0; i < chatMessage.getBadge().size(); i++) {
                    badgeBuilder.append(mSignTag).append(" ");
                }
            }
            if (chatMessage.getActivityBadge() != null && chatMessage.getActivityBadge().size() > 0) {
                for (int i = 0; i < chatMessage.getActivityBadge().size(); i++) {
                    badgeBuilder.append(mSignTag).append(" ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLog("setBadgeLeavel", chatMessage, e);
        }
        // Each tag occurrence becomes one "[badge] " per badge and activity badge. Two badges and
        // one activity badge give three copies. With none, the tag is removed.
        badgeTag = badgeTag.replace(mSignTag, badgeBuilder);
        return badgeTag;
    }
}
