/*
 * Fetches the home page's data sets (category lists, banner ads, tag list, card rooms, hot rooms)
 * over HTTP and arranges the anchors into the ordered list of HomeInfo items the home page shows.
 * On the main path, fetchMainHome stores a good reply in preferences and falls back to that copy
 * when a request fails. organizeCategoryData then deduplicates the reply's lists against each
 * other in place and merges them with pools kept across loads. loadHomeData lays the lists out
 * slot by slot through fillDisplayData and insertRecommendBlock on an io thread, taking entries
 * off the lists as it places them, and hands the result to the main thread. The pools, their cache
 * times and the first-tag-request flag live in this object and persist until reset.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.event.EventManager
import app.json.parseJson
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeHeadAnchorData
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.bean.RecommendAnchorList
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.tencent.qcloud.tim.uikit.PushContants
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Random
import kotlin.math.min
import org.json.JSONObject

object FontUtil {

    /** The callers' name for this object (Java reads it as a static field). */
    @JvmField
    val instance: FontUtil = this
    /**
     * A second alias of this same object, exposed to Java as a static field just like instance.
     */
    @JvmField
    val fontHelper: FontUtil = this
    /**
     * Log tag used by fetchMainHome's status logging.
     */
    const val TAG = "HomeHotHelper"

    /**
     * Target size of the selected-recommend pool in organizeCategoryData; SHORT_HOT_LIMIT replaces
     * it when a pinned recommend item exists.
     */
    private const val MAX_EXCEL_COUNT = 4
    /**
     * Target size of the normal-recommend pool that organizeCategoryData refills from already
     * shown anchors.
     */
    private const val MAX_RECOMMEND_COUNT = 6
    private const val MIN_MULTI_CARD = 2
    private const val SHORT_HOT_LIMIT = 3

    /**
     * Cap applied in insertRecommendBlock to a position block whose isMoreRoom is 1.
     */
    private const val MORE_ROOM_LIMIT = 5//更多房间Banner一次5个

    /**
     * Only the first loadHomeTags call goes to the network; it is cleared before the request is
     * sent, so later calls read the stored tag JSON even while that first request is still
     * running.
     */
    private var isFirstTagRequest = true
    /**
     * Tag for every dedup and pool log line, kept apart from TAG.
     */
    private const val DEAL_TAG_KEY = "dealTag"

    // 精选推荐/普通推荐数据池
    private var excelCache: ArrayList<AnchorInfo>? = null
    /**
     * Pools carried from one organizeCategoryData call to the next: older leftovers plus each new
     * reply's list, with no uid repeated between them; null until the first organize call or after
     * reset.
     */
    private var recommendCache: ArrayList<AnchorInfo>? = null
    // 已经展示过的精选推荐/普通推荐数据池
    private var excelShownPool: ArrayList<AnchorInfo>? = null
    /**
     * Anchors fillDisplayData actually placed with dealType 1 (excel) or 5 (recommend); created
     * lazily there, read and cleared by organizeCategoryData on the next load.
     */
    private var recommendShownPool: ArrayList<AnchorInfo>? = null

    // 精选/推荐数据缓存时间
    private var excelCacheTime: Long = 0
    /**
     * Epoch seconds at which each pool was last started or expired; 0 means unset, and
     * organizeCategoryData stamps it on its first run.
     */
    private var recommendCacheTime: Long = 0

    /**
     * Loaded from assets on the first formatUserCount call and reused for every later call.
     */
    private var fontDin: Typeface? = null

    /** 公共方法：打印数据列表的指定节点情况 **/
    private fun logTopItems(list: List<AnchorInfo>?, size: Int, msg: String) {
        // Logs only; the list is read, not changed, and a null or empty list logs nothing.
        if (!list.isNullOrEmpty()) {
            // 获取前 size 个元素
            val topItems = list.take(size)
            // 打印每个 AnchorInfo 对象的状态和是否置顶
            topItems.forEachIndexed { index, anchorInfo ->
                LogUtil.logDebugTagged(
                    DEAL_TAG_KEY,
                    "Item --> $msg --> index : $index == ${anchorInfo.nickname} , isTop : ${ anchorInfo.isTop == 1 }"
                )
            }
        }
    }

    /**
     * 插入推荐位的数据
     */
    private fun insertRecommendBlock(
        displayData: ArrayList<HomeInfo>,
        moreRoomData: ArrayList<RecommendAnchorList>?
    ): Boolean {
        // Slot numbers are 1-based, so the block looked for is the one whose position equals
        // displayData.size + 1. With 6 items already placed, only position 7 matches.
        if(! moreRoomData.isNullOrEmpty()){
            val iterator = moreRoomData.iterator()
            var currentRecommendInfo: RecommendAnchorList? = null
            // Every matching entry is removed so a block is used at most once; if several share
            // the position, the last one found is the one inserted.
            while (iterator.hasNext()) {
                val recommendInfo = iterator.next()
                if (recommendInfo.position == displayData.size + 1) {
                    iterator.remove()
                    currentRecommendInfo = recommendInfo
                }
            }
            currentRecommendInfo?.let {
                // runCatching is inline, so the return true further down leaves
                // insertRecommendBlock itself. Any exception drops to return false, and the caller
                // then fills the slot normally, although the block is already gone from
                // moreRoomData.
                it.runCatching {
                    // 遍历并页面已经存在的主播数据，删除重复节点
                    if (!this.list.isNullOrEmpty()){
                        // Drops block anchors already on the page, whether shown as a single card
                        // (anchorInfo) or inside a group (anchorBannerInfo), matching by uid.
                        val infoIt = this.list!!.iterator()
                        while (infoIt.hasNext()) {
                            val info = infoIt.next()
                            for (item in displayData){
                                if (item.anchorInfo != null) {
                                    if (TextUtils.equals(info.uid, item.anchorInfo?.uid)) {
                                        infoIt.remove()
                                        break
                                    }
                                }else{
                                    if (! item.anchorBannerInfo.isNullOrEmpty()){
                                        if (item.anchorBannerInfo.any { TextUtils.equals(info.uid, it.uid) }) {
                                            infoIt.remove()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // If dedup emptied the block, nothing is inserted and false tells the caller
                    // to fill the slot another way.
                    if (! this.list.isNullOrEmpty()){
                        // 打乱数据
                        Collections.shuffle(this.list)
                        // 更多房间(1) 只取5条
                        if (this.isMoreRoom == 1){
                            if (this.list!!.size > MORE_ROOM_LIMIT){
                                this.list = this.list!!.subList(0, MORE_ROOM_LIMIT)
                            }
                        }else if (this.isMoreRoom == 0){
                            // isMoreRoom 为 0 时只取第一条
                            val anchorInfo = this.list!!.removeAt(0)
                            this.list!!.clear()
                            this.list!!.add(anchorInfo)
                        }
                        val item = HomeInfo()
                        // Several anchors become one group item (currentType 9); a single anchor
                        // becomes an ordinary card (currentType 2). dealWithType is 9 either way.
                        if (this.list!!.size > 1){
                            item.anchorBannerInfo.addAll(this.list!!)
                            item.currentType = 9
                        }else{
                            item.anchorInfo = this.list!![0]
                            item.currentType = 2
                        }
                        item.dealWithType = 9
                        displayData.add(item)
                        return true
                    }
                }.onFailure {
                }
            }

        }
        return false
    }

    /**
     * 填充当前显示的数据
     * @param displayData 当前页面已经在显示的数据
     * @param useCardRoom 指定卡片推荐数据，如果存在，优先推荐
     * @param needAddData 需要加入页面显示的数据
     * @param hotData 热门数据，如果 needAddData 为空，index 从 0 开始遍历热门数据进行添加
     * @param recommendPosition 指定推荐位数据
     * @param loopCount 需要循环添加的次数
     */
    private fun fillDisplayData(
        displayData: ArrayList<HomeInfo>,
        useCardRoom: ArrayList<AnchorInfo>?,
        needAddData: ArrayList<AnchorInfo>?,
        hotData: ArrayList<AnchorInfo>?,
        recommendPosition: ArrayList<RecommendAnchorList>?,
        loopCount: Int,
        dealType: Int)
    {
        // Each pass fills one slot, so loopCount is the number of items wanted. The loop stops
        // early once both needAddData and hotData are exhausted.
        var remainingCount = loopCount
        while (remainingCount > 0) {
            // 1-based number of the slot being filled. Card slots are 1, 2, 5, 12 and 15: with 4
            // items placed, total is 5, and the first useCardRoom anchor goes there if any is
            // left.
            val total = displayData.size + 1
            val isCard = total == 1 || total == 2 || total == 5 || total == 12 || total == 15
            if (!useCardRoom.isNullOrEmpty() && isCard) {
                val item = HomeInfo()
                item.currentType = 2
                item.dealWithType = dealType
                item.anchorInfo = useCardRoom.removeAt(0)
                displayData.add(item)
            } else if (total >= 15 || !insertRecommendBlock(displayData, recommendPosition)) {
                // The source is re-filtered against the page on every pass, so an anchor already
                // placed (for example as a card) is skipped instead of shown twice.
                removeDisplayed(displayData, needAddData)
                // When the section's own list runs out, hotData fills the slot, and hot anchors
                // are never recorded in the shown pools.
                if (needAddData.isNullOrEmpty()) {
                    removeDisplayed(displayData, hotData)
                    if (!hotData.isNullOrEmpty()) {
                        val item = HomeInfo()
                        item.currentType = 2
                        item.dealWithType = dealType
                        item.anchorInfo = hotData.removeAt(0)
                        displayData.add(item)
                        // Setting 0 here and decrementing below ends the loop at -1 as soon as hot
                        // runs dry.
                        if (hotData.isEmpty()) remainingCount = 0
                    } else {
                        remainingCount = 0
                        // continue skips the decrement; with remainingCount already 0 the while
                        // condition ends the loop.
                        continue
                    }
                } else {
                    val item = HomeInfo()
                    item.currentType = 2
                    item.dealWithType = dealType
                    // Entries are taken from the front and removed, so the caller's lists shrink,
                    // and a later section sees only what is left.
                    val addInfo = needAddData.removeAt(0)
                    item.anchorInfo = addInfo
                    // Only sections laid out with dealType 1 or 5 feed the pools that
                    // organizeCategoryData recycles on the next load.
                    if (dealType == 1 ){
                        if (excelShownPool == null){
                            excelShownPool = ArrayList()
                        }
                        excelShownPool?.add(addInfo)
                    }

                    if (dealType == 5 ){
                        if (recommendShownPool == null){
                            recommendShownPool = ArrayList()
                        }
                        recommendShownPool?.add(addInfo)
                    }
                    displayData.add(item)
                }
            }
            remainingCount--
        }
    }

    /**
     * 如果某个数据已经在当前展示的内容中，将其从可用数据中移除
     * @param filterData 需要过滤的数据
     * @param hotData 目标数据
     */
    private fun removeDisplayed(filterData: List<HomeInfo>?, hotData: MutableList<AnchorInfo>?) {
        // For each candidate, scans every page item and removes the candidate on the first uid
        // match, whether in a single card or in a group's anchorBannerInfo. TextUtils.equals
        // treats two null uids as equal, so those match too.
        if (!filterData.isNullOrEmpty() && !hotData.isNullOrEmpty()) {
            val hotIt = hotData.iterator()
            while (hotIt.hasNext()) {
                val item = hotIt.next()
                for (displayItem in filterData) {
                    if (displayItem.anchorInfo != null) {
                        if (TextUtils.equals(item.uid, displayItem.anchorInfo?.uid)) {
                            hotIt.remove()
                            break
                        }
                    }else{
                        if (! displayItem.anchorBannerInfo.isNullOrEmpty()){
                            if (displayItem.anchorBannerInfo.any { TextUtils.equals(item.uid, it.uid) }) {
                                hotIt.remove()
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**  从推荐位数据中移除指定用户  **/
    private fun removeFilteredPositions(
        filterData: List<AnchorInfo>?,
        originalData: List<RecommendAnchorList>?,
        msg: String
    ) {
        // 检查 filterData 和 originalData 是否为空
        if (!filterData.isNullOrEmpty() && !originalData.isNullOrEmpty()) {
            // 遍历 originalData
            for (i in 0 until originalData.size) {
                // Only the anchor lists inside each position block are edited; the blocks
                // themselves stay, even when emptied.
                val list = originalData[i]
                if (list.list != null) {
                    // A throw while filtering one block's list stops filtering that list only; the
                    // next block is still processed.
                    try {
                        // 使用迭代器来安全地删除元素
                        val iterator = list.list!!.iterator()
                        while (iterator.hasNext()) {
                            val index = iterator.next()
                            for (filter in filterData) {
                                if (filter != null && index.uid == filter.uid) {
                                    LogUtil.logDebugTagged(DEAL_TAG_KEY, "过滤 : $msg : 移除 -> ${index.nickname}")
                                    // 删除元素
                                    iterator.remove()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // 捕获并忽略异常
                    }
                }
            }
        }
    }

    /** 从 hot 数据中移除指定用户 **/
    private fun removeFilteredAnchors(filterData: List<AnchorInfo>?, hotData: MutableList<AnchorInfo>?, msg: String) {
        // Every hotData entry whose uid equals any filter uid is removed. The first list is read
        // only, so argument order decides which list keeps a shared anchor.
        if (!filterData.isNullOrEmpty() && !hotData.isNullOrEmpty()) {
            filterData.forEach { filter ->
                val it = hotData.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (item.uid == filter.uid) {
                        LogUtil.logDebugTagged(DEAL_TAG_KEY, "过滤 : $msg : 移除 -> ${item.nickname}")
                        it.remove()
                    }
                }
            }
        }
    }

    /** 创建活动房 666/999 展示内容 **/
    private fun buildRoomPairInfo(
        room666: List<AnchorInfo>?,
        room999: List<AnchorInfo>?
    ): HomeInfo? {
        // 检查两个列表是否都为空
        if (room999.isNullOrEmpty() && room666.isNullOrEmpty()) {
            // null tells loadHomeData to spend the activity slot on one more recommend anchor
            // instead.
            return null
        }

        val roomPairInfo = HomeInfo()
        roomPairInfo.dealWithType = 9
        // Both lists present: one group item holding all of room666 followed by all of room999.
        // Only one present: a single card of that list's first anchor.
        if (!room999.isNullOrEmpty() && !room666.isNullOrEmpty()
        ) {
            roomPairInfo.currentType = 9
            roomPairInfo.anchorBannerInfo.addAll(room666)
            roomPairInfo.anchorBannerInfo.addAll(room999)
        } else if (!room999.isNullOrEmpty()){
            roomPairInfo.currentType = 2
            roomPairInfo.anchorInfo = room999[0]
        } else if (!room666.isNullOrEmpty()){
            roomPairInfo.currentType = 2
            roomPairInfo.anchorInfo = room666[0]
        }
        return roomPairInfo
    }

    /**
     * Forgets the recommendation pools and their cache times, so that the next home load (of
     * another user) starts from the server's lists again.
     */
    fun reset() {
        // Does not touch isFirstTagRequest, so tag loading after a reset still serves the stored
        // JSON.
        excelCache = null
        recommendCache = null
        excelShownPool = null
        recommendShownPool = null
        excelCacheTime = 0
        recommendCacheTime = 0
    }

    /**
     * After a login the home lists start again for the new user, as [reset].
     */
    fun refresh() {
        reset()
    }

    /** The login screens' name for [reset]: a new login starts the home lists again. */
    fun applyDefaultFont() = reset()

    /** The login screens' names for [loadHomeTags], run once the privacy policy is granted. */
    fun init(onSuccess: ((HomeTagInfo) -> Unit)?, onError: ((Int, String?) -> Unit)?) = loadHomeTags(onSuccess, onError)
    fun applyFont(onSuccess: ((HomeTagInfo) -> Unit)?, onError: ((Int, String?) -> Unit)?) = loadHomeTags(onSuccess, onError)

    /**
     * Reads back the reply stored by saveCachedCategory; fetchMainHome uses it as its fallback
     * whenever the request does not succeed.
     */
    fun loadCachedCategory(): MoreTypeResultInfo? {
        val json = AppPreferences.getInstance().hotAllCategoryData
        // A missing or blank stored string, or one Gson cannot parse, yields null; a parse failure
        // is also logged.
        if (json.isNullOrBlank()) {
            return null
        }

        val gson = GsonBuilder().create()
        return try {
            gson.fromJson(json, MoreTypeResultInfo::class.java)
        } catch (e: Exception) {
            LogUtil.logDebugTagged("HomeHotHelper", e.message)
            null
        }
    }

    /**
     * Serves the tag list from the JSON last stored by requestHomeTagList or loadHomeTags. When
     * that JSON is absent or parseJson returns null, the caller's code and msg go to onError
     * unchanged.
     */
    fun deliverHomeTags(
        onSuccess: ((HomeTagInfo) -> Unit)? = null,
        onError: ((Int, String?) -> Unit)? = null,
        code: Int,
        msg: String?,
    ) {
        val json = HomeTabStore.getInstance().homeTabJson
        if (!TextUtils.isEmpty(json)) {
            val info = parseJson(json, HomeTagInfo::class.java)
            if (info != null) {
                onSuccess?.invoke(info)
            } else {
                onError?.invoke(code, msg)
            }
        } else {
            onError?.invoke(code, msg)
        }
    }

    /**
     * Delegates to FontLoader.getTypeface().
     */
    fun loadTypeface(context: Context): Typeface? {
        val typeface = FontLoader.getTypeface()
        return typeface
    }

    /**
     * The count of an anchor card, split for display: the number font, the number ("1.23" of
     * 12345) and its unit ("万", or null below 10,000). A live anchor (status 1) counts viewers,
     * any other counts fans.
     */
    fun buildCountLabel(context: Context, status: Int, usercount: String?, fanscount: Int): Triple<Typeface?, String, String?> {
        // A blank or non-numeric viewer text counts as 0, so a live card whose usercount is "abc"
        // shows formatHotValue(0).
        val count = if (status == 1) usercount?.trim()?.toLongOrNull() ?: 0L else fanscount.toLong()
        val text = AppUtils.formatHotValue(count)
        // The unit is recognised by the "万" suffix in formatHotValue's text, so the split depends
        // on that format.
        val unit = if (text.endsWith("万")) "万" else null
        return Triple(loadTypeface(context), if (unit != null) text.removeSuffix(unit) else text, unit)
    }

    /** A room's heat value as shown on its card: "1.23万" for 12345; text that is no number stays. */
    fun formatHotText(hot: String?): String {
        // A null hot gives ""; text that does not parse as a Long is returned exactly as passed,
        // without trimming.
        val value = hot?.trim()?.toLongOrNull() ?: return hot ?: ""
        return AppUtils.formatHotValue(value)
    }

    /**
     * 统计各个字段的数量
     */
    fun logCategoryCounts(allCategoryInfo: MoreTypeResultInfo?, msg: String) {
        // A null list logs size -1. hot logs up to 100 entries, the other lists 4, or 6 for
        // recommend.
        allCategoryInfo?.data?.apply {
            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 精选推荐数据 size : ${excelRecommend?.size ?: -1}")
            logTopItems(excelRecommend, 4, "[精选推荐]")

            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 推荐数据 size : ${recommend?.size ?: -1}")
            logTopItems(recommend, 6, "[推荐]")

            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 卡片数据 size : ${useCardRoom?.size ?: -1}")
            logTopItems(useCardRoom, 4, "[卡片]")

            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 活动房666 数据 size : ${room666?.size ?: -1}")
            logTopItems(room666, 4, "[活动房666]")

            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 活动房999 数据 size : ${room999?.size ?: -1}")
            logTopItems(room999, 4, "[活动房999]")

            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 新人 数据 size : ${newRecommend?.size ?: -1}")
            logTopItems(newRecommend, 4, "[新人]")

            LogUtil.logDebugTagged(DEAL_TAG_KEY, "$msg , 热门数据 size : ${hot?.size ?: -1}")
            logTopItems(hot, 100, "[热门]")
        }
    }

    /**  缓存后台数据  **/
    fun saveCachedCategory(info: MoreTypeResultInfo) {
        // Stores the whole reply as JSON in preferences for loadCachedCategory. A serialisation
        // failure is only logged, and the previously stored copy stays.
        val gson = GsonBuilder().create()
        try {
            val json = gson.toJson(info)
            AppPreferences.getInstance().hotAllCategoryData = json
        } catch (e: Exception) {
            LogUtil.logDebugTagged("HomeHotHelper", "数据解析失败")
        }
    }

    /** 整理后台数据 **/
    fun organizeCategoryData(allCategoryInfo: MoreTypeResultInfo?): MoreTypeResultInfo? {
        // A null reply or null data returns null. Otherwise the lists inside data are edited in
        // place, and the same reply object is returned.
        allCategoryInfo?.data?.let {
            val excelRecommend = it.excelRecommend
            val recommend = it.recommend
            val useCardRoom = it.useCardRoom
            val room666 = it.room666
            val room999 = it.room999
            val newRecommend = it.newRecommend
            val hot = it.hot
            val anchorSort4Data = it.anchorSort4Data
            val recommendPosition = it.recommendPosition
            val twoRcommendRoom = it.twoRcommendRoom


            // Epoch seconds, compared directly with appCacheTime, so the reply's appCacheTime is
            // treated as seconds.
            val timeStamp = System.currentTimeMillis() / 1000

            val appCacheTime = it.appCacheTime
            // On the first call after start or reset, both pool clocks begin now, so a pool can
            // expire only on a later load.
            if (recommendCacheTime == 0L){
                recommendCacheTime = timeStamp
            }
            if (excelCacheTime == 0L){
                excelCacheTime = timeStamp
            }

            // 指定推荐用卡房放入集合
            val secTmpRoomSet : ArrayList<AnchorInfo>? = twoRcommendRoom?.run {
                try {
                    ArrayList<AnchorInfo>().apply {
                        clear()
                        add(twoRcommendRoom)
                    }
                }catch (e:Throwable){
                    null
                }
            }

            // 取推荐中第一个 tagId 为 1 的数据用于置顶
            val excelTopInfo : ArrayList<AnchorInfo> = ArrayList()
            // The first recommend entry with tagId 1 is copied here, not removed; it stays in
            // recommend and is put back first when the recommend pool is rebuilt below.
            if (!recommend.isNullOrEmpty()) {
                val index = recommend.indexOfFirst { it.tagId == 1 }
                if (index != -1){
                    excelTopInfo.add(0, recommend[index])
                    LogUtil.logDebugTagged(DEAL_TAG_KEY, "change : 推荐 -> 精选推荐")
                }
            }

            // 精选置顶数据优先展示
            if (excelTopInfo.isNotEmpty()) {
                // 处理和指定推荐用卡房的冲突
                removeFilteredAnchors(excelTopInfo, secTmpRoomSet, "指定推荐用卡房和置顶推荐")
                // 处理和卡片的冲突
                removeFilteredAnchors(excelTopInfo, useCardRoom, "卡片和置顶推荐")
                // 处理和精选推荐的冲突
                removeFilteredAnchors(excelTopInfo, excelRecommend, "卡片和置顶推荐")
                // 处理和新人推荐的冲突
                removeFilteredAnchors(excelTopInfo, newRecommend, "卡片和新人")
                // 处理和热门推荐的冲突
                removeFilteredAnchors(excelTopInfo, hot, "卡片和热门")
            }

            // The special card room is removed from every other list and from all position blocks,
            // so it can appear only in its own slot.
            val noUseSetRoom = secTmpRoomSet.isNullOrEmpty()
            if (!noUseSetRoom){
                // 指定推荐用卡房不能和所有地方冲突
                removeFilteredAnchors(secTmpRoomSet, excelRecommend, "卡片和精选推荐")
                removeFilteredAnchors(secTmpRoomSet, recommend, "卡片和推荐")
                removeFilteredAnchors(secTmpRoomSet, useCardRoom, "卡片和推荐")
                removeFilteredAnchors(secTmpRoomSet, room666, "卡片和666")
                removeFilteredAnchors(secTmpRoomSet, room999, "卡片和999")
                removeFilteredAnchors(secTmpRoomSet, newRecommend, "卡片和新人")
                removeFilteredAnchors(secTmpRoomSet, hot, "卡片和热门")
                removeFilteredPositions(secTmpRoomSet, recommendPosition, "指定推荐用卡和指定推荐位")
            }

            // 卡片数据不能和其他数据冲突
            if (!useCardRoom.isNullOrEmpty()) {
                removeFilteredAnchors(useCardRoom, excelRecommend, "卡片和精选推荐")
                removeFilteredAnchors(useCardRoom, recommend, "卡片和推荐")
                removeFilteredAnchors(room666, useCardRoom, "卡片和666")
                removeFilteredAnchors(room999, useCardRoom, "卡片和999")
                removeFilteredAnchors(useCardRoom, newRecommend, "卡片和新人")
                removeFilteredAnchors(useCardRoom, hot, "卡片和热门")
            }

            // #精选#
            if (excelRecommend != null) {
                // Descending by the recommend field (highest first); hot and anchorSort4Data below
                // sort descending by anchorTrans.
                if (excelRecommend.size > 1) excelRecommend.sortWith { anchor1, anchor2 -> compareValues(anchor2.recommend, anchor1.recommend) }
            }
            // #推荐#
            if (recommend != null) {
                if (recommend.size > 1) recommend.sortWith { anchor1, anchor2 -> compareValues(anchor2.recommend, anchor1.recommend) }
            }
            //  #热门#
            if (hot != null) {
                if (hot.size > 1) hot.sortWith { anchor1, anchor2 -> compareValues(anchor2.anchorTrans, anchor1.anchorTrans) }
            }

            // #指定推荐#
            if (anchorSort4Data != null) {
                if (anchorSort4Data.size > 1) anchorSort4Data.sortWith { anchor1, anchor2 -> compareValues(anchor2.anchorTrans, anchor1.anchorTrans) }
            }

            // 精选推荐数据不重复之后缓存
            excelCache?.apply {
                removeFilteredAnchors(excelRecommend, excelCache, "过滤老精选推荐数据中的新数据")
            }?:run {
                excelCache = ArrayList()
            }
            excelRecommend?.let { excelCache?.addAll(excelRecommend) }
            // 精选推荐数据处理逻辑
            if (excelShownPool != null) {
                try {
                    // Expiry example: excelCacheTime 1000, appCacheTime 600, now 1600 → 600 ≥ 600,
                    // so both pools are emptied and the clock restarts at 1600, while
                    // excelRecommend stays as the sorted reply.
                    if (excelCacheTime != 0L && (timeStamp - excelCacheTime >= appCacheTime)){
                        excelCacheTime = timeStamp
                        excelCache?.clear()
                        excelShownPool?.clear()
                    }else{
                        // 已经展示过的数据池和数据去重
                        removeFilteredAnchors(excelShownPool, excelCache, "过滤已经展示过的精选推荐数据")
                        val existCount = excelCache?.size ?: 0
                        // Example: 1 anchor left in the pool and no pinned item → target 4, so 3
                        // are needed; with 5 in the shown pool, its first 3 are added back.
                        var shouldFillCount = if (excelTopInfo.isEmpty()) MAX_EXCEL_COUNT else SHORT_HOT_LIMIT
                        if (existCount < shouldFillCount){
                            shouldFillCount -= existCount
                            val maxPoolSize = excelShownPool?.size ?: 0
                            val takeCount = min(shouldFillCount, maxPoolSize)
                            // 从展示过的数据池里补足数量
                            for (i in 0 until takeCount) {
                                excelShownPool?.getOrNull(i)?.let {
                                    excelCache?.add(it)
                                }
                            }
                            excelCache?.shuffle()
                            // The shown pool is emptied after any refill, so only anchors placed
                            // from now on count as shown.
                            excelShownPool?.clear()
                        }else{
                            // 数据池中已经有足够数据
                            excelCache?.shuffle()
                            excelCache?.let {
                                if (it.size > 1) it.sortWith { anchor1, anchor2 -> compareValues(anchor2.recommend, anchor1.recommend) }
                            }
                        }
                        // excelRecommend is rebuilt from the pool. The pool itself keeps these
                        // anchors until they are recorded as shown and filtered out on a later
                        // load.
                        excelRecommend?.clear()
                        excelCache?.forEach {
                            excelRecommend?.add(it)
                        }
                    }
                }catch (e:Throwable){
                }
            }

            // 普通推荐数据不重复之后缓存
            recommendCache?.apply {
                removeFilteredAnchors(recommend, recommendCache, "过滤老推荐数据中的新数据")
            }?:run {
                recommendCache = ArrayList()
            }
            recommend?.let {
                recommendCache?.addAll(it)
            }
            // 普通推荐数据处理逻辑
            if (recommendShownPool != null) {
                // Any throw is swallowed, leaving recommend and the pools as far as they had been
                // changed.
                try {
                    if (recommendCacheTime != 0L && (timeStamp - recommendCacheTime >= appCacheTime)){
                        recommendCacheTime = timeStamp
                        recommendCache?.clear()
                        recommendShownPool?.clear()
                    }else{
                        removeFilteredAnchors(recommendShownPool, recommendCache, "过滤已经展示过的推荐数据")
                        val existCount = recommendCache?.size ?: 0
                        if (existCount < MAX_RECOMMEND_COUNT){
                            val shouldFillCount = MAX_RECOMMEND_COUNT - existCount
                            val maxPoolSize = recommendShownPool?.size ?: 0
                            val takeCount = min(shouldFillCount, maxPoolSize)
                            // 从展示过的数据池里补足数量
                            for (i in 0 until takeCount) {
                                recommendShownPool?.getOrNull(i)?.let {
                                    recommendCache?.add(it)
                                }
                            }
                            recommendCache?.shuffle()
                            recommendShownPool?.clear()
                        }else{
                            // 数据池中已经有足够数据
                            recommendCache?.shuffle()
                            recommendCache?.let {
                                if (it.size > 1) it.sortWith { anchor1, anchor2 -> compareValues(anchor2.recommend, anchor1.recommend) }
                            }
                        }
                        recommend?.clear()
                        // The pinned tagId 1 anchor found above is put first, ahead of the pool's
                        // contents.
                        if (! excelTopInfo.isNullOrEmpty())recommend?.addAll(excelTopInfo)
                        recommendCache?.forEach {
                            recommend?.add(it)
                        }
                    }
                }catch (e:Throwable){
                }
            }

            return allCategoryInfo
        }
        return null
    }


    /**
     * 首页数据
     */
    @SuppressLint("CheckResult")
    fun loadHomeData(
        isRefresh: Boolean,
        displayData: List<HomeInfo>?,
        allCategoryInfo: MoreTypeResultInfo?,
        labelInfos: HomeTagInfo?,
        bannerInfos: AdvertiseResultInfo?,
        consumer: (ArrayList<HomeInfo>) -> Unit
    ) {
        // The single list is emitted once and built inside map on an io thread; consumer receives
        // it on the main thread. The disposable is not kept, hence the lint suppression.
        val listData = ArrayList<HomeInfo>()
        Observable.create(ObservableOnSubscribe<ArrayList<HomeInfo>> {
            it.onNext(listData)
        }).map { dataList ->
                if (allCategoryInfo?.data != null){
                    val excelRecommend = allCategoryInfo?.data?.excelRecommend
                    val useCardRoom = allCategoryInfo?.data?.useCardRoom
                    val room666 = allCategoryInfo?.data?.room666
                    val room999 = allCategoryInfo?.data?.room999
                    val hot = allCategoryInfo?.data?.hot
                    val recommend = allCategoryInfo?.data?.recommend
                    val newRecommend = allCategoryInfo?.data?.newRecommend
                    val anchorSort4Data = allCategoryInfo?.data?.anchorSort4Data
                    val recommendPosition = allCategoryInfo?.data?.recommendPosition  // 推荐位
                    val twoRcommendRoom = allCategoryInfo?.data?.twoRcommendRoom

                    val hiddenPoints = allCategoryInfo?.data?.hiddenPoints
                    // When hiddenPoints are present, the list holds only those anchors
                    // (currentType 2, dealWithType 10), and every other list in the reply is
                    // ignored. On load-more, hidden anchors already on the page are dropped first.
                    if (! hiddenPoints.isNullOrEmpty()){
                        if (! isRefresh){
                            // 从当前页面中移除重复数据
                            removeDisplayed(displayData, hiddenPoints)
                        }
                        hiddenPoints.forEach {
                            val tempHomeInfo = HomeInfo()
                            tempHomeInfo.currentType = 2
                            tempHomeInfo.dealWithType = 10
                            tempHomeInfo.anchorInfo = it
                            dataList.add(tempHomeInfo)
                        }
                    }
                    else{
                        // A refresh lays out the head of the page (up to 16 items) section by
                        // section, always in the same order, because slot numbers decide where
                        // cards and position blocks land.
                        if (isRefresh){
                            // 如果推荐中有置顶，先展示置顶
                            val excelTopInfo : AnchorInfo? = run {
                                var topInfo: AnchorInfo? = null
                                if (!recommend.isNullOrEmpty()) {
                                    for ((index, item) in recommend.withIndex()) {
                                        if (item.tagId == 1) {
                                            topInfo = recommend.removeAt(index)
                                            break
                                        }
                                    }
                                }
                                topInfo
                            }

                            val secTmpRoomSet : ArrayList<AnchorInfo>? = twoRcommendRoom?.run {
                                try {
                                    ArrayList<AnchorInfo>().apply {
                                        clear()
                                        add(twoRcommendRoom)
                                    }
                                }catch (e:Throwable){
                                    null
                                }
                            }


                            // Example with a pinned item and a special card room: slot 1 pinned
                            // (dealWithType 5), slot 2 special room (dealType 7, no card list
                            // passed), slots 3–4 excel, cards or position blocks. Without the
                            // special room, excel gets 3 slots.
                            excelTopInfo?.let {
                                val item = HomeInfo()
                                item.currentType = 2
                                item.dealWithType = 5
                                item.anchorInfo = it
                                dataList.add(item)
                                var count = 3
                                if (! secTmpRoomSet.isNullOrEmpty()) {
                                    fillDisplayData(dataList, null, secTmpRoomSet, hot, null, 1, 7)
                                    count = 2
                                }
                                fillDisplayData(dataList, useCardRoom, excelRecommend, hot, recommendPosition, count, 1)
                            }?: run {
                                // Without a pinned item, slot 1 goes to a card room, a block or
                                // excel. The following excel section passes null for cards, so a
                                // card takes slot 2 only via this first call when no special room
                                // exists.
                                fillDisplayData(dataList, useCardRoom, excelRecommend, hot, recommendPosition, 1, 1)
                                var count = 3
                                if (! secTmpRoomSet.isNullOrEmpty()) {
                                    fillDisplayData(dataList, null, secTmpRoomSet, hot, null, 1, 7)
                                    count = 2
                                }
                                fillDisplayData(dataList, null, excelRecommend, hot, recommendPosition, count, 1)
                            }

                            // Three recommend slots; slot 5 is a card slot, so a card room takes
                            // it if any is left.
                            fillDisplayData(dataList, useCardRoom, recommend, hot, recommendPosition, 3, 5)
                            // 活动位
                            buildRoomPairInfo(room666, room999)?.let {
                                dataList.add(it)
                            }?:run {
                                fillDisplayData(dataList, useCardRoom, recommend, hot, recommendPosition, 1, 5)
                            }
                            if (! newRecommend.isNullOrEmpty()){
                                fillDisplayData(dataList, useCardRoom, newRecommend, hot, recommendPosition, 2, 6)
                            }
                            fillDisplayData(dataList, useCardRoom, recommend, hot, recommendPosition, 2, 5)
                            fillDisplayData(dataList, useCardRoom, anchorSort4Data, hot, recommendPosition, 4, 7)

                            // 移除重复数据
                            removeDisplayed(dataList, hot)
                            // 填充剩余的部分
                            val remainingCount = 16 - dataList.size
                            if (remainingCount != 0 ){
                                fillDisplayData(dataList, useCardRoom, null, hot, recommendPosition, remainingCount, 7)
                            }

                            // 卡片随机伪插
                            useCardRoom?.forEachIndexed { index, it ->
                                val randomNum = (index * 4 + Random().nextInt(4))
                                LogUtil.logDebug("random-->$randomNum")
                                try {
                                    // 每4块随机插入一个卡片
                                    if (hot != null && hot.isNotEmpty()) {
                                        if (hot.size > randomNum) hot.add(randomNum, it) else hot.add(
                                            it
                                        )
                                    }
                                }catch (e:Throwable){

                                }
                            }
                        }
                        if (!hot.isNullOrEmpty()){
                            if (isRefresh){
                                // All remaining hot anchors follow. Past 16 items no card slot or
                                // position block applies any more, and the ad item goes at index
                                // 10, or at the end when the list has 10 items or fewer.
                                fillDisplayData(dataList, useCardRoom, null, hot, recommendPosition, hot.size, 7)
                                val bannerInfo = HomeInfo()
                                bannerInfo.bannerInfo = bannerInfos?.data
                                bannerInfo.currentType = 4
                                if (dataList.size>10) {
                                    dataList.add(10,bannerInfo)
                                } else{
                                    dataList.add(bannerInfo)
                                }
                            }else{
                                // Load-more: hot anchors already on the page are dropped, and the
                                // rest are appended with no cards, blocks or ad; slot numbers
                                // restart at 1 in the new list.
                                removeDisplayed(displayData, hot)
                                fillDisplayData(dataList, null, null, hot, null, hot.size, 7)
                            }
                        }
                    }
                }

                dataList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<HomeInfo>> {
                override fun onSubscribe(d:Disposable) {

                }

                override fun onNext(t:ArrayList<HomeInfo>) {
                    LogUtil.logVerbose("t.size-->${t.size}")
                    consumer(t)
                }

                // Errors are only logged; consumer is not called, so the page gets no list for
                // this load.
                override fun onError(e:Throwable) {
                    LogUtil.logVerbose("onError-->${e.message}")
                }

                override fun onComplete() {

                }

            })

    }

    /**
     * 将各推荐列表中的数据打乱
     */
    fun shuffleCategoryLists(allCategoryInfo: MoreTypeResultInfo?): MoreTypeResultInfo? {
        // Shuffles six lists in place; room666, room999, hiddenPoints and recommendPosition keep
        // their order. Returns null when there is no data.
        allCategoryInfo?.data?.apply {
            excelRecommend?.shuffle()
            recommend?.shuffle()
            newRecommend?.shuffle()
            hot?.shuffle()
            useCardRoom?.shuffle()
            anchorSort4Data?.shuffle()
            return allCategoryInfo
        }
        return null
    }


    /**
     * Counts of 10,000 or more become the integer quotient plus "W" ("25000" → "2W"); smaller
     * counts and text that is not an Int are returned unchanged.
     */
    fun formatWanCount(tempCount: String): String {
        var tempCount = tempCount
        try {
            val count: Int = tempCount.toInt()
            if (count >= 10000) {
                tempCount = "${count / 10000}W"
            }
        } catch (ex: Exception) {
        }
        return tempCount
    }

    /**
     * 简单封装一下房间人数相关
     * @param status 是否直播
     * @param userCount 直播显示人数
     * @param fansCount 未直播显示人数
     */
    fun formatUserCount(context: Context, status: Int, userCount: String?, fansCount: Int): Triple<Typeface?, String?, String?> {
        // The asset font is loaded once and reused on later calls.
        if (fontDin == null){
            fontDin = Typeface.createFromAsset(context.assets, "fonts/DIN_Alternate_Bold.ttf")
        }
        // Live anchors (status 1), and anchors with 0 fans, show userCount; others show fansCount.
        // Blank text gives "0".
        var tempCount = if (status == 1 || fansCount == 0) userCount else fansCount.toString()
        if (tempCount.isNullOrBlank()) {
            return Triple(fontDin, "0", null)
        }
        var formattedText: Pair<String, String?>?
        try {
            val count: Int = tempCount.toInt()
            // Example: 12345 → "1" + "." + (2345 / 1000 = 2) → "1.2" with unit "万 " (trailing
            // space kept). Text that is not an Int is shown as is, with no unit.
            if (count >= 10000) {
                formattedText = Pair(
                    first = "${count / 10000}.${(count % 10000) / 1000}",
                    second = "万 "
                )
            } else {
                formattedText = Pair(
                    first = tempCount,
                    second = null
                )
            }
        } catch (ex: Exception) {
            formattedText = Pair(
                first = tempCount,
                second = null
            )
        }
        return Triple(fontDin, formattedText?.first, formattedText?.second )
    }

    /**
     * 广告 / 轮播图
     */
    fun fetchAdvertise(
        onSuccess: (AdvertiseResultInfo) -> Unit,
        onFail: ((Int, String?) -> Unit)? = null
    ) {
        // Query parameters sent with the ad request; the values are passed through as given.
        val params = NSRequestParams().apply {
            put("banner_type", 1)
            put("position", 5)
        }
        HttpClient.getInstance().get4(
            "https://api.host.example/channel/main/ad",
            params,
            object : JsonResponseHandler<AdvertiseResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    errorMsg: String?,
                    response: AdvertiseResultInfo?
                ) {
                    // A 200 with no body counts as a failure and goes to onFail with the same
                    // status.
                    if (statusCode == 200 && response != null) {
                        onSuccess(response)
                    } else {
                        onFail?.invoke(statusCode, errorMsg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onFail?.invoke(statusCode, errorMsg)
                }
            })

    }

    /**
     * 首页综合数据
     */
    fun fetchMainHome(
        onSuccess: (MoreTypeResultInfo) -> Unit,
        onFail: ((Int, String?, String?, String?) -> Unit)? = null
    ) {
        HttpClient.getInstance().get4(
            "https://api.host.example/v2/main",
            null,
            object : JsonResponseHandler<MoreTypeResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    errorMsg: String?,
                    response: MoreTypeResultInfo?
                ) {
                    LogUtil.logDebugTagged(TAG, "statusCode : ${statusCode} , errorMsg : $errorMsg")
                    // Only a 200 that carries data is stored for later fallback and delivered.
                    if (statusCode == 200 && response?.data != null) {
                        saveCachedCategory(response)
                        onSuccess(response)
                        return
                    }

                    // Status 5201 does not fall back to the cache. onFail receives the url and the
                    // reply's data object, with type set to 3 when is_register is 1 and to 1
                    // otherwise.
                    if (statusCode == 5201 && responseString != null) {
                        var url = ""
                        var extra: JSONObject? = null
                        try {
                            extra = JSONObject(responseString).optJSONObject("data")
                            if (extra != null) {
                                url = extra.optString("url")
                                val isRegister = extra.optInt("is_register") == 1
                                if (isRegister) {
                                    extra.put("type", 3)
                                } else {
                                    extra.put("type", 1)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtil.logDebugTagged(TAG, e.message ?: "parse error")
                        } finally {
                            // Runs even when parsing failed, so onFail is always called for 5201,
                            // with url "" if none was read.
                            onFail?.invoke(statusCode, errorMsg, url, extra.toString())
                        }
                        return
                    }

                    // Any other status falls back to the stored reply and reports it through
                    // onSuccess, so the caller cannot tell cached data from fresh data.
                    val cached = loadCachedCategory()
                    if (cached != null) {
                        onSuccess(cached)
                        return
                    }

                    onFail?.invoke(statusCode, errorMsg, null, null)
                }

                // Request failures take the same cache fallback; onFail runs only when nothing is
                // stored.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    // 打印 statusCode 和详细的 errorMessage
                    LogUtil.logDebugTagged(TAG, "statusCode : ${statusCode} , errorMsg : $errorMsg")
                    val cached = loadCachedCategory()
                    if (cached != null) {
                        onSuccess(cached)
                        return
                    }
                    onFail?.invoke(statusCode, errorMsg, null, null)
                }
            })

    }



    /**
     * 请求首页标签列表并缓存
     */
    fun requestHomeTagList() {
        // Stores the raw response text, which deliverHomeTags later parses, and broadcasts the
        // refresh action unless PushContants.ISINLIVEROOM is set. Failures are ignored, and the
        // stored JSON stays.
        HttpClient.getInstance().get4("https://api.host.example/common/getHomeTagList", null, object : JsonResponseHandler<HomeTagInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, errorMsg: String?, response: HomeTagInfo?) {
                if (statusCode == 200 && response != null && !TextUtils.isEmpty(responseString)) {
                    if (responseString != null) {
                        HomeTabStore.getInstance().homeTabJson = responseString
                    }
                    if (!PushContants.ISINLIVEROOM) {
                        EventManager.getInstance().sendAction("action_refresh_all_label")
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }


    fun loadHomeTags(
        onSuccess: ((HomeTagInfo) -> Unit)? = null,
        onError: ((Int, String?) -> Unit)? = null,
    ) {
        // The first call per process fetches the tags and, on success, stores them and broadcasts
        // the refresh action without the live-room check. Later calls answer from the stored JSON
        // with code -1.
        if (isFirstTagRequest) {
            isFirstTagRequest = false
            HttpClient.getInstance().get4("https://api.host.example/common/getHomeTagList", null, object : JsonResponseHandler<HomeTagInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, errorMsg: String?, response: HomeTagInfo?) {
                    if (statusCode == 200 && response != null && !TextUtils.isEmpty(responseString)) {
                        if (responseString != null) {
                            HomeTabStore.getInstance().homeTabJson = responseString
                        }
                        EventManager.getInstance().sendAction("action_refresh_all_label")
                        onSuccess?.invoke(response)
                        return
                    }
                    // A reply that is not a usable 200 falls back to the stored JSON, passing the
                    // real status and message on for onError.
                    deliverHomeTags(onSuccess, onError, statusCode, errorMsg)
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    deliverHomeTags(onSuccess, onError, statusCode, errorMsg)
                }
            })
        } else {
            deliverHomeTags(onSuccess, onError, -1, "网络错误")
        }
    }

    /**
     * 用卡房间
     */
    fun fetchUseCardRoom(
        cateType: String? = null,
        onSuccess: (MoreTypeResultInfo) -> Unit,
        onFail: ((Int, String?) -> Unit)? = null
    ) {
        val Params = NSRequestParams()
        // card_type is sent only when a value is given; otherwise the request goes without
        // parameters.
        if (null != cateType) {
            Params.put("card_type", cateType)
        }
        HttpClient.getInstance()
            .get4("https://api.host.example/v2/main/getUseCardRoom", Params, object : JsonResponseHandler<MoreTypeResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    errorMsg: String?,
                    response: MoreTypeResultInfo?
                ) {
                    if (statusCode == 200 && response != null) {
                        onSuccess(response)
                    } else {
                        onFail?.invoke(statusCode, errorMsg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onFail?.invoke(statusCode, errorMsg)
                }

            })
    }

    fun fetchHotRoom(
        page: Int,
        onSuccess: (MoreTypeResultInfo) -> Unit,
        onFail: ((Int, String?) -> Unit)?
    ) {
        val Params = NSRequestParams()
        // The requested page number is the only parameter.
        Params.put("page", page)
        HttpClient.getInstance().get4("https://api.host.example/v2/main/getHotRoom", Params, object : JsonResponseHandler<MoreTypeResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                errorMsg: String?,
                response: MoreTypeResultInfo?
            ) {
                if (statusCode == 200 && response != null) {
                    onSuccess(response)
                } else {
                    onFail?.invoke(statusCode, errorMsg)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                onFail?.invoke(statusCode, errorMsg)
            }
        })
    }

    fun fetchJumpFourRoom(
        onSuccess: (List<AnchorInfo>) -> Unit,
        onFail: ((Int, String?) -> Unit)? = null
    ) {
        HttpClient.getInstance()
            .get4("https://api.host.example/api/common/showJumpFourRoom", null, object :JsonResponseHandler<HomeHeadAnchorData>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    errorMsg: String?,
                    response: HomeHeadAnchorData?
                ) {
                    // Delivers just the reply's data list; a 200 without data is reported through
                    // onFail.
                    if (statusCode == 200 && response?.data != null) {
                        onSuccess(response.data!!)
                    } else {
                        onFail?.invoke(statusCode, errorMsg)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    onFail?.invoke(statusCode, errorMsg)
                }
            })
    }

}
