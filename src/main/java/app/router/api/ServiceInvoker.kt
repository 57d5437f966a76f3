/*
 * Contract returning a caller-typed service for a type name, arguments and an Android Context
 * imported as RouteContext.
 */
package app.router.api

import android.content.Context as RouteContext

interface ServiceInvoker {
    fun <T> resolve(serviceType: String?, args: Any?, context: RouteContext?): T?
}
