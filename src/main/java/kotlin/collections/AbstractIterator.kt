package kotlin.collections

/**
 * A base class to simplify implementing [Iterator]s with some restrictions on their behavior.
 *
 * The implementation of such iterators must implement the abstract [b] method which is called to
 * calculate the next item in the iterated collection.
 * This implementation is supposed to call the setter [b] or [c] when the next element is known
 * or the iteration is over respectively.
 *
 * See [kotlin.collections.Iterator] documentation for more information about [Iterator] contracts.
 *
 * @see    kotlin.collections.Iterator
 * @see    kotlin.collections.Iterable
 */
internal abstract class c_2<T : Any> : Iterator<T> {
    private var b: T? = null
    private var a = State.NotReady

    /**
     * Calculate next value and store it in the `b` field for future calls to [next].
     * Also store the value of the iteration state (see [State])
     * in the `a` field.
     */
    abstract protected fun b()

    private fun d() : Boolean {
        // The state is set to Failed first, so if b() throws or calls neither b(value) nor c(),
        // this returns false and later hasNext calls throw.
        a = State.Failed
        b()
        return a == State.Ready
    }

    /**
     * Sets the value of the next item in the iteration and stores it in the
     * `b` field for future calls to [next]. Call this method from the abstract [b]
     * when the next element of the iteration is found.
     *
     * Calling this method also informs [hasNext] method that the next element is ready.
     */
    protected fun b(value : T) {
        b = value
        a = State.Ready
    }

    /**
     * Informs the [hasNext] method that there are no more items in the iteration.
     * Calling this method from the abstract [b] implies that current iteration is finished.
     */
    protected fun c() {
        a = State.Done
    }

    public override fun hasNext(): Boolean {
        // Once Failed, the iterator stays unusable; there is no recovery path.
        require(a != State.Failed)
        return when(a) {
            State.Done -> false
            State.Ready -> true
            else -> d()
        }
    }

    public override fun next(): T {
        if (!hasNext())
            throw NoSuchElementException()
        // Resetting makes the next hasNext compute a fresh element instead of returning this one
        // again.
        a = State.NotReady
        // The field is non-null after b(value) because T : Any; the null cast only satisfies the
        // compiler.
        return b?: @Suppress("UNCHECKED_CAST") (null as T)
    }
}
