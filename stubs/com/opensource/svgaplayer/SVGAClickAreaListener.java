// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// told the image key of a clickable sprite (SVGADynamicEntity.setClickArea) the user tapped.
package com.opensource.svgaplayer;

public interface SVGAClickAreaListener {
    void onClick(String clickKey);
}
