/*
 * Contract for dispatching a RouteItem, with the given RouteCallback passed along for the outcome.
 */
package app.router.api

import com.therouter.router.RouteItem

interface RouteDispatcher {
    fun dispatch(routeItem: RouteItem, callback: RouteCallback)
}
