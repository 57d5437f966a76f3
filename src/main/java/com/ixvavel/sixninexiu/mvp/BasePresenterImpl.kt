package com.ixvavel.sixninexiu.mvp

/**
 * The presenter side of an MVP pair: holds its view between attachView and detachView, so work
 * that finishes after the view is gone finds mView null.
 */
open class BasePresenterImpl<V : BaseView<*>> {

    var mView: V? = null
        protected set

    open fun attachView(view: V) {
        mView = view
    }

    open fun detachView() {
        mView = null
    }
}
