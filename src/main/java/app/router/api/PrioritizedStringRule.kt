/*
 * Base for path-string rewrite rules, defaulting to priority 5 and matching every path.
 */
package app.router.api

abstract class PrioritizedStringRule {
    open fun getPriority(): Int = 5

    abstract fun apply(path: String?): String?

    open fun matches(path: String?): Boolean = true
}
