package com.ixvavel.sixninexiu.common.util.manager

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Answer of an [ApiSingleton] request, on the main thread. T is the whole answer as parsed (a
 * BaseResult of the data); subclasses must name it as a concrete type, as in
 * `object : OnChargeApiListener<BaseResult<List<Foo>>>() {}`, because it is read from the generic
 * superclass to parse the answer.
 */
abstract class OnChargeApiListener<T> {

    /** A code 200 answer; errorNo is the answer's code. */
    abstract fun onSuccess(result: T?, errorNo: String?)

    /** Any other code, or no answer; errorNo is the code (the HTTP status when there is none). */
    abstract fun onFailure(error: String?, errorNo: Int)

    /** T as named by the subclass. */
    val resultType: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
