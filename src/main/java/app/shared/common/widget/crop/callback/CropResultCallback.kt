package app.shared.common.widget.crop.callback

import android.net.Uri

/**
 * Result of GestureCropImageView.cropAndSaveImage: the saved crop, or why it failed.
 */
interface CropResultCallback {

    /**
     * The crop was written to [resultUri]; [offsetX] and [offsetY] are its top-left corner in the
     * source image, [imageWidth] and [imageHeight] the size of the saved image.
     */
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)

    fun onCropFailure(t: Throwable)
}
