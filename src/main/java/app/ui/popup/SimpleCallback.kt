/*
 * Declares a single no-argument callback method for callers to implement.
 */
package app.ui.popup

interface SimpleCallback {
    fun callback()
}
