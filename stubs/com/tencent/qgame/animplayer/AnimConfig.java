// Stand-in for VAP (com.tencent.qgame.animplayer): an animation's settings, from the "vapc" JSON
// box of its mp4 (or the movie header for files without one).
package com.tencent.qgame.animplayer;

import com.tencent.qgame.animplayer.mix.Resource;

import java.util.ArrayList;
import java.util.List;

public class AnimConfig {
    public int version;
    public int totalFrames;
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
    public int orien;
    public int fps = 30;
    public boolean isMix;
    public final List<Resource> resources = new ArrayList<>();
}
