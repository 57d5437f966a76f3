/*
 * Supplies a new, empty mutable list of integers on every call.
 */
package com.ixvavel.sixninexiu.view.liveroom

import kotlin.jvm.functions.Function0

object BatListInitializer : Function0<ArrayList<Int>> {
    override fun invoke(): ArrayList<Int> {
        return ArrayList()
    }
}
