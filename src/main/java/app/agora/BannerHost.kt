/*
 * Declares a banner component that is initialised with a context and shows a tagged banner inside
 * a given container.
 */
package app.agora

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * 广告条幅组件 Host。
 */
interface BannerHost {
    fun init(app: Context?)

    fun showBanner(activity: Activity?, container: ViewGroup, adTag: String)
}
