/*
 * Implements IALog with empty bodies; AlphaVideoView installs it as ALog.log, so all player
 * messages, including errors, are dropped.
 */
package com.ixvavel.sixninexiu.view.alphaVideo

import com.tencent.qgame.animplayer.util.IALog

// Logger that discards all player log output.
class EmptyALogger : IALog {

    override fun i(tag: String, msg: String) {
    }

    override fun d(tag: String, msg: String) {
    }

    override fun e(tag: String, msg: String) {
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
    }

}
