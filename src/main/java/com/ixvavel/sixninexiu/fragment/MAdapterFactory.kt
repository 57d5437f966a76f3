/*
 * Builds a new GiftPictorialDetailAdapter on every invoke, as a no-argument function object.
 */
package com.ixvavel.sixninexiu.fragment

object MAdapterFactory : () -> GiftPictorialBookDetailFragment.GiftPictorialDetailAdapter {
    override fun invoke(): GiftPictorialBookDetailFragment.GiftPictorialDetailAdapter {
        return GiftPictorialBookDetailFragment.GiftPictorialDetailAdapter()
    }
}
