/*
 * Shows gift notifications from a live room in two independent on-screen slots, each with a
 * container, gift icon, sender avatar, info text and count badge. Gift messages come from the
 * shared LiveGiftViewManager, which receives this class's Handler through start. The handler runs
 * a per-slot state machine. A one-off gift is shown and hidden after a fixed delay. A combo gift
 * keeps its slot open while polls keep returning gifts, updates the count, and closes the slot
 * after repeated empty polls. When a slot's hide animation ends, the slot is freed and the manager
 * is asked for the next gift for that slot.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.NSTextView;

import app.banner.LiveGiftViewManager;
import androidx.core.view.ViewCompat;

/**
 * 礼物触发显示管理类
 *
 */
public class GiftDisplayManager {
    /**
     * Key of the combo gift currently on slot one, as produced by giftManager.keyOf; empty when
     * the slot is idle or shows a one-off gift.
     */
    public String keyOne = "";
    /**
     * True from showGiftOne until slot one's hide animation ends or release runs.
     */
    public boolean busyOne = false;
    private LinearLayout containerOne;
    private ImageView iconOne;
    private TextView infoOne;
    private NSTextView countViewOne;
    /**
     * Fade-out played by hideSlotOne; its listener is what frees the slot and pulls the next gift.
     */
    private Animation hideAnimationOne;
    private GiftAnimationListener listenerOne;
    private AnimatorSet slideInSetOne;
    private AnimatorSet countSetOne;

    public String keyTwo = "";
    public boolean busyTwo = false;
    private ImageView iconTwo;
    private LinearLayout containerTwo;
    private TextView infoTwo;
    private NSTextView countViewTwo;
    private Animation hideAnimationTwo;
    private GiftAnimationListener listenerTwo;
    private AnimatorSet slideInSetTwo;
    private AnimatorSet countSetTwo;

    private CircleImageFrameView senderAvatarOne;
    private CircleImageFrameView senderAvatarTwo;

    /**
     * Slot timer messages: CHECK polls for another hit of the current combo, HIDE starts the
     * fade-out for one-off gifts.
     */
    private final static int MSG_CHECK_SLOT_ONE = 10001;
    private final static int MSG_HIDE_SLOT_ONE = 10003;
    private final static int MSG_CHECK_SLOT_TWO = 10002;
    private final static int MSG_HIDE_SLOT_TWO = 10004;
    /**
     * These two ids are the delivery messages that carry a ChatMessage (or null) in obj. They also
     * act as slot selectors for notifyChannel and updateCount.
     */
    private final static int MSG_A_FLAG = 3910;
    private final static int MSG_B_FLAG = 3911;

