/*
 * Shows live-room bullet comments as child views that fly across this layout. Each add method
 * builds or reuses a child view for one kind of item and registers it in viewsByKey under the item
 * key. The matching post method then sends a handler message that starts a translationX animation
 * and, after the animation's duration, a removal message that detaches the view and pools it by
 * type. Portrait rows come from the shared freeRows list, and the gated post methods park items in
 * pendingItems while no row is free. Ten-year items use their own queue, polled every 800 ms, and
 * nothing is posted until fadeIn sets running.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CommonJumpBean;
import com.ixvavel.sixninexiu.bean.DanmuContent;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.TenYearDanmuContent;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.util.LiveFileManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Unit;

import app.core.AppGlobals;
import app.config.LabelConstants;
import app.pass.view.ScalableImageSpan;
import app.event.EventManager;
import app.util.GlideImageLoader;
import app.util.DensityUtil2;
import app.util.NobleBadgeHelper;
import app.util.LiveNavKt;
import app.util.UrlKeyUtil;
import app.util.EmojiSpanManager;
import app.util.CommonUtils;
import app.util.LiveRoomData;
import app.util.AppUtils;
import app.util.ToastUtils3;

import pl.droidsonroids.gif.GifDrawable;

import kotlin.jvm.functions.Function6;

/**
 * Call fadeIn before posting anything; stopAll or reset clears every shown view and pending
 * message. Views are positioned by onLayout and moved only through translationX, so a child's
 * on-screen left edge is its laid-out left plus its current translation.
 */
public class XCDanmuView extends RelativeLayout {
    /**
     * Set by fadeIn and by each successful post, cleared by fadeOut and stopAll. Every post and
     * enqueue method returns at once while it is false, so items that arrive before fadeIn are
     * dropped rather than queued.
     */
    private boolean running = false;

    //弹幕行数
    private int rowCount = 3;
    //每条弹幕的滚动时间
    private int[] durations = new int[]{10000, 12000, 10500, 12500};
    //最近使用的行
    private int firstRow = -1;
    /**
     * Together with firstRow these hold the rows used by the last three ten-year danmu, and
     * addTenYearDanmu never reuses them. Because secondRow and thirdRow start at 0, row 0 stays
     * excluded for ten-year danmu until both slots have been overwritten. firstRow is also written
     * by layoutInRandomRow and reset to -1 by the removal message once no view is registered.
     */
    private int secondRow = 0;
    private int thirdRow = 0;
    /**
     * Picks which of the three row slots the next ten-year danmu overwrites. It cycles 1, 2, 3, 1,
     * and is 0 only before the first ten-year danmu.
     */
    private int tenYearRowCount = 0;
    //每条弹幕的间隔时间
    private int delayMs = 150;
    //每条弹幕间的间距
    private int[] rowSpacings = new int[]{150, 150, 150, 150, 150};
    //普通飞屏的轮转计数（循环放置到固定位置）
    private int positionCursor = 0;
    /**
     * Latest general-style view placed in each of the fixed slots 0 to 2. The animation branch
     * reads them to keep a new view behind the previous one in the same slot and to offset slots 0
     * and 2 against slot 1. Weak references let removed views be collected.
     */
    @SuppressWarnings("unchecked")
    private WeakReference<View>[] positionViews = new WeakReference[3];

    /**
     * Detached views grouped by DanmuItem.viewType. The removal message fills the groups, capped
     * at 30 views per type, and each add method takes from its group before inflating a new
     * layout.
     */
    private SparseArray<LinkedList<View>> recycledViews = new SparseArray<>();

    /**
     * Duration for chat danmu only; the other types get a random or width-derived duration in the
     * handler.
     */
    private static final int FIXED_DURATION_MS = 7000;

    //消息：取出十年弹幕、移除View
    private static final int MSG_POLL_TEN_YEAR = 1;
    /**
     * A message with what 0, which has no constant, starts the animation for the view whose key is
     * in msg.obj, with arg1 carrying its type. Any what value other than these two codes also
     * reaches that animation branch.
     */
    private static final int MSG_REMOVE_VIEW = 2;

    /**
     * These values serve twice: as DanmuItem.viewType, which keys the recycle pools, and as
     * msg.arg1, which selects the animation range, duration and row-return offset. TYPE_TEN_YEAR
     * is only ever used as arg1.
     */
    private static final int TYPE_CHAT = 6;
    private static final int TYPE_GENERAL = 7;
    private static final int TYPE_TEN_YEAR = 8;
    private static final int TYPE_HEAD_LINE = 9;
    private static final int TYPE_GENERAL_STYLE = 10;
    private static final int TYPE_NOBLE = 11;
    private static final int TYPE_PLAIN = 12;

    /**
     * Indices of portrait rows not currently taken. The list stays null until the first
     * layoutInRandomRow call, which builds it from rowCount at that moment: 3, or 5 once a
     * ten-year danmu has run. Rows leave the list at random on placement and come back through
     * RecycleUpdateListener. An empty list, as opposed to null, makes the gated post methods
     * queue.
     */
    private List<Integer> freeRows;
    /**
     * Display width in pixels. It is assigned only in initViews, so it keeps the value read at
     * construction.
     */
    private int screenWidth;
    /**
     * Overwritten by every ten-year animation and read nowhere else.
     */
    private PropertyValuesHolder translationHolder;
    /**
     * Decides both where onLayout places each child and which translation range the handler
     * animates.
     */
    private XCDirection direction = XCDirection.FROM_RIGHT_TO_LEFT;

    private Context context;

    /**
     * Maps each item key to its live view. The handler, touch hit-testing and stopAll find views
     * only through this map. Being a WeakHashMap, an entry can disappear once nothing else holds
     * its key string strongly; pending messages hold the key as msg.obj.
     */
    private WeakHashMap<String, View> viewsByKey;

    /**
     * Used to pick portrait rows. reset sets it to null, and layoutInRandomRow and addTenYearDanmu
     * recreate it when they find it null.
     */
    private Random random;

