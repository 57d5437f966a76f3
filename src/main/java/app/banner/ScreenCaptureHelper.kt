/*
 * Supports the report flow with screen capture. It asks for screen-capture permission, starts and
 * stops MediaService, builds report URLs from AppPreferences.reportUrl and turns a MediaProjection
 * frame into a Bitmap. The singleton holds shared state: the MediaProjectionManager and permission
 * dialog set by showPermissionDialog, and a firstRun flag that makes the first startReport call
 * only request permission while later calls open the report page. The permission result comes back
 * to the calling Activity's onActivityResult under REQUEST_CODE_SCREEN_CAPTURE, and captureScreen
 * needs a MediaProjection passed in by the caller.
 */
package app.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import com.ixvavel.sixninexiu.service.MediaService
import com.ixvavel.sixninexiu.view.CommonPermissionTipDialog
import app.util.AppUtils
import app.util.Logger
import java.nio.ByteBuffer

/**
 * 截屏辅助类（获取权限用的）
 *
 * 主要功能：
 * 1. 管理屏幕截图权限的请求和获取
 * 2. 构建举报相关的URL
 * 3. 手动启动和停止屏幕截图服务
 * 4. 处理图片到位图的转换
 * 5. 管理MediaProjection实例的生命周期
 */
@SuppressLint("StaticFieldLeak")
object ScreenCaptureHelper {

    /** The callers' name for this object (Java reads it as a static field). */
    @JvmField
    val instance: ScreenCaptureHelper = this

    const val REPORT_TAG = "REPORT"
    /**
     * Request code passed to startActivityForResult, which the Activity matches in
     * onActivityResult to pick up the capture permission result.
     */
    const val REQUEST_CODE_SCREEN_CAPTURE = 10001

    // MediaProjection 管理器实例
    private var mediaProjectionManager: MediaProjectionManager? = null

    // 权限对话框实例
    private var permissionDialog: CommonPermissionTipDialog? = null

    fun getMediaProjectionManager(): MediaProjectionManager? {
        return mediaProjectionManager
    }

    fun getPermissionDialog(): CommonPermissionTipDialog? {
        return permissionDialog
    }

    /**
     * 构建举报URL，使用基本参数
     * @param tag 举报标签
     * @param reportUid 举报用户ID
     * @param sceneType 场景类型
     * @param dynamicId 动态ID，为空时使用"0"
     * @param commentId 评论ID，为空时使用"0"
     * @return 组装后的举报URL
     */
    fun buildReportUrl(
        tag: String?,
        reportUid: String?,
        sceneType: String?,
        dynamicId: String? = null,
        commentId: String? = null
    ): String {
        val reportUrl = AppPreferences.getInstance().reportUrl
        // Parameters are appended in a fixed order, and a null dynamicId or commentId becomes "0".
        // Example: tag=a, reportUid=9, sceneType=1 gives
        // reportUrl?tag=a&report_uid=9&scene_type=1&dynamic_id=0&comment_id=0.
        val url = StringBuffer(reportUrl)
            .append("?")
            .append("tag=$tag")
            .append("&")
            .append("report_uid=$reportUid")
            .append("&")
            .append("scene_type=$sceneType")
            .append("&")
            .append("dynamic_id=${dynamicId ?: "0"}")
            .append("&")
            .append("comment_id=${commentId ?: "0"}")

        Logger.logPrint(REPORT_TAG, url.toString())
        return url.toString()
    }

    /**
     * 构建举报URL，包含房间ID
     * @param tag 举报标签
     * @param reportUid 举报用户ID
     * @param sceneType 场景类型
     * @param dynamicId 动态ID，默认为null
     * @param commentId 评论ID，默认为null
     * @param rid 房间ID，为空时使用"0"
     * @return 组装后的举报URL
     */
    fun buildReportUrlWithRid(
        tag: String?,
        reportUid: String?,
        sceneType: String?,
        dynamicId: String? = null,
        commentId: String? = null,
        rid: String?,
    ): String {
        val reportUrl = AppPreferences.getInstance().reportUrl
        // Builds the same query as buildReportUrl plus rid, which becomes "0" when null; unlike
        // buildReportUrl, this variant does not log the URL.
        val url = StringBuffer(reportUrl)
            .append("?")
            .append("tag=$tag")
            .append("&")
            .append("report_uid=$reportUid")
            .append("&")
            .append("scene_type=$sceneType")
            .append("&")
            .append("dynamic_id=${dynamicId ?: "0"}")
            .append("&")
            .append("comment_id=${commentId ?: "0"}")
            .append("&")
            .append("rid=${rid ?: "0"}")
            .toString()
        return url
    }
    // 首次运行标志位
    private var firstRun = true
    /**
     * 开始举报功能
     * @param activity 当前活动实例
     * @param reportTag 举报标签
     * @param reportUid 举报用户ID
     * @param roomId 房间ID，默认为null
     *
     * 首次调用时会显示权限对话框并启动媒体服务
     * 后续调用会打开举报页面
     */
    fun startReport(
        activity: Activity?,
        reportTag: String? = null,
        reportUid: String? = null,
        roomId: String? = null
    ) {
        runCatching {
            // firstRun lives in the singleton, so only the first call in a process takes this
            // branch, and that call opens no report page. If startService throws, runCatching
            // swallows the error and firstRun stays true, so the next call tries again. Later
            // calls pass scene type "1" and roomId as rid.
            if (firstRun) {
                // 首次运行，启动媒体服务并显示权限对话框
                activity?.startService(Intent(activity, MediaService::class.java))
                showPermissionDialog(activity)
                firstRun = false
            } else {
                // 非首次运行，直接打开举报页面
                AppUtils.openGameActivity(
                    activity,
                    buildReportUrlWithRid(reportTag, reportUid, "1", null, null, roomId),
                    "举报",
                    5
                )
            }
        }
    }

