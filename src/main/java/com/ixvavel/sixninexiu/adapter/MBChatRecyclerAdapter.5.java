package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.AllRoomUpgradeBean;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.ArrayUtils;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ChatSvgaSource;
import com.ixvavel.sixninexiu.bean.CommonJumpBean;
import com.ixvavel.sixninexiu.bean.CommonNoticeChat;
import com.ixvavel.sixninexiu.bean.CustomSystemMsgBubble;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.bean.GiftExhibitionBSocketBean;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.MessageOpenWebBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.StarWarsBean;
import com.ixvavel.sixninexiu.bean.UserAffectionBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ValentineBean;
import com.ixvavel.sixninexiu.bean.WishUserInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.core.AppGlobals;
import n.f0.a.adapter.ChatBindCallback;
import n.f0.a.adapter.ChatImageCallback;
import n.f0.a.adapter.NoticeHolderCallback;
import n.f0.a.adapter.SpannableTextCallback;
import app.event.EventManager;
import app.banner.AppSettings;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.live.core.util.common.EmojiManager2;
import app.util.GlideImageLoader;
import app.util.Logger;
import app.util.UrlKeyUtil;
import app.util.ViewUtils2;
import app.gift.cache.GiftBitmapCache;
import app.data.Analytics;
import app.pass.view.ChatEventBus;
import app.pass.view.ScalableImageSpan;
import app.media.svga.SvgaDynamicItem;

/**
 * Adapter for the live-room chat list. Each bind picks the layout by view type and fills it from
 * the ChatMessage at the same position in publicChatMsg.
 */
