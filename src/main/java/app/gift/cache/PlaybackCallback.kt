/*
 * Declares four playback events: start, stop, error and prepared.
 */
package app.gift.cache

interface PlaybackCallback {
    fun onStart()
    fun onStop()
    fun onError()
    fun onPrepared()
}
