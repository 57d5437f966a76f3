/*
 * Declares the PK component of a live room. It has callbacks named after Activity lifecycle
 * stages, stream publishing with push pause and resume, and engine channel setup with result,
 * error and event callbacks. Several panel methods render lists of PkAnchorModel. Status queries
 * (isInPK, isPushing, isRunning, isPkRunning) let callers check state without knowing the
 * implementation.
 */
package app.agora

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.bean.PkAnchorModel

/**
 * PK 控制组件 Host。
 */
interface PkController {
    fun init(context: Context?)

    fun bindActivity(activity: Activity)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun release()

    fun stopPK()

    fun toggleMute()

    fun startLiving()

    fun clearState()

    fun pausePush()

    fun resumePush()

    /**
     * isLandscape has a default but type does not, so a caller that leaves out isLandscape must
     * pass type by name, as in startPublish(url, ctx, type = 1).
     */
    fun startPublish(streamUrl: String, context: Context?, isLandscape: Boolean = false, type: Int)

    fun hidePKPanel()

    fun showPKStartView(time: Int, needConfirmLater: Boolean)

    fun showPkPanelNew(
        anchors: List<PkAnchorModel>,
        isLandscape: Boolean,
        isFinish: Boolean,
        myFreNum: Int
    )

    fun refreshPkPanel(anchors: List<PkAnchorModel>, isLandscape: Boolean, pkType: Int, myFreNum: Int)

    fun addFragment(
        fragment: Fragment?,
        root: View,
        containerId: Int,
        tag: String?
    )

    fun isInPK(): Boolean

    fun isPushing(): Boolean

    fun setPkAnchors(list: List<PkAnchorModel>, type: Int)

    fun setCurrentAnchorId(id: String)

    fun startPkTiming()

    /**
     * Only channelId, isViewer and type are required; the three callbacks default to null, so a
     * caller may pass any subset of them by name.
     */
    fun setEngineConfig(
        channelId: String,
        isViewer: Boolean,
        type: Int,
        onResult: ((Boolean) -> Unit)? = null,
        onError: ((Int) -> Unit)? = null,
        onEvent: ((Int, Int) -> Unit)? = null
    )

    fun attachPlayerView(container: FrameLayout, context: Context)

    fun initPkView(activity: Activity, root: View, stub: ViewStub)

    fun onPkTimeClose()

    fun setReload(reload: Boolean)

    fun reset()

    fun showAnchors(pkMobileUser: List<PkAnchorModel>, prefer: Int)

    fun attachView(container: FrameLayout, context: Context)

    /**
     * Both this method and showPkPanel take a MutableList, so the signature lets an implementation
     * change the caller's list; pass a copy if the list must stay as it is.
     */
    fun updatePkPanel(pkMobileUser: MutableList<PkAnchorModel>, infoPlaceHolder: Boolean, isHangUp: Boolean, cancelUid: Int)

    fun showPkPanel(pkMobileUser: MutableList<PkAnchorModel>, isHangUp: Boolean, tier: Int, cancelUid: Int)

    fun close()

    fun showLoading()

    fun hideLoading()

    fun setPlaybackState(uid: Int, isMuted: Boolean)

    fun inflatePanel(activity: Activity, rootview: View, viewStub: ViewStub)

    fun setPkMode(isMuted: Boolean)

    fun hidePanel()

    fun isRunning(): Boolean

    val isPkRunning: Boolean

    fun showMessage(pushUrl: String)

}