public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A single marquee-in animation is shared by every game-award row. It is loaded on first use
     * and restarted on each bind.
     */
    public Animation animation;
    private FollowClickListener followClickListener;
    private RoomInfo roomInfo;
    private int tenYearStatus;
    /**
     * Placeholder text appended to upgrade lines. setLevelDrawable later draws the level icon over
     * the levelStart..levelEnd range it occupies.
     */
    private String mLevelTag = "[level]";
    /**
     * Tag appended to enter-room text only when the viewer is the artist of this room.
     */
    private String mOldTag = "[9xiu_old]";
    /**
     * Holds at most 10 parsed SVGA animations, keyed by URL.
     */
    private LruCache<String, SVGAVideoEntity> svgaCache = new LruCache<String, SVGAVideoEntity>(10);
    /**
     * uid of the sender currently treated as top fan, or empty when there is none. It is updated
     * while rows are bound, so it follows bind order rather than list order.
     */
    private String loveLeaderUid = "";
    private Activity mContext;
    private List<ChatMessage> publicChatMsg;
    private EmojiManager2 mSmileyParser;
    /**
     * The LRU caps how many entries are kept, while the soft references let memory pressure
     * reclaim them. A cached entry is usable only when get() is not null.
     */
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleGiftIconCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> giftTagCache;
    private LruCache<String, SoftReference<Bitmap>> bitmapLruCache;
    /**
     * Maps a background URL to a map with "bgWidth" and "bgHeight" entries, used to place the head
     * on star-wars rows.
     */
    private Map<String, Map<String, Integer>> chatBgSizeCache;

    public class MbChatGiftNoticeHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout chatContainer;
        public ImageView ivGiftNoticeBg;
        public TextView tvContent;
        public ImageView ivGift;

        public MbChatGiftNoticeHolder(View itemView) {
            super(itemView);
            chatContainer = (ConstraintLayout) itemView.findViewById(R.id.chatContainer);
            ivGiftNoticeBg = (ImageView) itemView.findViewById(R.id.ivGiftNoticeBg);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            ivGift = (ImageView) itemView.findViewById(R.id.ivGift);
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

            ll_chat_container = (ConstraintLayout) itemView.findViewById(R.id.ll_chat_container);
            iconIv = (RoundedImageView) itemView.findViewById(R.id.icon_iv);
            // Resource ids are merged into one app-wide table, so this id from another module's R
            // class resolves to the same view id.
            titleTv = (TextView) itemView.findViewById(com.zalvotia.ttad.video.R.id.titleTv);
            descTv = (TextView) itemView.findViewById(R.id.descTv);
            buttonIv = (ImageView) itemView.findViewById(R.id.button_iv);
        }
    }

    public class MbCheckInHolder extends RecyclerView.ViewHolder {

        public ImageView getBt;

        public MbCheckInHolder(View itemView) {
            super(itemView);

            getBt = (ImageView) itemView.findViewById(R.id.get);
        }
    }

    /**
     * Opens the matching room game when the game link in a chat line is clicked.
     */
    public class GameLinkSpan extends ClickableSpan {
        private String gameId;

        public GameLinkSpan(String game_id) {
            gameId = game_id;
        }

        @Override
        public void onClick(View widget) {
            // Repeated quick taps are ignored so the game is not opened twice.
            if (AppUtils.isQuickClick()) {
                return;
            }
            // Every version with a matching game id is opened. No match does nothing.
            for (Version version : GameCenterHelper.getRoomVersionListData()) {
                if (TextUtils.equals(version.getGameId(), gameId)) {
                    GameCenterHelper.onClick(MBChatRecyclerAdapter.this.mContext, version,
                            MBChatRecyclerAdapter.this.roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link colour is replaced by the system chat colour and the underline removed, so
            // the link looks like plain chat text.
            ds.setColor(MBChatRecyclerAdapter.this.mContext.getResources()
                    .getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the activity page in a web view when the link in a chat line is clicked.
     */
    public class ActivityLinkSpan extends ClickableSpan {
        private String url;

        public ActivityLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Logger.logWarn("ActivityLink onClick " + url);
            // The page address is handed to AdvertiseActivity in the "url" extra.
            Intent intent = new Intent(MBChatRecyclerAdapter.this.mContext, AdvertiseActivity.class);
            intent.putExtra("url", url);
            MBChatRecyclerAdapter.this.mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(MBChatRecyclerAdapter.this.mContext.getResources()
                    .getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Clickable user name in a chat line, drawn in its own color without underline.
     */
    public class UserNameSpan extends ClickableSpan {
        private String uid;
        private String name;
        private int textColor;

        /**
         * The argument order is name, then uid, then colour, which differs from the field order.
         */
        public UserNameSpan(String fName, String fUid, int textColor) {
            uid = fUid;
            name = fName;
            this.textColor = textColor;
        }

        @Override
        public void onClick(View widget) {
            // The tap is passed to the adapter with the stored name and uid.
            MBChatRecyclerAdapter.this.onClickItem2(name, uid);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    public class MBChatDragonBoatHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public MBChatDragonBoatHolder(@NonNull View view) {
            super(view);
            // The id comes from another module's R class and resolves to the merged app resource
            // id.
            content = (TextView) view.findViewById(com.therouter.R.id.content);
        }
    }

    /**
     * Dispatches on view type. Every branch except type 3 also checks the holder class, and
     * anything unmatched falls to the end, which casts to MBChatRecyclerHolder.
     */
    private void setBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Check-in pass rows do not use a message, so they return before publicChatMsg is read and
        // need no entry at this position.
        if (type == 3 || (type == 27 && holder instanceof MBChatPassCheckHolder)) {
            MBChatPassCheckHolder mbChatPassCheckHolder = (MBChatPassCheckHolder) holder;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mbChatPassCheckHolder.ll_chat_container.getLayoutParams();
            // On a flat display the row is limited to half the screen width. Otherwise the
            // inflated width is kept.
            if (AppUtils.isFlatDisplay(mContext)) {
                layoutParams.width = AppGlobals.screenWidth / 2;
                mbChatPassCheckHolder.ll_chat_container.setLayoutParams(layoutParams);
            }
            // tenYearStatus 1 shows the ten-year container, and any other value shows the normal
            // one.
            if (tenYearStatus == 1) {
                mbChatPassCheckHolder.ll_chat_container_ten.setVisibility(View.VISIBLE);
                mbChatPassCheckHolder.ll_chat_container.setVisibility(View.GONE);
            } else {
                mbChatPassCheckHolder.ll_chat_container.setVisibility(View.VISIBLE);
                mbChatPassCheckHolder.ll_chat_container_ten.setVisibility(View.GONE);
            }
            // Listeners are set on every bind because holders are recycled between positions.
            mbChatPassCheckHolder.receive_ten.setOnClickListener(v -> onReceiveTenClick(v));
            mbChatPassCheckHolder.receive.setOnClickListener(this::rootOnClick);
            return;
        }

        if (null != publicChatMsg && publicChatMsg.size() <= position) {
            if (type == 0) {
                Logger.logInfo("chat IndexOutOfBoundsException");
            }
        }
        ChatMessage message = publicChatMsg.get(position);
        if (type == 4 && holder instanceof MBChatGuideHolder) {
            MBChatGuideHolder mbChatGuideHolder = (MBChatGuideHolder) holder;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mbChatGuideHolder.containerView.getLayoutParams();
            // Guide types 0, 1 and 2 set ratio, background, text and click action. Any other value
            // keeps what the recycled holder had.
            switch (message.getGuideType()) {
                case 0:
                    // The "h," prefix of dimensionRatio makes ConstraintLayout derive the height
                    // from the width at 546:80. A 546px-wide container is 80px tall, and a 1092px
                    // one is 160px.
                    layoutParams.dimensionRatio = "h,546:80";
                    mbChatGuideHolder.containerView.setBackgroundResource(R.drawable.chat_guide_video_attention);
                    mbChatGuideHolder.guideContentTv.setText("\u5173\u6ce8\u4e3b\u64ad, \u4e0d\u9519\u8fc7\u4efb\u4f55\u4e00\u573a\u76f4\u64ad~");
                    mbChatGuideHolder.containerView.setOnClickListener(v -> {
                        // A fast second tap is ignored so the event and analytics fire once.
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        Analytics.onEventGlobal("999223");
                        EventManager.getInstance().sendAction("action_chat_guide_attention");
                    });
                    break;
                case 1:
                    layoutParams.dimensionRatio = "h,546:80";
                    mbChatGuideHolder.containerView.setBackgroundResource(R.drawable.chat_guide_voice_attention);
                    mbChatGuideHolder.guideContentTv.setText("\u5173\u6ce8\u5385\u4e3b, \u4f34\u4f60\u5ea6\u8fc7\u6bcf\u4e00\u5929~");
                    mbChatGuideHolder.containerView.setOnClickListener(v -> {
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        Analytics.onEventGlobal("999223");
                        EventManager.getInstance().sendAction("action_chat_guide_attention");
                    });
                    break;
                case 2:
                    layoutParams.dimensionRatio = "h,546:120";
                    mbChatGuideHolder.containerView.setBackgroundResource(R.drawable.chat_guide_truelove);
                    mbChatGuideHolder.guideContentTv.setText("\u8c22\u8c22\u4f60\u7684\u5173\u6ce8\uff0c\u52a0\u5165\u771f\u7231\u56e2,\u4eab\n\u53d7\u771f\u7231\u4e13\u5c5e\u7279\u6743");
                    mbChatGuideHolder.containerView.setOnClickListener(v -> {
                        if (CommonUtils.isFastDoubleClick()) {
                            return;
                        }
                        Analytics.onEventGlobal("999224");
                        EventManager.getInstance().sendAction("show_true_love");
                    });
                    break;
            }
            // On a flat display the ratio sizing is overridden with half the screen width and a
            // wrap-content height.
            if (AppUtils.isFlatDisplay(mContext)) {
                layoutParams.width = AppGlobals.screenWidth / 2;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mbChatGuideHolder.containerView.setLayoutParams(layoutParams);
        } else if (type == 7 && holder instanceof MBChatCustomNomalHolder) {
            TalmeTorInfoBean talmeTorInfoBean = message.getTalmeTorBean();
            MBChatCustomNomalHolder mbChatCustomNomalHolder = (MBChatCustomNomalHolder) holder;
            // The head, its image and its tag are cleared first so a recycled row never shows the
            // previous message's head.
            ViewUtils2.setGone(mbChatCustomNomalHolder.ivHead);
            mbChatCustomNomalHolder.ivHead.setImageDrawable(null);
            mbChatCustomNomalHolder.ivHead.setTag(null);
            // LinkMovementMethod is needed for the clickable name spans in this text to receive
            // taps.
            mbChatCustomNomalHolder.nomalContent.setMovementMethod(LinkMovementMethod.getInstance());
            if (talmeTorInfoBean != null && talmeTorInfoBean.getType() != null) {
                if (talmeTorInfoBean.getType().intValue() == 12) {
                    String anchorName = talmeTorInfoBean.getAnchorName();
                    String userName = talmeTorInfoBean.getUserName();
                    talmeTorInfoBean.getEmjUrl();
                    // Both names are required. Without them the method returns and the row keeps
                    // its previous text.
                    if (TextUtils.isEmpty(anchorName) || TextUtils.isEmpty(userName)) {
                        return;
                    }
                    String format = anchorName + "\u611f\u8c22 " + userName + " \u7684\u5fc3\u613f\u793c\u7269";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                    int userNameStartIndex = getStrIndex(format, anchorName);
                    // The +1 extends the bold by one character past anchorName, into the literal
                    // text that follows it.
                    int userNameNameEndIndex = userNameStartIndex + anchorName.length() + 1;
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), userNameStartIndex, userNameNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int dstusernameStartIndex = getStrIndex(format, userName);
                    int dstusernameNameEndIndex = dstusernameStartIndex + userName.length();
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), dstusernameStartIndex, dstusernameNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mbChatCustomNomalHolder.nomalContent.setText(spannableStringBuilder);
                    // A cached emoji span is reused directly. Two "g" placeholder characters are
                    // appended, each given a transparent colour and covered by the image span, so
                    // the emoji appears twice after the text.
                    if (!TextUtils.isEmpty(talmeTorInfoBean.getEmjUrl())) {
                        SoftReference<ScalableImageSpan> softReference = giftTagCache.get(talmeTorInfoBean.getEmjUrl());
                        if (softReference != null && softReference.get() != null) {
                            spannableStringBuilder.append("g");
                            // The transparent colour keeps the placeholder letter invisible
                            // wherever the image span does not draw over it.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(softReference.get(), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.append("g");
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableStringBuilder.setSpan(softReference.get(), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mbChatCustomNomalHolder.nomalContent.setText(spannableStringBuilder);
                        } else {
                            AppUtils.loadDrawable(mContext, talmeTorInfoBean.getEmjUrl(), tGoodDrawable ->
                                    onWishEmojiLoaded(spannableStringBuilder, talmeTorInfoBean, holder, tGoodDrawable));
                            AppUtils.loadDrawable(mContext, talmeTorInfoBean.getEmjUrl(), tGoodDrawable ->
                                    onWishEmojiReloaded(spannableStringBuilder, talmeTorInfoBean, holder, tGoodDrawable));
                        }
                    }
                    // roomInfo must be set here, because its head image is shown next to the wish
                    // line.
                    String drawableUrl = this.roomInfo.getHeadimage();
                    Logger.logPrint("msgid", "head:" + drawableUrl);
                    if (!TextUtils.isEmpty(drawableUrl)) {
                        ViewUtils2.setVisible(mbChatCustomNomalHolder.ivHead);
                        // The tag holds the URL last loaded, so the same head is not reloaded on
                        // every bind.
                        if (mbChatCustomNomalHolder.ivHead.getTag() == null ||
                                !TextUtils.equals(String.valueOf(mbChatCustomNomalHolder.ivHead.getTag()), drawableUrl)) {
                            mbChatCustomNomalHolder.ivHead.setImageDrawable(null);
                            mbChatCustomNomalHolder.ivHead.setTag(drawableUrl);
                            GlideImageLoader.loadNormalImg(mContext, drawableUrl, mbChatCustomNomalHolder.ivHead);
                        }
                    }
                } else if (talmeTorInfoBean.getType().intValue() == 11) {
                    List<WishUserInfo> userList = talmeTorInfoBean.getUser_info();
                    talmeTorInfoBean.getEmjUrl();
                    if (userList != null && !userList.isEmpty()) {
                        String nickusername = getWishUserName(userList);
                        // The text ends with two spaces, and the emoji callback below draws the
                        // drawable over both of them (length - 2 and length - 1).
                        String format = "\u611f\u8c22 " + nickusername + " " + talmeTorInfoBean.getWish_desc() + "  ";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                        int userNameStartIndex = getStrIndex(format, nickusername);
                        int userNameNameEndIndex = userNameStartIndex + nickusername.length();
                        if (!userList.isEmpty()) {
                            for (WishUserInfo userInfo : userList) {
                                String nicknameStr = userInfo.getNickname();
                                int uid = userInfo.getUid();
                                // Each listed user's nickname is located in the text and gets a
                                // white clickable span carrying that user's uid.
                                int nicknameUserNameStartIndex = getStrIndex(format, nicknameStr);
                                int nicknameUserNameEndIndex = nicknameUserNameStartIndex + nicknameStr.length();
                                UserNameSpan span = new UserNameSpan(nicknameStr, uid + "", Color.parseColor("#FFFFFF"));
                                spannableStringBuilder.setSpan(span, nicknameUserNameStartIndex, nicknameUserNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // Bold covers the whole joined name string that getWishUserName returns.
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), userNameStartIndex, userNameNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mbChatCustomNomalHolder.nomalContent.setText(spannableStringBuilder);
                        if (!TextUtils.isEmpty(talmeTorInfoBean.getEmjUrl())) {
                            // The callback changes the builder that is already displayed, so
                            // setText is called again to show the new span.
                            AppUtils.loadDrawable(mContext, talmeTorInfoBean.getEmjUrl(), tGoodDrawable -> {
                                spannableStringBuilder.setSpan(tGoodDrawable, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                spannableStringBuilder.setSpan(tGoodDrawable, spannableStringBuilder.length() - 2, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                ((MBChatCustomNomalHolder) holder).nomalContent.setText(spannableStringBuilder);
                            });
                        }
                    }
                }
            }
        } else if (type == 12 && holder instanceof MBChatWeekStartViewHolder) {
            try {
                // On a flat display the row is half the screen width, otherwise it matches the
                // parent.
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null) {
                    if (AppUtils.isFlatDisplay(mContext)) {
                        layoutParams.width = AppGlobals.screenWidth / 2;
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
                MBChatWeekStartViewHolder mbChatWeekStartViewHolder = (MBChatWeekStartViewHolder) holder;
                String contentStr = message.getContent();
                if (!TextUtils.isEmpty(contentStr)) {
                    int userNameStartIndex = getStrIndex(contentStr, message.getUsername());
                    int userNamEndIndex = userNameStartIndex + message.getUsername().length();
                    // A start of -1 means the username is not in the content, and the text is then
                    // shown without colour.
                    if (userNameStartIndex == -1 || userNamEndIndex == -1) {
                        mbChatWeekStartViewHolder.weekStartTv.setText(contentStr);
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentStr);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FDDF86"));
                        spannableStringBuilder.setSpan(colorSpan, userNameStartIndex, userNamEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mbChatWeekStartViewHolder.weekStartTv.setText(spannableStringBuilder);
                    }
                }
                // Only child type 3 with a URL gets a click handler, and it opens the URL with
                // jump flag "1". Other rows keep the listener of the recycled holder.
                if (message.getChildType() == 3 && !TextUtils.isEmpty(message.getUrl())) {
                    CommonJumpBean commonJumpBean = new CommonJumpBean();
                    commonJumpBean.setJump("1");
                    commonJumpBean.setH5Url(message.getUrl());
                    mbChatWeekStartViewHolder.itemView.setOnClickListener(v -> onWeekStarClick(commonJumpBean, v));
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorLog("TYPE_ITEM_WEEK_START", message, e);
            }
        } else if (type == 6 && holder instanceof MBChatNewUserInteractionHolder) {
            MBChatNewUserInteractionHolder mbChatNewUserInteractionHolder = (MBChatNewUserInteractionHolder) holder;
            // The width rule is applied to the row before the interaction view is initialised for
            // this room.
            if (message != null) {
                if (holder.itemView != null) {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams != null) {
                        if (AppUtils.isFlatDisplay(mContext)) {
                            layoutParams.width = AppGlobals.screenWidth / 2;
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }
                }
                mbChatNewUserInteractionHolder.newUserInteractionView.initView(roomInfo, true, message.getInteractionType());
            }
        } else if (type == 8 && holder instanceof MBChatOldUserReturnV4Holder) {
            MBChatOldUserReturnV4Holder v4Holder = (MBChatOldUserReturnV4Holder) holder;
            if (message != null) {
                v4Holder.oldUserInteractionChatView.initView(message, roomInfo);
            }
        } else if (type == 13 && holder instanceof MBChatNobleBirthdayHolder) {
            // Without a context the colour resource cannot be read, so the row is left as is.
            if (mContext == null) {
                return;
            }
            MBChatNobleBirthdayHolder mbChatNobleBirthdayHolder = (MBChatNobleBirthdayHolder) holder;
            String nickName = "今天是 " + message.getNickname() + " 的生日，祝Ta生日快乐吧！";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nickName);
            // The colour span is placed on the nickname found inside the birthday text.
            int userNameStartIndex = getStrIndex(nickName, message.getNickname());
            int userNameNameEndIndex = userNameStartIndex + message.getNickname().length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_eb3f1a));
            spannableStringBuilder.setSpan(colorSpan, userNameStartIndex, userNameNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mbChatNobleBirthdayHolder.nameContent.setText(spannableStringBuilder);
        } else if (type == 17 && holder instanceof MBChatLoveRevelationHolder) {
            // The background and click handler are set only when a picture URL is present.
            if (!TextUtils.isEmpty(message.getShowPic())) {
                MBChatLoveRevelationHolder mbChatLoveRevelationHolder = (MBChatLoveRevelationHolder) holder;
                GlideImageLoader.loadNormalImg(mContext, message.getShowPic(), mbChatLoveRevelationHolder.bgIv);
                mbChatLoveRevelationHolder.bgIv.setOnClickListener(v -> onLoveRevelationClick(message, v));
            }
        } else if (type == 20 && holder instanceof MBChatDragonBoatHolder) {
            ((MBChatDragonBoatHolder) holder).content.setText(message.getContent());
        } else if (type == 19 && holder instanceof MBChatTaskGuideHolder) {
            MBChatTaskGuideHolder mbChatTaskGuideHolder = (MBChatTaskGuideHolder) holder;
            if (!TextUtils.isEmpty(message.getImg())) {
                GlideImageLoader.loadNormalImg(mContext, message.getImg(), mbChatTaskGuideHolder.taskIcon);
            }
            String content = message.getContent();
            int strongKeyEndIndex = getStrIndex(content, "</strong>") + 9;
            int strongKeyStrIndex = getStrIndex(content, "<strong>");
            SpannableStringBuilder strongSpan = null;
            if (strongKeyStrIndex != -1) {
                strongSpan = new SpannableStringBuilder(content);
                strongSpan.setSpan(new AbsoluteSizeSpan(CommonUtils.dpToPx(mContext, 13.0F)), strongKeyStrIndex, strongKeyEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                strongSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ffbe5d)), strongKeyStrIndex, strongKeyEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 8 is the length of "<strong>". The opening tag is removed first so the closing
                // tag's index can be searched in content2, which matches the builder text at this
                // point.
                strongSpan.delete(strongKeyStrIndex, strongKeyStrIndex + 8);
                String content2 = content.replace("<strong>", "");
                String strongKeyStrEnd2 = "</strong>";
                int strongKeyEndIndex2 = getStrIndex(content2, strongKeyStrEnd2);
                int strongKeyEnd2Index = strongKeyEndIndex2 + strongKeyStrEnd2.length();
                // The end index is searched in content2, not in the original content, because the
                // builder has already lost the 8 opening-tag characters.
                strongSpan.delete(strongKeyEndIndex2, strongKeyEnd2Index);
                // content now matches the builder text without strong tags, so the <span> offsets
                // below index into the same text.
                content = content2.replace("</strong>", "");
            }

            // 7 is the length of "</span>" and 6 below is the length of "<span>". The same
            // set-span-then-delete order as for <strong> leaves the colour only on the text
            // between the tags.
            int spanKeyEndIndex = getStrIndex(content, "</span>") + 7;
            int spanKeyStrIndex = getStrIndex(content, "<span>");
            if (spanKeyStrIndex != -1) {
                strongSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff7363)), spanKeyStrIndex, spanKeyEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                strongSpan.delete(spanKeyStrIndex, spanKeyStrIndex + 6);
                String content3 = content.replace("<span>", "");
                strongSpan.delete(getStrIndex(content3, "</span>"), getStrIndex(content3, "</span>") + 7);
                String content4 = content3.replace("</span>", "");
            }

            mbChatTaskGuideHolder.taskContent.setText(strongSpan);
            // Guide page 2 opens recharge, and 3 opens the chat input with empty preset text.
            // Everything else opens the gift panel, and each path reports its own task statistic.
            int guidePage = message.getChatGuideType();
            if (guidePage == 2) {
                mbChatTaskGuideHolder.goButton.setText("\u53bb\u5145\u503c");
                mbChatTaskGuideHolder.goButton.setOnClickListener(v -> onRechargeGuideClick(v));
            } else if (guidePage == 3) {
                mbChatTaskGuideHolder.goButton.setText("\u53bb\u53d1\u8a00");
                mbChatTaskGuideHolder.goButton.setOnClickListener(v -> {
                    Bundle args = new Bundle();
                    args.putString("chatMsgContent", "");
                    EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg_open_input", args);
                    HttpHelper.companion.getInstance().taskStat(BaseLiveCommonFragment.class, "chat");
                });
            } else {
                mbChatTaskGuideHolder.goButton.setText("\u53bb\u8d60\u9001");
                mbChatTaskGuideHolder.goButton.setOnClickListener(v -> {
                    EventManager.getInstance().sendAction("action_live_show_gift_pop");
                    HttpHelper.companion.getInstance().taskStat(BaseLiveCommonFragment.class, "send");
                });
            }
        } else if (type == 15 && holder instanceof MBChatUpgradeHolder) {
            AllRoomUpgradeBean allRoomUpgradeBean = message.getAllRoomUpgradeBean();
            if (allRoomUpgradeBean != null && mContext != null) {
                MBChatUpgradeHolder mbChatUpgradeHolder = (MBChatUpgradeHolder) holder;
                String bgUrl = allRoomUpgradeBean.getApp_bg_url();
                if (!TextUtils.isEmpty(bgUrl)) {
                    GlideImageLoader.loadNormalImg(mContext, bgUrl, mbChatUpgradeHolder.bgIv);
                }
                int nameColor = ContextCompat.getColor(mContext, R.color.color_ffe874);
                int goRoomColor = ContextCompat.getColor(mContext, R.color.white);
                // Two specific vip_name values switch to the darker colour pair.
                if (TextUtils.equals(allRoomUpgradeBean.getVip_name(), "\u5723\u7687") || TextUtils.equals(allRoomUpgradeBean.getVip_name(), "\u5723\u5e1d")) {
                    nameColor = ContextCompat.getColor(mContext, R.color.color_db2500);
                    goRoomColor = ContextCompat.getColor(mContext, R.color.color_a11b00);
                }
                // The content text takes goRoomColor, while the go-room label and arrow take
                // nameColor.
                mbChatUpgradeHolder.contentTv.setTextColor(goRoomColor);
                mbChatUpgradeHolder.goRoomTv.setTextColor(nameColor);
                mbChatUpgradeHolder.goRoomIv.setColorFilter(nameColor);
                // The go-room link is shown only when jumping is enabled and the upgrade happened
                // in another room. Without roomInfo it is hidden.
                boolean jumpWithRoomId = allRoomUpgradeBean.is_jump() == 1 && roomInfo != null && !TextUtils.equals(allRoomUpgradeBean.getRid(), String.valueOf(roomInfo.getRid()));
                if (jumpWithRoomId) {
                    mbChatUpgradeHolder.goRoomTv.setVisibility(View.VISIBLE);
                    mbChatUpgradeHolder.goRoomIv.setVisibility(View.VISIBLE);
                } else {
                    mbChatUpgradeHolder.goRoomTv.setVisibility(View.GONE);
                    mbChatUpgradeHolder.goRoomIv.setVisibility(View.GONE);
                }

                View.OnClickListener onClickListener = v -> onUpgradeGoRoomClick(allRoomUpgradeBean, v);
                mbChatUpgradeHolder.goRoomTv.setOnClickListener(onClickListener);
                mbChatUpgradeHolder.goRoomIv.setOnClickListener(onClickListener);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("\u606d\u559c");
                int nameStartIndex = spannableStringBuilder.length();
                int levelStartIndex = 0;
                int levelEndIndex = 0;
                if (!TextUtils.isEmpty(allRoomUpgradeBean.getNickname())) {
                    // The nickname is shortened to 5 characters plus dots.
                    spannableStringBuilder.append(ViewFitterUtilKt.truncateWithDots(allRoomUpgradeBean.getNickname(), 5));
                }
                int nameEndIndex = spannableStringBuilder.length();
                // Type 3 shows the VIP name as coloured text. Other types append the level
                // placeholder, which becomes a level icon: type 2 uses level kind 0 and the rest
                // use 1.
                if (allRoomUpgradeBean.getType() == 3) {
                    spannableStringBuilder.append("\u521a\u521a\u8fdb\u9636\u4e3a");
                    levelStartIndex = spannableStringBuilder.length();
                    spannableStringBuilder.append(allRoomUpgradeBean.getVip_name());
                    levelEndIndex = spannableStringBuilder.length();
                } else {
                    spannableStringBuilder.append("\u521a\u521a\u5347\u7ea7\u81f3");
                    levelStartIndex = spannableStringBuilder.length();
                    spannableStringBuilder.append(mLevelTag);
                    levelEndIndex = levelStartIndex + mLevelTag.length();
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(spannableStringBuilder);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mbChatUpgradeHolder.contentTv.getLayoutParams();
                if (allRoomUpgradeBean.getType() == 3) {
                    builder.setSpan(new ForegroundColorSpan(nameColor), levelStartIndex, levelEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The start margin is 54dp for VIP rows and 10dp for level-icon rows.
                    layoutParams.setMarginStart(ViewFitterUtilKt.dpIntToPx(mContext, 54));
                } else {
                    setLevelDrawable(mbChatUpgradeHolder.contentTv, builder, allRoomUpgradeBean.getType() == 2 ? 0 : 1, allRoomUpgradeBean.getGrade(), levelStartIndex, levelEndIndex, allRoomUpgradeBean.getUid());
                    layoutParams.setMarginStart(ViewFitterUtilKt.dpIntToPx(mContext, 10));
                }

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(nameColor);
                builder.setSpan(foregroundColorSpan, nameStartIndex, nameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mbChatUpgradeHolder.contentTv.setText(builder);
            }
        } else if (type == 18 && holder instanceof MbPartyHolder) {
            // Party rows need a context, a room and a party type, and are skipped otherwise.
            if (mContext == null || this.roomInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(message.getParty_type())) {
                return;
            }
            MbPartyHolder holder1 = (MbPartyHolder) holder;
            holder1.tvPartyChatTitle.setText(message.getParty_type() + " 举办中...");
            holder1.tvPartyChatTopic.setText("庆典主题：" + message.getParty_topic());
            holder1.consParty.setOnClickListener(v -> onPartyClick(message, v));
        } else if (type == 22 && holder instanceof MbCheckInHolder) {
            if (holder.itemView != null) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null) {
                    if (AppUtils.isFlatDisplay(mContext)) {
                        layoutParams.width = AppGlobals.screenWidth / 2;
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
            }
            // The check-in click is wired only when the message carries check-in data.
            if (mContext != null && roomInfo != null && message.getTenYearsCheckInBean() != null) {
                ((MbCheckInHolder) holder).getBt.setOnClickListener(v -> onCheckInClick(message, v));
            }
        } else if (type == 23 && holder instanceof MbCommonNoticeHolder) {
            if (mContext != null && roomInfo != null) {
                MbCommonNoticeHolder noticeHolder = (MbCommonNoticeHolder) holder;
                CommonNoticeChat commonNoticeChat = message.getCommonNoticeChat();
                if (commonNoticeChat != null) {
                    float width = commonNoticeChat.getWidth();
                    float height = commonNoticeChat.getHeight();
                    ViewGroup chatContainer = noticeHolder.ll_chat_container;
                    if (chatContainer != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatContainer.getLayoutParams();
                        // The ratio string is built from the server's float sizes, for example
                        // 300.0 and 60.0 give "h,300.0:60.0". The height then follows the measured
                        // width at that ratio.
                        layoutParams.dimensionRatio = "h," + width + ":" + height;
                        noticeHolder.ll_chat_container.setLayoutParams(layoutParams);
                        // The background bitmap is loaded asynchronously into this holder through
                        // NoticeHolderCallback.
                        LiveFileManager.companion.getInstance().loadBitmap(commonNoticeChat.getBg_img(), new NoticeHolderCallback(noticeHolder));
                    }
                    String iconUrl = commonNoticeChat.getIcon_img();
                    if (!TextUtils.isEmpty(iconUrl)) {
                        noticeHolder.iconIv.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImg(mContext, iconUrl, noticeHolder.iconIv);
                        Integer borderRadius = commonNoticeChat.getIcon_border_circular();
                        String borderColor = commonNoticeChat.getIcon_border_color();
                        // The corner radius is applied only when positive, and the border only
                        // when a colour is given. Color.parseColor throws on a malformed colour
                        // string.
                        if (borderRadius != null && borderRadius.intValue() > 0) {
                            noticeHolder.iconIv.setCornerRadius(ViewFitterUtilKt.dpIntToPx(mContext, borderRadius) * 1.0F);
                        }
                        if (!TextUtils.isEmpty(borderColor)) {
                            noticeHolder.iconIv.setBorderWidth(ViewFitterUtilKt.dpIntToPx(mContext, 1) * 1.0F);
                            noticeHolder.iconIv.setBorderColor(Color.parseColor(borderColor));
                        }
                    } else {
                        noticeHolder.iconIv.setVisibility(View.GONE);
                    }
                    String h5Url = commonNoticeChat.getH5_url();
                    String isJump = commonNoticeChat.is_jump();
                    String rid = commonNoticeChat.getRid();
                    String uid = commonNoticeChat.getUid();
                    String chatText = commonNoticeChat.getChatText();
                    String tipMsg = commonNoticeChat.getTip_msg();
                    String buttonImg = commonNoticeChat.getButton_img();
                    float buttonWidth = commonNoticeChat.getButton_width();
                    float buttonHeight = commonNoticeChat.getButton_height();
                    // A zero button size from the server falls back to 60x30dp.
                    if (buttonWidth == 0.0F) {
                        buttonWidth = 60.0F;
                    }
                    float finalButtonHeight = buttonHeight == 0.0F ? 30.0F : buttonHeight;
                    CommonJumpBean commonJumpBean = new CommonJumpBean();
                    commonJumpBean.setJump(isJump);
                    commonJumpBean.setH5Url(h5Url);
                    commonJumpBean.setOpenRid(rid);
                    commonJumpBean.setUid(uid);
                    commonJumpBean.setChatText(chatText);
                    commonJumpBean.setTip_msg(tipMsg);
                    // With a button image the button performs the jump and the item tap is idle.
                    // Without one the whole item jumps and the button is idle. Both listeners are
                    // set every time so a recycled row never keeps the other mode.
                    if (buttonImg != null && !TextUtils.isEmpty(buttonImg)) {
                        noticeHolder.buttonIv.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams buttonParams = noticeHolder.buttonIv.getLayoutParams();
                        if (buttonParams != null) {
                            buttonParams.width = ViewFitterUtilKt.dpFloatToPx(mContext, buttonWidth);
                            buttonParams.height = ViewFitterUtilKt.dpFloatToPx(mContext, finalButtonHeight);
                        } else {
                            buttonParams = new ViewGroup.LayoutParams(ViewFitterUtilKt.dpFloatToPx(mContext, buttonWidth),
                                    ViewFitterUtilKt.dpFloatToPx(mContext, finalButtonHeight));
                        }
                        noticeHolder.buttonIv.setLayoutParams(buttonParams);
                        GlideImageLoader.loadImg(mContext, buttonImg, noticeHolder.buttonIv);
                        noticeHolder.itemView.setOnClickListener(v -> onNoticeItemIdleClick(v));
                        noticeHolder.buttonIv.setOnClickListener(v -> onNoticeButtonJumpClick(commonJumpBean, v));
                    } else {
                        noticeHolder.buttonIv.setVisibility(View.GONE);
                        noticeHolder.buttonIv.setOnClickListener(v -> onNoticeButtonIdleClick(v));
                        noticeHolder.itemView.setOnClickListener(v -> onNoticeItemJumpClick(commonJumpBean, v));
                    }
                    String title = commonNoticeChat.getTitle();
                    if (title != null && !TextUtils.isEmpty(title)) {
                        // Title and description are server HTML rendered by Html.fromHtml, and
                        // each uses the size sent with it.
                        Spanned spanned = Html.fromHtml(title, null, null);
                        noticeHolder.titleTv.setText(spanned);
                        setTextSizeSp(noticeHolder.titleTv, commonNoticeChat.getTitle_size());
                        noticeHolder.titleTv.setVisibility(View.VISIBLE);
                    } else {
                        noticeHolder.titleTv.setVisibility(View.GONE);
                    }
                    String desc = commonNoticeChat.getDesc();
                    if (desc != null && !TextUtils.isEmpty(desc)) {
                        Spanned spanned = Html.fromHtml(desc, null, null);
                        noticeHolder.descTv.setText(spanned);
                        setTextSizeSp(noticeHolder.descTv, commonNoticeChat.getDesc_size());
                        noticeHolder.descTv.setVisibility(View.VISIBLE);
                    } else {
                        noticeHolder.descTv.setVisibility(View.GONE);
                    }
                }
                // The width rule is applied and committed with setLayoutParams after the content
                // is set.
                View itemView = noticeHolder.itemView;
                if (itemView != null) {
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    if (layoutParams != null) {
                        if (AppUtils.isFlatDisplay(mContext)) {
                            layoutParams.width = AppGlobals.screenWidth / 2;
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        noticeHolder.itemView.setLayoutParams(layoutParams);
                    }
                }
            }
        } else if (type == 24 && holder instanceof MbCommonValentineolder) {
            ValentineBean valentineBean = message.getValentineChat();
            // All three are needed and the row is skipped otherwise.
            if (mContext == null || roomInfo == null || valentineBean == null) {
                return;
            }
            String bgUrl = valentineBean.getBg_img();
            MbCommonValentineolder holder1 = (MbCommonValentineolder) holder;
            GlideImageLoader.loadNormalImg(mContext, bgUrl, holder1.ivValentineBg);
            String topHeadUrl = valentineBean.getIcon_img();
            if (topHeadUrl != null && !topHeadUrl.isEmpty()) {
                // The cache key is derived from the icon URL. Only a cached entry whose bitmap was
                // reclaimed triggers a decode through ChatImageCallback, which holds the adapter,
                // key and holder.
                String imKey = UrlKeyUtil.getKey(topHeadUrl);
                SoftReference<Bitmap> sfResult = bitmapLruCache.get(imKey);
                if (sfResult != null) {
                    Bitmap bitmapTag = sfResult.get();
                    if (bitmapTag == null) {
                        LiveFileManager.companion.getInstance().decodeBitmap(valentineBean.getIcon_img(), new ChatImageCallback(this, imKey, holder));
                    } else {
                        setValentineBitmap(bitmapTag, holder1.ivValentineTopBg);
                    }
                }
            }
            GlideImageLoader.loadNormalImg(mContext, valentineBean.getLeft_headimg(), holder1.ivLeftHead);
            GlideImageLoader.loadNormalImg(mContext, valentineBean.getRight_headimg(), holder1.ivRightHead);
            Spanned tilteSpanned = Html.fromHtml(valentineBean.getTitle());
            Spanned contentSpanned = Html.fromHtml(valentineBean.getDesc());
            holder1.tvTitle.setText(tilteSpanned);
            holder1.tvMessage.setText(contentSpanned);
            // Both border colours must be valid colour strings, because Color.parseColor throws
            // otherwise.
            holder1.ivLeftHead.setBorderColor(Color.parseColor(valentineBean.getLeft_headimg_bc()));
            holder1.ivRightHead.setBorderColor(Color.parseColor(valentineBean.getRight_headimg_bc()));
            // The click is wired only when is_jump is positive, and the value is passed on as a
            // string.
            if (valentineBean.is_jump() > 0) {
                CommonJumpBean commonJumpBean = new CommonJumpBean();
                commonJumpBean.setJump(valentineBean.is_jump() + "");
                commonJumpBean.setH5Url(valentineBean.getH5_url());
                commonJumpBean.setOpenRid(valentineBean.getRid());
                holder1.ivValentineBg.setOnClickListener(v -> onValentineClick(commonJumpBean, v));
            }
            if (holder.itemView != null) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null) {
                    if (AppUtils.isFlatDisplay(mContext)) {
                        layoutParams.width = AppGlobals.screenWidth / 2;
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
            }
        } else if (type == 25 && holder instanceof MBChatGodLevelHolder) {
            if (!TextUtils.isEmpty(message.getContent())) {
                MBChatGodLevelHolder mbChatGodLevelHolder = (MBChatGodLevelHolder) holder;
                mbChatGodLevelHolder.tvContent.setText(message.getContent());
            }
        } else if (type == 26 && holder instanceof MBChatAffectionHolder) {
            UserAffectionBean userAffectionBean = message.getUserAffectionBean();
            if (userAffectionBean != null) {
                String userHead = userAffectionBean.getUserHead();
                MBChatAffectionHolder mbChatAffectionHolder = (MBChatAffectionHolder) holder;
                GlideImageLoader.loadNormalImg(mContext, userHead, mbChatAffectionHolder.leftUserHead);
                String anchorHead = userAffectionBean.getAnchorHead();
                GlideImageLoader.loadNormalImg(mContext, anchorHead, mbChatAffectionHolder.rightUserHead);
                String listContent = userAffectionBean.getDesc();
                if (!TextUtils.isEmpty(listContent)) {
                    Spanned spanned = Html.fromHtml(listContent, null, null);
                    mbChatAffectionHolder.tvContent.setText(spanned);
                }
                // A size of zero or less keeps the layout's text size.
                int size = userAffectionBean.getContentSize();
                if (size > 0) {
                    setTextSizeSp(mbChatAffectionHolder.tvContent, size);
                }
            }
        } else if (type == 29 && holder instanceof MbChatGiftNoticeHolder) {
            MbChatGiftNoticeHolder mbChatCommonNoticeHolder = (MbChatGiftNoticeHolder) holder;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mbChatCommonNoticeHolder.chatContainer.getLayoutParams();
            if (AppUtils.isFlatDisplay(mContext)) {
                layoutParams.width = AppGlobals.screenWidth / 2;
                mbChatCommonNoticeHolder.chatContainer.setLayoutParams(layoutParams);
            }

            GiftExhibitionBSocketBean exhibitionBSocketBean = message.getExhibitionBSocketBean();
            if (exhibitionBSocketBean != null) {
                String bottomUrl = exhibitionBSocketBean.getBack_img_app();
                GlideImageLoader.loadNormalImg(mContext, bottomUrl, mbChatCommonNoticeHolder.ivGiftNoticeBg);
                String topUrl = exhibitionBSocketBean.getIconImg();
                GlideImageLoader.loadNormalImg(mContext, topUrl, mbChatCommonNoticeHolder.ivGift);
                String listContent = exhibitionBSocketBean.getTxt();
                // The text view is hidden when the exhibition text is empty.
                if (listContent != null && !TextUtils.isEmpty(listContent)) {
                    Spanned spanned = Html.fromHtml(listContent, null, null);
                    mbChatCommonNoticeHolder.tvContent.setText(spanned);
                    mbChatCommonNoticeHolder.tvContent.setVisibility(View.VISIBLE);
                } else {
                    mbChatCommonNoticeHolder.tvContent.setVisibility(View.GONE);
                }
            }
        } else if (type == 30 && holder instanceof MBChatStarWardsHolder) {
            // Any failure while binding this row is swallowed, leaving it partly filled.
            try {
                StarWarsBean starWarsBean = message.getStarWarsBean();
                if (starWarsBean == null) {
                    return;
                }
                MBChatStarWardsHolder mbChatStarWardsHolder = (MBChatStarWardsHolder) holder;
                String title = starWarsBean.getDesc();
                Spanned spanned = Html.fromHtml(title);
                mbChatStarWardsHolder.tvContent.setText(spanned);

                GlideImageLoader.loadNormalImg(mContext, starWarsBean.getBackImg(), mbChatStarWardsHolder.chatBg);

                GlideImageLoader.loadCircleImg(mContext, starWarsBean.getHead(), mbChatStarWardsHolder.ivHead);
                Map<String, Integer> bgSizeMap =
                        chatBgSizeCache.get(starWarsBean.getBackImg());
                if (bgSizeMap == null) {
                    saveStarWarsBgSize(starWarsBean.getBackImg(), mbChatStarWardsHolder);
                } else {
                    Integer bgWidth = bgSizeMap.get("bgWidth");
                    Integer bgHeight = bgSizeMap.get("bgHeight");
                    // A missing entry, or a width or height of zero or less, sends the row back to
                    // saveStarWarsBgSize. Margins are only derived from positive sizes.
                    if (bgWidth == null || bgHeight == null || bgWidth <= 0 || bgHeight <= 0) {
                        saveStarWarsBgSize(starWarsBean.getBackImg(), mbChatStarWardsHolder);
                    } else {
                        // head position is scaled from the 230x150 background design
                        int leftMargin = (int) ((bgWidth * 39.5) / 230);
                        // The head is scaled from the 230x150 design. With a 460x300 background
                        // the left margin is 79 (460 * 39.5 / 230), the top is 97 and the bottom
                        // is 112. That makes the head 91x91 (300 - 97 - 112), so it is always
                        // square and fits between the margins.
                        int topMargin = (int) ((bgHeight * 48.5) / 150);
                        int bottomMargin = (int) ((bgHeight * 56.0) / 150);
                        int imgSize = bgHeight - topMargin - bottomMargin;
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mbChatStarWardsHolder.ivHead.getLayoutParams();
                        layoutParams.setMarginStart(leftMargin);
                        layoutParams.topMargin = topMargin;
                        layoutParams.bottomMargin = bottomMargin;
                        layoutParams.width = imgSize;
                        layoutParams.height = imgSize;
                        mbChatStarWardsHolder.ivHead.setLayoutParams(layoutParams);
                    }
                }
            } catch (Exception e) {
            }
        } else if (type == 31 && holder instanceof SVGACommonHolder) {
            SVGACommonHolder svgaHolder = (SVGACommonHolder) holder;
            ChatSvgaSource svgaSource = message.getChatSvgaSource();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaHolder.chatSvgContainer.getLayoutParams();
            // The measured width is only known after layout, so the height is computed in a posted
            // runnable. It falls back to the screen width when nothing is measured yet. A width of
            // 720 with ratioHeight 0.25 gives a height of 180.
            svgaHolder.chatSvgContainer.post(() -> {
                int screenWidth = svgaHolder.chatSvgContainer.getMeasuredWidth();
                if (screenWidth > 0) {
                    layoutParams.height = (int) (screenWidth * svgaSource.getRatioHeight());
                } else {
                    layoutParams.height = (int) (AppGlobals.screenWidth * svgaSource.getRatioHeight());
                }
            });

            if (AppUtils.isFlatDisplay(mContext)) {
                layoutParams.width = AppGlobals.screenWidth / 2;
            }
            svgaHolder.chatSvgContainer.setLayoutParams(layoutParams);

            if (svgaSource != null) {
                svgaHolder.svgaView.setFillMode(SVGAImageView.FillMode.Backward);
                svgaHolder.svgaView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                String svgaUrl = svgaSource.getUrl();

                // Parsed SVGA entities are cached by URL, so rebinding the same animation skips
                // the download and parse. A null result from the loader leaves the view as it was
                // and caches nothing.
                SVGAVideoEntity entity = svgaCache.get(svgaUrl);
                if (entity == null) {
                    SvgUtil.instance.playNewSvg(svgaUrl, new Function1<SVGAVideoEntity, Unit>() {
                        @Override
                        public Unit invoke(SVGAVideoEntity svgaSimpleVideoEntity) {
                            if (svgaSimpleVideoEntity == null) return null;
                            svgaCache.put(svgaUrl, svgaSimpleVideoEntity);
                            // Dynamic text and image items are rebuilt on every bind because the
                            // placeholders differ per message while the entity is shared.
                            SvgaDynamicItem svgaDynamicItem = new SvgaDynamicItem();
                            SvgUtil.instance.applyTexts(svgaDynamicItem, svgaSource.getText_placeholder());
                            SvgUtil.instance.applyImages(svgaDynamicItem, svgaSource.getImg_placeholder());

                            svgaHolder.svgaView.x(svgaSimpleVideoEntity, svgaDynamicItem);
                            svgaHolder.svgaView.z();
                            return null;
                        }
                    }, null);
                } else {
                    SvgaDynamicItem svgaDynamicItem = new SvgaDynamicItem();
                    SvgUtil.instance.applyTexts(svgaDynamicItem, svgaSource.getText_placeholder());
                    SvgUtil.instance.applyImages(svgaDynamicItem, svgaSource.getImg_placeholder());
                    svgaHolder.svgaView.x(entity, svgaDynamicItem);
                    svgaHolder.svgaView.z();
                }
            }
        } else if (type == 32 && holder instanceof CommonMsgTipsHolder) {
            CommonMsgTipsHolder commonMsgTipsHolder = (CommonMsgTipsHolder) holder;
            commonMsgTipsHolder.tvContent.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_msg));
            // The text-tip row needs an activity model, and failures are logged with the message.
            if (message != null && message.activityModel() != null) {
                try {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
                    ActivityModel activityModel = message.activityModel();
                    Object data = activityModel.getData();
                    if (data instanceof PushMessageModel) {
                        PushMessageModel pushMessageModel = (PushMessageModel) data;
                        // Both the icon URL and the badge URL must be present before either is
                        // used.
                        if (pushMessageModel != null && !TextUtils.isEmpty(pushMessageModel.getIcon_url()) && !TextUtils.isEmpty(pushMessageModel.getBadge_url())) {
                            if (!TextUtils.isEmpty(pushMessageModel.getBadge_url())) {
                                // The badge bitmap callback receives this same builder, which
                                // starts with one space.
                                LiveFileManager.companion.getInstance().loadBitmap(pushMessageModel.getBadge_url(), new SpannableTextCallback(commonMsgTipsHolder, spannableStringBuilder));
                            }
                            if (!TextUtils.isEmpty(pushMessageModel.getIcon_url())) {
                                commonMsgTipsHolder.ivHead.setVisibility(View.VISIBLE);
                                // The tag holds the activity id, so the icon reloads only when the
                                // activity changes.
                                if (commonMsgTipsHolder.ivHead.getTag() == null || !TextUtils.equals(String.valueOf(commonMsgTipsHolder.ivHead.getTag()), activityModel.getActivityId())) {
                                    GlideImageLoader.loadCircleImg(mContext, pushMessageModel.getIcon_url(), commonMsgTipsHolder.ivHead);
                                    commonMsgTipsHolder.ivHead.setTag(activityModel.getActivityId());
                                }
                            } else {
                                commonMsgTipsHolder.ivHead.setVisibility(View.GONE);
                            }
                        }
                        spannableStringBuilder.append("  ");
                        // HTML contents take priority over plain contents. One entry is picked at
                        // random on every bind, so a rebind can show different text.
                        if (ArrayUtils.isNotEmpty(pushMessageModel.getHtml_contents())) {
                            spannableStringBuilder.append(Html.fromHtml(pushMessageModel.getHtml_contents().get(new Random().nextInt(pushMessageModel.getHtml_contents().size()))));
                        } else if (ArrayUtils.isNotEmpty(pushMessageModel.getContents())) {
                            spannableStringBuilder.append(pushMessageModel.getContents().get(new Random().nextInt(pushMessageModel.getContents().size())));
                        }

                    }
                    commonMsgTipsHolder.tvContent.setText(spannableStringBuilder);
                    // A tap reports the open and sends the activity model with source "Click" to
                    // open the activity dialog.
                    commonMsgTipsHolder.llChatContainer.setOnClickListener((View v) -> {
                        HttpHelper.companion.getInstance().setOpenBoxReport(1, 8, null);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", activityModel);
                        bundle.putString("fromSource", "Click");
                        EventManager.getInstance().sendActionWithBundle("action_open_activity_dialog", bundle);
                    });

                } catch (Exception e) {
                    errorLog("TYPE_ITEM_COMMON_MSG_TIPS", message, e);
                }
            }

        } else if (type == 28 && holder instanceof MBChatEnterRoomHolder) {
            MBChatEnterRoomHolder holder1 = (MBChatEnterRoomHolder) holder;
            // Needed so the clickable spans in the enter line receive taps.
            holder1.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            holder1.tvContent.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_msg));
            if (message != null) {
                // Stealth replaces the nickname on the message itself, so the change persists for
                // later binds.
                if (message.getStealthCard() == 1) {
                    message.setNickname("神秘人");
                }
                holder1.tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
                // A sender ranked first with loveRep 0 or 1 becomes the top fan. A loveRep of 2
                // from the current top fan clears it.
                if (message.getLoveFansPointsRank() == 1 && (message.getLoveRep() == 1 || message.getLoveRep() == 0)) {
                    loveLeaderUid = message.getUid() + "";
                }
                if (!TextUtils.isEmpty(loveLeaderUid)) {
                    // loveLeaderUid only ever holds an empty string or a uid string set in this
                    // class, so parseLong sees digits here.
                    if (Long.parseLong(loveLeaderUid) == message.getUid() && message.getLoveRep() == 2) {
                        loveLeaderUid = "";
                    }
                }
                String left = "";
                String head = "";
                String rightnew = "";
                String rightold = "";
                String welcom;
                // The left prefix takes the first match in order: forward text, then IP location
                // or city for wealth 10 or lower with the address setting off, then guard ids, top
                // fan, love level 10 or higher without loveRep 2, and finally follower.
                if (message.getStealthCard() != 1) {
                    if (!TextUtils.isEmpty(message.getForward())) {
                        left = message.getForward();
                    } else if (message.getWealthlevel() <= 10 && !AppSettings.getInstance().getLiveEnterRoomAddressStatus() &&
                            !TextUtils.isEmpty(message.getIplocation())) {
                        left = message.getIplocation() + "的";
                    } else if (message.getWealthlevel() <= 10 && !AppSettings.getInstance().getLiveEnterRoomAddressStatus()
                            && !TextUtils.isEmpty(message.getCity())) {
                        left = message.getCity() + "的";
                    } else if (message.getGuardId() == 90001 || message.getGuardId() == 90002 || message.getGuardId() == 90003 || message.getGuardId() == 90004) {
                        left = "守护神 ";
                    } else if (TextUtils.equals(loveLeaderUid, String.valueOf(message.getUid()))) {
                        left = "头号粉丝 ";
                    } else if (message.getLoveLevel() >= 10 && message.getLoveRep() != 2) {
                        left = "真爱粉 ";
                    } else if (message.getIsfollow() == 1) {
                        left = "粉丝 ";
                    }
                    // The head text takes the first match: one specific enter-from value, a flow
                    // card, a car id of 2000000 or more, or another enter-from value. Among the
                    // others, one value is always shown and the rest only for wealth 13 or lower.
                    if (!TextUtils.isEmpty(message.getEnterfrom()) && TextUtils.equals("鱼塘", message.getEnterfrom())) {
                        head = "从 " + message.getEnterfrom() + " ";
                    } else if (message.getCard_type() != 0) {
                        head = getFlowCardAdver(message.getCard_type());
                    } else if (message.getCarId() >= 2000000) {
                        head = "驾驶着" + message.getCarName();
                    } else if (!TextUtils.isEmpty(message.getEnterfrom())) {
                        if (TextUtils.equals("邂逅", message.getEnterfrom())) {
                            head = "从 " + message.getEnterfrom() + " ";
                        } else {
                            if (message.getWealthlevel() <= 13) {
                                head = "从 " + message.getEnterfrom() + " ";
                            }
                        }
                    }
                    if (message.getIsnew() == 1) {
                        rightnew = "[9xiu_xr]";
                    }
                    // The old-user tag is added only when the viewer is the artist of this room.
                    if (message.getIsOld() == 1 && AppGlobals.currentUser != null) {
                        if (roomInfo != null && roomInfo.getArtistuid() == AppGlobals.currentUser.getUid()) {
                            rightold = mOldTag;
                        }
                    }
                    welcom = message.getWelcome();
                } else {
                    welcom = "来了";
                }
                String right;
                String welcomeText = "";
                // Fool text replaces both the head text and the welcome, and the nickname is cut
                // to 3 characters.
                if (!TextUtils.isEmpty(message.getFool())) {
                    message.setNickname(ViewFitterUtilKt.truncateWithDots(message.getNickname(), 3));
                    right = "通过 " + message.getFool() + " ";
                } else {
                    right = head;
                    welcomeText = welcom;
                }
                String contentStr;

                // Stealth senders use a template that takes only the nickname. Others use the
                // anchor template for srcidentity "2", the flow-card template when a card type is
                // set, and the normal-user template otherwise.
                if (isMysteryMen(message)) {
                    contentStr = mContext.getString(R.string.mb_play_live_enter_room_nomal_user_stealth, message.getNickname());
                } else {
                    if (TextUtils.equals(message.getSrcidentity(), "2")) {
                        contentStr = mContext.getString(R.string.mb_play_live_enter_room_nomal_anchor, left, getBeautifulNumbers(message), message.getNickname(), right, welcomeText, rightnew, rightold);
                    } else if (message.getCard_type() != 0) {
                        contentStr = mContext.getString(R.string.mb_play_live_enter_room_anchor_flow_card, left, getBeautifulNumbers(message), message.getNickname(), right, welcomeText, rightnew, rightold);
                    } else {
                        contentStr = mContext.getString(R.string.mb_play_live_enter_room_nomal_user, left, getBeautifulNumbers(message), message.getNickname(), right, welcomeText, rightnew, rightold);
                    }
                }

                SpannableStringBuilder builder = null;
                try {
                    // Badge and tag processing is skipped for stealth senders. If anything here
                    // throws, builder can stay null and the line is cleared.
                    if (!isMysteryMen(message)) {
                        contentStr = setBadgeLeavel(message, contentStr);
                        contentStr = removeTagForContent(contentStr, message);
                    }
                    builder = new SpannableStringBuilder(contentStr);
                    setEnterRoomTextSpan(holder1.tvContent, contentStr, message, builder, left, right, rightnew, rightold);
                } catch (Exception e) {
                    errorLog("TYPE_ITEM_ENTER_ROOM", message, e);
                }
                holder1.tvContent.setText(builder);
                loadHead(message, holder1.ivHead);
            }
        } else {
            // Every other view type is bound as a text row keyed by msgId.
            Logger.logDebug("message type " + message.getType() + " id " + message.getId() + " content " + message.getContent());
            MBChatRecyclerHolder textHolder = (MBChatRecyclerHolder) holder;
            // Every part of the recycled text row is reset to the defaults first: follow, emoji
            // and head hidden, the default colour and background, 12sp text and zero margin. Each
            // case then changes only what it needs.
            ViewUtils2.setGone(textHolder.follow);
            ViewUtils2.setVisible(textHolder.span);
            ViewUtils2.setGone(textHolder.emoji);
            ViewUtils2.setVisible(textHolder.container);
            ViewUtils2.setGone(textHolder.ivHead);
            textHolder.ivHead.setOnClickListener(null);
            textHolder.span.setMovementMethod(LinkMovementMethod.getInstance());
            textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_msg));
            textHolder.container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_chat_bg));
            setTextSizeSp(textHolder.span, 12.0F);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textHolder.container.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(0);
            }

            // The bubble is applied before the msgId switch, and some cases below set the
            // background again.
            loadChatBubble(message, textHolder);

            int index = message.getMsgId();
            switch (index) {
                case -9:
                case -8: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String contentReal;
                    // -9 is wrapped in the public-notice template with a fixed prefix, while -8
                    // shows the content as is.
                    if (message.getMsgId() == -9) {
                        contentReal = mContext.getString(R.string.mb_live_chat_item_text_public, "\u623f\u95f4\u516c\u544a\uff1a", message.getContent());
                    } else {
                        contentReal = message.getContent();
                    }
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(contentReal);

                    if (TextUtils.equals(message.getType(), "248")) {
                        // For message type "248" the share image replaces the character at
                        // position 5, so the text needs at least 6 characters.
                        spannableBuilder.setSpan(new ScalableImageSpan(mContext, R.drawable.mb_chat_share_caidan), 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // A room id other than empty or "0" links the whole line to that room.
                    // Otherwise an activity URL links either the whole line or, for one specific
                    // bracketed title, the range from 《 up to but not including 》.
                    if (!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid())) {
                        spannableBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, contentReal.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (!TextUtils.isEmpty(message.getActivityUrl())) {
                        if (contentReal.contains("\u300a\u7528\u6237\u8fdd\u89c4\u7ba1\u7406\u89c4\u8303\u300b")) {
                            spannableBuilder.setSpan(new ActivityLinkSpan(message.getActivityUrl()), getStrIndex(contentReal, "\u300a"), getStrIndex(contentReal, "\u300b"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableBuilder.setSpan(new ActivityLinkSpan(message.getActivityUrl()), 0, contentReal.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // Emoji replacement runs last, over the text that already has its spans.
                    textHolder.span.setText(mSmileyParser.replaceEmojiSpans(spannableBuilder, textHolder.span));
                    break;
                }
                case -4:
                case -2: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(message.getContent());
                    // These are fixed character positions in the server text, so this content must
                    // be at least 79 characters long for setSpan to accept them.
                    spannableString.setSpan(new ChatActionSpan(2), 77, 79, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textHolder.span.setText(spannableString);
                    break;
                }
                case -3:
                case -1: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(message.getContent());
                    // The offsets are fixed for both -3 and -1. Only -1 adds the third action span
                    // at 109..111, so -1 content must reach 111 characters.
                    spannableString.setSpan(new ChatActionSpan(0), 56, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ChatActionSpan(1), 59, 61, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (-1 == message.getMsgId()) {
                        spannableString.setSpan(new ChatActionSpan(2), 109, 111, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    textHolder.span.setText(spannableString);
                    break;
                }
                case 8:
                case 11:
                case 23:
                case 1008:
                case 1010:
                case 1021: {
                    // Gift rows shift the bubble 4dp to make room for the head.
                    if (layoutParams != null) {
                        layoutParams.setMarginStart(ViewFitterUtilKt.dpFloatToPx(mContext, 4.0F));
                    }
                    loadHead(message, textHolder.ivHead);
                    if (message.getLoveFansPointsRank() == 1 && (message.getLoveRep() == 1 || message.getLoveRep() == 0)) {
                        loveLeaderUid = "" + message.getUid();
                    }
                    textHolder.span.setVisibility(View.VISIBLE);
                    // Stealth senders get the stealth name template. Others get glory when they
                    // are the viewer or the receiver is the broadcaster, and glory2 otherwise. The
                    // name always ends with a full-width colon.
                    String nameStr = (isMysteryMen(message)
                            ? mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(message.getNickname()))
                            : removeTagForContent(setBadgeLeavel(message,
                            AppGlobals.currentUser != null && message.getUid() == AppGlobals.currentUser.getUid() || dstIdIsBroadcaster()
                                    ? mContext.getString(R.string.mb_live_chat_lager_glory, getBeautifulNumbers(message), dealName(message.getNickname()))
                                    : mContext.getString(R.string.mb_live_chat_lager_glory2, getBeautifulNumbers(message), dealName(message.getNickname()))), message))
                            + "\uff1a";
                    SpannableStringBuilder builder = new SpannableStringBuilder(nameStr);
                    setChatContentSpan(textHolder.span, nameStr, message, builder);
                    String giftDesc = message.getGiftCount() + "个" + message.getGiftName();
                    String contentStr;
                    SpannableStringBuilder builder2;
                    // When the receiver is this room's artist the gift template omits the receiver
                    // name. Otherwise the receiver name and the gift are coloured separately.
                    if (roomInfo != null && TextUtils.equals("" + roomInfo.getArtistuid(), "" + message.getDstuid())) {
                        contentStr = mContext.getString(R.string.mb_live_chat_gift_1, giftDesc);
                        builder2 = new SpannableStringBuilder(contentStr);
                        int indexTarget = getStrIndex(contentStr, giftDesc);
                        builder2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift)), indexTarget, indexTarget + giftDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        contentStr = mContext.getString(R.string.mb_live_chat_gift_2, message.getDstusername(), giftDesc);
                        builder2 = new SpannableStringBuilder(contentStr);
                        int indexTarget = getStrIndex(contentStr, message.getDstusername());
                        builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mb_live_chat_dst_user_name)), indexTarget, indexTarget + message.getDstusername().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        int indexGiftDesc = getStrIndex(contentStr, giftDesc);
                        int indexGiftDescEnd = indexGiftDesc + giftDesc.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                        builder2.setSpan(colorSpan, indexGiftDesc, indexGiftDescEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // act_desc is shown in parentheses unless it is empty, "null" or "0". It is
                    // appended to both the string and the builder so their indices stay in step.
                    if (!TextUtils.isEmpty(message.getAct_desc()) && !TextUtils.equals(message.getAct_desc(), "null") &&
                            !TextUtils.equals(message.getAct_desc(), "0")) {
                        contentStr += "(" + message.getAct_desc() + ")";
                        builder2.append("(" + message.getAct_desc() + ")");
                    }
                    textHolder.container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_chat_bg));

                    // Two spaces are appended and the gift icon replaces the last one, so start is
                    // length - 1. A 10-character contentStr becomes 12 characters with the icon on
                    // 11..12. act_desc has already been added to both contentStr and builder2, so
                    // the two lengths still match.
                    String str = contentStr + "  ";
                    builder2.append("  ");

                    int start = str.length() - 1;
                    int end = str.length();
                    // msgId 8 uses the gift's own icon looked up by gid. The other small-gift ids
                    // use fixed drawables through the soft-reference cache, and 1021 gets no icon.
                    if (message.getMsgId() == 8) {
                        builder2.setSpan(GiftBitmapCache.getInstance().getGiftDrawable(mContext, "" + message.getGid()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (message.getMsgId() == 11) {
                        builder2.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendheart), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (message.getMsgId() == 23) {
                        builder2.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendsofa), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (message.getMsgId() == 1008) {
                        builder2.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (message.getMsgId() == 1010) {
                        builder2.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Only combos above 1 add the coloured counter after a space, so a hit count
                    // of 5 appends "×5" followed by the combo suffix.
                    if (message.getHit_count() > 1) {
                        builder2.append(" ");
                        String countMsg = "×" + message.getHit_count() + "连击";
                        builder2.append(countMsg);
                        int indexCount = builder2.length() - countMsg.length();
                        int indexCountEnd = builder2.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fabc0a));
                        builder2.setSpan(colorSpan, indexCount, indexCountEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The finished line is the name builder followed by the gift builder.
                    builder.append(builder2);
                    textHolder.span.setText(builder);
                    break;
                }
                case 9: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String giftContent = message.getGiftCount() + "个" + message.getGiftName() + " ";
                    String en_msg = mContext.getString(R.string.live_chat_win_prize_text_2, message.getNickname(), giftContent, message.getWin_price() + "");
                    SpannableStringBuilder builder = new SpannableStringBuilder(en_msg);
                    int indexGiftName = getStrIndex(en_msg, giftContent);
                    int indexGiftNameEnd = indexGiftName + giftContent.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    builder.setSpan(colorSpan, indexGiftName, indexGiftNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // giftContent ends with a space, so indexGiftNameEnd - 1 is that space and the
                    // gift icon replaces it instead of a letter of the name.
                    builder.setSpan(GiftBitmapCache.getInstance().getGiftDrawable(mContext, message.getGid() + ""), indexGiftNameEnd - 1, indexGiftNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // The reward colour covers the win-price digits plus the two characters that
                    // follow them in the template. A price of 500 colours 5 characters.
                    int rewardStr = getStrIndex(en_msg, message.getWin_price() + "");
                    int rewardMaxIndex = rewardStr + String.valueOf(message.getWin_price()).length() + 2;
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    builder.setSpan(colorSpan, rewardStr, rewardMaxIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    textHolder.span.setText(builder);
                    break;
                }
                case 26:
                case 74:
                case 78:
                case 1013:
                case 1014:
                case 1016:
                case 1017: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    // Each reward is written as count, unit, name and two spaces. Both branches
                    // produce the same text.
                    StringBuffer eggRewardMsg = new StringBuffer();
                    List<GiftInfo> rewards = message.getEggRewardList();
                    if (rewards != null && rewards.size() > 0) {
                        for (int i = 0; i < rewards.size(); i++) {
                            if (i == rewards.size() - 1) {
                                eggRewardMsg.append(rewards.get(i).getNum() + "个" + rewards.get(i).getName() + "  ");
                            } else {
                                eggRewardMsg.append(rewards.get(i).getNum() + "个" + rewards.get(i).getName() + "  ");
                            }
                        }
                    }
                    String betResult = "";
                    String guessGameName = "";
                    if (!TextUtils.isEmpty(message.getGm_name())) {
                        guessGameName = message.getGm_name();
                    }
                    if (!TextUtils.isEmpty(message.getGm_award_day())) {
                        betResult = message.getGm_award_day();
                    }
                    SpannableStringBuilder spannableStringBuilder = null;
                    // A positive award count uses the lucky template with the extra award.
                    // Otherwise only the reward list is shown.
                    if (message.getAwardCount() > 0) {
                        String addBetResult = message.getAwardCount() + "个" + message.getAwardGiftName();
                        String redContent = mContext.getString(R.string.live_chat_game_award_lucky, message.getNickname(), guessGameName, eggRewardMsg, betResult, addBetResult + " ");
                        spannableStringBuilder = new SpannableStringBuilder(redContent);
                        int indexGuessName = getStrIndex(redContent, guessGameName);
                        int indexNickNameEnd = indexGuessName + guessGameName.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                        spannableStringBuilder.setSpan(colorSpan, indexGuessName, indexNickNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder = refershWinningIcon2(spannableStringBuilder, rewards, redContent);

                        // The extra award text is followed by one space and then the closing 】, so
                        // its start is one position before 】 minus its length. With 】 at 40 and a
                        // 6-character award the colour covers 33..39.
                        int lukyBetIndexStart = getStrIndex(redContent, "】") - addBetResult.length() - 1;
                        int lukyBetIndexEnd = lukyBetIndexStart + addBetResult.length();

                        colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                        spannableStringBuilder.setSpan(colorSpan, lukyBetIndexStart, lukyBetIndexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // gift icon goes on the last character before the closing bracket
                        int iconIndex = getStrIndex(redContent, "】") - 1;
                        spannableStringBuilder = addGiftIconLableWard(spannableStringBuilder, message.getGid() + "", iconIndex);
                    } else {
                        String greenContent = mContext.getString(R.string.live_chat_game_award, message.getNickname(), guessGameName, eggRewardMsg);
                        spannableStringBuilder = new SpannableStringBuilder(greenContent);
                        int indexGuessName = getStrIndex(greenContent, guessGameName);
                        int indexNickNameEnd = indexGuessName + guessGameName.length();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                        spannableStringBuilder.setSpan(colorSpan, indexGuessName, indexNickNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder = refershWinningIcon2(spannableStringBuilder, rewards, greenContent);
                    }
                    textHolder.span.setText(spannableStringBuilder);
                    // The shared animation is attached to this container and restarted on each
                    // bind.
                    if (animation == null) {
                        animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
                    }
                    textHolder.container.setAnimation(animation);
                    animation.start();
                    break;
                }
                case 27: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    message.getGoodTime().length();
                    String nickname = message.getNickname();
                    String showName = "\u795e\u79d8\u4eba";
                    // Stealth senders show a fixed name, except to the sender, who sees their own
                    // nickname.
                    if (isMysteryMen(message)) {
                        if (AppGlobals.currentUser != null && TextUtils.equals(AppGlobals.currentUser.getUid() + "", message.getUid() + "")) {
                            showName = AppGlobals.currentUser.getNickname();
                        }
                    } else {
                        showName = nickname;
                    }
                    int levelType;
                    // Identity "1" takes the host level from credit with level kind 0. Everyone
                    // else takes the wealth level with kind 1. Either way srclevel on the message
                    // is overwritten.
                    if (TextUtils.equals(message.getIdentity(), "1")) {
                        message.setSrclevel(AppUtils.getHostLevel(message.getCredit() + ""));
                        levelType = 0;
                    } else {
                        message.setSrclevel(AppUtils.getWealthLevel(message.getWealth()));
                        levelType = 1;
                    }
                    // The "." is a placeholder that setUpdateLevelDrawable replaces with the level
                    // icon at dotIndex..dotIndex + 1.
                    String contentStr = mContext.getString(R.string.live_chat_grade_upgrade_new, showName, ".");
                    SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
                    try {
                        int dotIndex = getStrIndex(contentStr, ".");
                        int maxIndex = dotIndex + 1;
                        setUpdateLevelDrawable(textHolder.span, builder, levelType, message.getSrclevel(), dotIndex, maxIndex, message.getUid() + "");
                    } catch (Exception e) {
                        errorLog("MESSAGE_GRADE_UPGRADE", message, e);
                        e.printStackTrace();
                    }
                    textHolder.span.setText(builder);
                    break;
                }
                case 1022: {
                    // Stealth renames the sender on the message before the text is built.
                    if (message.getStealthCard() == 1) {
                        message.setNickname("神秘人");
                    }
                    textHolder.span.setVisibility(View.VISIBLE);
                    textHolder.span.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    String contentStr;
                    if (isMysteryMen(message)) {
                        contentStr = mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(message.getNickname()));
                    } else {
                        contentStr = removeTagForContent(mContext.getString(R.string.mb_live_chat_lager_glory3,
                                getBeautifulNumbers(message), dealName(message.getNickname())), message);
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
                    setChatContentSpan(textHolder.span, contentStr, message, builder);
                    String content = message.getContent();
                    builder.append(new SpannableStringBuilder(content));
                    mSmileyParser.replaceEmojiSpans(builder, textHolder.span);
                    textHolder.span.setText(builder);
                    break;
                }
                case -33:
                case 3: {
                    AppLogger.log("MESSAGE_PUBLIC_CHAT   " + message);
                    if (message.getStealthCard() == 1) {
                        message.setNickname("神秘人");
                    }
                    if (layoutParams != null) {
                        layoutParams.setMarginStart(ViewFitterUtilKt.dpFloatToPx(mContext, 4.0F));
                    }
                    loadHead(message, textHolder.ivHead);
                    textHolder.span.setVisibility(View.VISIBLE);
                    int chatColor = getChatColor(message);
                    textHolder.span.setTextColor(chatColor);
                    // For a picture emoji the text shows only the name and optional @target, and
                    // the emoji is shown in its own image view.
                    if (message.getEmojis() != null && message.getEmojis().getSrc() != null) {
                        String nameStr = (isMysteryMen(message)
                                ? mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(message.getNickname()))
                                : setBadgeLeavel(message, removeTagForContent(mContext.getString(R.string.mb_live_chat_lager_glory,
                                getBeautifulNumbers(message), dealName(message.getNickname())), message))) + "\uff1a";
                        SpannableStringBuilder builder = new SpannableStringBuilder(nameStr);
                        setChatContentSpan(textHolder.span, nameStr, message, builder);
                        // A positive dstuid adds "@" plus the target name as a white clickable
                        // span. atEnd adds 1 to the name length for the "@".
                        if (message.getDstuid() > 0L) {
                            String atStr = "@" + message.getDstusername();
                            SpannableStringBuilder atBuilder = new SpannableStringBuilder(atStr);
                            int atEnd = message.getDstusername().length() + 1;
                            atBuilder.setSpan(new MessageNameSpan(message.getDstusername(), message,
                                    ContextCompat.getColor(mContext, R.color.white)), 0, atEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            builder.append(atBuilder);
                        }
                        appendBadgeEnd(textHolder.span, message, builder);
                        textHolder.span.setText(builder);
                        Emojis emojis = message.getEmojis();
                        Integer id = emojis.getId();
                        if (id != null) {
                            textHolder.emoji.setVisibility(View.VISIBLE);
                            String gif = emojis.getGif();
                            if (TextUtils.isEmpty(gif)) {
                                gif = emojis.getSrc();
                            }
                            // The tag holds the last image URL, so the same emoji is not reloaded.
                            if (textHolder.emoji.getTag() == null || !textHolder.emoji.getTag().equals(gif)) {
                                // Id 5 loads with a placeholder, id 3 as a normal image, and
                                // anything else as a gif.
                                if (id.intValue() == 5) {
                                    GlideImageLoader.loadImgWithPlaceholder(mContext, gif, textHolder.emoji, R.drawable.anthor_moren_item);
                                } else if (id.intValue() == 3) {
                                    GlideImageLoader.loadNormalImg(mContext, gif, textHolder.emoji);
                                } else if (TextUtils.isEmpty(gif)) {
                                    GlideImageLoader.loadGifWithPlaceholder(mContext, gif, textHolder.emoji, R.drawable.anthor_moren_item);
                                } else {
                                    GlideImageLoader.loadGifWithPlaceholder(mContext, gif, textHolder.emoji, R.drawable.anthor_moren_item);
                                }
                                textHolder.emoji.setTag(gif);
                            }
                            // Missing sizes default to 72x72 for every id except 5.
                            if ((emojis.getW() == 0 || emojis.getH() == 0) && emojis.getId().intValue() != 5) {
                                emojis.setH(72);
                                emojis.setW(72);
                            }
                            EmojiManager.INSTANCE.setChatEmojiSize(mContext, textHolder.emoji, emojis.getW(), emojis.getH(), id);
                            textHolder.emoji.setOnClickListener(v -> onEmojiClick(textHolder, v));
                            if (id.intValue() != 5) {
                                // Long press is offered only for ids other than 5.
                                textHolder.emoji.setOnLongClickListener(v -> onEmojiLongClick(emojis, textHolder, v));
                            }
                        }
                        break;
                    }
                    // Emotion messages replace the content with a fixed label ending in a "."
                    // placeholder for emotionType 1 or emotionId 2, and the result span is set on
                    // it.
                    if (message.getEmotionId() != -1) {
                        String nameStr = (isMysteryMen(message)
                                ? mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(message.getNickname()))
                                : removeTagForContent(setBadgeLeavel(message, mContext.getString(R.string.mb_live_chat_lager_glory,
                                getBeautifulNumbers(message), dealName(message.getNickname()))), message)) + "\uff1a";
                        SpannableStringBuilder builder = new SpannableStringBuilder(nameStr);
                        setChatContentSpan(textHolder.span, nameStr, message, builder);
                        String content = message.getContent();
                        if (message.getEmotionType() == 1) {
                            content = "\u9ab0\u5b50\u7ed3\u679c  .";
                        } else if (message.getEmotionId() == 2) {
                            content = "\u731c\u62f3\u7ed3\u679c  .";
                        }
                        SpannableStringBuilder resultBuilder = new SpannableStringBuilder(content);
                        setEmotionResultContentSpan(content, message, resultBuilder);
                        builder.append(resultBuilder);
                        appendBadgeEnd(textHolder.span, message, builder);
                        textHolder.span.setText(builder);
                        break;
                    }
                    String content = message.getContent();
                    String nameStr = isMysteryMen(message)
                            ? mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(message.getNickname()))
                            : removeTagForContent(setBadgeLeavel(message, mContext.getString(R.string.mb_live_chat_lager_glory,
                            getBeautifulNumbers(message), dealName(message.getNickname()))), message);
                    // A reply is shown as "@" plus the target name and a space in front of the
                    // content, and the clickable span covers the "@" and the name.
                    String chatStr = message.getDstuid() > 0L ? "@" + message.getDstusername() + " " + content : content;
                    String prefixStr = nameStr + "\uff1a";
                    SpannableStringBuilder builder = new SpannableStringBuilder(prefixStr);
                    setChatContentSpan(textHolder.span, prefixStr, message, builder);
                    SpannableStringBuilder chatBuilder = new SpannableStringBuilder(chatStr);
                    if (message.getDstuid() > 0L) {
                        int atEnd = message.getDstusername().length() + 1;
                        chatBuilder.setSpan(new MessageNameSpan(message.getDstusername(), message,
                                ContextCompat.getColor(mContext, R.color.white)), 0, atEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(chatBuilder);
                    // Emoji parsing runs over the name and chat text before the end badge is
                    // appended.
                    mSmileyParser.replaceEmojiSpans(builder, textHolder.span);
                    appendBadgeEnd(textHolder.span, message, builder);
                    textHolder.span.setText(builder);
                    break;
                }
                case 34: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String contentStr;
                    SpannableStringBuilder spannableStringBuilder;
                    // The content decides the layout: one marker string marks a follow line,
                    // another marks a share line, and everything else is matched by type below.
                    if (message.getContent().contains("关注了")) {
                        if (message.getStealthCard() == 1) {
                            message.setNickname("神秘人");
                        }
                        if (isMysteryMen(message)) {
                            contentStr = mContext.getString(R.string.mb_live_chat_item_follow_stealth, message.getNickname());
                        } else {
                            contentStr = mContext.getString(R.string.mb_live_chat_item_follow, getBeautifulNumbers(message), message.getNickname(), message.getAnchorNickname());

                            contentStr = removeTagForContent(contentStr, message);
                        }
                        spannableStringBuilder = new SpannableStringBuilder(contentStr);
                        setSmallSrcNameTag(textHolder.span, contentStr, message, spannableStringBuilder, 0);
                        int indexNickName = getStrIndex(contentStr, message.getNickname());
                        spannableStringBuilder.setSpan(new MessageNameSpan(message.getNickname(), message, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexNickName, indexNickName + message.getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!TextUtils.isEmpty(message.getAnchorNickname())) {
                            int indexAnchorName = getStrIndex(contentStr, message.getAnchorNickname());
                            spannableStringBuilder.setSpan(new MessageNameSpan(message.getAnchorNickname(), message, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexAnchorName, indexAnchorName + message.getAnchorNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        textHolder.span.setText(spannableStringBuilder);
                        // When the viewer is this room's artist or the follower, the room counts
                        // as followed, which hides the follow button.
                        if ((AppGlobals.currentUser != null && roomInfo != null && roomInfo.getArtistuid() == AppGlobals.currentUser.getUid()) || (AppGlobals.currentUser != null && roomInfo != null && message.getUid() == AppGlobals.currentUser.getUid())) {
                            roomInfo.setIsfollow(true);
                        }
                        // The follow button appears only when the room is not followed and the
                        // sender is not stealth. A tap marks it followed before calling the
                        // listener.
                        if (roomInfo != null && !roomInfo.getIsfollow() && message.getStealthCard() != 1) {
                            textHolder.follow.setVisibility(View.VISIBLE);
                            textHolder.follow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.isFastDoubleClick()) {
                                        return;
                                    }
                                    if (followClickListener != null) {
                                        roomInfo.setIsfollow(true);
                                        followClickListener.onClick2(textHolder.follow);
                                    }
                                }
                            });
                        } else {
                            textHolder.follow.setVisibility(View.GONE);
                        }
                    } else if (message.getContent().contains("分享了")) {
                        if (message.getStealthCard() == 1) {
                            message.setNickname("神秘人");
                        }
                        if (isMysteryMen(message)) {
                            contentStr = mContext.getString(R.string.mb_live_chat_item_share_stealth, message.getNickname());
                        } else {
                            contentStr = mContext.getString(R.string.mb_live_chat_item_share, getBeautifulNumbers(message), " " + message.getNickname());
                            contentStr = removeTagForContent(contentStr, message);
                        }
                        spannableStringBuilder = new SpannableStringBuilder(contentStr);
                        setSmallSrcNameTag(textHolder.span, contentStr, message, spannableStringBuilder, 0);
                        int indexNickName = getStrIndex(contentStr, message.getNickname());
                        spannableStringBuilder.setSpan(new MessageNameSpan(message.getNickname(), message, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexNickName, indexNickName + message.getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textHolder.span.setText(spannableStringBuilder);
                    } else if (TextUtils.isEmpty(message.getType())) {
                        String content = message.getContent();
                        spannableStringBuilder = new SpannableStringBuilder(content);
                        // The content is expected to begin with the time text, whose length sets
                        // the range of the description colour.
                        int timeLength = message.getTime().length();
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_description)), 0, timeLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The enter message is stored on the shared roomInfo as the source before
                        // the room link is created.
                        if (!TextUtils.isEmpty(message.getRid()) && !TextUtils.equals(message.getRid(), "0")) {
                            if (!TextUtils.isEmpty(message.getEnterMsg())) {
                                roomInfo.setFromSoucre(message.getEnterMsg());
                            }
                            spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (!TextUtils.isEmpty(message.getActivityUrl())) {
                            spannableStringBuilder.setSpan(new ActivityLinkSpan(message.getActivityUrl()), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // A game id other than empty or "0" adds a game link over the whole text,
                        // on top of any room or activity link.
                        if (!TextUtils.isEmpty(message.getGame_id()) && !TextUtils.equals(message.getGame_id(), "0")) {
                            spannableStringBuilder.setSpan(new GameLinkSpan(message.getGame_id()), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        textHolder.span.setText(spannableStringBuilder);
                    } else {
                        String msgType = message.getType();
                        if (TextUtils.equals("1", msgType)) {
                            textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_chat_live_notify));
                            contentStr = mContext.getString(R.string.live_chat_small_red, message.getNickname(), message.getGiftName());
                            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(contentStr);
                            textHolder.span.setText(spannableStringBuilder1);
                        } else if (TextUtils.equals("2", msgType) || TextUtils.equals("3", msgType) || TextUtils.equals("5", msgType)) {
                            textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_chat_live_notify));
                            contentStr = mContext.getString(R.string.live_chat_red, message.getNickname(), message.getDstusername(), message.getGiftName());
                            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(contentStr);
                            int endIndex = contentStr.length();
                            spannableStringBuilder1.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            textHolder.span.setText(spannableStringBuilder1);
                        } else if (TextUtils.equals("4", msgType)) {
                            contentStr = mContext.getString(R.string.live_chat_item_text_public, message.getTime(), "【系统消息】", message.getContent());
                            spannableStringBuilder = new SpannableStringBuilder(contentStr);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_description));
                            spannableStringBuilder.setSpan(colorSpan, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            int endIndex = contentStr.length();
                            spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (TextUtils.isEmpty(message.getRid()) || "0".equals(message.getRid())) {
                                if (!TextUtils.isEmpty(message.getActivityUrl())) {
                                    spannableStringBuilder.setSpan(new ActivityLinkSpan(message.getActivityUrl()), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            } else {
                                spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            textHolder.span.setText(spannableStringBuilder);
                        } else if (TextUtils.equals("6", msgType) && !TextUtils.isEmpty(message.getContent())) {
                            String content = message.getContent();
                            spannableStringBuilder = new SpannableStringBuilder(content);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_description));
                            spannableStringBuilder.setSpan(colorSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (!"0".equals(message.getRid())) {
                                spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            textHolder.span.setText(spannableStringBuilder);
                        } else if (TextUtils.equals("7", msgType)) {
                            textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_chat_live_notify));
                            spannableStringBuilder = new SpannableStringBuilder(message.getContent());
                            int endIndex = message.getContent().length();
                            spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            textHolder.span.setText(spannableStringBuilder);
                        } else if (TextUtils.equals("-19", msgType) && !TextUtils.isEmpty(message.getContent())) {
                            textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_chat_live_notify));
                            String content = message.getContent();
                            spannableStringBuilder = new SpannableStringBuilder(content);
                            if (!"0".equals(message.getRid())) {
                                spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            textHolder.span.setText(spannableStringBuilder);
                        } else {
                            contentStr = mContext.getString(R.string.mb_live_chat_item_text_public, "系统消息：", message.getContent());
                            spannableStringBuilder = new SpannableStringBuilder(contentStr);
                            // The description colour covers the first time-length characters of
                            // the templated text.
                            int endIndex = message.getTime().length();
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_description));
                            spannableStringBuilder.setSpan(colorSpan, 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (!"0".equals(message.getRid())) {
                                spannableStringBuilder.setSpan(new RoomLinkSpan(roomInfo, message.getRid(), message.getIsplay(), message.getRoomType()), 0, contentStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            } else if (!TextUtils.isEmpty(message.getActivityUrl())) {
                                spannableStringBuilder.setSpan(new ActivityLinkSpan(message.getActivityUrl()), 0, contentStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            textHolder.span.setText(spannableStringBuilder);
                        }
                    }
                    break;
                }
                case 132: {
                    textHolder.span.setTextColor(ContextCompat.getColor(mContext, R.color.color_f5f0cb));
                    textHolder.span.setText(message.getContent());
                    break;
                }
                case 134:
                case 164: {
                    MessageOpenWebBean messageOpenWebBean = message.getMessageOpenWebBean();
                    if (messageOpenWebBean != null && messageOpenWebBean.getContent() != null) {
                        String url = messageOpenWebBean.getIcon_img();
                        String content = messageOpenWebBean.getContent();
                        String tipsContent = "  " + content;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipsContent);
                        // The two leading spaces are kept out of the web link span, which starts
                        // at 2. ChatBindCallback receives the same builder for the icon loaded
                        // from the URL.
                        spannableStringBuilder.setSpan(new MessageOpenWebSpan(messageOpenWebBean), 2, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textHolder.span.setText(spannableStringBuilder);
                        if (!TextUtils.isEmpty(url)) {
                            LiveFileManager.companion.getInstance().loadBitmap(url, new ChatBindCallback(textHolder, spannableStringBuilder));
                        }
                    }
                    // One activity type uses its own box background instead of the default.
                    if (messageOpenWebBean != null && TextUtils.equals(messageOpenWebBean.getActivityType(), "20230901")) {
                        textHolder.container.setBackgroundResource(R.drawable.ten_years_chat_box_bg);
                        break;
                    }
                    textHolder.container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_chat_bg));
                    break;
                }
                case 212: {
                    // Type 0 is an apply. Type 1 shows connected or failed for actRes 6 or 7. Type
                    // 21 is a disconnect. Any other value gives empty text.
                    int lianMaiType = message.getVoiceLianMaiInfo().type;
                    String voiceStr;
                    if (lianMaiType == 0) {
                        voiceStr = mContext.getString(R.string.mb_voice_audience_send_apply, message.getVoiceLianMaiInfo().srcNickname);
                    } else if (lianMaiType == 1) {
                        if (message.getVoiceLianMaiInfo().actRes == 6) {
                            voiceStr = mContext.getString(R.string.mb_voice_audience_connected, message.getVoiceLianMaiInfo().srcNickname);
                        } else if (message.getVoiceLianMaiInfo().actRes == 7) {
                            voiceStr = mContext.getString(R.string.mb_voice_audience_connected_eror, message.getVoiceLianMaiInfo().srcNickname);
                        } else {
                            voiceStr = "";
                        }
                    } else if (lianMaiType == 21) {
                        voiceStr = mContext.getString(R.string.mb_voice_audience_disconnected, message.getVoiceLianMaiInfo().srcNickname);
                    } else {
                        voiceStr = "";
                    }
                    if (!TextUtils.isEmpty(voiceStr)) {
                        textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                        textHolder.span.setText(voiceStr);
                        break;
                    }
                    textHolder.span.setText("");
                    break;
                }
                case 300:
                case 3002:
                case 3009: {
                    CustomSystemMsgBubble customSystemMsgBubble = message.getCustomSystemMsgBubble();
                    // A non-empty structured content list takes priority over the custom bubble.
                    if (message.getChatContent() != null && message.getChatContent().getContentList() != null
                            && !message.getChatContent().getContentList().isEmpty()) {
                        setMsgChatContent(message.getChatContent(), textHolder, null);
                        break;
                    }
                    if (customSystemMsgBubble != null) {
                        setCustomSystemMsgBuddleData(customSystemMsgBubble, textHolder, null, message.getMsgId());
                    }
                    break;
                }
                case 335: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String results = message.getGiftCount() + "个" + message.getGiftName() + " ";
                    String redContent = mContext.getString(R.string.live_chat_game_award, message.getNickname(), message.getGameName(), results);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(redContent);
                    int indexGameName = getStrIndex(redContent, message.getGameName());
                    int indexGameNameEnd = indexGameName + message.getGameName().length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    spannableStringBuilder.setSpan(colorSpan, indexGameName, indexGameNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int indexGiftInfo = getStrIndex(redContent, results);
                    int indexGiftInfoEnd = indexGiftInfo + results.length();
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    spannableStringBuilder.setSpan(colorSpan, indexGiftInfo, indexGiftInfoEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // results ends with a space, and the gift icon is placed on that last
                    // character.
                    spannableStringBuilder = addGiftIconLable(spannableStringBuilder, message.getGid() + "", indexGiftInfoEnd - 1);
                    textHolder.span.setText(spannableStringBuilder);
                    break;
                }
                case 415: {
                    if (TextUtils.equals(message.getType(), "3008")) {
                        MessageOpenWebBean messageOpenWebBean = message.getMessageOpenWebBean();
                        if (messageOpenWebBean != null && messageOpenWebBean.getContent() != null) {
                            // The new type is copied into type before the web span is built from
                            // the bean.
                            messageOpenWebBean.setType(messageOpenWebBean.getNewType());
                            String content = messageOpenWebBean.getContent();
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                            spannableStringBuilder.setSpan(new MessageOpenWebSpan(messageOpenWebBean), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            textHolder.span.setText(spannableStringBuilder);
                        }
                    }
                    break;
                }
                case 431: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String nickname = message.getNickname();
                    String nickname2 = message.getDstusername();
                    String giftInfoStr = message.getGiftName();
                    // Nicknames longer than 9 characters are cut to 9 before the colour range is
                    // searched.
                    if (nickname.length() > 9) {
                        nickname = nickname.substring(0, 9);
                    }
                    String redContent = mContext.getString(R.string.live_chat_gift_wall, nickname, nickname2, giftInfoStr);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(redContent);
                    int indexNickName = getStrIndex(redContent, nickname);
                    int indexNickNameEnd = indexNickName + nickname.length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    spannableStringBuilder.setSpan(colorSpan, indexNickName, indexNickNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int indexNickName2 = getStrIndex(redContent, nickname2);
                    int indexNickName2End = indexNickName2 + nickname2.length();
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    spannableStringBuilder.setSpan(colorSpan, indexNickName2, indexNickName2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int indexGiftName = getStrIndex(redContent, giftInfoStr);
                    int indexGiftNameEnd = indexGiftName + giftInfoStr.length();
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift));
                    spannableStringBuilder.setSpan(colorSpan, indexGiftName, indexGiftNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    textHolder.span.setText(spannableStringBuilder);
                    break;
                }
                case 1000: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String content = message.getContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    textHolder.span.setText(builder);
                    break;
                }
                case 14: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String manager = mContext.getString(R.string.mb_live_chat_item_set_manager, message.getDstusername());
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(manager);
                    textHolder.span.setText(spannableStringBuilder);
                    break;
                }
                case 15: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String manager = mContext.getString(R.string.mb_live_chat_item_cancel_manager, message.getDstusername());
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(manager);
                    textHolder.span.setText(spannableStringBuilder);
                    break;
                }
                case 16: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String time = message.getBanTimeDesc();
                    UserBase currentUser = AppGlobals.currentUser;
                    String content;
                    // The muted user sees the first-person text, and everyone else sees the target
                    // name.
                    if (currentUser != null && currentUser.getUid() == message.getDstuid()) {
                        content = "你被禁言" + time;
                    } else {
                        content = message.getDstusername() + "被禁言" + time;
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                    textHolder.span.setText(spannableStringBuilder);
                    break;
                }
                case 17: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    UserBase currentUser = AppGlobals.currentUser;
                    SpannableStringBuilder builder;
                    // The restored user sees the first-person text, and everyone else sees the
                    // target name.
                    if (currentUser != null && currentUser.getUid() == message.getDstuid()) {
                        builder = new SpannableStringBuilder(mContext.getString(R.string.mb_live_chat_item_recoverspeak, "你"));
                    } else {
                        builder = new SpannableStringBuilder(mContext.getString(R.string.mb_live_chat_item_recoverspeak, message.getDstusername()));
                    }
                    textHolder.span.setText(builder);
                    break;
                }
                case 18: {
                    textHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_system_default));
                    String kick = mContext.getString(R.string.mb_live_chat_item_kick, message.getDstusername());
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(kick);
                    textHolder.span.setText(spannableStringBuilder);
                    break;
                }
                default:
                    textHolder.span.setText("");
                    break;
            }
            // Every text row's TextView is attached to the chat event bus after its content is
            // set.
            ChatEventBus.getInstance().attachView(textHolder.span);
        }
    }
}
