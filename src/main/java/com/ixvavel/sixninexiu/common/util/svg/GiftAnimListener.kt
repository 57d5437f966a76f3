/*
 * Passes video gift playback events back to the manager. When playback stops it waits 600 ms,
 * clears the view and the busy tag, then starts the next queued gift; when playback is prepared it
 * marks the stub busy on the manager's handler.
 */
package com.ixvavel.sixninexiu.common.util.svg

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import app.gift.cache.PlaybackCallback
import app.util.LogUtil

class GiftAnimListener(
    private val view: LiveRoomGiftView,
    private val manager: AssociatedLiveSvgManager
) : PlaybackCallback {
    override fun onStart() {
        LogUtil.logPrint(manager.logTag, "startAction")
    }

    override fun onStop() {
        LogUtil.logPrint(manager.logTag, "endAction")
        manager.handler?.postDelayed({
            view.clearAnimation()
            // Without clearing the tag, playNextGift would see the stub as busy and the queue
            // would stall.
            manager.stubView?.setTag(R.id.tag_svg_anim, null)
            manager.playNextGift()
        }, 600L)
    }

    override fun onError() {
        LogUtil.logPrint(manager.logTag, "onError")
    }

    override fun onPrepared() {
        manager.handler?.post {
            LogUtil.logPrint(manager.logTag, "onPrepared")
            manager.stubView?.setTag(R.id.tag_svg_anim, true)
        }
    }
}
