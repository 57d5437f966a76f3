/*
 * Base for input-string transform rules, defaulting to priority 5 and matching every path.
 */
package app.router.api

abstract class StringRule {
    open fun getPriority(): Int = 5

    abstract fun apply(input: String?): String?

    open fun matches(path: String?): Boolean = true
}
