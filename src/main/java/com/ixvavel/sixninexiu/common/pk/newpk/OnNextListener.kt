package com.ixvavel.sixninexiu.common.pk.newpk

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * An Rx observer for callers that only act on each value: subscription and completion are
 * ignored, and an error reaches [onError] with whether it was a network (I/O) error.
 */
abstract class OnNextListener<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        onError(e, e is IOException, 0)
    }

    /** An error of the stream; [isNetWorkError] is true for I/O errors, [code] is 0 here. */
    open fun onError(e: Throwable, isNetWorkError: Boolean, code: Int) {
    }

    override fun onComplete() {
    }
}
