package com.ixvavel.sixninexiu.common.util

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Hands out the svga animations kept in the resource cache of [BigResourcesDownManage]. An
 * animation that is not cached yet is downloaded into the cache, so asking early pre-caches it
 * for the next time.
 */
class SvgaCacheManager private constructor() {

    companion object {
        private val holder: SvgaCacheManager by lazy { SvgaCacheManager() }

        @JvmStatic
        fun getInstance(): SvgaCacheManager = holder
    }

    /**
     * An open stream of the cached file [name] (the caller parses and closes it), or null while
     * it is not cached yet; then the download from [baseUrl] + [name] is started.
     */
    fun getSvgaStream(baseUrl: String, name: String): InputStream? {
        val file = BigResourcesDownManage.getInstance().getDialogSvgaFile(baseUrl, name) ?: return null
        return try {
            FileInputStream(file)
        } catch (e: IOException) {
            null
        }
    }
}
