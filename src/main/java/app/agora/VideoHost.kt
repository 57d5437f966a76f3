package app.agora

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * 视频组件 Host。
 */
interface VideoHost {
    fun init(context: Context?)

    fun onRelease()

    /**
     * activity may be null; container, url, width and height are always required.
     */
    fun playVideo(activity: Activity?, container: ViewGroup, url: String, width: Int, height: Int)
}
