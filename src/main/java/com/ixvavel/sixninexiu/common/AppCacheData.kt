/*
 * Holds a limit and a count as mutable Ints in one shared instance, created on first access.
 */
package com.ixvavel.sixninexiu.common

class AppCacheData private constructor() {

    /**
     * 最大适配条数
     */
    var cacheLimit = 0

    /**
     * 条目
     */
    var cacheCount = 0

    companion object {

        /**
         * 线程安全的单例模式
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppCacheData()
        }
    }
}
