// Stand-in for the Camera360 (PinGuo) prettify SDK (us.pinguo.prettifyengine, vendor-only, needs
// its native library and a licence key). Without the engine no beauty is applied: the result of a
// run is the I420 frame that was put in, unchanged.
package us.pinguo.prettifyengine;

import android.content.Context;

import java.nio.ByteBuffer;

import us.pinguo.pgskinprettifyengine.PGSkinPrettifyEngine;
import us.pinguo.prettifyengine.entity.CameraInfo;

/**
 * InitialiseEngine always returns false here. RunEngine wraps the very array given to
 * SetInputFrameByI420, without copying it, so the buffer from SkinSoftenGetResult shares memory
 * with the caller's frame until release clears it.
 */
public class PGPrettifySDK {

    private byte[] input;
    private ByteBuffer result;
    private String sticker;

    public PGPrettifySDK(Context context, boolean useTexture) {
    }

    public boolean InitialiseEngine(String key, boolean isFront) {
        return false;
    }

    public boolean InitialiseEngine(String key, boolean isFront, byte[] model) {
        return false;
    }

    public void SetOrientForAdjustInput(PGSkinPrettifyEngine.PG_Orientation orientation) {
    }

    public void SetOutputFormat(PGSkinPrettifyEngine.PG_PixelFormat format) {
    }

    public void SetOutputOrientation(PGSkinPrettifyEngine.PG_Orientation orientation) {
    }

    public void SetSkinSoftenAlgorithm(PGSkinPrettifyEngine.PG_SoftenAlgorithm algorithm) {
    }

    public void setNotUseOrientation(boolean notUse) {
    }

    public void SetSkinColor(float pinking, float whitening, float redden) {
    }

    public void SetSkinSoftenStrength(int strength) {
    }

    public void SetSizeForAdjustInput(int width, int height) {
    }

    public boolean SetInputFrameByI420(byte[] data, int width, int height) {
        input = data;
        return data != null;
    }

    public boolean RunEngine() {
        result = input == null ? null : ByteBuffer.wrap(input);
        return result != null;
    }

    public ByteBuffer SkinSoftenGetResult() {
        return result;
    }

    public void setCameraInfo(CameraInfo info) {
    }

    public void setSticker(String templatePath) {
        sticker = templatePath;
    }

    public void removeSticker() {
        sticker = null;
    }

    public void renderSticker(byte[] data) {
    }

    public void release() {
        input = null;
        result = null;
        sticker = null;
    }
}
