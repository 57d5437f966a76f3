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
import app.util.EmojiManager2;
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

public class MBChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FollowClickListener {
        void onFollowClick(View view);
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
    private EmojiManager2 mSmileyParser;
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
        mSmileyParser = EmojiManager2.getInstance();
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
            ScalableImageSpan tagIcon = GiftBitmapCache.getInstance().getGiftDrawable(mContext, gid);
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
            ScalableImageSpan tagIcon = GiftBitmapCache.getInstance().getGiftDrawable(mContext, gid);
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
                .V5(6L)
                .v3(second -> 5L - second)
                .E5(Schedulers.c())
                .W3(AndroidSchedulers.mainThread())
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

}
