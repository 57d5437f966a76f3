// Stand-in for the Qiniu PLDroidPlayer short-video view (com.pili.pldroid.player, native): plays a
// path or URL through the platform player (android.widget.VideoView), reporting to PL listeners.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class PLShortVideoTextureView extends VideoView {
    private boolean looping;
    private long openedAt;
    private PLOnPreparedListener preparedListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnInfoListener infoListener;

    public PLShortVideoTextureView(Context context) {
        super(context);
        wire();
    }

    public PLShortVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wire();
    }

    private void wire() {
        super.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            mp.setOnInfoListener((p, what, extra) -> {
                if (infoListener != null) infoListener.onInfo(what, extra, null);
                return false;
            });
            if (preparedListener != null) preparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - openedAt));
        });
        super.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion();
        });
        super.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(what, null));
    }

    @Override
    public void setVideoPath(String path) {
        openedAt = SystemClock.elapsedRealtime();
        super.setVideoPath(path);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }
}
