/*
 * Plays queued SVGA animations one at a time in one SVGAImageView, filling each with names,
 * numbers and head images from its GrapHatInfoBean. Index 0 of svgaQueue is the entry being loaded
 * or played: addItem starts loadSvga only when the list grows to one, loadSvga decodes that entry
 * from a local file or a URL, and svgaCallback.onComplete picks a branch by file name and starts
 * playback. onFinished and onError remove index 0 and load the next. Head images download on
 * downloadPool and come back through handler. init() must run before addItem, as the queues,
 * parser and pool start null.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * description: 头饰Svga动画队列管理播放工具
 */
public class GrapHatSvgaPlayer {
    /**
     * Used to decode drawable resources; the hat-icon branches check it for null, and
     * drawDefaultHead catches any failure it causes.
     */
    private Context context;
    private SVGAImageView svgaImage;
    /**
     * new Handler() binds to the Looper of the thread that constructs the player, so
     * BitmapPostTask runs there; that thread must have a Looper or construction throws.
     */
    private Handler handler = new Handler();
    //解析器
    private SVGAParser parser;
    /**
     * svga动画执行队列
     */
    private ArrayList<GrapHatInfoBean> svgaQueue;
    /**
     * svga动画待执行队列，用于做过滤使用
     */
    private ArrayList<GrapHatInfoBean> pendingQueue;
    /**
     * 下载线程池
     */
    private ThreadPoolExecutor downloadPool;

    /**
     * Only stores the view; nothing plays until init() creates the queues, parser and pool and
     * registers the playback callback.
     */
    public GrapHatSvgaPlayer(Context context, SVGAImageView svgaImage) {
        this.context = context;
        this.svgaImage = svgaImage;
    }

    /**
     * Lets BitmapDownloadTask reach the private handler so its result is posted to the player's
     * thread.
     */
    public static Handler getHandler(GrapHatSvgaPlayer player) {
        return player.handler;
    }

    public void init() {
        parser = SVGAParser.Companion.shareParser();
        svgaQueue = new ArrayList<GrapHatInfoBean>();
        pendingQueue = new ArrayList<GrapHatInfoBean>();
        // With an unbounded LinkedBlockingQueue the pool stays at its three core threads and
        // queues further downloads, so the maximum of ten is not reached; allowCoreThreadTimeOut
        // lets even those three end after 60000 ms idle.
        downloadPool = new ThreadPoolExecutor(3, 10, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        downloadPool.allowCoreThreadTimeOut(true);
        // The view reports the end of each animation here, and onFinished is what advances the
        // queue to the next entry.
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (svgaQueue != null && svgaQueue.size() > 0) {
                    if (svgaImage != null) {
                        // Clears any dimmed or black background an onComplete branch set, before
                        // the next entry loads.
                        svgaImage.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    // pendingQueue and svgaQueue now refer to the same list, so the removals below
                    // act on the live queue.
                    pendingQueue = svgaQueue;
                    //MVP动画只保留队列末尾3个以内的，更早的移除
                    for (int i = pendingQueue.size() - 1; i >= 1; i--) {
                        // Walking down from the end keeps lower indexes valid after a removal, and
                        // stopping at 1 spares index 0, the entry that just finished. An MVP entry
                        // goes when its index is below size minus 3, with size re-read after each
                        // removal. Example with six MVP entries: i=5,4,3 stay; i=2 goes (size 5);
                        // i=1 is below 2 and goes (size 4), leaving the finished entry plus the
                        // last three.
                        if ((TextUtils.equals(pendingQueue.get(i).getSvga(), "teampk_mvp_woman.svga")
                                || TextUtils.equals(pendingQueue.get(i).getSvga(), "teampk_mvp_man.svga")
                                || TextUtils.equals(pendingQueue.get(i).getSvga(), "teampk_mvp_up_woman.svga")
                                || TextUtils.equals(pendingQueue.get(i).getSvga(), "teampk_mvp_up_man.svga"))
                                && i < pendingQueue.size() - 3) {
                            pendingQueue.remove(i);
                        }
                    }
                    svgaQueue = pendingQueue;
                    // Drops the finished entry so the next one becomes index 0, which loadSvga and
                    // svgaCallback read.
                    svgaQueue.remove(0);
                    if (svgaQueue != null && svgaQueue.size() > 0) {
                        //播放下一个
                        loadSvga();
                    } else {
                        //立即结束动画
                        stopPlayback();
                    }
                } else {
                    //立即结束动画
                    stopPlayback();
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }

            @Override
            public void onRepeat() {
                //循环播放只显示一次
                stopPlayback();
            }
        });
    }

