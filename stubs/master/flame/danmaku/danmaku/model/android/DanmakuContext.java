// Stand-in for DanmakuFlameMaster (master.flame.danmaku): display settings of a DanmakuView and
// the factory its danmakus come from.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    /** Base time a scrolling danmaku takes to cross the view, before scrollSpeedFactor. */
    public static final long SCROLL_DURATION_MS = 3800;

    public float scaleTextSize = 1.0f;
    public float scrollSpeedFactor = 1.0f;
    public int frameUpdateRate = 16;
    public int danmakuStyle;
    public float[] danmakuStyleValues = new float[0];
    public boolean duplicateMergingEnabled;
    public int danmakuMargin = 4;
    public int maximumVisibleSizeInScreen;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public static class DanmakuFactory {
        private final DanmakuContext context;

        DanmakuFactory(DanmakuContext context) {
            this.context = context;
        }

        public BaseDanmaku createDanmaku(int type) {
            BaseDanmaku d = new BaseDanmaku(type);
            d.duration = (long) (SCROLL_DURATION_MS * context.scrollSpeedFactor);
            return d;
        }
    }

    public DanmakuContext setFrameUpateRate(int ms) {
        frameUpdateRate = Math.max(1, ms);
        return this;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /**
     * The proxy is ignored in this stub, whereas the library passes it on to the stuffer so that
     * its cache hooks are called.
     */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        if (stuffer != null) cacheStuffer = stuffer;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevented) {
        overlappingPrevented.clear();
        if (prevented != null) overlappingPrevented.putAll(prevented);
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) maximumLines.putAll(lines);
        return this;
    }

    public DanmakuContext setMaximumVisibleSizeInScreen(int size) {
        maximumVisibleSizeInScreen = size;
        return this;
    }
}
