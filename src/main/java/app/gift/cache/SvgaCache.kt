/*
 * Keeps up to 30 SVGA video entities in memory, keyed by a caller-chosen string, each behind a
 * SoftReference. get returns null when the key is absent or the garbage collector has reclaimed
 * the entity. getInstance lazily creates one shared instance.
 */
package app.gift.cache

import android.util.LruCache
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

class SvgaCache {

    var cache = LruCache<String, SoftReference<SVGAVideoEntity?>>(30)

    fun get(key: String): SVGAVideoEntity? {
        return cache.get(key)?.get()
    }

    fun put(key: String, entity: SVGAVideoEntity) {
        cache.put(key, SoftReference(entity))
    }

    fun clear() {
        cache.evictAll()
    }

    companion object {

        private var instance: SvgaCache? = null
            private set(value) {
                field = value
            }

        private fun ensureInstance(): SvgaCache {
            if (instance == null)
                instance = SvgaCache()
            return instance!!
        }

        fun getInstance(): SvgaCache = ensureInstance()
    }
}
