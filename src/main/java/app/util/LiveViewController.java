/*
 * Shows broadcast chat messages one at a time in a banner that slides in, scrolls its text and
 * slides out. addMessage filters by a preference flag and hands off to enqueueMessage, which shows
 * a message at once when no animation is running and queues it otherwise. showMessage picks the
 * background, builds the colored text, puts it on the RunwayTextView and starts the slide-in.
 * onRunwayFinish schedules the slide-out, whose end clears isAnimating and pulls the next queued
 * message. release cancels the animators and drops every reference, after which new messages are
 * ignored.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayDeque;

import kotlin.Unit;

import app.core.AppGlobals;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.config.LabelConstants;

public class LiveViewController {

    private Context context = null;

    /**
     * One builder reused for every message; showMessage clears it before building.
     */
    private SpannableStringBuilder contentBuilder = null;

    private View container;

    private RunwayTextView runwayView;

    /**
     * True from startShowAnimation until the hide animation ends or is canceled; while it is true,
     * new messages are queued.
     */
    private boolean isAnimating = false;

    /**
     * FIFO of messages waiting for the banner; null after release.
     */
    private ArrayDeque<ChatMessage>  pendingMessages = null;

    private LiveBaseInterface baseInterface;

    private ObjectAnimator showAnimator;

    private ObjectAnimator hideAnimator;

    private int roomType;


    /**
     * Time of the latest show in milliseconds, used to size the hide delay.
     */
    private long lastShowTime = 0;

    public LiveViewController(Context context, View container, LiveBaseInterface baseInterface, int roomType) {
        this.context = context;
        this.roomType = roomType;
        contentBuilder = new SpannableStringBuilder();
        pendingMessages = new ArrayDeque<>();
        this.container = container;
        // Without a container no views or animators are created, and enqueueMessage drops every
        // message.
        if (container != null) {
            runwayView = container.findViewById(R.id.tv_broadcast_content);
            runwayView.setTextSize(13);
            initAnimators(container);
        }
        this.baseInterface = baseInterface;
    }


    /**
     * 将消息加入等待队列并处理显示
     */
    public void enqueueMessage(ChatMessage msg) {
        if(container == null || runwayView == null){
            return;
        }

        // showMessage sets isAnimating only when it actually displays text, so a message that
        // produces nothing leaves the banner free for the next one.
        if (!isAnimating) {
            showMessage(contentBuilder, msg); // 直接显示当前消息
        } else {
            pendingMessages.addLast(msg);    // 加入等待队列尾部
        }
    }


    /**
     * 添加广播消息，限制状态为 1 时不再接收广播
     * @param chatMessage
     */
    public void addMessage(ChatMessage chatMessage) {

        if (chatMessage == null || context == null) {
            return;
        }

        // Status 1 turns broadcasts off entirely; such messages are dropped, not queued.
        int limitLevelOneStatus = AppPreferences.getInstance().getLimit2021LevelOneStatus();
        if (limitLevelOneStatus == 1) {
            return;
        }

        if (pendingMessages == null) {
            pendingMessages = new ArrayDeque<>();
        }
        enqueueMessage(chatMessage);
    }

    /**
     * 释放资源
     */
    public void release() {

        // The queue is nulled before the animators are canceled. If canceling a running hide
        // animator ends it, its advanceQueue call then finds no queue and shows nothing.
        if (pendingMessages != null) {
            pendingMessages.clear();
            pendingMessages = null;
        }

        if (context != null) {
            context = null;
        }

        //取消动画
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        if (baseInterface != null) {
            baseInterface = null;
        }

        if (container != null) {
            container = null;
        }

        //停止跑马灯滚动动画
        if (runwayView != null) {
            runwayView.setRunwayFinish(null);
            runwayView.release();
            runwayView = null;
        }
    }

    /**
     * Appends 'nickname: content', colors the nickname by noble badge (with a separate case for
     * one fixed nickname) and makes the rest white. Nickname 'Amy' with content 'hi' gives 'Amy:
     * hi', with the badge color on 0..3 and white on 3..7. The spans start at 0, so the builder
     * must be empty on entry.
     */
    public SpannableStringBuilder buildSpannableMessage(SpannableStringBuilder spannableBuilder, Context context, ChatMessage chatMsg) {
        StringBuffer userNameAndContent = new StringBuffer(chatMsg.getNickname() + ": " + chatMsg.getContent());
        spannableBuilder.append(userNameAndContent);
        int userNameLength = chatMsg.getNickname().length();
        spannableBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(NobleBadgeHelper.INSTANCE.getChatNameColor(
                        chatMsg.getNoble_badge(),TextUtils.equals("神秘人",chatMsg.getNickname())))),
                0, userNameLength ,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int userContentLength = userNameAndContent.length();
        spannableBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.apm.applog.R.color.white)),
                userNameLength, userContentLength , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableBuilder;

    }



    private void showMessage(SpannableStringBuilder spannableBuilder, ChatMessage chatMsg) {
        // 清空前一条数据
        spannableBuilder.clear();

        // The builder has already been cleared even when the method returns early here.
        if (chatMsg == null || context == null) {
            return;
        }

        CharSequence displayText = null;

        // Message id 532 takes its text from the rain data and uses a fixed drawable background,
        // skipping the span building below.
        if (chatMsg.getMsgId() == 532) {
            displayText = chatMsg.getmRainDatas().getContent();
            if (container != null) {
                container.setBackgroundResource(R.drawable.grain_rain_broadcast);
            }
        } else {
            if (container != null) {

                // Id 535 loads its background image asynchronously; the text is still built
                // further down.
                if (chatMsg.getMsgId() == 535) {
                    Glide.with(context).load(chatMsg.getPartyVoiceImg()).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                            // The image can arrive after release; getContainer then returns null
                            // and the background is skipped.
                            View target = getContainer(LiveViewController.this);
                            if (target != null) {
                                target.setBackground(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                else {

                    String backgroundImg = chatMsg.getBackgroundimg();
                    if(!TextUtils.isEmpty(backgroundImg)){
                        Glide.with(context).load(backgroundImg).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                                View target = getContainer(LiveViewController.this);
                                if (target != null) {
                                    target.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }else {
                        // Without a background image URL, the background comes from the noble
                        // badge, using the same fixed-nickname check.
                        container.setBackgroundResource(NobleBadgeHelper.INSTANCE.getBroadcastBackground(
                                chatMsg.getNoble_badge() , TextUtils.equals("神秘人",chatMsg.getNickname())));
                    }
                }

            }
            String chatContent = chatMsg.getContent();


            //去掉外层 <em> 标签，只保留标签内的内容
            if(chatContent.startsWith("<em style=") && chatContent.endsWith("</em>")
                    && chatContent.indexOf(">") < chatContent.lastIndexOf("</em>")){
                Logger.logTagged("LiveUtil","chatContent 更改前 == "+chatContent);
                chatContent = chatContent.substring(chatContent.indexOf(">")+1, chatContent.lastIndexOf("</em>"));
                chatMsg.setContent(chatContent);
                Logger.logTagged("LiveUtil","chatContent 更改后 == "+chatContent);
            }

            spannableBuilder = buildSpannableMessage(spannableBuilder, context, chatMsg);
            displayText = EmojiSpanManager.getInstance()
                    .replaceEmojiSpans(spannableBuilder, runwayView);
        }

        // If nothing is displayed, no animation starts; isAnimating stays false and the next
        // message can show immediately.
        if (runwayView != null && displayText != null) {
            runwayView.setFromBroadCast(true);
            // The width is 196 dp converted to pixels; the click listener carries this message's
            // room details.
            runwayView.showStaticText(displayText, chatMsg, ViewFitterUtilKt.dpIntToPx(context, 196),
                    new BroadcastClickListener(baseInterface, chatMsg.getRid(), chatMsg.getDstusername(),
                            chatMsg.getRoomType(), chatMsg.getGameName()));

            // 启动显示动画
            startShowAnimation();
        }
    }


    /**
     * Drains the queue until a message starts an animation; messages that display nothing are
     * consumed and the next one is tried.
     */
    private void showNextPending() {
        if (pendingMessages == null) return;

        ChatMessage chatMessage;
        while (!isAnimating && pendingMessages != null
                && (chatMessage = pendingMessages.pollFirst()) != null) {
            showMessage(contentBuilder, chatMessage);
        }
    }


    /**
     * The banner slides from minus the screen's short side to 0 in 500 ms, and runway scrolling
     * resumes when the slide-in ends. The same view and width go to ViewCallInvoker, which is set
     * as the runway's finish callback.
     */
    private void initAnimators(View view) {
        int width = AppGlobals.getScreenShortSide(this.context);
        showAnimator = ObjectAnimator.ofFloat(view, "translationX", -width, 0).setDuration(500);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // release cancels this animator before nulling runwayView, so an end callback
                // raised by the cancel still finds the view.
                getRunwayView(LiveViewController.this).resumeScrolling();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        runwayView.setRunwayFinish(new ViewCallInvoker(this, view, width));
    }


    /**
     * Created once, on the first hide, and reused afterwards; slides the view from 0 to minus
     * width over 500 ms.
     */
    private void createHideAnimator(View target, int width) {
        hideAnimator = ObjectAnimator.ofFloat(target, "translationX", 0, -width).setDuration(500);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end of the hide, the banner is gone and the flag is cleared before the
                // queue advances, so showNextPending sees isAnimating as false.
                target.setVisibility(View.GONE);
                target.clearFocus();
                setAnimating(LiveViewController.this,false); // 标记动画结束
                advanceQueue(LiveViewController.this);        // 检查队列中是否有后续消息
            }

            @Override
            public void onAnimationStart(Animator animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // Canceling only clears the flag; pulling the next message happens in
                // onAnimationEnd.
                setAnimating(LiveViewController.this,false); // 标记动画结束
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * The start delay keeps the banner up for at least 3500 ms after the show: after 1200 ms the
     * delay is 2300, and after 5000 ms it is 500. Returns null as the Kotlin Unit.
     */
    private Unit  scheduleHideAnimation(View target, int width) {
        long dur = System.currentTimeMillis() - lastShowTime;

        if (hideAnimator == null) {
            createHideAnimator(target, width);
        }

        hideAnimator.setStartDelay(dur > 3500 ? 500 : (3500 - dur));
        hideAnimator.start();
        return null;
    }


    /**
     * 显示动画
     */
    public void startShowAnimation() {
        // The flag is set before the animation starts, so messages arriving from now on are
        // queued.
        isAnimating = true;
        lastShowTime = System.currentTimeMillis();

        if (showAnimator != null) {
            showAnimator.start();
        }

        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跑马灯滚动结束后安排隐藏动画
     */
    public Unit onRunwayFinish(View target, int width) {
        scheduleHideAnimation(target, width);
        return null;
    }

    /**
     * Inner listener that opens the broadcast's room on tap, carrying its own copies of the room
     * details.
     */
    public class BroadcastClickListener implements View.OnClickListener {
        private LiveBaseInterface baseInterface;
        private String rid;
        private int roomType;
        private String anchorName;

        private String gameName;

        public BroadcastClickListener(LiveBaseInterface baseInterface, String rid,
                                      String anchorName, int roomType, String gameName) {
            this.baseInterface = baseInterface;
            this.rid = rid;
            this.anchorName = anchorName;
            this.roomType = roomType;
            this.gameName = gameName;

            // Room id 99001 forces room type 2 and 99002 forces 22, overriding the type taken from
            // the message.
            if ("99001".equals(rid)) {

                this.roomType = 2;

            } else if ("99002".equals(rid)) {

                this.roomType = 22;

            }
        }

        @Override
        public void onClick(View v) {
            // Fast repeated clicks, and users whose ImAvoidUser preference is 1, are ignored.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (AppPreferences.getInstance().getImAvoidUser() == 1) {
                return;
            }
            if (baseInterface != null) {
                // The event is logged for every click that gets this far, even when no room is
                // entered.
                Analytics.onEventGlobal("92903");
                // Navigation happens only for a non-empty room id other than '0' that differs from
                // the current room.
                if (!TextUtils.isEmpty(rid) && !"0".equals(rid)
                        && !TextUtils.equals(rid, baseInterface.getRoomId())) {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRoomType(roomType);
                    anchorInfo.setRid(rid);
                    anchorInfo.setStatus(1);
                    anchorInfo.setFromType(0);
                    anchorInfo.setEnterFrom(LabelConstants.ENTER_FROM_BROADCAST);
                    anchorInfo.setFromSoucre(LabelConstants.ENTER_FROM_BROADCAST);
                    // The context comes from the enclosing controller and is null after release.
                    AppNavigator.enterRoomWithHistory(LiveViewController.getContext(LiveViewController.this),
                            baseInterface.getRoomInfo(), anchorInfo, true);
                }
            }
        }
    }

    /**
     * Static accessors through which the anonymous callbacks and the inner listener reach the
     * controller's private state.
     */
    public static View getContainer(LiveViewController liveUtil) {
        return liveUtil.container;
    }

    public static RunwayTextView getRunwayView(LiveViewController liveUtil) {
        return liveUtil.runwayView;
    }

    /**
     * Returns the value it set.
     */
    public static boolean setAnimating(LiveViewController liveUtil, boolean isAnimating) {
        liveUtil.isAnimating = isAnimating;
        return isAnimating;
    }

    /**
     * Runs showNextPending on the given controller.
     */
    public static void advanceQueue(LiveViewController liveUtil) {
        liveUtil.showNextPending();
    }

    public static Context getContext(LiveViewController liveUtil) {
        return liveUtil.context;
    }
}
