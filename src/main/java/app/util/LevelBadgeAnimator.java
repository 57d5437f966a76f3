/*
 * Plays a queue of level-up SVGA animations in one view, one at a time, with the user's name and
 * round avatar placed into the animation. enqueue appends ChatMessages, and playAnimation takes
 * the head of the queue and loads its .svga from a local file or a remote address. parseCallback
 * fills in the dynamic text and image and starts playback, and the SVGACallback set up in init
 * removes the head when it finishes and starts the next entry. When the head belongs to the
 * logged-in user, the animation stays until closeView is tapped. getInstance keeps one static
 * instance until release clears it.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;

import app.core.AppGlobals;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;

public class LevelBadgeAnimator {

    private static final String TAG = "ig";
    /**
     * Once set, later getInstance calls ignore the views passed in until release clears this
     * field.
     */
    private static LevelBadgeAnimator instance;
    private SVGAParser parser;
    /**
     * Index 0 is the entry being played; it stays in the list until it finishes, is skipped, fails
     * or is closed.
     */
    private ArrayList<ChatMessage> messageQueue;
    private ChatMessage currentMessage;
    private SVGAImageView svgaImage;
    private ImageView closeView;

    /**
     * init runs here, so svgaImage must be non-null and closeView must have RelativeLayout
     * parameters.
     */
    public LevelBadgeAnimator(SVGAImageView svgaImage,ImageView closeView) {
        this.svgaImage = svgaImage;
        this.closeView = closeView;
        init();
    }

    public static LevelBadgeAnimator getInstance(SVGAImageView svgaImage, ImageView closeView){
        if (instance == null) {
            instance = new LevelBadgeAnimator(svgaImage,closeView);
        }
        return instance;
    }


    private void playAnimation() {
        if (messageQueue == null || messageQueue.size() <= 0) {
            stopAnimation();
            return;
        }
        currentMessage = messageQueue.get(0);

        // Entries with no usable badge (null, empty, the literal "null" or "0") are removed, and
        // the method recurses to try the next one.
        if (currentMessage == null || TextUtils.isEmpty(currentMessage.getLevelBadge()) || TextUtils.equals(currentMessage.getLevelBadge(), "null") || TextUtils.equals(currentMessage.getLevelBadge(), "0")) {
            LogUtil.logDebug("svg\u4e0d\u5b58\u5728");
            if (messageQueue.size() > 0) {
                messageQueue.remove(0);
                playAnimation();
            } else {
                stopAnimation();
            }
            return;
        }

        LogUtil.logDebugTagged(TAG, "startAnimator  parseSVGA  = " + currentMessage.toString());

        // The previous frame is cleared and the close button stays hidden until the new animation
        // finishes.
        if (svgaImage != null) {
            svgaImage.setVisibility(View.VISIBLE);
            svgaImage.clear();
        }
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }

        try {
            String svgaURL = currentMessage.getLevelBadge() +".svga";
            try {
                // 本地已有缓存文件时直接解析，否则从网络地址解析
                File file = BigResourcesDownManage.Companion.getInstance().downloadFile(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.example/resource/mobile/upgrade/"), svgaURL);
                // Parsing is asynchronous; parseCallback is called later with the result or an
                // error.
                if (file == null) {
                    parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.example/resource/mobile/upgrade/") +svgaURL), parseCallback, null);
                } else {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    parser.decodeFromInputStream(fileInputStream, svgaURL, parseCallback, true, null, svgaURL);
                }
            }catch (Exception e){
                // If setup fails (a bad URL or an unreadable file), the entry is dropped and the
                // next one is tried straight away.
                e.printStackTrace();
                messageQueue.remove(0);
                playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SVGAParser.ParseCompletion parseCallback = new SVGAParser.ParseCompletion() {

        @Override
        public void onComplete(final SVGAVideoEntity svgaVideoEntity) {
            if (currentMessage != null) {
                if (svgaImage != null) {
                    LogUtil.logDebugTagged(TAG, "startAnimator  onComplete");
                    final SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    StaticLayout staticLayout1;
                    SpannableString sp;
                    // Builds "nickname <word> level name"; the first occurrence of the
                    // two-character middle word gets the shadow colour. The text wraps at 200 px
                    // and is centred.
                    textPaint.setTextSize(22.0F);
                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(Color.parseColor(NobleBadgeHelper.INSTANCE.getNobleTextColorHex(currentMessage.getLevelBadge())));
                    String msg = "" + currentMessage.getNickname() + " \u5347\u7ea7 " + currentMessage.getNoblelevelName();
                    sp = new SpannableString(msg);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor(NobleBadgeHelper.INSTANCE.getNobleShadowColorHex(currentMessage.getLevelBadge()))), msg.indexOf("\u5347\u7ea7"), msg.indexOf("\u5347\u7ea7") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    staticLayout1 = new StaticLayout(sp, textPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

                    // The keys name layers inside the SVGA file; the text replaces one layer and
                    // the avatar another.
                    dynamicItem.setDynamicText(staticLayout1, "img_2923");
                    // The avatar loads asynchronously, so the image may be set on dynamicItem
                    // after startAnimation below has already run.
                    ImageLoader.loadCircleIntoTarget(svgaImage.getContext(), currentMessage.getNobleHeadImage(), new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            dynamicItem.setDynamicImage(resource, "img_2924");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                    svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                    svgaImage.startAnimation();
                }
            }
        }


        @Override
        public void onError() {
            // The cached file is deleted so that a damaged download is fetched again next time;
            // then the queue moves on, as it does for a skipped entry.
            if (currentMessage != null && !TextUtils.isEmpty(currentMessage.getLevelBadge())) {
                String filePath = currentMessage.getLevelBadge() + ".svga";
                BigResourcesDownManage.Companion.getInstance().deleteCachedFile(filePath);
            }
            LogUtil.logDebugTagged(TAG, "startAnimator  onError");
            if (messageQueue.size() > 0) {
                messageQueue.remove(0);
                playAnimation();
            } else {
                stopAnimation();
            }
        }
    };

    //初始化
    public void init() {
        // Sets up the shared parser and an empty queue, moves closeView down by half the screen's
        // long side plus ScreenUtil2.toPx(150f), and installs the playback callback.
        parser = SVGAParser.Companion.shareParser();
        messageQueue = new ArrayList<>();
        ((RelativeLayout.LayoutParams) closeView.getLayoutParams()).topMargin = AppGlobals.getScreenLongSide(closeView.getContext()) / 2 + ScreenUtil2.toPx(closeView.getContext(), 150f);
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                LogUtil.logDebugTagged(TAG, "onFinished  size = " + messageQueue.size());
                // The user's own animation is not removed here; it stays on screen until the close
                // button is tapped, which then removes it and plays any next entry.
                if (isCurrentUser()) {
                    if (closeView != null) {
                        closeView.setVisibility(View.VISIBLE);
                        closeView.setOnClickListener(view -> {
                            // Clearing currentMessage stops enqueue from treating the queue as the
                            // viewer's own. The next entry, if any, is started after the view is cleared.
                            currentMessage = null;
                            if (messageQueue !=null && messageQueue.size() > 0) {
                                messageQueue.remove(0);
                            }
                            svgaImage.stopAnimation();
                            svgaImage.clear();
                            closeView.setVisibility(View.GONE);
                            if (messageQueue != null && messageQueue.size() > 0) {
                                playAnimation();
                            }
                        });
                    }
                }else {
                    // For other users' animations, the finished head is removed and the next one
                    // plays, or the view is cleared when the queue is empty.
                    if (messageQueue != null && messageQueue.size() > 0) {
                        messageQueue.remove(0);
                        if (messageQueue != null && messageQueue.size() > 0) {
                            playAnimation();
                        } else {
                            stopAnimation();
                        }
                    }else {
                        stopAnimation();
                    }

                }

            }

            @Override
            public void onRepeat() {
                // A repeat stops and clears the view, so each entry plays through once.
                stopAnimation();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

    }


    //释放
    public void release() {
        // After release, a later getInstance builds a new object with new views, and this object's
        // enqueue and stopAnimation do nothing because svgaImage is null.
        if (instance != null) {
            instance = null;
        }
        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clear();
            svgaImage = null;
        }
    }


    private boolean isCurrentUser(){
        // True only while the message being shown has the logged-in user's uid.
        return AppGlobals.currentUser !=null&&( currentMessage!=null&& currentMessage.getUid() == AppGlobals.currentUser.getUid());
    }
    //添加
    public void enqueue(ChatMessage chatMessage) {
        LogUtil.logDebugTagged(TAG, "startAnimator");
        if (messageQueue != null && parser != null && svgaImage != null) {
            // While the user's own animation is showing, only another of the user's own messages
            // is accepted: it is appended and the head is removed, so [A] plus B becomes [B] and B
            // plays at once. Other users' messages are dropped.
            if (isCurrentUser()) {
                if (AppGlobals.currentUser !=null&&(chatMessage!=null&&chatMessage.getUid() == AppGlobals.currentUser.getUid())) {
                    messageQueue.add(chatMessage);
                    messageQueue.remove(0);
                    playAnimation();
                }
            }else {
                LogUtil.logDebugTagged(TAG, "startAnimator  add");
                messageQueue.add(chatMessage);
                // A size of 1 means the queue was empty, so nothing is playing; otherwise the
                // finish callback reaches the new entry in turn.
                if (messageQueue.size() == 1) {
                    playAnimation();
                }
            }
        }

    }

    //停止
    public void stopAnimation() {
        // The queue itself is left untouched; only the view is stopped and cleared.
        if (messageQueue == null || parser == null || svgaImage == null) {
            return;
        }
        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clear();
        }
    }
}