    /**
     * 手动停止屏幕录制服务
     * @param activity 活动实例，用于停止服务
     */
    fun stopReport(activity: Activity?) {
        // 检查活动是否有效且未正在销毁
        if (activity != null && !activity.isFinishing) {
            // A null or finishing Activity is skipped, so the stop intent is only sent through a
            // live Activity.
            activity.stopService(Intent(activity, MediaService::class.java))
        }
    }

    /**
     * 显示申请录屏权限的对话框
     * @param activity 当前活动实例
     *
     * 显示权限说明对话框，同时请求屏幕捕获权限
     */
    fun showPermissionDialog(activity: Activity?) {
        if (activity != null) {
            runCatching {
                // The new dialog replaces any earlier one held in permissionDialog, and it is
                // shown before the system capture prompt is launched.
                permissionDialog = CommonPermissionTipDialog(
                    activity,
                    "录屏权限、存储权限、提醒权限使用说明",
                    "用于用户举报时截取图片、访问相册时使用"
                )
                permissionDialog?.show()
                // Android 6.0 及以上请求屏幕捕获权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The manager is stored for getMediaProjectionManager; below SDK level M
                    // nothing is stored and no capture prompt is requested.
                    mediaProjectionManager =
                        activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
                    mediaProjectionManager?.let {
                        activity.startActivityForResult(
                            it.createScreenCaptureIntent(),
                            REQUEST_CODE_SCREEN_CAPTURE
                        )
                    }
                }
            }
        }
    }

    /**
     * 将ImageReader获取的Image转换为Bitmap
     * @param image 从ImageReader获取的图像
     * @return 转换后的Bitmap，失败时返回null
     *
     * 仅支持Android 4.4 (KITKAT)及以上版本
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun imageToBitmap(image: Image?): Bitmap? {
        if (image == null) {
            println("image 为空")
            return null
        }

        val width = image.width
        val height = image.height
        val planes = image.planes
        // Only the first plane is read; it holds all pixels for the RGBA_8888 format that
        // captureScreen requests.
        val buffer: ByteBuffer = planes[0].buffer

        // 每个像素在内存中占用的字节数
        val pixelStride = planes[0].pixelStride
        // 每行在内存中实际占用的字节数
        val rowStride = planes[0].rowStride
        // 调整bitmap宽度以适应stride
        val bitmapWidth = width + (rowStride - pixelStride * width) / pixelStride

        // 按调整后的宽度创建bitmap
        val bitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888)
        // 将源buffer中的像素拷贝到bitmap
        bitmap.copyPixelsFromBuffer(buffer)
        // The Image is closed once its buffer has been copied, so callers must not use it after
        // this call.
        image.close()

        // Rows may carry padding, so the bitmap is first made wide enough for whole rows and then
        // cropped. Example: width 1080, pixelStride 4 and rowStride 4352 give 1080 + (4352 - 4320)
        // / 4 = 1088 columns, cropped back to 1080; with no padding the first bitmap is returned
        // unchanged.
        return if (bitmapWidth > width) Bitmap.createBitmap(bitmap, 0, 0, width, height) else bitmap
    }

    /**
     * 清理MediaProjectionManager，释放资源
     *
     * 当不再需要屏幕截图功能时调用
     */
    fun clearMediaProjection() {
        // Only drops the stored reference; no MediaProjection is stopped here.
        mediaProjectionManager = null
    }

    /**
     * 截取屏幕图像
     * @param mediaProjection MediaProjection实例，用于创建虚拟显示
     * @param activity 当前活动实例，获取屏幕尺寸
     * @return 截取的屏幕图像转换成的Bitmap，失败时返回null
     *
     * 仅支持Android 4.4 (KITKAT)及以上版本
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun captureScreen(mediaProjection: MediaProjection?, activity: Activity?): Bitmap? {
        var imageBitmap: Bitmap? = null
        // 检查必要参数是否有效
        if (activity == null || activity.isFinishing || mediaProjection == null) {
            return imageBitmap
        }

        // 获取屏幕尺寸
        val wm = activity.windowManager
        // The reader, the virtual display and the resulting bitmap all use this one display size.
        val width = wm.defaultDisplay.width
        val height = wm.defaultDisplay.height

        // 创建ImageReader，用于获取屏幕图像
        val imageReader = ImageReader.newInstance(
            width,
            height,
            PixelFormat.RGBA_8888,
            60
        )

        // 创建虚拟显示，用于捕获屏幕内容
        val mVirtualDisplay = mediaProjection.createVirtualDisplay(
            "screen",
            width,
            height,
            1,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader.surface,
            null,
            null
        )

        // 短暂延时，确保图像已捕获
        SystemClock.sleep(1000)

        // 获取捕获的图像
        val image = imageReader.acquireLatestImage()

        // 释放虚拟显示资源
        mVirtualDisplay.release()

        // 将图像转换为位图
        imageBitmap = imageToBitmap(image)
        // The call blocks its thread for about one second before taking the latest frame. If no
        // frame has arrived, acquireLatestImage returns null and so does this method. The reader
        // is closed only after imageToBitmap has copied and closed the image.
        imageReader.close()

        return imageBitmap
    }
    /**
     * 设置媒体投影管理器实例
     * @param manager MediaProjectionManager实例
     */
    fun setMediaProjectionManager(manager: MediaProjectionManager?) {
        mediaProjectionManager = manager
    }

    /**
     * 设置权限提示对话框实例
     * @param dialog CommonPermissionTipDialog实例
     */
    fun setPermissionDialog(dialog: CommonPermissionTipDialog?) {
        permissionDialog = dialog
    }
}
