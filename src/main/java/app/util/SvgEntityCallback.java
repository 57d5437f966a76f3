package app.util;

import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function2;

import com.opensource.svgaplayer.SVGADynamicEntity;

/**
 * First argument must be an SVGAVideoEntity and the second an SVGADynamicEntity, else
 * ClassCastException; playback goes to the effectManager given at construction.
 */
public final class SvgEntityCallback implements Function2 {
    public final EnterRoomEffectManager effectManager;

    public SvgEntityCallback(EnterRoomEffectManager carManager) {
        this.effectManager = carManager;
    }

    @Override
    public final Object invoke(Object sVGAVideoEntity, Object svgaDynamicItem) {
        this.effectManager.playSvgaEntity((SVGAVideoEntity) sVGAVideoEntity, (SVGADynamicEntity) svgaDynamicItem);
        return null;
    }
}
