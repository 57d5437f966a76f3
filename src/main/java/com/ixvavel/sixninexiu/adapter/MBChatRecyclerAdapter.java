package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;
import androidx.collection.LruCache;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.CommonJumpBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.bugly.crashreport.CrashReport;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import app.core.AppGlobals;
import app.config.LabelConstants;
import app.event.EventManager;
import app.pass.view.AnchoredPopupWindow;
import app.pass.view.RoundBgTextSpan;
import app.pass.view.ScalableImageSpan;
import app.util.AppUtils;
import app.util.EmojiSpanManager;
import app.util.LiveBaseInterface;
import app.util.LiveNavKt;
import app.util.LiveRoomData;
import app.util.LiveUserActionManager;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.gift.cache.GiftBitmapCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.droidsonroids.gif.GifDrawable;
import android.content.Context;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.WishUserInfo;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import app.util.Logger;
import app.util.RoomHistory;
import kotlin.Unit;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.activity.BigImgActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AllRoomUpgradeBean;
import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean;
import com.ixvavel.sixninexiu.bean.Emojis;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import n.f0.a.adapter.ChatBitmapInvoker;
import app.shared.core.adapter.ChatBubbleWidgetInvoker;
import app.data.Analytics;
import app.util.AppNavigator;
import app.util.DensityUtil3;
import app.util.RoomInfoHolder;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.blankj.utilcode.util.ScreenUtils;
import n.f0.a.adapter.ChatTextInvoker;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import app.util.DensityUtil2;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.animation.AnimationUtils;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.ArrayUtils;
import com.ixvavel.sixninexiu.bean.ChatSvgaSource;
import com.ixvavel.sixninexiu.bean.CommonNoticeChat;
import com.ixvavel.sixninexiu.bean.CustomSystemMsgBubble;
import com.ixvavel.sixninexiu.bean.GiftExhibitionBSocketBean;
import com.ixvavel.sixninexiu.bean.MessageOpenWebBean;
import com.ixvavel.sixninexiu.bean.StarWarsBean;
import com.ixvavel.sixninexiu.bean.UserAffectionBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ValentineBean;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.manager.dialog.ActivityModel;
import com.ixvavel.sixninexiu.manager.dialog.PushMessageModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.emoji.EmojiManager;
import kotlin.jvm.functions.Function1;
import n.f0.a.adapter.ChatBindCallback;
import n.f0.a.adapter.ChatImageCallback;
import n.f0.a.adapter.NoticeHolderCallback;
import n.f0.a.adapter.SpannableTextCallback;
import app.banner.AppSettings;
import app.util.AppLogger;
import app.util.CommonUtils;
import app.util.GlideImageLoader;
import app.util.UrlKeyUtil;
import app.util.ViewUtils2;
import app.pass.view.ChatEventBus;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.ixvavel.sixninexiu.bean.ChatContent;
import com.ixvavel.sixninexiu.bean.ChatContentListItem;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import n.f0.a.adapter.SystemMsgBuddleCallback;
import n.f0.a.adapter.ChatContentIconCallback;
import n.f0.a.adapter.SystemMsgBubbleCallback;
import app.util.DomainConfigManager;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import com.ixvavel.sixninexiu.bean.UserBean;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.OldUserInteractionChatView;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import java.io.File;
import kotlin.jvm.functions.Function6;
import n.f0.a.adapter.EmojiSpanCallback;
import n.f0.a.adapter.ChatSpanCallback;
import app.util.DensityUtil;
import n.f0.a.adapter.ChatEmojiCallback;
import android.net.Uri;
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import java.util.Locale;
import n.f0.a.adapter.SpanImageCallback;
import androidx.constraintlayout.widget.Group;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;

