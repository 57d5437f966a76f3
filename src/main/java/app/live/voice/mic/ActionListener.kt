/*
 * Callback that receives an integer action type from its caller.
 */
package app.live.voice.mic

interface ActionListener {

    fun onAction(actType: Int)
}
