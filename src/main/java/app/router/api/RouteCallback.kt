/*
 * Single-method callback that receives the RouteItem a route ended up targeting.
 */
package app.router.api

import com.therouter.router.RouteItem

interface RouteCallback {
    fun onRoute(targetItem: RouteItem)
}
