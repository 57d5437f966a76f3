package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BigImgActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AllRoomUpgradeBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.CommonJumpBean;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import app.core.AppGlobals;
import n.f0.a.adapter.ChatBitmapInvoker;
import app.shared.core.adapter.ChatBubbleWidgetInvoker;
import app.config.LabelConstants;
import app.data.Analytics;
import app.shared.core.live.util.AppNavigator;
import app.shared.core.live.util.DensityUtil3;
import app.util.RoomInfoHolder;
import app.util.RoomTypes;
import app.pass.view.AnchoredPopupWindow;
import app.pass.view.ScalableImageSpan;

/**
 * This adapter binds live-room chat rows. Remote images are turned into spans or backgrounds after
 * they load, and the results are kept in per-type caches.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;

    private View collectView;
    private AnchoredPopupWindow collectEmojiPopupWindow;
    /**
     * This maps a background url to the width and height measured for it, filled by
     * applyStarWarsBgSize.
     */
    private Map<String, Map<String, Integer>> chatBgSizeCache;
    /**
     * Values are soft references, so an entry that is still present may already have been cleared
     * by the garbage collector.
     */
    private LruCache<String, SoftReference<Bitmap>> bitmapLruCache;

    /**
     * This holder is for tip rows with a head image and a single text line.
     */
    public class CommonMsgTipsHolder extends RecyclerView.ViewHolder {
        public LinearLayout llChatContainer;
        public ImageView ivHead;
        public TextView tvContent;

        public CommonMsgTipsHolder(@NonNull View itemView) {
            super(itemView);
            llChatContainer = itemView.findViewById(R.id.ll_chat_container);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MbCommonNoticeHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_chat_container;
        public RoundedImageView iconIv;
        public TextView titleTv;
        public TextView descTv;
        public ImageView buttonIv;

        public MbCommonNoticeHolder(View itemView) {
            super(itemView);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            iconIv = itemView.findViewById(R.id.iconIv);
            titleTv = itemView.findViewById(R.id.titleTv);
            descTv = itemView.findViewById(R.id.descTv);
            buttonIv = itemView.findViewById(R.id.buttonIv);
        }
    }

    /**
     * The background size of this row decides the size and position of the head image.
     */
    public class MBChatStarWardsHolder extends RecyclerView.ViewHolder {
        public ImageView chatBg;
        public ImageView ivHead;
        public TextView tvContent;

        public MBChatStarWardsHolder(@NonNull View itemView) {
            super(itemView);
            chatBg = itemView.findViewById(R.id.chat_bg);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    // Caches the measured background size and fits the head image into it
    private void applyStarWarsBgSize(MBChatStarWardsHolder holder, String url) {
        // Both sizes read 0 until chatBg has been laid out, and whatever is read here is what gets
        // cached for this url.
        int bgWidth = holder.chatBg.getWidth();
        int bgHeight = holder.chatBg.getHeight();
        Map<String, Integer> widthAndHeight = new HashMap<>();
        widthAndHeight.put("bgWidth", bgWidth);
        widthAndHeight.put("bgHeight", bgHeight);
        chatBgSizeCache.put(url, widthAndHeight);
        // The head is laid out from proportions of a 230×150 background: 48.5/150 of the height
        // above it, 56/150 below it, and the square side is whatever height is left. For example,
        // bgHeight 300 gives top 97, bottom 112 and a head size of 91.
        int headMarginTop = (int) (48.5 * bgHeight / 150);
        int headMarginBottom = (int) (56.0 * bgHeight / 150);
        int headSize = bgHeight - headMarginTop - headMarginBottom;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.ivHead.getLayoutParams();
        // The start margin is 39.5/230 of the background width, so bgWidth 460 gives 79.
        layoutParams.setMarginStart((int) (39.5 * bgWidth / 230));
        layoutParams.topMargin = headMarginTop;
        layoutParams.bottomMargin = headMarginBottom;
        layoutParams.width = headSize;
        layoutParams.height = headSize;
        holder.ivHead.setLayoutParams(layoutParams);
    }

    private void onReceiveClick(View v) {
        try {
            List<Version> roomVersionListData = GameCenterHelper.getRoomVersionListData();
            Version version = new Version();
            version.setGameId("9999");
            // The lookup goes through Version.equals against a probe that carries only the game
            // id. If nothing matches, indexOf returns -1 and get throws, which the catch below
            // logs.
            Version version1 = roomVersionListData.get(roomVersionListData.indexOf(version));
            GameCenterHelper.onClick(mContext, version1, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
            Analytics.onEventGlobal("999186");
        }catch (Exception e){
            errorLog("receive.setOnClickListener", null, e);
        }
    }

    private void onReceiveTenClick(View v) {
        try {
            List<Version> roomVersionListData = GameCenterHelper.getRoomVersionListData();
            Version version = new Version();
            version.setGameId("9999");
            // This uses the same lookup as onReceiveClick, and only the log tag differs.
            Version version1 = roomVersionListData.get(roomVersionListData.indexOf(version));
            GameCenterHelper.onClick(mContext, version1, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
            Analytics.onEventGlobal("999186");
        }catch (Exception e){
            errorLog("receive_ten.setOnClickListener", null, e);
        }
    }

    private void onChargeClick(View v) {
        HttpHelper.Companion.getInstanceLazy().taskStat(BaseLiveCommonFragment.class, "charge");
        ZhiFuFastCDialog.Companion.show(mContext);
    }

    private void onUpgradeRoomClick(AllRoomUpgradeBean chatMessage, View view) {
        // Repeated taps within the double-click window are ignored, so only one room opening
        // happens.
        if (DensityUtil3.isFastDoubleClick()) return;
        if (null == chatMessage || null == roomInfo) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(chatMessage.getRid());
        anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_UPGRADE);
        // The chain of previous rooms keeps the current room's own history first and appends the
        // current room last. When there is no current room the list stays empty.
        ArrayList<RoomLastInfo> mLastRoomListInfo = new ArrayList<>();
        RoomInfo currentRoomInfo = RoomInfoHolder.INSTANCE.getRoomInfo();
        if (currentRoomInfo != null) {
            RoomLastInfo lastRoomInfo = new RoomLastInfo();
            lastRoomInfo.setRoomId(String.valueOf(currentRoomInfo.getRid()));
            lastRoomInfo.setHeadimage(currentRoomInfo.getHeadimage());
            if (null != currentRoomInfo.getLastRoomInfos()) {
                mLastRoomListInfo.addAll(currentRoomInfo.getLastRoomInfos());
            }
            mLastRoomListInfo.add(lastRoomInfo);
        }
        anchorInfo.setLastRoomInfos(mLastRoomListInfo);
        AppNavigator.openRoomWithOption(mContext, anchorInfo, true);
    }

    private void onCustomJumpClick(CommonJumpBean jumpBean, View view) {
        commonClickJumpEvent(jumpBean);
    }

    private void onBindJumpClickFirst(CommonJumpBean commonJumpBean, View view) {
        commonClickJumpEvent(commonJumpBean);
    }

    private void onBindJumpClickSecond(CommonJumpBean jumpBean, View view) {
        commonClickJumpEvent(jumpBean);
    }

    private void onBindJumpClick(CommonJumpBean jumpBean, View view) {
        commonClickJumpEvent(jumpBean);
    }

    private void onBindDefaultJumpClick(View view) {
        commonClickJumpEvent(null);
    }

    private void onBindDefaultJumpClickAlt(View view) {
        commonClickJumpEvent(null);
    }

    private void onBindJumpClickAlt(CommonJumpBean jumpBean, View view) {
        commonClickJumpEvent(jumpBean);
    }

    private void onMessageUrlClick(ChatMessage chatMessage, View view) {
        AppNavigator.openGameWebView(mContext, roomInfo, chatMessage.getUrl(), "庆典详情", 1);
    }

    private void onTenYearsCheckInClick(ChatMessage chatMessage, View view) {
        // This assumes the message carries a check-in bean.
        AppNavigator.openGameWebView(mContext, roomInfo, chatMessage.getTenYearsCheckInBean().getSign_up_url(), "十周年签到", 1);
    }

    private void onLoveTourClick(ChatMessage chatMessage, View view) {
        // A null or empty jump url makes the tap do nothing.
        if (!TextUtils.isEmpty(chatMessage.getJumpUrl())) {
            AppNavigator.openGameWebView(mContext, roomInfo, chatMessage.getJumpUrl(), "恋爱巡游公聊", 1);
        }
    }

    private void onEmojiPreviewClick(MBChatRecyclerHolder holder, View view) {
        // The emoji view's tag must be set at bind time; its string form is what gets previewed.
        BigImgActivity.Companion.startActivity(mContext, holder.emoji.getTag().toString(), 0);
    }

    private void onCollectEmojiClick(MBChatRecyclerHolder holder, View view) {
        // The collect request goes out as a broadcast before the popup closes.
        BroadcastUtils.sendBroadcast(mContext, "receiver_add_face", holder.emoji.getTag().toString());
        collectEmojiPopupWindow.dismiss();
    }

    /**
     * All span caches hold soft references. A hit can still yield a cleared span and has to be
     * checked before use.
     */
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleGiftIconCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleUserLevelNewCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> giftTagCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleCarCache;
    private RoomInfo roomInfo;

    private Unit onMsgChatDrawableLoaded(int imageWidth, MBChatRecyclerHolder holder,
                                               int finalIconWidth, int shape,
                                               String currentUrlById, SpannableStringBuilder messageBuilder, int start,
                                               int end, String url, Drawable drawable) {

        if (drawable != null) {
            // A non-positive size falls back to 1.2× the text size, so a 40px font gives 48.
            if (imageWidth <= 0) {
                imageWidth = (int) (holder.span.getTextSize() * 1.2);
            }
            if (finalIconWidth <= 0) {
                finalIconWidth = (int) (holder.span.getTextSize() * 1.2);
            }
            // For shape 1 the bitmap is rounded with a radius of half the smaller side before it
            // is wrapped back into a drawable.
            if (shape == 1) {
                Bitmap bitmap = drawableToBitmap(drawable);
                bitmap = getRoundedBitmap(bitmap, Math.min(imageWidth, finalIconWidth) / 2);
                drawable = new BitmapDrawable(mContext.getResources(), bitmap);
            }
            drawable.setBounds(0, 0, imageWidth, finalIconWidth);
            ScalableImageSpan imageSpan = new ScalableImageSpan(drawable);
            if (littleGiftIconCache != null) {
                // The cache is keyed by the url's hashCode, so two urls with the same hash share
                // one entry.
                littleGiftIconCache.put(currentUrlById.hashCode(), new SoftReference<>(imageSpan));
            }
            messageBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.span.setText(messageBuilder);
        }
        return null;
    }

    public class MBChatCustomNomalHolder extends RecyclerView.ViewHolder {
        public LinearLayout containerView;
        public ImageView ivHead;
        public TextView nomalContent;

        public MBChatCustomNomalHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.ll_chat_container);
            nomalContent = itemView.findViewById(R.id.content);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }

    private Unit onBadgeResultLoaded(SpannableStringBuilder messageBuilder, TextView textView,
                                            String currentUrlById, Integer finalStart, Integer finalEnd,
                                            Bitmap bitmap) {
        // An empty key or a null bitmap leaves the text unchanged. The image replaces the
        // characters from finalStart to finalEnd.
        if (!TextUtils.isEmpty(currentUrlById) && bitmap != null) {
            ScalableImageSpan imageSpan = new ScalableImageSpan(mContext,
                    ZalvoTiaApplication.scaleBitmapSmall(AppGlobals.appContext, bitmap));
            // The badge, level and upgrade-level icons all share littleUserLevelNewCache, so the
            // same url maps to one span.
            littleUserLevelNewCache.put(currentUrlById, new SoftReference<>(imageSpan));
            messageBuilder.setSpan(imageSpan, finalStart, finalEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(messageBuilder);
        }
        return null;
    }

    private Unit onEnterRoomTextLoaded(SpannableStringBuilder messageBuilder,
                                              TextView enterRoomTextView, String currentUrlById, Integer finalStart,
                                              Integer finalEnd, Bitmap bitmap) {
        if (!TextUtils.isEmpty(currentUrlById) && bitmap != null) {
            bitmap = ZalvoTiaApplication.scaleBitmapSmall(mContext, bitmap);
            ScalableImageSpan imageSpan = new ScalableImageSpan(mContext, bitmap);
            // Car icons are cached separately from level icons, keyed by url.
            littleCarCache.put(currentUrlById, new SoftReference<>(imageSpan));
            messageBuilder.setSpan(imageSpan, finalStart, finalEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            enterRoomTextView.setText(messageBuilder);
        }
        return null;
    }

    private Unit onLevelDrawableLoaded(SpannableStringBuilder messageBuilder, TextView titleTxt,
                                              String currentUrlById, Integer finalStart, Integer finalEnd, Bitmap bitmap) {
        if (!TextUtils.isEmpty(currentUrlById) && bitmap != null) {
            bitmap = ZalvoTiaApplication.scaleBitmapSmall(mContext, bitmap);
            ScalableImageSpan imageSpan = new ScalableImageSpan(mContext, bitmap);
            littleUserLevelNewCache.put(currentUrlById, new SoftReference<>(imageSpan));
            messageBuilder.setSpan(imageSpan, finalStart, finalEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTxt.setText(messageBuilder);
        }
        return null;
    }

    private Unit onUpdateLevelDrawableLoaded(SpannableStringBuilder messageBuilder, TextView titleTxt,
                                                    String currentUrlById, Integer finalStart, Integer finalEnd,
                                                    Bitmap bitmap) {
        if (!TextUtils.isEmpty(currentUrlById) && bitmap != null) {
            bitmap = ZalvoTiaApplication.scaleBitmapSmall(mContext, bitmap);
            ScalableImageSpan imageSpan = new ScalableImageSpan(mContext, bitmap);
            littleUserLevelNewCache.put(currentUrlById, new SoftReference<>(imageSpan));
            messageBuilder.setSpan(imageSpan, finalStart, finalEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTxt.setText(messageBuilder);
        }
        return null;
    }

    private boolean onEmojiLongClick(Emojis commonEmojiInfoByName, MBChatRecyclerHolder holder, View view) {
        // An emoji that is already collected still consumes the long press, but no popup is shown.
        if (commonEmojiInfoByName.getCollect() == 1) {
            return true;
        }
        if (null == collectEmojiPopupWindow || null == collectView) {
            collectView = LayoutInflater.from(mContext)
                    .inflate(R.layout.popup_collect_emoji, null);
            collectEmojiPopupWindow = new AnchoredPopupWindow.Builder(mContext)
                    .setContentView(collectView)
                    .build();
        }
        // The popup is built once and then reused. The click listener is reset on every show so it
        // collects the emoji of the holder that was long-pressed last.
        collectView.setOnClickListener(it -> onCollectEmojiClick(holder, it));
        collectEmojiPopupWindow.showToRightOf(holder.emoji);
        // This global flag stays true until the popup is dismissed, and the dismiss listener
        // clears it.
        RoomTypes.emojiPopupShowing = true;
        collectEmojiPopupWindow.setOnDismissListener(() -> RoomTypes.emojiPopupShowing = false);
        return true;
    }

    private void applyGiftTagDrawable(SpannableStringBuilder ssb, TalmeTorInfoBean bean, RecyclerView.ViewHolder holder, Drawable d) {
        ssb.append("g");
        // The "g" placeholder is painted fully transparent, so the letter itself never shows; only
        // the image span over the same last character is visible.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ScalableImageSpan span = new ScalableImageSpan(d);
        giftTagCache.put(bean.getEmjUrl(), new SoftReference<>(span));
        // The image span covers the same single character as the colour span. The cache keeps it
        // keyed by the emoji url so it can be reused.
        ssb.setSpan(span, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((MBChatCustomNomalHolder)holder).nomalContent.setText(ssb);
    }

    /**
     * This has the same steps as applyGiftTagDrawable, and the holder must likewise be an
     * MBChatCustomNomalHolder.
     */
    private void applyGiftTagDrawableAlt(SpannableStringBuilder ssb, TalmeTorInfoBean bean, RecyclerView.ViewHolder holder, Drawable d) {
        ssb.append("g");
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ScalableImageSpan span = new ScalableImageSpan(d);
        giftTagCache.put(bean.getEmjUrl(), new SoftReference<>(span));
        ssb.setSpan(span, ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((MBChatCustomNomalHolder)holder).nomalContent.setText(ssb);
    }

    public static Unit applyNoticeBackground(MbCommonNoticeHolder holder, String url, Drawable drawable) {
        if (drawable !=null)

            holder.ll_chat_container.setBackground(drawable);
        return null;
    }

    public static Unit applySpanDrawable(MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder, String urlKey, Drawable drawable) {
        int extraPadding = (int) (holder.span.getTextSize() * 1.0);
        // The icon is square at the text size and replaces the first character, so the builder
        // must hold at least one character.
        drawable.setBounds(0, 0, extraPadding, extraPadding);
        ScalableImageSpan span = new ScalableImageSpan(drawable, 0);
        spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.span.setText(spannableStringBuilder);
        return null;
    }

    public static Unit applyTipsDrawable(CommonMsgTipsHolder holder, SpannableStringBuilder spannableStringBuilder, String urlKey, Drawable drawable) {
        int extraPadding = (int) (holder.tvContent.getTextSize() * 1.0);
        // Scale to the text height while keeping the drawable's aspect ratio
        int width = (int) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0f / extraPadding));
        // For example, a 60×20 drawable with a 40px font scales to 120×40.
        drawable.setBounds(0, 0, width, extraPadding);
        ScalableImageSpan span = new ScalableImageSpan(drawable, 0);
        spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent.setText(spannableStringBuilder);
        return null;
    }

    public static Unit applyBuddleDrawable(MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder, String urlKey, Drawable drawable) {
        // The view has been rebound to another message meanwhile
        if (holder.span.getTag(R.id.tag_key_data) != spannableStringBuilder) {
            return null;
        }
        int extraPadding = (int) (holder.span.getTextSize() * 1.0);
        int width = (int) (drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0f / extraPadding));
        drawable.setBounds(0, 0, width, extraPadding);
        ScalableImageSpan span = new ScalableImageSpan(drawable, 0);
        spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.span.setText(spannableStringBuilder);
        return null;
    }

    public static Unit applyBuddleImageSpan(MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder, String url, Drawable drawable) {
        // The view has been rebound to another message meanwhile
        if (holder.span.getTag(R.id.tag_key_data) != spannableStringBuilder) {
            return null;
        }
        // The icon is square at 1.2× the text size, so a 40px font gives 48×48.
        int extraPadding = (int) (holder.span.getTextSize() * 1.2);
        drawable.setBounds(0, 0, extraPadding, extraPadding );
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        // The image replaces the comma placeholder in the text
        int startIndex = spannableStringBuilder != null && spannableStringBuilder.toString() != null ? spannableStringBuilder.toString().indexOf(",") : 0;
        int endIndex = startIndex + 1;
        spannableStringBuilder.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.span.setText(spannableStringBuilder);
        return null;
    }

    private Unit onValentineBitmapLoaded(String urlKey, RecyclerView.ViewHolder holder, String finalHeadUrl, Bitmap bitmap) {
        if (bitmap != null) {
            // The bitmap is cached before it is applied. The holder must be an
            // MbCommonValentineolder or the cast throws.
            bitmapLruCache.put(urlKey, new SoftReference<>(bitmap));
            MbCommonValentineolder valentineHolder = (MbCommonValentineolder) holder;
            setValentineBitmap(bitmap, valentineHolder.ivValentineTopBg);
        }
        return null;
    }

    private void loadBubbleBg(ImageView imageView, String bubbleImgUrl) {
        Activity mContext = this.mContext;
        // The download is skipped once the activity is finishing, so the callback never starts for
        // a closing screen.
        if (mContext != null && !mContext.isFinishing()) {
            LiveFileManager.Companion.getInstance().downloadFile(bubbleImgUrl, new ChatBitmapInvoker(this, imageView));
        }
    }

    private void loadBubbleWidget(ImageView imageView, String bubbleImgUrl, float finalRadio) {
        Activity mContext = this.mContext;
        // This uses the same activity check as loadBubbleBg. The ratio and url are handed to the
        // callback along with the target view.
        if (mContext != null && !mContext.isFinishing()) {
            LiveFileManager.Companion.getInstance().downloadFile(bubbleImgUrl,
                    new ChatBubbleWidgetInvoker(this, imageView, finalRadio, bubbleImgUrl));
        }
    }
}
