/*
 * Shows a gesture-driven crop view for one image and saves the cropped result into a photo
 * directory. newInstance packs the input and output URIs, fileName and aspect ratio into the
 * arguments, and loadData hands them to setImageData, so the bundle keys in both places must
 * match. initView sets the crop view's limits and load listener. cropAndSaveImage has the crop
 * view write the result, then copies that file on a background thread under a timestamped name and
 * reports the new name and the original fileName to saveSuccess on the UI thread.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import app.shared.common.widget.crop.callback.CropResultCallback
import com.ixvavel.sixninexiu.databinding.FragmentCropBinding
import com.ixvavel.sixninexiu.view.runOnThread
import com.ixvavel.sixninexiu.view.ucrop.UCropFragment
import com.ixvavel.sixninexiu.view.ucrop.view.GestureCropImageView
import com.ixvavel.sixninexiu.view.ucrop.view.OverlayView
import com.ixvavel.sixninexiu.view.ucrop.view.TransformImageView
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar

class CropFragment : BaseBindingFragment<FragmentCropBinding>(FragmentCropBinding::inflate) {

    /**
     * Filled from the arguments and passed back unchanged through saveSuccess, with empty text
     * sent when it is null.
     */
    private var fileName: String?=null


    /**
     * This method extracts  all data from the incoming bundle and setups views properly.
     */
    private fun setImageData(bundle: Bundle) {
        val mInputUri = bundle.getParcelable<Uri>("com.ixvavel.sixninexiu.InputUri")
        val mOutputUri = bundle.getParcelable<Uri>("com.ixvavel.sixninexiu.OutputUri")
        fileName = bundle.getString("fileName")
        // Bundle.getFloat gives 0f when "radio" is missing, and that value still goes to
        // setTargetAspectRatio.
        val radio = bundle.getFloat("radio")
        mGestureCropImageView.setTargetAspectRatio(radio)

        // With no input URI nothing is loaded, so the crop view keeps whatever it showed before.
        if (mInputUri != null) {
            mGestureCropImageView.setImageUri(mInputUri, mOutputUri)
        }
    }



    fun cropAndSaveImage(){
        // Quality is 90 on a 0–100 scale, and only a successful crop reaches copyFileToDownloads.
        mGestureCropImageView.cropAndSaveImage(UCropFragment.DEFAULT_COMPRESS_FORMAT,90,object : CropResultCallback{
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                copyFileToDownloads(resultUri)
            }

            override fun onCropFailure(t: Throwable) {

            }

        })
    }

    @SuppressLint("DefaultLocale")
    private fun copyFileToDownloads(croppedFileUri: Uri) {

        runOnThread {
            val downloadsDirectoryPath =
                "${ZalvoTiaFilePathManager.getLazyInstance().resolvePath("photo/")}"
            val calendar = Calendar.getInstance()
            // A time of 12345 ms and a last segment of crop.jpg give 12345_crop.jpg, and a null
            // segment is formatted as "null".
            val newFileName =String.format(
                "%d_%s",
                calendar.timeInMillis,
                croppedFileUri.lastPathSegment)

            //创建同命路径所有文件夹
            val path = File(downloadsDirectoryPath)
            // Creates any missing parent folders so the output stream below can open the file.
            if (!path.exists()) {
                path.mkdirs()
            }

            val saveFile = File(downloadsDirectoryPath,newFileName)

            // The cropped URI must carry a file path, because the !! throws when path is null.
            FileInputStream(File(croppedFileUri.path!!)).use { inStream ->
                FileOutputStream(saveFile).use { outStream ->
                    val inChannel = inStream.channel
                    val outChannel = outStream.channel
                    // The copy runs in a single transferTo call, and both use blocks close their
                    // streams even when it throws.
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                }
            }

            // Only an attached fragment reports back; once activity is null the callback is
            // skipped.
            activity?.runOnUiThread {
                saveSuccess?.invoke(newFileName,fileName?:"")
            }


        }
    }

    /**
     * Lazy, so binding is read on first use from initView or setImageData, after the view exists.
     */
    private val mGestureCropImageView: GestureCropImageView by lazy {  binding.ucropView.cropImageView}
    private val mOverlayView: OverlayView by lazy {
       binding.ucropView.overlayView
    }



    private val mImageListener: TransformImageView.ImageTransformListener = object : TransformImageView.ImageTransformListener {
        override fun onLoadComplete() {
            // Fades the crop view from its current alpha to fully opaque over 300 ms once the
            // image has loaded.
            binding.ucropView.animate().alpha(1f).setDuration(300).interpolator = AccelerateInterpolator()
        }

        override fun onLoadFailure(e: Exception) {

        }

        override fun onRotate(currentAngle: Float) {

        }

        override fun onScale(currentScale: Float) {

        }
    }


    override fun initView() {
        mGestureCropImageView.setMaxBitmapSize(0)
        // The image can be zoomed up to 10 times, and snapping back inside the crop bounds
        // animates over 500 ms.
        mGestureCropImageView.setMaxScaleMultiplier(10f)
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500)
        mGestureCropImageView.setTransformImageListener(mImageListener)

        mOverlayView.setShowCropGrid(false)
    }

    override fun loadData() {
        // Without arguments no image is loaded.
        arguments?.let { setImageData(it) }
    }

    /**
     * Receives the saved file's new name first and the fileName from the arguments second.
     */
    var saveSuccess:((String,String)->Unit)?=null
    @JvmName("setSaveSuccessBlock")
    fun setSaveSuccess(saveSuccess: (String,String)->Unit) {
        this.saveSuccess = saveSuccess
    }


    companion object
    {
        fun newInstance(source:Uri, destination: Uri, fileName: String, radio: Float): CropFragment {
            val arguments = Bundle()
            arguments.putParcelable("com.ixvavel.sixninexiu.InputUri", source)
            arguments.putParcelable("com.ixvavel.sixninexiu.OutputUri", destination)
            arguments.putString("fileName", fileName)
            arguments.putFloat("radio", radio)
            val tableAdapter = CropFragment()
            tableAdapter.arguments = arguments
            return tableAdapter
        }
    }

}
