package com.ixvavel.sixninexiu.common

import app.banner.SvgaLoadListener
import app.util.DomainConfigManager
import app.util.Logger
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//下载或者使用网络上SVGA文件
fun downloadOrUseNetSVGA(downloadMain: String, downloadName: String, downloadCallBack: ((SVGAVideoEntity?) -> Unit)? = null) {
    // Work runs on the IO dispatcher, so the null callbacks below are invoked off the main thread.
    GlobalScope.launch(Dispatchers.IO) {
        try {
            Logger.logDebug("下载的地址 ======================= ${DomainConfigManager.getInstance().resolveResourceUrl(downloadMain) + downloadName}")
            try {
                val svgaParser = SVGAParser.shareParser()
                val svgaFile: File? = BigResourcesDownManage.getInstance()
                    .getDialogSvgaFile(DomainConfigManager.getInstance().resolveResourceUrl(downloadMain), downloadName)
                // Without a callback nothing is parsed or fetched, but the file lookup still runs.
                downloadCallBack?.let { back ->
                    if (svgaFile != null) {
                        val inputStream = FileInputStream(svgaFile)
                        runCatching {
                            //本地加载
                            svgaParser.decodeFromInputStream(inputStream, downloadName, SvgaLoadListener(downloadName) { back.invoke(it) }, true, null, downloadName)
                        }.onFailure {
                            back.invoke(null)
                        }
                    } else {
                        runCatching {
                            //网络加载
                            svgaParser.decodeFromURL(URL("${DomainConfigManager.getInstance().resolveResourceUrl(downloadMain) + downloadName}"),
                                SvgaLoadListener(downloadName) { back.invoke(it) })
                        }.onFailure {
                            back.invoke(null)
                        }
                    }
                }
            } catch (e: Exception) {
                //下载失败
                downloadCallBack?.invoke(null)
            }
        } catch (e: Throwable) {
            // Only non-Exception throwables reach here. Exceptions caught by the inner block,
            // including failing to open the file, also report null to the callback.
            downloadCallBack?.invoke(null)
        }
    }
}

private val svgaMainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

/**
 * [downloadOrUseNetSVGA] with the base URL as receiver: `baseUrl.downloadOrUseNetSVGA(name) { }`.
 */
@JvmName("downloadOrUseNetSVGAFromBase")
fun String.downloadOrUseNetSVGA(downloadName: String, downloadCallBack: ((SVGAVideoEntity?) -> Unit)? = null) {
    downloadOrUseNetSVGA(this, downloadName, downloadCallBack)
}

/**
 * Loads downloadMain + downloadName like [downloadOrUseNetSVGA] (the cached file when there is
 * one, else from the network) and hands the entity, or null when it fails, to [callback] on the
 * main thread, so the callback may set it on a view directly.
 */
fun loadSvga(downloadMain: String, downloadName: String, callback: (SVGAVideoEntity?) -> Unit) {
    downloadOrUseNetSVGA(downloadMain, downloadName) { entity ->
        svgaMainHandler.post { callback.invoke(entity) }
    }
}

/**
 * Same as [loadSvga].
 */
fun downloadSvga(downloadMain: String, downloadName: String, callback: (SVGAVideoEntity?) -> Unit) {
    loadSvga(downloadMain, downloadName, callback)
}

/**
 * Puts downloadMain + downloadName into the local svga cache when it is not there yet, so a later
 * [loadSvga] of the same file plays without waiting for the network.
 */
fun preloadSvga(downloadMain: String, downloadName: String) {
    downloadOrUseNetSVGA(downloadMain, downloadName, null)
}
