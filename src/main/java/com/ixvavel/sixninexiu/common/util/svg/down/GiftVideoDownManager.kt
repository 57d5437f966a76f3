/*
 * Downloads gift MP4 files into a cache directory, naming each file gid_updatetime, along two
 * separate chains that share one single-thread executor. The bulk chain starts in queueMp4Gifts.
 * It puts gifts that need a download into downQueue, up to 10, and sends the rest to
 * overflowQueue. Then loadDownTask takes one bean per run, and downListener posts it again when
 * that file finishes. The selected chain starts in queueSelectGift. It fills selectQueue and,
 * guarded by selectChainRunning and downloading under the selectQueue lock, runs selectDownTask
 * until the queue is empty, replaying each finished gift. Both listeners broadcast the same event
 * with state codes 1 start, 2 progress, 3 success and 4 error.
 */
package com.ixvavel.sixninexiu.common.util.svg.down

import android.os.Bundle
import android.text.TextUtils
import app.download.FileDownloader
import app.event.EventManager
import app.file.FileUtil2
import app.util.DomainConfigManager
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.VideoGiftDownBean
import com.ixvavel.sixninexiu.common.util.AppInitDownloadResHelper
import com.ixvavel.sixninexiu.common.util.svg.LiveSvgManager
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Queue and flag state lives in the instance, but several methods read the queues through
 * getInstance(), so they always act on the singleton's queues.
 */
class GiftVideoDownManager {
    private val logTag = "GiftVideoDownManager"
    private val mp4Suffix:String = ".mp4"
    /**
     * mp4文件下载存放位置
     */
    private val cacheDir: String = ZalvoTiaFilePathManager.getLazyInstance().resolvePath(".gift/")
    /**
     * 下载任务队列
     */
    private val downQueue by lazy {
        // Filled only by queueMp4Gifts, which adds a bean only while this holds fewer than 10.
        // loadDown removes beans from the head.
        LinkedList<VideoGiftDownBean>()
    }
    /**
     * 等待下载的任务队列
     */
    private val overflowQueue by lazy {
        // Holds the gifts past the first 10. Only downNextGift removes from it, one bean per call.
        LinkedList<VideoGiftDownBean>()
    }

    /**
     * 当前选中礼物的下载队列
     */
    private val selectQueue by lazy {
        // Also used as the lock for selectQueue, queuedGids, downloading and selectChainRunning in
        // queueSelectGift, clearQueues and loadSelectDown.
        LinkedList<VideoGiftDownBean>()
    }

    /**
     * 已经加入下载队列去重使用
     */
    private val queuedGids by lazy {
        // A non-empty value means the gid was queued by queueSelectGift. Only clearQueues empties
        // it, so a gid is not queued twice before a clear, even after its download ends.
        LinkedHashMap<String, String>()
    }

    private val executor: ExecutorService by lazy {
        // One thread runs the queue-filling pass, loadDown and loadSelectDown one at a time in
        // posting order. The transfers themselves run inside FileDownloader, whose callbacks post
        // the next task.
        Executors.newSingleThreadExecutor()
    }

    /**
     * 当前使用（回放）礼物
     */
    var selectedGid: String = "0"
    /**
     * 当前是否有下载任务
     */
    private var downloading: Boolean = false

    /** Whether a selectDownTask chain is started and has not yet found selectQueue empty. */
    private var selectChainRunning: Boolean = false

    /** Whether a download of a picked gift's video (queueSelectGift) is running. */
    fun isSelectDownloading(): Boolean = downloading

