/*
 * Base for rules that transform a RouteItem, defaulting to priority 5 and matching every item.
 */
package app.router.api

import com.therouter.router.RouteItem

abstract class RouteItemRule {
    open fun getPriority(): Int = 5

    abstract fun process(item: RouteItem?): RouteItem?

    open fun matches(item: RouteItem?): Boolean = true
}
