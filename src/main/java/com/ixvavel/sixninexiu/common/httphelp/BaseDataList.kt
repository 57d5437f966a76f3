package com.ixvavel.sixninexiu.common.httphelp

/** Answer envelope whose "data" member holds a page of items: {"code", "message", "data": {"list": [...]}}. */
class BaseDataList<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: DataBean<T>? = null
) {
    /** The items of "data", or null when the answer carried none. */
    val list: List<T>?
        get() = data?.list

    /** The "data" member of a list answer: its items. */
    class DataBean<T>(
        val list: List<T>? = null
    )
}
