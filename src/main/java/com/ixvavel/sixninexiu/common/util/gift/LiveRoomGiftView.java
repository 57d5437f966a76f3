package com.ixvavel.sixninexiu.common.util.gift;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.bean.SvgResBean;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gift.cache.PlaybackCallback;
import app.util.LogUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The view of the live room (and the dress-up screens) that plays a gift or car as an mp4 alpha
 * video through the VAP player. The places marked in the video are filled from the gift's
 * resources ({@link SvgResBean}: resType 1 is a text, any other type an image URL, both found by
 * their key). The player is created on the first play and dropped by {@link #release()}.
 * <p>
 * The playback callback hears the prepared video, its start, its end (after the last loop) and
 * errors, on the main thread; the completion runnable runs after the end.
 */
public class LiveRoomGiftView extends FrameLayout implements IAnimListener {

    private static final String TAG = "LiveRoomGiftView";

    private AnimView animView;
    private PlaybackCallback playbackCallback;
    private Runnable onCompleted;
    private boolean mute;
    private int loopCount = 1;
    private final List<SvgResBean> resources = new ArrayList<>();

    public LiveRoomGiftView(Context context) {
        this(context, null);
    }

    public LiveRoomGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*------------- settings -------------*/

    /** Whether the video plays without sound. */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (animView != null) {
            animView.setMute(mute);
        }
    }

    /** How often the video plays before it ends. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        if (animView != null) {
            animView.setLoop(loopCount);
        }
    }

    public int getLoopCount() {
        return loopCount;
    }

    /** The listener of prepare, start, stop and error. */
    public void setPlaybackCallback(PlaybackCallback callback) {
        this.playbackCallback = callback;
    }

    /** Same as {@link #setPlaybackCallback(PlaybackCallback)}. */
    public void setPlayListener(PlaybackCallback callback) {
        setPlaybackCallback(callback);
    }

    /** Same as {@link #setPlaybackCallback(PlaybackCallback)}. */
    public void setAnimListener(PlaybackCallback callback) {
        setPlaybackCallback(callback);
    }

    /** Runs once a video has played to its end. */
    public void setOnCompleted(Runnable onCompleted) {
        this.onCompleted = onCompleted;
    }

    /*------------- playing -------------*/

    /** Plays the video file at path, its marked places left empty. */
    public void play(String path) {
        play(path, null);
    }

    /** Plays the video file at path, with its marked places filled from svgRes. */
    public void play(String path, @Nullable List<SvgResBean> svgRes) {
        resources.clear();
        if (svgRes != null) {
            for (SvgResBean bean : svgRes) {
                if (bean != null && !TextUtils.isEmpty(bean.getKey())) {
                    resources.add(bean);
                }
            }
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        AnimView view = ensureAnimView();
        if (view == null) {
            dispatchError();
            return;
        }
        view.setLoop(loopCount);
        view.setMute(mute);
        view.startPlay(new File(path));
    }

    public void playVideo(String path) {
        play(path, null);
    }

    public void startPlay(String path) {
        play(path, null);
    }

    /** Stops the running video; the player stays for the next one. */
    public void stopPlay() {
        if (animView != null) {
            animView.stopPlay();
        }
    }

    public void stopVideo() {
        stopPlay();
    }

    public void stopAnim() {
        stopPlay();
    }

    /** Stops the video and drops the player and the listeners. */
    public void release() {
        if (animView != null) {
            animView.stopPlay();
            removeView(animView);
            animView = null;
        }
        playbackCallback = null;
        onCompleted = null;
        resources.clear();
    }

    private AnimView ensureAnimView() {
        if (animView == null) {
            try {
                AnimView view = new AnimView(getContext());
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setAnimListener(this);
                view.setFetchResource(new GiftResourceFetcher());
                addView(view);
                animView = view;
            } catch (Exception e) {
                LogUtil.logPrint(TAG, "player not created: " + e);
            }
        }
        return animView;
    }

    /*------------- player events (player thread) -------------*/

    @Override
    public boolean onVideoConfigReady(AnimConfig config) {
        post(() -> {
            if (playbackCallback != null) playbackCallback.onPrepared();
        });
        return true;
    }

    @Override
    public void onVideoStart() {
        post(() -> {
            if (playbackCallback != null) playbackCallback.onStart();
        });
    }

    @Override
    public void onVideoRender(int frameIndex, @Nullable AnimConfig config) {
    }

    @Override
    public void onVideoComplete() {
        post(() -> {
            if (playbackCallback != null) playbackCallback.onStop();
            if (onCompleted != null) onCompleted.run();
        });
    }

    @Override
    public void onVideoDestroy() {
    }

    @Override
    public void onFailed(int errorType, @Nullable String errorMsg) {
        LogUtil.logPrint(TAG, "onFailed " + errorType + " " + errorMsg);
        dispatchError();
    }

    private void dispatchError() {
        post(() -> {
            if (playbackCallback != null) playbackCallback.onError();
        });
    }

    private SvgResBean findResource(Resource resource) {
        String tag = resource == null ? null : resource.getTag();
        for (SvgResBean bean : resources) {
            if (TextUtils.equals(tag, bean.getKey())) {
                return bean;
            }
        }
        return null;
    }

    /** Fills the marked places of the video: texts from resUrl, images loaded from resUrl. */
    private class GiftResourceFetcher implements IFetchResource {

        @Override
        public void fetchImage(Resource resource, Function1<? super Bitmap, Unit> result) {
            SvgResBean bean = findResource(resource);
            Bitmap bitmap = null;
            if (bean != null && bean.getResType() != 1 && !TextUtils.isEmpty(bean.getResUrl())) {
                try {
                    bitmap = Glide.with(getContext().getApplicationContext()).asBitmap().load(bean.getResUrl()).submit().get();
                } catch (Exception e) {
                    LogUtil.logPrint(TAG, "image " + bean.getKey() + " not loaded: " + e);
                }
            }
            result.invoke(bitmap);
        }

        @Override
        public void fetchText(Resource resource, Function1<? super String, Unit> result) {
            SvgResBean bean = findResource(resource);
            result.invoke(bean != null && bean.getResType() == 1 ? bean.getResUrl() : null);
        }

        @Override
        public void releaseResource(List<Resource> resources) {
            for (Resource resource : resources) {
                if (resource != null) {
                    resource.setBitmap(null);
                }
            }
        }
    }
}
