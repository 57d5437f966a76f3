/*
 * Keeps new-user state for the whole process in one object. A gift-bag response sets the device
 * flag and the remaining time, and a room reference is stored alongside them. One counter field
 * backs both the gift-count and the from-page accessors. Two egg animations are decoded once, from
 * a locally downloaded file when one exists and otherwise from the resource URL.
 * releaseOrCheckEggs either frees those animations or reports whether both are ready, starting a
 * load when either is missing.
 */
package com.ixvavel.sixninexiu.view

import app.util.DomainConfigManager
import app.util.SvgaLoadCallback
import com.ixvavel.sixninexiu.bean.NewUserGetGiftBagBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.FileInputStream
import java.net.URL

object NewUserHelper {
    const val MODE_NONE = 0
    const val MODE_NORMAL = 1
    const val MODE_ACTIVE = 2
    const val MODE_DONE = 3

    var isActive: Boolean = false
    var isDevice: Boolean = true
    var surplusTime: Long = 0L
    var roomInfo: RoomInfo? = null

    var giftCount  = 0

    // The pay screens mark themselves here on resume (the quick-pay dialog 2, the recharge page 3),
    // so the one resumed last handles the new-user pay result.
    @JvmName("readGiftCount")
    fun getGiftCount(): Int = giftCount

    /**
     * The JvmName renames keep these functions from clashing with the getGiftCount and
     * setGiftCount JVM methods that the giftCount property already generates.
     */
    @JvmName("writeGiftCount")
    fun setGiftCount(giftCount: Int) {
        this.giftCount = giftCount
    }

    /**
     * This reads the same giftCount field, so setFromPage and setGiftCount overwrite each other's
     * value.
     */
    fun getFromPage(): Int = giftCount

    fun setFromPage(page: Int) {
        giftCount = page
    }

    /*动效是否在展示 */
    var isAnimating = false

    /*动效  鸡蛋一已出现 */
    var eggCount = 0

    /*是否正在展示弹框*/
    var isPopupShowing = false

    private var svgaParser: SVGAParser? = null

    /**
     * The shared parser is fetched on first use, and later calls reuse it.
     */
    private fun initParser() {
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser()
        }
    }

    //新手开宝箱  几个蛋的资源
    var niudanEntity: SVGAVideoEntity? = null
    var yellowEggEntity: SVGAVideoEntity? = null

    private fun loadEggSvga(fileName: String, onFinishCallBack: ((SVGAVideoEntity?) -> Unit)? = null) {
        initParser()
        try {
            // A non-null file means the resource is stored locally; null sends decoding to the URL
            // built from the same base plus fileName.
            val file = BigResourcesDownManage.getInstance().getOldBackSvgaFile(DomainConfigManager.getInstance().resolveResourceUrl("https://img.sample.example/resource/mobile/activity/niudan/"), fileName)
            if (file == null) {
                svgaParser?.decodeFromURL(
                    URL( "${DomainConfigManager.getInstance().resolveResourceUrl("https://img.sample.example/resource/mobile/activity/niudan/")}$fileName"),
                    SvgaLoadCallback(onFinish = onFinishCallBack)
                )
            } else {
                val svgaStream = FileInputStream(file)
                svgaParser?.decodeFromInputStream(
                    svgaStream,
                    fileName, SvgaLoadCallback(onFinish = onFinishCallBack), true, null, fileName
                )
            }
        } catch (e: Exception) {

        }
    }

    fun loadEggSvgRes() {
        // Each entity loads only while it is null; the callback fills it in later, so the field
        // stays null until decoding finishes.
        if (niudanEntity == null) {
            loadEggSvga("anim_niudan.svga", onFinishCallBack = {
                niudanEntity = it
            })
        }
        if (yellowEggEntity == null) {
            loadEggSvga("anim_yellow_egg.svga", onFinishCallBack = {
                yellowEggEntity = it
            })
        }
    }

    /**
     * With clear true, both entities are freed, set to null, and true is returned. Otherwise it
     * returns true only when both are loaded; on a miss it starts loadEggSvgRes and returns false,
     * so callers can check again later.
     */
    fun releaseOrCheckEggs( clear :Boolean = false  ) : Boolean {
        if(clear){
            niudanEntity?.clear()
            yellowEggEntity?.clear()
            niudanEntity = null
            yellowEggEntity =null
            return true
        }
        var check = true
        if (niudanEntity == null || yellowEggEntity == null) {
            loadEggSvgRes()
            check = false
        }
        return check
    }

    fun applyGiftBag(bean: NewUserGetGiftBagBean) {
        // is_device above zero gives true, and missing data gives false with surplusTime 0. For
        // example, is_device 1 and surplus_time 3600 set true and 3600.
        isDevice = (bean.data?.is_device ?: 0) > 0
        surplusTime = bean.data?.surplus_time ?: 0
    }

    fun updateRoomInfo(roomInfo: RoomInfo? = null) {
        NewUserHelper.roomInfo = roomInfo
    }
}