    /**
     * Id of the room being shown; a jump with code "3" to this same id does nothing.
     */
    private String currentRid;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                // Below API level 12 each message is consumed with no effect, so no danmu animates
                // or is removed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                    return;
                }

                // Takes the oldest queued ten-year item, adds its view, schedules its animation
                // after delayMs and schedules the next poll 800 ms later. Once the queue is empty
                // no further poll is sent, so the chain stops until enqueueTenYearDanmu starts it
                // again. Example: three queued items are added about 0, 800 and 1600 ms after the
                // first poll.
                if (msg.what == MSG_POLL_TEN_YEAR) {
                    final TenYearDanmuContent content = pendingTenYear.pollFirst();
                    if (content != null) {
                        addTenYearDanmu(content);
                        Message mAnimate = handler.obtainMessage();
                        mAnimate.what = 0;
                        mAnimate.arg1 = TYPE_TEN_YEAR;
                        mAnimate.obj = content.getKey();
                        this.sendMessageDelayed(mAnimate, delayMs);

                        Message mPoll = handler.obtainMessage();
                        mPoll.what = MSG_POLL_TEN_YEAR;
                        handler.sendMessageDelayed(mPoll, 800);
                    }
                    return;
                }

                // Detaches the view, returns it to the pool for its viewType when its tag is a
                // DanmuItem, and unregisters the key. When the map becomes empty, firstRow goes
                // back to -1 so an old row no longer blocks the next ten-year pick.
                if (msg.what == MSG_REMOVE_VIEW) {
                    String k = (String) msg.obj;
                    View v = viewsByKey.get(k);
                    if (v != null) {
                        removeView(v);
                        if (v.getTag() instanceof DanmuItem) {
                            recycleView(((DanmuItem) v.getTag()).viewType, v);
                        }
                        viewsByKey.remove(k);
                    }
                    if (viewsByKey.size() == 0) {
                        firstRow = -1;
                    }
                    return;
                }

                // Animation branch. The key can map to nothing when the add method failed inside
                // its own catch, and then nothing happens.
                final String key = (String) msg.obj;
                final View v = viewsByKey.get(key);
                if (v == null) return;
                final DanmuItem item = v.getTag() instanceof DanmuItem ? (DanmuItem) v.getTag() : null;
                int type = msg.arg1;
                // Ten-year danmu move from screenWidth to -(screenWidth + layout width) in 5 ms
                // per pixel of layout width; for example, a 600 px wide view takes 3000 ms. This
                // branch returns before any row listener or removal message is set up.
                if (type == TYPE_TEN_YEAR) {
                    translationHolder = PropertyValuesHolder.ofFloat("translationX",
                            screenWidth,
                            -(screenWidth + v.getLayoutParams().width));

                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                            translationHolder);
                    animator.setDuration(5 * v.getLayoutParams().width).start();
                    return;
                }
                // Every other type needs its DanmuItem tag for position, actFlag and startXOffset.
                if (item == null) return;
                ObjectAnimator objectAnim;
                // onLayout puts the child's left edge at screenWidth, so starting the translation
                // at screenWidth begins one screen width further right, and the end value leaves
                // the child's right edge at this view's left edge. Types whose add method sets an
                // explicit width use the layout width; chat and plain views use their measured
                // width.
                if (direction == XCDirection.FROM_RIGHT_TO_LEFT) {
                    if (type == TYPE_GENERAL || type == TYPE_HEAD_LINE || type == TYPE_GENERAL_STYLE || type == TYPE_NOBLE) {
                        objectAnim = ObjectAnimator.ofFloat(v, "translationX",
                                screenWidth,
                                -(screenWidth + v.getLayoutParams().width));
                    } else {
                        objectAnim = ObjectAnimator.ofFloat(v, "translationX",
                                screenWidth,
                                -(screenWidth + v.getWidth()));
                    }
                } else {
                    // For left-to-right, onLayout places the child at -width..0, and the animation
                    // runs from screenWidth to screenWidth plus its measured width.
                    objectAnim = ObjectAnimator.ofFloat(v, "translationX",
                            screenWidth,
                            screenWidth + v.getWidth());
                }
                // Chat gets the fixed 7 s. Headline and general-style derive their duration from
                // distance or width, and general, noble and plain pick one of the preset
                // durations.
                if (type == TYPE_CHAT) {
                    objectAnim.setDuration(FIXED_DURATION_MS);
                } else if (type == TYPE_HEAD_LINE || type == TYPE_GENERAL_STYLE) {
                    long duration;
                    float from = screenWidth;
                    float to = -(screenWidth + v.getLayoutParams().width);
                    if (type == TYPE_GENERAL_STYLE && item.actFlag == 1) {
                        try {
                            // Start position for a general-style item with actFlag 1: screenWidth
                            // plus startXOffset (0, 110 or 145, set in addGeneralStyleDanmu and
                            // added unscaled), then pushed right by the checks below.
                            float baseX = screenWidth + item.startXOffset;
                            int pos = item.position;
                            if (pos >= 0 && pos < 3) {
                                // Keeps 7.5dp plus 30dp between this view and the previous view in
                                // the same slot. Example at density 2: the previous view at
                                // translationX 900 and 500 px wide needs 900 + 500 + 15 + 60 =
                                // 1475, so a base of 1190 rises to 1475.
                                View other = positionViews[pos] != null ? positionViews[pos].get() : null;
                                if (other != null) {
                                    float otherX = other.getTranslationX();
                                    int otherW = other.getWidth();
                                    // A view that has not been measured yet reports width 0, so
                                    // its layout width is used instead.
                                    if (otherW <= 0 && other.getLayoutParams() != null)
                                        otherW = other.getLayoutParams().width;
                                    float requiredX = otherX + otherW
                                            + ViewFitterUtilKt.floatDp2px(context, 7.5f)
                                            + ViewFitterUtilKt.dp2px(context, 30);
                                    if (requiredX > baseX) baseX = requiredX;
                                }
                                // This view becomes the slot's latest before the slot-1 checks
                                // below, so a slot-1 view registers itself for later slot-0 and
                                // slot-2 items.
                                positionViews[pos] = new WeakReference<>(v);
                            }
                            // Slot 0 starts at least 110dp and slot 2 at least 145dp to the right
                            // of the latest slot-1 view's current translation, so the three slots
                            // stay staggered.
                            if (pos == 0 && positionViews[1] != null) {
                                View left = positionViews[1].get();
                                if (left != null) {
                                    float requiredX = left.getTranslationX()
                                            + ViewFitterUtilKt.dp2px(context, 110);
                                    if (requiredX > baseX) baseX = requiredX;
                                }
                            } else if (pos == 2 && positionViews[1] != null) {
                                View left = positionViews[1].get();
                                if (left != null) {
                                    float requiredX = left.getTranslationX()
                                            + ViewFitterUtilKt.dp2px(context, 145);
                                    if (requiredX > baseX) baseX = requiredX;
                                }
                            }
                            // The start never falls left of screenWidth. It is applied to the view
                            // immediately and also used as the animator's start value.
                            baseX = Math.max(screenWidth, baseX);
                            v.setTranslationX(baseX);
                            from = baseX;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type == TYPE_GENERAL_STYLE) {
                        // A pooled view keeps the translation it ended with, so it is moved back
                        // to the start value before animating.
                        v.setTranslationX(from);
                    }
                    if (direction == XCDirection.FROM_RIGHT_TO_LEFT) {
                        objectAnim = ObjectAnimator.ofFloat(v, "translationX",
                                from,
                                to);
                    } else {
                        // Left-to-right ignores the staggered start and uses the same range as the
                        // other types.
                        objectAnim = ObjectAnimator.ofFloat(v, "translationX",
                                screenWidth,
                                screenWidth + v.getWidth());
                    }

                    if (type == TYPE_GENERAL_STYLE && item.actFlag == 1) {
                        // 3.5 ms per pixel of travel. Example: screen 1080, width 400 and start
                        // 1190 give |1190 + 1480| = 2670 px, so about 9345 ms. Other headline and
                        // general-style items take 10 ms per pixel of layout width, so 400 px
                        // takes 4000 ms.
                        duration = (long) (Math.abs(from - to) * 3.5f);
                    } else {
                        duration = 10L * v.getLayoutParams().width;
                    }

                    objectAnim.setDuration(duration);
                } else {
                    // Picks one of the four preset durations, using an index from a Random seeded
                    // with the current milliseconds, reduced modulo the array length.
                    int randomIndex = new Random(System.currentTimeMillis()).nextInt(100) % durations.length;
                    objectAnim.setDuration(durations[randomIndex]);
                }
                objectAnim.setInterpolator(new LinearInterpolator());
                // Chooses how far past zero the translation must go before the row is freed.
                // General and headline items get a random 0 to 99 px plus any width beyond the
                // screen; for example, width 1300 on a 1080 screen with random 37 frees the row
                // once translationX drops below -257. Every other type uses 0.
                if (direction == XCDirection.FROM_RIGHT_TO_LEFT) {
                    int firstWith = 0;
                    int secondWith = 0;
                    if (type == TYPE_GENERAL || type == TYPE_HEAD_LINE) {
                        firstWith = (int) (new Random().nextDouble() * 100);
                        if (v.getLayoutParams().width > (screenWidth)) {
                            secondWith = v.getLayoutParams().width - screenWidth;
                        }
                    }

                    // Rows go back to freeRows only through this listener. It is attached only for
                    // right-to-left motion of danmu that took a free row.
                    if (type != TYPE_GENERAL_STYLE) {
                        // item.position is the row that layoutInRandomRow took from freeRows for
                        // this view.
                        RecycleUpdateListener listener = new RecycleUpdateListener(type, item.position, firstWith + secondWith, objectAnim);
                        objectAnim.addUpdateListener(listener);
                    }
                }

                objectAnim.start();

                // Removal is scheduled for when the animation ends, so the view is detached and
                // pooled right after it leaves the screen.
                Message mDisappear = handler.obtainMessage();
                mDisappear.what = MSG_REMOVE_VIEW;
                mDisappear.obj = key;
                this.sendMessageDelayed(mDisappear, objectAnim.getDuration());
            } catch (Exception e) {

            }
        }
    };

    /**
     * First-in, first-out list of items waiting for a free row. Each is posted by
     * dispatchPendingItem according to the type of the view that freed the row, not its own type.
     * Only reset clears it.
     */
    private LinkedList<DanmuItem> pendingItems = new LinkedList<>();

    /**
     * Fed by enqueueTenYearDanmu and drained one item per poll message; reset clears it.
     */
    private LinkedList<TenYearDanmuContent> pendingTenYear = new LinkedList<>();

    public XCDanmuView(Context context) {
        this(context, null, 0);
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stored context is what every add method checks; each returns without adding anything
     * when it is null.
     */
    public XCDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Clipping is turned off because children are translated beyond this view's bounds. Each
     * constructor calls this method, which also reads the screen width once and creates the badge
     * span cache of 100 entries.
     */
    private void initViews() {
        this.screenWidth = getScreenWidth();
        random = new Random();
        viewsByKey = new WeakHashMap<>();
        this.setClipChildren(false);

        spanCache = new LruCache<>(100);
    }


    /**
     * Acts on a jump code from the item's jump info; codes not listed below are ignored. The extra
     * data string is built before the switch, so every code needs non-null extra data.
     */
    private void handleJump(CommonJumpBean bean) {
        String jumpH5 = bean.getH5Url();
        String jumpRid = bean.getOpenRid();
        String uid = bean.getUid();
        String atText = bean.getChatText();
        String extra = bean.getExtraData().toString();
        switch (bean.getJump()) {
            case "1"://跳转指定h5
                if (!TextUtils.isEmpty(jumpH5)) {
                    // Code "1" opens the URL as a full web page and code "2" opens it as a
                    // half-screen page; both pass the extra data and skip an empty URL.
                    LiveNavKt.openLiveRoomWebWithExtra(jumpH5, "", 1, extra);
                }
                break;
            case "2"://跳转半屏h5
                if (!TextUtils.isEmpty(jumpH5)) {
                    LiveNavKt.openLiveRoomWebWithExtra(jumpH5, "", 2, extra);
                }
                break;
            case "3": //跳转指定房间
                if (!TextUtils.isEmpty(jumpRid)) {
                    // Opening the room already being shown does nothing; any other room opens with
                    // status and room type 0 and a danmu entry source.
                    if (TextUtils.equals(jumpRid, currentRid)) {
                        return;
                    }
                    AnchorInfo info = new AnchorInfo();
                    info.setRid(jumpRid);
                    info.setStatus(0);
                    info.setRoomType(0);
                    info.setEnterFrom(LabelConstants.ENTER_FROM_DANMU);
                    AppUtils.openRoom(context, info);
                }
                break;
            case "6": //@TA
                if (!TextUtils.isEmpty(uid)) {
                    // With a tip message, the tip is shown as a toast instead of opening the chat
                    // window prefilled with the chat text.
                    if (TextUtils.isEmpty(bean.getTip_msg())) {
                        LiveNavKt.openChatFloatWindow(uid, context, atText);
                    } else {
                        ToastUtils3.showToast(bean.getTip_msg());
                    }
                }
                break;
            case "10": //厨窗
                EventManager.getInstance().sendAction("action_live_show_gift_pop");
                break;
            case "12": //快捷充值
                ZhiFuFastCDialog.Companion.show(context);
                break;
            case "13":
                LiveRoomData.instance.getCountLiveData().postValue(1);
                break;
            case "14": //打开聊天输入框
                Bundle bundle = new Bundle();
                bundle.putString("chatMsgContent", "");
                EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg_open_input", bundle);
                break;
        }
    }

    /**
     * Views without jump info get no click listener. Touch hit-testing in onTouchEvent reaches the
     * same handleJump as the listener.
     */
    private void bindClickListener(View root, final DanmuItem item) {
        if (root == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.jumpInfo == null) {
            return;
        }
        root.setOnClickListener(view -> handleItemClick(item, view));
    }

    /**
     * Callback for badges loaded over the network. It caches the new span under the given key so
     * later names with the same badge reuse it, then applies the span over from..to and refreshes
     * the text. The null return is the Kotlin Unit result. An empty key or a null bitmap changes
     * nothing.
     */
    public Unit cacheAndApplyImage(
            SpannableStringBuilder builder, TextView textView, String key, Integer from, Integer to, Bitmap btp) {
        if (TextUtils.isEmpty(key) || btp == null) return null;
        ScalableImageSpan span = new ScalableImageSpan(
                context,
                ZalvoTiaApplication.scaleBitmapSmall(context, btp));
        spanCache.put(key, new SoftReference<>(span));
        builder.setSpan(span, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        return null;
    }

    private void handleItemClick(final DanmuItem item, final View root) {
        handleJump(item.jumpInfo);
    }

    /**
     * Called when a row is freed. It takes the oldest pending item and posts it by the freed
     * view's type: general, headline and general-style through postDanmu, noble and plain through
     * their own methods. For any other type the polled item is not posted.
     */
    private void dispatchPendingItem(int type) {
        if (pendingItems == null || pendingItems.isEmpty()) return;
        DanmuItem pending = pendingItems.pollFirst();
        if (pending == null) return;
        switch (type) {
            case TYPE_GENERAL:
            case TYPE_HEAD_LINE:
            case TYPE_GENERAL_STYLE:
                postDanmu(pending);
                break;
            case TYPE_NOBLE:
                postNobleDanmu(pending);
                break;
            case TYPE_PLAIN:
                postPlainDanmu(pending);
                break;
            default:
                break;
        }
    }

    /**
     * SVGA backgrounds are stripped first so a reused view starts from its template backgrounds.
     * Once 30 views of a type are pooled, further ones are not kept.
     */
    private void recycleView(int viewType, View view) {
        removeSvgaBackgrounds(view);
        try {
            LinkedList<View> pool = recycledViews.get(viewType);
            if (pool == null) {
                pool = new LinkedList<>();
                recycledViews.put(viewType, pool);
            }
            if (pool.size() < 30) {
                pool.add(view);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the pool for the type is empty, and the caller then inflates a new layout.
     */
    private View obtainRecycledView(int viewType) {
        try {
            LinkedList<View> pool = recycledViews.get(viewType);
            if (pool != null && !pool.isEmpty()) {
                return pool.pollFirst();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Places the view in a random free row in portrait; landscape returns before freeRows is ever
     * built, so it stays null there and the gated post methods never queue. With no free row, the
     * view keeps its default layout params and item.position is not set.
     */
    private void layoutInRandomRow(View root, int rc, DanmuItem item) {
        if (CommonUtils.isLandscape()) {
            return;
        }
        if (freeRows == null) {
            freeRows = new ArrayList<>(rc);
            for (int i = 0; i < rc; i++) {
                freeRows.add(i, i);
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (freeRows.size() > 0) {
            if (random == null) {
                random = new Random();
            }
            int randomIndex = random.nextInt(freeRows.size());
            int row = freeRows.remove(randomIndex);

            int randomSpacing = random.nextInt(100) % rc;
            // All five spacings are 150, so the random index does not change the result: row 2
            // gets a top margin of 300 px.
            params.topMargin = rowSpacings[randomSpacing] * row;
            firstRow = row;
            item.position = row;
            root.setTag(item);
            root.setLayoutParams(params);
        }
    }

    /**
     * Fades this whole view, 400 ms out or 1000 ms in, and sets the matching visibility only when
     * the fade ends.
     */
    private void animateVisibility(final XCAction action) {
        AlphaAnimation animation;
        if (action == XCAction.HIDE) {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(400);
        } else {
            animation = new AlphaAnimation(0, 1);
            animation.setDuration(1000);
        }
        this.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (action == XCAction.HIDE) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Soft references let cached spans be collected under memory pressure, and a collected entry
     * then counts as a miss in applyLevelBadge.
     */
    private LruCache<String, SoftReference<ScalableImageSpan>> spanCache;

    /**
     * 应用GIF Drawable到SpannableStringBuilder的range
     */
    private void applyGifDrawable(GifDrawable gifDrawable, SpannableStringBuilder builder,
                                  int start, int end, TextView textView,
                                  int sizePx) {
        // Scales the GIF to sizePx tall and keeps its aspect ratio. Example: 60x20 at sizePx 28
        // gives width round(3 × 28) = 84. A zero intrinsic height falls back to a square.
        int drawableWidth = gifDrawable.getIntrinsicWidth();
        int drawableHeight = gifDrawable.getIntrinsicHeight();
        if (drawableHeight > 0) {
            int adjustedWidth = Math.round((float) drawableWidth / drawableHeight * sizePx);
            gifDrawable.setBounds(0, 0, adjustedWidth, sizePx);
        } else {
            gifDrawable.setBounds(0, 0, sizePx, sizePx);
        }
        ScalableImageSpan imageSpan = new ScalableImageSpan(gifDrawable);
        builder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Gives a row back to freeRows once its view has travelled far enough. currentWay is the row
     * index and offsetWidth is the extra distance past zero required first.
     */
    public class RecycleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private int type;
        private ObjectAnimator animator;
        private int offsetWidth;
        private int currentWay;

        public RecycleUpdateListener(int type, int currentWay, int offsetWidth, ObjectAnimator animator) {
            this.type = type;
            this.animator = animator;
            this.offsetWidth = offsetWidth;
            this.currentWay = currentWay;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (freeRows != null) {
                float x = (float) animation.getAnimatedValue();

                // Fires on the first frame where translationX + offsetWidth < 0. Removing itself
                // right away makes the row return once per animation, and the freed row is then
                // offered to the oldest pending item.
                if ((x + offsetWidth) < 0) {
                    freeRows.add(currentWay);
                    animator.removeUpdateListener(this);
                    dispatchPendingItem(type);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
            if (params.leftMargin <= 0) {
                if (direction == XCDirection.FORM_LEFT_TO_RIGHT) {
                    child.layout(-child.getMeasuredWidth(),
                            params.topMargin,
                            0,
                            params.topMargin + child.getMeasuredHeight());
                } else {
                    child.layout(screenWidth,
                            params.topMargin,
                            screenWidth + child.getMeasuredWidth(),
                            params.topMargin + child.getMeasuredHeight());
                }
            }
        }
    }

    /**
     * Chat danmu show only in landscape, and otherwise the method returns false, which makes
     * postChatDanmu skip the animation. They take no row. Messages whose poster name equals the
     * current user's nickname get the highlight color. A null nickname throws, and the catch then
     * returns false.
     */
    public boolean addChatDanmu(DanmuItem item) {
        try {
            if (!CommonUtils.isLandscape()) return false;
            if (context == null) return false;
            item.viewType = TYPE_CHAT;
            View view = obtainRecycledView(TYPE_CHAT);
            if (view == null) {
                view = inflate(context, R.layout.item_danmu_chat, null);
            }
            TextView tvSendContent = view.findViewById(R.id.tv_send_content);

            UserBase userBase = AppGlobals.currentUser;
            if (userBase != null && userBase.getNickname().equals(item.posterName)) {
                tvSendContent.setTextColor(ContextCompat.getColor(context, R.color.play_end_layout_yellow2));
            } else {
                tvSendContent.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            tvSendContent.setText(EmojiSpanManager.getInstance().replaceEmojis(item.postContent, tvSendContent));

            addView(view);

            view.setTag(item);

            viewsByKey.put(item.key, view);
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public void addPlainDanmu(DanmuItem item) {
        try {
            if (context == null) return;

            item.viewType = TYPE_PLAIN;
            View view = obtainRecycledView(TYPE_PLAIN);
            if (view == null) {
                view = inflate(context, R.layout.item_danmu, null);
            }
            TextView tvSenderName = view.findViewById(R.id.tv_sender_name);
            TextView tvSendContent = view.findViewById(R.id.tv_send_content);
            ImageView ivPosterAvatar = view.findViewById(R.id.iv_poster_avatar);
            // The two leading spaces are placeholders: applyLevelBadge puts the badge span over
            // character 0..1.
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder("  " + item.posterName);
            int levelType;
            // The mystery-sender name gets the mystery avatar and level type -1, meaning the
            // mystery badge. Otherwise anchors get type 0 and users get type 1.
            if ("神秘人".equals(item.posterName)) {
                GlideImageLoader.loadResIdPlace(context, R.drawable.sendgift_mystery_head_icon_new, R.drawable.icon_head_default, ivPosterAvatar);
                levelType = -1;
            } else {
                levelType = item.isAnchor == 1 ? 0 : 1;
                if (!TextUtils.isEmpty(item.posterAvatarUrl)) {
                    GlideImageLoader.loadCircleImg(context, item.posterAvatarUrl, ivPosterAvatar);
                }
            }
            tvSenderName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            applyLevelBadge(tvSenderName, nameBuilder, levelType, item.wealthlevel, 0, 1, item.userId);
            tvSenderName.setText(nameBuilder);
            tvSendContent.setText(EmojiSpanManager.getInstance().replaceEmojis(item.postContent, tvSendContent));

            // layoutInRandomRow also sets the tag, but only when a row was free, so the tag is set
            // again below.
            layoutInRandomRow(view, rowCount, item);
            view.setTag(item);
            addView(view);
            bindClickListener(view, item);

            viewsByKey.put(item.key, view);
        } catch (Exception ignore) {
        }
    }


    /**
     * Builds a general-style view whose width is the sum of its content pieces. It places the view
     * in a fixed slot chosen in turn rather than in a free row, so it neither takes nor returns
     * rows.
     */
    public void addGeneralStyleDanmu(DanmuItem item) {
        try {
            if (context == null) return;
            item.viewType = TYPE_GENERAL_STYLE;
            View view = obtainRecycledView(TYPE_GENERAL_STYLE);
            if (view == null) {
                view = inflate(context, R.layout.item_danmu_general_style, null);
            }

            LinearLayout contentView = view.findViewById(R.id.contentLayout);
            ImageView danmuBgHead = view.findViewById(R.id.danmuBgHead);
            ImageView danmuBgMiddle = view.findViewById(R.id.danmuBgMiddle);
            ImageView danmuBgEnd = view.findViewById(R.id.danmuBgEnd);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgHead, danmuBgHead);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgMiddle, danmuBgMiddle);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgEnd, danmuBgEnd);

            // The width starts with 5dp of padding, and each piece adds its own width plus both
            // margins.
            int contentWidth = ViewFitterUtilKt.dp2px(context, 5);
            List<DanmuContent> danmuContentList = item.contentList;
            if (danmuContentList != null) {
                contentView.removeAllViews();
                for (DanmuContent content : danmuContentList) {
                    if (content == null) {
                        continue;
                    }
                    if (content.getType() == 0) {
                        TextView richTextView = new TextView(context);
                        // For text pieces the content width field is used as the text size in sp.
                        // A color that fails to parse leaves the default color.
                        richTextView.setTextSize(content.getWidth());
                        try {
                            richTextView.setTextColor(Color.parseColor(content.getColor()));
                        } catch (Exception ignored) {

                        }
                        CharSequence txt = EmojiSpanManager.getInstance().replaceEmojis(content.getContent(), richTextView);
                        richTextView.setText(txt);
                        int ww = ViewFitterUtilKt.measureTextWidthBySize(richTextView, txt, content.getWidth());
                        int leftMargin = ViewFitterUtilKt.floatDp2px(context, content.getLeftMargin());
                        int rightMargin = ViewFitterUtilKt.floatDp2px(context, content.getRightMargin());
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ww, ViewGroup.LayoutParams.WRAP_CONTENT);
                        llp.leftMargin = leftMargin;
                        llp.rightMargin = rightMargin;
                        contentWidth += ww + leftMargin + rightMargin;
                        contentView.addView(richTextView, llp); // 文字
                    } else if (content.getType() == 2) {
                        TextView textView = new TextView(context);
                        textView.setTextSize(content.getWidth());
                        try {
                            textView.setTextColor(Color.parseColor(content.getColor()));
                        } catch (Exception ignored) {
                        }

                        Spanned spanned = Html.fromHtml(content.getContent(), null, null);
                        CharSequence txt = EmojiSpanManager.getInstance().replaceEmojis(spanned, textView);
                        textView.setText(txt);
                        int ww = ViewFitterUtilKt.measureTextWidthBySize(textView, txt, content.getWidth());
                        int leftMargin = ViewFitterUtilKt.floatDp2px(context, content.getLeftMargin());
                        int rightMargin = ViewFitterUtilKt.floatDp2px(context, content.getRightMargin());
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ww, ViewGroup.LayoutParams.WRAP_CONTENT);
                        llp.leftMargin = leftMargin;
                        llp.rightMargin = rightMargin;
                        contentWidth += ww + leftMargin + rightMargin;
                        contentView.addView(textView, llp); // 文字
                    } else if (content.getType() == 1) {
                        com.makeramen.roundedimageview.RoundedImageView imageView = new com.makeramen.roundedimageview.RoundedImageView(context);
                        int ww = ViewFitterUtilKt.floatDp2px(context, content.getWidth());
                        int hh = ViewFitterUtilKt.floatDp2px(context, content.getHeight());
                        int leftMargin = ViewFitterUtilKt.floatDp2px(context, content.getLeftMargin());
                        int rightMargin = ViewFitterUtilKt.floatDp2px(context, content.getRightMargin());

                        if (content.getShowBorder() == 1) {
                            try {
                                imageView.setBorderColor(Color.parseColor(content.getColor()));
                            } catch (Exception ignored) {

                            }
                            imageView.setBorderWidth(4.0F);
                        }

                        // isCircle 0 means a full circle: the corner radius is set to the image
                        // width and a circle crop is loaded.
                        if (content.isCircle() == 0) {
                            imageView.setCornerRadius(ww);
                            GlideImageLoader.loadCircleImg(context, content.getContent(), imageView);
                        } else {
                            //非正圆加载原图
                            GlideImageLoader.loadNormalImg(context, content.getContent(), imageView);
                        }

                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ww, hh);
                        llp.leftMargin = leftMargin;
                        llp.rightMargin = rightMargin;
                        contentWidth += ww + leftMargin + rightMargin;
                        contentView.addView(imageView, llp);
                    }
                }
            }

            // Never narrower than 68dp; the height is fixed at 40dp.
            contentWidth = Math.max(contentWidth, ViewFitterUtilKt.dp2px(context, 68));

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(contentWidth, ViewFitterUtilKt.dp2px(context, 40));
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            contentView.setLayoutParams(layoutParams);

            try {
                // Slots are taken in turn. With actFlag 1, cursor values 0, 1, 2 map to slots 1,
                // 0, 2 with start offsets 0, 110 and 145; without it the slot is cursor % 3 with
                // no offset. The top margin is slot × 150 px.
                int pos = positionCursor % 3;
                positionCursor++;
                if (item.actFlag == 1) {
                    if (pos == 0) {
                        item.startXOffset = 0f;
                        pos = 1;
                    } else if (pos == 1) {
                        item.startXOffset = 110f;
                        pos = 0;
                    } else {
                        item.startXOffset = 145f;
                    }
                } else {
                    item.startXOffset = 0f;
                }
                item.position = pos;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        contentWidth,
                        ViewFitterUtilKt.dp2px(context, 40));
                lp.topMargin = pos * rowSpacings[0];
                view.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setTag(item);

            addView(view);
            bindClickListener(view, item);

            viewsByKey.put(item.key, view);
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds a headline view from a head list and a content list laid into one constrained
     * container, then takes a free row as the other row-based types do.
     */
    public void addHeadLineDanmu(DanmuItem item) {
        try {
            if (context == null) return;
            item.viewType = TYPE_HEAD_LINE;
            Context context = this.context;
            View view = obtainRecycledView(TYPE_HEAD_LINE);
            if (view == null) {
                view = inflate(context, R.layout.layout_head_line_general_style, null);
            }

            ConstraintLayout contentView = view.findViewById(R.id.contentLayout);
            ImageView danmuBgHead = view.findViewById(R.id.svgaBgHead);
            // bgLeftMargin is in dp and shifts only the head background piece.
            if (item.bgLeftMargin > 0) {
                if (danmuBgHead.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) danmuBgHead.getLayoutParams();
                    layoutParams.leftMargin = ViewFitterUtilKt.dp2px(context, item.bgLeftMargin);
                }
            }
            ImageView danmuBgMiddle = view.findViewById(R.id.svgaBgBody);
            ImageView danmuBgEnd = view.findViewById(R.id.svgaBgTail);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgHead, danmuBgHead);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgMiddle, danmuBgMiddle);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgEnd, danmuBgEnd);

            List<DanmuContent> danmuHeadContentList = item.headList;
            List<DanmuContent> danmuContentList = item.contentList;
            int defaultWidth = ViewFitterUtilKt.dp2px(context, 5);

            contentView.removeAllViews();
            if (danmuHeadContentList != null) {
                addContentViews(contentView, danmuHeadContentList, false);
            }

            // The width comes only from the content list; head pieces do not widen the view.
            // Without a content list, the width falls back to the 68dp minimum.
            int fullWidth;
            if (danmuContentList != null) {
                int content2Width = addContentViews(contentView, danmuContentList, true);
                fullWidth = Math.max(content2Width, ViewFitterUtilKt.dp2px(context, 68));
            } else {
                fullWidth = Math.max(defaultWidth, ViewFitterUtilKt.dp2px(context, 68));
            }

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(fullWidth, ViewFitterUtilKt.dp2px(context, 40));
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            contentView.setLayoutParams(layoutParams);

            layoutInRandomRow(view, rowCount, item);

            ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
            if (viewLayoutParams != null) {
                viewLayoutParams.width = fullWidth;
            } else {
                viewLayoutParams = new ViewGroup.LayoutParams(fullWidth, ViewFitterUtilKt.dp2px(context, 40));
            }
            view.setLayoutParams(viewLayoutParams);
            view.setTag(item);

            addView(view);
            bindClickListener(view, item);

            viewsByKey.put(item.key, view);
        } catch (Exception ignore) {
        }
    }

    /**
     * Every piece is pinned to the parent's start and centred vertically, so pieces overlap unless
     * their left margins separate them. When ajustTotalWidth is set, the result is 5dp plus the
     * last piece's width and margins, since the last piece's margin spans the earlier ones.
     * Example at density 2: last text 200 px with left margin 100 gives 10 + 200 + 100 = 310.
     * Without the flag, the result is just the 5dp padding.
     */
    private int addContentViews(ConstraintLayout contentView, List<DanmuContent> danmuContentList, boolean ajustTotalWidth) {
        Context context = this.context;
        if (context == null) {
            return 0;
        }
        int contentWidth = ViewFitterUtilKt.dp2px(context, 5);

        for (int i = 0; i < danmuContentList.size(); i++) {
            DanmuContent danmuContent = danmuContentList.get(i);
            if (danmuContent == null) {
                continue;
            }
            if (danmuContent.getType() == 0) {
                TextView richTextView = new TextView(context);
                richTextView.setTextSize(danmuContent.getWidth());
                try {
                    richTextView.setTextColor(Color.parseColor(danmuContent.getColor()));
                } catch (Exception ignored) {

                }
                CharSequence txt = EmojiSpanManager.getInstance().replaceEmojis(danmuContent.getContent(), richTextView);
                richTextView.setText(txt);
                int ww = ViewFitterUtilKt.measureTextWidthBySize(richTextView, txt, danmuContent.getWidth());
                int leftMargin = ViewFitterUtilKt.floatDp2px(context, danmuContent.getLeftMargin());
                int rightMargin = ViewFitterUtilKt.floatDp2px(context, danmuContent.getRightMargin());
                ConstraintLayout.LayoutParams llp = new ConstraintLayout.LayoutParams(ww, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.startToStart = 0;
                llp.topToTop = 0;
                llp.bottomToBottom = 0;
                llp.leftMargin = leftMargin;
                llp.rightMargin = rightMargin;
                if (i == danmuContentList.size() - 1 && ajustTotalWidth) {
                    contentWidth += ww + leftMargin + rightMargin;
                }
                contentView.addView(richTextView, llp);
            } else if (danmuContent.getType() == 2) {
                // 类型2：含HTML标签和Emoji的文本
                TextView textView = new TextView(context);
                textView.setTextSize(danmuContent.getWidth());
                try {
                    textView.setTextColor(Color.parseColor(danmuContent.getColor()));
                } catch (Exception ignored) {

                }

                // 先解析HTML标签
                Spanned spanned = Html.fromHtml(danmuContent.getContent(), null, null);
                // 再替换Emoji
                CharSequence txt = EmojiSpanManager.getInstance().replaceEmojis(spanned, textView);
                textView.setText(txt);

                int ww = ViewFitterUtilKt.measureTextWidthBySize(textView, txt, danmuContent.getWidth());
                int leftMargin = ViewFitterUtilKt.floatDp2px(context, danmuContent.getLeftMargin());
                int rightMargin = ViewFitterUtilKt.floatDp2px(context, danmuContent.getRightMargin());
                ConstraintLayout.LayoutParams llp = new ConstraintLayout.LayoutParams(ww, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.startToStart = 0;
                llp.topToTop = 0;
                llp.bottomToBottom = 0;
                llp.leftMargin = leftMargin;
                llp.rightMargin = rightMargin;
                if (i == danmuContentList.size() - 1 && ajustTotalWidth) {
                    contentWidth += ww + leftMargin + rightMargin;
                }
                contentView.addView(textView, llp);
            } else if (danmuContent.getType() == 1) {
                com.makeramen.roundedimageview.RoundedImageView imageView = new com.makeramen.roundedimageview.RoundedImageView(context);
                int ww = ViewFitterUtilKt.floatDp2px(context, danmuContent.getWidth());
                int hh = ViewFitterUtilKt.floatDp2px(context, danmuContent.getHeight());
                int leftMargin = ViewFitterUtilKt.floatDp2px(context, danmuContent.getLeftMargin());
                int rightMargin = ViewFitterUtilKt.floatDp2px(context, danmuContent.getRightMargin());

                if (danmuContent.getShowBorder() == 1) {
                    try {
                        imageView.setBorderColor(Color.parseColor(danmuContent.getColor()));
                    } catch (Exception ignored) {
                    }
                    imageView.setBorderWidth(4f);
                }
                if (danmuContent.isCircle() == 0) {
                    imageView.setCornerRadius(ww);
                    GlideImageLoader.loadCircleImg(context, danmuContent.getContent(), imageView);
                } else {
                    //非正圆加载原图
                    GlideImageLoader.loadNormalImg(context, danmuContent.getContent(), imageView);
                }
                ConstraintLayout.LayoutParams llp = new ConstraintLayout.LayoutParams(ww, hh);
                llp.startToStart = 0;
                llp.topToTop = 0;
                llp.bottomToBottom = 0;
                llp.leftMargin = leftMargin;
                llp.rightMargin = rightMargin;
                if (i == danmuContentList.size() - 1 && ajustTotalWidth) {
                    contentWidth += ww + leftMargin + rightMargin;
                }
                contentView.addView(imageView, llp);
            }
        }
        return contentWidth;
    }

    /**
     * 添加一条普通弹幕
     */
    public void addGeneralDanmu(DanmuItem item) {
        // Builds a standard danmu with avatar, name and text on a three-piece background, sized to
        // the measured text, then takes a free row.
        try {
            if (context == null) return;
            item.viewType = TYPE_GENERAL;
            View view = obtainRecycledView(TYPE_GENERAL);
            if (view == null) {
                view = inflate(context, R.layout.item_danmu_general, null);
            }
            TextView tvSenderName = view.findViewById(R.id.tv_sender_name);
            TextView tvSendContent = view.findViewById(R.id.tv_send_content);
            ImageView ivPosterAvatar = view.findViewById(R.id.iv_poster_avatar);
            ConstraintLayout contentView = view.findViewById(R.id.contentView);
            ImageView danmuBgHead = view.findViewById(R.id.danmuBgHead);
            ImageView danmuBgMiddle = view.findViewById(R.id.danmuBgMiddle);
            ImageView danmuBgEnd = view.findViewById(R.id.danmuBgEnd);

            tvSenderName.setText(item.posterName);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgHead, danmuBgHead);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgMiddle, danmuBgMiddle);
            GlideImageLoader.loadNormalImg(context, item.generalFlyScreenBgEnd, danmuBgEnd);


            if (!TextUtils.isEmpty(item.postContentColor)) {
                // Colors are parsed without a local catch. An invalid value aborts the whole add
                // through the outer catch, so no view is registered and the later animation
                // message finds nothing.
                tvSendContent.setTextColor(Color.parseColor(item.postContentColor));
            }
            if (!TextUtils.isEmpty(item.posterNameColor)) {
                tvSenderName.setTextColor(Color.parseColor(item.posterNameColor));
            }
            if (TextUtils.equals(item.posterName, "神秘人")) {
                GlideImageLoader.loadResIdPlace(context, R.drawable.sendgift_mystery_head_icon_new, R.drawable.icon_head_default, ivPosterAvatar);
            } else if (!TextUtils.isEmpty(item.posterAvatarUrl)) {
                GlideImageLoader.loadCircleImg(context, item.posterAvatarUrl, ivPosterAvatar);
            }

            // 文本计算最大宽度
            int maxTextViewMeasureWidth = tvSendContent.getPaddingLeft() + tvSendContent.getPaddingRight() + ViewFitterUtilKt.measureTextWidth(tvSendContent, EmojiSpanManager.getInstance().replaceEmojis(item.postContent, tvSendContent));

            // Example at density 2: text 300 px plus 20 px padding gives 320; the content becomes
            // 320 + 80 = 400, above the 130dp (260 px) minimum, and the whole view is 400 + 254 =
            // 654 px wide.
            int contentWidth = maxTextViewMeasureWidth + ViewFitterUtilKt.dp2px(context, 40);
            ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
            if (contentLayoutParams != null) {
                contentLayoutParams.width = Math.max(contentWidth, ViewFitterUtilKt.dp2px(context, 130));
            } else {
                contentLayoutParams = new ViewGroup.LayoutParams(Math.max(contentWidth, ViewFitterUtilKt.dp2px(context, 130)), ViewFitterUtilKt.dp2px(context, 55));
            }

            contentView.setLayoutParams(contentLayoutParams);
            tvSendContent.setWidth(maxTextViewMeasureWidth);

            tvSendContent.setText(EmojiSpanManager.getInstance().replaceEmojis(item.postContent, tvSendContent));
            layoutInRandomRow(view, rowCount, item);

            ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
            if (viewLayoutParams != null) {
                if (contentView.getLayoutParams() != null) {
                    // The view is 127dp wider than its content to leave room for the avatar and
                    // name; new params get a height of 55dp.
                    viewLayoutParams.width = contentView.getLayoutParams().width + ViewFitterUtilKt.dp2px(context, 127);
                } else {
                    viewLayoutParams.width = ViewFitterUtilKt.dp2px(context, 127);
                }
            } else {
                if (contentView.getLayoutParams() != null) {
                    viewLayoutParams = new ViewGroup.LayoutParams(contentView.getLayoutParams().width + ViewFitterUtilKt.dp2px(context, 127), ViewFitterUtilKt.dp2px(context, 55));
                } else {
                    viewLayoutParams = new ViewGroup.LayoutParams(ViewFitterUtilKt.dp2px(context, 127), ViewFitterUtilKt.dp2px(context, 55));
                }
            }
            view.setLayoutParams(viewLayoutParams);
            view.setTag(item);

            addView(view);
            bindClickListener(view, item);

            viewsByKey.put(item.key, view);
        } catch (Exception ignored) {

        }
    }


    /**
     * Like the standard danmu, but the background and colors come from NobleBadgeHelper for the
     * item's badge, with no minimum content width. The view is 75dp wider than its content, and
     * new params get a height of 46dp.
     */
    public void addNobleDanmu(DanmuItem item) {
        try {
            if (context == null) return;
            item.viewType = TYPE_NOBLE;
            View view = obtainRecycledView(TYPE_NOBLE);
            if (view == null) {
                view = inflate(context, R.layout.item_danmu_noble, null);
            }
            TextView tvSenderName = view.findViewById(R.id.tv_sender_name);
            TextView tvSendContent = view.findViewById(R.id.tv_send_content);
            ImageView ivPosterAvatar = view.findViewById(R.id.iv_poster_avatar);
            ConstraintLayout contentView = view.findViewById(R.id.contentView);
            ImageView nobleDanmuBg = view.findViewById(R.id.nobleDanmuBg);

            tvSenderName.setText(item.posterName);
            NobleBadgeHelper helper = NobleBadgeHelper.INSTANCE;
            nobleDanmuBg.setBackgroundResource(helper.getDanmuBackground(item.noble_badge));
            tvSendContent.setTextColor(ContextCompat.getColor(context, helper.getNobleTextColor(item.noble_badge)));
            tvSenderName.setTextColor(ContextCompat.getColor(context, helper.getNobleNameColor(item.noble_badge)));
            if (!TextUtils.isEmpty(item.posterAvatarUrl)) {
                GlideImageLoader.loadCircleImg(context, item.posterAvatarUrl, ivPosterAvatar);
            }

            int maxTextViewMeasureWidth = tvSendContent.getPaddingLeft() + tvSendContent.getPaddingRight() + ViewFitterUtilKt.measureTextWidth(tvSendContent, EmojiSpanManager.getInstance().replaceEmojis(item.postContent, tvSendContent));

            int contentWidth = ViewFitterUtilKt.dp2px(context, 40) + maxTextViewMeasureWidth;
            ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
            if (contentLayoutParams != null) {
                contentLayoutParams.width = contentWidth;
            } else {
                contentLayoutParams = new ViewGroup.LayoutParams(contentWidth, ViewFitterUtilKt.dp2px(context, 46));
            }
            contentView.setLayoutParams(contentLayoutParams);
            tvSendContent.setWidth(maxTextViewMeasureWidth);

            tvSendContent.setText(EmojiSpanManager.getInstance().replaceEmojis(item.postContent, tvSendContent));
            layoutInRandomRow(view, rowCount, item);

            ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
            if (viewLayoutParams != null) {
                if (contentView.getLayoutParams() != null) {
                    viewLayoutParams.width = contentView.getLayoutParams().width + ViewFitterUtilKt.dp2px(context, 75);
                } else {
                    viewLayoutParams.width = ViewFitterUtilKt.dp2px(context, 75);
                }
            } else {
                if (contentView.getLayoutParams() != null) {
                    viewLayoutParams = new ViewGroup.LayoutParams(contentView.getLayoutParams().width + ViewFitterUtilKt.dp2px(context, 75), ViewFitterUtilKt.dp2px(context, 46));
                } else {
                    viewLayoutParams = new ViewGroup.LayoutParams(ViewFitterUtilKt.dp2px(context, 75), ViewFitterUtilKt.dp2px(context, 46));
                }
            }
            view.setLayoutParams(viewLayoutParams);
            view.setTag(item);

            addView(view);
            bindClickListener(view, item);

            viewsByKey.put(item.key, view);
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a fresh view each time with fixed background drawables and sized exactly to the text
     * plus 73dp. Its tag is the ten-year item, so a click on it runs no jump.
     */
    public void addTenYearDanmu(TenYearDanmuContent item) {
        try {
            if (context == null) return;
            // Stays at 5 afterwards, so a later rebuild of freeRows after reset creates five rows.
            rowCount = 5;
            Context context = this.context;
            View view = inflate(context, R.layout.item_danmu_ten_year, null);
            TextView tvSendContent = view.findViewById(R.id.tv_send_content);
            ConstraintLayout contentView = view.findViewById(R.id.contentView);
            ImageView danmuBgHead = view.findViewById(R.id.danmuBgHead);
            ImageView danmuBgMiddle = view.findViewById(R.id.danmuBgMiddle);
            ImageView danmuBgEnd = view.findViewById(R.id.danmuBgEnd);
            danmuBgHead.setImageResource(R.drawable.app_danmu_head);
            danmuBgMiddle.setImageResource(R.drawable.app_danmu_center);
            danmuBgEnd.setImageResource(R.drawable.app_danmu_end);

            int maxTextViewMeasureWidth = tvSendContent.getPaddingLeft() + tvSendContent.getPaddingRight() + ViewFitterUtilKt.measureTextWidth(tvSendContent, EmojiSpanManager.getInstance().replaceEmojis(item.getContent(), tvSendContent));

            int contentWidth = maxTextViewMeasureWidth;
            ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
            if (contentLayoutParams != null) {
                contentLayoutParams.width = contentWidth;
            } else {
                contentLayoutParams = new ViewGroup.LayoutParams(contentWidth, ViewFitterUtilKt.dp2px(this.context, 40));
            }
            contentView.setLayoutParams(contentLayoutParams);
            tvSendContent.setWidth(maxTextViewMeasureWidth);
            tvSendContent.setText(EmojiSpanManager.getInstance().replaceEmojis(item.getContent(), tvSendContent));

            if (!CommonUtils.isLandscape()) {
                if (random == null) {
                    random = new Random();
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Draws row indices 0 to 4 until one differs from the last three ten-year rows.
                // With five rows and three excluded, two remain: for example, with rows 2, 0 and 4
                // excluded only 1 or 3 can come out. Rows here are 50dp apart, unlike the 150 px
                // rows of layoutInRandomRow.
                int randomSpacing = random.nextInt(100) % rowCount;
                while (randomSpacing == firstRow || randomSpacing == secondRow || randomSpacing == thirdRow) {
                    randomSpacing = random.nextInt(100) % rowCount;
                }
                params.topMargin = ViewFitterUtilKt.dp2px(this.context, 50) * randomSpacing;

                // Rotates which remembered row the new pick replaces: first, then second, then
                // third, then first again.
                if (tenYearRowCount == 0 || tenYearRowCount == 3) {
                    firstRow = randomSpacing;
                    tenYearRowCount = 1;
                } else if (tenYearRowCount == 1) {
                    secondRow = randomSpacing;
                    tenYearRowCount = 2;
                } else if (tenYearRowCount == 2) {
                    thirdRow = randomSpacing;
                    tenYearRowCount = 3;
                }
                view.setLayoutParams(params);
            }

            ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
            if (viewLayoutParams != null) {
                if (contentView.getLayoutParams() != null) {
                    viewLayoutParams.width = contentView.getLayoutParams().width + ViewFitterUtilKt.dp2px(this.context, 73);
                } else {
                    viewLayoutParams.width = ViewFitterUtilKt.dp2px(this.context, 73);
                }
            } else {
                if (contentView.getLayoutParams() != null) {
                    viewLayoutParams = new ViewGroup.LayoutParams(contentView.getLayoutParams().width + ViewFitterUtilKt.dp2px(this.context, 73), ViewFitterUtilKt.dp2px(this.context, 40));
                } else {
                    viewLayoutParams = new ViewGroup.LayoutParams(ViewFitterUtilKt.dp2px(this.context, 73), ViewFitterUtilKt.dp2px(this.context, 40));
                }
            }

            view.setLayoutParams(viewLayoutParams);
            view.setTag(item);

            addView(view);

            viewsByKey.put(item.getKey(), view);
        } catch (Exception ignore) {

        }
    }

    /**
     * Reads the display width in pixels from the window manager's default display.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 隐藏弹幕View
     */
    public void fadeOut() {
        // running turns false right away while the fade still takes 400 ms; animations already
        // started keep going.
        animateVisibility(XCAction.HIDE);
        running = false;
    }

    /**
     * 显示弹幕View
     */
    public void fadeIn() {
        animateVisibility(XCAction.SHOW);
        running = true;
    }

    /**
     * Not gated on free rows. queueDanmu and dispatchPendingItem apply that check before calling
     * it. A non-empty content list selects headline (type 3) or general style; otherwise the
     * standard layout is used.
     */
    public void postDanmu(DanmuItem item) {
        if (!running) return;
        Message message = handler.obtainMessage();

        if (item.contentList != null && item.contentList.size() > 0) {

            if (item.type == 3) {
                // 头条
                addHeadLineDanmu(item);
                message.arg1 = TYPE_HEAD_LINE;
            } else {
                // 通用
                addGeneralStyleDanmu(item);
                message.arg1 = TYPE_GENERAL_STYLE;
            }
        } else {
            //普通弹幕
            addGeneralDanmu(item);
            message.arg1 = TYPE_GENERAL;
        }
        // The lookup returns null when the add failed, and attachSvgaBackground then returns,
        // because null is not a ConstraintLayout.
        attachSvgaBackground(viewsByKey.get(item.key), item);

        message.what = 0;
        message.obj = item.key;
        handler.sendMessageDelayed(message, delayMs);

        running = true;
    }

    /**
     * Only for a non-blank app_svga and a ConstraintLayout root. Any earlier SVGA layer is
     * removed, the template background pieces found by the six ids are handed to the new layer,
     * and the animation loads from the trimmed URL.
     */
    private void attachSvgaBackground(View root, DanmuItem item) {
        if (TextUtils.isEmpty(item.app_svga) || item.app_svga.trim().isEmpty()) {
            return;
        }
        if (!(root instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        removeSvgaBackgrounds(layout);
        List<View> nativeBackgrounds = new ArrayList<>(3);
        int[] bgIds = new int[] {
                R.id.danmuBgHead,
                R.id.danmuBgMiddle,
                R.id.danmuBgEnd,
                R.id.svgaBgHead,
                R.id.svgaBgBody,
                R.id.svgaBgTail
        };
        for (int id : bgIds) {
            View bg = layout.findViewById(id);
            if (bg != null) {
                nativeBackgrounds.add(bg);
            }
        }
        DanmuSvgaBackgroundView svgaBackground = new DanmuSvgaBackgroundView(context, nativeBackgrounds);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                0,
                0
        );
        params.endToEnd = 0;
        params.startToStart = 0;
        params.bottomToBottom = 0;
        params.topToTop = 0;
        // Size 0 with all four edges constrained makes the layer fill the root, and index 0 draws
        // it beneath every other child.
        layout.addView(svgaBackground, 0, params);
        svgaBackground.loadUrl(item.app_svga.trim());
    }

    private void removeSvgaBackgrounds(View root) {
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        // Walking backwards keeps the indices still to visit valid after removeViewAt. Template
        // backgrounds are shown again before the layer goes.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof DanmuSvgaBackgroundView) {
                ((DanmuSvgaBackgroundView) child).revealTemplateBackgrounds();
                group.removeViewAt(i);
            }
        }
    }

    /**
     * Only direct children of each danmu view are checked for an SVGA layer.
     */
    private void removeAllSvgaBackgrounds() {
        for (int i = 0; i < getChildCount(); i++) {
            removeSvgaBackgrounds(getChildAt(i));
        }
    }

    /**
     * 快速隐藏，取消动画
     */
    public void stopAll() {
        // Registered views are detached but not pooled, and pendingItems is left as is.
        this.setVisibility(GONE);
        removeAllSvgaBackgrounds();

        Set<String> keys = viewsByKey.keySet();
        if (keys != null && keys.size() > 0) {
            Iterator<String> key = keys.iterator();
            while (key.hasNext()) {
                String temp = key.next();
                View v = viewsByKey.get(temp);
                if (v != null) {
                    v.clearAnimation();
                    removeView(v);
                }
            }
        }
        viewsByKey.clear();

        // Drops pending animation, removal and ten-year poll messages, so no view is removed later
        // by a stale message.
        handler.removeCallbacksAndMessages(null);
        running = false;
    }

    /**
     * freeRows returns to null, so the post methods stop queueing until the next danmu rebuilds
     * the rows.
     */
    public void reset() {
        // Beyond stopAll, it empties both queues and nulls random and freeRows, which are rebuilt
        // lazily.
        stopAll();
        if (viewsByKey != null) {
            viewsByKey.clear();
        }
        handler.removeCallbacksAndMessages(null);
        if (pendingItems != null) {
            pendingItems.clear();
        }
        if (pendingTenYear != null) {
            pendingTenYear.clear();
        }
        if (freeRows != null) {
            freeRows.clear();
        }
        random = null;
        freeRows = null;
    }

    /**
     * Hit-tests each registered view. Its position is converted into this view's coordinates by
     * subtracting this view's window position. A hit runs the item's jump and consumes nothing
     * further.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: this view at window position (0, 200) and a child at (300, 260) give local
        // bounds starting at (300, 60). Only views tagged with a DanmuItem run a jump, and the
        // first hit wins. Any exception falls back to the default handling.
        try {
            for (Map.Entry<String, View> viewEntry : viewsByKey.entrySet()) {
                View viewEntryValue = viewEntry.getValue();
                DanmuItem tag = viewEntryValue.getTag() instanceof DanmuItem ? (DanmuItem) viewEntryValue.getTag() : null;

                int[] xy = new int[2];
                XCDanmuView.this.getLocationInWindow(xy);
                int parentY = xy[1];

                int[] xy2 = new int[2];
                viewEntryValue.getLocationInWindow(xy2);
                int viewEntryValueX = xy2[0];
                int viewEntryValueY = xy2[1];

                int rightViewEntryValueX = viewEntryValue.getWidth();
                int viewEntryValueHeight = viewEntryValue.getHeight();

                viewEntryValueY = viewEntryValueY - parentY;

                viewEntryValueX = viewEntryValueX - xy[0];

                if (event.getX() >= viewEntryValueX && event.getX() <= viewEntryValueX + rightViewEntryValueX && event.getY() >= viewEntryValueY && event.getY() <= (viewEntryValueY + viewEntryValueHeight)) {
                    if (tag != null) {
                        handleJump(tag.jumpInfo);
                        return false;
                    }
                }
            }
        } catch (Exception exception) {
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Queues the item when freeRows exists and is empty. A null freeRows means no row has been
     * handed out yet, or landscape, and the item goes straight through.
     */
    public void postPlainDanmu(DanmuItem item) {
        if (!running) return;
        if (freeRows != null && freeRows.size() <= 0) {
            if (pendingItems != null) {
                pendingItems.add(item);
            }
            return;
        }
        addPlainDanmu(item);

        Message message = handler.obtainMessage();
        message.what = 0;
        message.arg1 = TYPE_PLAIN;
        message.obj = item.key;
        handler.sendMessageDelayed(message, delayMs);

        running = true;
    }

    /**
     * Not gated on rows. The animation is scheduled only when addChatDanmu actually added a view.
     */
    public void postChatDanmu(DanmuItem item) {
        if (!running) return;
        if (!addChatDanmu(item)) return;

        Message message = handler.obtainMessage();
        message.what = 0;
        message.arg1 = TYPE_CHAT;
        message.obj = item.key;
        handler.sendMessageDelayed(message, delayMs);

        running = true;
    }

    /**
     * Compared with the room id of a jump with code "3".
     */
    public void setCurrentRid(String rid) {
        currentRid = rid;
    }

    /**
     * 设置飞屏的总方向
     */
    public void setDirection(XCDirection direction) {
        this.direction = direction;
    }

    public enum XCDirection {
        FROM_RIGHT_TO_LEFT,//从右向左;
        FORM_LEFT_TO_RIGHT//从左向右
    }

    /**
     * Row-gated entry for general, headline and general-style danmu; postDanmu does the add and
     * the scheduling.
     */
    public void queueDanmu(DanmuItem item) {
        if (!running) return;
        if (freeRows != null && freeRows.size() <= 0) {
            if (pendingItems != null) {
                pendingItems.add(item);
            }
            return;
        }
        postDanmu(item);
    }

    /**
     * Same row gate as postPlainDanmu, then builds the noble view and schedules its animation.
     */
    public void postNobleDanmu(DanmuItem item) {
        if (!running) return;
        if (freeRows != null && freeRows.size() <= 0) {
            if (pendingItems != null) {
                pendingItems.add(item);
            }
            return;
        }
        addNobleDanmu(item);

        Message message = handler.obtainMessage();
        message.what = 0;
        message.arg1 = TYPE_NOBLE;
        message.obj = item.key;
        handler.sendMessageDelayed(message, delayMs);

        running = true;
    }

    /**
     * Starts the 800 ms poll chain only if no poll message is pending, so repeated calls share one
     * chain.
     */
    public void enqueueTenYearDanmu(TenYearDanmuContent item) {
        if (!running) return;

        pendingTenYear.add(item);

        if (!handler.hasMessages(MSG_POLL_TEN_YEAR)) {
            Message message = handler.obtainMessage();
            message.what = MSG_POLL_TEN_YEAR;
            handler.sendMessageDelayed(message, 800);
        }

        running = true;
    }

    public enum XCAction {
        SHOW,//显示
        HIDE,//隐藏
    }

    /**
     * Puts a level badge over start..end of nameBuilder and refreshes the name text. It uses a
     * GIF, a cached span, a local drawable or a downloaded bitmap, chosen in that order of checks.
     */
    public void applyLevelBadge(TextView tvSenderName, android.text.SpannableStringBuilder nameBuilder, int levelType,
                                int wealthLevel, int start, int end, String uid) {
        try {
            String badgeUrl = "";
            // A custom badge URL is looked up only for users (level type 1) above level 31.
            if (wealthLevel > 31 && levelType == 1) {
                UserCustomLevel customLevel = AppUtils.findCustomLevelByUid(uid);
                if (customLevel != null) {
                    badgeUrl = customLevel.getLevelUrl();
                }
            }
            int drawableRes = 0;
            if (TextUtils.isEmpty(badgeUrl)) {
                if (levelType == -1) {
                    drawableRes = R.drawable.mystery_level_icon;
                } else if (levelType == 0) {
                    drawableRes = AppUtils.getHostLevelDrawable(wealthLevel);
                } else if (levelType == 1) {
                    drawableRes = AppUtils.getLevelResId(context, wealthLevel);
                }
            }
            // String concatenation: uid "88", level 12 and badge "b.png" give "8812b.png". Without
            // a URL, the drawable resource id takes the URL's place.
            String cacheKey = uid + wealthLevel + drawableRes;
            if (!TextUtils.isEmpty(badgeUrl)) {
                cacheKey = uid + wealthLevel + badgeUrl;
            }
            // GIF badges are not cached here. A transparent color span hides the placeholder
            // characters, and the GIF comes from the file manager's cache or is loaded and applied
            // through the callback.
            if (!TextUtils.isEmpty(badgeUrl) && badgeUrl.contains(".gif")) {
                int transparent = context.getResources().getColor(R.color.transparent);
                nameBuilder.setSpan(
                        new ForegroundColorSpan(transparent),
                        start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                GifDrawable cached = LiveFileManager.Companion.getInstance().getCachedGif(badgeUrl);
                if (cached != null) {
                    int ww = cached.getIntrinsicWidth();
                    int hh = cached.getIntrinsicHeight();
                    int targetHeightPx = DensityUtil2.dip2px(AppGlobals.appContext, 43f);
                    // The width is fixed at 43dp and the height follows the aspect ratio. Example
                    // at density 2: a 120x40 GIF gets 86 x 28 px.
                    cached.setBounds(0, 0, targetHeightPx, (int) ((float) hh / ww * targetHeightPx));
                    ImageSpan imageSpan = new ImageSpan(cached, ImageSpan.ALIGN_CENTER);
                    nameBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSenderName.setText(nameBuilder);
                } else {
                    LiveFileManager.Companion.getInstance().loadGifIntoText(
                            tvSenderName,
                            nameBuilder,
                            start, end, badgeUrl,
                            new Function6<TextView, android.text.SpannableStringBuilder, String, Integer, Integer, GifDrawable, Unit>() {
                                @Override
                                public Unit invoke(TextView textView, android.text.SpannableStringBuilder spannableStringBuilder, String s, Integer integer, Integer integer2, GifDrawable gifDrawable) {
                                    // Asynchronously loaded GIFs are scaled to 14dp tall, unlike
                                    // the cached path.
                                    final int maxHeight = DensityUtil2.dip2px(AppGlobals.appContext, 14f);
                                    XCDanmuView.this.applyGifDrawable(
                                            gifDrawable, spannableStringBuilder,
                                            integer, integer2, textView, maxHeight);
                                    textView.setText(spannableStringBuilder);
                                    return null;
                                }
                            }
                    );
                }
                return;
            }
            // A cleared soft reference counts as a miss and falls through to building the span
            // again.
            SoftReference<ScalableImageSpan> spanRef = spanCache.get(cacheKey);
            if (spanRef != null && spanRef.get() != null) {//处理缓存图片
                nameBuilder.setSpan(spanRef.get(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSenderName.setText(nameBuilder);
            } else if (TextUtils.isEmpty(badgeUrl)) {//处理本地图片
                // Local drawables are decoded, scaled down and cached under the key before use.
                Bitmap btp = BitmapFactory.decodeResource(context.getResources(), drawableRes);
                ScalableImageSpan span = new ScalableImageSpan(
                        context,
                        ZalvoTiaApplication.scaleBitmapSmall(context, btp));
                spanCache.put(cacheKey, new java.lang.ref.SoftReference<>(span));
                nameBuilder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSenderName.setText(nameBuilder);
            } else {//处理网络图片
                // Downloads into the zip folder under a file name derived from the URL;
                // cacheAndApplyImage receives the bitmap together with the key and range.
                File zipFolder = AppUtils.getZipFolder(context);
                String name = UrlKeyUtil.toFileName(badgeUrl);
                LiveFileManager.Companion.getInstance().loadBitmapRange(
                        badgeUrl, zipFolder, name, cacheKey, start, end,
                        (key, from, to, bitmap) -> cacheAndApplyImage(nameBuilder, tvSenderName, key, from, to, bitmap)
                );
            }
        } catch (java.lang.IndexOutOfBoundsException | NullPointerException e) {
            // Only index, null-pointer and out-of-memory failures are caught here. Any other
            // exception reaches the calling add method's catch.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
