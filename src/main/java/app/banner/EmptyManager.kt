/*
 * Holds an init hook that does nothing.
 */
package app.banner

object EmptyManager {

    fun init() {}
}
