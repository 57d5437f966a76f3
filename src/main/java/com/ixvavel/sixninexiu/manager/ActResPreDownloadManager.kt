/*
 * Fetches a list of downloadable resources from the server and brings local files in line with it.
 * start sends one GET. Each returned item of type 1 is handled as a gift and type 2 as a video,
 * and other types are ignored. Within either kind, expire 1 downloads the file and any other value
 * deletes the local copy. The request is registered with LiveRoomRouter under this class so that
 * stop can cancel it.
 */
package com.ixvavel.sixninexiu.manager

import com.ixvavel.sixninexiu.bean.DownloadSource
import com.ixvavel.sixninexiu.bean.PreDownloadResource
import com.ixvavel.sixninexiu.common.downloadOrUseNetSVGA
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.DomainConfigManager
import app.file.FileUtil2
import app.util.LiveRoomRouter
import app.util.Logger

class ActResPreDownloadManager {

    companion object {
        private val TAG: String = ActResPreDownloadManager::class.java.simpleName

        /**
         * Local folders for the two resource kinds. The local path of a file is this string with
         * the item name appended.
         */
        val videoDir = ZalvoTiaFilePathManager.getInstance().resolvePath(".video/")

        val giftDir = ZalvoTiaFilePathManager.getInstance().resolvePath(".gift/")

        val INSTANCE: ActResPreDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActResPreDownloadManager()
        }
    }

    //expire=1 表示资源为激活态：下载该资源
    //其他值表示资源过期态：删除本地同名文件
    private fun downloadGift(item: DownloadSource) {
        // runCatching swallows any exception, so a failure on one item does not stop the forEach
        // over the remaining items.
        runCatching {
            Logger.logPrint(TAG, "executeDownloadSvgFile url-->" + item.url + " name-->" + item.name)
            val expire = item.expire
            if(expire == 1){
                downloadOrUseNetSVGA(item.url, item.name)
            }else{
                FileUtil2.deleteFile(giftDir + item.name)
            }
        }
    }


    private fun downloadVideo(item: DownloadSource) {
        runCatching {
            // The item url is resolved through DomainConfigManager into a base address. The actual
            // download address is that base followed by the item name.
            val url = DomainConfigManager.getInstance().resolveResourceUrl(item.url)
            Logger.logPrint(TAG, "executeDownloadSvgFile resourceUrl-->$url name-->${item.name}")
            if (item.expire == 1) {
                BigResourcesDownManage.getInstance().downloadVideoFile(url + item.name, videoDir,
                    item.name, null)
            } else {
                FileUtil2.deleteFile(videoDir + item.name)
            }

        }
    }


    private fun requestDownloadSources() {
        val nsRequestParams = NSRequestParams().apply {
            put("os", "1")
        }

        val call = HttpClient.getInstance().get4(
            "https://api.liveshow.example/common/getDownloadSource", nsRequestParams,
            object : JsonResponseHandler<PreDownloadResource>() {
                // Failures are ignored, and nothing retries until start is called again.
                override fun onFailure(statusCode: Int, errorMsg: String?) {

                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    desc: String?,
                    response: PreDownloadResource?
                ) {
                    if (statusCode == 200 && response != null) {
                        response.data.forEach { item ->
                            when (item.type) {
                                1 -> downloadGift(item)
                                2 -> downloadVideo(item)
                            }
                        }
                    }
                }
            }
        )
        // Tagging the call by class is what lets stop's cancelByClass find and cancel it.
        LiveRoomRouter.getInstance().addByClass(ActResPreDownloadManager::class.java, call)
    }

    fun start() {
        requestDownloadSources()
    }

    fun stop() {
        LiveRoomRouter.getInstance().cancelByClass(ActResPreDownloadManager::class.java)
    }
}
