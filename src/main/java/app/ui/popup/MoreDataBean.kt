/*
 * Immutable value holding a name plus two integer fields, res and type.
 */
package app.ui.popup

data class MoreDataBean(
    val name: String,
    val res: Int,
    val type: Int,
)
