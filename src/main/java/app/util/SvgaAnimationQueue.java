/*
 * Plays a queue of chat-message entry animations one at a time on a single SVGAImageView. enqueue
 * appends a message and starts playback when it is the only one queued. The head of queue is the
 * item that is playing or loading; it is removed on onFinished or when loading or parsing fails,
 * and the next item is then started. playNextInQueue resolves each message's special id to a local
 * file or a remote URL, and the shared callback draws a greeting, sets the volume and starts the
 * view. release tears down the view and the shared instance.
 */
package app.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGASoundManager;
import com.opensource.svgaplayer.SVGACallback;

public class SvgaAnimationQueue {
    private static final String TAG = "sh";

    /**
     * Shared instance, set by the first getInstance call and cleared by release.
     */
    private static SvgaAnimationQueue instance;
    private SVGAParser parser;
    private SVGAImageView svgaImage;
    private ArrayList<ChatMessage> queue;
    private ChatMessage currentMessage;

    /**
     * The svgaImage argument is used only when no instance exists; later calls return the first
     * instance, still bound to its original view.
     */
    public static SvgaAnimationQueue getInstance(SVGAImageView svgaImage) {
        if (instance == null) {
            instance = new SvgaAnimationQueue(svgaImage);
        }
        return instance;
    }

    /**
     * Public, so instances other than the shared one can be created; each one sets its own view
     * callback through init.
     */
    public SvgaAnimationQueue(SVGAImageView svgaImage) {
        this.svgaImage = svgaImage;
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // The sound manager is initialized here and released in release.
        SVGASoundManager.INSTANCE.init();

        parser = SVGAParser.Companion.shareParser();
        queue = new ArrayList<>();

        // This view callback drives the queue: each finished animation removes the head and starts
        // the next item.
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                LogUtil.logDebugTagged(TAG, "onFinished  size = " + queue.size());
                // On normal completion the head is removed only here, so the item just played
                // leaves the queue before the next one starts.
                if (queue != null && queue.size() > 0) {
                    queue.remove(0);
                    if (queue != null && queue.size() > 0) {
                        playNextInQueue();
                    } else {
                        stopIfIdle();
                    }
                } else {
                    stopIfIdle();
                }
            }