    /**
     * Entries added before init() are dropped, as are all entries while the parser or view is
     * null.
     */
    public void addItem(GrapHatInfoBean svgaListBean) {
        if (svgaQueue == null) return;
        if (parser == null || svgaImage == null) return;
        svgaQueue.add(svgaListBean);
        // Only the first entry into an empty queue starts loading; later ones wait for onFinished
        // or onError, e.g. adding A then B plays A, then B once A finishes.
        if (svgaQueue.size() == 1) {
            loadSvga();
        }
    }

    /**
     * Acts only when the queue is empty and svgaImage.isAnimating() is true. While entries remain it does
     * nothing, and before init() it returns at once.
     */
    public void stopPlayback() {
        if (svgaQueue == null) {
            return;
        }
        if (parser == null) {
            return;
        }
        if (svgaImage == null) {
            return;
        }
        if (svgaImage != null && svgaImage.isAnimating() && svgaQueue.size() == 0) {
            svgaImage.stopAnimation();
            svgaImage.clear();
        }
    }

    /**
     * White, fake-bold, centered paint at the given size, used for nickname and level text.
     */
    private TextPaint createPaint(int textSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    // 创建带颜色的TextPaint对象
    private TextPaint createColoredPaint(int textSize, String color) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        // Color.parseColor throws IllegalArgumentException on an unparsable string; the callers
        // here pass fixed hex literals.
        paint.setColor(Color.parseColor(color));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }


