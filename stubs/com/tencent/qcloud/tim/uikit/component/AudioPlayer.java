// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): plays voice messages, one at a
// time.
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;
    private Callback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String path, Callback callback) {
        stopPlay();
        this.callback = callback;
        MediaPlayer p = new MediaPlayer();
        player = p;
        try {
            p.setDataSource(path);
            p.setOnCompletionListener(mp -> finish(true));
            p.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                return true;
            });
            p.setOnPreparedListener(MediaPlayer::start);
            p.prepareAsync();
        } catch (Exception e) {
            finish(false);
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stopPlay() {
        if (player != null) finish(false);
    }

    private void finish(boolean success) {
        MediaPlayer p = player;
        player = null;
        if (p != null) {
            try {
                p.release();
            } catch (RuntimeException ignored) {
                // already released
            }
        }
        Callback c = callback;
        callback = null;
        if (c != null) c.onCompletion(success);
    }
}
