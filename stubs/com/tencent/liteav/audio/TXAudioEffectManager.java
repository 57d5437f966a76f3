// Stand-in for Tencent LiteAV audio effects (com.tencent.liteav.audio, vendor-only, native):
// background music, played locally with MediaPlayer; the observer of each music id is told of
// start (errCode < 0 when the file can't be opened), progress on request, and completion.
package com.tencent.liteav.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class TXAudioEffectManager {

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        /**
         * Nothing in this stub ever calls onPlayProgress, whereas the real SDK reports playback
         * progress to the observer while music plays.
         */
        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SparseArray<TXMusicPlayObserver> observers = new SparseArray<>();
    private final SparseArray<MediaPlayer> players = new SparseArray<>();
    private int allMusicVolume = 100;

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) observers.remove(id);
        else observers.put(id, observer);
    }

    private void notifyStart(final int id, final int errCode) {
        final TXMusicPlayObserver o = observers.get(id);
        if (o != null) main.post(() -> o.onStart(id, errCode));
    }

    private void notifyComplete(final int id, final int errCode) {
        final TXMusicPlayObserver o = observers.get(id);
        if (o != null) main.post(() -> o.onComplete(id, errCode));
    }

    /**
     * This stub ignores publish, isShortFile and endTimeMS: the music only plays on this device
     * and runs to the end of the file, while the real SDK can mix it into the published stream and
     * stop at endTimeMS.
     */
    public boolean startPlayMusic(final AudioMusicParam param) {
        if (param == null || param.path == null || param.path.isEmpty()) return false;
        stopPlayMusic(param.id);
        final MediaPlayer player = new MediaPlayer();
        players.put(param.id, player);
        final int[] loopsLeft = {param.loopCount};
        try {
            player.setDataSource(param.path);
            player.setOnPreparedListener(mp -> {
                if (players.get(param.id) != mp) return;
                float v = allMusicVolume / 100f;
                mp.setVolume(v, v);
                if (param.startTimeMS > 0) mp.seekTo((int) param.startTimeMS);
                mp.start();
                notifyStart(param.id, 0);
            });
            player.setOnCompletionListener(mp -> {
                if (players.get(param.id) != mp) return;
                if (loopsLeft[0] > 0) {
                    loopsLeft[0]--;
                    mp.seekTo(0);
                    mp.start();
                    return;
                }
                release(param.id);
                notifyComplete(param.id, 0);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release(param.id);
                notifyComplete(param.id, -1);
                return true;
            });
            player.prepareAsync();
            return true;
        } catch (Exception e) {
            release(param.id);
            notifyStart(param.id, -4001);
            return false;
        }
    }

    public void pausePlayMusic(int id) {
        MediaPlayer p = players.get(id);
        try {
            if (p != null && p.isPlaying()) p.pause();
        } catch (IllegalStateException ignored) {
            // not prepared yet
        }
    }

    public void resumePlayMusic(int id) {
        MediaPlayer p = players.get(id);
        try {
            if (p != null) p.start();
        } catch (IllegalStateException ignored) {
            // not prepared yet: it starts when prepared
        }
    }

    public void stopPlayMusic(int id) {
        release(id);
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = Math.max(0, Math.min(100, volume));
        float v = allMusicVolume / 100f;
        for (int i = 0; i < players.size(); i++) {
            try {
                players.valueAt(i).setVolume(v, v);
            } catch (IllegalStateException ignored) {
                // applied when prepared
            }
        }
    }

    /** Used by TRTCCloud when its instance is destroyed. */
    public void stopAllMusic() {
        while (players.size() > 0) release(players.keyAt(0));
    }

    private void release(int id) {
        MediaPlayer p = players.get(id);
        players.remove(id);
        if (p != null) {
            try {
                p.release();
            } catch (RuntimeException ignored) {
                // already released
            }
        }
    }
}