    /**
     * Receives the decode result for svgaQueue.get(0), so the queue must not shift between
     * loadSvga and this callback or the wrong entry's data is used.
     */
    public SVGAParser.ParseCompletion svgaCallback = new SVGAParser.ParseCompletion() {
        @Override
        public void onError() {
            // Deletes the cached file named by the failed entry; the entry is then dropped and the
            // next one loads, so one bad file does not hold up the rest of the queue.
            if (svgaQueue.get(0) != null) {
                if (svgaQueue.get(0).getSvga() != null) {
                    BigResourcesDownManage.getInstance().deleteCachedFile(svgaQueue.get(0).getSvga());
                }
            }
            //当前svga播放出错，可根据需求移除svga对应数据
            if (svgaQueue.size() > 0) {
                //播放下一个
                if (svgaImage != null) {
                    svgaImage.setBackgroundColor(Color.parseColor("#00000000"));
                }
                // loadSvga on an emptied queue falls through to stopPlayback.
                svgaQueue.remove(0);
                loadSvga();
            } else {
                //立即结束动画
                stopPlayback();
            }
        }

        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            // The branch is chosen by the exact file name of the head entry, and a name matching
            // none of the eight branches starts no playback. Each branch fills named slots of a
            // fresh SVGADynamicEntity before setVideoItem, so its slot keys have to match the
            // layer keys inside that SVGA file.
            if (TextUtils.equals(svgaQueue.get(0).getSvga(), "heart_correct_success.svga")) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(20);
                TextPaint blueContentPaint = createColoredPaint(18, "#EF5256");
                TextPaint blackContentPaint = createColoredPaint(18, "#4E5EE3");
                paint.setTextAlign(Paint.Align.CENTER);
                blueContentPaint.setTextAlign(Paint.Align.CENTER);
                blackContentPaint.setTextAlign(Paint.Align.CENTER);

                // The Dx values use the bean's UpMax getters and the Zb values its DownMax
                // getters; each side fills its own slots (Bitmap7, Bitmap5, Bitmap2 against
                // icon_head_default1, Bitmap1, Bitmap6).
                String imageUrlDx = svgaQueue.get(0).getUpMaxHeadImage();
                String imageUrlZb = svgaQueue.get(0).getDownMaxHeadImage();
                String nicknameDx = svgaQueue.get(0).getUpMaxNickname();
                String nicknameZb = svgaQueue.get(0).getDownMaxNickname();
                String tvContentDx = String.valueOf(svgaQueue.get(0).getUpMaxMicNum());
                String tvContentZb = String.valueOf(svgaQueue.get(0).getDownMaxMicNum());

                // A nickname equal to the literal checked here gets the local default head at once
                // instead of a download; otherwise a non-empty URL is fetched and an empty one
                // leaves the slot as the file draws it.
                if (TextUtils.equals(nicknameDx, "神秘人")) {
                    drawDefaultHead(dynamicItem, "Bitmap7");
                } else {
                    if (!TextUtils.isEmpty(imageUrlDx)) {
                        // Asynchronous: the bitmap lands in this dynamicItem after the download,
                        // possibly after startAnimation below has already run.
                        loadHeadImage(dynamicItem, imageUrlDx, "Bitmap7");
                    }
                }

                if (TextUtils.equals(nicknameZb, "神秘人")) {
                    drawDefaultHead(dynamicItem, "icon_head_default1");
                } else {
                    if (!TextUtils.isEmpty(imageUrlZb)) {
                        loadHeadImage(dynamicItem, imageUrlZb, "icon_head_default1");
                    }
                }

                if (!TextUtils.isEmpty(nicknameDx)) {
                    // truncateWithDots is called with 4 as its length argument; the single-person
                    // heart and MVP branches pass the nickname unshortened.
                    dynamicItem.setDynamicText(ViewFitterUtilKt.truncateWithDots(nicknameDx, 4), paint, "Bitmap5");
                }

                if (!TextUtils.isEmpty(nicknameZb)) {
                    dynamicItem.setDynamicText(ViewFitterUtilKt.truncateWithDots(nicknameZb, 4), paint, "Bitmap1");
                }

                if (!TextUtils.isEmpty(tvContentDx)) {
                    dynamicItem.setDynamicText(tvContentDx, blueContentPaint, "Bitmap2");
                }

                if (!TextUtils.isEmpty(tvContentZb)) {
                    dynamicItem.setDynamicText(tvContentZb, blackContentPaint, "Bitmap6");
                }
                // The dynamic entity is attached before startAnimation, so the text slots are
                // filled from the first frame.
                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
                if (svgaImage != null) {
                    // Half-transparent black (alpha 0x7f) behind the animation; onFinished and
                    // onError reset it to transparent before the next entry.
                    svgaImage.setBackgroundColor(Color.parseColor("#7f000000"));
                }
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "heart_correct_failure.svga")) {
                // This file gets no dynamic data, so the video is set alone, over an opaque black
                // background.
                svgaImage.setVideoItem(svgaVideoEntity);
                svgaImage.startAnimation();
                if (svgaImage != null) {
                    svgaImage.setBackgroundColor(Color.parseColor("#000000"));
                }
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "heart_correct_woman.svga")) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(16);
                TextPaint levelPaint = createPaint(13);
                TextPaint hatPaint = createColoredPaint(18, "#EF5256");
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);
                hatPaint.setTextAlign(Paint.Align.CENTER);

                String imageUrl = svgaQueue.get(0).getUpMaxHeadImage();
                String nickname = svgaQueue.get(0).getUpMaxNickname();
                String tvContent = String.valueOf(svgaQueue.get(0).getUpMaxMicNum());
                // Level text and icon come from VoiceHeartbeatController; an icon of -1 or a null
                // context skips the hat slot, leaving it as the file draws it.
                String tvLevel = VoiceHeartbeatController.getUpHatLevelText(svgaQueue.get(0));
                int hatIcon = VoiceHeartbeatController.getUpHatIcon(context, svgaQueue.get(0));
                if (context!= null && hatIcon != -1) {
                    dynamicItem.setDynamicImage(BitmapFactory.decodeResource(context.getResources(), hatIcon, null), "74400306504af6184403a363de338640");
                }
                if (TextUtils.equals(nickname, "神秘人")) {
                    drawDefaultHead(dynamicItem, "icon_head_default");
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadHeadImage(dynamicItem, imageUrl, "icon_head_default");
                    }
                }

                if (!TextUtils.isEmpty(nickname)) {
                    dynamicItem.setDynamicText(nickname, paint, "Bitmap4");
                }
                if (!TextUtils.isEmpty(tvContent)) {
                    dynamicItem.setDynamicText(tvContent, hatPaint, "Bitmap1");
                }
                if (!TextUtils.isEmpty(tvLevel)) {
                    dynamicItem.setDynamicText(tvLevel, levelPaint, "Bitmap2");
                }

                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "heart_correct_man.svga")) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(16);
                TextPaint levelPaint = createPaint(13);
                TextPaint hatPaint = createColoredPaint(18, "#4E5EE3");//文字颜色
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);
                hatPaint.setTextAlign(Paint.Align.CENTER);

                String imageUrl = svgaQueue.get(0).getDownMaxHeadImage();
                String nickname = svgaQueue.get(0).getDownMaxNickname();
                String tvContent = String.valueOf(svgaQueue.get(0).getDownMaxMicNum());
                String tvLevel = VoiceHeartbeatController.getDownHatLevelText(svgaQueue.get(0));
                int hatIcon = VoiceHeartbeatController.getDownHatIcon(context, svgaQueue.get(0));
                if (context!= null && hatIcon != -1) {
                    dynamicItem.setDynamicImage(BitmapFactory.decodeResource(context.getResources(), hatIcon, null), "74400306504af6184403a363de338640");
                }
                if (TextUtils.equals(nickname, "神秘人")) {
                    drawDefaultHead(dynamicItem, "icon_head_default");
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadHeadImage(dynamicItem, imageUrl, "icon_head_default");
                    }
                }

                if (!TextUtils.isEmpty(nickname)) {
                    dynamicItem.setDynamicText(nickname, paint, "Bitmap4");
                }

                if (!TextUtils.isEmpty(tvContent)) {
                    dynamicItem.setDynamicText(tvContent, hatPaint, "Bitmap1");
                }

                if (!TextUtils.isEmpty(tvLevel)) {
                    dynamicItem.setDynamicText(tvLevel, levelPaint, "Bitmap2");
                }

                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "teampk_mvp_woman.svga")) {
                // The four MVP file names run identical code: nickname in size-26 text in Bitmap1,
                // level in size-14 text in Bitmap2, the head in the same hex-keyed slot, and a
                // half-transparent background.
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(26);
                TextPaint levelPaint = createPaint(14);
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);

                String imageUrl = svgaQueue.get(0).getMaxHeadimage();
                String nickname = svgaQueue.get(0).getMaxNickname();
                // Grade and level are joined, e.g. grade 3 and level 2 give LV3-2; the result
                // always contains the LV prefix, so the isEmpty check below always passes.
                String tvContent = String.format("LV%s-%s",svgaQueue.get(0).getMaxHatGrade(), svgaQueue.get(0).getMaxHatLevel());
                if (TextUtils.equals(nickname, "神秘人")) {
                    drawDefaultHead(dynamicItem, "c7ca097c18010b39651b837ff3866355");
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadHeadImage(dynamicItem, imageUrl, "c7ca097c18010b39651b837ff3866355");
                    }
                }

                if (!TextUtils.isEmpty(nickname)) {
                    dynamicItem.setDynamicText(nickname, paint, "Bitmap1");
                }

                if (!TextUtils.isEmpty(tvContent)) {
                    dynamicItem.setDynamicText(tvContent, levelPaint, "Bitmap2");
                }
                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
                if (svgaImage != null) {
                    svgaImage.setBackgroundColor(Color.parseColor("#7f000000"));
                }
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "teampk_mvp_man.svga")) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(26);
                TextPaint levelPaint = createPaint(14);
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);

                String imageUrl = svgaQueue.get(0).getMaxHeadimage();
                String nickname = svgaQueue.get(0).getMaxNickname();
                String tvContent = String.format("LV%s-%s",svgaQueue.get(0).getMaxHatGrade(), svgaQueue.get(0).getMaxHatLevel());
                if (TextUtils.equals(nickname, "神秘人")) {
                    drawDefaultHead(dynamicItem, "c7ca097c18010b39651b837ff3866355");
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadHeadImage(dynamicItem, imageUrl, "c7ca097c18010b39651b837ff3866355");
                    }
                }

                if (!TextUtils.isEmpty(nickname)) {
                    dynamicItem.setDynamicText(nickname, paint, "Bitmap1");
                }

                if (!TextUtils.isEmpty(tvContent)) {
                    dynamicItem.setDynamicText(tvContent, levelPaint, "Bitmap2");
                }
                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
                if (svgaImage != null) {
                    svgaImage.setBackgroundColor(Color.parseColor("#7f000000"));
                }
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "teampk_mvp_up_woman.svga")) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(26);
                TextPaint levelPaint = createPaint(14);
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);

                String imageUrl = svgaQueue.get(0).getMaxHeadimage();
                String nickname = svgaQueue.get(0).getMaxNickname();
                String tvContent = String.format("LV%s-%s",svgaQueue.get(0).getMaxHatGrade(), svgaQueue.get(0).getMaxHatLevel());
                if (TextUtils.equals(nickname, "神秘人")) {
                    drawDefaultHead(dynamicItem, "c7ca097c18010b39651b837ff3866355");
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadHeadImage(dynamicItem, imageUrl, "c7ca097c18010b39651b837ff3866355");
                    }
                }

                if (!TextUtils.isEmpty(nickname)) {
                    dynamicItem.setDynamicText(nickname, paint, "Bitmap1");
                }

                if (!TextUtils.isEmpty(tvContent)) {
                    dynamicItem.setDynamicText(tvContent, levelPaint, "Bitmap2");
                }
                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
                if (svgaImage != null) {
                    svgaImage.setBackgroundColor(Color.parseColor("#7f000000"));
                }
            } else if (TextUtils.equals(svgaQueue.get(0).getSvga(), "teampk_mvp_up_man.svga")) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                TextPaint paint = createPaint(26);
                TextPaint levelPaint = createPaint(14);
                paint.setTextAlign(Paint.Align.CENTER);
                levelPaint.setTextAlign(Paint.Align.CENTER);

                String imageUrl = svgaQueue.get(0).getMaxHeadimage();
                String nickname = svgaQueue.get(0).getMaxNickname();
                String tvContent = String.format("LV%s-%s",svgaQueue.get(0).getMaxHatGrade(), svgaQueue.get(0).getMaxHatLevel());
                if (TextUtils.equals(nickname, "神秘人")) {
                    drawDefaultHead(dynamicItem, "c7ca097c18010b39651b837ff3866355");
                } else {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        loadHeadImage(dynamicItem, imageUrl, "c7ca097c18010b39651b837ff3866355");
                    }
                }

                if (!TextUtils.isEmpty(nickname)) {
                    dynamicItem.setDynamicText(nickname, paint, "Bitmap1");
                }

                if (!TextUtils.isEmpty(tvContent)) {
                    dynamicItem.setDynamicText(tvContent, levelPaint, "Bitmap2");
                }
                svgaImage.setVideoItem(svgaVideoEntity, dynamicItem);
                svgaImage.startAnimation();
                if (svgaImage != null) {
                    svgaImage.setBackgroundColor(Color.parseColor("#7f000000"));
                }
            }
        }
    };
    /**
     * Starts decoding the head entry, with the result arriving in svgaCallback. A local file from
     * downloadActiveSvga is used when present; when it returns null the file is fetched from the
     * resource base URL plus the name. An empty queue ends playback instead.
     */
    private void loadSvga() {
        if (svgaQueue != null && svgaQueue.size() > 0) {
            String svgaName;
            try {
                svgaName = svgaQueue.get(0).getSvga();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                File file = BigResourcesDownManage.getInstance().downloadActiveSvga(svgaName);
                if (file == null) {
                    // The base path passes through resolveResourceUrl, then the file name is
                    // appended to it.
                    parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://img.img.media-cdn.example/resource/mobile/activeSvga/") + svgaName), svgaCallback, null);
                } else {
                    FileInputStream inputStream = new FileInputStream(file);
                    // The name is passed as both cache key and alias, and the true argument lets
                    // the parser close the stream after decoding.
                    parser.decodeFromInputStream(inputStream, svgaName, svgaCallback, true, null, svgaName);
                }
            } catch (Exception e) {
                // Any failure here, such as a malformed URL or an unreadable file, is handled like
                // a decode error: the head entry is dropped and the next one loads.
                svgaCallback.onError();
            }
        } else {
            //立即结束动画
            stopPlayback();
        }
    }

    /**
     * Before init() downloadPool is null and the head image is skipped; otherwise the task runs on
     * a pool thread and posts its result back through handler.
     */
    private void loadHeadImage(final SVGADynamicEntity dynamicItem, final String url, final String bitmapString) {
        if (downloadPool == null){
            return;
        }
        downloadPool.execute(new BitmapDownloadTask(GrapHatSvgaPlayer.this, url, dynamicItem, bitmapString));
    }


    /**
     * Sets the bundled default head drawable into bitmapKey synchronously; any failure, such as a
     * null context, leaves the slot unchanged.
     */
    private void drawDefaultHead(SVGADynamicEntity dynamicItem, String bitmapKey) {
        try {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sendgift_mystery_head_icon_new);
            dynamicItem.setDynamicImage(defaultBitmap, bitmapKey);
        } catch (Exception ignored) {
        }
    }

    /**
     * Entry point used by BitmapDownloadTask; it delegates to cropCircle and returns null for a
     * null input.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        return cropCircle(bitmap);
    }

    private static Bitmap cropCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = null;
        try {
            // Every head is stretched to 400×400 whatever its aspect ratio, so a 200×100 image is
            // distorted into a square.
            int scaledWidth = 400;
            int scaledHeight = 400;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            output = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int radius = scaledWidth / 2;
            // An opaque anti-aliased disc of radius 200 centred at (200,200) is drawn first;
            // SRC_IN then keeps the bitmap only where that disc is, leaving the corners
            // transparent.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.reset();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        } catch (Exception e) {
            // After an exception the output is returned as far as it was drawn, or null if the
            // allocation itself failed.
            e.printStackTrace();
        }
        return output;
    }
}