            @Override
            public void onRepeat() {
                // Stops and clears the view only when nothing is queued; otherwise it does
                // nothing.
                stopIfIdle();
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onPause() {
            }
        });
    }

    /**
     * 释放SvgaAnimationQueue使用的资源
     */
    public void release() {
        // After release, svgaImage is null, so enqueue and stopIfIdle ignore calls on this object,
        // and getInstance builds a fresh one.
        if (instance != null) {
            instance = null;
        }

        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clear();
            svgaImage = null;
        }

        SVGASoundManager.INSTANCE.release();
    }

    /**
     * 将动画加入动画播放队列
     */
    public void enqueue(ChatMessage message) {
        LogUtil.logDebugTagged(TAG, "startAnimator");
        if (queue != null && parser != null && svgaImage != null) {
            LogUtil.logDebugTagged(TAG, "startAnimator  add");

            // The head stays in the queue while it plays, so a size of 1 here means nothing else
            // was playing or loading.
            queue.add(message);
            //当队列中只有一个任务时开始播放
            if (queue.size() == 1) {
                playNextInQueue();
            }
        }
    }

    /**
     * 重置画布
     */
    public void stopIfIdle() {
        if (queue != null && parser != null && svgaImage != null) {
            // Only an animating view with an empty queue is stopped and cleared; a still view is
            // left as it is.
            if (svgaImage.isAnimating() && queue.size() == 0) {
                svgaImage.stopAnimation();
                svgaImage.clear();
            }
        }
    }

    /**
     * 播放队列中的动画
     */
    private void playNextInQueue() {
        if (queue != null && queue.size() > 0) {
            //获取队列第一个元素
            currentMessage = queue.get(0);
            // Messages whose special id is empty, the text null or 0 have no animation and are
            // dropped. Each recursion step removes one message, so it ends at a playable head or
            // an empty queue.
            if (currentMessage == null || TextUtils.isEmpty(currentMessage.getSpecialId()) || TextUtils.equals(currentMessage.getSpecialId(), "null") || TextUtils.equals(currentMessage.getSpecialId(), "0")) {
                LogUtil.logDebug("svg不存在");
                //播放下一个
                if (queue.size() > 0) {
                    queue.remove(0);
                    playNextInQueue();
                } else {
                    stopIfIdle();//动画停止
                }
                return;
            }
            LogUtil.logDebugTagged(TAG, "startAnimator  parseSVGA  = " + currentMessage.toString());
            if(svgaImage != null) {
                // The view is made visible before loading; stopIfIdle clears it but never hides
                // it.
                svgaImage.setVisibility(View.VISIBLE);
            }
            String cacheKey = "";
            try {
                // This file name serves both as the local cache key and as the last segment of the
                // remote URL.
                cacheKey = "enterroom_localtycoon_" + currentMessage.getSpecialId() + ".svga";
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            try  {
                // A null file means there is no local copy, so the animation is fetched from the
                // resolved remote folder; both paths report to callback.
                File f = BigResourcesDownManage.Companion.getInstance().downloadActiveSvga(cacheKey);
                if (f == null) {
                    parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/activeSvga/") + cacheKey), callback, null);
                } else {
                    FileInputStream inputStream = new FileInputStream(f);
                    // The true argument asks the parser to close inputStream after decoding.
                    parser.decodeFromInputStream(inputStream, cacheKey, callback, true, null, cacheKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure before decoding starts drops the head and moves on, the same way
                // onError handles a parse error.
                if (queue.size() > 0) {
                    queue.remove(0);
                    playNextInQueue();
                } else {
                    stopIfIdle();//动画停止
                }
            }
        } else {
            stopIfIdle();//动画停止
        }
    }

    /**
     * Shared by every load; it reads currentMessage when it fires, and playNextInQueue set that to
     * the item being loaded.
     */
    public SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(final SVGAVideoEntity videoItem) {
            if (currentMessage != null && svgaImage != null) {
                LogUtil.logDebugTagged(TAG, "startAnimator  onComplete");
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();

                TextPaint paint = new TextPaint();
                paint.setTextSize(22);
                paint.setFakeBoldText(true);
                paint.setColor(Color.parseColor("#FFFFFF"));
                // Greeting text is drawn only when the message names a bitmap key in the
                // animation; otherwise the animation plays with no text.
                if (!TextUtils.isEmpty(currentMessage.getSpecial_bit_map())) {
                    // A stealth card value of 1 hides the nickname behind a fixed greeting.
                    if (currentMessage.getStealthCard() == 1) {
                        paint.setTextAlign(Paint.Align.CENTER);
                        dynamicItem.setDynamicText("欢迎 神秘人 王者归来", paint, currentMessage.getSpecial_bit_map());
                    } else {
                        if (NobleBadgeHelper.INSTANCE.isSpecialNoble(currentMessage.getSpecialId())) {
                            String name = "" + currentMessage.getNickname();
                            String left = "欢迎贵族 " + name + " 霸气登场";
                            SpannableString ss = new SpannableString(left);
                            // Only the nickname is colored; e.g. nickname Ann gives a span from
                            // index 5 to 8, right after the five-character prefix.
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE874")), left.indexOf(name), left.indexOf(name) + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            StaticLayout staticLayout = null;
                            // The layout width is set to the measured width of the whole greeting.
                            staticLayout = new StaticLayout(ss, paint, (int) paint.measureText(left), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
                            dynamicItem.setDynamicLayout(staticLayout, currentMessage.getSpecial_bit_map());

                        } else {
                            String body = "欢迎 " + currentMessage.getNickname() + " 王者归来";
                            paint.setTextAlign(Paint.Align.CENTER);
                            dynamicItem.setDynamicText(body, paint, currentMessage.getSpecial_bit_map());
                        }

                    }
                }
                // giftVoice is read as a percentage: 80 gives a volume of 0.8, and zero or a
                // negative value mutes the sound.
                int soundVolume = currentMessage.giftVoice();
                float volume = 0.0F;
                if (soundVolume > 0) {
                    volume = soundVolume * 1.0f / 100;
                }
                SVGASoundManager.INSTANCE.setVolume(volume, videoItem);
                svgaImage.setVideoItem(videoItem, dynamicItem);
                svgaImage.startAnimation();
            }
        }

        @Override
        public void onError() {
            // Removes the cached file for this id before moving on to the next item.
            if (currentMessage != null && !TextUtils.isEmpty(currentMessage.getSpecialId())) {
                    String cacheKey = "enterroom_localtycoon_" + currentMessage.getSpecialId() + ".svga";
                    BigResourcesDownManage.Companion.getInstance().deleteCachedFile(cacheKey);
            }
            LogUtil.logDebugTagged(TAG, "startAnimator  onError");
            if (queue.size() > 0) {
                queue.remove(0);
                playNextInQueue();
            } else {
                stopIfIdle();//动画停止
            }
        }
    };
}
