// Stand-in for the Camera360 (PinGuo) skin-prettify SDK (us.pinguo.pgskinprettifyengine,
// vendor-only, native library): the engine's option values.
package us.pinguo.pgskinprettifyengine;

public class PGSkinPrettifyEngine {

    public enum PG_Orientation {
        PG_OrientationNormal, PG_OrientationRightRotate90, PG_OrientationRightRotate180, PG_OrientationRightRotate270,
        PG_OrientationFlippedMirrored, PG_OrientationFlipped, PG_OrientationMirrored
    }

    public enum PG_PixelFormat {
        PG_Pixel_BGRA, PG_Pixel_RGBA, PG_Pixel_YUV420, PG_Pixel_NV21, PG_Pixel_I420
    }

    public enum PG_SoftenAlgorithm {
        PG_SoftenAlgorithmContrast, PG_SoftenAlgorithmBilateralFilter
    }
}