public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FollowClickListener {
        default void onFollowClick(View view) {
            onClick2(view);
        }
        void onClick2(View v);
    }

    private static final float FOLD_TEXT_SIZE_INCREMENT_SP = 6.0F;

    //文本
    private static final int TYPE_ITEM_TEXT = 0;
    private static final int TYPE_ITEM_CAITIAO = 2;
    private static final int TYPE_ITEM_PASSCHECK = 3;
    public static final int TYPE_COMMON_MSG_TIPS = 32;
    private static final int TYPE_ITEM_GUIDE = 4;
    public static final int TYPE_ITEM_NEW_USER_INTERACTION = 6;
    //自定义消息
    public static final int TYPE_ITEM_CUSTOM_NOMAL = 7;
    //老用户召回v5
    public static final int TYPE_ITEM_OLD_UESR_RETURN_V5 = 8;
    //老用户召回v5中层级icon的tag
    private String mOldTag = "[acme_old]";
    /**
     * These values reuse numbers from the view types above (0 and 2), so they cannot be told apart
     * from view types by value alone.
     */
    public static final int TYPE_ITEM_GUIDE_TRUE_LOVE = 2;
    public static final int TYPE_ITEM_GUIDE_ATTENTION_VOICE = 1;
    public static final int TYPE_ITEM_GUIDE_ATTENTION_VIDEO = 0;
    public static final int TYPE_COMMON_NOTICE = 23;
    public static final int TYPE_ITEM_WEEK_START = 12;
    //贵族生日
    public static final int TYPE_ITEM_NOBLE_BIRTHDAY = 13;
    public static final int TYPE_ITEM_SPRING_FESTIVAL = 14;
    public static final int TYPE_ITEM_ENTER_ROOM = 28;
    public static final int TYPE_ALL_ROOM_UPGRADE = 15;
    public static final int TYPE_SEVEN_DAY = 16;
    //情书告白
    public static final int TYPE_LOVE_REVELATION = 17;
    //端午
    public static final int TYPE_DRAGON_BOAT = 20;
    //任务指引
    public static final int TYPE_TASK_GUIDE = 19;
    //派对
    public static final int TYPE_PARTY = 18;
    public static final int TYPE_CHECK_IN = 22;
    //情人节
    public static final int TYPE_VALENTINE = 24;
    //高级账号上线
    public static final int TYPE_GOD_LEVEL_ON_LINE = 25;
    //好感度
    public static final int TYPE_AFFECTION = 26;
    //新版审核
    public static final int TYPE_ITEM_PASSCHECK_NEW = 27;
    public static final int TYPE_NOTICE_OF_GIFT_EXHIBITION_HALL = 29;
    public static final int TYPE_STAR_WARS = 30;
    public static final int TYPE_COMMON_SVG = 31;

    private int anchorLevelShow;

    public Animation animation;
    private AnchoredPopupWindow collectEmojiPopupWindow;
    private View collectView;
    private boolean foldDisplayLayout;
    private FollowClickListener followClickListener;
    private Activity mContext;
    private List<ChatMessage> publicChatMsg;
    private List<ChatMessage> tempChatMsg;
    private EmojiSpanManager mSmileyParser;
    private LiveBaseInterface fragment;
    private String mLevelTag = "[level]";
    private String mVipTag = "[vip]";
    private String mNobleTag = "[noble]";
    private String mGuardTag = "[guard]";
    private String mLoveTag = "[love]";
    private String mRankTag = "[rank]";
    private String mSignTag = "[badge]";
    private String mOperator = "[yunying]";
    private String mAnchorTag = "[anchor]";
    private String mManagerTag = "[manage]";

    private RoomInfo roomInfo;


    private LiveUserActionManager mbOperationManager;
    /**
     * Both counters start at zero for each adapter instance.
     */
    private int robotTime = 0;
    private int robotTimeSpeak = 0;
    private ArrayList<String> welcomes = new ArrayList<>();
    private ArrayList<String> sPeaks = new ArrayList<>();
    /**
     * androidx LruCache counts entries here, since no sizeOf is given. That caps this cache at 10
     * items and the caches below at 100 each. SoftReference values may also be cleared by the GC,
     * so a hit can still yield null.
     */
    private LruCache<String, SVGAVideoEntity> svgaCache = new LruCache<>(10);
    /**
     * Keyed weakly so TextViews of discarded holders drop out of these maps once they are
     * collected.
     */
    private final Map<TextView, Float> baseTextSizeCache = new WeakHashMap<>();
    private final Map<TextView, Float> bindTextSizeCache = new WeakHashMap<>();
    private Random mRandom = new Random();
    private String loveLeaderUid = "";
    private String anchorFlowCardTip = "";
    private LruCache<String, SoftReference<Bitmap>> bubbleBitmapCache = null;
    private Disposable mDisposable;
    private int tenYearStatus;
    //礼物图标缓存
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleGiftIconCache;
    //等级图标缓存
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleUserLevelCache;
    //爱慕等级图标缓存
    private LruCache<String, SoftReference<ScalableImageSpan>> littleLoveCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleUserLevelNewCache;
    private LruCache<String, SoftReference<ScalableImageSpan>> littleCarCache;
    //爱慕图标title缓存
    private LruCache<Integer, String> littleLoveTittle;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> littleUserOperaterCache;
    //用户动效图标缓存
    private LruCache<Integer, SoftReference<ScalableImageSpan>> emotionResultCache;
    //主播图标缓存
    private LruCache<Integer, SoftReference<ScalableImageSpan>> anchorCache;
    //房间管理图标缓存
    private LruCache<Integer, SoftReference<ScalableImageSpan>> managerCache;
    //靓号背景样式缓存
    private LruCache<String, RoundBgTextSpan> beautifulNumberCache;
    //礼物标签缓存
    private LruCache<String, SoftReference<ScalableImageSpan>> giftTagCache;
    private LruCache<Integer, SoftReference<ScalableImageSpan>> otherLabelTag;
    private LruCache<String, SoftReference<Bitmap>> bitmapLruCache;
    private Map<String, Map<String, Integer>> chatBgSizeCache;
    private final WindowManagerConfig.FoldListener foldStateListener;

    public MBChatRecyclerAdapter(Activity context, LiveBaseInterface fragment) {
        this.mContext = context;
        publicChatMsg = new ArrayList<>();
        tempChatMsg = new ArrayList<>();
        mSmileyParser = EmojiSpanManager.getInstance();
        this.fragment = fragment;
        this.mbOperationManager = new LiveUserActionManager();
        littleGiftIconCache = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        littleUserLevelCache = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        littleLoveCache = new LruCache<String, SoftReference<ScalableImageSpan>>(100);
        littleUserLevelNewCache = new LruCache<String, SoftReference<ScalableImageSpan>>(100);
        littleCarCache = new LruCache<String, SoftReference<ScalableImageSpan>>(100);
        littleLoveTittle = new LruCache<Integer, String>(100);
        littleUserOperaterCache = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        emotionResultCache = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        anchorCache = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        managerCache = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        beautifulNumberCache = new LruCache<String, RoundBgTextSpan>(100);
        giftTagCache = new LruCache<String, SoftReference<ScalableImageSpan>>(100);
        otherLabelTag = new LruCache<Integer, SoftReference<ScalableImageSpan>>(100);
        bitmapLruCache = new LruCache<String, SoftReference<Bitmap>>(100);
        chatBgSizeCache = new HashMap<>();
        // Registers with the global fold state in the constructor. The listener's weak reference
        // is what lets the adapter be collected while still registered.
        foldStateListener = new FoldDisplayListener(this);
        WindowManagerConfig.Companion.getInstance().addListener(foldStateListener);
    }

    // 添加礼物图标标签
    private SpannableStringBuilder addGiftIconLable(SpannableStringBuilder stringBuilder, String gid, int start) {
        try {
            ScalableImageSpan tagIcon = GiftBitmapCache.Companion.getInstance().getGiftDrawable(mContext, gid);
            // The span covers the single character at start, so the builder must already hold a
            // character there. On failure the builder is returned unchanged.
            stringBuilder.setSpan(tagIcon, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            errorLog("addGiftIconLable", null, e);
            e.printStackTrace();
        }
        return stringBuilder;
    }

    private SpannableStringBuilder addGiftIconLableWard(SpannableStringBuilder stringBuilder, String gid, int start) {
        try {
            ScalableImageSpan tagIcon = GiftBitmapCache.Companion.getInstance().getGiftDrawable(mContext, gid);
            // Same contract as addGiftIconLable: one character at start, and the builder is
            // unchanged on failure.
            stringBuilder.setSpan(tagIcon, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            errorLog("addGiftIconLableWard", null, e);
            e.printStackTrace();
        }
        return stringBuilder;
    }

    private void appendBadgeEnd(TextView contentTv, ChatMessage chatMessage, SpannableStringBuilder spb) {
        if(contentTv == null || spb == null || chatMessage == null)return;
        // Tail badges are skipped for mystery users and for messages that carry an emotion or an
        // emoji image.
        if (!isMysteryMen(chatMessage)
                && chatMessage.getEmotionId() == -1
                && (chatMessage.getEmojis() == null || chatMessage.getEmojis().getSrc() == null)) {
            if(chatMessage.getBadgeEnd() != null && chatMessage.getBadgeEnd().size() > 0){
                try{
                    for(int i = 0;i <chatMessage.getBadgeEnd().size();i++){
                        Badge badge = chatMessage.getBadgeEnd().get(i);
                        if(badge != null && (!TextUtils.isEmpty(badge.getId()) || !TextUtils.isEmpty(badge.getUrl()))){
                            // Each badge appends a space and the placeholder tag, and the drawable
                            // span then covers just that tag. Badges with neither id nor url add
                            // nothing.
                            spb.append(" ").append(mSignTag);
                            int start = spb.length() - mSignTag.length();
                            int end = spb.length();
                            setBadgeResultDrawable(contentTv ,spb ,badge.getId() ,badge.getUrl() ,start ,end);
                        }
                    }
                }catch (Exception e){
                    CrashReport.postCatchedException(new Exception("直播间公聊尾部徽章解析异常捕获 e="+e));
                    errorLog("appendBadgeEnd", chatMessage, e);
                }
            }
        }
    }

    private void applyFoldTextSize(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A size in bindTextSizeCache wins over the first-seen size. Otherwise the size from
            // the first visit is recorded once and reused, so calling this again never stacks the
            // increment. For example, a 42px base becomes 60px when the 6sp increment is 18px, and
            // goes back to 42px when the layout is not folded.
            Float baseSize = bindTextSizeCache.get(textView);
            if (baseSize == null) {
                baseSize = baseTextSizeCache.get(textView);
            }
            if (baseSize == null) {
                baseSize = textView.getTextSize();
                baseTextSizeCache.put(textView, baseSize);
            }
            float incrementPx = 0f;
            if (foldDisplayLayout) {
                incrementPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    FOLD_TEXT_SIZE_INCREMENT_SP,
                    mContext.getResources().getDisplayMetrics()
                );
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize + incrementPx);
            if (foldDisplayLayout) {
                applyFoldAbsoluteSizeSpans(textView, incrementPx);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyFoldTextSize(viewGroup.getChildAt(i));
            }
        }
    }

    private void applyFoldAbsoluteSizeSpans(TextView textView, float incrementPx) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        AbsoluteSizeSpan[] spans = spanned.getSpans(0, spanned.length(), AbsoluteSizeSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder;
        if (text instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) text;
        } else {
            spannableStringBuilder = new SpannableStringBuilder(text);
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        for (AbsoluteSizeSpan span : spans) {
            int start = spannableStringBuilder.getSpanStart(span);
            int end = spannableStringBuilder.getSpanEnd(span);
            int flags = spannableStringBuilder.getSpanFlags(span);
            int baseSize;
            if (span instanceof FoldAbsoluteSizeSpan) {
                baseSize = ((FoldAbsoluteSizeSpan) span).getBaseSize();
            } else {
                baseSize = span.getSize();
            }
            int sizeDelta;
            // Dip spans take the delta in dp and pixel spans take it in px. For example, an 18px
            // increment at density 3 gives +6 for a dip span and +18 for a pixel span.
            if (span.getDip()) {
                sizeDelta = Math.round(incrementPx / density);
            } else {
                sizeDelta = Math.round(incrementPx);
            }
            // The span is swapped for a FoldAbsoluteSizeSpan that keeps the unscaled size. A later
            // pass then adds the delta to that base instead of to an already enlarged size.
            spannableStringBuilder.removeSpan(span);
            spannableStringBuilder.setSpan(
                new FoldAbsoluteSizeSpan(baseSize, span.getDip(), sizeDelta),
                start,
                end,
                flags
            );
        }
        // A copy only exists when the text was not a SpannableStringBuilder. In that case it has
        // to be set back, or the new spans would be lost.
        if (spannableStringBuilder != text) {
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Its reported size is extraSize + baseSize, so a base of 14 with a delta of 6 gives 20. The
     * base is kept apart so the delta can be recomputed from it.
     */
    public static final class FoldAbsoluteSizeSpan extends AbsoluteSizeSpan {
        private final int baseSize;

        private FoldAbsoluteSizeSpan(int baseSize, boolean dip, int extraSize) {
            super(extraSize + baseSize, dip);
            this.baseSize = baseSize;
        }

        private int getBaseSize() {
            return baseSize;
        }
    }

    /**
     * Holds the adapter weakly so the global WindowManagerConfig listener list does not keep the
     * adapter alive. Once the adapter is gone, the listener removes itself on the next fold
     * change.
     */
    public static final class FoldDisplayListener implements WindowManagerConfig.FoldListener {
        private final WeakReference<MBChatRecyclerAdapter> adapterRef;

        private FoldDisplayListener(MBChatRecyclerAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onFoldChanged(boolean isFold) {
            MBChatRecyclerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.updateFoldDisplayLayout(isFold);
            } else {
                WindowManagerConfig.Companion.getInstance().removeListener(this);
            }
        }

        // Not a FoldListener callback: FoldListener only has onFoldChanged.
        public void onFoldDisplayChanged(boolean isFoldDisplayLayout) {
            MBChatRecyclerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.updateFoldDisplayLayout(isFoldDisplayLayout);
            } else {
                // Removal happens on the first fold callback after the adapter has been collected,
                // not at collection time. Until then, the listener stays registered.
                WindowManagerConfig.Companion.getInstance().removeListener(this);
            }
        }
    }

    private void applyGifToSpan(GifDrawable tibang, SpannableStringBuilder stringBuilder, int start, int end, TextView contentTv, int icon_size) {
        int intrinsicWidth = tibang.getIntrinsicWidth();
        int intrinsicHeight = tibang.getIntrinsicHeight();
        // Width follows the drawable's aspect ratio at icon_size height. A 120x60 GIF at icon_size
        // 40 gets 80x40 bounds. With no usable height, the bounds are a square.
        if (intrinsicHeight > 0) {
            tibang.setBounds(0, 0, Math.round((float) intrinsicWidth / (float) intrinsicHeight * icon_size), icon_size);
        } else {
            tibang.setBounds(0, 0, icon_size, icon_size);
        }
        ScalableImageSpan emojiSpan2 = new ScalableImageSpan(tibang);
        stringBuilder.setSpan(emojiSpan2, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    private void checkGiftMsgValidity() {
        // Cancels any running countdown first, so only one timer can remove a message at a time.
        closeTimer();
        // 倒计时结束后移除末尾的获奖或送礼消息
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(6L)
                .map(second -> 5L - second)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is kept so closeTimer can cancel this countdown before it
                        // completes.
                        mDisposable = disposable;

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Only the newest message is checked when the countdown completes. Award
                        // messages are always removed. Gift or game messages are removed only when
                        // they are not the current user's and dstIdIsBroadcaster() is false. An
                        // empty list is left alone.
                        if (publicChatMsg.size() > 0) {
                            ChatMessage chatMessage = publicChatMsg.get(publicChatMsg.size() - 1);
                            boolean isAward = isAward(chatMessage);
                            boolean isSendGiftOrPlayGameMsg = isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1));
                            boolean isMineMsg = AppGlobals.currentUser != null && (chatMessage.getUid() == AppGlobals.currentUser.getUid() || dstIdIsBroadcaster());
                            if (isAward || (!isMineMsg && isSendGiftOrPlayGameMsg)) {
                                int i = publicChatMsg.size() - 1;
                                publicChatMsg.remove(i);
                                notifyItemRemoved(i);
                            }
                        }
                        closeTimer();
                    }
                });
    }

    private void commonClickJumpEvent(CommonJumpBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getJump())) {
            String h5Url = bean.getH5Url();
            String rid = bean.getOpenRid();
            String uid = bean.getUid();
            String content = bean.getChatText();
            String payload = bean.getExtraData() != null ? bean.getExtraData().toString() : "";
            // Null, empty or unlisted jump codes do nothing.
            switch (bean.getJump()) {
                case "1":
                case "2":
                    // Only "1" and "2" reach this parse, so it cannot throw. The jump code itself
                    // is passed on as the height argument.
                    int height = Integer.parseInt(bean.getJump());
                    if (!TextUtils.isEmpty(rid)) {
                        // An rid of "0" means no action at all.
                        if (TextUtils.equals(rid, "0")) {
                            return;
                        }
                        // If the target is the room already open, the page opens here. Otherwise
                        // the target room is opened and told to load h5Url on entry.
                        if (roomInfo != null && TextUtils.equals(rid, String.valueOf(roomInfo.getRid()))) {
                            AppUtils.openGameWebView(mContext, roomInfo, h5Url, "自动跳转", height);
                        } else {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(rid);
                            anchorInfo.setAutoOpenUrl(h5Url);
                            anchorInfo.setStatus(0);
                            anchorInfo.setRoomType(0);
                            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
                            AppUtils.openRoom(mContext, anchorInfo);
                        }
                    } else {
                        // With no rid, the page opens only when h5Url is set, and extra data is
                        // passed as a string ("" when absent).
                        if (!TextUtils.isEmpty(h5Url)) {
                            LiveNavKt.openLiveRoomWebWithExtra(h5Url, "", height, payload);
                        }
                    }
                    break;
                case "3":
                    if (!TextUtils.isEmpty(rid)) {
                        // Anchors are turned away before the room comparison.
                        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
                            ToastUtils2.showLong("仅用户可参与");
                            return;
                        }
                        if (roomInfo != null && TextUtils.equals(rid, String.valueOf(roomInfo.getRid()))) {
                            // A missing current user passes the anchor check above, so in the same
                            // room nothing is shown. Other users get a toast instead of a reload.
                            if (AppGlobals.currentUser == null || AppGlobals.currentUser.getIs_anchor() == 1) {
                                return;
                            }
                            ToastUtils2.showLong("已在当前直播间");
                        } else {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(rid);
                            anchorInfo.setStatus(0);
                            anchorInfo.setRoomType(0);
                            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
                            AppUtils.openRoom(mContext, anchorInfo);
                        }
                    }
                    break;
                case "6":
                    if (!TextUtils.isEmpty(uid)) {
                        // A tip message takes precedence over opening the chat window.
                        if (!TextUtils.isEmpty(bean.getTip_msg())){
                            ToastUtils3.show(bean.getTip_msg());
                        }else {
                            LiveNavKt.openChatFloatWindow(uid, mContext, content);
                        }
                    }
                    break;
                // 弹出送礼面板
                case "10":
                    EventManager.getInstance().sendAction("action_live_show_gift_pop");
                    break;
                case "12":
                    ZhiFuFastCDialog.Companion.show(mContext);
                    break;
                case "13":
                    LiveRoomData.instance.getCountLiveData().postValue(1);
                    break;
                case "14":
                    Bundle b = new Bundle();
                    b.putString("chatMsgContent", "");
                    EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg_open_input", b);
                    break;
            }
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        else if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;
        // Intrinsic sizes can be -1 or 0, and createBitmap rejects those. Each side is therefore
        // at least 2px.
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        int h = Math.max(drawable.getIntrinsicHeight(), 2);
        try {
            Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            // This changes the drawable's bounds as a side effect.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = newBitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

	/**
	 * 判断当前用户是否是主播
	 */
	private boolean dstIdIsBroadcaster() {
		if (roomInfo != null){
			// Room type 19 also requires the current user to appear in the mic list. Other room
			// types only check that the user owns the room and has is_anchor set to 1. A null
			// roomInfo always yields false.
			if (RoomHistory.isRoomType19(roomInfo.getRoomType())){
				if (fragment != null && fragment instanceof VoiceFragment && ((VoiceFragment) fragment).getMicListData() != null) {
					for (MoreVoiceUserInfo o : ((VoiceFragment) fragment).getMicListData()) {
						if (AppGlobals.currentUser != null && roomInfo != null && roomInfo.getUid() == AppGlobals.currentUser.getUid() && TextUtils.equals(o.getUid(), String.valueOf(AppGlobals.currentUser.getUid())) && AppGlobals.currentUser.getIs_anchor() == 1) {
							return true;
						}
					}
				}
			}else {
				if (AppGlobals.currentUser != null && roomInfo != null && roomInfo.getUid() == AppGlobals.currentUser.getUid() && AppGlobals.currentUser.getIs_anchor() == 1) {
					return true;
				} else {
					return false;
				}
			}

		}
		return false;
	}

	private void errorLog(String functionName, ChatMessage t, Exception e, OutOfMemoryError ooe) {
		StringBuilder logMsg = new StringBuilder("functionName = " + functionName);
		// Any of t, e and ooe may be null. Only an Exception adds its stack trace, one frame per
		// line.
		if (t != null) {
			logMsg.append(" msgId = ").append(t.getMsgId());
		}
		if (e != null) {
			logMsg.append("  errorMsg = ").append(e.toString());
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				logMsg.append("\n").append(stackTraceElement.toString());
			}
		}
		if (ooe != null) {
			logMsg.append("  outOfMemoryErrorMsg = ").append(ooe.toString());
		}
		Logger.logPrint("chat", String.valueOf(logMsg));
	}

	/** 根据流量卡类型返回提示文案，并记录主播提示 */
	private String getFlowCardAdver(int card_type) {
		String content = "";
		switch (card_type) {
			case 1:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_sign);
				if (dstIdIsBroadcaster()) {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_sign_anchor);
				} else {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_sign_user);
				}
				break;
			case 2:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_dance);
				if (dstIdIsBroadcaster()) {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_dance_anchor);
				} else {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_dance_user);
				}
				break;
			case 4:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_pk);
				if (dstIdIsBroadcaster()) {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_pk_anchor);
				} else {
					content = AppGlobals.appContext.getString(R.string.info_flow_card_pk_user);
				}
				break;
			case 5:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_city);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_city);
				break;
			case 6:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_new_user);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_new_user);
				break;
			case 7:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_selected);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_selected);
				break;
			case 90001:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_main);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_main);
				break;
			case 2000339:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_top);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_top);
				break;
			case 2000591:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_top);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_top);
				break;
			case 2001046:
				anchorFlowCardTip = AppGlobals.appContext.getString(R.string.info_flow_card_sole);
				content = AppGlobals.appContext.getString(R.string.info_flow_card_adopt_tip) + AppGlobals.appContext.getString(R.string.info_flow_card_sole);
				break;
		}
		return content;
	}

	private ScalableImageSpan getCacheSpan(LruCache<Integer, SoftReference<ScalableImageSpan>> cacheImageSpan, int resource) {
		return getCacheSpan(cacheImageSpan, resource, false);
	}

	private String getBeautifulNumbers(ChatMessage chatMessage) {
		String accountid = chatMessage.getAccountid();
		// The account id is shown only when is_show_account is 1 and the nickname is not the
		// mystery-user name.
		if (!TextUtils.isEmpty(accountid) && !TextUtils.equals("神秘人", chatMessage.getNickname())
				&& chatMessage.getIs_show_account() == 1) {
			return "靓号" + accountid;
		}
		return "";
	}

	private int getChatColor(ChatMessage chatMessage) {
		// A guard that is neither normal nor masonry falls through to white and skips the VIP seat
		// colour. Levels outside 1 to 9 get the base colour of the guard kind.
		if (handlerGuardCPL(chatMessage)) {
			if (isNorGuard(chatMessage.getGuardId())) {
				if (chatMessage.getGuardLevel() >= 1 && chatMessage.getGuardLevel() <= 3) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal_1_3);
				} else if (chatMessage.getGuardLevel() >= 4 && chatMessage.getGuardLevel() <= 6) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal_4_6);
				} else if (chatMessage.getGuardLevel() >= 7 && chatMessage.getGuardLevel() <= 9) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal_7_9);
				} else {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_normal);
				}
			} else if (isMasonryGuard(chatMessage.getGuardId())) {
				if (chatMessage.getGuardLevel() >= 1 && chatMessage.getGuardLevel() <= 3) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher_1_3);
				} else if (chatMessage.getGuardLevel() >= 4 && chatMessage.getGuardLevel() <= 6) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher_4_6);
				} else if (chatMessage.getGuardLevel() >= 7 && chatMessage.getGuardLevel() <= 9) {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher_7_9);
				} else {
					return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_guard_higher);
				}
			}
		} else if ((chatMessage.getIsVipSeat() == 1)) {
			return ContextCompat.getColor(mContext, R.color.mb_liveroom_chat_vip_higher);
		}
		return ContextCompat.getColor(mContext, R.color.white);
	}

	//判断聊天内容是否为进入房间消息
	private boolean isEnterRoomMsg(ChatMessage chatMessage) {
		return chatMessage.getMsgId() == 1001
				|| chatMessage.getMsgId() == 1100;
	}

	private boolean isEnterPoorLevel(ChatMessage chatMessage) {
		return chatMessage.getWealthlevel() <= 5;
	}

	private boolean isSendGiftOrPlayGameMsg(ChatMessage chatMessage) {
		// Messages 8 and 1021 count here only without special effect 1. With effect 1 they are
		// awards, so the two checks never both hold.
		return ((chatMessage.getMsgId() == 8 || chatMessage.getMsgId() == 1021) && chatMessage.getSpecialeffect() != 1)
				|| chatMessage.getMsgId() == 11 || chatMessage.getMsgId() == 23
				|| chatMessage.getMsgId() == 1008 || chatMessage.getMsgId() == 1010
				|| chatMessage.getMsgId() == 78 || chatMessage.getMsgId() == 26
				|| chatMessage.getMsgId() == 74 || chatMessage.getMsgId() == 1013
				|| chatMessage.getMsgId() == 1014
				|| chatMessage.getMsgId() == 1016
				|| chatMessage.getMsgId() == 1017
				|| chatMessage.getMsgId() == 90
				|| chatMessage.getMsgId() == 335;
	}

	private boolean isAward(ChatMessage chatMessage) {
		return (chatMessage.getMsgId() == 8 || chatMessage.getMsgId() == 1021) && chatMessage.getSpecialeffect() == 1;
	}

	private static String getWishUserName(List<WishUserInfo> wishInfos) {
		StringBuilder usernames = new StringBuilder();
		for (WishUserInfo wishInfo : wishInfos) {
			usernames.append(wishInfo.getNickname()).append("、");
		}
		// This drops the trailing separator: [A, B] gives "A、B". An empty list gives "".
		if (!usernames.toString().isEmpty()) {
			usernames.deleteCharAt(usernames.length() - 1);
		}
		return usernames.toString();
	}

	private int getUserWealthLevelDrawable(Context context, int lev) {
		// Level lev maps to the drawable user_level_(lev+1), so 0 gives user_level_1.
		// getIdentifier returns 0 when no such drawable exists.
		return context.getResources().getIdentifier("user_level_" + (lev + 1), "drawable", context.getPackageName());
	}

	private boolean isAttentionGuideMsg(ChatMessage chatMessage) {
		// Null-safe. Only guide types 0 and 1 qualify.
		return chatMessage != null && chatMessage.getMsgId() == -35
				&& (chatMessage.getGuideType() == 0 || chatMessage.getGuideType() == 1);
	}

	/** 设置进入房间的欢迎语 */
	private ChatMessage filterEnterRoomMsg(ChatMessage chatMessage) {
		// The robot rewrite must run before the 1001 check. Only 1001 messages get a welcome here;
		// a rewritten 1100 message keeps the text set by filterModifyRobotMsg.
		ChatMessage model = filterModifyRobotMsg(chatMessage);
		if (model.getMsgId() == 1001) {
			if (!TextUtils.isEmpty(model.getEnterMsg())) {
				model.setWelcome(model.getEnterMsg());
			} else {
				// The order decides the priority: card type first, then the entry source, then
				// wealth. Only the wealth branch keeps an existing welcome; the earlier branches
				// overwrite it.
				if (model.getCard_type() == 1 || model.getCard_type() == 2 || model.getCard_type() == 4) {
					model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
				} else if (TextUtils.equals(model.getEnterfrom(), "邂逅")) {
					model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_rich));
				} else if (TextUtils.equals(model.getEnterfrom(), "鱼塘")) {
					model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
				} else {
					if (TextUtils.isEmpty(model.getWelcome())) {
						// Wealth above 20 gives the richest text, 11 to 20 the rich text, and 10
						// or less the poor text.
						if (model.getWealthlevel() > 20) {
							model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich_more));
						} else if (model.getWealthlevel() > 10) {
							model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich));
						} else {
							model.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
						}
					}
				}
			}
		}
		return model;
	}

	private ChatMessage filterModifyRobotMsg(ChatMessage chatMessage) {
		if (chatMessage != null && chatMessage.getMsgId() == 1100) {
			// Robot entries are turned into speech only when the counter hits 5 or matches a
			// random draw from 5 to 11. At most five of them are converted, because robotTimeSpeak
			// stops at 4. The counter advances on every branch, so each 1100 message moves the
			// schedule forward.
			if (robotTime == 5 || (new Random().nextInt(7) + 5) == robotTime) {
				if (robotTimeSpeak <= 4 && !TextUtils.isEmpty(getSpeak())) {
					robotTimeSpeak++;
					chatMessage.setContent(getSpeak());
					// The converted entry is re-tagged as -33 with no emoji. From then on it no
					// longer matches 1100, and filterEnterRoomMsg gives it no welcome text.
					chatMessage.setMsgId(-33);
					chatMessage.setEmojiId(-1);
					robotTime++;
				} else {
					if (TextUtils.isEmpty(chatMessage.getWelcome())) {
						if (TextUtils.isEmpty(getWelcome())) {
							chatMessage.setWelcome("进入房间");
						} else {
							chatMessage.setWelcome(getWelcome());
						}
					}
					robotTime++;
				}
			} else {
				if (TextUtils.isEmpty(chatMessage.getWelcome())) {
					if (TextUtils.isEmpty(getWelcome())) {
						chatMessage.setWelcome("进入房间");
					} else {
						chatMessage.setWelcome(getWelcome());
					}
				}
				robotTime++;
			}
			if (mRandom == null) {
				mRandom = new Random();
			}
			// The displayed levels of a robot entry are random, from 0 to 3. srclevel and
			// wealthlevel always get the same value.
			int result = mRandom.nextInt(4);
			chatMessage.setSrclevel(result);
			chatMessage.setWealthlevel(result);
		}
		return chatMessage;
	}

	private int getStrIndex(String characters, String measure) {
		int result = 0;
		if (characters != null && measure != null) {
			// A missing substring and a match at index 0 both return 0. A null argument also
			// returns 0.
			result = characters.indexOf(measure);
			if (result < 0) {
				result = 0;
			}
		}
		return result;
	}

	private String getWelcome() {
		// Returns null for an empty list. Callers check with TextUtils.isEmpty and fall back to a
		// fixed text.
		if (welcomes == null || welcomes.size() == 0) {
			return null;
		}
		int index = new Random().nextInt(welcomes.size());
		return welcomes.get(index);
	}

	private String getSpeak() {
		if (sPeaks == null || sPeaks.size() == 0) {
			return null;
		}
		int index = new Random().nextInt(sPeaks.size());
		return sPeaks.get(index);
	}

	private int get1DiceDrawing(ChatMessage chatMessage) {
		// Results 0 to 5 map to dice faces 1 to 6. Anything else returns -1, which is not a
		// drawable id.
		switch (chatMessage.getEmotionResult()) {
			case 0:
				return R.drawable.phiz_dice_1_icon;
			case 1:
				return R.drawable.phiz_dice_2_icon;
			case 2:
				return R.drawable.phiz_dice_3_icon;
			case 3:
				return R.drawable.phiz_dice_4_icon;
			case 4:
				return R.drawable.phiz_dice_5_icon;
			case 5:
				return R.drawable.phiz_dice_6_icon;
			default:
				return -1;
		}
	}

	public Unit onBubbleBgLoaded(ImageView v, String key, Bitmap bitmap) {
		// These return null because a Kotlin Unit callback expects a value.
		if (bitmap == null) return null;
		if (bubbleBitmapCache == null) {
			bubbleBitmapCache = new LruCache<>(40);
		}
		// An entry is replaced only when it is missing or its soft reference was cleared. LruCache
		// counts each entry as 1 by default, so the limit is 40 bitmaps. The bubble background is
		// keyed by key; the widget is keyed by url.
		if (bubbleBitmapCache.get(key) == null || bubbleBitmapCache.get(key).get() == null) {
			bubbleBitmapCache.put(key, new SoftReference<Bitmap>(bitmap));
		}
		// A bitmap with a valid nine-patch chunk is set as the background so it stretches with the
		// view. A plain bitmap is shown as the image.
		if (bitmap.getNinePatchChunk() != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
			v.setBackground(new NinePatchDrawable(mContext.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null));
		} else {
			v.setImageBitmap(bitmap);
		}
		return null;
	}

	public Unit onBubbleWidgetLoaded(ImageView v, float badgeRatio, String url, String key, Bitmap bitmap) {
		if (bitmap == null) return null;
		// The view is sized from the bitmap times badgeRatio, truncated. For example, 60x20 at 0.5
		// gives 30x10.
		v.getLayoutParams().width = (int) (bitmap.getWidth() * badgeRatio);
		v.getLayoutParams().height = (int) (bitmap.getHeight() * badgeRatio);
		if (bubbleBitmapCache == null) {
			bubbleBitmapCache = new LruCache<>(40);
		}
		if (bubbleBitmapCache.get(url) == null || bubbleBitmapCache.get(url).get() == null) {
			bubbleBitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
		}
		v.setImageBitmap(bitmap);
		return null;
	}

	private Bitmap getRoundedBitmap(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff000000;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn. The
		// ARGB_8888 output therefore has transparent corners of radius pixels.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	private Unit applyGifBadgeDrawable(int imageSpan, TextView userNameTv, SpannableStringBuilder spannable, String key, Integer statIndex, Integer endIndex, GifDrawable drawable2) {
		if (drawable2 != null) {
			LiveFileManager.Companion.getInstance().cacheGif(key, drawable2);
			// The gif is cached first, then applied to the span. Setting the text again makes the
			// changed span show.
			applyGifToSpan(drawable2, spannable, statIndex, endIndex, userNameTv, imageSpan);
			userNameTv.setText(spannable);
		}
		return null;
	}

	private void onHeadClickFirst(ChatMessage message, View v) {
		onClickItem(message, message.getNickname());
	}

	private void onHeadClickSecond(ChatMessage message, View v) {
		onClickItem(message, message.getNickname());
	}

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

    public Unit onMsgChatDrawableLoaded(int imageWidth, MBChatRecyclerHolder holder,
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

    public Unit onBadgeResultLoaded(SpannableStringBuilder messageBuilder, TextView textView,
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

    public Unit onLevelDrawableLoaded(SpannableStringBuilder messageBuilder, TextView titleTxt,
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

    public Unit onUpdateLevelDrawableLoaded(SpannableStringBuilder messageBuilder, TextView titleTxt,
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
        RoomHistory.emojiCollectIsShowing = true;
        collectEmojiPopupWindow.setOnDismissListener(() -> RoomHistory.emojiCollectIsShowing = false);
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
            LiveFileManager.Companion.getInstance().loadBitmap(bubbleImgUrl, new ChatBitmapInvoker(this, imageView));
        }
    }

    private void loadBubbleWidget(ImageView imageView, String bubbleImgUrl, float finalRadio) {
        Activity mContext = this.mContext;
        // This uses the same activity check as loadBubbleBg. The ratio and url are handed to the
        // callback along with the target view.
        if (mContext != null && !mContext.isFinishing()) {
            LiveFileManager.Companion.getInstance().loadBitmap(bubbleImgUrl,
                    new ChatBubbleWidgetInvoker(this, imageView, finalRadio, bubbleImgUrl));
        }
    }

    private void loadGifBadge(String badgeUrl, TextView contentTv, SpannableStringBuilder spanBuilder, int start, int end) {
        LiveFileManager.Companion companion = LiveFileManager.Companion;
        final GifDrawable gifDrawable = companion.getInstance().getCachedGif(badgeUrl);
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
            ivHead.setOnClickListener(v -> onHeadClickFirst(chatMessage, v));
        } else {
            String headimage = chatMessage.getHeadimage();
            if (ivHead.getTag() == null || !TextUtils.equals(String.valueOf(ivHead.getTag()), headimage)) {
                ImageLoader.loadCircleImg(mContext, headimage, ivHead);
                ivHead.setTag(headimage);
            }
            ivHead.setOnClickListener(v -> onHeadClickSecond(chatMessage, v));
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
            h.chatBg.post(() -> applyStarWarsBgSize(h, key));
        } catch (Exception ignored) {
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
            float warScale = Math.min(Math.round(ScreenUtils.getScreenDensity()) / 2f, 1.5f);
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
        private String fName;
        private String fUid;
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
            mbChatPassCheckHolder.receive.setOnClickListener(this::onReceiveClick);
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
                            spannableStringBuilder.setSpan(new ScalableImageSpan(softReference.get().getDrawable()), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mbChatCustomNomalHolder.nomalContent.setText(spannableStringBuilder);
                        } else {
                            AppUtils.loadDrawable(mContext, talmeTorInfoBean.getEmjUrl(), tGoodDrawable ->
                                    applyGiftTagDrawable(spannableStringBuilder, talmeTorInfoBean, holder, tGoodDrawable.getDrawable()));
                            AppUtils.loadDrawable(mContext, talmeTorInfoBean.getEmjUrl(), tGoodDrawable ->
                                    applyGiftTagDrawableAlt(spannableStringBuilder, talmeTorInfoBean, holder, tGoodDrawable.getDrawable()));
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
                                spannableStringBuilder.setSpan(new ScalableImageSpan(tGoodDrawable.getDrawable()), spannableStringBuilder.length() - 2, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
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
                    int userNameStartIndex = contentStr.indexOf(message.getUsername());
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
                    mbChatWeekStartViewHolder.itemView.setOnClickListener(v -> onBindJumpClickFirst(commonJumpBean, v));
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
                mbChatLoveRevelationHolder.bgIv.setOnClickListener(v -> onLoveTourClick(message, v));
            }
        } else if (type == 20 && holder instanceof MBChatDragonBoatHolder) {
            ((MBChatDragonBoatHolder) holder).content.setText(message.getContent());
        } else if (type == 19 && holder instanceof MBChatTaskGuideHolder) {
            MBChatTaskGuideHolder mbChatTaskGuideHolder = (MBChatTaskGuideHolder) holder;
            if (!TextUtils.isEmpty(message.getImg())) {
                GlideImageLoader.loadNormalImg(mContext, message.getImg(), mbChatTaskGuideHolder.taskIcon);
            }
            String content = message.getContent();
            int strongKeyEndIndex = content.indexOf("</strong>") + 9;
            int strongKeyStrIndex = content.indexOf("<strong>");
            SpannableStringBuilder strongSpan = new SpannableStringBuilder(content);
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
            int spanKeyEndIndex = content.indexOf("</span>") + 7;
            int spanKeyStrIndex = content.indexOf("<span>");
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
                mbChatTaskGuideHolder.goButton.setOnClickListener(v -> onChargeClick(v));
            } else if (guidePage == 3) {
                mbChatTaskGuideHolder.goButton.setText("\u53bb\u53d1\u8a00");
                mbChatTaskGuideHolder.goButton.setOnClickListener(v -> {
                    Bundle args = new Bundle();
                    args.putString("chatMsgContent", "");
                    EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg_open_input", args);
                    HttpHelper.Companion.getInstance().taskStat(BaseLiveCommonFragment.class, "chat");
                });
            } else {
                mbChatTaskGuideHolder.goButton.setText("\u53bb\u8d60\u9001");
                mbChatTaskGuideHolder.goButton.setOnClickListener(v -> {
                    EventManager.getInstance().sendAction("action_live_show_gift_pop");
                    HttpHelper.Companion.getInstance().taskStat(BaseLiveCommonFragment.class, "send");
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

                View.OnClickListener onClickListener = v -> onUpgradeRoomClick(allRoomUpgradeBean, v);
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
            holder1.consParty.setOnClickListener(v -> onMessageUrlClick(message, v));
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
                ((MbCheckInHolder) holder).getBt.setOnClickListener(v -> onTenYearsCheckInClick(message, v));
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
                        LiveFileManager.Companion.getInstance().loadDrawable(commonNoticeChat.getBg_img(), new NoticeHolderCallback(noticeHolder));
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
                        noticeHolder.itemView.setOnClickListener(v -> onBindDefaultJumpClick(v));
                        noticeHolder.buttonIv.setOnClickListener(v -> onBindJumpClickSecond(commonJumpBean, v));
                    } else {
                        noticeHolder.buttonIv.setVisibility(View.GONE);
                        noticeHolder.buttonIv.setOnClickListener(v -> onBindDefaultJumpClickAlt(v));
                        noticeHolder.itemView.setOnClickListener(v -> onBindJumpClick(commonJumpBean, v));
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
                        LiveFileManager.Companion.getInstance().loadBitmap(valentineBean.getIcon_img(), new ChatImageCallback(this, imKey, holder));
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
                holder1.ivValentineBg.setOnClickListener(v -> onBindJumpClickAlt(commonJumpBean, v));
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
                errorLog("TYPE_STAR_WARS", message, e);
            }
        } else if (type == 31 && holder instanceof SVGACommonHolder) {
            SVGACommonHolder svgaHolder = (SVGACommonHolder) holder;
            ChatSvgaSource svgaSource = message.getChatSvgaSource();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaHolder.chatSvgContainer.getLayoutParams();
            // The measured width is only known after layout, so the height is computed in a posted
            // runnable. It falls back to the screen width when nothing is measured yet. A width of
            // 720 with ratioHeight 0.25 gives a height of 180.
            svgaHolder.chatSvgContainer.post(() -> {
                if (svgaSource == null) {
                    return;
                }
                int screenWidth = svgaHolder.chatSvgContainer.getMeasuredWidth();
                if (screenWidth > 0) {
                    layoutParams.height = (int) (screenWidth * svgaSource.getRatioHeight());
                } else {
                    layoutParams.height = (int) (AppGlobals.screenWidth * svgaSource.getRatioHeight());
                }
                svgaHolder.chatSvgContainer.setLayoutParams(layoutParams);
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
                            SVGADynamicEntity svgaDynamicItem = new SVGADynamicEntity();
                            SvgUtil.instance.applyTexts(svgaDynamicItem, svgaSource.getText_placeholder());
                            SvgUtil.instance.applyImages(svgaDynamicItem, svgaSource.getImg_placeholder());

                            svgaHolder.svgaView.setVideoItem(svgaSimpleVideoEntity, svgaDynamicItem);
                            svgaHolder.svgaView.startAnimation();
                            return null;
                        }
                    }, null);
                } else {
                    SVGADynamicEntity svgaDynamicItem = new SVGADynamicEntity();
                    SvgUtil.instance.applyTexts(svgaDynamicItem, svgaSource.getText_placeholder());
                    SvgUtil.instance.applyImages(svgaDynamicItem, svgaSource.getImg_placeholder());
                    svgaHolder.svgaView.setVideoItem(entity, svgaDynamicItem);
                    svgaHolder.svgaView.startAnimation();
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
                                LiveFileManager.Companion.getInstance().loadDrawable(pushMessageModel.getBadge_url(), new SpannableTextCallback(commonMsgTipsHolder, spannableStringBuilder));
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
                        HttpHelper.Companion.getInstance().setOpenBoxReport(1, 8, null);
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
                        builder2.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(mContext, "" + message.getGid()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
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
                    builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(mContext, message.getGid() + ""), indexGiftNameEnd - 1, indexGiftNameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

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
                    AppLogger.logValues("MESSAGE_PUBLIC_CHAT   " + message);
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
                            textHolder.emoji.setOnClickListener(v -> onEmojiPreviewClick(textHolder, v));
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
                            spannableStringBuilder.setSpan(colorSpan, 0, String.valueOf(message.getTime()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            int endIndex = contentStr.length();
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
                            LiveFileManager.Companion.getInstance().loadDrawable(url, new ChatBindCallback(textHolder, spannableStringBuilder));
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

    /**
     * Clears the old image first so a recycled view never shows the previous bubble. If index is
     * past the list or the URL is empty, the view stays blank.
     */
    private void setChatWrapContainerImg(ImageView imageView, List<String> urlPaths, int index, float finalRadio, int fix) {
        imageView.setBackground(null);
        imageView.setImageBitmap(null);
        if (urlPaths.size() > index && !TextUtils.isEmpty(urlPaths.get(index))) {
            String url = urlPaths.get(index);
            if (imageView.getTag() != null && TextUtils.equals(url, imageView.getTag().toString())) {
                url = imageView.getTag().toString();
            } else {
                imageView.setTag(url);
            }
            if (index == 0) {
                // index 0 is the bubble background, which may be a nine-patch
                if (bubbleBitmapCache != null && bubbleBitmapCache.get(url) != null && bubbleBitmapCache.get(url).get() != null) {
                    Bitmap bitmap = bubbleBitmapCache.get(url).get();
                    // The soft reference can be cleared between the check above and this read, so
                    // a null here falls back to loading.
                    if (bitmap != null) {
                        // A bitmap with a valid nine-patch chunk is set as a stretchable
                        // background. Any other bitmap is shown as a plain image.
                        if (bitmap.getNinePatchChunk() != null && NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                            imageView.setBackground(new NinePatchDrawable(mContext.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null));
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    } else {
                        loadBubbleBg(imageView, url);
                    }
                } else {
                    loadBubbleBg(imageView, url);
                }
                ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).setMargins(fix, fix, fix, fix);
            } else {
                if (bubbleBitmapCache != null && bubbleBitmapCache.get(url) != null && bubbleBitmapCache.get(url).get() != null) {
                    Bitmap bitmap = bubbleBitmapCache.get(url).get();
                    // Decorations are scaled by finalRadio. For example, a 40x20 bitmap with
                    // finalRadio 1.5 becomes 60x30.
                    imageView.getLayoutParams().width = (int) (bitmap.getWidth() * finalRadio);
                    imageView.getLayoutParams().height = (int) (bitmap.getHeight() * finalRadio);
                    imageView.setImageBitmap(bitmap);
                } else {
                    loadBubbleWidget(imageView, url, finalRadio);
                }
            }
        }
    }

    /**
     * Builds the system bubble text. The HTML text wins over plain content, and nothing is changed
     * when both are empty.
     */
    private void setCustomSystemMsgBuddleData(CustomSystemMsgBubble customSystemMsgBubble, MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder, int msgId) {
        String contentText = customSystemMsgBubble.getContent();
        String contentTextHtml = customSystemMsgBubble.getTextHtml();
        float contentSize = customSystemMsgBubble.getContent_size();
        String contentColor = customSystemMsgBubble.getContent_color();
        String isJump = customSystemMsgBubble.is_jump();
        String h5url = customSystemMsgBubble.getH5_url();
        String rid = customSystemMsgBubble.getRid();
        String badge_url = "";
        String headText = customSystemMsgBubble.getIcon_img();

        if (!TextUtils.isEmpty(contentTextHtml))
            contentText = contentTextHtml;
        if (contentText != null && !TextUtils.isEmpty(contentText)) {
            Spanned htmlChatText = Html.fromHtml(contentText, Html.FROM_HTML_MODE_COMPACT);
            // leading placeholders are later replaced by the badge and icon image spans
            SpannableStringBuilder showText = new SpannableStringBuilder(" ");
            if (!TextUtils.isEmpty(customSystemMsgBubble.getBadge_id())) {
                showText.append(" ");
                if (!TextUtils.isEmpty(customSystemMsgBubble.getBadge_url()))
                    badge_url = customSystemMsgBubble.getBadge_url();
                else
                    badge_url = DomainConfigManager.Companion.getInstance().resolveUrl("https://img.cdn.example/public/img/badge/") + customSystemMsgBubble.getBadge_id() + ".png";
            }
            // Message 300 with an icon gets a ", " placeholder, which later gates the head-icon
            // load.
            if (msgId == 300 && !TextUtils.isEmpty(headText))
                showText.append(", ");
            showText.append(htmlChatText);

            // The same builder is shown now and handed to the image callbacks, which add spans to
            // it once the images arrive.
            holder.span.setTag(R.id.tag_key_data, showText);
            holder.span.setText(showText);
            if (!TextUtils.isEmpty(badge_url))
                LiveFileManager.Companion.getInstance().loadDrawable(badge_url, new SystemMsgBubbleCallback(holder, showText));
            // The head icon loads only when the text contains a comma, an icon URL exists and
            // msgId is 300.
            if (showText.toString().indexOf(",") != -1 && !TextUtils.isEmpty(headText) && msgId == 300)
                LiveFileManager.Companion.getInstance().loadDrawable(headText, new SystemMsgBuddleCallback(holder, showText));
            if (msgId == 3002 || msgId == 3009) {
                if (!TextUtils.isEmpty(headText)) {
                    holder.ivHead.setVisibility(View.VISIBLE);
                    ConstraintLayout.MarginLayoutParams lParams = (ConstraintLayout.MarginLayoutParams) holder.container.getLayoutParams();
                    lParams.setMarginStart(ViewFitterUtilKt.dpToPx(mContext, 4f));
                    // The head image reloads only when its URL differs from the tagged one. It is
                    // cleared first so the old picture does not show during loading.
                    if (holder.ivHead.getTag() == null || !TextUtils.equals(String.valueOf(holder.ivHead.getTag()), headText)) {
                        holder.ivHead.setImageDrawable(null);
                        holder.ivHead.setTag(headText);
                        GlideImageLoader.loadNormalImg(mContext, headText, holder.ivHead);
                    }
                }
            }
            setTextSizeSp(holder.span, contentSize);
            // A null or malformed colour is ignored, and the text keeps its current colour.
            try {
                holder.span.setTextColor(Color.parseColor(contentColor));//设置内容字体颜色
            } catch (Exception ex) {
            }
            CommonJumpBean commonJumpBean = new CommonJumpBean();
            commonJumpBean.setJump(isJump);
            commonJumpBean.setH5Url(h5url);
            commonJumpBean.setOpenRid(rid);
            commonJumpBean.setUid(customSystemMsgBubble.getUid());
            commonJumpBean.setChatText(customSystemMsgBubble.getChatText());
            commonJumpBean.setTip_msg(customSystemMsgBubble.getTip_msg());

            holder.span.setOnClickListener(v -> onCustomJumpClick(commonJumpBean, v));
        }
    }

    /**
     * Joins HTML text parts and inline images into one line. Item types other than 0 and 1 are
     * skipped.
     */
    private void setMsgChatContent(ChatContent msgChatContent, MBChatRecyclerHolder holder, SpannableStringBuilder spannableStringBuilder) {
        if (msgChatContent != null && msgChatContent.getContentList() != null) {
            try {
                if (!TextUtils.isEmpty(msgChatContent.getLefturl())) {
                    holder.ivHead.setVisibility(View.VISIBLE);
                    ((ViewGroup.MarginLayoutParams) holder.container.getLayoutParams()).setMarginStart(ViewFitterUtilKt.dpToPx(mContext, 4f));
                    if (holder.ivHead.getTag() == null || !TextUtils.equals(String.valueOf(holder.ivHead.getTag()), msgChatContent.getLefturl())) {
                        holder.ivHead.setImageDrawable(null);
                        holder.ivHead.setTag(msgChatContent.getLefturl());
                        GlideImageLoader.loadNormalImg(mContext, msgChatContent.getLefturl(), holder.ivHead);
                    }
                }
                SpannableStringBuilder showText = new SpannableStringBuilder();
                for (ChatContentListItem item : msgChatContent.getContentList()) {
                    // type 0: html text, type 1: image
                    if (item.getType() == 0) {
                        if (!TextUtils.isEmpty(item.getContent())) {
                            showText.append(Html.fromHtml(item.getContent()));
                        }
                        continue;
                    }
                    if (item.getType() == 1) {
                        String content = item.getContent();
                        // Sizes are converted from dp. For example, 20dp at density 3 gives 60px,
                        // so the key becomes "url_60_30_1".
                        int width = ViewFitterUtilKt.dpToPxInt(mContext, item.getWidth());
                        int height = ViewFitterUtilKt.dpToPxInt(mContext, item.getHeight());
                        int circle = item.isCircle();
                        if (!TextUtils.isEmpty(content)) {
                            int start = showText.length();
                            // Each image takes one space character, and its span covers the range
                            // [start, end).
                            showText.append(" ");
                            int end = showText.length();
                            String cacheKey = content + "_" + width + "_" + height + "_" + circle;
                            SoftReference<ScalableImageSpan> reference;
                            ScalableImageSpan cachedSpan;
                            if (littleGiftIconCache != null && (reference = littleGiftIconCache.get(cacheKey.hashCode())) != null) {
                                cachedSpan = reference.get();
                            } else {
                                cachedSpan = null;
                            }
                            // A cached span is applied straight away. On a miss, the callback gets
                            // the range and key so it can place the span and fill the cache after
                            // loading.
                            if (cachedSpan != null) {
                                showText.setSpan(cachedSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                continue;
                            }
                            LiveFileManager.Companion.getInstance().loadDrawable(content, new ChatContentIconCallback(this, width, holder, height, circle, cacheKey, showText, start, end));
                        }
                    }
                }
                holder.span.setText(showText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing once the activity is null or finishing.
     */
    private void setNineImage(ImageView bubbleImg, int resourcesId, int fix) {
        if (mContext != null && !mContext.isFinishing()) {
            ((ViewGroup.MarginLayoutParams) bubbleImg.getLayoutParams()).setMargins(fix, fix, fix, fix);
            bubbleImg.setBackgroundResource(resourcesId);
        }
    }

    /**
     * Converts sp to px once and applies it in px. For example, 14sp at font scale 2.0 gives 28px,
     * which is also recorded in the cache.
     */
    private void setTextSizeSp(TextView textView, float textSizeSp) {
        if (textView == null) {
            return;
        }
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, mContext.getResources().getDisplayMetrics());
        bindTextSizeCache.put(textView, textSizePx);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    /**
     * A width of 0 with a dimension ratio lets ConstraintLayout derive the width from the height.
     * The height is capped at 30dp. For example, a 300x60 bitmap at density 3 gets height min(90,
     * 60) = 60 and width 300.
     */
    private void setValentineBitmap(Bitmap resource, ImageView ivValentineTopBg) {
        if (resource != null) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivValentineTopBg.getLayoutParams();
            layoutParams.dimensionRatio = width + ":" + height;
            layoutParams.height = Math.min(ViewFitterUtilKt.dpToPxInt(mContext, 30), height);
            layoutParams.width = 0;
            ivValentineTopBg.setLayoutParams(layoutParams);
            ivValentineTopBg.setImageBitmap(resource);
        }
    }

    /**
     * Redraws only when the mode actually changes and the list has items.
     */
    private void updateFoldDisplayLayout(boolean isFoldDisplayLayout) {
        if (foldDisplayLayout == isFoldDisplayLayout) {
            return;
        }
        foldDisplayLayout = isFoldDisplayLayout;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * When the chat fragment is not showing all messages, only ids -33 and 3 are accepted. A new
     * attention-guide message replaces the old one, and the list is trimmed before inserting.
     */
    public void addChatMsg(ChatMessage chatMsg) {
        if (fragment instanceof MBLiveChatFragment && !((MBLiveChatFragment) fragment).isShowAllChatMsg()
                && chatMsg.getMsgId() != -33 && chatMsg.getMsgId() != 3) {
            return;
        }
        if (isAttentionGuideMsg(chatMsg)) {
            removeAttentionGuideMsg();
        }
        checkClearData();
        // Leaving this block early skips the other append rules but still runs the gift check at
        // the end.
        append:
        {
            // Combo gifts with more than one hit go through checkHitCount. Only if it throws is
            // the message appended here using the normal rules.
            if (chatMsg != null && (chatMsg.getMsgId() == 1008 || chatMsg.getMsgId() == 8 || chatMsg.getMsgId() == 1021)
                    && chatMsg.getHit_count() > 1) {
                try {
                    checkHitCount(chatMsg);
                } catch (Exception e) {
                    errorLog("addChatMsg", chatMsg, e);
                    if (publicChatMsg.size() > 0) {
                        if (isAward(publicChatMsg.get(publicChatMsg.size() - 1))) {
                            publicChatMsg.remove(publicChatMsg.size() - 1);
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemChanged(publicChatMsg.size() - 1);
                            break append;
                        }
                    }
                    if (publicChatMsg.size() > 0) {
                        if (AppGlobals.currentUser != null) {
                            if (publicChatMsg.get(publicChatMsg.size() - 1).getUid() == AppGlobals.currentUser.getUid()
                                    || dstIdIsBroadcaster()) {
                                publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                                notifyItemInserted(getItemCount() - 1);
                                break append;
                            }
                        }
                        if (isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1))) {//如果最后是礼物数据 则替换掉 变得排版好看
                            publicChatMsg.remove(publicChatMsg.size() - 1);
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemChanged(publicChatMsg.size() - 1);
                        } else {
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemInserted(getItemCount() - 1);
                        }
                    } else {
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemInserted(getItemCount() - 1);
                    }
                }
            } else {
                // Append rules: an award at the tail is replaced. If the tail sender is the
                // current user or dstIdIsBroadcaster holds, the message is appended. A gift or
                // game message at the tail is replaced. Otherwise the message is appended.
                if (publicChatMsg.size() > 0) {
                    if (isAward(publicChatMsg.get(publicChatMsg.size() - 1))) {
                        publicChatMsg.remove(publicChatMsg.size() - 1);
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemChanged(publicChatMsg.size() - 1);
                        break append;
                    }
                }
                if (publicChatMsg.size() > 0) {
                    if (AppGlobals.currentUser != null) {
                        if (publicChatMsg.get(publicChatMsg.size() - 1).getUid() == AppGlobals.currentUser.getUid()
                                || dstIdIsBroadcaster()) {
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemInserted(getItemCount() - 1);
                            break append;
                        }
                    }
                    if (isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1))) {//如果最后是礼物数据 则替换掉 变得排版好看
                        publicChatMsg.remove(publicChatMsg.size() - 1);
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemChanged(publicChatMsg.size() - 1);
                    } else {
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemInserted(getItemCount() - 1);
                    }
                } else {
                    publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                    notifyItemInserted(getItemCount() - 1);
                }
            }
        }
        // After a gift or award is added, older gift entries are rechecked.
        if (isSendGiftOrPlayGameMsg(chatMsg) || isAward(chatMsg)) {
            checkGiftMsgValidity();
        }
    }

    /**
     * Ignored when the array is empty or the index is negative. A JSON error stops the loop but
     * keeps the messages already parsed, and the list is still refreshed.
     */
    public void addChatMsgs(JSONArray chatMsgs, int selfEnterIndex) {
        if (chatMsgs != null && chatMsgs.length() > 0 && selfEnterIndex >= 0) {
            try {
                for (int i = 0; i < chatMsgs.length(); i++) {
                    ChatMessage message = new ChatMessage();
                    message.parseChatJson(chatMsgs.getJSONObject(i));
                    Logger.d("xxxxxxxxxx    =  " + message.getContent());
                    if (publicChatMsg.isEmpty()) {
                        publicChatMsg.add(0, message);
                    } else if (selfEnterIndex >= publicChatMsg.size()) {
                        publicChatMsg.add(message);
                    } else {
                        // Every message is inserted at the same index, so inside the list later
                        // entries end up ahead of earlier ones. Past the end, they append in
                        // order.
                        publicChatMsg.add(selfEnterIndex, message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorLog("addChatMsgs", null, e);
            }
            notifyDataSetChanged();
        }
    }

    public void checkClearData() {
        try {
            Logger.e("消息过多，消息数量=" + publicChatMsg.size());
            // keep only the latest 99 messages once the list grows past 100
            if (publicChatMsg.size() > 100) {
                tempChatMsg.clear();
                int startIndex = 0;
                // For example, 101 messages give startIndex 2, keeping indexes 2 to 100.
                if (publicChatMsg.size() - 99 > 0) {
                    startIndex = publicChatMsg.size() - 99;
                }
                Logger.e("消息过多，删除一部分   startIndex = " + startIndex);
                // subList is a view of publicChatMsg, so it must be copied before the list is
                // cleared.
                tempChatMsg.addAll(publicChatMsg.subList(startIndex, publicChatMsg.size()));
                publicChatMsg.clear();
                publicChatMsg.addAll(tempChatMsg);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            errorLog("checkClearData", null, e);
        }
    }

    /**
     * 重复连击数执行
     * 需要把相同的礼物放再一起
     */
    public void checkHitCount(ChatMessage chatMsg) {
        // A repeated combo gift replaces its earlier entry rather than adding a row. Two messages
        // match when hit_time, uid, gid, dstuid and giftCount are equal and the stored hit count
        // is lower than the new one. If the list is null or empty, the message is dropped and
        // nothing is added.
        if (publicChatMsg != null && publicChatMsg.size() > 0) {
            if (publicChatMsg.get(getItemCount() - 1) != null
                    && publicChatMsg.get(getItemCount() - 1).getHit_time() == chatMsg.getHit_time()
                    && publicChatMsg.get(getItemCount() - 1).getUid() == chatMsg.getUid()
                    && publicChatMsg.get(getItemCount() - 1).getGid() == chatMsg.getGid()
                    && publicChatMsg.get(getItemCount() - 1).getDstuid() == chatMsg.getDstuid()
                    && publicChatMsg.get(getItemCount() - 1).getHit_count() < chatMsg.getHit_count()
                    && publicChatMsg.get(getItemCount() - 1).getGiftCount() == chatMsg.getGiftCount()
                    ) {
                // The newer message takes the older one's slot, so the item count stays the same.
                // The payload 10 reaches the payload form of bind, which can redraw just that row.
                publicChatMsg.set(getItemCount() - 1, chatMsg);
                notifyItemChanged(getItemCount() - 1, 10);
            } else if (publicChatMsg.get(getItemCount() - 2) != null
                    && publicChatMsg.get(getItemCount() - 2).getHit_time() == chatMsg.getHit_time()
                    && publicChatMsg.get(getItemCount() - 2).getUid() == chatMsg.getUid()
                    && publicChatMsg.get(getItemCount() - 2).getGid() == chatMsg.getGid()
                    && publicChatMsg.get(getItemCount() - 2).getDstuid() == chatMsg.getDstuid()
                    && publicChatMsg.get(getItemCount() - 2).getHit_count() < chatMsg.getHit_count()
                    && publicChatMsg.get(getItemCount() - 2).getGiftCount() == chatMsg.getGiftCount()
                    ) {
                publicChatMsg.set(getItemCount() - 2, chatMsg);
                notifyItemChanged(getItemCount() - 2, 10);
            } else if (publicChatMsg.get(getItemCount() - 3) != null
                    && publicChatMsg.get(getItemCount() - 3).getHit_time() == chatMsg.getHit_time()
                    && publicChatMsg.get(getItemCount() - 3).getUid() == chatMsg.getUid()
                    && publicChatMsg.get(getItemCount() - 3).getGid() == chatMsg.getGid()
                    && publicChatMsg.get(getItemCount() - 3).getDstuid() == chatMsg.getDstuid()
                    && publicChatMsg.get(getItemCount() - 3).getHit_count() < chatMsg.getHit_count()
                    && publicChatMsg.get(getItemCount() - 3).getGiftCount() == chatMsg.getGiftCount()
                    ) {
                publicChatMsg.set(getItemCount() - 3, chatMsg);
                notifyItemChanged(getItemCount() - 3, 10);
            } else {
                // If none of the last three slots match, scan the whole list and remove only the
                // first match. The new message is then appended below rather than put in that
                // slot.
                for (int i = 0; i < publicChatMsg.size(); i++) {
                    if (publicChatMsg.get(i).getHit_time() == chatMsg.getHit_time()
                            && publicChatMsg.get(i).getUid() == chatMsg.getUid()
                            && publicChatMsg.get(i).getGid() == chatMsg.getGid()
                            && publicChatMsg.get(i).getDstuid() == chatMsg.getDstuid()
                            && publicChatMsg.get(i).getHit_count() < chatMsg.getHit_count()
                            && publicChatMsg.get(i).getGiftCount() == chatMsg.getGiftCount()
                            ) {
                        deleteMsgByPosition(i);
                        break;
                    }
                }
                //就算没有匹配到相同条件的数据也执行插入
                if (publicChatMsg.size() > 0) {
                    // An award message in the last slot is swapped for the new message instead of
                    // being kept. The size does not change, so this is a change notification, not
                    // an insertion.
                    if (isAward(publicChatMsg.get(publicChatMsg.size() - 1))) {
                        publicChatMsg.remove(publicChatMsg.size() - 1);
                        publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                        notifyItemChanged(publicChatMsg.size() - 1);
                        return;
                    }
                }
                if (publicChatMsg.size() > 0) {
                    // When the last row is the current user's own message, or dstIdIsBroadcaster()
                    // holds, the new message is always appended and the last row is kept.
                    if (AppGlobals.currentUser != null && (publicChatMsg.get(publicChatMsg.size() - 1).getUid() == AppGlobals.currentUser.getUid() ||
                            dstIdIsBroadcaster())) {
                        publicChatMsg.add(chatMsg);
                        notifyItemInserted(getItemCount() - 1);
                    } else {
                        //如果最后一条是送礼或游戏消息，删除之后，再添加新的消息
                        if (isSendGiftOrPlayGameMsg(publicChatMsg.get(publicChatMsg.size() - 1))) {
                            publicChatMsg.remove(publicChatMsg.size() - 1);
                            publicChatMsg.add(filterEnterRoomMsg(chatMsg));
                            notifyItemChanged(publicChatMsg.size() - 1);
                        } else {
                            publicChatMsg.add(chatMsg);
                            notifyItemInserted(getItemCount() - 1);
                        }
                    }
                } else {
                    publicChatMsg.add(chatMsg);
                    notifyItemInserted(getItemCount() - 1);
                }
            }
        }
    }

    public void cleanCache() {

        if (littleCarCache != null) {
            littleCarCache.evictAll();
        }

        if (littleUserLevelCache != null) {
            littleUserLevelCache.evictAll();
        }

        if (littleGiftIconCache != null) {
            littleGiftIconCache.evictAll();
        }

        if (littleLoveCache != null) {
            littleLoveCache.evictAll();
        }

        if (littleUserLevelNewCache != null) {
            littleUserLevelNewCache.evictAll();
        }

        if (giftTagCache != null) {
            giftTagCache.evictAll();
        }

        if (otherLabelTag != null) {
            otherLabelTag.evictAll(); // 清空缓存
        }

        if (littleLoveTittle != null) {
            littleLoveTittle.evictAll();
        }

        if (littleUserOperaterCache != null) {
            littleUserOperaterCache.evictAll();
        }

        if (anchorCache != null) {
            anchorCache.evictAll();
        }

        if (managerCache != null) {
            managerCache.evictAll();
        }

        if (beautifulNumberCache != null) {
            beautifulNumberCache.evictAll();
        }

        if (bubbleBitmapCache != null) {
            bubbleBitmapCache.evictAll();
        }

        if (bitmapLruCache != null) {
            bitmapLruCache.evictAll();
        }
    }

    /**
     * mDisposable is not cleared here. A repeated call disposes the same Disposable again, which
     * RxJava treats as a no-op.
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void deleteMsgByPosition(int position) {
        // Remove from the list before notifying, so RecyclerView already sees the new size when it
        // handles the removal.
        publicChatMsg.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * @param text  文字
     */
    public Bitmap drawTextToBitmap(Context gc,
                                   int resId,
                                   String text, int loveNum) {
        try {
            Resources resources = gc.getResources();
            float scale = resources.getDisplayMetrics().density;
            // Decoded resource bitmaps are immutable, so text can only be drawn on the mutable
            // copy made below. On any exception or OutOfMemoryError this method returns null.
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // text size in pixels
            paint.setTextSize((int) (8 * scale));

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // Offsets scale with the bitmap size. For a 46 px high, 82 px wide image:
            // yShadowYOffset = 2, yShadowXOffset = 1 and XShadowXOffset = 23 - 4 = 19.
            double yShadowYOffset = bitmap.getHeight() / 23.0;
            double yShadowXOffset = bitmap.getWidth() / 82.0;
            double XShadowXOffset = bitmap.getHeight() / 2.0 - 2 * yShadowYOffset;
            //纯数字等宽的数字情况下
            if (AppUtils.isNumeric(text)) {
                // With that image, the x position is 33 * 1 + 9 * 2 + 1 = 52. The baseline is 19 +
                // bounds.height() / 2 + 1, using integer division on the height.
                canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 9) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                        paint);
            } else {
                if (AppUtils.isAlphabetic(text)) {
                    canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 9) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                            paint);
                } else {
                    if (text.length() == 1) {
                        // A single non-numeric, non-alphabetic character starts further right: 33
                        // + 13 * 2 + 1 = 60 in the example. Three or more such characters start at
                        // 34.
                        canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 13) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                                paint);
                    } else if (text.length() == 2) {
                        canvas.drawText(text, (float) (yShadowXOffset * 33 + yShadowYOffset * 9) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                                paint);
                    } else {
                        canvas.drawText(text, (float) (yShadowXOffset * 33) + 1, (float) (XShadowXOffset + bounds.height() / 2 + 1),
                                paint);
                    }
                }
            }

            paint.setTextSize((int) (6 * scale));
            paint.setShadowLayer(1f, 1f, 1f, Color.parseColor("#33000000"));
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            //等级信息
            canvas.drawText(String.valueOf(loveNum), DensityUtil2.dip2px(gc, 12.0F), (float) (XShadowXOffset + bounds.height()), paint);

            return bitmap;
        } catch (Exception e) {
            errorLog("drawTextToBitmap", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("drawTextToBitmap", null, null, e);
        }
        return null;
    }

    /**
     * 获取对应的剪刀石头布
     *
     * @param msg
     * @return -1表示没有这个emotion，只显示文字就行了
     */
    public int get2MorraDrawing(ChatMessage msg) {
        int drawable;
        // 1 maps to scissor, 2 to stone and 0 to cloth. Any other result gives -1, which is not a
        // drawable id.
        switch (msg.getEmotionResult()) {
            case 1:
                drawable = R.drawable.phiz_morra_scissor_icon;
                break;
            case 2:
                drawable = R.drawable.phiz_morra_stone_icon;
                break;
            case 0:
                drawable = R.drawable.phiz_morra_cloth_icon;
                break;
            default:
                drawable = -1;//不显示
                break;
        }
        return drawable;
    }

    @Override
    public int getItemCount() {
        return publicChatMsg.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list falls back to type 0 instead of throwing.
        if (position >= publicChatMsg.size()) {
            return 0;
        } else {
            ChatMessage chat = publicChatMsg.get(position);
            // Type 2 needs all three conditions: non-empty content, content containing "<img
            // style=", and room type 8. Every other case, emoji or not, is type 0. fragment must
            // be set before this branch runs.
            if (chat.getMsgId() == 3 || chat.getMsgId() == -33) {
                if (!TextUtils.isEmpty(chat.getContent()) && chat.getContent().indexOf("<img style=") != -1 &&
                        fragment.getRoomInfo().getRoomType() == 8) {
                    return 2;
                } else if (chat.getEmojiId() != -1) {
                    return 0;
                } else {
                    return 0;
                }
            } else if (chat.getMsgId() == -34) {
                // The same msgId -34 gives two view types, depending on getType().
                if (TextUtils.equals(chat.getType(), "1")) {
                    return 27;
                } else {
                    return 3;
                }
            } else if (chat.getMsgId() == -35) {
                return 4;
            } else if (chat.getMsgId() == -36) {
                return 6;
            } else if (chat.getMsgId() == -536) {
                return 8;
            } else if (chat.getMsgId() == 223) {
                return 7;
            } else if (chat.getMsgId() == 545) {
                return 12;
            } else if (chat.getMsgId() == 414) {
                return 13;
            } else if (chat.getMsgId() == 551) {
                return 14;
            } else if (chat.getMsgId() == 234) {
                return 15;
            } else if (chat.getMsgId() == 561) {
                return 17;
            } else if (chat.getMsgId() == 562) {
                return 19;
            } else if (chat.getMsgId() == 706) {
                return 20;
            } else if (chat.getMsgId() == -535) {
                return 18;
            } else if (chat.getMsgId() == -37) {
                return 22;
            } else if (417 == chat.getMsgId()) {
                return 23;
            } else if (418 == chat.getMsgId()) {
                return 24;
            } else if (419 == chat.getMsgId()) {
                return 25;
            } else if (420 == chat.getMsgId()) {
                return 26;
            } else if (chat.getMsgId() == 424) {
                return 29;
            } else if (chat.getMsgId() == 1001 || chat.getMsgId() == 1100) {
                return 28;
            } else if (627 == chat.getMsgId()) {
                return 30;
            } else if (628 == chat.getMsgId()) {
                return 31;
            } else if (-25123 == chat.getMsgId()) {
                return 32; // 体彩消息
            } else {
                return 0;
            }
        }
    }

    public boolean handlerGuardCPL(ChatMessage chat) {
        // Guard styling applies only to a visible user with a positive guard id. A mystery sender
        // never gets it.
        if (!isMysteryMen(chat) && chat.getGuardId() > 0) {
            return true;
        }
        return false;
    }

    public boolean isMysteryMen(ChatMessage chat) {
        // Any one of the three conditions marks the sender as a mystery user.
        return chat.getStealthState() == 1 || chat.getStealthCard() == 1 || "神秘人".equals(chat.getNickname());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The text size is reset before binding, and applyFoldTextSize runs in the finally block
        // so it is applied even when binding throws.
        resetTextSizeForBind(holder.itemView);
        try {
            if (!payloads.isEmpty()) {
                if (payloads.get(0) instanceof Integer) {
                    int payloadType = (Integer) payloads.get(0);
                    int ytTYpe = getItemViewType(position);
                    ChatMessage msgBean = publicChatMsg.get(position);
                    if (publicChatMsg != null && publicChatMsg.size() <= position) {
                        if (ytTYpe == 0) {
                            LogUtil.logInfo("chat IndexOutOfBoundsException");
                        }
                    }
                    // payload 10 refreshes only the gift line of these message types
                    if (msgBean != null && payloadType == 10 &&
                            (msgBean.getMsgId() == 1021 || msgBean.getMsgId() == 8 || msgBean.getMsgId() == 1008)) {
                        MBChatRecyclerHolder chatHolder = (MBChatRecyclerHolder) holder;
                        chatHolder.span.setTextColor(mContext.getResources().getColor(R.color.mb_live_chat_msg));
                        // Side effect of binding: the sender becomes loveLeaderUid when their fans
                        // rank is 1 and loveRep is 0 or 1.
                        if (msgBean.getLoveFansPointsRank() == 1 &&
                                (msgBean.getLoveRep() == 1 || msgBean.getLoveRep() == 0)) {
                            loveLeaderUid = msgBean.getUid() + "";
                        }
                        chatHolder.span.setVisibility(View.VISIBLE);
                        String chatContent = "";
                        // Mystery senders get the stealth text only, with no beautiful number,
                        // badge or tag processing.
                        if (isMysteryMen(msgBean)) {
                            chatContent = mContext.getString(R.string.mb_live_chat_lager_glory_stealth, dealName(msgBean.getNickname()));
                        } else {
                            // The glory string is used for the viewer's own messages or when
                            // dstIdIsBroadcaster() holds. Everyone else gets glory2.
                            if ((AppGlobals.currentUser != null && msgBean.getUid() == AppGlobals.currentUser.getUid()) ||
                                    dstIdIsBroadcaster()) {
                                chatContent = mContext.getString(R.string.mb_live_chat_lager_glory, getBeautifulNumbers(msgBean), dealName(msgBean.getNickname()));
                            } else {
                                chatContent = mContext.getString(R.string.mb_live_chat_lager_glory2, getBeautifulNumbers(msgBean), dealName(msgBean.getNickname()));
                            }
                            chatContent = setBadgeLeavel(msgBean, chatContent);
                            chatContent = removeTagForContent(chatContent, msgBean);
                        }
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(chatContent);
                        setChatContentSpan(chatHolder.span, chatContent, msgBean, stringBuilder);
                        String giftInfo = msgBean.getGiftCount() + "个" + msgBean.getGiftName();
                        int endIndex;
                        int startIndex;
                        SpannableStringBuilder spannableStringBuilderTemp;
                        // Uids are compared as strings. A gift to the room's artist omits the
                        // recipient name, and any other recipient's name is coloured separately.
                        if (roomInfo != null && TextUtils.equals(roomInfo.getArtistuid() + "", msgBean.getDstuid() + "")) {
                            String text = mContext.getString(R.string.mb_live_chat_gift_1, giftInfo);
                            spannableStringBuilderTemp = new SpannableStringBuilder(text);
                            //赠送文字
                            startIndex = getStrIndex(text, giftInfo);
                            endIndex = startIndex + giftInfo.length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            chatContent = text;
                        } else {
                            String text = mContext.getString(R.string.mb_live_chat_gift_2, msgBean.getDstusername(), giftInfo);
                            spannableStringBuilderTemp = new SpannableStringBuilder(text);
                            startIndex = getStrIndex(text, msgBean.getDstusername());
                            endIndex = startIndex + msgBean.getDstusername().length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.mb_live_chat_dst_user_name)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            //赠送文字
                            startIndex = getStrIndex(text, giftInfo);
                            endIndex = startIndex + giftInfo.length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_gift)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            chatContent = text;
                        }
                        // act_desc is skipped when it is empty, the literal "null" or "0".
                        if (!TextUtils.isEmpty(msgBean.getAct_desc()) && !TextUtils.equals(msgBean.getAct_desc(), "null") && !TextUtils.equals(msgBean.getAct_desc(), "0")) {
                            // chatContent must stay the same length as spannableStringBuilderTemp,
                            // because the icon position below is taken from it.
                            chatContent = chatContent + "(" + msgBean.getAct_desc() + ")";
                            spannableStringBuilderTemp.append("(" + msgBean.getAct_desc() + ")");
                        }
                        chatHolder.container.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_chat_bg));
                        // Two spaces are appended and the icon span covers only the last one. For
                        // example, a 10-character text gives flag length 12 and a span of [11,
                        // 12), which leaves one visible gap before the icon.
                        String flag = chatContent + "  ";
                        spannableStringBuilderTemp.append("  ");
                        startIndex = flag.length() - 1;
                        endIndex = flag.length();
                        if (msgBean.getMsgId() == 8) {
                            spannableStringBuilderTemp.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(mContext, msgBean.getGid() + ""), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 11) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendheart), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 23) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendsofa), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 1008) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (msgBean.getMsgId() == 1010) {
                            spannableStringBuilderTemp.setSpan(getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // The combo suffix is shown only for more than one hit. For example, 3
                        // appends " ×3连击", and only "×3连击" gets the highlight colour.
                        if (msgBean.getHit_count() > 1) {
                            spannableStringBuilderTemp.append(" ");
                            String content = "×" + msgBean.getHit_count() + "连击";
                            spannableStringBuilderTemp.append(content);
                            // The start is counted back from the end so the span holds whatever
                            // came before it.
                            startIndex = spannableStringBuilderTemp.length() - content.length();
                            endIndex = spannableStringBuilderTemp.length();
                            spannableStringBuilderTemp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fabc0a)),
                                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // The gift line goes after the sender line built in stringBuilder, and
                        // both are set as one text.
                        stringBuilder.append(spannableStringBuilderTemp);
                        chatHolder.span.setText(stringBuilder);
                    } else {
                        setBindViewHolder(holder, position);
                    }
                }
            } else {
                setBindViewHolder(holder, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLog("onBindViewHolder", null, e);
        } finally {
            applyFoldTextSize(holder.itemView);
        }
    }

    /**
     * Opens the personal dialog for a name tapped in a chat message. The checks run in order: a
     * logged-out viewer gets a toast, then an empty name, a fast repeat tap and a hidden robot
     * level each return silently.
     */
    public void onClickItem(ChatMessage fmsg, String fname) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showToast(mContext, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (TextUtils.isEmpty(fname)) return;
        if (DensityUtil3.isFastDoubleClick()) return;
        if (fmsg.getRobotLevelHidden() == 1) {
            return;
        }
        String uidTemp = "";
        // The uid is found by matching the tapped name against the sender first, then the
        // recipient. If neither matches, uid stays empty.
        if (TextUtils.equals(fname, fmsg.getNickname())) {
            uidTemp = String.valueOf(fmsg.getUid());
        } else if (TextUtils.equals(fname, fmsg.getDstusername())) {
            uidTemp = String.valueOf(fmsg.getDstuid());
        }
        String uid = uidTemp;
        if (mbOperationManager == null) {
            mbOperationManager = new LiveUserActionManager();
        }
        // When the viewer is the room's artist, the last role argument is 1. Otherwise it is 2 for
        // a viewer with managerLevel above 0 and 3 for any other viewer.
        if (AppGlobals.currentUser != null && fragment.getRoomInfo() != null && AppGlobals.currentUser.getUid() == fragment.getRoomInfo().getArtistuid()) {
            // A tap on the artist passes no UserBase and uses 4. Anyone else is passed as a
            // UserBase built from the uid and name and uses 5.
            if (!TextUtils.isEmpty(uid) && TextUtils.equals(uid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, 1, fname));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(uid), fname), fragment.getRoomInfo(), 1, 5, 1, fname));
            }
        } else {
            if (!TextUtils.isEmpty(uid) && TextUtils.equals(uid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fname));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(uid), fname), fragment.getRoomInfo(), 1, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fname));
            }
        }
    }

    /**
     * Same flow as onClickItem, but the uid comes from the caller and there is no robot check.
     */
    public void onClickItem2(String fName, String fUid) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showToast(mContext, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        if (TextUtils.isEmpty(fName)) return;
        if (DensityUtil3.isFastDoubleClick()) return;
        if (mbOperationManager == null) {
            mbOperationManager = new LiveUserActionManager();
        }
        if (AppGlobals.currentUser != null && fragment.getRoomInfo() != null && AppGlobals.currentUser.getUid() == fragment.getRoomInfo().getArtistuid()) {
            if (!TextUtils.isEmpty(fUid) && TextUtils.equals(fUid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, 1, fName));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(fUid), fName), fragment.getRoomInfo(), 1, 5, 1, fName));
            }
        } else {
            if (!TextUtils.isEmpty(fUid) && TextUtils.equals(fUid, fragment.getRoomInfo().getArtistuid() + "")) {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, null, fragment.getRoomInfo(), 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fName));
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(mContext, fragment, new UserBean(null, new UserBase(AppNavigator.parseLong(fUid), fName), fragment.getRoomInfo(), 1, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3, fName));
            }
        }
    }

    // Picks the item layout by view type; unknown types fall back to the plain chat row.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Types 3 and 27 share MBChatPassCheckHolder but inflate different layouts.
        if(type == 3){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_daily_task, viewGroup, false);
            return new MBChatPassCheckHolder(view);
        }
        if(type == 27){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_new_daily_task, viewGroup, false);
            return new MBChatPassCheckHolder(view);
        }

        if(type == 4){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_guide, viewGroup, false);
            return new MBChatGuideHolder(view);
        }
        if (type == 7){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_custom_nomal, viewGroup, false);
            return new MBChatCustomNomalHolder(view);
        }
        if (type == 6){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_interaction, viewGroup, false);
            return new MBChatNewUserInteractionHolder(view);
        }
        if(type == 8){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_old_user_return_v4, viewGroup, false);
            return new MBChatOldUserReturnV4Holder(view);
        }
        if (type == 12) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_week_start, viewGroup, false);
            return new MBChatWeekStartViewHolder(view);
        }
        if (type == 13) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_noble_birthday, viewGroup, false);
            return new MBChatNobleBirthdayHolder(view);
        }
        if (type == 15) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_upgrade, viewGroup, false);
            return new MBChatUpgradeHolder(view);
        }
        if (type == 17) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_chat_msg_love_revelation, viewGroup, false);
            return new MBChatLoveRevelationHolder(view);
        }
        if (type == 19){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_task_center, viewGroup, false);
            return new MBChatTaskGuideHolder(view);
        }

        if (type == 20) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_dragon_boat, viewGroup, false);
            return new MBChatDragonBoatHolder(view);
        }
        if (type == 18) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_party_type, viewGroup, false);
            return new MbPartyHolder(view);
        }
        if (type == 22){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_check_in, viewGroup, false);
            return new MbCheckInHolder(view);
        }
        //MSG_COMMON_NOTICE
        if (type == 23){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_common_notice, viewGroup, false);
            return new MbCommonNoticeHolder(view);
        }

        if (type == 24){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_valentine, viewGroup, false);
            return new MbCommonValentineolder(view);
        }
        if (type == 25){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_god_level_on_line, viewGroup, false);
            return new MBChatGodLevelHolder(view);
        }
        if (type == 26){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_affection_layout, viewGroup, false);
            return new MBChatAffectionHolder(view);
        }
        if (type == 29){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_gift_notice, viewGroup, false);
            return new MbChatGiftNoticeHolder(view);
        }
        if (type == 28){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_enter_room_layout, viewGroup, false);
            return new MBChatEnterRoomHolder(view);
        }
        if (type == 30){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_star_wars, viewGroup, false);
            return new MBChatStarWardsHolder(view);
        }
        if (type == 31){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_common_svg, viewGroup, false);
            return new SVGACommonHolder(view);
        }

        if (type == 32){
            View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_common_msg_tips_layout, viewGroup, false);
            return new CommonMsgTipsHolder(view);
        }
        // Any type not matched above, including any added later without a branch, gets the plain
        // chat row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mb_item_liveroom_chat, viewGroup,false);
        return new MBChatRecyclerHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The WindowManagerConfig instance holds the listener, so it has to be removed here or it
        // keeps this adapter after the list is gone.
        WindowManagerConfig.Companion.getInstance().removeListener(foldStateListener);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MBChatRecyclerHolder) {
            MBChatRecyclerHolder chatHolder = (MBChatRecyclerHolder) holder;
            // Only plain chat rows register their container with ChatEventBus. Unregistering on
            // recycle stops a reused holder from still receiving events for its previous message.
            ChatEventBus.getInstance().unregister(chatHolder.container);
        }
    }

    public class MBChatGodLevelHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public MBChatGodLevelHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MBChatNewUserInteractionHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_chat_container;
        public NewUserInteractionChatView newUserInteractionView;

        public MBChatNewUserInteractionHolder(@NonNull View itemView) {
            super(itemView);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            newUserInteractionView = itemView.findViewById(R.id.newUserInteractionView);
        }
    }

    public class MBChatOldUserReturnV4Holder extends RecyclerView.ViewHolder {
        public ConstraintLayout ll_chat_container;
        public OldUserInteractionChatView oldUserInteractionChatView;

        public MBChatOldUserReturnV4Holder(@NonNull View itemView) {
            super(itemView);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            oldUserInteractionChatView = itemView.findViewById(R.id.oldUserInteractionChatView);
        }
    }

    public class MBChatWeekStartViewHolder extends RecyclerView.ViewHolder {
        public TextView weekStartTv;

        public MBChatWeekStartViewHolder(@NonNull View itemView) {
            super(itemView);
            weekStartTv = itemView.findViewById(R.id.weekStartTv);
        }
    }

    public class MBChatNobleBirthdayHolder extends RecyclerView.ViewHolder {
        public TextView nameContent;

        public MBChatNobleBirthdayHolder(@NonNull View itemView) {
            super(itemView);
            nameContent = itemView.findViewById(R.id.nameContent);
        }
    }

    public void removeAttentionGuideMsg() {
        if (publicChatMsg != null && publicChatMsg.size() > 0) {
            boolean isNeedNotifyDataChange = false;
            // Walks backwards so a removal does not shift the indices still to be visited.
            for (int i = publicChatMsg.size() - 1; i >= 0 ; i --) {
                ChatMessage chatMessage = publicChatMsg.get(i);
                if (isAttentionGuideMsg(chatMessage)) {
                    publicChatMsg.remove(i);
                    notifyItemRemoved(i);
                    isNeedNotifyDataChange = true;
                }
            }
            if (isNeedNotifyDataChange) {
                notifyDataSetChanged();
            }
        }
    }



    /**
     * Strips placeholder tags the sender has no right to show. Most tags are matched with a
     * trailing space so their gap goes too. The rank tag is always removed, and mystery senders
     * lose the guard, love, anchor, manager, sign and level tags.
     */
    public String removeTagForContent(String mFilterContent, ChatMessage msg){
        String content = removeTagForSmallContent(mFilterContent, msg);
        // && binds tighter than ||, so the guard tag goes when the guard id is none of the four
        // listed values, or for any mystery sender whatever the guard id.
        if (msg.getGuardId() != 90001 && msg.getGuardId() != 90002
                && msg.getGuardId() != 90003 && msg.getGuardId() != 90004 || isMysteryMen(msg)) {
            content = content.replace(mGuardTag + " ", "");
        }
        if (msg.getLoveLevel() == 0 || isMysteryMen(msg)) {
            content = content.replace(mLoveTag + " ", "");
        }
        content = content.replace(mRankTag + " ", "");
        // A second love-tag pass with its own condition: it also goes when there is no source love
        // badge and the sender is not loveLeaderUid.
        if (msg.getSrcLoveBadge() == 0 && !TextUtils.equals(loveLeaderUid, String.valueOf(msg.getUid())) || isMysteryMen(msg)) {
            content = content.replace(mLoveTag + " ", "");
        }

        if (!TextUtils.equals(msg.getSrcidentity(), "2") || isMysteryMen(msg)) {
            content = content.replace(mAnchorTag + " ", "");
        }
        if (msg.getManagerLevel() == 0 || isMysteryMen(msg)) {
            content = content.replace(mManagerTag + " ", "");
        }
        if (((msg.getBadge() == null || msg.getBadge().size() < 1) &&
                (msg.getActivityBadge() == null || msg.getActivityBadge().size() < 1)) || isMysteryMen(msg)) {
            // For these two message ids the sign tag is removed together with its trailing space;
            // for all others only the bare tag is removed.
            if (msg.getMsgId() == 1001 || msg.getMsgId() == 1100) {
                content = content.replace(mSignTag + " ", "");
            } else {
                content = content.replace(mSignTag, "");
            }
        }
        // Precedence again: the level tag goes for ids 1001/1100 with the robot level hidden, or
        // for any mystery sender regardless of id.
        if((msg.getMsgId() == 1001 || msg.getMsgId() == 1100) && msg.getRobotLevelHidden() == 1 || isMysteryMen(msg)){
            content = content.replace(mLevelTag, "");
        }

        // With no beautiful number, every space directly before the nickname is dropped, so "x
        // Tom" becomes "xTom".
        if (TextUtils.isEmpty(getBeautifulNumbers(msg)))
            content = content.replace(" " + msg.getNickname(), msg.getNickname());
        // replaceAll matches non-overlapping pairs in one pass, so two spaces become one but three
        // become two and four become two.
        content = content.replaceAll("  ", " ");
        return  content;
    }

    /**
     * Drops the operator, vip and noble tags unless the sender holds them, and always for mystery
     * senders. The level tag goes only when both srclevel and srcwealth are -1; the mystery check
     * does not apply to it here.
     */
    public String removeTagForSmallContent(String nickname, ChatMessage msg) {
        if (TextUtils.isEmpty( msg.getSrcidentity()) || !TextUtils.equals(msg.getSrcidentity(), "3") || isMysteryMen(msg)) {
            nickname = nickname.replace(mOperator + " ", "");
        }
        if (msg.getVipId() != 800001 && msg.getVipId() != 800002&&msg.getVipId() != 800003&&msg.getVipId() != 800004 || isMysteryMen(msg)) {
            nickname = nickname.replace(mVipTag + " ", "");
        }

        if (TextUtils.isEmpty( msg.getNoble_badge()) || TextUtils.equals(msg.getNoble_badge(), "0") || isMysteryMen(msg)) {
            nickname = nickname.replace(mNobleTag + " ", "");
        }
        // srcwealth must be non-null here; both values must equal -1 for the tag to go.
        if(msg.getSrclevel() == -1 && msg.getSrcwealth().doubleValue() == -1.0){
            nickname = nickname.replace(mLevelTag, "");
        }
        return nickname;
    }

    /**
     * Marks unsent 551 messages from the given uids as sent. Uids are matched as strings. A null
     * or empty list changes nothing. The isSend check means each message flips at most once.
     */
    public void sendSilk(List<String> uids) {
        if (publicChatMsg != null && publicChatMsg.size() > 0) {
            if (uids == null || uids.size() <= 0) {
                return;
            }
            for (int i = 0; i < publicChatMsg.size(); i++) {
                ChatMessage msg = publicChatMsg.get(i);
                if (msg.getMsgId() == 551 && uids.contains("" + msg.getUid()) && msg.getIsSend() == 0) {
                    msg.setIsSend(1);
                    // Notifies with payload 20 so the row gets a partial rebind instead of a full
                    // one.
                    notifyItemChanged(i, 20);
                }
            }
        }
    }

    public void setAnchorLevelShow(int anchor_level_show) {
        this.anchorLevelShow = anchor_level_show;
    }

    /**
     * This overload passes null as the fourth argument to the full version.
     */
    public void setBadgeResultDrawable(TextView contentTv, SpannableStringBuilder spannableStringBuilder, String badgeId, int index, int smallNameLength) {
        setBadgeResultDrawable(contentTv, spannableStringBuilder, badgeId, null, index, smallNameLength);
    }

    /**
     * Puts the clickable name span from the nickname's index up to the end of nickname, using the
     * pink colour when true_love_pink_name_show is 1. Message 212 gets no name span. Index and
     * null errors are logged and swallowed, leaving the builder with whatever spans were already
     * set.
     */
    public void setChatContentSpan(TextView contentTv, String nickname, ChatMessage msg, SpannableStringBuilder spannableStringBuilder) {
        try {
            setSrcNameTag(contentTv, nickname, msg, spannableStringBuilder);
            int nicknameIndex = getStrIndex(nickname, dealName(msg.getNickname()));
            int smallNameLength = nickname.length();

            if(msg.getMsgId() != 212){
                if (msg.getTrue_love_pink_name_show() == 1){
                    spannableStringBuilder.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_3)), nicknameIndex, smallNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else {
                    spannableStringBuilder.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), nicknameIndex, smallNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            errorLog("setChatContentSpan", msg, e);
        }
    }

    /**
     * The result image covers the last character of nickname; with a length of 8, the span is
     * 7..8. Emotion types other than 1 and 2 leave the builder untouched, and an empty nickname
     * gives start -1, which ends in the logged IndexOutOfBoundsException.
     */
    public void setEmotionResultContentSpan(String nickname, ChatMessage msg, SpannableStringBuilder spannableStringBuilder) {
        try {
            if(msg.getEmotionType() ==1) {
                setEmotionResultDrawable(spannableStringBuilder, get1DiceDrawing(msg), nickname.length() - 1, nickname.length());
            }else if(msg.getEmotionType() ==2) {
                setEmotionResultDrawable(spannableStringBuilder, get2MorraDrawing(msg), nickname.length() - 1, nickname.length());
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            errorLog("setEmotionResultContentSpan", msg, e);
        }
    }

    /**
     * OutOfMemoryError is caught as well, so a failed image load leaves the row without the image
     * instead of crashing the list.
     */
    public void setEmotionResultDrawable(SpannableStringBuilder spannableStringBuilder, int drawable, int start, int end) {
        try {
            spannableStringBuilder.setSpan(getCacheSpan(littleUserOperaterCache, drawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            errorLog("setEmotionResultDrawable", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            errorLog("setEmotionResultDrawable", null, null, error);
        }
    }

    /**
     * Each span covers the position of its text in content. If that text is missing or null, the
     * error is caught and logged for the nickname and most source branches, and that span is
     * skipped.
     */
    public void setEnterRoomTextSpan(TextView contentTv, String content, ChatMessage msg, SpannableStringBuilder spannableString, String attr, String adver, String isNewer, String isOlder) {
        int indexOfUserName = getStrIndex(content, msg.getNickname());
        int indexOthers;
        if (isMysteryMen(msg)) {
            try {
                //头衔
                setSmallSrcNameTag(contentTv, content, msg, spannableString, 1);
                indexOthers = indexOfUserName + msg.getNickname().length();
                if (msg.getNickname() != null) {
                    if (msg.getTrue_love_pink_name_show() == 1) {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_3)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                errorLog("setEnterRoomTextSpan", msg, e);
                e.printStackTrace();
            }
        } else {
            setSmallSrcNameTag(contentTv, content, msg, spannableString, 1);
            if (msg.getNickname() != null) {
                indexOthers = indexOfUserName + msg.getNickname().length();
                try {
                    if (msg.getTrue_love_pink_name_show() == 1) {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_3)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannableString.setSpan(new MessageNameSpan(msg.getNickname(), msg, ContextCompat.getColor(mContext, R.color.mb_live_chat_user_name_2)), indexOfUserName, indexOthers, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                    errorLog("setEnterRoomTextSpan", msg, e);
                }
            }
        }
        // Only the first matching branch applies. The order is fool plus enterfrom, then the "鱼塘"
        // source, then card type, then car id, then plain enterfrom.
        if (!TextUtils.isEmpty(adver) && !TextUtils.isEmpty(msg.getFool()) && !TextUtils.isEmpty(msg.getEnterfrom())) {
            try {
                int leng = getStrIndex(content, msg.getEnterfrom());
                // A negative index means no span is set.
                if (leng >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + msg.getEnterfrom().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        } else if (!TextUtils.isEmpty(adver) && !TextUtils.isEmpty(msg.getEnterfrom()) && TextUtils.equals("鱼塘", msg.getEnterfrom())) {
            try {
                int leng = getStrIndex(content, msg.getEnterfrom());
                if (leng >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + msg.getEnterfrom().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        } else if (!TextUtils.isEmpty(adver) && msg.getCard_type() > 0) {
            // Unlike the other branches, this one is not wrapped in a try.
            int leng = getStrIndex(content, anchorFlowCardTip);
            if (leng >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + anchorFlowCardTip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (!TextUtils.isEmpty(adver) && msg.getCarId() >= 2000000) {
            try {
                int leng = getStrIndex(content, msg.getCarName());
                int end = leng + msg.getCarName().length();
                // The cache key is the id as text. For example, id 2000005 gives key "2000005",
                // file "/car2000005" and an image URL ending in "car2000005.png".
                String key = "" + msg.getCarId();
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.live_chat_nickname_red)), leng, leng + msg.getCarName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                SoftReference<ScalableImageSpan> imageSpan = littleCarCache.get(key);
                if (imageSpan == null || imageSpan.get() == null) {
                    File folder = AppUtils.getZipFolder(mContext);
                    String fileName = "/car" + msg.getCarId();
                    String resLittleCar = DomainConfigManager.Companion.getInstance().resolveMainUrl("https://img.cdn.example/resource/mobile/image/car/") + "car" + key + ".png";
                    // On a cache miss, the image is loaded asynchronously and the callback gets
                    // the builder and TextView to place it in leng..end. This branch does not set
                    // the text itself.
                    LiveFileManager.Companion.getInstance().loadBitmapRange(resLittleCar, folder, fileName, key, leng, end, new ChatSpanCallback(this, spannableString, contentTv));
                } else {
                    spannableString.setSpan(imageSpan.get(), leng, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // On a cache hit, the text is set again at once so the image shows without
                    // waiting.
                    contentTv.setText(spannableString);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        } else if (!TextUtils.isEmpty(adver)) {
            try {
                int leng = getStrIndex(content, msg.getEnterfrom());
                if (leng >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.mb_live_chat_user_name_2)), leng, leng + msg.getEnterfrom().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
                errorLog("setEnterRoomTextSpan", msg, e);
            }
        }
        if (!TextUtils.isEmpty(isNewer)) {
            int indexPositionNew = getStrIndex(content, isNewer);
            spannableString.setSpan(getCacheSpan(otherLabelTag, R.drawable.icon_public_chat_newer, true), indexPositionNew, indexPositionNew + isNewer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(isOlder)) {
            int indexPositionOld = getStrIndex(content, isOlder);
            spannableString.setSpan(getCacheSpan(otherLabelTag, R.drawable.icon_public_chat_older, true), indexPositionOld, indexPositionOld + isOlder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String beautifulNumberStr = getBeautifulNumbers(msg);
        // The span is only set when content actually contains the number.
        if (!TextUtils.isEmpty(beautifulNumberStr) && content.contains(beautifulNumberStr)) {
            int startIndex = getStrIndex(content, beautifulNumberStr);
            int endIndex = startIndex + beautifulNumberStr.length();
            RoundBgTextSpan roundBgTextSpan = beautifulNumberCache.get(beautifulNumberStr);
            if (roundBgTextSpan == null) {
                roundBgTextSpan = new RoundBgTextSpan(mContext, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, beautifulNumberStr);
                beautifulNumberCache.put(beautifulNumberStr, roundBgTextSpan);
            }
            spannableString.setSpan(roundBgTextSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A clickable nickname that passes its message and name to onClickItem.
     */
    public class MessageNameSpan extends ClickableSpan {

        private String fname;
        private ChatMessage fmsg;
        private int textColor;

        public MessageNameSpan(String fname, ChatMessage fmsg, int textColor) {
            this.fname = fname;
            this.fmsg = fmsg;
            this.textColor = textColor;
        }

        @Override
        public void onClick(View widget) {
            onClickItem(fmsg, fname);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // ClickableSpan underlines by default. The super call is kept for the other paint
            // settings, then color and underline are overridden.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Sets the user level icon over startIndex..endIndex. Which drawable is used depends on
     * level_Shows, and a custom URL may override it.
     */
    public void setLevelDrawable(final TextView contentTv, final SpannableStringBuilder spannableString, int level_Shows, int level, int startIndex, int endIndex, String uid) {
// 用户等级图标
        try {
            int drawable = 0;
            // level_Shows -1 means mystery, 0 means host level (unless anchorLevelShow is 1) and 1
            // means wealth level. Any other value leaves drawable at 0.
            if (level_Shows == -1) {
                drawable = R.drawable.mystery_level_icon;
            } else if (level_Shows == 0 && anchorLevelShow != 1) {
                drawable = AppUtils.getHostLevelDrawable(level);
            } else if (level_Shows == 1) {
                drawable = getUserWealthLevelDrawable(mContext, level);
            }

            // The key is plain concatenation. For example, uid "123", level 5 and drawable id 42
            // give "123542".
            String cacheName = uid + level + drawable;
            String levelUrl = "";
            // A custom level URL is only looked up for wealth levels (level_Shows == 1) above 31.
            // Otherwise levelUrl stays empty and the bundled drawable is used.
            if (level > 31 && level_Shows == 1) {
                UserCustomLevel levelCustom = AppUtils.findCustomLevelByUid(uid);
                if (levelCustom != null) {
                    levelUrl = levelCustom.getLevelUrl();
                    levelUrl.substring(levelUrl.lastIndexOf("/"), levelUrl.lastIndexOf("."));

                }
            }
            // A GIF level icon is drawn over a transparent color span, so the placeholder text
            // stays hidden until the GIF is set, whether from the cache or the async load.
            if (!TextUtils.isEmpty(levelUrl) && levelUrl.contains(".gif")) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                LiveFileManager.Companion fileManager = LiveFileManager.Companion;
                GifDrawable cacheGif = fileManager.getInstance().getCachedGif(levelUrl);
                if (cacheGif != null) {
                    final int intrinsicWidth = cacheGif.getIntrinsicWidth();
                    final int intrinsicHeight = cacheGif.getIntrinsicHeight();
                    // 设置PX单位下的GIF图片宽度
                    int targetWidth = DensityUtil.dpToPx(AppGlobals.appContext, 43.0F);
                    // 按原始比例计算目标高度
                    int targetHeight = (int) ((float) intrinsicHeight / intrinsicWidth * targetWidth);
                    cacheGif.setBounds(0, 0, targetWidth, targetHeight);
                    ImageSpan imageSpan = new ImageSpan(cacheGif, ImageSpan.ALIGN_CENTER);
                    spannableString.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentTv.setText(spannableString);
                } else {
                    fileManager.getInstance().loadGifIntoText(contentTv, spannableString, startIndex, endIndex, levelUrl, new Function6<TextView, SpannableStringBuilder, String, Integer, Integer, GifDrawable, Unit>() {
                        @Override
                        public Unit invoke(TextView textView, SpannableStringBuilder spannableStringBuilder, String s, Integer integer, Integer integer2, GifDrawable gifDrawable) {
                            // The async path sizes the GIF by a fixed 14 dp height. The cached
                            // path above sizes it by a 43 dp width.
                            int targetHeight = DensityUtil.dpToPx(AppGlobals.appContext, 14.0F);
                            applyGifToSpan(gifDrawable, spannableStringBuilder, integer, integer2, textView, targetHeight);
                            textView.setText(spannableStringBuilder);
                            return null;
                        }
                    });
                }
            } else {
                SoftReference<ScalableImageSpan> softDrawable = littleUserLevelNewCache.get(cacheName);
                // On a miss with no custom URL, the bundled drawable is decoded, scaled and
                // cached. A custom URL loads asynchronously through EmojiSpanCallback.
                if (softDrawable == null || softDrawable.get() == null) {
                    if (TextUtils.isEmpty(levelUrl)) {
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawable);
                        ScalableImageSpan scalableBitmapSpan = new ScalableImageSpan(mContext, ZalvoTiaApplication.scaleBitmapSmall(mContext, bitmap));
                        littleUserLevelNewCache.put(cacheName, new SoftReference<>(scalableBitmapSpan));
                        spannableString.setSpan(scalableBitmapSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentTv.setText(spannableString);
                    } else {
                        File folder = AppUtils.getZipFolder(mContext);
                        String fileName = UrlKeyUtil.getFileKey(levelUrl);
                        LiveFileManager.Companion.getInstance().loadBitmapRange(levelUrl, folder, fileName, cacheName, startIndex, endIndex, new EmojiSpanCallback(this, spannableString, contentTv));
                    }
                } else {
                    ScalableImageSpan tagDrawable = softDrawable.get();
                    spannableString.setSpan(tagDrawable, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    contentTv.setText(spannableString);
                }
            }

        } catch (IndexOutOfBoundsException | NullPointerException e) {
            errorLog("setLevelDrawable", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("setLevelDrawable", null, null, e);
        }
    }

    /**
     * Sets the true love badge over startIndex..endIndex, building and caching its bitmap when
     * needed.
     */
    public void setLoveFansLevelDrawable(final SpannableStringBuilder spannableString, ChatMessage userMsg, int startIndex, int endIndex, boolean isLoveLeader) {
        try {
            LogUtil.logPrint("reallove", "isLoveLeader=" + isLoveLeader);
            int drawableLoveFansLevel = AppUtils.getLoveBadgeDrawable(userMsg.getLoveLevel(), userMsg.getSrcLoveBadge(), isLoveLeader, userMsg.getLoveTagStyle());
            LogUtil.logPrint("reallove", "drawableId=" + drawableLoveFansLevel);
            // The key combines drawable id and love level. For example, drawable 7 at level 3
            // gives "7_3".
            SoftReference<ScalableImageSpan> imageSpanSoft = littleLoveCache.get(drawableLoveFansLevel + "_" + userMsg.getLoveLevel());
            ScalableImageSpan loveFansSpan = null;
            if (null != imageSpanSoft) {
                loveFansSpan = imageSpanSoft.get();
            }
            // The title cache is keyed by drawable id only. The badge is redrawn whenever the
            // title differs from the last one drawn for that drawable.
            if (loveFansSpan == null || !TextUtils.equals(littleLoveTittle.get(drawableLoveFansLevel), userMsg.getSrcLoveTitle())) {
                Bitmap bitmap;
                // Only non-leader badges have the title text drawn onto them. The leader badge is
                // the bare resource.
                if (!isLoveLeader) {
                    bitmap = drawTextToBitmap(mContext, drawableLoveFansLevel, userMsg.getSrcLoveTitle(), userMsg.getLoveLevel());
                } else {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableLoveFansLevel);
                }
                // If no bitmap is produced, nothing is cached and any span found in the cache is
                // still used.
                if (bitmap != null) {
                    loveFansSpan = new ScalableImageSpan(mContext, bitmap, true);
                    littleLoveCache.put(drawableLoveFansLevel + "_" + userMsg.getLoveLevel(), new SoftReference<>(loveFansSpan));
                    littleLoveTittle.put(drawableLoveFansLevel, userMsg.getSrcLoveTitle());
                }
            }

            spannableString.setSpan(loveFansSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            errorLog("setLoveFansLevelDrawable", userMsg, e);
        } catch (OutOfMemoryError e) {
            errorLog("setLoveFansLevelDrawable", userMsg, null, e);
        }
    }

    public void setFollowClickListener(FollowClickListener fo) {
        followClickListener = fo;
    }

    /**
     * Loads the guard icon with Glide and places it over startIndex..endIndex when it arrives. An
     * empty URL does nothing.
     */
    public void setGuardLevelDrawable(final TextView contentTv, final SpannableStringBuilder spannableString, String guardIconUrl, final int startIndex, final int endIndex) {
        if (TextUtils.isEmpty(guardIconUrl)) {
            return;
        }
        // Glide.with throws for a destroyed Activity, so the load is skipped once the activity is
        // finishing.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        try {
            Glide.with(mContext).asBitmap().load(guardIconUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The activity can finish while the load is in flight, so this is checked
                    // again before touching the view.
                    if (mContext == null || (mContext instanceof Activity && mContext.isFinishing())) {
                        return;
                    }
                    try {
                        ScalableImageSpan guardIconSpan = new ScalableImageSpan(mContext, resource);
                        // Any image span already in the range is removed first, so a repeated or
                        // late load leaves exactly one guard icon.
                        ScalableImageSpan[] spans = spannableString.getSpans(startIndex, endIndex, ScalableImageSpan.class);
                        if (spans != null) {
                            for (ScalableImageSpan span : spans) {
                                spannableString.removeSpan(span);
                            }
                        }

                        spannableString.setSpan(guardIconSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        contentTv.setText(spannableString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            errorLog("setGuardLevelDrawable", null, e);
        }
    }

    /**
     * Copies both lists into the adapter's own lists. welcomes must be non-null, and a null sPeaks
     * leaves the speak list empty.
     */
    public void setRobaticManegers(ArrayList<String> welcomes, ArrayList<String> sPeaks) {
        this.welcomes.clear();
        this.sPeaks.clear();
        this.welcomes.addAll(welcomes);
        if (sPeaks != null) {
            this.sPeaks.addAll(sPeaks);
        }
    }

    public void setLoveLeaderUid(String uid) {
        loveLeaderUid = uid;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // Replaces any uid set through setLoveLeaderUid. roomInfo must be non-null.
        loveLeaderUid = roomInfo.getTruelove_numberone();
    }



    //返回有标签位置
    public  int setSmallSrcNameTag(TextView textView, String content, ChatMessage item, SpannableStringBuilder stringBuffer, int startIndex) {
        int endIndex = 0;
        try{
            // Only the level tag is drawn, with status -1 (the mystery icon), and every other tag
            // is skipped.
            if (isMysteryMen(item)) {
                int startIndex1 = getStrIndex(content, mLevelTag);
                int endIndex1 = startIndex1 + mLevelTag.length();
                endIndex = endIndex1;
                setLevelDrawable(textView, stringBuffer, -1, item.getSrclevel(), startIndex1, endIndex1, item.getUid() + "");
            } else {
                //运营
                if (content.contains(mOperator)) {
                    int startIndex1 = getStrIndex(content, mOperator);
                    int endIndex1 = startIndex1 + mOperator.length();
                    endIndex = endIndex1;
                    stringBuffer.setSpan(getCacheSpan(littleUserOperaterCache, R.drawable.chat_operator_icon), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                //爱慕
                if (content.contains(mLoveTag)){
                    int startIndex1 = getStrIndex(content, mLoveTag);
                    int endIndex1 = startIndex1 + mLoveTag.length();
                    endIndex = endIndex1;
                    LogUtil.e("json  ->"+loveLeaderUid+"------"+item.getUid());
                    boolean isLoveLeader = false;
                    // -1 means not yet decided. The result is stored as 1 or 0 on the item, so
                    // later rebinds of the same message skip the check. && binds tighter than ||:
                    // the user leads if (rank 1 and loveRep is not 2) or (room is set and the uid
                    // equals loveLeaderUid).
                    if (item.getLoveLeaderState() == -1) {
                        if (item.getLoveFansPointsRank() == 1 && item.getLoveRep() != 2 || roomInfo != null && !TextUtils.isEmpty(loveLeaderUid) && Long.parseLong(loveLeaderUid) == item.getUid()) {
                            isLoveLeader = true;
                        }
                        item.setLoveLeaderState(isLoveLeader ? 1 : 0);
                    }else if(item.getLoveLeaderState() == 1){
                        isLoveLeader = true;
                    }

                    setLoveFansLevelDrawable(stringBuffer, item, startIndex1, endIndex1,isLoveLeader);
                }

                //vip
                if (content.contains(mVipTag)) {
                    int startIndex1 = getStrIndex(content, mVipTag);
                    int endIndex1 = startIndex1 + mVipTag.length();
                    endIndex = endIndex1;
                    setVipLevelDrawable(stringBuffer, item.getVipId(), startIndex1, endIndex1);
                }
                //贵族
                if (content.contains(mNobleTag)) {
                    int startIndex1 = getStrIndex(content, mNobleTag);
                    int endIndex1 = startIndex1 + mNobleTag.length();
                    endIndex = endIndex1;
                    setBadgeResultDrawable(textView, stringBuffer, item.getNoble_badge(), startIndex1, endIndex1);
                }

                //主播
                if(content.contains(mAnchorTag)){
                    int startIndex1 = getStrIndex(content, mAnchorTag);
                    int endIndex1 = startIndex1 + mAnchorTag.length();
                    endIndex = endIndex1;
                    stringBuffer.setSpan(getCacheSpan(anchorCache, R.drawable.ns_live_chat_anchor_tag), startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                //等级
                if (content.contains(mLevelTag)) {
                    int startIndex1 = getStrIndex(content, mLevelTag);
                    int endIndex1 = startIndex1 + mLevelTag.length();
                    endIndex = endIndex1;
                    // Identity "2" draws the host level derived from credit. A stored credit level
                    // of 0 or less is recomputed and written back to the item.
                    if (TextUtils.equals(item.getSrcidentity(), "2")){
                        if(item.getCreditlevel() <= 0){
                            item.setCreditlevel(AppNavigator.getHostLevel(item.getCredit()));
                        }
                        setLevelDrawable(textView, stringBuffer, 0, item.getCreditlevel(), startIndex1, endIndex1, item.getUid()+"");
                    }else{
                        // -1 for both level and wealth means there is no wealth data. The method
                        // returns 1 at once and skips every tag after this one, including any tag
                        // already spanned being counted in the result.
                        if(item.getSrclevel() == -1){
                            if(java.math.BigInteger.valueOf(-1).equals(item.getSrcwealth())) {
                                return 1;
                            }
                            // The cast to long drops the fractional part of the wealth before the
                            // level lookup.
                            item.setSrclevel(AppNavigator.getWealthLevel((long) item.getSrcwealth().doubleValue()));
                        }
                        setLevelDrawable(textView, stringBuffer, 1, item.getSrclevel(), startIndex1, endIndex1, item.getUid()+"");
                    }
                }
                String beautifulNumStr = getBeautifulNumbers(item);
                if (!TextUtils.isEmpty(beautifulNumStr) && content.contains(beautifulNumStr)){
                    int startIndex1 = getStrIndex(content, beautifulNumStr);
                    int endIndex1 = startIndex1 + beautifulNumStr.length();
                    endIndex = endIndex1;
                    RoundBgTextSpan roundBgTextSpan=beautifulNumberCache.get(beautifulNumStr);
                    if (null==roundBgTextSpan){
                        roundBgTextSpan = new RoundBgTextSpan(mContext, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, beautifulNumStr);
                        beautifulNumberCache.put(beautifulNumStr,roundBgTextSpan);
                    }
                    stringBuffer.setSpan(roundBgTextSpan, startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (OutOfMemoryError e){
            errorLog("setSmallSrcNameTag", item, null, e);
        }catch (Exception e){
            errorLog("setSmallSrcNameTag", item, e);
        }
        // Turns the end of the last matched tag into the position just after it.
        return ++endIndex;
    }

    //返回字符串后一个位置
    public int setSrcNameTag(TextView textView, String content, ChatMessage item, SpannableStringBuilder stringBuffer) {
        int endIndex = 0;
        if (isMysteryMen(item)) {
            //神秘人等级
            int startIndex = getStrIndex(content, item.getNickname());
            // The mystery icon spans from 0 to one character before the nickname. A nickname found
            // at 8 gives a span of 0..7.
            endIndex = startIndex - 1;
            setLevelDrawable(textView, stringBuffer, -1, item.getSrclevel(), 0, endIndex,item.getUid()+"");
        } else {
            String beautifulNumStr = getBeautifulNumbers(item);
            if (!TextUtils.isEmpty(beautifulNumStr) && content.contains(beautifulNumStr)){
                int startIndex1 = getStrIndex(content, beautifulNumStr);
                int endIndex1 = startIndex1 + beautifulNumStr.length();
                RoundBgTextSpan roundBgTextSpan=beautifulNumberCache.get(beautifulNumStr);
                if (null==roundBgTextSpan){
                    roundBgTextSpan = new RoundBgTextSpan(mContext, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, beautifulNumStr);
                    beautifulNumberCache.put(beautifulNumStr,roundBgTextSpan);
                }
                stringBuffer.setSpan(roundBgTextSpan, startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }
            //运营
            if (content.contains(mOperator)) {
                int startIndex = getStrIndex(content, mOperator);
                int endIndex1 = startIndex + mOperator.length();
                stringBuffer.setSpan(getCacheSpan(littleUserOperaterCache, R.drawable.chat_operator_icon, true), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }
            //守护
            if (content.contains(mGuardTag)) {
                int startIndex = getStrIndex(content, mGuardTag);
                int endIndex1 = startIndex + mGuardTag.length();
                // A guard icon URL takes precedence over the numeric guard level. With neither
                // present the placeholder stays as plain text, but endIndex still moves past it.
                if (!TextUtils.isEmpty(item.getGuard_icon())){
                    setGuardLevelDrawable(textView, stringBuffer, item.getGuard_icon(), startIndex, endIndex1);
                }else if (item.getGuardLevel() > 0){
                    setGuardLevelDrawable(stringBuffer, item.getGuardId(), item.getGuardLevel(), startIndex, endIndex1);
                }
                endIndex = endIndex1;
            }

            //主播
            if(content.contains(mAnchorTag)){
                int startIndex = getStrIndex(content, mAnchorTag);
                int endIndex1 = startIndex + mAnchorTag.length();
                stringBuffer.setSpan(getCacheSpan(anchorCache, R.drawable.ns_live_chat_anchor_tag, true), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }

            //场内工作人员
            if (content.contains(mManagerTag)) {
                int startIndex = getStrIndex(content, mManagerTag);
                int endIndex1 = startIndex + mManagerTag.length();
                stringBuffer.setSpan(getCacheSpan(managerCache, R.drawable.ns_live_audience_user_manager, true), startIndex, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                endIndex = endIndex1;
            }

            //等级
            if (content.contains(mLevelTag)) {
                int startIndex = getStrIndex(content, mLevelTag);
                int endIndex1 = startIndex + mLevelTag.length();
                if (TextUtils.equals(item.getSrcidentity(), "2")){
                    if(item.getCreditlevel() <= 0){
                        item.setCreditlevel(AppNavigator.getHostLevel(item.getCredit()));
                    }
                    setLevelDrawable(textView, stringBuffer, 0, item.getCreditlevel(), startIndex, endIndex1, item.getUid()+"");
                    endIndex = endIndex1;
                }else{
                    if(item.getSrclevel() == -1){
                        if(java.math.BigInteger.valueOf(-1).equals(item.getSrcwealth())){
                            return 1;
                        }
                        item.setSrclevel(AppNavigator.getWealthLevel((long) item.getSrcwealth().doubleValue()));
                    }
                    setLevelDrawable(textView, stringBuffer, 1, item.getSrclevel(), startIndex, endIndex1, item.getUid()+"");
                    endIndex = endIndex1;
                }
            }
            //vip
            if (content.contains(mVipTag)) {
                int startIndex = getStrIndex(content, mVipTag);
                int endIndex1 = startIndex + mVipTag.length();
                setVipLevelDrawable(stringBuffer, item.getVipId(), startIndex, endIndex1);
                endIndex = endIndex1;
            }
            //贵族
            if (content.contains(mNobleTag)) {
                int startIndex = getStrIndex(content, mNobleTag);
                int endIndex1 = startIndex + mNobleTag.length();
                setBadgeResultDrawable(textView, stringBuffer, item.getNoble_badge(), startIndex, endIndex1);
                endIndex = endIndex1;
            }
            //爱慕
            if (content.contains(mLoveTag)) {
                int startIndex = getStrIndex(content, mLoveTag);
                int endIndex1 = startIndex + mLoveTag.length();
                LogUtil.e("json  ->"+loveLeaderUid+"------"+item.getUid());
                boolean isLoveLeader = false;
                if (item.getLoveLeaderState() == -1) {
                    if (item.getLoveFansPointsRank() == 1 && item.getLoveRep() != 2 || roomInfo != null && !TextUtils.isEmpty(loveLeaderUid) && Long.parseLong(loveLeaderUid) == item.getUid()) {
                        isLoveLeader = true;
                    }
                    item.setLoveLeaderState(isLoveLeader ? 1 : 0);
                }else if(item.getLoveLeaderState() == 1){
                    isLoveLeader = true;
                }

                setLoveFansLevelDrawable(stringBuffer, item, startIndex, endIndex1,isLoveLeader);
                endIndex = endIndex1;
            }


            //活动标签
            try {
                if (content.contains(mSignTag) && !isMysteryMen(item)) {
                    int startIndex = getStrIndex(content, mSignTag);

                    // Badges are laid out back to back from the first [badge] found. Each one
                    // covers tag.length() characters and is followed by one separator, so a tag at
                    // 20 spans 20..27 and the next starts at 28. Activity badges come first, and
                    // regular badges continue from there. The content must hold one tag plus
                    // separator per badge.
                    if (item.getActivityBadge() != null) {
                        for (String badgeUrl : item.getActivityBadge()) {
                            endIndex = startIndex + mSignTag.length();
                            loadGifBadge(badgeUrl, textView, stringBuffer, startIndex, endIndex);
                            startIndex = endIndex + 1;
                        }
                    }

                    if (item.getBadge() != null) {
                        for (int i = 0; i < item.getBadge().size(); i++) {
                            Badge badge = item.getBadge().get(i);
                            endIndex = startIndex + mSignTag.length();

                            LogUtil.d("livechat"," content  = "+content+"        startIndex = "+startIndex+"           endIndex = "+endIndex+" badgeid =  "+badge.getId());
                            //勋章
                            setBadgeResultDrawable(textView, stringBuffer, badge.getId(), badge.getUrl(), startIndex, endIndex);
                            startIndex = endIndex + 1;
                        }
                    }
                }

            } catch (Exception e) {
                // A badge failure is reported and logged. Spans set before it stay on the text.
                CrashReport.postCatchedException(new Exception("直播间公聊徽章解析异常捕获 e=" + e));
                errorLog("setSrcNameTag", item, e);
            }
        }

        return ++endIndex;
    }

    public void setTenYearStatus(int tenYearStatus) {
        this.tenYearStatus = tenYearStatus;
    }



    /**
     * status -1 draws the mystery icon, 0 the host level and 1 the wealth level. Each path sets
     * the span and also resets the TextView text, unless the image is loaded asynchronously.
     */
    public void setUpdateLevelDrawable(final TextView textView, final SpannableStringBuilder stringBuffer, final int status, final int level, final int startIndex, final int endIndex, final String uid) {

        try {
            int levelIcon = 0;
            if (status == -1) {
                levelIcon = R.drawable.mystery_level_icon;
            } else {
                if (status == 0) {
                    levelIcon = AppNavigator.getHostLevelDrawable(level);
                } else if (status == 1) {
                    levelIcon = getUserWealthLevelDrawable(mContext,level);
                }
            }
            String levelIconStr = uid + level + levelIcon;
            String levelUrl = "" ;

            // Custom level art is looked up only for wealth levels above 31 and only when the uid
            // has a custom level record.
            if(level > 31 && status == 1){
                UserCustomLevel customLevel = AppNavigator.findCustomLevelByUid(uid);
                if(customLevel != null){
                    levelUrl = customLevel.getLevelUrl();
                    levelUrl.substring(levelUrl.lastIndexOf("/"),levelUrl.lastIndexOf("."));
                }
            }

            //处理图片等级
            if(!TextUtils.isEmpty(levelUrl) && levelUrl.contains(".gif")){
                //处理图片等级
                stringBuffer.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.transparent)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                //有缓存取缓存图片
                GifDrawable cachedGif = LiveFileManager.Companion.getInstance().getCachedGif(levelUrl);
                // A cached gif is drawn 43dp wide with its aspect ratio kept. At density 3 and an
                // intrinsic size of 200x50 it becomes 129px wide and 50/200*129 = 32px tall. Float
                // division keeps short images from truncating to a height of 0.
                if(cachedGif != null){
                    int showWith = cachedGif.getIntrinsicWidth();
                    int showHeight = cachedGif.getIntrinsicHeight();
                    int showTargetWith = DensityUtil2.dip2px(AppGlobals.appContext, 43);
                    int showTargetHeight = (int)((float)showHeight / showWith * showTargetWith);
                    cachedGif.setBounds(0,0,showTargetWith,showTargetHeight);
                    stringBuffer.setSpan(new ImageSpan(cachedGif, ImageSpan.ALIGN_CENTER),startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(stringBuffer);
                }else {
                    //回掉处理gif
                    LiveFileManager.Companion.getInstance().loadGifIntoText(textView, stringBuffer, startIndex, endIndex, levelUrl, new Function6<TextView, SpannableStringBuilder, String,Integer, Integer, GifDrawable, Unit>() {
                        @Override
                        public Unit invoke(TextView textView, SpannableStringBuilder stringBuffer, String uid, Integer startIndex, Integer endIndex, GifDrawable cachedGif) {
                            int showWith = DensityUtil2.dip2px(AppGlobals.appContext, 14);
                            applyGifToSpan(cachedGif,stringBuffer,startIndex,endIndex,textView, showWith);
                            textView.setText(stringBuffer);
                            return null;
                        }
                    });
                }

            }else {
                // Reuses the cached span only while its soft reference still holds it.
                SoftReference<ScalableImageSpan> littleLevelSpanSoft = littleUserLevelNewCache.get(levelIconStr);
                if (littleLevelSpanSoft != null && littleLevelSpanSoft.get() != null) {
                    stringBuffer.setSpan(littleLevelSpanSoft.get(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(stringBuffer);
                } else {
                    if(TextUtils.isEmpty(levelUrl)){
                        //处理通用静态等级
                        Bitmap levelBit = BitmapFactory.decodeResource(mContext.getResources(), levelIcon);
                        ScalableImageSpan span = new ScalableImageSpan(mContext, ZalvoTiaApplication.scaleBitmapSmall(mContext, levelBit));
                        littleUserLevelNewCache.put(levelIconStr, new SoftReference<>(span));
                        stringBuffer.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(stringBuffer);
                    }else{
                        //处理自定义等级
                        File zipFolder = AppNavigator.getZipFolder(mContext);
                        String levelName = UrlKeyUtil.getUrlKey(levelUrl);
                        LiveFileManager.Companion.getInstance().loadBitmapRange(levelUrl, zipFolder, levelName, levelIconStr, startIndex, endIndex, new ChatEmojiCallback(this, stringBuffer, textView));
                    }
                }
            }

        } catch (IndexOutOfBoundsException e) {
            errorLog("setUpdateLevelDrawable", null, e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            errorLog("setUpdateLevelDrawable", null, null, e);
        } catch (NullPointerException e) {
            errorLog("setUpdateLevelDrawable", null, e);
            e.printStackTrace();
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
        onEnterRoomTextLoaded(spanMsgFinal, contentTv, badgeUrlText, startINT, endINT, bitmap);
        return null;
    }
    public Unit onMsgChatContentLoaded(int msgColor, MBChatRecyclerHolder MBChatRecyclerHolder, int position, int itemViewType, String name, SpannableStringBuilder stringBuilder, int length, int measureDrawableNumber, String conbundUserLevel, Drawable drawable){
        applyMsgChatContentDrawable(msgColor, MBChatRecyclerHolder, position, itemViewType, name, stringBuilder, length, measureDrawableNumber, conbundUserLevel, drawable);
        return null;
    }

    /**
     * Puts a loaded level icon over the measureDrawableNumber placeholder characters from length
     * in a chat line, caches it under the level key and shows the line again in its colour. A
     * holder that has been rebound to another position meanwhile is left alone.
     */
    private void applyMsgChatContentDrawable(int msgColor, MBChatRecyclerHolder holder, int position, int itemViewType, String name, SpannableStringBuilder stringBuilder, int length, int measureDrawableNumber, String conbundUserLevel, Drawable drawable) {
        if (drawable == null || holder == null || stringBuilder == null) {
            return;
        }
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() != position) {
            return;
        }
        try {
            int height = (int) (holder.span.getTextSize() * 1.2);
            int width = drawable.getIntrinsicHeight() > 0
                    ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            ScalableImageSpan imageSpan = new ScalableImageSpan(drawable);
            if (!TextUtils.isEmpty(conbundUserLevel)) {
                littleUserLevelNewCache.put(conbundUserLevel, new SoftReference<>(imageSpan));
            }
            stringBuilder.setSpan(imageSpan, length, length + measureDrawableNumber, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.span.setTextColor(msgColor);
            holder.span.setText(stringBuilder);
        } catch (IndexOutOfBoundsException exception) {
            errorLog("applyMsgChatContentDrawable", null, exception);
        }
    }
    public Unit onGifBadgeLoaded(int badgeResult, TextView contentTv, SpannableStringBuilder spanMsg, String badgeUrlText, Integer levelDrawableInsertStart, Integer levelDrawableInsertEnd, GifDrawable drawable){
        applyGifBadgeDrawable(badgeResult, contentTv, spanMsg, badgeUrlText, levelDrawableInsertStart, levelDrawableInsertEnd, drawable);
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
        onValentineBitmapLoaded(url, holder, key, bitmap);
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

    /**
     * type selects the tap action. 0 opens registration, 1 opens the photo picker, and 2 opens the
     * photo picker when no user is logged in or the payment screen otherwise. Any other value does
     * nothing.
     */
    public class ChatActionSpan extends ClickableSpan {

        private int type;

        public ChatActionSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A second tap inside DensityUtil3's fast-click window is dropped, so one gesture
            // cannot start the same activity twice.
            if (DensityUtil3.isFastDoubleClick()) {
                return;
            }
            switch (type) {
                case 0:
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    // The request code 0 result comes back to fragment.getContext(), which starts
                    // the activity, not to mContext.
                    intent.putExtra("isfromliveroom", true);
                    fragment.getContext().startActivityForResult(intent, 0);
                    break;
                case 1:
                    if (fragment.getContext() != null) {
                        if (fragment.getContext() != null) {
                            AppNavigator.initPhotoPicker(fragment.getContext(), 12);
                        } else {
                            Intent photoIntent = new Intent(mContext, LoginActivity.class);
                            photoIntent.putExtra("isfromliveroom", true);
                            fragment.getContext().startActivityForResult(photoIntent, 1);
                        }
                    }
                    break;
                case 2:
                    // Only a logged-in user reaches the payment screen.
                    if (AppGlobals.currentUser == null) {
                        if (fragment.getContext() != null) {
                            if (fragment.getContext() != null) {
                                AppNavigator.initPhotoPicker(fragment.getContext(), 12);
                            } else {
                                Intent photoIntent = new Intent(mContext, LoginActivity.class);
                                photoIntent.putExtra("isfromliveroom", true);
                                fragment.getContext().startActivityForResult(photoIntent, 1);
                            }
                        }
                    } else {
                        Intent zhiFuIntent = new Intent(mContext, ZhiFuActivity.class);
                        // getRoomId() must hold a decimal integer, e.g. "12345" becomes 12345.
                        // Integer.parseInt throws NumberFormatException on null, empty or
                        // non-numeric text.
                        zhiFuIntent.putExtra("rid", Integer.parseInt(fragment.getRoomId()));
                        fragment.getContext().startActivity(zhiFuIntent);
                    }
                    break;
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext
                    .getResources()
                    .getColor(R.color.public_selece_textcolor));
            ds.setUnderlineText(false);
        }
    }

    public class RoomLinkSpan extends ClickableSpan {

        private String roomId;

        private String playFlag;

        private int roomType;

        /**
         * This field shadows the adapter's roomInfo, which is why the adapter's copy is always
         * reached through MBChatRecyclerAdapter.this.
         */
        private RoomInfo roomInfo;

        public RoomLinkSpan(RoomInfo currentRoomInfo, String rid, String isPlay, int roomtype) {
            roomId = rid;
            playFlag = isPlay;
            roomType = roomtype;
            roomInfo = currentRoomInfo;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Room links do nothing while no user is logged in.
            if (AppGlobals.currentUser == null) {
                return;
            }
            // Tapping a link to the room already shown is ignored. The comparison is on strings,
            // with getRid() rendered in decimal, so a roomId of "0123" would not match a rid of
            // 123.
            if ((MBChatRecyclerAdapter.this.roomInfo != null) &&
                    TextUtils.equals(roomId, String.valueOf(MBChatRecyclerAdapter.this.roomInfo.getRid()))) {
                return;
            }
            // Room 99001 always opens with room type 2
            if (("99001").equals("" + roomId)) {
                roomType = 2;
            }

            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRid(roomId);
            anchorInfo.setRoomType(roomType);
            anchorInfo.setStatus(1);
            anchorInfo.setFromType(0);
            // Both the enter source and the from source are tagged as chat, so the room entry is
            // attributed to this link.
            anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_CHAT);
            anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_CHAT);

            // This passes the span's own roomInfo, captured when the span was built, not the
            // adapter's current roomInfo used in the check above.
            AppNavigator.enterRoomWithHistory(mContext, roomInfo, anchorInfo, true);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public class MBChatGuideHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerView;

        public TextView guideContentTv;

        public MBChatGuideHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.ll_chat_container);
            guideContentTv = itemView.findViewById(R.id.guide_content);
        }
    }

    public class MBChatUpgradeHolder extends RecyclerView.ViewHolder {

        public ImageView bgIv;

        public TextView contentTv;

        public TextView goRoomTv;

        public ImageView goRoomIv;

        public MBChatUpgradeHolder(@NonNull View itemView) {
            super(itemView);
            bgIv = itemView.findViewById(R.id.bgIv);
            contentTv = itemView.findViewById(R.id.contentTv);
            goRoomTv = itemView.findViewById(R.id.goRoomTv);
            goRoomIv = itemView.findViewById(R.id.goRoomIv);
        }
    }

    public class MBChatLoveRevelationHolder extends RecyclerView.ViewHolder {

        public ImageView bgIv;

        public MBChatLoveRevelationHolder(@NonNull View itemView) {
            super(itemView);
            bgIv = itemView.findViewById(R.id.bgIv);
        }
    }

    public class MBChatTaskGuideHolder extends RecyclerView.ViewHolder {

        public ImageView taskIcon;

        public TextView taskContent;

        public TextView goButton;

        public MBChatTaskGuideHolder(@NonNull View itemView) {
            super(itemView);
            taskIcon = itemView.findViewById(R.id.taskIcon);
            taskContent = itemView.findViewById(R.id.taskContent);
            goButton = itemView.findViewById(R.id.goButton);
        }
    }

    public class MBChatAffectionHolder extends RecyclerView.ViewHolder {

        public ImageView leftUserHead;

        public ImageView rightUserHead;

        public TextView tvContent;

        public MBChatAffectionHolder(@NonNull View itemView) {
            super(itemView);
            leftUserHead = itemView.findViewById(R.id.left_user_head);
            rightUserHead = itemView.findViewById(R.id.right_user_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MBChatPassCheckHolder extends RecyclerView.ViewHolder {

        public android.view.View receive;

        public androidx.constraintlayout.widget.ConstraintLayout ll_chat_container;

        public androidx.constraintlayout.widget.ConstraintLayout ll_chat_container_ten;

        public android.view.View receive_ten;

        public MBChatPassCheckHolder(@NonNull View itemView) {
            super(itemView);
            receive = itemView.findViewById(R.id.receive);
            ll_chat_container = itemView.findViewById(R.id.ll_chat_container);
            ll_chat_container_ten = itemView.findViewById(R.id.ll_chat_container_ten);
            receive_ten = itemView.findViewById(R.id.receive_ten);
        }
    }

    public class MBChatEnterRoomHolder extends RecyclerView.ViewHolder {

        public LinearLayout llChatContainer;

        public ImageView ivHead;

        public TextView tvContent;

        public MBChatEnterRoomHolder(@NonNull View itemView) {
            super(itemView);
            llChatContainer = itemView.findViewById(R.id.ll_chat_container);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class MbPartyHolder extends RecyclerView.ViewHolder {

        public TextView tvPartyChatTitle;

        public TextView tvPartyChatTopic;

        public ConstraintLayout consParty;

        public MbPartyHolder(@NonNull View itemView) {
            super(itemView);
            tvPartyChatTitle = itemView.findViewById(R.id.tv_party_chat_title);
            tvPartyChatTopic = itemView.findViewById(R.id.tv_party_chat_topic);
            consParty = itemView.findViewById(R.id.consParty);
        }
    }

    public class MbChatSevenDayHolder extends RecyclerView.ViewHolder {

        public ImageView chatItemContainer;


        public MbChatSevenDayHolder(@NonNull View itemView) {
            super(itemView);
            chatItemContainer = itemView.findViewById(R.id.iv_public_chat_seven_day);
        }
    }

    public class MBChatRecyclerHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout chatSuperContainer;

        public ImageView ivChatSuperLeft;

        public ImageView ivChatSuperRight;

        public ConstraintLayout chatItemContainer;

        public ImageView ivHead;

        public TextView span;

        public ImageView emoji;

        public Group collectEmoji;

        public ImageView ivCollectEmoji;

        public TextView follow;

        public LinearLayout container;
        public ConstraintLayout chatWrapContainer;

        /**
         * Only the views looked up here are set, and every other field stays null until assigned
         * elsewhere.
         */
        public MBChatRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            chatItemContainer = itemView.findViewById(R.id.chat_item_container);
            ivHead = itemView.findViewById(R.id.iv_head);
            span = itemView.findViewById(R.id.tv_span);
            emoji = itemView.findViewById(R.id.iv_emoji);
            collectEmoji = itemView.findViewById(R.id.gp_collect_emoji);
            ivCollectEmoji = itemView.findViewById(R.id.iv_collect_emoji);
            follow = itemView.findViewById(R.id.tv_follow_too);
            container = itemView.findViewById(R.id.ll_chat_container);
            chatWrapContainer = itemView.findViewById(R.id.chatWrapContainer);
        }
    }

    public class SVGACommonHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout chatSvgContainer;

        public SVGAImageView svgaView;

        /**
         * svgaView hosts the animated background that sits inside chatSvgContainer.
         */
        public SVGACommonHolder(View itemView) {
            super(itemView);
            chatSvgContainer = itemView.findViewById(R.id.chatSvgContainer);
            svgaView = itemView.findViewById(R.id.svg_common_bg);
        }
    }

}
