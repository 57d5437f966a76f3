package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.MessageOpenWebBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import app.pass.view.ScalableImageSpan;
import app.util.DomainConfigManager;
import app.util.LiveNavKt;
import app.util.UrlKeyUtil;
import app.util.LiveRoomView2;
import app.util.AppUtils;
import app.util.Logger;
import app.core.AppGlobals;
import app.event.EventManager;
import n.f0.a.adapter.SpanImageCallback;

import media.gif.drawable.GifDrawable2;

/**
 * Adapter for the live-room public chat list. The two caches hold image spans through soft
 * references, so the garbage collector may clear an entry at any time and every read must handle a
 * cleared reference.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RoomInfo roomInfo;
    private List<ChatMessage> publicChatMsg;
    // 小等级图缓存
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleUserLevelCache;
    /**
     * Badge spans keyed by string: "badge_url:" plus the full URL when the URL is explicit or
     * carries a version, otherwise the bare picture id.
     */
    private LruCache<String, SoftReference<ScalableImageSpan>> littleUserLevelNewCache;

    private Activity mContext;
    private LiveRoomView2 fragment;

    /**
     * Inner class so it can use the adapter's mContext. A click opens AdvertiseActivity with the
     * link under the "url" extra.
     */
    public class ActivityLinkSpan extends ClickableSpan{
        private String url;

        public ActivityLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Logger.logVerbose("ActivityLink onClick "+url);
            Intent intent = new Intent(mContext, AdvertiseActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // System default chat colour with no underline, so the link looks like the surrounding
            // system text.
            ds.setColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(false);
        }
    }
    /**
     * Puts the cached VIP icon over the characters in [start, end). An id of 0 means there is no
     * icon and the text is left as it is. A bad range, a null, or running out of memory while
     * decoding is logged and swallowed, so the message still shows.
     */
    public void setVipLevelDrawable(SpannableStringBuilder mesSpan, long vipId, int levelDrawableInsertStart, int levelDrawableInsertEnd) {
        try {
            int imgId = AppUtils.getAudienceVipDrawable(vipId);
            if (imgId == 0)
                return;
            ScalableImageSpan littleIcon = getCacheSpan(littleUserLevelCache, imgId,true);
            // INCLUSIVE_EXCLUSIVE: text inserted at the start widens the span, text inserted at
            // the end does not.
            mesSpan.setSpan(littleIcon, levelDrawableInsertStart, levelDrawableInsertEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException exception) {
            errorLog("setVipLevelDrawable", null, exception);
            exception.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("setVipLevelDrawable", null, null, e);
        }
    }
    /**
     * Both merge rules replace the last item in place and notify a change at that index, so the
     * list size stays the same. Anything that matches neither rule is appended through addChatMsg.
     */
    public void updateEnterRoom(ChatMessage chatMsg) {//如果最后一条等级低的才替换
        // The size check guards get(size - 1) on an empty list.
        if (isEnterRoomMsg(chatMsg) && publicChatMsg.size() > 0) {
            // Replaces only when the last item is also an enter-room message and isEnterPoorLevel
            // holds for it. Otherwise the new message is appended.
            if (isEnterRoomMsg(publicChatMsg.get(publicChatMsg.size() - 1)) && isEnterPoorLevel(publicChatMsg.get(publicChatMsg.size() - 1))){
                publicChatMsg.remove(publicChatMsg.size() - 1);
                publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                notifyItemChanged(publicChatMsg.size() - 1);
                return;
            }
        }
        //游戏中奖消息
        //上一条也是中奖消息且 show_type 为 1 时，替换上一条
        if (isGameTheWinningNews(chatMsg.getMsgId())&&publicChatMsg.size() > 0){
            // The incoming message's show_type decides. Example: last id 78, new id 1013 with
            // show_type 1 replaces the last item; any other show_type appends.
            if (isGameTheWinningNews(publicChatMsg.get(publicChatMsg.size() - 1).getMsgId())&&chatMsg.getShow_type()==1){
                publicChatMsg.remove(publicChatMsg.size() - 1);
                publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                notifyItemChanged(publicChatMsg.size() - 1);
                return;
            }
        }
        addChatMsg(chatMsg);
    }
    /**
     * On a miss or a cleared reference, decodes the resource again and caches a fresh span. The
     * decode can throw OutOfMemoryError, which the callers catch.
     */
    private ScalableImageSpan getCacheSpan(LruCache<Integer, SoftReference<ScalableImageSpan>> _cacheImageSpan,
                                           int _resourceId, boolean isAlign) {
        SoftReference<ScalableImageSpan> sr = _cacheImageSpan.get(_resourceId);
        ScalableImageSpan imageSpan = null;
        if (sr != null)
            imageSpan = sr.get();
        if (imageSpan == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), _resourceId);
            imageSpan = new ScalableImageSpan(mContext, bitmap, isAlign);
            _cacheImageSpan.put(_resourceId, new SoftReference<>(imageSpan));
        }
        return imageSpan;
    }
    // 设置标签
    private void setBadgeResultDrawable(TextView contentTv, SpannableStringBuilder spanMsg, String pic, String badgeUrlText, int levelDrawableInsertStart, int levelDrawableInsertEnd) {
        try {
            String baseUrl = "https://img.static.example/public/img/badge/";
            String picture = pic;
            Logger.logDebugTagged("livechat", "badgeId = " + pic + "   start =    " + levelDrawableInsertStart + "  end = " + levelDrawableInsertEnd);
            
            // 检测是否为 GIF 图片
            boolean isGif = false;
            // Only the path is tested, so a query after ".gif" still counts. Lowercasing with
            // Locale.US matches ".GIF" whatever the device locale.
            if (!TextUtils.isEmpty(badgeUrlText)) {
                Uri uri = Uri.parse(badgeUrlText);
                String path = uri.getPath();
                if (path != null && path.toLowerCase(Locale.US).endsWith(".gif")) {
                    isGif = true;
                }
            }
            
            // 如果是 GIF 图片，使用 loadGifBadge 加载
            if (isGif) {
                loadGifBadge(badgeUrlText, contentTv, spanMsg, levelDrawableInsertStart, levelDrawableInsertEnd);
                return;
            }

            // These fixed ids apply only when no badge URL is given.
            if (TextUtils.isEmpty(badgeUrlText) && TextUtils.equals(pic,"125123003")){
                loadGifBadge("https://img1.static.example/public/activity/2026/loveSong/liveRoom/app/qingmei.gif", contentTv, spanMsg, levelDrawableInsertStart, levelDrawableInsertEnd);
                return;
            }
            if (TextUtils.isEmpty(badgeUrlText) && TextUtils.equals(pic,"125123004")){
                loadGifBadge("https://img1.static.example/public/activity/2026/loveSong/liveRoom/app/nanshen.gif", contentTv, spanMsg, levelDrawableInsertStart, levelDrawableInsertEnd);
                return;
            }
            if (TextUtils.isEmpty(badgeUrlText) && TextUtils.equals(pic,"125123005")){
                loadGifBadge("https://img1.static.example/public/activity/2026/loveSong/liveRoom/app/sunyou.gif", contentTv, spanMsg, levelDrawableInsertStart, levelDrawableInsertEnd);
                return;
            }
            // Without a URL the address is the resolved base plus the id plus ".png", e.g. id "12"
            // gives ".../badge/12.png". An explicit URL is used as is.
            String newUrl = TextUtils.isEmpty(badgeUrlText) ? DomainConfigManager.Companion.getInstance().resolveResourceUrl(baseUrl) + picture + ".png" : badgeUrlText;
            // A package version is looked up only for built URLs. It is added as "v", e.g.
            // ".../12.png?v=3", so a new version gives a new URL.
            String badgeVersion = TextUtils.isEmpty(badgeUrlText) ? AppInitDownloadResHelper.INSTANCE.getBadgeVersion(picture) : "";
            if (!TextUtils.isEmpty(badgeVersion)) {
                newUrl = Uri.parse(newUrl).buildUpon()
                        .appendQueryParameter("v", badgeVersion)
                        .build()
                        .toString();
            }
            boolean hasPackageVersion = !TextUtils.isEmpty(badgeVersion);
            boolean hasVersionInUrl = hasPackageVersion || !TextUtils.isEmpty(badgeUrlText);
            // A versioned or explicit URL keys the cache by full URL, so a version change misses
            // the old span. A plain id keeps its span until it is evicted or collected.
            String cacheKey = hasVersionInUrl ? "badge_url:" + newUrl : picture;
            String mesKey = hasVersionInUrl ? UrlKeyUtil.buildUrlKey(newUrl) : picture;
            SoftReference<ScalableImageSpan> softImageSpan = littleUserLevelNewCache.get(cacheKey);
            ScalableImageSpan imageSpan = softImageSpan == null ? null : softImageSpan.get();
            // Transparent colour hides the placeholder characters until the image span covers
            // them.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent));
            spanMsg.setSpan(colorSpan, levelDrawableInsertStart, levelDrawableInsertEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (imageSpan == null) {
                File basePath = AppUtils.getZipFolder(mContext);
                // Asynchronous load. The same start and end are passed on, so the callback places
                // the image over the same characters.
                LiveFileManager.Companion.getInstance().loadBitmapRange(newUrl, basePath, mesKey, cacheKey, levelDrawableInsertStart, levelDrawableInsertEnd, new SpanImageCallback(this, spanMsg, contentTv));
            } else {
                spanMsg.setSpan(imageSpan, levelDrawableInsertStart, levelDrawableInsertEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Set the text again so the TextView shows the span just added.
                contentTv.setText(spanMsg);
            }
        } catch (IndexOutOfBoundsException | NullPointerException exception) {
            errorLog("setBadgeResultDrawable", null, exception);
            exception.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("setBadgeResultDrawable", null, null, e);
        }
    }

    //守护等级
    public void setGuardLevelDrawable(SpannableStringBuilder mesSpan, long imgId, int guardLevel, int levelDrawableInsertStart, int levelDrawableInsertEnd) {
        try {
            int levelId = AppUtils.getGuardLevelDrawable(imgId, guardLevel);
            mesSpan.setSpan(getCacheSpan(littleUserLevelCache, levelId,true), levelDrawableInsertStart, levelDrawableInsertEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException exception) {
            exception.printStackTrace();
            errorLog("setGuardLevelDrawable", null, exception);
        } catch (OutOfMemoryError e) {
            errorLog("setGuardLevelDrawable", null, null, e);
        }
    }
    /**
     * Same log without an Error argument.
     */
    private void errorLog(String errorMethodName, ChatMessage chatMessage, Exception exception) {
        errorLog(errorMethodName, chatMessage, exception, null);
    }

    /**
     * Reset before binding and apply in finally, so the fold size is applied even if binding
     * throws.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 重置当前 item 内所有 TextView 的字体大小，防止 RecyclerView 复用导致折叠状态残留
        resetTextSizeForBind(holder.itemView);
        try {
            setBindViewHolder(holder, position);
        } finally {
            // 最后统一应用一次，确保所有分支都被折叠
            applyFoldTextSize(holder.itemView);
        }
    }

    /**
     * Returns the name unchanged.
     */
    private String dealName(String nickName) {
        return nickName;
    }

    /** 判断消息 id 是否为中奖类公告（用于合并显示） */
    private boolean isGameTheWinningNews(int id){
            // Message ids that count as winning notices for the merge in updateEnterRoom.
            return id == 1017 || 78 == id || id == 90 || id == 1013;
    }

    /**
     * The load callbacks below are typed Unit for the Kotlin side but always return null, so
     * callers should not use the result.
     */
    public Unit onEnterRoomTextSpanLoaded(SpannableStringBuilder spanMsgFinal, TextView contentTv, String badgeUrlText, Integer startINT, Integer endINT, Bitmap bitmap){
        applyEnterRoomTextSpanBitmap(spanMsgFinal, contentTv, badgeUrlText, startINT, endINT, bitmap);
        return null;
    }
    public Unit onLevelDrawableLoaded(SpannableStringBuilder mesSpan, TextView drawcontentTv, String levelUrl, Integer levelDrawableInsertStart, Integer levelDrawableInsertEnd, Bitmap bitmap){
        applyLevelBitmap(mesSpan, drawcontentTv, levelUrl, levelDrawableInsertStart, levelDrawableInsertEnd, bitmap);
        return null;
    }
    public Unit onMsgChatContentLoaded(int msgColor, MBChatRecyclerHolder MBChatRecyclerHolder, int position, int itemViewType, String name, SpannableStringBuilder stringBuilder, int length, int measureDrawableNumber, String conbundUserLevel, Drawable drawable){
        applyMsgChatContentDrawable(msgColor, MBChatRecyclerHolder, position, itemViewType, name, stringBuilder, length, measureDrawableNumber, conbundUserLevel, drawable);
        return null;
    }
    public Unit onUpdateLevelDrawableLoaded(SpannableStringBuilder mesSpan, TextView drawcontentTv, String levelUrl, Integer startLevel, Integer imgNumber, Bitmap bitmap){
        applyUpdateLevelBitmap(mesSpan, drawcontentTv, levelUrl, startLevel, imgNumber, bitmap);
        return null;
    }
    public Unit onBubbleBgLoaded(ImageView chatBg,String toUrl, Bitmap bitmap){
        applyBubbleBgBitmap(chatBg, toUrl, bitmap);
        return null;
    }
    public Unit onBubbleWidgetLoaded(ImageView bubbleWidgetIv, float bgWidth, String toUrl, String mes, Bitmap bitmap){
        applyBubbleWidgetBitmap(bubbleWidgetIv,bgWidth, toUrl,mes, bitmap);
        return null;
    }
    public Unit onGifBadgeLoaded(int badgeResult, TextView contentTv, SpannableStringBuilder spanMsg, String badgeUrlText, Integer levelDrawableInsertStart, Integer levelDrawableInsertEnd, GifDrawable2 drawable){
        applyGifBadgeDrawable(badgeResult, contentTv, spanMsg, badgeUrlText, levelDrawableInsertStart, levelDrawableInsertEnd, drawable);
        return null;
    }
    public Unit onBadgeResultLoaded(SpannableStringBuilder spanMsg, TextView contentTv, String badgeUrlText, Integer levelDrawableInsertStart, Integer levelDrawableInsertEnd, Bitmap bitmap){
        applyBadgeResultBitmap(spanMsg, contentTv, badgeUrlText, levelDrawableInsertStart, levelDrawableInsertEnd, bitmap);
        return null;
    }

    /**
     * The id equals the position, so an item's id changes when earlier items are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isMasonryGuard(int guardId) {
        return guardId == 90003 || guardId == 90004;
    }

    public boolean isNorGuard(int guardId) {
        return guardId == 90001 || guardId == 90002;
    }

    public Unit onBindViewHolderBitmapLoaded(String url, RecyclerView.ViewHolder holder, String key, Bitmap bitmap){
        applyBindViewHolderBitmap(url, holder, key, bitmap);
        return null;
    }

    // 绕过受检异常声明，原样抛出任意 Throwable
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ------------------- 内部类 -------------------

    /** 情人节通知 ViewHolder（左右双头像） */
    public class MbCommonValentineolder extends RecyclerView.ViewHolder {
       public ConstraintLayout consValentine;
       public ImageView ivValentineBg;
       public ImageView ivValentineTopBg;
       public CircleImageFrameView ivRightHead;
       public CircleImageFrameView ivLeftHead;
       public TextView tvTitle;
       public TextView tvMessage;
       public MbCommonValentineolder(View itemView) {
            super(itemView);
            consValentine = itemView.findViewById(R.id.consValentine);
            ivValentineBg = itemView.findViewById(R.id.iv_public_chat_valentine);
            ivValentineTopBg = itemView.findViewById(R.id.iv_valentine_top_bg);
            ivRightHead = itemView.findViewById(R.id.circle_img_right_head);
            ivLeftHead = itemView.findViewById(R.id.circle_img_left_head);
            tvTitle = itemView.findViewById(R.id.tv_valentine_title);
            tvMessage = itemView.findViewById(R.id.tv_valentine_message);
        }
    }


    /** 通用通知 ViewHolder（图标、标题、描述、按钮） */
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
            titleTv = itemView.findViewById(com.zalvotia.ttad.video.R.id.titleTv);
            descTv = itemView.findViewById(R.id.descTv);
            buttonIv = itemView.findViewById(R.id.buttonIv);
        }
    }

    /** 签到通知 ViewHolder（带领取按钮） */
    public class MbCheckInHolder extends RecyclerView.ViewHolder {
        public ImageView getBt;
        public MbCheckInHolder(View itemView) {
            super(itemView);
            getBt = itemView.findViewById(R.id.get_bt);
        }
    }// END CheckInHolder

    public class MbChatGiftNoticeHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout chatContainer;
        public ImageView ivGiftNoticeBg;
        public TextView tvContent;
        public ImageView ivGift;
        public MbChatGiftNoticeHolder(View itemView) {
            super(itemView);
            chatContainer = itemView.findViewById(R.id.chatContainer);
            ivGiftNoticeBg = itemView.findViewById(R.id.ivGiftNoticeBg);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivGift = itemView.findViewById(R.id.ivGift);
        }
    }
 
    public interface FollowClickListener {
        void onClick2(View v);
    }

    /**
     * Click order: repeat-tap guard, login check, lucky bag, then the userType visibility check
     * and dispatch on type.
     */
    public class MessageOpenWebSpan extends ClickableSpan {

        private final MessageOpenWebBean openWebBean;

        public MessageOpenWebSpan(MessageOpenWebBean openWebBean) {
            this.openWebBean = openWebBean;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Ignores a tap that follows another too closely.
            if (AppUtils.isRecentlyTapped()){
                return;
            }
            // Must come before the later branches, which read currentUser.getIs_anchor().
            if (AppGlobals.currentUser == null) {
                AppUtils.showLoginTip(mContext, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                return;
            }
            // Lucky-bag links skip the userType check and work for any logged-in user.
            if (openWebBean != null && TextUtils.equals(openWebBean.getActivityType(),"10") && !TextUtils.isEmpty(openWebBean.getLuckyBagId())) {
                if (fragment instanceof BaseLiveCommonFragment) {
                    ((BaseLiveCommonFragment) fragment).getLuckyBagPrizeList(openWebBean.getLuckyBagId(),true);
                }else if(fragment instanceof MBPlayLiveFragment){
                    ((MBPlayLiveFragment)fragment).getLuckyBagPrizeList(openWebBean.getLuckyBagId(),true);
                }
                return;
            }
            // A null userType does nothing.
            if (openWebBean != null && openWebBean.getUserType() != null) {
                boolean allowShow = false;
                if (openWebBean.getUserType() == 0) {
                    // 允许所有人看到
                    allowShow = true;
                } else if (openWebBean.getUserType() == 1 && AppGlobals.currentUser.getIs_anchor() == 1) {
                    // 允许主播看到
                    allowShow = true;
                } else if (openWebBean.getUserType() == 2 && AppGlobals.currentUser.getIs_anchor() != 1) {
                    // 允许观众看到
                    allowShow = true;
                }
                if (allowShow) {
                    switch (openWebBean.getType()) {
                        case "1":
                            // 跳转URL
                            String url = openWebBean.getLinkUrl();
                            // Anchors get anchorUrl when it is set; everyone else gets linkUrl.
                            if (AppGlobals.currentUser.getIs_anchor() == 1 && !TextUtils.isEmpty(openWebBean.getAnchorUrl())) {
                                url = openWebBean.getAnchorUrl();
                            }
                            String anchorSupportKey = "";
                            if (!TextUtils.isEmpty(url)) {
                                LiveNavKt.openLiveRoomWeb(url, anchorSupportKey, 1);
                            }
                            break;
                        case "2":
                            //游戏
                            if (openWebBean.getGameId() != null) {
                                // Every version with a matching game id is opened, not only the
                                // first.
                                for (Version version : GameCenterHelper.getRoomVersionListData()) {
                                    if (TextUtils.equals(version.getGameId(), openWebBean.getGameId().getAnd())){
                                        GameCenterHelper.onClick(mContext, version, roomInfo, GameCenterHelper.GAME_TYPE_LIVE,true);
                                    }
                                }
                            }
                            break;
                        case "3":
                            //礼物
                            if (!TextUtils.isEmpty(openWebBean.getGift_extra())){
                                Bundle bundle = new Bundle();
                                bundle.putString("gift_tab_selected",openWebBean.getGift_extra());
                                EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab",bundle);
                            }
                            break;
                        case "4":
                            //粉丝和榜单
                            if (openWebBean.getTab_id() >= 0) {
                                if (fragment instanceof BaseLiveCommonFragment){
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("roomInfo", roomInfo);
                                    bundle.putInt("tab_id", openWebBean.getTab_id());
                                    ((BaseLiveCommonFragment) fragment).onShowFloat(16,bundle);
                                }
                            } else {
                                if (fragment instanceof BaseLiveCommonFragment) {
                                    ((BaseLiveCommonFragment) fragment).showAudienceList(1, 1);
                                }
                                else if(fragment instanceof MBPlayLiveFragment){
                                    ((MBPlayLiveFragment)fragment).showAudienceList(1,1);
                                }
                            }
                            break;
                        case "5":
                            // 打开活动页
                            Bundle bundle = new Bundle();
                            bundle.putString("activityId", openWebBean.getActivityId());
                            EventManager.getInstance().sendActionWithBundle("action_open_activity_center_and_select_tab", bundle);
                            break;

                    }
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Activity type "20230901" gets its own colour; all others use the system default.
            if (mContext != null) {
                if (TextUtils.equals(openWebBean.getActivityType(),"20230901")) {
                    ds.setColor(mContext.getResources().getColor(R.color.color_ac5f32));
                }else{
                    ds.setColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                }
                ds.setUnderlineText(false);
            }
        }
    }
}
