/*
 * Applies a fly-screen count to the helper by storing it in propsCount and showing it on the badge
 * view. The badge is hidden when the count is zero or negative.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.TextView

/**
 * 飞屏数量红点
 * 功能：在UI线程更新飞屏数量红点
 * 逻辑：更新数量显示并控制红点可见性
 * @param callback 关联的数量回调实例
 * @param count 飞屏数量
 */
internal class UnreadBadgeUpdater(
    private val callback: UnreadCountCallback,
    private val count: Int
) : Runnable {
    override fun run() {
        callback.loader.helper.propsCount = count
        if (count > 0) {
            callback.loader.helper.flyScreenPropsCount?.visibility = View.VISIBLE
            // Only the label is capped: for example, 150 shows "99+" while propsCount keeps 150.
            if (count > 99) {
                callback.loader.helper.flyScreenPropsCount?.text = "99+"
            } else {
                callback.loader.helper.flyScreenPropsCount?.text = count.toString()
            }
        } else {
            callback.loader.helper.flyScreenPropsCount?.visibility = View.GONE
        }
    }
}
