/*
 * Requires each gift wall subclass to handle back presses through onGiftWallOnBackPress's Boolean
 * result.
 */
package com.ixvavel.sixninexiu.fragment

abstract class BaseGiftWallFragment : BaseManagerFragment() {
    abstract fun onGiftWallOnBackPress(): Boolean
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
