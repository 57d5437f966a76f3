// Stand-in for the ijkplayer video widget (com.ijkplayer.widget.media, native ijkplayer): a video
// view playing a path or URL through the platform player (android.widget.VideoView), reporting
// to ijk-style listeners.
package com.ijkplayer.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoViewNew extends VideoView implements IMediaPlayer {
    private String videoPath;
    private boolean looping;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;

    public IjkVideoViewNew(Context context) {
        super(context);
        wire();
    }

    public IjkVideoViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        wire();
    }

    private void wire() {
        super.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            mp.setOnInfoListener((p, what, extra) -> infoListener != null && infoListener.onInfo(this, what, extra));
        });
        super.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion(this);
        });
        super.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(this, what, extra));
    }

    /** looping: restart at the end instead of completing. */
    public void initVideoView(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setVideoPath(String path) {
        this.videoPath = path;
        super.setVideoPath(path);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void pauseVideo() {
        if (isPlaying()) pause();
    }

    public void release() {
        stopPlayback();
        videoPath = null;
    }

    /** Releases the player; clearTargetState also drops the path, so nothing resumes it later. */
    public void release(boolean clearTargetState) {
        stopPlayback();
        if (clearTargetState) videoPath = null;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }
}