    private val svgManager: LiveSvgManager by lazy {
        LiveSvgManager.instance
    }

    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first calls share one instance.
         */
        private val instanceLazy: Lazy<GiftVideoDownManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GiftVideoDownManager()
        }

        fun getInstance(): GiftVideoDownManager {
            return instanceLazy.value
        }

        /**
         * Returns the same instance as getInstance.
         */
        fun getInstanceLazy(): GiftVideoDownManager = instanceLazy.value
    }

    /**
     * Posted by queueMp4Gifts and again after each downListener onError or onSuccess. This forms a
     * chain that stops when loadDown finds downQueue empty.
     */
    var loadDownTask: Runnable = object : Runnable {
        override fun run() {
            loadDown()
        }
    }
    /**
     * Posted by queueSelectGift and again after each selectListener onError or onSuccess.
     */
    var selectDownTask: Runnable = object : Runnable {
        override fun run() {
            loadSelectDown()
        }
    }

    /**
     * 开始本地下载 检查需要的下载
     */
    fun queueMp4Gifts() {
        //等待下载或者下载中
        executor.execute(object : Runnable {
            override fun run() {
                // The whole pass of reading gift data and filling the queues holds the instance's
                // monitor.
                synchronized(GiftVideoDownManager@ this@GiftVideoDownManager){
                    try {
                        val dataBean = AppInitDownloadResHelper.getGiftData()
                        val gifts = dataBean?.data?.mp4GiftList
                        LogUtil.logPrint(logTag,"  start  "+gifts?.size)
                        if (gifts != null) {
                            gifts.forEach { data ->
                                val svga = data ?: return@forEach
                                // needsDownload also deletes older-version files of this gid.
                                // Example: with downQueue empty and 14 gifts lacking a valid file,
                                // 10 go to downQueue and 4 to overflowQueue.
                                if (needsDownload(svga.gid, svga.updatetime)) {
                                    val giftInfo = VideoGiftDownBean(svga.gid, svga.updatetime, svga.isshow)
                                    if (downQueue.size < 10) {
                                        downQueue.add(giftInfo)
                                    } else {
                                        //缓存中
                                        overflowQueue.add(giftInfo)
                                    }
                                }
                            }
                            if (downQueue.size > 0) {
                                //开始下载
                                executor.execute(loadDownTask)
                            }
                        }
                        LogUtil.logPrint(logTag,"  start   size = "+downQueue.size+"   cache size  "+overflowQueue.size)
                    } catch (e: Exception) {
                        LogUtil.logPrint(logTag,"start    error"+e)
                    }
                }
            }
        })
    }

    fun queueSelectGift(gid: String) {
        try {
            // isSelectedOrCached is true for an empty gid, "0", the current selectedGid, or a gid
            // whose file still needs downloading. A gift whose current file already exists
            // therefore returns here.
            if (!AppInitDownloadResHelper.hasMp4Gift(gid) || !isSelectedOrCached(gid)) {
                return
            }
            val updatetime = AppInitDownloadResHelper.getGiftVersion(gid)
            if (needsDownload(gid, updatetime)) {
                val giftInfo = VideoGiftDownBean(gid, updatetime, "")
                synchronized(selectQueue) {
                    // Deduplicates: a gid already in queuedGids is not added again.
                    if (TextUtils.isEmpty(queuedGids[gid])) {
                        selectQueue.add(giftInfo)
                        queuedGids.put(gid, gid)
                    }
                }
            }
            // selectChainRunning keeps only one selectDownTask chain running. queueSelectGift sets
            // it and loadSelectDown clears it once selectQueue is empty.
            synchronized(selectQueue) {
                // A chain starts only when no selected download is in progress and no chain is
                // active. downloading is set by downloadSelectMp4 and cleared by loadSelectDown on
                // an empty queue or by clearQueues.
                if (!downloading && !selectChainRunning) {
                    //没有下载任务开启
                    selectChainRunning = true
                    executor.execute(selectDownTask)
                }
            }
        }catch (e:Exception){

        }

    }

    /**
     * Returns true when needsDownload reports the current version missing or empty, and false when
     * the file is present or an exception occurs. Older versions are deleted as a side effect.
     */
    fun isGiftReady(gid: String): Boolean {
        try {
            val updatetime = AppInitDownloadResHelper.getGiftVersion(gid)
            if (needsDownload(gid, updatetime)) {
                return true;
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun isSelectedOrCached(gid: String?): Boolean {
        // TextUtils.isEmpty returns true for null, so gid is non-null below, where gid!! is used.
        if (TextUtils.isEmpty(gid) || TextUtils.equals("0", gid)) {
            return true;
        }
        try {
            if (TextUtils.equals(gid, selectedGid)) {
                return true;
            }
            val updatetime = AppInitDownloadResHelper.getGiftVersion(gid!!)
            if (needsDownload(gid, updatetime)) {
                return true;
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 清除下载队列 不影响当前任务
     */
    fun clearQueues() {
        // Only the selected path is reset; downQueue and overflowQueue are untouched. A transfer
        // already handed to FileDownloader continues, and its selectListener still posts
        // selectDownTask, which then finds the queue empty.
        synchronized(selectQueue) {
            downloading = false
            selectChainRunning = false
            selectQueue.clear()
            queuedGids.clear()
        }
        LogUtil.logPrint(logTag,"clear  ")
    }

    /**
     * Each call moves at most one bean from overflowQueue into FileDownloader. Its completion goes
     * to downListener, which posts loadDownTask rather than another downNextGift.
     */
    fun downNextGift() {
       if(getInstance().overflowQueue.isEmpty()){
           LogUtil.logPrint(logTag,"downNextDown   stop  ")
           return;
       }
        LogUtil.logPrint(logTag,"downNextDown   start  ")
        try {
            val bean = getInstance().overflowQueue.pollFirst()
            if (bean != null) {
                // The URL is the resolved base plus gid, ".mp4?v=" and updatetime. Example: gid
                // 12, updatetime 5 gives a URL ending "12.mp4?v=5", saved as "12_5". The gid is
                // passed as the tag that the callbacks report.
                val url = DomainConfigManager.getInstance().resolveResourceUrl("https://cdn.example/resource/mobile/phoneGiftMp4/mgift") + bean.gid + mp4Suffix + "?v=" + bean.updatetime
                val fileName = bean.gid + "_" + bean.updatetime
                FileDownloader.getInstance().downloadFileWithProgress(url, cacheDir, fileName, bean.gid, downListener)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The bulk-path download; its completion reaches downListener.
     */
    private fun downloadMp4(bean: VideoGiftDownBean?) {
        LogUtil.logPrint(logTag,"  downMp4  "+ bean?.gid)
        val url = DomainConfigManager.getInstance().resolveResourceUrl("https://cdn.example/resource/mobile/phoneGiftMp4/mgift") + bean?.gid + mp4Suffix + "?v=" + bean?.updatetime
        val fileName = bean?.gid + "_" + bean?.updatetime
        FileDownloader.getInstance().downloadFileWithProgress(url, cacheDir, fileName, bean?.gid, downListener)
    }

    private fun downloadSelectMp4(bean: VideoGiftDownBean?) {
        LogUtil.logPrint(logTag,"downSelectMp4  downMp4  "+ bean?.gid)
        // This is set before the transfer starts, so queueSelectGift does not start a second chain
        // while this file downloads.
        downloading = true
        val url = DomainConfigManager.getInstance().resolveResourceUrl("https://cdn.example/resource/mobile/phoneGiftMp4/mgift") + bean?.gid + mp4Suffix + "?v=" + bean?.updatetime
        val fileName = bean?.gid + "_" + bean?.updatetime
        FileDownloader.getInstance().downloadFileWithProgress(url, cacheDir, fileName, bean?.gid, selectListener)
    }

    /**
     * Takes the head of downQueue and starts its download. The result arrives in downListener,
     * which posts loadDownTask again, so the queue drains one file at a time.
     */
    fun loadDown() {
        if (getInstance().downQueue.isEmpty()) {
            //没有下载任务直接释放
            LogUtil.logPrint(logTag,"loadDown    stop  ")
            return
        }
        var bean: VideoGiftDownBean? = null
        try {
            bean = getInstance().downQueue.pollFirst()
            if (bean == null) {
                loadDown()
            }
            downloadMp4(bean)
        } catch (e: Exception) {
        }
    }

    fun loadSelectDown() {
        synchronized(getInstance().selectQueue) {
            // The empty check and the flag reset share the lock with queueSelectGift. A concurrent
            // caller therefore either sees the chain still running or sees both flags cleared and
            // starts a new one.
            if (getInstance().selectQueue.isEmpty()) {
                //没有下载任务直接释放
                downloading = false
                selectChainRunning = false
                LogUtil.logPrint(logTag,"loadSelectDown  stop  ")
                return
            }
        }
        var bean: VideoGiftDownBean? = null
        try {
            bean = synchronized(getInstance().selectQueue) { getInstance().selectQueue.pollFirst() }
            if (bean == null) {
                loadSelectDown()
            }
            // The result arrives in selectListener, which posts selectDownTask for the next bean.
            downloadSelectMp4(bean)
        } catch (e: Exception) {
        }
    }

    /**
     * 删除该礼物其他版本的文件，返回当前版本是否需要下载
     */
    fun needsDownload(gid: String, updatetime: String): Boolean {
        // Side effect before the check: every other file in the cache directory whose name
        // starts with gid + "_" is deleted. So for gid "12" and updatetime "5",
        // "12_4" is removed while "112_5" and "12_5" are kept.
        val fileName = gid + "_" + updatetime
        val file = File(cacheDir, fileName)
        // If the cache directory does not exist, nothing is deleted and the file is missing, so
        // the result is true.
        val cachedFile = File(cacheDir)
        if (cachedFile.exists()) {
            val subFiles = cachedFile.listFiles()
            if (subFiles != null) {
                subFiles.forEach {
                    if (!TextUtils.equals(fileName, it.name) && it.name.startsWith(gid + "_")) {
                        if (it.exists()) {
                            it.delete()
                        }
                    }
                }
            }
        }
        // True when the exact gid_updatetime file is absent or FileUtil2.availableBytes reports
        // zero or less for it.
        return !file.exists() || FileUtil2.availableBytes(file) <= 0;
    }


    /**
     * Applies the same cleanup as needsDownload and returns its opposite. A null gid gives false.
     * A null updatetime becomes "null" in the name, for example "12_null".
     */
    fun isCached(gid: String?, updatetime: String?): Boolean {
        if (gid != null) {
            val fileName = gid + "_" + updatetime
            val file = File(cacheDir, fileName)
            val cachedFile = File(cacheDir)
            if (cachedFile.exists()) {
                val subFiles = cachedFile.listFiles()
                if (subFiles != null) {
                    subFiles.forEach {
                        if (!TextUtils.equals(fileName, it.name) && it.name.startsWith(gid + "_")) {
                            if (it.exists()) {
                                it.delete()
                            }
                        }
                    }
                }
            }
            if (file.exists() && FileUtil2.availableBytes(file) > 0) {
                return true;
            }
        }
        return false
    }

    /**
     * Returns the text before the first "_", for example "12_5" gives "12". A name without "_", a
     * null file or an exception gives "".
     */
    fun parseGid(file: File?): String {
        try {
            val name = file?.name?.split("_")
            if (name != null && name.size > 1) {
                return name[0]
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * True while gid has been queued by queueSelectGift since the last clearQueues.
     */
    fun isGidQueued(gid: String): Boolean {
        return !TextUtils.isEmpty(queuedGids[gid])
    }


    /**
     * Bulk-path callbacks. With an empty tag no event is sent, but onError and onSuccess still
     * post loadDownTask, so one failure does not stop the chain.
     */
    var downListener: FileDownloader.DownloadCallback2 = object : FileDownloader.DownloadCallback2 {
        override fun onStart(tag: String?) {
            if (TextUtils.isEmpty(tag)) {
                return
            }
            //开始下载
            val bundle = Bundle()
            bundle.putString("giftId", tag)
            bundle.putInt("state", 1)
            // Both listeners send this same action and type, so receivers tell events apart only
            // by giftId and state.
            EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
        }

        override fun onError(e: Exception?, tag: String?) {
            if (!TextUtils.isEmpty(tag)) {
                //下载失败
                val bundle = Bundle()
                bundle.putString("giftId", tag)
                bundle.putInt("state", 4)
                EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
            }
            // The failed bean is not re-queued; the chain moves on to the next one.
            executor.execute(loadDownTask)
        }

        override fun onSuccess(file: File?, tag: String?) {
            if (!TextUtils.isEmpty(tag)) {
                //下载成功
                val bundle = Bundle()
                bundle.putString("giftId", tag)
                bundle.putInt("state", 3)
                EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
            }
            executor.execute(loadDownTask)
        }

        override fun onProgress(progress2: Long, total: Long, tag: String?) {
            if (!TextUtils.isEmpty(tag)) {
                //更新进度
                val bundle = Bundle()
                bundle.putString("giftId", tag)
                bundle.putInt("state", 2)
                // progress2 is truncated to Int, and total is not put in the bundle.
                bundle.putInt("progress", progress2.toInt())
                EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
            }
        }
    }

    /**
     * Selected-path callbacks. They keep selectedGid pointing at the gift in transfer and continue
     * the selectQueue chain.
     */
    private var selectListener: FileDownloader.DownloadCallback2 = object : FileDownloader.DownloadCallback2 {
        override fun onStart(tag: String?) {
            // While this gift transfers, isSelectedOrCached accepts it. onError and onSuccess
            // reset selectedGid to "0".
            selectedGid = tag ?: "0"
            LogUtil.logDebug("selectedMP4 ========================  onStartLoading")
            if (TextUtils.isEmpty(tag)) {
                return
            }
            //开始下载
            val bundle = Bundle()
            bundle.putString("giftId", tag)
            bundle.putInt("state", 1)
            EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
        }

        override fun onError(e: Exception?, tag: String?) {
            selectedGid = "0"
            LogUtil.logDebug("selectedMP4 ========================  onDownloadFailed")
            if (!TextUtils.isEmpty(tag)) {
                //下载失败
                val bundle = Bundle()
                bundle.putString("giftId", tag)
                bundle.putInt("state", 4)
                EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
            }
            // The next selected bean is tried. The failed gid stays in queuedGids, so
            // queueSelectGift will not queue it again until clearQueues.
            executor.execute(selectDownTask)
        }

        override fun onSuccess(file: File?, tag: String?) {
            selectedGid = "0"
            // Replays the finished gift, then posts the next task before sending the state 3
            // event.
            svgManager.replayGift(tag);
            executor.execute(selectDownTask)
            LogUtil.logDebug("selectedMP4 ========================  onDownloadSuccess")
            if (!TextUtils.isEmpty(tag)) {
                //下载成功
                val bundle = Bundle()
                bundle.putString("giftId", tag)
                bundle.putInt("state", 3)
                EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
            }
        }

        override fun onProgress(progress2: Long, total: Long, tag: String?) {
            // downloading is set again on every progress tick, keeping queueSelectGift from
            // starting another chain mid-transfer.
            downloading = true
            LogUtil.logDebug("selectedMP4 ========================  onDownloading" + progress2)
            if (!TextUtils.isEmpty(tag)) {
                //更新进度
                val bundle = Bundle()
                bundle.putString("giftId", tag)
                bundle.putInt("state", 2)
                bundle.putInt("progress", progress2.toInt())
                EventManager.getInstance().sendActionWithType("action_select_gift_download", 1048581, bundle)
            }
        }
    }

}
