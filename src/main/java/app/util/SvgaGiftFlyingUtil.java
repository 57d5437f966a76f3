/*
 * Plays queued gift messages as SVGA animations in one SVGAImageView, one message at a time.
 * addMessage appends to messageQueue and calls playNextMessage when the message is the only entry.
 * playNextMessage skips unusable heads and decodes "<specialId>.svga" from a downloaded file or a
 * URL. animCallback then draws the message text, starts the animation and arms a
 * GiftCountdownTimer. When the timer finishes it removes the head and plays the next message or
 * stops the view, while its ticks feed shownSeconds, which addMessage uses to cut a display short
 * when another message waits.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import app.config.LabelConstants;
import app.core.AppGlobals;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;

import com.opensource.svgaplayer.SVGADynamicEntity;

public class SvgaGiftFlyingUtil {

      /**
       * Filled by getInstance and cleared by release; while it is set, getInstance ignores its
       * arguments.
       */
      private static SvgaGiftFlyingUtil instance;
    private SVGAParser parser;
    private SVGAImageView svgaImage;
    /**
     * The head is the message on screen. It is removed when its timer ends, when decoding fails or
     * when it is skipped.
     */
    private ArrayList<ChatMessage> messageQueue;
    /**
     * The head last taken by playNextMessage; read by the decode callback and by the tap handler.
     */
    private ChatMessage currentMessage;
      private final static String tag="uh";


    /**
     * At most one timer drives the queue; each new one cancels or replaces the previous one.
     */
    private GiftCountdownTimer  timer;

    public SvgaGiftFlyingUtil(Context context, SVGAImageView svgaImage, RoomInfo roomInfo) {
        this.context = context;
        this.svgaImage = svgaImage;
        this.roomInfo = roomInfo;
        initParser();
    }

    /**
     * Returns the existing instance unchanged until release() nulls it.
     */
    public static SvgaGiftFlyingUtil getInstance(Context context, SVGAImageView svgaImage, RoomInfo roomInfo) {
        if (instance == null) {
            instance = new SvgaGiftFlyingUtil(context,svgaImage,roomInfo);
        }
        return instance;
    }

    public void initParser() {
        parser = SVGAParser.Companion.shareParser();
        messageQueue = new ArrayList<>();
    }

    /**
     * Clears the view, drops the context, cancels the timer and frees the singleton slot. After
     * this, openRoomFromAnim returns early because the context is null.
     */
    public void release() {

        if (svgaImage != null) {
            svgaImage.clearAnimation();
            svgaImage.stopAnimation();
            svgaImage.clear();
        }
        if (context != null) {
            context = null;
        }
        if (timer!=null){
            timer.cancel();
        }
        instance = null;

    }

    public void addMessage(ChatMessage data) {
        LogUtil.logDebugTagged(tag,"startAnimator");
        // A message is dropped when any dependency is null. The tap listener is set again on each
        // call.
        if (messageQueue == null || parser == null || svgaImage == null || roomInfo==null || data == null){
            return;
        }
        svgaImage.setOnAnimKeyClickListener(key -> openRoomFromAnim(currentMessage, key));
        LogUtil.logDebugTagged(tag,"startAnimator  add");
        messageQueue.add(data);
        // One queued message plays at once. With two, if the current one has shown for at least 5
        // s it is dropped and the next plays. Otherwise an existing timer is replaced by one for
        // the remaining 5 - shownSeconds, so 3 s shown gives 2 s more. With three or more, the new
        // message just waits.
        if (messageQueue.size() == 1) {
            playNextMessage();
        } else if (messageQueue.size() == 2){
            if (shownSeconds>=5){
                LogUtil.logDebugTagged(tag,"已经展示了"+shownSeconds);
                messageQueue.remove(0);
                if (timer != null) {
                    timer.cancel();
                }
                shownSeconds = 0;
                playNextMessage();

            }else {
                //倒计时
                if (timer != null) {
                    timer.cancel();
                    timer = new GiftCountdownTimer(5 - shownSeconds, this);
                    timer.start();
                }
            }
        }
    }
    public static String getTag() {
        return tag;
    }public static ArrayList<ChatMessage> getMessageQueue(SvgaGiftFlyingUtil util) {
        return util.messageQueue;
    }

    /**
     * This static bridge, like the ones around it, lets GiftCountdownTimer and animCallback reach
     * instance state through an explicit reference.
     */
    public static void advanceQueue(SvgaGiftFlyingUtil util) {
        util.playNextMessage();
    }

    public static void stopAndHide(SvgaGiftFlyingUtil util) {
        util.hideIfQueueEmpty();
    }public static ChatMessage getCurrentMessage(SvgaGiftFlyingUtil util) {
        return util.currentMessage;
    }

    public static SVGAImageView getSvgaImage(SvgaGiftFlyingUtil util) {
        return util.svgaImage;
    }public static GiftCountdownTimer getTimer(SvgaGiftFlyingUtil util) {
        return util.timer;
    }

    public static GiftCountdownTimer setTimer(SvgaGiftFlyingUtil util, GiftCountdownTimer timer) {
        util.timer = timer;
        return timer;
    }public static int getShownSeconds(SvgaGiftFlyingUtil util) {
        return util.shownSeconds;
    }

    /**
     * Returns the value it stored, like an assignment expression.
     */
    public static int setShownSeconds(SvgaGiftFlyingUtil util, int shownSeconds) {
        util.shownSeconds = shownSeconds;
        return shownSeconds;
    }


    private Context context;
    private RoomInfo roomInfo;
    private int shownSeconds = 0;
    private void openRoomFromAnim(ChatMessage chatMessage,String key){
        // Returns early when data is missing or when the message's room equals the current room,
        // so a tap does not reopen the room being watched. A logged-out user with an Activity
        // context is sent to AppNavigator.initPhotoPicker with 12.
        if (chatMessage==null|| roomInfo==null || context ==null ||
                TextUtils.isEmpty(String.valueOf(roomInfo.getRid()))||TextUtils.isEmpty(chatMessage.getRid())){
            return;
        }
        if (TextUtils.equals(String.valueOf(roomInfo.getRid()),chatMessage.getRid())){
            return;
        }
        if(AppGlobals.currentUser == null){
            if (context instanceof Activity){
                AppNavigator.initPhotoPicker((Activity) context, 12);
            }
            return;
        }
        // The room is built from currentMessage with live status 1 and the gift-animation enter
        // source.
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid(currentMessage.getRid()); // 房间id
        anchor.setRoomType(currentMessage.getRoomType()); // 房间类型
        anchor.setStatus(1); // 直播状态
        anchor.setEnterFrom(LabelConstants.ENTER_FROM_GIFT_ANIM);
        AppNavigator.openRoom(context,anchor);

    }


    private void playNextMessage() {

        // Recurses past heads that are null or whose special id is empty, "null" or "0". For
        // example, the queue [null, "0", "57"] plays "57.svga".
        if (messageQueue != null && messageQueue.size() > 0) {

            currentMessage = messageQueue.get(0);

            if (currentMessage == null) {
                messageQueue.remove(0);
                playNextMessage();
                return;
            }
            if (TextUtils.isEmpty(currentMessage.getSpecialId()) || TextUtils.equals(currentMessage.getSpecialId(), "null")
                    || TextUtils.equals(currentMessage.getSpecialId(), "0")) {
                LogUtil.logDebug("svg不存在");
                messageQueue.remove(0);
                playNextMessage();
                return;

            }
            LogUtil.logDebugTagged(tag,"startAnimator  parseSVGA  = "+currentMessage.toString());
            if (svgaImage != null) {
                svgaImage.setVisibility(View.VISIBLE);
                svgaImage.setFillMode(SVGAImageView.FillMode.Clear);
            }
            String key;
            try {
                key = currentMessage.getSpecialId() + ".svga";
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // A downloaded local file is preferred. When the download manager returns null,
                // the same key is fetched from the resolved resource base. Any exception goes
                // through animCallback.onError, which drops the head and moves on.
                File f_svga = BigResourcesDownManage.Companion.getInstance().downloadActiveSvga(key);
                if (f_svga == null) {
                    // 走默认显示
                    parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.img.example/resource/mobile/activeSvga/") + key), animCallback, null);
                } else {
                    FileInputStream isSvga = new FileInputStream(f_svga);
                    // 走文件下载的显示
                    parser.decodeFromInputStream(isSvga, key, animCallback, true, null, key);
                }
            }catch (Exception e){
                animCallback.onError();
            }

        }else {
            // An empty queue stops and clears the view if it is still animating.
            hideIfQueueEmpty();
        }
    }

    private void hideIfQueueEmpty() {
        if (messageQueue == null || parser == null || svgaImage == null){
            return;
        }
        // Acts only while animating with an empty queue; in every other case the view is left as
        // it is.
        if (svgaImage.isAnimating() && messageQueue.size() == 0) {
            svgaImage.stopAnimation();
            svgaImage.clear();
        }
    }

    public SVGAParser.ParseCompletion animCallback = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            if (currentMessage == null || svgaImage == null){
                return;
            }
            LogUtil.logDebugTagged(tag,"startAnimator  onComplete");
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(22);
            textPaint.setFakeBoldText(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor("#672500"));
            // The message content is drawn in bold, centred, size-22 text into image key psd_41,
            // or into psd_235 for gid 2000724, and that same key is the clickable one.
            String keyShow = "psd_41";
            if (currentMessage.getGid() == 2000724) {
                keyShow = "psd_235";
            }
            dynamicEntity.setDynamicText(currentMessage.getContent(), textPaint, keyShow);
            dynamicEntity.setClickableKey(keyShow);
            svgaImage.setVideoItem(svgaVideoEntity, dynamicEntity);
            svgaImage.startAnimation();


            // Cancelled first so the new timer is the only one counting.
            if (timer != null) {
                timer.cancel();
            }
            int delay;

            // Display time is 5 s when other messages wait, otherwise 15 s for gid 2000724 and 10
            // s for the rest. For example, a queue of 3 gives 5 s.
            if (messageQueue != null && messageQueue.size() > 1) {
                delay = 5;
            } else {
                if (currentMessage.getGid() == 2000724) {
                    delay = 15;
                } else {
                    delay = 10;
                }
            }
            timer = new GiftCountdownTimer(delay, SvgaGiftFlyingUtil.this);
            timer.start();


        }

        @Override
        public void onError() {
            LogUtil.logDebugTagged(tag,"startAnimator  onError");
            // Drops the failing head and tries the next. If the queue is already empty it stops
            // the view instead.
            if (messageQueue.size()>0){
                messageQueue.remove(0);
                advanceQueue(SvgaGiftFlyingUtil.this);
            }else {
                stopAndHide(SvgaGiftFlyingUtil.this);
            }

        }

    };

    /**
     * Counts down whole seconds for one displayed message. It holds the util through a
     * SoftReference, so the timer does not keep it strongly reachable.
     */
    public class GiftCountdownTimer extends CountDownTimer {
        private SoftReference<SvgaGiftFlyingUtil> utilRef;
        private int durationSeconds;  // 保存传入的秒数

        public GiftCountdownTimer(int secondsInFuture, SvgaGiftFlyingUtil svgaUtil) {
            // Seconds become milliseconds with a 1000 ms tick; 5 becomes 5000 ms.
            super(secondsInFuture * 1000L, 1000L);
            this.durationSeconds = secondsInFuture;  // 将秒数保存为类的成员变量
            this.utilRef = new SoftReference<>(svgaUtil);
        }

        @Override
        public void onFinish() {
            // Drops the displayed head, then plays the next message or stops the view.
            // shownSeconds goes back to 0 for the next message.
            if (utilRef == null) {
                return;
            }
            SvgaGiftFlyingUtil svgaUtil = utilRef.get();
            if (svgaUtil != null) {
                LogUtil.logDebugTagged(tag, "onFinished  size = " + getMessageQueue(svgaUtil).size());

                if (getMessageQueue(svgaUtil) != null && getMessageQueue(svgaUtil).size() > 0) {
                    getMessageQueue(svgaUtil).remove(0);

                    if (getMessageQueue(svgaUtil) != null && getMessageQueue(svgaUtil).size() > 0) {
                        advanceQueue(svgaUtil);
                    }else {
                        stopAndHide(svgaUtil);
                    }
                }else {
                    stopAndHide(svgaUtil);
                }
                setShownSeconds(svgaUtil, 0);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (utilRef == null) {
                return;
            }
            SvgaGiftFlyingUtil svgaUtil = utilRef.get();

            if (svgaUtil != null) {
                // Elapsed time is the duration minus the whole seconds left. For example, a
                // duration of 10 with 6400 ms left gives 10 - 6 = 4.
                setShownSeconds(svgaUtil, (durationSeconds - (int) (millisUntilFinished / 1000)));
                LogUtil.logDebugTagged(tag, "展示了" + getShownSeconds(svgaUtil));
            }
        }
    }
}
