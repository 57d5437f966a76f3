package com.ixvavel.sixninexiu.common.httphelp

/**
 * A function object that builds a new HttpHelper on each call.
 */
object HttpHelperFactory:()->HttpHelper {
    override fun invoke()=HttpHelper()
}
