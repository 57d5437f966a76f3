/*
 * Callbacks for player events; every method has an empty default, so implementers override only
 * what they need.
 */
package app.banner

import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean

interface PlayerListener {
    fun onRenderingStart() {}

    fun onError(errorInfo: ErrorInfo) {}

    fun onVideoSizeChanged(width: Int, height: Int) {}

    fun onInfo(infoBean: InfoBean) {}



}
