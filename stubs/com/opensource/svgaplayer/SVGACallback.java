// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack): what
// SVGAImageView reports while it plays; callers override the events they need.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
