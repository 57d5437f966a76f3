// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// the shared sound switch of SVGA playback. The stand-in plays no audio tracks; it keeps the
// volume each animation was given so a later play can read it.
package com.opensource.svgaplayer;

import java.util.Map;
import java.util.WeakHashMap;

public final class SVGASoundManager {
    public static final SVGASoundManager INSTANCE = new SVGASoundManager();

    private boolean initialized;
    private final Map<SVGAVideoEntity, Float> volumes = new WeakHashMap<>();

    private SVGASoundManager() {
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized void release() {
        initialized = false;
        volumes.clear();
    }

    public synchronized void setVolume(float volume, SVGAVideoEntity entity) {
        if (!initialized || entity == null) return;
        volumes.put(entity, Math.max(0f, Math.min(1f, volume)));
    }

    synchronized float volumeOf(SVGAVideoEntity entity) {
        Float v = volumes.get(entity);
        return v == null ? 1f : v;
    }
}
