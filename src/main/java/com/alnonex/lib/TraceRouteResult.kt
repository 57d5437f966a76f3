/*
 * Mutable code-and-message result; instance() returns one with code -1.
 */
package com.alnonex.lib

data class TraceRouteResult(
    var code: Int,
    var message: String
) {

    companion object {

        fun instance() = TraceRouteResult(-1, "")
    }
}
