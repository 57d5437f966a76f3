/*
 * Immutable holder of one boolean, read through getShow.
 */
package app.util

class ShowFlag(private val show: Boolean) {
    fun getShow(): Boolean {
        return show;
    }
}
