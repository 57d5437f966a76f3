/*
 * Single-method callback that passes a Boolean shown-or-hidden visibility state.
 */
package app.fragment

interface UserLoveVisibilityListener {
    fun userLoveVisibilityChange(isShow: Boolean)
}
