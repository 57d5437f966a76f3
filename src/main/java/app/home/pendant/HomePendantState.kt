package app.home.pendant

import com.ixvavel.sixninexiu.bean.HomePagePendantInfo
import kotlin.jvm.Volatile

object HomePendantState {
    /**
     * Volatile so writes are seen across threads. The two fields are not updated atomically.
     */
    @Volatile
    var pendantInfo: HomePagePendantInfo? = null

    @Volatile
    var pendantHidden: Boolean = false

    /**
     * The pendant view's name for [pendantHidden]: set when the user closes the pendant.
     */
    var pendantClosed: Boolean
        get() = pendantHidden
        set(value) {
            pendantHidden = value
        }

    /**
     * New info always clears the hidden flag.
     */
    fun updatePendantInfo(info: HomePagePendantInfo?) {
        pendantInfo = info
        pendantHidden = false
    }
}
