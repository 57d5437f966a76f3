// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a view that scrolls danmakus right to
// left over its area. Each danmaku enters at its time on the view's clock, takes a free line
// (overlap prevented, up to the context's maximum lines) and crosses in its duration scaled by
// scrollSpeedFactor; the context's cache stuffer measures and draws it.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final class Shown {
        final BaseDanmaku danmaku;
        final int line;

        Shown(BaseDanmaku danmaku, int line) {
            this.danmaku = danmaku;
            this.line = line;
        }
    }

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<Shown> shown = new ArrayList<>();
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private boolean drawingCache;
    private boolean running;
    private long startedAt;
    private long[] lineFreeAt = new long[0];

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            timer.currMillisecond = SystemClock.uptimeMillis() - startedAt;
            if (callback != null) callback.updateTimer(timer);
            invalidate();
            postDelayed(this, config.frameUpdateRate);
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This only switches a hardware layer on or off, while the library builds cached bitmaps of
     * the danmakus it draws.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context == null ? DanmakuContext.create() : context;
        pending.clear();
        shown.clear();
        if (parser != null && parser.getDanmakus() != null) pending.addAll(parser.getDanmakus().getCollection());
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public void start() {
        if (config == null || running) return;
        running = true;
        startedAt = SystemClock.uptimeMillis() - timer.currMillisecond;
        post(frame);
    }

    public void stop() {
        running = false;
        removeCallbacks(frame);
        pending.clear();
        shown.clear();
        invalidate();
    }

    public void release() {
        stop();
        callback = null;
    }

    public long getCurrentTime() {
        return timer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) return;
        int i = pending.size();
        while (i > 0 && pending.get(i - 1).getTime() > danmaku.getTime()) i--;
        pending.add(i, danmaku);
    }

    private int maxLines(int type) {
        Integer n = config.maximumLines.get(type);
        return n == null || n <= 0 ? Integer.MAX_VALUE : n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) return;
        long now = timer.currMillisecond;
        int width = getWidth();
        // enter the danmakus whose time has come
        Iterator<BaseDanmaku> it = pending.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            if (d.getTime() > now) break;
            if (config.maximumVisibleSizeInScreen > 0 && shown.size() >= config.maximumVisibleSizeInScreen) break;
            paint.setTextSize(d.textSize > 0 ? d.textSize * config.scaleTextSize : paint.getTextSize());
            if (!d.isMeasured()) config.cacheStuffer.measure(d, paint, false);
            int line = freeLine(d, now, width);
            if (line < 0) break;
            it.remove();
            shown.add(new Shown(d, line));
            if (callback != null) callback.danmakuShown(d);
        }
        // draw and drop the ones that have crossed
        Iterator<Shown> s = shown.iterator();
        while (s.hasNext()) {
            Shown item = s.next();
            BaseDanmaku d = item.danmaku;
            long duration = Math.max(1, d.duration);
            float progress = (now - d.getTime()) / (float) duration;
            if (progress > 1f) {
                s.remove();
                continue;
            }
            // Every type scrolls right to left in this stub, unlike the library, which holds top
            // and bottom danmakus in place and scrolls left-to-right ones the other way.
            float left = width - progress * (width + d.paintWidth);
            float top = item.line * (d.paintHeight + config.danmakuMargin);
            config.cacheStuffer.drawDanmaku(d, canvas, left, top, paint);
        }
        if (shown.isEmpty() && pending.isEmpty() && callback != null && running) callback.drawingFinished();
    }

    /** First line a danmaku can enter now without catching up with the one ahead of it. */
    private int freeLine(BaseDanmaku d, long now, int width) {
        int lines = (int) Math.min(maxLines(d.type), Math.max(1, getHeight() / (d.paintHeight + config.danmakuMargin)));
        if (lineFreeAt.length < lines) {
            long[] grown = new long[lines];
            System.arraycopy(lineFreeAt, 0, grown, 0, lineFreeAt.length);
            lineFreeAt = grown;
        }
        boolean prevent = Boolean.TRUE.equals(config.overlappingPrevented.get(d.type));
        for (int i = 0; i < lines; i++) {
            if (!prevent || lineFreeAt[i] <= now) {
                float speed = (width + d.paintWidth) / (float) Math.max(1, d.duration);
                lineFreeAt[i] = now + (long) ((d.paintWidth + config.danmakuMargin) / Math.max(0.001f, speed));
                return i;
            }
        }
        return -1;
    }
}
