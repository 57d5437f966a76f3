// Stand-in for VAP (com.tencent.qgame.animplayer; it decodes with MediaCodec and draws with
// OpenGL, which do not run under Robolectric). startPlay reads the animation's config from the
// mp4 (its "vapc" box, or the movie header), asks the app for the mix sources, then runs the
// frames at the animation's fps for the set number of loops with the events VAP gives
// (config ready, start, render per frame, complete, destroy; failed for unreadable files).
// The video frames themselves are not drawn.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class AnimView extends FrameLayout {
    static final int ERROR_FILE = 10007;
    static final int ERROR_CONFIG = 10006;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private IFetchResource fetchResource;
    /**
     * Scale type and both mask settings are stored but never read; VAP applies them when it draws
     * the video, which this stub does not do.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean maskSupported;
    private boolean maskEdgeBlur;
    private boolean autoTxtColorFill;
    private boolean version1Enabled;
    private int videoMode;
    private int loops = 1;
    private volatile int playId;
    private boolean running;
    private boolean mute;

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setScaleType(ScaleType type) {
        if (type != null) scaleType = type;
    }

    public void supportMask(boolean isSupport, boolean isEdgeBlur) {
        maskSupported = isSupport;
        maskEdgeBlur = isEdgeBlur;
    }

    public void enableAutoTxtColorFill(boolean enable) {
        autoTxtColorFill = enable;
    }

    public void enableVersion1(boolean enable) {
        version1Enabled = enable;
    }

    public void setVideoMode(int mode) {
        videoMode = mode;
    }

    public void setLoop(int playLoop) {
        loops = Math.max(1, playLoop);
    }

    /** Turns the animation's sound off or on (the stand-in plays no sound either way). */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(final File file) {
        final int id = ++playId;
        new Thread(() -> {
            final AnimConfig config;
            try {
                config = readConfig(file);
            } catch (IOException e) {
                main.post(() -> {
                    if (id == playId && listener != null) listener.onFailed(ERROR_FILE, e.getMessage());
                });
                return;
            }
            main.post(() -> begin(id, config));
        }, "AnimView-config").start();
    }

    public void stopPlay() {
        boolean wasRunning = running;
        playId++;
        running = false;
        if (wasRunning && listener != null) listener.onVideoDestroy();
    }

    private void begin(final int id, final AnimConfig config) {
        if (id != playId) return;
        if (config.version < 2 && !version1Enabled && config.isMix) {
            if (listener != null) listener.onFailed(ERROR_CONFIG, "version 1 animation not enabled");
            return;
        }
        if (listener != null && !listener.onVideoConfigReady(config)) return;
        if (fetchResource != null) {
            for (Resource r : config.resources) {
                // The fetched text is dropped and a fetched image is only stored on its Resource,
                // whereas VAP draws both into their slots of the mix frame.
                if ("txt".equals(r.getType())) fetchResource.fetchText(r, text -> kotlin.Unit.INSTANCE);
                else fetchResource.fetchImage(r, bitmap -> {
                    r.setBitmap(bitmap);
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
        running = true;
        if (listener != null) listener.onVideoStart();
        final long frameMs = 1000L / Math.max(1, config.fps);
        final int frames = Math.max(1, config.totalFrames);
        main.post(new Runnable() {
            int frame;
            int loop;

            @Override
            public void run() {
                if (id != playId) return;
                if (listener != null) listener.onVideoRender(frame, config);
                frame++;
                if (frame >= frames) {
                    frame = 0;
                    loop++;
                    if (loop >= loops) {
                        running = false;
                        if (listener != null) {
                            listener.onVideoComplete();
                            listener.onVideoDestroy();
                        }
                        if (fetchResource != null) fetchResource.releaseResource(config.resources);
                        return;
                    }
                }
                main.postDelayed(this, frameMs);
            }
        });
    }

    /** Walks the mp4's top-level boxes for "vapc" (config JSON) and "moov/mvhd" (duration). */
    static AnimConfig readConfig(File file) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("file not found: " + file);
        AnimConfig config = new AnimConfig();
        long durationMs = -1;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0, len = in.length();
            boolean sawBox = false;
            while (pos + 8 <= len) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                in.readFully(type);
                String t = new String(type, StandardCharsets.US_ASCII);
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = len - pos;
                }
                if (size < header || pos + size > len) break;
                sawBox = true;
                if ("vapc".equals(t)) {
                    byte[] json = new byte[(int) (size - header)];
                    in.readFully(json);
                    parseVapc(new String(json, StandardCharsets.UTF_8), config);
                } else if ("moov".equals(t)) {
                    durationMs = readMvhd(in, pos + header, pos + size);
                }
                pos += size;
            }
            if (!sawBox) throw new IOException("not an mp4 file: " + file);
        }
        if (config.totalFrames <= 0 && durationMs > 0) config.totalFrames = (int) (durationMs * config.fps / 1000);
        return config;
    }

    private static long readMvhd(RandomAccessFile in, long from, long to) throws IOException {
        long pos = from;
        while (pos + 8 <= to) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            if (size < 8) return -1;
            if ("mvhd".equals(new String(type, StandardCharsets.US_ASCII))) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                long timescale, duration;
                if (version == 1) {
                    in.skipBytes(16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    in.skipBytes(8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                return timescale > 0 ? duration * 1000 / timescale : -1;
            }
            pos += size;
        }
        return -1;
    }

    private static void parseVapc(String json, AnimConfig config) throws IOException {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject info = root.getJSONObject("info");
            config.version = info.optInt("v", 2);
            config.totalFrames = info.optInt("f", 0);
            config.width = info.optInt("w", 0);
            config.height = info.optInt("h", 0);
            config.videoWidth = info.optInt("videoW", 0);
            config.videoHeight = info.optInt("videoH", 0);
            config.orien = info.optInt("orien", 0);
            config.fps = info.optInt("fps", 30);
            config.isMix = info.optInt("isVapx", 0) == 1;
            JSONArray src = root.optJSONArray("src");
            for (int i = 0; src != null && i < src.length(); i++) {
                JSONObject s = src.getJSONObject(i);
                config.resources.add(new Resource(s.optString("srcId"), s.optString("srcTag"), s.optString("srcType")));
            }
        } catch (org.json.JSONException e) {
            throw new IOException("bad vapc config", e);
        }
    }
}
