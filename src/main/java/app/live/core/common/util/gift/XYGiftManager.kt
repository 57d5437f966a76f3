package app.live.core.common.util.gift

import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager

/**
 * Loading state of the gift videos picked in the room: a picked gift whose video is missing is
 * queued by [GiftVideoDownManager.queueSelectGift], and sending it waits while that download runs.
 */
class XYGiftManager private constructor() {

    companion object {
        val instance: XYGiftManager by lazy { XYGiftManager() }
    }

    /** Whether the video of a picked gift is still being downloaded. */
    fun isXyGiftLoading(): Boolean = GiftVideoDownManager.getInstance().isSelectDownloading()
}
