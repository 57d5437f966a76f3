/*
 * Plays one video on repeat, from a raw resource or a path, in a SurfaceView that is scaled to
 * cover the screen and centered. A setter stores the source and creates the MediaPlayer; when the
 * surface is created the player is reset, bound to it, set to loop, prepared asynchronously and
 * started once prepared. Video size reports resize the surface, window or view visibility changes
 * start or pause playback, and detaching releases the player, closes the resource descriptor and
 * removes the surface.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class VideoLoopPlayer extends FrameLayout {
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private String dataSource;
    /**
     * When set, it takes priority over dataSource in startLoopPlayback.
     */
    private AssetFileDescriptor assetFd;

    public VideoLoopPlayer(@NonNull Context context) {
        super(context);
        initSurface();
    }

    public VideoLoopPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSurface();
    }

    public VideoLoopPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurface();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        // Playback starts only from this callback, and a callback added after the surface exists
        // gets no surfaceCreated call for it, so a source must be set before the surface is
        // created.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // A surface created again finds the player already prepared, so return it to
                    // idle first.
                    mediaPlayer.reset();
                    mediaPlayer.setDisplay(holder);
                    startLoopPlayback();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        // Each new video size resizes the surface to keep the cover-and-center fit.
        mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);

    }

    /**
     * 初始化显示画面
     */
    private void initSurface() {
        surfaceView = new SurfaceView(getContext());
        // The surface is added at construction, before any source is set, so its holder exists
        // when initPlayer registers the callback.
        addView(surfaceView);
    }

    /**
     * 当视频播放尺寸变化时被调用
     *
     * @param mp     视频
     * @param width  视频的宽
     * @param height 视频的高
     */
    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        adjustVideoSize();
    }

    /**
     * 获取真实屏幕的高度（包含标题栏）
     *
     * @return 返回真实屏幕高度
     */
    private int getRealHeight() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        // Real metrics include the system bars, so this height can exceed the display metrics used
        // for the width.
        return dm.heightPixels;
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the player makes the other methods and the surface callback do nothing
            // afterwards.
            mediaPlayer = null;
        }
        if (assetFd != null) {
            try {
                assetFd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (surfaceView != null) {
            removeView(surfaceView);
        }
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 开启循环播放
     */
    private void startLoopPlayback() {
        try {
            if (mediaPlayer != null) {
                if (assetFd != null) {
                    mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                } else {
                    mediaPlayer.setDataSource(dataSource);
                }
                mediaPlayer.setLooping(true);
                // Looping is set before preparing, and start is deferred to the prepared callback,
                // since a player can only start once prepared.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自适应调整 surfaceView 大小,居中。
     */
    public void adjustVideoSize() {
        if (mediaPlayer != null && surfaceView != null) {
            //获取视频的宽高
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            //获取屏幕宽高
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // For a 1080 by 2340 screen and a 720 by 1280 video, ratioHeight is 1.828 and
            // ratioWidth 1.5, so the larger 1.828 gives a 1316 by 2340 surface, centered, with
            // about 118 pixels past each side edge.
            int screenHeight = getRealHeight();
            //获取宽高比
            double ratioHeight = screenHeight * 1.0 / videoHeight;
            double ratioWidth = screenWidth * 1.0 / videoWidth;
            //获取缩放到的比率（保证填充，会有一边超出屏幕，居中裁切）
            double ratio = Math.max(ratioHeight, ratioWidth);
            //重新设置surfaceView的大小以及位置(由于设置layout的gravity属性代表自身的gravity。所以只能设置layout_gravity)
            android.widget.FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.width = (int) (videoWidth * ratio);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = (int) (videoHeight * ratio);
            surfaceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 外部方法，设置播放资源id
     *
     * @param resId 资源id
     */
    public void setRawResource(int resId) {
        assetFd = getResources().openRawResourceFd(resId);
        // Each call creates a new MediaPlayer and adds another surface callback.
        initPlayer();
    }

    /**
     * 外部方法，设置播放地址
     *
     * @param dataSource 播放地址
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        initPlayer();
    }

    @Override
    public void onDetachedFromWindow() {
        // Ties the player and descriptor lifetime to the view being in a window.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both visibility hooks treat any value other than VISIBLE, INVISIBLE or GONE alike, as a
        // reason to pause.
        if (visibility == VISIBLE) {
            startPlayback();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startPlayback();
        } else {
            pausePlayback();
        }
    }
}
