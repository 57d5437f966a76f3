package com.ixvavel.sixninexiu.mvp

/**
 * The view side of an MVP pair; T is the presenter that drives it.
 */
interface BaseView<T>
