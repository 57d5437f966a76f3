package com.ixvavel.sixninexiu.common.util

import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Opens resources (svga animations, images) kept in the resource cache of
 * [BigResourcesDownManage]. A resource not cached yet gives null, and its download into the cache
 * is started, so the next call finds it; meanwhile callers load it from the network.
 */
class ResourceCacheManager private constructor() {

    companion object {
        private val holder: ResourceCacheManager by lazy { ResourceCacheManager() }

        @JvmStatic
        fun getInstance(): ResourceCacheManager = holder
    }

    /** The cached activity animation [name] (from the activity svga folder), or null. */
    fun getCachedStream(name: String): FileInputStream? =
        open(BigResourcesDownManage.getInstance().downloadActiveSvga(name))

    /** The cached resource [name] downloaded from [baseUrl] + [name], or null. */
    fun getCachedStream(baseUrl: String, name: String): FileInputStream? =
        open(BigResourcesDownManage.getInstance().downloadFile(baseUrl, name))

    /** Same as [getCachedStream] with a base url. */
    fun getCachedFileStream(baseUrl: String, name: String): FileInputStream? = getCachedStream(baseUrl, name)

    private fun open(file: File?): FileInputStream? {
        if (file == null) return null
        return try {
            FileInputStream(file)
        } catch (e: IOException) {
            null
        }
    }
}
