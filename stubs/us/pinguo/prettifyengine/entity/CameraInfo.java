// Stand-in for the Camera360 (PinGuo) prettify SDK (us.pinguo.prettifyengine, vendor-only): the
// camera frame the stickers are laid out on.
package us.pinguo.prettifyengine.entity;

public class CameraInfo {
    public final int width;
    public final int height;
    public final int orientation;
    public final int cameraId;
    public final boolean isFront;

    public CameraInfo(int width, int height, int orientation, int cameraId, boolean isFront) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.cameraId = cameraId;
        this.isFront = isFront;
    }
}
