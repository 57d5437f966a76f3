/*
 * No-op callback for places that need a () -> Unit that does nothing.
 */
package com.ixvavel.sixninexiu.view

object DressUpInitCallback : () -> Unit {
    override fun invoke() {
    }

}
