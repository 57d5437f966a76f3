/*
 * Plays a numbered sequence of image files as a frame animation, reading them from an asset folder
 * or from a directory unpacked from a downloaded zip. The load methods fill nameArr with file
 * names ordered by their leading number, and start() then posts a runnable that re-posts itself
 * every duration milliseconds and shows the next frame. The first frame is decoded as a Drawable,
 * and its bitmap's size and config set up BitmapFactory.Options that later frames decode with.
 * With no onFinished callback the sequence loops; with one, playback releases itself after the
 * last frame. Detaching from the window calls onRelease, which clears all state so the next load
 * starts over.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.download.FileDownloader
import app.util.DomainConfigManager
import app.file.FileUtil2
import app.util.LogUtil
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

/**
 *
 * 动画播放，多图
 */
class FrameImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val TAG = "FrameImageView"

    /**
     * Delay in milliseconds between frames, changed by setFrameDuration.
     */
    private var duration = 35

    /**
     * Index of the last frame shown; -1 means none yet, so the first getNext call yields 0.
     */
    private var mIndex = -1

    /**
     * True while a tick is scheduled; start checks it so it never posts a second loop.
     */
    private var mIsRunning = false

    /**
     * Requested state; each tick checks it and ends the loop when it is false.
     */
    private var mShouldRun = false

    /**
     * Frame names placed by number minus one, so "3.png" goes in slot 2; slots for missing numbers
     * stay null and are skipped during playback.
     */
    private var nameArr: Array<String?>? = null

    /**
     * Name passed to resolvePath to get the base directory for downloaded frames.
     */
    private var mCarnivalPath :String? = null

    /**
     * Subfolder under that base that holds the unpacked frames.
     */
    private var mDirName: String? = null

    /**
     * When non-null, frames are read from this asset folder instead of from the file system.
     */
    private var mAssetPath: String? = null

    /**
     * Bitmap sized like the first frame, set as inBitmap for the decodes that follow.
     */
    private var mBitmap: Bitmap? = null

    /**
     * Null until the first frame is shown; once set, the runnable switches from Drawable decoding
     * to decoding with these options.
     */
    private var mBitmapOptions: BitmapFactory.Options? = null

    init {
        init()
    }

    /**
     * Resizes the layout params to keep the frame's aspect ratio, capped by the parent's size. A
     * fixed width of 300 with a frame 200 wide and 100 tall gives a height of 300*100/200 = 150,
     * unless the parent is shorter. A wrap-content width does the reverse. If both sides are
     * wrap-content, the drawable size is clipped to the parent. Both sides fixed, or a
     * non-positive frame size, leaves the params unchanged.
     */
    private fun adjustWHbyDrawable(drawableHeight: Int, drawableWidth: Int) {
        if (drawableHeight > 0 && drawableWidth > 0) {
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height.let { height ->
                        height == ViewGroup.LayoutParams.WRAP_CONTENT
                    }) {
                with(parent as ViewGroup) {
                    // MATCH_PARENT is a negative constant, not a size, so the parent's measured
                    // width is used in its place.
                    val heightCount = if (this@FrameImageView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) width else this@FrameImageView.layoutParams.width

                    this@FrameImageView.layoutParams.height = min(heightCount * drawableHeight / drawableWidth, height)
                }
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // height takes effect.
                layoutParams = layoutParams
            } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height.let { height ->
                        height != ViewGroup.LayoutParams.WRAP_CONTENT
                    }) {
                with(parent as ViewGroup) {
                    val widthCount = if (this@FrameImageView.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) height else this@FrameImageView.layoutParams.height

                    this@FrameImageView.layoutParams.width = min(widthCount * drawableWidth / drawableHeight, width)
                }
                layoutParams = layoutParams
            } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height.let { height ->
                        height == ViewGroup.LayoutParams.WRAP_CONTENT
                    }) {
                with(parent as ViewGroup) {
                    this@FrameImageView.layoutParams.width = min(drawableWidth, width)
                    this@FrameImageView.layoutParams.height = min(drawableHeight, height)
                }
                layoutParams = layoutParams
            }
        }
    }

    /**
     * Any failure to open or decode prints the stack trace and returns null; the finally block
     * closes the stream if an exception left it open.
     */
    private fun getBitmapFromAssetsFile(context: Context, fileName: String, mBitmapOptions: BitmapFactory.Options?): Bitmap? {
        var bitmap: Bitmap? = null
        var stream: InputStream? = null
        try {
            stream = context.getResources().getAssets().open(fileName)
            bitmap = BitmapFactory.decodeStream(stream, null, mBitmapOptions)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (stream != null) {
                    stream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * A null or missing file makes FileInputStream throw, so the result is null.
     */
    private fun getBitmapFromFile(file: File?, mBitmapOptions: BitmapFactory.Options?): Bitmap? {
        var bitmap: Bitmap? = null
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(file)
            bitmap = BitmapFactory.decodeStream(stream, null, mBitmapOptions)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Takes no options, so each call decodes into a new bitmap.
     */
    private fun getDrawableFromAssetsFile(context: Context, fileName: String): Drawable? {
        var drawable: Drawable? = null
        var stream: InputStream? = null
        try {
            stream = context.getResources().getAssets().open(fileName)
            drawable = Drawable.createFromStream(stream, null)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (stream != null) {
                    stream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return drawable
    }

    private fun getDrawableFromFile(file: File?): Drawable? {
        var drawable: Drawable? = null
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(file)
            drawable = Drawable.createFromStream(stream, null)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return drawable
    }

    /**
     * One tick of the animation loop; it reschedules itself until mShouldRun is cleared or
     * onRelease removes the pending callback.
     */
    private val runnable = object : Runnable {

        override fun run() {
            LogUtil.logPrint(TAG, "runnable mShouldRun-${mShouldRun}  mIsRunning-${mIsRunning}")
            // Clearing mIsRunning here lets a later start() post the loop again.
            if (!mShouldRun) {
                mIsRunning = false
                return
            }
            mIsRunning = true
            // The next tick is scheduled before this frame is decoded, so a frame that fails to
            // load does not stop the loop.
            postDelayed(this, duration.toLong())

            // While the view is hidden, ticks keep firing but the frame index does not advance.
            if (this@FrameImageView.isShown) {
                val fileName = getNext()
                if (TextUtils.isEmpty(fileName)) {
                    return
                }
                // This path is only used when no asset folder is set.
                var path = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(mCarnivalPath ?: "")
                path += File.separator + mDirName

                if (mBitmapOptions != null) {
                    try {
                        val bitmap = if (mAssetPath != null) getBitmapFromAssetsFile(context, "$mAssetPath/$fileName", mBitmapOptions) else getBitmapFromFile(File(path, fileName), mBitmapOptions!!)

                        if (bitmap != null) {
                            this@FrameImageView.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {

                    // Only the first frame after a load or release takes this branch, so the view
                    // is resized only then.
                    val drawable = if (mAssetPath != null) getDrawableFromAssetsFile(context, "$mAssetPath/$fileName") else getDrawableFromFile(File(path, fileName))
                    adjustWHbyDrawable(drawable?.intrinsicHeight?:0, drawable?.intrinsicWidth?:0)
                    this@FrameImageView.setImageDrawable(drawable)



                    // Builds reusable decode options from the first frame's size and config, so
                    // later frames decode into mBitmap's memory instead of a new allocation. This
                    // only works when later frames fit in that allocation.
                    if (this@FrameImageView.drawable != null) {
                        val bitmap = (this@FrameImageView.drawable as BitmapDrawable).bitmap
                        val width = bitmap.getWidth()
                        val height = bitmap.getHeight()
                        val config = bitmap.getConfig()
                        mBitmap = Bitmap.createBitmap(width, height, config)
                        mBitmapOptions = BitmapFactory.Options()
                        //设置 Bitmap 内存复用
                        mBitmapOptions!!.inBitmap= mBitmap
                        //inMutable 参数必须设置成 true ，让 Bitmap 变成可变的。
                        mBitmapOptions!!.inMutable= true
                        mBitmapOptions!!.inSampleSize= 1
                    }
                }
            }
        }

    }

    /**
     * Advances mIndex. With onFinished set, the sequence plays once: stepping past the last slot
     * calls onRelease, which stops and hides the view, and then passes mIndex to onFinished, which
     * for 10 frames is 10. Without onFinished, the index wraps to 0.
     */
    private fun getNext(): String? {
        val arr = nameArr ?: return null
        mIndex += 1

        if (onFinished != null) {
            if (mIndex >= arr.size) {
                onRelease()
                onFinished?.invoke(mIndex)
                return null
            }
        } else {
            if (mIndex >= arr.size) {
                mIndex = 0
            }
        }
        // The entry may be null when a frame number is missing; the runnable skips empty names.
        return nameArr!![mIndex]
    }

    /**
     * If names are already loaded, this only restarts playback. Otherwise the array is sized to
     * the file count and each file goes in the slot of its leading integer. With 1.png, 2.png and
     * 10.png, the size is 3, so 10.png is dropped and slot 2 stays null. Any exception ends
     * loading without starting playback.
     */
    private fun loadFromFilePath(dirPath: String?) {
        try {
            if (nameArr != null && (nameArr?.size?:0) > 0)  {
                start()
            } else {

                val dir = File(dirPath)

                if (dir.exists() && dir.isDirectory) {
                    val fileList = dir.listFiles()

                    if (fileList.size > 0) {
                        nameArr = arrayOfNulls<String>(fileList.size)
                        for (file in fileList) {
                            if (file == null) {
                                continue
                            }

                            val prefix = file.name?.split(".")

                            if (prefix.isNullOrEmpty()) {
                                continue
                            }
                            // frame files are named by their 1-based position, e.g. "1.png"
                            prefix[0].toIntOrNull()?.let { index ->
                                if (index-1 < nameArr!!.size) {
                                    nameArr!![index-1] = file.name
                                }
                            }
                        }
                    }
                }

                // Called even if the directory was missing; start returns at once when no names
                // were found.
                start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills nameArr the same way from the asset list and sets mAssetPath so the runnable reads
     * from assets. A fresh load does not start playback, so the caller must call start(); only the
     * already-loaded branch starts it here.
     */
    @Throws(IOException::class)
    fun loadFromAssets(path: String) {
        if (nameArr != null && (nameArr?.size?:0) > 0)  {
            start()
        } else {
            val names = context.getResources().getAssets().list(path)
            if (names != null && names.size > 0) {
                nameArr = arrayOfNulls<String>(names.size)
                mAssetPath = path
                for (i in 0 until  names.size) {
                    if (names[i] == null) continue
                    val prefix = names[i]?.split(".")
                    if (prefix.isNullOrEmpty()) {
                        continue
                    }
                    prefix[0].toIntOrNull()?.let { index ->
                        if (index-1 < nameArr!!.size) {
                            nameArr!![index-1] = names[i]
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if any argument is empty. Frames already unpacked are played directly;
     * otherwise the zip is downloaded into the resolved base path.
     */
    fun loadFromZipUrl(url: String?, pathName: String?, dirName: String?) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pathName) || TextUtils.isEmpty(dirName)) {
            return
        }

        val path: String = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(pathName!!)
        val dir = File(path + File.separator + dirName)
        LogUtil.logPrint(TAG, "loadFromZipUrl PathName:${path}")
        LogUtil.logPrint(TAG, "loadFromZipUrl dir:${dir}")
        if (dir.exists() && dir.isDirectory && dir.listFiles().size > 0) {

            loadFromFilePath("$path${File.separator}$dirName")
        } else {

            val index = url!!.lastIndexOf("/")
            if (index == -1) {
                return
            }

            // The name keeps the leading slash, so ".../live_carnival.zip" gives
            // "/live_carnival.zip".
            val name = url.substring(index)
            FileDownloader.getInstance().downloadFile(url, path, name, object : FileDownloader.DownloadListener2 {
                override fun onDownloading(progress: Long, total: Long) {
                }

                override fun onDownloadSuccess(file: File?) {
                    // If the folder has appeared since the download started, the archive is
                    // deleted and the existing frames are played without unzipping.
                    if (dir.exists() && dir.isDirectory && dir.listFiles().size > 0) {
                        FileUtil2.deleteRecursively(File(path, name))
                        post {
                            loadFromFilePath("$path${File.separator}$dirName")
                        }
                        return
                    }

                    // The archive is deleted after unzipping either way. post moves the load onto
                    // the view's UI thread.
                    val isSuccess = FileUtil2.unzipFile(path, name)
                    LogUtil.logPrint(TAG, "parent = $path name = $name  unzipSuccess = $isSuccess")
                    FileUtil2.deleteRecursively(File(path, name))
                    if (isSuccess) {
                        post {
                            LogUtil.logPrint(TAG, "dirName = $dirName")
                            loadFromFilePath("$path${File.separator}$dirName")
                        }
                    } else {
                        // A failed unzip removes the whole base directory, along with any other
                        // folders inside it.
                        FileUtil2.deleteRecursively(File(path))
                    }
                }

                // Download failures are ignored and the animation never starts.
                override fun onDownloadFailed(e: Exception?) {
                }
            })
        }
    }


    /**
     * Stores the folder names so the runnable can rebuild frame paths, because loadFromFilePath
     * only receives the joined path.
     */
    fun loadPartyAnimation(dirName: String?, url: String?, pathName: String?) {
        if (nameArr != null && (nameArr?.size?:0) > 0) {

            start()
        } else {
            mDirName = dirName
            mCarnivalPath = pathName
            loadFromZipUrl(url, pathName, dirName)
        }
    }

    /**
     * Both presets share one archive and base path and differ only in subfolder; this one resolves
     * the URL through DomainConfigManager first.
     */
    fun loadDownAnimation() {
        if (nameArr != null && (nameArr?.size?:0) > 0) {

            start()
        } else {
            mDirName = "live_down"
            val ocxUrl = DomainConfigManager.getInstance().resolveOcxUrl("https://assets.example/live_carnival.zip")
            mCarnivalPath = ".live_carnival"
            loadFromZipUrl(ocxUrl, mCarnivalPath, mDirName)
        }
    }

    fun loadUpAnimation() {
        if (nameArr != null && (nameArr?.size?:0) > 0) {
            start()
        } else {
            mDirName = "live_up"
            mCarnivalPath = ".live_carnival"
            loadFromZipUrl("https://assets.example/live_carnival.zip", mCarnivalPath, mDirName)
        }
    }

    /**
     * A view that is detached and later reattached must be loaded again before it can play.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onRelease()
    }

    /**
     * Removing the pending callback ends the loop at once, whereas stop() alone lets it end on the
     * next tick.
     */
    fun onRelease() {
        removeCallbacks(runnable)
        stop()
        nameArr = null
        mIndex = -1
        mShouldRun = false
        mIsRunning = false
        mDirName = null
        mAssetPath = null
        mBitmap = null
        mBitmapOptions = null
    }

    /**
     * When set, playback runs once and this receives the index one past the last frame.
     */
    var onFinished: ((index:Int) -> Unit)? = null

    fun init() {

    }

    /**
     * Takes effect when the next tick is scheduled.
     */
    fun setFrameDuration(duration: Int) {
        this.duration = duration
    }

    /**
     * Shows the view and sets the run flag. If a loop is still scheduled, for example after a
     * quick stop then start, only the flag changes and that loop carries on.
     */
    fun start() {
        if (nameArr.isNullOrEmpty()) {
            return
        }

        LogUtil.logPrint(TAG, "start")
        setVisibility(VISIBLE)
        mShouldRun = true
        if (mIsRunning) {
            return
        }
        mIsRunning = true
        post(runnable)
    }

    /**
     * Hides the view at once, but the loop only ends at its next tick.
     */
    fun stop() {
        mShouldRun = false
        setVisibility(GONE)
    }

    /**
     * Uses dirName as the base path name too.
     */
    fun loadPartyAnimation(dirName: String?,url:String?) {
        loadPartyAnimation(dirName, url,dirName)
    }

    /**
     * May stay true for up to one frame delay after stop().
     */
    val isRunning: Boolean
        get() {
            return mIsRunning
        }
}
