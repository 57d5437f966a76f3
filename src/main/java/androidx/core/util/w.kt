package androidx.core.util

import android.util.SparseArray

// Read-only iterator over the values of a SparseArray, in index order.
internal class w<out T> internal constructor(private val b: SparseArray<T>) : Iterator<T> {
    private var a = 0

    fun a(a: Int) {
        this.a = a
    }

    fun b(): Int = a

    /**
     * Reads size() on every call, so removals while iterating shorten the walk.
     */
    override fun hasNext(): Boolean = a < b.size()
    override fun next(): T = b.valueAt(a++)
}
