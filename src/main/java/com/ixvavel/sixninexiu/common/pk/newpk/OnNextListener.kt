package com.ixvavel.sixninexiu.common.pk.newpk

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An Rx observer for callers that only act on each value: subscription, errors and completion
 * are ignored.
 */
abstract class OnNextListener<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
