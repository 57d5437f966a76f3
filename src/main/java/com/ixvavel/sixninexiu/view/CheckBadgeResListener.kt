/*
 * Counts finished badge downloads on the frame view's shared readyCount. Once the count equals the
 * number of badges, it runs the completion callback on the main thread.
 */
package com.ixvavel.sixninexiu.view

import app.download.FileDownloader
import com.ixvavel.sixninexiu.bean.DressUpGoods
import java.io.File

class CheckBadgeResListener(private val view: MyDressUpFrameView, private val badges: List<DressUpGoods>, private val onComplete: () -> Unit) : FileDownloader.DownloadListener2 {
    override fun onDownloadSuccess(file: File?) {
        view.readyCount++
        if (view.readyCount == badges.size) {
            runOnMainThread {
                onComplete.invoke()
            }
        }
    }

    /**
     * Failures are not counted, so one failed download keeps onComplete from running.
     */
    override fun onDownloadFailed(e: Exception?) {}

    override fun onDownloading(progress: Long, total: Long) {}

}
