/*
 * Wraps a lazily created platform MediaPlayer in a small state machine kept in the state field,
 * whose changes go to the state listener. setVideoPath records the URL and, with auto play on,
 * prepares it at once. prepareAsync loads it, and the player's prepared callback starts playback
 * if start(), resume() or auto play asked for it meanwhile. The TextureView's surface and the
 * player can appear in either order: whichever arrives second attaches the surface to the player.
 * applyScale runs after a view, surface or video size change and uses the most recent sizes.
 */
package com.ixvavel.sixninexiu.view.alivideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's video view (live rooms, PK, short videos, dynamics): plays one URL on a TextureView
 * with the platform MediaPlayer and reports to the player listeners of the Aliyun interface the
 * screens were written against (prepared, first frame, completion, errors, loading, state). The
 * picture is scaled by the scale mode; playback can loop, be muted or start by itself once
 * prepared. Several names of the same operation are kept because the screens use them all.
 */
public class ZalvoTiaVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** Told when video frames start to render (the platform player reports the first one). */
    public interface OnVideoRenderedListener {
        /**
         * timeMs is the wall-clock time of the callback and pts the player's position in
         * milliseconds at that moment.
         */
        void onVideoRendered(long timeMs, long pts);
    }

    /**
     * The values handed to the state listener; setState fires it only when the value actually
     * changes.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETION = 6;
    public static final int STATE_ERROR = 7;

    private TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private String url;
    /**
     * Decides which calls act: start() plays directly only from PREPARED, PAUSED or COMPLETION,
     * and the seek and position calls need a loaded source.
     */
    private int state = STATE_IDLE;
    /**
     * True from player.prepareAsync() until the prepared or error callback, or a reset; it stops a
     * second prepare on the same player.
     */
    private boolean preparing;
    /**
     * A pending request to play once preparing ends; set by start(), resume() and auto play,
     * cleared by pause(), stop(), release() and by the prepared callback that uses it.
     */
    private boolean startWhenPrepared;
    private boolean autoPlay;
    private boolean loop;
    private boolean mute;
    private boolean audioMode;
    /**
     * Only stored and returned here; nothing in this view reads it.
     */
    private boolean inUse;
    private float volume = 1f;
    private int videoWidth;
    private int videoHeight;
    /**
     * Largest number of entries kept in preloadSources; 0 keeps none.
     */
    private int preloadCount = 1;
    private int maxPreloadMemorySizeMB;
    /**
     * Insertion order is kept, so trimming drops the oldest sources first; re-adding a present
     * source does not move it.
     */
    private final Set<String> preloadSources = new LinkedHashSet<>();
    private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnLoadingStatusListener onLoadingStatusListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    private IPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnVideoRenderedListener onVideoRenderedListener;

    public ZalvoTiaVideoView(Context context) {
        this(context, null);
    }

    public ZalvoTiaVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalvoTiaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Builds the TextureView right away, so every later initPlayer call and its aliases return
        // early and their arguments have no effect.
        initPlayer(1, false);
    }

    // ---- set-up -----------------------------------------------------------------------------

    /** Makes the render surface (once); the arguments choose the render kind and are kept for the native player. */
    public void initPlayer(int renderType, boolean hardwareDecode) {
        // Guards against adding a second TextureView and losing the surface listener of the first.
        if (textureView != null) {
            return;
        }
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(int renderType, boolean hardwareDecode) {
        initPlayer(renderType, hardwareDecode);
    }

    public void setPlayerMode(int renderType, boolean hardwareDecode) {
        initPlayer(renderType, hardwareDecode);
    }

    public void setRenderMode(int renderType, boolean hardwareDecode) {
        initPlayer(renderType, hardwareDecode);
    }

    public void setDisplayMode(int renderType, boolean hardwareDecode) {
        initPlayer(renderType, hardwareDecode);
    }

    /** Draws the video above (true) or level with its siblings. */
    public void setSurfaceZOrder(boolean onTop) {
        if (textureView != null) {
            // Translation Z raises the texture above siblings of equal elevation inside this
            // FrameLayout.
            textureView.setTranslationZ(onTop ? 1f : 0f);
        }
    }

    public void setVideoPath(String path) {
        if (player != null) {
            // Reset drops the old source and any prepare in flight, so the new path can be set as
            // data source later.
            resetPlayer();
        }
        url = path;
        // An empty or null path leaves the view IDLE, and start() then does nothing because
        // prepareAsync returns early.
        setState(TextUtils.isEmpty(path) ? STATE_IDLE : STATE_INITIALIZED);
        // Without auto play the new path only waits; a later start() or prepare() loads it.
        if (autoPlay && !TextUtils.isEmpty(path)) {
            startWhenPrepared = true;
            prepareAsync();
        }
    }

    /** The path last given to setVideoPath, or null. */
    public String getVideoPath() {
        return url;
    }

    public void setDataSource(UrlSource source) {
        setVideoPath(source == null ? null : source.getUri());
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setVolume(float volume) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0; the stored value survives muting
        // and comes back on unmute.
        this.volume = Math.max(0f, Math.min(1f, volume));
        applyVolume();
    }

    public float getVolume() {
        // Reports the volume actually applied, not the stored one.
        return mute ? 0f : volume;
    }

    /** Audio only: the picture is hidden while the sound goes on. */
    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
        if (textureView != null) {
            textureView.setVisibility(audioMode ? INVISIBLE : VISIBLE);
        }
    }

    public boolean isInUse() {
        return inUse;
    }

    /** Marks the view as taken by a list item, so pools hand out only free ones. */
    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    // ---- scaling ----------------------------------------------------------------------------

    public IPlayer.ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
        // A null mode falls back to fit, so applyScale never meets a null mode.
        scaleMode = mode == null ? IPlayer.ScaleMode.SCALE_ASPECT_FIT : mode;
        applyScale();
    }

    /** 0 fit, 1 fill (crop), 2 stretch; {@code apply} false only records the mode. */
    public void setScaleMode(int mode, boolean apply) {
        // Any value other than 1 or 2, such as 5, gives fit.
        scaleMode = mode == 1 ? IPlayer.ScaleMode.SCALE_ASPECT_FILL
                : mode == 2 ? IPlayer.ScaleMode.SCALE_TO_FILL : IPlayer.ScaleMode.SCALE_ASPECT_FIT;
        if (apply) {
            applyScale();
        }
    }

    public IPlayer.ScaleMode getScaleModel() {
        return scaleMode;
    }

    public void setScaleModel(IPlayer.ScaleMode mode) {
        setScaleMode(mode);
    }

    private void applyScale() {
        // Does nothing until both the video size and this view's size are known; the later of
        // onSizeChanged, the surface callbacks and onVideoSizeChanged makes it take effect.
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float viewW = getWidth();
        float viewH = getHeight();
        // The texture is stretched to the view; the matrix undoes that per mode.
        float sx = videoWidth / viewW;
        float sy = videoHeight / viewH;
        float scale;
        if (scaleMode == IPlayer.ScaleMode.SCALE_TO_FILL) {
            // A null transform leaves the texture stretched across the whole view, which is
            // exactly what stretch means.
            textureView.setTransform(null);
            return;
        } else if (scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FILL) {
            // Fill takes the larger ratio so the video covers the view and its overflow is
            // cropped.
            scale = Math.max(viewW / videoWidth, viewH / videoHeight);
        } else {
            // Example of fit: view 1000x500 and video 1920x1080 give sx 1.92, sy 2.16 and scale
            // min(0.521, 0.463) = 0.463, so the matrix scales x by 0.889 and y by 1.0, showing the
            // video at 889x500 centred.
            scale = Math.min(viewW / videoWidth, viewH / videoHeight);
        }
        Matrix matrix = new Matrix();
        // Scaling about the view centre keeps the letterbox or crop even on both sides.
        matrix.setScale(sx * scale, sy * scale, viewW / 2f, viewH / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale();
    }

    // ---- preload ----------------------------------------------------------------------------

    /** How many sources may be kept for quick starts. */
    public void setPreloadCount(int count) {
        // Negative counts become 0, and trimming then empties the set.
        preloadCount = Math.max(0, count);
        trimPreload();
    }

    /** The memory the preloaded sources may take; the platform player buffers only the playing one. */
    public void setMaxPreloadMemorySizeMB(int sizeMB) {
        maxPreloadMemorySizeMB = Math.max(0, sizeMB);
    }

    public void addPreloadSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            preloadSources.add(source);
            trimPreload();
        }
    }

    public void removePreloadSource(String source) {
        preloadSources.remove(source);
    }

    public void clearPreloadSources() {
        preloadSources.clear();
    }

    private void trimPreload() {
        // Removes the first entry in iteration order, the oldest added; with count 2, adding a, b
        // and c leaves b and c.
        while (preloadSources.size() > preloadCount && !preloadSources.isEmpty()) {
            preloadSources.remove(preloadSources.iterator().next());
        }
    }

    // ---- playback ---------------------------------------------------------------------------

    public void prepare() {
        prepareAsync();
    }

    /** Starts loading the source; the prepared listener is told when it can play. */
    public void prepareAsync() {
        // Nothing to load, or already loading or loaded: calling again would hand a source to a
        // player that already has one.
        if (TextUtils.isEmpty(url) || preparing || state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED) {
            return;
        }
        try {
            ensurePlayer();
            // After an error the MediaPlayer must be reset before it accepts a new data source.
            if (state == STATE_ERROR) {
                resetPlayer();
            }
            player.setDataSource(url);
            preparing = true;
            // Auto play adds a pending start but never clears one that start() already set.
            startWhenPrepared |= autoPlay;
            player.prepareAsync();
        } catch (Exception e) {
            preparing = false;
            reportError(ErrorCode.ERROR_UNKNOWN, e.getMessage());
        }
    }

    /** Plays now if prepared, else prepares and plays when ready. */
    public void start() {
        // COMPLETION is included because a finished MediaPlayer restarts from the beginning on
        // start().
        if (player != null && (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETION)) {
            player.start();
            setState(STATE_STARTED);
        } else {
            // IDLE, INITIALIZED, STOPPED or ERROR: the play request is kept and the prepared
            // callback acts on it.
            startWhenPrepared = true;
            prepareAsync();
        }
    }

    public void play() {
        start();
    }

    public void startPlay() {
        start();
    }

    public void startPlayback() {
        start();
    }

    /** The prepared callback of the screen's own listener: play. */
    public void onVideoPrepared() {
        start();
    }

    /** A loop began again: keep playing if something paused it in between. */
    public void onVideoLoopingStart() {
        if (!isPlaying()) {
            start();
        }
    }

    public void pause() {
        // Clearing the request keeps a prepare still in flight from starting playback after the
        // pause.
        startWhenPrepared = false;
        if (player != null && state == STATE_STARTED) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public void pausePlayback() {
        pause();
    }

    /** Goes on after {@link #pause()}, also one that held back an auto play still preparing. */
    public void resume() {
        // With auto play on, a pause during preparing cancelled the pending start; this restores
        // it, or plays directly if preparing already ended.
        if (state == STATE_PAUSED || (autoPlay && (preparing || state == STATE_PREPARED))) {
            start();
        }
    }

    /** Plays the current source again from its beginning (a live stream reconnects). */
    public void replay() {
        String current = url;
        // The reset player is back to idle, so setting state to INITIALIZED makes start() take the
        // prepare path and open the source afresh.
        resetPlayer();
        url = current;
        // An empty URL leaves the view IDLE and start() then does nothing.
        setState(TextUtils.isEmpty(current) ? STATE_IDLE : STATE_INITIALIZED);
        start();
    }

    public void stop() {
        // Cleared first so a prepare cut short by the reset cannot later start playback.
        startWhenPrepared = false;
        if (player != null) {
            resetPlayer();
            setState(STATE_STOPPED);
        }
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlayback() {
        stop();
    }

    public void release() {
        startWhenPrepared = false;
        if (player != null) {
            // Once the player is released it cannot be reused; prepareAsync creates a new one
            // through ensurePlayer, and the surface kept by this view is attached to it.
            player.release();
            player = null;
        }
        preparing = false;
        setState(STATE_IDLE);
    }

    public void releasePlayer() {
        release();
    }

    public boolean isPlaying() {
        // Both checks are needed: the state can say STARTED while the player has stopped itself,
        // for example at the end of a looping gap or after an error.
        return player != null && state == STATE_STARTED && player.isPlaying();
    }

    /** Prepared, playing, paused or finished: the player holds a loaded source. */
    public boolean isInPlaybackState() {
        return player != null && (state == STATE_PREPARED || state == STATE_STARTED
                || state == STATE_PAUSED || state == STATE_COMPLETION);
    }

    public void seekTo(long positionMs) {
        if (isInPlaybackState()) {
            player.seekTo((int) positionMs);
        }
    }

    /** Seeks to the position; an accurate seek lands on the nearest frame, not just a key frame. */
    public void seekTo(long positionMs, IPlayer.SeekMode mode) {
        if (isInPlaybackState()) {
            // The closest-frame seek mode exists from API 26; older systems and other modes fall
            // back to the plain seek.
            if (mode == IPlayer.SeekMode.Accurate && android.os.Build.VERSION.SDK_INT >= 26) {
                player.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
            } else {
                player.seekTo((int) positionMs);
            }
        }
    }

    public long getCurrentPosition() {
        // Returns 0 until a source is loaded, so callers can poll without checking the state
        // first.
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    // ---- listeners --------------------------------------------------------------------------

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnVideoRenderedListener(OnVideoRenderedListener listener) {
        onVideoRenderedListener = listener;
    }

    // ---- internals --------------------------------------------------------------------------

    private void setState(int newState) {
        // Repeated calls with the same state, such as stop() twice, tell the listener once.
        if (state != newState) {
            state = newState;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }
    }

    private void applyVolume() {
        if (player != null) {
            float v = mute ? 0f : volume;
            player.setVolume(v, v);
        }
    }

    private void resetPlayer() {
        if (player != null) {
            // reset() also clears the surface and looping, so both are set again here.
            player.reset();
            player.setLooping(loop);
            if (surface != null) {
                player.setSurface(surface);
            }
        }
        // Any prepare in flight is abandoned by the reset, so the flag is cleared for the next
        // prepareAsync.
        preparing = false;
    }

    private void reportError(ErrorCode code, String message) {
        // Moving to ERROR makes the next prepareAsync reset the player before it reuses it.
        setState(STATE_ERROR);
        if (onErrorListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(message);
            onErrorListener.onError(info);
        }
    }

    private void reportInfo(InfoCode code, long value) {
        if (onInfoListener != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            bean.setExtraValue(value);
            onInfoListener.onInfo(bean);
        }
    }

    private void ensurePlayer() {
        if (player != null) {
            return;
        }
        // Made on first need; its settings come from the fields set so far, so setLoop, setMute
        // and setVolume may all be called before any player exists.
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        // The surface may not exist yet; onSurfaceTextureAvailable attaches it when it comes.
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setLooping(loop);
        applyVolume();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Cleared before the listeners run so that a start() or prepare() from the
                // screen's prepared listener sees the loaded state.
                preparing = false;
                setState(STATE_PREPARED);
                // The platform player tells of its first loading only here: reported now, with the duration known.
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingBegin();
                    onLoadingStatusListener.onLoadingEnd();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                // The state check skips a second start when the prepared listener already started,
                // paused or stopped the player.
                if (startWhenPrepared && state == STATE_PREPARED) {
                    startWhenPrepared = false;
                    if (autoPlay) {
                        reportInfo(InfoCode.AutoPlayStart, 0);
                    }
                    start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                applyScale();
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Rendering start feeds both listeners: the Aliyun one and the view's own listener
                // with wall time and position.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (onRenderingStartListener != null) {
                        onRenderingStartListener.onRenderingStart();
                    }
                    if (onVideoRenderedListener != null) {
                        // pts is the player's current position in milliseconds, not a decoder
                        // timestamp.
                        onVideoRenderedListener.onVideoRendered(System.currentTimeMillis(), mp.getCurrentPosition());
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingBegin();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingEnd();
                }
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Only forwarded while preparing, as the loading progress of the first load; later
                // buffering updates are dropped.
                if (preparing && onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingProgress(percent, 0f);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // In loop mode the view stays STARTED and reports a loop restart instead of
                // completion.
                if (loop) {
                    reportInfo(InfoCode.LoopingStart, 0);
                    return;
                }
                setState(STATE_COMPLETION);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                preparing = false;
                // A time-out in either code becomes the loading time-out error; every other error
                // is reported as unknown with both codes in the message.
                reportError(what == MediaPlayer.MEDIA_ERROR_TIMED_OUT || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT
                        ? ErrorCode.ERROR_LOADING_TIMEOUT : ErrorCode.ERROR_UNKNOWN, "what=" + what + " extra=" + extra);
                // Returning true marks the error handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each new texture; a player created later picks it up in ensurePlayer
        // or resetPlayer.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detached before the surface is released so the player never draws into a released
        // surface.
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // True lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