    private Context context;
    private LiveGiftViewManager giftManager;
    private View rootView;


    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this class; every timer and slot transition below runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Empty-poll counters per slot, kept inside the handler; reset to 0 whenever a combo hit
        // arrives.
        private int retryCountOne = 0;
        private int retryCountTwo = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Polls while fewer than three empty replies have arrived. Example: counter 0,
                // three null replies raise it to 3, and the next check hides the slot instead of
                // polling.
                case MSG_CHECK_SLOT_ONE:
                    if (retryCountOne <= 2) {
                        notifyChannel(MSG_A_FLAG, keyOne);
                    } else {
                        hideSlotOne();
                    }
                    break;
                // obj may be null, meaning the manager had nothing for this slot.
                case MSG_A_FLAG:
                    ChatMessage chatMsg = (ChatMessage) msg.obj;
                    Logger.logTagged("MBLiveGiftViewManager", "1号展示位   从消息队列中取  chatMsg = " + giftManager.keyOf(chatMsg));
                    if (chatMsg != null) {
                        if (chatMsg.getIsGroup() == 1) {// 连发礼物
                            // A combo with the same key as the one on screen only bumps the count;
                            // a different key slides the slot in again with the new gift.
                            if (!keyOne.equals(giftManager.keyOf(chatMsg))) {
                                showGiftOne(chatMsg);
                            }
                            updateCount(MSG_A_FLAG, chatMsg);
                            keyOne = giftManager.keyOf(chatMsg);
                            retryCountOne = 0;
                            // Removing pending checks before re-arming keeps a single 800 ms poll
                            // timer per slot, even when hits arrive faster than the timer.
                            handler.removeMessages(MSG_CHECK_SLOT_ONE);
                            handler.sendEmptyMessageDelayed(MSG_CHECK_SLOT_ONE, 800);
                            Logger.logTagged("MBLiveGiftViewManager", "1号展示位   第" + retryCountOne + "次    从消息队列中取  fristContinuousKey = " + keyOne + " 连发礼物");
                        } else {// 单发礼物
                            // One-off gifts clear the key so a later combo always triggers a fresh
                            // show, and so the hide listener has nothing to remove from the queue.
                            keyOne = "";
                            handler.sendEmptyMessageDelayed(MSG_HIDE_SLOT_ONE, 2500);
                            showGiftOne(chatMsg);
                            // A stream count of 0 is shown as x1.
                            if (chatMsg.getStreamerNum() == 0) {
                                countViewOne.setText("x1");
                            } else {
                                countViewOne.setText("x" + chatMsg.getStreamerNum());
                            }
                            if (countSetOne != null) {
                                countSetOne.start();
                            }
                            Logger.logTagged("MBLiveGiftViewManager", "1号展示位   第" + retryCountOne + "次    从消息队列中取  fristContinuousKey = " + keyOne + " 单发礼物");
                        }
                    } else {
                        // An empty reply only counts toward hiding while a combo is active; an
                        // idle slot just waits for the next delivery.
                        if (!TextUtils.isEmpty(keyOne)) {
                            retryCountOne++;
                            handler.sendEmptyMessageDelayed(MSG_CHECK_SLOT_ONE, 1000);
                            Logger.logTagged("MBLiveGiftViewManager", "1号展示位  连发礼物   第" + retryCountOne + "次    从消息队列中取  fristContinuousKey = " + keyOne);
                        }
                    }
                    break;
                case MSG_HIDE_SLOT_ONE:
                    hideSlotOne();
                    break;
                // Slot two follows the same poll, retry and hide rules as slot one, with its own
                // counter and key.
                case MSG_CHECK_SLOT_TWO:
                    if (retryCountTwo <= 2) {
                        notifyChannel(MSG_B_FLAG, keyTwo);
                    } else {
                        hideSlotTwo();
                    }
                    break;
                case MSG_B_FLAG:
                    ChatMessage chatMsg2 = (ChatMessage) msg.obj;
                    Logger.logTagged("MBLiveGiftViewManager", "2号展示位   从消息队列中取  chatMsg = " + giftManager.keyOf(chatMsg2));
                    if (chatMsg2 != null) {
                        if (chatMsg2.getIsGroup() == 1) {// 连发礼物
                            if (!keyTwo.equals(giftManager.keyOf(chatMsg2))) {
                                showGiftTwo(chatMsg2);
                            }
                            updateCount(MSG_B_FLAG, chatMsg2);
                            keyTwo = giftManager.keyOf(chatMsg2);
                            retryCountTwo = 0;
                            handler.removeMessages(MSG_CHECK_SLOT_TWO);
                            handler.sendEmptyMessageDelayed(MSG_CHECK_SLOT_TWO, 800);
                            Logger.logTagged("MBLiveGiftViewManager", "2号展示位   第" + retryCountTwo + "次    从消息队列中取  secondContinuousKey = " + keyTwo + "  连发礼物");
                        } else {// 单发礼物
                            keyTwo = "";
                            // Same 2500 ms lifetime for a one-off gift as on slot one.
                            handler.sendEmptyMessageDelayed(MSG_HIDE_SLOT_TWO, 2500);
                            showGiftTwo(chatMsg2);
                            if (chatMsg2.getStreamerNum() == 0) {
                                countViewTwo.setText("x1");
                            } else {
                                countViewTwo.setText("x" + chatMsg2.getStreamerNum());
                            }
                            if (countSetTwo != null) {
                                countSetTwo.start();
                            }
                            Logger.logTagged("MBLiveGiftViewManager", "2号展示位   从消息队列中取  chatMsg = " + giftManager.keyOf(chatMsg2) + "  单发礼物");
                        }
                    } else {
                        if (!TextUtils.isEmpty(keyTwo)) {
                            retryCountTwo++;
                            handler.sendEmptyMessageDelayed(MSG_CHECK_SLOT_TWO, 1000);
                            Logger.logTagged("MBLiveGiftViewManager", "2号展示位   连发礼物   第" + retryCountTwo + "次    从消息队列中取  secondContinuousKey = " + keyTwo);
                        }
                    }
                    break;
                case MSG_HIDE_SLOT_TWO:
                    hideSlotTwo();
                    break;
            }
        }
    };

    /**
     * Inflates the stub into the gift layout and binds the views. context must be set first
     * because bindViews loads animations from it. Then it registers the handler with the shared
     * manager.
     */
    public GiftDisplayManager(Context context, ViewStub giftViewStub, RoomInfo roomInfo) {

        this.context = context;
        if (rootView == null) {
            giftViewStub.setLayoutResource(R.layout.mb_live_showgift_layout);
            rootView = giftViewStub.inflate();
            bindViews(rootView);
        }
        // Gifts reach this class only after start has the handler.
        giftManager = LiveGiftViewManager.getInstance();
        giftManager.start(handler);
    }

    //------ A
    private void bindViews(View rootView) {

        // Looks up both slots' views in the inflated layout. A missing id yields null and fails at
        // the first use below.
        containerOne = (LinearLayout) rootView.findViewById(R.id.ll_showgift_one);
        senderAvatarOne = (CircleImageFrameView) rootView.findViewById(R.id.senduser_icon_one);
        infoOne = (TextView) rootView.findViewById(R.id.tv_showgift_info_one);
        iconOne = (ImageView) rootView.findViewById(R.id.iv_showgift_icon_one);
        countViewOne = (NSTextView) rootView.findViewById(R.id.tv_gift_count_one);

        //------ B
        containerTwo = (LinearLayout) rootView.findViewById(R.id.ll_showgift_two);
        senderAvatarTwo = (CircleImageFrameView) rootView.findViewById(R.id.senduser_icon_two);
        infoTwo = (TextView) rootView.findViewById(R.id.tv_showgift_info_two);
        iconTwo = (ImageView) rootView.findViewById(R.id.iv_showgift_icon_two);
        countViewTwo = (NSTextView) rootView.findViewById(R.id.tv_gift_count_two);

        // Each slot gets its own fade-out and listener instance, so onAnimationEnd can tell from
        // its slot number which slot finished.
        hideAnimationOne = AnimationUtils.loadAnimation(context, R.anim.giftview_out);
        listenerOne = new GiftAnimationListener(1);
        hideAnimationOne.setAnimationListener(listenerOne);
        hideAnimationTwo = AnimationUtils.loadAnimation(context, R.anim.giftview_out);
        listenerTwo = new GiftAnimationListener(2);
        hideAnimationTwo.setAnimationListener(listenerTwo);

        //初始化隐藏所有动画
        containerOne.setVisibility(View.GONE);
        // Icon and count stay GONE until the slide-in animator's end callback reveals them.
        iconOne.setVisibility(View.GONE);
        countViewOne.setStrokeStyle("#ffffff", "#e91c99", "#e91c99", 2, 15);
        countViewOne.setVisibility(View.GONE);
        containerTwo.setVisibility(View.GONE);
        iconTwo.setVisibility(View.GONE);
        countViewTwo.setStrokeStyle("#ffffff", "#e91c99", "#e91c99", 2, 15);
        countViewTwo.setVisibility(View.GONE);

        // Must run after the views above are bound, because the animators target them.
        buildAnimators();//构建

    }

    /**
     * Returns the manager and lazily reacquires and restarts it with this handler if the field is
     * null.
     */
    public LiveGiftViewManager ensureManager() {
        if (giftManager == null) {
            giftManager = LiveGiftViewManager.getInstance();
            giftManager.start(handler);
        }
        return giftManager;
    }

    public void showRoot() {
        if (rootView != null) rootView.setVisibility(View.VISIBLE);
    }

    public void hideRoot() {
        if (rootView != null) rootView.setVisibility(View.GONE);
    }

    /**
     * 礼物动画运行对象
     *
     */
    public class GiftAnimationListener implements Animation.AnimationListener {
        /**
         * 隐藏动画是否执行完成
         */
        private boolean finishedOne = false;
        /**
         * Each instance reads and writes only the flag for its own slot.
         */
        private boolean finishedTwo = false;
        /**
         * 1 or 2; any other value makes both callbacks do nothing.
         */
        private int slot;

        public GiftAnimationListener(int slot) {
            this.slot = slot;
        }

        /**
         * Completes a slot's hide: drops the finished combo key from the manager's queue, makes
         * the container fully transparent, marks the slot free and asks for the next gift. The
         * finished flag makes this run at most once per animation start.
         */
        @SuppressLint("NewApi")
        @Override
        public void onAnimationEnd(Animation animation) {
            if (slot == 1) {
                if (!finishedOne) {
                    if (!TextUtils.isEmpty(keyOne)) {
                        if (giftManager != null) {
                            // Only combo keys are removed here; one-off gifts leave the key empty.
                            giftManager.removeFromQueue(keyOne);
                        }
                    }
                    finishedOne = true;
                    containerOne.clearAnimation();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        // Alpha 0 keeps the container invisible after clearAnimation drops the
                        // fade's end state; playShowOne restores alpha 1.
                        containerOne.setAlpha(0);
                    } else {
                        ViewCompat.setAlpha(containerOne, 0.0f);
                    }
                    busyOne = false;
                    keyOne = "";
                    Logger.logTagged("MBLiveGiftViewManager", "1号展示位显示结束；获取消息队列中的礼物消息，进入下一次显示礼物");
                    // An empty last key asks the manager for any next gift for slot one rather
                    // than a continuation of a combo.
                    notifyChannel(MSG_A_FLAG, "");
                }
            }

            if (slot == 2) {
                if (!finishedTwo) {
                    if (!TextUtils.isEmpty(keyTwo)) {
                        if (giftManager != null) {
                            giftManager.removeFromQueue(keyTwo);
                        }
                    }
                    finishedTwo = true;
                    containerTwo.clearAnimation();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        containerTwo.setAlpha(0);
                    } else {
                        ViewCompat.setAlpha(containerTwo, 0.0f);
                    }
                    busyTwo = false;
                    keyTwo = "";
                    Logger.logTagged("MBLiveGiftViewManager", "2号展示位显示结束；获取消息队列中的礼物消息，进入下一次显示礼物");
                    notifyChannel(MSG_B_FLAG, "");
                }
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        /**
         * Re-arms the once-only guard for the slot's next hide.
         */
        @Override
        public void onAnimationStart(Animation animation) {
            if (slot == 1) {
                finishedOne = false;
            }
            if (slot == 2) {
                finishedTwo = false;
            }
        }
    }

    /**
     * Forwards a slot id and last key to giftManager.sendViewMessage. It silently does nothing
     * before a manager exists.
     */
    public void notifyChannel(int what, String lastKey) {
        if (giftManager != null) {
            giftManager.sendViewMessage(what, lastKey);
        }
    }

    /**
     * Builds both slots' entrance sequences once and stores them in the slideInSet and countSet
     * fields. Those fields stay null until this runs, which the show paths check for.
     */
    public void buildAnimators() {
        AccelerateDecelerateInterpolator slideInterpolator = new AccelerateDecelerateInterpolator();

        // --- A_FLAG
        ObjectAnimator slideInAnimatorOne = ObjectAnimator.ofFloat(containerOne, "translationX", new float[]{CommonUtils.dpToPx(context, -250), 0});
        // The container slides in from 250 dp to the left over 200 ms.
        slideInAnimatorOne.setDuration(200);
        slideInAnimatorOne.setInterpolator(slideInterpolator);
        slideInAnimatorOne.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // The icon and count become visible only once the container has arrived.
            @Override
            public void onAnimationEnd(Animator animation) {
                iconOne.setVisibility(View.VISIBLE);
                countViewOne.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        // The icon slides in again from the same offset, in 100 ms.
        ObjectAnimator iconSlideInAnimatorOne = ObjectAnimator.ofFloat(iconOne, "translationX", new float[]{CommonUtils.dpToPx(context, -250), 0});
        iconSlideInAnimatorOne.setDuration(100);
        iconSlideInAnimatorOne.setInterpolator(slideInterpolator);
        //计数
        ObjectAnimator scaleXStart_A = ObjectAnimator.ofFloat(countViewOne, "scaleX", new float[]{2f, 0.5f});
        // Count pop: the badge shrinks from 2x to 0.5x in 100 ms, then overshoots to 1.2x and
        // settles at 1.0x over 200 ms, on both axes together.
        scaleXStart_A.setDuration(100);
        ObjectAnimator scaleYStart_A = ObjectAnimator.ofFloat(countViewOne, "scaleY", new float[]{2f, 0.5f});
        scaleYStart_A.setDuration(100);

        ObjectAnimator scaleXShrink_A = ObjectAnimator.ofFloat(countViewOne, "scaleX", new float[]{0.5f, 1.2f, 1.2f, 1.0f});
        scaleXShrink_A.setDuration(200);
        ObjectAnimator scaleYShrink_A = ObjectAnimator.ofFloat(countViewOne, "scaleY", new float[]{0.5f, 1.2f, 1.2f, 1.0f});
        scaleYShrink_A.setDuration(200);
        AnimatorSet scaleSetnewAddFlowerShrink_A = new AnimatorSet();
        scaleSetnewAddFlowerShrink_A.play(scaleXShrink_A).with(scaleYShrink_A);

        // Kept as a field so updateCount can replay the pop on each combo hit without the slide.
        countSetOne = new AnimatorSet();
        countSetOne.play(scaleXStart_A).with(scaleYStart_A).before(scaleSetnewAddFlowerShrink_A);

        // Both before calls attach to the slide, so the count pop and the icon slide start
        // together after it. Slot one takes 200 + max(300, 100) = 500 ms in total.
        slideInSetOne = new AnimatorSet();
        slideInSetOne.play(slideInAnimatorOne).before(countSetOne).before(iconSlideInAnimatorOne);

        // ---- B_FLAG
        ObjectAnimator slideInAnimatorTwo = ObjectAnimator.ofFloat(containerTwo, "translationX", new float[]{CommonUtils.dpToPx(context, -250), 0});
        // Slot two uses a slower slide (300 ms) and icon (200 ms), for 300 + max(300, 200) = 600
        // ms in total.
        slideInAnimatorTwo.setDuration(300);
        slideInAnimatorTwo.setInterpolator(slideInterpolator);
        slideInAnimatorTwo.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iconTwo.setVisibility(View.VISIBLE);
                countViewTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        ObjectAnimator iconSlideInAnimatorTwo = ObjectAnimator.ofFloat(iconTwo, "translationX", new float[]{CommonUtils.dpToPx(context, -250), 0});
        iconSlideInAnimatorTwo.setDuration(200);
        iconSlideInAnimatorTwo.setInterpolator(slideInterpolator);
        //计数
        ObjectAnimator scaleXStart_B = ObjectAnimator.ofFloat(countViewTwo, "scaleX", new float[]{2f, 0.5f});
        scaleXStart_B.setDuration(100);
        ObjectAnimator scaleYStart_B = ObjectAnimator.ofFloat(countViewTwo, "scaleY", new float[]{2f, 0.5f});
        scaleYStart_B.setDuration(100);

        ObjectAnimator scaleXShrink_B = ObjectAnimator.ofFloat(countViewTwo, "scaleX", new float[]{0.5f, 1.2f, 1.2f, 1.0f});
        scaleXShrink_B.setDuration(200);
        ObjectAnimator scaleYShrink_B = ObjectAnimator.ofFloat(countViewTwo, "scaleY", new float[]{0.5f, 1.2f, 1.2f, 1.0f});
        scaleYShrink_B.setDuration(200);
        AnimatorSet scaleSetnewAddFlowerShrink_B = new AnimatorSet();
        scaleSetnewAddFlowerShrink_B.play(scaleXShrink_B).with(scaleYShrink_B);

        countSetTwo = new AnimatorSet();
        countSetTwo.play(scaleXStart_B).with(scaleYStart_B).before(scaleSetnewAddFlowerShrink_B);

        slideInSetTwo = new AnimatorSet();
        slideInSetTwo.play(slideInAnimatorTwo).before(countSetTwo).before(iconSlideInAnimatorTwo);
    }

    /**
     * True while either slot is showing or fading a gift.
     */
    public boolean isBusy() {
        return busyOne || busyTwo;
    }

    /**
     * Starts slot one's entrance sequence.
     */
    @SuppressLint("NewApi")
    public void playShowOne() {
        //进入 打开动画
        if (slideInSetOne != null) {
            slideInSetOne.start();
        }
        // Undoes the zero alpha left by the previous hide; without it the slot would animate in
        // invisibly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            containerOne.setAlpha(1);
        } else {
            ViewCompat.setAlpha(containerOne, 1.0f);
        }
        // Hidden again so that on a re-show the icon does not appear before the slide ends.
        iconOne.setVisibility(View.GONE);
        containerOne.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    public void playShowTwo() {
        //进入 打开动画
        if (slideInSetTwo != null) {
            slideInSetTwo.start();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            containerTwo.setAlpha(1);
        } else {
            ViewCompat.setAlpha(containerTwo, 1.0f);
        }
        iconTwo.setVisibility(View.GONE);
        containerTwo.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the count badge of the slot chosen by what and replays its pop. Ids other than the two
     * delivery ids are ignored.
     */
    public void updateCount(int what, ChatMessage chatMessage) {
        if (what == MSG_A_FLAG) {//1号展示位
            if (countViewOne != null) {
                // A stream count of 0 shows X1, otherwise X plus the count, e.g. 5 gives X5.
                if (chatMessage.getStreamerNum() == 0) {
                    countViewOne.setText("X1");
                } else {
                    countViewOne.setText("X" + chatMessage.getStreamerNum());
                }
                if (countSetOne != null) countSetOne.start();
            }
        }
        if (what == MSG_B_FLAG) {//2号展示位
            if (countViewTwo != null) {
                if (chatMessage.getStreamerNum() == 0) {
                    countViewTwo.setText("X1");
                } else {
                    countViewTwo.setText("X" + chatMessage.getStreamerNum());
                }
                if (countSetTwo != null) countSetTwo.start();
            }
        }
    }

    /**
     * Stops both slots at once: drops every pending poll, hide and delivery message, so no delayed
     * step runs afterward.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        // The slot keys and busy flags are reset only when a manager exists.
        if (giftManager != null) {
            giftManager.clear();
            keyOne = "";
            busyOne = false;
            keyTwo = "";
            busyTwo = false;
        }
        // end() jumps the entrance animators to their final values rather than leaving the views
        // mid-slide.
        if (slideInSetOne != null) {
            slideInSetOne.end();
        }
        if (slideInSetTwo != null) {
            slideInSetTwo.end();
        }
        if (hideAnimationOne != null) {
            hideAnimationOne.cancel();
        }
        if (hideAnimationTwo != null) {
            hideAnimationTwo.cancel();
        }
    }

    /**
     * Fills slot one from the message, marks it busy and plays the entrance. A null message
     * returns without touching the busy flag.
     */
    public void showGiftOne(ChatMessage message) {

        // A null message leaves the slot unchanged.
        if (message == null) return;
        busyOne = true;

        // Info text is a formatted string resource filled with the sender nickname and gift name.
        String info = context.getResources().getString(R.string.mb_live_gift_info, message.getNickname(), message.getGiftName());
        SpannableStringBuilder style = new SpannableStringBuilder(info);

        // The color span runs from index nickname length + 1 to the end. For a three-character
        // nickname it starts at index 4, so the nickname and one following character keep the
        // default color.
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_description_gift));
        //通过索引指定颜色

        style.setSpan(fcs, message.getNickname().length() + 1, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        infoOne.setText(style);

        // Icon URL is the base path resolved by DomainConfigManager, plus the gift id, ".png?v=",
        // and the resource version looked up for that id. For gid 12 it ends in 12.png?v= followed
        // by the version.
        String resourceVersion = InstanceHolder.Companion.getInstance().getResourcePath(message.getGid() + "");
        StringBuffer sb_url = new StringBuffer();
        sb_url.append(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/chat/mgift"));
        sb_url.append(message.getGid());
        sb_url.append(".png?v=");
        sb_url.append(resourceVersion);

        GlideImageLoader.loadCircleImg(context, sb_url.toString(), iconOne);
        // For one fixed nickname literal, a bundled drawable replaces the avatar loaded from the
        // message.
        if (!"神秘人".equals(message.getNickname())) {
            GlideImageLoader.loadCircleImg(context, message.getHeadimage120(), senderAvatarOne);
        } else {
            senderAvatarOne.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
        }
        // playShowOne runs last, after the text and images are set.
        playShowOne();
        Logger.logTagged("MBLiveGiftViewManager", "1号展示位显示动画开始执行");
    }

    /**
     * Starts slot one's fade-out; the slot is freed only in the listener's onAnimationEnd.
     */
    public void hideSlotOne() {
        Logger.logTagged("MBLiveGiftViewManager", "1号展示位隐藏动画开始执行");
        // Clearing first stops any running view animation, so the fade always starts from the
        // beginning.
        containerOne.clearAnimation();
        if (hideAnimationOne != null) {
            containerOne.startAnimation(hideAnimationOne);
        }
    }

    /**
     * Slot two counterpart of showGiftOne, writing only slot two's views and busy flag.
     */
    public void showGiftTwo(ChatMessage message) {

        if (message == null) return;
        busyTwo = true;

        String info = context.getResources().getString(R.string.mb_live_gift_info, message.getNickname(), message.getGiftName());
        SpannableStringBuilder style = new SpannableStringBuilder(info);

        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_description_gift));
        //通过索引指定颜色

        style.setSpan(fcs, message.getNickname().length() + 1, info.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        infoTwo.setText(style);

        String resourceVersion = InstanceHolder.Companion.getInstance().getResourcePath(message.getGid() + "");
        StringBuffer sb_url = new StringBuffer();
        sb_url.append(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/chat/mgift"));
        sb_url.append(message.getGid());
        sb_url.append(".png?v=");
        sb_url.append(resourceVersion);

        GlideImageLoader.loadCircleImg(context, sb_url.toString(), iconTwo);
        if (!"神秘人".equals(message.getNickname())) {
            GlideImageLoader.loadCircleImg(context, message.getHeadimage120(), senderAvatarTwo);
        } else {
            senderAvatarTwo.setImageResource(R.drawable.sendgift_mystery_head_icon_new);
        }
        playShowTwo();
        Logger.logTagged("MBLiveGiftViewManager", "2号展示位显示动画开始执行");
    }

    /**
     * Slot two counterpart of hideSlotOne; completion is handled by listenerTwo.
     */
    public void hideSlotTwo() {
        Logger.logTagged("MBLiveGiftViewManager", "2号展示位隐藏动画开始执行");
        containerTwo.clearAnimation();
        if (hideAnimationTwo != null) {
            containerTwo.startAnimation(hideAnimationTwo);
        }
    }

}
