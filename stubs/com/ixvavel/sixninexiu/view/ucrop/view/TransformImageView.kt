// Stand-in for the uCrop copy that the app keeps under view.ucrop (its source is not in the tree, and
// Maven Central's com.yalantis:ucrop has another API): only the members the app calls.
package com.ixvavel.sixninexiu.view.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Image view that shows a bitmap loaded from a uri through its own matrix, which scaling,
 * moving and rotating change; every change is reported to the [ImageTransformListener].
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    interface ImageTransformListener {
        fun onLoadComplete()

        fun onLoadFailure(e: Exception)

        fun onRotate(currentAngle: Float)

        fun onScale(currentScale: Float)
    }

    protected val currentImageMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private val mainHandler = Handler(Looper.getMainLooper())

    private var transformImageListener: ImageTransformListener? = null

    /** Largest side a loaded bitmap may have; 0 picks one from the screen size. */
    private var maxBitmapSize = 0

    /** The loaded bitmap (possibly sampled down), null until a load succeeded. */
    protected var viewBitmap: Bitmap? = null
        private set

    /** How many source pixels one pixel of [viewBitmap] stands for. */
    protected var sampleSize = 1
        private set

    protected var imageInputUri: Uri? = null
        private set
    protected var imageOutputUri: Uri? = null
        private set

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setTransformImageListener(listener: ImageTransformListener?) {
        transformImageListener = listener
    }

    fun setMaxBitmapSize(maxBitmapSize: Int) {
        this.maxBitmapSize = maxBitmapSize
    }

    fun getMaxBitmapSize(): Int {
        if (maxBitmapSize <= 0) {
            val metrics = resources.displayMetrics
            val w = metrics.widthPixels.toDouble()
            val h = metrics.heightPixels.toDouble()
            maxBitmapSize = max(sqrt(w * w + h * h).toInt(), 1)
        }
        return maxBitmapSize
    }

    /**
     * Loads [imageUri] off the main thread, sampled down to [getMaxBitmapSize]; the crop is later
     * saved to [outputUri]. The listener hears onLoadComplete or onLoadFailure on the main thread.
     */
    @Throws(Exception::class)
    open fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        imageInputUri = imageUri
        imageOutputUri = outputUri
        val resolver = context.applicationContext.contentResolver
        val maxSize = getMaxBitmapSize()
        Thread {
            try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, bounds) }
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    throw IllegalArgumentException("Cannot decode image: $imageUri")
                }
                var sample = 1
                while (bounds.outWidth / sample > maxSize || bounds.outHeight / sample > maxSize) {
                    sample *= 2
                }
                val options = BitmapFactory.Options().apply { inSampleSize = sample }
                val bitmap = resolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, options) }
                    ?: throw IllegalArgumentException("Cannot decode image: $imageUri")
                mainHandler.post {
                    sampleSize = sample
                    setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                mainHandler.post { transformImageListener?.onLoadFailure(e) }
            }
        }.start()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        viewBitmap = bm
        super.setImageBitmap(bm)
        if (bm != null) {
            if (width > 0 && height > 0) {
                onImageLaidOut()
            } else {
                post { onImageLaidOut() }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed && viewBitmap != null) {
            onImageLaidOut()
        }
    }

    /**
     * Places the bitmap for the first time: fitted into the view and centred. Subclasses place it
     * against their crop bounds.
     */
    protected open fun onImageLaidOut() {
        val bitmap = viewBitmap ?: return
        if (width == 0 || height == 0) return
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        currentImageMatrix.reset()
        currentImageMatrix.postScale(scale, scale)
        currentImageMatrix.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        applyMatrix()
        transformImageListener?.onLoadComplete()
    }

    /** Current scale of the bitmap on screen. */
    fun getCurrentScale(): Float {
        val sx = getMatrixValue(Matrix.MSCALE_X)
        val skewY = getMatrixValue(Matrix.MSKEW_Y)
        return sqrt(sx * sx + skewY * skewY)
    }

    /** Current rotation of the bitmap in degrees. */
    fun getCurrentAngle(): Float {
        return (-(atan2(getMatrixValue(Matrix.MSKEW_X).toDouble(), getMatrixValue(Matrix.MSCALE_X).toDouble()) * (180 / Math.PI))).toFloat()
    }

    fun postScale(deltaScale: Float, px: Float, py: Float) {
        if (deltaScale != 0f) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py)
            applyMatrix()
            transformImageListener?.onScale(getCurrentScale())
        }
    }

    fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX != 0f || deltaY != 0f) {
            currentImageMatrix.postTranslate(deltaX, deltaY)
            applyMatrix()
        }
    }

    fun postRotate(deltaAngle: Float, px: Float, py: Float) {
        if (deltaAngle != 0f) {
            currentImageMatrix.postRotate(deltaAngle, px, py)
            applyMatrix()
            transformImageListener?.onRotate(getCurrentAngle())
        }
    }

    protected fun applyMatrix() {
        imageMatrix = Matrix(currentImageMatrix)
        invalidate()
    }

    private fun getMatrixValue(index: Int): Float {
        currentImageMatrix.getValues(matrixValues)
        return matrixValues[index]
    }
}
