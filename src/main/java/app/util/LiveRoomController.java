/*
 * Turns live-room chat events into styled one-line banner text and plays it on a RunwayTextView:
 * each item slides in from the right, stays for a while, then slides out to the left before the
 * next one. Messages arrive through enqueue. showMessage renders them with buildLuxuryText,
 * buildGiftText or buildMessageSpans, and displayMessage puts them on screen, marks the controller
 * busy and runs the enter animation. finishRunway starts slideOut, and its end listener clears
 * busy and either shows the next queued message or falls back to the default content through
 * showContent. The busy flag, the small pending queue, the measured view width and the last show
 * time are shared by all these paths, and release detaches the view and stops both animators.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zalvotia.oaid.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomShortInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;

import kotlin.Unit;

import app.banner.AppPreferences;
import app.gift.cache.GiftBitmapCache;

public class LiveRoomController {
    /**
     * The banner view. release sets it to null, and after that every display path returns without
     * drawing anything.
     */
    private RunwayTextView runwayView = null;
    private LiveBaseInterface baseInterface;
    private Context          context  = null;
    /**
     * Messages waiting while another item is on screen. While busy, enqueue keeps at most three
     * here by dropping the oldest. The exit listener and the error path in showMessage take
     * messages from the front.
     */
    private LinkedList<ChatMessage> pendingMessages = new LinkedList<>();
    /**
     * Set by displayMessage and by the default-text branch of enqueue; cleared by showContent and
     * by the exit listener. While it is true, enqueue queues new messages instead of showing them.
     */
    private boolean busy;
    private AnimatorSet animatorSet    = null;
    /**
     * View width in pixels, 0 until measured. While it is 0 or less, showContent and
     * displayMessage retry every 200 ms instead of drawing.
     */
    private int        viewWidth       = 0;
    /**
     * Wall-clock time at which the last enter animation started. slideOut uses it to work out how
     * long the current item has already been visible.
     */
    private long       lastShowTime    = 0;
    /**
     * Content shown when the queue is empty; setDefaultContent replaces it.
     */
    private SpannableStringBuilder defaultContent;
    /**
     * A new animator is created by each showContent slide-in or displayMessage call. release
     * removes its listeners and cancels it.
     */
    public ObjectAnimator enterAnimator;
    public ObjectAnimator exitAnimator;

    private RoomShortInfo roomInfo;

    /**
     * The view must be non-null here, because init is called on it straight away; screenType is
     * used only for that call.
     */
    public LiveRoomController(RunwayTextView runwayView, Context context, LiveBaseInterface baseInterface, int screenType, SpannableStringBuilder defaultStr, RoomShortInfo roomInfo) {
        this.runwayView = runwayView;
        this.baseInterface = baseInterface;
        runwayView.init(baseInterface, screenType);
        this.context = context;
        this.defaultContent = defaultStr;
        this.roomInfo = roomInfo;
    }

    /**
     * Slides the current item left until it is off screen, then hands control to
     * QueueDrainListener, which picks what comes next.
     */
    private void slideOut() {
        if (null != runwayView) {
            // Milliseconds since the current item started entering; the start delay below is
            // computed from this.
            long elapsed = System.currentTimeMillis() - lastShowTime;
            exitAnimator = ObjectAnimator.ofFloat(runwayView, "translationX", 0, getSlideDistance(false));
            exitAnimator.setDuration(500);
            // The listener holds the controller only through a SoftReference, so a pending
            // animator does not keep the controller strongly reachable.
            exitAnimator.addListener(new QueueDrainListener(new SoftReference<>(this)));
            // Keeps each item up for four seconds from the moment it started entering. Shown 1500
            // ms ago gives a 2500 ms delay, exactly 4000 ms gives no delay, and anything older
            // waits a flat 500 ms.
            exitAnimator.setStartDelay(elapsed <= 4000 ? 4000 - elapsed : 500);
            exitAnimator.start();
        }
    }

    /**
     * Returns the horizontal offset that puts the view fully off screen: positive (to the right)
     * as the enter start, negative (to the left) as the exit end. A 300 px view with a 30 px
     * margin gives 330 or -330.
     */
    private int getSlideDistance(boolean isEnter) {
        // Whenever a context is present, the dimension resource below overrides this 10 dp value.
        int rightMargin = ViewFitterUtilKt.dpToPx(context, 10);
        if (context != null) {
            //默认右边距 10dp
            rightMargin = context.getResources()
                .getDimensionPixelOffset(R.dimen.runway_layout_margin_end);
        }
        if (isEnter) {
            return viewWidth + rightMargin;
        }
        return -(viewWidth + rightMargin);
    }

    /**
     * Exit-animation listener that moves the queue forward. It reads and writes the controller's
     * private fields directly, and does nothing once the soft reference has been cleared.
     */
    public static class QueueDrainListener implements Animator.AnimatorListener {

        private SoftReference<LiveRoomController> managerRef;

        public QueueDrainListener(SoftReference<LiveRoomController> runwayManager) {
            this.managerRef = runwayManager;
        }

        @Override
        public void onAnimationStart(Animator arg0) {

        }

        @Override
        public void onAnimationRepeat(Animator arg0) {

        }

        @Override
        public void onAnimationEnd(Animator arg0) {
            if (managerRef != null) {
                LiveRoomController runwayManager = managerRef.get();
                if (runwayManager != null) {
                    // Queue emptiness is checked first, then busy is cleared. That order lets
                    // showMessage and displayMessage set busy again for the next item.
                    boolean isExistBoolean = runwayManager.pendingMessages != null && !runwayManager.pendingMessages.isEmpty();
                    runwayManager.busy = false;
                    if (isExistBoolean) {
                        //还有未播放的消息
                        ChatMessage msg = runwayManager.pendingMessages.pollFirst();
                        if (null != msg) {
                            runwayManager.showMessage(msg);
                        } else {
                            if (runwayManager.baseInterface instanceof BaseLiveCommonFragment) {
                                runwayManager.showContent(
                                    runwayManager.defaultContent);
                            }
                        }
                    } else {
                        // Same rule when nothing is queued: the default content returns only for a
                        // BaseLiveCommonFragment host.
                        if (runwayManager.baseInterface instanceof BaseLiveCommonFragment) {
                            runwayManager.showContent(runwayManager.defaultContent);
                        }
                    }
                }

            }
        }

        @Override
        public void onAnimationCancel(Animator arg0) {

        }

    }

    /**
     * Stores the current view width; the value is only useful after layout, which is why
     * postMeasure calls this from a posted runnable.
     */
    private void measureWidth() {
        if (null != runwayView) {
            this.viewWidth = runwayView.getWidth();
        }
    }


    /**
     * Enter-animation listener that starts the view's scrolling once the item has slid into place.
     */
    public static class ScrollEndListener implements Animator.AnimatorListener {

        private SoftReference<LiveRoomController> managerRef;

        public ScrollEndListener(SoftReference<LiveRoomController> runwayManager) {
            this.managerRef = runwayManager;
        }

        @Override
        public void onAnimationStart(Animator arg0) {

        }

        @Override
        public void onAnimationRepeat(Animator arg0) {

        }

        @Override
        public void onAnimationEnd(Animator arg0) {
            // Each guard calls get() on the SoftReference again, so a controller that has been
            // collected, or one whose view was released, is skipped.
            if (null != managerRef && null != managerRef.get() && null != getRunwayView(managerRef.get())) {
                // Default text gets a fresh marquee; any other text calls resumeScrolling instead.
                if (getRunwayView(managerRef.get()).isDefaultTips()) {// 是默认文本，滚动
                    getRunwayView(managerRef.get()).startMarquee();
                } else {
                    getRunwayView(managerRef.get()).resumeScrolling();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator arg0) {

        }

    }

    /**
     * Static accessors that expose private controller state to callers outside this class.
     */
    public static RunwayTextView getRunwayView(LiveRoomController runwayManager) {
        return runwayManager.runwayView;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setBusy(LiveRoomController runwayManager, boolean busy) {
        runwayManager.busy = busy;
        return busy;
    }

    /**
     * Returns the live queue itself as a raw LinkedList, so changes made through it affect the
     * controller directly.
     */
    public static LinkedList getPendingMessages(LiveRoomController runwayManager) {
        return runwayManager.pendingMessages;
    }

    public static LiveBaseInterface getBaseInterface(LiveRoomController runwayManager) {
        return runwayManager.baseInterface;
    }

    public static SpannableStringBuilder getDefaultContent(LiveRoomController runwayManager) {
        return runwayManager.defaultContent;
    }

    /**
     * Retry target for showContent: re-reads the width and calls showContent again. If the width
     * is still not positive, showContent posts another 200 ms retry, so the loop continues until
     * layout gives a width or the view is released.
     */
    private void measureAndShow(final SpannableStringBuilder content) {
        if (null != runwayView) {
            viewWidth = runwayView.getWidth();
            showContent(content);
        }
    }

    /**
     * Same retry loop as measureAndShow, but for displayMessage; the message and its text are
     * carried unchanged into each retry.
     */
    private void measureAndDisplay(final SpannableStringBuilder message, final ChatMessage msg) {
        if (null != runwayView) {
            viewWidth = runwayView.getWidth();
            displayMessage(message, msg);
        }
    }

    /**
     * Starts the exit slide and returns null as its Unit result for Kotlin-side callers.
     */
    private Unit scheduleSlideOut() {
        slideOut();
        return null;
    }

    /**
     * Public entry that ends the current item. The exit listener it installs then shows the next
     * queued message or the default content.
     */
    public Unit finishRunway() {
        scheduleSlideOut();
        return null;
    }

    /**
     * 收到消息后，如果轨道打满，判断轨道个数小于3时，加入缓存队列的目前消息，最多3个跑道消息
     * 当跑道队列等待播放的消息大于等于3时，取出等待消息的第一个丢弃掉
     * <p>
     * 如果当前没有播放的跑道消息的情况下，显示当前消息
     */

    public void enqueue(final ChatMessage msg) {
        // A null message is ignored without touching the queue or busy.
        if (null == msg) {
            return;
        }
        // When this preference status equals 1, every runway message is discarded before it
        // reaches the queue.
        if (AppPreferences.getInstance().getLimit2021LevelOneStatus() == 1) {
            return;
        }
        // While an item is showing, the new message waits. Trimming before adding keeps the queue
        // at three: with A, B, C queued, D drops A and leaves B, C, D.
        if (busy) {
            // Drop the oldest message if 3 or more are already queued
            if (pendingMessages.size() >= 3) {
                pendingMessages.pollFirst();
            }
            pendingMessages.add(msg);
        } else {
            // Default text is on screen, so the message is queued and the default slides out
            // first; the exit listener then polls and shows it. busy is set now so that messages
            // arriving during the exit queue up behind it.
            if (null != runwayView && runwayView.isDefaultTips()) {        //默认文本，加入缓存队列
                busy = true;
                pendingMessages.add(msg);
                slideOut();
            } else {
                // Nothing is playing and no default text is up, so the message is displayed at
                // once.
                showMessage(msg);
            }
        }
    }

    /**
     * Measures the width from a runnable posted to the view's message queue. It runs after the
     * current call returns, when the view may already have been laid out.
     */
    public void postMeasure() {
        if (runwayView != null) {
            runwayView.post(new Runnable() {
                @Override
                public void run() {
                    measureWidth();
                }
            });
        }
    }

    /**
     * Tears down the view side first: the finish callback is cleared, the view is released, and
     * the reference is dropped so that later calls return early.
     */
    public void release() {
        if (runwayView != null) {
            runwayView.setRunwayFinish(null);
            runwayView.release();
            runwayView = null;
        }
        if (enterAnimator != null) {
            // Listeners are removed before cancel, because Animator.cancel also fires
            // onAnimationEnd. That would otherwise run the queue-advancing or scroll-starting
            // listener after teardown.
            enterAnimator.removeAllListeners();
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.removeAllListeners();
            exitAnimator.cancel();
        }
    }

    /**
     * 设置默认的文本内容
     */
    public void setDefaultContent(SpannableStringBuilder content) {
        this.defaultContent = content;
    }

    /**
     * Shows plain banner content, either the default text or any other text, and clears busy so
     * that the next enqueue displays directly.
     */
    public void showContent(SpannableStringBuilder content) {
        if (null == runwayView) {
            return;
        }
        busy = false;
        // Before the first measurement the width is 0, so the call is retried through
        // measureAndShow every 200 ms until it becomes positive.
        if (viewWidth <= 0 && null != runwayView) {
            runwayView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    measureAndShow(content);
                }
            }, 200);
            return;
        }
        // The default-tips state is read before showMarquee, so the branch below reflects what was
        // on screen before this call.
        boolean isDefault = runwayView.isDefaultTips();
        // Text is laid out 20 dp narrower than the view; the room id falls back to "" when no room
        // info is set.
        runwayView.showMarquee(content, viewWidth - ViewFitterUtilKt.dpIntToPx(context, 20),
            roomInfo != null ? roomInfo.getRunWayRid() : "");
        ViewFitterUtilKt.setVisibleOrHidden(runwayView, true);
        // If default text was already showing, it is not slid in again; its marquee simply
        // restarts in place. Otherwise the content enters from the right like a message, and
        // lastShowTime is reset so a later slideOut holds it for four seconds.
        if (!isDefault) {
            enterAnimator = ObjectAnimator.ofFloat(runwayView, "translationX",
                getSlideDistance(true), 0);
            enterAnimator.setDuration(500);
            enterAnimator.addListener(new ScrollEndListener(new SoftReference<>(this)));
            lastShowTime = System.currentTimeMillis();
            enterAnimator.start();
        } else {
            runwayView.startMarquee();
        }
    }

    /**
     * Builds the text for type "4" prize messages. The user name is coloured, and the cached gift
     * image is drawn over the two spaces after each counted prize; counts of zero leave their part
     * out.
     */
    public SpannableStringBuilder buildLuxuryText(SpannableStringBuilder spannableStringBuilder,
                                                  String userName,
                                                  String gameName,
                                                  int lambo, int children) {
        StringBuffer stringBuffer = new StringBuffer();
        // The fixed offsets below assume gameName is empty, as showMessage passes it. In that case
        // the text between the user name and the first count is exactly the four characters 在中获得.
        stringBuffer.append(userName + "在" + gameName + "中获得");
        if (lambo > 0) {
            stringBuffer.append(lambo + "辆兰博基尼  ");
        }
        if (children > 0) {
            stringBuffer.append(children + "个小色孩  ");
        }

        spannableStringBuilder.append(stringBuffer);
        int startIndex = 0;
        int endIndex = userName.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (lambo > 0) {
            // With userName "Ann" and lambo 2 the text is "Ann在中获得2辆兰博基尼  ". start = 3 + 4 + 1 + 5
            // = 13 and end = 15, which covers the two trailing spaces.
            startIndex = endIndex + 4 + (lambo + "").length() + 5;
            endIndex = startIndex + 2;
            spannableStringBuilder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, "100024"), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (children > 0) {
            // Continuing the same example with lambo shown and children 3, "3个小色孩  " starts at
            // index 15. So start = 15 + 1 + 4 = 20 and end = 22, again the two trailing spaces.
            startIndex = endIndex + (children + "").length() + 4;
            endIndex = startIndex + 2;
            spannableStringBuilder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, "100024"), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Builds the text "nick在game中获得了N个gift.". The four variable parts get the same colour, and the
     * gift image named by cacheKey is drawn over the closing full stop.
     */
    public SpannableStringBuilder buildGiftText(SpannableStringBuilder spannableStringBuilder,
                                                String userNickName,
                                                String gameName,
                                                int count,
                                                String giftName,
                                                int cacheKey) {
        String string = userNickName + "在" + gameName + "中获得了" + count + "个" + giftName + ".";
        spannableStringBuilder.append(new StringBuffer(string));
        int startIndex = 0;
        int endIndex = userNickName.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each offset steps over the fixed characters between parts: 1 for 在, 4 for 中获得了, 1 for 个.
        // For "Bo", "Dice", 12, "Rose" the spans are nick 0–2, game 3–7, count 11–13 and gift
        // 14–18, with the image over the "." at 18–19.
        startIndex = endIndex + 1;
        endIndex = startIndex + gameName.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Skips the four characters 中获得了 to reach the count.
        startIndex = endIndex + 2 + 2;
        endIndex = startIndex + String.valueOf(count).length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        startIndex = endIndex + 1;
        endIndex = startIndex + giftName.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //配置礼物drawable
        spannableStringBuilder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, cacheKey + ""), endIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public void setRoomInfo(RoomShortInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void showMessage(ChatMessage msg) {
        SpannableStringBuilder content = new SpannableStringBuilder("");
        if (null == msg) {
            return;
        }
        SpannableStringBuilder string;
        try {
            if ("4".equals(msg.getType())) {
                // The price is split into two counts: lambo from whole multiples of 100000,
                // children from the whole thousands in the remainder. A price of 253000 gives 2
                // and 53; amounts below 1000 in the remainder are dropped.
                long winPrice = msg.getPrice();
                //兰博基尼
                int lambo = (int) (winPrice / 100000);
                //小色孩
                int children = (int) ((winPrice % 100000) / 1000L);
                string = buildLuxuryText(content, msg.getNickname(), "", lambo, children);
            } else if ("31".equals(msg.getType())) {
                string = buildGiftText(content, msg.getNickname(), msg.getGameName(), msg.getGiftCount(), msg.getGiftName(), msg.getGid());
            } else {
                // A number of 0 or less is treated as 1 before being passed on as text.
                int hit_count = (msg.getNumber() > 0) ? msg.getNumber() : 1;
                string = buildMessageSpans(content,
                    msg,
                    msg.getType(),
                    msg.getSubType(),
                    msg.getNickname(),
                    msg.getDstusername(),
                    msg.getGiftName(),
                    msg.getGid() + "",
                    msg.getGiftCount() + "",
                    msg.getWin_beishu() + "",
                    msg.getWin_price() + "",
                    hit_count + "",
                    msg.getGameName()
                );
            }
        } catch (Exception e) {
            // A message whose text throws while being built is dropped. The next queued message,
            // or else the default content, is shown in its place.
            e.printStackTrace();
            ChatMessage next = pendingMessages.pollFirst();
            if (null != next) {
                showMessage(next);
            } else if (baseInterface instanceof BaseLiveCommonFragment) {
                showContent(defaultContent);
            }
            return;
        }
        // An empty result is not displayed, and nothing is taken from the queue here. A type that
        // buildMessageSpans has no branch for produces such an empty result.
        if (TextUtils.isEmpty(string.toString())) {
            return;
        }
        displayMessage(string, msg);
    }


    /**
     * Formats every other message type from a string resource and then colours parts of it by
     * position. The fixed offsets (+3, +4, +8, +15 and so on) count the literal characters the
     * resource places between its placeholders. Editing a runway string resource therefore means
     * updating the matching offsets here. A range past the end of the text makes setSpan throw;
     * showMessage catches that and drops the message.
     */
    private SpannableStringBuilder buildMessageSpans(SpannableStringBuilder builder, ChatMessage chatMessage, String type, int subType, String sendNickName, String toNickName, String giftName, String giftId, String giftNumber,
                                                       String winBeishu,
                                                       String winPrice,
                                                       String hitCount,
                                                       String gameName) {
        // Each branch first colours the whole text white, then lays narrower spans on top of it.
        // For type "1", the receiver starts four characters after the sender name, the gift count
        // one character after the receiver, and the image covers the two characters right after
        // the gift name.
        if (type.equals("1")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_sendgift, new Object[]{sendNickName, toNickName, giftNumber, giftName});
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int startIndex = endIndex + 4;
            endIndex = startIndex + toNickName.length();
            //配置接收者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex = endIndex + 1;
            endIndex = startIndex + giftNumber.length() + 1 + giftName.length();
            //配置礼物名字颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            //配置礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex + giftNumber.length() + 1 + giftName.length(), startIndex + giftNumber.length() + 1 + giftName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // For a hit count above 1, " ×N连击" is appended. Only that suffix is coloured, measured
            // back from the builder's end so no fixed offset is needed.
            if (chatMessage.getHit_count() > 1) {
                builder.append(" ");
                String combo = "×" + chatMessage.getHit_count() + "连击";
                builder.append(combo);
                int comboStartIndex = builder.length() - combo.length();
                int comboStopIndex = builder.length();
                //配置连击
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.color_fabc0a)), comboStartIndex, comboStopIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        } else if ((type.equals("2")) || (type.equals("33")) || (TextUtils.equals(type, "35")) || (TextUtils.equals(type, "36"))) {
            // Game name source, in order: the message's gm_name, then its game name, then the
            // gameName argument.
            String gmName = "";
            if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getGm_name())) {
                gmName = chatMessage.getGm_name();
            } else if (!TextUtils.isEmpty(chatMessage.getGameName())) {
                gmName = chatMessage.getGameName();
            } else {
                gmName = gameName;
            }
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_egg, new Object[]{sendNickName, gmName, giftNumber, giftName});
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // indexOf searches the whole formatted text, so the first occurrence of the game name
            // is the one coloured.
            int startIndex = str.indexOf(gmName);
            endIndex = startIndex + gmName.length();
            //配置游戏名字的颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The reward colour runs from just after 获得了 to two characters before the end; the
            // gift image then takes those last two characters.
            startIndex = str.indexOf("获得了") + 3;
            endIndex = str.length() - 2;
            //配置jlgt中文颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            startIndex = str.length() - 2;
            endIndex = str.length();
            //配置jlgs礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("6")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_redpacket, new Object[]{sendNickName, toNickName, giftNumber, giftName});
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // For type "6" the receiver starts three characters after the sender, and the gift
            // part starts eight characters after the receiver.
            int startIndex = endIndex + 3;
            endIndex = startIndex + toNickName.length();
            //配置接收者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex = endIndex + 8;
            endIndex = startIndex + giftNumber.length() + 1 + giftName.length();
            //配置礼物名字颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //配置礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex + giftNumber.length() + 1 + giftName.length(), startIndex + giftNumber.length() + 1 + giftName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("13")) {
            String subTypeStr = "";
            // Sub-types 1 to 3 each pick a closing phrase; any other value leaves the phrase
            // empty.
            if (subType == 1) {
                subTypeStr = "瞬间士气大增！";
            } else if (subType == 2) {
                subTypeStr = "瞬间气势如虹！";
            } else if (subType == 3) {
                subTypeStr = "瞬间霸气侧漏！";
            }
            // The receiver name fills two placeholders in this resource.
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_activity, new Object[]{sendNickName, toNickName, giftNumber, giftName, toNickName, subTypeStr});
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int startIndex = endIndex + 4;
            endIndex = startIndex + toNickName.length();
            //配置接收者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The two-character image starts three characters plus the count's length after the
            // receiver name.
            startIndex = endIndex + 3 + giftNumber.length();
            endIndex = startIndex + 2;
            //配置礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("7")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_luckywheel, new Object[]{sendNickName, giftNumber, giftName});
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // For type "7" the gift part starts eight characters after the sender name.
            int startIndex = endIndex + 8;
            endIndex = startIndex + giftNumber.length() + 1 + giftName.length();
            //配置礼物名字颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //配置礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex + giftNumber.length() + 1 + giftName.length(), startIndex + giftNumber.length() + 1 + giftName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("18") || type.equals("26") || type.equals("34")) {
            String gmName = "";
            if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getGm_name())) {
                gmName = chatMessage.getGm_name();
            } else if (!TextUtils.isEmpty(chatMessage.getGameName())) {
                gmName = chatMessage.getGameName();
            } else {
                gmName = gameName;
            }
            //神秘场
            if (chatMessage != null && chatMessage.getGameType() == 1) {
                // The tag is appended before formatting, so the indexOf below finds the name and
                // the tag together and colours both.
                gmName += " 【神秘场】";
            }
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_game, new Object[]{sendNickName, gmName, giftNumber, giftName});
            builder.append(str);

            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int startIndex = str.indexOf(gmName);
            endIndex = startIndex + gmName.length();
            //配置游戏名字的颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex = str.indexOf("获得了") + 3;
            endIndex = str.length() - 2;
            //配置jlgt中文颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            startIndex = str.length() - 2;
            endIndex = str.length();
            //配置jlgs礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("9")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_buyguard, new Object[]{sendNickName, toNickName, giftNumber, giftName});
            builder.append(str);

            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // For type "9" the receiver starts three characters after the sender name.
            int startIndex = endIndex + 3;
            endIndex = startIndex + toNickName.length();
            //配置接受者的颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The guard colour starts four characters after the start of 购买了 and runs to the end
            // of the text.
            startIndex = str.indexOf("购买了") + 4;
            endIndex = str.length();
            //配置守护颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (type.equals("23")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_babydoll, new Object[]{sendNickName, giftName});
            builder.append(str);

            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // For type "23" the sender name starts at offset 3. The image starts fifteen
            // characters after the name and spans as many characters as gameName has.
            int endIndex = sendNickName.length() + 3;
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), 3, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int startIndex = endIndex + 15;
            endIndex = startIndex + gameName.length();
            //配置jlgs礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("20")) {
            // winPrice is already a String, so String.valueOf returns it unchanged.
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_thirdgame, new Object[]{sendNickName, gameName, String.valueOf(winPrice)});
            builder.append(str);

            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length() + 3;
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), 3, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int startIndex = endIndex + 3;
            endIndex = startIndex + gameName.length();
            //配置中文颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The price is found by indexOf, so its first occurrence anywhere in the text is the
            // one coloured.
            startIndex = str.indexOf(String.valueOf(winPrice));
            endIndex = startIndex + String.valueOf(winPrice).length();
            //配置jlgs颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("29")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_shoot_darts, new Object[]{sendNickName, giftNumber, giftName});
            builder.append(str);

            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length();
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 0, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The game name is located with the same fallback order as the other game branches,
            // but the coloured span is fixed at four characters whatever the name's length.
            int startIndex = str.indexOf(chatMessage != null && !TextUtils.isEmpty(chatMessage.getGm_name()) ? chatMessage.getGm_name() : !TextUtils.isEmpty(chatMessage.getGameName()) ? chatMessage.getGameName() : gameName);
            endIndex = startIndex + 4;
            //配置游戏名字
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The reward colour runs from just after 获得 to the end; the image then covers the last
            // two characters.
            startIndex = str.indexOf("获得") + 2;
            endIndex = str.length();
            //配置jlgt中文颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_gift)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            startIndex = str.length() - 2;
            endIndex = str.length();
            //配置jlgs礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("17")) {
            String str = context.getString(com.ixvavel.sixninexiu.R.string.runway_winning, new Object[]{sendNickName, giftName, winBeishu, hitCount, winPrice});
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int endIndex = sendNickName.length() + 3;
            //配置赠与者颜色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), 3, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // For type "17" the sender is at offset 3, and the two-character image starts four
            // characters after the name.
            int startIndex = endIndex + 4;
            endIndex = startIndex + 2;
            //配置jlgs礼物drawable
            builder.setSpan(GiftBitmapCache.Companion.getInstance().getGiftDrawable(context, giftId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("32")) {
            String content = chatMessage.getContent();
            int startIndex = 0;
            builder.append(content);
            //配置高亮内容
            if (chatMessage.getHighlight() != null && chatMessage.getHighlight().size() > 0) {
                ArrayList<String> array = chatMessage.getHighlight();
                for (int i = 0; i < array.size(); i++) {
                    String str = array.get(i);
                    // The loop stops at the first highlight that the content does not contain.
                    // With highlights ["x", "missing", "y"], only x is coloured, even if y is
                    // present.
                    if (!content.contains(str)) {
                        break;
                    }
                    // Only the first occurrence of each highlight is coloured.
                    startIndex = content.indexOf(str);
                    int endIndex = str.length();
                    //配置指定内容颜色
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, startIndex + endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (type.equals("37")) {
            String content = chatMessage.getContent();
            builder.append(content);
            // Sender and receiver names are coloured only where they appear in the content; the -1
            // checks skip a name that is absent.
            int startIndex = content.indexOf(chatMessage.getNickname());
            int endIndex = startIndex + chatMessage.getNickname().length();
            if (startIndex != -1) {
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            startIndex = content.indexOf(chatMessage.getDstusername());
            endIndex = startIndex + chatMessage.getDstusername().length();
            if (startIndex != -1) {
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (type.equals("10100")) {
            // Nickname, two spaces, message and gift name are joined with no separator between the
            // message and the gift name.
            String content = chatMessage.getNickname() + "  " + chatMessage.getMessage() + chatMessage.getGiftName();
            builder.append(content);
            int startIndex = content.indexOf(chatMessage.getNickname());
            int endIndex = startIndex + chatMessage.getNickname().length();
            if (startIndex != -1) {
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            startIndex = content.indexOf(chatMessage.getGiftName());
            endIndex = startIndex + chatMessage.getGiftName().length();
            if (startIndex != -1) {
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.ixvavel.sixninexiu.R.color.mb_live_chat_run_way_user_name)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // A type with no branch leaves the builder unchanged, which is empty when it comes from
        // showMessage.
        return builder;
    }


    // 显示跑道消息
    public void displayMessage(SpannableStringBuilder message, final ChatMessage msg) {
        // Puts a rendered message on screen and slides it in from the right.
        if (null == runwayView) {
            return;
        }
        // busy is set before the width check, so messages that arrive during the 200 ms retries
        // are queued behind this one.
        busy = true;
        if (viewWidth <= 0) {
            runwayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    measureAndDisplay(message, msg);
                }
            }, 200);
            return;
        }

        // Laid out 20 dp narrower than the view, the same as showContent.
        runwayView.showStaticText(message, msg, viewWidth - ViewFitterUtilKt.dpIntToPx(context, 20), null);
        ViewFitterUtilKt.setVisibleOrHidden(runwayView, true);

        enterAnimator = ObjectAnimator.ofFloat(runwayView, "translationX", getSlideDistance(true), 0);
        enterAnimator.setDuration(500);

        enterAnimator.addListener(new ScrollEndListener(new SoftReference<>(this)));
        // Marks the start of the hold time that slideOut measures.
        lastShowTime = System.currentTimeMillis();

        enterAnimator.start();
        // A LiveRoomControllerInvoker wrapping this controller becomes the view's finish callback
        // after the animation has started; release clears it.
        runwayView.setRunwayFinish(new LiveRoomControllerInvoker(this));
    }

}
