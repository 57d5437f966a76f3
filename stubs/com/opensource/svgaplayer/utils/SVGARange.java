// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack): the frames
// to play: length frames from location.
package com.opensource.svgaplayer.utils;

public class SVGARange {
    private final int location;
    private final int length;

    public SVGARange(int location, int length) {
        this.location = location;
        this.length = length;
    }

    public int getLocation() {
        return location;
    }

    public int getLength() {
        return length;
    }
}
