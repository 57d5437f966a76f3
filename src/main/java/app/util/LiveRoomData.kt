/*
 * Holds process-wide live-room state: two nullable labels, a boolean flag, and four UnPeekLiveData
 * channels for counts, wish info and gift exhibition. reset clears both labels and pushes null
 * into every channel but leaves the flag unchanged.
 */
package app.util

import com.ixvavel.sixninexiu.bean.TalmeTorInfoBean
import com.ixvavel.sixninexiu.bean.GiftExhibitionBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData

object LiveRoomData {

    /** The callers' name for this object (Java reads it as a static field). */
    @JvmField
    val instance: LiveRoomData = this
    val wishLiveData = UnPeekLiveData<TalmeTorInfoBean?>()

    val firstLabel: String?
        get() = this.mFirstLabel

    private var mFirstLabel: String? = null

    fun setFirstLabel(firstLabel: String?) {
        this.mFirstLabel = firstLabel
    }

    val countLiveData: UnPeekLiveData<Int?> = UnPeekLiveData<Int?>()

    val secondLabel: String?
        get() = this.mSecondLabel

    private var mSecondLabel: String? = null

    fun setSecondLabel(secondLabel: String?) {
        this.mSecondLabel = secondLabel
    }

    val secondCountLiveData: UnPeekLiveData<Int?> = UnPeekLiveData<Int?>()

    val giftExhibitionLiveData: UnPeekLiveData<GiftExhibitionBean?> =
        UnPeekLiveData<GiftExhibitionBean?>()

    fun setEnabledFlag(booleanValue: Boolean) {
        this.mAiFlag = booleanValue
    }

    val isEnabledFlag: Boolean
        get() = this.mAiFlag

    /**
     * Backs isEnabledFlag and setEnabledFlag and starts out false.
     */
    private var mAiFlag = false

    fun reset() {
        this.mFirstLabel = null
        this.mSecondLabel = null
        // setValue is the LiveData main-thread setter, so reset must be called on the main thread.
        countLiveData.setValue(null)
        secondCountLiveData.setValue(null)
        wishLiveData.setValue(null)
        giftExhibitionLiveData.setValue(null)
        giftExhibitionLiveData.clear()
    }
}
