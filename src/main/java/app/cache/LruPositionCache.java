/*
 * Backs PositionCache with an android.util.LruCache keyed by boxed position. A flag, on by
 * default, turns get, put and remove into no-ops when off, while clear always empties the cache
 * whatever the flag says.
 */
package app.cache;

import android.util.LruCache;
import android.util.SparseArray;

import java.lang.ref.SoftReference;

public class LruPositionCache<T> implements PositionCache<T> {
    private android.util.LruCache<Integer, T> lruCache;
    private SparseArray<SoftReference<T>> softRefs;
    private boolean enabled = true;

    public LruPositionCache() {
        initCache();
    }

    private void initCache() {
        // LruCache counts each entry as size 1 unless sizeOf is overridden, so this caps the cache
        // at 2,097,152 entries rather than bytes.
        int cacheSize = 1024 * 1024 * 2;
        lruCache = new LruCache<Integer, T>(cacheSize) {
            @Override
            public void entryRemoved(boolean evicted, Integer key, T oldValue, T newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    @Override
    public void clear() {
        lruCache.evictAll();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public T get(int position) {
        // While disabled, get returns null, the same answer as a cache miss.
        if (enabled == false) {
            return null;
        }
        return lruCache.get(position);
    }

    @Override
    public void put(int position, T data) {
        if (enabled == false) {
            return;
        }
        lruCache.put(position, data);
    }

    @Override
    public void remove(int position) {
        if (enabled == false) {
            return;
        }
        lruCache.remove(position);
    }
}
