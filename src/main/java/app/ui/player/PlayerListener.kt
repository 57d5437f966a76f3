/*
 * Callbacks for player start, pause, resume, close, error and prepared.
 */
package app.ui.player

interface PlayerListener {

    fun onStart()
    fun onPause()
    fun onResume()
    fun onClose()
    fun onError()
    fun onPrepared()
}
