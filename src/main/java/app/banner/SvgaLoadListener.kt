/*
 * Passes the SVGA parse result to the optional onFinish callback. On error it passes null and also
 * deletes the cached file stored under svgName.
 */
package app.banner

import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.util.Logger

/**
 * SVGA 资源解析结果的监听
 */
open class SvgaLoadListener (
    private val svgName: String,
    val onFinish: ((SVGAVideoEntity?) -> Unit)? = null // 可选回调
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        Logger.logDebug("ActivitySvgaDownLoadHelper onComplete : $svgName")
        // 可以在此处调用回调，将结果传递给外部
        onFinish?.invoke(videoItem)
    }

    override fun onError() {
        onFinish?.invoke(null)
        Logger.logDebug("ActivitySvgaDownLoadHelper onError : $svgName")
        // Deletion runs after the callback, so onFinish already has null before the cache entry is
        // removed.
        BigResourcesDownManage.getInstance().deleteCachedFile(svgName)
    }
}
