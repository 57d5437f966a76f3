/*
 * Shared (Boolean) -> Unit callback that ignores its value.
 */
package com.ixvavel.sixninexiu.game

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
