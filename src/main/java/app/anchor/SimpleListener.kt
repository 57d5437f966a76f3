/*
 * Callback contract for a single argument-less event notification.
 */
package app.anchor

interface SimpleListener{

    fun onEvent()
}
