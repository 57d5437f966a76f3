/*
 * Plays queued gift messages one at a time in a single SVGAImageView. The message being played
 * stays at the head of messageQueue until its animation ends or fails to decode. enqueue appends a
 * message and starts playback only when that message is the sole entry. After that, the view's
 * onFinished callback and the parser's onError remove the head and call playNext for the next
 * message. Each decoded animation is given a dynamic entity carrying the sender and anchor
 * avatars. stopIfIdle stops and clears the view once the queue is empty, and release drops the
 * view, the context and the shared instance.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * svga队列动画
 */
public class GiftAnimQueue {

    private static final String TAG = "rf";
    /**
     * Shared instance handed out by getInstance; release() sets it back to null so the next
     * getInstance call builds a new queue.
     */
    private static GiftAnimQueue instance;
    private Context context;
    private SVGAParser svgaParser;
    private SVGAImageView svgaView;
    /**
     * Pending gift messages in arrival order; index 0 is the one currently decoding or playing,
     * and it is removed only in onFinished or onError.
     */
    private List<ChatMessage> messageQueue;

    /**
     * Calls init() straight away, so svgaView must be non-null here, because init sets its scale
     * type and callback.
     */
    public GiftAnimQueue(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
        init();
    }

    /**
     * Creates the shared queue on the first call; after that, the context and view arguments are
     * ignored until release() clears the instance.
     */
    public static GiftAnimQueue getInstance(Context context, SVGAImageView svga) {
        if (instance == null) {
            instance = new GiftAnimQueue(context, svga);
        }
        return instance;
    }

    /**
     * 取队首执行
     */
    private void playHead() {
        // Reads the head without removing it; the callbacks remove it later, which keeps enqueue
        // from starting a second playback while this one is running.
        if (messageQueue != null && messageQueue.size() > 0) {
            //播放
            ChatMessage chatMessage = messageQueue.get(0);
            if (chatMessage == null) {
                return;
            }
            LogUtil.logDebugTagged(TAG, chatMessage.toString());
            SVGAParser.ParseCompletion simpleCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    LogUtil.logDebugTagged(TAG, "startAnimator  onComplete");
                    final SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    // The sender image is set only when both the user image URL and the sender
                    // name are present; a sender whose name equals the fixed string here gets a
                    // bundled drawable instead of the URL.
                    if (!TextUtils.isEmpty(chatMessage.getUserImg()) && !TextUtils.isEmpty(chatMessage.getSrcname())) {
                        if (TextUtils.equals(chatMessage.getSrcname(), "神秘人")) {
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), com.ixvavel.sixninexiu.R.drawable.sendgift_mystery_head_icon_new);
                            dynamicItem.setDynamicImage(bitmap, "img_2448");
                        } else {
                            // Glide delivers the bitmap asynchronously, so it may reach
                            // dynamicItem after setVideoItem and startAnimation below have already
                            // run.
                            GlideImageLoader.loadCircleIntoTarget(context, chatMessage.getUserImg(), new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap res, @Nullable Transition<? super Bitmap> transition) {
                                    dynamicItem.setDynamicImage(res, "img_2448");
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                    }
                    if (!TextUtils.isEmpty(chatMessage.getAnchorImg())) {
                        GlideImageLoader.loadCircleIntoTarget(context, chatMessage.getAnchorImg(), new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap res, @Nullable Transition<? super Bitmap> transition) {
                                dynamicItem.setDynamicImage(res, "img_2447");
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    // Binds the decoded animation to the dynamic entity, whose images are either
                    // set or still loading, and starts playing; onFinished in init() takes over
                    // when playback ends.
                    svgaView.setVideoItem(videoItem, dynamicItem);
                    svgaView.startAnimation();
                }

                @Override
                public void onError() {
                    LogUtil.logDebugTagged(TAG, "startAnimator  onError");
                    //处理下一个
                    if (getQueue(GiftAnimQueue.this).size() > 0) {
                        getQueue(GiftAnimQueue.this).remove(0);
                        playNext(GiftAnimQueue.this);
                    } else {
                        stopIfIdle();//都不成功时释放资源
                    }
                }

            };

            svgaParser.decodeFromAssets("", simpleCallback, null);
        } else {
            stopIfIdle();
        }
    }

    /**
     * Sets up the shared parser, an empty queue and the view callback; it runs from the
     * constructor, and calling it again replaces the queue with an empty one.
     */
    public void init() {
        svgaParser = SVGAParser.Companion.shareParser();
        messageQueue = new ArrayList<>();
        svgaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                LogUtil.logDebugTagged(TAG, "onFinished  size = " + getQueue(GiftAnimQueue.this).size());
                // Removes the message that just finished, then plays the new head if one remains.
                // Example: [A, B] → A ends → [B] → playNext plays B; B ends → [] → stopIfIdle
                // clears the view.
                if (getQueue(GiftAnimQueue.this) != null && getQueue(GiftAnimQueue.this).size() > 0) {
                    getQueue(GiftAnimQueue.this).remove(0);
                    if (getQueue(GiftAnimQueue.this) != null && getQueue(GiftAnimQueue.this).size() > 0) {
                        //处理下一个
                        playNext(GiftAnimQueue.this);
                    } else {
                        stopIfIdle();
                    }
                } else {
                    stopIfIdle();
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
                // stopIfIdle does nothing here while the queue still holds an item or the view
                // reports that it is animating.
                stopIfIdle();
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * Stops and clears the view, then drops it together with the context and the shared instance;
     * later enqueue calls return early because svgaView is null.
     */
    public void release() {
        if (svgaView != null) {
            svgaView.clearAnimation();
            svgaView.stopAnimation();
            svgaView.clear();
            svgaView = null;
        }
        if (instance != null) {
            instance = null;
        }
        if (context != null) {
            context = null;
        }
    }

    /**
     * Static accessors over an instance's fields; the anonymous callbacks above call getQueue and
     * playNext with GiftAnimQueue.this.
     */
    public static Context getContext(GiftAnimQueue giftAnimQueue) {
        return giftAnimQueue.context;
    }

    public static SVGAImageView getSvgaView(GiftAnimQueue giftAnimQueue) {
        return giftAnimQueue.svgaView;
    }

    /**
     * Returns the live queue itself, as a raw List, so removing from it changes what playHead
     * plays next.
     */
    public static List getQueue(GiftAnimQueue giftAnimQueue) {
        return giftAnimQueue.messageQueue;
    }

    public static void playNext(GiftAnimQueue giftAnimQueue) {
        giftAnimQueue.playHead();
    }

    public static String getTag() {
        return TAG;
    }


    /**
     * 加入队列
     *
     * @param chatMessage
     */
    public void enqueue(ChatMessage chatMessage) {
        LogUtil.logDebugTagged(TAG, "startAnimator");
        // Returns without queuing if init has not run or if release() has cleared the view.
        if (messageQueue == null || svgaParser == null || svgaView == null) return;
        LogUtil.logDebugTagged(TAG, "startAnimator  add");
        messageQueue.add(chatMessage);
        // Starts playback only when this message made the queue one long, meaning it was empty
        // before; otherwise the message waits for the onFinished or onError of the items ahead.
        if (messageQueue.size() == 1) {
            playHead();
        }
    }

    /**
     * 空闲时回收
     */
    public void stopIfIdle() {
        // Acts only when the queue is empty and svgaView.isAnimating() returns false. Any pending item leaves
        // the view as it is.
        if (messageQueue == null || svgaParser == null || svgaView == null || svgaView.isAnimating() || messageQueue.size() != 0)
            return;//还有则继续
        svgaView.stopAnimation();
        svgaView.clear();
    }


}
