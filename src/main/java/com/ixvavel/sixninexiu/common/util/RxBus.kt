package com.ixvavel.sixninexiu.common.util

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * App-wide event bus on RxJava: [post] hands an event (such as a MessageEvent) to everything
 * subscribed to the bus at that moment.
 */
class RxBus private constructor() {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    companion object {
        private val INSTANCE: RxBus by lazy { RxBus() }

        @JvmStatic
        fun get(): RxBus = INSTANCE
    }
}
