/*
 * Forwards debug messages to Logger under one fixed tag.
 */
package app.audio

import app.util.Logger

object VoiceOptimizeLogger {
    const val TAG = "Voice425Optimize : "
    fun log(log: String) {
        Logger.logDebugTagged(TAG, log)
    }
}
